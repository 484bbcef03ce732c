/*
 * Binds the home screen layout. inflate builds the tree from R.layout.fragment_home, and bind then
 * resolves each required child by id and hands the results to a private constructor, so instances
 * come only from inflate or bind. Plain widgets are stored as typed views. Included sub-layouts,
 * such as the banners, categories and toolbar, are wrapped in their own binding objects. Lookups
 * run in a fixed order and stop at the first absent id, which is reported by name in a
 * NullPointerException.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout birthdayBalloonsView;

  @NonNull
  public final LayoutBannersBinding layoutBanners;

  @NonNull
  public final LayoutCategoriesBinding layoutCategories;

  @NonNull
  public final LayoutMembershipBinding layoutMembership;

  @NonNull
  public final NolocationenabledBinding layoutNolocation;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RelativeLayout layoutOutletStatusCurtain;

  @NonNull
  public final RelativeLayout navigationStripRv;

  @NonNull
  public final RelativeLayout relativeHome;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final RelativeLayout relativeProgressInner;

  @NonNull
  public final NestedScrollView scrollview1;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarWithTwoTextAndImageBinding toolBar;

  @NonNull
  public final View viewToolbarSubstitute;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout birthdayBalloonsView, @NonNull LayoutBannersBinding layoutBanners,
      @NonNull LayoutCategoriesBinding layoutCategories,
      @NonNull LayoutMembershipBinding layoutMembership,
      @NonNull NolocationenabledBinding layoutNolocation, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull RelativeLayout layoutOutletStatusCurtain,
      @NonNull RelativeLayout navigationStripRv, @NonNull RelativeLayout relativeHome,
      @NonNull RelativeLayout relativeProgress, @NonNull RelativeLayout relativeProgressInner,
      @NonNull NestedScrollView scrollview1, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolbarWithTwoTextAndImageBinding toolBar, @NonNull View viewToolbarSubstitute) {
    this.rootView = rootView;
    this.birthdayBalloonsView = birthdayBalloonsView;
    this.layoutBanners = layoutBanners;
    this.layoutCategories = layoutCategories;
    this.layoutMembership = layoutMembership;
    this.layoutNolocation = layoutNolocation;
    this.layoutNonetwork = layoutNonetwork;
    this.layoutOutletStatusCurtain = layoutOutletStatusCurtain;
    this.navigationStripRv = navigationStripRv;
    this.relativeHome = relativeHome;
    this.relativeProgress = relativeProgress;
    this.relativeProgressInner = relativeProgressInner;
    this.scrollview1 = scrollview1;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
    this.viewToolbarSubstitute = viewToolbarSubstitute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A given parent is used only to build matching layout params, so
    // the inflater returns this layout's own root instead of the parent, and attaching is done
    // below by hand.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. addView runs before bind, so the tree
      // stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.birthday_balloons_view;
      // The generic lookup searches below rootView, and the result is cast to the declared type on
      // assignment, so a view of another class under this id throws ClassCastException here
      // instead of the missing-view error.
      RelativeLayout birthdayBalloonsView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayBalloonsView == null) {
        break missingId;
      }

      id = R.id.layout_banners;
      View layoutBanners = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanners == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it always receives the found
      // include root.
      LayoutBannersBinding binding_layoutBanners = LayoutBannersBinding.bind(layoutBanners);

      id = R.id.layout_categories;
      View layoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategories == null) {
        break missingId;
      }
      LayoutCategoriesBinding binding_layoutCategories = LayoutCategoriesBinding.bind(layoutCategories);

      id = R.id.layout_membership;
      View layoutMembership = ViewBindings.findChildViewById(rootView, id);
      if (layoutMembership == null) {
        break missingId;
      }
      LayoutMembershipBinding binding_layoutMembership = LayoutMembershipBinding.bind(layoutMembership);

      id = R.id.layout_nolocation;
      View layoutNolocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNolocation == null) {
        break missingId;
      }
      NolocationenabledBinding binding_layoutNolocation = NolocationenabledBinding.bind(layoutNolocation);

      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.layout_outlet_status_curtain;
      RelativeLayout layoutOutletStatusCurtain = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutletStatusCurtain == null) {
        break missingId;
      }

      id = R.id.navigation_strip_rv;
      RelativeLayout navigationStripRv = ViewBindings.findChildViewById(rootView, id);
      if (navigationStripRv == null) {
        break missingId;
      }

      id = R.id.relative_home;
      RelativeLayout relativeHome = ViewBindings.findChildViewById(rootView, id);
      if (relativeHome == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.relative_progress_inner;
      RelativeLayout relativeProgressInner = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgressInner == null) {
        break missingId;
      }

      id = R.id.scrollview1;
      NestedScrollView scrollview1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollview1 == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithTwoTextAndImageBinding binding_toolBar = ToolbarWithTwoTextAndImageBinding.bind(toolBar);

      id = R.id.view_toolbar_substitute;
      View viewToolbarSubstitute = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarSubstitute == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast assumes the view passed to bind is
      // a RelativeLayout; any other view fails here even though every child was found.
      return new FragmentHomeBinding((RelativeLayout) rootView, birthdayBalloonsView,
          binding_layoutBanners, binding_layoutCategories, binding_layoutMembership,
          binding_layoutNolocation, binding_layoutNonetwork, layoutOutletStatusCurtain,
          navigationStripRv, relativeHome, relativeProgress, relativeProgressInner, scrollview1,
          swipeRefresh, binding_toolBar, viewToolbarSubstitute);
    }
    // Turns the saved id into its full package:type/entry resource name. For example, if
    // relative_progress is the first missing id, the message ends in :id/relative_progress, and
    // later ids such as scrollview1 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked NullPointerException, so a layout that lacks a required id fails at
    // bind time unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
