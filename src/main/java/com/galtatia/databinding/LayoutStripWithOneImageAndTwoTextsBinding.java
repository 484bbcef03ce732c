/*
 * Exposes typed inflate and bind entry points for the layout_strip_with_one_image_and_two_texts
 * layout. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * overloads marked @Deprecated, and those hand R.layout.layout_strip_with_one_image_and_two_texts
 * to ViewDataBinding, which inflates or binds the view and returns the binding that matches the
 * layout.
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

public abstract class LayoutStripWithOneImageAndTwoTextsBinding extends ViewDataBinding {
  protected LayoutStripWithOneImageAndTwoTextsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutStripWithOneImageAndTwoTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null; the component argument is filled in with the default so callers only
    // choose parent and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStripWithOneImageAndTwoTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStripWithOneImageAndTwoTextsBinding>inflateInternal(inflater, R.layout.layout_strip_with_one_image_and_two_texts, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStripWithOneImageAndTwoTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStripWithOneImageAndTwoTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and with attach false, so the returned root still needs to be
    // added to a hierarchy by the caller.
    return ViewDataBinding.<LayoutStripWithOneImageAndTwoTextsBinding>inflateInternal(inflater, R.layout.layout_strip_with_one_image_and_two_texts, null, false, component);
  }

  public static LayoutStripWithOneImageAndTwoTextsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStripWithOneImageAndTwoTextsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to build the right binding for the view, and the result is
    // cast to this type.
    return (LayoutStripWithOneImageAndTwoTextsBinding)bind(component, view, R.layout.layout_strip_with_one_image_and_two_texts);
  }
}
