/*
 * Declares the injector for the fragment and sheet types listed. A caller gets a
 * FragmentInjectorFactory from AppComponent.getFragmentInjectorFactory(), calls create(), then
 * passes the fragment to the inject method for its exact type. Every method takes one instance and
 * returns nothing, so whatever it sets up lands on that instance or elsewhere, never in a return
 * value. Several types share a simple name across packages, so method names, not parameter
 * overloads, tell them apart, and two pairs of methods take the same type.
 */
package app.di2;

import address.AddAddressFragment;
import app.addon.AddonDialogFragment;
import app.appointment.AppointmentFragment;
import app.appointment.status.AppointmentStatusFragment;
import app.appointments.RebookSuggestionsFragment;
import app.basket.BasketBottomSheetFragment;
import app.basket.BasketFragment;
import app.basket.viewmodel.TherapistBookingFragment;
import app.basket2.TherapistCardFragment;
import app.basket3.BasketSummarySheet;
import app.booking.BookingDetailsFragment;
import app.booking.RebookCancelledAppointmentFragment;
import app.booking.categories.BookCategoriesFragment;
import app.booking.details.AppointmentDetailFragment;
import app.booking.timedetails.BookingTimeDetailsFragment;
import app.booking.treatmentoptions.TreatmentOptionsFragment;
import booking.checkout.CheckoutFragment;
import app.booking5.BookingSummaryFragment;
import app.chat.ChatConversationsFragment;
import app.chat2.ChatFragment;
import app.di.login.SignUpFragment;
import app.di.provider.BasketWalletFragment;
import app.di.providers.DiscoverCategoriesFragment;
import app.di4.BasketPricingFragment;
import app.di5.PricingFragment;
import app.di6.DaySelectionFragment;
import app.favourites.FavouritesFragment;
import app.giftcard.GiftCardTabsFragment;
import app.injection.TermsFragment;
import app.login.CityPickerFragment;
import app.login2.LoginFragment;
import app.loyalty.tiers.TierListFragment;
import app.marketing.MarketingMessagesFragment;
import app.membership.MembershipPlansFragment;
import app.membership.payment.MembershipPaymentFragment;
import app.onboarding.OnboardingFragment;
import app.payment.PaymentDetailsFragment;
import app.payment.sheet.AppointmentExtensionsFragment;
import app.payment.sheet.BuyAppointmentExtensionSheet;
import app.pastbookings.PastAppointmentsFragment;
import app.redeem.RedeemFragment;
import app.rewards.RewardHistoryFragment;
import app.rewards2.RewardsFragment;
import app.speciality.PromoCodeDialogFragment;
import app.speciality.TreatmentDetailsFragment;
import app.therapist.TherapistDetailFragment;
import app.therapist.availability.BookingTimeFragment;
import app.treatment.AppointmentDetailsFragment;
import app.treatment2.TreatmentListFragment;
import app.ui.account.AccountSettingsFragment;
import app.ui.appointments.AppointmentsFragment;
import app.ui.loyalty.ActivityHistoryFragment;
import app.tipping.TipFragment;
import booking.therapists.TherapistsListFragment;
import booking2.TherapistsFilterFragment;
import booking3.ParkingNotesFragment;
import basket.BasketDetailsFragment;
import basket.checkout.CheckoutPreviewFragment;
import therapist.TherapistDetailsFragment;
import therapist2.SelectedTherapistFragment;
import app.therapists2.TherapistsFragment;
import card.CardEntryFragment;
import credit.CreditFragment;
import discover.DiscoverFragment;
import factory.RedeemPromoCodeFragment;
import faq.FaqFragment;
import faq2.FaqTagsFragment;
import giftvoucher.GiftVoucherFragment;
import giftvoucher3.GiftVoucherSelectFragment;
import voucher.GiftVoucherSuccessFragment;
import slotselection.GridSlotSelectionFragment;
import slotselection.SlotSelectionFragment;
import manage.subscription.ManageSubscriptionFragment;
import ratings.TherapistRatingFragment;
import home.HomeTabsFragment;
import settings.SettingsFragment;
import membership.banner.MembershipBannerFragment;
import account2.ProfileFragment;
import di.injection.GiftVoucherDeliveryOptionFragment;
import loyalty.LoyaltyFragment;
import app.ui.help.HelpFragment;
import chat4.AppointmentChatFragment;
import referral2.ReferralFragment;

import com.mivobex.ui.features.login.verify.VerifyAccountFragment;

/**
 * Every method name here is distinct, even where two take the same type, so a caller picks the
 * method by name; a new parameter type whose simple name clashes with an existing import must be
 * written fully qualified, as the app.booking4 and giftvoucher2 parameters are.
 */
public interface FragmentInjector {
    void injectRebookCancelledAppointment(RebookCancelledAppointmentFragment instance);

    /**
     * GridSlotSelectionFragment and the SlotSelectionFragment taken by injectSlotSelection both
     * come from slotselection but are separate types, so each needs its own method.
     */
    void injectGridSlotSelection(GridSlotSelectionFragment instance);

    /**
     * CityPickerFragment comes from app.login, while the LoginFragment for injectLogin comes from
     * app.login2.
     */
    void injectCityPicker(CityPickerFragment instance);

    void injectReferral(ReferralFragment instance);

    /**
     * Takes basket.BasketDetailsFragment; injectBasket, injectBasketBottomSheet and
     * injectBasketSummary take the app.basket and app.basket3 types, each through its own method.
     */
    void injectBasketDetails(BasketDetailsFragment instance);

    void injectBasket(BasketFragment instance);

    void injectDaySelection(DaySelectionFragment instance);

    void injectChat(ChatFragment instance);

    void injectBasketWallet(BasketWalletFragment instance);

    void injectTreatmentOptions(TreatmentOptionsFragment instance);

    void injectBookCategories(BookCategoriesFragment instance);

    /**
     * Takes app.login2.LoginFragment; the injectLogin in ActivityInjector is for LoginActivity, a
     * different type.
     */
    void injectLogin(LoginFragment instance);

    void injectTherapistBooking(TherapistBookingFragment instance);

    void injectTip(TipFragment instance);

    void injectPromoCodeDialog(PromoCodeDialogFragment instance);

    void injectLoyalty(LoyaltyFragment instance);

    void injectBasketPricing(BasketPricingFragment instance);

    void injectParkingNotes(ParkingNotesFragment instance);

    void injectBookingDetails(BookingDetailsFragment instance);

    void injectGiftVoucher(GiftVoucherFragment instance);

    void injectMembershipPlans(MembershipPlansFragment instance);

    void injectGiftCardTabs(GiftCardTabsFragment instance);

    void injectMembershipBanner(MembershipBannerFragment instance);

    void injectGiftVoucherSelect(GiftVoucherSelectFragment instance);

    void injectBuyAppointmentExtension(BuyAppointmentExtensionSheet instance);

    /**
     * Takes app.ui.help.HelpFragment; the method named injectHelp takes
     * chat4.AppointmentChatFragment instead, so choose by parameter type rather than by method
     * name.
     */
    void injectAbout(HelpFragment instance);

    void injectPricing(PricingFragment instance);

    /**
     * Takes chat4.AppointmentChatFragment, a different type from the app.chat2.ChatFragment
     * handled by injectChat.
     */
    void injectHelp(AppointmentChatFragment instance);

    void injectAppointmentExtensions(AppointmentExtensionsFragment instance);

    void injectActivityHistory(ActivityHistoryFragment instance);

    /**
     * Takes therapist.TherapistDetailsFragment; injectTherapistDetail takes
     * app.therapist.TherapistDetailFragment, so the trailing s selects a different type and
     * package.
     */
    void injectTherapistDetails(TherapistDetailsFragment instance);

    void injectAccountSettings(AccountSettingsFragment instance);

    void injectTreatmentDetails(TreatmentDetailsFragment instance);

    void injectGiftVoucherSuccess(GiftVoucherSuccessFragment instance);

    void injectVerifyAccount(VerifyAccountFragment instance);

    void injectBookingSummary(BookingSummaryFragment instance);

    void injectProfile(ProfileFragment instance);

    /**
     * Takes app.booking.details.AppointmentDetailFragment; the plural
     * app.treatment.AppointmentDetailsFragment goes to injectAppointmentOverview instead.
     */
    void injectAppointmentDetail(AppointmentDetailFragment instance);

    void injectRebookSuggestions(RebookSuggestionsFragment instance);

    /**
     * Takes booking.checkout.CheckoutFragment (the basket's checkout); CheckoutPreview has its own
     * method, and BookingCheckout and AppointmentCheckout take app.booking4.CheckoutFragment.
     */
    void injectCheckout(CheckoutFragment instance);

    void injectPaymentDetails(PaymentDetailsFragment instance);

    void injectRedeem(RedeemFragment instance);

    void injectManageSubscription(ManageSubscriptionFragment instance);

    void injectAddAddress(AddAddressFragment instance);

    void injectCardEntry(CardEntryFragment instance);

    void injectSlotSelection(SlotSelectionFragment instance);

    void injectGiftVoucherDeliveryOption(GiftVoucherDeliveryOptionFragment instance);

    void injectAddonDialog(AddonDialogFragment instance);

    void injectOnboarding(OnboardingFragment instance);

    void injectMarketingMessages(MarketingMessagesFragment instance);

    void injectRedeemPromoCode(RedeemPromoCodeFragment instance);

    void injectTierList(TierListFragment instance);

    void injectCredit(CreditFragment instance);

    void injectFavourites(FavouritesFragment instance);

    void injectChatConversations(ChatConversationsFragment instance);

    /**
     * Both this and injectAppointmentCheckout take app.booking4.CheckoutFragment, written fully
     * qualified because the simple name is already imported from booking.checkout; either method
     * accepts any instance of that type.
     */
    void injectBookingCheckout(app.booking4.CheckoutFragment instance);

    void injectDiscoverCategories(DiscoverCategoriesFragment instance);

    void injectSelectedTherapist(SelectedTherapistFragment instance);

    void injectTherapists(TherapistsFragment instance);

    void injectTherapistRating(TherapistRatingFragment instance);

    void injectRewards(RewardsFragment instance);

    void injectAppointment(AppointmentFragment instance);

    void injectCheckoutPreview(CheckoutPreviewFragment instance);

    void injectTherapistCard(TherapistCardFragment instance);

    void injectBasketBottomSheet(BasketBottomSheetFragment instance);

    void injectAppointmentOverview(AppointmentDetailsFragment instance);

    void injectHomeTabs(HomeTabsFragment instance);

    void injectDiscover(DiscoverFragment instance);

    void injectBasketSummary(BasketSummarySheet instance);

    /**
     * Takes booking.therapists.TherapistsListFragment, distinct from
     * app.therapists2.TherapistsFragment in injectTherapists and from
     * therapist2.SelectedTherapistFragment in injectSelectedTherapist.
     */
    void injectTherapistsList(TherapistsListFragment instance);

    void injectMembershipPayment(MembershipPaymentFragment instance);

    void injectRewardHistory(RewardHistoryFragment instance);

    void injectTherapistsFilter(TherapistsFilterFragment instance);

    void injectSignUp(SignUpFragment instance);

    void injectAppointmentStatus(AppointmentStatusFragment instance);

    void injectBookingTimeDetails(BookingTimeDetailsFragment instance);

    void injectFaqTags(FaqTagsFragment instance);

    void injectTherapistDetail(TherapistDetailFragment instance);

    void injectAppointments(AppointmentsFragment instance);

    void injectFaq(FaqFragment instance);

    void injectPastAppointments(PastAppointmentsFragment instance);

    /**
     * injectTerms and injectPolicy both take app.injection.TermsFragment; the signature alone does
     * not say which one a given screen should call.
     */
    void injectTerms(TermsFragment instance);

    void injectPolicy(TermsFragment instance);

    /**
     * Takes app.therapist.availability.BookingTimeFragment, a separate type from the
     * app.booking.timedetails fragment passed to injectBookingTimeDetails.
     */
    void injectBookingTime(BookingTimeFragment instance);

    void injectSettings(SettingsFragment instance);

    void injectAppointmentCheckout(app.booking4.CheckoutFragment instance);

    void injectTreatmentList(TreatmentListFragment instance);

    /**
     * The details step of the gift voucher flow; injectGiftVoucher takes the payment step, a
     * different type with the same simple name.
     */
    void injectGiftVoucherDetails(giftvoucher2.GiftVoucherFragment instance);

    /**
     * create() takes no arguments, so nothing from the fragment can shape the injector; get the
     * factory from AppComponent.getFragmentInjectorFactory() and hand the fragment to an inject
     * method afterwards.
     */
    interface FragmentInjectorFactory {
        FragmentInjector create();
    }
}
