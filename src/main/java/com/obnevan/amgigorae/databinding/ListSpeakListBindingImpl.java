/*
 * Concrete binding for list_speak_list. Its constructor has the base class gather the views into a
 * thirty-slot array, with the root at slot 0, and passes them to the parent's fields in
 * declaration order. It also stores the sentence variable, which arrives either through
 * setSentenceList directly or through setVariable when the matching id is used. A binding pass
 * only clears mDirtyFlags under the instance lock; no view is written from the sentence.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Speak;

public class ListSpeakListBindingImpl extends ListSpeakListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot; for example R.id.iv_bookmark maps to 22, so bindings[22]
        // is passed first and becomes ivBookmark.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_list, 1);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.iv_right, 3);
        sViewsWithIds.put(R.id.rl_sentence, 4);
        sViewsWithIds.put(R.id.tv_sentence_korea, 5);
        sViewsWithIds.put(R.id.tv_sentence_english, 6);
        sViewsWithIds.put(R.id.tv_sentence_english_furigana_view, 7);
        sViewsWithIds.put(R.id.tv_china_pinyin, 8);
        sViewsWithIds.put(R.id.iv_check, 9);
        sViewsWithIds.put(R.id.rl_sentence_description, 10);
        sViewsWithIds.put(R.id.tv_sentence_description, 11);
        sViewsWithIds.put(R.id.rl_sentence_other, 12);
        sViewsWithIds.put(R.id.tv_sentence_other_txt, 13);
        sViewsWithIds.put(R.id.rv_sentence_other, 14);
        sViewsWithIds.put(R.id.rl_sentence_word, 15);
        sViewsWithIds.put(R.id.tv_sentence_word_txt, 16);
        sViewsWithIds.put(R.id.rv_sentence_word, 17);
        sViewsWithIds.put(R.id.rl_sentence_my_memo, 18);
        sViewsWithIds.put(R.id.tv_sentence_my_memo_txt, 19);
        sViewsWithIds.put(R.id.tv_sentence_my_memo, 20);
        sViewsWithIds.put(R.id.rl_sentence_action, 21);
        sViewsWithIds.put(R.id.iv_bookmark, 22);
        sViewsWithIds.put(R.id.iv_my_memo, 23);
        sViewsWithIds.put(R.id.iv_play_one, 24);
        sViewsWithIds.put(R.id.iv_play_all, 25);
        sViewsWithIds.put(R.id.tv_sentence_location, 26);
        sViewsWithIds.put(R.id.tv_last_study, 27);
        sViewsWithIds.put(R.id.iv_more, 28);
        sViewsWithIds.put(R.id.iv_line_bottom, 29);
    }

    public ListSpeakListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 30 covers slots 0 through 29, one more than the highest index in
        // sViewsWithIds, with slot 0 kept for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ListSpeakListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked from the slots in the parent's declaration order, so their indexes
        // jump around: 22, 9, 29 and so on. Any cast here fails if the layout uses a different
        // view class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.obnevan.amgigorae.libraryCustom.FuriganaView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the root's tag before setRootTag records this binding on root.
        this.rlAll.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags; this call leaves one bit
        // set and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A different bit from the other bindings in this package, but any nonzero value
                // makes hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; the lock keeps this read in step with
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 89 is handled; its value is cast to Speak.Sentence, so a value of any other type
        // throws ClassCastException. Every other id leaves the binding unchanged and returns
        // false.
        if (89 == variableId) {
            setSentenceList((Speak.Sentence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSentenceList(@Nullable Speak.Sentence SentenceList) {
        // Only the field changes here; no dirty bit is set and no rebind is requested, and
        // getSentenceList returns the new value at once.
        this.mSentenceList = SentenceList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is ever reported as changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so the stored sentence never reaches a view
            // from here; hasPendingBindings stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
