/*
 * Connects the quiz-speak screen layout to its binding fields. A static table gives each view with
 * an id a slot, the constructor copies those slots into the base class fields, and a single long
 * holds dirty bits that record what needs rebinding. Changes reported for the bound variable or
 * for the included result layout set bits in that word, and invalidateAll sets the whole-layout
 * bit and asks for a rebind. executeBindings only clears the bits and forwards to the included
 * result binding, so no view in this layout is written from data here. Each method here reads or
 * writes the flag word while holding the lock on the binding instance.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityQuizSpeakBindingImpl extends ActivityQuizSpeakBinding  {

    /**
     * Describes the layouts pulled in with include; it is built once in the static block and
     * handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array; slots 0 and 1 are taken by the root and
     * the included layout, so the ids start at slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 54 slots as the mapBindings call in the public constructor; the two
        // counts must agree.
        sIncludes = new ViewDataBinding.IncludedLayouts(54);
        // The view in slot 0, the root, contains one include tagged include_quiz_result, whose
        // binding goes in slot 1 and is inflated from R.layout.include_quiz_result.
        sIncludes.setIncludes(0, 
            new String[] {"include_quiz_result"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_quiz_result});
        // Each put pairs a view id with its slot; for example tv_again goes to slot 53, the last
        // index below 54, so adding an id means raising both counts of 54.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_title, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_back, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_back, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_title, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_percent, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_o_count, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_all_Count, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_setting, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.nsv_quiz, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_quiz, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_bookmark, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.pb_loading, 13);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.fl_content, 14);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_content, 15);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_listen_info, 16);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_info, 17);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_quiz_info, 18);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_action, 19);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_replay, 20);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_view_sentence, 21);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_title_text, 22);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_sentence_english, 23);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_sentence_korea, 24);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_info_recording, 25);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_info_recording, 26);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_info_recording, 27);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_incorrect, 28);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_result, 29);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_mtv_empty, 30);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.mtv_empty, 31);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_sentence_korea_tag_result, 32);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.mtv_answer, 33);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_quiz_image, 34);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_quiz_image_info, 35);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_image_quiz_info, 36);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_bookmark_image_quiz, 37);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.pb_loading_image_quiz, 38);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ll_content, 39);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.fl_sentent_image, 40);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_title, 41);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_sentence_english_select_quiz, 42);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_result_image, 43);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ib_quiz_pass, 44);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ll_word_solution, 45);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_solution_1, 46);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_solution_2, 47);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_solution_3, 48);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_solution_4, 49);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ib_quiz_pass_next, 50);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_empty, 51);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_empty, 52);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_again, 53);
    }

    /**
     * Entry point used by the binding framework: mapBindings walks the view tree under root once
     * and returns a 54-entry array of views and the include binding, indexed by the slots above.
     */
    public ActivityQuizSpeakBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private ActivityQuizSpeakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, in that constructor's
        // parameter order, so a slot paired with the wrong parameter fails the cast or binds the
        // wrong view. The 2 is the number of observed local fields, matching cases 0 and 1 in
        // onFieldChange, and rlAll receives slot 0.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.ImageButton) bindings[44]
            , (android.widget.ImageButton) bindings[50]
            , (com.obnevan.amgigorae.databinding.IncludeQuizResultBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[45]
            , (com.loopeer.android.librarys.multitagview.MultiTagView) bindings[33]
            , (com.loopeer.android.librarys.multitagview.MultiTagView) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ProgressBar) bindings[38]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            );
        // Registers the included result binding as a child of this one, so it is treated as part
        // of this binding rather than as a standalone one.
        setContainedBinding(this.includeQuizResult);
        // Clears the tag that data binding placed on the root layout during inflation, which frees
        // the view's tag for other use.
        this.rlAll.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil lookups on root return it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass; it runs last so that every
        // field above is already set, and it overwrites the all-ones initial flag value.
        invalidateAll();
    }

    /**
     * Replaces the flag word with bit 2, the whole-layout bit, rather than ORing it in; for
     * example flags of 0x1 become 0x4. It then invalidates the included result layout too, so both
     * refresh in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeQuizResult.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any local bit is set or when the included binding still has work
     * of its own. The included binding is checked outside the lock, which guards only this
     * object's flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeQuizResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 87 and routes it to setQuizSpeak; any other id leaves the state
     * unchanged and returns false, so callers can tell it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (87 == variableId) {
            setQuizSpeak((com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit, schedules no rebind, and executeBindings
     * reads nothing from it.
     */
    @Override
    public void setQuizSpeak(@Nullable com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding QuizSpeak) {
        this.mQuizSpeak = QuizSpeak;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included result binding, so anything that binding observes
        // follows the same lifecycle.
        includeQuizResult.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change by local field id, where 0 is the quiz-speak variable and 1 is the
     * included result binding; an unknown id returns false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuizSpeak((com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding) object, fieldId);
            case 1 :
                return onChangeIncludeQuizResult((com.obnevan.amgigorae.databinding.IncludeQuizResultBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 only when the whole object reports a change (BR._all); a change to a single
     * property returns false and marks nothing.
     */
    private boolean onChangeQuizSpeak(com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding QuizSpeak, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same rule to the included layout using bit 1: starting from 0x4 after
     * invalidateAll, a full change of the include yields 0x6, which executeBindings later clears
     * to 0.
     */
    private boolean onChangeIncludeQuizResult(com.obnevan.amgigorae.databinding.IncludeQuizResultBinding IncludeQuizResult, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all bits under the lock before running the bindings, so a change flagged after the
     * clear keeps its bit for a later pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included result binding's pending work as part of this pass; this binding
        // writes no values to its own views.
        executeBindingsOn(includeQuizResult);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): QuizSpeak
        flag 1 (0x2L): includeQuizResult
        flag 2 (0x4L): null
    flag mapping end*/
}
