/*
 * Exposes the order details screen's views to code as typed fields bound by data binding. Plain
 * widgets such as the scroll view, status texts, separators and the track order button are held
 * directly. Sections that come from included layouts are held as their own binding objects, so
 * their children are reached through one more step. The protected constructor only stores what a
 * concrete subclass passes in, and the static inflate and bind overloads, keyed by the order
 * details activity layout id, are how callers obtain an instance.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galtatia.R;
import com.galtatia.ordertracking.SavingsStripView;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.OrderDetailsView;

public abstract class LayoutOrderDetailsActivityBinding extends ViewDataBinding {
  @NonNull
  public final View bottomWhiteView;

  @NonNull
  public final FragmentContainerView chatBubble;

  /**
   * An included layout held as its binding; its own views are reached through this object rather
   * than directly.
   */
  @NonNull
  public final LayoutCustomerAddressBinding deliveryOrOutletAddress;

  @NonNull
  public final ImageView downloadButtonIcon;

  @NonNull
  public final CustomTextView downloadInvoiceButton;

  @NonNull
  public final ConstraintLayout downloadInvoiceSection;

  @NonNull
  public final LayoutChatSupportBinding layoutChatSupport;

  /**
   * Binding of the delivery confirmation layout, whose getRoot returns a ConstraintLayout.
   */
  @NonNull
  public final LayoutOrderDeliveryConfirmationBinding layoutDeliveryConfirmationSection;

  @NonNull
  public final LayoutDmSectionBinding layoutDmSection;

  @NonNull
  public final LayoutPostDeliveryConfirmationTextBinding layoutPostDeliveryConfirmationView;

  @NonNull
  public final CustomTextView orderDateAndTime;

  @NonNull
  public final OrderDetailsView orderDetailView;

  @NonNull
  public final CustomTextView orderStatus;

  @NonNull
  public final View orderStatusSeparator;

  @NonNull
  public final LayoutStripWithOneImageAndTwoTextsBinding payOnlineSection;

  /**
   * Loader binding with a RelativeLayout root; showing or hiding it goes through
   * progressLoader.getRoot().
   */
  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding progressLoader;

  /**
   * Same binding type as restoreCartSection: the rate order section layout is included twice, and
   * these two fields tell the copies apart.
   */
  @NonNull
  public final LayoutRateOrderSectionBinding rateOrderDetails;

  /**
   * A ConstraintLayout, separate from rateOrderDetails, which is a binding and not a view.
   */
  @NonNull
  public final ConstraintLayout rateOrderSection;

  @NonNull
  public final LayoutRefundSectionBinding refundSection;

  @NonNull
  public final LayoutRateOrderSectionBinding restoreCartSection;

  /**
   * A project view type rather than a binding, so its API is that class's own.
   */
  @NonNull
  public final SavingsStripView savingStripLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separatorBelowAddressSection;

  @NonNull
  public final View separatorBelowPayOnlineSection;

  @NonNull
  public final View separatorBelowRestoreSection;

  @NonNull
  public final View shadowAboveRateSection;

  @NonNull
  public final View shadowAboveTrackButton;

  @NonNull
  public final CustomTextView textOrderCancelled;

  @NonNull
  public final LayoutToolbarForTrackingPageBinding toolBar;

  /**
   * A ConstraintLayout Barrier, a helper that is not drawn and that positions views by the edge of
   * the views it references.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ConstraintLayout trackOrderButton;

  @NonNull
  public final View viewOverlay;

  /**
   * Parameters arrive in the same alphabetical order as the fields. Several share the type View or
   * CustomTextView, so the compiler cannot catch two of them passed in swapped positions.
   */
  protected LayoutOrderDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomWhiteView,
      FragmentContainerView chatBubble,
      LayoutCustomerAddressBinding deliveryOrOutletAddress,
      ImageView downloadButtonIcon,
      CustomTextView downloadInvoiceButton,
      ConstraintLayout downloadInvoiceSection,
      LayoutChatSupportBinding layoutChatSupport,
      LayoutOrderDeliveryConfirmationBinding layoutDeliveryConfirmationSection,
      LayoutDmSectionBinding layoutDmSection,
      LayoutPostDeliveryConfirmationTextBinding layoutPostDeliveryConfirmationView,
      CustomTextView orderDateAndTime,
      OrderDetailsView orderDetailView,
      CustomTextView orderStatus,
      View orderStatusSeparator,
      LayoutStripWithOneImageAndTwoTextsBinding payOnlineSection,
      LayoutIndeterminateCircularLoaderBinding progressLoader,
      LayoutRateOrderSectionBinding rateOrderDetails,
      ConstraintLayout rateOrderSection,
      LayoutRefundSectionBinding refundSection,
      LayoutRateOrderSectionBinding restoreCartSection,
      SavingsStripView savingStripLayout,
      NestedScrollView scrollView,
      View separatorBelowAddressSection,
      View separatorBelowPayOnlineSection,
      View separatorBelowRestoreSection,
      View shadowAboveRateSection,
      View shadowAboveTrackButton,
      CustomTextView textOrderCancelled,
      LayoutToolbarForTrackingPageBinding toolBar,
      Barrier topBarrier,
      ConstraintLayout trackOrderButton,
      View viewOverlay) {
    // After the base constructor, each argument is stored as-is in the final field of the same
    // name, so the fields never change after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomWhiteView = bottomWhiteView;
    this.chatBubble = chatBubble;
    this.deliveryOrOutletAddress = deliveryOrOutletAddress;
    this.downloadButtonIcon = downloadButtonIcon;
    this.downloadInvoiceButton = downloadInvoiceButton;
    this.downloadInvoiceSection = downloadInvoiceSection;
    this.layoutChatSupport = layoutChatSupport;
    this.layoutDeliveryConfirmationSection = layoutDeliveryConfirmationSection;
    this.layoutDmSection = layoutDmSection;
    this.layoutPostDeliveryConfirmationView = layoutPostDeliveryConfirmationView;
    this.orderDateAndTime = orderDateAndTime;
    this.orderDetailView = orderDetailView;
    this.orderStatus = orderStatus;
    this.orderStatusSeparator = orderStatusSeparator;
    this.payOnlineSection = payOnlineSection;
    this.progressLoader = progressLoader;
    this.rateOrderDetails = rateOrderDetails;
    this.rateOrderSection = rateOrderSection;
    this.refundSection = refundSection;
    this.restoreCartSection = restoreCartSection;
    this.savingStripLayout = savingStripLayout;
    this.scrollView = scrollView;
    this.separatorBelowAddressSection = separatorBelowAddressSection;
    this.separatorBelowPayOnlineSection = separatorBelowPayOnlineSection;
    this.separatorBelowRestoreSection = separatorBelowRestoreSection;
    this.shadowAboveRateSection = shadowAboveRateSection;
    this.shadowAboveTrackButton = shadowAboveTrackButton;
    this.textOrderCancelled = textOrderCancelled;
    this.toolBar = toolBar;
    this.topBarrier = topBarrier;
    this.trackOrderButton = trackOrderButton;
    this.viewOverlay = viewOverlay;
  }

  @NonNull
  public static LayoutOrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated screen is added to root; with false, root is used only
    // for layout parameters and attaching is left to the caller.
    return ViewDataBinding.<LayoutOrderDetailsActivityBinding>inflateInternal(inflater, R.layout.layout_order_details_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root itself, for example
    // through setContentView with getRoot().
    return ViewDataBinding.<LayoutOrderDetailsActivityBinding>inflateInternal(inflater, R.layout.layout_order_details_activity, null, false, component);
  }

  public static LayoutOrderDetailsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast relies on the base bind returning the binding registered for this layout id.
    return (LayoutOrderDetailsActivityBinding)bind(component, view, R.layout.layout_order_details_activity);
  }
}
