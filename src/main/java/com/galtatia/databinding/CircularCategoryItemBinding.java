/*
 * View binding for circular_category_item that pairs a ConstraintLayout root with its image and
 * label children. Both inflate overloads create the layout, attach it if asked, and funnel into
 * bind. bind looks up each child in turn and either returns a binding holding the three views or
 * throws, naming the first id it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CircularCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final CustomTextView label;

  private CircularCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull CustomTextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply parent's layout params while leaving
    // attachment to the explicit addView below. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.circular_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      // Searches rootView's descendants, not rootView itself, and the generic result is cast to
      // the assigned type.
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      CustomTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a ConstraintLayout.
      return new CircularCategoryItemBinding((ConstraintLayout) rootView, image, label);
    }
    // id still holds the failed lookup. If image exists but label does not, id is R.id.label and
    // the message carries label's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
