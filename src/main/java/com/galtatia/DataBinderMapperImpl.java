/*
 * Turns Android layout resource ids into binding objects and answers the reverse and name lookups
 * that the data binding library asks of a mapper. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 49. That number picks a switch case in
 * getDataBinder, which checks the root view's tag against one expected "layout/<name>_0" string
 * and builds the matching BindingImpl. getLayoutId goes the other way, from a tag string back to
 * the resource id, through InnerLayoutIdLookup, while convertBrIdToString reads InnerBrLookup.
 * Every table is static, filled once during class initialization and only read afterwards, and
 * collectDependencies hands the library two further mappers.
 */
package com.galtatia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.databinding.ActivityCustomizationBindingImpl;
import com.galtatia.databinding.ActivityPreorderBindingImpl;
import com.galtatia.databinding.AddressFormBindingImpl;
import com.galtatia.databinding.BrandsOnBoardItemBindingImpl;
import com.galtatia.databinding.CategoryFragmentBindingImpl;
import com.galtatia.databinding.CctBannerBindingImpl;
import com.galtatia.databinding.FloatingViewLayoutBindingImpl;
import com.galtatia.databinding.FragmentChangeAddressBindingImpl;
import com.galtatia.databinding.FragmentReferAndEarnBindingImpl;
import com.galtatia.databinding.FragmentShareAndReferBottomSheetBindingImpl;
import com.galtatia.databinding.FragmentSignInBindingImpl;
import com.galtatia.databinding.FragmentStoryDisplayBindingImpl;
import com.galtatia.databinding.LayoutChatSupportBindingImpl;
import com.galtatia.databinding.LayoutCustomerAddressBindingImpl;
import com.galtatia.databinding.LayoutDeliveryOtpSectionBindingImpl;
import com.galtatia.databinding.LayoutDmSectionBindingImpl;
import com.galtatia.databinding.LayoutEarlyDeliverySectionInTrackingPageBindingImpl;
import com.galtatia.databinding.LayoutFreebieCountBadgeIconBindingImpl;
import com.galtatia.databinding.LayoutFreebieSectionBindingImpl;
import com.galtatia.databinding.LayoutGreySeparatorOrderTrackingBindingImpl;
import com.galtatia.databinding.LayoutItemCustomizationBindingImpl;
import com.galtatia.databinding.LayoutOrderCancellationSectionBindingImpl;
import com.galtatia.databinding.LayoutOrderDetailsActivityBindingImpl;
import com.galtatia.databinding.LayoutOrderDetailsSectionBindingImpl;
import com.galtatia.databinding.LayoutOtpResendButtonsBindingImpl;
import com.galtatia.databinding.LayoutOutletAddressBindingImpl;
import com.galtatia.databinding.LayoutPlayAndWinBannerBindingImpl;
import com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBindingImpl;
import com.galtatia.databinding.LayoutPreorderSectionInTrackingPageBindingImpl;
import com.galtatia.databinding.LayoutRateOrderSectionBindingImpl;
import com.galtatia.databinding.LayoutReferralSectionBindingImpl;
import com.galtatia.databinding.LayoutRefreshMapBindingImpl;
import com.galtatia.databinding.LayoutRefundSectionBindingImpl;
import com.galtatia.databinding.LayoutShareOptionsBottomsheetBindingImpl;
import com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBindingImpl;
import com.galtatia.databinding.LayoutSupportSectionInOrderTrackingPageBindingImpl;
import com.galtatia.databinding.LayoutToolbarForTrackingPageBindingImpl;
import com.galtatia.databinding.LayoutTrackOrderActivityBindingImpl;
import com.galtatia.databinding.LayoutTrackOrderHeaderBindingImpl;
import com.galtatia.databinding.ListItemMembershipBindingImpl;
import com.galtatia.databinding.ListItemNetbankingOptionBindingImpl;
import com.galtatia.databinding.ListItemOrdersBindingImpl;
import com.galtatia.databinding.ListItemPastOrderBindingImpl;
import com.galtatia.databinding.ListItemRecommendedSquareBindingImpl;
import com.galtatia.databinding.MarkerLayoutBindingImpl;
import com.galtatia.databinding.OutletSelectionBindingImpl;
import com.galtatia.databinding.ResetCartBindingImpl;
import com.galtatia.databinding.SplashActivityBindingImpl;
import com.galtatia.databinding.ViewOrderDetailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state, because every method reads static tables, so all instances behave
 * alike. A layout handled here is registered in four places that must agree by hand: a LAYOUT_
 * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and a tag entry
 * in InnerLayoutIdLookup. Leaving out any of the last three makes that layout get a null binding
 * or makes its tag unresolvable.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for an absent key and
   * getDataBinder treats 0 as "not handled here". Each value must be unique and positive. A
   * duplicate would give two case labels the same constant, which Java rejects at compile time.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMIZATION = 1;

  private static final int LAYOUT_ACTIVITYPREORDER = 2;

  private static final int LAYOUT_ADDRESSFORM = 3;

  private static final int LAYOUT_BRANDSONBOARDITEM = 4;

  private static final int LAYOUT_CATEGORYFRAGMENT = 5;

  private static final int LAYOUT_CCTBANNER = 6;

  private static final int LAYOUT_FLOATINGVIEWLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTCHANGEADDRESS = 8;

  private static final int LAYOUT_FRAGMENTREFERANDEARN = 9;

  private static final int LAYOUT_FRAGMENTSHAREANDREFERBOTTOMSHEET = 10;

  private static final int LAYOUT_FRAGMENTSIGNIN = 11;

  private static final int LAYOUT_FRAGMENTSTORYDISPLAY = 12;

  private static final int LAYOUT_LAYOUTCHATSUPPORT = 13;

  private static final int LAYOUT_LAYOUTCUSTOMERADDRESS = 14;

  private static final int LAYOUT_LAYOUTDELIVERYOTPSECTION = 15;

  private static final int LAYOUT_LAYOUTDMSECTION = 16;

  private static final int LAYOUT_LAYOUTEARLYDELIVERYSECTIONINTRACKINGPAGE = 17;

  private static final int LAYOUT_LAYOUTFREEBIECOUNTBADGEICON = 18;

  private static final int LAYOUT_LAYOUTFREEBIESECTION = 19;

  private static final int LAYOUT_LAYOUTGREYSEPARATORORDERTRACKING = 20;

  private static final int LAYOUT_LAYOUTITEMCUSTOMIZATION = 21;

  private static final int LAYOUT_LAYOUTORDERCANCELLATIONSECTION = 22;

  private static final int LAYOUT_LAYOUTORDERDETAILSACTIVITY = 23;

  private static final int LAYOUT_LAYOUTORDERDETAILSSECTION = 24;

  private static final int LAYOUT_LAYOUTOTPRESENDBUTTONS = 25;

  private static final int LAYOUT_LAYOUTOUTLETADDRESS = 26;

  private static final int LAYOUT_LAYOUTPLAYANDWINBANNER = 27;

  private static final int LAYOUT_LAYOUTPOSTDELIVERYCONFIRMATIONTEXT = 28;

  private static final int LAYOUT_LAYOUTPREORDERSECTIONINTRACKINGPAGE = 29;

  private static final int LAYOUT_LAYOUTRATEORDERSECTION = 30;

  private static final int LAYOUT_LAYOUTREFERRALSECTION = 31;

  private static final int LAYOUT_LAYOUTREFRESHMAP = 32;

  private static final int LAYOUT_LAYOUTREFUNDSECTION = 33;

  private static final int LAYOUT_LAYOUTSHAREOPTIONSBOTTOMSHEET = 34;

  private static final int LAYOUT_LAYOUTSTRIPWITHONEIMAGEANDTWOTEXTS = 35;

  private static final int LAYOUT_LAYOUTSUPPORTSECTIONINORDERTRACKINGPAGE = 36;

  private static final int LAYOUT_LAYOUTTOOLBARFORTRACKINGPAGE = 37;

  private static final int LAYOUT_LAYOUTTRACKORDERACTIVITY = 38;

  private static final int LAYOUT_LAYOUTTRACKORDERHEADER = 39;

  private static final int LAYOUT_LISTITEMMEMBERSHIP = 40;

  private static final int LAYOUT_LISTITEMNETBANKINGOPTION = 41;

  private static final int LAYOUT_LISTITEMORDERS = 42;

  private static final int LAYOUT_LISTITEMPASTORDER = 43;

  private static final int LAYOUT_LISTITEMRECOMMENDEDSQUARE = 44;

  private static final int LAYOUT_MARKERLAYOUT = 45;

  private static final int LAYOUT_OUTLETSELECTION = 46;

  private static final int LAYOUT_RESETCART = 47;

  private static final int LAYOUT_SPLASHACTIVITY = 48;

  /**
   * The highest local id, 49, equals the number of registered layouts, and it is also the size
   * hint passed to both lookup tables.
   */
  private static final int LAYOUT_VIEWORDERDETAILS = 49;

  /**
   * Keyed by R.layout resource id and valued by the local LAYOUT_ constants. The 49 is only an
   * initial capacity, and the array grows if more entries are put. It is filled in the static
   * block below and only read afterwards, so class-initialization ordering gives every reader a
   * fully built table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Each put pairs one layout resource with its local number. Putting the same resource id twice
    // would overwrite the earlier number, so each layout appears once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customization, LAYOUT_ACTIVITYCUSTOMIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preorder, LAYOUT_ACTIVITYPREORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_form, LAYOUT_ADDRESSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brands_on_board_item, LAYOUT_BRANDSONBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_fragment, LAYOUT_CATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cct_banner, LAYOUT_CCTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_view_layout, LAYOUT_FLOATINGVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_address, LAYOUT_FRAGMENTCHANGEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refer_and_earn, LAYOUT_FRAGMENTREFERANDEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_and_refer_bottom_sheet, LAYOUT_FRAGMENTSHAREANDREFERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_display, LAYOUT_FRAGMENTSTORYDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_support, LAYOUT_LAYOUTCHATSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_customer_address, LAYOUT_LAYOUTCUSTOMERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delivery_otp_section, LAYOUT_LAYOUTDELIVERYOTPSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dm_section, LAYOUT_LAYOUTDMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_early_delivery_section_in_tracking_page, LAYOUT_LAYOUTEARLYDELIVERYSECTIONINTRACKINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_freebie_count_badge_icon, LAYOUT_LAYOUTFREEBIECOUNTBADGEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_freebie_section, LAYOUT_LAYOUTFREEBIESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grey_separator_order_tracking, LAYOUT_LAYOUTGREYSEPARATORORDERTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_customization, LAYOUT_LAYOUTITEMCUSTOMIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_cancellation_section, LAYOUT_LAYOUTORDERCANCELLATIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details_activity, LAYOUT_LAYOUTORDERDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details_section, LAYOUT_LAYOUTORDERDETAILSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_otp_resend_buttons, LAYOUT_LAYOUTOTPRESENDBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_outlet_address, LAYOUT_LAYOUTOUTLETADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_play_and_win_banner, LAYOUT_LAYOUTPLAYANDWINBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_delivery_confirmation_text, LAYOUT_LAYOUTPOSTDELIVERYCONFIRMATIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_preorder_section_in_tracking_page, LAYOUT_LAYOUTPREORDERSECTIONINTRACKINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rate_order_section, LAYOUT_LAYOUTRATEORDERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_referral_section, LAYOUT_LAYOUTREFERRALSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_map, LAYOUT_LAYOUTREFRESHMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refund_section, LAYOUT_LAYOUTREFUNDSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_options_bottomsheet, LAYOUT_LAYOUTSHAREOPTIONSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_strip_with_one_image_and_two_texts, LAYOUT_LAYOUTSTRIPWITHONEIMAGEANDTWOTEXTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_support_section_in_order_tracking_page, LAYOUT_LAYOUTSUPPORTSECTIONINORDERTRACKINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_for_tracking_page, LAYOUT_LAYOUTTOOLBARFORTRACKINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_track_order_activity, LAYOUT_LAYOUTTRACKORDERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_track_order_header, LAYOUT_LAYOUTTRACKORDERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_membership, LAYOUT_LISTITEMMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_netbanking_option, LAYOUT_LISTITEMNETBANKINGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_orders, LAYOUT_LISTITEMORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_past_order, LAYOUT_LISTITEMPASTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_recommended_square, LAYOUT_LISTITEMRECOMMENDEDSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marker_layout, LAYOUT_MARKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outlet_selection, LAYOUT_OUTLETSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_cart, LAYOUT_RESETCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    // The order of the puts has no effect on lookups. It follows the constant numbering, which
    // makes the table easy to compare line by line with the switch cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_details, LAYOUT_VIEWORDERDETAILS);
  }

  /**
   * Resolves a layout that has a single root view. The resource id is mapped to a local number,
   * the root's tag is required and then compared with the literal for that layout, and a matching
   * tag yields a new BindingImpl built from component and view. A resource id absent from the
   * table ends in null rather than an exception, which signals that this mapper does not handle
   * that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss returns 0 instead of throwing, so unknown ids fall through to the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only registered ids reach the tag check. Any other id, including one that only a dependent
    // mapper knows, skips straight to the final return.
    if(localizedLayoutId > 0) {
      // The tag is typed Object, so each case below calls equals on its string literal. That test
      // is null-safe and simply returns false for a tag that is not a String.
      final Object tag = view.getTag();
      // A missing tag is a hard error, not a mismatch. It throws before any case is chosen, so a
      // registered layout whose root has no tag never silently gets a null binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with that layout's one literal, construct
      // the BindingImpl on a match, otherwise throw IllegalArgumentException naming the layout and
      // the tag received. No case falls through, since each one either returns or throws.
      switch(localizedLayoutId) {
        // Case labels are the compile-time constants declared above, so renumbering a constant
        // moves its case along with it. Only INTERNAL_LAYOUT_ID_LOOKUP decides which resource id
        // reaches which label.
        case  LAYOUT_ACTIVITYCUSTOMIZATION: {
          // Whole-string equality means any other tag fails here, including another layout's tag
          // or this name with a different suffix such as "_1".
          if ("layout/activity_customization_0".equals(tag)) {
            return new ActivityCustomizationBindingImpl(component, view);
          }
          // The message carries the received tag, so a view bound under the wrong layout id shows
          // which tag it actually had.
          throw new IllegalArgumentException("The tag for activity_customization is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREORDER: {
          if ("layout/activity_preorder_0".equals(tag)) {
            return new ActivityPreorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preorder is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSFORM: {
          if ("layout/address_form_0".equals(tag)) {
            return new AddressFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_form is invalid. Received: " + tag);
        }
        case  LAYOUT_BRANDSONBOARDITEM: {
          if ("layout/brands_on_board_item_0".equals(tag)) {
            return new BrandsOnBoardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brands_on_board_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYFRAGMENT: {
          if ("layout/category_fragment_0".equals(tag)) {
            return new CategoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CCTBANNER: {
          if ("layout/cct_banner_0".equals(tag)) {
            return new CctBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cct_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATINGVIEWLAYOUT: {
          if ("layout/floating_view_layout_0".equals(tag)) {
            return new FloatingViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for floating_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEADDRESS: {
          if ("layout/fragment_change_address_0".equals(tag)) {
            return new FragmentChangeAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERANDEARN: {
          if ("layout/fragment_refer_and_earn_0".equals(tag)) {
            return new FragmentReferAndEarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refer_and_earn is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREANDREFERBOTTOMSHEET: {
          if ("layout/fragment_share_and_refer_bottom_sheet_0".equals(tag)) {
            return new FragmentShareAndReferBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_and_refer_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYDISPLAY: {
          if ("layout/fragment_story_display_0".equals(tag)) {
            return new FragmentStoryDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_display is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATSUPPORT: {
          if ("layout/layout_chat_support_0".equals(tag)) {
            return new LayoutChatSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_support is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMERADDRESS: {
          if ("layout/layout_customer_address_0".equals(tag)) {
            return new LayoutCustomerAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_customer_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELIVERYOTPSECTION: {
          if ("layout/layout_delivery_otp_section_0".equals(tag)) {
            return new LayoutDeliveryOtpSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_delivery_otp_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDMSECTION: {
          if ("layout/layout_dm_section_0".equals(tag)) {
            return new LayoutDmSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dm_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEARLYDELIVERYSECTIONINTRACKINGPAGE: {
          if ("layout/layout_early_delivery_section_in_tracking_page_0".equals(tag)) {
            return new LayoutEarlyDeliverySectionInTrackingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_early_delivery_section_in_tracking_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFREEBIECOUNTBADGEICON: {
          if ("layout/layout_freebie_count_badge_icon_0".equals(tag)) {
            return new LayoutFreebieCountBadgeIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_freebie_count_badge_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFREEBIESECTION: {
          if ("layout/layout_freebie_section_0".equals(tag)) {
            return new LayoutFreebieSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_freebie_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGREYSEPARATORORDERTRACKING: {
          if ("layout/layout_grey_separator_order_tracking_0".equals(tag)) {
            return new LayoutGreySeparatorOrderTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_grey_separator_order_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCUSTOMIZATION: {
          if ("layout/layout_item_customization_0".equals(tag)) {
            return new LayoutItemCustomizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_customization is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERCANCELLATIONSECTION: {
          if ("layout/layout_order_cancellation_section_0".equals(tag)) {
            return new LayoutOrderCancellationSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_cancellation_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILSACTIVITY: {
          if ("layout/layout_order_details_activity_0".equals(tag)) {
            return new LayoutOrderDetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_details_activity is invalid. Received: " + tag);
        }
        // This name shares the "layout_order_details_" prefix with the case above. Because the
        // test is exact equality, a view tagged for one of the two never matches the other's case.
        case  LAYOUT_LAYOUTORDERDETAILSSECTION: {
          if ("layout/layout_order_details_section_0".equals(tag)) {
            return new LayoutOrderDetailsSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_details_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOTPRESENDBUTTONS: {
          if ("layout/layout_otp_resend_buttons_0".equals(tag)) {
            return new LayoutOtpResendButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_otp_resend_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOUTLETADDRESS: {
          if ("layout/layout_outlet_address_0".equals(tag)) {
            return new LayoutOutletAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_outlet_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYANDWINBANNER: {
          if ("layout/layout_play_and_win_banner_0".equals(tag)) {
            return new LayoutPlayAndWinBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_play_and_win_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTDELIVERYCONFIRMATIONTEXT: {
          if ("layout/layout_post_delivery_confirmation_text_0".equals(tag)) {
            return new LayoutPostDeliveryConfirmationTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_delivery_confirmation_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREORDERSECTIONINTRACKINGPAGE: {
          if ("layout/layout_preorder_section_in_tracking_page_0".equals(tag)) {
            return new LayoutPreorderSectionInTrackingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_preorder_section_in_tracking_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRATEORDERSECTION: {
          if ("layout/layout_rate_order_section_0".equals(tag)) {
            return new LayoutRateOrderSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rate_order_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFERRALSECTION: {
          if ("layout/layout_referral_section_0".equals(tag)) {
            return new LayoutReferralSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_referral_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFRESHMAP: {
          if ("layout/layout_refresh_map_0".equals(tag)) {
            return new LayoutRefreshMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_refresh_map is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFUNDSECTION: {
          if ("layout/layout_refund_section_0".equals(tag)) {
            return new LayoutRefundSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_refund_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREOPTIONSBOTTOMSHEET: {
          if ("layout/layout_share_options_bottomsheet_0".equals(tag)) {
            return new LayoutShareOptionsBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_options_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTRIPWITHONEIMAGEANDTWOTEXTS: {
          if ("layout/layout_strip_with_one_image_and_two_texts_0".equals(tag)) {
            return new LayoutStripWithOneImageAndTwoTextsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_strip_with_one_image_and_two_texts is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPPORTSECTIONINORDERTRACKINGPAGE: {
          if ("layout/layout_support_section_in_order_tracking_page_0".equals(tag)) {
            return new LayoutSupportSectionInOrderTrackingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_support_section_in_order_tracking_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARFORTRACKINGPAGE: {
          if ("layout/layout_toolbar_for_tracking_page_0".equals(tag)) {
            return new LayoutToolbarForTrackingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_for_tracking_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRACKORDERACTIVITY: {
          if ("layout/layout_track_order_activity_0".equals(tag)) {
            return new LayoutTrackOrderActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_track_order_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRACKORDERHEADER: {
          if ("layout/layout_track_order_header_0".equals(tag)) {
            return new LayoutTrackOrderHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_track_order_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEMBERSHIP: {
          if ("layout/list_item_membership_0".equals(tag)) {
            return new ListItemMembershipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_membership is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNETBANKINGOPTION: {
          if ("layout/list_item_netbanking_option_0".equals(tag)) {
            return new ListItemNetbankingOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_netbanking_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDERS: {
          if ("layout/list_item_orders_0".equals(tag)) {
            return new ListItemOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPASTORDER: {
          if ("layout/list_item_past_order_0".equals(tag)) {
            return new ListItemPastOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_past_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRECOMMENDEDSQUARE: {
          if ("layout/list_item_recommended_square_0".equals(tag)) {
            return new ListItemRecommendedSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_recommended_square is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKERLAYOUT: {
          if ("layout/marker_layout_0".equals(tag)) {
            return new MarkerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for marker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OUTLETSELECTION: {
          if ("layout/outlet_selection_0".equals(tag)) {
            return new OutletSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for outlet_selection is invalid. Received: " + tag);
        }
        // Worked path: R.layout.reset_cart maps to 47, which selects this case, and the tag
        // "layout/reset_cart_0" produces a ResetCartBindingImpl. A view tagged
        // "layout/splash_activity_0" would throw here even though that tag is valid for local id
        // 48, because the tag must match the layout id it was passed with.
        case  LAYOUT_RESETCART: {
          if ("layout/reset_cart_0".equals(tag)) {
            return new ResetCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHACTIVITY: {
          if ("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        // Every value from 1 to 49 has a case. The exit past the switch is taken only if a
        // constant is added to the table without a matching case.
        case  LAYOUT_VIEWORDERDETAILS: {
          if ("layout/view_order_details_0".equals(tag)) {
            return new ViewOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_order_details is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every existing case
    // returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose content is several sibling root views. Null or empty input returns
   * null at once. For a registered layout it still requires the first view to carry a tag and
   * throws RuntimeException otherwise. No case here builds a binding from several views, so every
   * path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read. Without it, an empty array would raise
    // ArrayIndexOutOfBoundsException and a null one NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and the other views' tags are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unregistered layouts and for registered ones whose first view is tagged.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, turning a tag such as "layout/cct_banner_0" into
   * R.layout.cct_banner. A null tag or any string not in the table returns 0, the same "not found"
   * value the forward table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so a null tag would miss and yield 0 anyway. The early exit also
    // avoids touching InnerLayoutIdLookup, so its class initialization is not triggered.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first active use of InnerLayoutIdLookup, so its static block runs
    // now and builds the 49-entry map the first time a tag is resolved, not when this mapper is
    // created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing a null Integer would throw NullPointerException, so a miss is turned into 0
    // before it is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a numeric binding-variable id into its name from InnerBrLookup. For example, 1
   * returns "paymentUIValues" and 0 returns "_all". Any other id returns null, because
   * SparseArray.get gives null for an absent key and there is no default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers for the library to consult alongside this one. A new ArrayList with
   * capacity 2 and fresh mapper instances is built on every call, so nothing is shared between
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first entry is the base-adapters mapper from the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second entry is another module's mapper. Any layout it handles that is not registered in
    // the tables above gets null from this class and can only be resolved there.
    result.add(new com.galtatia.ponchopayments.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table. As a static nested class it is initialized only when
   * convertBrIdToString first reads sKeys, so the table is not built until a name is requested.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its two entries, with numeric variable ids as keys and their names as values.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // A further variable needs its own distinct key, because putting a key that already exists
      // replaces the earlier name.
      sKeys.put(1, "paymentUIValues");
    }
  }

  /**
   * Holds the tag-to-resource table used by getLayoutId and, like InnerBrLookup, is initialized on
   * first access. Its keys must match the literals in getDataBinder's cases character for
   * character. A key spelled differently would let getLayoutId report a layout whose view
   * getDataBinder then rejects.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 49 is an initial capacity, not a limit. HashMap rounds it up to a 64-slot table with a
     * resize threshold of 48 at the default 0.75 load factor, so the 49th put triggers one resize,
     * which changes nothing visible.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is the R.layout id
      // for that name, the inverse of the resource-id path in getDataBinder.
      sKeys.put("layout/activity_customization_0", R.layout.activity_customization);
      sKeys.put("layout/activity_preorder_0", R.layout.activity_preorder);
      sKeys.put("layout/address_form_0", R.layout.address_form);
      sKeys.put("layout/brands_on_board_item_0", R.layout.brands_on_board_item);
      sKeys.put("layout/category_fragment_0", R.layout.category_fragment);
      sKeys.put("layout/cct_banner_0", R.layout.cct_banner);
      sKeys.put("layout/floating_view_layout_0", R.layout.floating_view_layout);
      sKeys.put("layout/fragment_change_address_0", R.layout.fragment_change_address);
      sKeys.put("layout/fragment_refer_and_earn_0", R.layout.fragment_refer_and_earn);
      sKeys.put("layout/fragment_share_and_refer_bottom_sheet_0", R.layout.fragment_share_and_refer_bottom_sheet);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_story_display_0", R.layout.fragment_story_display);
      sKeys.put("layout/layout_chat_support_0", R.layout.layout_chat_support);
      sKeys.put("layout/layout_customer_address_0", R.layout.layout_customer_address);
      sKeys.put("layout/layout_delivery_otp_section_0", R.layout.layout_delivery_otp_section);
      sKeys.put("layout/layout_dm_section_0", R.layout.layout_dm_section);
      sKeys.put("layout/layout_early_delivery_section_in_tracking_page_0", R.layout.layout_early_delivery_section_in_tracking_page);
      sKeys.put("layout/layout_freebie_count_badge_icon_0", R.layout.layout_freebie_count_badge_icon);
      sKeys.put("layout/layout_freebie_section_0", R.layout.layout_freebie_section);
      sKeys.put("layout/layout_grey_separator_order_tracking_0", R.layout.layout_grey_separator_order_tracking);
      sKeys.put("layout/layout_item_customization_0", R.layout.layout_item_customization);
      sKeys.put("layout/layout_order_cancellation_section_0", R.layout.layout_order_cancellation_section);
      sKeys.put("layout/layout_order_details_activity_0", R.layout.layout_order_details_activity);
      sKeys.put("layout/layout_order_details_section_0", R.layout.layout_order_details_section);
      sKeys.put("layout/layout_otp_resend_buttons_0", R.layout.layout_otp_resend_buttons);
      sKeys.put("layout/layout_outlet_address_0", R.layout.layout_outlet_address);
      sKeys.put("layout/layout_play_and_win_banner_0", R.layout.layout_play_and_win_banner);
      sKeys.put("layout/layout_post_delivery_confirmation_text_0", R.layout.layout_post_delivery_confirmation_text);
      sKeys.put("layout/layout_preorder_section_in_tracking_page_0", R.layout.layout_preorder_section_in_tracking_page);
      sKeys.put("layout/layout_rate_order_section_0", R.layout.layout_rate_order_section);
      sKeys.put("layout/layout_referral_section_0", R.layout.layout_referral_section);
      sKeys.put("layout/layout_refresh_map_0", R.layout.layout_refresh_map);
      sKeys.put("layout/layout_refund_section_0", R.layout.layout_refund_section);
      sKeys.put("layout/layout_share_options_bottomsheet_0", R.layout.layout_share_options_bottomsheet);
      sKeys.put("layout/layout_strip_with_one_image_and_two_texts_0", R.layout.layout_strip_with_one_image_and_two_texts);
      sKeys.put("layout/layout_support_section_in_order_tracking_page_0", R.layout.layout_support_section_in_order_tracking_page);
      sKeys.put("layout/layout_toolbar_for_tracking_page_0", R.layout.layout_toolbar_for_tracking_page);
      sKeys.put("layout/layout_track_order_activity_0", R.layout.layout_track_order_activity);
      sKeys.put("layout/layout_track_order_header_0", R.layout.layout_track_order_header);
      sKeys.put("layout/list_item_membership_0", R.layout.list_item_membership);
      sKeys.put("layout/list_item_netbanking_option_0", R.layout.list_item_netbanking_option);
      sKeys.put("layout/list_item_orders_0", R.layout.list_item_orders);
      sKeys.put("layout/list_item_past_order_0", R.layout.list_item_past_order);
      sKeys.put("layout/list_item_recommended_square_0", R.layout.list_item_recommended_square);
      sKeys.put("layout/marker_layout_0", R.layout.marker_layout);
      sKeys.put("layout/outlet_selection_0", R.layout.outlet_selection);
      sKeys.put("layout/reset_cart_0", R.layout.reset_cart);
      sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
      // A repeated key would replace the earlier value, so each tag is put exactly once.
      sKeys.put("layout/view_order_details_0", R.layout.view_order_details);
    }
  }
}
