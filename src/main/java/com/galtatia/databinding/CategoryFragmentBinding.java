/*
 * Declares the data-binding handle for the category_fragment layout. Its public final fields
 * expose the screen's views and two included sub-bindings, and its static inflate and bind
 * overloads create an instance. The overloads without a component argument fetch DataBindingUtil's
 * default component and delegate to the deprecated ones. Those pass R.layout.category_fragment to
 * the library's inflateInternal or bind, which returns the concrete implementation for that
 * layout. The fields are assigned once in the protected constructor, so callers reach views
 * through them instead of calling findViewById.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

/**
 * Abstract: the view references are assigned here, while dirty-flag and rebind logic lives in a
 * subclass such as CategoryFragmentBindingImpl.
 */
public abstract class CategoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomWhiteView;

  @NonNull
  public final LinearLayout categories3tile;

  @NonNull
  public final GridLayout categoriesGridLayout;

  @NonNull
  public final ComposeView cvWishToRepeat;

  /**
   * Not a view but the binding of an included layout, so its own views are one level deeper,
   * reached through this field's fields.
   */
  @NonNull
  public final LayoutCategoryPageHeaderBinding layoutCategoryPageHeader;

  @NonNull
  public final RelativeLayout layoutOutletStatusCurtain;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ToolbarWithButtonAndTextBinding toolbar;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable local
   * fields the subclass tracks. The view arguments must arrive in exactly this order, because
   * several share the View hierarchy and would compile if swapped.
   */
  protected CategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomWhiteView, LinearLayout categories3tile, GridLayout categoriesGridLayout,
      ComposeView cvWishToRepeat, LayoutCategoryPageHeaderBinding layoutCategoryPageHeader,
      RelativeLayout layoutOutletStatusCurtain, NestedScrollView scrollview,
      ToolbarWithButtonAndTextBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomWhiteView = bottomWhiteView;
    this.categories3tile = categories3tile;
    this.categoriesGridLayout = categoriesGridLayout;
    this.cvWishToRepeat = cvWishToRepeat;
    this.layoutCategoryPageHeader = layoutCategoryPageHeader;
    this.layoutOutletStatusCurtain = layoutOutletStatusCurtain;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, the inflater uses root's layout params
    // without adding the new view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryFragmentBinding>inflateInternal(inflater, R.layout.category_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is detached and its top view gets no parent
    // layout params.
    return ViewDataBinding.<CategoryFragmentBinding>inflateInternal(inflater, R.layout.category_fragment, null, false, component);
  }

  @NonNull
  public static CategoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from category_fragment. The cast relies on the library
    // mapping that layout to a subclass of this type.
    return (CategoryFragmentBinding)bind(component, view, R.layout.category_fragment);
  }
}
