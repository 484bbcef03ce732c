/*
 * Gives callers an outlet selection binding, inflating R.layout.outlet_selection or binding a view
 * already inflated from it. The overloads that take no component forward with DataBindingUtil's
 * default component to the deprecated overloads, which pass the layout id to ViewDataBinding's
 * inflateInternal or bind and cast the result. Callers choose only between inflating and binding,
 * and whether to attach to a parent.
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

public abstract class OutletSelectionBinding extends ViewDataBinding {
  /**
   * Subclasses pass the count of observables they watch; OutletSelectionBindingImpl passes 0.
   */
  protected OutletSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OutletSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutletSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is attached to root only when attachToRoot is true; if it is false, a non-null
    // root only shapes its layout params.
    return ViewDataBinding.<OutletSelectionBinding>inflateInternal(inflater, R.layout.outlet_selection, root, attachToRoot, component);
  }

  @NonNull
  public static OutletSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, for callers that attach the view later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutletSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean no parent layout params are applied.
    return ViewDataBinding.<OutletSelectionBinding>inflateInternal(inflater, R.layout.outlet_selection, null, false, component);
  }

  public static OutletSelectionBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OutletSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for the view to be of this type, the one used for
    // outlet_selection.
    return (OutletSelectionBinding)bind(component, view, R.layout.outlet_selection);
  }
}
