/*
 * Shows a two-button confirmation dialog. Its title, message and button labels depend on the
 * integer "kind" extra, and it reports the user's choice back to the starting activity through
 * setResult. onCreate picks the text for the kind, and onClick and onKeyDown turn OK, cancel and
 * back into results; some kinds add a "method" extra of YES or NO. For kind 38, OK does not close
 * the dialog at once. It starts InitWordTask, which downloads word rows and inserts them into the
 * default_word table inside one transaction, then stores the returned data version in shared
 * preferences and only then closes with YES. The mTaskIng flag, set and cleared by the task on the
 * main thread, stops a second download from starting while one runs.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogTwoButtonBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialogTwoButton extends BaseDataBindingAppCompatActivityDialog<ActivityDialogTwoButtonBinding> implements View.OnClickListener{
    
    /**
     * Selects the message in onCreate and the result behaviour in onClick, onKeyDown and
     * InitWordTask; it is 1 when the starting intent has no "kind" extra.
     */
    private int kind;
    /**
     * Replaced by the "content" extra in onCreate, so it is whatever the caller sent. Kinds 38,
     * 47, 58, 62, 74, 75 and 76 show it as the whole message, and kinds 72 and 73 embed it inside
     * a fixed sentence.
     */
    private String content = "";
    /**
     * Language code sent to the server and used to choose the preferences key. It is only read
     * from the intent for kind 38, and -99 is the "not given" marker that onClick refuses to
     * download with.
     */
    private int mDownloadSelectLanguage1 = -99;
    /**
     * True from InitWordTask.onPreExecute until its onPostExecute, so repeated OK taps during a
     * download do not start parallel tasks.
     */
    private boolean mTaskIng = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app-wide flag is false, the dialog closes at once without setting listeners or
        // a result, so the caller receives no choice from it.
        if(!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0, 0);   //애니메이션 없애기
            return;
        }

        // Both buttons route to onClick, which tells them apart by view id.
        getBinding().tvOk.setOnClickListener(this);
        getBinding().tvCancel.setOnClickListener(this);

        final Intent intent = getIntent();
        // Each branch below only changes text. A kind that matches no branch keeps the layout's
        // default title and message but still works with the generic OK and cancel handling.
        kind = intent.getIntExtra("kind",1);
        content = intent.getStringExtra("content");

        if(kind == 1){
            getBinding().tvContent.setText("로그인이 필요합니다. 이동할까요?");
        }else if(kind == 2){
            getBinding().tvContent.setText("로그아웃할까요?\n\n주의!!!\n- 일반 모드 - 내 단어장 탭에 있는 단어장은 모두 삭제 됩니다.\n- 내 단어장 탭의 오른쪽 상단 백업 버튼으로 내 단어장을 백업할 수 있습니다.");
        }else if(kind == 3){
            getBinding().tvContent.setText("탈퇴할까요?\n\n주의!!!\n- 저장한 단어장이 모두 삭제되고, 수강 중인 강의는 수강할 수 없습니다.");
        }else if(kind == 4){
            getBinding().tvTitle.setText("삭제");
            getBinding().tvContent.setText("단어장을 삭제할까요?");
        }else if(kind == 5){
            getBinding().tvTitle.setText("삭제");
            getBinding().tvContent.setText("그룹을 삭제할까요?");
        }else if(kind == 6){
            getBinding().tvTitle.setText("삭제");
            getBinding().tvContent.setText("챕터를 삭제할까요?");
        }else if(kind == 7){
            getBinding().tvContent.setText("단어 보내기를 취소할까요?");
        }else if(kind == 8){
            getBinding().tvTitle.setText("삭제");
            getBinding().tvContent.setText("단어장을 삭제할까요?");
        }else if(kind == 9){
            getBinding().tvTitle.setText("삭제");
            getBinding().tvContent.setText("단어를 삭제할까요?");
        }else if(kind == 10){
            getBinding().tvContent.setText("LTE 데이터를 이용하여 다운로드시 별도의 이용료가 부과될 수 있습니다.");
        }else if(kind == 11){
            getBinding().tvContent.setText("다른 단어장 리스트를 가져오시겠습니까? 단어장에 현재 리스트가 있으면 언제든지 다시 가져올 수 있습니다.");
        }else if(kind == 12){
            getBinding().tvTitle.setText("삭제");
            getBinding().tvContent.setText("북마크를 모두 삭제할까요?");
        }else if(kind == 13){
            // Only kind 13 reads this extra; the group name is put directly in front of the fixed
            // question text.
            String Groupname = intent.getStringExtra("GroupName");
            getBinding().tvContent.setText(Groupname+"그룹에 가입할까요?");
        }else if(kind == 14){
            getBinding().tvContent.setText("선택한 멤버를 삭제할까요?");
        }else if(kind == 15){
            getBinding().tvContent.setText("그룹을 탈퇴할까요?");
        }else if(kind == 16){
            getBinding().tvContent.setText("직접 녹음한 파일을 함께 보내시려면 단어를 다시 선택해야합니다.(선택한 단어는 지워집니다)");
        }else if(kind == 17){
            getBinding().tvContent.setText("선택한 단어장에 같은 그룹이 있습니다. 그 그룹에 단어를 복사할까요?(기존단어는 유지되며 없는 단어만 추가됩니다.");
        }else if(kind == 18){
            getBinding().tvTitle.setText("삭제");
            getBinding().tvContent.setText("단어를 삭제할까요?");
        }else if(kind == 19){
            getBinding().tvContent.setText("로그인이 필요합니다. 이동할까요?");
        }else if(kind == 20){
            getBinding().tvContent.setText("Wifi를 이용해서 다운받을까요?");
        }else if(kind == 21){
            getBinding().tvTitle.setText("삭제");
            getBinding().tvContent.setText("그룹을 삭제할까요?");
        }else if(kind == 22){
            getBinding().tvContent.setText("단어 편집을 취소할까요?");
        }else if(kind == 23){
            getBinding().tvContent.setText("단어추가를 취소할까요?");
        }else if(kind == 24){
            getBinding().tvContent.setText("녹음중으로 다운 받습니다. 녹음을 완료하시고, 업로드하면 자동으로 스피커에 참여하게 됩니다.");
        }else if(kind == 25){
            getBinding().tvContent.setText("로그인이 필요합니다. 이동할까요?");
        }else if(kind == 26){
            getBinding().tvContent.setText("직접 단어 입력 추가시 기존 단어장 속성(단어 이미지, MP3매칭 등)을 잃게 됩니다.");
        }else if(kind == 27){
            getBinding().tvContent.setText("복사를 할 경우 선택한 단어장이\n다운받은 단어장 선택 - '단어장 이름_수정' 형태로 새로운 단어장 생성\n일반 단어장 선택 - 기존 속성(단어 이미지, MP3매칭 등)을 잃게 됩니다.");
        }else if(kind == 28){
            getBinding().tvContent.setText("목소리를 공유하시겠습니까?");
        }else if(kind == 29){
            getBinding().tvContent.setText("다운 받은 단어장에 새로운 단어 추가시\n'단어장 이름_수정' 형태로 새로운 단어장이 만들어집니다.");
        }else if(kind == 30){
            getBinding().tvContent.setText("다른 언어를 추가할 경우 기존 단어장 속성(단어 이미지, MP3매칭 등)을 잃게 됩니다.");
        }else if(kind == 31){
            getBinding().tvContent.setText("로그인이 필요합니다. 이동할까요?");
        }else if(kind == 32){
            getBinding().tvContent.setText("퀴즈 내용을 저장할까요?");
        }else if(kind == 33){
            getBinding().tvContent.setText("로그인이 필요합니다. 이동할까요?");
        }else if(kind == 34){
            getBinding().tvTitle.setText("삭제");
            getBinding().tvContent.setText("한마디를 삭제할까요?");
        }else if(kind == 35){
            getBinding().tvContent.setText("퀴즈를 초기화할까요?");
        }else if(kind == 36){
            getBinding().tvContent.setText("북마크는 네트워크 연결이 필요합니다. 북마크를 추가하지 않고, 퀴즈를 종료할까요?");
        }else if(kind == 37){
            getBinding().tvTitle.setText("삭제");
            getBinding().tvContent.setText("리뷰를 삭제할까요?");
        }else if(kind == 38){
            // Read only for kind 38; the value later picks both the request parameter and which of
            // the eight version keys onPostExecute writes.
            mDownloadSelectLanguage1 = intent.getIntExtra("language1",-99);
            getBinding().tvContent.setText(content);
        }else if(kind == 39){
            getBinding().tvContent.setText("로그인 하시면 학습한 내용이\n저장되어 효율적인 학습 관리가 됩니다.\n지금 로그인 할까요?");
        }else if(kind == 40){
            getBinding().tvContent.setText("선택한 회원에게 캡틴을 양도할까요?");
        }else if(kind == 41){
            getBinding().tvContent.setText("복수로 선택한 단어가 초기화되고, 선택한 단어부터 전체 재생됩니다. 재생할까요? 만약 선택한 단어를 재생하고 싶다면 오른쪽 상단의 Play 버튼을 눌러주세요.");
        }else if(kind == 42){
            getBinding().tvContent.setText("결제를 취소할까요?\n결제에 어려움이 있으시다면 암기고래 앱 - 설정 - 고객센터 - 1:1문의에 남겨주세요.");
        }else if(kind == 43){
            getBinding().tvContent.setText("선택한 북마크 단어를 삭제할까요?");
        }else if(kind == 44){
            getBinding().tvContent.setText("선택한 단어들을 삭제할까요?");
        }else if(kind == 45){
            getBinding().tvContent.setText(getString(R.string.app_name)+"에서 녹음한 파일을 모두 삭제할까요?");
        }else if(kind == 46){
            getBinding().tvContent.setText("mp3 다운을 취소할까요? 이미 받은 단어는 유지됩니다. 다음에 이어 받을 수 있습니다.");
        }else if(kind == 47){
            getBinding().tvContent.setText(content);
        }else if(kind == 48){
            getBinding().tvContent.setText(getString(R.string.app_name)+"에서 다운로드한 mp3 파일을 모두 삭제할까요?");
        }else if(kind == 49){
            getBinding().tvContent.setText("기존에 저장했던 단어장을 삭제하고, 현재 내 단어장 탭에 있는 단어장으로 저장할까요?");
        }else if(kind == 50){
            getBinding().tvContent.setText("현재 내 단어장 탭의 단어장을 삭제하고, 저장했던 단어장 데이터를 불러올까요?");
        }else if(kind == 51){
            getBinding().tvTitle.setText("친구에게 상품을 공유할까요?");
            getBinding().tvOk.setText("공유");
            getBinding().tvContent.setText("공유 할인 받는 방법!\n\n1. 공유하는 분은 로그인 필요(할인 쿠폰 제공을 위해)\n2. 상품을 공유하면 친구에게 공유코드가 전달됩니다.(상품 바로가기 버튼 클릭)\n3. 공유 받은 친구가 암기고래 앱 - 설정 - 고객센터 - 1:1문의에 공유코드를 남기면 공유한 분에게 할인 쿠폰이 지급됩니다.\n\n- 쿠폰은 1일 이내로 지급되며 홈 탭 - 왼쪽 메뉴 - 쿠폰함에서 확인 할 수 있습니다.\n- 공유는 모두 가능하지만 공유코드는 안드로이드 사용자만 확인할 수 있습니다.");
        }else if(kind == 52){
            getBinding().tvContent.setText(getString(R.string.app_name)+"에서 다운로드한 강의 파일을 모두 삭제할까요?");
        }else if(kind == 53){
            getBinding().tvContent.setText("선택한 동영상을 삭제할까요?");
        }else if(kind == 54){
            getBinding().tvContent.setText("퀴즈 내역을 초기화할까요?(단어 리스트의 '암기완료' 표시는 초기화되지만 퀴즈 점수는 유지됩니다.)");
        }else if(kind == 55){
            getBinding().tvContent.setText(getString(R.string.app_name)+"에서 다운로드한 강의 노트를 모두 삭제할까요?");
        }else if(kind == 56){
            getBinding().tvContent.setText("현재 진행중인 수강신청을 종료할까요?");
        }else if(kind == 57){
            getBinding().tvContent.setText("순서 변경을 취소할까요? 변경한 위치는 저장되지 않습니다. 저장하려면 오른쪽 상단 완료 버튼을 눌러주세요.");
        }else if(kind == 58){
            getBinding().tvTitle.setText("삭제");
            getBinding().tvContent.setText(content);
        }else if(kind == 59){
            getBinding().tvContent.setText("선택한 단어가 모두 초기화됩니다. 이전 단계로 갈까요?");
        }else if(kind == 60){
            getBinding().tvContent.setText("결심 만들기를 취소할까요?");
        }else if(kind == 61){
            getBinding().tvContent.setText("탈퇴시 계정은 복구할 수 없습니다. 정말 탈퇴할까요?");
        }else if(kind == 62){
            getBinding().tvContent.setText(content);
            getBinding().tvOk.setText("진행");
        }else if(kind == 63){
            getBinding().tvContent.setText("선택한 챕터가 있습니다. 챕터 선택 재생을 취소할까요?");
        }else if(kind == 64){
            getBinding().tvContent.setText("선택한 챕터가 있습니다. 챕터 선택 퀴즈를 취소할까요?");
        }else if(kind == 65){
            getBinding().tvContent.setText("선택한 북마크 문장을 삭제할까요?");
        }else if(kind == 66){
            getBinding().tvContent.setText("선택한 문장들을 삭제할까요?");
        }else if(kind == 67){
            getBinding().tvContent.setText("복수로 선택한 문장이 초기화되고, 선택한 문장부터 전체 재생됩니다. 재생할까요? 만약 선택한 문장을 재생하고 싶다면 오른쪽 상단의 Play 버튼을 눌러주세요.");
        }else if(kind == 68){
            // Used only if reading the extra throws; the label then falls back to this preset
            // value.
            String language = "영어";
            try{
                language = intent.getStringExtra("language");
            }catch(Exception e){}
            getBinding().tvContent.setText(language+" 구독권을 사용할까요?");
        }else if(kind == 69){
            getBinding().tvContent.setText("직접 녹음한 음성이 있는 단어장입니다. 녹음한 음성도 포함해서 결심을 만들까요?");
            getBinding().tvOk.setText("녹음 포함");
            getBinding().tvCancel.setText("녹음 미포함");
        }else if(kind == 70){
            getBinding().tvContent.setText("메모를 삭제할까요?");
        }else if(kind == 71){
            getBinding().tvContent.setText("죄송합니다. Google Play 서비스에 문제가 있습니다. Google Play 서비스를 설치 또는 활성화하거나 인증해 주세요. Google Play 서비스에 문제가 있으면 앱 사용에 문제가 있을 수 있습니다.");
            getBinding().tvOk.setText("문제 해결 이동");
        }else if(kind == 72){
            getBinding().tvContent.setText("안정적으로 앱을 사용하시려면 '"+content+"' 권한이 필요합니다. 권한을 허용해 주세요. 권한 설정 후 앱을 다시 시작해 주세요.");
            getBinding().tvOk.setText("권한 설정");
        }else if(kind == 73){
            getBinding().tvContent.setText("안정적으로 앱을 사용하시려면 '"+content+"'의 모든 파일 관리 허용 권한이 필요합니다. 권한을 허용해 주세요. 권한 설정 후 앱을 다시 시작해 주세요.");
            getBinding().tvOk.setText("권한 설정");
        }else if(kind == 74){
            getBinding().tvContent.setText(content);
            getBinding().tvOk.setText("다시 시도");
        }else if(kind == 75){
            getBinding().tvContent.setText(content);
            getBinding().tvOk.setText("이 기기 재생");
        }else if(kind == 76){
            getBinding().tvContent.setText(content);
            getBinding().tvOk.setText("이 기기 접속");
        }

    }

    /**
     * Supplies the layout that the data-binding base class inflates, which gives getBinding() its
     * tvTitle, tvContent, tvOk and tvCancel views.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_two_button;
    }

    @Override
    public void onClick(View v) {
        // Every path that calls setResult uses RESULT_OK, so the caller tells choices apart by
        // extras. Where no setResult runs, Android hands back RESULT_CANCELED.
        switch (v.getId()){
            case R.id.tv_ok:{
                Intent intent = new Intent();
                // Logout (2) and withdrawal (3) only raise the static refresh flag on
                // FragmentTabMyDeck so that tab reloads later; they add no extras to the result.
                if(kind == 2){
                    FragmentTabMyDeck.sUpdate = true;
                }else if(kind == 3){
                    FragmentTabMyDeck.sUpdate = true;
                }else if(kind == 32 || kind == 41 || kind == 42 || kind == 43 || kind == 46 || kind == 47 || kind == 62 || kind == 65 || kind == 67 || kind == 69 || kind == 72 || kind == 75 || kind == 76){
                    intent.putExtra("method", "YES");
                }else if(kind == 38) {
                    // -99 means the caller gave no "language1" extra, so the download is refused
                    // with a toast and the dialog stays open.
                    if(mDownloadSelectLanguage1==-99) {
                        UtilsFunction.showToast(this, "DB 언어 값에 문제가 있습니다.", Toast.LENGTH_SHORT);
                        return;
                    }
                    // false selects the single-request mode, in which doInBackground sends no
                    // start_index or word_count and stops after one response.
                    if(!mTaskIng){
                        new InitWordTask().execute(false);
                    }
                    return;
                }else if(kind == 34){
                    intent.putExtra("delete_flag",true);
                }
                // Every other kind reaches here, including unknown ones, so any OK gives RESULT_OK
                // with possibly empty extras.
                setResult(RESULT_OK, intent);
                finish();
            }
            break;

            case R.id.tv_cancel:{
                // This list matches the OK list above with kind 38 added, so each kind that can
                // answer YES also answers NO explicitly. All other kinds just finish, which yields
                // RESULT_CANCELED.
                if(kind==32||kind==38||kind==41||kind==42||kind==43||kind==46||kind==47||kind==62||kind==65||kind==67||kind==69||kind==72||kind==75||kind==76){
                    Intent intent = new Intent();
                    intent.putExtra("method", "NO");
                    setResult(RESULT_OK, intent);
                }
                // For kind 38 this also closes the dialog while a download task may still be
                // running.
                finish();
            }
            break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key code means the dialog consumes all key presses, including
        // ones it does not handle, such as menu or search.
        switch (keyCode) {
            // Volume keys are redirected to the music stream with the system volume UI shown,
            // whatever stream the device would otherwise adjust.
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_BACK:
                // Only kinds 32 and 38 turn back into an explicit "NO". Other kinds listed for
                // cancel, such as 41 or 62, finish here without a result, so back and cancel are
                // not the same for them.
                if(kind == 32 || kind == 38){
                    Intent intent = new Intent();
                    intent.putExtra("method", "NO");
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }

        return true;
    }

    /**
     * Downloads default words for mDownloadSelectLanguage1 into default_word. doInBackground
     * returns a ten-item list: index 0 is the status code, index 1 the message, and indexes 2 to 9
     * hold eng, china, spain, japan, france, germany, russia and vietnam versions in that order.
     * onPostExecute reads items by these positions.
     */
    private class InitWordTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        private CustomProgressDialog mDialog;
        public InitWordTask() {
            // The progress dialog is built at construction but shown only in onPreExecute, and it
            // is dismissed in onPostExecute on every outcome.
            mDialog = CustomProgressDialog.buildDialog(ActivityDialogTwoButton.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the main thread before doInBackground runs, so the mTaskIng check in onClick
            // sees it on the next tap.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityDialogTwoButton.this);
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            JSONObject json_object = null;
            SQLiteDatabase sqLiteDatabase = null;
            SQLiteStatement stmt = null;

            ArrayList<String> arr_name = null;
            ArrayList<Object> arr_val = null;
            // Starts at 1 (success). It is overwritten by network_status_0 or by the catch blocks,
            // and only a value still equal to 1 commits the transaction.
            int response_status = 1;
            String response_msg = "";
            ArrayList<Object> result_list = new ArrayList<>();

            // Defaults of 1 are returned when the request fails or no successful response arrives.
            // They only matter on success, when each is replaced by the server's value.
            int eng_ver=1, china_ver=1, spain_ver=1, japan_ver=1, france_ver=1, germany_ver=1, russia_ver=1, vietnam_ver=1;

            // Without a network the method returns before touching the database: status -99, an
            // empty message and eight 1s, so onPostExecute's fixed positions still exist.
            if (!UtilsFunction.isNetworkAvailable(ActivityDialogTwoButton.this)) {
                result_list.add(-99);
                result_list.add("");
                result_list.add(1);
                result_list.add(1);
                result_list.add(1);
                result_list.add(1);
                result_list.add(1);
                result_list.add(1);
                result_list.add(1);
                result_list.add(1);
                return result_list;
            }

            // true means chunked download. The first start from onClick passes false; only the
            // retry after error code 9 passes true.
            boolean download_start = params[0];
            // One-based position of the first word to request; word_count is the page size sent
            // with it in chunked mode.
            int start_index = 1;
            int word_count = 12000;

            MyWordDb myWordDb = null;
            try {
                myWordDb = new MyWordDb(ActivityDialogTwoButton.this);


                // Runs before the transaction begins, so this table step is not covered by the
                // rollback that a later failure triggers.
                myWordDb.tbReCreate_default_word_if_exist();

                sqLiteDatabase = myWordDb.getSqlDatabase();
                // All inserts, across every chunk, go into this one transaction, so a failure in
                // any later chunk rolls back the rows of earlier chunks too.
                sqLiteDatabase.beginTransaction();//시작

                String sql = "INSERT INTO default_word(word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,word_language1,word_language2) values (?,?,?,?,?,?,?,?,?,?,?,?)";

                // The statement is compiled once and rebound for each word, so the loop does not
                // parse SQL for every row.
                stmt = sqLiteDatabase.compileStatement(sql);

                // Always true here because response_status is still 1; the loop then runs until a
                // branch below clears it.
                boolean download_setting = response_status != 0;

                while (download_setting) {
                    arr_name = new ArrayList<>();
                    arr_val = new ArrayList<>();
                    arr_val.add("download_default_words2");
                    arr_name.add("action");
                    // The request is built as two parallel lists, names and values, whose entries
                    // must be added in the same order.
                    arr_val.add(Integer.toString(mDownloadSelectLanguage1));
                    arr_name.add("language1");

                    // Paging parameters are sent only in chunked mode; without them the server is
                    // asked for the whole list in one response.
                    if (download_start) {
                        arr_val.add(Integer.toString(start_index));
                        arr_name.add("start_index");
                        arr_val.add(Integer.toString(word_count));
                        arr_name.add("word_count");
                    }

                    json_object = new AppJson("http://app.example/do.php/", arr_name, arr_val, 6 * 1000, 180 * 1000).getJSONObject();
                // A missing "status" key or any missing field read below throws JSONException,
                // which skips setTransactionSuccessful so the inserts roll back.
                String status = json_object.getString("status");
                if (status.equals("1")) {
                    JSONObject response = json_object.getJSONObject("response");
                    JSONArray word_list = response.getJSONArray("word_list");

                    // The versions are overwritten on every chunk, so the values returned come
                    // from the last successful response.
                    eng_ver = response.getInt("ver_eng");
                    china_ver = response.getInt("ver_china");
                    spain_ver = response.getInt("ver_spain");
                    japan_ver = response.getInt("ver_japan");
                    france_ver = response.getInt("ver_france");
                    germany_ver = response.getInt("ver_germany");
                    russia_ver = response.getInt("ver_russia");
                    vietnam_ver = response.getInt("ver_vietnam");


                    int total_word_count=response.getInt("total_word_count");

                    int db_insert_cnt = word_list.length();
                    for(int i=0; i<db_insert_cnt; i++){
                        stmt.bindString(1, word_list.getJSONObject(i).getString("word_no"));
                        stmt.bindString(2, word_list.getJSONObject(i).getString("word_name"));
                        stmt.bindString(3, word_list.getJSONObject(i).getString("word_solution"));
                        stmt.bindString(4, word_list.getJSONObject(i).getString("word_pronunciation"));
                        stmt.bindString(5, word_list.getJSONObject(i).getString("word_example"));
                        stmt.bindString(6, word_list.getJSONObject(i).getString("word_example_read"));
                        // Premium content is the only optional field; a word without it stores an
                        // empty string rather than failing the whole download.
                        if(word_list.getJSONObject(i).has("word_premium_content")) {
                            stmt.bindString(7, word_list.getJSONObject(i).getString("word_premium_content"));
                        }else {
                            stmt.bindString(7, "");
                        }
                        stmt.bindString(8, word_list.getJSONObject(i).getString("word_thumbnail_image_url"));
                        stmt.bindString(9, word_list.getJSONObject(i).getString("word_image_url"));
                        stmt.bindString(10, word_list.getJSONObject(i).getString("word_sound_url"));
                        stmt.bindString(11, word_list.getJSONObject(i).getString("word_language1"));
                        // word_language2 is always stored as "0", whatever the server sends.
                        stmt.bindString(12, Integer.toString(0));
                        stmt.execute();
                    }

                    // 나눠 받는 경우 남은 단어가 있으면 다음 위치부터 이어서 받는다.
                    if(download_start) {
                        int new_start_index = start_index + db_insert_cnt;
                        // Remaining words are total_word_count minus the words up to
                        // new_start_index - 1. With a total of 25000: 1 + 12000 gives 12001 and
                        // 13000 remain; 12001 + 12000 gives 24001 and 1000 remain; 24001 + 1000
                        // gives 25001 and 0 remain, so the loop stops.
                        if(total_word_count - (new_start_index - 1) > 0){
                            start_index = new_start_index;
                        }else{
                            download_setting = false;
                        }
                    }else{
                        download_setting = false;
                    }
                } else {
                    // A non-"1" status is turned into a status code and message by
                    // network_status_0, and the loop ends. Since the code is then not 1, the
                    // inserts are rolled back.
                    ArrayList<Object> arrayList = UtilsFunction.network_status_0(ActivityDialogTwoButton.this, json_object);
                    response_status = (int) arrayList.get(0);
                    response_msg = (String) arrayList.get(1);
                    download_setting = false;
                }

                }


                // Marks the transaction for commit only when every request succeeded;
                // endTransaction in finally commits or rolls back accordingly.
                if (response_status == 1) {
                    sqLiteDatabase.setTransactionSuccessful();
                }


            } catch (JSONException e) {
                // Each catch replaces response_status with the code the helper returns, which
                // onPostExecute maps to a toast, update screen or retry.
                response_status = UtilsFunction.httpJsonException(this.getClass().getSimpleName(),e.toString());
            } catch (OutOfMemoryError e) {
                // Running out of memory, for example on a very large single response, also records
                // a dedicated connection error code in AppConst.
                response_status = UtilsFunction.httpException(this.getClass().getSimpleName(),e.toString(), json_object);
                AppConst.http_connect_error_code = AppConst.http_error_json_out_of_memory;
            } catch (Exception e) {
                response_status = UtilsFunction.httpException(this.getClass().getSimpleName(),e.toString(), json_object);
            } finally {
                // Cleanup runs on every path: the statement first, then endTransaction before
                // closing the database, then the helper.
                if (stmt != null) {
                    stmt.close();
                }

                if (sqLiteDatabase != null) {
                    sqLiteDatabase.endTransaction();
                    sqLiteDatabase.close();
                }

                if (myWordDb != null) {
                    myWordDb.close();
                }
            }

            // Failures still return the full ten-item layout, so onPostExecute can read index 0
            // without a bounds check.
            result_list.add(response_status);
            result_list.add(response_msg);
            result_list.add(eng_ver);
            result_list.add(china_ver);
            result_list.add(spain_ver);
            result_list.add(japan_ver);
            result_list.add(france_ver);
            result_list.add(germany_ver);
            result_list.add(russia_ver);
            result_list.add(vietnam_ver);

            return result_list;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // Dismissal and clearing the flag come first, so every outcome below, including the
            // retry, starts from a clean state.
            UtilsFunction.dismissDialog(mDialog, ActivityDialogTwoButton.this);
            mTaskIng = false;
            if (result != null) {
                int response_status = (int) result.get(0);
                // Only success closes the dialog; every other status leaves it open so the user
                // can tap OK again.
                if (response_status == 1) {
                    SharedPreferences prefs = getSharedPreferences("APP_VERSION_PREF", MODE_PRIVATE);
                    SharedPreferences.Editor prefsEdit = prefs.edit();
                    // The version index is the language code plus 2. For example, language 3 reads
                    // result.get(5) into DEFAULT_DB_JAPAN_VER. A code outside 0 to 7 writes no key
                    // but still reports YES.
                    if(mDownloadSelectLanguage1 == 0){
                        prefsEdit.putInt("DEFAULT_DB_ENG_VER",(int)result.get(2));
                    }else if(mDownloadSelectLanguage1 == 1){
                        prefsEdit.putInt("DEFAULT_DB_CHINA_VER",(int)result.get(3));
                    }else if(mDownloadSelectLanguage1 == 2){
                        prefsEdit.putInt("DEFAULT_DB_SPAIN_VER",(int)result.get(4));
                    }else if(mDownloadSelectLanguage1 == 3){
                        prefsEdit.putInt("DEFAULT_DB_JAPAN_VER",(int)result.get(5));
                    }else if(mDownloadSelectLanguage1 == 4){
                        prefsEdit.putInt("DEFAULT_DB_FRANCE_VER",(int)result.get(6));
                    }else if(mDownloadSelectLanguage1 == 5){
                        prefsEdit.putInt("DEFAULT_DB_GERMANY_VER",(int)result.get(7));
                    }else if(mDownloadSelectLanguage1 == 6){
                        prefsEdit.putInt("DEFAULT_DB_RUSSIA_VER",(int)result.get(8));
                    }else if(mDownloadSelectLanguage1 == 7){
                        prefsEdit.putInt("DEFAULT_DB_VIETNAM_VER",(int)result.get(9));
                    }
                    // commit writes synchronously, so the version is stored before the caller
                    // receives the YES result.
                    prefsEdit.commit();
                    Intent intent = new Intent();
                    intent.putExtra("method", "YES");
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (response_status == 3) {
                    String response_msg = (String) result.get(1);
                    UtilsFunction.showToast(ActivityDialogTwoButton.this, response_msg, Toast.LENGTH_SHORT);
                } else if (response_status == 77) {
                    Intent intent = new Intent(ActivityDialogTwoButton.this, ActivityDialogUpdate.class);
                    startActivity(intent);
                } else if (response_status == -88) {
                    ArrayList<Object> arrayList = UtilsFunction.http_connect_error(ActivityDialogTwoButton.this, this.getClass().getSimpleName());
                    String response_msg = (String) arrayList.get(1);
                    // Code 9 triggers one automatic retry in chunked mode starting from index 1.
                    // That new task sets mTaskIng again in its own onPreExecute.
                    if (AppConst.http_connect_error_code == 9) {
                        UtilsFunction.showToast(ActivityDialogTwoButton.this, getString(R.string.info_refresh_play), Toast.LENGTH_SHORT);
                        new InitWordTask().execute(true);
                    } else {
                        UtilsFunction.showToast(ActivityDialogTwoButton.this, response_msg, Toast.LENGTH_SHORT);
                    }
                } else if (response_status == -99) {
                    UtilsFunction.showToast(ActivityDialogTwoButton.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }
}
