/*
 * Connects the lock-screen layout's views, and the nested unlock layout, to the fields of
 * ActivityPlayLockScreenBinding. Static tables assign a slot to each view id and to the include.
 * The private constructor casts those slots into fields, registers the included binding as
 * contained, and invalidates everything. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on includeUnlock, so pending work in the included binding makes
 * this one report pending too. Dirty state lives in mDirtyFlags and changes only inside blocks
 * synchronized on this.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityPlayLockScreenBindingImpl extends ActivityPlayLockScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 13 slots. Slot 0 is the root, slot 1 the view holding the include, slot 2
        // the included binding, and slots 3 to 12 the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Inside the view at slot 1, the include tagged include_unlock uses
        // R.layout.include_unlock, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_unlock"},
            new int[] {2},
            new int[] {com.obnevan.amgigorae.R.layout.include_unlock});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.iv_amgigorae, 4);
        sViewsWithIds.put(R.id.rl_name, 5);
        sViewsWithIds.put(R.id.tv_deck_name, 6);
        sViewsWithIds.put(R.id.tv_chapter_name, 7);
        sViewsWithIds.put(R.id.rl_word, 8);
        sViewsWithIds.put(R.id.pager, 9);
        sViewsWithIds.put(R.id.iv_progress, 10);
        sViewsWithIds.put(R.id.iv_play, 11);
        sViewsWithIds.put(R.id.pb_play, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityPlayLockScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 must match the IncludedLayouts size and exceed the highest slot used, 12
        // for pb_play.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPlayLockScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 means field 0 observes includeUnlock and field 1 the PlayLockScreen
        // variable. Slot 2 holds a binding object rather than a view, hence the cast to
        // IncludeUnlockBinding.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeUnlockBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[9]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Registers this binding as the container of includeUnlock, so the included binding is
        // tracked through this one.
        setContainedBinding(this.includeUnlock);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // The include's parent view has no public field, but it loses its plain tag here just like
        // the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, because executeBindings here runs it.
        includeUnlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after this binding's own flags are found clear, and outside the lock on
        // this.
        if (includeUnlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 71 is stored, and other ids return false. A value not of type
        // ActivityPlayLockScreenBinding throws ClassCastException.
        if (71 == variableId) {
            setPlayLockScreen((com.obnevan.amgigorae.databinding.ActivityPlayLockScreenBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlayLockScreen(@Nullable com.obnevan.amgigorae.databinding.ActivityPlayLockScreenBinding PlayLockScreen) {
        this.mPlayLockScreen = PlayLockScreen;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding observes lifecycle-aware data against
        // that owner.
        includeUnlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 match the constructor's count of 2; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeUnlock((com.obnevan.amgigorae.databinding.IncludeUnlockBinding) object, fieldId);
            case 1 :
                return onChangePlayLockScreen((com.obnevan.amgigorae.databinding.ActivityPlayLockScreenBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeUnlock(com.obnevan.amgigorae.databinding.IncludeUnlockBinding includeUnlock, int fieldId) {
        // Property id 0 on the included binding sets bit 0x1; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayLockScreen(com.obnevan.amgigorae.databinding.ActivityPlayLockScreenBinding PlayLockScreen, int fieldId) {
        // Property id 0 on the variable sets bit 0x2; for example, after both kinds of change the
        // flags read 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears this binding's flags, then has executeBindingsOn run the included binding's
            // pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeUnlock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeUnlock
        flag 1 (0x2L): PlayLockScreen
    flag mapping end*/
}
