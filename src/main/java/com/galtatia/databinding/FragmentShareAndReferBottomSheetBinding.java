/*
 * Gives typed access to the data binding for the fragment_share_and_refer_bottom_sheet layout.
 * Each static entry point either inflates that layout or binds an existing view, and all of them
 * reach ViewDataBinding with R.layout.fragment_share_and_refer_bottom_sheet and a binding
 * component. The non-deprecated overloads fill in DataBindingUtil's default component and delegate
 * to their deprecated sibling, which performs the inflation or binding. The concrete instance
 * handed back is created by the data binding library, so callers only hold this abstract type.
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

public abstract class FragmentShareAndReferBottomSheetBinding extends ViewDataBinding {
  /**
   * Passes the number of observable local fields up to ViewDataBinding.
   * FragmentShareAndReferBottomSheetBindingImpl passes 0.
   */
  protected FragmentShareAndReferBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentShareAndReferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params for the root. When attachToRoot is true, the root is also
    // added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareAndReferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareAndReferBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_share_and_refer_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareAndReferBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareAndReferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the inflated root carries no container layout params until
    // the caller places it in a view hierarchy.
    return ViewDataBinding.<FragmentShareAndReferBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_share_and_refer_bottom_sheet, null, false, component);
  }

  public static FragmentShareAndReferBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareAndReferBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to pick which binding to create. The cast narrows
    // that base-class result to this type.
    return (FragmentShareAndReferBottomSheetBinding)bind(component, view, R.layout.fragment_share_and_refer_bottom_sheet);
  }
}
