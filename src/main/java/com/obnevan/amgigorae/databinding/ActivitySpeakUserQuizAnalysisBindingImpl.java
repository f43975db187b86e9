/*
 * Connects the quiz-analysis layout to its views and keeps its two included layouts in step with
 * it. Construction fills an eight-slot array from the inflated root. Slot 0 is the root
 * RelativeLayout, slots 1 and 2 hold the included title and empty-state bindings, and slots 3 to 7
 * are a scroll view, two text views and two charts found by id. A bit mask records what has
 * changed. Invalidation and field-change callbacks set its bits, a rebind clears them, and each
 * step is passed on to the two child bindings, since this binding applies no expressions of its
 * own.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

/**
 * Concrete binding with three locally observed fields: the bound variable and the two includes,
 * numbered 0 to 2 in onFieldChange.
 */
public class ActivitySpeakUserQuizAnalysisBindingImpl extends ActivitySpeakUserQuizAnalysisBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total, matching the count passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Layouts included directly under the root (slot 0): include_title fills slot 1 and
        // include_empty fills slot 2, with the three arrays paired position by position.
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_empty"},
            new int[] {1, 2},
            new int[] {R.layout.include_title,
                R.layout.include_empty});
        // Views located by id rather than by include, each given a fixed slot that the private
        // constructor reads back with a cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsv_content, 3);
        sViewsWithIds.put(R.id.tv_count_chart_txt, 4);
        sViewsWithIds.put(R.id.count_chart, 5);
        sViewsWithIds.put(R.id.tv_distribution_chart_txt, 6);
        sViewsWithIds.put(R.id.distribution_chart, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySpeakUserQuizAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the eight-slot array before the private
        // constructor reads from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySpeakUserQuizAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields, which matches the three cases in
        // onFieldChange and flag bits 0 to 2.
        super(bindingComponent, root, 3
            , (com.github.mikephil.charting.charts.BarChart) bindings[5]
            , (com.github.mikephil.charting.charts.RadarChart) bindings[7]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Registering the includes as contained bindings routes a rebind requested by either child
        // through this binding.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first bind pass so that the included layouts are bound once at start-up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 3, the flag mapped to no field, which marks the whole binding as stale;
        // any bits set earlier are overwritten here.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The includes are invalidated too, so a full rebind also refreshes the title and
        // empty-state layouts.
        includeTitle.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending; otherwise the
            // answer comes from the two includes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 117: generated id of the speakUserQuizAnalysis variable
        if (117 == variableId) {
            setSpeakUserQuizAnalysis((com.obnevan.amgigorae.databinding.ActivitySpeakUserQuizAnalysisBinding) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeakUserQuizAnalysis(@Nullable com.obnevan.amgigorae.databinding.ActivitySpeakUserQuizAnalysisBinding SpeakUserQuizAnalysis) {
        // Only stores the reference; no flag bit is set and no rebind is requested here.
        this.mSpeakUserQuizAnalysis = SpeakUserQuizAnalysis;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so that observed data in the included layouts follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to each observed field: 0 is the bound variable, 1 the
        // empty include and 2 the title include, matching bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeSpeakUserQuizAnalysis((com.obnevan.amgigorae.databinding.ActivitySpeakUserQuizAnalysisBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpeakUserQuizAnalysis(com.obnevan.amgigorae.databinding.ActivitySpeakUserQuizAnalysisBinding SpeakUserQuizAnalysis, int fieldId) {
        // fieldId 0 means the whole object changed; a change to a single property returns false
        // and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported during their binding
            // sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // No expressions bind this layout's own views, so the pass consists only of running the
        // pending bindings of the title and empty-state includes.
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): speakUserQuizAnalysis
        flag 1 (0x2L): includeEmpty
        flag 2 (0x4L): includeTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
