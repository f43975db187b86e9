/*
 * Connects the story-book page layout to its views and to two included layouts, one for an empty
 * state and one for loading. A static table gives each view id a slot in a bindings array, and the
 * constructor passes those slots to the superclass as typed view fields. All change state lives in
 * one dirty-flag word that is read and written only under this object's lock. invalidateAll sets
 * bit 3, and onFieldChange sets bits 0–2 when a child or the page variable reports a change.
 * executeBindings clears the word and then runs only the two children's pending bindings, since
 * this class writes no view properties itself.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStoryBookPageBindingImpl extends ActivityStoryBookPageBinding {

    /**
     * Root slot 0 holds two included layouts: the tag "include_empty" goes into slot 1 and
     * "include_loading" into slot 2, each inflated from the layout resource at the same array
     * position.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 110 matches the count passed to mapBindings in the public constructor and
        // covers slots 0 through 109; adding a slot means raising both numbers together.
        sIncludes = new ViewDataBinding.IncludedLayouts(110);
        sIncludes.setIncludes(0, 
            new String[] {"include_empty", "include_loading"},
            new int[] {1, 2},
            new int[] {com.obnevan.amgigorae.R.layout.include_empty,
                com.obnevan.amgigorae.R.layout.include_loading});
        // Each put pairs a view id with the array slot where mapBindings stores that view, and the
        // private constructor reads the slot back under a fixed cast, e.g. R.id.pager goes to slot
        // 5 and is cast to CustomViewPagerException; every slot number must stay unique and keep
        // matching its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_empty, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_view_all, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.pager, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_control, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_control_quiz, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_book_quiz, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_control_quiz_1, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_total_count, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_total_count_s, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_total_count_p, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ll_control_quiz, 13);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_solution_1, 14);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_solution_1_txt, 15);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_solution_1, 16);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_solution_2, 17);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_solution_2_txt, 18);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_solution_2, 19);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_solution_3, 20);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_solution_3_txt, 21);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_solution_3, 22);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_control_quiz_2, 23);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_quiz_x_start_info, 24);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_quiz_language2, 25);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_result, 26);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.hs_info, 27);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_character_info, 28);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_mission_info, 29);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_page_no, 30);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_book_repeat, 31);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_book_repeat, 32);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_book_repeat, 33);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ib_recording_listen, 34);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ib_recording, 35);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_eng_text, 36);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_bottom, 37);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ib_recording_left, 38);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_kor_text, 39);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ib_recording_right, 40);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ib_next_page, 41);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ib_play, 42);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_setting, 43);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.pb_loading, 44);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_end, 45);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ib_replay, 46);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_recording_listen2, 47);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ib_recording_listen2, 48);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.txt_recording_listen2, 49);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_next_book, 50);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_next_book, 51);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_next_book_txt, 52);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_quiz_result, 53);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_quiz_result_1, 54);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_quiz_result_top, 55);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_finish, 56);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_quiz_result_bottom, 57);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_finish_1, 58);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_finish_line, 59);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_finish_2, 60);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_finish_close, 61);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_menu_all, 62);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ib_home, 63);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ll_all_1, 64);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ll_menu_level, 65);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_mode_easy, 66);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_mode_normal, 67);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_mode_hard, 68);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ll_menu, 69);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_mode_listen_first, 70);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_mode_listen_first, 71);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_mode_listen_first, 72);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_mode_listen_repeat, 73);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_mode_listen_repeat, 74);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_mode_listen_repeat, 75);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_mode_listen_english, 76);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_mode_listen_english, 77);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_mode_listen_english, 78);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_mode_listen_mission, 79);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_mode_listen_mission, 80);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_mode_listen_mission, 81);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_mode_listen_korea, 82);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_mode_listen_korea, 83);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_mode_listen_korea, 84);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_mode_recording, 85);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_mode_recording, 86);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_mode_recording, 87);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_mode_quiz, 88);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_mode_quiz, 89);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_mode_quiz, 90);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.nsv_setting, 91);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ll_select_button, 92);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_first_page, 93);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_eng_view, 94);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_kor_view, 95);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_control_text_size, 96);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_size_down, 97);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_size, 98);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_size_up, 99);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_screen_off, 100);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_bg_sound_off, 101);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_control_rate, 102);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_rate_down, 103);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_rate, 104);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_rate_up, 105);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_next_book, 106);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_screen_off, 107);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_bright_on, 108);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_next_book_s_off, 109);
    }
    /**
     * The root RelativeLayout from slot 0; it gets no public typed field, and its tag is cleared
     * in the constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root view tree once and fills an Object[110] from sIncludes and
     * sViewsWithIds, then the private constructor turns that array into typed fields.
     */
    public ActivityStoryBookPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 110, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of observable local fields, matching the local ids 0–2 handled in
     * onFieldChange. The arguments follow the superclass parameter order, not slot order: the
     * first is slot 27 (hs_info, a HorizontalScrollView), the second slot 63 (ib_home).
     */
    private ActivityStoryBookPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.HorizontalScrollView) bindings[27]
            , (android.widget.ImageButton) bindings[63]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.ImageButton) bindings[35]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.ImageButton) bindings[34]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.ImageButton) bindings[46]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[1]
            , (com.obnevan.amgigorae.databinding.IncludeLoadingBinding) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[105]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[92]
            , (androidx.core.widget.NestedScrollView) bindings[91]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[5]
            , (android.widget.ProgressBar) bindings[44]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[102]
            , (android.widget.RelativeLayout) bindings[96]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[82]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.RelativeLayout) bindings[88]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[107]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[49]
            );
        // These run after super so includeEmpty and includeLoading are already assigned; they link
        // each child binding to this parent so the children's rebinds are coordinated with it.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeLoading);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's own tag is cleared, then setRootTag marks the root with this binding so a
        // later lookup on the view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    /**
     * Replaces the whole flag word with 0x8 (bit 3, the catch-all bit), discarding any earlier
     * bits, invalidates both children, then asks for a rebind that executeBindings will carry out.
     */
    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags in this class.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        includeEmpty.invalidateAll();
        includeLoading.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags under the lock first, then asks each child outside it. For example,
     * after executeBindings leaves the word at 0, an _all change on includeLoading sets bit 0x4
     * and this returns true again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 135 is accepted; any other id returns false and leaves all state untouched. A
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 135: id of the storyBookPage variable
        if (135 == variableId) {
            setStoryBookPage((com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns mStoryBookPage; it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setStoryBookPage(@Nullable com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding StoryBookPage) {
        mStoryBookPage = StoryBookPage;
    }

    /**
     * Passes the same owner to both included layouts so they observe under the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeEmpty.setLifecycleOwner(lifecycleOwner);
        this.includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId selects which tracked object changed (0 includeEmpty, 1 storyBookPage, 2
     * includeLoading), and object is cast to that type; any other id returns false. A true result
     * tells the caller a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeStoryBookPage((com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding) object, fieldId);
            case 2 :
                return onChangeIncludeLoading((com.obnevan.amgigorae.databinding.IncludeLoadingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, meaning the whole object changed, sets bit 0x1 and returns true; any other
     * fieldId returns false and leaves the flags unchanged.
     */
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        switch (fieldId) {
            case com.obnevan.amgigorae.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for the page variable, using bit 0x2.
     */
    private boolean onChangeStoryBookPage(com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding StoryBookPage, int fieldId) {
        switch (fieldId) {
            case com.obnevan.amgigorae.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule using bit 0x4; with bit 0x1 already set the word becomes 0x5.
     */
    private boolean onChangeIncludeLoading(com.obnevan.amgigorae.databinding.IncludeLoadingBinding IncludeLoading, int fieldId) {
        switch (fieldId) {
            case com.obnevan.amgigorae.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The word is cleared before the children execute. A change reported while they run therefore
     * sets a fresh bit that survives for the next pass. Children execute in order: includeEmpty,
     * then includeLoading.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmpty);
        executeBindingsOn(includeLoading);
    }
    /**
     * Starts with all 64 bits set, so a fresh instance counts as having pending work; only bits
     * 0–3 have meanings in the mapping below.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): storyBookPage
        flag 2 (0x4L): includeLoading
        flag 3 (0x8L): null
    flag mapping end*/
}
