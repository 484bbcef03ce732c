/*
 * Gives typed access to layout_otp_resend_buttons, either by inflating it through one of four
 * inflate overloads or by wrapping an existing view with bind. The overloads that take no
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those call inflateInternal or ViewDataBinding.bind with this layout's resource id.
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

public abstract class LayoutOtpResendButtonsBinding extends ViewDataBinding {
  protected LayoutOtpResendButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutOtpResendButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOtpResendButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches the result only when attachToRoot is true.
    return ViewDataBinding.<LayoutOtpResendButtonsBinding>inflateInternal(inflater, R.layout.layout_otp_resend_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOtpResendButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOtpResendButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached view whose root layout params are not applied.
    return ViewDataBinding.<LayoutOtpResendButtonsBinding>inflateInternal(inflater, R.layout.layout_otp_resend_buttons, null, false, component);
  }

  public static LayoutOtpResendButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOtpResendButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout resource.
    return (LayoutOtpResendButtonsBinding)bind(component, view, R.layout.layout_otp_resend_buttons);
  }
}
