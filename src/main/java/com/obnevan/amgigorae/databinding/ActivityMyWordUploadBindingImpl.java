/*
 * Concrete binding for activity_my_word_upload that finds every view with an id once and stores it
 * in the inherited fields. A static table maps each view id to a slot in a 58-entry array, and
 * slot 0 holds the root layout. mapBindings fills that array in one pass over the tree, and the
 * private constructor hands the slots to the superclass. A single long, mDirtyFlags, guarded by
 * synchronized blocks, records pending work. invalidateAll and whole-object changes to upload set
 * bits, hasPendingBindings reads them, and executeBindings clears them without writing to any
 * view.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class ActivityMyWordUploadBindingImpl extends ActivityMyWordUploadBinding {
  /**
   * No included layout needs its own binding, so mapBindings receives null for includes.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots run from 1 to 57 with no gaps, which is why mapBindings is asked for 58 entries.
    // Adding a view here means raising that count as well.
    sViewsWithIds.put(R.id.rl_title, 1);
    sViewsWithIds.put(R.id.rl_back, 2);
    sViewsWithIds.put(R.id.lv_back, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_upload, 5);
    sViewsWithIds.put(R.id.rl_info, 6);
    sViewsWithIds.put(R.id.sv_info, 7);
    sViewsWithIds.put(R.id.rl_text_info, 8);
    sViewsWithIds.put(R.id.tv_chapter_count, 9);
    sViewsWithIds.put(R.id.tv_word_count, 10);
    sViewsWithIds.put(R.id.tv_voice_exist, 11);
    sViewsWithIds.put(R.id.rl_name, 12);
    sViewsWithIds.put(R.id.tv_name_txt, 13);
    sViewsWithIds.put(R.id.et_name, 14);
    sViewsWithIds.put(R.id.rl_count_name, 15);
    sViewsWithIds.put(R.id.tv_count_name, 16);
    sViewsWithIds.put(R.id.tv_count_total_name, 17);
    sViewsWithIds.put(R.id.rl_content, 18);
    sViewsWithIds.put(R.id.tv_content_txt, 19);
    sViewsWithIds.put(R.id.et_content, 20);
    sViewsWithIds.put(R.id.rl_count_content, 21);
    sViewsWithIds.put(R.id.tv_count_content, 22);
    sViewsWithIds.put(R.id.tv_count_total_content, 23);
    sViewsWithIds.put(R.id.rl_image, 24);
    sViewsWithIds.put(R.id.tv_image_txt, 25);
    sViewsWithIds.put(R.id.rl_image_1, 26);
    sViewsWithIds.put(R.id.iv_upload_image, 27);
    sViewsWithIds.put(R.id.iv_upload_image_bg, 28);
    sViewsWithIds.put(R.id.rl_change_image, 29);
    sViewsWithIds.put(R.id.iv_upload_image_change, 30);
    sViewsWithIds.put(R.id.tv_image_change_txt, 31);
    sViewsWithIds.put(R.id.rl_location, 32);
    sViewsWithIds.put(R.id.tv_location_txt, 33);
    sViewsWithIds.put(R.id.ll_location, 34);
    sViewsWithIds.put(R.id.tv_location_1, 35);
    sViewsWithIds.put(R.id.tv_location_2, 36);
    sViewsWithIds.put(R.id.rl_category, 37);
    sViewsWithIds.put(R.id.tv_category_txt, 38);
    sViewsWithIds.put(R.id.ll_category_1, 39);
    sViewsWithIds.put(R.id.tv_category_1, 40);
    sViewsWithIds.put(R.id.tv_category_2, 41);
    sViewsWithIds.put(R.id.tv_category_3, 42);
    sViewsWithIds.put(R.id.tv_category_4, 43);
    sViewsWithIds.put(R.id.ll_category_2, 44);
    sViewsWithIds.put(R.id.tv_category_5, 45);
    sViewsWithIds.put(R.id.tv_category_6, 46);
    sViewsWithIds.put(R.id.tv_category_7, 47);
    sViewsWithIds.put(R.id.tv_category_8, 48);
    sViewsWithIds.put(R.id.tv_category_99, 49);
    sViewsWithIds.put(R.id.rl_group, 50);
    sViewsWithIds.put(R.id.tv_group_txt, 51);
    sViewsWithIds.put(R.id.rl_group_select, 52);
    sViewsWithIds.put(R.id.tv_group_select, 53);
    sViewsWithIds.put(R.id.iv_group_select, 54);
    sViewsWithIds.put(R.id.lv_group, 55);
    sViewsWithIds.put(R.id.iv_line, 56);
    sViewsWithIds.put(R.id.tv_progress, 57);
  }
  /**
   * The root RelativeLayout, taken from slot 0. This class uses it only to clear its tag.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityMyWordUploadBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Walks the tree under root once, placing each view whose id appears in sViewsWithIds into its
    // slot, then chains to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
  }
  private ActivityMyWordUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, and field 0 is upload, as onFieldChange
    // expects. Each slot index must match the parameter order of the superclass constructor. For
    // example, et_content maps to 20, so bindings[20] comes first for etContent.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[20]
        , (android.widget.EditText) bindings[14]
        , (android.widget.ImageView) bindings[54]
        , (android.widget.ImageView) bindings[56]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.LinearLayout) bindings[39]
        , (android.widget.LinearLayout) bindings[44]
        , (android.widget.LinearLayout) bindings[34]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ListView) bindings[55]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[37]
        , (android.widget.RelativeLayout) bindings[29]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[50]
        , (android.widget.RelativeLayout) bindings[52]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.RelativeLayout) bindings[26]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[32]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ScrollView) bindings[7]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[53]
        , (android.widget.TextView) bindings[51]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[57]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag, then setRootTag records this binding on the root, so a later bind on
    // the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so every field is assigned before a rebind is requested. The all-ones starting
    // value of mDirtyFlags is replaced here by 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bit is dropped. For example, a pending 0x1
        // becomes 0x2.
        mDirtyFlags = 0x2L;
    }
    // Called outside the lock. The base class then schedules executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, from invalidateAll or onChangeUpload, counts as pending until
        // executeBindings resets the long to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only this id is recognised. Any other id returns false and changes nothing, which lets a
    // caller detect a variable this layout does not declare.
    if (149 == variableId) {
      setUpload((com.obnevan.amgigorae.databinding.ActivityMyWordUploadBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUpload(@Nullable com.obnevan.amgigorae.databinding.ActivityMyWordUploadBinding Upload) {
    // Stores the reference only. No dirty bit is set and no rebind is requested, and since
    // executeBindings writes nothing, the views stay as they are.
    this.mUpload = Upload;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index of an observed field. 0 is the only one here, so every other index
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeUpload((com.obnevan.amgigorae.databinding.ActivityMyWordUploadBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUpload(com.obnevan.amgigorae.databinding.ActivityMyWordUploadBinding Upload, int fieldId) {
    // Only a whole-object change (BR._all) marks the binding dirty, and any single property id
    // returns false. For example, flags 0x0 become 0x1 and true is returned, which tells the base
    // class that a rebind is due.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting under the same lock keeps this in step with the setters above, which may run on
    // another thread. The body writes to no view, so a binding pass only clears the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): upload
      flag 1 (0x2L): null
    flag mapping end*/
}
