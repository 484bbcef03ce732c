/*
 * Typed access to the layout_delivery_otp_section resource through the data binding runtime. The
 * inflate overloads that take a component call inflateInternal with that layout id, and bind with
 * a component calls ViewDataBinding.bind. Each component-free overload passes
 * DataBindingUtil.getDefaultComponent() to its sibling, so both routes produce the same binding
 * type.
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

public abstract class LayoutDeliveryOtpSectionBinding extends ViewDataBinding {
  /**
   * Protected, so instances come from the runtime through a concrete subclass, which states how
   * many fields it observes.
   */
  protected LayoutDeliveryOtpSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDeliveryOtpSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeliveryOtpSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent of the new view or only supplies its
    // layout params.
    return ViewDataBinding.<LayoutDeliveryOtpSectionBinding>inflateInternal(inflater, R.layout.layout_delivery_otp_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDeliveryOtpSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeliveryOtpSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back unattached, since the parent is null and attachToRoot is false.
    return ViewDataBinding.<LayoutDeliveryOtpSectionBinding>inflateInternal(inflater, R.layout.layout_delivery_otp_section, null, false, component);
  }

  public static LayoutDeliveryOtpSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDeliveryOtpSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime builds the binding class mapped to layout_delivery_otp_section, so passing a
    // view from any other layout makes this cast fail.
    return (LayoutDeliveryOtpSectionBinding)bind(component, view, R.layout.layout_delivery_otp_section);
  }
}
