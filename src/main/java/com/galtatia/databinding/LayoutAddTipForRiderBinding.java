/*
 * Wraps an inflated layout_add_tip_for_rider view with a ConstraintLayout root and exposes only
 * that root. Both inflate overloads end in bind, which casts the root and looks up no child views.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LayoutAddTipForRiderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutAddTipForRiderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddTipForRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddTipForRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the result is the layout's own root, not the parent, and
    // attaches it afterwards if asked. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_add_tip_for_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddTipForRiderBinding bind(@NonNull View rootView) {
    // A null root fails immediately with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ConstraintLayout.
    return new LayoutAddTipForRiderBinding((ConstraintLayout) rootView);
  }
}
