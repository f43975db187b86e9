/*
 * Implements the add-word-method binding. It locates the layout's views once, hands them to the
 * base class fields, and records what needs rebinding as bits in mDirtyFlags. The static tables
 * assign each view id, and the included title layout, a slot in the array that mapBindings fills
 * from the view tree. Construction ends with invalidateAll, which marks the binding dirty and
 * requests a rebind. executeBindings later clears the bits and rebinds the title binding. Change
 * callbacks set bits, and hasPendingBindings reports any set bit or pending work in the title
 * binding.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityAddWordMethodBindingImpl extends ActivityAddWordMethodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 is the length of the bindings array: slot 0 holds the root, slot 1 the include, and
        // slots 2 to 19 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Tells mapBindings that the root at slot 0 contains one include, the include_title
        // layout, whose binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        // Each id maps to a slot that the private constructor reads back. For example, iv_excel
        // goes to slot 15, which becomes ivExcel, so both places must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_search, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.iv_search_arrow, 5);
        sViewsWithIds.put(R.id.tv_search_1, 6);
        sViewsWithIds.put(R.id.iv_search_bg, 7);
        sViewsWithIds.put(R.id.rl_input, 8);
        sViewsWithIds.put(R.id.iv_input, 9);
        sViewsWithIds.put(R.id.tv_input, 10);
        sViewsWithIds.put(R.id.iv_input_arrow, 11);
        sViewsWithIds.put(R.id.tv_input_1, 12);
        sViewsWithIds.put(R.id.iv_input_bg, 13);
        sViewsWithIds.put(R.id.rl_excel, 14);
        sViewsWithIds.put(R.id.iv_excel, 15);
        sViewsWithIds.put(R.id.tv_excel, 16);
        sViewsWithIds.put(R.id.iv_excel_arrow, 17);
        sViewsWithIds.put(R.id.tv_excel_1, 18);
        sViewsWithIds.put(R.id.iv_excel_bg, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the existing view tree once and returns the 20 entries that the private
     * constructor hands out.
     */
    public ActivityAddWordMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, not slot order: ivExcel takes slot
     * 15 while rlSearch takes slot 2. The 2 matches the two local field ids handled in
     * onFieldChange.
     */
    private ActivityAddWordMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Links the title binding as a child, so it shares this binding's lifecycle and rebind
        // passes.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once mapBindings has used it to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup for that view returns
        // the same binding.
        setRootTag(root);
        // mDirtyFlags starts with every bit set; this call replaces that value with 0x4 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as the change callbacks and executeBindings, which also write the
        // flags.
        synchronized(this) {
                // Assignment rather than OR, so bits 0x1 and 0x2 are dropped and only flag 2
                // remains set.
                mDirtyFlags = 0x4L;
        }
        // The title binding is invalidated too, so its views refresh in the same pass.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. For example, after invalidateAll the value is 0x4, a title
            // change ORs in 0x2 to give 0x6, and this returns true until executeBindings clears
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted. The value is cast, so an object of another type throws
        // ClassCastException, while null passes through.
        if (11 == variableId) {
            setCreateMethod((com.obnevan.amgigorae.databinding.ActivityAddWordMethodBinding) variable);
        }
        else {
            // false tells the caller this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCreateMethod(@Nullable com.obnevan.amgigorae.databinding.ActivityAddWordMethodBinding CreateMethod) {
        // Only stores the reference; no bit is set and no rebind is requested here.
        this.mCreateMethod = CreateMethod;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The title binding receives the same owner, so its observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the create method and 1 is the title binding; any other id returns
        // false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeCreateMethod((com.obnevan.amgigorae.databinding.ActivityAddWordMethodBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreateMethod(com.obnevan.amgigorae.databinding.ActivityAddWordMethodBinding CreateMethod, int fieldId) {
        // Only fieldId 0, which reports a change of the whole object, sets bit 0x1; other property
        // ids return false.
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
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Only fieldId 0 sets bit 0x2 for the title binding; other property ids return false.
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
        synchronized(this) {
            // Bits are cleared before the rebind, so a change that arrives during the pass sets a
            // bit again and leaves it for a later pass.
            mDirtyFlags = 0;
        }
        // The only work in the pass: the title binding rebinds now, and this binding evaluates no
        // expression of its own.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CreateMethod
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
