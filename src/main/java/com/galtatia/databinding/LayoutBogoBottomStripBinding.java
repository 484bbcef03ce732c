/*
 * Wraps an inflated layout_bogo_bottom_strip view whose root is a ConstraintLayout, and exposes
 * only that root. Both inflate overloads lead into bind, which casts the root and looks up no
 * child views.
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

public final class LayoutBogoBottomStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutBogoBottomStripBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBogoBottomStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBogoBottomStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root, and it is attached
    // afterwards only on request. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bogo_bottom_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBogoBottomStripBinding bind(@NonNull View rootView) {
    // Rejects a null root right away with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new LayoutBogoBottomStripBinding((ConstraintLayout) rootView);
  }
}
