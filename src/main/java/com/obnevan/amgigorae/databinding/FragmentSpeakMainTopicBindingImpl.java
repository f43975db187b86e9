/*
 * Concrete binding for fragment_speak_main_topic. The constructor maps the inflated tree into a
 * three-slot array, hands the two views with ids to the parent, and schedules a first rebind. A
 * long of dirty flags records pending work and is guarded by synchronizing on the binding:
 * invalidateAll and field-change callbacks set bits, hasPendingBindings reports whether any bit is
 * set, and executeBindings clears them all. No view property is written during binding, so a
 * rebind only resets the flags.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class FragmentSpeakMainTopicBindingImpl extends FragmentSpeakMainTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the mapped array is the root layout, and these ids fix slots 1 and 2, which
        // the private constructor casts back to their view types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_speak_main_topic, 1);
        sViewsWithIds.put(R.id.iv_top_move, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSpeakMainTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSpeakMainTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping. setRootTag then ties this
        // binding to root, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping below. After this call hasPendingBindings stays
                // true until the next executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 110 is accepted. Any other id changes nothing and returns false, so the caller
        // can tell the variable was not taken.
        if (110 == variableId) {
            setSpeakMainTopic((FragmentSpeakMainTopicBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeakMainTopic(@Nullable FragmentSpeakMainTopicBinding SpeakMainTopic) {
        this.mSpeakMainTopic = SpeakMainTopic;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpeakMainTopic((FragmentSpeakMainTopicBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpeakMainTopic(FragmentSpeakMainTopicBinding SpeakMainTopic, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the binding dirty. A change to any specific property returns
            // false and leaves the flags as they are.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): speakMainTopic
        flag 1 (0x2L): null
    flag mapping end*/
}
