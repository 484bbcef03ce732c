/*
 * Supplies typed factories for layout_preorder_section_in_tracking_page. inflate creates the view
 * tree under an optional parent or detached, and bind wraps a tree that already exists. The
 * non-deprecated overloads take DataBindingUtil's default component and call the deprecated
 * overloads. Those pass this layout's resource id to inflateInternal or ViewDataBinding.bind. The
 * constructor passes the local field count straight through to ViewDataBinding.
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

public abstract class LayoutPreorderSectionInTrackingPageBinding extends ViewDataBinding {
  protected LayoutPreorderSectionInTrackingPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutPreorderSectionInTrackingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards parent and attach flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPreorderSectionInTrackingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPreorderSectionInTrackingPageBinding>inflateInternal(inflater, R.layout.layout_preorder_section_in_tracking_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPreorderSectionInTrackingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPreorderSectionInTrackingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's layout params are not applied.
    return ViewDataBinding.<LayoutPreorderSectionInTrackingPageBinding>inflateInternal(inflater, R.layout.layout_preorder_section_in_tracking_page, null, false, component);
  }

  public static LayoutPreorderSectionInTrackingPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPreorderSectionInTrackingPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id; the view must originate from this resource.
    return (LayoutPreorderSectionInTrackingPageBinding)bind(component, view, R.layout.layout_preorder_section_in_tracking_page);
  }
}
