/*
 * Binds the layout_category_page_header layout and hands out its views as public final fields.
 * That layout has a ConstraintLayout root holding a ViewPager2 banner with a LinearLayout
 * indicator, a SimpleDraweeView and five CustomTextView fields. inflate always inflates
 * unattached, optionally adds the root to the parent, then calls bind. bind looks up each of the
 * eight children by id in a fixed order and builds the binding only when all of them are found.
 * The first one missing aborts with a NullPointerException naming its resource.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCategoryPageHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerIndicator;

  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final SimpleDraweeView brandLogo;

  @NonNull
  public final CustomTextView brandOfferText;

  @NonNull
  public final CustomTextView brandPslaText;

  @NonNull
  public final CustomTextView brandTagLine;

  @NonNull
  public final CustomTextView label;

  @NonNull
  public final CustomTextView textCode;

  private LayoutCategoryPageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerIndicator,
      @NonNull ViewPager2 bannerViewPager,
      @NonNull SimpleDraweeView brandLogo,
      @NonNull CustomTextView brandOfferText,
      @NonNull CustomTextView brandPslaText,
      @NonNull CustomTextView brandTagLine,
      @NonNull CustomTextView label,
      @NonNull CustomTextView textCode) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewPager = bannerViewPager;
    this.brandLogo = brandLogo;
    this.brandOfferText = brandOfferText;
    this.brandPslaText = brandPslaText;
    this.brandTagLine = brandTagLine;
    this.label = label;
    this.textCode = textCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the layout's own root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_category_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryPageHeaderBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Any failed lookup breaks out of this block. If every view is found, control never reaches
    // the code after it, because the method returns from inside the block.
    missingId: {
      id = R.id.banner_indicator;
      // findChildViewById searches the views below rootView and yields null when none carries the
      // id. Its result is cast to the declared type, so a view of another class with this id
      // throws ClassCastException.
      LinearLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_view_pager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.brand_logo;
      SimpleDraweeView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.brand_offer_text;
      CustomTextView brandOfferText = ViewBindings.findChildViewById(rootView, id);
      if (brandOfferText == null) {
        break missingId;
      }

      id = R.id.brand_psla_text;
      CustomTextView brandPslaText = ViewBindings.findChildViewById(rootView, id);
      if (brandPslaText == null) {
        break missingId;
      }

      id = R.id.brand_tag_line;
      CustomTextView brandTagLine = ViewBindings.findChildViewById(rootView, id);
      if (brandTagLine == null) {
        break missingId;
      }

      id = R.id.label;
      CustomTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.text_code;
      CustomTextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout. Any other type throws
      // ClassCastException.
      return new LayoutCategoryPageHeaderBinding((ConstraintLayout) rootView, bannerIndicator, bannerViewPager, brandLogo, brandOfferText, brandPslaText, brandTagLine, label, textCode);
    }
    // For example, if brand_logo is absent, id still equals R.id.brand_logo after the break, so
    // the message names that resource. The ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
