/*
 * Gives typed access to the brands onboarding item layout through the data binding runtime. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with the layout's resource ID, while
 * bind attaches this binding type to a view inflated elsewhere. The overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public abstract class BrandsOnBoardItemBinding extends ViewDataBinding {
  protected BrandsOnBoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Passes the component, root view and local field count unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BrandsOnBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrandsOnBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrandsOnBoardItemBinding>inflateInternal(inflater, R.layout.brands_on_board_item, root, attachToRoot, component);
  }

  @NonNull
  public static BrandsOnBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the item is inflated detached and must be added to a container
    // by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrandsOnBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BrandsOnBoardItemBinding>inflateInternal(inflater, R.layout.brands_on_board_item, null, false, component);
  }

  public static BrandsOnBoardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrandsOnBoardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Names the layout by its resource ID and casts the result to this type.
    return (BrandsOnBoardItemBinding)bind(component, view, R.layout.brands_on_board_item);
  }
}
