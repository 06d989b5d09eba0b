/*
 * Concrete binding for fragment_legislation_detail that fills a fourteen-slot array from the
 * inflated views, casts each slot to its widget type and passes them to the base constructor. It
 * then resets the tags of the root and the header container, and starts a rebind. With no
 * variables or observable fields, that rebind only clears the single dirty bit, after which
 * hasPendingBindings returns false.
 */
package com.bellevia.ng.tax247.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellevia.ng.tax247.R;

public class FragmentLegislationDetailBindingImpl extends FragmentLegislationDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 13; slot 0 is the root CoordinatorLayout, and slot 1 has no id
     * entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.legislation_app_bar_layout, 2);
        sViewsWithIds.put(R.id.legislation_tablayout, 3);
        sViewsWithIds.put(R.id.legislation_pager, 4);
        sViewsWithIds.put(R.id.progress_legislation, 5);
        sViewsWithIds.put(R.id.legislation_fab, 6);
        sViewsWithIds.put(R.id.legislation_fab_submenu, 7);
        sViewsWithIds.put(R.id.legislation_fab_schedule, 8);
        sViewsWithIds.put(R.id.legislation_fab_schedule_btn, 9);
        sViewsWithIds.put(R.id.legislation_fab_sublegi, 10);
        sViewsWithIds.put(R.id.legislation_fab_sublegi_btn, 11);
        sViewsWithIds.put(R.id.legislation_fab_own, 12);
        sViewsWithIds.put(R.id.legislation_fab_own_btn, 13);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentLegislationDetailBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover the root at 0, the header container at 1 and the twelve id-mapped
        // views at 2 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLegislationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot goes to the parameter with the matching name. For example,
        // R.id.legislation_fab_own was put at 12, so bindings[12] becomes legislationFabOwn, the
        // third view argument. A slot number that changes in sViewsWithIds must also change here.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Slot 1 is filled without an entry in sViewsWithIds, and its tag is reset to null here,
        // just as the root's is two lines below.
        this.legislationHeaderContainer.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 replaces the all-ones start value, so hasPendingBindings keeps
                // returning true until executeBindings sets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled, so variableId and variable are not read.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports no change, which fits the zero local-field count given to the
        // base constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here, so clearing the flags under the same lock used by
            // invalidateAll is the whole update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
