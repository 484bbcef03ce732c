/*
 * Binds the payment_sodexocard_list_item row: a ConstraintLayout root with eight children. These
 * are label, description and action texts, a radio button, delete and dot icons, a
 * SimpleDraweeView icon and a plain view. It has no add button, CVV views, input field or secure
 * icon. Creation flows through inflate into bind, or straight into bind for an existing root. bind
 * either returns a fully populated binding or throws, naming the first absent id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class PaymentSodexocardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionableTextView;

  @NonNull
  public final AppCompatRadioButton checkboxView;

  @NonNull
  public final ImageView deleteCardImageView;

  @NonNull
  public final CustomTextView descriptionTextView;

  @NonNull
  public final ImageView dotIcon;

  @NonNull
  public final SimpleDraweeView iconImageView;

  @NonNull
  public final CustomTextView labelTextView;

  @NonNull
  public final View view1;

  private PaymentSodexocardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionableTextView, @NonNull AppCompatRadioButton checkboxView,
      @NonNull ImageView deleteCardImageView, @NonNull CustomTextView descriptionTextView,
      @NonNull ImageView dotIcon, @NonNull SimpleDraweeView iconImageView,
      @NonNull CustomTextView labelTextView, @NonNull View view1) {
    this.rootView = rootView;
    this.actionableTextView = actionableTextView;
    this.checkboxView = checkboxView;
    this.deleteCardImageView = deleteCardImageView;
    this.descriptionTextView = descriptionTextView;
    this.dotIcon = dotIcon;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSodexocardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters are applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSodexocardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only when attachToParent is true. A null parent with
    // true fails on addView.
    View root = inflater.inflate(R.layout.payment_sodexocard_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSodexocardListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces nested ifs: each break skips to the error path with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.actionableTextView;
      CustomTextView actionableTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionableTextView == null) {
        break missingId;
      }

      id = R.id.checkboxView;
      AppCompatRadioButton checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.deleteCardImageView;
      ImageView deleteCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      CustomTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.dotIcon;
      ImageView dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      SimpleDraweeView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      CustomTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded, so every field receives a non-null
      // view. The cast fails if the root is not a ConstraintLayout.
      return new PaymentSodexocardListItemBinding((ConstraintLayout) rootView, actionableTextView,
          checkboxView, deleteCardImageView, descriptionTextView, dotIcon, iconImageView,
          labelTextView, view1);
    }
    // Resolves the id to its resource name for the message. This path throws instead of returning
    // null, so callers never see a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
