/*
 * Shares one locally stored word deck by sending it to the server from a form where the user sets
 * its title, description, language, cover image and target group. onCreate loads the deck's stored
 * info and chapter and word counts, fills the form, and wires the buttons to onClick and the group
 * list to onItemClick. The upload button starts UploadTask, which reads every chapter and word of
 * the deck from MyWordDb and posts them as one delimited string, plus a cover image if one exists.
 * If the deck has voice files, UploadVoiceTask then sends them in zipped pages of 200, each
 * finished task starting the next page. After the last step PushGroupTask may notify the chosen
 * group and the activity closes. Each task sets mTaskIng while it runs, and the back button, back
 * key and location toggle check it.
 */
package com.obnevan.amgigorae.word;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityMyWordUploadBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Group;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.AppJsonMultipart;
import com.obnevan.amgigorae.util.ActivityImageCrop;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.util.ZipUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyWordUpload extends BaseDataBindingAppCompatActivity<ActivityMyWordUploadBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Push fields stay empty until a successful deck upload returns push_data; image_path is
     * either the deck's stored cover or the file returned by the crop screen, and an empty value
     * means no image is attached.
     */
    private String mkey="", push_key="", push_group_no="", image_path = "", select_group_name = "", select_deck_name="", select_deck_content="", select_deck_image_basic_url="";
    /**
     * upload_group_no is the target group, where 0 means no group, and it comes from the launching
     * intent, the first fetched group or a tapped row. select_language1 starts at -99, which
     * onClick treats as "no language chosen" and refuses to upload. uploadTotalPage is computed
     * only by the first voice page and then read by every later page.
     */
    private int select_deck_no = 0, upload_group_no = 0, select_group_no = 0, select_download_no = 0, select_create_type = 0, select_total_chapter_count=0, select_total_word_count=0, select_location = 0,
            select_language1 = -99, uploadTotalPage = 0;
    /**
     * Stays "0" unless the deck upload response carries a deck_no; a "0" here stops the voice
     * upload from starting, because every voice page is keyed to this deck number.
     */
    private String insertDeckNo = "0";
    /**
     * mTaskIng is set in every task's onPreExecute and cleared in its onPostExecute, so back
     * navigation and a group reload wait for a running task. isSetAdapterGroup makes sure the list
     * adapter is created only once, and later fetches replace its data.
     */
    private boolean isVoiceExist = false, mTaskIng = false, isViewGroupList = false, isLocationAlreadySet = false, isSetAdapterGroup = false;
    private CustomProgressDialog mDialog;
    private AdapterGroup adapterGroup;
    /**
     * Word numbers in the same chapter and word order used for the deck upload; UploadVoiceTask
     * pages through this list, so its order decides which voice files go into each zip.
     */
    private ArrayList<String> uploadWordList;

    /**
     * Holds the row's name view so a recycled row can skip the lookup by id.
     */
    private class ViewHolderGroup {
        private TextView tvName;
    }

    /**
     * Shows the uploadable groups as single-name rows; getCount reads the items field, so update
     * can swap in a new list and redraw without creating a new adapter.
     */
    private class AdapterGroup extends ArrayAdapter<Group.UploadGroupList> {
        private ArrayList<Group.UploadGroupList> items;
        private LayoutInflater vi;
        public AdapterGroup(Context context, ArrayList<Group.UploadGroupList> items) {
            super(context, R.layout.list_upload_group, items);
            this.items = items;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        /**
         * Replaces the list that getCount and getView read and asks the ListView to redraw with
         * it.
         */
        public void update(ArrayList<Group.UploadGroupList> items){
            this.items = items;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderGroup viewHolder;
            if (convertView == null) {
                convertView = vi.inflate(R.layout.list_upload_group, null);
                viewHolder = new ViewHolderGroup();
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            }
            else viewHolder = (ViewHolderGroup) convertView.getTag();
            if (viewHolder!=null) {
                viewHolder.tvName.setText(items.get(position).getGroupName());
            }
            return convertView;
        }
    }

    /**
     * Fetches the groups the user may upload to and shows them in lvGroup, choosing the first one
     * as the default target.
     */
    private class GroupSelectList extends AsyncTask<Void, Integer, ArrayList<Group.UploadGroupList>> {
        private int resultCode = -1;
        private String reasonFail = "";
        @Override
        protected void onPreExecute() {
            // Marks a task as running before any work, so changeLocation and the back handlers
            // will not start a second fetch or close the screen mid-request.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityMyWordUpload.this);
            super.onPreExecute();
        }
        @Override
        protected ArrayList<Group.UploadGroupList> doInBackground(Void... params) {
            // Both exits of this method return this list, empty on failure, so onPostExecute
            // always gets a non-null list and reads the outcome from resultCode.
            ArrayList<Group.UploadGroupList> items = new ArrayList<>(); JSONObject result = null;
            if (!UtilsFunction.isNetworkAvailable(ActivityMyWordUpload.this)) {
                // -99 is this file's code for "no network"; onPostExecute maps it to the
                // network-failure string.
                resultCode = -99;
                return items;
            }
            ArrayList<String> name = new ArrayList<>();
            ArrayList<Object> value = new ArrayList<>();
            // name and value are parallel lists: each value is added with the name at the same
            // index, so the pairs here are action=group_list and group_type=my.
            value.add("group_list");
            name.add("action");
            value.add("my");
            name.add("group_type");
            try {
                AppJson appJson = new AppJson("http://server.example/do.php/", name, value, 5000, 10000);
                result = appJson.getJSONObject();
                // Only status "1" counts as success; any other status is handed to
                // network_status_0, whose result list carries the code at index 0 and a message at
                // index 1.
                if (result.getString("status").equals("1")) {
                    JSONObject jsonResponse = result.getJSONObject("response");
                    JSONArray jsonArray = jsonResponse.getJSONArray("group_list");
                    int size = jsonArray.length();
                    if (jsonArray!=null&&size!=0){
                        // A group whose upload permission is "admin" is kept only when the user's
                        // grade there is "captain" or "admin"; any other group is kept for every
                        // grade. For example, a group with permission "admin" and grade "member"
                        // is left out.
                        for(int i=0; i<size; i++){
                            String user_grade = jsonArray.getJSONObject(i).getString("user_grade");
                            if (jsonArray.getJSONObject(i).getString("group_upload_permission").equals("admin")) {
                                if (user_grade.equals("captain")||user_grade.equals("admin")) items.add(new Group.UploadGroupList(jsonArray.getJSONObject(i).getInt("group_no"), jsonArray.getJSONObject(i).getString("group_name"), user_grade));
                            } else items.add(new Group.UploadGroupList(jsonArray.getJSONObject(i).getInt("group_no"), jsonArray.getJSONObject(i).getString("group_name"), user_grade));
                        }
                    }
                    // Success is set even when the list came back empty; onPostExecute then shows
                    // the "no groups" message and hides the group row instead of treating it as a
                    // failure.
                    resultCode = 1;
                }
                else {
                    ArrayList<Object> re_network = UtilsFunction.network_status_0(ActivityMyWordUpload.this, result);
                    resultCode = (int) re_network.get(0);
                    reasonFail = (String) re_network.get(1);
                }
            } catch (JSONException e) {
                // JSON errors and all other exceptions each get a code from UtilsFunction; any
                // code not handled in onPostExecute falls through to the generic failure toast.
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            }
            catch (Exception e){
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), result);
            }
            return items;
        }
        @Override
        protected void onPostExecute(final ArrayList<Group.UploadGroupList> items) {
            // The dialog is dismissed and the flag cleared before any branch, so every outcome,
            // including an error toast, leaves the screen usable again.
            UtilsFunction.dismissDialog(mDialog, ActivityMyWordUpload.this);
            mTaskIng = false;
            if (items!=null) {
                if (resultCode == 1) {
                    if (items != null && items.size() != 0) {
                        // The location buttons switch their highlight to the second option only
                        // here, after a non-empty list arrives; on failure or an empty list the
                        // first button keeps its highlight.
                        getBinding().tvLocation1.setBackgroundResource(R.drawable.btn_btn_line);
                        getBinding().tvLocation2.setBackgroundResource(R.drawable.btn_btn_blue);
                        getBinding().tvLocation1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
                        getBinding().tvLocation2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white_night_mode));
                        // The first row becomes the target group at once, so an upload without
                        // touching the list still goes to a real group.
                        upload_group_no = items.get(0).getGroupNo();
                        select_group_name = items.get(0).getGroupName();
                        getBinding().tvGroupSelect.setText(select_group_name);
                        getBinding().rlGroup.setVisibility(View.VISIBLE);
                        // The first successful fetch creates and attaches the adapter; later
                        // fetches, such as tapping the second location again, only push the new
                        // list through update.
                        if (!isSetAdapterGroup) {
                            adapterGroup = new AdapterGroup(ActivityMyWordUpload.this, items);
                            getBinding().lvGroup.setAdapter(adapterGroup);
                            isSetAdapterGroup = true;
                        } else {
                            if (adapterGroup != null)
                                adapterGroup.update(items);
                        }
                    } else {
                        UtilsFunction.showToast(ActivityMyWordUpload.this, "업로드할 수 있는 그룹이 없습니다.", Toast.LENGTH_SHORT);
                        // With no eligible group the group row is hidden, and upload_group_no
                        // keeps whatever value it had before this fetch.
                        getBinding().rlGroup.setVisibility(View.GONE);
                    }
                } else if (resultCode == 3)
                    UtilsFunction.showToast(ActivityMyWordUpload.this, reasonFail, Toast.LENGTH_SHORT);
                else if (resultCode == -88) {
                    String errMsg = (String) UtilsFunction.http_connect_error(ActivityMyWordUpload.this, this.getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityMyWordUpload.this, errMsg, Toast.LENGTH_SHORT);
                }
                else if (resultCode==-99)
                    UtilsFunction.showToast(ActivityMyWordUpload.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                else UtilsFunction.showToast(ActivityMyWordUpload.this, "죄송합니다. 그룹 선택에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
            }
            super.onPostExecute(items);
        }
    }

    /**
     * Collects the whole deck from the local database, posts it in one multipart request with
     * action deck_share, and then either starts the voice upload or finishes the screen.
     */
    private class UploadTask extends AsyncTask<Void, Integer, Void> {
        private int resultCode = -1;
        private String reasonFail = "";
        private String deck_name_str = "", deck_description_str="";
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityMyWordUpload.this);
            // The title and description are read here on the UI thread, because doInBackground
            // runs on a worker thread and must not touch the views.
            deck_name_str = getBinding().etName.getText().toString(); deck_description_str = getBinding().etContent.getText().toString();
            super.onPreExecute();
        }
        @SuppressWarnings("TryFinallyCanBeTryWithResources")
        @Override
        protected Void doInBackground(Void... params) {
            JSONObject result = null;
            if (!UtilsFunction.isNetworkAvailable(ActivityMyWordUpload.this)) {
                resultCode = -99;
                return null;
            }
            else {
                ArrayList<String> type = new ArrayList<>();
                ArrayList<String> name = new ArrayList<>();
                ArrayList<Object> value = new ArrayList<>();

                MyWordDb myWordDb = new MyWordDb(ActivityMyWordUpload.this);
                String tableName = "chapter";
                ArrayList<String> columns = new ArrayList<>();
                columns.add("chapter_no");
                columns.add("chapter_name");
                // The ORDER BY is passed inside the where string, so chapters come back by
                // show_order and then by chapter_no; this order fixes the order of names and word
                // counts in the request.
                String where = "deck_no="+select_deck_no + " ORDER BY show_order ASC, chapter_no ASC";
                List<Bundle> all = myWordDb.getDataFromDB(tableName, columns, where);
                ArrayList<String> chapter_no_list = new ArrayList<>();
                ArrayList<String> chapter_word_total_count_list = new ArrayList<>();
                ArrayList<String> chapter_name_list = new ArrayList<>();
                ArrayList<String> word_no_list = new ArrayList<>();
                ArrayList<String> word_name_list = new ArrayList<>();
                ArrayList<String> word_solution_list = new ArrayList<>();
                ArrayList<String> word_pronunciation_list = new ArrayList<>();
                ArrayList<String> word_example_list = new ArrayList<>();
                ArrayList<String> word_example_read_list = new ArrayList<>();

                String tableName_word = "word";
                ArrayList<String> columns_word = new ArrayList<>();
                columns_word.add("word_no");
                columns_word.add("word_name");
                columns_word.add("word_solution");
                columns_word.add("word_pronunciation");
                columns_word.add("word_example");
                columns_word.add("word_example_read");
                uploadWordList = new ArrayList<>();
                // For each chapter its words are queried and appended to flat lists, while
                // chapter_word_total_count_list records how many belong to that chapter. For
                // example, chapters A with 3 words and B with 0 give names "A","B", counts "3","0"
                // and three entries in each word list, so the server can split the flat lists by
                // these counts.
                for (int m = 0; m < all.size(); m++) {
                    String cur_chapterNo = all.get(m).getString(columns.get(0));
                    chapter_no_list.add(cur_chapterNo);
                    chapter_name_list.add(all.get(m).getString(columns.get(1)));

                    // Words are ordered by show_order and then by _id, matching the order the
                    // voice upload later uses through uploadWordList.
                    String where_word = "deck_no=" + select_deck_no + " AND chapter_no=" + cur_chapterNo + " ORDER BY show_order ASC, _id ASC";
                    List<Bundle> word_all = myWordDb.getDataFromDB(tableName_word, columns_word, where_word);

                    chapter_word_total_count_list.add(Integer.toString(word_all.size()));

                    for (int k = 0; k < word_all.size(); k++) {
                        word_no_list.add(word_all.get(k).getString(columns_word.get(0)));
                        word_name_list.add(word_all.get(k).getString(columns_word.get(1)));
                        word_solution_list.add(word_all.get(k).getString(columns_word.get(2)));
                        word_pronunciation_list.add(word_all.get(k).getString(columns_word.get(3)));
                        word_example_list.add(word_all.get(k).getString(columns_word.get(4)));
                        word_example_read_list.add(word_all.get(k).getString(columns_word.get(5)));
                        // Only the word number goes into uploadWordList; UploadVoiceTask builds
                        // each voice file path from it.
                        uploadWordList.add(word_all.get(k).getString(columns_word.get(0)));
                    }
                }

                // Each field is a "key=value" string; the fields are joined with
                // AppConst.separator_parameter below, and each list's items are joined with
                // AppConst.separator_content inside its value.
                String deck_name_data = "deck_name="+deck_name_str;
                String deck_description_data = "deck_description="+deck_description_str;
                String deck_language1_data = "deck_language1="+Integer.toString(select_language1);
                String group_no_data = "group_no="+Integer.toString(upload_group_no);
                String deck_type_data;
                // select_create_type 1 maps to search, 2 to input and 3 to excel, and any other
                // value is sent as input.
                if (select_create_type==1) deck_type_data = "deck_type=search";
                else if (select_create_type==2) deck_type_data = "deck_type=input";
                else if (select_create_type==3) deck_type_data = "deck_type=excel";
                else deck_type_data = "deck_type=input";

                String chapter_name_list_data = "chapter_name_list="+ TextUtils.join(AppConst.separator_content, chapter_name_list);
                String chapter_word_total_count_list_data = "chapter_word_count_list="+ TextUtils.join(AppConst.separator_content, chapter_word_total_count_list);
                String word_no_list_data = "word_no_list="+ TextUtils.join(AppConst.separator_content, word_no_list);
                String word_name_list_data = "word_name_list="+ TextUtils.join(AppConst.separator_content, word_name_list);
                String word_solution_list_data = "word_solution_list="+ TextUtils.join(AppConst.separator_content, word_solution_list);
                String word_pronunciation_list_data = "word_pronunciation_list="+ TextUtils.join(AppConst.separator_content, word_pronunciation_list);
                String word_example_list_data = "word_example_list="+ TextUtils.join(AppConst.separator_content, word_example_list);
                String word_example_read_list_data = "word_example_read_list="+ TextUtils.join(AppConst.separator_content, word_example_read_list);
                String send_data;
                // A search-type deck sends only word numbers, with no names, solutions,
                // pronunciations or examples; every other type sends the five text lists and no
                // word numbers.
                if (deck_type_data.equals("deck_type=search")) {
                    send_data =  deck_name_data+ AppConst.separator_parameter +deck_description_data+AppConst.separator_parameter+deck_language1_data+ AppConst.separator_parameter +deck_type_data+ AppConst.separator_parameter +group_no_data+ AppConst.separator_parameter +chapter_name_list_data+ AppConst.separator_parameter +chapter_word_total_count_list_data+ AppConst.separator_parameter +word_no_list_data;
                } else {
                    send_data =  deck_name_data+ AppConst.separator_parameter +deck_description_data+AppConst.separator_parameter+deck_language1_data+ AppConst.separator_parameter +deck_type_data+ AppConst.separator_parameter +group_no_data+ AppConst.separator_parameter +chapter_name_list_data+ AppConst.separator_parameter +chapter_word_total_count_list_data+ AppConst.separator_parameter +word_name_list_data+ AppConst.separator_parameter +word_solution_list_data+ AppConst.separator_parameter +word_pronunciation_list_data+ AppConst.separator_parameter +word_example_list_data+ AppConst.separator_parameter +word_example_read_list_data;
                }

                try {
                    value.add(send_data);
                    name.add("deck_data");
                    type.add("string");
                    // The image is attached as a file part only when image_path is set and the
                    // file exists, so a missing cover simply sends the deck without one.
                    if (!image_path.equals("") && image_path.length()!=0) {
                        if (new File(image_path).exists()) {
                            value.add(image_path);
                            name.add("deck_image");
                            type.add("file");
                        }
                    }

                    value.add("deck_share");
                    name.add("action");
                    type.add("string");

                    // The type list marks each part as "string" or "file" at the same index as its
                    // name and value, so the three lists must grow together.
                    AppJsonMultipart appJsonMultipart = new AppJsonMultipart("http://server.example/do.php/", type, name, value);
                    result = appJsonMultipart.getJSONObject();
                    if (result.getString("status").equals("1")) {
                        JSONObject jsonResponse = result.getJSONObject("response");
                        // deck_no is optional in the response; without it insertDeckNo stays "0"
                        // and onPostExecute refuses to start the voice upload.
                        if (!jsonResponse.isNull("deck_no")) {
                            insertDeckNo = jsonResponse.getString("deck_no");
                        }
                        resultCode = 1;
                        // push_data is read only on success; its three strings are later required,
                        // all non-empty, before PushGroupTask runs.
                        if (!jsonResponse.isNull("push_data")) {
                            JSONObject push_data = jsonResponse.getJSONObject("push_data");
                            if (push_data!=null) {
                                mkey = push_data.getString("mkey");
                                push_key = push_data.getString("push_key");
                                push_group_no = push_data.getString("group_no");
                            }
                        }
                    } else {
                        ArrayList<Object> re_network = UtilsFunction.network_status_0(ActivityMyWordUpload.this, result);
                        resultCode = (int) re_network.get(0);
                        reasonFail = (String) re_network.get(1);
                    }
                } catch (JSONException e) {
                    resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                } catch (Exception e) {
                    resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), result);
                }
                // The database is closed after the request on both the success and the exception
                // paths, because every exception is caught above.
                myWordDb.close();
            }
            // The temp folder is cleaned after a deck upload attempt; an early return for a
            // missing network skips this step.
            UtilsFunction.deleteDir(UtilsFunction.getBaseDir(ActivityMyWordUpload.this)+"temp/", false, false);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            UtilsFunction.dismissDialog(mDialog, ActivityMyWordUpload.this);
            // tvProgress is hidden here because it may still be showing from an earlier voice
            // upload attempt.
            getBinding().tvProgress.setVisibility(View.GONE);
            mTaskIng = false;
            if (resultCode==1) {
                // A deck with voice files is not finished yet: the voice pages start at page 1 and
                // take over the success handling, so no toast or finish happens here.
                if (isVoiceExist) {
                    if (!insertDeckNo.equals("0")) new UploadVoiceTask().execute(1);
                    else UtilsFunction.showToast(ActivityMyWordUpload.this, "죄송합니다. 단어장 정보에 문제가 있습니다. 문제가 지속된다면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
                } else {
                    // Group push needs a target group and all three push values from the response;
                    // if any is empty the push is skipped and the screen still finishes.
                    if (upload_group_no != 0 && mkey != null && mkey.length() != 0 && push_key != null && push_key.length() != 0 && push_group_no != null && push_group_no.length() != 0) {
                        // On API 11 and above the push runs on the thread pool, so it does not
                        // wait behind other AsyncTasks that run one at a time on the default
                        // executor.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            new PushGroupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        else new PushGroupTask().execute();
                    }
                    UtilsFunction.showToast(ActivityMyWordUpload.this, "공유했습니다.", Toast.LENGTH_SHORT);
                    // Sets the main tab's sUpdate flag and calls reDataWordList with the target
                    // group before closing, so the other screens can refresh their lists.
                    ActivityMainTab.sUpdate = true;
                    UtilsFunction.reDataWordList(upload_group_no);
                    ActivityMyWordUpload.this.finish();
                }
            }
            else if (resultCode==3)
                UtilsFunction.showToast(ActivityMyWordUpload.this, reasonFail, Toast.LENGTH_SHORT);
            else if (resultCode == -88) {
                String errMsg = (String) UtilsFunction.http_connect_error(ActivityMyWordUpload.this, this.getClass().getSimpleName()).get(1);
                UtilsFunction.showToast(ActivityMyWordUpload.this, errMsg, Toast.LENGTH_SHORT);
            }
            else if (resultCode==-99)
                UtilsFunction.showToast(ActivityMyWordUpload.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            else UtilsFunction.showToast(ActivityMyWordUpload.this, "죄송합니다. 단어장 업로드에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Uploads the voice files of one page of up to 200 words, with the page number passed to
     * execute; a successful page starts a new task for the next page until uploadTotalPage is
     * reached.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private class UploadVoiceTask extends AsyncTask<Integer, String, Void> {
        private int resultCode = -1, curPage = 1;
        private String reasonFail = "";
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityMyWordUpload.this);
            // The progress text stays visible across all pages and shows the current page out of
            // the total.
            getBinding().tvProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
        @Override
        protected void onProgressUpdate(String... values) {
            getBinding().tvProgress.setText(values[0]);
        }
        @Override
        protected Void doInBackground(Integer... params) {
            if (!UtilsFunction.isNetworkAvailable(ActivityMyWordUpload.this)) {
                resultCode = -99;
                return null;
            }
            // An empty uploadWordList, for example a deck with no words, gives code 4 and the
            // voice-upload error string instead of a request.
            if (uploadWordList!=null&&uploadWordList.size()>0) {
                int viewPage = 1, file_first_index;
                // Voice files are located under a save path built from the deck's create type,
                // group number and download number; each word's file is this path plus its word
                // number.
                String voice_path_name = UtilsFunction.getFileSaveName(ActivityMyWordUpload.this, "recording", select_create_type, select_group_no, select_download_no, 0);
                String voice_path_name_temp;

                // viewPage is fixed at 1, so each page covers 200 words. With 450 words:
                // uploadTotalPage = ceil(450/200) = 3, page 1 covers indexes 0 to 199, page 2
                // covers 200 to 399, and page 3 covers 400 to 449 after end_file_index is clamped
                // from 600 to 450.
                curPage = params[0]; file_first_index = (curPage-1)*viewPage*200;
                if (curPage == 1) uploadTotalPage = (int) Math.ceil((double) uploadWordList.size() / (double) (viewPage * 200));
                String viewCurPage = String.valueOf(curPage)+"/"+String.valueOf(uploadTotalPage);
                int total_file_count = uploadWordList.size();
                // publishProgress sends text such as "2/3" to onProgressUpdate, which writes it on
                // the UI thread.
                publishProgress(viewCurPage);
                int end_file_index = file_first_index + (200 * viewPage);
                if (end_file_index > total_file_count) end_file_index = total_file_count;

                int i = 0; ArrayList<String> file_path_array = new ArrayList<>();
                //파일이름 변경하고 저장해야 한다
                for (int k = file_first_index; k < end_file_index; k++) {
                    // A word's voice may be stored as ".mp3" or "._mp3"; the ".mp3" file is
                    // preferred and the other is used only when it is absent.
                    String temp1 = voice_path_name + uploadWordList.get(k) + ".mp3";
                    String temp2 = voice_path_name + uploadWordList.get(k) + "._mp3";
                    // Copies are renamed by their 1-based position within the page, so the first
                    // word of any page becomes 1.mp3; the path is added to the list whether or not
                    // a source file was found, keeping the i-th entry tied to the i-th word of the
                    // page.
                    i++; voice_path_name_temp = UtilsFunction.getBaseDir(ActivityMyWordUpload.this) + "temp/" + i + ".mp3";
                    if (new File(temp1).exists()) UtilsFunction.copyFile(new File(temp1), voice_path_name_temp);
                    else if (new File(temp2).exists()) UtilsFunction.copyFile(new File(temp2), voice_path_name_temp);
                    file_path_array.add(voice_path_name_temp);
                }
                // Every page writes the same zip name in the temp folder; the folder is cleaned at
                // the end of each page before the next one builds its zip.
                String zipFile_name = UtilsFunction.getBaseDir(ActivityMyWordUpload.this) + "temp/upload_sound.zip";
                ZipUtils.zipSelectFile(file_path_array, zipFile_name);

                JSONObject result = null;
                try {
                    ArrayList<String> type = new ArrayList<>();
                    ArrayList<String> name = new ArrayList<>();
                    ArrayList<Object> value = new ArrayList<>();
                    value.add("sound_upload1");
                    name.add("action");
                    type.add("string");
                    // The server gets the deck number from the deck upload together with the page
                    // size and page number, so it can tell which words each numbered file in the
                    // zip belongs to.
                    value.add(insertDeckNo);
                    name.add("deck_no");
                    type.add("string");
                    value.add(Integer.toString(200));
                    name.add("page_size");
                    type.add("string");
                    value.add(Integer.toString(curPage));
                    name.add("page");
                    type.add("string");
                    value.add(zipFile_name);
                    name.add("sound_zip_file");
                    type.add("file");

                    AppJsonMultipart appJsonMultipart = new AppJsonMultipart("http://server.example/do.php/", type, name, value);
                    result = appJsonMultipart.getJSONObject();
                    if (result.getString("status").equals("1")) resultCode = 1;
                    else {
                        ArrayList<Object> re_network = UtilsFunction.network_status_0(ActivityMyWordUpload.this, result);
                        resultCode = (int) re_network.get(0);
                        reasonFail = (String) re_network.get(1);
                    }
                } catch (JSONException e) {
                    resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                } catch (Exception e) {
                    resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), result);
                }
            }
            else resultCode = 4;
            UtilsFunction.deleteDir(UtilsFunction.getBaseDir(ActivityMyWordUpload.this)+"temp/", false, false);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // The dialog stays open after a successful page that is not the last, so it is not
            // dismissed and shown again between chained pages.
            mTaskIng = false;
            if (resultCode!=1) UtilsFunction.dismissDialog(mDialog, ActivityMyWordUpload.this);
            if (resultCode == 1) {
                // Only the last page, where uploadTotalPage is at most curPage, runs the same
                // finish steps as a deck without voices: optional group push, toast, refresh flags
                // and finish.
                if (uploadTotalPage<=curPage) {
                    UtilsFunction.dismissDialog(mDialog, ActivityMyWordUpload.this);
                    getBinding().tvProgress.setVisibility(View.GONE);
                    if (upload_group_no != 0 && mkey != null && mkey.length() != 0 && push_key != null && push_key.length() != 0 && push_group_no != null && push_group_no.length() != 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            new PushGroupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        else new PushGroupTask().execute();
                    }
                    UtilsFunction.showToast(ActivityMyWordUpload.this, "공유했습니다.", Toast.LENGTH_SHORT);
                    ActivityMainTab.sUpdate = true;
                    UtilsFunction.reDataWordList(upload_group_no);
                    ActivityMyWordUpload.this.finish();
                }
                else {
                    // Each page starts the next from onPostExecute, so pages upload strictly one
                    // after another and a failed page stops the chain there.
                    new UploadVoiceTask().execute(curPage + 1);
                }
            } else if (resultCode == 3)
                UtilsFunction.showToast(ActivityMyWordUpload.this, reasonFail, Toast.LENGTH_SHORT);
            else if (resultCode==4)
                UtilsFunction.showToast(ActivityMyWordUpload.this, getString(R.string.info_error_upload_voice), Toast.LENGTH_SHORT);
            else if (resultCode == -88) {
                String errMsg = (String) UtilsFunction.http_connect_error(ActivityMyWordUpload.this, this.getClass().getSimpleName()).get(1);
                UtilsFunction.showToast(ActivityMyWordUpload.this, errMsg, Toast.LENGTH_SHORT);
            }
            else if (resultCode==-99)
                UtilsFunction.showToast(ActivityMyWordUpload.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            else UtilsFunction.showToast(ActivityMyWordUpload.this, "죄송합니다. 음성 업로드에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sends a group_push request with the push values from the deck upload response and ignores
     * the result; it is started just before the activity finishes.
     */
    private class PushGroupTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            final JSONObject result;
            if (UtilsFunction.isNetworkAvailable(ActivityMyWordUpload.this)) {
                ArrayList<String> name = new ArrayList<>();
                ArrayList<Object> value = new ArrayList<>();
                value.add("group_push");
                name.add("action");
                // login_id is sent only when a login key is set, otherwise "0" is sent; login_key
                // is always sent as it is.
                if (AppConst.loginKey!=null && AppConst.loginKey.length()!=0) {
                    value.add(AppConst.loginId);
                    name.add("login_id");
                }
                else {
                    value.add("0");
                    name.add("login_id");
                }
                value.add(AppConst.loginKey);
                name.add("login_key");

                value.add(mkey);
                name.add("mkey");
                value.add(push_key);
                name.add("push_key");
                value.add(push_group_no);
                name.add("group_no");
                try {
                    AppJson appJson = new AppJson("http://server.example/do.php/", name, value, 5000, 20000);
                    result = appJson.getJSONObject();
                    if (result.getString("status").equals("1")) {

                    }
                } catch (Exception ignored){}
            }
            if (isCancelled()) {

            }
            return null;
        }
        @Override
        protected void onPostExecute(final Void unused) {
            mTaskIng = false;
            super.onPostExecute(unused);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_word_upload;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = CustomProgressDialog.buildDialog(this);
        getBinding().rlBack.setOnClickListener(this);
        getBinding().rlGroup.setOnClickListener(this);
        getBinding().tvCategory1.setOnClickListener(this);
        getBinding().tvCategory2.setOnClickListener(this);
        getBinding().tvCategory3.setOnClickListener(this);
        getBinding().tvCategory4.setOnClickListener(this);
        getBinding().tvCategory5.setOnClickListener(this);
        getBinding().tvCategory6.setOnClickListener(this);
        getBinding().tvCategory7.setOnClickListener(this);
        getBinding().tvCategory8.setOnClickListener(this);
        getBinding().tvCategory99.setOnClickListener(this);
        getBinding().tvLocation1.setOnClickListener(this);
        getBinding().tvLocation2.setOnClickListener(this);
        getBinding().tvUpload.setOnClickListener(this);
        getBinding().rlChangeImage.setOnClickListener(this);
        getBinding().lvGroup.setOnItemClickListener(this);

        // Sets up the counters and limits for both fields: the title is one line of at most 20
        // characters, and the description is multi-line with at most 150 characters.
        getBinding().tvCountTotalName.setText("/"+Integer.toString(20));
        getBinding().tvCountName.setText(Integer.toString(getBinding().etName.getText().toString().length()));
        getBinding().etName.setSingleLine(true);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(20);
        getBinding().etName.setFilters(filterArray);
        getBinding().etName.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        getBinding().etName.setSelection(getBinding().etName.length());
        getBinding().tvCountTotalContent.setText("/"+Integer.toString(150));
        getBinding().tvCountContent.setText(Integer.toString(getBinding().etContent.getText().toString().length()));
        getBinding().etContent.setSingleLine(false);
        InputFilter[] filterArray2 = new InputFilter[1];
        filterArray2[0] = new InputFilter.LengthFilter(150);
        getBinding().etContent.setFilters(filterArray2);
        getBinding().etContent.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        getBinding().etContent.setSelection(getBinding().etContent.length());

        getBinding().etName.addTextChangedListener(new TextWatcher() {
            String previousString = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the title counter on every change; the LengthFilter keeps it at 20 or
                // below.
                getBinding().tvCountName.setText(Integer.toString(getBinding().etName.getText().toString().length()));
            }
            @Override
            public void afterTextChanged(final Editable s) {}
        });

        getBinding().etContent.addTextChangedListener(new TextWatcher() {
            String previousString = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().tvCountContent.setText(Integer.toString(getBinding().etContent.getText().toString().length()));
            }
            // When an edit makes the description reach 5 lines, the text before that edit is
            // restored and the cursor moved to the end, so it holds at most 4 lines. Restoring the
            // text fires this watcher again, but with fewer lines nothing is restored the second
            // time.
            @Override
            public void afterTextChanged(final Editable s) {
                if (getBinding().etContent.getLineCount()>=5) {
                    getBinding().etContent.setText(previousString);
                    getBinding().etContent.setSelection(getBinding().etContent.length());
                }
            }
        });

        // The screen closes at once with no animation unless ActivityIntro.sAppDown is set.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
        }
        else {
            // The temp folder must exist before the camera writes into it or voice files are
            // copied there; only the last folder is created.
            String path = UtilsFunction.getBaseDir(ActivityMyWordUpload.this)+"temp/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }

            Intent intentP = getIntent();
            // The intent sets whether voices exist, whether the location is fixed, a starting
            // group number and the deck to upload.
            isVoiceExist = intentP.getBooleanExtra("voice_exist", false);
            isLocationAlreadySet = intentP.getBooleanExtra("location_already_set", false);
            upload_group_no = intentP.getIntExtra("upload_group_no", 0);
            select_deck_no = intentP.getIntExtra("select_deck_no", 0);
            getInfo();
            ArrayList<Integer> select_total_count_list = new ArrayList<>();
            // The helper returns chapters at index 0 and words at index 1; they are only
            // displayed.
            select_total_count_list = UtilsFunction.getMyWordTotalCount(ActivityMyWordUpload.this, select_deck_no, 0);
            select_total_chapter_count = select_total_count_list.get(0);
            select_total_word_count = select_total_count_list.get(1);
            // With a fixed location both the location and the group rows are hidden, so the
            // intent's upload_group_no is used unchanged; otherwise changeLocation runs with
            // select_location 0 and resets upload_group_no to 0.
            if (isLocationAlreadySet) {
                getBinding().rlGroup.setVisibility(View.GONE);
                getBinding().rlLocation.setVisibility(View.GONE);
            } else {
                getBinding().rlGroup.setVisibility(View.VISIBLE);
                getBinding().rlLocation.setVisibility(View.VISIBLE);
                changeLocation();
            }
            changeCategory();
            if (isVoiceExist) {
                getBinding().tvVoiceExist.setVisibility(View.VISIBLE);
            }
            // Stops the outer ScrollView from taking touches that start on the group list, so the
            // nested list can scroll; returning false lets the list handle the touch as usual.
            getBinding().lvGroup.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    getBinding().svInfo.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            // Filled after getInfo has loaded the stored name and description; the watchers added
            // above update the counters as the text is set.
            getBinding().etName.setText(select_deck_name);
            getBinding().etContent.setText(select_deck_content);
            getBinding().etName.setSelection(getBinding().etName.length());
            getBinding().etContent.setSelection(getBinding().etContent.length());
            getBinding().tvChapterCount.setText(Integer.toString(select_total_chapter_count) + " 챕터 / ");
            getBinding().tvWordCount.setText(Integer.toString(select_total_word_count) + " 단어");
            getBinding().etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Appends a newline when the action id equals IME_FLAG_NO_ENTER_ACTION;
                    // returning false leaves the default handling in place.
                    if (actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) getBinding().etContent.setText(getBinding().etContent.getText().toString() + "\n");
                    return false;
                }
            });
            setImage();
        }
    }

    /**
     * A stored cover file name has ".jpg" replaced by "._jpg" under image/deck/, so "cover.jpg"
     * becomes ".../image/deck/cover._jpg"; with no stored cover image_path stays as it was.
     */
    private void setImage() {
        if(select_deck_image_basic_url.length()!=0)
            image_path = UtilsFunction.getBaseDir(ActivityMyWordUpload.this)+ "image/deck/"+ select_deck_image_basic_url.replace(".jpg", "._jpg");
        try {
            // Glide skips the disk and memory caches so a file rewritten at the same path is shown
            // fresh, and it falls back to the default cover when the file cannot be loaded.
            Glide.with(ActivityMyWordUpload.this).load(new File(image_path)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.color.no_color).error(R.drawable.img_voca_cover_default)).into(getBinding().ivUploadImage);
        } catch (Exception ignored) {}
    }

    private void getInfo(){
        // The deck info list is positional: index 1 is the name, 2 the description, 4 the cover
        // file name, 10 the group, 11 the download number, 12 the language and 14 the create type.
        // An empty list leaves every default in place.
        ArrayList<String> deckInfo = UtilsFunction.getMyWordDeckInfo(ActivityMyWordUpload.this, select_deck_no);
        if (deckInfo.size()!=0){
            select_deck_name = deckInfo.get(1);
            select_deck_content = deckInfo.get(2);
            select_deck_image_basic_url = deckInfo.get(4);
            select_group_no = Integer.parseInt(deckInfo.get(10));
            select_download_no = Integer.parseInt(deckInfo.get(11));
            int temp1 = Integer.parseInt(deckInfo.get(12));
            select_create_type = Integer.parseInt(deckInfo.get(14));
            // For create types that getCreateTypeIncludeDB accepts, the language comes from the
            // stored deck and the category row is hidden, so the user cannot change it and the -99
            // check passes.
            if (UtilsFunction.getCreateTypeIncludeDB(select_create_type)) {
                getBinding().rlCategory.setVisibility(View.GONE);
                select_language1 = temp1;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                if (!mTaskIng) finish();
                break;
            case R.id.rl_group:
                // Toggles the group list open or closed; onItemClick also closes it and resets
                // this flag.
                if (isViewGroupList) {
                    getBinding().lvGroup.setVisibility(View.GONE);
                }
                else {
                    getBinding().lvGroup.setVisibility(View.VISIBLE);
                }
                isViewGroupList = !isViewGroupList;
                break;
            case R.id.tv_category_1:
                select_language1 = 0;
                changeCategory();
                break;
            case R.id.tv_category_2:
                select_language1 = 1;
                changeCategory();
                break;
            // The category buttons do not map to values in order: the third button sets 3 and the
            // fourth sets 2, and changeCategory highlights them to match.
            case R.id.tv_category_3:
                select_language1 = 3;
                changeCategory();
                break;
            case R.id.tv_category_4:
                select_language1 = 2;
                changeCategory();
                break;
            case R.id.tv_category_5:
                select_language1 = 4;
                changeCategory();
                break;
            case R.id.tv_category_6:
                select_language1 = 5;
                changeCategory();
                break;
            case R.id.tv_category_7:
                select_language1 = 6;
                changeCategory();
                break;
            case R.id.tv_category_8:
                select_language1 = 7;
                changeCategory();
                break;
            case R.id.tv_category_99:
                select_language1 = 99;
                changeCategory();
                break;
            case R.id.tv_location_1:
                select_location = 0;
                changeLocation();
                break;
            // Choosing the second location fetches groups through changeLocation; the highlight
            // moves only after a non-empty group list comes back.
            case R.id.tv_location_2:
                select_location = 1;
                changeLocation();
                break;
            case R.id.tv_upload:
                // Checks run in order, title, then description, then language, and the first gap
                // shows a toast and scrolls to that part of the form; the upload starts only when
                // all three are set.
                if (getBinding().etName.getText().toString().length()==0) {
                    UtilsFunction.showToast(ActivityMyWordUpload.this, "단어장 제목을 입력해 주세요.", Toast.LENGTH_SHORT);
                    getBinding().svInfo.fullScroll(ScrollView.FOCUS_UP);
                    getBinding().etName.requestFocus();
                }
                else if (getBinding().etContent.getText().toString().length()==0) {
                    UtilsFunction.showToast(ActivityMyWordUpload.this, "단어장 설명을 입력해 주세요.", Toast.LENGTH_SHORT);
                    getBinding().svInfo.fullScroll(ScrollView.FOCUS_UP);
                    getBinding().etContent.requestFocus();
                }
                else if (select_language1 == -99) {
                    UtilsFunction.showToast(ActivityMyWordUpload.this, "관련 언어를 선택해 주세요", Toast.LENGTH_SHORT);
                    getBinding().svInfo.fullScroll(ScrollView.FOCUS_DOWN);
                }
                else new UploadTask().execute();
                break;
            case R.id.rl_change_image:
                // Opens the three-button dialog with kind 4; onActivityResult continues with
                // request 17 when it returns RESULT_OK.
                Intent intentPP = new Intent(ActivityMyWordUpload.this, ActivityDialogThreeButton.class);
                intentPP.putExtra("kind", 4);
                startActivityForResult(intentPP, 17);
                break;
        }
    }

    /**
     * Highlights exactly one category button for select_language1 by giving it the blue background
     * and the white_night_mode text color and giving the rest the line style; -99 or any unknown
     * value leaves every button in the line style.
     */
    private void changeCategory() {
        if (select_language1==0) {
            getBinding().tvCategory1.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvCategory2.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory3.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory4.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory5.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory6.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory7.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory8.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory99.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white_night_mode));
            getBinding().tvCategory2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory3.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory4.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory5.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory6.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory7.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory8.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory99.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
        } else if (select_language1==1) {
            getBinding().tvCategory1.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory2.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvCategory3.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory4.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory5.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory6.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory7.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory8.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory99.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white_night_mode));
            getBinding().tvCategory3.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory4.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory5.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory6.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory7.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory8.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory99.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
        } else if (select_language1==3) {
            getBinding().tvCategory1.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory2.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory3.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvCategory4.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory5.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory6.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory7.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory8.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory99.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory3.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white_night_mode));
            getBinding().tvCategory4.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory5.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory6.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory7.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory8.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory99.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
        } else if (select_language1==2) {
            getBinding().tvCategory1.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory2.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory3.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory4.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvCategory5.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory6.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory7.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory8.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory99.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory3.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory4.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white_night_mode));
            getBinding().tvCategory5.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory6.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory7.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory8.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory99.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
        } else if (select_language1==4) {
            getBinding().tvCategory1.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory2.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory3.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory4.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory5.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvCategory6.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory7.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory8.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory99.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory3.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory4.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory5.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white_night_mode));
            getBinding().tvCategory6.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory7.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory8.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory99.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
        } else if (select_language1==5) {
            getBinding().tvCategory1.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory2.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory3.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory4.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory5.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory6.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvCategory7.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory8.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory99.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory3.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory4.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory5.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory6.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white_night_mode));
            getBinding().tvCategory7.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory8.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory99.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
        } else if (select_language1==6) {
            getBinding().tvCategory1.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory2.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory3.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory4.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory5.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory6.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory7.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvCategory8.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory99.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory3.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory4.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory5.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory6.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory7.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white_night_mode));
            getBinding().tvCategory8.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory99.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
        } else if (select_language1==7) {
            getBinding().tvCategory1.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory2.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory3.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory4.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory5.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory6.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory7.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory8.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvCategory99.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory3.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory4.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory5.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory6.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory7.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory8.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white_night_mode));
            getBinding().tvCategory99.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
        } else if (select_language1==99) {
            getBinding().tvCategory1.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory2.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory3.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory4.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory5.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory6.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory7.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory8.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory99.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvCategory1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory3.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory4.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory5.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory6.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory7.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory8.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory99.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white_night_mode));
        } else {
            getBinding().tvCategory1.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory2.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory3.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory4.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory5.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory6.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory7.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory8.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory99.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvCategory1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory3.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory4.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory5.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory6.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory7.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory8.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().tvCategory99.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
        }
    }

    /**
     * Location 0 clears the target group to 0, highlights the first button and hides the group
     * row; location 1 fetches the group list unless a task is already running, so a tap during a
     * task does nothing.
     */
    private void changeLocation() {
        if (select_location==0) {
            upload_group_no = 0;
            getBinding().tvLocation1.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvLocation2.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvLocation1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white_night_mode));
            getBinding().tvLocation2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
            getBinding().rlGroup.setVisibility(View.GONE);
        } else if (select_location==1) {
            if (!mTaskIng) new GroupSelectList().execute();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // A tap before any adapter exists is ignored; otherwise the tapped row becomes the target
        // group, its name is shown and the list closes.
        if (adapterGroup!=null) {
            Group.UploadGroupList select = adapterGroup.getItem(position);
            upload_group_no = select.getGroupNo();
            select_group_name = select.getGroupName();
            getBinding().tvGroupSelect.setText(select_group_name);
            getBinding().lvGroup.setVisibility(View.GONE);
            isViewGroupList = false;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode==17) {
                if (data!=null) {
                    Intent intentPP;
                    String path = UtilsFunction.getBaseDir(ActivityMyWordUpload.this) + "temp/";
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // Anything other than "camera" goes straight to the crop screen with kind
                    // "word", which returns through request 20.
                    String method = data.getStringExtra("method");
                    if (method.equals("camera")) {
                        Uri photoURI;
                        String photo_path = UtilsFunction.getBaseDir(ActivityMyWordUpload.this)+"temp/my_camera_tmp.jpg";
                        // The camera writes to a fixed temp file exposed through FileProvider, so
                        // each capture overwrites the one before it.
                        photoURI = FileProvider.getUriForFile(ActivityMyWordUpload.this, "com.obnevan.amgigorae.provider", new File(photo_path));
                        intentPP = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intentPP.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // On API 21 and below the URI is also set as clip data with read and write
                        // grant flags, so the camera app is allowed to write to it.
                        if (Build.VERSION.SDK_INT <= 21) {
                            intentPP.setClipData(ClipData.newRawUri("", photoURI));
                            intentPP.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // The capture starts only if some app can handle it; otherwise the tap has
                        // no visible effect.
                        if (intentPP.resolveActivity(getPackageManager()) != null) startActivityForResult(intentPP, 18);
                    } else {
                        intentPP = new Intent(this, ActivityImageCrop.class);
                        intentPP.putExtra("kind", "word");
                        startActivityForResult(intentPP, 20);
                    }
                }
            } else if (requestCode == 18) {
                Intent intentPP = new Intent(this, ActivityImageCrop.class);
                intentPP.putExtra("kind", "word");
                // is_direct_camera is sent to the crop screen after a capture.
                intentPP.putExtra("is_direct_camera", true);
                startActivityForResult(intentPP, 20);
            } else if (requestCode==20) {
                // The crop result's path replaces any stored cover, so UploadTask sends this file
                // if it exists; the hint text is hidden once a path is set.
                image_path = data.getStringExtra("image_path");
                try {
                    Glide.with(ActivityMyWordUpload.this).load(new File(image_path)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.color.no_color).error(R.drawable.img_voca_cover_default)).into(getBinding().ivUploadImage);
                } catch (Exception ignored) {}
                if(image_path.length()!=0) {
                    getBinding().tvImageChangeTxt.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The temp folder is cleaned on destroy only when an image path is set.
        if (image_path!=null && image_path.length()!=0) {
            String path = UtilsFunction.getBaseDir(ActivityMyWordUpload.this)+"temp/";
            UtilsFunction.deleteDir(path, false, false);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, @SuppressWarnings("NullableProblems") final KeyEvent event) {
        switch( keyCode ){
            case KeyEvent.KEYCODE_BACK:
                if (!mTaskIng) finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager am1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am1.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager am2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am2.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }
}
