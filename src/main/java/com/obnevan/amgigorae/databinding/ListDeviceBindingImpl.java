/*
 * Connects one Special.SpecialDeviceList to the TextView of a list_device row. No view ids are
 * mapped, and mapBindings returns just the root RelativeLayout and the text view. Setting the
 * list, directly or through setVariable with id 120, stores it, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2. executeBindings then copies and clears the flags and, when
 * either bit is set, writes the device name into the TextView.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.model.Special;

public class ListDeviceBindingImpl extends ListDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the root and index 1 for the bound TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        if (120 == variableId) {
            setSpecialDeviceList((Special.SpecialDeviceList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialDeviceList(@Nullable Special.SpecialDeviceList SpecialDeviceList) {
        this.mSpecialDeviceList = SpecialDeviceList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding with id 120, the same id
        // that setVariable accepts.
        notifyPropertyChanged(120);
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
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String specialDeviceListDeviceName = null;
        Special.SpecialDeviceList specialDeviceList = mSpecialDeviceList;

        // Mask 0x3 covers both the setter bit and the invalidateAll bit; for example, after only
        // setSpecialDeviceList the flags are 0x1, and 0x1 & 0x3 is nonzero, so the name is read.
        if ((dirtyFlags & 0x3L) != 0) {

                if (specialDeviceList != null) {
                    // read specialDeviceList.deviceName
                    specialDeviceListDeviceName = specialDeviceList.getDeviceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null list passes null here, so the previous device name is not kept on the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, specialDeviceListDeviceName);
        }
    }
}
