/*
 * View binding for the menu list layout: a single field holds the RelativeLayout root, and getRoot
 * returns it unchanged.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LayoutMenuListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutMenuListBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view is inflated without parent layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Fails fast with the parameter name as the message, so a null view never reaches the cast
      // or the constructor.
      throw new NullPointerException("rootView");
    }

    return new LayoutMenuListBinding((RelativeLayout) rootView);
  }
}
