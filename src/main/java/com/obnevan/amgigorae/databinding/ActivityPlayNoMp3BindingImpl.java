/*
 * Connects the play screen layout's views to typed fields and tracks whether a rebind is pending.
 * The static id table gives each view a slot in the array that mapBindings fills from the inflated
 * root. The private constructor casts those slots into the superclass fields, clears the root's
 * tag and calls invalidateAll. Setting the variable or getting a field change touches only
 * mDirtyFlags, under a lock. hasPendingBindings reports whether any bit is set, and
 * executeBindings clears them all without updating a view.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;
import com.obnevan.amgigorae.libraryCustom.TextThumbSeekBar;

public class ActivityPlayNoMp3BindingImpl extends ActivityPlayNoMp3Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 23 without gaps and slot 0 is kept for the root, which is why
     * mapBindings below is asked for 24 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_back_all, 2);
        sViewsWithIds.put(R.id.rl_back, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rl_bookmark, 6);
        sViewsWithIds.put(R.id.iv_bookmark, 7);
        sViewsWithIds.put(R.id.tv_bookmark, 8);
        sViewsWithIds.put(R.id.iv_shuffle, 9);
        sViewsWithIds.put(R.id.iv_setting, 10);
        sViewsWithIds.put(R.id.rl_empty_mp3, 11);
        sViewsWithIds.put(R.id.tv_empty_mp3, 12);
        sViewsWithIds.put(R.id.iv_line, 13);
        sViewsWithIds.put(R.id.pager, 14);
        sViewsWithIds.put(R.id.iv_touch, 15);
        sViewsWithIds.put(R.id.rl_seek, 16);
        sViewsWithIds.put(R.id.tv_current_card, 17);
        sViewsWithIds.put(R.id.sb_card, 18);
        sViewsWithIds.put(R.id.tv_all_card, 19);
        sViewsWithIds.put(R.id.rl_empty, 20);
        sViewsWithIds.put(R.id.iv_empty, 21);
        sViewsWithIds.put(R.id.tv_empty, 22);
        sViewsWithIds.put(R.id.tv_again, 23);
    }
    private final RelativeLayout mboundView0;

    public ActivityPlayNoMp3BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view at its slot, so bindings[14] has to be the custom pager and
     * bindings[18] the seek bar, or construction fails with a ClassCastException. The leading 1 is
     * the count of observed local fields and matches the single case in onFieldChange.
     */
    private ActivityPlayNoMp3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[21]
            , (ImageView) bindings[13]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (ImageView) bindings[15]
            , (CustomViewPagerException) bindings[14]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[1]
            , (TextThumbSeekBar) bindings[18]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[22]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root. setRootTag then tags the root with
        // this binding so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Instance initializers run right after super(), so mDirtyFlags already holds all ones
        // here. invalidateAll replaces that with 0x2, and hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 72 is accepted; any other id stores nothing and returns false.
            if (72 == variableId) {
                setPlayNoMp3((ActivityPlayNoMp3Binding) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setPlayNoMp3(ActivityPlayNoMp3Binding PlayNoMp3) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        mPlayNoMp3 = PlayNoMp3;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayNoMp3((ActivityPlayNoMp3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayNoMp3(ActivityPlayNoMp3Binding PlayNoMp3, int fieldId) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PlayNoMp3
        flag 1 (0x2L): null
    flag mapping end*/
}
