/*
 * Declares the list_lecture_note binding type with one bindable Special.SpecialNoteList item and
 * the usual inflate and bind entry points. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent(). The deprecated ones reach ViewDataBinding with
 * R.layout.list_lecture_note, after which the caller gives the item through
 * setSpecialLectureNoteList.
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

/**
 * Binding of list_lecture_note. No view of it is read by the app; it only declares the row
 * item (specialLectureNoteList).
 */
public abstract class ListLectureNoteBinding extends ViewDataBinding {
    @Bindable
    protected Special.SpecialNoteList mSpecialLectureNoteList;

    /**
     * Takes no view arguments, so the subclass only forwards the component, the root and its
     * observable field count.
     */
    protected ListLectureNoteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass implements this, and whether the item reaches any view depends on that
     * implementation.
     */
    public abstract void setSpecialLectureNoteList(@Nullable Special.SpecialNoteList specialLectureNoteList);

    @Nullable
    public Special.SpecialNoteList getSpecialLectureNoteList() {
        // Null until the setter has run.
        return mSpecialLectureNoteList;
    }

    @NonNull
    public static ListLectureNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListLectureNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListLectureNoteBinding>inflateInternal(inflater, R.layout.list_lecture_note, root, attachToRoot, component);
    }
    @NonNull
    public static ListLectureNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListLectureNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root has no parent layout parameters and is not
        // attached.
        return ViewDataBinding.<ListLectureNoteBinding>inflateInternal(inflater, R.layout.list_lecture_note, null, false, component);
    }
    public static ListLectureNoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListLectureNoteBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_lecture_note.
        return (ListLectureNoteBinding)bind(component, view, R.layout.list_lecture_note);
    }
}
