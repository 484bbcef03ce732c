/*
 * Holds typed references to the views of the pass screen layout, which has sections for available
 * and purchased passes and empty-state containers for each. Both inflate overloads build the view
 * tree and then call bind. bind looks up every required child by id in field order and fails with
 * NullPointerException on the first one it cannot find. The root CoordinatorLayout is exposed both
 * as getRoot() and as coordinateLayout. The toolbar child gets a nested toolbar binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout activity_pass.xml. The binding contains the root view of the layout.
 */
public final class ActivityPassBinding {

  /** The root.<br/> */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Main container for pass screen.<br/><br/>View ID: R.id.container
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The root view as a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  /**
   * Arrow icon for available pass section.<br/><br/>View ID: R.id.image_available_arrow
   */
  @NonNull
  public final ImageView imageAvailableArrow;

  /**
   * Arrow icon for purchased pass section.<br/><br/>View ID: R.id.image_purchased_arrow
   */
  @NonNull
  public final ImageView imagePurchasedArrow;

  /** View ID: R.id.linear_pass */
  @NonNull
  public final LinearLayout linearPass;

  /** list of available pass.<br/><br/>View ID: R.id.list_available_passes */
  @NonNull
  public final RecyclerView listAvailablePasses;

  /**
   * List of purchased passes.<br/><br/>View ID: R.id.list_purchased_passes
   */
  @NonNull
  public final RecyclerView listPurchasedPasses;

  /**
   * Container for available passes.<br/><br/>View ID: R.id.relative_available_passes
   */
  @NonNull
  public final RelativeLayout relativeAvailablePasses;

  /** Container shown when there is no available pass.<br/><br/>View ID: R.id.relative_no_available_pass */
  @NonNull
  public final RelativeLayout relativeNoAvailablePass;

  /**
   * Container shown when there is no purchased pass.<br/><br/>View ID: R.id.relative_no_purchased_pass
   */
  @NonNull
  public final RelativeLayout relativeNoPurchasedPass;

  /**
   * Empty state view shown when nothing is found.<br/><br/>View ID: R.id.relative_no_result
   */
  @NonNull
  public final RelativeLayout relativeNoResult;

  /**
   * Container for purchased passes.<br/><br/>View ID: R.id.relative_purchased_passes
   */
  @NonNull
  public final RelativeLayout relativePurchasedPasses;

  /**
   * Header label for available pass section.<br/><br/>View ID: R.id.text_available
   */
  @NonNull
  public final CustomTextView textAvailable;

  /** Text view shown when no passes available.<br/><br/>View ID: R.id.text_no_pass */
  @NonNull
  public final CustomTextView textNoPass;

  /** pass section header text.<br/><br/>View ID: R.id.text_purchased */
  @NonNull
  public final CustomTextView textPurchased;

  /**
   * The toolbar.<br/><br/>View ID: R.id.toolBar
   */
  @NonNull
  public final ToolbarWithTrackOrderDetailsBinding toolBar;

  /**
   * Separator view.<br/><br/>View ID: R.id.view_separator
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Private, so bind is the only way to create it, and each view passed in has already been found
   * non-null.
   */
  private ActivityPassBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout container, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull ImageView imageAvailableArrow, @NonNull ImageView imagePurchasedArrow,
      @NonNull LinearLayout linearPass, @NonNull RecyclerView listAvailablePasses,
      @NonNull RecyclerView listPurchasedPasses, @NonNull RelativeLayout relativeAvailablePasses,
      @NonNull RelativeLayout relativeNoAvailablePass,
      @NonNull RelativeLayout relativeNoPurchasedPass, @NonNull RelativeLayout relativeNoResult,
      @NonNull RelativeLayout relativePurchasedPasses, @NonNull CustomTextView textAvailable,
      @NonNull CustomTextView textNoPass, @NonNull CustomTextView textPurchased,
      @NonNull ToolbarWithTrackOrderDetailsBinding toolBar, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.container = container;
    this.coordinateLayout = coordinateLayout;
    this.imageAvailableArrow = imageAvailableArrow;
    this.imagePurchasedArrow = imagePurchasedArrow;
    this.linearPass = linearPass;
    this.listAvailablePasses = listAvailablePasses;
    this.listPurchasedPasses = listPurchasedPasses;
    this.relativeAvailablePasses = relativeAvailablePasses;
    this.relativeNoAvailablePass = relativeNoAvailablePass;
    this.relativeNoPurchasedPass = relativeNoPurchasedPass;
    this.relativeNoResult = relativeNoResult;
    this.relativePurchasedPasses = relativePurchasedPasses;
    this.textAvailable = textAvailable;
    this.textNoPass = textNoPass;
    this.textPurchased = textPurchased;
    this.toolBar = toolBar;
    this.viewSeparator = viewSeparator;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller has to add getRoot() to a
    // container itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the view's id is written to id, so breaking out of this labeled block
    // carries the failing id to the error message. The lookups go in field order, starting with
    // container, so if several views are missing only the first one in that order is reported.
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root view stands in for coordinateLayout without a search, so it must be a
      // CoordinatorLayout or the cast throws ClassCastException; rootView and coordinateLayout end
      // up as the same object.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.image_available_arrow;
      ImageView imageAvailableArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAvailableArrow == null) {
        break missingId;
      }

      id = R.id.image_purchased_arrow;
      ImageView imagePurchasedArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePurchasedArrow == null) {
        break missingId;
      }

      id = R.id.linear_pass;
      LinearLayout linearPass = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearPass == null) {
        break missingId;
      }

      id = R.id.list_available_passes;
      // The two RecyclerViews are only looked up here; adapters and layout managers have to be set
      // by the code that uses the binding.
      RecyclerView listAvailablePasses = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listAvailablePasses == null) {
        break missingId;
      }

      id = R.id.list_purchased_passes;
      RecyclerView listPurchasedPasses = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listPurchasedPasses == null) {
        break missingId;
      }

      id = R.id.relative_available_passes;
      RelativeLayout relativeAvailablePasses = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeAvailablePasses == null) {
        break missingId;
      }

      id = R.id.relative_no_available_pass;
      RelativeLayout relativeNoAvailablePass = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeNoAvailablePass == null) {
        break missingId;
      }

      id = R.id.relative_no_purchased_pass;
      RelativeLayout relativeNoPurchasedPass = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeNoPurchasedPass == null) {
        break missingId;
      }

      id = R.id.relative_no_result;
      RelativeLayout relativeNoResult = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeNoResult == null) {
        break missingId;
      }

      id = R.id.relative_purchased_passes;
      RelativeLayout relativePurchasedPasses = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativePurchasedPasses == null) {
        break missingId;
      }

      id = R.id.text_available;
      // The three text fields must be CustomTextView in the layout, because a plain TextView with
      // the same id fails the cast.
      CustomTextView textAvailable = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAvailable == null) {
        break missingId;
      }

      id = R.id.text_no_pass;
      CustomTextView textNoPass = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNoPass == null) {
        break missingId;
      }

      id = R.id.text_purchased;
      CustomTextView textPurchased = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPurchased == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar's own binding checks its own child ids and may throw for views missing inside
      // it, even when the toolbar view itself was found.
      ToolbarWithTrackOrderDetailsBinding binding_toolBar = ToolbarWithTrackOrderDetailsBinding.bind(toolBar);

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // This is reached only after every lookup succeeded, so no field of the new binding is null.
      return new ActivityPassBinding((CoordinatorLayout) rootView, container, coordinateLayout,
          imageAvailableArrow, imagePurchasedArrow, linearPass, listAvailablePasses,
          listPurchasedPasses, relativeAvailablePasses, relativeNoAvailablePass,
          relativeNoPurchasedPass, relativeNoResult, relativePurchasedPasses, textAvailable,
          textNoPass, textPurchased, binding_toolBar, viewSeparator);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
