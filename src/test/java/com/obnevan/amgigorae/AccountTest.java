/*
 * Drives the account screens end to end under Robolectric. Each test opens activities with open or
 * next, fills fields with type and presses views with click. It then checks toasts, labels,
 * AppConst's login fields and the Store records of the server that setUp starts. A screen started
 * for a result gets that result by hand through receiveResult, using the request intent peeked
 * before next takes it. Every opened controller is kept so tearDown can close it.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obnevan.amgigorae.dialogActivity.ActivityDialogPassWordChange;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.login.ActivityLoginEmail;
import com.obnevan.amgigorae.login.ActivitySignUp;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.setting.ActivityPassWordFind;
import com.obnevan.amgigorae.setting.ActivitySetting;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Sign-up, login (email and social), logout and the password jobs, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Each controller built by open, in opening order; tearDown walks this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Store store;

    @Before
    public void setUp() {
        // Device.setUp goes first, before the application's login info is read and before the
        // server is started.
        Device.setUp();
        ActivityIntro.sAppDown = true;
        UtilsFunction.getLoginInfo(RuntimeEnvironment.getApplication());
        // The store of the server just started; the asserts read users, links and sent mail from
        // it.
        store = server.Server.start().store;
    }

    /** The SDK stand-ins keep callbacks of every login screen: close them as the system would. */
    @After
    public void tearDown() {
        // Pause, stop and destroy, in that order, as each controller was left resumed by setup().
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void emailSignUpChecksTheIdJoinsAndLogsIn() {
        ActivityLogin login = open(ActivityLogin.class, null);
        click(login, R.id.rl_email_join);
        // Peeked, not taken: next() consumes the started intent with getNextStartedActivity, and
        // receiveResult later needs this same request intent.
        Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
        ActivitySignUp signUp = next(login, ActivitySignUp.class);
        type(signUp, R.id.et_email, "new@mail.example");
        click(signUp, R.id.tv_email_check_ok);
        // Awaited through Device.until rather than read at once, as the label changes only once
        // the id check has run.
        assertTrue(Device.until(() -> "사용 가능".equals(text(signUp, R.id.tv_email_check))));
        type(signUp, R.id.et_pw, "pass1234");
        type(signUp, R.id.et_name, "새회원");
        click(signUp, R.id.tv_join);
        assertTrue(Device.until(signUp::isFinishing));

        Store.User u = store.user("new@mail.example", "join");
        assertEquals("pass1234", u.password);
        // The login key the store issued to the new user must be the one the app now holds in
        // AppConst.
        assertEquals(u.loginKey, AppConst.loginKey);
        assertEquals("새회원", AppConst.loginName);
        // Robolectric does not pass results between separately built activities, so the sign-up
        // screen's code and data are handed to the login screen here.
        shadowOf(login).receiveResult(request, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        assertEquals("회원가입 및 로그인 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emailLoginThenLogoutFromTheSettings() {
        addEmailUser("kim@mail.example", "pw1234");
        ActivityLogin login = open(ActivityLogin.class, null);
        Intent request = loginByEmail(login, "kim@mail.example", "pw1234");
        assertEquals(store.user("kim@mail.example", "join").loginKey, AppConst.loginKey);
        assertEquals("join", AppConst.loginType);
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertEquals("로그인 되었습니다.", ShadowToast.getTextOfLatestToast());
        // After a successful login result, the login screen starts ActivityNonAction next.
        assertEquals(ActivityNonAction.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        Intent hub = new Intent(RuntimeEnvironment.getApplication(), ActivitySetting.class).putExtra("kind", 2);
        ActivitySetting setting = open(ActivitySetting.class, hub);
        // Waits until the latest dialog is no longer showing before the settings list is touched.
        assertTrue(Device.until(() -> !ShadowDialog.getLatestDialog().isShowing()));
        ListView rows = setting.findViewById(R.id.lv_setting);
        // Clicks row 13 by position with no view; the next lines require that row to open
        // ActivityDialogTwoButton for a result.
        rows.performItemClick(null, 13, 13);
        Intent ask = shadowOf(setting).peekNextStartedActivityForResult().intent;
        ActivityDialogTwoButton dialog = next(setting, ActivityDialogTwoButton.class);
        assertEquals("취소", text(dialog, R.id.tv_cancel));
        click(dialog, R.id.tv_ok);
        shadowOf(setting).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // Logout is seen as loginNo back at 0. The saved LOGIN_KEY is read with default "x", so an
        // empty result means it was stored empty, not missing.
        assertTrue(Device.until(() -> AppConst.loginNo == 0));
        assertEquals("", AppConst.loginKey);
        assertEquals("", setting.getSharedPreferences("APP_LOGIN_PREF", 0).getString("LOGIN_KEY", "x"));
    }

    @Test
    public void kakaoNaverAndFacebookJoinOnFirstLoginAndLogInLater() {
        // Paired by index with buttons; Kakao appears twice, so the fourth round logs into the
        // account the first round joined.
        String[] types = {"kakao", "naver", "fb", "kakao"};
        int[] buttons = {R.id.lb_login_kakao, R.id.iv_login_naver, R.id.lb_login_facebook, R.id.lb_login_kakao};
        Store.User firstKakao = null;
        // Users already in the store, so the final count measures only the accounts these rounds
        // joined: four logins, three new.
        int seeded = store.users.size();
        for (int i = 0; i < types.length; i++) {
            ActivityLogin login = open(ActivityLogin.class, null);
            click(login, buttons[i]);
            // The type is the failure message, naming which round failed.
            assertTrue(types[i], Device.until(login::isFinishing));
            assertEquals("로그인 되었습니다.", ShadowToast.getTextOfLatestToast());
            // Looked up by the id the app now holds and the round's type, so the assert also
            // checks that the app's id matches the store's.
            Store.User u = store.user(AppConst.loginId, types[i]);
            assertEquals(u.loginKey, AppConst.loginKey);
            assertTrue(u.extra.get("email").endsWith("@mail.example"));
            if (i == 0) firstKakao = u;
            // Same object, not just equal: the store found the existing account instead of adding
            // one.
            if (i == 3) assertSame(firstKakao, u);
            UtilsFunction.LoginOutSetting(login, true);
        }
        // The second Kakao login found the account the first one joined.
        assertEquals(seeded + 3, store.users.size());
    }

    @Test
    public void socialSignUpWithoutAnEmailAsksForItAndBackingOutUnlinksKakao() throws Exception {
        // ActivityLogin's LoginTask for a Kakao account that has no e-mail: the server answers join (66).
        AppJson json = new AppJson("https://api.app.example/do.php/",
                new ArrayList<>(Arrays.asList("action", "login_id", "login_password", "access_token", "user_type")),
                new ArrayList<Object>(Arrays.asList("login", "4242", "4242", "token", "kakao")), 5000, 10000);
        // The server must answer action "join" for this Kakao account before the sign-up screen is
        // tested.
        assertEquals("join", json.getJSONObject().getString("action"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySignUp.class)
                .putExtra("login_info", new ActivityLogin.LoginInfo("4242", "4242", "User4242", "", "kakao", "token"));
        ActivitySignUp signUp = open(ActivitySignUp.class, intent);
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.tv_kakao_info).getVisibility());
        type(signUp, R.id.et_email, "mine@mail.example");
        click(signUp, R.id.tv_email_check_ok);
        assertTrue(Device.until(() -> "사용 가능".equals(text(signUp, R.id.tv_email_check))));
        // The back key goes straight to onKeyDown, as the test never dispatches it through the
        // window.
        signUp.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Device.until(signUp::isFinishing));
        // Backing out must leave no kakao_link row for login id 4242.
        assertNull(store.find("kakao_link", "login_id", "4242"));
    }

    @Test
    public void passwordFoundByMailedCodeThenChangedWhileLoggedIn() {
        addEmailUser("lee@mail.example", "old111");
        ActivityLoginEmail email = open(ActivityLoginEmail.class, null);
        click(email, R.id.tv_password_forget);
        ActivityPassWordFind find = next(email, ActivityPassWordFind.class);
        type(find, R.id.et_email, "lee@mail.example");
        click(find, R.id.tv_reset_code_send);
        assertTrue(Device.until(() -> "인증번호가 발급되었습니다. 이메일을 확인하세요".equals(ShadowToast.getTextOfLatestToast())));
        Store.Mail mail = store.outbox.get(store.outbox.size() - 1);
        assertEquals("lee@mail.example", mail.to);
        // Keeps only the digits of the mail body; the mailed code is taken to be the only digits
        // in it.
        type(find, R.id.et_reset_code, mail.body.replaceAll("\\D", ""));
        type(find, R.id.et_new_password, "new222");
        click(find, R.id.tv_password_change);
        assertTrue(Device.until(find::isFinishing));
        assertEquals("새로운 비밀번호로 변경되었습니다.", ShadowToast.getTextOfLatestToast());

        // Logs in with the new password, which also proves the reset took effect.
        loginByEmail(open(ActivityLogin.class, null), "lee@mail.example", "new222");
        ActivityDialogPassWordChange change = open(ActivityDialogPassWordChange.class, null);
        type(change, R.id.edt_pw, "new222");
        type(change, R.id.edt_new_pw, "new333");
        click(change, R.id.tv_ok);
        assertTrue(Device.until(change::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // Only the store's password is checked, so a success toast alone would not pass.
        assertEquals("new333", store.user("lee@mail.example", "join").password);
    }

    @Test
    public void wrongPasswordsAndEmptyFieldsGetTheAppsMessages() {
        addEmailUser("kim@mail.example", "pw1234");
        ActivityLoginEmail email = open(ActivityLoginEmail.class, null);
        click(email, R.id.tv_login);
        // With both fields empty, the email-missing message is expected first.
        assertTrue(Device.until(() -> "이메일을 입력해 주세요.".equals(ShadowToast.getTextOfLatestToast())));
        type(email, R.id.et_email, "kim@mail.example");
        type(email, R.id.et_pw, "wrong");
        click(email, R.id.tv_login);
        assertTrue(Device.until(() -> "비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast())));
        // A refused password leaves loginNo at 0.
        assertEquals(0, AppConst.loginNo);

        loginByEmail(open(ActivityLogin.class, null), "kim@mail.example", "pw1234");
        ActivityDialogPassWordChange change = open(ActivityDialogPassWordChange.class, null);
        type(change, R.id.edt_pw, "wrong");
        type(change, R.id.edt_new_pw, "new333");
        click(change, R.id.tv_ok);
        assertTrue(Device.until(() -> "현재 비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("pw1234", store.user("kim@mail.example", "join").password);
    }

    @Test
    public void aTakenIdIsRefusedByTheCheckAndByJoin() {
        addEmailUser("kim@mail.example", "pw1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySignUp.class)
                .putExtra("login_info", new ActivityLogin.LoginInfo("", "", "", "", "join", ""));
        ActivitySignUp signUp = open(ActivitySignUp.class, intent);
        // Upper-case form of the seeded id: the check is expected to find it taken regardless of
        // case.
        type(signUp, R.id.et_email, "KIM@mail.example");
        click(signUp, R.id.tv_email_check_ok);
        assertTrue(Device.until(() -> "이미 사용 중인 이메일입니다.".equals(text(signUp, R.id.tv_email_check))));

        // Checked while free, taken by another device before the join.
        type(signUp, R.id.et_email, "park@mail.example");
        click(signUp, R.id.tv_email_check_ok);
        assertTrue(Device.until(() -> "사용 가능".equals(text(signUp, R.id.tv_email_check))));
        // Added after the check passed, so only the join request can refuse it; the seeded
        // password then stays unchanged.
        addEmailUser("park@mail.example", "other1");
        type(signUp, R.id.et_pw, "pass1234");
        type(signUp, R.id.et_name, "박");
        click(signUp, R.id.tv_join);
        assertTrue(Device.until(() -> "이미 가입된 계정입니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("other1", store.user("park@mail.example", "join").password);
    }

    @Test
    public void anEmailChangedAfterItsCheckIsNotJoinedUnchecked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySignUp.class)
                .putExtra("login_info", new ActivityLogin.LoginInfo("", "", "", "", "join", ""));
        ActivitySignUp signUp = open(ActivitySignUp.class, intent);
        type(signUp, R.id.et_email, "new@mail.example");
        click(signUp, R.id.tv_email_check_ok);
        assertTrue(Device.until(() -> "사용 가능".equals(text(signUp, R.id.tv_email_check))));
        type(signUp, R.id.et_email, "other@mail.example");
        type(signUp, R.id.et_pw, "pass1234");
        type(signUp, R.id.et_name, "새회원");
        click(signUp, R.id.tv_join);
        // Read at once, without Device.until: the refusal is expected before anything is sent, as
        // the email changed after its check.
        assertEquals("이메일의 중복 확인을 해주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void aWrongResetCodeChangesNothing() {
        addEmailUser("lee@mail.example", "old111");
        ActivityPassWordFind find = open(ActivityPassWordFind.class, null);
        type(find, R.id.et_email, "lee@mail.example");
        click(find, R.id.tv_reset_code_send);
        assertTrue(Device.until(() -> "인증번호가 발급되었습니다. 이메일을 확인하세요".equals(ShadowToast.getTextOfLatestToast())));
        String code = store.outbox.get(0).body.replaceAll("\\D", "");
        // Always differs from the mailed code: "000000" is sent unless that is the code, in which
        // case "111111" is.
        type(find, R.id.et_reset_code, code.equals("000000") ? "111111" : "000000");
        type(find, R.id.et_new_password, "new222");
        click(find, R.id.tv_password_change);
        assertTrue(Device.until(() -> "인증번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("old111", store.user("lee@mail.example", "join").password);
        assertFalse(find.isFinishing());
    }

    private void addEmailUser(String id, String password) {
        // The email extra is set equal to the id, as the social test expects an email in extra.
        store.addUser(id, password, "회원", "join").extra.put("email", id);
    }

    /** ActivityLogin's email button, the form, and the RESULT_OK it gets back; returns the request. */
    private Intent loginByEmail(ActivityLogin login, String id, String password) {
        click(login, R.id.iv_login_email);
        // Peeked before next() takes it, and returned so the caller can deliver the result to the
        // login screen.
        Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
        ActivityLoginEmail email = next(login, ActivityLoginEmail.class);
        type(email, R.id.et_email, id);
        type(email, R.id.et_pw, password);
        click(email, R.id.tv_login);
        assertTrue(Device.until(email::isFinishing));
        // The email screen must finish with RESULT_OK; callers that need the login screen's
        // reaction pass it on with receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        return request;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs the activity up to resumed and visible; the controller is kept so tearDown
        // can close it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The activity the given one started last, opened with the intent it was given. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started intent must name the expected class before it is opened as that activity.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private static void click(Activity a, int id) {
        // performClick runs the view's click listener directly, with no touch events.
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
