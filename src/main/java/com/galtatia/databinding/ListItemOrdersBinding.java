/*
 * Creates the orders list-item data binding, by inflating R.layout.list_item_orders or by wrapping
 * a view that already holds it. Public overloads without a component fill in DataBindingUtil's
 * default component and pass to their deprecated twins. Those twins are the only members that call
 * ViewDataBinding, so every path yields the same kind of binding.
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

public abstract class ListItemOrdersBinding extends ViewDataBinding {
  protected ListItemOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // ViewDataBinding receives the field count unchanged as the number of observable fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A given root provides layout params, and attachToRoot decides whether the view is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemOrdersBinding>inflateInternal(inflater, R.layout.list_item_orders, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means the root returns detached, without any container's layout params.
    return ViewDataBinding.<ListItemOrdersBinding>inflateInternal(inflater, R.layout.list_item_orders, null, false, component);
  }

  public static ListItemOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for this layout id, so the cast is valid only for views of
    // list_item_orders.
    return (ListItemOrdersBinding)bind(component, view, R.layout.list_item_orders);
  }
}
