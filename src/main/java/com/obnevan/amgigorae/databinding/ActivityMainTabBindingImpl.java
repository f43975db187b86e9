/*
 * Concrete binding for activity_main_tab: it walks the inflated tree once, using the id table
 * below, and casts each found view into the parent's fields. After that it tracks a dirty-flag
 * word for rebinding. invalidateAll, the change callbacks and executeBindings all read or write
 * mDirtyFlags under the instance lock, and hasPendingBindings reports whether any bit is still
 * set. executeBindings only clears the flags, so no view property is ever written from the
 * variable.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityMainTabBindingImpl extends ActivityMainTabBinding {

    /**
     * Null because this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id th_main lands in bindings[1], which the constructor casts to
        // TabHost and passes as thMain. Moving a slot here needs the same change in the
        // constructor casts.
        sViewsWithIds.put(R.id.th_main, 1);
        // Platform ids are keyed just like app ids, so the tab content frame and the tab strip are
        // found the same way as the other views.
        sViewsWithIds.put(android.R.id.tabcontent, 2);
        sViewsWithIds.put(R.id.tab1, 3);
        sViewsWithIds.put(R.id.tab2, 4);
        sViewsWithIds.put(R.id.tab3, 5);
        sViewsWithIds.put(R.id.tab4, 6);
        sViewsWithIds.put(R.id.tab5, 7);
        sViewsWithIds.put(R.id.iv_line, 8);
        sViewsWithIds.put(android.R.id.tabs, 9);
        sViewsWithIds.put(R.id.rl_left_menu, 10);
        sViewsWithIds.put(R.id.rl_left_menu_1, 11);
        sViewsWithIds.put(R.id.iv_my_profile, 12);
        sViewsWithIds.put(R.id.tv_my_name, 13);
        sViewsWithIds.put(R.id.iv_profile_go, 14);
        sViewsWithIds.put(R.id.ll_left_menu_2, 15);
        sViewsWithIds.put(R.id.rl_left_menu_2_1, 16);
        sViewsWithIds.put(R.id.iv_left_my_info_1, 17);
        sViewsWithIds.put(R.id.tv_left_my_info_1, 18);
        sViewsWithIds.put(R.id.tv_left_my_info_1_2, 19);
        sViewsWithIds.put(R.id.rl_left_menu_2_2, 20);
        sViewsWithIds.put(R.id.iv_left_my_info_2, 21);
        sViewsWithIds.put(R.id.tv_left_my_info_2, 22);
        sViewsWithIds.put(R.id.tv_left_my_info_2_1, 23);
        sViewsWithIds.put(R.id.ll_left_menu_3, 24);
        sViewsWithIds.put(R.id.rl_left_menu_3_1, 25);
        sViewsWithIds.put(R.id.iv_left_my_info_3, 26);
        sViewsWithIds.put(R.id.tv_left_my_info_3, 27);
        sViewsWithIds.put(R.id.tv_left_my_info_3_2, 28);
        sViewsWithIds.put(R.id.rl_left_menu_3_2, 29);
        sViewsWithIds.put(R.id.iv_left_my_info_4, 30);
        sViewsWithIds.put(R.id.tv_left_my_info_4, 31);
        sViewsWithIds.put(R.id.tv_left_my_info_4_1, 32);
        sViewsWithIds.put(R.id.rl_empty, 33);
        sViewsWithIds.put(R.id.tv_empty, 34);
        sViewsWithIds.put(R.id.iv_empty, 35);
        sViewsWithIds.put(R.id.tv_again, 36);
        sViewsWithIds.put(R.id.iv_menu_line_1, 37);
        sViewsWithIds.put(R.id.lv_left_menu_setting_1, 38);
        sViewsWithIds.put(R.id.tv_amgigorae, 39);
        sViewsWithIds.put(R.id.rl_instagram, 40);
        sViewsWithIds.put(R.id.iv_instagram, 41);
        sViewsWithIds.put(R.id.tv_instagram, 42);
        sViewsWithIds.put(R.id.rl_facebook, 43);
        sViewsWithIds.put(R.id.iv_facebook, 44);
        sViewsWithIds.put(R.id.tv_facebook, 45);
    }

    /**
     * Bit 0x1 marks a change reported for the variable and bit 0x2 marks a full invalidation.
     * Starting at -1 sets every bit, so a rebind is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 46 slots, the root plus the 45 ids mapped above, and fills each one with the
        // matching view found in root's tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityMainTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, giving one observable slot (index 0) that
        // onFieldChange handles. The casts must follow the parent constructor's parameter order;
        // for example bindings[35] is iv_empty and goes to ivEmpty.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ListView) bindings[38]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TabWidget) bindings[9]
            , (android.widget.TabHost) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tag that marked the root during mapping; setRootTag then stores this binding
        // on the root so it can be found again from the view.
        this.dlMain.setTag(null);
        setRootTag(root);
        // Sets the flags and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so an earlier -1 or a pending 0x1 becomes just 0x2;
                // any nonzero value still means a rebind is due.
                mDirtyFlags = 2L;
        }
        // Called outside the lock; the base class decides when executeBindings actually runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero after construction, after invalidateAll or after a reported change, and zero
            // once executeBindings has cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 62 is accepted, and it goes to setMainTab through an unchecked cast, so
        // a value of another type throws ClassCastException. Any other id returns false and
        // changes nothing.
        if (62 == variableId) {
            setMainTab((com.obnevan.amgigorae.databinding.ActivityMainTabBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainTab(@Nullable com.obnevan.amgigorae.databinding.ActivityMainTabBinding MainTab) {
        // Stores the reference only: it sets no dirty bit, registers no change listener and
        // requests no rebind.
        this.mMainTab = MainTab;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the single slot declared in the constructor; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeMainTab((com.obnevan.amgigorae.databinding.ActivityMainTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainTab(com.obnevan.amgigorae.databinding.ActivityMainTabBinding MainTab, int fieldId) {
        // Only fieldId 0 sets bit 0x1, and returning true tells the base class to request a
        // rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets every bit so that hasPendingBindings returns false; no view is updated here.
            mDirtyFlags = 0;
        }
    }
}
