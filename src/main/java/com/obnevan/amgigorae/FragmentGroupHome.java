/*
 * Shows and edits the home page of one group. onCreate copies the group's details from the
 * fragment arguments into fields, onActivityCreated binds the views and the pull-to-refresh frame,
 * and UISet paints those fields. Clicks open dialogs and editor screens through the parent
 * fragment. onActivityResult turns the codes those screens return into one of the inner
 * AsyncTasks. Each task posts form fields to the same server script and maps the reply to an
 * integer code that its onPostExecute acts on. The shared task_ing flag is checked before most
 * task starts, and the static flags Update_Group_Home and FragmentGroupViewpager.edit_flag_home
 * drive reloads and the edit layout.
 */
package com.obnevan.amgigorae;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.obnevan.amgigorae.json.AppJsonMultipart;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kakao.kakaolink.AppActionBuilder;
import com.kakao.kakaolink.AppActionInfoBuilder;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.util.KakaoParameterException;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every view registered in onActivityCreated is handled
 * by the single onClick switch on view id. All network work runs in the inner task classes, which
 * read and write this fragment's fields directly.
 */
public class FragmentGroupHome extends Fragment implements View.OnClickListener {

    /**
     * Edit rows and the main rows. Edit_all is the panel shown to the captain and Edit_General the
     * one shown to everyone else. Change_edit_mode hides the info, member and register rows while
     * edit mode is on.
     */
    RelativeLayout RelativeLayout_Edit_all, RelativeLayout_Edit_1,
            RelativeLayout_Edit_2, RelativeLayout_Edit_3, RelativeLayout_Edit_4,
            RelativeLayout_register, RelativeLayout_Edit_5, RelativeLayout_Edit_6,
            RelativeLayout_member, RelativeLayout_Edit_General;
    LinearLayout LinearLayout_Info, LinearLayout_Info_1;
    /**
     * Info_1 and Info_2 take the formatted member and deck counts, Info_3 the open or secret
     * label, and Info_4 the upload permission label. txt_register switches between the join and
     * invite wording by user_grade.
     */
    TextView Info_1_txt_1, Info_2_txt_1, Info_3_txt_1, Info_4_txt_1, txt_Edit_General,
            Content_txt, Master_name, txt_Member_Content, txt_register;
    ImageView Empty_image, Info_image_3, Info_image_4, Group_image, image_line_content,
            image_MemberType, Group_image_BG, Master_image;
    PtrClassicFrameLayout FrameLayout_List;
    /**
     * JSON client built anew by each task's doInBackground. Only the task that created it reads it
     * back, within the same call.
     */
    AppJson jp;
    /**
     * Set true in each task's onPreExecute and cleared in its onPostExecute, both on the main
     * thread. AsyncTask.execute runs onPreExecute synchronously, so the flag is already true when
     * execute returns. This lets the !task_ing checks before later starts block an overlapping
     * request, even on a quick second tap.
     */
    boolean task_ing;
    final String activity_name = "FragmentGroupHome";
    /**
     * Default-locale formatter for the member and deck counts. In a locale that groups thousands
     * with commas, 12345 prints as "12,345". The ten-digit cap set in onActivityCreated never cuts
     * an int, since 2147483647 has ten digits.
     */
    NumberFormat nf = NumberFormat.getInstance();
    CustomProgressDialog pDialog;
    /**
     * Local path of the cropped cover image, received with result code 20. When it is non-empty,
     * onDestroy deletes the temp folder.
     */
    String image_path = "";
    /**
     * Password typed to join a locked group. GroupJoinTask posts it only when it is non-empty. The
     * register click clears it before opening the password screen, so an earlier entry is not sent
     * again.
     */
    String join_group_password = "";
    /**
     * Static, so other screens can ask for a reload. onResume starts GroupHomeTask when this is
     * true and no task is running. GroupHomeTask.onPostExecute resets it to false whatever the
     * result, even when the fragment is detached.
     */
    public static boolean Update_Group_Home = false;
    int group_no = 0;
    String group_name = "";
    String group_description = "";
    /**
     * Holds the group password, with "0" meaning an open group. The open or secret label is chosen
     * from it, and joining skips the password screen on "0". The invite message prints the value
     * itself for any other value.
     */
    String group_lock = "";
    String group_image_url = "";
    int group_member_count = 0;
    int group_deck_count = 0;
    String group_upload_permission = "";
    int captain_user_no = 0;
    String captain_name = "";
    String captain_status_message = "";
    String captain_image_url = "";
    /**
     * Compared only with "guest" and "captain". "guest" chooses join over invite. "captain"
     * chooses the full edit panel and the kind 21 dialog over the kind 15 one.
     */
    String user_grade = "";
    /**
     * Comes from the arguments, then is recomputed after every server load. It is false only for a
     * guest of a locked group and true in every other case.
     */
    boolean View_OK = false;
    /**
     * False until the first GroupHomeTask passes its network check. That first run sends no
     * request and only flips this flag, so the first paint uses the argument values; every later
     * run fetches fresh data. The field outlives the view, so a rebuilt view can be repainted
     * straight from the fields.
     */
    boolean re_data = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every group field is seeded from the arguments before any view exists. The creator of
        // this fragment must supply them, since no defaults are applied here.
        Bundle bundle = getArguments();
        group_no = bundle.getInt("group_no");
        group_name = bundle.getString("group_name");
        group_description = bundle.getString("group_description");
        group_lock = bundle.getString("group_lock");
        group_image_url = bundle.getString("group_image_url");
        group_member_count = bundle.getInt("group_member_count");
        group_deck_count = bundle.getInt("group_deck_count");
        group_upload_permission = bundle.getString("group_upload_permission");
        captain_user_no = bundle.getInt("captain_user_no");
        captain_name = bundle.getString("captain_name");
        captain_status_message = bundle.getString("captain_status_message");
        captain_image_url = bundle.getString("captain_image_url");
        user_grade = bundle.getString("user_grade");
        View_OK = bundle.getBoolean("View_OK");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_group_home, null);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enables StrictMode's default thread and VM checks for the whole process each time the
        // view is built. Violations such as disk or network access on the main thread are logged.
        StrictMode.enableDefaults();

        // A single progress dialog is shared by all tasks. Each task shows it in onPreExecute and
        // dismisses it in onPostExecute, with exceptions caught so that a dialog whose window has
        // gone does not end the task.
        pDialog = CustomProgressDialog.buildDialog(getActivity());
        // Views are looked up through the activity, not the inflated view, so the ids resolve
        // across the activity's whole hierarchy. This fragment's view is attached by the time
        // onActivityCreated runs, so these lookups find it.
        RelativeLayout_Edit_all = (RelativeLayout) getActivity()
                .findViewById(R.id.RelativeLayout_Edit_all);
        RelativeLayout_register = (RelativeLayout) getActivity()
                .findViewById(R.id.RelativeLayout_register);
        RelativeLayout_register.setOnClickListener(this);
        RelativeLayout_Edit_1 = (RelativeLayout) getActivity()
                .findViewById(R.id.RelativeLayout_Edit_1);
        RelativeLayout_Edit_1.setOnClickListener(this);
        RelativeLayout_Edit_2 = (RelativeLayout) getActivity()
                .findViewById(R.id.RelativeLayout_Edit_2);
        RelativeLayout_Edit_2.setOnClickListener(this);
        RelativeLayout_Edit_3 = (RelativeLayout) getActivity()
                .findViewById(R.id.RelativeLayout_Edit_3);
        RelativeLayout_Edit_3.setOnClickListener(this);
        RelativeLayout_Edit_4 = (RelativeLayout) getActivity()
                .findViewById(R.id.RelativeLayout_Edit_4);
        RelativeLayout_Edit_4.setOnClickListener(this);
        RelativeLayout_Edit_5 = (RelativeLayout) getActivity()
                .findViewById(R.id.RelativeLayout_Edit_5);
        RelativeLayout_Edit_5.setOnClickListener(this);
        RelativeLayout_Edit_6 = (RelativeLayout) getActivity()
                .findViewById(R.id.RelativeLayout_Edit_6);
        RelativeLayout_Edit_6.setOnClickListener(this);
        RelativeLayout_Edit_General = (RelativeLayout) getActivity().findViewById(
                R.id.RelativeLayout_Edit_General);
        RelativeLayout_member = (RelativeLayout) getActivity().findViewById(
                R.id.RelativeLayout_member);
        LinearLayout_Info = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_Info);
        LinearLayout_Info_1 = (LinearLayout) getActivity().findViewById(R.id.LinearLayout_Info_1);
        Info_1_txt_1 = (TextView) getActivity().findViewById(R.id.Info_1_txt_1);
        Info_2_txt_1 = (TextView) getActivity().findViewById(R.id.Info_2_txt_1);
        Info_3_txt_1 = (TextView) getActivity().findViewById(R.id.Info_3_txt_1);
        Info_4_txt_1 = (TextView) getActivity().findViewById(R.id.Info_4_txt_1);
        txt_Edit_General = (TextView) getActivity().findViewById(R.id.txt_Edit_General);
        txt_Member_Content = (TextView) getActivity().findViewById(R.id.txt_Member_Content);
        Content_txt = (TextView) getActivity().findViewById(R.id.Content_txt);
        Master_name = (TextView) getActivity().findViewById(R.id.Master_name);
        txt_register = (TextView) getActivity().findViewById(R.id.txt_register);
        Empty_image = (ImageView) getActivity().findViewById(R.id.Empty_image);
        Info_image_3 = (ImageView) getActivity().findViewById(R.id.Info_image_3);
        Info_image_4 = (ImageView) getActivity().findViewById(R.id.Info_image_4);
        Group_image = (ImageView) getActivity().findViewById(R.id.Group_image);
        Group_image_BG = (ImageView) getActivity().findViewById(R.id.Group_image_BG);
        image_line_content = (ImageView) getActivity().findViewById(R.id.image_line_content);
        image_MemberType = (ImageView) getActivity().findViewById(R.id.image_MemberType);
        Master_image = (ImageView) getActivity().findViewById(R.id.Master_image);
        Master_image.setOnClickListener(this);
        txt_Edit_General.setOnClickListener(this);
        // Caps formatted counts at ten integer digits, which any int already fits.
        nf.setMaximumIntegerDigits(10);

        FrameLayout_List = (PtrClassicFrameLayout) getActivity().findViewById(
                R.id.FrameLayout_Group_Home);
        // The Material header is set both as the header view and as a UI handler, so it draws both
        // the pull and the loading spinner. Its colours come from the google_colors array, and its
        // top and bottom padding come from integer resources converted to pixels.
        MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, so the header spans the full
        // width and is as tall as its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, UtilsFunction.getPixels(getResources().getInteger(
                R.integer.refresh_top_padding)), 0, UtilsFunction.getPixels(getResources()
                .getInteger(R.integer.refresh_bottom_padding)));
        header.setPtrFrameLayout(FrameLayout_List);
        FrameLayout_List.setHeaderView(header);
        FrameLayout_List.addPtrUIHandler(header);
        // The header stays loading for at least 500 ms and closes in 100 ms. Content is pinned so
        // only the header moves, horizontal drags do not start a pull, and touches are intercepted
        // while the header is working.
        FrameLayout_List.setLoadingMinTime(500);
        FrameLayout_List.setDurationToCloseHeader(100);
        FrameLayout_List.setPinContent(true);
        FrameLayout_List.disableWhenHorizontalMove(true);
        FrameLayout_List.setInterceptEventWhileWorking(true);
        FrameLayout_List.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull starts a full reload only when no task is running. The header is told to
                // finish at once, so the progress dialog of GroupHomeTask, not the header, shows
                // the load.
                if (!task_ing) {
                    new GroupHomeTask().execute();
                }
                FrameLayout_List.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                    View content, View header) {
                // Pulling is allowed only while FragmentGroupViewpager.edit_flag_home is false, so
                // the page cannot refresh underneath the edit panel.
                if (FragmentGroupViewpager.edit_flag_home == false) {
                    return true;
                } else {
                    return false;
                }
            }

        });
        // On first creation, GroupHomeTask skips the request, sets re_data and paints the argument
        // values. If its network check fails first it returns -99, re_data stays false and nothing
        // is painted. A later view of the same instance repaints from the fields, and only while
        // the fragment is attached.
        if (!re_data) {
            new GroupHomeTask().execute();
        } else {
            if (getActivity() != null && isAdded()) {
                UISet();
            }

        }
    }

    @Override
    public void onClick(View v) {

        // Every screen here is started through the parent fragment, so its result is delivered to
        // the parent. Where loginNo is checked, 0 is treated as logged out and always leads to the
        // kind 25 dialog with code 23. onActivityResult answers result code 23 by opening the
        // login screen.
        switch (v.getId()) {
            case R.id.txt_Edit_General:
                if (AppConst.loginNo != 0) {
                    Intent intent5 = new Intent(getActivity(), ActivityDialogTwoButton.class);
                    intent5.putExtra("kind", 15);
                    getParentFragment().startActivityForResult(intent5, 10);
                } else {
                    Intent intent6 = new Intent(getActivity(), ActivityDialogTwoButton.class);
                    intent6.putExtra("kind", 25);
                    getParentFragment().startActivityForResult(intent6, 23);
                }
                break;
            case R.id.Master_image:
                Fragment fragment2 = new Fragment();
                Bundle cBundle2 = new Bundle();
                fragment2 = new FragmentMemberProfile();
                cBundle2.putInt("MemberNo", captain_user_no);
                fragment2.setArguments(cBundle2);

                // Opens the captain's profile in the container of the current tab. CurrentTab 0,
                // 1, 3 and 4 map to tab1, tab2, tab4 and tab5. For any other value, 2 included,
                // the click does nothing.
                if (ActivityMainTab.CurrentTab == 0) {
                    ((ActivityMainTab) getActivity()).navigateTo(
                            R.id.tab1,
                            fragment2, 0, true,
                            getResources()
                                    .getString(
                                            R.string.Fragment_MemberMyPage));
                } else if (ActivityMainTab.CurrentTab == 1) {
                    ((ActivityMainTab) getActivity()).navigateTo(
                            R.id.tab2,
                            fragment2, 0, true,
                            getResources()
                                    .getString(
                                            R.string.Fragment_MemberMyPage));
                } else if (ActivityMainTab.CurrentTab == 3) {
                    ((ActivityMainTab) getActivity()).navigateTo(
                            R.id.tab4,
                            fragment2, 0, true,
                            getResources()
                                    .getString(
                                            R.string.Fragment_MemberMyPage));
                } else if (ActivityMainTab.CurrentTab == 4) {
                    ((ActivityMainTab) getActivity()).navigateTo(
                            R.id.tab5,
                            fragment2, 0, true,
                            getResources()
                                    .getString(
                                            R.string.Fragment_MemberMyPage));
                }
                break;
            case R.id.RelativeLayout_Edit_1: {
                // Name editor with the current name. onActivityResult answers result code 11 by
                // storing the new name and starting GroupNameChangeTask.
                Intent intent1 = new Intent(getActivity(), ActivityEditNewGroup.class);
                intent1.putExtra("GroupName", group_name);
                intent1.putExtra("LoginNo", AppConst.loginNo);
                intent1.putExtra("kind", 15);
                getParentFragment().startActivityForResult(intent1, 11);
            }
                break;
            case R.id.RelativeLayout_Edit_2: {
                // Description editor. onActivityResult answers result code 15 by storing the text
                // and starting GroupDescriptionChangeTask.
                Intent intent3 = new Intent(getActivity(), ActivityEditNewGroup.class);
                intent3.putExtra("GroupContent", group_description);
                intent3.putExtra("kind", 17);
                getParentFragment().startActivityForResult(intent3, 15);
                break;
            }
            case R.id.RelativeLayout_Edit_3: {
                // Password screen with kind 2 and the current lock value. onActivityResult answers
                // result code 3 by storing the new value and starting GroupPassWordChangeTask.
                Intent intent_pw = new Intent(getActivity(),
                        ActivityEditGroupPassWordConfirm.class);
                intent_pw.putExtra("kind", 2);
                intent_pw.putExtra("group_name", group_name);
                intent_pw.putExtra("group_lock", group_lock);
                getParentFragment().startActivityForResult(intent_pw, 3);
                break;
            }
            case R.id.RelativeLayout_Edit_4: {
                // Image cropper. onActivityResult answers result code 20 by keeping the returned
                // path in image_path and starting GroupImageChangeTask.
                Intent intent4 = new Intent(getActivity(), ActivityImageCrop.class);
                intent4.putExtra("loginNo", AppConst.loginNo);
                intent4.putExtra("kind", "group_create");
                getParentFragment().startActivityForResult(intent4, 20);
            }
                break;
            case R.id.RelativeLayout_Edit_5: {
                // Upload permission dialog seeded with the current value. onActivityResult answers
                // result code 4 by sending the new value only if it differs from the old one.
                Intent intent_cA = new Intent(getActivity(),
                        ActivityDialogGroupUploadSetting.class);
                intent_cA.putExtra("group_upload_permission", group_upload_permission);
                getParentFragment().startActivityForResult(intent_cA, 4);
            }
                break;
            case R.id.RelativeLayout_Edit_6: {
                // When logged in, this opens the same kind 21 dialog with code 9 that the captain
                // gets from the register row in edit mode. onActivityResult answers result code 9
                // with GroupDeleteTask(0).
                if (AppConst.loginNo != 0) {
                    Intent intent2 = new Intent(getActivity(),
                            ActivityDialogTwoButton.class);
                    intent2.putExtra("kind", 21);
                    getParentFragment().startActivityForResult(intent2, 9);
                } else {
                    Intent intent6 = new Intent(getActivity(), ActivityDialogTwoButton.class);
                    intent6.putExtra("kind", 25);
                    getParentFragment().startActivityForResult(intent6, 23);
                }
                break;
            }
            case R.id.RelativeLayout_register: {
                // Outside edit mode a guest joins: an open group ("0") joins at once, and a locked
                // one first asks for the password with code 5. A member instead gets the invite
                // dialog with code 7. In edit mode the captain gets the kind 21 dialog with code
                // 9, and anyone else the kind 15 dialog with code 10, which is also what
                // Edit_General opens.
                if (AppConst.loginNo != 0) {
                    if (FragmentGroupViewpager.edit_flag_home == false) {
                        if (user_grade.equals("guest")) {
                            if (group_lock.equals("0")) {
                                if (!task_ing)
                                    new GroupJoinTask().execute();
                            } else {
                                join_group_password = "";
                                Intent intent9 = new Intent(getActivity(),
                                        ActivityEditGroupPassWordConfirm.class);
                                intent9.putExtra("kind", 1);
                                intent9.putExtra("group_name", group_name);
                                intent9.putExtra("group_lock", group_lock);
                                getParentFragment().startActivityForResult(intent9, 5);
                            }
                        } else {
                            Intent intent7 = new Intent(getActivity(),
                                    ActivityDialogKaKaoInfo.class);
                            intent7.putExtra("group_name", group_name);
                            intent7.putExtra("group_lock", group_lock);
                            intent7.putExtra("captain_name", captain_name);
                            getParentFragment().startActivityForResult(intent7, 7);
                        }
                    } else {
                        if (user_grade.equals("captain")) {
                            Intent intent8 = new Intent(getActivity(),
                                    ActivityDialogTwoButton.class);
                            intent8.putExtra("kind", 21);
                            getParentFragment().startActivityForResult(intent8, 9);
                        } else {
                            Intent intent8 = new Intent(getActivity(),
                                    ActivityDialogTwoButton.class);
                            intent8.putExtra("kind", 15);
                            getParentFragment().startActivityForResult(intent8, 10);
                        }
                    }
                } else {
                    Intent intent6 = new Intent(getActivity(), ActivityDialogTwoButton.class);
                    intent6.putExtra("kind", 25);
                    getParentFragment().startActivityForResult(intent6, 23);
                }
                break;
            }
        }
    }

    /**
     * Paints every group field onto the views. It runs only on the main thread, after the first
     * load or a successful GroupHomeTask, or when a rebuilt view finds re_data already true. Glide
     * keeps the source image in its disk cache, shows a transparent placeholder while loading, and
     * falls back to the blurred background drawable on error.
     */
    void UISet() {
        // 커버 이미지
        Glide.with(getActivity())
                .load(group_image_url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.color.no_color)
                .error(R.drawable.img_group_blur_bg)
                .into(Group_image);
        // 그룹장 이미지
        if (captain_image_url.length() != 0) {
            // Only a non-empty URL goes to Picasso as a URL, because Picasso rejects an empty
            // path. The image is cropped by UtilsFunction.CircleTransform1 with the dbdbdb colour,
            // and the no-profile drawable covers both loading and failure.
            Picasso.with(getActivity()).load(captain_image_url)
                    .placeholder(R.drawable.img_profile_none)
                    .error(R.drawable.img_profile_none)
                    .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(getActivity(), R.color.dbdbdb), 1))
                    .into(Master_image);
        } else {
            // No captain image, so the no-profile drawable is loaded directly as a resource,
            // without the circle transform.
            Picasso.with(getActivity())
                    .load(R.drawable.img_profile_none)
                    .placeholder(R.drawable.img_profile_none)
                    .error(R.drawable.img_profile_none)
                    .into(Master_image);
        }

        // 글쓰기 권한 설정
        if (group_upload_permission.equals("admin")) {
            // Only "admin" and "normal" set the label and icon. Any other value keeps the previous
            // text, yet the icon below is made visible either way.
            Info_4_txt_1.setText("캡틴 & 어드민(지정)");
            Info_image_4.setBackgroundResource(R.drawable.ico_info_captainadmin);
        } else if (group_upload_permission.equals("normal")) {
            Info_4_txt_1.setText("그룹원 모두");
            Info_image_4.setBackgroundResource(R.drawable.ico_info_all);
        }
        // The icons are made visible here, after their backgrounds are set, so they appear only
        // once real data has been painted.
        Info_image_4.setVisibility(View.VISIBLE);

        // 가입중인지 아닌지
        if (user_grade.equals("guest")) {
            // A guest sees the join wording; every other grade sees the invite wording. This
            // matches the branch the register click takes.
            txt_register.setText("가입하기");
        } else {
            txt_register.setText("친구 초대하기");
        }

        // 그룹 공개 설정
        if (group_lock.equals("0")) {
            // A lock of "0" shows the open-group text and icon; any other lock value shows the
            // secret-group ones.
            Info_3_txt_1.setText("공개 그룹");
            Info_image_3.setBackgroundResource(R.drawable.ico_info_opencommunity);
        } else {
            Info_3_txt_1.setText("비밀 그룹");
            Info_image_3.setBackgroundResource(R.drawable.ico_info_closecommunity);
        }
        Info_image_3.setVisibility(View.VISIBLE);

        // 그룹장 닉네임
        Master_name.setText(captain_name);

        // 그룹장 상태메세지
        if (captain_status_message.length() == 0) {
            // An empty status message hides its row entirely (GONE) rather than leaving an empty
            // gap.
            txt_Member_Content.setVisibility(View.GONE);
        } else {
            txt_Member_Content.setText(captain_status_message);
            txt_Member_Content.setVisibility(View.VISIBLE);
        }

        // 그룹 정보
        Content_txt.setText(group_description);

        // 그룹 회원수와 단어장수 갯수
        image_line_content.setVisibility(View.VISIBLE);
        image_MemberType.setVisibility(View.VISIBLE);
        // Counts are formatted with locale grouping before the unit word is appended, so 1234
        // members shows as "1,234" followed by the unit. The counts come from the arguments or the
        // last load and are not recomputed here.
        Info_1_txt_1.setText(nf.format(group_member_count) + " 명");
        Info_2_txt_1.setText(nf.format(group_deck_count) + " 단어장");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on the result code returned by the launched screen, not on the request code.
        // A code not listed here does nothing.
        switch (resultCode) {

            case 5: // 그룹 가입 비밀번호 입력
            {
                // The password returned by the confirm screen is stored in the field, because
                // GroupJoinTask reads it from there on its background thread.
                join_group_password = data.getStringExtra("join_group_password");
                if (!task_ing)
                    new GroupJoinTask().execute();
            }
            break;
            case 20: // 썸네일 이미지 변경
            {
                // The cover's background is cleared before the upload starts. The new path stays
                // in image_path both for the task and for the temp cleanup in onDestroy.
                Group_image.setBackgroundResource(0);
                image_path = data.getStringExtra("image_path");
                if (!task_ing)
                    new GroupImageChangeTask().execute();

            }
            break;
            case 7: {
                // The invite dialog returns a Send extra saying whether to share, and sharing
                // needs a network. This case has no break and falls through to case 8, so the page
                // reloads after an invite just as after a join, even when the network check
                // failed.
                Boolean send_flag = data.getBooleanExtra("Send", false);
                if (UtilsFunction.isNetworkAvailable()) {
                    if (send_flag == true) {
                        sendKakaoTalkLink();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
                }
            }
            // 이어서 그룹 정보 갱신
            case 8://그룹 가입시
            {
                // Reached both after a successful join (code 8) and after the invite dialog (code
                // 7). The reload picks up the new user_grade, which changes the register row.
                if (!task_ing)
                    new GroupHomeTask().execute();
            }
            break;
            // 그룹 이름 변경
            case 11: {

                // The old name is kept so that an empty new name can be rolled back with a toast
                // instead of being sent. A non-empty name is stored first, because
                // GroupNameChangeTask reads the field.
                String tmpName = group_name;
                group_name = data.getStringExtra("NewGroupName");

                if (group_name.length() != 0) {
                    if (!task_ing)
                        new GroupNameChangeTask().execute();
                } else {
                    group_name = tmpName;
                    Toast.makeText(getActivity(), "새 그룹 이름이 잘못되었습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT)
                            .show();
                }
            }
            break;

            case 3: // 그룹 비밀번호 변경
            {

                // Same rollback pattern for the password. A new value of "0" is sent as it is, and
                // on success the label logic then shows the group as open.
                String tmpGroupPassWord = group_lock;
                group_lock = data.getStringExtra("NewGroupPassWord");

                if (group_lock.length() != 0) {
                    if (!task_ing)
                        new GroupPassWordChangeTask().execute();
                } else {
                    group_lock = tmpGroupPassWord;
                    Toast.makeText(getActivity(),
                            "그룹 비밀번호 변경에 실패했습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT)
                            .show();
                }

            }
            break;
            case 15: {

                // Same rollback pattern for the description. The field is updated before the
                // request so the task can post it and onPostExecute can show it.
                String tmpGroupContent = group_description;
                group_description = data.getStringExtra("NewGroupContent");

                if (group_description.length() != 0) {
                    if (!task_ing)
                        new GroupDescriptionChangeTask().execute();
                } else {
                    group_description = tmpGroupContent;
                    Toast.makeText(getActivity(),
                            "그룹 내용 변경에 실패했습니다. 다시 시도해주세요.",
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case 4: {// 그룹 글쓰기 권한 변경

                // The new value is stored first. If it equals the old one, no request is sent and
                // only the toast shows. A different value is sent by
                // GroupUploadPermissionChangeTask, which updates the label on success.
                String tmpUploadAuthority = group_upload_permission;

                group_upload_permission = data.getStringExtra("NewUploadAuthority");

                if (!tmpUploadAuthority.equals(group_upload_permission)) {
                    if (!task_ing)
                        new GroupUploadPermissionChangeTask().execute();
                } else {
                    Toast.makeText(getActivity(), "그룹 업로드 권한이 변경되었습니다.", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case 9: // 그룹 삭제
                // Result 9 deletes the group and result 10 leaves it. The integer passed to
                // GroupDeleteTask selects the server action.
                if (!task_ing)
                    new GroupDeleteTask().execute(0);
                break;
            case 10: // 그룹 탈퇴
                if (!task_ing)
                    new GroupDeleteTask().execute(1);
                break;
            case 23: {
                // The login screen is started from this fragment itself rather than through the
                // parent, since no result is awaited.
                Intent intent6 = new Intent(getActivity(), ActivityLogin.class);
                startActivity(intent6);
            }
            break;
        }
    }

    /**
     * Holds the views of one member row, so they can be found once and reused.
     */
    public class PersonMemberViewHolder {
        public TextView student_name;
        public TextView student_message;
        public ImageView image_StudentType;
        public ImageView student_image;
        public RelativeLayout RelativeLayout_image;
        public ImageButton Student_Delete;
    }

    /**
     * Applies the shared edit flag to the layout. In edit mode the info, member and register rows
     * go away; the captain sees the full edit panel, while others get an invisible Edit_all that
     * still takes space plus the Edit_General row. Leaving edit mode reverses this and resets the
     * register wording from user_grade.
     */
    void Change_edit_mode() {
        if (FragmentGroupViewpager.edit_flag_home == true) {
            LinearLayout_Info.setVisibility(View.GONE);
            LinearLayout_Info_1.setVisibility(View.GONE);
            RelativeLayout_member.setVisibility(View.GONE);
            RelativeLayout_register.setVisibility(View.GONE);
            if (user_grade.equals("captain")) {
                RelativeLayout_Edit_all.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout_Edit_all.setVisibility(View.INVISIBLE);
                RelativeLayout_Edit_General.setVisibility(View.VISIBLE);
            }
        } else {
            RelativeLayout_Edit_all.setVisibility(View.GONE);
            RelativeLayout_Edit_General.setVisibility(View.INVISIBLE);
            LinearLayout_Info.setVisibility(View.VISIBLE);
            LinearLayout_Info_1.setVisibility(View.VISIBLE);
            RelativeLayout_member.setVisibility(View.VISIBLE);
            RelativeLayout_register.setVisibility(View.VISIBLE);
            if (user_grade.equals("guest")) {
                txt_register.setText("가입하기");
            } else {
                txt_register.setText("친구 초대하기");
            }

        }
    }

    /**
     * Uploads the cropped cover as a multipart request. On success it reloads the page so the new
     * image URL is fetched.
     */
    class GroupImageChangeTask extends AsyncTask<Void, Void, Integer> {
        String reason_fail = "";

        /**
         * Every task begins this same way: it marks task_ing, then shows the shared dialog unless
         * it is already showing, swallowing any exception from a window that has gone.
         */
        protected void onPreExecute() {
            task_ing = true;
            try {
                if (pDialog != null && !pDialog.isShowing()) {
                    pDialog.show();
                }

            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            super.onPreExecute();
        }

        protected Integer doInBackground(Void... Unuserd) {
            // With no network this returns -99 before touching anything. Otherwise it returns 1 on
            // status "1", 4 when no image was picked, the code from network_status_0 for other
            // statuses, or whatever the two exception helpers return.
            if (!UtilsFunction.isNetworkAvailable()) {
                return -99;
            } else {
                JSONObject jsonObject = null;
                try {

                    // An empty path returns 4. onPostExecute has no case for 4, so it reaches
                    // result_error.
                    if (image_path.length() != 0) {

                        // Three parallel lists describe the form: entry i of type, col and value
                        // together make one field, so they must be appended in step. The "file"
                        // type marks the value as a path to upload rather than as text.
                        ArrayList<String> type = new ArrayList<String>();
                        ArrayList<String> col = new ArrayList<String>();
                        ArrayList<Object> value = new ArrayList<>();

                        value.add("group_edit");
                        col.add("action");
                        type.add("string");
                        value.add(Integer.toString(group_no));
                        col.add("group_no");
                        type.add("string");

                        value.add("image");
                        col.add("edit_type");
                        type.add("string");

                        value.add(image_path);
                        col.add("group_image");
                        type.add("file");

                        AppJsonMultipart jp_multipart = new AppJsonMultipart("http://edu.wordapp.example/do.php", type,
                                col, value);

                        jsonObject = jp_multipart.getJSONObject();
                        // A reply without a status key throws JSONException, which the catch below
                        // turns into a result code through http_json_exception.
                        String status = jsonObject.getString("status");

                        if (status.equals("1")) {
                            /* Status 1: 정상적인 수행 */
                            return 1;
                        } else {
                            // network_status_0 returns a two-item list, with the result code at
                            // index 0 and a message at index 1. The message is kept in reason_fail
                            // for the toast shown when the code is 3.
                            ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                            int result_state = (Integer) result_info.get(0);
                            reason_fail = (String) result_info.get(1);
                            return result_state;
                        }

                    } else {
                        return 4; // No Change 이미지
                    }


                } catch (JSONException e) {
                    return UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    return UtilsFunction.http_exception(e.toString(), jsonObject);
                }
                // Tmp 폴더 삭제
                finally {
                    // Runs after every return and every exception in the try, so the temp folder
                    // is removed even when the upload fails or is skipped.
                    UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder);
                }
            }
        }

        /**
         * The result mapping is shared by all tasks: 1 is success, 3 shows the server's reason, 77
         * does nothing, -88 shows the message from http_connect_error, -99 shows the no-network
         * text, and any other code or null goes to result_error with this task's class name.
         */
        protected void onPostExecute(final Integer result) {

            try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            task_ing = false;
            if (result != null) {
                if (result == 1) {
                    // Raises the static update flags of the group list, search and pager screens.
                    FragmentGroupMy.UpdateMyGroup = true;
                    FragmentGroupAll.UpdateAllGroup = true;
                    FragmentGroupAllSearch.UpdateAllGroupSearch = true;
                    FragmentGroupViewpager.UpdateGroupViewpager = true;
                    Toast.makeText(getActivity(), "변경되었습니다.", Toast.LENGTH_SHORT)
                            .show();
                    // The refresh is posted 300 ms later, after task_ing was cleared above, so the
                    // pull handler lets GroupHomeTask start. That load fetches the new image URL,
                    // and UISet draws it.
                    FrameLayout_List.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FrameLayout_List.autoRefresh();
                        }
                    }, 300);

                    // Meanwhile the cover reloads from the URL currently held, which is the
                    // pre-upload one until the refresh replaces it.
                    Glide.with(getActivity())
                            .load(group_image_url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.color.no_color)
                            .error(R.drawable.img_group_blur_bg)
                            .into(Group_image);

                } else if (result == 3) {
                    Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
                } else if (result == 77) {
                    // 별도 처리 없음
                } else if (result == -88) {
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupHome", getClass().getSimpleName());
                    int result_state = (Integer) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);

                    Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT)
                            .show();

                } else if (result == -99) {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.info_network_connect_fail),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // 에러 처리
                    UtilsFunction.result_error(Integer.toString(result), "FragmentGroupHome", this.getClass().getSimpleName());
                }
            } else {
                UtilsFunction.result_error("null", "FragmentGroupHome", this.getClass().getSimpleName());
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Posts the new upload permission and, on success, updates only its label and icon instead of
     * reloading the page.
     */
    class GroupUploadPermissionChangeTask extends AsyncTask<Void, Void, Integer> {
        String reason_fail = "";

        protected void onPreExecute() {
            task_ing = true;
            try {
                if (pDialog != null && !pDialog.isShowing()) {
                    pDialog.show();
                }

            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            super.onPreExecute();
        }

        protected Integer doInBackground(Void... Unuserd) {

            if (!UtilsFunction.isNetworkAvailable()) {
                return -99;
            } else {
                // col and value are parallel: entry i of each forms one posted field, so they must
                // always grow together.
                ArrayList<String> col = new ArrayList<String>();
                ArrayList<Object> value = new ArrayList<Object>();

                value.add("group_edit");
                col.add("action");
                value.add(group_upload_permission);
                col.add("group_upload_permission");

                value.add("upload_permission");
                col.add("edit_type");
                value.add(Integer.toString(group_no));
                col.add("group_no");

                JSONObject jsonObject = null;
                try {

                    jp = new AppJson("http://edu.wordapp.example/do.php", col, value,
                            3000, 5000);
                    jsonObject = jp.getJSONObject();
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        /* Status 1: 정상적인 수행 */
                        return 1;
                    } else {
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                        int result_state = (Integer) result_info.get(0);
                        reason_fail = (String) result_info.get(1);
                        return result_state;
                    }


                } catch (JSONException e) {
                    return UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    return UtilsFunction.http_exception(e.toString(), jsonObject);
                }
            }
        }

        protected void onPostExecute(final Integer result) {

            try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            task_ing = false;

            if (result != null) {
                if (result == 1) {
                    FragmentGroupMy.UpdateMyGroup = true;
                    FragmentGroupAll.UpdateAllGroup = true;
                    FragmentGroupAllSearch.UpdateAllGroupSearch = true;
                    FragmentGroupViewpager.UpdateGroupViewpager = true;

                    // Mirrors UISet: "admin" and "normal" each set their own text and icon, and
                    // any other value leaves the label as it was.
                    if (group_upload_permission.equals("admin")) {
                        Info_4_txt_1.setText("캡틴 & 어드민(지정)");
                        Info_image_4.setBackgroundResource(R.drawable.ico_info_captainadmin);
                    } else if (group_upload_permission.equals("normal")) {
                        Info_4_txt_1.setText("그룹원 모두");
                        Info_image_4
                                .setBackgroundResource(R.drawable.ico_info_all);
                    }


                    Info_image_4.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "변경되었습니다.", Toast.LENGTH_SHORT)
                            .show();
                } else if (result == 3) {
                    Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();

                } else if (result == 77) {
                    // 별도 처리 없음
                } else if (result == -88) {
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupHome", getClass().getSimpleName());
                    int result_state = (Integer) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);

                    Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT)
                            .show();

                } else if (result == -99) {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.info_network_connect_fail),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // 에러 처리
                    UtilsFunction.result_error(Integer.toString(result), "FragmentGroupHome", this.getClass().getSimpleName());
                }
            } else {
                UtilsFunction.result_error("null", "FragmentGroupHome", this.getClass().getSimpleName());
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Posts group_lock as the group password. On success it updates only the open or secret label.
     */
    class GroupPassWordChangeTask extends AsyncTask<Void, Void, Integer> {
        String reason_fail = "";

        protected void onPreExecute() {
            task_ing = true;
            try {
                if (pDialog != null && !pDialog.isShowing()) {
                    pDialog.show();
                }

            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            super.onPreExecute();
        }

        protected Integer doInBackground(Void... Unuserd) {
            if (!UtilsFunction.isNetworkAvailable()) {
                return -99;
            } else {
                ArrayList<String> col = new ArrayList<String>();
                ArrayList<Object> value = new ArrayList<Object>();
                value.add("group_edit");
                col.add("action");
                // The lock value posted here was already stored by onActivityResult, and it is
                // known to be non-empty.
                value.add(group_lock);
                col.add("group_password");

                value.add("password");
                col.add("edit_type");

                value.add(Integer.toString(group_no));
                col.add("group_no");

                JSONObject jsonObject = null;
                try {

                    jp = new AppJson("https://edu.wordapp.example/do.php", col, value,
                            3000, 5000);
                    jsonObject = jp.getJSONObject();
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        /* Status 1: 정상적인 수행 */
                        return 1;
                    } else {
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                        int result_state = (Integer) result_info.get(0);
                        reason_fail = (String) result_info.get(1);
                        return result_state;
                    }


                } catch (JSONException e) {
                    return UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    return UtilsFunction.http_exception(e.toString(), jsonObject);
                }
            }
        }

        protected void onPostExecute(final Integer result) {

            try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            task_ing = false;

            if (result != null) {
                if (result == 1) {
                    FragmentGroupMy.UpdateMyGroup = true;
                    FragmentGroupAll.UpdateAllGroup = true;
                    FragmentGroupAllSearch.UpdateAllGroupSearch = true;
                    FragmentGroupViewpager.UpdateGroupViewpager = true;

                    // Mirrors UISet: "0" shows the open text and icon, and any other value shows
                    // the secret ones.
                    if (group_lock.equals("0")) {
                        Info_3_txt_1.setText("공개 그룹");
                        Info_image_3
                                .setBackgroundResource(R.drawable.ico_info_opencommunity);
                    } else {
                        Info_3_txt_1.setText("비밀 그룹");
                        Info_image_3
                                .setBackgroundResource(R.drawable.ico_info_closecommunity);
                    }
                    Info_image_3.setVisibility(View.VISIBLE);

                    Toast.makeText(getActivity(), "변경되었습니다.", Toast.LENGTH_SHORT)
                            .show();
                } else if (result == 3) {
                    Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
                } else if (result == 77) {
                    // 별도 처리 없음
                } else if (result == -88) {
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupHome", getClass().getSimpleName());
                    int result_state = (Integer) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);

                    Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT)
                            .show();

                } else if (result == -99) {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.info_network_connect_fail),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // 에러 처리
                    UtilsFunction.result_error(Integer.toString(result), "FragmentGroupHome", this.getClass().getSimpleName());
                }
            } else {
                UtilsFunction.result_error("null", "FragmentGroupHome", this.getClass().getSimpleName());
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Posts the new description. On success it writes that description into the content text.
     */
    class GroupDescriptionChangeTask extends AsyncTask<Void, Void, Integer> {
        String reason_fail = "";

        protected void onPreExecute() {
            task_ing = true;
            try {
                if (pDialog != null && !pDialog.isShowing()) {
                    pDialog.show();
                }

            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            super.onPreExecute();
        }

        protected Integer doInBackground(Void... Unuserd) {
            if (!UtilsFunction.isNetworkAvailable()) {
                return -99;
            } else {
                ArrayList<String> col = new ArrayList<String>();
                ArrayList<Object> value = new ArrayList<Object>();
                value.add("group_edit");
                col.add("action");
                value.add(group_description);
                col.add("group_description");
                value.add("description");
                col.add("edit_type");
                value.add(Integer.toString(group_no));
                col.add("group_no");

                JSONObject jsonObject = null;
                try {

                    jp = new AppJson("http://edu.wordapp.example/do.php", col, value,
                            3000, 5000);
                    jsonObject = jp.getJSONObject();
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        /* Status 1: 정상적인 수행 */

                        return 1;
                    } else {
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                        int result_state = (Integer) result_info.get(0);
                        reason_fail = (String) result_info.get(1);
                        return result_state;
                    }


                } catch (JSONException e) {
                    return UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    return UtilsFunction.http_exception(e.toString(), jsonObject);
                }
            }
        }

        protected void onPostExecute(final Integer result) {

            try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            task_ing = false;

            if (result != null) {
                if (result == 1) {
                    FragmentGroupMy.UpdateMyGroup = true;
                    FragmentGroupAll.UpdateAllGroup = true;
                    FragmentGroupAllSearch.UpdateAllGroupSearch = true;
                    FragmentGroupViewpager.UpdateGroupViewpager = true;

                    // The field was updated before the request, so showing it here displays
                    // exactly what the server accepted.
                    Content_txt.setText(group_description);
                    Toast.makeText(getActivity(), "변경되었습니다.", Toast.LENGTH_SHORT)
                            .show();
                } else if (result == 3) {
                    Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
                } else if (result == 77) {
                    // 별도 처리 없음
                } else if (result == -88) {
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupHome", getClass().getSimpleName());
                    int result_state = (Integer) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);

                    Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT)
                            .show();

                } else if (result == -99) {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.info_network_connect_fail),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // 에러 처리
                    UtilsFunction.result_error(Integer.toString(result), "FragmentGroupHome", this.getClass().getSimpleName());
                }
            } else {
                UtilsFunction.result_error("null", "FragmentGroupHome", this.getClass().getSimpleName());
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Posts the new name. On success it hands off to another screen instead of repainting here.
     */
    class GroupNameChangeTask extends AsyncTask<Void, Void, Integer> {
        String reason_fail = "";

        protected void onPreExecute() {
            task_ing = true;
            try {
                if (pDialog != null && !pDialog.isShowing()) {
                    pDialog.show();
                }

            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            super.onPreExecute();
        }

        protected Integer doInBackground(Void... Unuserd) {
            if (!UtilsFunction.isNetworkAvailable()) {
                return -99;
            } else {
                ArrayList<String> col = new ArrayList<String>();
                ArrayList<Object> value = new ArrayList<Object>();
                value.add("group_edit");
                col.add("action");
                value.add(group_name);
                col.add("group_name");
                value.add("name");
                col.add("edit_type");
                value.add(Integer.toString(group_no));
                col.add("group_no");

                JSONObject jsonObject = null;
                try {

                    jp = new AppJson("http://edu.wordapp.example/do.php", col, value,
                            3000, 5000);
                    jsonObject = jp.getJSONObject();
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        /* Status 1: 정상적인 수행 */
                        return 1;
                    } else {
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                        int result_state = (Integer) result_info.get(0);
                        reason_fail = (String) result_info.get(1);
                        return result_state;
                    }


                } catch (JSONException e) {
                    return UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    return UtilsFunction.http_exception(e.toString(), jsonObject);
                }
            }
        }

        protected void onPostExecute(final Integer result) {

            try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            task_ing = false;

            if (result != null) {
                if (result == 1) {
                    FragmentGroupMy.UpdateMyGroup = true;
                    FragmentGroupAll.UpdateAllGroup = true;
                    FragmentGroupAllSearch.UpdateAllGroupSearch = true;
                    FragmentGroupViewpager.UpdateGroupViewpager = true;

                    Toast.makeText(getActivity(), "변경되었습니다.", Toast.LENGTH_SHORT)
                            .show();

                    // After a rename, ActivityNonAction is started with NotiKind 4, and this
                    // page's views are left unchanged.
                    Intent page_data = new Intent(getActivity(),
                            ActivityNonAction.class);
                    page_data.putExtra("NotiKind", 4);
                    startActivity(page_data);

                } else if (result == 3) {
                    Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
                } else if (result == 77) {
                    // 별도 처리 없음
                } else if (result == -88) {
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupHome", getClass().getSimpleName());
                    int result_state = (Integer) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);

                    Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT)
                            .show();

                } else if (result == -99) {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.info_network_connect_fail),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // 에러 처리
                    UtilsFunction.result_error(Integer.toString(result), "FragmentGroupHome", this.getClass().getSimpleName());
                }
            } else {
                UtilsFunction.result_error("null", "FragmentGroupHome", this.getClass().getSimpleName());
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Joins the group, with a password when one was entered. On success it shows a confirm dialog
     * whose answer triggers a reload.
     */
    class GroupJoinTask extends AsyncTask<Void, Void, Integer> {
        String reason_fail = "";

        protected void onPreExecute() {
            task_ing = true;
            try {
                if (pDialog != null && !pDialog.isShowing()) {
                    pDialog.show();
                }

            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            super.onPreExecute();
        }

        protected Integer doInBackground(Void... Unuserd) {
            if (!UtilsFunction.isNetworkAvailable()) {
                return -99;
            } else {
                ArrayList<String> col = new ArrayList<String>();
                ArrayList<Object> value = new ArrayList<Object>();
                value.add("group_join");
                col.add("action");

                // The password field is added only when one was entered, so joining an open group
                // posts just the action and group number.
                if (join_group_password.length() != 0) {
                    value.add(join_group_password);
                    col.add("group_password");
                }

                value.add(Integer.toString(group_no));
                col.add("group_no");

                JSONObject jsonObject = null;
                try {

                    jp = new AppJson("https://edu.wordapp.example/do.php", col, value,
                            3000, 5000);
                    jsonObject = jp.getJSONObject();
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        /* Status 1: 정상적인 수행 */
                        return 1;
                    } else {
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                        int result_state = (Integer) result_info.get(0);
                        reason_fail = (String) result_info.get(1);
                        return result_state;
                    }


                } catch (JSONException e) {
                    return UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    return UtilsFunction.http_exception(e.toString(), jsonObject);
                }
            }
        }

        protected void onPostExecute(final Integer result) {

            try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            task_ing = false;

            if (result != null) {
                if (result == 1) {
                    FragmentGroupMy.UpdateMyGroup = true;
                    FragmentGroupAll.UpdateAllGroup = true;
                    FragmentGroupAllSearch.UpdateAllGroupSearch = true;
                    FragmentGroupViewpager.UpdateGroupViewpager = true;

                    // The confirm dialog with kind 14 is opened through the parent with code 8.
                    // onActivityResult answers result code 8 by reloading, which refreshes
                    // user_grade and the register wording.
                    Intent Intent_join = new Intent(getActivity(), ActivityDialogConfirm.class);
                    Intent_join.putExtra("kind", 14);
                    getParentFragment().startActivityForResult(Intent_join, 8);

                } else if (result == 3) {
                    Toast t = Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT);
                    // Every message from this task shows at the top of the screen, 400 pixels
                    // down, unlike the other tasks' toasts.
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();
                } else if (result == 77) {
                    // 별도 처리 없음
                } else if (result == -88) {
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupHome", getClass().getSimpleName());
                    int result_state = (Integer) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);
                    Toast t = Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();


                } else if (result == -99) {
                    Toast t = Toast.makeText(getActivity(),
                            getResources().getString(R.string.info_network_connect_fail),
                            Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();
                } else {
                    // 에러 처리
                    UtilsFunction.result_error(Integer.toString(result), "FragmentGroupHome", this.getClass().getSimpleName());
                }
            } else {
                UtilsFunction.result_error("null", "FragmentGroupHome", this.getClass().getSimpleName());
            }
            super.onPostExecute(result);
        }

    }

    /**
     * One task serves both delete and withdrawal: the first execute argument is 0 for delete and
     * any other value for withdrawal.
     */
    class GroupDeleteTask extends AsyncTask<Integer, Void, Integer> {
        String reason_fail = "";
        int params_send = 0;

        protected void onPreExecute() {
            task_ing = true;
            try {
                if (pDialog != null && !pDialog.isShowing()) {
                    pDialog.show();
                }

            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            super.onPreExecute();
        }

        protected Integer doInBackground(Integer... params) {
            // Stored in a field because onPostExecute also needs it for the messages. AsyncTask
            // guarantees that this write is visible on the main thread afterwards.
            params_send = params[0];
            if (!UtilsFunction.isNetworkAvailable()) {
                return -99;
            } else {
                ArrayList<String> col = new ArrayList<String>();
                ArrayList<Object> value = new ArrayList<Object>();
                // 0 posts the delete action and anything else posts the withdrawal action. Only
                // the action name differs between the two requests.
                if (params_send == 0) {
                    value.add("group_delete");
                } else {
                    value.add("group_withdrawal");
                }
                col.add("action");

                value.add(Integer.toString(group_no));
                col.add("group_no");

                JSONObject jsonObject = null;
                try {
                    jp = new AppJson("http://edu.wordapp.example/do.php", col, value,
                            3000, 5000);
                    jsonObject = jp.getJSONObject();
                    String status = jsonObject.getString("status");

                    if (status.equals("1")) {
                        /* Status 1: 정상적인 수행 */
                        return 1;
                    } else {
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                        int result_state = (Integer) result_info.get(0);
                        reason_fail = (String) result_info.get(1);
                        return result_state;
                    }


                } catch (JSONException e) {
                    return UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    return UtilsFunction.http_exception(e.toString(), jsonObject);
                }
            }
        }

        protected void onPostExecute(final Integer result) {

            try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            task_ing = false;
            // Returns early once detached, because the toasts and back-stack calls below need an
            // attached activity. The flag and the dialog have already been handled above.
            if (getActivity() == null || !isAdded()) {
                // 화면 이동시 에러 화면 메세지 방지
                super.onPostExecute(result);
                return;
            }

            if (result != null) {
                if (result == 1) {

                    // After the update flags are raised, the back stack is popped once for both
                    // actions, and a delete pops it a second time.
                    FragmentGroupMy.UpdateMyGroup = true;
                    FragmentGroupAll.UpdateAllGroup = true;
                    FragmentGroupAllSearch.UpdateAllGroupSearch = true;
                    FragmentGroupViewpager.UpdateGroupViewpager = true;

                    ((ActivityMainTab) getActivity()).BackStack();

                    if (params_send == 0) {
                        Toast.makeText(getActivity(), "삭제했습니다.",
                                Toast.LENGTH_SHORT).show();
                        ((ActivityMainTab) getActivity()).BackStack();
                    } else {
                        Toast.makeText(getActivity(), "탈퇴했습니다.",
                                Toast.LENGTH_SHORT).show();
                    }

                } else if (result == 3) {
                    Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_LONG).show();
                } else if (result == 77) {
                    // 별도 처리 없음
                } else if (result == -88) {
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupHome", getClass().getSimpleName());
                    int result_state = (Integer) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);

                    Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT)
                            .show();

                } else if (result == -99) {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.info_network_connect_fail),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Unknown codes and null get a message specific to the action, and their error
                    // tag ends in _1 for delete or _2 for withdrawal.
                    if (params_send == 0) {
                        // 에러 처리
                        UtilsFunction.result_error(Integer.toString(result), "FragmentGroupHome", this.getClass().getSimpleName() + "_1");
                        Toast.makeText(getActivity(), "그룹 삭제 오류.", Toast.LENGTH_SHORT).show();
                    } else {
                        // 에러 처리
                        UtilsFunction.result_error(Integer.toString(result), "FragmentGroupHome", this.getClass().getSimpleName() + "_2");
                        Toast.makeText(getActivity(), "그룹 탈퇴 오류.", Toast.LENGTH_SHORT).show();
                    }

                }
            } else {
                if (params_send == 0) {
                    // 에러 처리
                    UtilsFunction.result_error("null", "FragmentGroupHome", this.getClass().getSimpleName() + "_1");
                    Toast.makeText(getActivity(), "그룹 삭제 오류.", Toast.LENGTH_SHORT).show();
                } else {
                    // 에러 처리
                    UtilsFunction.result_error("null", "FragmentGroupHome", this.getClass().getSimpleName() + "_2");
                    Toast.makeText(getActivity(), "그룹 탈퇴 오류.", Toast.LENGTH_SHORT).show();
                }

            }
            super.onPostExecute(result);
        }

    }

    /**
     * Loads the group's home data, or on its first run only marks the data as ready. On success
     * UISet repaints the page.
     */
    class GroupHomeTask extends AsyncTask<Void, Integer, Integer> {
        String reason_fail = "";

        protected void onPreExecute() {

            task_ing = true;
            try {
                if (pDialog != null && !pDialog.isShowing()) {
                    pDialog.show();
                }

            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            super.onPreExecute();
        }

        protected Integer doInBackground(Void... Unuserd) {
            if (!UtilsFunction.isNetworkAvailable()) {
                return -99;
            } else {
                JSONObject jsonObject = null;
                try {

                    // Only runs after the first one send a request. Every field below is
                    // overwritten on the background thread, and UISet reads them later on the main
                    // thread in onPostExecute.
                    if (re_data == true) {
                        ArrayList<String> col = new ArrayList<String>();
                        ArrayList<Object> value = new ArrayList<Object>();
                        value.add("group_info");
                        col.add("action");
                        value.add(Integer.toString(group_no));
                        col.add("group_no");
                        value.add("home");
                        col.add("info_type");
                        jp = new AppJson("http://edu.wordapp.example/do.php", col, value,
                                3000,
                                4000);
                        jsonObject = jp.getJSONObject();
                        String status = jsonObject.getString("status");

                        if (status.equals("1")) {
                            /* Status 1: 정상적인 수행 */

                            JSONObject json_join = jsonObject.getJSONObject("response").getJSONObject("group_info")
                                    .getJSONObject("home_info");

                            // Fields come from response.group_info.home_info. A missing key throws
                            // JSONException partway through, so the fields assigned before it keep
                            // their new values.
                            if (json_join != null) {
                                group_name = json_join.getString("group_name");
                                group_description = json_join.getString("group_description");
                                group_lock = json_join.getString("group_lock");
                                group_image_url = json_join.getString("group_image_url");
                                captain_user_no = json_join.getInt("captain_user_no");
                                captain_name = json_join.getString("captain_name");
                                captain_status_message = json_join.getString("captain_status_message");
                                captain_image_url = json_join.getString("captain_image_url");
                                group_member_count = json_join.getInt("group_member_count");
                                group_deck_count = json_join.getInt("group_deck_count");
                                group_upload_permission = json_join.getString("group_upload_permission");
                                user_grade = json_join.getString("user_grade");
                            }

                            // 사용자가 그룹 회원인지 아닌지 / 비밀번호, 공개 그룹 판단하여 UI 보여줄 건지 결정
                            if (user_grade.equals("guest")) {
                                // A guest of a locked group gets false and everyone else true,
                                // matching the rule noted on the field.
                                if (!group_lock.equals("0")) {
                                    View_OK = false;
                                } else {
                                    View_OK = true;
                                }
                            } else {
                                View_OK = true;
                            }

                            return 1;
                        } else {
                            ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                            int result_state = (Integer) result_info.get(0);
                            reason_fail = (String) result_info.get(1);
                            return result_state;
                        }
                    } else {
                        // The first run posts nothing. It returns 1 so that onPostExecute paints
                        // the argument values, and later runs fetch from the server.
                        re_data = true;
                        return 1;
                    }


                } catch (JSONException e) {
                    return UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    return UtilsFunction.http_exception(e.toString(), jsonObject);
                }
            }
        }

        protected void onPostExecute(final Integer result) {

            try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                // Handle or log or ignore
            } catch (final Exception e) {
                // Handle or log or ignore
            }
            task_ing = false;
            // When detached, all UI work is skipped, but Update_Group_Home is still cleared below.
            if (getActivity() == null || !isAdded()) {
                // 화면 이동시 에러 화면 메세지 방지
            } else {

                if (result != null) {
                    if (result == 1) {
                        UISet();
                    } else if (result == 3) {
                        Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
                    } else if (result == 77) {
                        // 별도 처리 없음
                    } else if (result == -88) {
                        ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupHome", getClass().getSimpleName());
                        int result_state = (Integer) http_result_data.get(0);
                        String http_error_msg = (String) http_result_data.get(1);

                        Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT)
                                .show();

                    } else if (result == -99) {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.info_network_connect_fail),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 에러 처리
                        UtilsFunction.result_error(Integer.toString(result), "FragmentGroupHome", this.getClass().getSimpleName());
                    }
                } else {
                    // 에러 처리
                    UtilsFunction.result_error("null", "FragmentGroupHome", this.getClass().getSimpleName());
                }
            }

            Update_Group_Home = false;

            super.onPostExecute(result);
        }

    }

    /**
     * KakaoTalk link client and message builder, created anew on each invite.
     */
    private KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder;
    private KakaoLink kakaoLink;

    /**
     * Builds a KakaoTalk message inviting a friend and sends it through the activity. A builder
     * parameter error is only printed, so nothing is sent and no message appears.
     */
    private void sendKakaoTalkLink() {
        try {
            String tmp_PassWord;
            // An open group ("0") prints the fixed no-password text; otherwise the lock value is
            // printed as the password.
            if (group_lock.equals("0")) {
                tmp_PassWord = "없음";
            } else {
                tmp_PassWord = group_lock;
            }
            kakaoLink = KakaoLink.getKakaoLink(getActivity()
                    .getApplicationContext());
            kakaoTalkLinkMessageBuilder = kakaoLink
                    .createKakaoTalkLinkMessageBuilder();

            // The text combines the logged-in user's name with the captain's name, the group name
            // and the password line.
            kakaoTalkLinkMessageBuilder.addText("[암기고래]\n" + AppConst.loginName + "님이 당신을 기다리고 있어요!\n" + "말해주는 단어장, 암기고래!\n" + "함께해요! (굿)\n\n" + "- 캡틴 : " + captain_name + "\n- 그룹 이름 : " + group_name
                    + "\n- 비밀번호 : " + tmp_PassWord);

            // Adds the fixed banner image with width 700 and height 202.
            kakaoTalkLinkMessageBuilder.addImage(
                    "https://cdn.wordapp.example/static_images/img_kakaotalk.png", 700, 202);

            // The app button passes GroupNo with this group's number as an execute parameter on
            // both Android and iOS phones. Only Android also gets the market referrer parameter.
            kakaoTalkLinkMessageBuilder.addAppButton("그룹 바로가기",
                    new AppActionBuilder()
                            .addActionInfo(
                                    AppActionInfoBuilder
                                            .createAndroidActionInfoBuilder()
                                            .setExecuteParam(
                                                    "execparamkey1=1111")
                                            .setExecuteParam(
                                                    "GroupNo=" + Integer.toString(group_no))
                                            .setMarketParam(
                                                    "referrer=kakaotalklink")
                                            .build())
                            .addActionInfo(
                                    AppActionInfoBuilder
                                            .createiOSActionInfoBuilder(AppActionBuilder.DEVICE_TYPE.PHONE)
                                            .setExecuteParam(
                                                    "execparamkey1=1111")
                                            .setExecuteParam(
                                                    "GroupNo=" + Integer.toString(group_no))
                                            .build())
                            .setUrl("http://www.kakao.com").build());

            kakaoLink.sendMessage(kakaoTalkLinkMessageBuilder, getActivity());
        } catch (KakaoParameterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Edit mode may have changed while the page was paused, so the layout is re-applied before
        // any reload starts.
        Change_edit_mode();
        if (Update_Group_Home == true && !task_ing) {
            new GroupHomeTask().execute();
        }
        // Restoring Top Activity Link For KaKao TalK
        MyMultiDexApp.setKakaoCurrentActivity(getActivity());

    }

    @Override
    public void onPause() {
        // Clean Up Activity Link For KaKao TalK
        MyMultiDexApp.KakaoClearReferences(getActivity());
        // The KakaoTalk activity reference is cleared here before the base pause, and onResume
        // sets it again.
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The temp folder is deleted only when a cover image was picked during this fragment's
        // life, which is when image_path is non-empty.
        if (image_path == null || image_path.length() == 0) {

        } else {
            // Tmp 폴더 삭제
            UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder);
        }
        // Clean Up Activity Link For KaKao TalK
        MyMultiDexApp.KakaoClearReferences(getActivity());

    }

}
