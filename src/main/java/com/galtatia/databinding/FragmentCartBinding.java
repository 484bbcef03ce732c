/*
 * View binding for fragment_cart, a RelativeLayout root holding twenty-nine required children:
 * twenty plain views and nine included layouts, each wrapped in its own binding class. inflate
 * builds the layout and passes it to bind. bind looks the children up one at a time in the
 * alphabetical order of their field names, binds each included layout as soon as it is found, and
 * sets id before every lookup. If every lookup succeeds, the private constructor builds a binding
 * whose fields are all final. The first failure leaves the labelled block and throws an exception
 * naming that id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.BillDetailsView;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of an included layout rather than a view; the layout's inner views are reached through
   * this field's own fields.
   */
  @NonNull
  public final LayoutAddTipForRiderBinding addTipForRider;

  @NonNull
  public final Button buttonBrowseMenu;

  @NonNull
  public final NestedScrollView cartScrollView;

  @NonNull
  public final RecyclerView choices;

  @NonNull
  public final LayoutCouponCartBinding couponLayout;

  @NonNull
  public final LayoutEatclubTopSavingsStripBinding eatclubTopSavingsStrip;

  /**
   * The same class whose bind appears earlier, so the included strip must be a LinearLayout
   * containing text_savings_message.
   */
  @NonNull
  public final EatclubSavingsStripForUserWithPassBinding eatclubTopSavingsStripForUserWithPass;

  /**
   * Held like any other view. This binding only finds it and does not load or configure any
   * content.
   */
  @NonNull
  public final WebView htmlText;

  @NonNull
  public final ImageView iconOutletClose;

  /**
   * A project view class; bind only checks that a view with this id exists and has this type.
   */
  @NonNull
  public final BillDetailsView layoutBillDetails;

  @NonNull
  public final FrameLayout layoutButtonsDisabled;

  @NonNull
  public final LinearLayout layoutCart;

  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding layoutCircularLoader;

  @NonNull
  public final LayoutUseCreditsBinding layoutCredits;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout layoutOutletClosed;

  /**
   * The only RelativeLayout child field. Its id is layout_outlet_status_curtain, distinct from
   * layout_outlet_closed, which is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout layoutOutletStatusCurtain;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final CustomTextView noCardDescription;

  @NonNull
  public final CustomTextView noCardHeader;

  @NonNull
  public final ImageView noCartImage;

  @NonNull
  public final ConstraintLayout noCartLayout;

  @NonNull
  public final ConstraintLayout playWinRepeatBox;

  @NonNull
  public final RecyclerView recyclerUpsell;

  @NonNull
  public final LayoutRenewEatclubMembershipButtonBinding renewEatclubLayout;

  @NonNull
  public final CustomTextView textButtonsDisabled;

  @NonNull
  public final CustomTextView textOutletClosed;

  /**
   * Wraps the include whose id is toolBar with a capital B, so renaming it in the layout changes
   * R.id.toolBar and the lookup that uses it.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final TextView youMayLikeTextView;

  /**
   * Private, so instances come only from bind. Arguments follow the field order, and swapping two
   * of the same type, such as noCardDescription and noCardHeader, would compile and silently
   * mislabel the views.
   */
  private FragmentCartBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAddTipForRiderBinding addTipForRider,
      @NonNull Button buttonBrowseMenu, @NonNull NestedScrollView cartScrollView,
      @NonNull RecyclerView choices, @NonNull LayoutCouponCartBinding couponLayout,
      @NonNull LayoutEatclubTopSavingsStripBinding eatclubTopSavingsStrip,
      @NonNull EatclubSavingsStripForUserWithPassBinding eatclubTopSavingsStripForUserWithPass,
      @NonNull WebView htmlText, @NonNull ImageView iconOutletClose,
      @NonNull BillDetailsView layoutBillDetails, @NonNull FrameLayout layoutButtonsDisabled,
      @NonNull LinearLayout layoutCart, @NonNull LayoutIndeterminateCircularLoaderBinding layoutCircularLoader,
      @NonNull LayoutUseCreditsBinding layoutCredits, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull LinearLayout layoutOutletClosed,
      @NonNull RelativeLayout layoutOutletStatusCurtain, @NonNull RecyclerView listItems,
      @NonNull CustomTextView noCardDescription, @NonNull CustomTextView noCardHeader,
      @NonNull ImageView noCartImage, @NonNull ConstraintLayout noCartLayout,
      @NonNull ConstraintLayout playWinRepeatBox, @NonNull RecyclerView recyclerUpsell,
      @NonNull LayoutRenewEatclubMembershipButtonBinding renewEatclubLayout,
      @NonNull CustomTextView textButtonsDisabled, @NonNull CustomTextView textOutletClosed,
      @NonNull ToolbarWithBackButtonBinding toolBar, @NonNull TextView youMayLikeTextView) {
    this.rootView = rootView;
    this.addTipForRider = addTipForRider;
    this.buttonBrowseMenu = buttonBrowseMenu;
    this.cartScrollView = cartScrollView;
    this.choices = choices;
    this.couponLayout = couponLayout;
    this.eatclubTopSavingsStrip = eatclubTopSavingsStrip;
    this.eatclubTopSavingsStripForUserWithPass = eatclubTopSavingsStripForUserWithPass;
    this.htmlText = htmlText;
    this.iconOutletClose = iconOutletClose;
    this.layoutBillDetails = layoutBillDetails;
    this.layoutButtonsDisabled = layoutButtonsDisabled;
    this.layoutCart = layoutCart;
    this.layoutCircularLoader = layoutCircularLoader;
    this.layoutCredits = layoutCredits;
    this.layoutNonetwork = layoutNonetwork;
    this.layoutOutletClosed = layoutOutletClosed;
    this.layoutOutletStatusCurtain = layoutOutletStatusCurtain;
    this.listItems = listItems;
    this.noCardDescription = noCardDescription;
    this.noCardHeader = noCardHeader;
    this.noCartImage = noCartImage;
    this.noCartLayout = noCartLayout;
    this.playWinRepeatBox = playWinRepeatBox;
    this.recyclerUpsell = recyclerUpsell;
    this.renewEatclubLayout = renewEatclubLayout;
    this.textButtonsDisabled = textButtonsDisabled;
    this.textOutletClosed = textOutletClosed;
    this.toolBar = toolBar;
    this.youMayLikeTextView = youMayLikeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding: with no parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here defers attachment to the addView below. attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_tip_for_rider;
      // Included layouts are fetched as a plain View and then handed to their own binding class.
      View addTipForRider = ViewBindings.findChildViewById(rootView, id);
      if (addTipForRider == null) {
        break missingId;
      }
      // That nested bind may throw its own missing-view exception for a view inside the included
      // layout, before any later id here is checked.
      LayoutAddTipForRiderBinding binding_addTipForRider = LayoutAddTipForRiderBinding.bind(addTipForRider);

      id = R.id.button_browse_menu;
      // findChildViewById takes its type from the assignment, so a view with this id but another
      // class throws ClassCastException instead of reaching the missing-id path.
      Button buttonBrowseMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonBrowseMenu == null) {
        break missingId;
      }

      id = R.id.cart_scroll_view;
      NestedScrollView cartScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cartScrollView == null) {
        break missingId;
      }

      id = R.id.choices;
      RecyclerView choices = ViewBindings.findChildViewById(rootView, id);
      if (choices == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      // As with every included layout, the nested binding is created right after its view is
      // found, so a fault inside coupon_layout surfaces before html_text is even searched.
      LayoutCouponCartBinding binding_couponLayout = LayoutCouponCartBinding.bind(couponLayout);

      id = R.id.eatclub_top_savings_strip;
      View eatclubTopSavingsStrip = ViewBindings.findChildViewById(rootView, id);
      if (eatclubTopSavingsStrip == null) {
        break missingId;
      }
      LayoutEatclubTopSavingsStripBinding binding_eatclubTopSavingsStrip = LayoutEatclubTopSavingsStripBinding.bind(eatclubTopSavingsStrip);

      id = R.id.eatclub_top_savings_strip_for_user_with_pass;
      View eatclubTopSavingsStripForUserWithPass = ViewBindings.findChildViewById(rootView, id);
      if (eatclubTopSavingsStripForUserWithPass == null) {
        break missingId;
      }
      // EatclubSavingsStripForUserWithPassBinding.bind casts this view to LinearLayout and then
      // requires text_savings_message inside it.
      EatclubSavingsStripForUserWithPassBinding binding_eatclubTopSavingsStripForUserWithPass = EatclubSavingsStripForUserWithPassBinding.bind(eatclubTopSavingsStripForUserWithPass);

      id = R.id.html_text;
      WebView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      id = R.id.icon_outlet_close;
      ImageView iconOutletClose = ViewBindings.findChildViewById(rootView, id);
      if (iconOutletClose == null) {
        break missingId;
      }

      id = R.id.layout_bill_details;
      // The type is a project view, so the layout must declare this id on that class or one of its
      // subclasses.
      BillDetailsView layoutBillDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillDetails == null) {
        break missingId;
      }

      id = R.id.layout_buttons_disabled;
      FrameLayout layoutButtonsDisabled = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsDisabled == null) {
        break missingId;
      }

      id = R.id.layout_cart;
      LinearLayout layoutCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCart == null) {
        break missingId;
      }

      id = R.id.layout_circular_loader;
      View layoutCircularLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircularLoader == null) {
        break missingId;
      }
      // Loader, credits and no-network layouts are all required. If any of them is removed from
      // fragment_cart, binding fails even if the screen would never show it.
      LayoutIndeterminateCircularLoaderBinding binding_layoutCircularLoader = LayoutIndeterminateCircularLoaderBinding.bind(layoutCircularLoader);

      id = R.id.layout_credits;
      View layoutCredits = ViewBindings.findChildViewById(rootView, id);
      if (layoutCredits == null) {
        break missingId;
      }
      LayoutUseCreditsBinding binding_layoutCredits = LayoutUseCreditsBinding.bind(layoutCredits);

      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.layout_outlet_closed;
      // Both outlet views are checked separately. If either id is missing, bind stops at that
      // lookup.
      LinearLayout layoutOutletClosed = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutletClosed == null) {
        break missingId;
      }

      id = R.id.layout_outlet_status_curtain;
      RelativeLayout layoutOutletStatusCurtain = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutletStatusCurtain == null) {
        break missingId;
      }

      id = R.id.list_items;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.no_card_description;
      // The three no-cart views have the same shape of lookup. If no_card_header is missing, id
      // holds R.id.no_card_header when the block exits, and the exception names it.
      CustomTextView noCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (noCardDescription == null) {
        break missingId;
      }

      id = R.id.no_card_header;
      CustomTextView noCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (noCardHeader == null) {
        break missingId;
      }

      id = R.id.no_cart_image;
      ImageView noCartImage = ViewBindings.findChildViewById(rootView, id);
      if (noCartImage == null) {
        break missingId;
      }

      id = R.id.no_cart_layout;
      ConstraintLayout noCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCartLayout == null) {
        break missingId;
      }

      id = R.id.play_win_repeat_box;
      ConstraintLayout playWinRepeatBox = ViewBindings.findChildViewById(rootView, id);
      if (playWinRepeatBox == null) {
        break missingId;
      }

      id = R.id.recycler_upsell;
      RecyclerView recyclerUpsell = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUpsell == null) {
        break missingId;
      }

      id = R.id.renew_eatclub_layout;
      // Bound like the other includes, so LayoutRenewEatclubMembershipButtonBinding decides what
      // must exist inside renew_eatclub_layout.
      View renewEatclubLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewEatclubLayout == null) {
        break missingId;
      }
      LayoutRenewEatclubMembershipButtonBinding binding_renewEatclubLayout = LayoutRenewEatclubMembershipButtonBinding.bind(renewEatclubLayout);

      id = R.id.text_buttons_disabled;
      CustomTextView textButtonsDisabled = ViewBindings.findChildViewById(rootView, id);
      if (textButtonsDisabled == null) {
        break missingId;
      }

      id = R.id.text_outlet_closed;
      CustomTextView textOutletClosed = ViewBindings.findChildViewById(rootView, id);
      if (textOutletClosed == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.you_may_like_text_view;
      // The final lookup: passing this check means all twenty-nine ids were found and all nine
      // nested binds succeeded.
      TextView youMayLikeTextView = ViewBindings.findChildViewById(rootView, id);
      if (youMayLikeTextView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, so a root of another type fails with
      // ClassCastException only after every child has been found.
      return new FragmentCartBinding((RelativeLayout) rootView, binding_addTipForRider,
          buttonBrowseMenu, cartScrollView, choices, binding_couponLayout,
          binding_eatclubTopSavingsStrip, binding_eatclubTopSavingsStripForUserWithPass, htmlText,
          iconOutletClose, layoutBillDetails, layoutButtonsDisabled, layoutCart,
          binding_layoutCircularLoader, binding_layoutCredits, binding_layoutNonetwork,
          layoutOutletClosed, layoutOutletStatusCurtain, listItems, noCardDescription,
          noCardHeader, noCartImage, noCartLayout, playWinRepeatBox, recyclerUpsell,
          binding_renewEatclubLayout, textButtonsDisabled, textOutletClosed, binding_toolBar,
          youMayLikeTextView);
    }
    // If only you_may_like_text_view is missing, every earlier lookup and nested bind has already
    // run and id equals R.id.you_may_like_text_view. getResourceName then yields a name of the
    // form package:id/you_may_like_text_view, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
