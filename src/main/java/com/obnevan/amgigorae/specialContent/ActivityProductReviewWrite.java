/*
 * Screen for writing, editing or deleting the user's review of the current product; the intent
 * extras it is opened with decide which of these applies. A non-zero "point" extra shows the saved
 * review read-only with edit and delete buttons, while zero shows the input form for a new review.
 * Star taps store a score in myReviewScore, and submit copies the typed text into myReviewContent.
 * One of three Retrofit calls then sends them along with the review number and the product number
 * read from ActivitySpecialProductDetail. The mTaskIng flag lets one request run at a time; each
 * success sets RESULT_OK and closes the screen, and deletion runs only after a confirmation
 * activity returns RESULT_OK.
 */
package com.obnevan.amgigorae.specialContent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityProductReviewWriteBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds both the read-only view of an existing review and the input form, and switches between
 * them through setMyReview; the activity is its own click listener for every tappable view wired
 * in onCreate.
 */
public class ActivityProductReviewWrite extends BaseDataBindingAppCompatActivity<ActivityProductReviewWriteBinding> implements View.OnClickListener {

    /**
     * Review text: filled from the "content" extra, replaced by the edit field's text on submit,
     * and sent as the body of write and edit requests. It is null if the extra is absent.
     */
    private String myReviewContent = "";
    /**
     * Progress dialog shown while a request runs and dismissed on every exit path of the three
     * request methods.
     */
    private CustomProgressDialog mDialog;
    /**
     * Becomes true once the user taps edit on an existing review. It makes setMyReview show the
     * form and makes submit call the edit request instead of the write request; the hardware back
     * key clears it.
     */
    private boolean mIsReviewEditMode = false;
    /**
     * Set at the start of each request method and cleared on every return path: network failure,
     * HTTP error, and both callbacks. While it is set, a second tap cannot start a parallel
     * request.
     */
    private boolean mTaskIng = false;

    /**
     * Server number of the existing review, sent by edit and delete. The "0" default is
     * overwritten by the "review_no" extra in onCreate.
     */
    private String my_review_no = "0";
    private String my_review_user_name = "";
    private String my_review_user_image_url = "";
    private String my_review_updated_at = "";
    /**
     * Star score from 0 to 5. Zero means no score yet: it selects new-review mode in onCreate and
     * blocks submit. Star taps set a value from 1 to 5.
     */
    private int myReviewScore = 0;

    /**
     * Layout resource this screen binds to; getBinding() exposes its views in the methods below.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_review_write;
    }

    /**
     * The intent has to be read before setMyReview runs, because that method branches on
     * myReviewScore and mIsReviewEditMode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once here and reused by all three request methods.
        mDialog = CustomProgressDialog.buildDialog(this);

        // A single listener, this activity, serves back, all five stars, submit, edit and delete;
        // onClick tells them apart by view id.
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeReviewWrite.ivEvaluationPoint1.setOnClickListener(this);
        getBinding().includeReviewWrite.ivEvaluationPoint2.setOnClickListener(this);
        getBinding().includeReviewWrite.ivEvaluationPoint3.setOnClickListener(this);
        getBinding().includeReviewWrite.ivEvaluationPoint4.setOnClickListener(this);
        getBinding().includeReviewWrite.ivEvaluationPoint5.setOnClickListener(this);
        getBinding().includeReviewWrite.tvSubmit.setOnClickListener(this);
        getBinding().includeMyReview.tvReviewEdit.setOnClickListener(this);
        getBinding().includeMyReview.tvReviewDelete.setOnClickListener(this);


        // The product name comes from a static field of ActivitySpecialProductDetail, not from
        // this intent, so that field must hold the product this review belongs to.
        getBinding().tvProductName.setText(ActivitySpecialProductDetail.productName);
        getBinding().includeReviewWrite.tvTitleTxt.setText("수강후기 작성하기");
        getBinding().includeMyReview.rlMyReview.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getBinding().includeReviewWrite.rlSubmitAll.setBackgroundColor(ContextCompat.getColor(this, R.color.white));



        // Back can dismiss the progress dialog, but the cancel listener does nothing. The running
        // request keeps going, and its callback still clears mTaskIng.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // getStringExtra returns null for an absent extra, so each String field here may become
        // null, overwriting its default.
        Intent intent = getIntent();
        my_review_no = intent.getStringExtra("review_no");
        // A missing "point" extra gives 0, which is what makes this a new review below.
        myReviewScore = intent.getIntExtra("point", 0);
        myReviewContent = intent.getStringExtra("content");
        my_review_user_name = intent.getStringExtra("name");
        my_review_user_image_url = intent.getStringExtra("image_url");
        my_review_updated_at = intent.getStringExtra("updated_at");

        // A score of 0 means no stored review, so the new-review title and the info text are
        // shown. Any other score is an existing review: it gets the edit title, and the info text
        // stays hidden until the edit button shows it again.
        if (myReviewScore == 0) {
            getBinding().includeTitle.tvTitle.setText("후기작성");
            getBinding().tvProductReviewInfo.setVisibility(View.VISIBLE);
        } else {
            getBinding().includeTitle.tvTitle.setText("후기수정");
            getBinding().tvProductReviewInfo.setVisibility(View.GONE);
        }


        // Picks the visible panel. With mIsReviewEditMode still false, a score of 0 shows the form
        // and any other score shows the saved review.
        setMyReview();
    }

    /**
     * Repaints the five input stars from myReviewScore. For a score n from 1 to 5, stars 1 through
     * n get btn_review_star_off_n and the rest get btn_review_star_on_n; for example, score 3
     * gives the off drawable to stars 1 to 3 and the on drawable to stars 4 and 5.
     */
    private void setMyPointSelect() {
        if (myReviewScore == 1) {
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_on_n);
        } else if (myReviewScore == 2) {
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_on_n);
        } else if (myReviewScore == 3) {
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_on_n);
        } else if (myReviewScore == 4) {
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_on_n);
        } else if (myReviewScore == 5) {
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_off_n);
        } else {
            // A score of 0, or any value outside 1 to 5, paints all five with the on drawable, the
            // same look as when no star is picked.
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_on_n);
        }
    }

    /**
     * Switches between the input form and the read-only review. It is called from onCreate, from
     * the edit tap and when back leaves edit mode, so it sets both panels' visibility every time.
     */
    private void setMyReview() {

        // The form is shown for a new review (score 0) or while editing; otherwise the stored
        // review is shown.
        if (myReviewScore == 0 || mIsReviewEditMode) {
            getBinding().includeReviewWrite.rlSubmitAll.setVisibility(View.VISIBLE);
            getBinding().includeMyReview.rlMyReview.setVisibility(View.GONE);

            // Prefills the field with the current text and puts the cursor at its end. The null
            // check guards setSelection, because length() on a null myReviewContent would throw.
            getBinding().includeReviewWrite.etContent.setText(myReviewContent);
            if (myReviewContent != null) {
                getBinding().includeReviewWrite.etContent.setSelection(myReviewContent.length());
            }
            // Sets the content field up as a multi-line box of at most 10 lines with no enter
            // action and hides the title field, so only body text is entered.
            getBinding().includeReviewWrite.etContent.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            getBinding().includeReviewWrite.etTitle.setVisibility(View.GONE);
            getBinding().includeReviewWrite.etContent.setSingleLine(false);
            getBinding().includeReviewWrite.etContent.setMaxLines(10);

        } else {
            // Read-only branch: hides the form and fills the review card through setMyPoint.
            getBinding().includeReviewWrite.rlSubmitAll.setVisibility(View.GONE);
            getBinding().includeMyReview.rlMyReview.setVisibility(View.VISIBLE);

            setMyPoint();
        }
    }

          /**
           * Fills the read-only card with name, date, text, avatar and star row. It also hides the
           * card's title and sets the avatar's top margin to the pixel value getPixels returns for
           * 3.0.
           */
          private void setMyPoint() {

        getBinding().includeMyReview.tvTitleMy.setVisibility(View.GONE);
        // The layout params are changed in place and then set back so that the view applies the
        // new margin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getBinding().includeMyReview.ivMyProfile.getLayoutParams();
        lp.topMargin = UtilsFunction.getPixels(this, 3.0F);
        getBinding().includeMyReview.ivMyProfile.setLayoutParams(lp);
        getBinding().includeMyReview.tvNameMy.setText(my_review_user_name);
        // The card's date line shows the "updated_at" extra.
        getBinding().includeMyReview.tvCreatedAtMy.setText(my_review_updated_at);
        getBinding().includeMyReview.tvContentMy.setText(myReviewContent);

        // Any exception thrown while setting up the image load is caught and ignored, including
        // one from length() on a null "image_url" extra. The text fields above are already set and
        // the star row below still runs.
        try {
            // A non-empty URL is loaded with the default profile image as both placeholder and
            // error image and drawn through CircleTransform1. An empty URL loads only the default
            // image.
            if (my_review_user_image_url.length() != 0) {
                Picasso.get()
                        .load(my_review_user_image_url)
                        .placeholder(R.drawable.img_profile_default_45)
                        .error(R.drawable.img_profile_default_45)
                        .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(this, R.color.fffafafa), 1))
                        .into(getBinding().includeMyReview.ivMyProfile);
            } else {
                Picasso.get()
                        .load(R.drawable.img_profile_default_45)
                        .placeholder(R.drawable.img_profile_default_45)
                        .error(R.drawable.img_profile_default_45)
                        .into(getBinding().includeMyReview.ivMyProfile);
            }
        } catch (Exception e) {
        }

        //star point
        if (myReviewScore == 5) {
            // Star row: score n gives n full stars followed by empty ones, so 4 gives four full
            // stars and one empty. A score of 0 matches no branch, so the row keeps whatever
            // drawables it already has.
            getBinding().includeMyReview.ivMyPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint5.setBackgroundResource(R.drawable.icon_review_star_full);

        } else if (myReviewScore == 4) {
            getBinding().includeMyReview.ivMyPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);

        } else if (myReviewScore == 3) {
            getBinding().includeMyReview.ivMyPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);

        } else if (myReviewScore == 2) {
            getBinding().includeMyReview.ivMyPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);

        } else if (myReviewScore == 1) {
            getBinding().includeMyReview.ivMyPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint2.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        }
    }

    /**
     * Sends a new review for product number pno with myReviewScore as a string and myReviewContent
     * as the text. Both must already be set, which the submit click does before calling this.
     */
    private void contentReviewWrite() {
        // The submit and delete paths also check mTaskIng, but this check covers any caller.
        if (mTaskIng) return;
        mTaskIng = true;

        // The dialog is shown before the network check, so the offline path right below has to
        // dismiss it again.
        UtilsFunction.showDialog(mDialog, this);
        if (UtilsFunction.isNetworkAvailable(this) == false) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        // A new connector and service are built on every call; the service interface comes from
        // Api.
        final Api.ContentReviewWriteAPI service =
                new HttpConnector("http://app-server.example/do.php/", 5000, 10000)
                        .getRetrofit()
                        .create(Api.ContentReviewWriteAPI.class);

        // Arguments in order: default params from Api, product number, score as text, review text.
        Call<JsonResponseData> result = service.getContentReviewWrite(
                Api.buildDefaultParams(),
                ActivitySpecialProductDetail.pno,
                String.valueOf(myReviewScore),
                myReviewContent);

        // Runs asynchronously; mTaskIng stays true until one of the two callbacks clears it.
        result.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Any status other than 200 ends here with a toast that appends the code to the
                // string resource, for example " HTTP error code : 500".
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivityProductReviewWrite.this);
                    String error = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivityProductReviewWrite.this, getString(R.string.info_http_error_statuscode_no_200) + error, Toast.LENGTH_SHORT);
                    return;
                }

                // Status 1 is success: a toast, RESULT_OK with an empty intent for the launching
                // screen, then the screen closes.
                JsonResponseData jsonResult = response.body();
                if (jsonResult.getStatus() == 1) {
                    UtilsFunction.showToast(ActivityProductReviewWrite.this, "후기를 작성했습니다.", Toast.LENGTH_SHORT);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    // Any other status is passed with its action and reason to apiStatusFail,
                    // whose map supplies a numeric resultCode string and a reasonFail message.
                    HashMap<String, String> response_fail = UtilsFunction.apiStatusFail(ActivityProductReviewWrite.this, jsonResult.getAction(), jsonResult.getReason());
                    int resultCode = Integer.valueOf(response_fail.get("resultCode"));
                    String reasonFail = response_fail.get("reasonFail");

                    // Code 3 shows the server's reason, 77 opens ActivityDialogUpdate and 66 shows
                    // the info_need_join string. Any other code shows nothing, and the user stays
                    // on the form.
                    if (resultCode == 3) {
                        UtilsFunction.showToast(ActivityProductReviewWrite.this, reasonFail, Toast.LENGTH_SHORT);

                    } else if (resultCode == 77) {
                        Intent intent = new Intent(ActivityProductReviewWrite.this, ActivityDialogUpdate.class);
                        startActivity(intent);
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivityProductReviewWrite.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }
                // Reached after both success and failure statuses; even after finish() it still
                // clears the flag and dismisses the dialog.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityProductReviewWrite.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {

                // A cancelled call gets the cancel message; any other failure is turned into a
                // message by retrofitFailMsg from the throwable's message.
                String failMsg = (call.isCanceled()) ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivityProductReviewWrite.this, t.getMessage());
                UtilsFunction.showToast(ActivityProductReviewWrite.this, failMsg, Toast.LENGTH_SHORT);
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityProductReviewWrite.this);
            }
        });
    }

    /**
     * Same flow as contentReviewWrite, but it also sends the existing review number and shows a
     * different success toast.
     */
    private void contentReviewEdit() {
        if (mTaskIng) return;
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, this);
        if (UtilsFunction.isNetworkAvailable(this) == false) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        final Api.ContentReviewEditAPI service =
                new HttpConnector("http://app-server.example/do.php/", 5000, 10000)
                        .getRetrofit()
                        .create(Api.ContentReviewEditAPI.class);

        // Arguments in order: default params, review number, product number, score as text, review
        // text.
        Call<JsonResponseData> result = service.getContentReviewEdit(
                Api.buildDefaultParams(),
                my_review_no,
                ActivitySpecialProductDetail.pno,
                String.valueOf(myReviewScore),
                myReviewContent);

        result.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivityProductReviewWrite.this);
                    String error = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivityProductReviewWrite.this, getString(R.string.info_http_error_statuscode_no_200) + error, Toast.LENGTH_SHORT);
                    return;
                }

                JsonResponseData jsonResult = response.body();
                // Same status handling as the write call; only the success toast text differs.
                if (jsonResult.getStatus() == 1) {
                    UtilsFunction.showToast(ActivityProductReviewWrite.this, "수정했습니다.", Toast.LENGTH_SHORT);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    HashMap<String, String> response_fail = UtilsFunction.apiStatusFail(ActivityProductReviewWrite.this, jsonResult.getAction(), jsonResult.getReason());
                    int resultCode = Integer.valueOf(response_fail.get("resultCode"));
                    String reasonFail = response_fail.get("reasonFail");

                    if (resultCode == 3) {
                        UtilsFunction.showToast(ActivityProductReviewWrite.this, reasonFail, Toast.LENGTH_SHORT);

                    } else if (resultCode == 77) {
                        Intent intent = new Intent(ActivityProductReviewWrite.this, ActivityDialogUpdate.class);
                        startActivity(intent);
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivityProductReviewWrite.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }
                // Clears the guard and dismisses the dialog for every HTTP 200 response, whatever
                // its status.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityProductReviewWrite.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {

                String failMsg = (call.isCanceled()) ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivityProductReviewWrite.this, t.getMessage());
                UtilsFunction.showToast(ActivityProductReviewWrite.this, failMsg, Toast.LENGTH_SHORT);
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityProductReviewWrite.this);
            }
        });
    }

    /**
     * Deletes the existing review by its number and the product number. It is reached only from
     * onActivityResult, after the confirmation activity returns RESULT_OK.
     */
    private void contentReviewDelete() {
        if (mTaskIng) return;
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, this);
        if (UtilsFunction.isNetworkAvailable(this) == false) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        final Api.ContentReviewDeleteAPI service =
                new HttpConnector("http://app-server.example/do.php/", 5000, 10000)
                        .getRetrofit()
                        .create(Api.ContentReviewDeleteAPI.class);

        // Delete sends neither score nor text.
        Call<JsonResponseData> result = service.getContentReviewDelete(
                Api.buildDefaultParams(),
                my_review_no,
                ActivitySpecialProductDetail.pno);

        result.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivityProductReviewWrite.this);
                    String error = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivityProductReviewWrite.this, getString(R.string.info_http_error_statuscode_no_200) + error, Toast.LENGTH_SHORT);
                    return;
                }

                JsonResponseData jsonResult = response.body();
                // Success also returns RESULT_OK and closes, so the caller gets the same result
                // code for write, edit and delete.
                if (jsonResult.getStatus() == 1) {
                    UtilsFunction.showToast(ActivityProductReviewWrite.this, "삭제했습니다.", Toast.LENGTH_SHORT);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    HashMap<String, String> response_fail = UtilsFunction.apiStatusFail(ActivityProductReviewWrite.this, jsonResult.getAction(), jsonResult.getReason());
                    int resultCode = Integer.valueOf(response_fail.get("resultCode"));
                    String reasonFail = response_fail.get("reasonFail");

                    if (resultCode == 3) {
                        UtilsFunction.showToast(ActivityProductReviewWrite.this, reasonFail, Toast.LENGTH_SHORT);

                    } else if (resultCode == 77) {
                        Intent intent = new Intent(ActivityProductReviewWrite.this, ActivityDialogUpdate.class);
                        startActivity(intent);
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivityProductReviewWrite.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityProductReviewWrite.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {

                String failMsg = (call.isCanceled()) ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivityProductReviewWrite.this, t.getMessage());
                UtilsFunction.showToast(ActivityProductReviewWrite.this, failMsg, Toast.LENGTH_SHORT);
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityProductReviewWrite.this);
            }
        });
    }

    //onClickListener
    @Override
    public void onClick(View v) {


        // Dispatches on view id; the ids match the views that were given this listener in
        // onCreate.
        switch (v.getId()) {
            //header
            case R.id.rl_back:
                // Header back always closes the screen, even in edit mode, unlike the hardware
                // back key in onKeyDown.
                finish();
                break;


            // Each star sets the score to its own position and repaints the input row; tapping
            // star 4 after star 2 gives 4, not a sum.
            case R.id.iv_evaluation_point_1:
                myReviewScore = 1;
                setMyPointSelect();
                break;
            case R.id.iv_evaluation_point_2:
                myReviewScore = 2;
                setMyPointSelect();
                break;
            case R.id.iv_evaluation_point_3:
                myReviewScore = 3;
                setMyPointSelect();
                break;
            case R.id.iv_evaluation_point_4:
                myReviewScore = 4;
                setMyPointSelect();
                break;
            case R.id.iv_evaluation_point_5:
                myReviewScore = 5;
                setMyPointSelect();
                break;

            // The flag makes setMyReview show the form prefilled with the saved text. The info
            // text returns, and the input stars are repainted for the saved score so the user
            // starts from it.
            case R.id.tv_review_edit:
                mIsReviewEditMode = true;
                setMyReview();
                getBinding().includeReviewWrite.etContent.setText(myReviewContent);
                getBinding().tvProductReviewInfo.setVisibility(View.VISIBLE);
                setMyPointSelect();
                break;


            // Submit validates first and then sends. A score of 0 is refused with a toast, since 0
            // means no score was picked.
            case R.id.tv_submit:
                //1) point check
                if (myReviewScore == 0) {
                    UtilsFunction.showToast(this, "평점은 1점 이상이어야 합니다.", Toast.LENGTH_SHORT);
                    return;
                }

                //2) content check
                myReviewContent = getBinding().includeReviewWrite.etContent.getText().toString();
                // The field's text is now in myReviewContent, so the request methods send what is
                // typed at this moment. Empty text is refused with a toast; text made only of
                // spaces passes.
                if (myReviewContent.length() == 0) {
                    UtilsFunction.showToast(this, "내용을 입력해 주세요.", Toast.LENGTH_SHORT);
                    return;
                }

                //3) act submit
                if (!mTaskIng) {
                    // mIsReviewEditMode picks the edit request for an existing review and the
                    // write request for a new one.
                    if (mIsReviewEditMode) {
                        contentReviewEdit();
                    } else {
                        contentReviewWrite();
                    }
                }
                break;

            // Delete first opens ActivityDialogTwoButton with kind 37 and request code 1; the
            // delete call itself runs in onActivityResult.
            case R.id.tv_review_delete:
                Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 37);
                startActivityForResult(intent, 1);
                break;

        }
    }

    //AlertDialog callBack
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning RESULT_OK starts deletion; any other result does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (!mTaskIng) {
                        // The flag is checked here as well, so a confirmation arriving while a
                        // request is running is dropped.
                        contentReviewDelete();
                    }
                    break;
            }
        }
    }

    //volume key callBack, back key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust the music stream and show the system volume UI.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManagerUp = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManagerUp.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManagerDown = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManagerDown.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;


            // Back while editing clears the flag and redraws the read-only card from the current
            // field values without sending anything. Outside edit mode it closes the screen.
            case KeyEvent.KEYCODE_BACK:
                if (mIsReviewEditMode) {
                    mIsReviewEditMode = false;
                    setMyReview();
                } else {
                    finish();
                }
                break;


        }
        // Every key code returns true and super.onKeyDown is never called, so any other key is
        // consumed with no effect.
        return true;
    }
}
