/*
 * Produces the net-banking option list-item data binding, either by inflating
 * R.layout.list_item_netbanking_option or by binding a view that already holds that layout.
 * Overloads without a component supply DataBindingUtil's default component and defer to the
 * deprecated versions. Only those deprecated versions call ViewDataBinding, so every route shares
 * one code path for this layout id.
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

public abstract class ListItemNetbankingOptionBinding extends ViewDataBinding {
  protected ListItemNetbankingOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The field count is handed to ViewDataBinding as the number of observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemNetbankingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root provides layout params, and attachToRoot alone decides whether the view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNetbankingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemNetbankingOptionBinding>inflateInternal(inflater, R.layout.list_item_netbanking_option, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNetbankingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNetbankingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent returns a detached root with no layout params from a container.
    return ViewDataBinding.<ListItemNetbankingOptionBinding>inflateInternal(inflater, R.layout.list_item_netbanking_option, null, false, component);
  }

  public static ListItemNetbankingOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNetbankingOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding from this layout id, so the cast only fits views inflated
    // from list_item_netbanking_option.
    return (ListItemNetbankingOptionBinding)bind(component, view, R.layout.list_item_netbanking_option);
  }
}
