/*
 * Builds the ListMyLectureBinding and writes the row item's title, date, price and order number
 * into four text views. The constructor gets nine views from mapBindings, passes four to the base,
 * and keeps the root and the four text views privately; invalidateAll then schedules the first
 * pass. setSpecialMyLecture and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock and, if either bit was set, reads the
 * item and sets the texts.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ListMyLectureBindingImpl extends ListMyLectureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are not listed, because mapBindings reaches those text views through their
        // tags rather than by id, so the id-mapped views start at 5.
        sViewsWithIds.put(R.id.rl_lecture_info, 5);
        sViewsWithIds.put(R.id.iv_due_date, 6);
        sViewsWithIds.put(R.id.iv_new, 7);
        sViewsWithIds.put(R.id.rl_order_no, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ListMyLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, text views at 1 to 4, and id-mapped views at 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListMyLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The text views at slots 1 to 4 are kept privately because executeBindings writes them,
        // and clearing each tag drops the marker mapBindings used.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (125 == variableId) {
            setSpecialMyLecture((com.obnevan.amgigorae.model.Special.SpecialMyLecture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialMyLecture(@Nullable com.obnevan.amgigorae.model.Special.SpecialMyLecture SpecialMyLecture) {
        this.mSpecialMyLecture = SpecialMyLecture;
        synchronized(this) {
            // ORs in bit 0 rather than assigning, so a pending invalidate-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the item property changed, before the rebind is
        // queued.
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running during this pass
            // sets a fresh bit and triggers another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String specialMyLectureTitle = null;
        java.lang.String specialMyLectureDate = null;
        java.lang.String specialMyLecturePrice = null;
        java.lang.String specialMyLectureOrderNo = null;
        com.obnevan.amgigorae.model.Special.SpecialMyLecture specialMyLecture = mSpecialMyLecture;

        // 0x3 covers both bits, a new item (0x1) or invalidateAll (0x2). After construction the
        // flags hold 0x2, and 0x2 & 0x3 = 2, so the texts are written even before any item is set.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the four strings stay null, and each text view is set with
                // null.
                if (specialMyLecture != null) {
                    // read specialMyLecture.title
                    specialMyLectureTitle = specialMyLecture.getTitle();
                    // read specialMyLecture.date
                    specialMyLectureDate = specialMyLecture.getDate();
                    // read specialMyLecture.price
                    specialMyLecturePrice = specialMyLecture.getPrice();
                    // read specialMyLecture.orderNo
                    specialMyLectureOrderNo = specialMyLecture.getOrderNo();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, specialMyLectureTitle);
            // TextViewBindingAdapter.setText compares the new text with the current one and
            // returns early when they match, so rebinding the same item leaves these views
            // untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, specialMyLectureDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, specialMyLecturePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, specialMyLectureOrderNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specialMyLecture
        flag 1 (0x2L): null
    flag mapping end*/
}
