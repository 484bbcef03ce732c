package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public abstract class LayoutRefundSectionBinding extends ViewDataBinding {
  protected LayoutRefundSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutRefundSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component defaults here so callers need not pass one; the parent may be null, in which
    // case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefundSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRefundSectionBinding>inflateInternal(inflater, R.layout.layout_refund_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRefundSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefundSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and attach false, so the returned root still has to be placed
    // in a hierarchy by the caller.
    return ViewDataBinding.<LayoutRefundSectionBinding>inflateInternal(inflater, R.layout.layout_refund_section, null, false, component);
  }

  public static LayoutRefundSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRefundSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding for the view from the layout id, and the result is cast to
    // this type.
    return (LayoutRefundSectionBinding)bind(component, view, R.layout.layout_refund_section);
  }
}
