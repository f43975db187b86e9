/*
 * Binds the play-settings screen's view tree to typed fields by walking the root once with
 * mapBindings into a 103-slot array. In that array, slot 0 is the root RelativeLayout, slot 1 is
 * the included title layout, and slots 2 to 102 are the views with ids. The private constructor
 * casts each slot and hands it to the parent class, then links the included title binding, tags
 * the root and schedules a first bind. One long of dirty flags is shared by invalidation, change
 * callbacks and executeBindings, and every access to it is synchronized on this. The only work a
 * rebind does is to run the title binding's pending bindings.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Fills the view fields declared on ActivitySettingPlayBinding. It tracks the included title
 * binding and the settingPlay variable as local observable fields 0 and 1, which are the two cases
 * handled in onFieldChange.
 */
public class ActivitySettingPlayBindingImpl extends ActivitySettingPlayBinding  {

    /**
     * Describes layouts pulled in with an include tag; the argument 103 is the total slot count
     * and matches the size the public constructor passes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to the slot of the bindings array its view lands in, so each number here must
     * be the index the private constructor casts for that view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(103);
        // The three arrays are parallel: entry i of the tag names, slot numbers and layout ids
        // describes one include, so the root at slot 0 holds one include_title whose binding goes
        // to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 2 because slots 0 and 1 are taken by the root and the included title;
        // they run upward to 102, the last index of the 103-slot array.
        sViewsWithIds.put(R.id.sv_all, 2);
        sViewsWithIds.put(R.id.iv_line, 3);
        sViewsWithIds.put(R.id.rl_setting_1, 4);
        sViewsWithIds.put(R.id.rl_setting_1_1, 5);
        sViewsWithIds.put(R.id.tv_setting_1_txt, 6);
        sViewsWithIds.put(R.id.tv_setting_1_name, 7);
        sViewsWithIds.put(R.id.tv_speaker_info, 8);
        sViewsWithIds.put(R.id.rv_speaker, 9);
        sViewsWithIds.put(R.id.rl_setting_3, 10);
        sViewsWithIds.put(R.id.tv_setting_3_txt, 11);
        sViewsWithIds.put(R.id.ll_setting_3, 12);
        sViewsWithIds.put(R.id.rl_setting_3_1, 13);
        sViewsWithIds.put(R.id.rl_setting_3_1_1, 14);
        sViewsWithIds.put(R.id.iv_setting_3_1, 15);
        sViewsWithIds.put(R.id.tv_setting_3_1, 16);
        sViewsWithIds.put(R.id.iv_setting_3_1_line, 17);
        sViewsWithIds.put(R.id.rl_setting_3_2, 18);
        sViewsWithIds.put(R.id.rl_setting_3_2_1, 19);
        sViewsWithIds.put(R.id.iv_setting_3_2, 20);
        sViewsWithIds.put(R.id.tv_setting_3_2, 21);
        sViewsWithIds.put(R.id.iv_setting_3_2_line, 22);
        sViewsWithIds.put(R.id.rl_setting_3_3, 23);
        sViewsWithIds.put(R.id.rl_setting_3_3_1, 24);
        sViewsWithIds.put(R.id.iv_setting_3_3, 25);
        sViewsWithIds.put(R.id.tv_setting_3_3, 26);
        sViewsWithIds.put(R.id.iv_setting_3_3_line, 27);
        // ll_setting_8 at slot 28 and rl_setting_8 at slot 82 are different ids, so they fill two
        // separate fields of the parent.
        sViewsWithIds.put(R.id.ll_setting_8, 28);
        sViewsWithIds.put(R.id.rl_setting_8_1, 29);
        sViewsWithIds.put(R.id.tv_setting_8_1, 30);
        sViewsWithIds.put(R.id.sc_setting_8_1, 31);
        sViewsWithIds.put(R.id.rl_setting_8_2, 32);
        sViewsWithIds.put(R.id.rl_setting_8_2_1, 33);
        sViewsWithIds.put(R.id.tv_setting_8_2, 34);
        sViewsWithIds.put(R.id.sc_setting_8_2, 35);
        sViewsWithIds.put(R.id.rl_setting_8_2_2, 36);
        sViewsWithIds.put(R.id.tv_setting_8_2_1, 37);
        sViewsWithIds.put(R.id.sc_setting_8_2_1, 38);
        sViewsWithIds.put(R.id.rl_setting_8_3, 39);
        sViewsWithIds.put(R.id.tv_setting_8_3, 40);
        sViewsWithIds.put(R.id.sc_setting_8_3, 41);
        sViewsWithIds.put(R.id.rl_setting_text_size, 42);
        sViewsWithIds.put(R.id.tv_text_size, 43);
        sViewsWithIds.put(R.id.iv_text_size, 44);
        sViewsWithIds.put(R.id.rl_setting_flip, 45);
        sViewsWithIds.put(R.id.tv_setting_flip, 46);
        sViewsWithIds.put(R.id.sc_setting_flip, 47);
        sViewsWithIds.put(R.id.rl_setting_4, 48);
        sViewsWithIds.put(R.id.rl_setting_4_content, 49);
        sViewsWithIds.put(R.id.tv_setting_4_txt, 50);
        sViewsWithIds.put(R.id.sc_setting_4, 51);
        sViewsWithIds.put(R.id.rl_setting_4_content_1, 52);
        sViewsWithIds.put(R.id.tv_setting_4_down, 53);
        sViewsWithIds.put(R.id.tv_setting_4, 54);
        sViewsWithIds.put(R.id.tv_setting_4_up, 55);
        sViewsWithIds.put(R.id.rl_setting_9, 56);
        sViewsWithIds.put(R.id.tv_setting_9, 57);
        sViewsWithIds.put(R.id.sc_setting_9, 58);
        sViewsWithIds.put(R.id.rl_setting_5, 59);
        sViewsWithIds.put(R.id.rl_setting_5_content, 60);
        sViewsWithIds.put(R.id.tv_setting_5_txt, 61);
        sViewsWithIds.put(R.id.sc_setting_5, 62);
        sViewsWithIds.put(R.id.rl_setting_5_content_1, 63);
        sViewsWithIds.put(R.id.tv_setting_5_down, 64);
        sViewsWithIds.put(R.id.tv_setting_5, 65);
        sViewsWithIds.put(R.id.tv_setting_5_up, 66);
        sViewsWithIds.put(R.id.rl_setting_6, 67);
        sViewsWithIds.put(R.id.rl_setting_6_content, 68);
        sViewsWithIds.put(R.id.tv_setting_6_txt, 69);
        sViewsWithIds.put(R.id.sc_setting_6, 70);
        sViewsWithIds.put(R.id.rl_setting_6_content_1, 71);
        sViewsWithIds.put(R.id.tv_setting_6_down, 72);
        sViewsWithIds.put(R.id.tv_setting_6, 73);
        sViewsWithIds.put(R.id.tv_setting_6_up, 74);
        sViewsWithIds.put(R.id.rl_setting_7, 75);
        sViewsWithIds.put(R.id.rl_setting_7_content, 76);
        sViewsWithIds.put(R.id.tv_setting_7_txt, 77);
        sViewsWithIds.put(R.id.rl_setting_7_content_1, 78);
        sViewsWithIds.put(R.id.tv_setting_7_down, 79);
        sViewsWithIds.put(R.id.tv_setting_7, 80);
        sViewsWithIds.put(R.id.tv_setting_7_up, 81);
        sViewsWithIds.put(R.id.rl_setting_8, 82);
        sViewsWithIds.put(R.id.rl_setting_8_content, 83);
        sViewsWithIds.put(R.id.tv_setting_8_txt, 84);
        sViewsWithIds.put(R.id.rl_password, 85);
        sViewsWithIds.put(R.id.tv_password_check, 86);
        sViewsWithIds.put(R.id.rl_pw, 87);
        // The four password EditTexts occupy consecutive slots 88 to 91 and are the first four
        // views passed to the parent constructor.
        sViewsWithIds.put(R.id.et_password_1, 88);
        sViewsWithIds.put(R.id.et_password_2, 89);
        sViewsWithIds.put(R.id.et_password_3, 90);
        sViewsWithIds.put(R.id.et_password_4, 91);
        sViewsWithIds.put(R.id.sc_safe_password, 92);
        sViewsWithIds.put(R.id.ll_setting_8_dic, 93);
        sViewsWithIds.put(R.id.rl_setting_8_dic_option_1, 94);
        sViewsWithIds.put(R.id.tv_dic_num_1, 95);
        sViewsWithIds.put(R.id.tv_setting_8_dic_option_1, 96);
        sViewsWithIds.put(R.id.rl_setting_8_dic_option_2, 97);
        sViewsWithIds.put(R.id.tv_dic_num_2, 98);
        sViewsWithIds.put(R.id.tv_setting_8_dic_option_2, 99);
        sViewsWithIds.put(R.id.rl_setting_8_dic_option_3, 100);
        sViewsWithIds.put(R.id.tv_dic_num_3, 101);
        sViewsWithIds.put(R.id.tv_setting_8_dic_option_3, 102);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySettingPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root view once to fill a 103-element array; this size, sIncludes and
        // sViewsWithIds have to agree for each view to land in the slot the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 103, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes the results in the parent constructor's
     * parameter order, which is not slot order: the first view argument is slot 88, not slot 0. A
     * slot whose view has another type fails here with ClassCastException.
     */
    private ActivitySettingPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields and matches onFieldChange, where 0 is
        // includeTitle and 1 is settingPlay.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[88]
            , (android.widget.EditText) bindings[89]
            , (android.widget.EditText) bindings[90]
            , (android.widget.EditText) bindings[91]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.RelativeLayout) bindings[87]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[82]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[83]
            , (android.widget.RelativeLayout) bindings[94]
            , (android.widget.RelativeLayout) bindings[97]
            , (android.widget.RelativeLayout) bindings[100]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[92]
            , (androidx.appcompat.widget.SwitchCompat) bindings[51]
            , (androidx.appcompat.widget.SwitchCompat) bindings[62]
            , (androidx.appcompat.widget.SwitchCompat) bindings[70]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (androidx.appcompat.widget.SwitchCompat) bindings[35]
            , (androidx.appcompat.widget.SwitchCompat) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[41]
            , (androidx.appcompat.widget.SwitchCompat) bindings[58]
            , (androidx.appcompat.widget.SwitchCompat) bindings[47]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[43]
            );
        // Registers this binding as the container of the title binding, so a rebind request from
        // the title is passed up here; it needs includeTitle, which the super call has just
        // assigned.
        setContainedBinding(this.includeTitle);
        // The root at slot 0 has no field in the parent, so it is kept in this class instead.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the layout tag no longer
        // sits on the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can look it up
        // later.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches includeTitle and schedules
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bits 0x1 and 0x2 are dropped and only 0x4 (flag 2)
                // remains; during construction this also replaces the field's starting value of
                // -1, because field initializers run before the constructor body.
                mDirtyFlags = 0x4L;
        }
        // The title has its own flags, so it is invalidated separately and outside this lock.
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
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only variable id 96, which is forwarded to setSettingPlay and returns true. Any
        // other id returns false and changes nothing, and a non-null value of another type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (96 == variableId) {
            setSettingPlay((ActivitySettingPlayBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettingPlay(@Nullable ActivitySettingPlayBinding SettingPlay) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, and
        // executeBindings reads nothing from mSettingPlay, so the views are unaffected.
        mSettingPlay = SettingPlay;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included title, so both bindings observe changes against
        // one lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change on local field 0 or 1 to its handler; true means a dirty bit was set and
        // a rebind is wanted, and any other local field returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeSettingPlay((ActivitySettingPlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Reacts only to fieldId 0, setting bit 0x1; a change on any other field of the title is
        // ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSettingPlay(ActivitySettingPlayBinding SettingPlay, int fieldId) {
        // Same pattern as the title handler, but sets bit 0x2: flags of 0x4 become 0x6 after a
        // fieldId 0 change, and other field ids return false.
        switch (fieldId) {
            case 0: {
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
            // Flags are cleared before the work runs, so a change that arrives during the bind
            // sets fresh bits and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Nothing of this binding's own is bound; the only step is to run the included title's
        // bindings.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): settingPlay
        flag 2 (0x4L): null
    flag mapping end*/
}
