/*
 * Binds the RelativeLayout root of the list_item_pass layout and thirteen of its children to
 * public final fields. The inflate overloads create the layout from R.layout.list_item_pass and
 * pass its root to bind. bind can also be called on a view inflated by other code. bind checks
 * every child before building the binding. Callers therefore get either a binding whose fields are
 * all non-null, or a NullPointerException naming the first missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemPassBinding {
  /**
   * Private and returned by getRoot; it must be a RelativeLayout because bind casts the given view
   * to that type.
   */
  private final RelativeLayout rootView;

  public final SimpleDraweeView imagePassItem;

  public final Button layoutPassButton;

  public final LinearLayout layoutPrice;

  public final LinearLayout layoutPriceStrike;

  public final LinearLayout linearSelector;

  public final RelativeLayout relativeDetails;

  public final TextView textOrdersLeft;

  public final TextView textPassDescription;

  public final TextView textPassLabel;

  public final TextView textPrice;

  public final TextView textPriceStrike;

  public final TextView textSubCategory;

  public final TextView textValidity;

  /**
   * Only stores references; bind is the single caller and has already null-checked every argument.
   */
  private ListItemPassBinding(RelativeLayout rootView, SimpleDraweeView imagePassItem,
      Button layoutPassButton, LinearLayout layoutPrice,
      LinearLayout layoutPriceStrike, LinearLayout linearSelector,
      RelativeLayout relativeDetails, TextView textOrdersLeft,
      TextView textPassDescription, TextView textPassLabel, TextView textPrice,
      TextView textPriceStrike, TextView textSubCategory, TextView textValidity) {
    this.rootView = rootView;
    this.imagePassItem = imagePassItem;
    this.layoutPassButton = layoutPassButton;
    this.layoutPrice = layoutPrice;
    this.layoutPriceStrike = layoutPriceStrike;
    this.linearSelector = linearSelector;
    this.relativeDetails = relativeDetails;
    this.textOrdersLeft = textOrdersLeft;
    this.textPassDescription = textPassDescription;
    this.textPassLabel = textPassLabel;
    this.textPrice = textPrice;
    this.textPriceStrike = textPriceStrike;
    this.textSubCategory = textSubCategory;
    this.textValidity = textValidity;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the returned root has no parent and no layout parameters
   * derived from a container.
   */
  public static ListItemPassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemPassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root, not the parent. Attaching
    // is left to addView so that bind always receives the row's own root.
    View root = inflater.inflate(R.layout.list_item_pass, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field's type, so a view of another class under the same id
   * raises ClassCastException. rootView itself must be a RelativeLayout.
   */
  public static ListItemPassBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // The order of checks decides which id is reported. With both image_pass_item and
      // text_validity absent, the message names image_pass_item.
      id = R.id.image_pass_item;
      SimpleDraweeView imagePassItem = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (imagePassItem == null) {
        break missingId;
      }

      id = R.id.layout_pass_button;
      Button layoutPassButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (layoutPassButton == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_price_strike;
      LinearLayout layoutPriceStrike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceStrike == null) {
        break missingId;
      }

      id = R.id.linear_selector;
      LinearLayout linearSelector = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.relative_details;
      RelativeLayout relativeDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeDetails == null) {
        break missingId;
      }

      id = R.id.text_orders_left;
      TextView textOrdersLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrdersLeft == null) {
        break missingId;
      }

      id = R.id.text_pass_description;
      TextView textPassDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPassDescription == null) {
        break missingId;
      }

      id = R.id.text_pass_label;
      TextView textPassLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPassLabel == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_strike;
      TextView textPriceStrike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPriceStrike == null) {
        break missingId;
      }

      id = R.id.text_sub_category;
      TextView textSubCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubCategory == null) {
        break missingId;
      }

      id = R.id.text_validity;
      TextView textValidity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textValidity == null) {
        break missingId;
      }

      // All thirteen lookups succeeded here, so every field of the new binding is non-null.
      return new ListItemPassBinding((RelativeLayout) rootView, imagePassItem, layoutPassButton,
          layoutPrice, layoutPriceStrike, linearSelector, relativeDetails, textOrdersLeft,
          textPassDescription, textPassLabel, textPrice, textPriceStrike, textSubCategory,
          textValidity);
    }
    // The resource name includes package and type, for example a name ending in ":id/text_price"
    // when text_price was the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
