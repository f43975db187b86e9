/*
 * Lets the user get an Excel word-list template and import a filled-in file. The email button
 * validates the typed address and runs ExcelFileDownWordTask with true, which asks the server to
 * mail the file. The template button opens a create-file picker; a location returned under request
 * code 48 is stored in saveFilePath, and the task then runs with false to download the file there.
 * The task posts on a background thread and returns a [code, reason, isEmail] list, which
 * onPostExecute maps to a toast or a confirmation dialog. A file picked under code 49 is checked
 * by extension and handed to ActivityMyWordCreate; when that screen returns OK under code 1, this
 * screen closes too.
 */
package com.obnevan.amgigorae.create;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityAddExcelBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddExcel extends BaseDataBindingAppCompatActivity<ActivityAddExcelBinding> implements View.OnClickListener {

    /**
     * Suggested name for the template in the create-file picker.
     */
    private final String FILE_NAME = "wordlist.xlsx";

    /**
     * Reset before each template pick, set from the picker result and read by the background task,
     * which reports code 5 if it is still null.
     */
    private Uri saveFilePath;

    private CustomProgressDialog mDialog;

    /**
     * Set in onPreExecute and cleared in onPostExecute; the click and result paths start no new
     * task while it is true, so only one task runs at a time.
     */
    private boolean mTaskIng = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        mDialog = CustomProgressDialog.buildDialog(ActivityAddExcel.this);

        getBinding().ivExcelFormatDown.setOnClickListener(this);
        getBinding().ivExcelEmailSend.setOnClickListener(this);
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().rlOk.setOnClickListener(this);

        // Prefills the login email with the cursor at the end, without leaving the field focused.
        getBinding().etEmail.setText(AppConst.loginEmail);
        getBinding().etEmail.setSelection(getBinding().etEmail.length());
        getBinding().etEmail.clearFocus();

        getBinding().includeTitle.tvTitle.setText("엑셀 파일 불러오기");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_excel_email_send :
                String email = getBinding().etEmail.getText().toString();

                // An empty address is checked before the format check, and focus moves to the
                // field so the user can type at once.
                if (email.length() == 0) {
                    UtilsFunction.showToast(this, "이메일을 입력해 주세요.", Toast.LENGTH_SHORT);
                    getBinding().etEmail.requestFocus();
                    return;
                }

                if (!UtilsFunction.isValidEmail(email)) {
                    UtilsFunction.showToast(ActivityAddExcel.this, "이메일 형식이 아닙니다.", Toast.LENGTH_SHORT);
                    return;
                }

                // true selects email mode; a tap while a task runs is ignored without a message.
                if(!mTaskIng)
                    new ExcelFileDownWordTask().execute(true);
                break;

            case R.id.iv_excel_format_down :
                // Cleared so the task only ever sees the location from the newest pick.
                saveFilePath = null;
                String safFileName = FILE_NAME;

                UtilsFunction.safCreateFile(ActivityAddExcel.this, "excel", safFileName, null);
                break;

            case R.id.rl_ok :
                UtilsFunction.safOpenFile(ActivityAddExcel.this, "excel", null);
                break;

            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are handled, so a cancelled picker or a cancelled word-creation screen
        // does nothing here.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            switch (requestCode) {
                // returned from the word creation screen
                case 1:
                    finish();
                    break;

                // excel file picked for import
                case 49 :
                    try {
                        // Any exception from reading the Uri or its name, including missing result
                        // data, ends in the path-error toast.
                        Uri excelUri = data.getData();

                        String excelFileName = UtilsFunction.getUriFileName(this, excelUri);
                        // The extra gets an empty string when no display name resolves, while
                        // excelFileName falls back to the Uri text only for the extension test.
                        String extraFileName = excelFileName == null ? "" : excelFileName;
                        if(excelFileName == null)
                            excelFileName = excelUri.toString();

                        // 88: xlsx, 99: xls
                        int kind;
                        // The test ignores case: "words.XLSX" gives 88, "words.xls" fails the
                        // first test and gives 99, and "words.csv" is rejected.
                        if (excelFileName.toLowerCase(Locale.ROOT).endsWith("xlsx"))
                            kind = 88;
                        else if (excelFileName.toLowerCase(Locale.ROOT).endsWith("xls"))
                            kind = 99;
                        else {
                            UtilsFunction.showToast(this, "엑셀 파일이 아닙니다. 암기고래에서 제공한 엑셀 파일을 선택해 주세요.", Toast.LENGTH_SHORT);
                            return;
                        }

                        Intent intent = new Intent(ActivityAddExcel.this, ActivityMyWordCreate.class);
                        intent.putExtra("file_path", excelUri.toString());
                        intent.putExtra("file_name", extraFileName);
                        intent.putExtra("kind", kind);
                        // Request code 1 brings the OK result back to case 1 above, which closes
                        // this screen as well.
                        startActivityForResult(intent, 1);
                    }
                    catch (Exception e) {
                        UtilsFunction.showToast(this, "죄송합니다. 선택하신 파일 경로에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 알려 주시면 최대한 빠르게 수정하겠습니다.", Toast.LENGTH_SHORT);
                        return;
                    }
                    break;

                // save location picked for the excel template
                case 48 :
                    try {
                        // A missing Uri leaves saveFilePath null, and the task then reports code
                        // 5.
                        saveFilePath = data.getData();

                        if(!mTaskIng)
                            new ExcelFileDownWordTask().execute(false);
                    }
                    catch (Exception e) {
                        UtilsFunction.showToast(this, "죄송합니다. 선택하신 폴더 경로에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 알려 주시면 최대한 빠르게 수정하겠습니다.", Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioUp = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioUp.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioDown = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioDown.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }

        return true;
    }


    /**
     * params[0] is true to email the template and false to download it to saveFilePath. The result
     * list always holds three entries, in the order code, reason, isEmail.
     */
    private class ExcelFileDownWordTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {

        /**
         * Read when the task is constructed on the UI thread, so doInBackground never touches the
         * view.
         */
        private String getEmail = getBinding().etEmail.getText().toString();

        @Override
        protected void onPreExecute() {
            mTaskIng = true;

            UtilsFunction.showDialog(mDialog, ActivityAddExcel.this);

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            ArrayList<Object> resultList = new ArrayList<>();

            // -99 stays only on the offline path and maps to the network-failure toast.
            int resultCode = -99;
            String reasonFail = "";

            // When offline, the task returns before any request, with false as the mode flag.
            if (!UtilsFunction.isNetworkAvailable(ActivityAddExcel.this)) {
                resultList.add(resultCode);
                resultList.add(reasonFail);
                resultList.add(false);
                return resultList;
            }

            JSONObject echoData = null;

            boolean isSendEmailExcel = params[0];

            ArrayList<String> names = new ArrayList<>();

            ArrayList<Object> values = new ArrayList<>();

            // names and values are paired by index. Email mode sends user_email=address and
            // action=send_excel; save mode sends only action=get_excel.
            if (isSendEmailExcel) {
                values.add(getEmail);
                names.add("user_email");
                values.add("send_excel");
            }
            else {
                values.add("get_excel");
            }

            // Appended after the branch so it pairs with the action value, which is always last in
            // values.
            names.add("action");

            try {
                // connect timeout 5000 ms, read timeout 10000 ms
                AppJson downExcelFileWord = new AppJson("http://api.example/do.php/", names, values, 5000, 10000);
                echoData = downExcelFileWord.getJSONObject();

                // The status is compared as the string "1", not as a number.
                String status = echoData.getString("status");

                if (status.equals("1")) {
                    resultCode = 1;

                    // Email mode needs only the status. Save mode reads response.excel_url and
                    // downloads it to saveFilePath, giving 4 if the download fails and 5 if no
                    // location is set.
                    if (!isSendEmailExcel) {
                        JSONObject downExcel = echoData.getJSONObject("response");

                        String excelUrl = downExcel.getString("excel_url");

                        if (saveFilePath != null) {
                            if (!UtilsFunction.downLoadFile(ActivityAddExcel.this, excelUrl, saveFilePath))
                                resultCode = 4;
                        }
                        else
                            resultCode = 5;
                    }
                }
                else {
                    // The helper returns [code, reason]; code 3 later shows this reason as a
                    // toast.
                    ArrayList<Object> networkStatus0 = UtilsFunction.network_status_0(ActivityAddExcel.this, echoData);
                    resultCode = (int) networkStatus0.get(0);
                    reasonFail = (String) networkStatus0.get(1);
                }
            }
            catch (JSONException e1) {
                // Both exception kinds map to a result code through UtilsFunction, passing the
                // partial response to the general handler.
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e1.toString());
            }
            catch (Exception e2) {
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e2.toString(), echoData);
            }

            // The order must match the casts in onPostExecute: Integer, String, Boolean.
            resultList.add(resultCode);
            resultList.add(reasonFail);
            resultList.add(isSendEmailExcel);

            return resultList;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> resultList) {

            // The dialog is dismissed and the flag cleared before branching, so every outcome
            // allows another attempt.
            UtilsFunction.dismissDialog(mDialog, ActivityAddExcel.this);

            mTaskIng = false;

            if(resultList != null) {
                int resultCode = (int) resultList.get(0);
                String reasonFail = (String) resultList.get(1);
                boolean isSendEmailExcel = (boolean) resultList.get(2);

                // Code 1 opens the confirm dialog (kind 48) after a save, or toasts success after
                // an email. Codes 3, 4, 5, 97, -88 and -99 each get their own message, and any
                // other code gets the generic failure toast.
                if (resultCode == 1) {

                    if (!isSendEmailExcel){
                        Intent intent = new Intent(ActivityAddExcel.this, ActivityDialogConfirm.class);

                        intent.putExtra("kind", 48);

                        startActivity(intent);
                    }
                    else
                        UtilsFunction.showToast(ActivityAddExcel.this, "이메일로 엑셀 파일을 보냈습니다.", Toast.LENGTH_SHORT);
                }
                else if (resultCode == 3) {
                    UtilsFunction.showToast(ActivityAddExcel.this, reasonFail, Toast.LENGTH_SHORT);
                }
                else if (resultCode == 4) {
                    UtilsFunction.showToast(ActivityAddExcel.this, "죄송합니다. 엑셀 파일 다운에 오류가 있습니다. 다시 시도해 주세요. 문제가 지속적으로 발생한다면 1:1문의에 내용을 알려 주시면 최대한 빠르게 수정하겠습니다.", Toast.LENGTH_SHORT);
                }
                else if (resultCode == 5) {
                    UtilsFunction.showToast(ActivityAddExcel.this, getString(R.string.info_file_path_null), Toast.LENGTH_SHORT);
                }
                else if (resultCode == 97) {
                    UtilsFunction.showToast(ActivityAddExcel.this, getString(R.string.info_file_path_no_exist) + " 엑셀 파일을 다운로드를 할 수 없습니다. " + getString(R.string.info_ask_error), Toast.LENGTH_SHORT);
                }
                else if (resultCode == -88) {
                    String connect_info = (String) UtilsFunction.http_connect_error(ActivityAddExcel.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityAddExcel.this, connect_info, Toast.LENGTH_SHORT);
                }
                else if (resultCode == -99) {
                    UtilsFunction.showToast(ActivityAddExcel.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
                else
                    UtilsFunction.showToast(ActivityAddExcel.this, "죄송합니다. 엑셀 파일 양식 다운에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);

            }

            super.onPostExecute(resultList);
        }
    }

    @Override
    protected int getLayoutResId() { return R.layout.activity_add_excel; }
}
