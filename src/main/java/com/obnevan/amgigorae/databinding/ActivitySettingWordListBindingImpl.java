/*
 * Resolves every view of the word-list settings layout by index, keeps a bit set of pending
 * changes, and on each rebind only passes work down to the included title binding. The static
 * tables tell mapBindings where each view lives in a 19-slot array; the constructor casts each
 * slot into the parent constructor, then calls invalidateAll so the first pass runs. Changes to
 * the two tracked fields set bits through onFieldChange, and executeBindings clears them all at
 * once.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivitySettingWordListBindingImpl extends ActivitySettingWordListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 receives the include_title binding; the size 19 must match
        // the count passed to mapBindings and cover every index used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_title});
        // Maps each view id to its slot in the bindings array, so R.id.tv_list_view_2 lands at
        // index 12 and reaches the parent constructor as tvListView2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_all, 2);
        sViewsWithIds.put(R.id.iv_line, 3);
        sViewsWithIds.put(R.id.rl_text_size, 4);
        sViewsWithIds.put(R.id.tv_text_size, 5);
        sViewsWithIds.put(R.id.iv_text_size, 6);
        sViewsWithIds.put(R.id.rl_list_view, 7);
        sViewsWithIds.put(R.id.tv_list_txt, 8);
        sViewsWithIds.put(R.id.tv_list_view_1, 9);
        sViewsWithIds.put(R.id.sc_list_view_1, 10);
        sViewsWithIds.put(R.id.rl_list_view_2, 11);
        sViewsWithIds.put(R.id.tv_list_view_2, 12);
        sViewsWithIds.put(R.id.sc_list_view_2, 13);
        sViewsWithIds.put(R.id.rl_list_view_2_1, 14);
        sViewsWithIds.put(R.id.tv_list_view_2_1, 15);
        sViewsWithIds.put(R.id.sc_list_view_2_1, 16);
        sViewsWithIds.put(R.id.tv_list_view_3, 17);
        sViewsWithIds.put(R.id.sc_list_view_3, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySettingWordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySettingWordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            );
        // Links the included title binding to this one as its container; this must follow super,
        // which is where includeTitle gets stored.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) stands for a full refresh; it replaces rather than adds to the other
                // bits, and the include is invalidated too before a rebind is requested.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first; only if none are set does the answer
            // depend on the included title.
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
        // Only variable id 103 is accepted; any other id returns false so callers can tell the
        // variable does not belong to this layout.
        if (103 == variableId) {
            setSettingWordList((ActivitySettingWordListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingWordList(@Nullable ActivitySettingWordListBinding SettingWordList) {
        // Just stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mSettingWordList = SettingWordList;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is settingWordList and slot 1 is includeTitle; an unknown slot returns false, so
        // no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingWordList((ActivitySettingWordListBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingWordList(ActivitySettingWordListBinding SettingWordList, int fieldId) {
        // Only a whole-object change (field id 0) sets bit 0 and reports true; changes to single
        // properties are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared in one step because this layout binds no expressions of its
            // own; the only work is rebinding the included title.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingWordList
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
