/*
 * Binds the views of the list_item_citrus_card_payment layout to typed final fields, so callers
 * need no findViewById calls or casts. Both inflate overloads create the layout and then hand its
 * root to bind. Code that inflated the view some other way can call bind directly. bind looks up
 * sixteen children by id and passes them, with the root, to the private constructor. The root must
 * be a ConstraintLayout, because bind casts it to one. A binding is only ever returned complete:
 * if any child is missing, bind throws instead.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemCitrusCardPaymentBinding {
  /**
   * Private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final AppCompatRadioButton buttonCheckbox;

  public final CustomTextView cardNumber;

  public final ImageView cardSecuredIcon;

  public final ImageView cardSecuredIcon2;

  public final ConstraintLayout cardSecuredLayout;

  public final LinearLayout cvv;

  public final EditText editCvv;

  public final ImageView imageCardNetwork;

  public final ConstraintLayout nonSecuredCardLayout;

  public final CheckBox saveCardCheckbox;

  public final CustomTextView textDescription;

  public final CustomTextView textHeader;

  public final CustomTextView textKnowMore;

  public final CustomTextView textSecureCard;

  public final ConstraintLayout tokenizationPermissionLayout;

  /**
   * Private so that instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private ListItemCitrusCardPaymentBinding(ConstraintLayout rootView, Barrier barrier,
      AppCompatRadioButton buttonCheckbox, CustomTextView cardNumber,
      ImageView cardSecuredIcon, ImageView cardSecuredIcon2,
      ConstraintLayout cardSecuredLayout, LinearLayout cvv, EditText editCvv,
      ImageView imageCardNetwork, ConstraintLayout nonSecuredCardLayout,
      CheckBox saveCardCheckbox, CustomTextView textDescription,
      CustomTextView textHeader, CustomTextView textKnowMore,
      CustomTextView textSecureCard, ConstraintLayout tokenizationPermissionLayout) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonCheckbox = buttonCheckbox;
    this.cardNumber = cardNumber;
    this.cardSecuredIcon = cardSecuredIcon;
    this.cardSecuredIcon2 = cardSecuredIcon2;
    this.cardSecuredLayout = cardSecuredLayout;
    this.cvv = cvv;
    this.editCvv = editCvv;
    this.imageCardNetwork = imageCardNetwork;
    this.nonSecuredCardLayout = nonSecuredCardLayout;
    this.saveCardCheckbox = saveCardCheckbox;
    this.textDescription = textDescription;
    this.textHeader = textHeader;
    this.textKnowMore = textKnowMore;
    this.textSecureCard = textSecureCard;
    this.tokenizationPermissionLayout = tokenizationPermissionLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
   * parameters. Whoever later adds this view to a container decides its size.
   */
  public static ListItemCitrusCardPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemCitrusCardPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters are generated for the root. attachToRoot
    // stays false so inflate returns the inflated root rather than the parent, which is what bind
    // needs; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.list_item_citrus_card_payment, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, and children are searched beneath it with
   * ViewBindings.findChildViewById. A child of the wrong type is not skipped: its cast fails with
   * ClassCastException.
   */
  public static ListItemCitrusCardPaymentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // Lookups run in field order. If both barrier and cvv are absent, the exception names
      // barrier, the first one checked.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_checkbox;
      AppCompatRadioButton buttonCheckbox = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckbox == null) {
        break missingId;
      }

      id = R.id.card_number;
      CustomTextView cardNumber = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_secured_icon;
      ImageView cardSecuredIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardSecuredIcon == null) {
        break missingId;
      }

      id = R.id.card_secured_icon2;
      ImageView cardSecuredIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardSecuredIcon2 == null) {
        break missingId;
      }

      id = R.id.card_secured_layout;
      ConstraintLayout cardSecuredLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardSecuredLayout == null) {
        break missingId;
      }

      id = R.id.cvv;
      LinearLayout cvv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.edit_cvv;
      EditText editCvv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editCvv == null) {
        break missingId;
      }

      id = R.id.image_card_network;
      ImageView imageCardNetwork = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCardNetwork == null) {
        break missingId;
      }

      id = R.id.non_secured_card_layout;
      ConstraintLayout nonSecuredCardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nonSecuredCardLayout == null) {
        break missingId;
      }

      id = R.id.save_card_checkbox;
      CheckBox saveCardCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (saveCardCheckbox == null) {
        break missingId;
      }

      id = R.id.text_description;
      CustomTextView textDescription = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_header;
      CustomTextView textHeader = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_know_more;
      CustomTextView textKnowMore = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textKnowMore == null) {
        break missingId;
      }

      id = R.id.text_secure_card;
      CustomTextView textSecureCard = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecureCard == null) {
        break missingId;
      }

      id = R.id.tokenization_permission_layout;
      ConstraintLayout tokenizationPermissionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tokenizationPermissionLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root is cast only here, after the
      // children are found.
      return new ListItemCitrusCardPaymentBinding((ConstraintLayout) rootView, barrier,
          buttonCheckbox, cardNumber, cardSecuredIcon, cardSecuredIcon2, cardSecuredLayout, cvv,
          editCvv, imageCardNetwork, nonSecuredCardLayout, saveCardCheckbox, textDescription,
          textHeader, textKnowMore, textSecureCard, tokenizationPermissionLayout);
    }
    // getResourceName returns the full package:type/entry form, so a missing cvv is reported as
    // the message prefix followed by a name ending in ":id/cvv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
