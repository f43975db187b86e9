/*
 * Binds the add-excel screen's layout to its views. A static table maps each view id to a slot,
 * mapBindings fills a 19-slot array from the inflated root, and the private constructor casts
 * those slots into the view fields held by ActivityAddExcelBinding. The included title layout sits
 * in slot 1 and is linked as a contained binding, so invalidation, pending checks, the lifecycle
 * owner and binding passes are all passed on to it. A 64-bit dirty mask records what needs
 * rebinding: field callbacks set bits and executeBindings clears the mask.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityAddExcelBindingImpl extends ActivityAddExcelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 19 slots match the count passed to mapBindings: slot 0 is the root RelativeLayout,
        // slot 1 the included title, and slots 2 to 18 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Registers include_title under parent slot 0, with its binding stored at slot 1 and built
        // from the include_title layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_title});
        // Each entry maps a resource id to the slot where mapBindings stores that view, for
        // example ll_info goes to slot 2 and tv_excel_ok to slot 18; the constructor reads exactly
        // these slots, so a renumbered entry must be matched there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ll_info, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_info, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_email_down, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_excel_method_3, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.et_email, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_excel_email_send, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line_1, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_mobile_down, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_excel_method_2, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_excel_format_down, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_excel_method_2_1, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_bottom, 13);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_location, 14);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_location_txt, 15);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_ok, 16);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_bottom_line, 17);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_excel_ok, 18);
    }
    /**
     * Root view from slot 0, kept so its tag can be cleared after mapping.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * mapBindings walks the root view once and returns the filled slot array, which the private
     * constructor then unpacks.
     */
    public ActivityAddExcelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 given to the parent is the number of observed local fields, matching the two ids
     * handled in onFieldChange. Each cast picks a slot from the id table, e.g. bindings[6] is the
     * et_email EditText and bindings[17] the iv_bottom_line ImageView; the argument order must
     * follow the parent constructor.
     */
    private ActivityAddExcelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[6]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            );
        // Makes this binding the container of the included title binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag now that mapping is done; setRootTag then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included title counts even when this binding's own mask is 0.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setAddExcel((com.obnevan.amgigorae.databinding.ActivityAddExcelBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested here.
     */
    public void setAddExcel(@Nullable com.obnevan.amgigorae.databinding.ActivityAddExcelBinding AddExcel) {
        this.mAddExcel = AddExcel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title gets the same owner, so both observe with one lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the included title and 1 is the addExcel object; the result tells the
        // caller whether the change made this binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeAddExcel((com.obnevan.amgigorae.databinding.ActivityAddExcelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Only field id 0 sets the title bit 0x1 and other ids return false. Example: after
        // invalidateAll the mask is 0x4, and a title change makes it 0x5.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAddExcel(com.obnevan.amgigorae.databinding.ActivityAddExcelBinding AddExcel, int fieldId) {
        // Same rule for the addExcel field, with bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared before the include runs, so a change reported during the pass leaves
        // a fresh bit instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No expressions are bound to this layout's own views, so running the title include is the
        // only work.
        executeBindingsOn(includeTitle);
    }
    /**
     * Starts with all 64 bits set; the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): addExcel
        flag 2 (0x4L): null
    flag mapping end*/
}
