/*
 * Gives callers a marker layout binding, inflating R.layout.marker_layout or binding a view that
 * was already inflated from it. The overloads that take no component forward with
 * DataBindingUtil's default component to the deprecated overloads. Those pass the layout id to
 * ViewDataBinding's inflateInternal or bind and cast the result to this type.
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

public abstract class MarkerLayoutBinding extends ViewDataBinding {
  /**
   * Subclasses give the number of observables they watch; MarkerLayoutBindingImpl gives 0.
   */
  protected MarkerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true; a non-null root otherwise
    // only shapes its layout params.
    return ViewDataBinding.<MarkerLayoutBinding>inflateInternal(inflater, R.layout.marker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, for callers that attach the view later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attach means no parent layout params are applied.
    return ViewDataBinding.<MarkerLayoutBinding>inflateInternal(inflater, R.layout.marker_layout, null, false, component);
  }

  public static MarkerLayoutBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for the view to be of this type, the one used for
    // marker_layout.
    return (MarkerLayoutBinding)bind(component, view, R.layout.marker_layout);
  }
}
