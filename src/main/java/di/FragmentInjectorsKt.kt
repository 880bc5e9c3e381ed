/*
 * Gives each fragment an inject extension that passes the fragment to the matching method of a
 * component obtained from that fragment. All of them use getRepositoryComponent except the one for
 * TherapistSelectionFragment, which uses getAppointmentsTabsInjector. Some fragments are imported
 * under aliases, so a receiver's short name can differ from its class. ReviewFragment and
 * TherapistRatingFragment name the same class, ShareFragment is the referral fragment and
 * NotificationsFragment is the marketing messages fragment. Two functions are both named
 * injectCheckoutFragment, and Kotlin tells them apart by their receiver classes, one from
 * booking.checkout and one from app.booking4.
 */
@file:JvmName("FragmentInjectorsKt")

package di

import app.booking.categories.BookCategoriesFragment
import app.booking.details.AppointmentDetailFragment
import app.booking5.BookingSummaryFragment
import app.basket2.TherapistCardFragment
import app.basket3.BasketSummarySheet
import app.chat.ChatConversationsFragment
import app.di.login.SignUpFragment
import app.di.provider.BasketWalletFragment
import app.di4.BasketPricingFragment
import app.loyalty.tiers.TierListFragment
import app.membership.MembershipPlansFragment
import app.onboarding.OnboardingFragment
import app.payment.PaymentDetailsFragment
import app.redeem.RedeemFragment
import app.rewards.RewardHistoryFragment
import app.rewards2.RewardsFragment
import app.speciality.TreatmentDetailsFragment
import app.therapist.TherapistDetailFragment
import app.therapists2.TherapistsFragment
import app.therapists3.TherapistSelectionFragment
import app.treatment2.TreatmentListFragment
import app.ui.account.AccountSettingsFragment
import app.ui.loyalty.ActivityHistoryFragment
import address.AddAddressFragment
import basket.BasketDetailsFragment
import booking.checkout.CheckoutFragment
import booking3.ParkingNotesFragment
import card.CardEntryFragment
import com.mivobex.ui.features.login.verify.VerifyAccountFragment
import credit.CreditFragment
import factory.RedeemPromoCodeFragment
import home.HomeTabsFragment
import loyalty.LoyaltyFragment
import manage.subscription.ManageSubscriptionFragment
import app.ui.help.HelpFragment
import ratings.TherapistRatingFragment as ReviewFragment
import ratings.TherapistRatingFragment
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.getAppointmentsTabsInjector
import settings.SettingsFragment
import referral2.ReferralFragment as ShareFragment
import app.marketing.MarketingMessagesFragment as NotificationsFragment
import app.login2.LoginFragment

/**
 * Internal, so only code in this module can call it; the same holds for the tier list function
 * further down.
 */
internal fun RewardHistoryFragment.injectRewardHistoryFragment() {
    this.getRepositoryComponent().injectRewardHistory(this)
}

fun CheckoutFragment.injectCheckoutFragment() {
    this.getRepositoryComponent().injectCheckout(this)
}

fun RewardsFragment.injectRewardsFragment() {
    this.getRepositoryComponent().injectRewards(this)
}

/**
 * ShareFragment is the referral fragment imported under an alias, so it goes to injectReferral.
 */
fun ShareFragment.injectShareFragment() {
    this.getRepositoryComponent().injectReferral(this)
}

/**
 * Same name as the checkout function above but a different receiver class; a call resolves by the
 * fragment's type and reaches injectBookingCheckout.
 */
fun app.booking4.CheckoutFragment.injectCheckoutFragment() {
    this.getRepositoryComponent().injectBookingCheckout(this)
}

fun MembershipPlansFragment.injectMembershipPlansFragment() {
    this.getRepositoryComponent().injectMembershipPlans(this)
}

fun CreditFragment.injectCreditFragment() {
    this.getRepositoryComponent().injectCredit(this)
}

fun BookingSummaryFragment.injectBookingSummaryFragment() {
    this.getRepositoryComponent().injectBookingSummary(this)
}

fun RedeemPromoCodeFragment.injectRedeemPromoCodeFragment() {
    this.getRepositoryComponent().injectRedeemPromoCode(this)
}

fun ManageSubscriptionFragment.injectManageSubscriptionFragment() {
    this.getRepositoryComponent().injectManageSubscription(this)
}

fun CardEntryFragment.injectCardEntryFragment() {
    this.getRepositoryComponent().injectCardEntry(this)
}

fun TreatmentDetailsFragment.injectTreatmentDetailsFragment() {
    this.getRepositoryComponent().injectTreatmentDetails(this)
}

/**
 * NotificationsFragment is the marketing messages fragment under an alias, so it goes to
 * injectMarketingMessages.
 */
fun NotificationsFragment.injectNotificationsFragment() {
    this.getRepositoryComponent().injectMarketingMessages(this)
}

fun HomeTabsFragment.injectHomeTabsFragment() {
    this.getRepositoryComponent().injectHomeTabs(this)
}

fun PaymentDetailsFragment.injectPaymentDetailsFragment() {
    this.getRepositoryComponent().injectPaymentDetails(this)
}

fun RedeemFragment.injectRedeemFragment() {
    this.getRepositoryComponent().injectRedeem(this)
}

fun AddAddressFragment.injectAddAddressFragment() {
    this.getRepositoryComponent().injectAddAddress(this)
}

fun TherapistDetailFragment.injectTherapistDetailFragment() {
    this.getRepositoryComponent().injectTherapistDetail(this)
}

fun ChatConversationsFragment.injectChatConversationsFragment() {
    this.getRepositoryComponent().injectChatConversations(this)
}

fun OnboardingFragment.injectOnboardingFragment() {
    this.getRepositoryComponent().injectOnboarding(this)
}

/**
 * ReviewFragment is an alias of this class, so injectReviewFragment below has the same receiver
 * and calls the same injectTherapistRating.
 */
fun TherapistRatingFragment.injectTherapistRatingFragment() {
    this.getRepositoryComponent().injectTherapistRating(this)
}

fun VerifyAccountFragment.injectVerifyAccountFragment() {
    this.getRepositoryComponent().injectVerifyAccount(this)
}

fun LoginFragment.injectLoginFragment() {
    this.getRepositoryComponent().injectLogin(this)
}

fun AppointmentDetailFragment.injectAppointmentDetailFragment() {
    this.getRepositoryComponent().injectAppointmentDetail(this)
}

fun SignUpFragment.injectSignUpFragment() {
    this.getRepositoryComponent().injectSignUp(this)
}

fun AccountSettingsFragment.injectAccountSettingsFragment() {
    this.getRepositoryComponent().injectAccountSettings(this)
}

/**
 * SpecialityDialogFragment casts its parent to this fragment type and calls
 * onDurationOptionSelected on it.
 */
fun BasketDetailsFragment.injectBasketDetailsFragment() {
    this.getRepositoryComponent().injectBasketDetails(this)
}

fun SettingsFragment.injectSettingsFragment() {
    this.getRepositoryComponent().injectSettings(this)
}

fun LoyaltyFragment.injectLoyaltyFragment() {
    this.getRepositoryComponent().injectLoyalty(this)
}

fun TherapistCardFragment.injectTherapistCardFragment() {
    this.getRepositoryComponent().injectTherapistCard(this)
}

fun ActivityHistoryFragment.injectActivityHistoryFragment() {
    this.getRepositoryComponent().injectActivityHistory(this)
}

fun BasketPricingFragment.injectBasketPricingFragment() {
    this.getRepositoryComponent().injectBasketPricing(this)
}

fun ParkingNotesFragment.injectParkingNotesFragment() {
    this.getRepositoryComponent().injectParkingNotes(this)
}

internal fun TierListFragment.injectTierListFragment() {
    this.getRepositoryComponent().injectTierList(this)
}


/**
 * The sheet's component method is injectBasketSummary, without "Sheet" in its name.
 */
fun BasketSummarySheet.injectBasketSummarySheet() {
    this.getRepositoryComponent().injectBasketSummary(this)
}

fun TherapistsFragment.injectTherapistsFragment() {
    this.getRepositoryComponent().injectTherapists(this)
}

fun BasketWalletFragment.injectBasketWalletFragment() {
    this.getRepositoryComponent().injectBasketWallet(this)
}

/**
 * HelpFragment is handed to injectAbout, a method whose name does not follow the fragment's name.
 */
fun HelpFragment.injectHelpFragment() {
    this.getRepositoryComponent().injectAbout(this)
}

fun BookCategoriesFragment.injectBookCategoriesFragment() {
    this.getRepositoryComponent().injectBookCategories(this)
}

/**
 * The only function here that gets its component from getAppointmentsTabsInjector instead of
 * getRepositoryComponent.
 */
fun TherapistSelectionFragment.injectTherapistSelectionFragment() {
    this.getAppointmentsTabsInjector().injectTherapistSelection(this)
}

/**
 * Same receiver class as injectTherapistRatingFragment, because ReviewFragment is its alias; both
 * functions run the same injection.
 */
fun ReviewFragment.injectReviewFragment() {
    this.getRepositoryComponent().injectTherapistRating(this)
}

fun TreatmentListFragment.injectTreatmentListFragment() {
    this.getRepositoryComponent().injectTreatmentList(this)
}
