/*
 * View binding for layout_cart_address_bottom_sheet, whose root is a CardView holding eleven
 * looked-up children of several types. inflate builds the layout without attaching it, adds it to
 * parent only when asked, and passes its root to bind. bind looks up each id in a fixed order and
 * assigns each view to the type its field declares. It calls the private constructor only after
 * every lookup succeeds, and the first absent id turns into a NullPointerException carrying its
 * resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCartAddressBottomSheetBinding implements ViewBinding {
  /**
   * Exposed by getRoot; it is the view bind received, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout addressTypeLogo;

  @NonNull
  public final CustomTextView buttonPayment;

  /**
   * Only View methods are available on this field, since its declared type is View.
   */
  @NonNull
  public final View cartAddressViewSeparator;

  @NonNull
  public final ImageView imageAddressType;

  @NonNull
  public final ImageView imageDelivery;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final CustomTextView textAddressType;

  @NonNull
  public final CustomTextView textChangeAddress;

  @NonNull
  public final CustomTextView textDeliverNowOrLater;

  @NonNull
  public final TextView textDeliveryEta;

  @NonNull
  public final CustomTextView textTotalPayable;

  private LayoutCartAddressBottomSheetBinding(@NonNull CardView rootView,
      @NonNull LinearLayout addressTypeLogo, @NonNull CustomTextView buttonPayment,
      @NonNull View cartAddressViewSeparator, @NonNull ImageView imageAddressType,
      @NonNull ImageView imageDelivery, @NonNull TextView textAddress,
      @NonNull CustomTextView textAddressType, @NonNull CustomTextView textChangeAddress,
      @NonNull CustomTextView textDeliverNowOrLater, @NonNull TextView textDeliveryEta,
      @NonNull CustomTextView textTotalPayable) {
    this.rootView = rootView;
    this.addressTypeLogo = addressTypeLogo;
    this.buttonPayment = buttonPayment;
    this.cartAddressViewSeparator = cartAddressViewSeparator;
    this.imageAddressType = imageAddressType;
    this.imageDelivery = imageDelivery;
    this.textAddress = textAddress;
    this.textAddressType = textAddressType;
    this.textChangeAddress = textChangeAddress;
    this.textDeliverNowOrLater = textDeliverNowOrLater;
    this.textDeliveryEta = textDeliveryEta;
    this.textTotalPayable = textTotalPayable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root itself; parent, if
    // given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_cart_address_bottom_sheet, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartAddressBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // When every lookup succeeds, the return inside the block runs, so the lines after it are
    // reached only through a break, with id holding the id of the failed lookup.
    missingId: {
      id = R.id.address_type_logo;
      LinearLayout addressTypeLogo = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeLogo == null) {
        break missingId;
      }

      id = R.id.button_payment;
      CustomTextView buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.cart_address_view_separator;
      // No cast happens for this lookup, unlike the typed ones around it, so a view of any class
      // with the cart_address_view_separator id passes.
      View cartAddressViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressViewSeparator == null) {
        break missingId;
      }

      id = R.id.image_address_type;
      ImageView imageAddressType = ViewBindings.findChildViewById(rootView, id);
      if (imageAddressType == null) {
        break missingId;
      }

      id = R.id.image_delivery;
      ImageView imageDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imageDelivery == null) {
        break missingId;
      }

      id = R.id.text_address;
      // text_address and text_delivery_eta are typed as TextView rather than CustomTextView, so
      // the layout may use any TextView subclass for them.
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_address_type;
      CustomTextView textAddressType = ViewBindings.findChildViewById(rootView, id);
      if (textAddressType == null) {
        break missingId;
      }

      id = R.id.text_change_address;
      CustomTextView textChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (textChangeAddress == null) {
        break missingId;
      }

      id = R.id.text_deliver_now_or_later;
      CustomTextView textDeliverNowOrLater = ViewBindings.findChildViewById(rootView, id);
      if (textDeliverNowOrLater == null) {
        break missingId;
      }

      id = R.id.text_delivery_eta;
      TextView textDeliveryEta = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryEta == null) {
        break missingId;
      }

      id = R.id.text_total_payable;
      CustomTextView textTotalPayable = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPayable == null) {
        break missingId;
      }

      // The cast to CardView is the final check; a layout with another root type fails here with
      // ClassCastException.
      return new LayoutCartAddressBottomSheetBinding((CardView) rootView, addressTypeLogo,
          buttonPayment, cartAddressViewSeparator, imageAddressType, imageDelivery, textAddress,
          textAddressType, textChangeAddress, textDeliverNowOrLater, textDeliveryEta,
          textTotalPayable);
    }
    // Resource name lookup for the failing id; for example, if text_total_payable is the only
    // absent view, all ten earlier lookups pass and the message ends with id/text_total_payable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
