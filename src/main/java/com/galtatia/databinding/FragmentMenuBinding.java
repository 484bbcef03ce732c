/*
 * Binds the menu screen layout, R.layout.fragment_menu, whose root is a ConstraintLayout. inflate
 * creates the tree and delegates to bind, which looks up each required child by id in a fixed
 * order and passes them to the private constructor only once all are found. Every child here is a
 * plain widget with no nested binding, including the custom text views from the util package. The
 * first absent id ends the lookup and is reported by resource name in a NullPointerException.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final RecyclerView filters;

  @NonNull
  public final ConstraintLayout menuAbsent;

  @NonNull
  public final CustomTextView menuAbsentHeading;

  @NonNull
  public final ImageView menuAbsentImage;

  @NonNull
  public final CustomTextView menuAbsentMsg;

  @NonNull
  public final ImageView menuSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView textHeading;

  @NonNull
  public final CustomTextView textSubheading;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private; instances exist only through bind, which has already null-checked every argument.
   */
  private FragmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backButton, @NonNull RecyclerView filters,
      @NonNull ConstraintLayout menuAbsent, @NonNull CustomTextView menuAbsentHeading,
      @NonNull ImageView menuAbsentImage, @NonNull CustomTextView menuAbsentMsg,
      @NonNull ImageView menuSearch, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView textHeading, @NonNull CustomTextView textSubheading,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.filters = filters;
    this.menuAbsent = menuAbsent;
    this.menuAbsentHeading = menuAbsentHeading;
    this.menuAbsentImage = menuAbsentImage;
    this.menuAbsentMsg = menuAbsentMsg;
    this.menuSearch = menuSearch;
    this.recyclerView = recyclerView;
    this.textHeading = textHeading;
    this.textSubheading = textSubheading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root. A given parent only
    // supplies layout params, and the branch below does the attaching.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the view is added before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.back_button;
      // The assignment casts the lookup to LinearLayout, so a different widget class under
      // back_button throws ClassCastException rather than the missing-view error.
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.filters;
      RecyclerView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.menu_absent;
      ConstraintLayout menuAbsent = ViewBindings.findChildViewById(rootView, id);
      if (menuAbsent == null) {
        break missingId;
      }

      id = R.id.menu_absent_heading;
      CustomTextView menuAbsentHeading = ViewBindings.findChildViewById(rootView, id);
      if (menuAbsentHeading == null) {
        break missingId;
      }

      id = R.id.menu_absent_image;
      ImageView menuAbsentImage = ViewBindings.findChildViewById(rootView, id);
      if (menuAbsentImage == null) {
        break missingId;
      }

      id = R.id.menu_absent_msg;
      CustomTextView menuAbsentMsg = ViewBindings.findChildViewById(rootView, id);
      if (menuAbsentMsg == null) {
        break missingId;
      }

      id = R.id.menu_search;
      ImageView menuSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_heading;
      CustomTextView textHeading = ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }

      id = R.id.text_subheading;
      CustomTextView textSubheading = ViewBindings.findChildViewById(rootView, id);
      if (textSubheading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven lookups passed. The root is cast to ConstraintLayout, so bind must be given
      // this layout's root and not one of its children.
      return new FragmentMenuBinding((ConstraintLayout) rootView, backButton, filters, menuAbsent,
          menuAbsentHeading, menuAbsentImage, menuAbsentMsg, menuSearch, recyclerView, textHeading,
          textSubheading, toolbar);
    }
    // For example, if menu_search is the first id not found, the message names :id/menu_search,
    // and recycler_view and the ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
