/*
 * Holds typed references to the views of the order confirmation layout, so callers need no lookups
 * of their own. Each inflate overload inflates the layout and passes its root to bind. bind finds
 * every view by ID and hands them all to the private constructor, and getRoot returns the root
 * ConstraintLayout for setContentView or for a parent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;

public final class ActivityOrderConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView firstCTA;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondCTA;

  @NonNull
  public final TextView subTextView;

  /**
   * Private, so instances come only from bind, which supplies each view.
   */
  private ActivityOrderConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout buttonsLayout,
      @NonNull TextView descriptionTextView, @NonNull TextView firstCTA,
      @NonNull TextView headerTextView, @NonNull ImageView imageView, @NonNull TextView secondCTA,
      @NonNull TextView subTextView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonsLayout = buttonsLayout;
    this.descriptionTextView = descriptionTextView;
    this.firstCTA = firstCTA;
    this.headerTextView = headerTextView;
    this.imageView = imageView;
    this.secondCTA = secondCTA;
    this.subTextView = subTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent's layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added separately below; parent must be non-null when
    // attachToParent is true, since it is dereferenced.
    View root = inflater.inflate(R.layout.activity_order_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a ConstraintLayout; each other view is found by
    // its ID under that root.
    return new ActivityOrderConfirmationBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.animationView), rootView.findViewById(R.id.buttonsLayout),
        rootView.findViewById(R.id.descriptionTextView), rootView.findViewById(R.id.firstCTA),
        rootView.findViewById(R.id.headerTextView), rootView.findViewById(R.id.imageView),
        rootView.findViewById(R.id.secondCTA), rootView.findViewById(R.id.subTextView));
  }
}
