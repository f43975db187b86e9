/*
 * Shows a product's questions in a RecyclerView with one header row, first filled from the JSON
 * array handed in by setData and later re-fetched page by page from the server. setData must run
 * before onActivityCreated, which starts QuestionListTask only when rows are present and no
 * adapter exists yet. The task parses JSON rows off the main thread and returns a four-slot list
 * (result code, message, rows, question count), which onPostExecute turns into a new adapter, an
 * adapter update or a toast. The task, the adapter's click handlers and onActivityResult share the
 * fields mListPage, mNextPageFlag, mTaskIng and mReData, and the task also reads and writes static
 * fields of ActivitySpecialProductDetail.
 */
package com.obnevan.amgigorae.specialContent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentProductQuestionBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.setting.ActivityServiceCenter;
import com.obnevan.amgigorae.setting.ActivitySettingErrorReport;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentProductQuestion extends BaseDataBindingFragment<FragmentProductQuestionBinding> {

    /**
     * Number of rows placed before the question rows: an adapter position is the item index plus
     * this, so item 0 sits at position 1.
     */
    private final int HEADER_COUNT = 1;
    /**
     * Raw question rows. setData sets them for the first pass, and each successful server response
     * replaces them before they are parsed.
     */
    private JSONArray arrData;
    /**
     * Display mode. 0 shows the ask button, the more button on the last row and, when questionMy
     * is above 0, the questionMy link, and it hides product names. Other values hide the ask
     * button and show each row's product name, and 1 also sets its own empty-list text.
     */
    private int type;
    private CustomProgressDialog mDialog;
    private QuestionListTask aQuestionListTask = null;
    private AdapterQuestion adapterQuestion;
    /**
     * 1-based page sent to the server. The more button raises it before a load-more, a failed
     * load-more lowers it back, and the refresh in onActivityResult resets it to 1.
     */
    private int mListPage = 1;
    /**
     * Whether another page exists, as last reported by setData or the server. It decides whether
     * the more button appears on the last row.
     */
    private boolean mNextPageFlag;
    /**
     * Set once the first successful result has created the adapter. Later results go through
     * update instead.
     */
    private boolean mIsSetAdapter = false;
    /**
     * True from onPreExecute until onPostExecute or onCancelled. The more button and
     * onActivityResult check it so that a second task does not start.
     */
    private boolean mTaskIng = false;
    /**
     * False until the first pass has parsed the setData rows. Once it is true, each task shows the
     * progress dialog and calls the server.
     */
    private boolean mReData = false;
    /**
     * Set just before the refresh that follows an OK from request 1, so the next successful result
     * also shows the snackbar and renames the pager tab. Every completed task clears it.
     */
    private boolean mQuestionCountChange = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built once here so that every later task shows and dismisses the same dialog instance.
        mDialog = CustomProgressDialog.buildDialog(getContext());

        getBinding().rvQuestion.setNestedScrollingEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs the first pass only when setData has supplied rows and no adapter exists yet. The
        // false argument makes the result replace the list rather than extend it.
        if (adapterQuestion == null && arrData != null) {
            aQuestionListTask = new QuestionListTask();
            aQuestionListTask.execute(false);
        }
    }

    /**
     * Must run before onActivityCreated for the first pass to happen. These rows are parsed
     * without a server call, and type and the flag decide what the header and the more button
     * show.
     */
    public void setData(JSONArray arrData, int type, boolean nextPageFlag) {
        this.arrData = arrData;
        this.type = type;
        this.mNextPageFlag = nextPageFlag;
    }

    /**
     * Loads one page of questions. The Boolean parameter is the load-more flag: true appends the
     * page to the rows the adapter already holds, and false builds a fresh list.
     */
    private class QuestionListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        /**
         * Kept on the task so that onPostExecute knows whether to give the page number back on
         * failure.
         */
        boolean isLoadMore = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mTaskIng = true;

            // The first pass runs with mReData false and uses local rows, so no dialog is shown
            // for it.
            if (mReData) {
                UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            }
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            // 1 means success and -99 means no network. Other codes come from the UtilsFunction
            // helpers, and onPostExecute shows messages for 3 and -88.
            int result;
            JSONObject jObject = null;
            String resultMessage = "";
            // Question count as the server sends it, a string. It stays "0" unless a successful
            // response sets it.
            String pCount = "0";
            ArrayList<Object> resultData = new ArrayList<>();
            ArrayList<Special.ProductQuestion> arrayList = new ArrayList<>();

            // On load-more, new rows are added to a copy of the list the adapter holds. The
            // adapter takes the copy in update, on the main thread.
            isLoadMore = params[0];
            if (isLoadMore) {
                arrayList = new ArrayList<>(adapterQuestion.getItemAll());
            }

            // The network check applies only to server passes. The result keeps the same four-slot
            // layout that onPostExecute reads.
            if (mReData) {
                if (!UtilsFunction.isNetworkAvailable(getContext())) {
                    resultData.add(-99);
                    resultData.add("");
                    resultData.add(arrayList);
                    resultData.add(pCount);

                    return resultData;
                }
            }

            try {
                if (mReData) {
                    // Parallel lists: index i of listKey names the value at index i of listValue.
                    ArrayList<String> listKey = new ArrayList<>();
                    ArrayList<Object> listValue = new ArrayList<>();

                    listValue.add("product_question");
                    listKey.add("action");

                    listValue.add(Integer.toString(mListPage));
                    listKey.add("page");

                    listValue.add(ActivitySpecialProductDetail.pno);
                    listKey.add("pno");

                    // Posts the action, page and product number. getJSONObject then gives the
                    // response as a JSONObject.
                    AppJson appJSON = new AppJson("https://api.example/do.php/", listKey, listValue, 5000, 10000);
                    jObject = appJSON.getJSONObject();

                    // Status "1" means success. The response holds this page's rows, the total
                    // count, the questionMy value stored statically for the header, and whether
                    // another page follows.
                    if (jObject.getString("status").equals("1")) {
                        JSONObject jObjectResponse = jObject.getJSONObject("response");
                        arrData = jObjectResponse.getJSONArray("question_list");
                        pCount = jObjectResponse.getString("question_count");
                        ActivitySpecialProductDetail.questionMy = jObjectResponse.getInt("question_my");

                        mNextPageFlag = jObjectResponse.getBoolean("nextpage_flag");

                        result = 1;
                    } else {
                        // For any other status, the helper returns a list whose first slot is the
                        // result code and whose second is the message.
                        ArrayList<Object> arrayResult = UtilsFunction.network_status_0(getContext(), jObject);

                        result = (int) arrayResult.get(0);
                        resultMessage = (String) arrayResult.get(1);
                    }
                } else {
                    // first load uses the data handed over by setData
                    mReData = true;
                    result = 1;
                }

                // Both the first pass and a server page are parsed here. Example: a load-more with
                // 10 rows shown and 10 new rows leaves 20 rows in the copy, while a refresh starts
                // from an empty list and ends with 10.
                if (result == 1) {
                    int count = arrData.length();
                    for (int i = 0; i < count; i++) {
                        Special.ProductQuestion itemData = new Special.ProductQuestion(
                                arrData.getJSONObject(i).getString("sno"),
                                arrData.getJSONObject(i).getString("uno"),
                                arrData.getJSONObject(i).getString("uname"),
                                arrData.getJSONObject(i).getString("content"),
                                arrData.getJSONObject(i).getString("answer"),
                                arrData.getJSONObject(i).getString("answer_uname"),
                                arrData.getJSONObject(i).getString("wdate"),
                                arrData.getJSONObject(i).getString("answered_at"),
                                arrData.getJSONObject(i).getString("secret"),
                                arrData.getJSONObject(i).getString("cno"),
                                arrData.getJSONObject(i).getString("product_name"),
                                arrData.getJSONObject(i).getString("device_type"));

                        arrayList.add(itemData);
                    }
                }
            } catch (JSONException e) {
                // Parse and request failures become result codes through the helpers, so
                // onPostExecute takes an error branch.
                result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                result = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObject);
            }

            // After a cancel, AsyncTask calls onCancelled instead of onPostExecute, and this null
            // result is passed there.
            if (isCancelled()) {
                return null;
            }

            // The slot order is fixed (result code, message, rows, count), and onPostExecute reads
            // the slots by these indices.
            resultData.add(result);
            resultData.add(resultMessage);
            resultData.add(arrayList);
            resultData.add(pCount);
            return resultData;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> resultData) {
            if (mReData) {
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            }

            // UI work happens only while the fragment is attached and a result exists. Otherwise
            // only the page and flags below are adjusted.
            if (getLifecycleActivity() != null && isAdded() && resultData != null) {
                int result = (int) resultData.get(0);
                String resultMessage = (String) resultData.get(1);
                ArrayList<Special.ProductQuestion> items = (ArrayList<Special.ProductQuestion>) resultData.get(2);
                String questionCount = (String) resultData.get(3);

                if (result == 1) {
                    // The first success creates and attaches the adapter with the parsed list.
                    // Later successes swap the list in through update.
                    if (!mIsSetAdapter) {
                        adapterQuestion = new AdapterQuestion(getContext(), items);
                        getBinding().rvQuestion.setAdapter(adapterQuestion);
                        mIsSetAdapter = true;
                    } else {
                        if (adapterQuestion != null) {
                            adapterQuestion.update(items);
                        }
                    }

                    // After an OK from request 1, a snackbar is shown and the pager tab at index 2
                    // is relabelled from the fresh count, so the count string must parse as an
                    // int.
                    if (mQuestionCountChange) {
                        if (ActivitySpecialProductDetail.sContext != null) {
                            UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0, "등록되었습니다. 최대한 빨리 답변드리겠습니다. 홈 탭 - 왼쪽메뉴 - 고객센터 - 상품문의에서도 확인 가능합니다.", true, 15000);
                            ((ActivitySpecialProductDetail) ActivitySpecialProductDetail.sContext).updatePagerName(2, "상품문의(" + UtilsFunction.getNumberFormat(Integer.parseInt(questionCount)) + ")");
                            ((ActivitySpecialProductDetail) ActivitySpecialProductDetail.sContext).updatePager();
                        }
                    }
                } else if (result == 3) {
                    // Code 3 carries a server message, which is shown as it is.
                    UtilsFunction.showToast(getContext(), resultMessage, Toast.LENGTH_SHORT);
                } else if (result == -88) {
                    // For -88 the toast text comes from the connection-error helper.
                    ArrayList<Object> arrayResult = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
                    resultMessage = (String) arrayResult.get(1);

                    UtilsFunction.showToast(getContext(), resultMessage, Toast.LENGTH_SHORT);
                } else if (result == -99) {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            // A failed "more" load gives its page number back, so the next tap asks for it again.
            if (isLoadMore && resultData != null && (int) resultData.get(0) != 1) {
                mListPage--;
            }

            // Cleared after every completed task, successful or not, so the snackbar and tab
            // update run at most once per refresh request.
            mQuestionCountChange = false;
            mTaskIng = false;

            super.onPostExecute(resultData);
        }

        @Override
        protected void onCancelled(ArrayList<Object> resultData) {
            super.onCancelled(resultData);
            // On cancel, the user is told that loading stopped, the dialog is dismissed and the
            // busy flag is freed so that a new task can start.
            if (getLifecycleActivity() != null) {
                if (isAdded()) {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
                }
            }

            if (mReData) {
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            }

            mTaskIng = false;
        }
    }

    /**
     * Lists questions under a single header row. Position 0 is the header and position p shows
     * items[p - HEADER_COUNT], so the header is drawn even when the list is empty.
     */
    public class AdapterQuestion extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
        private int TYPE_ITEM = 1;    // IF the view under inflation and population is header or Item
        private Context context;
        /**
         * Shared with the task: a load-more reads it through getItemAll and hands a longer copy
         * back through update.
         */
        private ArrayList<Special.ProductQuestion> items;

        public AdapterQuestion(Context context, ArrayList<Special.ProductQuestion> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Replaces the list reference and redraws everything. A load-more pass hands back a copy
         * with the new rows appended.
         */
        public void update(ArrayList<Special.ProductQuestion> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy. The task copies it before appending.
         */
        public ArrayList<Special.ProductQuestion> getItemAll() {
            return items;
        }

        /**
         * Takes an item index, without the header offset.
         */
        public Special.ProductQuestion getItem(int position) {
            return items.get(position);
        }

        /**
         * Holds the views of one question row, looked up once when the row is inflated.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private final ViewDataBinding binding;
            private RelativeLayout rlAll;
            private RelativeLayout rlProductName;
            private TextView tvProductName;
            private TextView tvViewProduct;
            private TextView tvName;
            private TextView tvCreatedAt;
            private TextView tvContent;
            private RelativeLayout rlAnswer;
            private TextView tvAnswer;
            private TextView tvAnswerName;
            private TextView tvAnswerAt;
            private TextView tvDevice;
            private TextView tvMore;
            private ImageView ivSecret;

            public ViewHolder(View itemView) {
                super(itemView);
                rlAll = (RelativeLayout) itemView.findViewById(R.id.rl_all);
                rlProductName = (RelativeLayout) itemView.findViewById(R.id.rl_product_name);
                tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
                tvViewProduct = (TextView) itemView.findViewById(R.id.tv_view_product);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvCreatedAt = (TextView) itemView.findViewById(R.id.tv_created_at);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                rlAnswer = (RelativeLayout) itemView.findViewById(R.id.rl_answer);
                tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
                tvAnswerName = (TextView) itemView.findViewById(R.id.tv_answer_name);
                tvAnswerAt = (TextView) itemView.findViewById(R.id.tv_answer_at);
                tvDevice = (TextView) itemView.findViewById(R.id.tv_device);
                tvMore = (TextView) itemView.findViewById(R.id.tv_more);
                ivSecret = (ImageView) itemView.findViewById(R.id.iv_secret);
                // Also binds the row for data binding, and getBinding exposes the bound object.
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        /**
         * Holds the header's ask button, questionMy link and empty-list text.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            private TextView tvQuestion;
            private TextView tvQuestionMy;
            private TextView tvEmptyQuestion;

            public HeaderViewHolder(View v) {
                super(v);
                tvQuestion = (TextView) v.findViewById(R.id.tv_question);
                tvQuestionMy = (TextView) v.findViewById(R.id.tv_question_my);
                tvEmptyQuestion = (TextView) v.findViewById(R.id.tv_empty_question);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header rows and question rows use different layouts, chosen by the view type from
            // getItemViewType.
            if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_product_question_list, parent, false);
                return new HeaderViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_product_question, parent, false);// 아이템뷰
                return new ViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Works because the header type value 0 equals the header's position 0. Every other
            // position is a question row.
            if (position == TYPE_HEADER)
                return TYPE_HEADER;

            return TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

                try {
                    // In type 0 the ask button shows. When questionMy is above 0 the questionMy
                    // link shows too, and the ask button gets a right margin of 6 converted by
                    // getPixels.
                    if (type == 0) {
                        headerViewHolder.tvQuestion.setVisibility(View.VISIBLE);
                        if (ActivitySpecialProductDetail.questionMy > 0) {
                            headerViewHolder.tvQuestionMy.setVisibility(View.VISIBLE);

                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerViewHolder.tvQuestion.getLayoutParams();
                            int leftMargin = UtilsFunction.getPixels(context, 6.0F);
                            layoutParams.rightMargin = leftMargin;
                            headerViewHolder.tvQuestion.setLayoutParams(layoutParams);

                            // Opens ActivityServiceCenter on its pager index 3.
                            headerViewHolder.tvQuestionMy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), ActivityServiceCenter.class);
                                    intent.putExtra("select_pager", 3);
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        headerViewHolder.tvQuestion.setVisibility(View.GONE);
                    }

                    // With no rows, only the header is drawn and it shows the empty message. In
                    // type 1 that message gets its own text.
                    if (items.size() == 0) {
                        headerViewHolder.tvEmptyQuestion.setVisibility(View.VISIBLE);

                        if (type == 1) {
                            headerViewHolder.tvEmptyQuestion.setText("문의가 없습니다.\n동영상 강의 탭 - 상품선택 - 상품문의에서 문의를 남겨주세요.");
                        }
                    } else {
                        headerViewHolder.tvEmptyQuestion.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

                // With loginNo 0, ActivityDialogTwoButton opens with request code 5, and its OK
                // leads to the login screen in onActivityResult. Otherwise
                // ActivitySettingErrorReport opens with request code 1, and its OK reloads page 1.
                headerViewHolder.tvQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppConst.loginNo == 0) {
                            Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 1);
                            startActivityForResult(intent, 5);
                        } else {
                            Intent intent = new Intent(getContext(), ActivitySettingErrorReport.class);
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, 1);
                        }
                    }
                });
            } else if (holder instanceof ViewHolder) {
                final ViewHolder itemViewHolder = (ViewHolder) holder;
                // Turns the adapter position into an item index, so position 1 is items[0].
                final int mPosition = position - HEADER_COUNT;

                if (type == 0) {
                    itemViewHolder.rlProductName.setVisibility(View.GONE);
                } else {
                    itemViewHolder.tvProductName.setText(items.get(mPosition).getProductName());
                    itemViewHolder.rlProductName.setVisibility(View.VISIBLE);
                }

                // Any secret value other than "0" shows the ivSecret icon.
                if (items.get(mPosition).getSecret().equals("0")) {
                    itemViewHolder.ivSecret.setVisibility(View.GONE);
                } else {
                    itemViewHolder.ivSecret.setVisibility(View.VISIBLE);
                }
                itemViewHolder.tvName.setText(items.get(mPosition).getMemberName());
                itemViewHolder.tvCreatedAt.setText(items.get(mPosition).getCreatedAt());
                itemViewHolder.tvContent.setText(items.get(mPosition).getContent());
                itemViewHolder.tvDevice.setText(items.get(mPosition).getDeviceType());

                // A row with an empty answer gets the no-answer background and hides the answer
                // block. An answered row's background depends on whether its member number equals
                // loginNo compared as a string.
                if (items.get(mPosition).getAnswer().equals("")) {
                    itemViewHolder.rlAll.setBackgroundResource(R.drawable.round_product_no_answer);
                    itemViewHolder.rlAnswer.setVisibility(View.GONE);
                } else {
                    if (items.get(mPosition).getMemberNo().equals(String.valueOf(AppConst.loginNo))) {
                        itemViewHolder.rlAll.setBackgroundResource(R.drawable.round_product_my_question);
                    } else {
                        itemViewHolder.rlAll.setBackgroundResource(R.drawable.round_product_question);
                    }

                    itemViewHolder.rlAnswer.setVisibility(View.VISIBLE);
                    itemViewHolder.tvAnswer.setText(items.get(mPosition).getAnswer());
                    itemViewHolder.tvAnswerName.setText(items.get(mPosition).getAnswerName());
                    itemViewHolder.tvAnswerAt.setText(items.get(mPosition).getAnsweredAt());
                }

                if (type == 0) {
                    // Shown only on the last row and only while another page is reported. Example:
                    // with 10 items and the flag true, item index 9 at position 10 shows it. After
                    // a load-more, notifyDataSetChanged rebinds the rows, so the old last row
                    // hides it again.
                    if (mPosition == items.size() - 1 && mNextPageFlag) {
                        itemViewHolder.tvMore.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.tvMore.setVisibility(View.GONE);
                    }

                    itemViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Advances to the next page before fetching, and the fetch appends to
                            // the current list. A tap while a fetch runs does nothing, as in
                            // onActivityResult.
                            if (mTaskIng) {
                                return;
                            }
                            mListPage++;
                            aQuestionListTask = new QuestionListTask();
                            aQuestionListTask.execute(true);
                        }

                    });
                } else {
                    itemViewHolder.tvMore.setVisibility(View.GONE);
                }

                // The tag holds the item index, so the listener reads the row this view was last
                // bound to.
                itemViewHolder.tvViewProduct.setTag(mPosition);
                itemViewHolder.tvViewProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ActivitySpecialProductDetail.class);
                        // Opens ActivitySpecialProductDetail for this question's product number.
                        intent.putExtra("pno", items.get((int) v.getTag()).getProductNo());
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One more than the item count, for the header.
            return items.size() + HEADER_COUNT;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results act. Code 1 refreshes from page 1 unless a task is running, and code 5
        // opens the login screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (!mTaskIng) {
                        // The refresh replaces the list (argument false) and marks the count as
                        // changed for onPostExecute.
                        mQuestionCountChange = true;
                        mListPage = 1;
                        aQuestionListTask = new QuestionListTask();
                        aQuestionListTask.execute(false);
                    }
                    break;
                case 5:
                    startActivity(new Intent(getContext(), ActivityLogin.class));
                    break;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout that the base fragment inflates and exposes through getBinding.
        return R.layout.fragment_product_question;
    }
}
