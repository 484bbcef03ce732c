/*
 * Connects the order-details screen's view tree to its base binding class. A static table says
 * where each included layout and each id'd view sits in a 34-slot array, mapBindings fills that
 * array from the inflated root, and the private constructor hands the slots to the superclass and
 * links the nine included child bindings. Shared state is mDirtyFlags, which holds one bit per
 * child plus a whole-binding bit and is guarded by synchronizing on this. invalidateAll sets the
 * whole-binding bit and asks every child to rebind, onFieldChange sets one child's bit, and
 * executeBindings clears the bits and runs each child's pending work. No expression of this
 * binding is evaluated, so all real binding happens inside the children.
 */
package com.galtatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.BR;
import com.galtatia.R;

public class LayoutOrderDetailsActivityBindingImpl extends LayoutOrderDetailsActivityBinding {

    /**
     * For each parent slot, records which include tags sit inside it and the array slot and layout
     * each one goes to. The 34 must equal the count passed to mapBindings, since slot numbers run
     * from 0 to 33.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // Slot 0 is the root view, and its one include, the tracking toolbar, lands in slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_for_tracking_page"},
            new int[] {5},
            new int[] {R.layout.layout_toolbar_for_tracking_page});
        // Slot 1 is the inner container mboundView1, and its seven includes fill slots 6 to 12 in
        // the order of the tag list. The three arrays must stay the same length and aligned item
        // by item.
        sIncludes.setIncludes(1, 
            new String[] {"layout_refund_section", "layout_rate_order_section", "layout_post_delivery_confirmation_text", "layout_dm_section", "layout_chat_support", "layout_customer_address", "layout_strip_with_one_image_and_two_texts"},
            new int[] {6, 7, 8, 9, 10, 11, 12},
            new int[] {R.layout.layout_refund_section,
                R.layout.layout_rate_order_section,
                R.layout.layout_post_delivery_confirmation_text,
                R.layout.layout_dm_section,
                R.layout.layout_chat_support,
                R.layout.layout_customer_address,
                R.layout.layout_strip_with_one_image_and_two_texts});
        // Slot 2 (rateOrderSection) nests a second rate-order include, which lands in slot 13,
        // while the rate-order include under slot 1 lands in slot 7.
        sIncludes.setIncludes(2, 
            new String[] {"layout_rate_order_section"},
            new int[] {13},
            new int[] {R.layout.layout_rate_order_section});
        // Maps view ids to slots for views that are not included layouts. Slots 3 and 4 are filled
        // from here, yet the constructor wraps them in bindings itself by calling bind().
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_delivery_confirmation_section, 3);
        sViewsWithIds.put(R.id.progress_loader, 4);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.text_order_cancelled, 15);
        sViewsWithIds.put(R.id.saving_strip_layout, 16);
        sViewsWithIds.put(R.id.order_status, 17);
        sViewsWithIds.put(R.id.order_date_and_time, 18);
        sViewsWithIds.put(R.id.download_invoice_section, 19);
        sViewsWithIds.put(R.id.download_button_icon, 20);
        sViewsWithIds.put(R.id.download_invoice_button, 21);
        sViewsWithIds.put(R.id.order_status_separator, 22);
        sViewsWithIds.put(R.id.separator_below_restore_section, 23);
        sViewsWithIds.put(R.id.separator_below_address_section, 24);
        sViewsWithIds.put(R.id.order_detail_view, 25);
        sViewsWithIds.put(R.id.separator_below_pay_online_section, 26);
        sViewsWithIds.put(R.id.bottom_white_view, 27);
        sViewsWithIds.put(R.id.topBarrier, 28);
        sViewsWithIds.put(R.id.track_order_button, 29);
        sViewsWithIds.put(R.id.shadow_above_track_button, 30);
        sViewsWithIds.put(R.id.shadow_above_rate_section, 31);
        sViewsWithIds.put(R.id.view_overlay, 32);
        sViewsWithIds.put(R.id.chat_bubble, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public LayoutOrderDetailsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once, using the two static tables to put each view or child
        // binding into its slot, and the resulting array feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private LayoutOrderDetailsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the local field count, one per child binding, matching cases 0 to 8 of
        // onFieldChange. Slots 3 and 4 get their bindings built here with bind() and stay null if
        // mapBindings left the slot empty. Every other slot is cast as it stands, so a slot
        // holding an unexpected view type fails with ClassCastException.
        super(bindingComponent, root, 9
            , (android.view.View) bindings[27]
            , (androidx.fragment.app.FragmentContainerView) bindings[33]
            , (com.galtatia.databinding.LayoutCustomerAddressBinding) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (com.galtatia.util.CustomTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.galtatia.databinding.LayoutChatSupportBinding) bindings[10]
            , bindings[3] != null ? com.galtatia.databinding.LayoutOrderDeliveryConfirmationBinding.bind((android.view.View) bindings[3]) : null
            , (com.galtatia.databinding.LayoutDmSectionBinding) bindings[9]
            , (com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding) bindings[8]
            , (com.galtatia.util.CustomTextView) bindings[18]
            , (com.galtatia.views.OrderDetailsView) bindings[25]
            , (com.galtatia.util.CustomTextView) bindings[17]
            , (android.view.View) bindings[22]
            , (com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBinding) bindings[12]
            , bindings[4] != null ? com.galtatia.databinding.LayoutIndeterminateCircularLoaderBinding.bind((android.view.View) bindings[4]) : null
            , (com.galtatia.databinding.LayoutRateOrderSectionBinding) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.galtatia.databinding.LayoutRefundSectionBinding) bindings[6]
            , (com.galtatia.databinding.LayoutRateOrderSectionBinding) bindings[7]
            , (com.galtatia.ordertracking.SavingsStripView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[30]
            , (com.galtatia.util.CustomTextView) bindings[15]
            , (com.galtatia.databinding.LayoutToolbarForTrackingPageBinding) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.view.View) bindings[32]
            );
        // Links each included binding to this one as its container. These are the same nine
        // children that invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
        // walk.
        setContainedBinding(this.deliveryOrOutletAddress);
        setContainedBinding(this.layoutChatSupport);
        setContainedBinding(this.layoutDmSection);
        setContainedBinding(this.layoutPostDeliveryConfirmationView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag only marked this view for mapBindings, so it is cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.payOnlineSection);
        setContainedBinding(this.rateOrderDetails);
        // rateOrderSection is the parent of an include (slot 2), so its marker tag is cleared like
        // those of the two outer containers.
        this.rateOrderSection.setTag(null);
        setContainedBinding(this.refundSection);
        setContainedBinding(this.restoreCartSection);
        setContainedBinding(this.toolBar);
        // Stores this binding on the root view so that the root can later be resolved back to it.
        setRootTag(root);
        // Runs last so that every field above is set before any child is invalidated or a rebind
        // is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        toolBar.invalidateAll();
        refundSection.invalidateAll();
        restoreCartSection.invalidateAll();
        layoutPostDeliveryConfirmationView.invalidateAll();
        layoutDmSection.invalidateAll();
        layoutChatSupport.invalidateAll();
        deliveryOrOutletAddress.invalidateAll();
        payOnlineSection.invalidateAll();
        rateOrderDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (refundSection.hasPendingBindings()) {
            return true;
        }
        if (restoreCartSection.hasPendingBindings()) {
            return true;
        }
        if (layoutPostDeliveryConfirmationView.hasPendingBindings()) {
            return true;
        }
        if (layoutDmSection.hasPendingBindings()) {
            return true;
        }
        if (layoutChatSupport.hasPendingBindings()) {
            return true;
        }
        if (deliveryOrOutletAddress.hasPendingBindings()) {
            return true;
        }
        if (payOnlineSection.hasPendingBindings()) {
            return true;
        }
        if (rateOrderDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        refundSection.setLifecycleOwner(lifecycleOwner);
        restoreCartSection.setLifecycleOwner(lifecycleOwner);
        layoutPostDeliveryConfirmationView.setLifecycleOwner(lifecycleOwner);
        layoutDmSection.setLifecycleOwner(lifecycleOwner);
        layoutChatSupport.setLifecycleOwner(lifecycleOwner);
        deliveryOrOutletAddress.setLifecycleOwner(lifecycleOwner);
        payOnlineSection.setLifecycleOwner(lifecycleOwner);
        rateOrderDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeliveryOrOutletAddress((com.galtatia.databinding.LayoutCustomerAddressBinding) object, fieldId);
            case 1 :
                return onChangeLayoutDmSection((com.galtatia.databinding.LayoutDmSectionBinding) object, fieldId);
            case 2 :
                return onChangeRateOrderDetails((com.galtatia.databinding.LayoutRateOrderSectionBinding) object, fieldId);
            case 3 :
                return onChangeRestoreCartSection((com.galtatia.databinding.LayoutRateOrderSectionBinding) object, fieldId);
            case 4 :
                return onChangeToolBar((com.galtatia.databinding.LayoutToolbarForTrackingPageBinding) object, fieldId);
            case 5 :
                return onChangeLayoutPostDeliveryConfirmationView((com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding) object, fieldId);
            case 6 :
                return onChangeLayoutChatSupport((com.galtatia.databinding.LayoutChatSupportBinding) object, fieldId);
            case 7 :
                return onChangePayOnlineSection((com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBinding) object, fieldId);
            case 8 :
                return onChangeRefundSection((com.galtatia.databinding.LayoutRefundSectionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all, meaning the whole child was invalidated, sets a bit and
     * returns true; a change to a single named property returns false. Example: a BR._all change
     * while the flags hold 0x200 leaves them at 0x201.
     */
    private boolean onChangeDeliveryOrOutletAddress(com.galtatia.databinding.LayoutCustomerAddressBinding DeliveryOrOutletAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDmSection(com.galtatia.databinding.LayoutDmSectionBinding LayoutDmSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRateOrderDetails(com.galtatia.databinding.LayoutRateOrderSectionBinding RateOrderDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like the handlers above, with bit 0x8. This child has the same binding type as
     * rateOrderDetails (bit 0x4), so only the local field id tells the two apart.
     */
    private boolean onChangeRestoreCartSection(com.galtatia.databinding.LayoutRateOrderSectionBinding RestoreCartSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.galtatia.databinding.LayoutToolbarForTrackingPageBinding ToolBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPostDeliveryConfirmationView(com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding LayoutPostDeliveryConfirmationView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutChatSupport(com.galtatia.databinding.LayoutChatSupportBinding LayoutChatSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayOnlineSection(com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBinding PayOnlineSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 is the highest child bit. Bit 0x200 above it is set only by invalidateAll.
     */
    private boolean onChangeRefundSection(com.galtatia.databinding.LayoutRefundSectionBinding RefundSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(refundSection);
        executeBindingsOn(restoreCartSection);
        executeBindingsOn(layoutPostDeliveryConfirmationView);
        executeBindingsOn(layoutDmSection);
        executeBindingsOn(layoutChatSupport);
        executeBindingsOn(deliveryOrOutletAddress);
        executeBindingsOn(payOnlineSection);
        executeBindingsOn(rateOrderDetails);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    /* flag mapping
        flag 0 (0x1L): deliveryOrOutletAddress
        flag 1 (0x2L): layoutDmSection
        flag 2 (0x4L): rateOrderDetails
        flag 3 (0x8L): restoreCartSection
        flag 4 (0x10L): toolBar
        flag 5 (0x20L): layoutPostDeliveryConfirmationView
        flag 6 (0x40L): layoutChatSupport
        flag 7 (0x80L): payOnlineSection
        flag 8 (0x100L): refundSection
        flag 9 (0x200L): null
    flag mapping end*/
}
