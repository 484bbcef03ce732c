/*
 * Gives typed access to the address form layout through the data binding runtime. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with the layout's resource ID, and bind
 * hands an already inflated view to ViewDataBinding.bind. Where no component is given,
 * DataBindingUtil's default component is used.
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

public abstract class AddressFormBinding extends ViewDataBinding {
  protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Passes the component, root view and local field count on to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the inflated layout to root; a null root inflates it detached.
    return ViewDataBinding.<AddressFormBinding>inflateInternal(inflater, R.layout.address_form, root, attachToRoot, component);
  }

  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddressFormBinding>inflateInternal(inflater, R.layout.address_form, null, false, component);
  }

  public static AddressFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated elsewhere, naming the layout by its resource ID, and casts the result
    // to this type.
    return (AddressFormBinding)bind(component, view, R.layout.address_form);
  }
}
