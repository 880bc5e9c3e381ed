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
import help.HelpFragment
import review.ReviewFragment
import ratings.TherapistRatingFragment
import injection.getRepositoryComponent
import injection.getSessionComponent
import settings.SettingsFragment
import share.ShareFragment
import notifications.NotificationsFragment
import app.login2.LoginFragment

/**
 * Each function injects its fragment through the repository component. Call it before using any
 * injected field.
 */
fun RewardHistoryFragment.injectRewardHistoryFragment() {
    this.getRepositoryComponent().inject(this)
}

fun CheckoutFragment.injectCheckoutFragment() {
    this.getRepositoryComponent().inject(this)
}

fun RewardsFragment.injectRewardsFragment() {
    this.getRepositoryComponent().inject(this)
}

fun ShareFragment.injectShareFragment() {
    this.getRepositoryComponent().inject(this)
}

/**
 * This has the same name as the other CheckoutFragment injector. The fully qualified receiver from
 * app.booking4 keeps them apart, because the receiver type decides which extension is called.
 */
fun app.booking4.CheckoutFragment.injectCheckoutFragment() {
    this.getRepositoryComponent().inject(this)
}

fun MembershipPlansFragment.injectMembershipPlansFragment() {
    this.getRepositoryComponent().inject(this)
}

fun CreditFragment.injectCreditFragment() {
    this.getRepositoryComponent().inject(this)
}

fun BookingSummaryFragment.injectBookingSummaryFragment() {
    this.getRepositoryComponent().inject(this)
}

fun RedeemPromoCodeFragment.injectRedeemPromoCodeFragment() {
    this.getRepositoryComponent().inject(this)
}

fun ManageSubscriptionFragment.injectManageSubscriptionFragment() {
    this.getRepositoryComponent().inject(this)
}

fun CardEntryFragment.injectCardEntryFragment() {
    this.getRepositoryComponent().inject(this)
}

fun TreatmentDetailsFragment.injectTreatmentDetailsFragment() {
    this.getRepositoryComponent().inject(this)
}

fun NotificationsFragment.injectNotificationsFragment() {
    this.getRepositoryComponent().inject(this)
}

fun HomeTabsFragment.injectHomeTabsFragment() {
    this.getRepositoryComponent().inject(this)
}

fun PaymentDetailsFragment.injectPaymentDetailsFragment() {
    this.getRepositoryComponent().inject(this)
}

fun RedeemFragment.injectRedeemFragment() {
    this.getRepositoryComponent().inject(this)
}

fun AddAddressFragment.injectAddAddressFragment() {
    this.getRepositoryComponent().inject(this)
}

fun TherapistDetailFragment.injectTherapistDetailFragment() {
    this.getRepositoryComponent().inject(this)
}

fun ChatConversationsFragment.injectChatConversationsFragment() {
    this.getRepositoryComponent().inject(this)
}

fun OnboardingFragment.injectOnboardingFragment() {
    this.getRepositoryComponent().inject(this)
}

fun TherapistRatingFragment.injectTherapistRatingFragment() {
    this.getRepositoryComponent().inject(this)
}

fun VerifyAccountFragment.injectVerifyAccountFragment() {
    this.getRepositoryComponent().inject(this)
}

fun LoginFragment.injectLoginFragment() {
    this.getRepositoryComponent().inject(this)
}

fun AppointmentDetailFragment.injectAppointmentDetailFragment() {
    this.getRepositoryComponent().inject(this)
}

fun SignUpFragment.injectSignUpFragment() {
    this.getRepositoryComponent().inject(this)
}

fun AccountSettingsFragment.injectAccountSettingsFragment() {
    this.getRepositoryComponent().inject(this)
}

fun BasketDetailsFragment.injectBasketDetailsFragment() {
    this.getRepositoryComponent().inject(this)
}

fun SettingsFragment.injectSettingsFragment() {
    this.getRepositoryComponent().inject(this)
}

fun LoyaltyFragment.injectLoyaltyFragment() {
    this.getRepositoryComponent().inject(this)
}

fun TherapistCardFragment.injectTherapistCardFragment() {
    this.getRepositoryComponent().inject(this)
}

fun ActivityHistoryFragment.injectActivityHistoryFragment() {
    this.getRepositoryComponent().inject(this)
}

fun BasketPricingFragment.injectBasketPricingFragment() {
    this.getRepositoryComponent().inject(this)
}

fun ParkingNotesFragment.injectParkingNotesFragment() {
    this.getRepositoryComponent().inject(this)
}

fun TierListFragment.injectTierListFragment() {
    this.getRepositoryComponent().inject(this)
}


/**
 * A bottom sheet, not a Fragment subclass by name. It still resolves the repository component
 * through the same helper.
 */
fun BasketSummarySheet.injectBasketSummarySheet() {
    this.getRepositoryComponent().inject(this)
}

fun TherapistsFragment.injectTherapistsFragment() {
    this.getRepositoryComponent().inject(this)
}

fun BasketWalletFragment.injectBasketWalletFragment() {
    this.getRepositoryComponent().inject(this)
}

fun HelpFragment.injectHelpFragment() {
    this.getRepositoryComponent().inject(this)
}

fun BookCategoriesFragment.injectBookCategoriesFragment() {
    this.getRepositoryComponent().inject(this)
}

/**
 * This is the only fragment injected from the session component, not the repository component. Its
 * dependencies come from that component, so it needs whatever that component needs to exist.
 */
fun TherapistSelectionFragment.injectTherapistSelectionFragment() {
    this.getSessionComponent().inject(this)
}

fun ReviewFragment.injectReviewFragment() {
    this.getRepositoryComponent().inject(this)
}

fun TreatmentListFragment.injectTreatmentListFragment() {
    this.getRepositoryComponent().inject(this)
}
