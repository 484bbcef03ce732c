/*
 * Gives callers a recommended square list item binding by inflating
 * R.layout.list_item_recommended_square or by binding an existing view from that layout. The
 * overloads that take no component get DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding's inflateInternal or bind and
 * cast what comes back. Callers therefore choose only whether to inflate or bind, and whether to
 * attach to a parent.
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

public abstract class ListItemRecommendedSquareBinding extends ViewDataBinding {
  /**
   * Subclasses give the count of observables they watch; ListItemRecommendedSquareBindingImpl
   * gives 0.
   */
  protected ListItemRecommendedSquareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemRecommendedSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so this overload needs no component from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecommendedSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches the new view to root only when attachToRoot is true; a non-null
    // root still supplies layout params when it is false.
    return ViewDataBinding.<ListItemRecommendedSquareBinding>inflateInternal(inflater, R.layout.list_item_recommended_square, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRecommendedSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent, which the caller adds itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecommendedSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means no parent layout params are applied.
    return ViewDataBinding.<ListItemRecommendedSquareBinding>inflateInternal(inflater, R.layout.list_item_recommended_square, null, false, component);
  }

  public static ListItemRecommendedSquareBinding bind(@NonNull View view) {
    // Binds with the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRecommendedSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for this view to be of this type, the one used for
    // list_item_recommended_square.
    return (ListItemRecommendedSquareBinding)bind(component, view, R.layout.list_item_recommended_square);
  }
}
