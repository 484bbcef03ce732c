/*
 * Implements the customization binding for a layout that declares no variables or observable
 * expressions. The constructor maps the view tree into an 18-slot array using sViewsWithIds and
 * passes each slot to the parent as a typed view or an included-layout binding. It then clears the
 * binding tags and marks everything dirty. Later rebinds only reset mDirtyFlags, because
 * executeBindings has no expressions to evaluate.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.galtatia.R;

public class ActivityCustomizationBindingImpl extends ActivityCustomizationBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, and slot 1 is
     * bottomSection, which is found through its binding tag instead of an id.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final CoordinatorLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bogo_bottom_strip_layout, 2);
        sViewsWithIds.put(R.id.progress_loader, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.product_label, 6);
        sViewsWithIds.put(R.id.subheading, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
        sViewsWithIds.put(R.id.bottom_bar, 10);
        sViewsWithIds.put(R.id.items_added_textview, 11);
        sViewsWithIds.put(R.id.group_status_count, 12);
        sViewsWithIds.put(R.id.cta_button, 13);
        sViewsWithIds.put(R.id.cta_text, 14);
        sViewsWithIds.put(R.id.cta_text_icon, 15);
        sViewsWithIds.put(R.id.amount, 16);
        sViewsWithIds.put(R.id.chat_bubble, 17);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing, since the layout declares no variables.
        return true;
    }

    public ActivityCustomizationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the slot count: the root, bottomSection and the 16 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityCustomizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds; for example, bindings[16] is amount. bindings[2], the
        // bogo strip include, is wrapped only if that view exists.
        super(bindingComponent, root, 0, (TextView) bindings[16], (AppBarLayout) bindings[4], (ImageView) bindings[5], bindings[2] != null ? LayoutBogoBottomStripBinding.bind((View) bindings[2]) : null, (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[1], (FragmentContainerView) bindings[17], (ImageView) bindings[13], (TextView) bindings[14], (ImageView) bindings[15], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[6], bindings[3] != null ? LayoutIndeterminateCircularLoaderBinding.bind((View) bindings[3]) : null, (TextView) bindings[7], (TabLayout) bindings[8], (ViewPager) bindings[9]);
        this.mDirtyFlags = -1L;
        // Clears the binding tag strings that the layout left on these views.
        this.bottomSection.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mboundView0 = coordinatorLayout;
        coordinatorLayout.setTag(null);
        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding on that
        // view finds it.
        setRootTag(root);
        // Sets the flags to 1, right after they were set to -1, and schedules the first rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever requests a rebind.
        return false;
    }
}
