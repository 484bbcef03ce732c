/*
 * Binds the order tracking screen by wiring 14 included layout bindings and 14 id-mapped views to
 * the superclass fields, with no variables or expressions of its own. mapBindings fills 29 slots
 * using the two static tables; the constructor registers each included binding as contained and
 * calls invalidateAll. mDirtyFlags keeps one bit per included binding (bits 0 to 13) plus bit 14
 * for the whole layout, always under synchronized(this). invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each fan out to all 14 children, so the screen rebinds as
 * one unit.
 */
package com.galtatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.BR;
import com.galtatia.R;

public class LayoutTrackOrderActivityBindingImpl extends LayoutTrackOrderActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table size matches the 29 binding slots; setIncludes(0, ...) says these layouts are
        // included under the view in slot 0, the root. The three arrays are parallel: entry i is
        // the layout name, the slot it fills and its layout id, so the third
        // layout_play_and_win_banner entry lands in slot 3 and becomes bannerPosition3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"layout_play_and_win_banner", "layout_play_and_win_banner", "layout_play_and_win_banner", "layout_delivery_otp_section", "layout_chat_support", "layout_dm_section", "layout_track_order_header", "layout_order_cancellation_section", "layout_post_delivery_confirmation_text", "layout_order_details_section", "layout_outlet_address", "layout_strip_with_one_image_and_two_texts", "layout_referral_section", "layout_share_options_bottomsheet"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14},
            new int[] {R.layout.layout_play_and_win_banner,
                R.layout.layout_play_and_win_banner,
                R.layout.layout_play_and_win_banner,
                R.layout.layout_delivery_otp_section,
                R.layout.layout_chat_support,
                R.layout.layout_dm_section,
                R.layout.layout_track_order_header,
                R.layout.layout_order_cancellation_section,
                R.layout.layout_post_delivery_confirmation_text,
                R.layout.layout_order_details_section,
                R.layout.layout_outlet_address,
                R.layout.layout_strip_with_one_image_and_two_texts,
                R.layout.layout_referral_section,
                R.layout.layout_share_options_bottomsheet});
        // Views looked up by id fill slots 15 to 28, after the 14 included slots; for example
        // R.id.scroll_view goes to slot 28, which the constructor passes on as the
        // NestedScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_section_header, 15);
        sViewsWithIds.put(R.id.bg_dim, 16);
        sViewsWithIds.put(R.id.bottom_banners_rv, 17);
        sViewsWithIds.put(R.id.bottom_banners_section, 18);
        sViewsWithIds.put(R.id.carousel_indicator, 19);
        sViewsWithIds.put(R.id.chat_bubble, 20);
        sViewsWithIds.put(R.id.fulfillment_strips_rv, 21);
        sViewsWithIds.put(R.id.grey_strip, 22);
        sViewsWithIds.put(R.id.layout_delivery_confirmation_section, 23);
        sViewsWithIds.put(R.id.layout_fulfillment_strip, 24);
        sViewsWithIds.put(R.id.layout_map_recentre_view, 25);
        sViewsWithIds.put(R.id.layout_order_details, 26);
        sViewsWithIds.put(R.id.progress_loader, 27);
        sViewsWithIds.put(R.id.scroll_view, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutTrackOrderActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots in all: slot 0 the root, 1 to 14 the included bindings, 15 to 28 the views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private LayoutTrackOrderActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 local fields are the included bindings, in the order onFieldChange numbers them 0
        // to 13. Slots 23 and 25 hold plain views that are wrapped with their own bind methods,
        // and a null slot, when no view was found, gives a null field instead of a crash in bind.
        super(bindingComponent, root, 14
            , (com.galtatia.databinding.LayoutPlayAndWinBannerBinding) bindings[1]
            , (com.galtatia.databinding.LayoutPlayAndWinBannerBinding) bindings[2]
            , (com.galtatia.databinding.LayoutPlayAndWinBannerBinding) bindings[3]
            , (com.galtatia.util.CustomTextView) bindings[15]
            , (android.view.View) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.fragment.app.FragmentContainerView) bindings[20]
            , (com.galtatia.databinding.LayoutDeliveryOtpSectionBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.galtatia.databinding.LayoutChatSupportBinding) bindings[5]
            , bindings[23] != null ? com.galtatia.databinding.LayoutOrderDeliveryConfirmationBinding.bind((android.view.View) bindings[23]) : null
            , (com.galtatia.databinding.LayoutDmSectionBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.galtatia.databinding.LayoutTrackOrderHeaderBinding) bindings[7]
            , bindings[25] != null ? com.galtatia.databinding.LayoutMapRecentrePointerBinding.bind((android.view.View) bindings[25]) : null
            , (com.galtatia.databinding.LayoutOrderCancellationSectionBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding) bindings[9]
            , (com.galtatia.databinding.LayoutOrderDetailsSectionBinding) bindings[10]
            , (com.galtatia.databinding.LayoutOutletAddressBinding) bindings[11]
            , (com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBinding) bindings[12]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.galtatia.databinding.LayoutReferralSectionBinding) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[28]
            , (com.galtatia.databinding.LayoutShareOptionsBottomsheetBinding) bindings[14]
            );
        // Registering each child as contained sends its rebind requests to this binding, so one
        // pass here covers all of them; this has to happen before invalidateAll below, which
        // invalidates every child.
        setContainedBinding(this.bannerPosition1);
        setContainedBinding(this.bannerPosition2);
        setContainedBinding(this.bannerPosition3);
        setContainedBinding(this.deliveryOtpSection);
        setContainedBinding(this.layoutChatSupport);
        setContainedBinding(this.layoutDmSection);
        setContainedBinding(this.layoutHeaderSection);
        setContainedBinding(this.layoutOrderCancelTimer);
        setContainedBinding(this.layoutPostDeliveryConfirmationView);
        setContainedBinding(this.orderDetailsSection);
        setContainedBinding(this.outletAddressSection);
        setContainedBinding(this.payOnlineSection);
        setContainedBinding(this.referralSection);
        setContainedBinding(this.shareAndReferBottomSheet);
        // Only the root is kept in a field of this class; the other 28 slots went to the
        // superclass constructor above.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag read during mapping; setRootTag then stores this binding on the
        // root under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any per-child bits are dropped and only bit 14, the
                // whole-layout flag, is left set.
                mDirtyFlags = 0x4000L;
        }
        // Each child is marked dirty as well; since all are contained, their rebind requests fold
        // into the single request made after this list.
        bannerPosition1.invalidateAll();
        bannerPosition2.invalidateAll();
        bannerPosition3.invalidateAll();
        deliveryOtpSection.invalidateAll();
        layoutChatSupport.invalidateAll();
        layoutDmSection.invalidateAll();
        layoutHeaderSection.invalidateAll();
        layoutOrderCancelTimer.invalidateAll();
        layoutPostDeliveryConfirmationView.invalidateAll();
        orderDetailsSection.invalidateAll();
        outletAddressSection.invalidateAll();
        payOnlineSection.invalidateAll();
        referralSection.invalidateAll();
        shareAndReferBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each child in declaration order, returning true at the
        // first that is pending; false comes back only when this binding and all 14 children are
        // clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bannerPosition1.hasPendingBindings()) {
            return true;
        }
        if (bannerPosition2.hasPendingBindings()) {
            return true;
        }
        if (bannerPosition3.hasPendingBindings()) {
            return true;
        }
        if (deliveryOtpSection.hasPendingBindings()) {
            return true;
        }
        if (layoutChatSupport.hasPendingBindings()) {
            return true;
        }
        if (layoutDmSection.hasPendingBindings()) {
            return true;
        }
        if (layoutHeaderSection.hasPendingBindings()) {
            return true;
        }
        if (layoutOrderCancelTimer.hasPendingBindings()) {
            return true;
        }
        if (layoutPostDeliveryConfirmationView.hasPendingBindings()) {
            return true;
        }
        if (orderDetailsSection.hasPendingBindings()) {
            return true;
        }
        if (outletAddressSection.hasPendingBindings()) {
            return true;
        }
        if (payOnlineSection.hasPendingBindings()) {
            return true;
        }
        if (referralSection.hasPendingBindings()) {
            return true;
        }
        if (shareAndReferBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to the superclass first and then to each of the 14 included bindings, so
        // every section observes data against the same owner; passing null is forwarded to all of
        // them alike.
        super.setLifecycleOwner(lifecycleOwner);
        bannerPosition1.setLifecycleOwner(lifecycleOwner);
        bannerPosition2.setLifecycleOwner(lifecycleOwner);
        bannerPosition3.setLifecycleOwner(lifecycleOwner);
        deliveryOtpSection.setLifecycleOwner(lifecycleOwner);
        layoutChatSupport.setLifecycleOwner(lifecycleOwner);
        layoutDmSection.setLifecycleOwner(lifecycleOwner);
        layoutHeaderSection.setLifecycleOwner(lifecycleOwner);
        layoutOrderCancelTimer.setLifecycleOwner(lifecycleOwner);
        layoutPostDeliveryConfirmationView.setLifecycleOwner(lifecycleOwner);
        orderDetailsSection.setLifecycleOwner(lifecycleOwner);
        outletAddressSection.setLifecycleOwner(lifecycleOwner);
        payOnlineSection.setLifecycleOwner(lifecycleOwner);
        referralSection.setLifecycleOwner(lifecycleOwner);
        shareAndReferBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the included binding, in the same order as the superclass arguments;
        // an id outside 0 to 13 falls through to false. Example: id 5 with BR._all reaches
        // onChangeLayoutDmSection, which ORs in 0x20L, that is 1 << 5, and returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerPosition1((com.galtatia.databinding.LayoutPlayAndWinBannerBinding) object, fieldId);
            case 1 :
                return onChangeBannerPosition2((com.galtatia.databinding.LayoutPlayAndWinBannerBinding) object, fieldId);
            case 2 :
                return onChangeBannerPosition3((com.galtatia.databinding.LayoutPlayAndWinBannerBinding) object, fieldId);
            case 3 :
                return onChangeDeliveryOtpSection((com.galtatia.databinding.LayoutDeliveryOtpSectionBinding) object, fieldId);
            case 4 :
                return onChangeLayoutChatSupport((com.galtatia.databinding.LayoutChatSupportBinding) object, fieldId);
            case 5 :
                return onChangeLayoutDmSection((com.galtatia.databinding.LayoutDmSectionBinding) object, fieldId);
            case 6 :
                return onChangeLayoutHeaderSection((com.galtatia.databinding.LayoutTrackOrderHeaderBinding) object, fieldId);
            case 7 :
                return onChangeLayoutOrderCancelTimer((com.galtatia.databinding.LayoutOrderCancellationSectionBinding) object, fieldId);
            case 8 :
                return onChangeLayoutPostDeliveryConfirmationView((com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding) object, fieldId);
            case 9 :
                return onChangeOrderDetailsSection((com.galtatia.databinding.LayoutOrderDetailsSectionBinding) object, fieldId);
            case 10 :
                return onChangeOutletAddressSection((com.galtatia.databinding.LayoutOutletAddressBinding) object, fieldId);
            case 11 :
                return onChangePayOnlineSection((com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBinding) object, fieldId);
            case 12 :
                return onChangeReferralSection((com.galtatia.databinding.LayoutReferralSectionBinding) object, fieldId);
            case 13 :
                return onChangeShareAndReferBottomSheet((com.galtatia.databinding.LayoutShareOptionsBottomsheetBinding) object, fieldId);
        }
        // Unknown local field ids report no change, so no bit is set and nothing is marked
        // pending.
        return false;
    }
    private boolean onChangeBannerPosition1(com.galtatia.databinding.LayoutPlayAndWinBannerBinding BannerPosition1, int fieldId) {
        // Only BR._all, meaning every property of the child changed, sets bit 0 (0x1L); a
        // single-property notification returns false and leaves the flags as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps the bits already set for other sections, so several children can be
                    // pending at once.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerPosition2(com.galtatia.databinding.LayoutPlayAndWinBannerBinding BannerPosition2, int fieldId) {
        // Bit 1, 0x2L, marks the second banner; other field ids leave it clear.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerPosition3(com.galtatia.databinding.LayoutPlayAndWinBannerBinding BannerPosition3, int fieldId) {
        // Bit 2, 0x4L, marks the third banner under the same BR._all rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryOtpSection(com.galtatia.databinding.LayoutDeliveryOtpSectionBinding DeliveryOtpSection, int fieldId) {
        // Bit 3, 0x8L, for the delivery OTP section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutChatSupport(com.galtatia.databinding.LayoutChatSupportBinding LayoutChatSupport, int fieldId) {
        // Bit 4, 0x10L, for the chat support section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDmSection(com.galtatia.databinding.LayoutDmSectionBinding LayoutDmSection, int fieldId) {
        // Bit 5, 0x20L; this is the case traced in onFieldChange.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHeaderSection(com.galtatia.databinding.LayoutTrackOrderHeaderBinding LayoutHeaderSection, int fieldId) {
        // Bit 6, 0x40L, for the header section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutOrderCancelTimer(com.galtatia.databinding.LayoutOrderCancellationSectionBinding LayoutOrderCancelTimer, int fieldId) {
        // Bit 7, 0x80L, for the cancellation section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPostDeliveryConfirmationView(com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding LayoutPostDeliveryConfirmationView, int fieldId) {
        // Bit 8, 0x100L, for the post-delivery confirmation view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderDetailsSection(com.galtatia.databinding.LayoutOrderDetailsSectionBinding OrderDetailsSection, int fieldId) {
        // Bit 9, 0x200L, for the order details section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOutletAddressSection(com.galtatia.databinding.LayoutOutletAddressBinding OutletAddressSection, int fieldId) {
        // Bit 10, 0x400L, for the outlet address section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayOnlineSection(com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBinding PayOnlineSection, int fieldId) {
        // Bit 11, 0x800L, for the pay online strip.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReferralSection(com.galtatia.databinding.LayoutReferralSectionBinding ReferralSection, int fieldId) {
        // Bit 12, 0x1000L, for the referral section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareAndReferBottomSheet(com.galtatia.databinding.LayoutShareOptionsBottomsheetBinding ShareAndReferBottomSheet, int fieldId) {
        // Bit 13, 0x2000L, the highest per-child bit; 0x4000L above it belongs to the whole
        // layout.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they execute
            // sets a bit again and is picked up by a later pass instead of being wiped out.
            mDirtyFlags = 0;
        }
        // Asks each included binding to run its pending work in a fixed order, slots 1 to 14; this
        // layout has no expressions of its own to evaluate.
        executeBindingsOn(bannerPosition1);
        executeBindingsOn(bannerPosition2);
        executeBindingsOn(bannerPosition3);
        executeBindingsOn(deliveryOtpSection);
        executeBindingsOn(layoutChatSupport);
        executeBindingsOn(layoutDmSection);
        executeBindingsOn(layoutHeaderSection);
        executeBindingsOn(layoutOrderCancelTimer);
        executeBindingsOn(layoutPostDeliveryConfirmationView);
        executeBindingsOn(orderDetailsSection);
        executeBindingsOn(outletAddressSection);
        executeBindingsOn(payOnlineSection);
        executeBindingsOn(referralSection);
        executeBindingsOn(shareAndReferBottomSheet);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerPosition1
        flag 1 (0x2L): bannerPosition2
        flag 2 (0x4L): bannerPosition3
        flag 3 (0x8L): deliveryOtpSection
        flag 4 (0x10L): layoutChatSupport
        flag 5 (0x20L): layoutDmSection
        flag 6 (0x40L): layoutHeaderSection
        flag 7 (0x80L): layoutOrderCancelTimer
        flag 8 (0x100L): layoutPostDeliveryConfirmationView
        flag 9 (0x200L): orderDetailsSection
        flag 10 (0x400L): outletAddressSection
        flag 11 (0x800L): payOnlineSection
        flag 12 (0x1000L): referralSection
        flag 13 (0x2000L): shareAndReferBottomSheet
        flag 14 (0x4000L): null
    flag mapping end*/
    //end
}
