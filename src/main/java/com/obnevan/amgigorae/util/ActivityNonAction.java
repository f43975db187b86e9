/*
 * Acts as an invisible routing activity. onCreate copies the launch Intent's extras, or for a
 * deep-link launch its URI query parameters, into public static fields, and startAppActivity then
 * uses NotiKind and NotiNum to choose which screens to start before finishing itself. The static
 * fields outlive this activity, and many branches reset NotiKind and NotiNum to 0 once their
 * target is started. Routing checks whether other activities' static sContext fields are null to
 * decide between building a fresh stack and bringing a running screen forward. moveMainTab is the
 * shared route to ActivityModeSelect and then ActivityMainTab.
 */
package com.obnevan.amgigorae.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.ActivityModeSelect;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseActivity;
import com.obnevan.amgigorae.hardMode.ActivityHardList;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayLockScreen;
import com.obnevan.amgigorae.service.FCMService;
import com.obnevan.amgigorae.speakMode.ActivitySpeakList;
import com.obnevan.amgigorae.speakMode.ActivitySpeakMode;
import com.obnevan.amgigorae.speakMode.PlayServiceSpeak;
import com.obnevan.amgigorae.specialContent.ActivityProductMode;
import com.obnevan.amgigorae.tab.FragmentTabMySpecial;

public class ActivityNonAction extends BaseActivity {

    //Push 관련 파라미터들
    public static int NotiKind = 0;

    /**
     * Sub-code used with NotiKind 3 and compared against the AppConst.noti_no_* constants in
     * startAppActivity; it is set from Intent extras or rewritten by the deep-link branch of
     * onCreate.
     */
    public static int NotiNum = 0;

    /**
     * Replaced with "" in onCreate when the extra is absent, so after onCreate it is not null.
     */
    public static String word_solution = "";

    //ETC 파라미터
    public static int Kakao_deck_no = 0;

    /**
     * Parsed from the GroupNo query parameter of an invite_group link. A non-numeric value makes
     * parseInt throw inside onCreate's try, so this field keeps its previous value and NotiKind is
     * not switched to 3.
     */
    public static int Kakao_GroupNo = 0;

    public static String Kakao_pno = "";

    /**
     * Written together with Kakao_pno, and only when a deal_share link carries both pno and
     * share_code.
     */
    public static String Kakao_ProductShareCode = "";

    /**
     * The quiz_* fields, send_user_no, regId and loginKey are copied from a send_quiz link before
     * any check, so each becomes null when its query parameter is missing, even if the link is
     * then rejected.
     */
    public static String quiz_word_name = "";

    public static String quiz_word_pronunciation = "";

    public static String quiz_word_solution = "";

    public static String quiz_solutionX1 = "";

    public static String quiz_solutionX2 = "";

    public static String quiz_solutionX3 = "";

    public static String quiz_language1 = "";

    public static String send_user_no = "0";

    public static String regId = "";

    public static String loginKey = "";

    /**
     * Set only for the push-quiz NotiNum; it stays null until such a launch supplies it, and this
     * class never clears it.
     */
    public static String[] quizInfo;

    /**
     * getStringExtra may store null here. startAppActivity checks for both null and empty, and
     * resets the field to "" after handling a hard-mode notification.
     */
    public static String hardIdx = "";

    /**
     * Raised only for a speak play notification when ActivitySpeakList is not running, just before
     * the speak screens are started; this class never lowers it.
     */
    public static boolean sIsSpeakPlay = false;

    /**
     * This flag and sIsSpeakPushStudy are each raised for the matching speak push NotiNum before
     * ActivitySpeakMode is started, and are never reset here.
     */
    public static boolean sIsSpeakPushQuiz = false;

    public static boolean sIsSpeakPushStudy = false;

    /**
     * The speak position fields below keep these defaults until a speak push launch overwrites
     * them from the Intent; each can then become null if that extra was omitted.
     */
    public static String speakCate = "0";

    public static String speakMainTopicNo = "1";

    public static String speakSubTopicNo = "1";

    public static String speakSentenceNo = "0";

    public static String speakBookmarkList = "0";

    public static int speakLanguage = 0;

    /**
     * Read from the extra "kind" only for NotiKind 6; moveMainTab leaves out ActivityMainTab when
     * it is 2.
     */
    private int landscapeKind = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_non_action);

        Intent intent = getIntent();

        // A missing extra gives 0, which, like any value outside 1 to 6, falls through to the
        // deep-link URI handling in the last branch.
        NotiKind = intent.getIntExtra("NotiKind", 0);
        NotiNum = intent.getIntExtra("NotiNum", 0);
        word_solution = intent.getStringExtra("word_solution");
        // Missing extras are replaced before any branch runs: group_no falls back to "0" and
        // quiz_OX to "O", so FCMService's fields are not left null by this launch.
        FCMService.group_no = intent.getStringExtra("group_no");
        if (FCMService.group_no == null)
            FCMService.group_no = "0";

        FCMService.quiz_OX = intent.getStringExtra("quiz_OX");
        if (FCMService.quiz_OX == null)
            FCMService.quiz_OX = "O";

        if (word_solution == null)
            word_solution = "";

        //사용자가 푸시를 클릭했을 경우
        if (NotiKind == 1)
        {
            // Kinds 1 and 2 carry no payload. startAppActivity handles kind 1 itself and sends
            // kind 2 to its default ActivityModeSelect branch.
            startAppActivity();
        }
        else if (NotiKind == 2)
        {
            startAppActivity();
        }
        else if (NotiKind == 3)
        {
            // Kind 3 first stores the payload for its NotiNum in the static fields, because
            // startAppActivity reads them from there rather than from the Intent.
            if (NotiNum == AppConst.noti_no_push_quiz)
            {
                quizInfo = intent.getStringArrayExtra("quiz_info");
            }
            else if (NotiNum == AppConst.noti_no_hard_mode)
            {
                hardIdx = intent.getStringExtra("hardIdx");
            }
            else
            {
                if (NotiNum == AppConst.noti_no_speak_push_quiz ||
                    NotiNum == AppConst.noti_no_speak_push_study)
                {
                    // Unlike the int extra, these string extras overwrite the defaults with null
                    // when the sender leaves them out.
                    speakCate = intent.getStringExtra("cate");
                    speakMainTopicNo = intent.getStringExtra("main_topic_no");
                    speakSubTopicNo = intent.getStringExtra("sub_topic_no");
                    speakSentenceNo = intent.getStringExtra("sentence_no");
                    speakLanguage = intent.getIntExtra("language", 0);
                    speakBookmarkList = intent.getStringExtra("bookmark_list");
                }
            }

            startAppActivity();
        }
        else if (NotiKind == 4)
        {
            // NotiKind is cleared before finishing so the static value cannot steer a later
            // startAppActivity call; no screen is started.
            NotiKind = 0;
            finish();
        }
        else if (NotiKind == 5)
        {
            NotiKind = 0;
            // Kind 5 also returns RESULT_OK with an empty Intent to a caller that started this
            // activity for a result.
            setResult(RESULT_OK, new Intent());

            finish();
        }
        else if (NotiKind == 6)
        {
            // Stored so that moveMainTab, reached through startAppActivity, can apply its
            // landscape check.
            landscapeKind = intent.getIntExtra("kind", 0);

            startAppActivity();
        }
        else
        {
            // With no data URI, this branch simply routes with the NotiKind value read from the
            // Intent.
            Uri uri = intent.getData();

            if (uri != null)
            {
                try
                {
                    // A matching type selects one of four actions. Each fully parsed action
                    // rewrites NotiKind to 3 and NotiNum to a share code, so startAppActivity
                    // treats the link like a kind-3 push.
                    String NotiKindStr = uri.getQueryParameter("type");
                    if (NotiKindStr != null && NotiKindStr.equals("kakao") )
                    {
                        String GroupNoStr = uri.getQueryParameter("action");

                        // GroupNoStr holds the action name here and is then reused for the
                        // action's parameter. A link with no action makes equals throw; the empty
                        // catch below absorbs this, and NotiKind keeps its Intent value.
                        if (GroupNoStr.equals("invite_group"))
                        {
                            GroupNoStr = uri.getQueryParameter("GroupNo");

                            if (GroupNoStr != null)
                            {
                                // Example: GroupNo=15 gives Kakao_GroupNo 15, NotiKind 3 and
                                // NotiNum noti_no_group_invite. GroupNo=abc throws before either
                                // code changes.
                                Kakao_GroupNo = Integer.parseInt(GroupNoStr);

                                NotiKind = 3;
                                NotiNum = AppConst.noti_no_group_invite;
                            }
                        }
                        else if (GroupNoStr.equals("deck_share"))
                        {
                            GroupNoStr = uri.getQueryParameter("deck_no");

                            if (GroupNoStr != null)
                            {
                                Kakao_deck_no = Integer.parseInt(GroupNoStr);

                                NotiKind = 3;
                                NotiNum = AppConst.noti_no_deck_share;
                            }
                        }
                        else if (GroupNoStr.equals("send_quiz"))
                        {
                            send_user_no = uri.getQueryParameter("send_user_no");
                            quiz_word_name = uri.getQueryParameter("quiz_word_name");
                            quiz_word_solution = uri.getQueryParameter("quiz_word_solution");
                            quiz_solutionX1 = uri.getQueryParameter("quiz_solutionX1");
                            quiz_solutionX2 = uri.getQueryParameter("quiz_solutionX2");
                            quiz_solutionX3 = uri.getQueryParameter("quiz_solutionX3");
                            quiz_word_pronunciation = uri.getQueryParameter("quiz_word_pronunciation");
                            quiz_language1 = uri.getQueryParameter("quiz_language1");
                            regId = uri.getQueryParameter("regId");
                            loginKey = uri.getQueryParameter("loginKey");

                            // Only these five values are required. The other copied parameters may
                            // stay null, and if a required one is missing, NotiKind keeps its
                            // Intent value, so routing falls to the default branch.
                            if (send_user_no != null && quiz_word_name != null && quiz_word_solution != null &&
                                    quiz_solutionX1 != null && quiz_solutionX2 != null)
                            {
                                NotiKind = 3;
                                NotiNum = AppConst.noti_no_quiz_share;
                            }
                        }
                        else if (GroupNoStr.equals("deal_share"))
                        {
                            String pno = uri.getQueryParameter("pno");
                            String share_code = uri.getQueryParameter("share_code");

                            if (pno != null && share_code != null)
                            {
                                Kakao_pno = pno;
                                Kakao_ProductShareCode = share_code;

                                NotiKind = 3;
                                NotiNum = AppConst.noti_no_deal_share;

                            }
                        }
                    }
                    else
                    {
                        // Other links can ask for kind 2 by carrying NotiKind=4 in the query; the
                        // value is mapped to 2, not copied.
                        String str_NotiKind = uri.getQueryParameter("NotiKind");

                        if (str_NotiKind != null && str_NotiKind.equals("4"))
                        {
                            NotiKind = 2;
                        }
                    }
                }
                catch (Exception ept)
                {

                }
            }

            // Routing runs whether or not the URI parsed, using whatever NotiKind and NotiNum now
            // hold.
            startAppActivity();
        }
    }

    /**
     * Starts the screens that match NotiKind and NotiNum, then finishes this activity. An
     * exception anywhere skips the remaining steps, including finish().
     */
    private void startAppActivity()
    {
        try
        {
            ActivityIntro.sAppDown = true;

            // While the lock-screen play activity is running, no screen is started; both codes are
            // cleared and this activity finishes.
            if (ActivityPlayLockScreen.sContext == null)
            {
                if (NotiKind == 1)
                {
                    moveMainTab();

                    //Widget
                    final Intent intent = new Intent(this, ActivityPlay.class);
                    intent.putExtra("is_widget", true);

                    intent.putExtra("is_init_external_data", false);

                    // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target and
                    // removes the activities above it, instead of stacking a duplicate.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(intent);
                }
                else if (NotiKind == 3)
                {
                    if (NotiNum == AppConst.noti_no_hard_mode ||
                        NotiNum == AppConst.noti_no_hard_mode_play)
                    {
                        if (NotiNum == AppConst.noti_no_hard_mode)
                        {
                            NotificationManager notiMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                            if (notiMgr != null)
                            {
                                // Cancels the notification whose id is AppConst.noti_no_hard_mode
                                // and calls UtilsFunction.BadgeSetting with 1.
                                notiMgr.cancel(AppConst.noti_no_hard_mode);

                                UtilsFunction.BadgeSetting(this, 1);
                            }

                            if (hardIdx != null && hardIdx.length() != 0)
                            {
                                // There are three cases. If neither screen is running, hardIdx
                                // goes into ActivityModeSelect.shardIdxSelect and the screen
                                // starts fresh. If only ActivityModeSelect is running, it is
                                // brought forward and moveHardList(hardIdx) is called on it. If
                                // the hard list is running, it is brought forward and its pager
                                // moves to hardIdx.
                                if (ActivityHardList.sContext == null)
                                {
                                    final Intent intent = new Intent(this, ActivityModeSelect.class);

                                    if (ActivityModeSelect.sContext == null)
                                    {
                                        ActivityModeSelect.shardIdxSelect = hardIdx;

                                        startActivity(intent);
                                    }
                                    else
                                    {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                        startActivity(intent);

                                        ((ActivityModeSelect) ActivityModeSelect.sContext).moveHardList(hardIdx);
                                    }
                                }
                                else
                                {
                                    final Intent intent = new Intent(this, ActivityHardList.class);

                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    startActivity(intent);

                                    if (ActivityHardList.sContext != null)
                                        ((ActivityHardList) ActivityHardList.sContext).mPagerAdapter.moveLocation(hardIdx);
                                }
                            }
                            else
                            {
                                // A null or empty index only shows a short toast; no screen is
                                // started on this path.
                                UtilsFunction.showToast(this,
                                        "결심 번호가 잘못되었습니다. 1:1문의에 내용을 알려주세요.", Toast.LENGTH_SHORT);
                            }

                            // Cleared whether or not the index was valid, so a later hard-mode
                            // notification has to supply its own.
                            hardIdx = "";
                        }
                        else if (NotiNum == AppConst.noti_no_hard_mode_play)
                        {
                            // The play variant builds the stack in order: ActivityModeSelect, then
                            // ActivityHardList, then ActivityPlay on top, with each started
                            // activity placed above the previous one.
                            final Intent intent_mode = new Intent(this, ActivityModeSelect.class);

                            intent_mode.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent_mode);

                            final Intent intent_hard = new Intent(this, ActivityHardList.class);

                            intent_hard.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent_hard);

                            final Intent intent = new Intent(this, ActivityPlay.class);
                            intent.putExtra("is_widget", true);

                            intent.putExtra("is_init_external_data", false);

                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);
                        }

                        // Both codes are reset so a later call does not repeat this routing.
                        NotiKind = NotiNum = 0;
                    }
                    else if (NotiNum == AppConst.noti_no_lecture_last_info)
                    {
                        NotificationManager notiMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                        if (notiMgr != null)
                        {
                            notiMgr.cancel(AppConst.noti_no_lecture_last_info);

                            UtilsFunction.BadgeSetting(this, 1);
                        }

                        // If the product screen is not running, this sets
                        // FragmentTabMySpecial.sDirectBannerDeal and starts ActivityModeSelect and
                        // then ActivityProductMode. Otherwise it brings ActivityProductMode
                        // forward and switches its pager to page 0.
                        if (ActivityProductMode.sContext == null)
                        {
                            FragmentTabMySpecial.sDirectBannerDeal = true;

                            final Intent intent_main_tab = new Intent(this, ActivityModeSelect.class);

                            intent_main_tab.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent_main_tab);

                            final Intent intent = new Intent(this,
                                    com.obnevan.amgigorae.specialContent.ActivityProductMode.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);
                        }
                        else
                        {
                            final Intent intent = new Intent(this,
                                    com.obnevan.amgigorae.specialContent.ActivityProductMode.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);

                            if (ActivityProductMode.sContext != null)
                                ((com.obnevan.amgigorae.specialContent.ActivityProductMode) ActivityProductMode.sContext).
                                        changeProductPager(0);
                        }

                        NotiKind = NotiNum = 0;
                    }
                    else if (NotiNum == AppConst.noti_no_lecture_last_info_speak)
                    {
                        NotificationManager notiMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                        if (notiMgr != null)
                        {
                            notiMgr.cancel(AppConst.noti_no_lecture_last_info_speak);

                            UtilsFunction.BadgeSetting(this, 1);
                        }

                        // Always starts ActivityModeSelect and then ActivitySpeakMode, without
                        // checking whether a speak screen is already running.
                        final Intent intent_main_tab = new Intent(this, ActivityModeSelect.class);

                        intent_main_tab.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent_main_tab);

                        final Intent intent = new Intent(this, ActivitySpeakMode.class);

                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent);

                        NotiKind = NotiNum = 0;
                    }
                    else if (NotiNum == AppConst.noti_no_speak_play ||
                            NotiNum == AppConst.noti_no_speak_bookmark_play)
                    {
                        // With no speak list running, this raises sIsSpeakPlay and opens the speak
                        // screens. With a list running, it moves that list to the card at
                        // PlayServiceSpeak.sPlayCurrentSelectCard in sPlayListService, using the
                        // card's show order. A failure there, such as an index out of range, is
                        // ignored.
                        if (ActivitySpeakList.sContext == null)
                        {
                            sIsSpeakPlay = true;

                            final Intent intent_mode = new Intent(this, ActivityModeSelect.class);

                            intent_mode.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent_mode);

                            final Intent intent = new Intent(this, ActivitySpeakMode.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);
                        }
                        else
                        {
                            try
                            {
                                ((ActivitySpeakList)ActivitySpeakList.sContext).setCurrentLocation();

                                ((ActivitySpeakList)ActivitySpeakList.sContext).changePlayList(
                                        PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getShowOrder());
                            }
                            catch (Exception e)
                            {

                            }
                        }

                        NotiKind = NotiNum = 0;
                    }
                    else if (NotiNum == AppConst.noti_no_speak_search_play)
                    {
                        // Only shows a toast, and only when ActivitySpeakMode is not running; no
                        // screen is started either way.
                        if (ActivitySpeakMode.sContext == null)
                        {
                            UtilsFunction.showToast(this,
                                    "문장 검색은 문장으로 바로 이동을 제공하지 않습니다. 앱을 종료하지 마시고, 이용해 " +
                                            "주세요.", Toast.LENGTH_SHORT);
                        }


                        NotiKind = NotiNum = 0;
                    }
                    else if (NotiNum == AppConst.noti_no_speak_push_quiz ||
                            NotiNum == AppConst.noti_no_speak_push_study)
                    {
                        // Which flag is raised and which notification is cancelled depends on the
                        // speak push kind. Both kinds then update the badge and start
                        // ActivityModeSelect followed by ActivitySpeakMode.
                        final NotificationManager notiMgr = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

                        if (NotiNum == AppConst.noti_no_speak_push_quiz)
                        {
                            sIsSpeakPushQuiz = true;

                            if (notiMgr != null)
                                notiMgr.cancel(AppConst.noti_no_speak_push_quiz);
                        }
                        else if (NotiNum == AppConst.noti_no_speak_push_study)
                        {
                            sIsSpeakPushStudy = true;

                            if (notiMgr != null)
                                notiMgr.cancel(AppConst.noti_no_speak_push_study);
                        }

                        UtilsFunction.BadgeSetting(this, 1);

                        final Intent intent_mode = new Intent(this, ActivityModeSelect.class);

                        intent_mode.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent_mode);

                        final Intent intent = new Intent(this, ActivitySpeakMode.class);

                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent);

                        NotiKind = NotiNum = 0;
                    }
                    else
                    {
                        // Any other kind-3 code lands here. Unlike the branches above, it leaves
                        // NotiKind and NotiNum set.
                        moveMainTab();
                    }
                }
                else if (NotiKind == 6)
                {
                    // Kind 6 goes through moveMainTab, which checks landscapeKind, and NotiKind
                    // stays at 6 afterwards.
                    moveMainTab();
                }
                else
                {
                    // Kind 2, along with 0 and any value not handled above, opens only
                    // ActivityModeSelect.
                    final Intent intent = new Intent(this, ActivityModeSelect.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(intent);

                    NotiKind = NotiNum = 0;
                }
            }
            else
            {
                NotiKind = NotiNum = 0;
            }

            // Reached on every path that does not throw, including the lock-screen path.
            finish();
        }
        catch (Exception ept)
        {

        }
    }

    /**
     * Starts ActivityModeSelect, then starts ActivityMainTab on top unless this is a kind-6 launch
     * with landscapeKind 2. Example: NotiKind 6 with kind 2 opens only ActivityModeSelect, while
     * NotiKind 6 with kind 1, or NotiKind 1 or 3, opens both.
     */
    private void moveMainTab()
    {
        final Intent intent = new Intent(this, ActivityModeSelect.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        //가로 모드 중 축소형으로 나오는 아이들을 예외처리한다.
        if ((NotiKind == 6 &&
                landscapeKind != 2)|| NotiKind != 6)
        {
            final Intent intent_main = new Intent(this, ActivityMainTab.class);
            intent_main.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent_main);
        }
    }
}
