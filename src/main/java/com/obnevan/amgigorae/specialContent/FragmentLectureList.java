/*
 * Shows the lessons of one class, whose number comes from the fragment arguments, in a
 * RecyclerView, with an empty panel that shows errors and can be tapped to retry. specialList is
 * the only loader: it blocks overlapping runs with mTaskIng, shows a progress dialog, enqueues a
 * Retrofit call, parses the lesson_list array into SpecialMyClassList items and builds the adapter
 * on the first success or updates it on later ones. A load runs once from onActivityCreated, again
 * from onResume when the static mUpdate flag is set, and from the retry text. Tapping a row, or a
 * non-empty lidx argument after a successful load, opens ActivitySpecialContentList for that
 * lesson.
 */
package com.obnevan.amgigorae.specialContent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterSpecialMyClassList;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentLectureListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLectureList extends BaseDataBindingFragment<FragmentLectureListBinding> implements View.OnClickListener{

    /**
     * Static, so it is shared by every instance and overwritten by each onCreate; it is sent with
     * the request as the class number.
     */
    public static String sClassNo = "";
    /**
     * Public and static, so code outside this class can set it; specialList clears it on entry, so
     * a flag raised while a request is running still forces a reload on the next resume.
     */
    public static boolean mUpdate = false;
    private CustomProgressDialog mDialog;
    private AdapterSpecialMyClassList adapterSpecialLectureList;
    private View.OnClickListener mLectureClickListener;
    /**
     * Kept so the progress dialog's cancel listener can reach the request in flight.
     */
    private Call<JsonResponseData> myClassListCall = null;
    private String title = "", lidx = "";
    /**
     * mTaskIng is true from the start of specialList until its result is handled; mIsSetAdapter
     * picks between creating the adapter and updating it.
     */
    private boolean mTaskIng = false, mIsSetAdapter = false;
    /**
     * Keeps a second onActivityCreated on the same instance from loading the list again.
     */
    private boolean mReData = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_lecture_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument falls back to an empty string when its key is absent.
        sClassNo = getArguments().getString("class_no", "");
        title = getArguments().getString("title", "");
        lidx = getArguments().getString("lidx", "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because onActivityCreated sets up its cancel behaviour, and specialList shows
        // it.
        mDialog = CustomProgressDialog.buildDialog(getContext());
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().rlEmpty.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_e_h_4));
        getBinding().rvSpecialLectureList.addItemDecoration(dividerItemDecoration);
        getBinding().rvSpecialLectureList.setItemAnimator(new DefaultItemAnimator());
        getBinding().includeTitle.tvTitle.setText(title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDialog.setCancelable(true);
        // Cancelling the dialog cancels a request that has been enqueued, and onFailure then shows
        // the cancel message because call.isCanceled() is true.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(myClassListCall != null) {
                    if (myClassListCall.isExecuted()) {
                        myClassListCall.cancel();
                    }
                }
            }
        });

        // Expects each row's tag to be an Integer position in the adapter, and opens the content
        // list for the lidx at that position.
        mLectureClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int)v.getTag();
                Intent intent = new Intent(getContext(), ActivitySpecialContentList.class);
                intent.putExtra("lidx", adapterSpecialLectureList.getItem(index).getLidx());
                startActivity(intent);
            }
        };
        if(!mReData) {
            specialList();
            mReData = true;
        }
    }

    /**
     * Loads the lesson list and updates the list or the empty panel; a call made while another
     * load is running returns at once.
     */
    private void specialList() {
        if(mTaskIng) {
            return;
        }
        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, getLifecycleActivity());
        mUpdate = false;

        // When offline it ends before any request: the flag is released, the dialog is dismissed
        // and the empty panel shows the network message.
        if(!UtilsFunction.isNetworkAvailable(getContext())) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            mTaskIng = false;

            loadingSuccess(false);
            getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
            return;
        }

        myClassListCall = new HttpConnector("https://edu.lessons.example/do.php/", 5000, 10000).getRetrofit().create(Api.MyClassListAPI.class)
            .getMyClass(Api.buildDefaultParams(), sClassNo);

        myClassListCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Once the fragment is detached, only the busy flag is released and no view is
                // touched.
                if(getLifecycleActivity() == null || !isAdded()) {
                    mTaskIng = false;
                    return;
                }

                if(response.code() != 200) {
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    mTaskIng = false;

                    loadingSuccess(false);
                    // For example, a 500 reply shows the localized error text followed by " HTTP
                    // error code : 500".
                    String message = " HTTP error code : " + String.valueOf(response.code());
                    getBinding().tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + message);
                    return;
                }

                JsonResponseData data = response.body();
                // Status 1 means success; any other status goes to the apiStatusFail branch below.
                if(data.getStatus() == 1) {
                    JSONObject obj = null;
                    int httpCode = 0;

                    try {
                        obj = new JSONObject(data.toJson());
                        JSONArray jsonArray = obj.getJSONArray("lesson_list");
                        int length = jsonArray.length();

                        Special.SpecialMyClassList item = null;
                        ArrayList<Special.SpecialMyClassList> specialLectureList = new ArrayList<>();
                        // Every element must have all nine string keys; one missing key throws
                        // JSONException, and the whole list is dropped in favour of the error
                        // text.
                        for (int i = 0; i < length; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            item = new Special.SpecialMyClassList(object.getString("lidx"), object.getString("cno"), object.getString("lname")
                                    , object.getString("sdate"), object.getString("edate"), object.getString("vcnt"), object.getString("tcnt"), object.getString("percent")
                                    , object.getString("class_thumb"));
                            specialLectureList.add(item);
                        }

                        if (mIsSetAdapter == false) {
                            adapterSpecialLectureList = new AdapterSpecialMyClassList(specialLectureList, mLectureClickListener,
                                    Glide.with(FragmentLectureList.this.getLifecycleActivity()));
                            getBinding().rvSpecialLectureList.setAdapter(adapterSpecialLectureList);
                            mIsSetAdapter = true;

                        } else {
                            adapterSpecialLectureList.update(specialLectureList);
                        }

                        loadingSuccess(true);

                        // Runs after every successful load, including reloads, so a non-empty lidx
                        // argument opens its lesson each time.
                        if(lidx != null) {
                            if(lidx.length() > 0) {
                                Intent innerIntent = new Intent(getContext(), ActivitySpecialContentList.class);
                                innerIntent.putExtra("lidx", lidx);
                                startActivity(innerIntent);
                            }
                        }
                        // 1 marks success; each catch replaces it with the code from the utility,
                        // and any other value shows the second element of http_connect_error's
                        // result in the empty panel.
                        httpCode = 1;
                    }catch(JSONException e) {
                        httpCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                    }catch(Exception e) {
                        httpCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), obj);
                    }
                    if(httpCode != 1) {
                        ArrayList<Object> result = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
                        String msg = (String) result.get(1);
                        getBinding().tvEmpty.setText(msg);
                        loadingSuccess(false);
                    }
                }
                else {
                    // The utility turns action and reason into a resultCode: 3 shows the reason,
                    // 77 opens the update dialog and 66 shows a toast. Other codes leave the
                    // screen as it is, and the empty panel's visibility is not changed in any of
                    // these cases.
                    HashMap<String, String> result = UtilsFunction.apiStatusFail(getContext(), data.getAction(), data.getReason());
                    int resultCode = Integer.valueOf(result.get("resultCode"));
                    String reasonFail = result.get("reasonFail");

                    if(resultCode == 3) {
                        getBinding().tvEmpty.setText(reasonFail);
                    }else if(resultCode == 77) {
                        Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
                        startActivity(intent);
                    }else if(resultCode == 66) {//미가입자
                        UtilsFunction.showToast(getContext(), getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }
                // Reached after both status branches, so the dialog is closed and the flag
                // released whether parsing worked or not.
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                if(getLifecycleActivity() == null || !isAdded()) {
                    return;
                }

                String msg;
                // Tells a user-cancelled request apart from a network failure, whose message is
                // built from the throwable.
                if(call.isCanceled())
                    msg = getString(R.string.info_loading_cancel);
                else
                    msg = UtilsFunction.retrofitFailMsg(FragmentLectureList.this.getContext(), t.getMessage());

                getBinding().tvEmpty.setText(msg);
                loadingSuccess(false);
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                mTaskIng = false;
            }
        });
    }

    /**
     * false shows the empty panel over the list, with whatever tvEmpty was given; true hides it.
     */
    private void loadingSuccess(boolean isSuccess) {
        if(isSuccess) {
            getBinding().rlEmpty.setVisibility(View.GONE);
        }else {
            getBinding().rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when something set the static flag while this screen was in the background.
        if(mUpdate) {
            specialList();
            mUpdate = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Hands back navigation to whichever host activity has a static context set,
                // trying the main tab activity first.
                if(ActivityMainTab.sContext != null) {
                    ((ActivityMainTab)ActivityMainTab.sContext).backStack();
                }else if(ActivityProductMode.sContext != null) {
                    ((ActivityProductMode)ActivityProductMode.sContext).backStack();
                }
            break;
            case R.id.tv_again:
                // Skips the retry while a load is running; specialList has the same guard.
                if(mTaskIng) {
                    return;
                }
                specialList();
                break;
        }
    }
}
