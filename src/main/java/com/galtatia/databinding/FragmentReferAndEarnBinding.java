/*
 * Gives typed access to the data binding for the fragment_refer_and_earn layout. Each static entry
 * point either inflates that layout or binds an existing view, and all of them reach
 * ViewDataBinding with R.layout.fragment_refer_and_earn and a binding component. The
 * non-deprecated overloads supply DataBindingUtil's default component and then call their
 * deprecated sibling, which does the actual inflation or binding. The concrete object returned is
 * created by the data binding library, so callers see only this abstract type.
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

public abstract class FragmentReferAndEarnBinding extends ViewDataBinding {
  /**
   * Forwards the observable local field count to ViewDataBinding. FragmentReferAndEarnBindingImpl
   * passes 0.
   */
  protected FragmentReferAndEarnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent provides layout params. If attachToRoot is true, the inflated root is also added
    // to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReferAndEarnBinding>inflateInternal(inflater, R.layout.fragment_refer_and_earn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root gets no container layout params until the caller
    // adds it.
    return ViewDataBinding.<FragmentReferAndEarnBinding>inflateInternal(inflater, R.layout.fragment_refer_and_earn, null, false, component);
  }

  public static FragmentReferAndEarnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReferAndEarnBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build. The cast narrows the result
    // to this type.
    return (FragmentReferAndEarnBinding)bind(component, view, R.layout.fragment_refer_and_earn);
  }
}
