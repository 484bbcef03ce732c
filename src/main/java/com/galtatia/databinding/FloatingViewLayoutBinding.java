/*
 * Gives typed access to the data binding for the floating_view_layout layout. Every static entry
 * point either inflates that layout or binds an existing view, and each one reaches
 * ViewDataBinding with R.layout.floating_view_layout and a binding component. The non-deprecated
 * overloads supply DataBindingUtil's default component and then call their deprecated sibling,
 * which does the actual work. The data binding library creates the concrete object that comes
 * back, so callers only see this abstract type.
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

public abstract class FloatingViewLayoutBinding extends ViewDataBinding {
  /**
   * Passes the count of observable local fields straight to ViewDataBinding.
   * FloatingViewLayoutBindingImpl passes 0 here.
   */
  protected FloatingViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout params. When attachToRoot is true, the inflated root is also
    // added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FloatingViewLayoutBinding>inflateInternal(inflater, R.layout.floating_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the root gets no layout params from a container.
    // The caller has to add it somewhere.
    return ViewDataBinding.<FloatingViewLayoutBinding>inflateInternal(inflater, R.layout.floating_view_layout, null, false, component);
  }

  public static FloatingViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatingViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding by the layout id. The cast narrows its base-class
    // result to this type.
    return (FloatingViewLayoutBinding)bind(component, view, R.layout.floating_view_layout);
  }
}
