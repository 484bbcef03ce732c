/*
 * View binding for layout_bottom_freebie_strip: a ConstraintLayout root with one ImageView and two
 * CustomTextView children. inflate builds the layout detached, optionally adds it to parent, and
 * passes the root to bind. bind looks up the three ids in order and constructs the binding through
 * the private constructor only when all three are found.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutBottomFreebieStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sparklesIcon;

  @NonNull
  public final CustomTextView tNCButton;

  @NonNull
  public final CustomTextView textSamplingBottomStrip;

  private LayoutBottomFreebieStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sparklesIcon, @NonNull CustomTextView tNCButton,
      @NonNull CustomTextView textSamplingBottomStrip) {
    this.rootView = rootView;
    this.sparklesIcon = sparklesIcon;
    this.tNCButton = tNCButton;
    this.textSamplingBottomStrip = textSamplingBottomStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomFreebieStripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomFreebieStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_freebie_strip, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomFreebieStripBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.sparkles_icon;
      ImageView sparklesIcon = ViewBindings.findChildViewById(rootView, id);
      if (sparklesIcon == null) {
        // With only three lookups, the reported id is sparkles_icon, t_n_c_button or
        // text_sampling_bottom_strip, whichever of the missing ones comes first in this order.
        break missingId;
      }

      id = R.id.t_n_c_button;
      CustomTextView tNCButton = ViewBindings.findChildViewById(rootView, id);
      if (tNCButton == null) {
        break missingId;
      }

      id = R.id.text_sampling_bottom_strip;
      CustomTextView textSamplingBottomStrip = ViewBindings.findChildViewById(rootView, id);
      if (textSamplingBottomStrip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutBottomFreebieStripBinding((ConstraintLayout) rootView, sparklesIcon,
          tNCButton, textSamplingBottomStrip);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
