/*
 * Runs the app's five-tab main screen and its side drawer, with one fragment back stack whose
 * entry names are compared against the five tab tag strings. onCreate builds the tabs and the
 * drawer, adds the first tab's root fragment and sends a start-info request. The response fills
 * the drawer profile and the new marks, picks at most one chain of update, notice or warning
 * dialogs, and then sends any pending notification tap to a tab, a pushed fragment or a dialog.
 * Switching tabs adds a tab's root fragment when it is first needed and trims the entries above
 * that tab's level. The back key first lets a visible fragment leave an edit, sort or info mode
 * before it pops or switches tabs. Public static fields such as sCurrentTab, sUpdate and the
 * banner flags can be read and set from outside, and mTaskIng with a 100 ms handler message keeps
 * back presses and reloads from overlapping.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragmentActivity;
import com.obnevan.amgigorae.coupon.ActivityMyCoupon;
import com.obnevan.amgigorae.databinding.ActivityMainTabBinding;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogADFull;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogQuizMini;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.group.FragmentGroupViewpager;
import com.obnevan.amgigorae.info.ActivityInfoIntro;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Setting;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.profile.FragmentMemberProfile;
import com.obnevan.amgigorae.quiz.ActivityQuizRank;
import com.obnevan.amgigorae.service.FCMService;
import com.obnevan.amgigorae.setting.ActivityServiceCenter;
import com.obnevan.amgigorae.setting.ActivitySetting;
import com.obnevan.amgigorae.specialContent.ActivitySpecialMyLecture;
import com.obnevan.amgigorae.specialContent.ActivitySpecialProductDetail;
import com.obnevan.amgigorae.tab.FragmentTabGroup;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.tab.FragmentTabMySpecial;
import com.obnevan.amgigorae.tab.FragmentTabShareDeck;
import com.obnevan.amgigorae.tab.FragmentTabShareHome;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base class builds the view tree from getLayoutResId, and getBinding() reaches it. The
 * activity is its own listener for tab changes, view clicks and drawer list taps, so those three
 * callbacks and onKeyDown are where user input comes in.
 */
public class ActivityMainTab extends BaseDataBindingFragmentActivity<ActivityMainTabBinding> implements TabHost.OnTabChangeListener, View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Fragment manager stored statically in onCreate. Every tab root and every pushed screen in
     * this class goes through it. backStack and backStackClearTabLower compare the back stack
     * entry names with strings such as Fragment_Menu1 to decide which tab an entry belongs to.
     */
    public static FragmentManager manager;
    /**
     * Holds the most recent start-info request so the progress dialog's cancel listener can cancel
     * it. A cancelled Retrofit call reports through onFailure, where isCanceled selects the cancel
     * message.
     */
    private Call<JsonResponseData> startInfoCall;
    /**
     * Each method reassigns this to the preference file it needs (tab index, DB versions,
     * first-info banner, recent word), so at any moment it points at whichever file was opened
     * last. editor is likewise created again before each write.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private NotificationManager notificationManager;
    /**
     * Progress dialog built in onCreate. startInfo shows and dismisses it only while
     * is_view_loading is true.
     */
    private CustomProgressDialog mDialog;

    // 좌측 메뉴
    private int user_score;
    /**
     * Drawer rows that can carry a new mark. AdapterSetting.getView ties position 2 to mIsNewPay
     * and position 3 to mIsNewCoupon, so these numbers must keep matching the order in which
     * setLeftMenu adds its seven items.
     */
    private final int PAY_LIST_NO = 2;
    private final int COUPON_LIST_NO = 3;
    /**
     * New-item flags for the drawer. The start-info response sets each one only when its key is
     * present and loses nothing when the key is absent; setNewUI combines the two into mIsNewMenu.
     */
    private boolean mIsNewCoupon = false;
    private boolean mIsNewPay = false;
    /**
     * Backing list of the drawer menu rows, rebuilt by setLeftMenu. onItemClick acts on a row's
     * position in this list.
     */
    private ArrayList<Setting.homeLeftMenu> plist_setting_1 = new ArrayList<>();

    /**
     * The group_tab_new object from the last response that had one, or null if none has arrived
     * yet. loadingSuccess passes it to setGroupNew, where null hides the group tab's new mark.
     */
    private JSONObject mGroupTabNew = null;

    /**
     * Profile values shown in the drawer header after a successful load. Each keeps its previous
     * value when the response lacks the profile block or its user_info and user_rank parts.
     */
    private String MemberName = "";
    private String MemberImageSaveNameProfile = "";
    private int my_rank = 0;
    private int user_deck_count  = 0;
    private int user_group_count = 0;
    private int user_fan_count   = 0;

    /**
     * backStack sets this to true and mHandlerBackRepeat clears it about 100 ms later. While it is
     * true, back presses, the retry button and reloads started from onResume are ignored, so a
     * second press cannot act on a stack that still has pops queued.
     */
    private boolean mTaskIng    = false;
    /**
     * Guards setLeftMenu so the adapter is created and attached to the list view on the first call
     * only.
     */
    private boolean is_set_adapter = false;
    /**
     * False for the first load started from onCreate, so that load runs without the progress
     * dialog. The retry button and onResume set it to true before calling startInfo, and nothing
     * in this class sets it back to false.
     */
    private boolean is_view_loading = false;
    /**
     * True while the drawer shows the not-logged-in state, when a tap on the empty area opens the
     * login screen. After a failed load it is false and the same tap does nothing.
     */
    private boolean is_loading_fail_login = false;

    // 노티 푸시
    private boolean mIsCheckNotificationPass = true;

    /**
     * Static handle to the activity, set in onCreate after the sAppDown check and set back to null
     * in onDestroy.
     */
    public static Context sContext;

    /**
     * Index 0–4 of the selected tab, copied to APP_TAB_PREF by setCurrentTabSave. The tab click
     * listeners, backStack, goProfile and the notification routing read it to choose between
     * scrolling, popping and switching tabs, or to pick the container to push into.
     */
    public static int sCurrentTab = 0;
    private AdapterSetting adapterSetting;

    /**
     * Static reload request. onResume starts a reload with the dialog while this is set and no
     * back press is in progress. The response handler clears it only after loadingSuccess has run,
     * so the full-screen banner check there is skipped for these reloads.
     */
    public static boolean sUpdate = false;
    /**
     * True when the pay flag or the coupon flag is set. setNewUI recomputes it and setMenuNew
     * pushes it to whichever tab fragments are visible.
     */
    public static boolean mIsNewMenu = false;
    /**
     * loadingSuccess sets this when the banner should show, or when the date comparison throws,
     * and clears it when the full-screen ad is launched. It stays set while the first-run intro is
     * shown instead, so the ad appears on a later successful load.
     */
    public static boolean bnr_flag_display = false;

    /**
     * Banner switch and banner id from the info block. bnr_idx is replaced only when bnr_flag is
     * "1", and a change in it resets the stored ad view count in loadingSuccess.
     */
    public static String bnr_flag              = "0";
    public static String bnr_idx               = "0";

    /**
     * Group new-item strings taken from group_tab_new. setGroupNew shows the group tab's mark when
     * either one is "1", and each keeps its old value when the server sends null or leaves it out.
     */
    public static String my_group_new          = "0";
    public static String all_group_new         = "0";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The screen is built only after ActivityIntro has set sAppDown. Otherwise the activity
        // finishes at once with the transition animation turned off, and no listeners, tabs or
        // requests are set up.
        if(!ActivityIntro.sAppDown)
        {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        sContext = this;

        UtilsFunction.firebaseScreen(this, "normal_mode"); // 구글 애널리틱스 - 화면 사용자 등록
        UtilsFunction.firebaseEvent("normal_mode", "enter", "normal_mode");

        // Back can dismiss the dialog. Its cancel listener aborts the start-info call once that
        // call has been executed, which ends in onFailure with isCanceled true.
        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                if(startInfoCall != null && startInfoCall.isExecuted())
                {
                    startInfoCall.cancel();
                }
            }
        });

        // These views all go to onClick, which acts on the view id. The profile arrow, the name
        // and the picture all end in goProfile.
        getBinding().ivProfileGo.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);
        getBinding().rlLeftMenu.setOnClickListener(this);
        getBinding().rlEmpty.setOnClickListener(this);
        getBinding().tvMyName.setOnClickListener(this);
        getBinding().ivMyProfile.setOnClickListener(this);
        getBinding().rlFacebook.setOnClickListener(this);
        getBinding().rlInstagram.setOnClickListener(this);
        getBinding().rlInstagram.setOnClickListener(this);
        // Drawer rows go to onItemClick, which acts on the row positions set by setLeftMenu.
        getBinding().lvLeftMenuSetting1.setOnItemClickListener(this);

        // Assigned before setupTabs and updateTab because updateTab looks up existing fragments
        // through this field.
        manager = getSupportFragmentManager();

        notificationManager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);

        UtilsFunction.getLoginInfo(this);

        // The tab-change listener is attached only after all five tabs are added. TabHost's
        // automatic selection of the first tab during addTab therefore never reaches onTabChanged,
        // which is why the first tab's root fragment is added here directly, with back stack
        // saving.
        setupTabs();
        updateTab(this.getString(R.string.Fragment_Menu1), R.id.tab1, true);

        setLeftMenu();

        UtilsFunction.infoModeChange(this);

        // Starts on the first tab. The stored index is reset to 0 and the label is bolded here
        // because onTabChanged did not run for this tab; an exception from a missing label view is
        // swallowed so start-up continues.
        if(ActivityIntro.sAppDown)
        {
            sCurrentTab = 0;
            setCurrentTabSave();

            try
            {
                TextView tv = ((TextView) getBinding().thMain.getTabWidget().getChildAt(0).findViewById(R.id.tv_tab));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            }
            catch(Exception e)
            {

            }
        }
        else
        {
            sCurrentTab = getCurrentTabSave();

            try
            {
                if(sCurrentTab == 0)
                {
                    TextView tv = ((TextView) getBinding().thMain.getTabWidget().getChildAt(0).findViewById(R.id.tv_tab));
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }
                else
                {
                    getBinding().thMain.setCurrentTab(sCurrentTab);
                    getBinding().thMain.getCurrentTabView().setSelected(true);
                }
            }
            catch(Exception e){}

            ActivityIntro.sAppDown = true;
        }

        // Each indicator gets its own click listener, which replaces TabHost's default one.
        // Tapping the tab that is already selected clears its deeper screens and scrolls its root
        // to the top; tapping another tab selects it and leaves the rest to onTabChanged. Indexes
        // 1 to 4 repeat the pattern with their own tags.
        getBinding().thMain.getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                String TAG = ActivityMainTab.this.getString(R.string.Fragment_Menu1);

                if(sCurrentTab == 0)
                {
                    // With is_change_tab false, backStackClearTabLower queues pops for the entries
                    // above this tab's level and then calls moveTop on the tab's root fragment.
                    backStackClearTabLower(TAG, false);
                }
                else
                {
                    // sCurrentTab already holds the new index when onTabChanged runs; onTabChanged
                    // then writes the same value again and saves it.
                    sCurrentTab = 0;
                    getBinding().thMain.setCurrentTab(sCurrentTab);
                }
            }
        });

        getBinding().thMain.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                String TAG = ActivityMainTab.this.getString(R.string.Fragment_Menu2);

                if(sCurrentTab == 1)
                {
                    backStackClearTabLower(TAG, false);
                }
                else
                {
                    sCurrentTab = 1;
                    getBinding().thMain.setCurrentTab(sCurrentTab);
                }
            }
        });

        getBinding().thMain.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                String TAG = ActivityMainTab.this.getString(R.string.Fragment_Menu3);

                if(sCurrentTab == 2)
                {
                    backStackClearTabLower(TAG, false);
                }
                else
                {
                    sCurrentTab = 2;
                    getBinding().thMain.setCurrentTab(sCurrentTab);
                }
            }
        });

        getBinding().thMain.getTabWidget().getChildAt(3).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                String TAG = ActivityMainTab.this.getString(R.string.Fragment_Menu4);

                if(sCurrentTab == 3)
                {
                    backStackClearTabLower(TAG, false);
                }
                else
                {
                    sCurrentTab = 3;
                    getBinding().thMain.setCurrentTab(sCurrentTab);
                }
            }
        });

        getBinding().thMain.getTabWidget().getChildAt(4).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                String TAG = ActivityMainTab.this.getString(R.string.Fragment_Menu5);

                if(sCurrentTab == 4)
                {
                    backStackClearTabLower(TAG, false);
                }
                else
                {
                    sCurrentTab = 4;
                    getBinding().thMain.setCurrentTab(sCurrentTab);
                }
            }
        });

        // The first load runs without the progress dialog because is_view_loading is still false.
        // Its response also handles any pending notification tap.
        startInfo();
    }

    /**
     * Recreates the seven drawer rows in a fixed order: deal, ranking, lecture history, coupons,
     * recent words, customer center, settings. onItemClick and AdapterSetting's new-mark rows
     * depend on these positions, so inserting a row shifts both.
     */
    private void setLeftMenu()
    {
        plist_setting_1 = new ArrayList<>();

        Setting.homeLeftMenu item1 = new Setting.homeLeftMenu("오늘의 딜", R.drawable.icon_deal);
        plist_setting_1.add(item1);

        Setting.homeLeftMenu item0 = new Setting.homeLeftMenu("Today 랭킹", R.drawable.icon_menu_ranking
        );
        plist_setting_1.add(item0);

        Setting.homeLeftMenu item2 = new Setting.homeLeftMenu("수강내역", R.drawable.icon_menu_lecture
        );
        plist_setting_1.add(item2);

        Setting.homeLeftMenu item7 = new Setting.homeLeftMenu("쿠폰함", R.drawable.icon_menu_coupon
        );
        plist_setting_1.add(item7);

        Setting.homeLeftMenu item3 = new Setting.homeLeftMenu("최근단어", R.drawable.icon_menu_recently
        );
        plist_setting_1.add(item3);

        Setting.homeLeftMenu item4 = new Setting.homeLeftMenu("고객센터", R.drawable.icon_menu_1to1);
        plist_setting_1.add(item4);

        Setting.homeLeftMenu item6 = new Setting.homeLeftMenu("설정", R.drawable.icon_menu_settings);
        plist_setting_1.add(item6);

        // The adapter is created and bound to the list view once; later calls only ask the
        // existing adapter to redraw.
        if(!is_set_adapter)
        {
            adapterSetting = new AdapterSetting(this, plist_setting_1);
            getBinding().lvLeftMenuSetting1.setAdapter(adapterSetting);
            is_set_adapter = true;
        }
        else
        {
            if(adapterSetting != null)
            {
                adapterSetting.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds the five tabs in order. Each tab's tag is a Fragment_Menu string and its content is the
     * matching R.id.tab container, so throughout this class index n goes with Fragment_Menu(n+1)
     * and R.id.tab(n+1).
     */
    private void setupTabs()
    {
        getBinding().thMain.setup();
        getBinding().thMain.addTab(newTab((this.getString(R.string.Fragment_Menu1)), R.string.Tab1, R.drawable.tab_1_on_off, R.id.tab1));
        getBinding().thMain.addTab(newTab((this.getString(R.string.Fragment_Menu2)), R.string.Tab2, R.drawable.tab_2_on_off, R.id.tab2));
        getBinding().thMain.addTab(newTab((this.getString(R.string.Fragment_Menu3)), R.string.Tab3, R.drawable.tab_3_on_off, R.id.tab3));
        getBinding().thMain.addTab(newTab((this.getString(R.string.Fragment_Menu4)), R.string.Tab4, R.drawable.tab_4_on_off, R.id.tab4));
        getBinding().thMain.addTab(newTab((this.getString(R.string.Fragment_Menu5)), R.string.Tab5, R.drawable.tab_5_on_off, R.id.tab5));
        getBinding().thMain.setOnTabChangedListener(this);
    }

    /**
     * Builds one tab spec whose indicator is the custom tab layout, showing the label text and the
     * icon selector. The content id names the container view that updateTab later fills with the
     * root fragment.
     */
    private TabHost.TabSpec newTab(String tag, int txt, int img, int tab_content_id)
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the tab widget as parent only to get its layout params. attachToRoot is
        // false because TabHost attaches the indicator itself when the spec is added.
        View view = inflater.inflate(R.layout.tab, ((ViewGroup) findViewById(android.R.id.tabs)), false);

        ((TextView) view.findViewById(R.id.tv_tab)).setText(txt);
        ((TextView) view.findViewById(R.id.tv_tab)).setSelected(true);
        ((ImageView) view.findViewById(R.id.iv_tab)).setBackgroundResource(img);

        TabHost.TabSpec tabSpec = getBinding().thMain.newTabSpec(tag);
        tabSpec.setIndicator(view);
        tabSpec.setContent(tab_content_id);

        return tabSpec;
    }

    /**
     * Sets the new mark on each tab indicator from one code per tab: 0 hides it, 1 shows it, and
     * any other value leaves it as it is, which is why callers pass 2 for tabs they do not want to
     * touch. Example: change_new(2, 2, 2, 2, 1) shows the mark on the group tab and leaves the
     * other four unchanged.
     */
    public void change_new(int tab_1, int tab_2, int tab_3, int tab_4, int tab_5)
    {
        if(tab_1 == 0)
        {
            ImageView iv = ((ImageView) getBinding().thMain.getTabWidget().getChildAt(0).findViewById(R.id.iv_new));
            iv.setVisibility(View.GONE);
        }
        else if(tab_1 == 1)
        {
            ImageView iv = ((ImageView) getBinding().thMain.getTabWidget().getChildAt(0).findViewById(R.id.iv_new));
            iv.setVisibility(View.VISIBLE);
        }

        if(tab_2 == 0)
        {
            ImageView iv = ((ImageView) getBinding().thMain.getTabWidget().getChildAt(1).findViewById(R.id.iv_new));
            iv.setVisibility(View.GONE);
        }
        else if(tab_2 == 1)
        {
            ImageView iv = ((ImageView) getBinding().thMain.getTabWidget().getChildAt(1).findViewById(R.id.iv_new));
            iv.setVisibility(View.VISIBLE);
        }

        if(tab_3 == 0)
        {
            ImageView iv = ((ImageView) getBinding().thMain.getTabWidget().getChildAt(2).findViewById(R.id.iv_new));
            iv.setVisibility(View.GONE);
        }
        else if(tab_3 == 1)
        {
            ImageView iv = ((ImageView) getBinding().thMain.getTabWidget().getChildAt(2).findViewById(R.id.iv_new));
            iv.setVisibility(View.VISIBLE);
        }

        if(tab_4 == 0)
        {
            ImageView iv = ((ImageView) getBinding().thMain.getTabWidget().getChildAt(3).findViewById(R.id.iv_new));
            iv.setVisibility(View.GONE);
        }
        else if(tab_4 == 1)
        {
            ImageView iv = ((ImageView) getBinding().thMain.getTabWidget().getChildAt(3).findViewById(R.id.iv_new));
            iv.setVisibility(View.VISIBLE);
        }

        if(tab_5 == 0)
        {
            ImageView iv = ((ImageView) getBinding().thMain.getTabWidget().getChildAt(4).findViewById(R.id.iv_new));
            iv.setVisibility(View.GONE);
        }
        else if(tab_5 == 1)
        {
            ImageView iv = ((ImageView) getBinding().thMain.getTabWidget().getChildAt(4).findViewById(R.id.iv_new));
            iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabChanged(String tabId)
    {
        // On a real tab switch the stack is trimmed to the new tab's level. is_change_tab is true,
        // so the root is not scrolled.
        if(ActivityIntro.sAppDown)
        {
            backStackClearTabLower(tabId, true);
        }

        // Each branch bolds the selected label and resets the other four, records the index, adds
        // the root fragment if its tag is not in the manager yet, and saves the index. The first
        // three branches also clear the selected tab's own new mark; the fourth and fifth leave
        // the marks alone, and setGroupNew drives the fifth tab's mark.
        if(this.getString(R.string.Fragment_Menu1).equals(tabId))
        {
            change_new(0, 2, 2, 2, 2);

            TextView tv_1 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(0).findViewById(R.id.tv_tab));
            tv_1.setTypeface(Typeface.DEFAULT_BOLD);
            TextView tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(1).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(2).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(3).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(4).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);

            sCurrentTab = 0;
            updateTab(tabId, R.id.tab1, true);
            setCurrentTabSave();
        }
        else if(this.getString(R.string.Fragment_Menu2).equals(tabId))
        {
            change_new(2, 0, 2, 2, 2);

            TextView tv_1 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(0).findViewById(R.id.tv_tab));
            tv_1.setTypeface(Typeface.DEFAULT);
            TextView tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(1).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT_BOLD);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(2).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(3).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(4).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);

            sCurrentTab = 1;
            updateTab(tabId, R.id.tab2, true);
            setCurrentTabSave();
        }
        else if(this.getString(R.string.Fragment_Menu3).equals(tabId))
        {
            change_new(2, 2, 0, 2, 2);

            TextView tv_1 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(0).findViewById(R.id.tv_tab));
            tv_1.setTypeface(Typeface.DEFAULT);
            TextView tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(1).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(2).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT_BOLD);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(3).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(4).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);

            sCurrentTab = 2;
            updateTab(tabId, R.id.tab3, true);
            setCurrentTabSave();
        }
        else if(this.getString(R.string.Fragment_Menu4).equals(tabId))
        {
            TextView tv_1 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(0).findViewById(R.id.tv_tab));
            tv_1.setTypeface(Typeface.DEFAULT);
            TextView tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(1).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(2).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(3).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT_BOLD);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(4).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);

            sCurrentTab = 3;
            updateTab(tabId, R.id.tab4, true);
            setCurrentTabSave();
        }
        else if(this.getString(R.string.Fragment_Menu5).equals(tabId))
        {
            TextView tv_1 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(0).findViewById(R.id.tv_tab));
            tv_1.setTypeface(Typeface.DEFAULT);
            TextView tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(1).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(2).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(3).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT);
            tv_2 = ((TextView) getBinding().thMain.getTabWidget().getChildAt(4).findViewById(R.id.tv_tab));
            tv_2.setTypeface(Typeface.DEFAULT_BOLD);

            sCurrentTab = 4;
            updateTab(tabId, R.id.tab5, true);
            setCurrentTabSave();
        }
    }

    /**
     * Adds the tab's root fragment into its container only when the manager has no fragment with
     * that tag, so returning to a tab reuses the existing root and keeps its state. An
     * unrecognised tag adds nothing. The same tag string that is looked up is passed to
     * navigateTo.
     */
    private void updateTab(String tabId, int placeholder, boolean back_stack_save)
    {
        if(manager.findFragmentByTag(tabId) == null)
        {
            if(tabId.equals(this.getString(R.string.Fragment_Menu1)))
            {
                UtilsFunction.navigateTo(manager, placeholder, new FragmentTabShareHome(), 0, back_stack_save, this.getString(R.string.Fragment_Menu1));
            }
            else if(tabId.equals(this.getString(R.string.Fragment_Menu2)))
            {
                UtilsFunction.navigateTo(manager, placeholder, new FragmentTabMyDeck(), 0, back_stack_save, this.getString(R.string.Fragment_Menu2));
            }
            else if(tabId.equals(this.getString(R.string.Fragment_Menu3)))
            {
                UtilsFunction.navigateTo(manager, placeholder, new FragmentTabMySpecial(), 0, back_stack_save, this.getString(R.string.Fragment_Menu3));
            }
            else if(tabId.equals(this.getString(R.string.Fragment_Menu4)))
            {
                UtilsFunction.navigateTo(manager, placeholder, new FragmentTabShareDeck(), 0, back_stack_save, this.getString(R.string.Fragment_Menu4));
            }
            else if(tabId.equals(this.getString(R.string.Fragment_Menu5)))
            {
                UtilsFunction.navigateTo(manager, placeholder, new FragmentTabGroup(), 0, back_stack_save, this.getString(R.string.Fragment_Menu5));
            }
        }
    }

    /**
     * Persists sCurrentTab in APP_TAB_PREF. commit writes synchronously, so the value is stored
     * before this method returns.
     */
    private void setCurrentTabSave()
    {
        settings = getSharedPreferences("APP_TAB_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("CURRENT_TAB", sCurrentTab);
        editor.commit();
    }

    /**
     * Returns the stored tab index, or 0 when nothing has been saved yet.
     */
    private int getCurrentTabSave()
    {
        settings = getSharedPreferences("APP_TAB_PREF", MODE_PRIVATE);
        return settings.getInt("CURRENT_TAB", 0);
    }

    /**
     * Handles one back press in priority order. An open drawer is closed. With more than one back
     * stack entry, a visible fragment in a search, sort, info or edit mode is returned to its
     * normal mode; otherwise the stack is popped or the tab is switched, depending on the entry
     * just below the top. With one entry or none the activity finishes.
     */
    public void backStack()
    {
        try
        {
            if(getBinding().dlMain != null)
            {
                // Closing the drawer returns before mTaskIng is set, so the next back press is
                // handled at once.
                if(getBinding().dlMain.isDrawerOpen(Gravity.START))
                {
                    getBinding().dlMain.closeDrawers();
                    return;
                }
            }

            // From here on, the normal paths post message 0 to mHandlerBackRepeat after 100 ms,
            // and the handler clears this flag. Until then onKeyDown ignores further back presses.
            mTaskIng = true;

            if(ActivityMainTab.manager.getBackStackEntryCount() > 1)
            {
                // Name of the entry that will be on top after one pop. Example: with entries
                // [Menu1, Menu2, X] the count is 3, so index 1 is read and TAG is the
                // Fragment_Menu2 string.
                String TAG = ActivityMainTab.manager.getBackStackEntryAt
                        (ActivityMainTab.manager.getBackStackEntryCount() - 2).getName();

                // On the second tab, a visible my-deck fragment first leaves word search mode, or
                // else sort mode. The press ends there and the stack is not touched.
                if(sCurrentTab == 1)
                {
                    FragmentTabMyDeck fragment_tab_my_deck = (FragmentTabMyDeck) ActivityMainTab.manager.findFragmentByTag(this.getString(R.string.Fragment_Menu2));

                    if(fragment_tab_my_deck != null && fragment_tab_my_deck.isVisible())
                    {
                        if(fragment_tab_my_deck.getIsWordSearchMode())
                        {
                            fragment_tab_my_deck.setIsWordSearchMode(false);
                            fragment_tab_my_deck.setSearchMode();

                            mHandlerBackRepeat.sendEmptyMessageDelayed(0, 100);
                            return;
                        }
                        else if(fragment_tab_my_deck.getIsSortMode())
                        {
                            fragment_tab_my_deck.cancelSortMode();
                            mHandlerBackRepeat.sendEmptyMessageDelayed(0, 100);
                            return;
                        }
                    }
                }

                // A visible preview list that is showing its info view switches back to the list
                // view. The static sInfoViewFlag is cleared before changeViewMode is called.
                FragmentShareChapterList fragment_my_word_list_preview = (FragmentShareChapterList) ActivityMainTab.manager.findFragmentByTag(this.getString(R.string.Fragment_MyWordListPreview));

                if(fragment_my_word_list_preview != null && fragment_my_word_list_preview.isVisible())
                {
                    if(FragmentShareChapterList.sInfoViewFlag)
                    {
                        FragmentShareChapterList.sInfoViewFlag = false;
                        fragment_my_word_list_preview.changeViewMode();

                        mHandlerBackRepeat.sendEmptyMessageDelayed(0, 100);
                        return;
                    }
                }

                // A visible group page in member or comment edit mode leaves edit mode through
                // changeEditMode and is not popped.
                FragmentGroupViewpager fragment_group_home = (FragmentGroupViewpager) ActivityMainTab.manager.findFragmentByTag(this.getString(R.string.Fragment_GroupHome));

                if(fragment_group_home != null && fragment_group_home.isVisible())
                {
                    if(FragmentGroupViewpager.edit_flag_member || FragmentGroupViewpager.edit_flag_comment)
                    {
                        fragment_group_home.changeEditMode();

                        mHandlerBackRepeat.sendEmptyMessageDelayed(0, 100);
                        return;
                    }
                }

                // A visible word chapter list first leaves its info view, then any non-zero mode.
                // Mode 1 cancels sorting; other modes leave selection only when checkSelectChapter
                // returns true. In either case the press is used up and the stack is untouched.
                FragmentMyWordChapterList fragment_my_word_list = (FragmentMyWordChapterList) ActivityMainTab.manager.findFragmentByTag(this.getString(R.string.Fragment_MyWordList));

                if(fragment_my_word_list != null && fragment_my_word_list.isVisible())
                {
                    if(FragmentMyWordChapterList.sInfoViewFlag)
                    {
                        FragmentMyWordChapterList.sInfoViewFlag = false;
                        fragment_my_word_list.changeViewMode();

                        mHandlerBackRepeat.sendEmptyMessageDelayed(0, 100);
                        return;
                    }
                    else if(fragment_my_word_list.getMode() != 0)
                    {
                        if(fragment_my_word_list.getMode() == 1)
                        {
                            fragment_my_word_list.cancelSortModeInfo();
                        }
                        else if(fragment_my_word_list.checkSelectChapter())
                        {
                            fragment_my_word_list.changeMode(false);
                        }

                        mHandlerBackRepeat.sendEmptyMessageDelayed(0, 100);
                        return;
                    }
                }

                // Maps the entry below the top to a tab index when it is one of the five tab
                // roots. check stays false for any other screen.
                boolean check = false;
                int TAB = 0;

                if(TAG.equals(this.getString(R.string.Fragment_Menu1)))
                {
                    TAB = 0;
                    check = true;
                }
                else if(TAG.equals(this.getString(R.string.Fragment_Menu2)))
                {
                    TAB = 1;
                    check = true;
                }
                else if(TAG.equals(this.getString(R.string.Fragment_Menu3)))
                {
                    TAB = 2;
                    check = true;
                }
                else if(TAG.equals(this.getString(R.string.Fragment_Menu4)))
                {
                    TAB = 3;
                    check = true;
                }
                else if(TAG.equals(this.getString(R.string.Fragment_Menu5)))
                {
                    TAB = 4;
                    check = true;
                }

                // If the entry below is the root of the current tab, one pop reveals it. If it is
                // another tab's root, that tab is selected instead and onTabChanged trims the
                // stack. Example: entries [Menu1, Menu2, X] on tab 1 give TAG Menu2 and TAB 1, so
                // X is popped. Entries [Menu1, Menu2] on tab 1 give TAB 0, so tab 0 is selected
                // and onTabChanged pops Menu2.
                if(check)
                {
                    if(sCurrentTab == TAB)
                    {
                        ActivityMainTab.manager.popBackStack();
                    }
                    else
                    {
                        sCurrentTab = TAB;
                        getBinding().thMain.setCurrentTab(sCurrentTab);
                        setCurrentTabSave();
                    }
                }
                else
                {
                    // Any other screen below the top is revealed by a plain pop.
                    ActivityMainTab.manager.popBackStack();
                }
            }
            else
            {
                // Only the bottom entry, or nothing, is left, so back leaves the activity.
                finish();
            }

            mHandlerBackRepeat.sendEmptyMessageDelayed(0, 100);
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Trims the back stack for a tab. The Fragment_Menu strings act as ordered levels: each entry
     * whose name is not the root of a tab at or below the given tab's level makes the loop queue
     * one popBackStack, and each queued pop removes whatever is on top when it runs. When the loop
     * meets a kept root and is_change_tab is false, the given tab's root fragment gets moveTop.
     * Example: for Fragment_Menu3, entries named Menu1, Menu2 or Menu3 are kept and every other
     * entry queues a pop.
     */
    private void backStackClearTabLower(String tag, boolean is_change_tab)
    {
        try
        {
            // Scans from the top entry down to the bottom one. The indexes stay valid during the
            // scan because popBackStack is asynchronous and the queued pops have not run yet.
            for(int i = ActivityMainTab.manager.getBackStackEntryCount() - 1; i >= 0; i--)
            {
                String TAG = ActivityMainTab.manager.getBackStackEntryAt(i).getName();

                if(this.getString(R.string.Fragment_Menu1).equals(tag))
                {
                    if(!TAG.equals(this.getString(R.string.Fragment_Menu1)))
                    {
                        ActivityMainTab.manager.popBackStack();
                    }
                    else if(!is_change_tab)
                    {
                        FragmentTabShareHome fragment_tab_share_home = (FragmentTabShareHome) ActivityMainTab.manager.findFragmentByTag(this.getString(R.string.Fragment_Menu1));

                        if(fragment_tab_share_home != null && fragment_tab_share_home.isVisible())
                        {
                            fragment_tab_share_home.moveTop();
                        }
                    }
                }
                else if(this.getString(R.string.Fragment_Menu2).equals(tag))
                {
                    if(!TAG.equals(this.getString(R.string.Fragment_Menu1)) && !TAG.equals(this.getString(R.string.Fragment_Menu2)))
                    {
                        ActivityMainTab.manager.popBackStack();
                    }
                    else if(!is_change_tab)
                    {
                        FragmentTabMyDeck fragment_tab_my_deck = (FragmentTabMyDeck) ActivityMainTab.manager.findFragmentByTag(this.getString(R.string.Fragment_Menu2));

                        if(fragment_tab_my_deck != null && fragment_tab_my_deck.isVisible())
                        {
                            fragment_tab_my_deck.moveTop();
                        }
                    }
                }
                else if(this.getString(R.string.Fragment_Menu3).equals(tag))
                {
                    if(!TAG.equals(this.getString(R.string.Fragment_Menu1)) && !TAG.equals(this.getString(R.string.Fragment_Menu2)) && !TAG.equals(this.getString(R.string.Fragment_Menu3)))
                    {
                        ActivityMainTab.manager.popBackStack();
                    }
                    else if(!is_change_tab)
                    {
                        FragmentTabMySpecial fragment_tab_my_special = (FragmentTabMySpecial) ActivityMainTab.manager.findFragmentByTag(this.getString(R.string.Fragment_Menu3));

                        if(fragment_tab_my_special != null)
                        {
                            fragment_tab_my_special.moveTop();
                        }
                    }
                }
                else if(this.getString(R.string.Fragment_Menu4).equals(tag))
                {
                    if(!TAG.equals(this.getString(R.string.Fragment_Menu1)) && !TAG.equals(this.getString(R.string.Fragment_Menu2)) && !TAG.equals(this.getString(R.string.Fragment_Menu3)) && !TAG.equals(this.getString(R.string.Fragment_Menu4)))
                    {
                        ActivityMainTab.manager.popBackStack();
                    }
                    else if(!is_change_tab)
                    {
                        FragmentTabShareDeck fragment_tab_share_deck = (FragmentTabShareDeck) ActivityMainTab.manager.findFragmentByTag(this.getString(R.string.Fragment_Menu4));

                        if(fragment_tab_share_deck != null && fragment_tab_share_deck.isVisible())
                        {
                            fragment_tab_share_deck.moveTop();
                        }
                    }
                }
                else if(this.getString(R.string.Fragment_Menu5).equals(tag))
                {
                    if(!TAG.equals(this.getString(R.string.Fragment_Menu1)) && !TAG.equals(this.getString(R.string.Fragment_Menu2)) && !TAG.equals(this.getString(R.string.Fragment_Menu3)) && !TAG.equals(this.getString(R.string.Fragment_Menu4)) && !TAG.equals(this.getString(R.string.Fragment_Menu5)))
                    {
                        ActivityMainTab.manager.popBackStack();
                    }
                    else if(!is_change_tab)
                    {
                        FragmentTabGroup fragment_tab_group = (FragmentTabGroup) ActivityMainTab.manager.findFragmentByTag(this.getString(R.string.Fragment_Menu5));

                        if(fragment_tab_group != null && fragment_tab_group.isVisible())
                        {
                            fragment_tab_group.moveTop();
                        }
                    }
                }
                else
                {
                    // A tag that matches none of the five tab strings stops the scan without
                    // popping anything.
                    break;
                }
            }
        }
        catch(Exception e)
        {

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The first resume after onCreate skips notification routing because the first start-info
        // response runs checkClickNotification itself. Every later resume routes a pending
        // notification tap at once.
        if(mIsCheckNotificationPass)
        {
            mIsCheckNotificationPass = false;
        }
        else
        {
            checkClickNotification();
        }

        // A reload requested through sUpdate shows the progress dialog. It is skipped while a back
        // press is still settling and is tried again on the next resume as long as sUpdate stays
        // set.
        if(sUpdate && !mTaskIng)
        {
            is_view_loading = true;
            startInfo();
        }
    }

    /**
     * Acts on notification state left in ActivityNonAction and FCMService. NotiKind 0 only updates
     * the badge; kind 3 branches on NotiNum to a tab, a pushed fragment or a dialog; any other
     * kind does nothing. NotiNum is reset after the kind-3 branch and NotiKind at the end, so a
     * second call finds kind 0.
     */
    private void checkClickNotification()
    {
        if(ActivityNonAction.NotiKind == 0)
        {
            UtilsFunction.BadgeSetting(this, 1);
        }
        else
        {
            if(ActivityNonAction.NotiKind == 3)
            {
                // The notice notification is cancelled and the badge updated; no screen is opened
                // for it.
                if(ActivityNonAction.NotiNum == AppConst.noti_no_notice)
                {
                    if(notificationManager != null)
                    {
                        notificationManager.cancel(AppConst.noti_no_notice);
                        UtilsFunction.BadgeSetting(this, 1);
                    }
                }
                else if(ActivityNonAction.NotiNum == AppConst.noti_no_group_invite)
                {
                    // A group invite switches to the fifth tab and pushes the group page into its
                    // container half a second later. The runnable reads Kakao_GroupNo when it
                    // runs, not when it is posted.
                    if(ActivityNonAction.Kakao_GroupNo != 0)
                    {
                        if(sCurrentTab != 4)
                        {
                            getBinding().thMain.setCurrentTab(4);
                            sCurrentTab = 4;
                        }

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable()
                        {
                            public void run()
                            {
                                Bundle bundle = new Bundle();
                                bundle.putInt("GroupNo", ActivityNonAction.Kakao_GroupNo);

                                Fragment fragment = new FragmentGroupViewpager();
                                fragment.setArguments(bundle);
                                UtilsFunction.navigateTo(manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_GroupHome));
                            }
                        }, 500);
                    }
                    else
                    {
                        UtilsFunction.showToast(this, getString(R.string.info_group_no_error), Toast.LENGTH_SHORT);
                    }
                }
                else if(ActivityNonAction.NotiNum == AppConst.noti_no_deck_share)
                {
                    // A shared deck opens on the first tab with no delay. It is pushed under the
                    // Fragment_MyWordListPreview tag, which backStack checks for the info view.
                    if(ActivityNonAction.Kakao_deck_no != 0)
                    {
                        if(sCurrentTab != 0)
                        {
                            getBinding().thMain.setCurrentTab(0);
                            sCurrentTab = 0;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putInt("deck_no", ActivityNonAction.Kakao_deck_no);

                        Fragment fragment = new FragmentShareChapterList();
                        fragment.setArguments(bundle);
                        UtilsFunction.navigateTo(manager, R.id.tab1, fragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
                    }
                    else
                    {
                        UtilsFunction.showToast(this, getString(R.string.info_deck_no_error), Toast.LENGTH_SHORT);
                    }
                }
                else if(ActivityNonAction.NotiNum == AppConst.noti_no_quiz_share)
                {
                    // A shared quiz needs a non-empty word name. Its fields go to the mini quiz
                    // dialog and are then set to empty strings, so the same quiz data is not
                    // passed on a second time.
                    if(ActivityNonAction.quiz_word_name != null && ActivityNonAction.quiz_word_name.length() != 0)
                    {
                        if(sCurrentTab != 0)
                        {
                            getBinding().thMain.setCurrentTab(0);
                            sCurrentTab = 0;
                        }

                        Intent intent = new Intent(this, ActivityDialogQuizMini.class);
                        intent.putExtra("quiz_word_name", ActivityNonAction.quiz_word_name);
                        intent.putExtra("quiz_word_solution", ActivityNonAction.quiz_word_solution);
                        intent.putExtra("quiz_solutionX1", ActivityNonAction.quiz_solutionX1);
                        intent.putExtra("quiz_solutionX2", ActivityNonAction.quiz_solutionX2);
                        intent.putExtra("quiz_solutionX3", ActivityNonAction.quiz_solutionX3);
                        intent.putExtra("quiz_word_pronunciation", ActivityNonAction.quiz_word_pronunciation);
                        intent.putExtra("quiz_language1", ActivityNonAction.quiz_language1);
                        intent.putExtra("regId", ActivityNonAction.regId);
                        intent.putExtra("loginKey", ActivityNonAction.loginKey);
                        this.startActivity(intent);

                        ActivityNonAction.quiz_word_name = "";
                        ActivityNonAction.quiz_word_solution = "";
                        ActivityNonAction.quiz_solutionX1 = "";
                        ActivityNonAction.quiz_solutionX2 = "";
                        ActivityNonAction.quiz_solutionX3 = "";
                        ActivityNonAction.quiz_word_pronunciation = "";
                        ActivityNonAction.quiz_language1 = "";
                        ActivityNonAction.regId = "";
                        ActivityNonAction.loginKey = "";
                    }
                    else
                    {
                        UtilsFunction.showToast(this, getString(R.string.info_quiz_name_share_error), Toast.LENGTH_SHORT);
                    }
                }
                else if(ActivityNonAction.NotiNum == AppConst.noti_no_quiz_share_response)
                {
                    // A quiz reply cancels its notification, then opens a confirm dialog of kind
                    // 60. FCMService.quiz_OX decides the message: "O" gives the praise text, any
                    // other non-null value gives the retry text, and null gives only a toast.
                    if(notificationManager != null)
                    {
                        notificationManager.cancel(AppConst.noti_no_quiz_share_response);
                        UtilsFunction.BadgeSetting(this, 1);
                    }

                    if(FCMService.quiz_OX != null)
                    {
                        Intent intent = new Intent(this, ActivityDialogConfirm.class);
                        intent.putExtra("kind", 60);

                        if(FCMService.quiz_OX.equals("O"))
                        {
                            intent.putExtra("content", "친구는 퀴즈를 맞췄습니다.\n칭찬해 주세요^^!");
                        }
                        else
                        {
                            intent.putExtra("content", "친구는 퀴즈를 틀렸습니다.\n친구가 퀴즈를 재요청했으니\n다시 한 번 문제를 내보세요.^^!");
                        }

                        this.startActivity(intent);
                    }
                    else
                    {
                        UtilsFunction.showToast(this, getString(R.string.info_quiz_name_share_error), Toast.LENGTH_SHORT);
                    }
                }
                else if(ActivityNonAction.NotiNum == AppConst.noti_no_group_deck || ActivityNonAction.NotiNum == AppConst.noti_no_group_member || ActivityNonAction.NotiNum == AppConst.noti_no_group_comment)
                {
                    // Group deck, member and comment notifications need a group number that is
                    // non-empty and not "0". The group tab is selected, and the group page opens
                    // 500 ms later on the pager page chosen below.
                    if(FCMService.group_no != null && FCMService.group_no.length() != 0 && !FCMService.group_no.equals("0"))
                    {
                        // Selects the starting page of the group pager: member gives 0, deck keeps 1,
                        // comment gives 2. Each case also cancels its own notification.
                        int currentTab = 1;

                        if(sCurrentTab != 4)
                        {
                            getBinding().thMain.setCurrentTab(4);
                            sCurrentTab = 4;
                        }

                        if(ActivityNonAction.NotiNum == AppConst.noti_no_group_member)
                        {
                            currentTab = 0;

                            if(notificationManager != null)
                            {
                                notificationManager.cancel(AppConst.noti_no_group_member);
                                UtilsFunction.BadgeSetting(this, 1);
                            }
                        }
                        else if(ActivityNonAction.NotiNum == AppConst.noti_no_group_deck)
                        {
                            if(notificationManager != null)
                            {
                                notificationManager.cancel(AppConst.noti_no_group_deck);
                                UtilsFunction.BadgeSetting(this, 1);
                            }
                        }
                        else if(ActivityNonAction.NotiNum == AppConst.noti_no_group_comment)
                        {
                            currentTab = 2;

                            if(notificationManager != null)
                            {
                                notificationManager.cancel(AppConst.noti_no_group_comment);
                                UtilsFunction.BadgeSetting(this, 1);
                            }
                        }

                        // Copied into a final local so the delayed runnable captures the page
                        // chosen now.
                        final int finalCurrentSelectPager = currentTab;

                        // A non-numeric group_no makes parseInt throw. The catch then skips
                        // opening the page, and group_no is still reset below.
                        try
                        {
                            final int groupNo = Integer.parseInt(FCMService.group_no); // group_no is reset below, before the page opens
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable()
                            {
                                public void run()
                                {
                                    Fragment fragment1 = new FragmentGroupViewpager();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("GroupNo", groupNo);
                                    bundle1.putInt("current_select_pager", finalCurrentSelectPager);
                                    fragment1.setArguments(bundle1);
                                    UtilsFunction.navigateTo(manager, R.id.tab5, fragment1, 0, true, getString(R.string.Fragment_GroupHome));
                                }
                            }, 500);
                        }

                        catch(Exception e)
                        {

                        }
                    }
                    else
                    {
                        UtilsFunction.showToast(this, getString(R.string.info_group_no_error), Toast.LENGTH_SHORT);
                    }

                    FCMService.group_no = "0";
                }
                else if(ActivityNonAction.NotiNum == AppConst.noti_no_remind_day1 || ActivityNonAction.NotiNum == AppConst.noti_no_remind_day3 || ActivityNonAction.NotiNum == AppConst.noti_no_remind_day7 || ActivityNonAction.NotiNum == AppConst.noti_no_remind_day14_after_week)
                {
                    // All four reminder notifications are cancelled together, whichever one was
                    // tapped. The solution dialog of kind 59 opens only when the notification
                    // manager exists and word_solution is non-empty.
                    if(notificationManager != null)
                    {
                        notificationManager.cancel(AppConst.noti_no_remind_day1);
                        notificationManager.cancel(AppConst.noti_no_remind_day3);
                        notificationManager.cancel(AppConst.noti_no_remind_day7);
                        notificationManager.cancel(AppConst.noti_no_remind_day14_after_week);
                        UtilsFunction.BadgeSetting(this, 1);

                        if(ActivityNonAction.word_solution != null && ActivityNonAction.word_solution.length() != 0)
                        {
                            Intent intent = new Intent(this, ActivityDialogConfirm.class);
                            intent.putExtra("kind", 59);
                            intent.putExtra("content", ActivityNonAction.word_solution);
                            this.startActivity(intent);
                        }
                    }

                    // Cleared in every case, so a later reminder tap with no new text opens no
                    // dialog.
                    ActivityNonAction.word_solution = "";
                }
                else if(ActivityNonAction.NotiNum == AppConst.noti_no_push_quiz)
                {
                    if(notificationManager != null)
                    {
                        notificationManager.cancel(AppConst.noti_no_push_quiz);
                        UtilsFunction.BadgeSetting(this, 1);
                    }

                    // A push quiz selects the first tab and passes the whole quizInfo array with
                    // push_quiz true. The array is then set to null so the same quiz is not shown
                    // twice.
                    if(ActivityNonAction.quizInfo != null && ActivityNonAction.quizInfo.length != 0)
                    {
                        if(sCurrentTab != 0)
                        {
                            getBinding().thMain.setCurrentTab(0);
                            sCurrentTab = 0;
                        }

                        Intent intent = new Intent(this, ActivityDialogQuizMini.class);
                        intent.putExtra("quiz_info", ActivityNonAction.quizInfo);
                        intent.putExtra("push_quiz", true);
                        this.startActivity(intent);

                        ActivityNonAction.quizInfo = null;
                    }
                    else
                    {
                        UtilsFunction.showToast(this, getString(R.string.info_quiz_name_share_error), Toast.LENGTH_SHORT);
                    }
                }
                else if(ActivityNonAction.NotiNum == AppConst.noti_no_deal_share)
                {
                    // A shared deal needs a non-empty product number. It selects the third tab and
                    // opens the product detail with the share code.
                    if(ActivityNonAction.Kakao_pno != null && ActivityNonAction.Kakao_pno.length() != 0)
                    {
                        if(sCurrentTab != 2)
                        {
                            getBinding().thMain.setCurrentTab(2);
                            sCurrentTab = 2;
                        }

                        Intent intent = new Intent(this, ActivitySpecialProductDetail.class);
                        intent.putExtra("pno", ActivityNonAction.Kakao_pno);
                        intent.putExtra("is_share", true);
                        intent.putExtra("share_code", ActivityNonAction.Kakao_ProductShareCode);
                        this.startActivity(intent);
                    }
                    else
                    {
                        UtilsFunction.showToast(this, getString(R.string.info_deal_no_error), Toast.LENGTH_SHORT);
                    }
                }
                else if(ActivityNonAction.NotiNum == AppConst.noti_no_setting_sound)
                {
                    // 설정으로 이동
                    Intent intent = new Intent(this, ActivitySetting.class);
                    intent.putExtra("kind", 1);
                    this.startActivity(intent);
                }

                // Reset for every kind-3 notification, including numbers that none of the branches
                // match.
                ActivityNonAction.NotiNum = 0;
            }

            ActivityNonAction.NotiKind = 0;
        }
    }

    /**
     * Selects the tab at sCurrentTab, so callers set the index first. TabHost ignores a request
     * for the tab already shown, so onTabChanged runs only when the index differs.
     */
    public void changeTab()
    {
        getBinding().thMain.setCurrentTab(sCurrentTab);
    }

    /**
     * This and the next two methods pass paging requests to the third tab's fragment when it
     * exists, whether or not it is visible, and do nothing otherwise.
     */
    public void changeProductPager(int pageNo)
    {
        FragmentTabMySpecial fragment_tab_my_special = (FragmentTabMySpecial) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu3));

        if(fragment_tab_my_special != null)
        {
            fragment_tab_my_special.changePager(pageNo);
        }
    }

    public void changeProductPagerLang(int pageNo)
    {
        FragmentTabMySpecial fragment_tab_my_special = (FragmentTabMySpecial) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu3));

        if(fragment_tab_my_special != null)
        {
            fragment_tab_my_special.changePagerLang(pageNo);
        }
    }

    public void changeProductListSelection(int pageNo, int selectionNo)
    {
        FragmentTabMySpecial fragment_tab_my_special = (FragmentTabMySpecial) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu3));

        if(fragment_tab_my_special != null)
        {
            fragment_tab_my_special.changeListSelection(pageNo, selectionNo);
        }
    }

    /**
     * Number of tabs in the widget, which setupTabs makes five.
     */
    public int getTabCount()
    {
        return getBinding().thMain.getTabWidget().getTabCount();
    }

    /**
     * Handles the drawer views' clicks by id. Ids with no case, such as the drawer container, do
     * nothing.
     */
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.iv_profile_go:
            case R.id.tv_my_name:
            case R.id.iv_my_profile
            :
                goProfile();
                break;

            // Retry reloads with the progress dialog, but not while a back press is still
            // settling.
            case R.id.tv_again:

                if(!mTaskIng)
                {
                    is_view_loading = true;
                    startInfo();
                }

                break;

            // The empty area opens login only in the not-logged-in state. After a failed load it
            // does nothing, and the retry button is offered instead.
            case R.id.rl_empty:

                if(is_loading_fail_login)
                {
                    startActivity(new Intent(this, ActivityLogin.class));
                }

                break;

            case R.id.rl_facebook:
            {
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + getString(R.string.fb_page_id))));
                }
                catch(Exception e)
                {
                    try
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example_page")));
                    }
                    catch(ActivityNotFoundException e1)
                    {
                        UtilsFunction.showToast(this, "웹 페이지를 열 수 있는 브라우저(크롬 등)가 없습니다.", Toast.LENGTH_SHORT);
                    }
                }

                break;
            }
            // The Instagram app is targeted by package. If that start throws, the same profile
            // opens in a browser, and the toast appears only when no browser is found.
            case R.id.rl_instagram:
            {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/example_account"));
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                }
                catch(Exception e)
                {
                    try
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_account")));
                    }
                    catch(ActivityNotFoundException e1)
                    {
                        UtilsFunction.showToast(this, "웹 페이지를 열 수 있는 브라우저(크롬 등)가 없습니다.", Toast.LENGTH_SHORT);
                    }
                }

                break;
            }
        }
    }

    /**
     * Acts on the drawer row positions from setLeftMenu: 0 deal, 1 ranking, 2 lecture history, 3
     * coupons, 4 recent words, 5 customer center, 6 settings. Of these rows, only the deal row
     * closes the drawer here.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // On the third tab, the deal pager moves to page 0 directly. From any other tab,
        // sDirectBannerDeal is set first and the tab then switches through changeTab and
        // onTabChanged.
        if(position == 0)
        {
            closeDrawer();

            if(sCurrentTab == 2)
            {
                changeProductPager(0);
            }
            else
            {
                FragmentTabMySpecial.sDirectBannerDeal = true;
                sCurrentTab = 2;
                changeTab();
            }
        }
        else if(position == 1)//오늘 랭킹
        {
            startActivity(new Intent(this, ActivityQuizRank.class));
        }
        else if(position == 2)//수강내역
        {
            startActivity(new Intent(this, ActivitySpecialMyLecture.class));
        }
        else if(position == 3)//쿠폰함
        {
            // The coupon mark is cleared locally before the coupon screen opens, and setNewUI
            // redraws the drawer row and the fragments' menu mark. The next response may set it
            // again.
            this.mIsNewCoupon = false;
            this.setNewUI();
            startActivity(new Intent(this, ActivityMyCoupon.class));
        }
        else if(position == 4)//최근 단어
        {
            recentlyWord();
        }
        else if(position == 5)//고객센터
        {
            startActivity(new Intent(this, ActivityServiceCenter.class));
        }
        else if(position == 6)//세팅
        {
            startActivity(new Intent(this, ActivitySetting.class));
        }
    }

    /**
     * Combines the two drawer flags into mIsNewMenu, pushes the result to the visible tab
     * fragments and redraws the drawer rows. Example: mIsNewPay false and mIsNewCoupon true give
     * true.
     */
    public void setNewUI()
    {
        if(mIsNewPay || mIsNewCoupon)
        {
            mIsNewMenu = true;
        }
        else
        {
            mIsNewMenu = false;
        }

        setMenuNew();

        if(adapterSetting != null)
        {
            adapterSetting.notifyDataSetChanged();
        }
    }

    /**
     * Requests the start-up info and applies it. Offline, it shows the network message with the
     * failed drawer state. Otherwise the response fills the fields, chooses the popups, updates
     * the drawer through loadingSuccess, clears sUpdate and routes notification taps.
     * is_view_loading decides whether the dialog is shown and dismissed.
     */
    private void startInfo()
    {
        if(is_view_loading)
        {
            UtilsFunction.showDialog(mDialog, this);
        }

        if(!UtilsFunction.isNetworkAvailable(this))
        {
            getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
            loadingSuccess(false);

            if(is_view_loading)
            {
                UtilsFunction.dismissDialog(mDialog, this);
            }

            return;
        }

        // A new Retrofit client and call are built for every request. The call is kept in
        // startInfoCall for the dialog's cancel listener.
        startInfoCall = new HttpConnector("https://api.example/do.php/", 5000, 10000)
                .getRetrofit()
                .create(Api.StartInfoAPI.class)
                .getStartInfo(Api.buildDefaultParams());

        // enqueue runs the request in the background, and on Android Retrofit delivers the
        // callbacks on the main thread, so the views can be updated directly.
        startInfoCall.enqueue(new Callback<JsonResponseData>()
        {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response)
            {
                // Any status other than 200 shows the failed drawer state with the code added to
                // the error text; a 500 reply, for example, adds " HTTP error code : 500". This
                // path returns before sUpdate is cleared and before notifications are checked.
                if(response.code() != 200)
                {
                    loadingSuccess(false);

                    if(is_view_loading)
                    {
                        UtilsFunction.dismissDialog(mDialog, ActivityMainTab.this);
                    }

                    String http_error = " HTTP error code : " + String.valueOf(response.code());
                    getBinding().tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + http_error);
                    return;
                }

                // is_loaded stays true unless apiStatusFail maps the status to result 3. An
                // exception while parsing a status-1 reply is caught and still counts as loaded.
                JsonResponseData jsonResponse = response.body();
                boolean is_loaded = true;

                // Stored versions default to 1 for each language DB and to 0 for the notice, so on
                // a first run the server values are compared against these defaults.
                if(jsonResponse.getStatus() == 1)
                {
                    settings = getSharedPreferences("APP_VERSION_PREF", MODE_PRIVATE);
                    int engVer = settings.getInt("DEFAULT_DB_ENG_VER", 1);
                    int chinaVer = settings.getInt("DEFAULT_DB_CHINA_VER", 1);
                    int spainVer = settings.getInt("DEFAULT_DB_SPAIN_VER", 1);
                    int japanVer = settings.getInt("DEFAULT_DB_JAPAN_VER", 1);
                    int franceVer = settings.getInt("DEFAULT_DB_FRANCE_VER", 1);
                    int germanyVer = settings.getInt("DEFAULT_DB_GERMANY_VER", 1);
                    int russiaVer = settings.getInt("DEFAULT_DB_RUSSIA_VER", 1);
                    int vietnamVer = settings.getInt("DEFAULT_DB_VIETNAM_VER", 1);
                    int noticeVer = settings.getInt("NOTICE_VER", 0);

                    try
                    {
                        // The body is turned back into JSON and parsed with org.json so its fields
                        // can be read by key.
                        JSONObject jsonObj = new JSONObject(jsonResponse.toJson());

                        // 첫 정보

                        JSONObject jsonObjInfo = jsonObj.getJSONObject("info");
                        // getString throws when a key is missing. The catch then ends the parsing
                        // and skips the popups, but loadingSuccess still runs.
                        bnr_flag = jsonObjInfo.getString("bnr_flag");

                        if(bnr_flag.equals("1"))
                        {
                            bnr_idx = jsonObjInfo.getString("bnr_idx");

                            if(bnr_idx.length() == 0)
                            {
                                bnr_idx = "0";
                            }
                        }

                        // The server sends the DB versions as strings; the language check converts
                        // them with Integer.parseInt.
                        String default_db_eng = jsonObjInfo.getString("default_db_eng");
                        String default_db_china = jsonObjInfo.getString("default_db_china");
                        String default_db_spain = jsonObjInfo.getString("default_db_spain");
                        String default_db_japan = jsonObjInfo.getString("default_db_japan");
                        String default_db_france = jsonObjInfo.getString("default_db_france");
                        String default_db_germany = jsonObjInfo.getString("default_db_germany");
                        String default_db_russia = jsonObjInfo.getString("default_db_russia");
                        String default_db_vietnam = jsonObjInfo.getString("default_db_vietnam");

                        if(!jsonObjInfo.isNull("group_tab_new"))
                        {
                            mGroupTabNew = jsonObjInfo.getJSONObject("group_tab_new");

                            if(!mGroupTabNew.isNull("all_group_new"))
                            {
                                all_group_new = mGroupTabNew.getString("all_group_new");
                            }

                            if(!mGroupTabNew.isNull("my_group_new"))
                            {
                                my_group_new = mGroupTabNew.getString("my_group_new");
                            }
                        }

                        // 공지사항
                        int noticeVer_1 = noticeVer;
                        String noticeTitle = "";
                        String noticeText = "";
                        // An empty notice object leaves noticeVer_1 equal to the stored version,
                        // which the popup choice treats as no new notice. With a stored version 3
                        // and a server ver 4, the difference brings up the notice popup, and 4 is
                        // passed along as notice_ver.
                        JSONObject jsonObjNotice = jsonObjInfo.getJSONObject("notice");

                        if(jsonObjNotice.length() != 0)
                        {
                            noticeVer_1 = jsonObjNotice.getInt("ver");
                            noticeTitle = jsonObjNotice.getString("title");
                            noticeText = jsonObjNotice.getString("text");
                        }

                        // 경고
                        String warning_title = "";
                        String warning_text = "";
                        // An empty warning object leaves warning_title empty, so no warning popup
                        // is chosen.
                        JSONObject jsonObjWarning = jsonObjInfo.getJSONObject("warning");

                        if(jsonObjWarning.length() != 0)
                        {
                            warning_title = jsonObjWarning.getString("title");
                            warning_text = jsonObjWarning.getString("text");
                        }

                        // 프로필
                        if(!jsonObj.isNull("profile"))
                        {
                            JSONObject jsonObjProfile = jsonObj.getJSONObject("profile");
                            user_group_count = jsonObjProfile.getInt("group_count");
                            user_deck_count = jsonObjProfile.getInt("deck_count");

                            // Name, score, rank, fan count and image are read only when both
                            // user_info and user_rank are present. The two counts above are read
                            // whenever the profile block exists.
                            if(!jsonObjProfile.isNull("user_info") && !jsonObjProfile.isNull("user_rank"))
                            {
                                JSONObject jsonObj1 = jsonObjProfile.getJSONObject("user_info");
                                JSONObject jsonObj2 = jsonObjProfile.getJSONObject("user_rank");

                                if(jsonObj1 != null)
                                {
                                    MemberName = jsonObj1.getString("user_name");

                                    if(jsonObj2 != null)
                                    {
                                        user_score = jsonObj2.getInt("score");
                                        my_rank = jsonObj2.getInt("rank");
                                    }

                                    user_fan_count = jsonObj1.getInt("user_fan_count");
                                    MemberImageSaveNameProfile = jsonObj1.getString("user_image_url");
                                }
                            }
                        }

                        // 배너
                        if(!jsonObj.isNull("banner_deal_top_bnr"))
                        {
                            // Stores the deal banner colour and image URL in static AppConst
                            // fields; when the block is null they keep their old values.
                            JSONObject jsonObj1 = jsonObj.getJSONObject("banner_deal_top_bnr");
                            AppConst.sBannerDealColor = jsonObj1.getString("color");
                            AppConst.sBannerDealImageUrl = jsonObj1.getString("img_url");
                        }

                        // 쿠폰
                        if(jsonObj.has("coupon"))
                        {
                            // A logged-out user (loginNo 0) gets no coupon mark. A logged-in user
                            // gets it when the value is the string "TRUE".
                            if(AppConst.loginNo != 0 && jsonObj.getString("coupon").equals("TRUE"))
                            {
                                mIsNewCoupon = true;
                            }
                            else
                            {
                                mIsNewCoupon = false;
                            }
                        }

                        // 구매활동
                        if(jsonObj.has("pay_flag"))
                        {
                            // Purchases follow the same rule, with "1" as the true value.
                            if(AppConst.loginNo != 0 && jsonObj.getString("pay_flag").equals("1"))
                            {
                                mIsNewPay = true;
                            }
                            else
                            {
                                mIsNewPay = false;
                            }
                        }

                        // 새로운 메뉴 있는지 세팅
                        setNewUI();

                        // 언어 버전 체크 (-99: 업데이트할 언어 없음)
                        int chooseLang = -99;

                        // Languages are checked in a fixed order, and the first one whose stored
                        // version is behind the server's wins. If getLangDefaultDBExist returns
                        // false for it, chooseLang goes back to -99 and the later languages are
                        // not checked. Example: engVer 1 with server "1" and chinaVer 2 with
                        // server "3" give chooseLang 1.
                        if(engVer < Integer.parseInt(default_db_eng))
                        {
                            chooseLang = 0;

                            if(!UtilsFunction.getLangDefaultDBExist(ActivityMainTab.this, chooseLang))
                            {
                                chooseLang = -99;
                            }
                        }
                        else if(chinaVer < Integer.parseInt(default_db_china))
                        {
                            chooseLang = 1;

                            if(!UtilsFunction.getLangDefaultDBExist(ActivityMainTab.this, chooseLang))
                            {
                                chooseLang = -99;
                            }
                        }
                        else if(spainVer < Integer.parseInt(default_db_spain))
                        {
                            chooseLang = 2;

                            if(!UtilsFunction.getLangDefaultDBExist(ActivityMainTab.this, chooseLang))
                            {
                                chooseLang = -99;
                            }
                        }
                        else if(japanVer < Integer.parseInt(default_db_japan))
                        {
                            chooseLang = 3;

                            if(!UtilsFunction.getLangDefaultDBExist(ActivityMainTab.this, chooseLang))
                            {
                                chooseLang = -99;
                            }
                        }
                        else if(franceVer < Integer.parseInt(default_db_france))
                        {
                            chooseLang = 4;

                            if(!UtilsFunction.getLangDefaultDBExist(ActivityMainTab.this, chooseLang))
                            {
                                chooseLang = -99;
                            }
                        }
                        else if(germanyVer < Integer.parseInt(default_db_germany))
                        {
                            chooseLang = 5;

                            if(!UtilsFunction.getLangDefaultDBExist(ActivityMainTab.this, chooseLang))
                            {
                                chooseLang = -99;
                            }
                        }
                        else if(russiaVer < Integer.parseInt(default_db_russia))
                        {
                            chooseLang = 6;

                            if(!UtilsFunction.getLangDefaultDBExist(ActivityMainTab.this, chooseLang))
                            {
                                chooseLang = -99;
                            }
                        }
                        else if(vietnamVer < Integer.parseInt(default_db_vietnam))
                        {
                            chooseLang = 7;

                            if(!UtilsFunction.getLangDefaultDBExist(ActivityMainTab.this, chooseLang))
                            {
                                chooseLang = -99;
                            }
                        }

                        // 팝업 케이스 셋팅
                        int TYPE = 0;

                        // Picks at most one popup sequence. A pending language update goes with
                        // TYPE 5 if the notice version changed and TYPE 4 otherwise. With no
                        // update it is TYPE 8 for a changed notice. A warning title only matters
                        // when the notice is unchanged: TYPE 7 with an update, TYPE 10 without
                        // one. Example: an update for language 2, stored notice version 3 and
                        // server version 4 gives TYPE 5, which opens the update dialog and then
                        // the notice dialog.
                        if(chooseLang != -99)
                        {
                            if(noticeVer != noticeVer_1)
                            {
                                TYPE = 5;
                            }
                            else if(warning_title.length() != 0)
                            {
                                TYPE = 7;
                            }
                            else
                            {
                                TYPE = 4;
                            }
                        }
                        else
                        {
                            if(noticeVer != noticeVer_1)
                            {
                                TYPE = 8;
                            }
                            else if(warning_title.length() != 0)
                            {
                                TYPE = 10;
                            }
                        }

                        // TYPE 0 is turned into 1, and the switch has no case for 1, so when there
                        // is no update, no notice change and no warning nothing is launched.
                        if(TYPE == 0)
                        {
                            TYPE = 1;
                        }

                        // Only TYPE values 1, 4, 5, 7, 8 and 10 can reach this switch from the
                        // selection above. Dialogs are started in sequence, so in TYPE 5 the notice activity
                        // is started after, and on top of, the update dialog.
                        switch(TYPE)
                        {
                            case 4:
                            {
                                // Update dialog of kind 1, given the language index chosen above.
                                Intent intent = new Intent(ActivityMainTab.this, ActivityDialogUpdate.class);
                                intent.putExtra("kind", 1);
                                intent.putExtra("update_lang", chooseLang);
                                startActivity(intent);
                                break;
                            }
                            case 5:
                            {
                                {
                                    Intent intent = new Intent(ActivityMainTab.this, ActivityDialogUpdate.class);
                                    intent.putExtra("kind", 1);
                                    intent.putExtra("update_lang", chooseLang);
                                    startActivity(intent);
                                }

                                {
                                    Intent intent = new Intent(ActivityMainTab.this, ActivityDialogConfirm.class);
                                    intent.putExtra("kind", 7);
                                    intent.putExtra("notice_title", noticeTitle);
                                    // The server text holds the two characters backslash and n;
                                    // replace turns each pair into a real line break.
                                    intent.putExtra("notice_text", noticeText.replace("\\n", "\n"));
                                    intent.putExtra("notice_ver", noticeVer_1);
                                    startActivity(intent);
                                }
                                break;
                            }
                            case 6:
                            {
                                {
                                    Intent intent = new Intent(ActivityMainTab.this, ActivityDialogUpdate.class);
                                    intent.putExtra("kind", 1);
                                    intent.putExtra("update_lang", chooseLang);
                                    startActivity(intent);
                                }

                                {
                                    Intent intent = new Intent(ActivityMainTab.this, ActivityDialogConfirm.class);
                                    intent.putExtra("kind", 7);
                                    intent.putExtra("notice_title", noticeTitle);
                                    intent.putExtra("notice_text", noticeText.replace("\\n", "\n"));
                                    intent.putExtra("notice_ver", noticeVer_1);
                                    startActivity(intent);
                                }

                                {
                                    Intent intent = new Intent(ActivityMainTab.this, ActivityDialogConfirm.class);
                                    intent.putExtra("kind", 8);
                                    intent.putExtra("warning_title", warning_title);
                                    intent.putExtra("warning_text", warning_text.replace("\\n", "\n"));
                                    startActivity(intent);
                                }
                                break;
                            }
                            // The update dialog opens first, then the warning dialog of kind 8,
                            // which ends up on top.
                            case 7:
                            {
                                {
                                    Intent intent = new Intent(ActivityMainTab.this, ActivityDialogUpdate.class);
                                    intent.putExtra("kind", 1);
                                    intent.putExtra("update_lang", chooseLang);
                                    startActivity(intent);
                                }

                                {
                                    Intent intent = new Intent(ActivityMainTab.this, ActivityDialogConfirm.class);
                                    intent.putExtra("kind", 8);
                                    intent.putExtra("warning_title", warning_title);
                                    intent.putExtra("warning_text", warning_text.replace("\\n", "\n"));
                                    startActivity(intent);
                                }
                                break;
                            }
                            // Notice only; notice_ver carries the server version.
                            case 8:
                            {
                                Intent intent;
                                intent = new Intent(ActivityMainTab.this, ActivityDialogConfirm.class);
                                intent.putExtra("kind", 7);
                                intent.putExtra("notice_title", noticeTitle);
                                intent.putExtra("notice_text", noticeText.replace("\\n", "\n"));
                                intent.putExtra("notice_ver", noticeVer_1);
                                startActivity(intent);
                                break;
                            }
                            case 9:
                            {
                                {
                                    Intent intent = new Intent(ActivityMainTab.this, ActivityDialogConfirm.class);
                                    intent.putExtra("kind", 7);
                                    intent.putExtra("notice_title", noticeTitle);
                                    intent.putExtra("notice_text", noticeText.replace("\\n", "\n"));
                                    intent.putExtra("notice_ver", noticeVer_1);
                                    startActivity(intent);
                                }

                                {
                                    Intent intent = new Intent(ActivityMainTab.this, ActivityDialogConfirm.class);
                                    intent.putExtra("kind", 8);
                                    intent.putExtra("warning_title", warning_title);
                                    intent.putExtra("warning_text", warning_text.replace("\\n", "\n"));
                                    startActivity(intent);
                                }
                                break;
                            }
                            // Warning only, for an unchanged notice with a warning and no language
                            // update.
                            case 10:
                            {
                                Intent intent = new Intent(ActivityMainTab.this, ActivityDialogConfirm.class);
                                intent.putExtra("kind", 8);
                                intent.putExtra("warning_title", warning_title);
                                intent.putExtra("warning_text", warning_text.replace("\\n", "\n"));
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                    catch(Exception e)
                    {

                    }
                }
                else
                {
                    // A non-1 status is mapped by apiStatusFail. Result 3 shows its reason and 77
                    // opens the update dialog. For codes other than 3 the code after this still
                    // marks loading as successful.
                    HashMap<String, String> map = UtilsFunction.apiStatusFail(ActivityMainTab.this, jsonResponse.getAction(), jsonResponse.getReason());
                    // resultCode is parsed from the map, so apiStatusFail has to put a numeric
                    // string under that key.
                    int resultCode = Integer.valueOf(map.get("resultCode"));
                    String reasonFail = map.get("reasonFail");

                    if(resultCode == 3)
                    {
                        getBinding().tvEmpty.setText(reasonFail);
                        is_loaded = false;
                    }
                    else if(resultCode == 77)
                    {
                        Intent intent = new Intent(ActivityMainTab.this, ActivityDialogUpdate.class);
                        startActivity(intent);
                    }
                }

                // Shared tail for status 1 and for other statuses: dismiss the dialog, apply the
                // drawer state, clear sUpdate and route any pending notification tap.
                if(is_view_loading)
                {
                    UtilsFunction.dismissDialog(mDialog, ActivityMainTab.this);
                }

                loadingSuccess(is_loaded);

                // Cleared after loadingSuccess, so in a reload started by sUpdate that method
                // still sees the flag set and skips the banner decision.
                sUpdate = false;

                checkClickNotification();
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t)
            {
                // Failures other than cancellation only dismiss the dialog. The drawer keeps its
                // previous state, and pending notifications wait for the next resume.
                if(is_view_loading)
                {
                    UtilsFunction.dismissDialog(mDialog, ActivityMainTab.this);
                }

                if(call.isCanceled())
                {
                    getBinding().tvEmpty.setText(getString(R.string.info_loading_cancel));
                    loadingSuccess(false);
                }
            }
        });
    }

    /**
     * Puts the drawer into one of three states and places the divider under the visible block:
     * logged out (loginNo 0), loaded, or failed with retry. The logged-out state applies whatever
     * is_success is, but is_success alone decides whether the banner, intro, group mark and
     * profile values are updated below.
     */
    private void loadingSuccess(boolean is_success)
    {
        // Divider layout params: full width, with a height getPixels computes from 0.67. The
        // branch below chooses the view it sits under and its margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(this, 0.67F));

        if(AppConst.loginNo == 0)
        {
            getBinding().rlLeftMenu1.setVisibility(View.INVISIBLE);
            getBinding().llLeftMenu2.setVisibility(View.INVISIBLE);
            getBinding().llLeftMenu3.setVisibility(View.INVISIBLE);

            getBinding().rlEmpty.setVisibility(View.VISIBLE);
            getBinding().ivEmpty.setVisibility(View.VISIBLE);
            getBinding().tvAgain.setVisibility(View.GONE);
            getBinding().tvEmpty.setText(getString(R.string.info_no_login_profile));
            is_loading_fail_login = true;

            params.addRule(RelativeLayout.BELOW, R.id.rl_empty);
            params.setMargins(0, 0, 0, UtilsFunction.getPixels(this, 7.0F));

            getBinding().ivMenuLine1.setVisibility(View.INVISIBLE);
        }
        else if(is_success)
        {
            // Loaded: the three profile blocks show, the empty area hides, and the divider sits
            // under ll_left_menu_3 with a top margin getPixels computes from 16.
            getBinding().rlLeftMenu1.setVisibility(View.VISIBLE);
            getBinding().llLeftMenu2.setVisibility(View.VISIBLE);
            getBinding().llLeftMenu3.setVisibility(View.VISIBLE);

            getBinding().rlEmpty.setVisibility(View.INVISIBLE);

            params.addRule(RelativeLayout.BELOW, R.id.ll_left_menu_3);
            params.setMargins(0, UtilsFunction.getPixels(this, 16.0F), 0, UtilsFunction.getPixels(this, 7.0F));

            getBinding().ivMenuLine1.setVisibility(View.VISIBLE);
        }
        else
        {
            // Failed: the empty area shows a retry button, and the caller has already set the
            // error text. is_loading_fail_login becomes false, so tapping the area does not open
            // login.
            getBinding().rlLeftMenu1.setVisibility(View.INVISIBLE);
            getBinding().llLeftMenu2.setVisibility(View.INVISIBLE);
            getBinding().llLeftMenu3.setVisibility(View.INVISIBLE);

            getBinding().rlEmpty.setVisibility(View.VISIBLE);
            getBinding().ivEmpty.setVisibility(View.GONE);
            getBinding().tvAgain.setVisibility(View.VISIBLE);
            getBinding().tvAgain.setText("다시 시도");
            is_loading_fail_login = false;

            params.addRule(RelativeLayout.BELOW, R.id.rl_empty);
            params.setMargins(0, 0, 0, UtilsFunction.getPixels(this, 7.0F));

            getBinding().ivMenuLine1.setVisibility(View.INVISIBLE);
        }

        // Applied after the branch so all three states share this one call.
        getBinding().ivMenuLine1.setLayoutParams(params);

        if(is_success)
        {
            // Banner bookkeeping in APP_FIRST_INFO_PREF: the last display date, which defaults to
            // a fixed past date, a view count that defaults to 1, and the last banner id.
            settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
            String currentDate = DateParser.getCurrentTimeSeoul("yyyy.MM.dd");
            String date_today = settings.getString("FIRST_INFO_AD_DATE_TODAY", "2013.05.29");
            int bnr_view_count = settings.getInt("FIRST_INFO_AD_VIEW_COUNT", 1);
            String bnr_idx_pre = settings.getString("FIRST_INFO_AD_IDX", "0");

            // A new banner id stores the id and restarts the view count at 1. For example, a
            // stored "5" and a server "6" give count 1 and a stored "6".
            if(!bnr_idx.equals(bnr_idx_pre))
            {
                editor = settings.edit();
                editor.putString("FIRST_INFO_AD_IDX", bnr_idx);
                editor.putInt("FIRST_INFO_AD_VIEW_COUNT", 1);
                editor.commit();

                bnr_view_count = 1;
            }

            try
            {
                // The banner is flagged only outside sUpdate reloads, when bnr_flag is "1" and the
                // stored date is before today (diffOfDate positive). An exception from the date
                // comparison also flags it.
                if(!ActivityMainTab.sUpdate)
                {
                    if(bnr_flag.equals("1")) // ON
                    {
                        long diff = UtilsFunction.diffOfDate(date_today, currentDate, "yyyy.MM.dd");

                        if(diff > 0)
                        {
                            bnr_flag_display = true;
                        }
                    }
                }
            }
            catch(Exception e)
            {
                bnr_flag_display = true;
            }

            // Until FIRST_INTRO_INFO is set, the intro screen opens instead of the ad, and
            // bnr_flag_display stays set for a later load.
            boolean firstIntro = settings.getBoolean("FIRST_INTRO_INFO", false);

            if(!firstIntro)
            {
                Intent intent = new Intent(this, ActivityInfoIntro.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            else if(bnr_flag_display)
            {
                // Both flags are reset before the launch, so the ad opens once per decision; the
                // current view count goes with it.
                bnr_flag = "0";
                bnr_flag_display = false;

                Intent intent = new Intent(ActivityMainTab.this, ActivityDialogADFull.class);
                intent.putExtra("ad_view_count", bnr_view_count);
                this.startActivity(intent);
            }

            // 큰틀의 그룹 tab 표기
            setGroupNew(mGroupTabNew, false);

            // Profile values from the last response. When the image URL is empty, the default
            // picture is loaded from resources instead.
            getBinding().tvMyName.setText(MemberName);

            try
            {
                // Picasso loads the remote picture with the default image as placeholder and error
                // image and applies the circle transform. Any exception here leaves the current
                // picture in place.
                if(MemberImageSaveNameProfile.length() != 0)
                {
                    Picasso.get().load(MemberImageSaveNameProfile).placeholder(R.drawable.img_profile_default_35).error(R.drawable.img_profile_default_35).transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(this, R.color.ffa0a0a0), 1)).into(getBinding().ivMyProfile);
                }
                else
                {
                    Picasso.get().load(R.drawable.img_profile_default_35).placeholder(R.drawable.img_profile_default_35).error(R.drawable.img_profile_default_35).into(getBinding().ivMyProfile);
                }
            }
            catch(Exception e)
            {

            }

            // Score and rank share a label: with rank 12, the second text reads 점 (12위) after
            // number formatting.
            getBinding().tvLeftMyInfo1.setText(UtilsFunction.getNumberFormat(user_score));
            getBinding().tvLeftMyInfo12.setText("점 " + "(" + UtilsFunction.getNumberFormat(my_rank) + "위" + ")");
            getBinding().tvLeftMyInfo2.setText(UtilsFunction.getNumberFormat(user_fan_count));
            getBinding().tvLeftMyInfo3.setText(UtilsFunction.getNumberFormat(user_deck_count));
            getBinding().tvLeftMyInfo4.setText(UtilsFunction.getNumberFormat(user_group_count));
        }
    }

    /**
     * Sets the group tab's new mark. A null object with is_dirct_check false hides it. Otherwise
     * the mark follows the static my_group_new and all_group_new strings, not the object passed
     * in. Example: my_group_new "0" and all_group_new "1" show it.
     */
    public void setGroupNew(JSONObject groupTabNew, boolean is_dirct_check)
    {
        if(groupTabNew == null && !is_dirct_check)
        {
            change_new(2, 2, 2, 2, 0);
        }
        else
        {

            if(my_group_new != null && my_group_new.equals("1")) // 내 그룹
            {
                change_new(2, 2, 2, 2, 1);
            }
            else if(all_group_new != null && all_group_new.equals("1")) // 모든 그룹
            {
                change_new(2, 2, 2, 2, 1);
            }
            else
            {
                change_new(2, 2, 2, 2, 0);
            }
        }
    }

    /**
     * Opens the word list for the deck type last stored in APP_RECENT_WORD_VIEW_PREF, or 99 when
     * none was stored. Online types and the sample list need a network and show a toast when
     * offline. Stored values with no branch do nothing.
     */
    private void recentlyWord()
    {
        settings = getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", MODE_PRIVATE);
        int type = settings.getInt("DECK_TYPE", 99);

        // Types 0 and 1 open local lists and need no network; type 1 also marks the list as the
        // user's own deck.
        if(type == 0)
        {
            ActivityWordList.sActionType = "bookmark";
            this.startActivity(new Intent(this, ActivityWordList.class));
        }
        else if(type == 1)
        {
            ActivityWordList.sActionType = "tab_my_deck_offline";
            Intent intent = new Intent(this, ActivityWordList.class);
            intent.putExtra("is_my_deck", true);
            this.startActivity(intent);
        }
        else if(type == 2)
        {
            if(!UtilsFunction.isNetworkAvailable(this))
            {
                UtilsFunction.showToast(this, "온라인 단어장은 네트워크 연결이 필요합니다.", Toast.LENGTH_SHORT);
                return;
            }

            ActivityWordList.sActionType = "tab_download";
            this.startActivity(new Intent(this, ActivityWordList.class));
        }
        else if(type == 3 || type == 4)
        {
            // Types 3 and 4 share the online action, and only type 3 adds is_my_deck.
            if(!UtilsFunction.isNetworkAvailable(this))
            {
                UtilsFunction.showToast(this, "온라인 단어장은 네트워크 연결이 필요합니다.", Toast.LENGTH_SHORT);
                return;
            }

            ActivityWordList.sActionType = "tab_my_deck_online";
            Intent intent = new Intent(this, ActivityWordList.class);

            if(type == 3)
            {
                intent.putExtra("is_my_deck", true);
            }

            this.startActivity(intent);
        }
        else if(type == 2)
        {
            if(!UtilsFunction.isNetworkAvailable(this))
            {
                UtilsFunction.showToast(this, "온라인 단어장은 네트워크 연결이 필요합니다.", Toast.LENGTH_SHORT);
                return;
            }

            ActivityWordList.sActionType = "tab_download";
            this.startActivity(new Intent(this, ActivityWordList.class));
        }
        else if(type == 99)
        {
            // With no stored type, the sample list opens.
            if(!UtilsFunction.isNetworkAvailable(this))
            {
                UtilsFunction.showToast(this, "샘플 단어장은 네트워크 연결이 필요합니다.", Toast.LENGTH_SHORT);
                return;
            }

            ActivityWordList.sActionType = "sample";
            this.startActivity(new Intent(this, ActivityWordList.class));
        }
    }

    /**
     * Closes the drawer if it is open. Does nothing when it is closed or the layout has no drawer.
     */
    public void closeDrawer()
    {
        if(getBinding().dlMain != null)
        {
            if(getBinding().dlMain.isDrawerOpen(Gravity.START))
            {
                getBinding().dlMain.closeDrawers();
            }
        }
    }

    /**
     * Closes the drawer, then pushes the logged-in user's profile into the current tab's container
     * under Fragment_MemberMyPage, so back pops to the screen below within that tab. An index
     * outside 0–4 pushes nothing.
     */
    private void goProfile()
    {
        closeDrawer();

        Bundle bundle = new Bundle();
        bundle.putInt("MemberNo", AppConst.loginNo);

        Fragment fragment = new FragmentMemberProfile();
        fragment.setArguments(bundle);

        if(sCurrentTab == 0)
        {
            UtilsFunction.navigateTo(manager, R.id.tab1, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
        }
        else if(sCurrentTab == 1)
        {
            UtilsFunction.navigateTo(manager, R.id.tab2, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
        }
        else if(sCurrentTab == 2)
        {
            UtilsFunction.navigateTo(manager, R.id.tab3, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
        }
        else if(sCurrentTab == 3)
        {
            UtilsFunction.navigateTo(manager, R.id.tab4, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
        }
        else if(sCurrentTab == 4)
        {
            UtilsFunction.navigateTo(manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
        }
    }

    /**
     * This and expandBarVideo expand the app bar of the first or third tab's root fragment, but
     * only when that fragment exists and is visible.
     */
    public void expandBarHome()
    {
        FragmentTabShareHome fragment_tab_share_home = (FragmentTabShareHome) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu1));

        if(fragment_tab_share_home != null && fragment_tab_share_home.isVisible())
        {
            fragment_tab_share_home.expandedAppBarLayout();
        }
    }

    public void expandBarVideo()
    {
        FragmentTabMySpecial fragment_tab_my_special = (FragmentTabMySpecial) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu3));

        if(fragment_tab_my_special != null && fragment_tab_my_special.isVisible())
        {
            fragment_tab_my_special.expandedAppBarLayout();
        }
    }

    /**
     * Opens the drawer from the start edge when the layout has one.
     */
    public void setOpenDrawer()
    {
        if(getBinding().dlMain != null)
        {
            getBinding().dlMain.openDrawer(Gravity.START);
        }
    }

    /**
     * Drawer row adapter over the list passed in. It reuses row views through SettingViewHolder
     * and shows the new mark on the pay and coupon rows.
     */
    private class AdapterSetting extends ArrayAdapter<Setting.homeLeftMenu>
    {
        private ArrayList<Setting.homeLeftMenu> items;
        private LayoutInflater vi;
        private SettingViewHolder viewHolder;

        public AdapterSetting(Context context, ArrayList<Setting.homeLeftMenu> items)
        {
            super(context, R.layout.list_left_setting_1, items);
            this.items = items;
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Counts the list given to the constructor.
         */
        public int getCount()
        {
            return items.size();
        }

        /**
         * Reuses convertView when one is given. Otherwise a new row is inflated and its three
         * views are cached in a holder stored as the view's tag.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = convertView;
            if(v == null)
            {
                // Inflated without a parent, so the layout params on the row layout's root are not
                // applied.
                v = vi.inflate(R.layout.list_left_setting_1, null);

                viewHolder = new SettingViewHolder();
                viewHolder.tvName = (TextView) v.findViewById(R.id.txt_left_setting_name);
                viewHolder.ivicon = (ImageView) v.findViewById(R.id.iv_icon);
                viewHolder.ivNew = (ImageView) v.findViewById(R.id.iv_new);
                v.setTag(viewHolder);
            }
            else
            {
                viewHolder = (SettingViewHolder) v.getTag();
            }

            if(viewHolder != null)
            {
                viewHolder.tvName.setText(items.get(position).getName());
                viewHolder.ivicon.setBackgroundResource(items.get(position).getImage());

                // Position 2 shows the mark while mIsNewPay is set, and position 3 while
                // mIsNewCoupon is set.
                if(position == PAY_LIST_NO)
                {
                    if(mIsNewPay)
                    {
                        viewHolder.ivNew.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        viewHolder.ivNew.setVisibility(View.GONE);
                    }
                }
                else if(position == COUPON_LIST_NO)
                {
                    if(mIsNewCoupon)
                    {
                        viewHolder.ivNew.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        viewHolder.ivNew.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // Other rows hide the mark explicitly, because a recycled view may still show
                    // one from its previous position.
                    viewHolder.ivNew.setVisibility(View.GONE);
                }
            }

            return v;
        }
    }

    /**
     * Row view cache for AdapterSetting.
     */
    private class SettingViewHolder
    {
        TextView tvName;
        ImageView ivicon;
        ImageView ivNew;
    }

    /**
     * Sends mIsNewMenu to each tab root fragment that exists and is visible; tabs that are hidden
     * at that moment are not updated by this call.
     */
    private void setMenuNew()
    {
        try
        {
            FragmentTabShareHome fragment_tab_share_home = (FragmentTabShareHome) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu1));

            if(fragment_tab_share_home != null && fragment_tab_share_home.isVisible())
            {
                fragment_tab_share_home.setMenuNew(mIsNewMenu);
            }

            FragmentTabMyDeck fragment_tab_my_deck = (FragmentTabMyDeck) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu2));

            if(fragment_tab_my_deck != null && fragment_tab_my_deck.isVisible())
            {
                fragment_tab_my_deck.setMenuNew(mIsNewMenu);
            }

            FragmentTabMySpecial fragment_tab_my_special = (FragmentTabMySpecial) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu3));

            if(fragment_tab_my_special != null && fragment_tab_my_special.isVisible())
            {
                fragment_tab_my_special.setMenuNew(mIsNewMenu);
            }

            FragmentTabShareDeck fragment_tab_share_deck = (FragmentTabShareDeck) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu4));

            if(fragment_tab_share_deck != null && fragment_tab_share_deck.isVisible())
            {
                fragment_tab_share_deck.setMenuNew(mIsNewMenu);
            }

            FragmentTabGroup fragment_tab_group = (FragmentTabGroup) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu5));

            if(fragment_tab_group != null && fragment_tab_group.isVisible())
            {
                fragment_tab_group.setMenuNew(mIsNewMenu);
            }
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Runs 100 ms after a back press. It clears mTaskIng so the next press is handled, and removes
     * any other queued message 0 so overlapping posts end in a single reset.
     */
    private Handler mHandlerBackRepeat = new Handler()
    {
        public void handleMessage(Message msg)
        {
            mTaskIng = false;

            mHandlerBackRepeat.removeMessages(0);
        }
    };

    /**
     * Request code 999 with RESULT_OK opens the login screen; other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK)
        {
            if(requestCode == 999)
            {
                this.startActivity(new Intent(this, ActivityLogin.class));
            }
        }
    }

    /**
     * Sets the static activity reference back to null.
     */
    protected void onDestroy()
    {
        super.onDestroy();
        sContext = null;
    }

    /**
     * Layout that the base class inflates and binds for getBinding().
     */
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_main_tab;
    }

    /**
     * Back presses go to backStack unless a previous one is still settling. The volume keys adjust
     * the media stream and show the system volume UI. The method returns true for every key, so no
     * key reaches the default handling, back included.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:

                if(!mTaskIng)
                {
                    backStack();
                }

                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager)this.getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager)this.getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }

        return true;
    }
}
