/*
 * Binds the LinearLayout root of popup_advertise and its three children, buttonCancel, buttonOk
 * and imageView, to final fields. inflate creates the layout and defers to bind. bind throws a
 * NullPointerException naming the first missing id rather than returning a partial binding.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtatia.R;

import androidx.viewbinding.ViewBindings;

public final class PopupAdvertiseBinding {
  private final LinearLayout rootView;

  public final Button buttonCancel;

  public final Button buttonOk;

  public final ImageView imageView;

  private PopupAdvertiseBinding(LinearLayout rootView, Button buttonCancel,
      Button buttonOk, ImageView imageView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.imageView = imageView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupAdvertiseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupAdvertiseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the root for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_advertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupAdvertiseBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // The checks run in the order buttonCancel, buttonOk, imageView. If both buttons are
      // missing, the message names buttonCancel.
      id = R.id.buttonCancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast here throws ClassCastException otherwise.
      return new PopupAdvertiseBinding((LinearLayout) rootView, buttonCancel, buttonOk, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
