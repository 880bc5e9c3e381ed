/*
 * Builds and holds the injection graph for one Context. Services live in providers set up per
 * component, and most are wrapped in DoubleCheck, so the first get() builds an instance that later
 * calls return again. The constructor turns these into a class-keyed map of view-model providers,
 * wraps it in one ViewModelFactory, and registers the component with ComponentRegistry. The
 * factory methods return injectors that copy services, or that shared factory, into the fields of
 * activities, fragments and a picker view. injectApplication gives WorkManager a worker factory
 * drawn from the same providers. Two components would hold separate DoubleCheck caches.
 */
package app.di2;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.iterable.iterableapi.IterableApi;

import com.mivobex.UrbanApplication;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.network.interactors.*;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.login.LoginActivity;
import com.mivobex.ui.features.splash.SplashActivity;
import com.mivobex.ui.views.datetime.DateTimePickerView;

import analytics.AnalyticsTracker;
import api.ApiService;
import app.booking.support.ImageUrlBuilder;
import app.callbacks.BookingDetailsFragmentInjector;
import app.deeplink.DeepLinkRouter;
import app.deeplink3.DeepLinkHandler;
import app.di.MapWorkerFactory;
import app.init.AppInitializer;
import app.init.SplitInitializer;
import com.mivobex.data.network.workers.DeleteSlotWorker;
import com.mivobex.data.network.workers.DeleteSlotWorkerFactory;
import com.mivobex.data.network.workers.FetchLanguagesWorker;
import com.mivobex.data.network.workers.FetchLanguagesWorkerFactory;
import io.reactivex.disposables.CompositeDisposable;
import worker.WorkerFactory;
import app.di.ViewModelFactory;
import app.di3.ApiClientProvider;
import app.di3.ConfigProviderSource;
import app.di3.AppPluginProvider;
import app.di3.PreferencesManagerProvider;
import app.di3.TrackerProvider;
import app.di3.WorkConfigurationProvider;
import app.resources3.AppWorkInitializer;
import app.startup.AppPlugin;
import app.ui.BaseFragment;
import callbacks.AppointmentsTabsInjector;
import dagger.internal.DoubleCheck;
import feature.FeatureComponent;
import registry.ComponentRegistry;
import split.FeatureToggle;
import split.SplitClientHolder;

import io.split.android.client.AlwaysReturnControlSplitClient;
import io.split.android.client.SplitClient;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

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
 * The app's injection graph, written by hand from AppComponent and the tree's factories, providers
 * and MembersInjectors (the project uses no annotation processing). One per application context:
 * it keeps the process-wide services, makes each view model through its factory, and fills the
 * injected fields of each screen it is handed.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Read by the deep-link router, the WorkManager lookups, the gift voucher provider and every
     * AppInitializer; it is kept for the component's whole life.
     */
    private final Context context;

    /**
     * These five come from shared getInstance() holders and are not wrapped here, so whether get()
     * returns the same object each time is decided by those holders, not by this component.
     */
    private final Provider<ApiService> apiService = ApiClientProvider.getInstance();
    private final Provider<AppPlugin> appPlugin = AppPluginProvider.getInstance();
    private final Provider<AnalyticsTracker> tracker = TrackerProvider.getInstance();
    private final Provider<ConfigProvider> configProvider = ConfigProviderSource.getInstance();
    private final Provider<PreferencesManager> preferences = PreferencesManagerProvider.getInstance();
    /**
     * Method references defer to the libraries' own singletons. get() calls getInstance on each
     * use, so it returns whatever instance IterableApi or LoginManager holds at that moment.
     */
    private final Provider<IterableApi> iterableApi = IterableApi::getInstance;
    private final Provider<LoginManager> loginManager = LoginManager::getInstance;
    /**
     * DoubleCheck.provider caches: the first get() runs the factory, and every later get() on this
     * component returns that same object, with the check safe across threads. For example, if
     * injectLogin runs and then the SignUpViewModel lambda runs, the first call creates the
     * CallbackManager and the second returns it. The sign-in and sign-up fragments and both login
     * view models therefore share one instance.
     */
    private final Provider<CallbackManager> callbackManager = DoubleCheck.provider(CallbackManager.Factory::create);
    /**
     * Built from appPlugin and cached. Most repositories and interactors below are constructed
     * around this one handler, so API errors from all of them pass through the same instance.
     */
    private final Provider<ApiErrorHandler> errorHandler = DoubleCheck.provider(ApiErrorHandlerFactory.create(appPlugin));
    /**
     * Each initializer reads providers declared above it, and Java rejects reading a later field
     * by simple name inside a field initializer. Keep each input above the lines that use it when
     * reordering.
     */
    private final Provider<BasketApiRepository> basketRepository = DoubleCheck.provider(BasketApiRepositoryFactory.create(apiService, errorHandler));
    /**
     * Each of these interactors is cached and built from the API service and the shared error
     * handler. View models created later, and the screens injected with an interactor, all reuse
     * that one instance.
     */
    private final Provider<OrderInteractor> orderInteractor = DoubleCheck.provider(OrderInteractorFactory.create(apiService, errorHandler));
    private final Provider<CategoryInteractor> categoryInteractor = DoubleCheck.provider(CategoryInteractorFactory.create(apiService, errorHandler));
    private final Provider<AppointmentInteractor> appointmentInteractor = DoubleCheck.provider(AppointmentInteractorFactory.create(apiService, errorHandler));
    private final Provider<TherapistInteractor> therapistInteractor = DoubleCheck.provider(TherapistInteractorFactory.create(apiService, errorHandler));
    private final Provider<LoyaltyInteractor> loyaltyInteractor = DoubleCheck.provider(LoyaltyInteractorFactory.create(apiService, errorHandler));
    private final Provider<HomeDataInteractor> homeDataInteractor = DoubleCheck.provider(HomeDataInteractorFactory.create(apiService, errorHandler));
    private final Provider<AddressesInteractor> addressesInteractor = DoubleCheck.provider(AddressesInteractorFactory.create(apiService, errorHandler));
    private final Provider<CitiesInteractor> citiesInteractor = DoubleCheck.provider(CitiesInteractorFactory.create(apiService, errorHandler));
    private final Provider<TreatmentVouchersInteractor> treatmentVouchersInteractor = DoubleCheck.provider(TreatmentVouchersInteractorFactory.create(apiService, errorHandler));
    /**
     * AccountInteractor is the one interactor here that also takes appPlugin, through a
     * three-input factory.
     */
    private final Provider<AccountInteractor> accountInteractor = DoubleCheck.provider(TripleInputInteractorFactory.create(apiService, appPlugin, errorHandler));
    private final Provider<PaymentMethodsInteractor> paymentMethodsInteractor = DoubleCheck.provider(PaymentMethodsInteractorFactory.create(apiService, errorHandler));
    private final Provider<SubscriptionInteractor> subscriptionInteractor = DoubleCheck.provider(SubscriptionInteractorFactory.create(apiService, errorHandler));
    private final Provider<ChatInteractor> chatInteractor = DoubleCheck.provider(ChatInteractorFactory.create(apiService, errorHandler));
    /**
     * Banner and inbox data are built from IterableApi and the config provider rather than the API
     * service, so these two do not take the error handler.
     */
    private final Provider<SpecialityBannerInteractor> bannerInteractor = DoubleCheck.provider(SpecialityBannerInteractorFactory.create(iterableApi, configProvider));
    /**
     * Besides any view model, this interactor feeds the FetchLanguagesWorker factory in
     * workerFactories.
     */
    private final Provider<LanguagesInteractor> languagesInteractor = DoubleCheck.provider(LanguagesInteractorFactory.create(apiService, errorHandler));
    private final Provider<InboxMessagesRepository> inboxRepository = DoubleCheck.provider(InboxMessagesRepositoryFactory.create(iterableApi, configProvider));
    /**
     * Split's own client that is always ready and answers "control" for every flag: the Split cloud
     * can't be reached here, so the app runs with its default (control) behaviour.
     */
    private final Provider<SplitClient> splitClient = DoubleCheck.provider(AlwaysReturnControlSplitClient::new);
    /**
     * These are assigned in the constructor. deepLinkHandler needs the context argument, which
     * field initializers run too early to see, because they execute before the constructor body
     * sets this.context.
     */
    private final Provider<ImageUrlBuilder> imageUrlBuilder;
    private final Provider<DeepLinkHandler> deepLinkHandler;
    private final Provider<FeatureToggle> featureToggle;
    /**
     * Built once in the constructor and handed by reference to every screen that takes a
     * view-model factory.
     */
    private final ViewModelFactory viewModelFactory;

    /**
     * Private, so components come only from factory(). The field initializers above have already
     * run when this body starts, so every provider the lambdas capture is set.
     */
    private DaggerAppComponent(Context context) {
        this.context = context;
        // Cached, so chat, therapist details, treatment details, redeem and CreditViewModel all
        // receive the same ImageUrlBuilder made from the app plugin.
        this.imageUrlBuilder = DoubleCheck.provider(() -> new ImageUrlBuilder(appPlugin.get()));
        // Not cached: each get() builds a fresh DeepLinkHandler around a new DeepLinkRouter over
        // this context. The splash activity, the login activity and every fragment given a
        // deep-link handler each receive their own.
        this.deepLinkHandler = () -> new DeepLinkHandler(tracker.get(), preferences.get(), new DeepLinkRouter(context));
        // Cached and built over the cached split client, so every screen that asks for the feature
        // toggle shares one holder, and that holder reads flags from one client.
        this.featureToggle = DoubleCheck.provider(() -> new SplitClientHolder(splitClient.get()));

        // LinkedHashMap keeps insertion order. Each value is a lambda that runs on every get(), so
        // unlike the cached services, a new view model is built each time. For example, asking
        // twice for HomeViewModel runs its lambda twice and yields two models, but both hold the
        // same cached HomeDataInteractor, basket repository and order interactor.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new LinkedHashMap<>();
        viewModels.put(account.AccountViewModel.class, () -> new account.AccountViewModel(appPlugin.get(), apiService.get()));
        viewModels.put(account2.SubscriptionViewModel.class, () -> account2.SubscriptionViewModelFactory.newInstance(apiService.get(), appPlugin.get(), configProvider.get(), preferences.get()));
        viewModels.put(app.appointment.status.BookingViewModel.class, () -> app.appointment.status.ReadyPresenterFactory.newPresenter(appPlugin.get(), apiService.get(), preferences.get()));
        viewModels.put(app.appointment2.MarketingMessagesViewModel.class, () -> app.appointment2.DataInteractorFactory.newInstance(inboxRepository.get()));
        viewModels.put(app.basket.BasketViewModel.class, () -> app.basket.ConfigPreferencesFactory.newInstance(configProvider.get(), preferences.get()));
        // Fully qualified names keep apart classes that share a simple name, such as the three
        // BasketViewModel classes in app.basket, app.basket.viewmodel and app.basket2; each key is
        // a distinct class.
        viewModels.put(app.basket.viewmodel.BasketViewModel.class, () -> app.basket.viewmodel.InteractorFactory.provide(basketRepository.get()));
        viewModels.put(app.basket2.BasketViewModel.class, () -> app.basket2.PresenterFactory.newInstance(basketRepository.get()));
        viewModels.put(app.basket3.ActiveBasketViewModel.class, () -> app.basket3.InteractorProvider.provideInteractor(basketRepository.get()));
        viewModels.put(app.booking.categories.CategoryViewModel.class, () -> app.booking.categories.InteractorProviderFactory.newInstance(categoryInteractor.get()));
        viewModels.put(app.booking.timedetails.AppointmentViewModel.class, () -> new app.booking.timedetails.AppointmentViewModel(basketRepository.get()));
        viewModels.put(app.booking.treatmentoptions.TreatmentOptionsViewModel.class, () -> new app.booking.treatmentoptions.TreatmentOptionsViewModel(categoryInteractor.get()));
        // createChatClient() is called inside the lambda, so each new chat view model gets a
        // client made at that moment rather than one client for the whole component.
        viewModels.put(app.chat2.ChatViewModel.class, () -> app.chat2.TherapistProviderFactory.newInstance(chatInteractor.get(), orderInteractor.get(), app.chat3.ChatClientProvider.createChatClient()));
        // Passes the same five values, in the same order, that SignUpViewModel's constructor
        // declares: login manager, callback manager, tracker, app plugin, API service. The two
        // managers are the ones the login fragments receive.
        viewModels.put(app.di.login.SignUpViewModel.class, () -> app.di.login.LoginFragmentFactory.newInstance(loginManager.get(), callbackManager.get(), tracker.get(), appPlugin.get(), apiService.get()));
        viewModels.put(app.di.provider.BasketWalletViewModel.class, () -> app.di.provider.Client2ProviderFactory.newInstance(basketRepository.get()));
        viewModels.put(app.di.providers.CategoriesViewModel.class, () -> app.di.providers.InteractorProviderFactory.newInstance(categoryInteractor.get()));
        viewModels.put(app.di4.BasketPricingViewModel.class, () -> app.di4.ProviderFactory.newInstance(basketRepository.get()));
        viewModels.put(app.di5.PricingViewModel.class, () -> app.di5.InteractorProviderFactory.newInstance(orderInteractor.get()));
        viewModels.put(app.di6.DaySelectionViewModel.class, () -> app.di6.InteractorFactory.newInstance(appointmentInteractor.get()));
        // The sign-in model's list puts the tracker before the callback manager, unlike the
        // sign-up entry above, so the two argument lists are not interchangeable.
        viewModels.put(app.login2.SignInViewModel.class, () -> app.login2.LoginFactory.createViewModel(loginManager.get(), tracker.get(), callbackManager.get(), appPlugin.get(), apiService.get()));
        viewModels.put(app.membership.MembershipPlansViewModel.class, () -> new app.membership.MembershipPlansViewModel(appPlugin.get(), apiService.get(), preferences.get()));
        viewModels.put(app.payment.PaymentDetailsViewModel.class, () -> new app.payment.PaymentDetailsViewModel(paymentMethodsInteractor.get()));
        viewModels.put(app.payment.sheet.ExtensionPurchaseViewModel.class, () -> app.payment.sheet.ExtensionPurchaseViewModelFactory.newInstance(orderInteractor.get(), tracker.get()));
        viewModels.put(app.payment.sheet.ExtensionSelectionViewModel.class, () -> app.payment.sheet.ExtensionSelectionViewModelFactory.newInstance(orderInteractor.get(), tracker.get()));
        viewModels.put(app.providers.BasketSummaryViewModel.class, () -> app.providers.BasketSummaryViewModelFactory.create(basketRepository.get()));
        viewModels.put(app.redeem.RedeemViewModel.class, () -> new app.redeem.RedeemViewModel(appPlugin.get(), apiService.get()));
        viewModels.put(app.rewards.RewardsViewModel.class, () -> app.rewards.RewardsViewModelFactory.newInstance(loyaltyInteractor.get()));
        viewModels.put(app.speciality.TreatmentBasketViewModel.class, () -> app.speciality.TreatmentBasketViewModelFactory.newInstance(basketRepository.get(), categoryInteractor.get(), bannerInteractor.get()));
        // WorkManager.getInstance(context) is looked up each time this model is created rather
        // than cached here; WorkManager keeps its own process-wide instance.
        viewModels.put(app.therapist.availability.BookingTimeViewModel.class, () -> new app.therapist.availability.BookingTimeViewModel(appointmentInteractor.get(), basketRepository.get(), WorkManager.getInstance(context)));
        viewModels.put(app.treatment.AppointmentRebookViewModel.class, () -> new app.treatment.AppointmentRebookViewModel(orderInteractor.get()));
        viewModels.put(app.ui.loyalty.ActivityHistoryViewModel.class, () -> new app.ui.loyalty.ActivityHistoryViewModel(loyaltyInteractor.get()));
        viewModels.put(app.viewmodels.AccountActionsViewModel.class, () -> new app.viewmodels.AccountActionsViewModel(accountInteractor.get(), preferences.get()));
        viewModels.put(app.viewmodels.AddressViewModel.class, () -> new app.viewmodels.AddressViewModel(addressesInteractor.get()));
        // The home model draws on six sources. The cached basket repository, order interactor,
        // home data interactor and inbox repository are the same objects other screens' models
        // receive.
        viewModels.put(app.viewmodels.HomeViewModel.class, () -> new app.viewmodels.HomeViewModel(homeDataInteractor.get(), basketRepository.get(), orderInteractor.get(), preferences.get(), inboxRepository.get(), tracker.get()));
        viewModels.put(app.viewmodels.TherapistViewModel.class, () -> new app.viewmodels.TherapistViewModel(chatInteractor.get(), therapistInteractor.get(), orderInteractor.get()));
        viewModels.put(basket.BasketDetailsViewModel.class, () -> basket.BasketDetailsViewModelFactory.newInstance(basketRepository.get(), tracker.get()));
        viewModels.put(basket.checkout.CheckoutPreviewViewModel.class, () -> new basket.checkout.CheckoutPreviewViewModel(accountInteractor.get(), basketRepository.get()));
        viewModels.put(booking.checkout.CheckoutViewModel.class, () -> booking.checkout.CheckoutViewModelFactory.provideInstance(tracker.get(), basketRepository.get()));
        viewModels.put(booking.therapists.TherapistsListViewModel.class, () -> new booking.therapists.TherapistsListViewModel(categoryInteractor.get(), therapistInteractor.get()));
        viewModels.put(booking2.TherapistsViewModel.class, () -> booking2.TherapistsViewModelFactory.newInstance(therapistInteractor.get()));
        // Needs nothing from the graph and is constructed directly.
        viewModels.put(com.mivobex.ui.features.video.call.VideoCallViewModel.class, () -> new com.mivobex.ui.features.video.call.VideoCallViewModel());
        viewModels.put(credit.CreditViewModel.class, () -> new credit.CreditViewModel(appPlugin.get(), apiService.get(), imageUrlBuilder.get(), preferences.get()));
        viewModels.put(factory.RedeemPromoCodeViewModel.class, () -> factory.RedeemPromoCodeViewModelFactory.newInstance(basketRepository.get()));
        // A new VoucherProvider over the component's context is built for every model this lambda
        // creates; the cities and vouchers interactors are the cached ones.
        viewModels.put(giftvoucher3.GiftVouchersSelectGiftViewModel.class, () -> new giftvoucher3.GiftVouchersSelectGiftViewModel(tracker.get(), new giftvoucher3.VoucherProvider(context), citiesInteractor.get(), treatmentVouchersInteractor.get()));
        viewModels.put(loyalty.LoyaltyViewModel.class, () -> new loyalty.LoyaltyViewModel(loyaltyInteractor.get(), inboxRepository.get()));
        viewModels.put(manage.subscription.ManageSubscriptionViewModel.class, () -> manage.subscription.ManageSubscriptionViewModelFactory.newInstance(tracker.get(), subscriptionInteractor.get()));
        viewModels.put(membership.banner.MembershipBannerViewModel.class, () -> new membership.banner.MembershipBannerViewModel(subscriptionInteractor.get()));
        viewModels.put(slotselection.GridSlotSelectionViewModel.class, () -> slotselection.GridSlotSelectionViewModelFactory.newInstance(basketRepository.get()));
        // Both slot-selection models share the cached basket repository; this one also takes the
        // appointment interactor.
        viewModels.put(slotselection.SlotSelectionViewModel.class, () -> slotselection.SlotSelectionViewModelFactory.newInstance(basketRepository.get(), appointmentInteractor.get()));
        viewModels.put(therapist.TherapistProfileViewModel.class, () -> therapist.TherapistProfileViewModelFactory.newInstance(basketRepository.get(), preferences.get(), therapistInteractor.get()));
        // The whole map goes into one factory. That same object is passed to every fragment below,
        // through injectBase, injector helpers or direct assignment.
        this.viewModelFactory = new ViewModelFactory(viewModels);

        // Runs last, so the component passed to ComponentRegistry already has every field and its
        // view-model factory set.
        ComponentRegistry.getInstance().register(this);
    }

    /**
     * The factory's single method takes a Context and runs the private constructor, so each call
     * builds a new component with its own caches and registers it.
     */
    public static AppComponentFactory factory() {
        return DaggerAppComponent::new;
    }

    @Override
    public FeatureComponent.Factory getFeatureComponentFactory() {
        // Each create call returns a new anonymous FeatureComponent that adds no members of its
        // own.
        return () -> new FeatureComponent() {
        };
    }

    @Override
    public AppointmentsTabsInjector.AppointmentsTabsInjectorFactory getAppointmentsTabsInjectorFactory() {
        // Each factory call gives a new injector. It fills only the tabs fragment's analytics
        // field and leaves the therapist selection fragment as it is.
        return () -> new AppointmentsTabsInjector() {
            @Override
            public void injectAppointmentsTabs(app.bookings.AppointmentsTabsFragment fragment) {
                app.bookings.AppointmentsFragmentInjector.injectAnalytics(fragment, tracker.get());
            }

            @Override
            public void injectTherapistSelection(app.therapists3.TherapistSelectionFragment fragment) {
            }
        };
    }

    @Override
    public BookingDetailsFragmentInjector.Factory getBookingDetailsFragmentInjectorFactory() {
        // Nested lambdas: the outer one is the factory and the inner one the injector, which sets
        // the tracker on the fragment it receives.
        return () -> fragment -> fragment.setTrackingClient(tracker.get());
    }

    @Override
    public FragmentInjector.FragmentInjectorFactory getFragmentInjectorFactory() {
        // FragmentInjectorImpl is an inner class, so each instance reads this component's
        // providers and its view-model factory.
        return FragmentInjectorImpl::new;
    }

    @Override
    public DateTimePickerInjector.DateTimePickerInjectorFactory getDateTimePickerInjectorFactory() {
        // The same two-level lambda shape: a factory, then an injector that passes the tracker to
        // the date-time picker view.
        return () -> view -> com.mivobex.ui.views.datetime.DateTimePickerMembersInjector.injectTracker(view, tracker.get());
    }

    @Override
    public ActivityInjector.ActivityInjectorFactory getActivityInjectorFactory() {
        return () -> new ActivityInjector() {
            @Override
            public void injectSplash(SplashActivity instance) {
                // The splash activity gets its own new deep-link handler, a new
                // CompositeDisposable and a new AppInitializer; it shares none of these with other
                // activities.
                instance.setDeepLinksManager(deepLinkHandler.get());
                instance.setCompositeDisposable(new io.reactivex.disposables.CompositeDisposable());
                instance.setStartupOperationsManager(appInitializer());
            }

            @Override
            public void injectBooking(BookingActivity instance) {
                com.mivobex.ui.features.booking.BookingActivityInjector.injectConfigProvider(instance, configProvider.get());
                com.mivobex.ui.features.booking.BookingActivityInjector.injectPreferences(instance, preferences.get());
                // appInitializer() builds a new AppInitializer on every call, so the booking,
                // splash and login activities each hold a separate one. All of them wrap the one
                // cached split client.
                com.mivobex.ui.features.booking.BookingActivityInjector.injectSessionManager(instance, appInitializer());
                com.mivobex.ui.features.booking.BookingActivityInjector.injectAnalytics(instance, tracker.get());
            }

            @Override
            public void injectLogin(LoginActivity instance) {
                // The login activity receives a new deep-link handler and a new AppInitializer as
                // its login flow.
                com.mivobex.ui.features.login.LoginActivityMembersInjector.setDeepLinkHandler(instance, deepLinkHandler.get());
                com.mivobex.ui.features.login.LoginActivityMembersInjector.setLoginFlow(instance, appInitializer());
            }
        };
    }

    @Override
    public void injectApplication(UrbanApplication instance) {
        // Wraps the worker map in a MapWorkerFactory and turns that into a WorkManager
        // configuration set on the application; the map is rebuilt on each call of this method.
        AppWorkInitializer.setWorkConfiguration(instance, WorkConfigurationProvider.provideWorkConfiguration(new MapWorkerFactory(workerFactories())));
    }

    /**
     * Maps each worker class to a provider whose get() builds its WorkerFactory from the current
     * interactor or repository. A new map is returned on every call.
     */
    private Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>> workerFactories() {
        Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>> workers = new LinkedHashMap<>();
        // The lambda defers the interactor lookup until a factory is requested, so the cached
        // languages interactor is built no earlier than its first use anywhere in the graph.
        workers.put(FetchLanguagesWorker.class, () -> FetchLanguagesWorkerFactory.newInstance(languagesInteractor.get()));
        // DeleteSlotWorker's factory gets the same cached basket repository the basket and
        // slot-selection view models use.
        workers.put(DeleteSlotWorker.class, () -> DeleteSlotWorkerFactory.newInstance(basketRepository.get()));
        return workers;
    }

    private AppInitializer appInitializer() {
        // Every call makes a new SplitInitializer over the shared split client and a new
        // CompositeDisposable. Disposing one initializer's disposable does not touch another's.
        return new AppInitializer(context, WorkManager.getInstance(context), new SplitInitializer(splitClient.get()),
                new CompositeDisposable());
    }

    /**
     * Fills the two members BaseFragment screens have in common: the tracking client and the
     * shared view-model factory. Many methods below call this first and then add fields of their
     * own.
     */
    private void injectBase(BaseFragment instance) {
        app.ui.FieldInjector.injectTrackingClient(instance, tracker.get());
        app.ui.FieldInjector.injectViewModelFactory(instance, viewModelFactory);
    }

    /**
     * One method per screen. Each sets the fragment's fields either through that screen's injector
     * helpers or by direct assignment. A cached service is shared across screens; a deep-link
     * handler is new on each injection.
     */
    private final class FragmentInjectorImpl implements FragmentInjector {

        @Override
        public void injectRebookCancelledAppointment(RebookCancelledAppointmentFragment instance) {
            // Passes the tracker and the view-model factory through this screen's own injector
            // rather than injectBase.
            app.booking.RebookCancelledAppointmentInjector.injectTrackingClient(instance, tracker.get());
            app.booking.RebookCancelledAppointmentInjector.injectViewModelFactory(instance, viewModelFactory);
        }

        @Override
        public void injectGridSlotSelection(GridSlotSelectionFragment instance) {
            slotselection.GridSlotSelectionFragmentInjector.injectAnalytics(instance, tracker.get());
            slotselection.GridSlotSelectionFragmentInjector.injectViewModelFactory(instance, viewModelFactory);
        }

        @Override
        public void injectCityPicker(CityPickerFragment instance) {
            // The city picker takes only the config provider, with no view-model factory or
            // tracker.
            app.login.CityPickerInjector.injectConfigProvider(instance, configProvider.get());
        }

        @Override
        public void injectReferral(ReferralFragment instance) {
        }

        @Override
        public void injectBasketDetails(BasketDetailsFragment instance) {
            injectBase(instance);
            basket.BasketFragmentInjector.injectFeatureToggle(instance, featureToggle.get());
            basket.BasketFragmentInjector.injectPreferences(instance, preferences.get());
        }

        @Override
        public void injectBasket(BasketFragment instance) {
            app.basket.DialogMembersInjector.injectAnalytics(instance, tracker.get());
            app.basket.DialogMembersInjector.injectViewModelFactory(instance, viewModelFactory);
        }

        @Override
        public void injectDaySelection(DaySelectionFragment instance) {
            app.di6.FragmentInjector.injectViewModelFactory(instance, viewModelFactory);
            app.di6.FragmentInjector.injectTracker(instance, tracker.get());
        }

        @Override
        public void injectChat(ChatFragment instance) {
            // Chat is filled entirely through its FieldInjector: six members, including the cached
            // ImageUrlBuilder and feature toggle.
            app.chat2.FieldInjector.injectConfigProvider(instance, configProvider.get());
            app.chat2.FieldInjector.injectFeatureFlags(instance, featureToggle.get());
            app.chat2.FieldInjector.injectImagesUrlsHelper(instance, imageUrlBuilder.get());
            app.chat2.FieldInjector.injectPreferencesManager(instance, preferences.get());
            app.chat2.FieldInjector.injectTrackingClient(instance, tracker.get());
            app.chat2.FieldInjector.injectViewModelFactory(instance, viewModelFactory);
        }

        @Override
        public void injectBasketWallet(BasketWalletFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectTreatmentOptions(TreatmentOptionsFragment instance) {
            // Direct field writes need these fields to stay accessible from this package;
            // narrowing their access in the fragment breaks this method at compile time.
            instance.viewModelFactory = viewModelFactory;
            instance.trackingClient = tracker.get();
        }

        @Override
        public void injectBookCategories(BookCategoriesFragment instance) {
            injectBase(instance);
            app.booking.categories.FieldInjector.injectFeatureToggle(instance, featureToggle.get());
        }

        @Override
        public void injectLogin(LoginFragment instance) {
            injectBase(instance);
            // Hands the login screen the cached CallbackManager and LoginManager that the sign-in
            // and sign-up view models also receive, so the screen and its model work with one
            // instance of each.
            app.login.FacebookLoginInjector.injectCallbackManager(instance, callbackManager.get());
            app.login.FacebookLoginInjector.injectLoginManager(instance, loginManager.get());
        }

        @Override
        public void injectTherapistBooking(TherapistBookingFragment instance) {
            injectBase(instance);
            app.basket.viewmodel.FragmentInjector.injectPreferences(instance, preferences.get());
            app.basket.viewmodel.FragmentInjector.injectFeatureToggle(instance, featureToggle.get());
        }

        @Override
        public void injectTip(TipFragment instance) {
            app.tipping.TipFragmentMembersInjector.injectAnalytics(instance, tracker.get());
        }

        @Override
        public void injectPromoCodeDialog(PromoCodeDialogFragment instance) {
        }

        @Override
        public void injectLoyalty(LoyaltyFragment instance) {
            injectBase(instance);
            // After the base members, preferences and config go straight into the fragment's
            // fields.
            instance.preferencesManager = preferences.get();
            instance.configProvider = configProvider.get();
        }

        @Override
        public void injectBasketPricing(BasketPricingFragment instance) {
            injectBase(instance);
            app.di4.AbstractMembersInjector.injectFeatureToggle(instance, featureToggle.get());
        }

        @Override
        public void injectParkingNotes(ParkingNotesFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectBookingDetails(BookingDetailsFragment instance) {
            // Booking details receives the cached order interactor itself, not a view model built
            // from it.
            app.booking.BookingDetailsInjector.injectInteractor(instance, orderInteractor.get());
            app.booking.BookingDetailsInjector.injectConfigProvider(instance, configProvider.get());
            app.booking.BookingDetailsInjector.injectFeatureToggle(instance, featureToggle.get());
            app.booking.BookingDetailsInjector.injectPreferences(instance, preferences.get());
            app.booking.BookingDetailsInjector.injectAnalytics(instance, tracker.get());
        }

        @Override
        public void injectGiftVoucher(GiftVoucherFragment instance) {
            giftvoucher.GiftVoucherFragmentInjector.injectConfigProvider(instance, configProvider.get());
            giftvoucher.GiftVoucherFragmentInjector.injectBookingTracker(instance, tracker.get());
        }

        @Override
        public void injectMembershipPlans(MembershipPlansFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectGiftCardTabs(GiftCardTabsFragment instance) {
            app.giftcard.GiftCardTabsFragmentInjector.setConfigProvider(instance, configProvider.get());
            app.giftcard.GiftCardTabsFragmentInjector.setAnalytics(instance, tracker.get());
        }

        @Override
        public void injectMembershipBanner(MembershipBannerFragment instance) {
            // Each injection of this banner creates its own DeepLinkHandler, since that provider
            // is not cached.
            instance.deepLinksManager = deepLinkHandler.get();
            instance.viewModelFactory = viewModelFactory;
        }

        @Override
        public void injectGiftVoucherSelect(GiftVoucherSelectFragment instance) {
            instance.viewModelFactory = viewModelFactory;
            instance.trackingClient = tracker.get();
            instance.configProvider = configProvider.get();
        }

        @Override
        public void injectBuyAppointmentExtension(BuyAppointmentExtensionSheet instance) {
            app.payment.sheet.FragmentMembersInjector.injectTracker(instance, tracker.get());
            app.payment.sheet.FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory);
            // Besides the tracker and factory, the sheet receives the app plugin through its
            // session setter.
            app.payment.sheet.FragmentMembersInjector.injectSession(instance, appPlugin.get());
        }

        @Override
        public void injectAbout(HelpFragment instance) {
        }

        @Override
        public void injectPricing(PricingFragment instance) {
            app.di5.InjectorBase.setViewModelFactory(instance, viewModelFactory);
            app.di5.InjectorBase.setFeatureToggle(instance, featureToggle.get());
        }

        @Override
        public void injectHelp(AppointmentChatFragment instance) {
            instance.trackingClient = tracker.get();
            instance.configProvider = configProvider.get();
        }

        @Override
        public void injectAppointmentExtensions(AppointmentExtensionsFragment instance) {
            app.payment.sheet.ActivityMembersInjector.injectFeatureToggle(instance, featureToggle.get());
            app.payment.sheet.ActivityMembersInjector.injectTracker(instance, tracker.get());
            app.payment.sheet.ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory);
        }

        @Override
        public void injectActivityHistory(ActivityHistoryFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectTherapistDetails(TherapistDetailsFragment instance) {
            injectBase(instance);
            // Hands over the same factory instance that injectBase has already passed, this time
            // through the fragment's own setter.
            instance.setViewModelFactory(viewModelFactory);
            therapist.TherapistMembersInjector.injectAnalyticsTracker(instance, tracker.get());
            therapist.TherapistMembersInjector.injectImagesUrlsHelper(instance, imageUrlBuilder.get());
        }

        @Override
        public void injectAccountSettings(AccountSettingsFragment instance) {
            app.ui.account.AccountFragmentMembersInjector.injectAnalytics(instance, tracker.get());
        }

        @Override
        public void injectTreatmentDetails(TreatmentDetailsFragment instance) {
            injectBase(instance);
            app.speciality.FragmentMembersInjector.injectImageUrlBuilder(instance, imageUrlBuilder.get());
            // Treatment details reads IterableApi directly, through the provider that fetches the
            // library singleton on each get().
            app.speciality.FragmentMembersInjector.injectIterableApi(instance, iterableApi.get());
        }

        @Override
        public void injectGiftVoucherSuccess(GiftVoucherSuccessFragment instance) {
            voucher.VoucherFragmentInjectorBase.injectConfigProvider(instance, configProvider.get());
            voucher.VoucherFragmentInjectorBase.injectAnalytics(instance, tracker.get());
        }

        @Override
        public void injectVerifyAccount(VerifyAccountFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectBookingSummary(BookingSummaryFragment instance) {
            app.booking5.ChatInjector.inject(instance, tracker.get());
        }

        @Override
        public void injectProfile(ProfileFragment instance) {
            injectBase(instance);
            account2.AccountMembersInjector.injectPreferencesManager(instance, preferences.get());
            account2.AccountMembersInjector.injectConfigProvider(instance, configProvider.get());
        }

        @Override
        public void injectAppointmentDetail(AppointmentDetailFragment instance) {
        }

        @Override
        public void injectRebookSuggestions(RebookSuggestionsFragment instance) {
            instance.viewModelFactory = viewModelFactory;
            instance.trackingClient = tracker.get();
            instance.configProvider = configProvider.get();
            instance.preferencesManager = preferences.get();
        }

        @Override
        public void injectCheckout(CheckoutFragment instance) {
            // Preferences go through an injector helper, while the view-model factory is written
            // straight into the field.
            booking.checkout.PreferencesInjector.injectPreferences(instance, preferences.get());
            instance.viewModelFactory = viewModelFactory;
        }

        @Override
        public void injectPaymentDetails(PaymentDetailsFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectRedeem(RedeemFragment instance) {
            injectBase(instance);
            // Redeem gets the cached ImageUrlBuilder, shared with chat, therapist details,
            // treatment details and the credit view model.
            instance.imagesUrlsHelper = imageUrlBuilder.get();
            instance.preferencesManager = preferences.get();
        }

        @Override
        public void injectManageSubscription(ManageSubscriptionFragment instance) {
            injectBase(instance);
            // Subscription management and membership payment both get the app plugin through
            // ServiceInjector as their network client.
            app.ui.ServiceInjector.injectNetworkClient(instance, appPlugin.get());
        }

        @Override
        public void injectAddAddress(AddAddressFragment instance) {
        }

        @Override
        public void injectCardEntry(CardEntryFragment instance) {
            // Card entry gets only the cached payment-methods interactor, the same instance
            // PaymentDetailsViewModel is built with.
            card.CardEntryMembersInjector.injectInteractor(instance, paymentMethodsInteractor.get());
        }

        @Override
        public void injectSlotSelection(SlotSelectionFragment instance) {
            slotselection.SlotSelectionFragmentInjector.injectAnalytics(instance, tracker.get());
            slotselection.SlotSelectionFragmentInjector.injectViewModelFactory(instance, viewModelFactory);
        }

        @Override
        public void injectGiftVoucherDeliveryOption(GiftVoucherDeliveryOptionFragment instance) {
            di.injection.FieldInjector.injectTracker(instance, tracker.get());
        }

        @Override
        public void injectAddonDialog(AddonDialogFragment instance) {
            instance.trackingClient = tracker.get();
        }

        @Override
        public void injectOnboarding(OnboardingFragment instance) {
            app.onboarding.OnboardingFragmentInjector.injectPreferencesManager(instance, preferences.get());
            app.onboarding.OnboardingFragmentInjector.injectAnalytics(instance, tracker.get());
        }

        @Override
        public void injectMarketingMessages(MarketingMessagesFragment instance) {
            instance.trackingClient = tracker.get();
            instance.viewModelFactory = viewModelFactory;
            instance.configProvider = configProvider.get();
            // The marketing messages screen has seven fields written directly. settingsStore takes
            // the feature toggle, and deepLinksManager a new, uncached DeepLinkHandler.
            instance.settingsStore = featureToggle.get();
            instance.preferencesManager = preferences.get();
            instance.iterableApi = iterableApi.get();
            instance.deepLinksManager = deepLinkHandler.get();
        }

        @Override
        public void injectRedeemPromoCode(RedeemPromoCodeFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectTierList(TierListFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectCredit(CreditFragment instance) {
            injectBase(instance);
            instance.preferencesManager = preferences.get();
        }

        @Override
        public void injectFavourites(FavouritesFragment instance) {
            app.favourites.FavouritesMembersInjector.injectFeatureToggle(instance, featureToggle.get());
            app.favourites.FavouritesMembersInjector.injectPreferences(instance, preferences.get());
            app.favourites.FavouritesMembersInjector.injectAnalytics(instance, tracker.get());
        }

        @Override
        public void injectChatConversations(ChatConversationsFragment instance) {
            app.chat.ChatConversationsFragmentInjector.injectConfigProvider(instance, configProvider.get());
            app.chat.ChatConversationsFragmentInjector.injectRouter(instance, featureToggle.get());
            app.chat.ChatConversationsFragmentInjector.injectPreferencesManager(instance, preferences.get());
            app.chat.ChatConversationsFragmentInjector.injectAnalytics(instance, tracker.get());
        }

        @Override
        public void injectBookingCheckout(app.booking4.CheckoutFragment instance) {
            app.booking4.CheckoutFragmentInjector.injectConfigProvider(instance, configProvider.get());
            // injectAppointmentCheckout below fills the same four fields of the same fragment type
            // in the same order. Each call still gets its own new DeepLinkHandler.
            app.booking4.CheckoutFragmentInjector.injectUrlHandler(instance, deepLinkHandler.get());
            app.booking4.CheckoutFragmentInjector.injectPreferencesManager(instance, preferences.get());
            app.booking4.CheckoutFragmentInjector.injectTracker(instance, tracker.get());
        }

        @Override
        public void injectDiscoverCategories(DiscoverCategoriesFragment instance) {
            app.di.providers.ActivityMembersInjector.injectAnalytics(instance, tracker.get());
            app.di.providers.ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory);
        }

        @Override
        public void injectSelectedTherapist(SelectedTherapistFragment instance) {
        }

        @Override
        public void injectTherapists(TherapistsFragment instance) {
            app.therapists2.TherapistsFragmentInjector.injectAnalytics(instance, tracker.get());
        }

        @Override
        public void injectTherapistRating(TherapistRatingFragment instance) {
            ratings.RatingFragmentInjector.injectOrderManager(instance, tracker.get());
        }

        @Override
        public void injectRewards(RewardsFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectAppointment(AppointmentFragment instance) {
            app.appointment.AppointmentFragmentInjector.injectViewModelFactory(instance, viewModelFactory);
            app.appointment.AppointmentFragmentInjector.injectTracker(instance, tracker.get());
            app.appointment.AppointmentFragmentInjector.injectPreferences(instance, preferences.get());
            app.appointment.AppointmentFragmentInjector.injectConfigProvider(instance, configProvider.get());
            app.appointment.AppointmentFragmentInjector.injectHelper(instance, featureToggle.get());
        }

        @Override
        public void injectCheckoutPreview(CheckoutPreviewFragment instance) {
            // Checkout preview gets the cached feature toggle and the shared view-model factory,
            // and no tracker.
            instance.featureToggle = featureToggle.get();
            instance.viewModelFactory = viewModelFactory;
        }

        @Override
        public void injectTherapistCard(TherapistCardFragment instance) {
            injectBase(instance);
            app.basket2.TherapistCardInjector.injectFeatureToggle(instance, featureToggle.get());
        }

        @Override
        public void injectBasketBottomSheet(BasketBottomSheetFragment instance) {
            app.basket.FragmentMembersInjector.injectAnalytics(instance, tracker.get());
            app.basket.FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory);
        }

        @Override
        public void injectAppointmentOverview(AppointmentDetailsFragment instance) {
            instance.trackingClient = tracker.get();
            instance.featureToggle = featureToggle.get();
            instance.configProvider = configProvider.get();
        }

        @Override
        public void injectHomeTabs(HomeTabsFragment instance) {
        }

        @Override
        public void injectDiscover(DiscoverFragment instance) {
            injectBase(instance);
            discover.DiscoverFragmentInjector.injectConfigProvider(instance, configProvider.get());
            discover.DiscoverFragmentInjector.injectDeepLinksManager(instance, deepLinkHandler.get());
            discover.DiscoverFragmentInjector.injectFeatureToggle(instance, featureToggle.get());
            discover.DiscoverFragmentInjector.injectPreferences(instance, preferences.get());
            // Among this screen's members, the feature toggle is the shared cached one, while the
            // deep-link handler is new for each injection.
            instance.analyticsManager = tracker.get();
        }

        @Override
        public void injectBasketSummary(BasketSummarySheet instance) {
            // The basket summary sheet takes only the view-model factory.
            app.basket3.FragmentViewModelInjector.injectViewModelFactory(instance, viewModelFactory);
        }

        @Override
        public void injectTherapistsList(TherapistsListFragment instance) {
            instance.viewModelFactory = viewModelFactory;
            instance.preferencesManager = preferences.get();
            instance.trackingClient = tracker.get();
        }

        @Override
        public void injectMembershipPayment(MembershipPaymentFragment instance) {
            injectBase(instance);
            // PaymentViewInjector.inject receives the preferences manager; the app plugin then
            // goes in through ServiceInjector, as for subscription management.
            app.membership.payment.PaymentViewInjector.inject(instance, preferences.get());
            app.ui.ServiceInjector.injectNetworkClient(instance, appPlugin.get());
        }

        @Override
        public void injectRewardHistory(RewardHistoryFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectTherapistsFilter(TherapistsFilterFragment instance) {
            // The therapists filter gets only the view-model factory, through
            // BaseInjectableViewModel.
            booking2.BaseInjectableViewModel.injectViewModelFactory(instance, viewModelFactory);
        }

        @Override
        public void injectSignUp(SignUpFragment instance) {
            injectBase(instance);
            app.di.login.ConfigMembersInjector.injectConfigProvider(instance, configProvider.get());
            // Sign-up gets the same two cached login managers as LoginFragment, after its config
            // provider.
            app.login.FacebookLoginInjector.injectCallbackManager(instance, callbackManager.get());
            app.login.FacebookLoginInjector.injectLoginManager(instance, loginManager.get());
        }

        @Override
        public void injectAppointmentStatus(AppointmentStatusFragment instance) {
            injectBase(instance);
            app.appointment.status.ReadyMembersInjector.injectConfigProvider(instance, configProvider.get());
            app.appointment.status.ReadyMembersInjector.injectPreferencesManager(instance, preferences.get());
        }

        @Override
        public void injectBookingTimeDetails(BookingTimeDetailsFragment instance) {
            // Four direct field writes; these fields must stay accessible from this package.
            instance.viewModelFactory = viewModelFactory;
            instance.trackingClient = tracker.get();
            instance.featureToggle = featureToggle.get();
            instance.preferencesManager = preferences.get();
        }

        @Override
        public void injectFaqTags(FaqTagsFragment instance) {
            faq2.FaqFragmentInjector.injectConfigProvider(instance, configProvider.get());
        }

        @Override
        public void injectTherapistDetail(TherapistDetailFragment instance) {
            app.therapist.TherapistDetailInjector.injectConfigProvider(instance, configProvider.get());
            app.therapist.TherapistDetailInjector.injectPreferencesManager(instance, preferences.get());
            app.therapist.TherapistDetailInjector.injectAnalytics(instance, tracker.get());
        }

        @Override
        public void injectAppointments(AppointmentsFragment instance) {
            // The appointments screen takes only the tracking client, through its FieldInjector.
            app.ui.appointments.FieldInjector.injectTrackingClient(instance, tracker.get());
        }

        @Override
        public void injectFaq(FaqFragment instance) {
            faq.FaqFragmentInjector.injectConfigProvider(instance, configProvider.get());
        }

        @Override
        public void injectPastAppointments(PastAppointmentsFragment instance) {
            app.pastbookings.PastAppointmentsFragmentInjector.injectAnalyticsTracker(instance, tracker.get());
        }

        @Override
        public void injectTerms(TermsFragment instance) {
            // The terms and policy screens share the TermsFragment type, and both methods inject
            // only its analytics field, in the same way.
            app.injection.AnalyticsMembersInjector.injectAnalytics(instance, tracker.get());
        }

        @Override
        public void injectPolicy(TermsFragment instance) {
            app.injection.AnalyticsMembersInjector.injectAnalytics(instance, tracker.get());
        }

        @Override
        public void injectBookingTime(BookingTimeFragment instance) {
            // Booking time gets only the base members; its BookingTimeViewModel gets WorkManager
            // when the factory map builds it.
            injectBase(instance);
        }

        @Override
        public void injectSettings(SettingsFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectAppointmentCheckout(app.booking4.CheckoutFragment instance) {
            app.booking4.CheckoutFragmentInjector.injectConfigProvider(instance, configProvider.get());
            app.booking4.CheckoutFragmentInjector.injectUrlHandler(instance, deepLinkHandler.get());
            app.booking4.CheckoutFragmentInjector.injectPreferencesManager(instance, preferences.get());
            app.booking4.CheckoutFragmentInjector.injectTracker(instance, tracker.get());
        }

        @Override
        public void injectTreatmentList(TreatmentListFragment instance) {
            injectBase(instance);
        }

        @Override
        public void injectGiftVoucherDetails(giftvoucher2.GiftVoucherFragment instance) {
            // The gift voucher details screen in giftvoucher2 receives only the config provider.
            giftvoucher2.ConfigProviderInjector.injectConfigProvider(instance, configProvider.get());
        }
    }
}
