/*
 * Declares the nested Hilt components of Box8Application. The interfaces each component implements
 * set what it can inject and which child it can build. The chain runs from SingletonC to
 * ActivityRetainedC to ActivityC; ActivityC builds FragmentC and ViewC and hands out the
 * ViewModelC builder, FragmentC builds ViewWithFragmentC, and SingletonC also builds ServiceC. A
 * parent exposes a child's builder through a BuilderEntryPoint interface, and Hilt's component
 * managers fetch that builder from the parent instance, so a child can only be made once its
 * parent exists.
 */
package com.galtatia;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The Hilt component tree of Box8Application (Hilt 2.48 form): the abstract components that
 * DaggerBox8Application_HiltComponents_SingletonC implements.
 */
public final class Box8Application_HiltComponents {
    /**
     * No instances: the class only groups the component types.
     */
    private Box8Application_HiltComponents() {
    }

    /**
     * The app-wide root. Through Box8Application_GeneratedInjector it injects the application's
     * fields. It builds ActivityRetainedC and ServiceC through its two builder entry points, and
     * FragmentGetContextFixEntryPoint lets fragment code read the app-wide getContext-fix flag.
     */
    public abstract static class SingletonC implements Box8Application_GeneratedInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {
    }

    /**
     * Outlives configuration changes, so bindings scoped to it are shared by each re-created
     * instance of one activity. It builds ActivityC, and its lifecycle entry point gives access to
     * the retained lifecycle, which ends when the activity finally finishes.
     */
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        /**
         * Starts an ActivityRetainedC; Hilt's retained component manager obtains it from
         * SingletonC.
         */
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * One instance per activity. Each listed injector interface adds an inject method for that
     * activity, and an activity missing from this list has none on ActivityC. The two
     * AddressActivity entries are distinct classes in separate packages. The remaining interfaces
     * give activities their default ViewModel factory, hand out the ViewModelC builder, and build
     * FragmentC and ViewC.
     */
    public abstract static class ActivityC implements com.galtatia.activities.ActivityAccountDetails_GeneratedInjector,
            com.galtatia.activities.ActivityCoupon_GeneratedInjector,
            com.galtatia.ordertracking.ActivityOrderDetails_GeneratedInjector,
            com.galtatia.ordertracking.ActivityOrderFeedback_GeneratedInjector,
            com.galtatia.activities.AddressActivity_GeneratedInjector,
            com.galtatia.location.AddressActivity_GeneratedInjector,
            com.galtatia.activities.CartActivity_GeneratedInjector,
            com.galtatia.categoryAndMenu.CategoryNavigatorActivity_GeneratedInjector,
            com.galtatia.activities.CustomerChooseAddressListActivity_GeneratedInjector,
            com.galtatia.customization.CustomizationActivity_GeneratedInjector,
            com.galtatia.deleteaccount.DeleteAccountActivity_GeneratedInjector,
            com.galtatia.activities.FaqQuestionActivity_GeneratedInjector,
            com.galtatia.payment.accounts.LinkedPaymentsActivity_GeneratedInjector,
            com.galtatia.activities.LoginActivity_GeneratedInjector,
            com.galtatia.activities.MainActivity_GeneratedInjector,
            com.galtatia.orderconfirmation.OrderConfirmationActivity_GeneratedInjector,
            com.galtatia.payment.PaymentActivity_GeneratedInjector,
            com.galtatia.activities.PickLocationActivity_GeneratedInjector,
            com.galtatia.activities.PlacesResultActivity_GeneratedInjector,
            com.galtatia.activities.PreOrderActivity_GeneratedInjector,
            com.galtatia.activities.ProductCustomizeActivity_GeneratedInjector,
            com.galtatia.promotionsubscription.PromotionSubscriptionActivity_GeneratedInjector,
            com.galtatia.launcher.SplashActivity_GeneratedInjector,
            com.galtatia.ordertracking.TrackOrderActivity_GeneratedInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {
        // Takes the activity instance before build(), so activity-level bindings can use it.
        interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * One instance per fragment; its injectors work as in ActivityC. It supplies fragments'
     * default ViewModel factory and builds ViewWithFragmentC for views inside a fragment.
     */
    public abstract static class FragmentC implements com.galtatia.fragments.BottomNavAccountFragment_GeneratedInjector,
            com.galtatia.cart.CartFragment_GeneratedInjector,
            com.galtatia.chatbot.ChatBubbleFragment_GeneratedInjector,
            com.galtatia.fragments.ContactUsFragment_GeneratedInjector,
            com.galtatia.eatclubMembership.EatClubMembershipFragment_GeneratedInjector,
            com.galtatia.fragments.EatclubBottomSheetFragment_GeneratedInjector,
            com.galtatia.HelpSupportFragment_GeneratedInjector,
            com.galtatia.categoryAndMenu.search.MenuSearchFragment_GeneratedInjector,
            com.galtatia.refunds.RefundsFragment_GeneratedInjector,
            com.galtatia.fragments.Authentication.SignInFragment_GeneratedInjector,
            com.galtatia.termsandconditions.TermsAndConditionsFragment_GeneratedInjector,
            FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent {
        /**
         * Takes the fragment instance before build().
         */
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * For views injected with the activity as their context, without fragment bindings.
     */
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * For views that also need the bindings of their enclosing fragment.
     */
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * One instance per service, built from SingletonC.
     */
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * One instance per ViewModel; its ViewModelFactoriesEntryPoint gives HiltViewModelFactory the
     * providers it picks a ViewModel from.
     */
    public abstract static class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
        /**
         * Takes the ViewModel's SavedStateHandle and lifecycle before build().
         */
        interface Builder extends ViewModelComponentBuilder {
        }
    }
}
