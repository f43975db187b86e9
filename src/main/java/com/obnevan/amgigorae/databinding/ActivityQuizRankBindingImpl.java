/*
 * Concrete binding for activity_quiz_rank. It fills a 14-slot array from the inflated hierarchy,
 * passes views and the two include bindings to the parent class, and keeps the root in a private
 * field. Change tracking uses bits in mDirtyFlags. Invalidation, pending checks, the lifecycle
 * owner and execution are forwarded to the title and empty includes. This class binds no
 * expressions of its own, so a pass only clears its flags and runs the children.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obnevan.amgigorae.R;

public class ActivityQuizRankBindingImpl extends ActivityQuizRankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots: the root at 0, include_title at 1, include_empty at 2 and the id-mapped views
        // at 3 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_empty"},
            new int[] {1, 2},
            new int[] {R.layout.include_title,
                R.layout.include_empty});
        // Views with ids but no expressions; the slot numbers here must match the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_quiz_rank, 3);
        sViewsWithIds.put(R.id.rl_my_score, 4);
        sViewsWithIds.put(R.id.rl_my_rank, 5);
        sViewsWithIds.put(R.id.tv_my_rank, 6);
        sViewsWithIds.put(R.id.rl_my_rank_gap, 7);
        sViewsWithIds.put(R.id.iv_rank_up, 8);
        sViewsWithIds.put(R.id.tv_rank_up, 9);
        sViewsWithIds.put(R.id.iv_user, 10);
        sViewsWithIds.put(R.id.tv_my_name, 11);
        sViewsWithIds.put(R.id.tv_my_score, 12);
        sViewsWithIds.put(R.id.tv_my_score_txt, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rlRoot;

    public ActivityQuizRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityQuizRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match cases 0 to 2 of onFieldChange; for example, bindings[3] is
        // lv_quiz_rank and bindings[1] is the title include.
        super(bindingComponent, root, 3
            , (IncludeEmptyBinding) bindings[2]
            , (IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ListView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        // Makes this binding the container of both includes, so their rebind requests go through
        // this one.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitle);
        // The root has no public field in the parent class, so it is kept here; clearing its tag
        // and then calling setRootTag lets a later bind on the root find this binding.
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the catch-all bit here; assignment discards any narrower bits
                // already set.
                mDirtyFlags = 0x8L;
        }
        // Both children are invalidated too, since this binding has no expressions that would
        // refresh them.
        includeTitle.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock, then the title include, then the empty include.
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
        // 84 is the integer id the binding library gave quizRank; any other id returns false,
        // meaning the variable is not part of this layout.
        if (84 == variableId) {
            setQuizRank((ActivityQuizBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuizRank(@Nullable ActivityQuizBinding QuizRank) {
        // Only stores the reference, with no dirty bit set and no rebind requested.
        this.mQuizRank = QuizRank;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner goes to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order differs from the quiz binding: 0 is includeEmpty, 1 quizRank and 2
        // includeTitle. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeQuizRank((ActivityQuizBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitle((IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts; for example, starting from 0, a change in includeEmpty leaves
     * mDirtyFlags at 0x1 and returns true.
     */
    private boolean onChangeIncludeEmpty(IncludeEmptyBinding IncludeEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2; if 0x1 is already set, the flags become 0x3.
     */
    private boolean onChangeQuizRank(ActivityQuizBinding QuizRank, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 under the same fieldId 0 rule.
     */
    private boolean onChangeIncludeTitle(IncludeTitleBinding IncludeTitle, int fieldId) {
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
            // Clears all bits before the children run, so a change arriving mid-pass schedules
            // another pass.
            mDirtyFlags = 0;
        }
        // Runs the title include first, then the empty include.
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): quizRank
        flag 2 (0x4L): includeTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
