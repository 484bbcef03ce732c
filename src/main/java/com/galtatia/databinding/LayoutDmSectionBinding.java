/*
 * Data binding front for the layout_dm_section resource. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in
 * ViewDataBinding.bind on an existing view. Calls without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutDmSectionBinding extends ViewDataBinding {
  /**
   * Concrete subclasses pass in their count of observable fields.
   */
  protected LayoutDmSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDmSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDmSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root becomes the parent only when attachToRoot is true; otherwise it just provides layout
    // params.
    return ViewDataBinding.<LayoutDmSectionBinding>inflateInternal(inflater, R.layout.layout_dm_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDmSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDmSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false yield a root that is not attached anywhere.
    return ViewDataBinding.<LayoutDmSectionBinding>inflateInternal(inflater, R.layout.layout_dm_section, null, false, component);
  }

  public static LayoutDmSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDmSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works because the runtime creates the subclass mapped to layout_dm_section; a view
    // from another layout fails here.
    return (LayoutDmSectionBinding)bind(component, view, R.layout.layout_dm_section);
  }
}
