/*
 * Declares typed fields for the track-order screen's views and included layouts, plus static entry
 * points that inflate or bind layout_track_order_activity into an instance of a subclass. Each
 * field is set once by the protected constructor from arguments supplied by that subclass, so a
 * subclass must pass them in exactly this parameter order. The two non-deprecated inflate
 * overloads and the one-argument bind call DataBindingUtil.getDefaultComponent. They then forward
 * to the deprecated overloads with a null component. Those reach ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the layout id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutTrackOrderActivityBinding extends ViewDataBinding {
  /**
   * The three play-and-win banner includes share one binding type and differ only by field name.
   */
  @NonNull
  public final LayoutPlayAndWinBannerBinding bannerPosition1;

  @NonNull
  public final LayoutPlayAndWinBannerBinding bannerPosition2;

  @NonNull
  public final LayoutPlayAndWinBannerBinding bannerPosition3;

  @NonNull
  public final CustomTextView bannerSectionHeader;

  @NonNull
  public final View bgDim;

  @NonNull
  public final RecyclerView bottomBannersRv;

  @NonNull
  public final ConstraintLayout bottomBannersSection;

  @NonNull
  public final LinearLayout carouselIndicator;

  @NonNull
  public final FragmentContainerView chatBubble;

  /**
   * Several fields, like this one, hold the binding of an included layout rather than a plain
   * view. Their own views are reached through that child binding.
   */
  @NonNull
  public final LayoutDeliveryOtpSectionBinding deliveryOtpSection;

  @NonNull
  public final RecyclerView fulfillmentStripsRv;

  @NonNull
  public final ImageView greyStrip;

  @NonNull
  public final LayoutChatSupportBinding layoutChatSupport;

  @NonNull
  public final LayoutOrderDeliveryConfirmationBinding layoutDeliveryConfirmationSection;

  @NonNull
  public final LayoutDmSectionBinding layoutDmSection;

  @NonNull
  public final ConstraintLayout layoutFulfillmentStrip;

  @NonNull
  public final LayoutTrackOrderHeaderBinding layoutHeaderSection;

  @NonNull
  public final LayoutMapRecentrePointerBinding layoutMapRecentreView;

  @NonNull
  public final LayoutOrderCancellationSectionBinding layoutOrderCancelTimer;

  @NonNull
  public final ConstraintLayout layoutOrderDetails;

  @NonNull
  public final LayoutPostDeliveryConfirmationTextBinding layoutPostDeliveryConfirmationView;

  @NonNull
  public final LayoutOrderDetailsSectionBinding orderDetailsSection;

  @NonNull
  public final LayoutOutletAddressBinding outletAddressSection;

  @NonNull
  public final LayoutStripWithOneImageAndTwoTextsBinding payOnlineSection;

  @NonNull
  public final RelativeLayout progressLoader;

  @NonNull
  public final LayoutReferralSectionBinding referralSection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LayoutShareOptionsBottomsheetBinding shareAndReferBottomSheet;

  protected LayoutTrackOrderActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LayoutPlayAndWinBannerBinding bannerPosition1,
                                            LayoutPlayAndWinBannerBinding bannerPosition2,
                                            LayoutPlayAndWinBannerBinding bannerPosition3,
                                            CustomTextView bannerSectionHeader, View bgDim,
                                            RecyclerView bottomBannersRv,
                                            ConstraintLayout bottomBannersSection,
                                            LinearLayout carouselIndicator,
                                            FragmentContainerView chatBubble,
                                            LayoutDeliveryOtpSectionBinding deliveryOtpSection,
                                            RecyclerView fulfillmentStripsRv, ImageView greyStrip,
                                            LayoutChatSupportBinding layoutChatSupport,
                                            LayoutOrderDeliveryConfirmationBinding layoutDeliveryConfirmationSection,
                                            LayoutDmSectionBinding layoutDmSection,
                                            ConstraintLayout layoutFulfillmentStrip,
                                            LayoutTrackOrderHeaderBinding layoutHeaderSection,
                                            LayoutMapRecentrePointerBinding layoutMapRecentreView,
                                            LayoutOrderCancellationSectionBinding layoutOrderCancelTimer,
                                            ConstraintLayout layoutOrderDetails,
                                            LayoutPostDeliveryConfirmationTextBinding layoutPostDeliveryConfirmationView,
                                            LayoutOrderDetailsSectionBinding orderDetailsSection,
                                            LayoutOutletAddressBinding outletAddressSection,
                                            LayoutStripWithOneImageAndTwoTextsBinding payOnlineSection,
                                            RelativeLayout progressLoader,
                                            LayoutReferralSectionBinding referralSection,
                                            NestedScrollView scrollView,
                                            LayoutShareOptionsBottomsheetBinding shareAndReferBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPosition1 = bannerPosition1;
    this.bannerPosition2 = bannerPosition2;
    this.bannerPosition3 = bannerPosition3;
    this.bannerSectionHeader = bannerSectionHeader;
    this.bgDim = bgDim;
    this.bottomBannersRv = bottomBannersRv;
    this.bottomBannersSection = bottomBannersSection;
    this.carouselIndicator = carouselIndicator;
    this.chatBubble = chatBubble;
    this.deliveryOtpSection = deliveryOtpSection;
    this.fulfillmentStripsRv = fulfillmentStripsRv;
    this.greyStrip = greyStrip;
    this.layoutChatSupport = layoutChatSupport;
    this.layoutDeliveryConfirmationSection = layoutDeliveryConfirmationSection;
    this.layoutDmSection = layoutDmSection;
    this.layoutFulfillmentStrip = layoutFulfillmentStrip;
    this.layoutHeaderSection = layoutHeaderSection;
    this.layoutMapRecentreView = layoutMapRecentreView;
    this.layoutOrderCancelTimer = layoutOrderCancelTimer;
    this.layoutOrderDetails = layoutOrderDetails;
    this.layoutPostDeliveryConfirmationView = layoutPostDeliveryConfirmationView;
    this.orderDetailsSection = orderDetailsSection;
    this.outletAddressSection = outletAddressSection;
    this.payOnlineSection = payOnlineSection;
    this.progressLoader = progressLoader;
    this.referralSection = referralSection;
    this.scrollView = scrollView;
    this.shareAndReferBottomSheet = shareAndReferBottomSheet;
  }

  @NonNull
  public static LayoutTrackOrderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component, and the deprecated overload below performs the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutTrackOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_track_order_activity into root, attaching it only when
    // attachToRoot is true, and returns the binding created for that layout id.
    return ViewDataBinding.<LayoutTrackOrderActivityBinding>inflateInternal(inflater, R.layout.layout_track_order_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTrackOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutTrackOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add it to a view hierarchy itself.
    return ViewDataBinding.<LayoutTrackOrderActivityBinding>inflateInternal(inflater, R.layout.layout_track_order_activity, null, false, component);
  }

  public static LayoutTrackOrderActivityBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutTrackOrderActivityBinding bind(@NonNull View view, @Nullable Object 
      component) {
    // ViewDataBinding.bind is given the expected layout id, so the view must come from
    // layout_track_order_activity. The returned binding is cast to this type.
    return (LayoutTrackOrderActivityBinding)bind(component, view, R.layout.layout_track_order_activity);
  }
}
