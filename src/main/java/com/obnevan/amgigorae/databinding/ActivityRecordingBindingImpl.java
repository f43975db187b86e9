/*
 * Concrete binding for the recording screen layout. A static table gives every view with an id a
 * slot, the constructor casts the slots into the base class fields, and a single long holds dirty
 * bits. Because the layout has no includes and this class writes no view values, the binding work
 * consists of tracking and clearing those bits. invalidateAll sets the whole-layout bit and
 * requests a rebind, a full change of the recording variable sets bit 0, and executeBindings
 * resets the word to zero. Each method accesses the flag word under the instance's lock.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRecordingBindingImpl extends ActivityRecordingBinding  {

    /**
     * Null because the layout includes no other layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 through 35; slot 0 is the root, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example rl_title lands in slot 1 and iv_rec_cancel in slot 35, so the array needs 36
        // entries, the count passed to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_title, 1);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_back, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_back, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_title, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_mic_select, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_listen, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_speaker_play, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_speaker, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_speaker_play, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_current_play_time, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.pb_play, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_recoding, 13);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_word_content, 14);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.nsv_content, 15);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_word_name, 16);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_word_pronunciation, 17);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_word_solution, 18);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_word_example, 19);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_word_example_read, 20);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_naver_dic, 21);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_naver_dic, 22);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_naver_dic, 23);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_list, 24);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_word_count, 25);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_listview_open, 26);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_rec_control, 27);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line_2, 28);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_rec_control_1, 29);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ll_rec_control_1, 30);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_current_rec_time, 31);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_pre, 32);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_rec_start, 33);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_next, 34);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_rec_cancel, 35);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the view tree under root once and returns the 36-slot array that the
     * private constructor unpacks.
     */
    public ActivityRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, and 1 is the number of
        // observed local fields, matching the single case in onFieldChange. Slot 0 is not passed
        // up; it is kept as mboundView0 instead.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // The root layout has no id, so it is held only here, taken from slot 0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that data binding placed on the root during inflation.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it from the view.
        setRootTag(root);
        // Schedules the first pass after every field is assigned, which also replaces the all-ones
        // initial flag value with 0x2.
        invalidateAll();
    }

    /**
     * Sets the flag word to exactly 0x2, the whole-layout bit, which drops any bit 0 already set,
     * then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set; with no includes, there is nothing else to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 88 is accepted and routed to setRecording; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (88 == variableId) {
            setRecording((com.obnevan.amgigorae.databinding.ActivityRecordingBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind; executeBindings
     * reads nothing from it.
     */
    @Override
    public void setRecording(@Nullable com.obnevan.amgigorae.databinding.ActivityRecordingBinding Recording) {
        this.mRecording = Recording;
    }

    /**
     * Local field 0 is the recording variable; any other id returns false, meaning no rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecording((com.obnevan.amgigorae.databinding.ActivityRecordingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0 is set only for a whole-object change (BR._all), so 0x0 becomes 0x1 and 0x2 becomes
     * 0x3; a single-property change returns false.
     */
    private boolean onChangeRecording(com.obnevan.amgigorae.databinding.ActivityRecordingBinding Recording, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every bit without writing to any view, so once a pass finishes, hasPendingBindings
     * returns false until a new bit is set.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Recording
        flag 1 (0x2L): null
    flag mapping end*/
}
