/*
 * Gives typed, final references to the views of the activity_main_tab layout: a drawer root that
 * holds a tab host with five frames and a side menu. It also holds one bindable variable of this
 * same binding type. The static inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view tree already inflated
 * from it. Both return the concrete subclass, which fills every field through the protected
 * constructor; callers then read the view fields directly and may set the variable through the
 * abstract setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obnevan.amgigorae.R;

public abstract class ActivityMainTabBinding extends ViewDataBinding {
  /**
   * The subclass takes this from slot 0 of its mapped view array, which is the slot of the layout
   * root.
   */
  @NonNull
  public final DrawerLayout dlMain;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivInstagram;

  @NonNull
  public final ImageView ivLeftMyInfo1;

  @NonNull
  public final ImageView ivLeftMyInfo2;

  @NonNull
  public final ImageView ivLeftMyInfo3;

  @NonNull
  public final ImageView ivLeftMyInfo4;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMenuLine1;

  @NonNull
  public final ImageView ivMyProfile;

  @NonNull
  public final ImageView ivProfileGo;

  @NonNull
  public final LinearLayout llLeftMenu2;

  @NonNull
  public final LinearLayout llLeftMenu3;

  @NonNull
  public final ListView lvLeftMenuSetting1;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlFacebook;

  @NonNull
  public final RelativeLayout rlInstagram;

  @NonNull
  public final RelativeLayout rlLeftMenu;

  @NonNull
  public final RelativeLayout rlLeftMenu1;

  @NonNull
  public final RelativeLayout rlLeftMenu21;

  @NonNull
  public final RelativeLayout rlLeftMenu22;

  @NonNull
  public final RelativeLayout rlLeftMenu31;

  @NonNull
  public final RelativeLayout rlLeftMenu32;

  @NonNull
  public final FrameLayout tab1;

  @NonNull
  public final FrameLayout tab2;

  @NonNull
  public final FrameLayout tab3;

  @NonNull
  public final FrameLayout tab4;

  @NonNull
  public final FrameLayout tab5;

  /**
   * Found by the platform id android.R.id.tabcontent rather than an app id, because TabHost looks
   * up that id to find the frame that holds tab contents.
   */
  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Uses android.R.id.tabs, the id TabHost looks up for its tab strip; giving it an app id in the
   * layout would leave the tab host without its widget.
   */
  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TabHost thMain;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvAmgigorae;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvInstagram;

  @NonNull
  public final TextView tvLeftMyInfo1;

  @NonNull
  public final TextView tvLeftMyInfo12;

  @NonNull
  public final TextView tvLeftMyInfo2;

  @NonNull
  public final TextView tvLeftMyInfo21;

  @NonNull
  public final TextView tvLeftMyInfo3;

  @NonNull
  public final TextView tvLeftMyInfo32;

  @NonNull
  public final TextView tvLeftMyInfo4;

  @NonNull
  public final TextView tvLeftMyInfo41;

  @NonNull
  public final TextView tvMyName;

  /**
   * A nullable variable typed as this same binding class; only the subclass setter writes it,
   * getMainTab reads it back, and nothing in this class copies it into a view.
   */
  @Bindable
  protected ActivityMainTabBinding mMainTab;

  /**
   * Stores each view in its matching final field. The subclass must pass the arguments in exactly
   * this order, since many share a type and a swap would compile yet point a field at the wrong
   * view. _localFieldCount sizes the base class table of observed objects.
   */
  protected ActivityMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout dlMain, ImageView ivEmpty, ImageView ivFacebook, ImageView ivInstagram,
      ImageView ivLeftMyInfo1, ImageView ivLeftMyInfo2, ImageView ivLeftMyInfo3,
      ImageView ivLeftMyInfo4, ImageView ivLine, ImageView ivMenuLine1, ImageView ivMyProfile,
      ImageView ivProfileGo, LinearLayout llLeftMenu2, LinearLayout llLeftMenu3,
      ListView lvLeftMenuSetting1, RelativeLayout rlEmpty, RelativeLayout rlFacebook,
      RelativeLayout rlInstagram, RelativeLayout rlLeftMenu, RelativeLayout rlLeftMenu1,
      RelativeLayout rlLeftMenu21, RelativeLayout rlLeftMenu22, RelativeLayout rlLeftMenu31,
      RelativeLayout rlLeftMenu32, FrameLayout tab1, FrameLayout tab2, FrameLayout tab3,
      FrameLayout tab4, FrameLayout tab5, FrameLayout tabcontent, TabWidget tabs, TabHost thMain,
      TextView tvAgain, TextView tvAmgigorae, TextView tvEmpty, TextView tvFacebook,
      TextView tvInstagram, TextView tvLeftMyInfo1, TextView tvLeftMyInfo12,
      TextView tvLeftMyInfo2, TextView tvLeftMyInfo21, TextView tvLeftMyInfo3,
      TextView tvLeftMyInfo32, TextView tvLeftMyInfo4, TextView tvLeftMyInfo41,
      TextView tvMyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlMain = dlMain;
    this.ivEmpty = ivEmpty;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivLeftMyInfo1 = ivLeftMyInfo1;
    this.ivLeftMyInfo2 = ivLeftMyInfo2;
    this.ivLeftMyInfo3 = ivLeftMyInfo3;
    this.ivLeftMyInfo4 = ivLeftMyInfo4;
    this.ivLine = ivLine;
    this.ivMenuLine1 = ivMenuLine1;
    this.ivMyProfile = ivMyProfile;
    this.ivProfileGo = ivProfileGo;
    this.llLeftMenu2 = llLeftMenu2;
    this.llLeftMenu3 = llLeftMenu3;
    this.lvLeftMenuSetting1 = lvLeftMenuSetting1;
    this.rlEmpty = rlEmpty;
    this.rlFacebook = rlFacebook;
    this.rlInstagram = rlInstagram;
    this.rlLeftMenu = rlLeftMenu;
    this.rlLeftMenu1 = rlLeftMenu1;
    this.rlLeftMenu21 = rlLeftMenu21;
    this.rlLeftMenu22 = rlLeftMenu22;
    this.rlLeftMenu31 = rlLeftMenu31;
    this.rlLeftMenu32 = rlLeftMenu32;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.thMain = thMain;
    this.tvAgain = tvAgain;
    this.tvAmgigorae = tvAmgigorae;
    this.tvEmpty = tvEmpty;
    this.tvFacebook = tvFacebook;
    this.tvInstagram = tvInstagram;
    this.tvLeftMyInfo1 = tvLeftMyInfo1;
    this.tvLeftMyInfo12 = tvLeftMyInfo12;
    this.tvLeftMyInfo2 = tvLeftMyInfo2;
    this.tvLeftMyInfo21 = tvLeftMyInfo21;
    this.tvLeftMyInfo3 = tvLeftMyInfo3;
    this.tvLeftMyInfo32 = tvLeftMyInfo32;
    this.tvLeftMyInfo4 = tvLeftMyInfo4;
    this.tvLeftMyInfo41 = tvLeftMyInfo41;
    this.tvMyName = tvMyName;
  }

  /**
   * The subclass implements this; null is accepted and clears the variable.
   */
  public abstract void setMainTab(@Nullable ActivityMainTabBinding mainTab);

  @Nullable
  public ActivityMainTabBinding getMainTab() {
    return mMainTab;
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; when attachToRoot is true the inflated tree is
    // added to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main_tab and returns the binding created for it;
    // the type argument fixes the return type.
    return ViewDataBinding.<ActivityMainTabBinding>inflateInternal(inflater, R.layout.activity_main_tab, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and has no parent layout parameters until
   * it is added somewhere.
   */
  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false is the detached case of the four-argument form.
    return ViewDataBinding.<ActivityMainTabBinding>inflateInternal(inflater, R.layout.activity_main_tab, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_main_tab, for example one set as the activity
   * content.
   */
  public static ActivityMainTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast assumes view came from
    // activity_main_tab.
    return (ActivityMainTabBinding)bind(component, view, R.layout.activity_main_tab);
  }
}
