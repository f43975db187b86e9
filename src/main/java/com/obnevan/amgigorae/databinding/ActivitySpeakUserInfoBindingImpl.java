/*
 * Concrete binding for activity_speak_user_info that maps the inflated tree into a 49-slot array,
 * passes those slots to the parent constructor and keeps a dirty-flag word tracking pending
 * rebinds. Construction resolves the two included layouts at slots 1 and 2 and the id-bearing
 * views at slots 3 to 48. It then registers the included bindings, tags the root and calls
 * invalidateAll so a first rebind is scheduled. Change callbacks, invalidateAll and
 * executeBindings all touch mDirtyFlags under the instance lock. executeBindings writes no views
 * of its own; it clears the flags and runs the two included bindings. The speakUserInfo variable
 * is stored but feeds no view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivitySpeakUserInfoBindingImpl extends ActivitySpeakUserInfoBinding {

    /**
     * Tells mapBindings where the included layouts go: under the root at slot 0, include_title
     * fills slot 1 and include_empty fills slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 49 is the total slot count and must match the 49 passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_empty"},
            new int[] {1, 2},
            new int[] {com.obnevan.amgigorae.R.layout.include_title,
                com.obnevan.amgigorae.R.layout.include_empty});
        // Maps each captured view id to its slot, covering slots 3 through 48 with no gaps or
        // repeats. That is 46 entries, which together with slots 0 to 2 fill all 49 slots; a view
        // whose id is not listed gets no field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_statistics, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_statistics_txt, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.nsv_content, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_sentence_right_count, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_sentence_right_count, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_sentence_right_count_txt, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_sentence_right_count_view, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_sentence_right_count, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_sentence_quiz_analysis, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_sentence_quiz_analysis, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_sentence_quiz_analysis_txt, 13);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_sentence_quiz_analysis_view, 14);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_study_time, 15);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_study_time, 16);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_study_time_txt, 17);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_study_time, 18);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_continue_attend, 19);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_continue_attend, 20);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_continue_attend_txt, 21);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_continue_attend, 22);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_attend, 23);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_attend, 24);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_attend_txt, 25);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_attend, 26);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_use_subscription, 27);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_use_subscription_txt, 28);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_use_subscription, 29);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_txt, 30);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_use_subscription_dday_all, 31);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_use_subscription_dday_english, 32);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_dday_english_txt, 33);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_dday_english, 34);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_date_english, 35);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_use_subscription_dday_japan, 36);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_dday_japan_txt, 37);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_dday_japan, 38);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_date_japan, 39);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_use_subscription_dday_spain, 40);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_dday_spain_txt, 41);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_dday_spain, 42);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_date_spain, 43);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_use_subscription_dday_china, 44);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_dday_china_txt, 45);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_dday_china, 46);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_use_subscription_date_china, 47);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_go_subscription, 48);
    }
    /**
     * The root RelativeLayout sits at slot 0 and has no id entry above, so it is reached only
     * through this field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root once and fills a 49-element array using sIncludes and sViewsWithIds.
     * The array is then passed to the private constructor.
     */
    public ActivitySpeakUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivitySpeakUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observable slots match the three cases in onFieldChange. Each cast takes the slot
        // that sViewsWithIds assigned, for example ivAttend is bindings[24] because iv_attend maps
        // to 24. Changing a slot number above without changing the matching index here puts the
        // wrong view in a field or throws ClassCastException.
        super(bindingComponent, root, 3
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[30]
            );
        // Registers each included binding with this one as its container, so a rebind requested by
        // the child is routed through this binding.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read on the root. setRootTag then stores this binding on
        // root so that a later lookup by that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks all flags dirty and asks for the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, leaving only bit 3, the bit with no
                // source field. The value is still nonzero, so hasPendingBindings reports true
                // until executeBindings clears it.
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated as well, so that the executeBindingsOn calls in
        // executeBindings have work to do on them.
        includeTitle.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first, under the lock. The included bindings are
            // asked outside the lock, so a true result can come from any of the three.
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
        // 116 is the only variable id accepted. Any other id leaves the binding untouched and
        // returns false, telling the caller the value was not applied.
        if (116 == variableId) {
            setSpeakUserInfo((com.obnevan.amgigorae.databinding.ActivitySpeakUserInfoBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpeakUserInfo(@Nullable com.obnevan.amgigorae.databinding.ActivitySpeakUserInfoBinding SpeakUserInfo) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so calling
        // this alone changes no view.
        this.mSpeakUserInfo = SpeakUserInfo;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The superclass keeps the owner for this binding's own observers. Each included binding
        // gets the same owner, so their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot of the observed object, from 0 to 2 for the 3 slots given to
        // the constructor. An unknown slot returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 2 :
                return onChangeSpeakUserInfo((com.obnevan.amgigorae.databinding.ActivitySpeakUserInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        // Only fieldId 0 sets a flag; any other id returns false. The bit is ORed in, so bits
        // already pending survive, for example 0x2 becomes 0x3.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Same pattern as onChangeIncludeEmpty, but sets bit 0x2.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeSpeakUserInfo(com.obnevan.amgigorae.databinding.ActivitySpeakUserInfoBinding SpeakUserInfo, int fieldId) {
        // Same pattern, with bit 0x4 for the speakUserInfo slot.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included bindings run. A change arriving during this
            // pass therefore sets a fresh bit that stays for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // No view of this layout is written here. The only work is in the two included bindings,
        // run title first and then empty.
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeEmpty);
    }
    /**
     * Starts with all 64 bits set. Java runs this initializer right after super returns and before
     * the rest of the constructor body, so the constructor's invalidateAll then overwrites it with
     * 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): speakUserInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
