/*
 * Drives the app's group screens end to end under Robolectric against an in-process server, and
 * checks both what the screens show and what rows its Store ends up holding. Each test logs a seed
 * user in by writing the login preferences, builds the ActivityMainTab shell, reaches the group
 * tab through groupTab and a group's screen through openGroup, then works that screen's pages
 * found by child. Dialog activities are mostly not run: await picks the started intent out of the
 * application's queue, and the test hands the result straight to the fragment's onActivityResult.
 * The fields main and shell carry the shell across helpers, and started keeps dequeued intents so
 * a later await can still claim them.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogADFull;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditGroupPassWordConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.group.ActivityGroupCreate;
import com.obnevan.amgigorae.group.FragmentGroupAll;
import com.obnevan.amgigorae.group.FragmentGroupAllSearch;
import com.obnevan.amgigorae.group.FragmentGroupComment;
import com.obnevan.amgigorae.group.FragmentGroupDeck;
import com.obnevan.amgigorae.group.FragmentGroupHome;
import com.obnevan.amgigorae.group.FragmentGroupMy;
import com.obnevan.amgigorae.group.FragmentGroupViewpager;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.model.Group;
import com.obnevan.amgigorae.tab.FragmentTabGroup;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityMyWordUpload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The 그룹 tab, a group's home, decks and comments, joining and inviting, as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /**
     * Intents taken off the application's started-activity queue but not yet claimed by await. The
     * queue hands each intent out once, so one seen while waiting for another class is kept here
     * for a later await.
     */
    private final List<Intent> started = new ArrayList<>();
    private Store store;
    /**
     * The shell activity. groupTab builds one lazily only when it is still null, and several tests
     * replace it, so the helpers read it at call time.
     */
    private ActivityMainTab main;
    /**
     * Controller of the shell, kept so tests can drive lifecycle steps such as pause and resume;
     * after these the tests expect the group screen's pages to be new instances.
     */
    private ActivityController<ActivityMainTab> shell;

    @Before
    public void setUp() {
        Device.setUp();
        // Server.start() is called before every test and its store kept, so the rows each test
        // seeds or checks come from a server started for that test.
        store = server.Server.start().store;
        ActivityIntro.sAppDown = true;
    }

    /** Every group and my groups in both orders, and the search (an empty one refused). */
    @Test
    public void groupTabListsAllAndMyGroupsAndSearches() {
        logIn("whale@example.com");
        // Built here rather than through groupTab so the shell starts in night mode, which the
        // readability checks on the tab's two headers need; groupTab then reuses main because it
        // is already set.
        main = (shell = LectureScreens.atNight(Robolectric.buildActivity(ActivityMainTab.class)).setup()).get();
        FragmentTabGroup tab = groupTab(); // at night the selected tab is dark under its teal text, as the other is
        assertTrue(LectureScreens.readable(tab.getBinding().tvAllGroup, tab.getBinding().rlAllGroup) && LectureScreens.readable(tab.getBinding().tvMyGroup, tab.getBinding().rlMyGroup));
        FragmentGroupAll all = (FragmentGroupAll) page(tab, FragmentGroupAll.class);
        // names returns an empty list until the page's adapter is set and filled, so the count of
        // three is waited for rather than asserted at once.
        assertTrue(Device.until(() -> names(all.getBinding().gvAllGroup).size() == 3));
        assertEquals("영어 단어 스터디", names(all.getBinding().gvAllGroup).get(0));
        // The recent-order toggle re-sorts the same three groups; only the first name is checked,
        // since it is the one the new order changes.
        all.getBinding().tvRecent.performClick();
        assertTrue(Device.until(() -> names(all.getBinding().gvAllGroup).get(0).equals("여행 회화 모임")));
        // group finds the item by name rather than by position, because the order has just
        // changed.
        assertEquals("guest", group(all.getBinding().gvAllGroup, "일본어 비밀반").getUserGrade());
        assertEquals("1", group(all.getBinding().gvAllGroup, "일본어 비밀반").getGroupLock());

        FragmentGroupMy my = (FragmentGroupMy) page(tab, FragmentGroupMy.class);
        assertTrue(Device.until(() -> names(my.getBinding().gvGroupMy).size() == 2));
        assertEquals(Arrays.asList("여행 회화 모임", "영어 단어 스터디"), names(my.getBinding().gvGroupMy));
        assertEquals(1, group(my.getBinding().gvGroupMy, "영어 단어 스터디").getIsNew());
        // The rank toggle reverses which of the two groups comes first, so waiting for the other
        // first name shows the re-sort arrived.
        my.getBinding().tvRank.performClick();
        assertTrue(Device.until(() -> names(my.getBinding().gvGroupMy).get(0).equals("영어 단어 스터디")));

        // The search page is added to the shell's own fragment manager under its tag string, not
        // as a child of the tab, so it is looked up through ActivityMainTab.manager.
        all.getBinding().rlSearch.performClick();
        String tag = main.getString(R.string.Fragment_GroupAllSearch);
        assertTrue(Device.until(() -> ActivityMainTab.manager.findFragmentByTag(tag) != null));
        FragmentGroupAllSearch search = (FragmentGroupAllSearch) ActivityMainTab.manager.findFragmentByTag(tag);
        // Sending the search action on an empty field only yields the hint toast; the text is then
        // set and the same action sent again.
        search.getBinding().etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(main.getString(R.string.deck_search_hint), ShadowToast.getTextOfLatestToast());
        search.getBinding().etSearch.setText("비밀");
        search.getBinding().etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Device.until(() -> names(search.getBinding().gvSearch).equals(Arrays.asList("일본어 비밀반"))));

        // The adapter object is kept to compare by identity: assertSame fails if going back
        // creates a new adapter, even one with equal content.
        Object pages = tab.getBinding().pager.getAdapter(); // back from the search, the tab's pages are as left, not loaded again
        main.backStack();
        assertTrue(Device.until(tab::isVisible));
        // The first half guards against there never having been a dialog, so the check only fails
        // when a dialog is still showing after the return.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertSame(pages, tab.getBinding().pager.getAdapter());
    }

    /** A member's group screen: home with the captain apart from the members and what is new, decks, comments; at night the home's labels over the picture read. */
    @Test
    public void groupScreenShowsHomeMembersDecksAndComments() {
        logIn("friend@example.com");
        main = (shell = LectureScreens.atNight(Robolectric.buildActivity(ActivityMainTab.class)).setup()).get();
        FragmentGroupViewpager group = openGroup("영어 단어 스터디");
        assertEquals("영어 단어 스터디", group.getBinding().tvTitle.getText().toString());
        assertEquals("2", group.getBinding().tvGroupHomeIndicator2Count.getText().toString());
        assertEquals(View.VISIBLE, group.getBinding().ivGroupHomeIndicator2.getVisibility());
        FragmentGroupHome home = child(group, FragmentGroupHome.class);
        assertTrue(Device.until(() -> home.getBinding().lvGroupMember.getAdapter() != null));
        assertEquals("매일 영어 단어 열 개씩 함께 외워요. 누구나 들어오세요!", home.getBinding().tvContentGroup.getText().toString());
        assertEquals("친구 초대하기", home.getBinding().tvRegister.getText().toString());
        // rows collects, per row, the shown text of the user-text and name views, so section
        // header text and member names come out in one list in row order.
        assertEquals(Arrays.asList("멤버", "고래선생", "단어친구"), rows(home.getBinding().lvGroupMember, R.id.tv_user_txt, R.id.tv_name));
        // at night (white is #121212) the open and upload labels read light on their dark see-through boxes over the picture
        assertTrue(LectureScreens.readable(home.getBinding().tvOpenGroup, home.getBinding().tvOpenGroup));
        assertTrue(LectureScreens.readable(home.getBinding().tvUploadAuthorityTxt, home.getBinding().rlGroupInfo1) && LectureScreens.readable(home.getBinding().tvUploadAuthority, home.getBinding().rlGroupInfo1));

        FragmentGroupDeck decks = child(group, FragmentGroupDeck.class);
        assertTrue(Device.until(() -> decks.getBinding().gvDeck.getAdapter() != null));
        List<String> deckNames = new ArrayList<>();
        // The deck grid may hold items that are not Deck.DeckList, so only those are named; the
        // expected order puts the second week first.
        for (int i = 0; i < decks.getBinding().gvDeck.getAdapter().getCount(); i++) {
            Object item = decks.getBinding().gvDeck.getAdapter().getItem(i);
            if (item instanceof Deck.DeckList) deckNames.add(((Deck.DeckList) item).getDeckName());
        }
        assertEquals(Arrays.asList("스터디 2주차", "스터디 1주차"), deckNames);

        FragmentGroupComment comments = child(group, FragmentGroupComment.class);
        assertTrue(Device.until(() -> comments.getBinding().lvComment.getAdapter() != null));
        assertEquals(Arrays.asList("1주차 단어 다 외웠어요.", "이번 주도 화이팅!"), rows(comments.getBinding().lvComment, R.id.txt_MemberContent));
    }

    /** A wrong password is refused and asked again; the right one joins, and the other members are told. */
    @Test
    public void lockedGroupRefusesAWrongPasswordAndJoinsWithTheRightOne() {
        logIn("whale@example.com");
        FragmentGroupViewpager group = openGroup("일본어 비밀반");
        FragmentGroupHome home = child(group, FragmentGroupHome.class);
        // The register label reads 가입하기 only for a user who has not joined, and the wait lasts
        // until the home page's data has arrived.
        assertTrue(Device.until(() -> "가입하기".equals(home.getBinding().tvRegister.getText().toString())));
        FragmentGroupComment comments = child(group, FragmentGroupComment.class);
        // For a non-member of a locked group the comment list is not shown: the empty panel
        // carries the app's no-join message instead.
        assertTrue(Device.until(() -> comments.getBinding().rlEmpty.getVisibility() == View.VISIBLE));
        assertEquals(main.getString(R.string.Group_pw_NoJoin_Message), comments.getBinding().tvEmpty1.getText().toString());

        home.getBinding().tvRegister.performClick();
        // Only the start of the password dialog is checked; the dialog is never built, and its
        // result is given to the group screen by hand below.
        await(ActivityDialogEditGroupPassWordConfirm.class);
        group.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("join_group_password", "1111"));
        assertTrue(Device.until(() -> "비밀번호가 맞지 않습니다.".equals(ShadowToast.getTextOfLatestToast())));
        // The second await needs a new intent, because the first was removed from started, so it
        // proves the dialog was started again after the refusal.
        await(ActivityDialogEditGroupPassWordConfirm.class);
        group.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("join_group_password", "2580"));
        assertTrue(Device.until(() -> ShadowToast.getTextOfLatestToast().startsWith("가입되었습니다.")));
        Store.User friend = store.user("friend@example.com", "join");
        // The friend account is already a member, so a push row addressed to its user number shows
        // the other members were told of the join.
        assertTrue(Device.until(() -> store.find("push", "user_no", friend.no) != null));
        assertEquals("고래선생님이 '일본어 비밀반' 그룹에 가입했습니다.", store.find("push", "user_no", friend.no).get("msg"));

        await(ActivityNonAction.class);
        shell.pause().resume();
        // child is called inside the condition rather than reusing home, because after the resume
        // the home page may be a new instance.
        assertTrue(Device.until(() -> "친구 초대하기".equals(child(group, FragmentGroupHome.class).getBinding().tvRegister.getText().toString())));
        // The join leaves the group's stored password as it was.
        assertEquals("2580", store.find("group", "group_name", "일본어 비밀반").get("group_password"));
    }

    /** The invitation sent through the Kakao stand-in names the password; its link opens the group in the app. */
    @Test
    public void invitationLinkOpensTheGroup() {
        logIn("friend@example.com");
        FragmentGroupViewpager group = openGroup("일본어 비밀반");
        FragmentGroupHome home = child(group, FragmentGroupHome.class);
        assertTrue(Device.until(() -> "친구 초대하기".equals(home.getBinding().tvRegister.getText().toString())));
        PrintStream out = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // The invitation is printed to standard output, so System.out is swapped for a buffer
        // around the click and restored in finally even if the click throws.
        System.setOut(new PrintStream(sent, true));
        try {
            home.getBinding().tvRegister.performClick();
        } finally {
            System.setOut(out);
        }
        // Group 1 captures the link as the run of non-space characters after the marker text; the
        // assertion message is the whole captured output, so a mismatch shows what was printed.
        Matcher link = Pattern.compile("\\[kakao link\\] '일본어 비밀반' 그룹 초대장: 비밀번호 : 2580, 초대자 : 단어친구님 \\| \\[그룹 바로가기\\] (\\S+)").matcher(sent.toString());
        assertTrue(sent.toString(), link.find());

        // The captured link becomes a VIEW intent in the BROWSABLE category, the form in which a
        // link tapped outside the app arrives.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1))).addCategory(Intent.CATEGORY_BROWSABLE);
        main.getSharedPreferences("APP_FIRST_INFO_PREF", 0).edit().putBoolean("FIRST_INTRO_INFO", true).commit();
        // The intent is addressed to ActivityNonAction by class name and that activity is built
        // with it; from there the app is awaited to start the mode screen and then the shell.
        Robolectric.buildActivity(ActivityNonAction.class, view.setClassName(main, ActivityNonAction.class.getName())).setup();
        await(ActivityModeSelect.class);
        // The shell is built from the intent the app itself started, so it receives whatever the
        // app passed along for the link.
        shell = Robolectric.buildActivity(ActivityMainTab.class, await(ActivityMainTab.class)).setup();
        await(ActivityDialogADFull.class); // the house banner comes up over the shell, which stops beneath it
        // main now points at this new shell, so groupPage reads the group-home tag from it.
        main = shell.pause().stop().get();
        assertTrue(Device.until(() -> ActivityNonAction.NotiKind == 0)); // the shell handles the link once its start info is in
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the shell opens the group half a second after its tab
        FragmentGroupViewpager opened = groupPage();
        assertTrue(Device.until(() -> "일본어 비밀반".equals(opened.getBinding().tvTitle.getText().toString())));
    }

    /** A comment written (an empty one gets the app's message), edited and deleted; the members are told. */
    @Test
    public void commentIsWrittenEditedAndDeleted() {
        logIn("friend@example.com");
        FragmentGroupViewpager group = openGroup("영어 단어 스터디");
        group.getBinding().rlGroupHomeIndicator3.performClick();
        FragmentGroupComment comments = child(group, FragmentGroupComment.class);
        assertTrue(Device.until(() -> comments.getBinding().lvComment.getAdapter() != null));

        comments.getBinding().tvWriteComment.performClick();
        // Unlike the password dialog, this dialog is built from its started intent and its OK
        // pressed, so its own empty-field check runs and its result intent is real.
        Intent write = await(ActivityDialogEditNewName.class);
        ActivityDialogEditNewName dialog = Robolectric.buildActivity(ActivityDialogEditNewName.class, write).setup().get();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("빈칸을 채워주세요.", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_new_name)).setText("2주차도 시작!");
        dialog.findViewById(R.id.tv_ok).performClick();
        // The dialog's result intent is read from its shadow and handed to the group screen, since
        // nothing here routes that result back to the fragment.
        group.onActivityResult(17, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertTrue(Device.until(() -> main.getString(R.string.info_group_add_comment).equals(ShadowToast.getTextOfLatestToast())));
        // The new comment is expected in the first row, ahead of the two seeded ones.
        assertEquals("2주차도 시작!", rows(comments.getBinding().lvComment, R.id.txt_MemberContent).get(0));
        Store.User whale = store.user("whale@example.com", "join");
        assertTrue(Device.until(() -> store.find("push", "user_no", whale.no) != null));

        // row draws a fresh view from the adapter; the user's own comment shows its edit and
        // delete controls while another member's comment, in the third row, hides them.
        View mine = row(comments.getBinding().lvComment, 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.RelativeLayout_edit_group_ask).getVisibility());
        assertEquals(View.GONE, row(comments.getBinding().lvComment, 2).findViewById(R.id.RelativeLayout_edit_group_ask).getVisibility());
        mine.findViewById(R.id.RelativeLayout_edit_group_ask_modify).performClick();
        // The edit dialog is started with the comment's current text in its Content extra.
        assertEquals("2주차도 시작!", await(ActivityDialogEditNewName.class).getStringExtra("Content"));
        group.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("new_ask", "2주차는 내일 시작!"));
        assertTrue(Device.until(() -> "수정되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        // The edit is checked in the store by the new comment text, which must now exist.
        assertNotNull(store.find("group_comment", "comment", "2주차는 내일 시작!"));

        row(comments.getBinding().lvComment, 0).findViewById(R.id.RelativeLayout_edit_group_ask_delete).performClick();
        group.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("delete_flag", true));
        assertTrue(Device.until(() -> "삭제되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(store.find("group_comment", "comment", "2주차는 내일 시작!"));
        // After the delete only the two seeded comments remain listed.
        assertEquals(2, rows(comments.getBinding().lvComment, R.id.txt_MemberContent).size());
    }

    /** The group's only comment deleted, then a new one written: it shows, under one footer. */
    @Test
    public void onlyCommentDeletedThenANewOneWritten() {
        logIn("friend@example.com");
        FragmentGroupViewpager group = openGroup("일본어 비밀반");
        group.getBinding().rlGroupHomeIndicator3.performClick();
        FragmentGroupComment comments = child(group, FragmentGroupComment.class);
        assertTrue(Device.until(() -> comments.getBinding().lvComment.getAdapter() != null));
        // Deleting the group's single comment must leave the empty panel shown, which the next
        // wait checks before anything is written.
        row(comments.getBinding().lvComment, 0).findViewById(R.id.RelativeLayout_edit_group_ask_delete).performClick();
        group.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("delete_flag", true));
        assertTrue(Device.until(() -> comments.getBinding().rlEmpty.getVisibility() == View.VISIBLE));
        // The write result is given directly with its group_comment extra, skipping the dialog,
        // since only the list's state after the empty panel is under test here.
        group.onActivityResult(17, Activity.RESULT_OK, new Intent().putExtra("group_comment", "이번 주 시험은 쉬어요."));
        assertTrue(Device.until(() -> main.getString(R.string.info_group_add_comment).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Arrays.asList("이번 주 시험은 쉬어요."), rows(comments.getBinding().lvComment, R.id.txt_MemberContent));
        // After going through the empty panel and back, the list carries one footer, not one per
        // reload.
        assertEquals(1, comments.getBinding().lvComment.getFooterViewsCount());
    }

    /** The captain names an admin, then removes a member, through the member list's menu. */
    @Test
    public void captainNamesAnAdminAndRemovesAMember() {
        logIn("whale@example.com");
        // The friend's user record is read up front so grade can look up its membership row later.
        Store.User friend = store.user("friend@example.com", "join");
        FragmentGroupViewpager group = openGroup("영어 단어 스터디");
        FragmentGroupHome home = child(group, FragmentGroupHome.class);
        assertTrue(Device.until(() -> home.getBinding().lvGroupMember.getAdapter() != null));
        // The header row titled 멤버 carries the edit icon that opens the member menu; its position
        // is found by text because the captain's section comes before it.
        int header = position(home.getBinding().lvGroupMember, "멤버");
        menu(row(home.getBinding().lvGroupMember, header).findViewById(R.id.iv_edit_user), "관리자 지정");
        View friendRow = row(home.getBinding().lvGroupMember, position(home.getBinding().lvGroupMember, "단어친구"));
        // Choosing the admin item makes each member row show a select button; the friend's is
        // pressed, then OK on the header row sends the change.
        assertEquals(View.VISIBLE, friendRow.findViewById(R.id.iv_user_edit_btn).getVisibility());
        friendRow.findViewById(R.id.iv_user_edit_btn).performClick();
        row(home.getBinding().lvGroupMember, header).findViewById(R.id.tv_edit_ok).performClick();
        assertTrue(Device.until(() -> "변경되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("admin", grade("영어 단어 스터디", friend));

        shell.pause().resume();
        // The wait needs a home page other than the old one with its adapter set, so the menu
        // below acts on the reloaded list, not on the page from before the resume.
        assertTrue(Device.until(() -> child(group, FragmentGroupHome.class) != home && child(group, FragmentGroupHome.class).getBinding().lvGroupMember.getAdapter() != null));
        FragmentGroupHome again = child(group, FragmentGroupHome.class);
        int top = position(again.getBinding().lvGroupMember, "멤버");
        menu(row(again.getBinding().lvGroupMember, top).findViewById(R.id.iv_edit_user), "내보내기");
        row(again.getBinding().lvGroupMember, position(again.getBinding().lvGroupMember, "단어친구")).findViewById(R.id.iv_user_edit_btn).performClick();
        row(again.getBinding().lvGroupMember, top).findViewById(R.id.tv_edit_ok).performClick();
        // The kind extra is checked before the confirm result is handed to the group screen with
        // an empty intent.
        assertEquals(14, await(ActivityDialogTwoButton.class).getIntExtra("kind", 0));
        group.onActivityResult(11, Activity.RESULT_OK, new Intent());
        assertTrue(Device.until(() -> "삭제했습니다.".equals(ShadowToast.getTextOfLatestToast())));
        // grade is null because the removal deletes the friend's membership row for this group.
        assertNull(grade("영어 단어 스터디", friend));
    }

    /** A member switches the group's alarms off and on and leaves; the captain deletes a group only once alone in it. */
    @Test
    public void alarmsLeavingAndDeletingAGroup() {
        Store.User friend = logIn("friend@example.com");
        FragmentGroupViewpager group = openGroup("영어 단어 스터디");
        assertTrue(Device.until(() -> group.getBinding().ivGroupAlarm.getVisibility() == View.VISIBLE));
        group.getBinding().ivGroupAlarm.performClick();
        // Both halves must hold at once: the push_3 field is switched to "0" and the latest dialog
        // is no longer showing; the second half needs some dialog to have been shown.
        assertTrue(Device.until(() -> "0".equals(membership("영어 단어 스터디", friend).get("push_3")) && !ShadowDialog.getLatestDialog().isShowing()));
        group.getBinding().ivGroupAlarm.performClick();
        // The second tap turns alarms back on, seen as push_1 becoming "1" in the same membership
        // row.
        assertTrue(Device.until(() -> "1".equals(membership("영어 단어 스터디", friend).get("push_1"))));
        menu(group.getBinding().ivEditGroup, "탈퇴");
        assertEquals(15, await(ActivityDialogTwoButton.class).getIntExtra("kind", 0));
        group.onActivityResult(10, Activity.RESULT_OK, new Intent());
        assertTrue(Device.until(() -> "탈퇴했습니다.".equals(ShadowToast.getTextOfLatestToast())));
        // Leaving removes the membership row, so grade returns null.
        assertNull(grade("영어 단어 스터디", friend));

        // Only the login preferences change; the same shell stays, and backStack takes it back
        // from the group screen to the tab before the next group is opened.
        Store.User whale = logIn("whale@example.com");
        main.backStack();
        // The friend is added as a normal member of the trip group, so the captain is not alone
        // and the delete is refused with the app's message.
        store.insert("group_member", Map.of("user_no", friend.no, "group_no", store.find("group", "group_name", "여행 회화 모임").get("no"), "user_grade", "normal"));
        FragmentGroupViewpager trip = openGroup("여행 회화 모임");
        assertTrue(Device.until(() -> trip.getBinding().ivEditGroup.getVisibility() == View.VISIBLE));
        menu(trip.getBinding().ivEditGroup, "삭제");
        assertEquals(main.getString(R.string.info_group_delete), ShadowToast.getTextOfLatestToast());
        // Every membership row of the friend is removed, not only this group's, leaving the
        // captain alone before the delete result is given.
        store.table("group_member").removeIf(m -> m.get("user_no").equals(friend.no));
        trip.onActivityResult(9, Activity.RESULT_OK, new Intent());
        assertTrue(Device.until(() -> "삭제했습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(store.find("group", "group_name", "여행 회화 모임"));
        // grade returns null once the group row is gone, without looking for the membership at
        // all.
        assertNull(grade("여행 회화 모임", whale));
    }

    /** An empty name is refused; a locked group with a picture is made, then edited open under a new name. */
    @Test
    public void groupIsCreatedWithAPictureAndEdited() throws Exception {
        Store.User friend = logIn("friend@example.com");
        // main is still null here, so groupTab builds a shell without night mode.
        groupTab().getBinding().ivCreate.performClick();
        ActivityGroupCreate create = LectureScreens.atNight(Robolectric.buildActivity(ActivityGroupCreate.class, await(ActivityGroupCreate.class))).setup().get();
        create.getBinding().tvGroupCreate.performClick();
        // Pressing create with an empty name is refused with a toast and makes nothing.
        assertEquals("그룹명을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        create.getBinding().etName.setText("단어 마라톤");
        create.getBinding().etContent.setText("하루 백 단어에 도전해요.");
        create.getBinding().tvUploadSetting2.performClick(); // at night the button left and 이미지 변경 read on their boxes
        assertTrue(LectureScreens.readable(create.getBinding().tvUploadSetting1, create.getBinding().tvUploadSetting1));
        assertTrue(LectureScreens.readable(create.getBinding().tvImageChangeTxt, create.getBinding().rlChangeImage));
        create.getBinding().scPasswordCheck.setChecked(true);
        EditText[] digits = {create.getBinding().etPassword1, create.getBinding().etPassword2, create.getBinding().etPassword3, create.getBinding().etPassword4};
        // Each digit box gets one character: substring(i, i + 1) on "1357" gives "1", "3", "5" and
        // "7" for i from 0 to 3.
        for (int i = 0; i < 4; i++) digits[i].setText("1357".substring(i, i + 1));
        File picture = new File(UtilsFunction.getBaseDir(create) + "temp/group.jpg");
        picture.getParentFile().mkdirs();
        // A few bytes are written to the file whose path the create screen is then given, so it
        // has a picture to send.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // The picker's result is handed to the create screen directly, carrying the picture's path
        // in image_path.
        create.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("image_path", picture.getPath()));
        create.getBinding().tvGroupCreate.performClick();
        assertTrue(Device.until(() -> "그룹을 만들었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        Map<String, String> g = store.find("group", "group_name", "단어 마라톤");
        // The lock flag, the four digits joined as the password, and the upload permission must
        // all be stored on the new group.
        assertEquals(Arrays.asList("1", "1357", "normal"), Arrays.asList(g.get("group_lock"), g.get("group_password"), g.get("group_upload_permission")));
        assertEquals("captain", grade("단어 마라톤", friend));
        // The thumbnail url ends in .jpg and a group_image row exists for the group's number,
        // showing the picture was sent with it.
        assertTrue(g.get("group_thumbnail_image_url").endsWith(".jpg") && store.find("group_image", "group_no", g.get("no")) != null);

        shell.pause().resume();
        FragmentGroupViewpager group = openGroup("단어 마라톤");
        assertTrue(Device.until(() -> group.getBinding().ivEditGroup.getVisibility() == View.VISIBLE));
        menu(group.getBinding().ivEditGroup, "그룹 편집");
        Intent editIntent = await(ActivityGroupCreate.class);
        // The edit screen is started with the current password in its group_lock extra.
        assertEquals("1357", editIntent.getStringExtra("group_lock"));
        ActivityGroupCreate edit = Robolectric.buildActivity(ActivityGroupCreate.class, editIntent).setup().get();
        assertEquals("그룹 정보", edit.getBinding().tvTitle.getText().toString()); // a title for making and editing alike
        // The fourth digit box is filled from the last character of that password, "1357".
        assertEquals("7", edit.getBinding().etPassword4.getText().toString());
        edit.getBinding().etName.setText("단어 마라톤 2기");
        edit.getBinding().scPasswordCheck.setChecked(false);
        edit.getBinding().tvGroupCreate.performClick();
        assertTrue(Device.until(() -> "변경되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        // The same map g is read again after the edit, without a new find, so this check sees the
        // store's row as it now stands.
        assertEquals(Arrays.asList("단어 마라톤 2기", "0", "normal"), Arrays.asList(g.get("group_name"), g.get("group_lock"), g.get("group_upload_permission")));
    }

    /** A group whose description already runs six lines is edited: a further line is refused and the screen stays. */
    @Test
    public void longDescriptionRefusesAFurtherLine() {
        logIn("friend@example.com");
        String six = "월요일 단어\n화요일 단어\n수요일 단어\n목요일 단어\n금요일 시험\n토요일 복습";
        // The description is set straight on the store's row, giving the group six lines before
        // its screen loads.
        store.find("group", "group_name", "일본어 비밀반").put("group_description", six);
        FragmentGroupViewpager group = openGroup("일본어 비밀반");
        assertTrue(Device.until(() -> group.getBinding().ivEditGroup.getVisibility() == View.VISIBLE));
        menu(group.getBinding().ivEditGroup, "그룹 편집");
        ActivityGroupCreate edit = Robolectric.buildActivity(ActivityGroupCreate.class, await(ActivityGroupCreate.class)).setup().get();
        assertEquals(six, edit.getBinding().etContent.getText().toString());
        edit.getBinding().etContent.append("\n일요일 휴식");
        // The appended line is refused: the field's text stays exactly the six lines it was loaded
        // with.
        assertEquals(six, edit.getBinding().etContent.getText().toString());
    }

    /** My deck (with my recorded voices) shared to a group, whose members are told and whose decks then list it; another to everyone. */
    @Test
    public void myDeckIsSharedToAGroupWithItsVoicesAndToEveryone() throws Exception {
        Store.User whale = logIn("whale@example.com");
        Context app = RuntimeEnvironment.getApplication();
        // The deck is stored locally with download number 20261201, the same number the recording
        // paths are built from below.
        int fruit = localDeck(app, "과일", 20261201, "apple", "사과", "banana", "바나나");
        for (int wordNo = 1; wordNo <= 2; wordNo++) {
            // Each word's recording path is built with that number, with the word number, 1 then
            // 2, and .mp3 appended.
            File voice = new File(UtilsFunction.getFileSaveName(app, "recording", 2, 0, 20261201, 0) + wordNo + ".mp3");
            voice.getParentFile().mkdirs();
            // The last byte is the word number, so the two files differ.
            Files.write(voice.toPath(), new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) wordNo});
        }
        ActivityMyWordUpload up = LectureScreens.atNight(Robolectric.buildActivity(ActivityMyWordUpload.class, new Intent(app, ActivityMyWordUpload.class)
                .putExtra("select_deck_no", fruit).putExtra("voice_exist", true))).setup().get();
        assertEquals("과일", up.getBinding().etName.getText().toString());
        up.getBinding().tvLocation2.performClick();
        // The group list holds the two groups this user belongs to; position 1 is then chosen by
        // calling onItemClick directly.
        assertTrue(Device.until(() -> up.getBinding().lvGroup.getAdapter() != null && up.getBinding().lvGroup.getAdapter().getCount() == 2));
        up.onItemClick(up.getBinding().lvGroup, null, 1, 0);
        assertEquals("영어 단어 스터디", up.getBinding().tvGroupSelect.getText().toString());
        up.getBinding().tvCategory1.performClick(); // at night the buttons left and the group chosen read on their boxes
        for (TextView t : new TextView[]{up.getBinding().tvLocation1, up.getBinding().tvCategory2}) assertTrue(LectureScreens.readable(t, t));
        assertTrue(LectureScreens.readable(up.getBinding().tvGroupSelect, up.getBinding().rlGroupSelect));
        up.getBinding().tvUpload.performClick();
        assertTrue(Device.until(() -> "공유했습니다.".equals(ShadowToast.getTextOfLatestToast())));
        Map<String, String> shared = store.find("deck", "deck_name", "과일");
        assertEquals(store.find("group", "group_name", "영어 단어 스터디").get("no"), shared.get("group_no"));
        assertEquals(whale.no, shared.get("speaker_no"));
        // Both words of the shared deck must be stored with a voice field, one per recording
        // written above.
        assertEquals(2, store.table("word").stream().filter(w -> shared.get("no").equals(w.get("deck_no")) && w.containsKey("voice")).count());
        Store.User friend = store.user("friend@example.com", "join");
        assertTrue(Device.until(() -> store.find("push", "user_no", friend.no) != null));

        FragmentGroupDeck decks = child(openGroup("영어 단어 스터디"), FragmentGroupDeck.class);
        // The newly shared deck must come first in the group's deck grid.
        assertTrue(Device.until(() -> decks.getBinding().gvDeck.getAdapter() != null
                && ((Deck.DeckList) decks.getBinding().gvDeck.getAdapter().getItem(0)).getDeckName().equals("과일")));

        int animals = localDeck(app, "동물", 20261202, "cat", "고양이");
        ActivityMyWordUpload all = Robolectric.buildActivity(ActivityMyWordUpload.class, new Intent(app, ActivityMyWordUpload.class)
                .putExtra("select_deck_no", animals)).setup().get();
        all.getBinding().tvCategory1.performClick();
        all.getBinding().tvUpload.performClick();
        assertTrue(Device.until(() -> store.find("deck", "deck_name", "동물") != null && all.isFinishing()));
        // A deck shared to everyone is stored with group_no "0".
        assertEquals("0", store.find("deck", "deck_name", "동물").get("group_no"));
    }

    /** A deck of my own in myword.db, one chapter of word/meaning pairs, stored as the typing screens store it. */
    static int localDeck(Context context, String name, int downloadNo, String... words) {
        MyWordDb db = new MyWordDb(context);
        HashMap<String, Object> deck = new HashMap<>();
        // The image urls and speaker list are given empty strings and the remaining fields zero,
        // so the deck row has a value for each.
        for (String f : new String[]{"deck_image_thumbnail_url", "deck_image_basic_url", "deck_image_blur_url", "speaker_no_all"}) deck.put(f, "");
        for (String f : new String[]{"chapter_no_select", "speaker_no_select", "image_support", "group_no", "language2", "pay_type", "latest_study", "last_study_position"}) deck.put(f, 0);
        deck.put("deck_name", name);
        deck.put("deck_content", name + " 단어");
        deck.put("download_no", downloadNo);
        deck.put("language1", 99);
        deck.put("create_type", 2);
        deck.put("new_deck", 1);
        // insertMyDeck returns the new deck's number, which the chapter and the words are then
        // stored under.
        int deckNo = db.insertMyDeck(context, deck, db);
        HashMap<String, Object> chapter = new HashMap<>();
        chapter.put("deck_no", deckNo);
        chapter.put("chapter_no", 1);
        chapter.put("chapter_name", "1장");
        chapter.put("word_no_select", 0);
        chapter.put("open", 1);
        db.insertMyChapter(context, chapter, db);
        ArrayList<Deck.InputWordList> list = new ArrayList<>();
        // words alternates word and meaning, and i / 2 + 1 numbers the pairs from 1: "apple",
        // "사과", "banana", "바나나" gives word 1 apple/사과 and word 2 banana/바나나. An odd count runs
        // past the array at words[i + 1].
        for (int i = 0; i < words.length; i += 2) list.add(new Deck.InputWordList(0, i / 2 + 1, words[i], words[i + 1], "", "", "", false));
        db.insertInputWord(context, deckNo, 1, list, db);
        db.close();
        return deckNo;
    }

    /** A user of the seed data logged in on this device, as the app keeps it after login. */
    Store.User logIn(String email) {
        Store.User u = store.user(email, "join");
        // The store issues a login key for the user on the given device string, which goes into
        // the preferences with the rest.
        String key = store.logIn(u, "robolectric0001");
        // u.no is a string in the store and is parsed to an int for LOGIN_NO, so it must hold
        // digits only.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN_PREF", 0).edit().putInt("LOGIN_NO", Integer.parseInt(u.no))
                .putString("LOGIN_ID", u.id).putString("LOGIN_KEY", key).putString("LOGIN_NAME", u.nickname)
                .putString("LOGIN_EMAIL", u.id).putString("LOGIN_TYPE", "join").commit();
        // Called after the commit, so the app reads the login values just written.
        UtilsFunction.getLoginInfo(RuntimeEnvironment.getApplication());
        return u;
    }

    /** The main shell showing the 그룹 tab, its pager set. */
    FragmentTabGroup groupTab() {
        // Built here only when no test has built the shell yet, and then without night mode.
        if (main == null) main = (shell = Robolectric.buildActivity(ActivityMainTab.class).setup()).get();
        main.getBinding().thMain.setCurrentTab(4);
        String tag = main.getString(R.string.Fragment_Menu5);
        // Both the tab fragment and its pager's adapter are waited for, so callers can read the
        // pages at once.
        assertTrue(Device.until(() -> ActivityMainTab.manager.findFragmentByTag(tag) != null
                && ((FragmentTabGroup) ActivityMainTab.manager.findFragmentByTag(tag)).getBinding().pager.getAdapter() != null));
        return (FragmentTabGroup) ActivityMainTab.manager.findFragmentByTag(tag);
    }

    /** A group's screen opened from the all-groups page, as a tap on its cell opens it. */
    FragmentGroupViewpager openGroup(String name) {
        FragmentTabGroup tab = groupTab();
        // The all-groups page must have a view and its grid must already list the name before a
        // position can be taken from it.
        assertTrue(Device.until(() -> find(tab.getChildFragmentManager().getFragments(), FragmentGroupAll.class) != null
                && names(((FragmentGroupAll) page(tab, FragmentGroupAll.class)).getBinding().gvAllGroup).contains(name)));
        FragmentGroupAll all = (FragmentGroupAll) page(tab, FragmentGroupAll.class);
        // The position given is the name's index in names, which matches the adapter position only
        // while every item is a Group.GroupList.
        all.onItemClick(all.getBinding().gvAllGroup, null, names(all.getBinding().gvAllGroup).indexOf(name), 0);
        FragmentGroupViewpager group = groupPage();
        assertTrue(Device.until(() -> name.equals(group.getBinding().tvTitle.getText().toString())));
        return group;
    }

    /**
     * Waits until the group-home tag names a FragmentGroupViewpager whose view is made, so the
     * binding reads that follow work.
     */
    FragmentGroupViewpager groupPage() {
        String tag = main.getString(R.string.Fragment_GroupHome);
        assertTrue(Device.until(() -> ActivityMainTab.manager.findFragmentByTag(tag) instanceof FragmentGroupViewpager
                && ActivityMainTab.manager.findFragmentByTag(tag).getView() != null));
        return (FragmentGroupViewpager) ActivityMainTab.manager.findFragmentByTag(tag);
    }

    /**
     * The tab's child fragment of that class with a view, waited for, and the last such one in the
     * manager's list.
     */
    static Fragment page(FragmentTabGroup tab, Class<?> cls) {
        assertTrue(Device.until(() -> find(tab.getChildFragmentManager().getFragments(), cls) != null));
        return find(tab.getChildFragmentManager().getFragments(), cls);
    }

    /** The group screen's page of that class (the newest, when the pager was rebuilt), once its view is made. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(FragmentGroupViewpager group, Class<T> cls) {
        assertTrue(Device.until(() -> find(group.getChildFragmentManager().getFragments(), cls) != null));
        return (T) find(group.getChildFragmentManager().getFragments(), cls);
    }

    /**
     * Scans the whole list, overwriting found, so the last match with a view wins; fragments
     * without a view are skipped, and null comes back when none matches.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> cls) {
        Fragment found = null;
        for (Fragment f : fragments) if (cls.isInstance(f) && f.getView() != null) found = f;
        return found;
    }

    /** The group names a grid shows, in order. */
    static List<String> names(AdapterView<?> grid) {
        // An absent adapter gives an empty list rather than failing, which lets wait conditions
        // call this before the page loads.
        List<String> names = new ArrayList<>();
        ListAdapter a = (ListAdapter) grid.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) instanceof Group.GroupList) names.add(((Group.GroupList) a.getItem(i)).getGroupName());
        }
        return names;
    }

    /**
     * The index from names is passed to getItem, so it is -1 when the name is missing and matches
     * a position only while every item is a GroupList.
     */
    static Group.GroupList group(AdapterView<?> grid, String name) {
        return (Group.GroupList) grid.getAdapter().getItem(names(grid).indexOf(name));
    }

    /** A list's row as its adapter draws it now. */
    static View row(AdapterView<?> list, int position) {
        // Passing null as convertView asks for a new row view each call, unattached to the list;
        // clicks on it run the listeners the adapter set while drawing it.
        return ((ListAdapter) list.getAdapter()).getView(position, null, list);
    }

    /** The texts the rows of a list show in the views named, in order. */
    static List<String> rows(AdapterView<?> list, int... ids) {
        // Fails when the list has no adapter yet, so callers wait for one first. A row adds its
        // shown views in the order of ids; views hidden themselves or by a parent up to the row
        // are left out.
        List<String> texts = new ArrayList<>();
        ListAdapter a = (ListAdapter) list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View row = row(list, i);
            for (int id : ids) {
                TextView t = row.findViewById(id);
                if (t != null && shown(t, row)) texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    /** Opens the popup menu a control shows and picks the item with that title, as a tap on it does. */
    static void menu(View control, String title) {
        control.performClick();
        // Idling the main looper lets the click's work run, so the popup's window exists before it
        // is looked up.
        ShadowLooper.idleMainLooper();
        // WindowManagerGlobal's mViews lists the root view of each window added, read by
        // reflection; the last one is taken as the popup just shown.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View popup = roots.get(roots.size() - 1);
        // Measured within 720 by 1280 and laid out so the popup's list makes its item views; an
        // unlaid AdapterView has no children to search.
        popup.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, popup.getMeasuredWidth(), popup.getMeasuredHeight());
        View item = text(popup, title);
        assertNotNull("no menu item " + title, item);
        // Climbs from the matching text to the view whose parent is an AdapterView, the item row,
        // and clicks that position with its id as a tap would; if no such parent exists, nothing
        // is clicked.
        for (View v = item; v != null; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                return;
            }
        }
    }

    /**
     * Depth-first in child order; only a TextView whose whole text equals the title matches, and
     * the first one found is returned.
     */
    private static View text(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The position of the list's last row showing the text (a name or a section title). */
    static int position(AdapterView<?> list, String text) {
        // Scans from the last row up, so when the text appears in more than one row the last wins;
        // only the user-text and name views are checked, and only while shown.
        for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
            View row = row(list, i);
            for (int id : new int[]{R.id.tv_user_txt, R.id.tv_name}) {
                TextView t = row.findViewById(id);
                if (t != null && shown(t, row) && text.equals(t.getText().toString())) return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Scans the group_member rows for one with this group's number and user's number; null when
     * the user has no row there.
     */
    Map<String, String> membership(String groupName, Store.User u) {
        String groupNo = store.find("group", "group_name", groupName).get("no");
        for (Map<String, String> m : store.table("group_member")) {
            if (m.get("group_no").equals(groupNo) && m.get("user_no").equals(u.no)) return m;
        }
        return null;
    }

    String grade(String groupName, Store.User u) {
        // The group is looked up first, so a deleted group gives null rather than a failed lookup.
        Map<String, String> m = store.find("group", "group_name", groupName) == null ? null : membership(groupName, u);
        return m == null ? null : m.get("user_grade");
    }

    /**
     * v must be root or inside it: the walk checks every view from v up to, not including, root,
     * then root's own visibility.
     */
    private static boolean shown(View v, View root) {
        for (; v != root; v = (View) v.getParent()) if (v.getVisibility() != View.VISIBLE) return false;
        return root.getVisibility() == View.VISIBLE;
    }

    /** Waits until the app has started an activity of the class (a minute at most); returns its intent. */
    Intent await(Class<?> cls) {
        // A one-element array holds the match because the lambda can only capture effectively
        // final locals.
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " not started; started: " + started, Device.until(() -> {
            // Each evaluation drains the whole queue into started, so intents for other classes
            // are kept, not lost.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
            for (Intent i : started) {
                // Every kept intent is checked and the last match is the one returned; only that
                // one is removed afterwards, and the failure message lists all intents seen.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        }));
        started.remove(found[0]);
        return found[0];
    }
}
