/*
 * Drives the card settings screen to choose the web dictionary's page order and a PIN, then opens
 * the dictionary pager on a word. It checks the tab labels, the URLs each WebView has loaded, and
 * the WebViewClient's allow or refuse answer for chosen links. Both tests read the app's settings
 * file to check what the screens saved. The helpers at the end walk the pager's views to find its
 * WebViews.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obnevan.amgigorae.dialogActivity.ActivityDialogWebDicPager;
import com.obnevan.amgigorae.setting.ActivitySettingPlay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The web dictionary's pages in the order and behind the PIN set in the card settings. */
@RunWith(RobolectricTestRunner.class)
public class WebDicTest {
    @Before
    public void setUp() {
        Device.setUp();
        // Marks the app as already started, so screens opened directly by the tests don't go
        // through the intro.
        ActivityIntro.sAppDown = true;
    }

    @Test
    public void dictionaryPagesFollowTheOrderAndThePinKeepsLinksOnTheDictionaries() {
        ActivitySettingPlay settings = Robolectric.buildActivity(ActivitySettingPlay.class).setup().get();
        // The three options are clicked in this order, and the saved order string checked next
        // follows from that order of clicks.
        for (int option : new int[]{R.id.rl_setting_8_dic_option_2, R.id.rl_setting_8_dic_option_3, R.id.rl_setting_8_dic_option_1}) {
            settings.findViewById(option).performClick();
        }
        assertEquals("3,1,2", prefs().getString("DIC_ORDER", ""));
        // Turning the safe-password switch on reveals the four PIN boxes. The check below fails if
        // the switch doesn't open them.
        settings.findViewById(R.id.sc_safe_password).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_pw).getVisibility());
        pin(settings, "0000");
        assertEquals("0000이 아닌 다른 비밀번호를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // Each PIN attempt is judged by the latest toast. Only the accepted PIN is stored under
        // DIC_SAFE_PASSWORD.
        pin(settings, "1234");
        assertEquals("설정되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", prefs().getString("DIC_SAFE_PASSWORD", ""));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDialogWebDicPager.class)
                .putExtra("word", "apple").putExtra("language", 0);
        ActivityDialogWebDicPager dic = Robolectric.buildActivity(ActivityDialogWebDicPager.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The tab labels follow the saved order, not a fixed one.
        assertEquals("다음 사전", text(dic, R.id.tv_deck_list_indicator_1));
        assertEquals("영영 사전", text(dic, R.id.tv_deck_list_indicator_2));
        assertEquals("네이버 사전", text(dic, R.id.tv_deck_list_indicator_3));
        // the first page's tab is marked on open, as a page change marks it
        assertEquals(dic.getColor(R.color.title), ((TextView) dic.findViewById(R.id.tv_deck_list_indicator_1)).getCurrentTextColor());
        // Only the first page's WebView has a URL at open. The other pages load nothing until
        // their tab is chosen.
        assertEquals(List.of("https://dic.daum.net/search.do?q=apple&dic=eng"), loaded(dic));

        dic.findViewById(R.id.rl_deck_list_indicator_3).performClick();
        ShadowLooper.idleMainLooper();
        String naver = "http://m.endic.naver.com/search.nhn?query=apple";
        // The Naver URL is found with contains, because the Daum page stays loaded alongside it.
        assertTrue(loaded(dic).contains(naver));
        WebView naverView = null;
        for (WebView w : webViews(dic.findViewById(R.id.pager))) if (naver.equals(shadowOf(w).getLastLoadedUrl())) naverView = w;
        // With the PIN set, a link on the dictionary's own site returns false, so the WebView
        // follows it. A link to another site returns true, so the WebView doesn't load it.
        assertFalse(shadowOf(naverView).getWebViewClient().shouldOverrideUrlLoading(naverView, "https://en.dict.naver.com/#/entry/enko/apple"));
        assertTrue(shadowOf(naverView).getWebViewClient().shouldOverrideUrlLoading(naverView, "https://shop.example/sale"));
        assertTrue(Device.until(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the settings' PIN snackbar slides out first, on the clock
            TextView bar = dic.findViewById(com.google.android.material.R.id.snackbar_text);
            return bar != null && dic.getString(R.string.info_dic_off).equals(bar.getText().toString());
        }));
        new LectureScreens().tap(dic, LectureScreens.find(dic.getWindow().getDecorView(), "닫기")); // a finger on the word 닫기 closes the dictionary
        assertTrue(dic.isFinishing());
    }

    /** A word with "&" is searched whole, and behind the PIN a mail link is refused without a crash. */
    @Test
    public void wordIsSearchedWholeAndAMailLinkIsRefusedBehindThePin() {
        prefs().edit().putString("DIC_SAFE_PASSWORD", "1234").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDialogWebDicPager.class)
                .putExtra("word", "salt & pepper").putExtra("language", 0);
        ActivityDialogWebDicPager dic = Robolectric.buildActivity(ActivityDialogWebDicPager.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The space and the ampersand are percent-encoded, so the whole phrase stays one query
        // value instead of splitting into a second parameter. With no order saved in this test,
        // the single loaded page is the Naver one.
        assertEquals(List.of("http://m.endic.naver.com/search.nhn?query=salt%20%26%20pepper"), loaded(dic));
        WebView naver = webViews(dic.findViewById(R.id.pager)).get(0);
        assertTrue(shadowOf(naver).getWebViewClient().shouldOverrideUrlLoading(naver, "mailto:help@example.com"));
    }

    /** Types a four-digit PIN into the four boxes and presses the keyboard's done key. */
    private static void pin(ActivitySettingPlay settings, String digits) {
        int[] boxes = {R.id.et_password_1, R.id.et_password_2, R.id.et_password_3, R.id.et_password_4};
        // Each box gets one digit, so digits must hold at least four characters.
        for (int i = 0; i < 4; i++) ((EditText) settings.findViewById(boxes[i])).setText(digits.substring(i, i + 1));
        ((EditText) settings.findViewById(boxes[3])).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Lists the last URL of each WebView in the pager, in view order. WebViews that have loaded
     * nothing are skipped, which is why an unvisited page adds no entry.
     */
    private static List<String> loaded(Activity dic) {
        List<String> urls = new ArrayList<>();
        for (WebView w : webViews(dic.findViewById(R.id.pager))) {
            if (shadowOf(w).getLastLoadedUrl() != null) urls.add(shadowOf(w).getLastLoadedUrl());
        }
        return urls;
    }

    /**
     * Depth-first walk that collects every WebView under v, including v itself.
     */
    private static List<WebView> webViews(View v) {
        List<WebView> out = new ArrayList<>();
        if (v instanceof WebView) out.add((WebView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(webViews(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
    }

    /**
     * Assumes the view exists and is a TextView; a wrong id fails with an exception, not an
     * assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
