/*
 * Concrete binding for category_fragment that locates its views once and declares no data
 * variables. The public constructor runs mapBindings over the root with ten slots. Slot 0 holds
 * the root ConstraintLayout, slot 1 a LinearLayout kept privately, and sViewsWithIds places each
 * id-bearing view in slots 2 to 9. The private constructor casts those slots into the parent's
 * fields, then marks the binding dirty. Because executeBindings only resets mDirtyFlags, a rebind
 * merely clears the pending state.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class CategoryFragmentBindingImpl extends CategoryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starting at -1 sets every bit, so the binding counts as pending even before the constructor
     * calls invalidateAll. 0x1 is the only flag that is set later.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    static {
        sIncludes = null;

        // Keys are view ids and values are slot indices in the array mapBindings returns. For
        // example, R.id.toolbar lands in bindings[3], which the private constructor wraps in a
        // ToolbarWithButtonAndTextBinding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_category_page_header, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.cv_wish_to_repeat, 5);
        sViewsWithIds.put(R.id.categories_3tile, 6);
        sViewsWithIds.put(R.id.categories_gridLayout, 7);
        sViewsWithIds.put(R.id.bottom_white_view, 8);
        sViewsWithIds.put(R.id.layout_outlet_status_curtain, 9);
    }

    public CategoryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, indices 0 through 9, matching the highest index 9 stored in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CategoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable local field count. The two included layouts in slots 2 and 3 are
        // wrapped by their own bind methods, and null is passed when mapBindings left that slot
        // empty.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.GridLayout) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (bindings[2] != null) ? LayoutCategoryPageHeaderBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (bindings[3] != null) ? ToolbarWithButtonAndTextBinding.bind((android.view.View) bindings[3]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the inflated layout gave this view. setRootTag below then stores this
        // binding on the root, so DataBindingUtil can find it from the view later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags, which hasPendingBindings and executeBindings read or write under the
        // same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction or invalidateAll until the next executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so nothing is stored for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because this layout has no binding
            // expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
