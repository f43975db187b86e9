/*
 * Builds the ListLectureBinding for an inflated list_lecture row. mapBindings gathers six views,
 * with the root at slot 0 and the others at the slots from sViewsWithIds, and the private
 * constructor passes them in the base's order. setVariable routes only id 124 to
 * setSpecialMyClassList, which stores the item. executeBindings writes no view and only clears the
 * dirty flags.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ListLectureBindingImpl extends ListLectureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.pb_date, 4);
        // The base takes the views in its own order, so pb_date at slot 4 is the second view
        // argument and tv_title at slot 2 is the last.
        sViewsWithIds.put(R.id.tv_percent, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the whole-layout bit, which keeps hasPendingBindings true until
                // executeBindings runs.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected with false; this id with an object of another non-null type
        // fails at the cast with a ClassCastException.
        if (124 == variableId) {
            setSpecialMyClassList((com.obnevan.amgigorae.model.Special.SpecialMyClassList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialMyClassList(@Nullable com.obnevan.amgigorae.model.Special.SpecialMyClassList SpecialMyClassList) {
        // Only stores the item: unlike setSpecialMyLecture in ListMyLectureBindingImpl, it sets no
        // dirty bit, notifies no listener and requests no rebind.
        this.mSpecialMyClassList = SpecialMyClassList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        flag 0 (0x1L): specialMyClassList
        flag 1 (0x2L): null
    flag mapping end*/
}
