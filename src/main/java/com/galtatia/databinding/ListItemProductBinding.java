/*
 * Binds the LinearLayout root of the list_item_product layout, twenty children found by id, and
 * one nested binding to public final fields. The inflate overloads create the layout and defer to
 * bind, which is also the entry point for an already inflated view. bind differs from a plain
 * lookup chain in two places. linearSelector is not looked up at all but taken as the root itself.
 * The relative_buttons child is wrapped in a LayoutAddRemoveButtonsBinding instead of being stored
 * as a raw view. If any looked-up child is absent, bind throws a NullPointerException naming it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemProductBinding {
  /**
   * The same object as linearSelector, since bind passes the root for both.
   */
  private final LinearLayout rootView;

  public final ImageView imageDummy;

  public final ImageView imageNonveg;

  public final ImageView imagePassLogo;

  public final SimpleDraweeView imageProduct;

  public final ImageView imageVeg;

  public final RelativeLayout linearFoodIconContainer;

  public final LinearLayout linearPass;

  /**
   * Refers to the root LinearLayout, not to a child, so changes made through it affect the whole
   * row.
   */
  public final LinearLayout linearSelector;

  public final LinearLayout linearStar;

  /**
   * Holds a nested binding object rather than a view; the views under relative_buttons are reached
   * through it.
   */
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  public final TextView textDescription;

  public final CustomTextView textName;

  public final CustomTextView textPassFirst;

  public final CustomTextView textPassFirst1;

  public final TextView textPassFirst2;

  public final TextView textPassSecond;

  public final TextView textPrice;

  public final TextView textPriceStrike;

  public final CustomTextView textStar;

  public final CustomTextView textSubcategory;

  public final TextView textnotcater;

  /**
   * Private; bind is the only caller and supplies the root twice, as rootView and as
   * linearSelector.
   */
  private ListItemProductBinding(LinearLayout rootView, ImageView imageDummy,
      ImageView imageNonveg, ImageView imagePassLogo, SimpleDraweeView imageProduct,
      ImageView imageVeg, RelativeLayout linearFoodIconContainer,
      LinearLayout linearPass, LinearLayout linearSelector, LinearLayout linearStar,
      LayoutAddRemoveButtonsBinding relativeButtons, TextView textDescription,
      CustomTextView textName, CustomTextView textPassFirst,
      CustomTextView textPassFirst1, TextView textPassFirst2, TextView textPassSecond,
      TextView textPrice, TextView textPriceStrike, CustomTextView textStar,
      CustomTextView textSubcategory, TextView textnotcater) {
    this.rootView = rootView;
    this.imageDummy = imageDummy;
    this.imageNonveg = imageNonveg;
    this.imagePassLogo = imagePassLogo;
    this.imageProduct = imageProduct;
    this.imageVeg = imageVeg;
    this.linearFoodIconContainer = linearFoodIconContainer;
    this.linearPass = linearPass;
    this.linearSelector = linearSelector;
    this.linearStar = linearStar;
    this.relativeButtons = relativeButtons;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textPassFirst = textPassFirst;
    this.textPassFirst1 = textPassFirst1;
    this.textPassFirst2 = textPassFirst2;
    this.textPassSecond = textPassSecond;
    this.textPrice = textPrice;
    this.textPriceStrike = textPriceStrike;
    this.textStar = textStar;
    this.textSubcategory = textSubcategory;
    this.textnotcater = textnotcater;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not build layout parameters for the root from its
   * layout_ attributes.
   */
  public static ListItemProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root; attaching is done by the
    // addView below, and bind always receives the root.
    View root = inflater.inflate(R.layout.list_item_product, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast to one both for linearSelector and for the
   * constructor. Each child is cast to its field's type, and a mismatch throws ClassCastException.
   */
  public static ListItemProductBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.image_dummy;
      ImageView imageDummy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDummy == null) {
        break missingId;
      }

      id = R.id.image_nonveg;
      ImageView imageNonveg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageNonveg == null) {
        break missingId;
      }

      id = R.id.image_pass_logo;
      ImageView imagePassLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePassLogo == null) {
        break missingId;
      }

      id = R.id.image_product;
      SimpleDraweeView imageProduct = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.image_veg;
      ImageView imageVeg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageVeg == null) {
        break missingId;
      }

      id = R.id.linear_food_icon_container;
      RelativeLayout linearFoodIconContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearFoodIconContainer == null) {
        break missingId;
      }

      id = R.id.linear_pass;
      LinearLayout linearPass = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearPass == null) {
        break missingId;
      }

      // Taken from the root with no lookup by id. findChildViewById searches only beneath the
      // root, so the root cannot be found that way. Because nothing is looked up, this step cannot
      // break out.
      LinearLayout linearSelector = (LinearLayout) rootView;

      id = R.id.linear_star;
      LinearLayout linearStar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearStar == null) {
        break missingId;
      }

      id = R.id.relative_buttons;
      // Kept as a plain View, without a cast, because it is only passed on to the nested binding's
      // bind.
      View relativeButtons = ViewBindings.findChildViewById(rootView, id);
      if (relativeButtons == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, so any exception it throws leaves
      // this method before text_description and the later ids are checked.
      LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

      // Checks continue in field order. If text_name and textnotcater are both absent, text_name
      // is reported.
      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      CustomTextView textName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_pass_first;
      CustomTextView textPassFirst = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPassFirst == null) {
        break missingId;
      }

      id = R.id.text_pass_first_1;
      CustomTextView textPassFirst1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPassFirst1 == null) {
        break missingId;
      }

      id = R.id.text_pass_first_2;
      TextView textPassFirst2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPassFirst2 == null) {
        break missingId;
      }

      id = R.id.text_pass_second;
      TextView textPassSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPassSecond == null) {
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

      id = R.id.text_star;
      CustomTextView textStar = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textStar == null) {
        break missingId;
      }

      id = R.id.text_subcategory;
      CustomTextView textSubcategory = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubcategory == null) {
        break missingId;
      }

      id = R.id.textnotcater;
      TextView textnotcater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textnotcater == null) {
        break missingId;
      }

      // Twenty looked-up views reach the constructor, plus the root passed twice and the nested
      // binding in place of the raw relative_buttons view.
      return new ListItemProductBinding((LinearLayout) rootView, imageDummy, imageNonveg,
          imagePassLogo, imageProduct, imageVeg, linearFoodIconContainer, linearPass,
          linearSelector, linearStar, binding_relativeButtons, textDescription, textName,
          textPassFirst, textPassFirst1, textPassFirst2, textPassSecond, textPrice, textPriceStrike,
          textStar, textSubcategory, textnotcater);
    }
    // The name is in package:type/entry form, for example ending in ":id/image_veg" when image_veg
    // was the first child missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
