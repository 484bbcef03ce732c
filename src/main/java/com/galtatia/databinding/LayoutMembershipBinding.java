/*
 * Wraps the root LinearLayout of the membership layout; every factory path ends in bind, which
 * checks for null and stores the view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LayoutMembershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutMembershipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand gives the same tree as attaching during
    // inflation, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMembershipBinding bind(@NonNull View rootView) {
    // An explicit check is needed because the @NonNull annotation alone is not enforced at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMembershipBinding((LinearLayout) rootView);
  }
}
