/*
 * Declares the binding for the list_device layout, which exposes no view fields and instead
 * carries one bindable Special.SpecialDeviceList. The static factories inflate
 * R.layout.list_device or wrap an existing view and cast the result, using DataBindingUtil's
 * default component when none is given. The implementing class decides, in setSpecialDeviceList,
 * how a new value reaches the views, while getSpecialDeviceList only reads back the stored field.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Special;

public abstract class ListDeviceBinding extends ViewDataBinding {
    /**
     * Null until a device list is set, and it can be set back to null.
     */
    @Bindable
    protected Special.SpecialDeviceList mSpecialDeviceList;
    protected ListDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Set the value through this method rather than the field, because the implementation also
     * marks bindings dirty and schedules a rebind.
     */
    public abstract void setSpecialDeviceList(@Nullable Special.SpecialDeviceList specialDeviceList);
    @Nullable
    public Special.SpecialDeviceList getSpecialDeviceList() {
        return mSpecialDeviceList;
    }
    @NonNull
    public static ListDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListDeviceBinding)inflateInternal(inflater, R.layout.list_device, root, attachToRoot, component);
    }
    @NonNull
    public static ListDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ListDeviceBinding)inflateInternal(inflater, R.layout.list_device, null, false, component);
    }
    public static ListDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListDeviceBinding)bind(component, view, R.layout.list_device);
    }
}
