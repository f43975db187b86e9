/*
 * Concrete binding for the share chapter list layout. Its constructor runs mapBindings over the
 * root to fill a 56-slot array keyed by the id-to-slot table. It then casts each slot to the view
 * type the superclass expects, in the superclass parameter order. One long of dirty bits tracks
 * pending work: invalidateAll sets 0x2, a field id 0 change on local field 0 sets 0x1, and
 * executeBindings resets it to 0 without touching any view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentShareChapterListBindingImpl extends FragmentShareChapterListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table pairs each view id with a slot index. Slot 0 is the root, so the numbering
        // starts at 1 and runs to 55 with no gaps. The order here sets only the slot numbers, not
        // the order of the superclass arguments.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.rl_share_kakao, 4);
        sViewsWithIds.put(R.id.iv_kakao, 5);
        sViewsWithIds.put(R.id.tv_kakao, 6);
        sViewsWithIds.put(R.id.rl_download, 7);
        sViewsWithIds.put(R.id.iv_download, 8);
        sViewsWithIds.put(R.id.tv_download, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.rl_review, 11);
        sViewsWithIds.put(R.id.rl_review1, 12);
        sViewsWithIds.put(R.id.iv_review, 13);
        sViewsWithIds.put(R.id.tv_review_score, 14);
        sViewsWithIds.put(R.id.tv_review_count, 15);
        sViewsWithIds.put(R.id.rl_review2, 16);
        sViewsWithIds.put(R.id.tv_review_text, 17);
        sViewsWithIds.put(R.id.iv_review_image, 18);
        sViewsWithIds.put(R.id.rl_upload_user, 19);
        sViewsWithIds.put(R.id.iv_upload_user, 20);
        sViewsWithIds.put(R.id.tv_upload_user, 21);
        sViewsWithIds.put(R.id.rl_download_count, 22);
        sViewsWithIds.put(R.id.iv_download_count, 23);
        sViewsWithIds.put(R.id.tv_download_count, 24);
        sViewsWithIds.put(R.id.rl_content_more, 25);
        sViewsWithIds.put(R.id.tv_content_more, 26);
        sViewsWithIds.put(R.id.iv_content_more, 27);
        sViewsWithIds.put(R.id.rl_content_more_open, 28);
        sViewsWithIds.put(R.id.tv_content_text, 29);
        sViewsWithIds.put(R.id.tv_content, 30);
        sViewsWithIds.put(R.id.rl_speaker, 31);
        sViewsWithIds.put(R.id.tv_speaker_name_text, 32);
        sViewsWithIds.put(R.id.rv_speaker, 33);
        sViewsWithIds.put(R.id.iv_content_more_close_line, 34);
        sViewsWithIds.put(R.id.rl_content_more_close, 35);
        sViewsWithIds.put(R.id.tv_content_more_close, 36);
        sViewsWithIds.put(R.id.iv_content_more_close, 37);
        sViewsWithIds.put(R.id.rl_info2, 38);
        sViewsWithIds.put(R.id.rl_chapter_count, 39);
        sViewsWithIds.put(R.id.iv_chapter_count, 40);
        sViewsWithIds.put(R.id.tv_chapter_count, 41);
        sViewsWithIds.put(R.id.tv_chapter_count_text, 42);
        sViewsWithIds.put(R.id.rl_word_count, 43);
        sViewsWithIds.put(R.id.iv_word_count, 44);
        sViewsWithIds.put(R.id.tv_word_count, 45);
        sViewsWithIds.put(R.id.tv_count_text, 46);
        sViewsWithIds.put(R.id.tv_all_quiz, 47);
        sViewsWithIds.put(R.id.tv_all_play, 48);
        sViewsWithIds.put(R.id.iv_line, 49);
        sViewsWithIds.put(R.id.lv_chapter, 50);
        sViewsWithIds.put(R.id.iv_top_move, 51);
        sViewsWithIds.put(R.id.rl_empty, 52);
        sViewsWithIds.put(R.id.iv_empty, 53);
        sViewsWithIds.put(R.id.tv_empty, 54);
        sViewsWithIds.put(R.id.tv_again, 55);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentShareChapterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 is the root in slot 0 plus the 55 slots assigned in sViewsWithIds, so no index in the
        // constructor may exceed 55.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private FragmentShareChapterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, ivBack
        // comes first and reads slot 3 (iv_back), ivChapterCount reads slot 40, and tvTitle reads
        // slot 10 cast to AppCompatTextView. A wrong index compiles but either throws
        // ClassCastException or binds the wrong view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ListView) bindings[50]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[45]
            );
        // Slot 0 is not in the id table. It is the root itself, kept here privately as a
        // RelativeLayout rather than as a public field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag frees it for setRootTag, which then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run at this point, so this call replaces the all-ones
        // starting value with 0x2 and requests one full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites instead of OR-ing, so only bit 0x2 is left set.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules an executeBindings pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locking on the binding keeps this read from interleaving with the flag updates and
        // resets made in the other synchronized blocks.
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
        // Only variable id 104 is handled, and it returns true. Any other id returns false with
        // nothing stored. A non-null value of another type makes the cast throw
        // ClassCastException.
        if (104 == variableId) {
            setShareChapterList((FragmentShareChapterListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareChapterList(@Nullable FragmentShareChapterListBinding ShareChapterList) {
        // This stores the reference and nothing else: no dirty bit is set and requestRebind is not
        // called.
        this.mShareChapterList = ShareChapterList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the count 1 given to the superclass. Any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeShareChapterList((FragmentShareChapterListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareChapterList(FragmentShareChapterListBinding ShareChapterList, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which tells the caller a rebind is
        // needed. Other field ids are ignored.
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
            // All bits are reset in one step, so hasPendingBindings returns false until the next
            // invalidateAll call or field change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ShareChapterList
        flag 1 (0x2L): null
    flag mapping end*/
}
