package com.obnevan.amgigorae.word;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityWordListBinding;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.recyclerviewHelper.MyItemTouchHelperCallback;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import java.util.ArrayList;

public class ActivityWordList extends BaseDataBindingAppCompatActivity<ActivityWordListBinding> implements OnStartDragListener, View.OnClickListener {
    public static String sActionType = "";
    public static boolean sUpdate;
    private ItemTouchHelper mItemTouchHelper;
    private LinearLayoutManager layoutManager;
    private AdapterWord adapterMyWord;
    private CustomProgressDialog mDialog;

    private boolean isSetAdapter;
    private boolean isLastStudyView;
    private boolean mTaskIng;
    private boolean mIsMultipleDelete;
    private boolean mIsSortModeRefresh;

    private boolean mIsSortLang;
    private int mOrderType;
    private int mOrderLang;
    private int mOrderTypeOrg;
    private int mOrderLangPre;
    private int quizCompleteCount;
    private String mOrderLangTitle;
    private String mOrderLangTitlePre;


    private class WordListTask extends AsyncTask<Void, Void, ArrayList<Object>> implements OnStartDragListener {
        @Override
        protected void onPostExecute(ArrayList<Object> resultData) {
            // Runs before the activity check so the progress dialog is dismissed on every outcome,
            // including a null result.
            UtilsFunction.dismissDialog(mDialog, ActivityWordList.this);
            if (UtilsFunction.isValidActivity(ActivityWordList.this)) {
                if (resultData != null) {
                    // The result list holds the status code at index 0, a message at index 1 and
                    // the word items at index 2.
                    int result = (int) resultData.get(0);
                    String resultMessage = (String) resultData.get(1);
                    ArrayList items = (ArrayList) resultData.get(2);

                    // Only code 1 counts as a successful load; every other code reports failure.
                    if (result == 1) {
                        loadingSuccess(true);
                    } else {
                        loadingSuccess(false);
                    }

                    if (result == 1) {
                        if (!sActionType.equals("bookmark")) {
                            getBinding().tvTitle.setText(AppConst.select_chapter_name);
                        }
                        if (items != null && items.size() != 0) {
                            getBinding().rvWord.setVisibility(View.VISIBLE);
                            // The adapter, layout manager and touch helper are built only on the
                            // first successful load; later loads just hand new items to the
                            // existing adapter.
                            if (!isSetAdapter) {
                                try {
                                    RequestManager requestManager = Glide.with(ActivityWordList.this);
                                    // The task itself is passed as the drag listener, so drags
                                    // reach the touch helper through onStartDrag below.
                                    adapterMyWord = new AdapterWord(ActivityWordList.this, items, this, requestManager);
                                    getBinding().rvWord.setAdapter(adapterMyWord);

                                    layoutManager = new LinearLayoutManager(ActivityWordList.this, LinearLayoutManager.VERTICAL, false);
                                    getBinding().rvWord.setLayoutManager(layoutManager);

                                    MyItemTouchHelperCallback callback = new MyItemTouchHelperCallback(adapterMyWord, false);
                                    mItemTouchHelper = new ItemTouchHelper(callback);
                                    mItemTouchHelper.attachToRecyclerView(getBinding().rvWord);

                                    // The restore scroll is skipped when mOrderType is 2 and goes
                                    // one row past the stored word number.
                                    if (AppConst.select_word_no_select > 0 && mOrderType != 2) {
                                        getBinding().rvWord.scrollToPosition(AppConst.select_word_no_select + 1);
                                    }
                                    isSetAdapter = true;
                                } catch (Exception e) {
                                }
                            } else {
                                if (adapterMyWord != null) {
                                    adapterMyWord.updateItems(items);
                                }
                                if (mIsSortModeRefresh) {
                                    UtilsFunction.showToast(ActivityWordList.this, "변경되었습니다.", Toast.LENGTH_SHORT);
                                }
                                // In bookmark mode a reload can come from a language switch, so
                                // the language label is updated too.
                                if (sActionType.equals("bookmark")) {
                                    getBinding().tvLang.setText(mOrderLangTitle);

                                    if (mIsSortLang) {
                                        if (mOrderLang == 100) {
                                            isLastStudyView = true;
                                        } else {
                                            isLastStudyView = false;
                                        }
                                        // If the order type is the same as the original, scrolling
                                        // to the top is enough; otherwise the list is reordered.
                                        if (mOrderType == mOrderTypeOrg) {
                                            getBinding().rvWord.scrollToPosition(0);
                                        } else {
                                            changeWordOrder(false, null);
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty bookmark list for the chosen language keeps the current
                            // list and rolls the language back instead of closing the screen.
                            if (sActionType.equals("bookmark")) {
                                UtilsFunction.showSnackbar(ActivityWordList.this, null, 0, UtilsFunction.getCopyCurrentLanguage1(mOrderLang, 1) + " 단어는 북마크한 단어가 없습니다.", true, 15000);

                                // restore the previously selected language
                                mOrderLang = mOrderLangPre;
                                mOrderLangTitle = mOrderLangTitlePre;
                                getBinding().tvLang.setText(mOrderLangTitle);
                            } else {
                                // An offline deck with no words has its chapter deleted, and the
                                // chapter list is flagged to refresh.
                                if (sActionType.equals("tab_my_deck_offline") || sActionType.equals("my_deck_offline")) {
                                    deleteChapterDb(null);
                                    FragmentMyWordChapterList.sUpdate = 1;
                                }
                                UtilsFunction.showToast(ActivityWordList.this, "단어가 없습니다.", Toast.LENGTH_SHORT);
                                finish();
                            }
                        }

                        // The count is cast to double first so the ratio keeps its fraction, e.g.
                        // 3 correct of 4 words gives 0.75, shown as 75%.
                        int percent = (int) (((double) quizCompleteCount / items.size()) * 100);
                        getBinding().tvOCount.setText("정답률 " + Integer.toString(percent) + "%");

                        checkSelectWordCount(true);
                    } else if (result == 3) {
                        getBinding().tvEmpty.setText(resultMessage);
                    } else if (result == 66) {
                        // no action for this result code
                    } else if (result == 77) {
                        // Code 77 opens the update dialog.
                        Intent i = new Intent(ActivityWordList.this, ActivityDialogUpdate.class);
                        startActivity(i);
                    } else if (result == -88 || result == -99) {
                        // -88 and -99 both put a connection failure message into the empty view.
                        if (result == -88) {
                            String connectFail = (String) UtilsFunction.http_connect_error(ActivityWordList.this, getClass().getSimpleName()).get(1);
                            getBinding().tvEmpty.setText(connectFail);
                        } else if (result == -99) {
                            String string = getString(R.string.info_network_connect_fail);
                            getBinding().tvEmpty.setText(string);
                        }
                    }
                }
            }
            // These flags are reset after every completion, whatever the result and even when the
            // activity is no longer valid.
            sUpdate = false;
            mIsMultipleDelete = false;
            mIsSortModeRefresh = false;
            mIsSortLang = false;
            mTaskIng = false;
            super.onPostExecute(resultData);
        }

        @Override
        protected void onCancelled(ArrayList<Object> objects) {
            // onPostExecute is not called after a cancel, so the busy flag is cleared here as
            // well.
            super.onCancelled(objects);
            mTaskIng = false;

            getBinding().tvEmpty.setText(getString(R.string.info_loading_cancel));
            loadingSuccess(false);
        }

        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            mItemTouchHelper.startDrag(viewHolder);
        }

    }

}
