/*
 * Shows the signed-in user's error reports and suggestions as an expandable list, from a JSON
 * array that the host passes in through setData. onActivityCreated starts ErrorReportListTask,
 * which parses that array off the main thread into group rows and one child row per group. Its
 * onPostExecute then swaps between the list and the empty panel through loadingSuccess, and either
 * builds AdapterErrorReportList or hands it the new lists. When AppConst.loginNo is 0 no parsing
 * happens: the empty panel instead asks for login, and both buttons lead toward ActivityLogin. The
 * flags mTaskIng and mIsSetAdapter, shared by the fragment and the task, stop overlapping loads
 * and stop a second adapter being attached.
 */
package com.obnevan.amgigorae.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentSettingErrorReportListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentSettingErrorReportList extends BaseDataBindingFragment<FragmentSettingErrorReportListBinding> implements View.OnClickListener {
    private AdapterErrorReportList adapterErrorReport;
    /**
     * Holds the most recent load; a fresh instance is made before every execute because an
     * AsyncTask can be executed only once.
     */
    private ErrorReportListTask aErrorReportListTask = null;
    boolean mIsSetAdapter = false;
    /**
     * Set in onPreExecute and cleared on every exit path of onPostExecute; the retry button checks
     * it so a second load cannot start while one is running.
     */
    boolean mTaskIng = false;
    /**
     * Raw report list supplied by setData; the background task reads it, so it must be set before
     * onActivityCreated for the automatic first load to happen.
     */
    private JSONArray arrData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().tvErrorReport.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A loginNo of 0 skips parsing and shows the empty panel with the login prompt and a
        // visible button. Otherwise the task starts only when no adapter exists yet and data was
        // supplied.
        if(AppConst.loginNo == 0){
            loadingSuccess(false, true);
        } else if(adapterErrorReport == null && arrData !=null){    //익명사용자 조회하지 않음.
            aErrorReportListTask = new ErrorReportListTask();
            aErrorReportListTask.execute();
        }
    }

    /**
     * Only stores the reference; it neither starts a load nor refreshes an adapter that is already
     * shown, so new data appears only after the next task run.
     */
    public void setData(JSONArray data){
        arrData = data;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The same button serves two roles, as set up in loadingSuccess: with loginNo 0 it carries
        // the login label and opens the login screen, otherwise it reruns the parse.
        if (id == R.id.tv_again) {
            if(AppConst.loginNo == 0){
                startActivity(new Intent(getContext(), ActivityLogin.class));
            } else if(!mTaskIng){
                aErrorReportListTask = new ErrorReportListTask();
                aErrorReportListTask.execute();
            }
        } else if (id == R.id.tv_error_report) {
            // Without login, the two-button dialog is opened with kind 1 and request code 5
            // instead of the report form; onActivityResult then turns a positive answer into the
            // login screen.
            if(AppConst.loginNo == 0){
                Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                intent.putExtra("kind", 1);
                startActivityForResult(intent, 5);
            }
            else{
                startActivity(new Intent(getContext(), ActivitySettingErrorReport.class));
            }
        }
    }
    /**
     * success true shows the list and hides the empty panel. success false shows the panel,
     * switches its first line to the login notice when loginNo is 0, and shows the retry/login
     * button only when onlyNeedLvRefresh is true. For example, an empty but valid result calls
     * (false, false), so no button appears.
     */
    private void loadingSuccess(boolean success, boolean onlyNeedLvRefresh){
        if(success){
            getBinding().lvError.setVisibility(View.VISIBLE);
            getBinding().rlEmptyErrorReportList.setVisibility(View.GONE);
        }
        else{
            getBinding().lvError.setVisibility(View.GONE);
            getBinding().rlEmptyErrorReportList.setVisibility(View.VISIBLE);

            if(AppConst.loginNo == 0){
                getBinding().tvEmptyErrorReportList1.setText(getString(R.string.info_need_login));
            }

            if(onlyNeedLvRefresh){
                if(AppConst.loginNo == 0)
                    getBinding().tvAgain.setText("로그인");
                getBinding().tvAgain.setVisibility(View.VISIBLE);
            } else{
                getBinding().tvAgain.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 5, the dialog launched from the report button, leads
        // to the login screen; cancels and other codes are ignored.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 5) {
                startActivity(new Intent(getContext(), ActivityLogin.class));
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_error_report_list;
    }

    //##########################################################  데이터 및 어댑터

    private class ErrorReportGroup {
        /**
         * One collapsed row. report_answer is stored as an empty string when the JSON has no
         * answer, which getGroupView reads as not yet answered.
         */
        String report_type;
        String report_content;
        String at;
        String report_answer;
        int read;

        private ErrorReportGroup(String _report_type, String _report_content, String _at, String _report_answer, int _read) {
            report_type = _report_type;
            report_content = _report_content;
            at = _at;
            report_answer = _report_answer;
            read = _read;
        }
    }

    /**
     * Expanded content under a group. It repeats the group's type, content and answer, plus
     * answered_at, which is also empty when missing.
     */
    private class ErrorReportChild {
        String report_type;
        String report_content;
        String report_answer;
        String answered_at;

        private ErrorReportChild(String _report_type, String _report_content, String _report_answer, String _answered_at) {
            report_type = _report_type;
            report_content = _report_content;
            report_answer = _report_answer;
            answered_at = _answered_at;
        }
    }

    /**
     * Backs lvError with two parallel lists: items_child at index i holds the children of the
     * group at index i, so both lists must stay the same length.
     */
    private class AdapterErrorReportList extends BaseExpandableListAdapter {
        private final Context context;
        ArrayList<ErrorReportGroup> items_group;
        ArrayList<ArrayList<ErrorReportChild>> items_child;
        LayoutInflater vi;
        ChildViewHolder viewHolder_child;
        GroupListViewHolder viewHolder_group;

        public AdapterErrorReportList(Context context, ArrayList<ErrorReportGroup> _items_group, ArrayList<ArrayList<ErrorReportChild>> _items_child) {
            this.context = context;
            items_group = _items_group;
            items_child = _items_child;

            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    //화면을 구성하기 위해 각각의 리소스 파일들을 View 인스턴스로 반환하는 역할을 수행합니다.
        }

        /**
         * Swaps in both lists together and calls notifyDataSetChanged so the list view re-queries
         * counts and rows; the old lists are simply dropped.
         */
        public void updateItems(ArrayList<ErrorReportGroup> _items_group, ArrayList<ArrayList<ErrorReportChild>> _items_child) {
            items_group = _items_group;
            items_child = _items_child;
            notifyDataSetChanged();
        }


        @Override
        public int getGroupCount() {
            return items_group.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Indexes items_child by group position, which relies on the parallel-list rule; lists
            // built by the task give every group exactly one child.
            return items_child.get(groupPosition).size();
        }

        @Override
        public ErrorReportGroup getGroup(int groupPosition) {
            return items_group.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Inflates and caches the views in a holder stored as the view's tag only for new
            // rows; recycled rows reuse the holder so findViewById runs once per view.
            if (convertView == null) {
                convertView = vi.inflate(R.layout.list_error_report_group, null);
                viewHolder_group = new GroupListViewHolder();
                viewHolder_group.txt_report_content = convertView.findViewById(R.id.txt_report_content);
                viewHolder_group.txt_at = convertView.findViewById(R.id.txt_at);
                viewHolder_group.txt_answered = convertView.findViewById(R.id.txt_answered);
                viewHolder_group.image_report_type = convertView.findViewById(R.id.image_report_type);
                convertView.setTag(viewHolder_group);
            } else {
                viewHolder_group = (GroupListViewHolder) convertView.getTag();
            }

            if (viewHolder_group != null) {
                viewHolder_group.txt_report_content.setText(items_group.get(groupPosition).report_content);
                viewHolder_group.txt_at.setText(items_group.get(groupPosition).at);

                // Picks the icon by type: "word", "app" and "suggestion" each have their own icon,
                // and any other value falls back to the word icon.
                if (items_group.get(groupPosition).report_type.equals("word")) {
                    viewHolder_group.image_report_type.setBackgroundResource(R.drawable.ico_pop_worderror_on);
                } else if (items_group.get(groupPosition).report_type.equals("app")) {
                    viewHolder_group.image_report_type.setBackgroundResource(R.drawable.ico_pop_apperror_on);
                } else if (items_group.get(groupPosition).report_type.equals("suggestion")) {
                    viewHolder_group.image_report_type.setBackgroundResource(R.drawable.ico_pop_suggest_on);
                } else {
                    viewHolder_group.image_report_type.setBackgroundResource(R.drawable.ico_pop_worderror_on);
                }

                // An empty answer string marks a pending report with the pending label, the
                // in-progress background and title colour; any non-empty answer gets the answered
                // label and style.
                if (items_group.get(groupPosition).report_answer.length() == 0) {
                    viewHolder_group.txt_answered.setText("답변대기");
                    viewHolder_group.txt_answered.setBackgroundResource(R.drawable.btn_question_ing);
                    viewHolder_group.txt_answered.setTextColor(ContextCompat.getColor(context, R.color.title));
                } else {
                    viewHolder_group.txt_answered.setText("답변완료");
                    viewHolder_group.txt_answered.setBackgroundResource(R.drawable.btn_question_ed);
                    viewHolder_group.txt_answered.setTextColor(ContextCompat.getColor(context, R.color.white_night_mode));
                }
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = vi.inflate(R.layout.list_error_report_child, null);
                viewHolder_child = new ChildViewHolder();
                viewHolder_child.txt_report_content = convertView.findViewById(R.id.txt_report_content);
                viewHolder_child.txt_report_answer = convertView.findViewById(R.id.txt_report_answer);
                convertView.setTag(viewHolder_child);
            } else {
                viewHolder_child = (ChildViewHolder) convertView.getTag();
            }
            if (viewHolder_child != null) {

                viewHolder_child.txt_report_content.setText(items_child.get(groupPosition).get(childPosition).report_content);
                String answer = items_child.get(groupPosition).get(childPosition).report_answer;

                // A missing answer is replaced by the info_error_no_report_answer text in the grey
                // bdbdbd colour, so the child row never shows blank answer text.
                if (answer.length() == 0) {
                    answer = getString(R.string.info_error_no_report_answer);
                    viewHolder_child.txt_report_answer.setTextColor(ContextCompat.getColor(context, R.color.bdbdbd));
                } else {
                    viewHolder_child.txt_report_answer.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
                }

                viewHolder_child.txt_report_answer.setText(answer);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children cannot be selected; tapping a group still expands or collapses it.
            return false;
        }
    }

    private class GroupListViewHolder {
        TextView txt_report_content;
        TextView txt_at;
        TextView txt_answered;
        ImageView image_report_type;
    }

    private class ChildViewHolder {
        TextView txt_report_content;
        TextView txt_report_answer;
    }

    /**
     * Parses arrData on a worker thread and returns a four-item list of status code, message,
     * groups and children, which onPostExecute unpacks by position.
     */
    private class ErrorReportListTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> result = new ArrayList<>();

            ArrayList<ErrorReportGroup> items_group = new ArrayList<>();
            ArrayList<ErrorReportChild> itemChild;
            ArrayList<ArrayList<ErrorReportChild>> items_child = new ArrayList<>();
            int connect_error;

            try {
                // Each object must have report_type, report_content and at, or getString throws
                // and the whole parse falls to the catch. report_answer, answered_at and read are
                // optional.
                int len = arrData.length();

                for (int i = 0; i < len; i++) {     //배열의 객체 개수만큼 읽어오기

                    String report_type = arrData.getJSONObject(i).getString("report_type");
                    String report_content = arrData.getJSONObject(i).getString("report_content");
                    String at = arrData.getJSONObject(i).getString("at");
                    String report_answer;
                    if (arrData.getJSONObject(i).has("report_answer")){
                        report_answer = arrData.getJSONObject(i).getString("report_answer");
                    }
                    else{
                        report_answer = "";
                    }
                    String answered_at;
                    if (arrData.getJSONObject(i).has("answered_at")){
                        answered_at = arrData.getJSONObject(i).getString("answered_at");
                    }
                    else{
                        answered_at = "";
                    }
                    int read;
                    // read falls back to 0 when absent; getInt can still throw if the value is
                    // present but not numeric.
                    if (arrData.getJSONObject(i).has("read")){
                        read = arrData.getJSONObject(i).getInt("read");
                    }
                    else{
                        read = 0;
                    }

                    ErrorReportGroup itemGroup = new ErrorReportGroup(report_type, report_content, at, report_answer, read);
                    items_group.add(itemGroup);

                    // Each loop pass adds exactly one child list, so this test holds on every
                    // pass. For example, at i = 0 the size is 0, and after adding it is 1, which
                    // matches i = 1 on the next pass, giving one child per group.
                    if (i == items_child.size()) {
                        itemChild = new ArrayList<>();
                        ErrorReportChild itemChild1 = new ErrorReportChild(report_type, report_content, report_answer, answered_at);
                        itemChild.add(itemChild1);
                        items_child.add(itemChild);
                    }
                }

                // 1 is the success code that onPostExecute checks for; it is set only when every
                // object parsed.
                connect_error = 1;
            } catch (JSONException e) {
                // A parse failure stores whatever code UtilsFunction.httpJsonException returns.
                // The groups parsed before the failure are still returned, but onPostExecute shows
                // them only when the code is 1.
                connect_error = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            }
            result.add(connect_error);
            // The message slot is always an empty string here, so a code of 3 would set the empty
            // panel's first line to empty text.
            result.add("");
            result.add(items_group);
            result.add(items_child);
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {
            // If the fragment was detached while parsing, no view is touched; only the busy flag
            // is cleared so a later retry can run.
            if(getLifecycleActivity() == null || !isAdded() || result_data == null) {
                mTaskIng = false;
                super.onPostExecute(result_data);
                return;
            }
            int connect_error = (int) result_data.get(0);
            String error_msg = (String) result_data.get(1);
            ArrayList<ErrorReportGroup> items_group = (ArrayList<ErrorReportGroup>) result_data.get(2);
            ArrayList<ArrayList<ErrorReportChild>> items_child = (ArrayList<ArrayList<ErrorReportChild>>) result_data.get(3);

            // Any non-success code first shows the empty panel with the retry button. The chain
            // below then only picks the text for its first line.
            if (connect_error != 1) {
                getBinding().tvEmptyErrorReportList2.setVisibility(View.INVISIBLE);
                loadingSuccess(false, true);
            }

            if (connect_error == 1) {
                // A successful but empty parse shows the empty-list wording and its second line,
                // with no retry button.
                if (items_group == null || items_group.size() == 0) {
                    getBinding().tvEmptyErrorReportList1.setText(getString(R.string.info_error_report_empty_1));
                    getBinding().tvEmptyErrorReportList2.setVisibility(View.VISIBLE);
                    loadingSuccess(false, false);
                } else {
                    getBinding().tvEmptyErrorReportList2.setVisibility(View.INVISIBLE);
                    loadingSuccess(true, false);

                    // The first non-empty result creates and attaches the adapter; later results
                    // reuse it through updateItems so the list view keeps the same adapter.
                    if (!mIsSetAdapter) {
                        adapterErrorReport = new AdapterErrorReportList(getContext(), items_group, items_child);
                        getBinding().lvError.setAdapter(adapterErrorReport);
                        mIsSetAdapter = true;
                    } else {
                        if(adapterErrorReport != null)
                            adapterErrorReport.updateItems(items_group,items_child);
                    }
                }
            } else if (connect_error == 3) {
                getBinding().tvEmptyErrorReportList1.setText(error_msg);
            } else if (connect_error == -88) {
                // For -88 the message comes from the second element of the list that
                // UtilsFunction.http_connect_error returns.
                error_msg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                getBinding().tvEmptyErrorReportList1.setText(error_msg);
            } else if (connect_error == -99) {
                getBinding().tvEmptyErrorReportList1.setText(getString(R.string.info_network_connect_fail));
            }
            // Cleared after the views are updated, so a retry pressed during this method is still
            // refused.
            mTaskIng = false;
            super.onPostExecute(result_data);
        }
    }
}
