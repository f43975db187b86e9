/*
 * Binds the activity_quiz_select_speak layout and tracks whether it needs rebinding. Static tables
 * map the include and 21 view ids to slots in a 23-entry array. mapBindings fills that array from
 * the root, and the private constructor hands each slot to the abstract parent's fields. A long of
 * dirty bits records pending work: invalidateAll, onFieldChange and executeBindings set, test or
 * clear it under a lock. Both invalidateAll and executeBindings forward to the included title
 * binding. The bound variable is only stored, and no view expressions are evaluated, so a rebind
 * only rebinds the include.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

/**
 * Concrete binding for the layout, constructed with the root view so the tables below can locate
 * every view.
 */
public class ActivityQuizSelectSpeakBindingImpl extends ActivityQuizSelectSpeakBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 is the total number of slots: the root in slot 0, the include in slot 1 and 21
        // id-mapped views in slots 2 to 22. setIncludes says the view in slot 0 contains
        // include_title, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        // Maps each view id to its slot; for example R.id.tv_select_10 maps to slot 3, which the
        // constructor then passes as tvSelect10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_menu, 2);
        sViewsWithIds.put(R.id.tv_select_10, 3);
        sViewsWithIds.put(R.id.rl_menu_1, 4);
        sViewsWithIds.put(R.id.tv_menu_1, 5);
        sViewsWithIds.put(R.id.ll_menu_1, 6);
        sViewsWithIds.put(R.id.tv_select_1, 7);
        sViewsWithIds.put(R.id.tv_select_9, 8);
        sViewsWithIds.put(R.id.tv_select_2, 9);
        sViewsWithIds.put(R.id.tv_select_8, 10);
        sViewsWithIds.put(R.id.rl_menu_2, 11);
        sViewsWithIds.put(R.id.tv_menu_2, 12);
        sViewsWithIds.put(R.id.ll_menu_2, 13);
        sViewsWithIds.put(R.id.tv_select_4, 14);
        sViewsWithIds.put(R.id.tv_select_7, 15);
        sViewsWithIds.put(R.id.tv_select_3, 16);
        sViewsWithIds.put(R.id.rl_menu_3, 17);
        sViewsWithIds.put(R.id.tv_menu_3, 18);
        sViewsWithIds.put(R.id.ll_menu_3, 19);
        sViewsWithIds.put(R.id.tv_select_5, 20);
        sViewsWithIds.put(R.id.tv_select_6, 21);
        sViewsWithIds.put(R.id.tv_select_11, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityQuizSelectSpeakBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object array of 23 entries according to sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityQuizSelectSpeakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields and matches ids 0 and 1 in onFieldChange. The
        // bindings indices must follow sViewsWithIds, for example bindings[22] is tv_select_11.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Registers the include as a child binding so that it is tied to this binding's rebinding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view that held the layout marker, then setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only bit 2. The include keeps its own
                // flags, so it is invalidated separately.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; otherwise the answer depends on the include.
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
        // Starts true and drops to false for any unknown id, which tells the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // 86: binding variable id of QuizSelectSpeak
        if (86 == variableId) {
            setQuizSelectSpeak((com.obnevan.amgigorae.databinding.ActivityQuizSelectSpeakBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuizSelectSpeak(@Nullable com.obnevan.amgigorae.databinding.ActivityQuizSelectSpeakBinding QuizSelectSpeak) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so a call here
        // does not lead to executeBindings.
        this.mQuizSelectSpeak = QuizSelectSpeak;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include and 1 the bound variable; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeQuizSelectSpeak((com.obnevan.amgigorae.databinding.ActivityQuizSelectSpeakBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            // Only the all-fields notification counts; it sets bit 0, and returning true lets the
            // base class request a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuizSelectSpeak(com.obnevan.amgigorae.databinding.ActivityQuizSelectSpeakBinding QuizSelectSpeak, int fieldId) {
        switch (fieldId) {
            // Same rule as for the include, except that it sets bit 1.
            case BR._all: {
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
            // Clears every flag first. No expression is evaluated here, so the only work is
            // rebinding the include.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): QuizSelectSpeak
        flag 2 (0x4L): null
    flag mapping end*/
}
