/*
 * Concrete binding for list_speak_sentence_other. The constructor maps the inflated tree into a
 * two-slot array, keeps the root RelativeLayout and the text view, then calls invalidateAll to
 * schedule a first binding pass. A dirty-flag word guarded by synchronized(this) records pending
 * work. executeBindings only clears that word, and setChapterList only stores the chapter, so no
 * view content is written from here.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Deck;

public class ListSpeakSentenceOtherBindingImpl extends ListSpeakSentenceOtherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the array built by mapBindings holds the view with id tv_sentence_other, and
        // slot 0 is read as the root, which is why the size passed below is 2.
        sViewsWithIds.put(R.id.tv_sentence_other, 1);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ListSpeakSentenceOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListSpeakSentenceOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding against the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, so hasPendingBindings stays true until executeBindings
                // resets the word to 0.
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
        // 9: id of the chapterList variable
        if (9 == variableId) {
            // A value under id 9 that is not a Deck.Chapter throws ClassCastException here; any
            // other id leaves the binding unchanged and returns false.
            setChapterList((Deck.Chapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChapterList(@Nullable Deck.Chapter ChapterList) {
        this.mChapterList = ChapterList;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered: the constructor passes a
        // local field count of 0.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
