/*
 * Binds the sub topic fragment layout, which includes the title layout. mapBindings fills a
 * 16-slot array in one pass, using sIncludes to create the title binding in slot 1 and
 * sViewsWithIds for the remaining views. The private constructor casts the slots into the parent's
 * fields and links the title binding as contained. Invalidation, pending checks, the lifecycle
 * owner and execution are each forwarded to the title binding, so the two stay in step. A
 * three-bit dirty mask, guarded by synchronizing on this, tracks the variable, the title binding
 * and a full invalidate.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class FragmentSpeakSubTopicBindingImpl extends FragmentSpeakSubTopicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 is the slot count of the bindings array. setIncludes(0, ...) records that the root in
        // slot 0 contains one include, include_title, whose binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0
            , new String[] {"include_title"}
            , new int[] {1}
            , new int[] {R.layout.include_title});
        sViewsWithIds = new SparseIntArray();
        // Ids start at 2 because slot 0 is the root and slot 1 the included title. R.id.tv_again
        // goes to slot 15, the highest index, which is why the array has 16 slots.
        sViewsWithIds.put(R.id.abl_all, 2);
        sViewsWithIds.put(R.id.rl_main_topic_image, 3);
        sViewsWithIds.put(R.id.iv_main_topic, 4);
        sViewsWithIds.put(R.id.iv_main_topic_bg, 5);
        sViewsWithIds.put(R.id.rl_design_by, 6);
        sViewsWithIds.put(R.id.iv_design_by_paint, 7);
        sViewsWithIds.put(R.id.tv_design_by, 8);
        sViewsWithIds.put(R.id.tv_topic_description, 9);
        sViewsWithIds.put(R.id.rv_sub_topic, 10);
        sViewsWithIds.put(R.id.iv_top_move, 11);
        sViewsWithIds.put(R.id.rl_empty, 12);
        sViewsWithIds.put(R.id.iv_empty, 13);
        sViewsWithIds.put(R.id.tv_empty, 14);
        sViewsWithIds.put(R.id.tv_again, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSpeakSubTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSpeakSubTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields: 0 for the variable and 1 for
        // includeTitle, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        // Links includeTitle to this binding as its container. The methods below then forward
        // invalidation, pending checks, the lifecycle owner and execution to it.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-invalidate bit. The title binding is invalidated before
                // requestRebind, so both rebind together.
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
        // Pending work in the include counts as pending here even when this binding's own mask is
        // zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 115 sets the variable. Any other id returns false and changes nothing.
        if (115 == variableId) {
            setSpeakSubTopic((com.obnevan.amgigorae.databinding.FragmentSpeakSubTopicBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeakSubTopic(@Nullable com.obnevan.amgigorae.databinding.FragmentSpeakSubTopicBinding SpeakSubTopic) {
        // Stores the reference only, without setting a dirty bit or requesting a rebind.
        this.mSpeakSubTopic = SpeakSubTopic;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included title binding, so both observe under one
        // lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the bindable variable and case 1 the include, matching the count of 2 given to
        // the parent constructor. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSpeakSubTopic((com.obnevan.amgigorae.databinding.FragmentSpeakSubTopicBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpeakSubTopic(com.obnevan.amgigorae.databinding.FragmentSpeakSubTopicBinding SpeakSubTopic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Only field id 0 sets bit 0x2. Other ids return false.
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
            // The mask is cleared under the lock first, then the include runs its own pending
            // bindings outside the lock. No views of this layout are written here.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): speakSubTopic
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
