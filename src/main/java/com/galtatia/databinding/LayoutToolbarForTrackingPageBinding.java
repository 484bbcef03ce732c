/*
 * Gives typed inflate and bind entry points for the layout_toolbar_for_tracking_page layout.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the versions marked @Deprecated, which pass R.layout.layout_toolbar_for_tracking_page to
 * ViewDataBinding so the library can inflate or bind the view and return the matching binding.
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

public abstract class LayoutToolbarForTrackingPageBinding extends ViewDataBinding {
  protected LayoutToolbarForTrackingPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutToolbarForTrackingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true the inflated tree is added to it, otherwise the
    // caller attaches it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarForTrackingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarForTrackingPageBinding>inflateInternal(inflater, R.layout.layout_toolbar_for_tracking_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarForTrackingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarForTrackingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attach false, so the returned tree stands alone until the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<LayoutToolbarForTrackingPageBinding>inflateInternal(inflater, R.layout.layout_toolbar_for_tracking_page, null, false, component);
  }

  public static LayoutToolbarForTrackingPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarForTrackingPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to pick the binding for this view; the result is cast to this
    // type.
    return (LayoutToolbarForTrackingPageBinding)bind(component, view, R.layout.layout_toolbar_for_tracking_page);
  }
}
