/*
 * Binds the payment_card_list_item layout, a ConstraintLayout row with fourteen child views. These
 * are label, description, action and add texts, a radio button, a CVV layout, two CVV messages, an
 * input field, delete, dot and secure icons, a SimpleDraweeView icon and a plain view. Callers
 * inflate the layout alone or into a parent, or pass an existing root to bind. Every route ends in
 * bind, which resolves all fourteen ids before building the instance. A missing or wrongly typed
 * child throws there, so a caller holding a binding can use each field without null checks.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class PaymentCardListItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. This is the view a caller places into its container after
   * inflating it detached.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionableTextView;

  @NonNull
  public final CustomTextView addButton;

  @NonNull
  public final AppCompatRadioButton checkboxView;

  @NonNull
  public final ConstraintLayout cvvLayout;

  @NonNull
  public final CustomTextView cvvLessMessage;

  @NonNull
  public final CustomTextView cvvMessage;

  @NonNull
  public final ImageView deleteCardImageView;

  @NonNull
  public final CustomTextView descriptionTextView;

  @NonNull
  public final ImageView dotIcon;

  @NonNull
  public final EditText editTextView;

  /**
   * Typed as Fresco's SimpleDraweeView, so the layout must declare that class for this id or bind
   * throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView iconImageView;

  @NonNull
  public final CustomTextView labelTextView;

  @NonNull
  public final ImageView secureIcon;

  @NonNull
  public final View view1;

  private PaymentCardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionableTextView, @NonNull CustomTextView addButton,
      @NonNull AppCompatRadioButton checkboxView, @NonNull ConstraintLayout cvvLayout,
      @NonNull CustomTextView cvvLessMessage, @NonNull CustomTextView cvvMessage,
      @NonNull ImageView deleteCardImageView, @NonNull CustomTextView descriptionTextView,
      @NonNull ImageView dotIcon, @NonNull EditText editTextView,
      @NonNull SimpleDraweeView iconImageView, @NonNull CustomTextView labelTextView,
      @NonNull ImageView secureIcon, @NonNull View view1) {
    this.rootView = rootView;
    this.actionableTextView = actionableTextView;
    this.addButton = addButton;
    this.checkboxView = checkboxView;
    this.cvvLayout = cvvLayout;
    this.cvvLessMessage = cvvLessMessage;
    this.cvvMessage = cvvMessage;
    this.deleteCardImageView = deleteCardImageView;
    this.descriptionTextView = descriptionTextView;
    this.dotIcon = dotIcon;
    this.editTextView = editTextView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
    this.secureIcon = secureIcon;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the XML are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardListItemBinding bind(@NonNull View rootView) {
    // Fourteen lookups run in a fixed order. id is reassigned before each one, so after a break it
    // still names the view that was not found.
    int id;
    missingId: {
      id = R.id.actionableTextView;
      CustomTextView actionableTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionableTextView == null) {
        break missingId;
      }

      id = R.id.addButton;
      CustomTextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.checkboxView;
      AppCompatRadioButton checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.cvvLayout;
      ConstraintLayout cvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = R.id.cvvLessMessage;
      CustomTextView cvvLessMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvvLessMessage == null) {
        break missingId;
      }

      id = R.id.cvvMessage;
      CustomTextView cvvMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvvMessage == null) {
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

      id = R.id.editTextView;
      EditText editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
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

      id = R.id.secureIcon;
      ImageView secureIcon = ViewBindings.findChildViewById(rootView, id);
      if (secureIcon == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, and the cast requires a
      // ConstraintLayout root.
      return new PaymentCardListItemBinding((ConstraintLayout) rootView, actionableTextView,
          addButton, checkboxView, cvvLayout, cvvLessMessage, cvvMessage, deleteCardImageView,
          descriptionTextView, dotIcon, editTextView, iconImageView, labelTextView, secureIcon,
          view1);
    }
    // getResourceName turns the numeric id into a readable name. For example, a missing cvvLayout
    // yields a message ending in id/cvvLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
