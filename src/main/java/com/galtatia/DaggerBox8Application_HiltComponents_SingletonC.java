/*
 * Builds the app's dependency graph as a tree of components. A singleton component sits at the
 * root, with activity-retained, activity, fragment, view, service and view-model components below
 * it, each made by a small builder that passes down references to its parents. The root owns 26
 * repository and service providers; each creates its object on first request and caches it.
 * View-model components read those providers to build one of 20 view models on every request. Both
 * levels use a SwitchingProvider whose integer id picks the object to build, so a provider field
 * and its id must stay matched. The only required input is an ApplicationContextModule, which must
 * be given to the root Builder before build(); every other component is reached through a builder
 * method on its parent.
 */
package com.galtatia;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.galtatia.activities.ActivityAccountDetails;
import com.galtatia.activities.ActivityCoupon;
import com.galtatia.activities.AddressActivity;
import com.galtatia.activities.CartActivity;
import com.galtatia.activities.CustomerChooseAddressListActivity;
import com.galtatia.activities.FaqQuestionActivity;
import com.galtatia.activities.LoginActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.PickLocationActivity;
import com.galtatia.activities.PlacesResultActivity;
import com.galtatia.activities.PreOrderActivity;
import com.galtatia.activities.ProductCustomizeActivity;
import com.galtatia.bottomStripDetails.BottomStripModule;
import com.galtatia.bottomStripDetails.BottomStripModule_ProvideBottomStripRepositoryFactory;
import com.galtatia.bottomStripDetails.BottomStripRepository;
import com.galtatia.cart.CartFragment;
import com.galtatia.cart.CartHiltModule;
import com.galtatia.cart.CartHiltModule_ProvideCartDataBaseFactory;
import com.galtatia.cart.CartHiltModule_ProvideCartLocalDataSourceFactory;
import com.galtatia.cart.CartHiltModule_ProvideCartRemoteDataSourceFactory;
import com.galtatia.cart.CartRepository;
import com.galtatia.cart.CartRepositoryModule;
import com.galtatia.cart.CartRepositoryModule_ProvideCartRepositoryFactory;
import com.galtatia.cart.CartViewModel;
import com.galtatia.cart.CartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.cart.database.CartDatabase;
import com.galtatia.cart.datasource.CartLocalSource;
import com.galtatia.cart.datasource.CartRemoteSource;
import com.galtatia.catalog.CatalogModule;
import com.galtatia.catalog.CatalogModule_ProvidesCatalogRepositoryFactory;
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity;
import com.galtatia.categoryAndMenu.MenuSearchRepositoryModule;
import com.galtatia.categoryAndMenu.MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory;
import com.galtatia.categoryAndMenu.search.MenuSearchFragment;
import com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel;
import com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.categoryAndMenu.search.MenuSearchRepository;
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel;
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.chatbot.ChatBubbleFragment;
import com.galtatia.credits.CreditsModule;
import com.galtatia.credits.CreditsModule_ProvideCreditsRepositoryFactory;
import com.galtatia.credits.CreditsRepository;
import com.galtatia.customization.CustomizationActivity;
import com.galtatia.deleteaccount.DeleteAccountActivity;
import com.galtatia.deleteaccount.repository.DeleteAccountModule;
import com.galtatia.deleteaccount.repository.DeleteAccountModule_ProvideDeleteAccountApiFactory;
import com.galtatia.deleteaccount.repository.DeleteAccountRepository;
import com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel;
import com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.eatclubMembership.EatClubMembershipFragment;
import com.galtatia.fragments.Authentication.SignInFragment;
import com.galtatia.fragments.BottomNavAccountFragment;
import com.galtatia.fragments.ContactUsFragment;
import com.galtatia.fragments.EatclubBottomSheetFragment;
import com.galtatia.launcher.SplashActivity;
import com.galtatia.launcher.SplashViewModel;
import com.galtatia.launcher.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.launcher.data.SplashModule;
import com.galtatia.launcher.data.SplashModule_ProvideDubTrackingApiFactory;
import com.galtatia.launcher.data.SplashRepository;
import com.galtatia.launcher.data.SplashService;
import com.galtatia.location.AddressViewModel;
import com.galtatia.location.AddressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.location.data.AddressModule;
import com.galtatia.location.data.AddressModule_ProvideAddressRepositoryFactory;
import com.galtatia.location.data.AddressRepository;
import com.galtatia.location.data.CatalogModule_ProvideCatalogRepositoryFactory;
import com.galtatia.location.data.CatalogRepository;
import com.galtatia.location.data.LocationModule;
import com.galtatia.location.data.LocationModule_ProvideLocationRepositoryFactory;
import com.galtatia.location.data.LocationRepository;
import com.galtatia.modules.CustomerModule;
import com.galtatia.modules.CustomerModule_ProvideCustomerRepositoryFactory;
import com.galtatia.modules.FaqModule;
import com.galtatia.modules.FaqModule_ProvideFaqRepositoryFactory;
import com.galtatia.modules.PlacesApiModule;
import com.galtatia.modules.PlacesApiModule_ProvidePlacesApiRepositoryFactory;
import com.galtatia.network.NetworkModule;
import com.galtatia.network.NetworkModule_ProvideNetworkMonitorFactory;
import com.galtatia.network.NetworkMonitor;
import com.galtatia.offerDetails.OfferDetailsModule;
import com.galtatia.offerDetails.OfferDetailsModule_ProvidePassInfoRepositoryFactory;
import com.galtatia.offerDetails.OfferDetailsRepository;
import com.galtatia.offerDetails.OfferDetailsViewModel;
import com.galtatia.offerDetails.OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.orderconfirmation.OrderConfirmationActivity;
import com.galtatia.orderconfirmation.OrderConfirmationModule;
import com.galtatia.orderconfirmation.OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory;
import com.galtatia.orderconfirmation.OrderConfirmationRepository;
import com.galtatia.orderconfirmation.OrderConfirmationViewModel;
import com.galtatia.orderconfirmation.OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.ordertracking.ActivityOrderDetails;
import com.galtatia.ordertracking.ActivityOrderFeedback;
import com.galtatia.ordertracking.OrderDetailsViewModel;
import com.galtatia.ordertracking.OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.ordertracking.OrderTrackingModule;
import com.galtatia.ordertracking.OrderTrackingModule_ProvideOrderTrackingRepositoryFactory;
import com.galtatia.ordertracking.OrderTrackingRepository;
import com.galtatia.ordertracking.OrderTrackingViewModel;
import com.galtatia.ordertracking.OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.ordertracking.TrackOrderActivity;
import com.galtatia.payment.PaymentActivity;
import com.galtatia.payment.PaymentModule;
import com.galtatia.payment.PaymentModule_ProvidePaymentRepositoryFactory;
import com.galtatia.payment.PaymentRepository;
import com.galtatia.payment.PaymentViewModel;
import com.galtatia.payment.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.payment.accounts.LinkedPaymentsActivity;
import com.galtatia.profiledetails.repository.ProfileDetailsModule;
import com.galtatia.profiledetails.repository.ProfileDetailsModule_ProvidesProfileDetailsServiceFactory;
import com.galtatia.profiledetails.repository.ProfileDetailsRepository;
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel;
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.promotionsubscription.PromotionSubscriptionActivity;
import com.galtatia.promotionsubscription.repository.PromotionSubscriptionModule;
import com.galtatia.promotionsubscription.repository.PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory;
import com.galtatia.promotionsubscription.repository.PromotionSubscriptionRepository;
import com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel;
import com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.psla.PslaModule;
import com.galtatia.psla.PslaModule_ProvidePslaRepositoryFactory;
import com.galtatia.psla.PslaRepository;
import com.galtatia.refunds.RefundsFragment;
import com.galtatia.refunds.RefundsModule;
import com.galtatia.refunds.RefundsModule_ProvideRefundsRepositoryFactory;
import com.galtatia.refunds.RefundsRepository;
import com.galtatia.refunds.RefundsViewModel;
import com.galtatia.refunds.RefundsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.repositories.CustomerRepository;
import com.galtatia.repositories.FaqRepository;
import com.galtatia.repositories.PlacesApiRepository;
import com.galtatia.termsandconditions.TermsAndConditionsFragment;
import com.galtatia.termsandconditions.repository.TermsAndConditionsModule;
import com.galtatia.termsandconditions.repository.TermsAndConditionsModule_ProvideFaqApiFactory;
import com.galtatia.termsandconditions.repository.TermsAndConditionsRepository;
import com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel;
import com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.viewmodels.AccountsViewModel;
import com.galtatia.viewmodels.AccountsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.viewmodels.MainActivityViewModel;
import com.galtatia.viewmodels.MainActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.viewmodels.OrderFeedbackActivityViewModel;
import com.galtatia.viewmodels.OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.viewmodels.PlacesApiViewModel;
import com.galtatia.viewmodels.PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.viewmodels.abs.FaqViewModel;
import com.galtatia.viewmodels.abs.FaqViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Serves only as the container for the nested builders and components; it cannot be instantiated,
 * and the root component is reached through builder().build().
 */
@SuppressWarnings("ALL")
public final class DaggerBox8Application_HiltComponents_SingletonC {
    private DaggerBox8Application_HiltComponents_SingletonC() {
    }

    /**
     * Each call returns a new Builder, so two build() calls make two unrelated graphs with
     * separate caches, for example two customer repositories, one per graph.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the single required module. Apart from applicationContextModule, every setter only
     * checks its argument for null and keeps nothing.
     */
    public static final class Builder {
        /**
         * Stays null until applicationContextModule is called; build() refuses to go on while it
         * is null.
         */
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * Throws NullPointerException on null and otherwise has no effect on the graph. The
         * address repository is made in case 3 of SingletonCImpl's SwitchingProvider through a
         * static factory call, so no module instance is needed.
         */
        @Deprecated()
        public Builder addressModule(AddressModule addressModule) {
            Preconditions.checkNotNull(addressModule);
            return this;
        }

        /**
         * The only setter whose argument is kept. Later the module is the source of the Context
         * given to most repository factories and of the Application given to several view models.
         */
        public Builder applicationContextModule(
                ApplicationContextModule applicationContextModule) {
            // A null argument fails here at once, so build() never sees a module that was passed
            // as null; calling the setter twice keeps the second module.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        @Deprecated()
        public Builder bottomStripModule(BottomStripModule bottomStripModule) {
            // Null check only; the bottom-strip repository comes from case 0 of SingletonCImpl's
            // provider, which takes no arguments at all.
            Preconditions.checkNotNull(bottomStripModule);
            return this;
        }

        @Deprecated()
        public Builder cartHiltModule(CartHiltModule cartHiltModule) {
            // Null check only; this module's three bindings are cases 7, 8 and 9 of
            // SingletonCImpl's provider: the cart remote source, the local source and the
            // database.
            Preconditions.checkNotNull(cartHiltModule);
            return this;
        }

        @Deprecated()
        public Builder cartRepositoryModule(CartRepositoryModule cartRepositoryModule) {
            // Null check only; the cart repository binding is case 6, which pulls in the remote
            // and local cart sources from cases 7 and 8.
            Preconditions.checkNotNull(cartRepositoryModule);
            return this;
        }

        @Deprecated()
        public Builder catalogModule(CatalogModule catalogModule) {
            // Null check only for the catalog-package module, whose binding is case 14 and backs
            // providesCatalogRepositoryProvider.
            Preconditions.checkNotNull(catalogModule);
            return this;
        }

        /**
         * Overload of catalogModule for com.galtatia.location.data.CatalogModule. The two are told
         * apart only by parameter type, so a bare null argument is ambiguous and will not compile.
         */
        @Deprecated()
        public Builder catalogModule(com.galtatia.location.data.CatalogModule catalogModule) {
            // The location-data catalog binding is case 5 and backs
            // provideCatalogRepositoryProvider; this argument is not stored either.
            Preconditions.checkNotNull(catalogModule);
            return this;
        }

        @Deprecated()
        public Builder creditsModule(CreditsModule creditsModule) {
            // Null check only; the credits repository is case 13 and is built from the application
            // Context.
            Preconditions.checkNotNull(creditsModule);
            return this;
        }

        @Deprecated()
        public Builder customerModule(CustomerModule customerModule) {
            // Null check only; the customer repository is case 1, the one root binding that
            // depends on another cached binding, the network monitor from case 2.
            Preconditions.checkNotNull(customerModule);
            return this;
        }

        @Deprecated()
        public Builder deleteAccountModule(DeleteAccountModule deleteAccountModule) {
            // Null check only; the delete-account repository is case 10 and is built without
            // arguments.
            Preconditions.checkNotNull(deleteAccountModule);
            return this;
        }

        @Deprecated()
        public Builder faqModule(FaqModule faqModule) {
            // Null check only; the FAQ repository is case 11 and takes the application Context.
            Preconditions.checkNotNull(faqModule);
            return this;
        }

        @Deprecated()
        public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
                HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
            // Null check only; the related flag set, returned by getDisableFragmentGetContextFix
            // in SingletonCImpl, is empty and is not read from this module instance.
            Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
            return this;
        }

        @Deprecated()
        public Builder locationModule(LocationModule locationModule) {
            // Null check only; the location repository is case 4 and takes the application
            // Context.
            Preconditions.checkNotNull(locationModule);
            return this;
        }

        @Deprecated()
        public Builder menuSearchRepositoryModule(
                MenuSearchRepositoryModule menuSearchRepositoryModule) {
            // Null check only; the menu search repository is case 15 and takes the application
            // Context.
            Preconditions.checkNotNull(menuSearchRepositoryModule);
            return this;
        }

        @Deprecated()
        public Builder networkModule(NetworkModule networkModule) {
            // Null check only; the network monitor is case 2, created on the first
            // customer-repository request if nothing asked for it earlier.
            Preconditions.checkNotNull(networkModule);
            return this;
        }

        @Deprecated()
        public Builder offerDetailsModule(OfferDetailsModule offerDetailsModule) {
            // Null check only; case 16 builds the offer details repository through a factory
            // method named for pass info.
            Preconditions.checkNotNull(offerDetailsModule);
            return this;
        }

        @Deprecated()
        public Builder orderConfirmationModule(
                OrderConfirmationModule orderConfirmationModule) {
            // Null check only; case 17 builds the order confirmation repository with no arguments.
            Preconditions.checkNotNull(orderConfirmationModule);
            return this;
        }

        @Deprecated()
        public Builder orderTrackingModule(OrderTrackingModule orderTrackingModule) {
            // Null check only; case 18 builds the order tracking repository, which the order
            // details and order tracking view models share.
            Preconditions.checkNotNull(orderTrackingModule);
            return this;
        }

        @Deprecated()
        public Builder paymentModule(PaymentModule paymentModule) {
            // Null check only; case 19 builds the payment repository from the application Context.
            Preconditions.checkNotNull(paymentModule);
            return this;
        }

        @Deprecated()
        public Builder placesApiModule(PlacesApiModule placesApiModule) {
            // Null check only; case 20 builds the places API repository from the application
            // Context.
            Preconditions.checkNotNull(placesApiModule);
            return this;
        }

        @Deprecated()
        public Builder profileDetailsModule(ProfileDetailsModule profileDetailsModule) {
            // Null check only; case 21 builds the profile details repository with no arguments.
            Preconditions.checkNotNull(profileDetailsModule);
            return this;
        }

        @Deprecated()
        public Builder promotionSubscriptionModule(
                PromotionSubscriptionModule promotionSubscriptionModule) {
            // Null check only; case 22 builds the promotion subscription repository with no
            // arguments.
            Preconditions.checkNotNull(promotionSubscriptionModule);
            return this;
        }

        @Deprecated()
        public Builder pslaModule(PslaModule pslaModule) {
            // Null check only; case 12 builds the psla repository with no arguments.
            Preconditions.checkNotNull(pslaModule);
            return this;
        }

        @Deprecated()
        public Builder refundsModule(RefundsModule refundsModule) {
            // Null check only; case 23 builds the refunds repository from the application Context.
            Preconditions.checkNotNull(refundsModule);
            return this;
        }

        @Deprecated()
        public Builder splashModule(SplashModule splashModule) {
            // Null check only; case 24 builds the SplashService that every SplashRepository wraps.
            Preconditions.checkNotNull(splashModule);
            return this;
        }

        @Deprecated()
        public Builder termsAndConditionsModule(
                TermsAndConditionsModule termsAndConditionsModule) {
            // Null check only; case 25 builds the terms and conditions repository, which is held
            // in the field named provideFaqApiProvider.
            Preconditions.checkNotNull(termsAndConditionsModule);
            return this;
        }

        /**
         * Creates the root component. No repository is built here: the constructor only wires 26
         * caching providers, and each object is created on its first get.
         */
        public Box8Application_HiltComponents.SingletonC build() {
            // Throws IllegalStateException naming ApplicationContextModule when its setter was
            // never called.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl(applicationContextModule);
        }
    }

    /**
     * Made only by FragmentCImpl.viewWithFragmentComponentBuilder, so it receives the full parent
     * chain: the singleton, retained, activity and fragment components.
     */
    private static final class ViewWithFragmentCBuilder implements Box8Application_HiltComponents.ViewWithFragmentC.Builder {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl;

        /**
         * Null until view(...) is called; build() checks it before creating the component.
         */
        private View view;

        private ViewWithFragmentCBuilder(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            // Null is rejected at once; a second call replaces the earlier view.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Box8Application_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            // Every build() makes a separate component instance, even when the same view is passed
            // again.
            return new DaggerBox8Application_HiltComponents_SingletonC.ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    /**
     * Made by ActivityCImpl.viewComponentBuilder. Unlike the fragment variant it has no fragment
     * parent, so only the activity, retained and root components are passed on.
     */
    private static final class ViewCBuilder implements Box8Application_HiltComponents.ViewC.Builder {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

        private View view;

        private ViewCBuilder(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
            // Same null rule as the fragment-bound view setter: rejected at once, and the last
            // non-null value wins.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Box8Application_HiltComponents.ViewC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new DaggerBox8Application_HiltComponents_SingletonC.ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
    }

    /**
     * Made by ActivityRetainedCImpl.activityComponentBuilder, so all activity components built
     * from one retained component share it, and through it the single root.
     */
    private static final class ActivityCBuilder implements Box8Application_HiltComponents.ActivityC.Builder {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Required input; build() fails while it is still null.
         */
        private Activity activity;

        private ActivityCBuilder(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public Box8Application_HiltComponents.ActivityC build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Hands the activity to the component constructor together with both parents.
            return new DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Takes no input, so build() can be called straight away; each call yields a new retained
     * component with its own lifecycle provider.
     */
    private static final class ActivityRetainedCBuilder implements Box8Application_HiltComponents.ActivityRetainedC.Builder {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private ActivityRetainedCBuilder(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public Box8Application_HiltComponents.ActivityRetainedC build() {
            return new DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl(singletonCImpl);
        }
    }

    /**
     * Parented directly by the root. Service components have no retained or activity parent, so
     * they can reach only root-level bindings.
     */
    private static final class ServiceCBuilder implements Box8Application_HiltComponents.ServiceC.Builder {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private Service service;

        private ServiceCBuilder(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public Box8Application_HiltComponents.ServiceC build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            // The new ServiceCImpl keeps only the root reference.
            return new DaggerBox8Application_HiltComponents_SingletonC.ServiceCImpl(singletonCImpl, service);
        }
    }

    /**
     * Needs two inputs before build(): a SavedStateHandle and a ViewModelLifecycle. Its parents
     * are the root and the retained component, never an activity component.
     */
    private static final class ViewModelCBuilder implements Box8Application_HiltComponents.ViewModelC.Builder {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public Box8Application_HiltComponents.ViewModelC build() {
            // Checked first, so when both inputs are missing the error names SavedStateHandle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // Each build() yields a fresh ViewModelCImpl with its own set of 20 providers.
            return new DaggerBox8Application_HiltComponents_SingletonC.ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Made by ActivityCImpl.fragmentComponentBuilder, so a fragment component is tied to the
     * activity component that made its builder.
     */
    private static final class FragmentCBuilder implements Box8Application_HiltComponents.FragmentC.Builder {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public Box8Application_HiltComponents.FragmentC build() {
            // A missing fragment fails here with IllegalStateException rather than later inside
            // the component.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new DaggerBox8Application_HiltComponents_SingletonC.FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Holds parent references only and declares no bindings or inject methods of its own.
     */
    private static final class ViewWithFragmentCImpl extends Box8Application_HiltComponents.ViewWithFragmentC {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        /**
         * Set at field initialization, before the constructor body runs, so the reference is ready
         * for any code that passes the component along.
         */
        private final DaggerBox8Application_HiltComponents_SingletonC.ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl;

        private ViewWithFragmentCImpl(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl, View view) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;


        }
    }

    /**
     * Like the fragment-bound view component but with the activity as its nearest parent; it also
     * declares no bindings.
     */
    private static final class ViewCImpl extends Box8Application_HiltComponents.ViewC {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

        /**
         * Self-reference in the same pattern as the other components, set before the constructor
         * body.
         */
        private final DaggerBox8Application_HiltComponents_SingletonC.ViewCImpl viewCImpl = this;

        private ViewCImpl(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl, View view) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }
    }

    /**
     * Receives activity inject calls and supplies the factory that turns view-model requests into
     * ViewModelCImpl graphs. The fragment and view builders it makes take this instance as their
     * activity parent.
     */
    private static final class ActivityCImpl extends Box8Application_HiltComponents.ActivityC {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Passed as the activity parent by fragmentComponentBuilder and viewComponentBuilder.
         */
        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl = this;

        private ActivityCImpl(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
                Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;


        }

        /**
         * The body is empty, so this call sets nothing on the activity; every inject method in
         * this class has an empty body in the same way.
         */
        @Override
        public void injectActivityAccountDetails(ActivityAccountDetails details) {
        }

        @Override
        public void injectActivityCoupon(ActivityCoupon coupon) {
        }

        @Override
        public void injectActivityOrderDetails(ActivityOrderDetails details) {
        }

        @Override
        public void injectActivityOrderFeedback(ActivityOrderFeedback feedback) {
        }

        /**
         * Takes the AddressActivity from the activities package; the overload that follows takes
         * the one from the location package.
         */
        @Override
        public void injectAddressActivity(AddressActivity activity) {
        }

        /**
         * The second AddressActivity overload, for the class in com.galtatia.location. The two
         * classes share a simple name and differ only by parameter type.
         */
        @Override
        public void injectAddressActivity(com.galtatia.location.AddressActivity activity) {
        }

        @Override
        public void injectCartActivity(CartActivity activity) {
        }

        @Override
        public void injectCategoryNavigatorActivity(CategoryNavigatorActivity activity) {
        }

        @Override
        public void injectCustomerChooseAddressListActivity(
                CustomerChooseAddressListActivity activity) {
        }

        @Override
        public void injectCustomizationActivity(CustomizationActivity activity) {
        }

        @Override
        public void injectDeleteAccountActivity(DeleteAccountActivity activity) {
        }

        @Override
        public void injectFaqQuestionActivity(FaqQuestionActivity activity) {
        }

        @Override
        public void injectLinkedPaymentsActivity(LinkedPaymentsActivity activity) {
        }

        @Override
        public void injectLoginActivity(LoginActivity activity) {
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
        }

        @Override
        public void injectOrderConfirmationActivity(OrderConfirmationActivity activity) {
        }

        @Override
        public void injectPaymentActivity(PaymentActivity activity) {
        }

        @Override
        public void injectPickLocationActivity(PickLocationActivity activity) {
        }

        @Override
        public void injectPlacesResultActivity(PlacesResultActivity activity) {
        }

        @Override
        public void injectPreOrderActivity(PreOrderActivity activity) {
        }

        @Override
        public void injectProductCustomizeActivity(ProductCustomizeActivity activity) {
        }

        @Override
        public void injectPromotionSubscriptionActivity(PromotionSubscriptionActivity activity) {
        }

        @Override
        public void injectSplashActivity(SplashActivity activity) {
        }

        @Override
        public void injectTrackOrderActivity(TrackOrderActivity activity) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call returns a new factory object and a new ViewModelCBuilder. The builder gets
            // the root and retained components but not this activity component, so view-model
            // graphs hold no reference to the activity.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new DaggerBox8Application_HiltComponents_SingletonC.ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }

        @Override
        public Set<String> getViewModelKeys() {
            // Each element is the key string from one view model's key module. The 20 elements
            // cover the same view models as the 20 entries in ViewModelCImpl.getHiltViewModelMap,
            // so the two lists have to be kept in step. A new set is built on each call.
            return ImmutableSet.<String>of(AccountsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FaqViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MenuSearchFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RefundsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Same kind of builder as the one in getHiltInternalFactoryFactory, and a new one per
            // call.
            return new DaggerBox8Application_HiltComponents_SingletonC.ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // This component becomes the fragment's activity parent, and the root and retained
            // references are passed through unchanged.
            return new DaggerBox8Application_HiltComponents_SingletonC.FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // The view builder gets this activity component as its nearest parent.
            return new DaggerBox8Application_HiltComponents_SingletonC.ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }
    }

    /**
     * Receives fragment inject calls and forwards view-model factory requests to its activity
     * component.
     */
    private static final class FragmentCImpl extends Box8Application_HiltComponents.FragmentC {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

        /**
         * Passed as the fragment parent when viewWithFragmentComponentBuilder makes a builder.
         */
        private final DaggerBox8Application_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl = this;

        private FragmentCImpl(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityCImpl activityCImpl,
                Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        /**
         * Empty body, like every other fragment inject method in this class, so the fragment's
         * fields are left as they are.
         */
        @Override
        public void injectBottomNavAccountFragment(BottomNavAccountFragment fragment) {
        }

        @Override
        public void injectCartFragment(CartFragment fragment) {
        }

        @Override
        public void injectChatBubbleFragment(ChatBubbleFragment fragment) {
        }

        @Override
        public void injectContactUsFragment(ContactUsFragment fragment) {
        }

        @Override
        public void injectEatClubMembershipFragment(EatClubMembershipFragment fragment) {
        }

        @Override
        public void injectEatclubBottomSheetFragment(EatclubBottomSheetFragment fragment) {
        }

        @Override
        public void injectHelpSupportFragment(HelpSupportFragment fragment) {
        }

        @Override
        public void injectMenuSearchFragment(MenuSearchFragment fragment) {
        }

        @Override
        public void injectRefundsFragment(RefundsFragment fragment) {
        }

        @Override
        public void injectSignInFragment(SignInFragment fragment) {
        }

        @Override
        public void injectTermsAndConditionsFragment(TermsAndConditionsFragment fragment) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the parent activity component, so a fragment uses the same view-model
            // keys and the same retained component as its activity. A new factory object results
            // on each call.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Passes this fragment component along with its three parents.
            return new DaggerBox8Application_HiltComponents_SingletonC.ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }
    }

    /**
     * Holds one provider per view model. One instance is made per ViewModelCBuilder.build(), and
     * getHiltViewModelMap maps class names to its providers.
     */
    private static final class ViewModelCImpl extends Box8Application_HiltComponents.ViewModelC {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ViewModelCImpl viewModelCImpl = this;

        /**
         * The 20 provider fields are assigned once, in initialize, which the constructor calls,
         * and are not reassigned.
         */
        private Provider<AccountsViewModel> accountsViewModelProvider;

        private Provider<AddressViewModel> addressViewModelProvider;

        private Provider<CartViewModel> cartViewModelProvider;

        private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

        private Provider<FaqViewModel> faqViewModelProvider;

        private Provider<MainActivityViewModel> mainActivityViewModelProvider;

        private Provider<MenuSearchFragmentViewModel> menuSearchFragmentViewModelProvider;

        private Provider<OfferDetailsViewModel> offerDetailsViewModelProvider;

        private Provider<OrderConfirmationViewModel> orderConfirmationViewModelProvider;

        private Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;

        private Provider<OrderFeedbackActivityViewModel> orderFeedbackActivityViewModelProvider;

        private Provider<OrderTrackingViewModel> orderTrackingViewModelProvider;

        private Provider<PaymentViewModel> paymentViewModelProvider;

        private Provider<PlacesApiViewModel> placesApiViewModelProvider;

        private Provider<ProfileDetailsViewModel> profileDetailsViewModelProvider;

        private Provider<PromotionSubscriptionViewModel> promotionSubscriptionViewModelProvider;

        private Provider<RefundsViewModel> refundsViewModelProvider;

        private Provider<SplashViewModel> splashViewModelProvider;

        private Provider<TermsAndConditionsViewModel> termsAndConditionsViewModelProvider;

        private Provider<WishToRepeatViewModel> wishToRepeatViewModelProvider;

        private ViewModelCImpl(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
                SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;

            // Runs inside the constructor, so no provider field is null once the component exists,
            // and getHiltViewModelMap can read all 20.
            initialize(savedStateHandleParam, viewModelLifecycleParam);

        }

        /**
         * Builds a new SplashRepository on each call; only the SplashService inside it, from
         * provideDubTrackingApiProvider, is cached at root level.
         */
        private SplashRepository splashRepository() {
            return new SplashRepository(singletonCImpl.provideDubTrackingApiProvider.get());
        }

        private void initialize(SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            // Ids 0 to 19 select the switch case in SwitchingProvider.get. These providers are not
            // wrapped in DoubleCheck, so each get builds a new view model. For example, two gets
            // on accountsViewModelProvider give two AccountsViewModel objects that share the same
            // cached customer and bottom-strip repositories.
            this.accountsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.addressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.cartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.deleteAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.faqViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.menuSearchFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.offerDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.orderConfirmationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.orderDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            this.orderFeedbackActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
            this.orderTrackingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
            this.paymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
            this.placesApiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
            this.profileDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
            this.promotionSubscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
            this.refundsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
            this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
            this.termsAndConditionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
            this.wishToRepeatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);


        }

        @Override
        public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // Keys are fully qualified class names. The raw Provider casts are needed because a
            // Provider<AccountsViewModel> is not a Provider<ViewModel> under Java generics. The
            // map is rebuilt on each call with an expected size of 20, which matches the 20 puts;
            // a repeated key would make build() throw IllegalArgumentException.
            return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(20).put("com.galtatia.viewmodels.AccountsViewModel", ((Provider) accountsViewModelProvider)).put("com.galtatia.location.AddressViewModel", ((Provider) addressViewModelProvider)).put("com.galtatia.cart.CartViewModel", ((Provider) cartViewModelProvider)).put("com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel", ((Provider) deleteAccountViewModelProvider)).put("com.galtatia.viewmodels.abs.FaqViewModel", ((Provider) faqViewModelProvider)).put("com.galtatia.viewmodels.MainActivityViewModel", ((Provider) mainActivityViewModelProvider)).put("com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel", ((Provider) menuSearchFragmentViewModelProvider)).put("com.galtatia.offerDetails.OfferDetailsViewModel", ((Provider) offerDetailsViewModelProvider)).put("com.galtatia.orderconfirmation.OrderConfirmationViewModel", ((Provider) orderConfirmationViewModelProvider)).put("com.galtatia.ordertracking.OrderDetailsViewModel", ((Provider) orderDetailsViewModelProvider)).put("com.galtatia.viewmodels.OrderFeedbackActivityViewModel", ((Provider) orderFeedbackActivityViewModelProvider)).put("com.galtatia.ordertracking.OrderTrackingViewModel", ((Provider) orderTrackingViewModelProvider)).put("com.galtatia.payment.PaymentViewModel", ((Provider) paymentViewModelProvider)).put("com.galtatia.viewmodels.PlacesApiViewModel", ((Provider) placesApiViewModelProvider)).put("com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel", ((Provider) profileDetailsViewModelProvider)).put("com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel", ((Provider) promotionSubscriptionViewModelProvider)).put("com.galtatia.refunds.RefundsViewModel", ((Provider) refundsViewModelProvider)).put("com.galtatia.launcher.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel", ((Provider) termsAndConditionsViewModelProvider)).put("com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel", ((Provider) wishToRepeatViewModelProvider)).build();
        }

        /**
         * One class stands in for all 20 view-model providers; the id fixed at construction
         * decides which object get returns.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

            private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

            private final DaggerBox8Application_HiltComponents_SingletonC.ViewModelCImpl viewModelCImpl;

            /**
             * Valid only from 0 to 19; any other value reaches the default branch.
             */
            private final int id;

            SwitchingProvider(
                    DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                    DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
                    DaggerBox8Application_HiltComponents_SingletonC.ViewModelCImpl viewModelCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case fetches its dependencies at call time, so a repository that has not
                // been built yet is created by the first view model that needs it, through the
                // root's caching provider.
                switch (id) {
                    // Application comes from the module on every call, not from a cached provider;
                    // both repositories are root-level singletons.
                    case 0:
                        // com.galtatia.viewmodels.AccountsViewModel
                        return (T) new AccountsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideBottomStripRepositoryProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get());

                    // Uses provideCatalogRepositoryProvider, the location-data catalog repository
                    // from root case 5, along with the address and location repositories.
                    case 1:
                        // com.galtatia.location.AddressViewModel
                        return (T) new AddressViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideAddressRepositoryProvider.get(), singletonCImpl.provideLocationRepositoryProvider.get(), singletonCImpl.provideCatalogRepositoryProvider.get());

                    // Argument order differs here: repository first, Application second. The first
                    // get on the cart repository finishes root cases 7, 9, 8 and 6 in that order.
                    case 2:
                        // com.galtatia.cart.CartViewModel
                        return (T) new CartViewModel(singletonCImpl.provideCartRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

                    // Takes only the delete-account repository, from root case 10.
                    case 3:
                        // com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel
                        return (T) new DeleteAccountViewModel(singletonCImpl.provideDeleteAccountApiProvider.get());

                    // Gets the FAQ repository from root case 11, not the terms and conditions one
                    // held in provideFaqApiProvider.
                    case 4:
                        // com.galtatia.viewmodels.abs.FaqViewModel
                        return (T) new FaqViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideFaqRepositoryProvider.get());

                    // Takes five root singletons and uses providesCatalogRepositoryProvider, the
                    // catalog-package repository. If it is the first to ask for the customer
                    // repository, that get also builds the network monitor.
                    case 5:
                        // com.galtatia.viewmodels.MainActivityViewModel
                        return (T) new MainActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideBottomStripRepositoryProvider.get(), singletonCImpl.providePslaRepositoryProvider.get(), singletonCImpl.provideCreditsRepositoryProvider.get(), singletonCImpl.providesCatalogRepositoryProvider.get());

                    // Takes only the menu search repository from root case 15.
                    case 6:
                        // com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel
                        return (T) new MenuSearchFragmentViewModel(singletonCImpl.provideMenuSearchRepositoryProvider.get());

                    // Its repository comes from the provider named for pass info, root case 16.
                    case 7:
                        // com.galtatia.offerDetails.OfferDetailsViewModel
                        return (T) new OfferDetailsViewModel(singletonCImpl.providePassInfoRepositoryProvider.get());

                    // Its repository comes from the provider named for async order processing,
                    // root case 17.
                    case 8:
                        // com.galtatia.orderconfirmation.OrderConfirmationViewModel
                        return (T) new OrderConfirmationViewModel(singletonCImpl.provideAsyncOrderProcessingRepositoryProvider.get());

                    // Shares the order tracking repository from root case 18 with case 11.
                    case 9:
                        // com.galtatia.ordertracking.OrderDetailsViewModel
                        return (T) new OrderDetailsViewModel(singletonCImpl.provideOrderTrackingRepositoryProvider.get());

                    // Takes Application and the bottom-strip repository, which it shares with
                    // cases 0 and 5.
                    case 10:
                        // com.galtatia.viewmodels.OrderFeedbackActivityViewModel
                        return (T) new OrderFeedbackActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideBottomStripRepositoryProvider.get());

                    // Reads the same provider as case 9, so both view models see one repository
                    // instance.
                    case 11:
                        // com.galtatia.ordertracking.OrderTrackingViewModel
                        return (T) new OrderTrackingViewModel(singletonCImpl.provideOrderTrackingRepositoryProvider.get());

                    // Application plus the payment repository from root case 19.
                    case 12:
                        // com.galtatia.payment.PaymentViewModel
                        return (T) new PaymentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePaymentRepositoryProvider.get());

                    // Application plus the places API repository from root case 20.
                    case 13:
                        // com.galtatia.viewmodels.PlacesApiViewModel
                        return (T) new PlacesApiViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePlacesApiRepositoryProvider.get());

                    // Combines the profile details repository, root case 21, with the customer
                    // repository, root case 1.
                    case 14:
                        // com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
                        return (T) new ProfileDetailsViewModel(singletonCImpl.providesProfileDetailsServiceProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get());

                    // Takes only the promotion subscription repository from root case 22.
                    case 15:
                        // com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel
                        return (T) new PromotionSubscriptionViewModel(singletonCImpl.providesPromotionSubscriptionServiceProvider.get());

                    // Takes only the refunds repository from root case 23.
                    case 16:
                        // com.galtatia.refunds.RefundsViewModel
                        return (T) new RefundsViewModel(singletonCImpl.provideRefundsRepositoryProvider.get());

                    // The only case that calls back into viewModelCImpl, through
                    // splashRepository(), so each SplashViewModel gets its own SplashRepository.
                    case 17:
                        // com.galtatia.launcher.SplashViewModel
                        return (T) new SplashViewModel(viewModelCImpl.splashRepository());

                    // Reads provideFaqApiProvider, which holds the TermsAndConditionsRepository
                    // from root case 25.
                    case 18:
                        // com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel
                        return (T) new TermsAndConditionsViewModel(singletonCImpl.provideFaqApiProvider.get());

                    // Application plus the customer repository from root case 1, which it shares
                    // with cases 0, 5 and 14.
                    case 19:
                        // com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel
                        return (T) new WishToRepeatViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideCustomerRepositoryProvider.get());

                    default:
                        // Reachable only with an id outside 0 to 19. The error carries the id, so
                        // a provider added in initialize without a matching case fails on its
                        // first get.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Sits between the root and the activity components; one instance can parent many
     * ActivityCImpl objects and the view-model builders they make.
     */
    private static final class ActivityRetainedCImpl extends Box8Application_HiltComponents.ActivityRetainedC {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Set in initialize and cached, so there is one lifecycle object per retained component.
         */
        private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        private ActivityRetainedCImpl(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;

            initialize();

        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck keeps the first result, so getActivityRetainedLifecycle returns the same
            // object for this component's whole life, while another retained component gets its
            // own.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
        }

        @SuppressWarnings("unchecked")
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Every activity builder made here shares this retained component as its parent.
            return new DaggerBox8Application_HiltComponents_SingletonC.ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first call creates the lifecycle through the factory; later calls return the
            // cached object.
            return provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Only id 0 is defined; the lifecycle binding goes through the same id switch as the other
         * providers in this file.
         */
        @SuppressWarnings("unchecked")
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

            private final DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            SwitchingProvider(
                    DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                    DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    // No arguments: the lifecycle factory needs nothing from the parent
                    // components.
                    case 0:
                        // dagger.hilt.android.ActivityRetainedLifecycle
                        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default:
                        // Any id other than 0 fails here with the id in the error.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Parented only by the root; it keeps just that reference and declares no bindings.
     */
    private static final class ServiceCImpl extends Box8Application_HiltComponents.ServiceC {
        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

        private final DaggerBox8Application_HiltComponents_SingletonC.ServiceCImpl serviceCImpl = this;

        private ServiceCImpl(
                DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                Service serviceParam) {
            this.singletonCImpl = singletonCImpl;


        }
    }

    /**
     * Root of the tree. It owns the one ApplicationContextModule and the 26 caching providers, and
     * it makes the retained and service builders.
     */
    private static final class SingletonCImpl extends Box8Application_HiltComponents.SingletonC {
        /**
         * Read by both SwitchingProvider classes that take a root reference: the root one for
         * Context, the view-model one for Application.
         */
        private final ApplicationContextModule applicationContextModule;

        private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl = this;

        /**
         * Each provider field below is assigned once in initialize and wraps a SwitchingProvider
         * in DoubleCheck, so its object is built on the first get and reused after that.
         */
        private Provider<BottomStripRepository> provideBottomStripRepositoryProvider;

        private Provider<NetworkMonitor> provideNetworkMonitorProvider;

        private Provider<CustomerRepository> provideCustomerRepositoryProvider;

        private Provider<AddressRepository> provideAddressRepositoryProvider;

        private Provider<LocationRepository> provideLocationRepositoryProvider;

        private Provider<CatalogRepository> provideCatalogRepositoryProvider;

        private Provider<CartRemoteSource> provideCartRemoteDataSourceProvider;

        private Provider<CartDatabase> provideCartDataBaseProvider;

        private Provider<CartLocalSource> provideCartLocalDataSourceProvider;

        private Provider<CartRepository> provideCartRepositoryProvider;

        private Provider<DeleteAccountRepository> provideDeleteAccountApiProvider;

        private Provider<FaqRepository> provideFaqRepositoryProvider;

        private Provider<PslaRepository> providePslaRepositoryProvider;

        private Provider<CreditsRepository> provideCreditsRepositoryProvider;

        private Provider<com.galtatia.catalog.CatalogRepository> providesCatalogRepositoryProvider;

        private Provider<MenuSearchRepository> provideMenuSearchRepositoryProvider;

        private Provider<OfferDetailsRepository> providePassInfoRepositoryProvider;

        private Provider<OrderConfirmationRepository> provideAsyncOrderProcessingRepositoryProvider;

        private Provider<OrderTrackingRepository> provideOrderTrackingRepositoryProvider;

        private Provider<PaymentRepository> providePaymentRepositoryProvider;

        private Provider<PlacesApiRepository> providePlacesApiRepositoryProvider;

        private Provider<ProfileDetailsRepository> providesProfileDetailsServiceProvider;

        private Provider<PromotionSubscriptionRepository> providesPromotionSubscriptionServiceProvider;

        private Provider<RefundsRepository> provideRefundsRepositoryProvider;

        private Provider<SplashService> provideDubTrackingApiProvider;

        private Provider<TermsAndConditionsRepository> provideFaqApiProvider;

        private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            // The module field is set before initialize. The providers read it only inside get, so
            // it is in place before any of them can run.
            initialize(applicationContextModuleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationContextModule applicationContextModuleParam) {
            this.provideBottomStripRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
            // Assignment order does not follow the ids: NetworkMonitor, id 2, is set before
            // CustomerRepository, id 1. This order has no effect because no get runs during
            // initialize; each field only has to be set before its first get.
            this.provideNetworkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
            this.provideCustomerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
            this.provideAddressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
            this.provideLocationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
            this.provideCatalogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
            // The four cart providers form a chain: 6 needs 7 and 8, and 8 needs 9. All four are
            // assigned here before any of them can be asked for.
            this.provideCartRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
            this.provideCartDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
            this.provideCartLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
            this.provideCartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
            this.provideDeleteAccountApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
            this.provideFaqRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
            this.providePslaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
            this.provideCreditsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
            // providesCatalogRepositoryProvider holds com.galtatia.catalog.CatalogRepository.
            // provideCatalogRepositoryProvider holds com.galtatia.location.data.CatalogRepository.
            // Their names differ by one letter. AddressViewModel uses the location one, and
            // MainActivityViewModel uses the catalog one.
            this.providesCatalogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
            this.provideMenuSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
            this.providePassInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
            this.provideAsyncOrderProcessingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
            this.provideOrderTrackingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
            this.providePaymentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
            this.providePlacesApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
            this.providesProfileDetailsServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
            this.providesPromotionSubscriptionServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
            this.provideRefundsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
            this.provideDubTrackingApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
            // After this line all 26 provider fields are non-null.
            this.provideFaqApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 25));


        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // An empty set, so nothing in this graph contributes a value for this flag.
            return ImmutableSet.<Boolean>of();
        }

        /**
         * Empty body, so nothing is set on the application object here.
         */
        @Override
        public void injectBox8Application(Box8Application application) {
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Every retained component made through this builder shares this root.
            return new DaggerBox8Application_HiltComponents_SingletonC.ActivityRetainedCBuilder(singletonCImpl);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Service components get only the root as their parent.
            return new DaggerBox8Application_HiltComponents_SingletonC.ServiceCBuilder(singletonCImpl);
        }

        /**
         * One class serves all 26 root bindings, and the id selects the case. Caching comes from
         * the DoubleCheck wrapper around each instance, not from this class.
         */
        @SuppressWarnings("unchecked")
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

            private final int id;

            SwitchingProvider(
                    DaggerBox8Application_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Dependencies are read through the other caching provider fields, so a shared
                // object is built at most once per root. For example, case 1 gets its network
                // monitor from the provider for case 2.
                switch (id) {
                    // No arguments; the factory needs nothing from the graph.
                    case 0:
                        // com.galtatia.bottomStripDetails.BottomStripRepository
                        return (T) BottomStripModule_ProvideBottomStripRepositoryFactory.provideBottomStripRepository();

                    // Needs Context and the network monitor; the first customer-repository get
                    // builds the monitor through case 2 if it does not exist yet.
                    case 1:
                        // com.galtatia.repositories.CustomerRepository
                        return (T) CustomerModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideNetworkMonitorProvider.get());

                    // Built from Context alone; in this file only case 1 reads it.
                    case 2:
                        // com.galtatia.network.NetworkMonitor
                        return (T) NetworkModule_ProvideNetworkMonitorFactory.provideNetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // Built from Context alone and read by AddressViewModel.
                    case 3:
                        // com.galtatia.location.data.AddressRepository
                        return (T) AddressModule_ProvideAddressRepositoryFactory.provideAddressRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // Built from Context alone and read by AddressViewModel.
                    case 4:
                        // com.galtatia.location.data.LocationRepository
                        return (T) LocationModule_ProvideLocationRepositoryFactory.provideLocationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // The location-data catalog repository, held in
                    // provideCatalogRepositoryProvider and read by AddressViewModel.
                    case 5:
                        // com.galtatia.location.data.CatalogRepository
                        return (T) CatalogModule_ProvideCatalogRepositoryFactory.provideCatalogRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // Remote source first, then local source, so on a first call cases 7, 9 and 8
                    // finish before this repository is made.
                    case 6:
                        // com.galtatia.cart.CartRepository
                        return (T) CartRepositoryModule_ProvideCartRepositoryFactory.provideCartRepository(singletonCImpl.provideCartRemoteDataSourceProvider.get(), singletonCImpl.provideCartLocalDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // Built from Context alone; read only by case 6.
                    case 7:
                        // com.galtatia.cart.datasource.CartRemoteSource
                        return (T) CartHiltModule_ProvideCartRemoteDataSourceFactory.provideCartRemoteDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // Built on the cart database, so its first call also builds case 9.
                    case 8:
                        // com.galtatia.cart.datasource.CartLocalSource
                        return (T) CartHiltModule_ProvideCartLocalDataSourceFactory.provideCartLocalDataSource(singletonCImpl.provideCartDataBaseProvider.get());

                    // Built from Context alone and reached only through case 8, so at most one
                    // database exists per root component.
                    case 9:
                        // com.galtatia.cart.database.CartDatabase
                        return (T) CartHiltModule_ProvideCartDataBaseFactory.provideCartDataBase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // No arguments; the factory needs nothing from the graph.
                    case 10:
                        // com.galtatia.deleteaccount.repository.DeleteAccountRepository
                        return (T) DeleteAccountModule_ProvideDeleteAccountApiFactory.provideDeleteAccountApi();

                    case 11:
                        // com.galtatia.repositories.FaqRepository
                        return (T) FaqModule_ProvideFaqRepositoryFactory.provideFaqRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // No arguments; MainActivityViewModel is its only reader here.
                    case 12:
                        // com.galtatia.psla.PslaRepository
                        return (T) PslaModule_ProvidePslaRepositoryFactory.providePslaRepository();

                    // Built from Context alone; MainActivityViewModel is its only reader here.
                    case 13:
                        // com.galtatia.credits.CreditsRepository
                        return (T) CreditsModule_ProvideCreditsRepositoryFactory.provideCreditsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // The catalog-package repository, held in providesCatalogRepositoryProvider
                    // and read by MainActivityViewModel.
                    case 14:
                        // com.galtatia.catalog.CatalogRepository
                        return (T) CatalogModule_ProvidesCatalogRepositoryFactory.providesCatalogRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // Built from Context alone; MenuSearchFragmentViewModel is its only reader.
                    case 15:
                        // com.galtatia.categoryAndMenu.search.MenuSearchRepository
                        return (T) MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory.provideMenuSearchRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // A factory named for pass info builds the offer details repository from
                    // Context.
                    case 16:
                        // com.galtatia.offerDetails.OfferDetailsRepository
                        return (T) OfferDetailsModule_ProvidePassInfoRepositoryFactory.providePassInfoRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // No arguments; the factory is named for async order processing.
                    case 17:
                        // com.galtatia.orderconfirmation.OrderConfirmationRepository
                        return (T) OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory.provideAsyncOrderProcessingRepository();

                    // Built from Context and shared by the order details and order tracking view
                    // models.
                    case 18:
                        // com.galtatia.ordertracking.OrderTrackingRepository
                        return (T) OrderTrackingModule_ProvideOrderTrackingRepositoryFactory.provideOrderTrackingRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 19:
                        // com.galtatia.payment.PaymentRepository
                        return (T) PaymentModule_ProvidePaymentRepositoryFactory.providePaymentRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 20:
                        // com.galtatia.repositories.PlacesApiRepository
                        return (T) PlacesApiModule_ProvidePlacesApiRepositoryFactory.providePlacesApiRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // No arguments; ProfileDetailsViewModel is its only reader.
                    case 21:
                        // com.galtatia.profiledetails.repository.ProfileDetailsRepository
                        return (T) ProfileDetailsModule_ProvidesProfileDetailsServiceFactory.providesProfileDetailsService();

                    // No arguments; PromotionSubscriptionViewModel is its only reader.
                    case 22:
                        // com.galtatia.promotionsubscription.repository.PromotionSubscriptionRepository
                        return (T) PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory.providesPromotionSubscriptionService();

                    case 23:
                        // com.galtatia.refunds.RefundsRepository
                        return (T) RefundsModule_ProvideRefundsRepositoryFactory.provideRefundsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // No arguments. The result is cached, while each SplashRepository that wraps
                    // it is new.
                    case 24:
                        // com.galtatia.launcher.data.SplashService
                        return (T) SplashModule_ProvideDubTrackingApiFactory.provideDubTrackingApi();

                    // No arguments; held in provideFaqApiProvider and read by
                    // TermsAndConditionsViewModel.
                    case 25:
                        // com.galtatia.termsandconditions.repository.TermsAndConditionsRepository
                        return (T) TermsAndConditionsModule_ProvideFaqApiFactory.provideFaqApi();

                    default:
                        // Reachable only with an id outside 0 to 25, which initialize never
                        // assigns; the error carries the id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
