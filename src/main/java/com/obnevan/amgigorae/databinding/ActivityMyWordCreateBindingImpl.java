/*
 * Concrete binding for activity_my_word_create. A static table maps thirty view ids to slots 1 to
 * 30, with slot 0 as the root, and the constructor takes the views out of the mapped array by slot
 * and hands them to the abstract parent. executeBindings writes nothing to the views and only
 * clears the dirty mask. mDirtyFlags, guarded by this object's lock, records a change to the
 * single observed local field and the full refresh that invalidateAll sets. setVariable accepts
 * one variable id and passes its value to setDeckCreate.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityMyWordCreateBindingImpl extends ActivityMyWordCreateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // These slot numbers are the indices the constructor reads; for example, et_name goes to
        // slot 11 and is cast to EditText for the etName parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.lv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_create, 5);
        sViewsWithIds.put(R.id.FrameLayout_Info, 6);
        sViewsWithIds.put(R.id.sc_info, 7);
        sViewsWithIds.put(R.id.rl_info, 8);
        sViewsWithIds.put(R.id.rl_name, 9);
        sViewsWithIds.put(R.id.tv_name_txt, 10);
        sViewsWithIds.put(R.id.et_name, 11);
        sViewsWithIds.put(R.id.rl_count_name, 12);
        sViewsWithIds.put(R.id.tv_count_name, 13);
        sViewsWithIds.put(R.id.tv_count_total_name, 14);
        sViewsWithIds.put(R.id.rl_content, 15);
        sViewsWithIds.put(R.id.tv_content_txt, 16);
        sViewsWithIds.put(R.id.et_content, 17);
        sViewsWithIds.put(R.id.rl_count_content, 18);
        sViewsWithIds.put(R.id.tv_count_content, 19);
        sViewsWithIds.put(R.id.tv_count_content_total, 20);
        sViewsWithIds.put(R.id.rl_image, 21);
        sViewsWithIds.put(R.id.tv_image_txt, 22);
        sViewsWithIds.put(R.id.rl_image_1, 23);
        sViewsWithIds.put(R.id.iv_title, 24);
        sViewsWithIds.put(R.id.iv_title_bg, 25);
        sViewsWithIds.put(R.id.rl_change_image, 26);
        sViewsWithIds.put(R.id.iv_change, 27);
        sViewsWithIds.put(R.id.tv_image_change_txt, 28);
        sViewsWithIds.put(R.id.iv_line, 29);
        sViewsWithIds.put(R.id.tv_progress, 30);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyWordCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: slot 0 for the root plus the thirty mapped ids. mapBindings fills
        // the array by walking root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityMyWordCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single case in onFieldChange. Each cast
        // must agree with both the slot numbers above and the parent's parameter order; for
        // example, bindings[17] is passed second, as etContent.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            );
        // The root's tag is cleared after mapping and setRootTag ties root to this binding.
        // invalidateAll is called last, so the first pass is requested only after every field is
        // set.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1, the full refresh bit, replacing any pending bits, and then asks for
                // a rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own mask decides the result.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is handled; any other id returns false without touching state.
        if (13 == variableId) {
            setDeckCreate((ActivityMyWordCreateBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeckCreate(@Nullable ActivityMyWordCreateBinding DeckCreate) {
        // Stores the value in the parent's protected field, which getDeckCreate returns.
        this.mDeckCreate = DeckCreate;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one handled. For it, fieldId 0 sets bit 0x1 and returns true;
        // any other index or fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDeckCreate((ActivityMyWordCreateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeckCreate(ActivityMyWordCreateBinding DeckCreate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, so hasPendingBindings returns false afterwards
            // until a change or invalidateAll sets a bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deckCreate
        flag 1 (0x2L): null
    flag mapping end*/
}
