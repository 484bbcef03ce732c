/*
 * Wraps the splash layout, whose only required child is the no-network include, which gets its own
 * nested binding. inflate builds the view tree and passes it to bind. bind fails with
 * NullPointerException naming the id if that child is missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout activity_splash.xml. The binding contains the root view of the layout.
 */
public final class ActivitySplashBinding {

  /** The root.<br/> */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * No network layout.<br/><br/>View ID: R.id.layout_nonetwork
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  /**
   * Private, so bind is the only way to build it, after the single child has been checked.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull NonetworkBinding layoutNonetwork) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by an
   * explicit addView.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the search so that a break leaves it pointing at the missing child for the
    // message below.
    missingId: {
      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Binding the included layout checks that layout's own children and may throw for those as
      // well.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, binding_layoutNonetwork);
    }
    // getResourceName produces the readable package:type/entry form of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
