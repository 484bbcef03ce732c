/*
 * View binding for layout_banners, whose root is a LinearLayout holding eleven looked-up children:
 * four RecyclerViews, a CarouselRecyclerView, a SimpleDraweeView, two ConstraintLayouts, two
 * CustomTextViews and a LinearLayout. inflate creates the layout detached, adds it to parent only
 * on request, and hands the root to bind. bind resolves the ids in a fixed order and builds the
 * instance through the private constructor only when all of them are present. Otherwise it throws
 * a NullPointerException naming the first id it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.carouselrecyclerview.CarouselRecyclerView;
import com.galtatia.util.CustomTextView;

public final class LayoutBannersBinding implements ViewBinding {
  /**
   * Returned by getRoot; set only from the view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carouselIndicator;

  @NonNull
  public final RecyclerView iconBanners;

  @NonNull
  public final RecyclerView landingFeatureBanners;

  @NonNull
  public final CarouselRecyclerView mainBanners;

  @NonNull
  public final SimpleDraweeView mainPromotionalCard;

  @NonNull
  public final RecyclerView promotionalLeaderboard;

  @NonNull
  public final ConstraintLayout topOffersToday;

  @NonNull
  public final CustomTextView topOffersTodayText;

  @NonNull
  public final ConstraintLayout woym;

  @NonNull
  public final RecyclerView woymBanners;

  @NonNull
  public final CustomTextView woymText;

  private LayoutBannersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carouselIndicator, @NonNull RecyclerView iconBanners,
      @NonNull RecyclerView landingFeatureBanners, @NonNull CarouselRecyclerView mainBanners,
      @NonNull SimpleDraweeView mainPromotionalCard, @NonNull RecyclerView promotionalLeaderboard,
      @NonNull ConstraintLayout topOffersToday, @NonNull CustomTextView topOffersTodayText,
      @NonNull ConstraintLayout woym, @NonNull RecyclerView woymBanners,
      @NonNull CustomTextView woymText) {
    this.rootView = rootView;
    this.carouselIndicator = carouselIndicator;
    this.iconBanners = iconBanners;
    this.landingFeatureBanners = landingFeatureBanners;
    this.mainBanners = mainBanners;
    this.mainPromotionalCard = mainPromotionalCard;
    this.promotionalLeaderboard = promotionalLeaderboard;
    this.topOffersToday = topOffersToday;
    this.topOffersTodayText = topOffersTodayText;
    this.woym = woym;
    this.woymBanners = woymBanners;
    this.woymText = woymText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout
    // parameters from parent while still returning the inflated view, not parent.
    View root = inflater.inflate(R.layout.layout_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.carousel_indicator;
      LinearLayout carouselIndicator = ViewBindings.findChildViewById(rootView, id);
      // If carousel_indicator is absent, id still holds its value when control leaves the block,
      // so the exception names it even though no later id was checked.
      if (carouselIndicator == null) {
        break missingId;
      }

      id = R.id.icon_banners;
      RecyclerView iconBanners = ViewBindings.findChildViewById(rootView, id);
      if (iconBanners == null) {
        break missingId;
      }

      id = R.id.landing_feature_banners;
      RecyclerView landingFeatureBanners = ViewBindings.findChildViewById(rootView, id);
      if (landingFeatureBanners == null) {
        break missingId;
      }

      id = R.id.main_banners;
      // findChildViewById is generic, so a view with this id that is not a CarouselRecyclerView
      // throws ClassCastException on this assignment instead of breaking out as missing.
      CarouselRecyclerView mainBanners = ViewBindings.findChildViewById(rootView, id);
      if (mainBanners == null) {
        break missingId;
      }

      id = R.id.main_promotional_card;
      // The same typed assignment applies here: the view with main_promotional_card must be a
      // SimpleDraweeView.
      SimpleDraweeView mainPromotionalCard = ViewBindings.findChildViewById(rootView, id);
      if (mainPromotionalCard == null) {
        break missingId;
      }

      id = R.id.promotional_leaderboard;
      RecyclerView promotionalLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (promotionalLeaderboard == null) {
        break missingId;
      }

      id = R.id.top_offers_today;
      // The two container children, top_offers_today and woym, are matched by type as
      // ConstraintLayout, just like the leaf views.
      ConstraintLayout topOffersToday = ViewBindings.findChildViewById(rootView, id);
      if (topOffersToday == null) {
        break missingId;
      }

      id = R.id.top_offers_today_text;
      CustomTextView topOffersTodayText = ViewBindings.findChildViewById(rootView, id);
      if (topOffersTodayText == null) {
        break missingId;
      }

      id = R.id.woym;
      ConstraintLayout woym = ViewBindings.findChildViewById(rootView, id);
      if (woym == null) {
        break missingId;
      }

      id = R.id.woym_banners;
      RecyclerView woymBanners = ViewBindings.findChildViewById(rootView, id);
      if (woymBanners == null) {
        break missingId;
      }

      id = R.id.woym_text;
      CustomTextView woymText = ViewBindings.findChildViewById(rootView, id);
      if (woymText == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a LinearLayout throws
      // ClassCastException only after all eleven children were found.
      return new LayoutBannersBinding((LinearLayout) rootView, carouselIndicator, iconBanners,
          landingFeatureBanners, mainBanners, mainPromotionalCard, promotionalLeaderboard,
          topOffersToday, topOffersTodayText, woym, woymBanners, woymText);
    }
    // Reached only through a break; resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
