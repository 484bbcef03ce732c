/*
 * Binds the addition_section_with_extended_layout views: a label, function text, icon and plain
 * view, plus a UPI section layout, an input field, an error icon and message, and a UPI id label.
 * The inflate overloads create the layout and hand its root to bind. bind is the one place that
 * resolves the nine children and builds the instance, so every field is set and non-null before
 * any caller sees it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class AdditionSectionWithExtendedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView additionSectionlabelTextView;

  @NonNull
  public final EditText editTextUPI;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final CustomTextView errorMessage;

  @NonNull
  public final CustomTextView functionTextView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView upiIdTextView;

  @NonNull
  public final ConstraintLayout upiSection;

  @NonNull
  public final View view1;

  private AdditionSectionWithExtendedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView additionSectionlabelTextView, @NonNull EditText editTextUPI,
      @NonNull ImageView errorIcon, @NonNull CustomTextView errorMessage,
      @NonNull CustomTextView functionTextView, @NonNull ImageView icon,
      @NonNull CustomTextView upiIdTextView, @NonNull ConstraintLayout upiSection,
      @NonNull View view1) {
    this.rootView = rootView;
    this.additionSectionlabelTextView = additionSectionlabelTextView;
    this.editTextUPI = editTextUPI;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.functionTextView = functionTextView;
    this.icon = icon;
    this.upiIdTextView = upiIdTextView;
    this.upiSection = upiSection;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionSectionWithExtendedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionSectionWithExtendedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. When attachToParent is true it is added here, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.addition_section_with_extended_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionSectionWithExtendedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additionSectionlabelTextView;
      CustomTextView additionSectionlabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionSectionlabelTextView == null) {
        break missingId;
      }

      id = R.id.editTextUPI;
      EditText editTextUPI = ViewBindings.findChildViewById(rootView, id);
      if (editTextUPI == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      CustomTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.functionTextView;
      CustomTextView functionTextView = ViewBindings.findChildViewById(rootView, id);
      if (functionTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.upiIdTextView;
      CustomTextView upiIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (upiIdTextView == null) {
        break missingId;
      }

      id = R.id.upiSection;
      ConstraintLayout upiSection = ViewBindings.findChildViewById(rootView, id);
      if (upiSection == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new AdditionSectionWithExtendedLayoutBinding((ConstraintLayout) rootView,
          additionSectionlabelTextView, editTextUPI, errorIcon, errorMessage, functionTextView, icon,
          upiIdTextView, upiSection, view1);
    }
    // Reached only by a break, when id names the first required child not found. For example, a
    // layout that lacks upiSection but holds everything before it reports upiSection, even if
    // view1 is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
