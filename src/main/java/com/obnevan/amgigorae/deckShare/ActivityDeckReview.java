/*
 * Shows one shared deck's reviews and lets the signed-in user write, edit or delete their own
 * review of it. onCreate takes the deck number, group number, deck score, rater count and the
 * user's own score from the launching intent, then DeckReviewList fetches the review list from the
 * server; three other AsyncTasks post a new review, an edit or a deletion, and each gets the
 * refreshed list and deck score back. All four tasks fill the shared fields on a background thread
 * and redraw the summary stars, the user's own review panel and the list in onPostExecute.
 * mTaskIng keeps a second task from starting while one runs, and isReviewEditOk with
 * isReviewEditMode chooses between the write form and the saved review and between creating and
 * editing on submit.
 */
package com.obnevan.amgigorae.deckShare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityDeckReviewBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Review;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every tap itself through onClick, so each clickable view registered in onCreate must
 * also have a case in that switch.
 */
public class ActivityDeckReview extends BaseDataBindingAppCompatActivity<ActivityDeckReviewBinding> implements View.OnClickListener {
    /**
     * Progress dialog shown by each task's onPreExecute and dismissed in its onPostExecute.
     */
    private CustomProgressDialog mDialog;

    /**
     * Adapter on the review ListView; null until a task that got at least one review has created
     * it.
     */
    private AdapterReview adapterReview;

    /**
     * Deck name from the intent extra, used only as the screen title.
     */
    private String deck_name = "";

    /**
     * Server id of the user's own review, kept as the string the server returns and sent as
     * review_no by the edit and delete tasks; it stays at its default until a response carries the
     * user's review.
     */
    private String my_review_no = "0";
    /**
     * Name, image, title, text and date of the user's own review as last returned by the server;
     * setMyPoint copies them into the my-review panel, and the edit button copies title and text
     * back into the form.
     */
    private String my_review_user_name = "";
    private String my_review_user_image_url = "";
    private String my_review_title = "";
    private String my_review_comment = "";
    private String my_review_updated_at = "";

    /**
     * Average deck score; starts from the intent and is replaced by every write, edit or delete
     * response, then drawn by setPointDeck as half-star steps.
     */
    private float deck_score = 0;

    /**
     * Deck and group numbers from the intent; deck_no goes with every request, group_no only with
     * the list request.
     */
    private int deck_no = 0;
    private int group_no = 0;
    /**
     * Rater count shown next to the average, updated together with deck_score.
     */
    private int deck_score_member_count = 0;
    /**
     * Holds three things over time: the user's score from the intent, the star picked in the write
     * form (1 to 5) and the score the server returns for the user's review. Zero means the user
     * has no review, which setMyReview and the submit check both rely on.
     */
    private int my_review_score = 0;

    /**
     * True from a task's onPreExecute to its onPostExecute; submit, onResume and the delete result
     * all check it so only one request runs at a time.
     */
    private boolean mTaskIng = false;
    /**
     * Set only by DeckReviewList once it has put a non-empty list on the ListView; the write, edit
     * and delete tasks create a new adapter while it is false and otherwise swap items into the
     * existing one.
     */
    private boolean isSetAdapter = false;
    /**
     * True once the user is known to have a review on the server (a loaded score above zero, or a
     * successful write) and false after a deletion; only when both this and isReviewEditMode are
     * true does submit send an edit instead of a new review.
     */
    private boolean isReviewEditOk = false;
    /**
     * Set by the edit button and by a deletion, cleared after a successful write or edit; with
     * isReviewEditOk it makes setMyReview show the write form instead of the saved review.
     */
    private boolean isReviewEditMode = false;

    /**
     * Public static reload flag: when it is true, onResume runs DeckReviewList again, and that
     * task clears it on completion.
     */
    public static boolean sUpdate = false;

    @Override protected int getLayoutResId() {
        return R.layout.activity_deck_review;
    }
    /**
     * Checks the app-wide flag first, then wires the clicks, input limits and counters of the
     * write form, reads the intent extras and starts the first load.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unless ActivityIntro.sAppDown is set, the activity closes at once with no transition and
        // none of the setup below runs, so the binding is never touched.
        if (!ActivityIntro.sAppDown) {
            finish(); overridePendingTransition(0, 0);
            return;
        }

        mDialog = CustomProgressDialog.buildDialog(this);

        // Every listener here points to onClick, which dispatches on the view id.
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeReviewWrite.ivEvaluationPoint1.setOnClickListener(this);
        getBinding().includeReviewWrite.ivEvaluationPoint2.setOnClickListener(this);
        getBinding().includeReviewWrite.ivEvaluationPoint3.setOnClickListener(this);
        getBinding().includeReviewWrite.ivEvaluationPoint4.setOnClickListener(this);
        getBinding().includeReviewWrite.ivEvaluationPoint5.setOnClickListener(this);
        getBinding().includeReviewWrite.tvSubmit.setOnClickListener(this);
        getBinding().includeMyReview.tvReviewEdit.setOnClickListener(this);
        getBinding().includeMyReview.tvReviewDelete.setOnClickListener(this);
        getBinding().includeReviewResult.tvNoPoint.setOnClickListener(this);

        // Both fields may wrap onto several lines; the watchers below cap how many lines each may
        // reach.
        getBinding().includeReviewWrite.etTitle.setSingleLine(false);
        getBinding().includeReviewWrite.etContent.setSingleLine(false);

        // Title is capped at 20 characters; the same 20 is written into the counter total so the
        // two show e.g. "7" and "/20".
        InputFilter[] filterArray_title = new InputFilter[1];
        filterArray_title[0] = new InputFilter.LengthFilter(20);
        getBinding().includeReviewWrite.etTitle.setFilters(filterArray_title);
        // With IME_FLAG_NO_ENTER_ACTION the keyboard shows a plain Enter key instead of an action
        // button on these multi-line fields.
        getBinding().includeReviewWrite.etTitle.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        getBinding().includeReviewWrite.tvCountTitle.setText("0");
        getBinding().includeReviewWrite.tvCountTotalTitle.setText("/" + Integer.toString(20));

        // Content is capped at 100 characters, matching the "/100" total in its counter.
        InputFilter[] filterArray_content = new InputFilter[1];
        filterArray_content[0] = new InputFilter.LengthFilter(100);
        getBinding().includeReviewWrite.etContent.setFilters(filterArray_content);
        getBinding().includeReviewWrite.etContent.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        getBinding().includeReviewWrite.tvCountContent.setText("0");
        getBinding().includeReviewWrite.tvCountTotalContent.setText("/" + Integer.toString(100));

        // Title is limited to one line; input that wraps to a second line is reverted
        getBinding().includeReviewWrite.etTitle.addTextChangedListener(new TextWatcher() {
            // Text as it stood before the current edit, used to undo an edit that makes the title
            // wrap.
            String previousString = "";

            // Recounts the whole field after each change, so a paste of five characters into a
            // title of 10 shows "15".
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().includeReviewWrite.tvCountTitle.setText(Integer.toString(getBinding().includeReviewWrite.etTitle.getText().toString().length()));
            }

            // Saves the text before every change, which afterTextChanged restores when needed.
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            // Setting the saved text fires this watcher again; the restored text was on one line
            // before, so the check then passes and the cycle ends. The cursor is put at the end
            // because setText resets it.
            @Override public void afterTextChanged(Editable s) {
                if (getBinding().includeReviewWrite.etTitle.getLineCount() >= 2) {
                    getBinding().includeReviewWrite.etTitle.setText(previousString);
                    getBinding().includeReviewWrite.etTitle.setSelection(getBinding().includeReviewWrite.etTitle.length());
                }
            }
        });

        // Content is limited to five lines; input that reaches a sixth line is reverted
        getBinding().includeReviewWrite.etContent.addTextChangedListener(new TextWatcher() {
            // Text as it stood before the current edit, restored if the edit pushes the content to
            // a sixth line.
            String previousString = "";

            // Shows the full content length, for example "42" against "/100".
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().includeReviewWrite.tvCountContent.setText(Integer.toString(getBinding().includeReviewWrite.etContent.getText().toString().length()));
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            // Five lines are allowed; an edit that brings getLineCount to 6 or more is undone and
            // the cursor moved to the end.
            @Override public void afterTextChanged(Editable s) {
                if (getBinding().includeReviewWrite.etContent.getLineCount() >= 6) {
                    getBinding().includeReviewWrite.etContent.setText(previousString);
                    getBinding().includeReviewWrite.etContent.setSelection(getBinding().includeReviewWrite.etContent.length());
                }
            }
        });

        // Every extra falls back to 0 if absent; deck_name has no default and may be null, which
        // the title view then shows as empty.
        Intent intent = getIntent();

        deck_no = intent.getIntExtra("deck_no", 0);
        group_no = intent.getIntExtra("group_no", 0);
        deck_score = intent.getFloatExtra("deck_score", 0);
        deck_score_member_count = intent.getIntExtra("deck_score_member_count", 0);
        my_review_score = intent.getIntExtra("my_review_score", 0);
        deck_name = intent.getStringExtra("deck_name");
        getBinding().includeTitle.tvTitle.setText(deck_name);

        // First load of the review list; its result decides which panels appear.
        new DeckReviewList().execute();
    }

    /**
     * Handles the back button, the five rating stars, the login prompt, submit, and the edit and
     * delete links of the user's review.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            // Each star sets the chosen score to its position and redraws the five form stars.
            case R.id.iv_evaluation_point_1:
                my_review_score = 1;
                setMyPointSelect();
                break;
            case R.id.iv_evaluation_point_2:
                my_review_score = 2;
                setMyPointSelect();
                break;
            case R.id.iv_evaluation_point_3:
                my_review_score = 3;
                setMyPointSelect();
                break;
            case R.id.iv_evaluation_point_4:
                my_review_score = 4;
                setMyPointSelect();
                break;
            case R.id.iv_evaluation_point_5:
                my_review_score = 5;
                setMyPointSelect();
                break;

            // The no-rating text opens the login screen only for a user who is not logged in
            // (loginNo 0); for others a tap does nothing.
            case R.id.tv_no_point:
                if (AppConst.loginNo == 0) startActivity(new Intent(this, ActivityLogin.class));
                break;

            // Checks score, then title, then content, stopping at the first empty one with a
            // toast. If a task is already running, the tap is ignored with no message.
            case R.id.tv_submit:
                if (my_review_score == 0) {
                    UtilsFunction.showToast(this, "평점은 1점 이상이어야 합니다.", Toast.LENGTH_SHORT);
                } else {
                    my_review_title = getBinding().includeReviewWrite.etTitle.getText().toString();

                    if (my_review_title.length() == 0) {
                        UtilsFunction.showToast(this, "제목을 입력해 주세요.", Toast.LENGTH_SHORT);
                    } else {
                        my_review_comment = getBinding().includeReviewWrite.etContent.getText().toString();

                        if (my_review_comment.length() == 0) {
                            UtilsFunction.showToast(this, "내용을 입력해 주세요.", Toast.LENGTH_SHORT);
                        } else {
                            if (!mTaskIng) {
                                // Edit is sent only when the user has a saved review and has
                                // entered edit mode; in any other state, including right after a
                                // deletion, a new review is written.
                                if (isReviewEditOk && isReviewEditMode) new DeckEditReviewTask().execute();
                                else                                    new DeckWriteReviewTask().execute();
                            }
                        }
                    }
                }
                break;

            // Enters edit mode, which lets setMyReview swap the saved review panel for the form,
            // then fills the form with the saved title, text and score so the user changes rather
            // than retypes them.
            case R.id.tv_review_edit:
                isReviewEditMode = true;

                setMyReview();

                getBinding().includeReviewWrite.etTitle.setText(my_review_title);
                getBinding().includeReviewWrite.etContent.setText(my_review_comment);

                setMyPointSelect();
                break;
            // Asks for confirmation in a two-button dialog with kind 37; the answer comes back to
            // onActivityResult under request code 1.
            case R.id.tv_review_delete:
                Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 37);
                startActivityForResult(intent, 1);
                break;

            default:
                break;
        }
    }

    /**
     * Redraws the five form stars for my_review_score: stars up to the score get
     * btn_review_star_off_n and the rest btn_review_star_on_n. For a score of 3, stars 1 to 3 take
     * the off image and 4 and 5 the on image; any value outside 1 to 5, such as 0 after a
     * deletion, gives all five the on image.
     */
    private void setMyPointSelect() {
        if (my_review_score == 1) {
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_on_n);
        } else if (my_review_score == 2) {
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_on_n);
        } else if (my_review_score == 3) {
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_on_n);
        } else if (my_review_score == 4) {
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_on_n);
        } else if (my_review_score == 5) {
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_off_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_off_n);
        } else {
            getBinding().includeReviewWrite.ivEvaluationPoint1.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint2.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint3.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint4.setBackgroundResource(R.drawable.btn_review_star_on_n);
            getBinding().includeReviewWrite.ivEvaluationPoint5.setBackgroundResource(R.drawable.btn_review_star_on_n);
        }
    }

    /**
     * Chooses which of the two panels to show. With a score and not both edit flags set, the saved
     * review is shown and drawn by setMyPoint; with score 0, or with a saved review in edit mode,
     * the write form is shown. Example: after a successful write (score 4, editOk true, editMode
     * false) the saved review appears; after tapping edit (editMode true) the form appears.
     */
    private void setMyReview() {
        if (my_review_score != 0 && (!isReviewEditOk || !isReviewEditMode)) {
            getBinding().includeReviewWrite.rlSubmitAll.setVisibility(View.GONE);
            getBinding().includeMyReview.rlMyReview.setVisibility(View.VISIBLE);

            setMyPoint();
        } else {
            getBinding().includeReviewWrite.rlSubmitAll.setVisibility(View.VISIBLE);
            getBinding().includeMyReview.rlMyReview.setVisibility(View.GONE);
        }
    }
    /**
     * Draws the deck summary: the average to one decimal, the rater count and five stars in
     * half-star steps. Each full point gives a full star and a remainder of 0.5 or more a half
     * star; 3.7 gives "3.7", three full stars, one half and one empty. A score of exactly 0 hides
     * the summary and shows a prompt instead.
     */
    private void setPointDeck() {
        getBinding().ivLine.setVisibility(View.VISIBLE);
        getBinding().includeReviewResult.tvResultScore.setVisibility(View.VISIBLE);
        getBinding().includeReviewResult.llResultPoint.setVisibility(View.VISIBLE);
        getBinding().includeReviewResult.tvResultScoreCount.setVisibility(View.VISIBLE);
        getBinding().includeReviewResult.tvNoPoint.setVisibility(View.GONE);

        // Formatted with the default locale, so the decimal separator follows the device settings.
        getBinding().includeReviewResult.tvResultScore.setText(String.format("%.1f", deck_score));
        getBinding().includeReviewResult.tvResultScoreCount.setText(Integer.toString(deck_score_member_count) + "명의 평가");

        // Only an exact 5 fills all five stars; 4.9 lands in the next range with a half fifth
        // star.
        if (deck_score == 5) {
            getBinding().includeReviewResult.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_full);
        } else if (deck_score >= 4.5 && deck_score < 5) {
            getBinding().includeReviewResult.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_half);
        } else if (deck_score >= 4 && deck_score < 4.5) {
            getBinding().includeReviewResult.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        } else if (deck_score >= 3.5 && deck_score < 4) {
            getBinding().includeReviewResult.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_half);
            getBinding().includeReviewResult.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        } else if (deck_score >= 3 && deck_score < 3.5) {
            getBinding().includeReviewResult.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        } else if (deck_score >= 2.5 && deck_score < 3) {
            getBinding().includeReviewResult.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_half);
            getBinding().includeReviewResult.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        } else if (deck_score >= 2 && deck_score < 2.5) {
            getBinding().includeReviewResult.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        } else if (deck_score >= 1.5 && deck_score < 2) {
            getBinding().includeReviewResult.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_half);
            getBinding().includeReviewResult.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        } else if (deck_score >= 1 && deck_score < 1.5) {
            getBinding().includeReviewResult.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeReviewResult.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        } else if (deck_score >= 0.1 && deck_score < 1) {
            getBinding().includeReviewResult.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_half);
            getBinding().includeReviewResult.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeReviewResult.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        } else if (deck_score == 0) {
            getBinding().includeReviewResult.tvResultScore.setVisibility(View.GONE);
            getBinding().includeReviewResult.llResultPoint.setVisibility(View.GONE);
            getBinding().includeReviewResult.tvResultScoreCount.setVisibility(View.GONE);

            if (AppConst.loginNo == 0) getBinding().includeReviewResult.tvNoPoint.setText("로그인하면 평가를 남길 수 있습니다. 클릭해서 로그인해 주세요.");
            else                                   getBinding().includeReviewResult.tvNoPoint.setText("첫 번째 평가를 남겨주세요.");

            getBinding().includeReviewResult.tvNoPoint.setVisibility(View.VISIBLE);
        } else {
            if (AppConst.loginNo == 0) getBinding().includeReviewResult.tvNoPoint.setText("로그인하면 평가를 남길 수 있습니다. 클릭해서 로그인해 주세요.");
            else                                   getBinding().includeReviewResult.tvNoPoint.setText("첫 번째 평가를 남겨주세요.");

            getBinding().includeReviewResult.tvResultScore.setVisibility(View.GONE);
            getBinding().includeReviewResult.llResultPoint.setVisibility(View.GONE);
            getBinding().includeReviewResult.tvResultScoreCount.setVisibility(View.GONE);
            getBinding().includeReviewResult.tvNoPoint.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Fills the saved-review panel from the my_review fields and draws its stars as full up to the
     * score and empty after it; a score of 4 gives four full and one empty.
     */
    private void setMyPoint() {
        getBinding().includeMyReview.tvNameMy.setText(my_review_user_name);
        getBinding().includeMyReview.tvTitleMy.setText(my_review_title);
        getBinding().includeMyReview.tvCreatedAtMy.setText(my_review_updated_at);
        getBinding().includeMyReview.tvContentMy.setText(my_review_comment);

        // A non-empty image URL is loaded with the circle transform and a border colour, an empty
        // one shows the default profile image; any exception while starting the load is swallowed
        // and leaves the view as it was.
        try {
            if (my_review_user_image_url.length() != 0) Picasso
                    .get()
                    .load(my_review_user_image_url)
                    .placeholder(R.drawable.img_profile_default_45).error(R.drawable.img_profile_default_45)
                    .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(this, R.color.fffafafa), 1)).into(getBinding().includeMyReview.ivMyProfile);
            else                                   Picasso
                    .get()
                    .load(R.drawable.img_profile_default_45)
                    .placeholder(R.drawable.img_profile_default_45).error(R.drawable.img_profile_default_45)
                    .into(getBinding().includeMyReview.ivMyProfile);
        } catch (Exception e) {}

        // Only scores 1 to 5 set star images; setMyReview calls this only when the score is not
        // zero.
        if (my_review_score == 5) {
            getBinding().includeMyReview.ivMyPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint5.setBackgroundResource(R.drawable.icon_review_star_full);
        } else if (my_review_score == 4) {
            getBinding().includeMyReview.ivMyPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        } else if (my_review_score == 3) {
            getBinding().includeMyReview.ivMyPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        } else if (my_review_score == 2) {
            getBinding().includeMyReview.ivMyPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        } else if (my_review_score == 1) {
            getBinding().includeMyReview.ivMyPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
            getBinding().includeMyReview.ivMyPoint2.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
            getBinding().includeMyReview.ivMyPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
        }
    }

    /**
     * Reloads the list when sUpdate was raised while this screen was in the background, unless a
     * task is already running.
     */
    @Override protected void onResume() {
        super.onResume();

        if (sUpdate && !mTaskIng) new DeckReviewList().execute();
    }
    /**
     * Request code 1 is the delete confirmation started from onClick; only an OK result starts the
     * deletion, and a running task blocks it.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1) {
            if (!mTaskIng) new DeckDeleteReviewTask().execute();
        }
    }
    /**
     * Volume keys change the music stream with the system volume UI and Back closes the screen.
     * Returning true for every key marks each event as handled, so no other key gets its default
     * handling here.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }

        return true;
    }

    /**
     * List adapter for the review rows; it keeps its own items list and overrides getItem and
     * getCount to read from it, so updateItems can swap the whole list without going through
     * ArrayAdapter's add or clear.
     */
    public class AdapterReview extends ArrayAdapter<Review.ReviewDeck> {
        private final Context context;
        /**
         * Holder of the row most recently bound; getView refills it for each row, taking it from
         * the recycled view's tag or creating it.
         */
        private ReviewViewHolder viewHolder;
        private ArrayList<Review.ReviewDeck> items;
        private LayoutInflater inflator;

        /**
         * The list handed to super is the starting data, and items points to the same list.
         */
        public AdapterReview(Activity context, ArrayList<Review.ReviewDeck> items) {
            super(context, R.layout.list_review, items);

            this.context = context;
            this.items = items;
            this.inflator = context.getLayoutInflater();
        }

        /**
         * Replaces the list reference and asks the ListView to redraw; the old list is not
         * changed.
         */
        public void updateItems(ArrayList<Review.ReviewDeck> newlist) {
            items = newlist;
            notifyDataSetChanged();
        }

        /**
         * Returns the list the adapter currently shows, not a copy.
         */
        public ArrayList<Review.ReviewDeck> getItemAll() {
            return items;
        }
        @Override public Review.ReviewDeck getItem(int position) {
            return items.get(position);
        }
        @Override public int getCount() {
            return items.size();
        }
        /**
         * Inflates list_review only when no recycled row is given and caches its views in a
         * ReviewViewHolder stored as the row's tag, so later calls skip findViewById. Then writes
         * title, text, name, date, profile image and star images for the item at this position.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated with a null parent, so the layout's root layout parameters are not
                // applied from the ListView.
                convertView = inflator.inflate(R.layout.list_review, null);

                viewHolder = new ReviewViewHolder();

                viewHolder.tvTitle = ((TextView) convertView.findViewById(R.id.tv_title));
                viewHolder.tvContent = ((TextView) convertView.findViewById(R.id.tv_content));
                viewHolder.tvName = ((TextView) convertView.findViewById(R.id.tv_name));
                viewHolder.tvCreatedAt = ((TextView) convertView.findViewById(R.id.tv_created_at));

                viewHolder.ivMember = ((ImageView) convertView.findViewById(R.id.iv_member));
                viewHolder.ivPoint1 = ((ImageView) convertView.findViewById(R.id.iv_point_1));
                viewHolder.ivPoint2 = ((ImageView) convertView.findViewById(R.id.iv_point_2));
                viewHolder.ivPoint3 = ((ImageView) convertView.findViewById(R.id.iv_point_3));
                viewHolder.ivPoint4 = ((ImageView) convertView.findViewById(R.id.iv_point_4));
                viewHolder.ivPoint5 = ((ImageView) convertView.findViewById(R.id.iv_point_5));

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ReviewViewHolder) convertView.getTag();
            }

            if (viewHolder != null) {
                viewHolder.tvTitle.setText(items.get(position).getTitle());
                viewHolder.tvContent.setText(items.get(position).getComment());
                viewHolder.tvName.setText(items.get(position).getMemberName());
                viewHolder.tvCreatedAt.setText(items.get(position).getCreatedAt());

                try {
                    // A non-empty member image URL is loaded round with a border, an empty one
                    // shows the default image; exceptions from starting the load are ignored.
                    if (items.get(position).getMemberImageUrl().length() != 0) Picasso
                            .get()
                            .load(items.get(position).getMemberImageUrl())
                            .placeholder(R.drawable.img_profile_default_45).error(R.drawable.img_profile_default_45)
                            .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(context, R.color.dbdbdb), 1)).into(viewHolder.ivMember);
                    else                                   Picasso
                            .get()
                            .load(R.drawable.img_profile_default_45)
                            .placeholder(R.drawable.img_profile_default_45).error(R.drawable.img_profile_default_45)
                            .into(viewHolder.ivMember);
                } catch (Exception e) {}

                // Stars are full up to the score and empty after it; a score of 2 gives two full
                // and three empty. A score outside 1 to 5 sets no star images.
                if (items.get(position).getScore() == 5) {
                    viewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_full);
                } else if (items.get(position).getScore() == 4) {
                    viewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (items.get(position).getScore() == 3) {
                    viewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (items.get(position).getScore() == 2) {
                    viewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (items.get(position).getScore() == 1) {
                    viewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                }
            }

            return convertView;
        }
    }
    /**
     * Views of one review row, found once at inflation and reused through the row's tag.
     */
    private class ReviewViewHolder {
        private TextView tvTitle, tvContent, tvName, tvCreatedAt;
        private ImageView ivMember, ivPoint1, ivPoint2, ivPoint3, ivPoint4, ivPoint5;
    }

    /**
     * Deletes the user's review and gets back the updated list and deck score. Like the other
     * tasks, doInBackground returns three items in fixed order, the network state, an error
     * message and the review list, which onPostExecute reads back by index.
     */
    private class DeckDeleteReviewTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        /**
         * Marks a task as running and shows the progress dialog before the request starts.
         */
        @Override protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityDeckReview.this);
            super.onPreExecute();
        }

        /**
         * Returns -99 with an empty list at once when no network is available; otherwise posts
         * action, review_no and deck_no. Status "1" gives state 1 and fills the list and shared
         * fields; any other status is turned into a state and message by network_status_0, and
         * exceptions are mapped by the two UtilsFunction handlers.
         */
        @Override protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> returnArray = new ArrayList<>();

            JSONObject content = null;
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<Object> values = new ArrayList<>();

            String errMsg = "";

            ArrayList<Review.ReviewDeck> reviewDeckList = new ArrayList<>();
            int netState = 0;

            if (!UtilsFunction.isNetworkAvailable(ActivityDeckReview.this)) {
                netState = -99;

                returnArray.add(netState);
                returnArray.add(errMsg);
                returnArray.add(reviewDeckList);

                return returnArray;
            }

            String _action = "review_del";
            values.add(_action);
            keys.add("action");

            // my_review_no must already hold the id from a previous response; its default of "0"
            // is sent as is.
            values.add(my_review_no);
            keys.add("review_no");

            values.add(Integer.toString(deck_no));
            keys.add("deck_no");

            try {
                AppJson app = new AppJson("http://app.example/do.php/", keys, values, 5000, 10000);
                content = app.getJSONObject();

                // Status arrives as a string and is compared to "1"; anything else, including a
                // missing status, leaves the parsed fields untouched.
                if (content.getString("status").equals("1")) {
                    JSONObject object = content.getJSONObject("response");
                    JSONArray reviewList = object.getJSONArray("review_list");

                    // The score is parsed as a double and narrowed to float; numeric fields arrive
                    // as strings, so a value that does not parse throws and lands in the generic
                    // catch.
                    deck_score = (float)Double.parseDouble(object.getString("deck_score"));
                    deck_score_member_count = Integer.parseInt(object.getString("deck_score_member_count"));

                    // Each row's numbers are parsed from strings; one malformed row aborts the
                    // whole parse and the list built so far is returned with the failure state.
                    for (int i = 0, count = reviewList.length(); i < count; i++) {
                        int review_no = Integer.parseInt(reviewList.getJSONObject(i).getString("review_no"));
                        int user_no = Integer.parseInt(reviewList.getJSONObject(i).getString("user_no"));
                        String user_name = reviewList.getJSONObject(i).getString("user_name");
                        String user_image_url = reviewList.getJSONObject(i).getString("user_image_url");
                        String title = reviewList.getJSONObject(i).getString("title");
                        String comment = reviewList.getJSONObject(i).getString("comment");
                        int score = Integer.parseInt(reviewList.getJSONObject(i).getString("score"));
                        String updated_at = reviewList.getJSONObject(i).getString("updated_at");

                        reviewDeckList.add(new Review.ReviewDeck(review_no, user_no, user_name, user_image_url, title, comment, score, updated_at));
                    }

                    // The my_review fields are overwritten only when the response has a non-null
                    // my_review object; otherwise they keep their earlier values.
                    if (!object.isNull("my_review")) {
                        object = object.getJSONObject("my_review");

                        my_review_no = object.getString("review_no");
                        my_review_user_name = object.getString("user_name");
                        my_review_user_image_url = object.getString("user_image_url");
                        my_review_title = object.getString("title");
                        my_review_comment = object.getString("comment");
                        my_review_updated_at = object.getString("updated_at");
                        my_review_score = Integer.parseInt(object.getString("score"));
                    }

                    netState = 1;
                } else {
                    ArrayList<Object> objects = UtilsFunction.network_status_0(ActivityDeckReview.this, content);

                    netState = (int)objects.get(0);
                    errMsg = (String)objects.get(1);
                }
            } catch (JSONException e) {
                netState = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                netState = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), content);
            }

            returnArray.add(netState);
            returnArray.add(errMsg);
            returnArray.add(reviewDeckList);

            return returnArray;
        }

        /**
         * Always hides the dialog and clears mTaskIng first so a failed request does not block
         * later ones; result indexes 0, 1 and 2 must match the order doInBackground added them in.
         */
        @Override protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityDeckReview.this);
            mTaskIng = false;

            if (result != null) {
                int netState = (int) result.get(0);
                String errMsg = (String) result.get(1);
                ArrayList<Review.ReviewDeck> reviewDeckList = (ArrayList<Review.ReviewDeck>) result.get(2);

                // On success the user has no review: isReviewEditOk false, score reset to 0 and
                // fields cleared, so setMyReview shows an empty write form and the next submit
                // writes a new review.
                if (netState == 1) {
                    isReviewEditOk = false;
                    isReviewEditMode = true;

                    // Raises the reload flag of FragmentShareChapterList, since the deck's review
                    // data changed.
                    FragmentShareChapterList.sUpdate = true;

                    // An empty list hides the ListView and shows the empty text; a non-empty one
                    // creates the adapter if DeckReviewList never set one, or swaps the items in.
                    if (reviewDeckList != null && reviewDeckList.size() != 0) {
                        getBinding().tvEmptyReview.setVisibility(View.GONE);
                        getBinding().lvReview.setVisibility(View.VISIBLE);

                        if (!isSetAdapter) {
                            adapterReview = new AdapterReview(ActivityDeckReview.this, reviewDeckList);
                            getBinding().lvReview.setAdapter(adapterReview);

                            if (adapterReview != null) adapterReview.notifyDataSetChanged();
                        } else {
                            if (adapterReview != null) adapterReview.updateItems(reviewDeckList);
                        }
                    } else {
                        getBinding().tvEmptyReview.setVisibility(View.VISIBLE);
                        getBinding().lvReview.setVisibility(View.GONE);
                    }

                    // Score goes to 0 before the redraws so setMyReview takes its write-form
                    // branch and setMyPointSelect shows all five form stars in their unselected
                    // image.
                    my_review_score = 0;
                    setPointDeck();
                    setMyReview();
                    setMyPointSelect();

                    getBinding().includeReviewWrite.etTitle.setText("");
                    getBinding().includeReviewWrite.etContent.setText("");

                    UtilsFunction.showToast(ActivityDeckReview.this, "삭제했습니다.", Toast.LENGTH_SHORT);
                } else if (netState == 3) {
                    UtilsFunction.showToast(ActivityDeckReview.this, errMsg, Toast.LENGTH_SHORT);
                } else if (netState == -88) {
                    ArrayList<Object> objects = UtilsFunction.http_connect_error(ActivityDeckReview.this, getClass().getSimpleName());
                    errMsg = (String)objects.get(1);

                    UtilsFunction.showToast(ActivityDeckReview.this, errMsg, Toast.LENGTH_SHORT);
                } else if (netState == -99) {
                    UtilsFunction.showToast(ActivityDeckReview.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }
    /**
     * Sends the edited score, title and text of the user's review and gets back the refreshed list
     * and deck score, returning the same three-item result as the other tasks.
     */
    private class DeckEditReviewTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityDeckReview.this);
            super.onPreExecute();
        }

        /**
         * Posts action, review_no, deck_no, score, title and comment, using the values onClick
         * took from the form just before starting this task; the response is parsed the same way
         * as for deletion.
         */
        @Override protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> returnArray = new ArrayList<>();

            JSONObject content = null;
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<Object> values = new ArrayList<>();

            String errMsg = "";

            ArrayList<Review.ReviewDeck> reviewDeckList = new ArrayList<>();
            int netState = 0;

            if (!UtilsFunction.isNetworkAvailable(ActivityDeckReview.this)) {
                netState = -99;

                returnArray.add(netState);
                returnArray.add(errMsg);
                returnArray.add(reviewDeckList);

                return returnArray;
            }

            String _action = "review_edit";
            values.add(_action);
            keys.add("action");

            // review_no comes from the last response that carried the user's review; the edit path
            // is only reachable once isReviewEditOk is true.
            values.add(my_review_no);
            keys.add("review_no");

            values.add(Integer.toString(deck_no));
            keys.add("deck_no");

            values.add(Integer.toString(my_review_score));
            keys.add("score");

            values.add(my_review_title);
            keys.add("title");

            values.add(my_review_comment);
            keys.add("comment");

            try {
                AppJson app = new AppJson("http://app.example/do.php/", keys, values, 5000, 10000);
                content = app.getJSONObject();

                if (content.getString("status").equals("1")) {
                    JSONObject object = content.getJSONObject("response");
                    JSONArray reviewList = object.getJSONArray("review_list");

                    deck_score = (float)Double.parseDouble(object.getString("deck_score"));
                    deck_score_member_count = Integer.parseInt(object.getString("deck_score_member_count"));

                    for (int i = 0, count = reviewList.length(); i < count; i++) {
                        int review_no = Integer.parseInt(reviewList.getJSONObject(i).getString("review_no"));
                        int user_no = Integer.parseInt(reviewList.getJSONObject(i).getString("user_no"));
                        String user_name = reviewList.getJSONObject(i).getString("user_name");
                        String user_image_url = reviewList.getJSONObject(i).getString("user_image_url");
                        String title = reviewList.getJSONObject(i).getString("title");
                        String comment = reviewList.getJSONObject(i).getString("comment");
                        int score = Integer.parseInt(reviewList.getJSONObject(i).getString("score"));
                        String updated_at = reviewList.getJSONObject(i).getString("updated_at");

                        reviewDeckList.add(new Review.ReviewDeck(review_no, user_no, user_name, user_image_url, title, comment, score, updated_at));
                    }

                    // The server's copy of the review replaces the local fields, so the
                    // saved-review panel shows what was stored rather than what was typed.
                    if (!object.isNull("my_review")) {
                        object = object.getJSONObject("my_review");

                        my_review_no = object.getString("review_no");
                        my_review_user_name = object.getString("user_name");
                        my_review_user_image_url = object.getString("user_image_url");
                        my_review_title = object.getString("title");
                        my_review_comment = object.getString("comment");
                        my_review_updated_at = object.getString("updated_at");
                        my_review_score = Integer.parseInt(object.getString("score"));
                    }

                    netState = 1;
                } else {
                    ArrayList<Object> objects = UtilsFunction.network_status_0(ActivityDeckReview.this, content);

                    netState = (int)objects.get(0);
                    errMsg = (String)objects.get(1);
                }
            } catch (JSONException e) {
                netState = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                netState = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), content);
            }

            returnArray.add(netState);
            returnArray.add(errMsg);
            returnArray.add(reviewDeckList);

            return returnArray;
        }

        /**
         * Dismisses the dialog and frees the task slot before looking at the result.
         */
        @Override protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityDeckReview.this);
            mTaskIng = false;

            if (result != null) {
                int netState = (int) result.get(0);
                String errMsg = (String) result.get(1);
                ArrayList<Review.ReviewDeck> reviewDeckList = (ArrayList<Review.ReviewDeck>) result.get(2);

                // Leaving edit mode makes setMyReview show the saved review again with the fields
                // just updated in doInBackground.
                if (netState == 1) {
                    isReviewEditMode = false;

                    FragmentShareChapterList.sUpdate = true;

                    if (reviewDeckList != null && reviewDeckList.size() != 0) {
                        getBinding().tvEmptyReview.setVisibility(View.GONE);
                        getBinding().lvReview.setVisibility(View.VISIBLE);

                        if (!isSetAdapter) {
                            adapterReview = new AdapterReview(ActivityDeckReview.this, reviewDeckList);
                            getBinding().lvReview.setAdapter(adapterReview);

                            if (adapterReview != null) adapterReview.notifyDataSetChanged();
                        } else {
                            if (adapterReview != null) adapterReview.updateItems(reviewDeckList);
                        }
                    } else {
                        getBinding().tvEmptyReview.setVisibility(View.VISIBLE);
                        getBinding().lvReview.setVisibility(View.GONE);
                    }

                    setPointDeck();
                    setMyReview();

                    UtilsFunction.showToast(ActivityDeckReview.this, "수정했습니다.", Toast.LENGTH_SHORT);
                } else if (netState == 3) {
                    UtilsFunction.showToast(ActivityDeckReview.this, errMsg, Toast.LENGTH_SHORT);
                } else if (netState == 77) {
                } else if (netState == -88) {
                    ArrayList<Object> objects = UtilsFunction.http_connect_error(ActivityDeckReview.this, getClass().getSimpleName());
                    errMsg = (String)objects.get(1);

                    UtilsFunction.showToast(ActivityDeckReview.this, errMsg, Toast.LENGTH_SHORT);
                } else if (netState == -99) {
                    UtilsFunction.showToast(ActivityDeckReview.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }
    /**
     * Posts a new review for the deck and gets back the refreshed list, deck score and the user's
     * stored review, in the same three-item result as the other tasks.
     */
    private class DeckWriteReviewTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityDeckReview.this);
            super.onPreExecute();
        }

        /**
         * Posts action, deck_no, score, title and comment; no review_no is sent because the review
         * does not exist yet. The response sets deck_score, deck_score_member_count and, when
         * present, every my_review field.
         */
        @Override protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> returnArray = new ArrayList<>();

            JSONObject content = null;
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<Object> values = new ArrayList<>();

            String errMsg = "";

            ArrayList<Review.ReviewDeck> reviewDeckList = new ArrayList<>();
            int netState = 0;

            if (!UtilsFunction.isNetworkAvailable(ActivityDeckReview.this)) {
                netState = -99;

                returnArray.add(netState);
                returnArray.add(errMsg);
                returnArray.add(reviewDeckList);

                return returnArray;
            }

            String _action = "write_review";
            values.add(_action);
            keys.add("action");

            values.add(Integer.toString(deck_no));
            keys.add("deck_no");

            values.add(Integer.toString(my_review_score));
            keys.add("score");

            values.add(my_review_title);
            keys.add("title");

            values.add(my_review_comment);
            keys.add("comment");

            try {
                AppJson app = new AppJson("http://app.example/do.php/", keys, values, 5000, 10000);
                content = app.getJSONObject();

                if (content.getString("status").equals("1")) {
                    JSONObject object = content.getJSONObject("response");

                    deck_score = (float)Double.parseDouble(object.getString("deck_score"));
                    deck_score_member_count = Integer.parseInt(object.getString("deck_score_member_count"));

                    JSONArray reviewArray = object.getJSONArray("review_list");
                    int review_no, user_no, score;
                    String user_name, user_image_url, title, comment, updated_at;

                    for (int i = 0, count = reviewArray.length(); i < count; i++) {
                        review_no = Integer.parseInt(reviewArray.getJSONObject(i).getString("review_no"));
                        user_no = Integer.parseInt(reviewArray.getJSONObject(i).getString("user_no"));
                        user_name = reviewArray.getJSONObject(i).getString("user_name");
                        user_image_url = reviewArray.getJSONObject(i).getString("user_image_url");
                        title = reviewArray.getJSONObject(i).getString("title");
                        comment = reviewArray.getJSONObject(i).getString("comment");
                        score = Integer.parseInt(reviewArray.getJSONObject(i).getString("score"));
                        updated_at = reviewArray.getJSONObject(i).getString("updated_at");

                        reviewDeckList.add(new Review.ReviewDeck(review_no, user_no, user_name, user_image_url, title, comment, score, updated_at));
                    }

                    // When my_review is present, my_review_no is filled here, which a later edit
                    // or delete needs.
                    if (!object.isNull("my_review")) {
                        object = object.getJSONObject("my_review");

                        my_review_no = object.getString("review_no");
                        my_review_user_name = object.getString("user_name");
                        my_review_user_image_url = object.getString("user_image_url");
                        my_review_title = object.getString("title");
                        my_review_comment = object.getString("comment");
                        my_review_updated_at = object.getString("updated_at");
                        my_review_score = Integer.parseInt(object.getString("score"));
                    }

                    netState = 1;
                } else {
                    ArrayList<Object> objects = UtilsFunction.network_status_0(ActivityDeckReview.this, content);

                    netState = (int)objects.get(0);
                    errMsg = (String)objects.get(1);
                }
            } catch (JSONException e) {
                netState = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                netState = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), content);
            }

            returnArray.add(netState);
            returnArray.add(errMsg);
            returnArray.add(reviewDeckList);

            return returnArray;
        }

        /**
         * Dismisses the dialog and frees the task slot before reading the result by index.
         */
        @Override protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityDeckReview.this);
            mTaskIng = false;

            if (result != null) {
                int netState = (int) result.get(0);
                String errMsg = (String) result.get(1);
                ArrayList<Review.ReviewDeck> reviewDeckList = (ArrayList<Review.ReviewDeck>) result.get(2);

                // After a write the user has a saved review and is not editing, so setMyReview
                // shows it and a later edit tap followed by submit sends an edit.
                if (netState == 1) {
                    isReviewEditOk = true;
                    isReviewEditMode = false;

                    FragmentShareChapterList.sUpdate = true;

                    if (reviewDeckList != null && reviewDeckList.size() != 0) {
                        getBinding().tvEmptyReview.setVisibility(View.GONE);
                        getBinding().lvReview.setVisibility(View.VISIBLE);

                        if (!isSetAdapter) {
                            adapterReview = new AdapterReview(ActivityDeckReview.this, reviewDeckList);
                            getBinding().lvReview.setAdapter(adapterReview);

                            if (adapterReview != null) adapterReview.notifyDataSetChanged();
                        } else {
                            if (adapterReview != null) adapterReview.updateItems(reviewDeckList);
                        }
                    } else {
                        getBinding().tvEmptyReview.setVisibility(View.VISIBLE);
                        getBinding().lvReview.setVisibility(View.GONE);
                    }

                    setPointDeck();
                    setMyReview();

                    UtilsFunction.showToast(ActivityDeckReview.this, "평가 했습니다.", Toast.LENGTH_SHORT);
                } else if (netState == 3) {
                    UtilsFunction.showToast(ActivityDeckReview.this, errMsg, Toast.LENGTH_SHORT);
                } else if (netState == -88) {
                    ArrayList<Object> objects = UtilsFunction.http_connect_error(ActivityDeckReview.this, getClass().getSimpleName());
                    errMsg = (String)objects.get(1);

                    UtilsFunction.showToast(ActivityDeckReview.this, errMsg, Toast.LENGTH_SHORT);
                } else if (netState == -99) {
                    UtilsFunction.showToast(ActivityDeckReview.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }
    /**
     * Loads the deck's reviews with action deck_info2, the first call made on opening and again
     * from onResume when sUpdate is set; it is the only task that sets isSetAdapter and clears
     * sUpdate.
     */
    private class DeckReviewList extends AsyncTask<Void, Void, ArrayList<Object>> {
        /**
         * For a user who is not logged in, both the write form and the saved-review panel are
         * hidden before the request, and onPostExecute never shows them again for that user.
         */
        @Override protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityDeckReview.this);

            if (AppConst.loginNo == 0) {
                getBinding().includeReviewWrite.rlSubmitAll.setVisibility(View.GONE);
                getBinding().includeMyReview.rlMyReview.setVisibility(View.GONE);
            }

            super.onPreExecute();
        }

        /**
         * Returns -99 with an empty list when offline; otherwise posts action, deck_no, group_no
         * and page_size and reads the list from response.deck_info. It does not update deck_score
         * or the rater count, which stay as the intent gave them.
         */
        @Override protected ArrayList<Object> doInBackground(Void... vs) {
            ArrayList<Object> returnArray = new ArrayList<>();

            JSONObject content = null;
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<Object> values = new ArrayList<>();

            String errMsg = "";

            ArrayList<Review.ReviewDeck> reviewDeckList = new ArrayList<>();
            int netState = 0;

            if (!UtilsFunction.isNetworkAvailable(ActivityDeckReview.this)) {
                netState = -99;

                returnArray.add(netState);
                returnArray.add(errMsg);
                returnArray.add(reviewDeckList);

                return returnArray;
            }

            String _action = "deck_info2";

            keys.add("action");
            values.add(_action);

            keys.add("deck_no");
            values.add(Integer.toString(deck_no));

            keys.add("group_no");
            values.add(Integer.toString(group_no));

            keys.add("page_size");
            // page_size is sent as the fixed value 102.
            values.add(Integer.toString(102));

            try {
                AppJson app = new AppJson("http://app.example/do.php/", keys, values, 5000, 10000);
                content = app.getJSONObject();

                if (content.getString("status").equals("1")) {
                    JSONObject deckInfo = content.getJSONObject("response").getJSONObject("deck_info");

                    JSONArray reviewArray = deckInfo.getJSONArray("review_list");
                    int review_no, user_no, score;
                    String user_name, user_image_url, title, comment, updated_at;

                    for (int i = 0, count = reviewArray.length(); i < count; i++) {
                        review_no = Integer.parseInt(reviewArray.getJSONObject(i).getString("review_no"));
                        user_no = Integer.parseInt(reviewArray.getJSONObject(i).getString("user_no"));
                        user_name = reviewArray.getJSONObject(i).getString("user_name");
                        user_image_url = reviewArray.getJSONObject(i).getString("user_image_url");
                        title = reviewArray.getJSONObject(i).getString("title");
                        comment = reviewArray.getJSONObject(i).getString("comment");
                        score = Integer.parseInt(reviewArray.getJSONObject(i).getString("score"));
                        updated_at = reviewArray.getJSONObject(i).getString("updated_at");

                        reviewDeckList.add(new Review.ReviewDeck(review_no, user_no, user_name, user_image_url, title, comment, score, updated_at));
                    }

                    // The user's review is read only if the score from the intent is above zero
                    // and my_review_data exists. This object uses the keys uname and img_url,
                    // unlike the my_review object of the other responses, which uses user_name and
                    // user_image_url.
                    if (my_review_score > 0 && !deckInfo.isNull("my_review_data")) {
                        deckInfo = deckInfo.getJSONObject("my_review_data");

                        my_review_no = deckInfo.getString("review_no");
                        my_review_user_name = deckInfo.getString("uname");
                        my_review_user_image_url = deckInfo.getString("img_url");
                        my_review_title = deckInfo.getString("title");
                        my_review_comment = deckInfo.getString("comment");
                        my_review_updated_at = deckInfo.getString("updated_at");
                        my_review_score = Integer.parseInt(deckInfo.getString("score"));
                    }

                    netState = 1;
                } else {
                    ArrayList<Object> objects = UtilsFunction.network_status_0(ActivityDeckReview.this, content);

                    netState = (int)objects.get(0);
                    errMsg = (String)objects.get(1);
                }
            } catch (JSONException e) {
                netState = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                netState = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), content);
            }

            returnArray.add(netState);
            returnArray.add(errMsg);
            returnArray.add(reviewDeckList);

            return returnArray;
        }

        /**
         * Clears sUpdate even when the request failed, so onResume will not retry until the flag
         * is raised again.
         */
        @Override protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityDeckReview.this);
            mTaskIng = false;
            sUpdate = false;

            if (result != null) {
                int netState = (int) result.get(0);
                String errMsg = (String) result.get(1);
                ArrayList<Review.ReviewDeck> reviewDeckList = (ArrayList<Review.ReviewDeck>) result.get(2);

                if (netState == 1) {
                    // A fresh adapter is made on each successful load with reviews, and
                    // isSetAdapter turns true so later tasks update it instead of replacing it.
                    if (reviewDeckList != null && reviewDeckList.size() != 0) {
                        getBinding().tvEmptyReview.setVisibility(View.GONE);
                        getBinding().lvReview.setVisibility(View.VISIBLE);

                        adapterReview = new AdapterReview(ActivityDeckReview.this, reviewDeckList);
                        getBinding().lvReview.setAdapter(adapterReview);

                        isSetAdapter = true;
                    } else {
                        getBinding().tvEmptyReview.setVisibility(View.VISIBLE);
                        getBinding().lvReview.setVisibility(View.GONE);
                    }

                    setPointDeck();

                    // Panels are set up only for a logged-in user; a positive score at this point
                    // means a saved review exists, which turns on the edit path and makes
                    // setMyReview show the saved review instead of the form.
                    if (AppConst.loginNo != 0) {
                        if (my_review_score > 0) isReviewEditOk = true;

                        setMyReview();
                    }
                } else if (netState == 3) {
                    UtilsFunction.showToast(ActivityDeckReview.this, errMsg, Toast.LENGTH_SHORT);
                } else if (netState == -88) {
                    ArrayList<Object> objects = UtilsFunction.http_connect_error(ActivityDeckReview.this, getClass().getSimpleName());
                    errMsg = (String)objects.get(1);

                    UtilsFunction.showToast(ActivityDeckReview.this, errMsg, Toast.LENGTH_SHORT);
                } else if (netState == -99) {
                    UtilsFunction.showToast(ActivityDeckReview.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }
}
