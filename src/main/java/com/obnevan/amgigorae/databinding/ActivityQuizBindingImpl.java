/*
 * Concrete binding for activity_quiz. A static table gives every view of interest a slot, and the
 * constructor fills a 34-slot array from the inflated hierarchy and passes the pieces to the
 * parent class. Slot 0 is the root, slots 1 to 3 are the included layouts and slots 4 to 33 are
 * views found by id. Changes are tracked as bits in mDirtyFlags. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to the three included bindings. This class binds
 * no expressions of its own, so executeBindings only clears its flags and runs the children.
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

public class ActivityQuizBindingImpl extends ActivityQuizBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 34 is the highest slot index plus one: the root at 0, the includes at 1 to 3 and the
        // id-mapped views at 4 to 33.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // The includes sit directly inside the root (slot 0), and the name, slot and layout arrays
        // line up by position; for example, include_unlock goes to slot 2 with
        // R.layout.include_unlock.
        sIncludes.setIncludes(0, 
            new String[] {"include_quiz_spelling", "include_unlock", "include_quiz_result"},
            new int[] {1, 2, 3},
            new int[] {R.layout.include_quiz_spelling,
                R.layout.include_unlock,
                R.layout.include_quiz_result});
        // Maps view ids to slots for views that carry an id but no binding expression; while
        // walking the hierarchy, mapBindings looks up each id it meets in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.rl_back, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.rl_percent, 8);
        sViewsWithIds.put(R.id.tv_o_count, 9);
        sViewsWithIds.put(R.id.tv_all_Count, 10);
        sViewsWithIds.put(R.id.iv_setting, 11);
        sViewsWithIds.put(R.id.rl_quiz, 12);
        sViewsWithIds.put(R.id.rl_info, 13);
        sViewsWithIds.put(R.id.tv_time_count, 14);
        sViewsWithIds.put(R.id.iv_kakao_quiz, 15);
        sViewsWithIds.put(R.id.iv_bookmark, 16);
        sViewsWithIds.put(R.id.pb_loading, 17);
        sViewsWithIds.put(R.id.rl_content, 18);
        sViewsWithIds.put(R.id.ll_content, 19);
        sViewsWithIds.put(R.id.fl_word_name, 20);
        sViewsWithIds.put(R.id.rl_word_name, 21);
        sViewsWithIds.put(R.id.tv_word_name, 22);
        sViewsWithIds.put(R.id.tv_word_pronunciation, 23);
        sViewsWithIds.put(R.id.iv_result, 24);
        sViewsWithIds.put(R.id.ll_word_solution, 25);
        sViewsWithIds.put(R.id.tv_word_solution_1, 26);
        sViewsWithIds.put(R.id.tv_word_solution_2, 27);
        sViewsWithIds.put(R.id.tv_word_solution_3, 28);
        sViewsWithIds.put(R.id.tv_word_solution_4, 29);
        sViewsWithIds.put(R.id.ib_quiz_pass, 30);
        sViewsWithIds.put(R.id.rl_empty, 31);
        sViewsWithIds.put(R.id.tv_empty, 32);
        sViewsWithIds.put(R.id.tv_again, 33);
    }

    public ActivityQuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled slot array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable local fields, matching cases 0 to 3 of onFieldChange. Each
        // cast reads a fixed slot: for example, bindings[20] is fl_word_name and bindings[0], the
        // root, becomes rlAll. These indices must stay in step with sViewsWithIds and sIncludes.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageButton) bindings[30]
            , (IncludeQuizResultBinding) bindings[3]
            , (IncludeQuizSpellingBinding) bindings[1]
            , (IncludeUnlockBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            );
        // Makes this binding the container of each included binding, so a rebind requested by a
        // child is routed through this one.
        setContainedBinding(this.includeQuizResult);
        setContainedBinding(this.includeQuizSpelling);
        setContainedBinding(this.includeUnlock);
        // Clears the tag that marked the root during mapping; setRootTag then stores this binding
        // on root so a later bind on the same view can find it.
        this.rlAll.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 (flag 4 in the table below) is the catch-all bit; assigning instead of
                // OR-ing discards any narrower bits already set.
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated as well, because this binding's own pass has no expressions
        // that would refresh them.
        includeQuizSpelling.invalidateAll();
        includeUnlock.invalidateAll();
        includeQuizResult.invalidateAll();
        // Schedules executeBindings for later instead of running it on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then each child in turn; it returns true
            // as soon as any one has work, and false only when all four are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeQuizSpelling.hasPendingBindings()) {
            return true;
        }
        if (includeUnlock.hasPendingBindings()) {
            return true;
        }
        if (includeQuizResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 83 is the integer id the binding library gave the quiz variable. Any other id is left
        // unhandled and returns false, which tells the caller the variable does not belong to this
        // layout.
        if (83 == variableId) {
            setQuiz((ActivityQuizBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuiz(@Nullable ActivityQuizBinding Quiz) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so this call
        // leaves the views unchanged.
        this.mQuiz = Quiz;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to each included binding too, so all four observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeQuizSpelling.setLifecycleOwner(lifecycleOwner);
        includeUnlock.setLifecycleOwner(lifecycleOwner);
        includeQuizResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot under which the object was registered: 0 is quiz, 1
        // includeUnlock, 2 includeQuizResult and 3 includeQuizSpelling. Any other id returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeQuiz((ActivityQuizBinding) object, fieldId);
            case 1 :
                return onChangeIncludeUnlock((IncludeUnlockBinding) object, fieldId);
            case 2 :
                return onChangeIncludeQuizResult((IncludeQuizResultBinding) object, fieldId);
            case 3 :
                return onChangeIncludeQuizSpelling((IncludeQuizSpellingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuiz(ActivityQuizBinding Quiz, int fieldId) {
        // Only fieldId 0 is acted on; for example, that change in quiz takes mDirtyFlags from 0 to
        // 0x1 and returns true so a rebind is scheduled, while any other property id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2; starting from 0x1, the flags become 0x3.
     */
    private boolean onChangeIncludeUnlock(IncludeUnlockBinding IncludeUnlock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 under the same rule: only fieldId 0 counts.
     */
    private boolean onChangeIncludeQuizResult(IncludeQuizResultBinding IncludeQuizResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8; together with the other three handlers, every local field owns exactly one
     * bit.
     */
    private boolean onChangeIncludeQuizSpelling(IncludeQuizSpellingBinding IncludeQuizSpelling, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared before the children run, so a change that arrives during the
            // pass sets new bits and causes another pass.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in a fixed order: spelling, then unlock, then result.
        executeBindingsOn(includeQuizSpelling);
        executeBindingsOn(includeUnlock);
        executeBindingsOn(includeQuizResult);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quiz
        flag 1 (0x2L): includeUnlock
        flag 2 (0x4L): includeQuizResult
        flag 3 (0x8L): includeQuizSpelling
        flag 4 (0x10L): null
    flag mapping end*/
}
