package com.obnevan.amgigorae.word;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityWordListBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.util.ArrayList;

public class ActivityWordList extends BaseDataBindingAppCompatActivity<ActivityWordListBinding> implements View.OnClickListener, OnStartDragListener {
    private AdapterWord adapterMyWord;

    private CustomProgressDialog mDialog;

    private WordListTask aWordListTask;

    private boolean mTaskIng;

    /**
     * 1 copies the selected words and 2 moves them, as the completion messages in CopyWordTask
     * show; the select task only sets up copy state in edit mode with one of these two values.
     */
    private int mMultipleSelectMode;

    /**
     * The next selection step to run, from 0 to 3; SelectTask advances it on every run and
     * onPostExecute may reset it to 0.
     */
    private int allSelectFlagType;

    private int selectCount;

    private boolean mIsEditMode;

    private int mCopyDeckNo;
    private int mCopyChapterNo;
    /**
     * Here -1 means not set yet, so the first word of the list is read again on the next bookmark
     * selection.
     */
    private int mCopyBookmarkLanguage1;
    private int mCopyBookmarkCreateType;
    private int mCopySpeakerNoSelect;
    private int mCopyDownLoadNo;
    public static String sActionType = "";

    private class SelectTask extends AsyncTask<Void, Void, ArrayList<Deck.Word>> {
        private boolean copyBookmarkMode = false;

        @Override
        protected void onPreExecute() {
            mTaskIng = true;

            if (mIsEditMode && (mMultipleSelectMode == 1 || mMultipleSelectMode == 2)) {
                if (sActionType.equals("bookmark")) {
                    copyBookmarkMode = true;

                    ArrayList<Deck.Word> item = new ArrayList<Deck.Word>();

                    if (adapterMyWord != null) {
                        item = adapterMyWord.getItemAll();
                    }

                    // Language, create type, download number and speaker are taken from the first
                    // word only once; later taps reuse them until this field holds -1 again.
                    if (mCopyBookmarkLanguage1 == -1) {
                        mCopyBookmarkLanguage1 = item.get(0).getLanguage1();
                        mCopyBookmarkCreateType = item.get(0).getCreateType();
                        mCopyDownLoadNo = item.get(0).getDownloadNo();

                        String wordSoundUrl = item.get(0).getWordSoundUrl();

                        // With no sound URL the previous speaker value is kept.
                        if (wordSoundUrl != null && wordSoundUrl.length() > 0) {
                            String SoundUrls = wordSoundUrl.replace(".mp3", "");

                            try {
                                // -88 marks a sound recorded by the user
                                if (SoundUrls.contains("AmgiGorae/recording")) {
                                    mCopySpeakerNoSelect = -88;
                                } else {
                                    // The speaker number follows the last underscore once ".mp3"
                                    // is stripped: "a_b_3.mp3" becomes "a_b_3", which gives 3.
                                    mCopySpeakerNoSelect = Integer.parseInt(SoundUrls.substring(SoundUrls.lastIndexOf("_") + 1));
                                }
                            } catch (Exception e) {
                                // A suffix that is not a number falls back to -1, which later
                                // selects only words without any sound.
                                mCopySpeakerNoSelect = -1;
                            }
                        }

                        String bookmarkMsg = "단어 리스트 첫번째 단어를 기준으로 " + UtilsFunction.getCopyCurrentLanguage1(mCopyBookmarkLanguage1, 0) + " 선택합니다.(같은 언어만 선택 가능(암기고래 제공 단어 중), 같은 언어의 내가 만든 단어장으로만 복사, 이동 가능), 만약 같은 언어인데 선택이 안된다면 해당 단어의 북마크를 해제한 다음 다시 북마크 후 선택해 주세요.";

                        UtilsFunction.showSnackbar(ActivityWordList.this, null, 0, bookmarkMsg, true, 30000);
                    }
                } else {
                    // Outside bookmark mode the download and speaker come from the values held in
                    // AppConst.
                    mCopyDownLoadNo = AppConst.select_download_no;
                    mCopySpeakerNoSelect = AppConst.select_speaker_no_select;

                }
            }

            super.onPreExecute();
        }

        // Each run moves to the next selection step: all, bookmarked, not memorized, none.
        @Override
        protected ArrayList<Deck.Word> doInBackground(Void... params) {
            ArrayList<Deck.Word> item = new ArrayList<Deck.Word>();

            if (adapterMyWord != null) {
                item = adapterMyWord.getItemAll();
            }

            // The count restarts on every step, so the toast shows only the words picked by this
            // step.
            selectCount = 0;

            if (allSelectFlagType == 0) {
                for (int i = 0; i < item.size(); i++) {
                    if (copyBookmarkMode) {
                        // In bookmark mode only words in the first word's language that pass the
                        // same sound rule are touched; other words keep their earlier selection
                        // state.
                        if (mCopyBookmarkLanguage1 == item.get(i).getLanguage1()) {
                            if (mCopySpeakerNoSelect == -1) {
                                if (item.get(i).getWordSoundUrl() == null || (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().length() == 0)) {
                                    item.get(i).setSelect(true);
                                    selectCount++;
                                }
                            } else if (mCopySpeakerNoSelect == -88) {
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains("AmgiGorae/recording")) {
                                    item.get(i).setSelect(true);
                                    selectCount++;
                                }
                            } else {
                                // The speaker number is matched as a suffix: speaker 3 looks for
                                // "3.mp3" in the URL.
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains(mCopySpeakerNoSelect + ".mp3")) {
                                    item.get(i).setSelect(true);
                                    selectCount++;
                                }
                            }
                        }
                    } else {
                        item.get(i).setSelect(true);
                        selectCount++;
                    }
                }
                allSelectFlagType = 1;
            } else if (allSelectFlagType == 1) {
                for (int i = 0; i < item.size(); i++) {
                    if (copyBookmarkMode) {
                        if (mCopyBookmarkLanguage1 == item.get(i).getLanguage1()) {
                            if (mCopySpeakerNoSelect == -1) {
                                if (item.get(i).getWordSoundUrl() == null || (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().length() == 0)) {
                                    if (item.get(i).getBookmark() == 1) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            } else if (mCopySpeakerNoSelect == -88) {
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains("AmgiGorae/recording")) {
                                    if (item.get(i).getBookmark() == 1) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            } else {
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains(mCopySpeakerNoSelect + ".mp3")) {
                                    if (item.get(i).getBookmark() == 1) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            }
                        }
                    } else {
                        if (item.get(i).getBookmark() == 1) {
                            item.get(i).setSelect(true);
                            selectCount++;
                        } else {
                            item.get(i).setSelect(false);
                        }
                    }
                }
                allSelectFlagType = 2;
            } else if (allSelectFlagType == 2) {
                for (int i = 0; i < item.size(); i++) {
                    if (copyBookmarkMode) {
                        if (mCopyBookmarkLanguage1 == item.get(i).getLanguage1()) {
                            if (mCopySpeakerNoSelect == -1) {
                                if (item.get(i).getWordSoundUrl() == null || (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().length() == 0)) {
                                    if (item.get(i).getIsRight() == 0) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            } else if (mCopySpeakerNoSelect == -88) {
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains("AmgiGorae/recording")) {
                                    if (item.get(i).getIsRight() == 0) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            } else {
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains(mCopySpeakerNoSelect + ".mp3")) {
                                    if (item.get(i).getIsRight() == 0) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            }
                        }
                    } else {
                        if (item.get(i).getIsRight() == 0) {
                            item.get(i).setSelect(true);
                            selectCount++;
                        } else {
                            item.get(i).setSelect(false);
                        }
                    }
                }
                allSelectFlagType = 3;
            } else {
                // The step after "not memorized" clears every word, with no bookmark or sound
                // filter.
                allSelectFlagType = 0;

                for (int i = 0; i < item.size(); i++) {
                    item.get(i).setSelect(false);
                }
            }

            return item;
        }

        @Override
        protected void onPostExecute(ArrayList<Deck.Word> result_items) {
            if (allSelectFlagType == 0) {
                initBookmarkValue();
                getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
                UtilsFunction.showToast(ActivityWordList.this, "전체 해제", Toast.LENGTH_SHORT);
            } else if (allSelectFlagType == 1) {
                getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
                UtilsFunction.showToast(ActivityWordList.this, "전체 선택 - " + String.valueOf(selectCount) + "단어", Toast.LENGTH_SHORT);
            } else if (allSelectFlagType == 2) {
                // With no bookmarked words the flag stays 2, so the next tap still moves on to the
                // not-memorized step.
                if (selectCount == 0) {
                    initBookmarkValue();
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
                    UtilsFunction.showToast(ActivityWordList.this, "북마크한 단어가 없습니다.", Toast.LENGTH_SHORT);
                } else {
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
                    UtilsFunction.showToast(ActivityWordList.this, "북마크한 단어 선택 - " + String.valueOf(selectCount) + "단어", Toast.LENGTH_SHORT);
                }
            } else if (allSelectFlagType == 3) {
                if (selectCount == 0) {
                    initBookmarkValue();
                    // With nothing left to select the cycle resets now, so the next tap starts
                    // again at "select all".
                    allSelectFlagType = 0;
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
                    UtilsFunction.showToast(ActivityWordList.this, "미암기한 단어가 없습니다.", Toast.LENGTH_SHORT);
                } else {
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
                    UtilsFunction.showToast(ActivityWordList.this, "미암기한 단어 선택 - " + String.valueOf(selectCount) + "단어", Toast.LENGTH_SHORT);
                }
            }

            if (adapterMyWord != null) {
                adapterMyWord.updateItems(result_items);
            }

            // The selected-word count is checked again only after the adapter holds the new
            // selection.
            checkSelectWordCount(false);
            mTaskIng = false;
            super.onPostExecute(result_items);
        }
    }

    private class CopyWordTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // The flag stays set until onPostExecute, covering the whole copy or move.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityWordList.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (adapterMyWord != null) {
                ArrayList<Deck.Word> wordItem = new ArrayList<Deck.Word>();
                MyWordDb db = new MyWordDb(ActivityWordList.this);

                int itemCount = adapterMyWord.getItemRealCount();
                int copyWordNo = 1;
                // Stays -1 when the create type counts as DB, and then no word is renumbered.
                int lastWordNoByDb = -1;
                boolean isDB = false;

                if (sActionType.equals("bookmark")) {
                    isDB = UtilsFunction.getCreateTypeIncludeDB(mCopyBookmarkCreateType);

                    if (!isDB) {
                        lastWordNoByDb = UtilsFunction.getMyWordLastWordNo(ActivityWordList.this, mCopyDeckNo);
                    }
                } else {
                    isDB = UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type);

                    if (!isDB) {
                        lastWordNoByDb = UtilsFunction.getMyWordLastWordNo(ActivityWordList.this, mCopyDeckNo);
                    }
                }


                // Only the first getItemRealCount() rows are visited.
                for (int i = 0; i < itemCount; i++) {
                    Deck.Word item = adapterMyWord.getItem(i);

                    if (item.getSelect() == true) {
                        // Moving removes the word from its current place first
                        if (mMultipleSelectMode == 2) {
                            // In move mode each word is deleted before the batch insert, so a
                            // failure later in the loop leaves those words removed.
                            deleteWordDb(item.getWordNo(), db, item);
                        }

                        // The list holds the same object as the adapter row, so the changes below
                        // also show in the list.
                        wordItem.add(item);

                        // Words are renumbered only when copied or moved into a different deck, or
                        // into another chapter of the same deck.
                        if (lastWordNoByDb >= 0 && (mMultipleSelectMode == 1 || mMultipleSelectMode == 2) && (mCopyDeckNo != item.getDeckNo() || (mCopyDeckNo == item.getDeckNo() && mCopyChapterNo != item.getChapterNo()))) {
                            // Words with a positive speaker keep their number and sound; the rest,
                            // such as no sound (-1) or a recording (-88), get new numbers. If the
                            // last number is 40 and three words qualify, they become 41, 42 and
                            // 43.
                            if (mCopySpeakerNoSelect <= 0) {
                                wordItem.get(wordItem.size() - 1).setWordNo(lastWordNoByDb + copyWordNo);
                                // The copy starts unbookmarked, unmemorized and without a sound.
                                wordItem.get(wordItem.size() - 1).setBookmark(0);
                                wordItem.get(wordItem.size() - 1).setIsRight(0);
                                wordItem.get(wordItem.size() - 1).setIsSdcardSound(0);
                                wordItem.get(wordItem.size() - 1).setWordSoundUrl("");

                                copyWordNo++;
                            }
                        }

                        // Clearing the selection here lets the list redraw with nothing checked
                        // after a copy.
                        item.setSelect(false);
                    }
                }

                db.tbReCreate_if_exist("word");
                db.tbReCreate_if_exist("word_index");

                // All selected words go in as one batch after the loop, into the chosen deck and
                // chapter.
                db.insertCopyWord(ActivityWordList.this, mCopyDeckNo, mCopyChapterNo, wordItem, db);
                db.close();

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            UtilsFunction.dismissDialog(mDialog, ActivityWordList.this);
            mTaskIng = false;

            getBinding().ivMore.setVisibility(View.VISIBLE);
            getBinding().tvOCount.setVisibility(View.VISIBLE);
            getBinding().rlDelete.setVisibility(View.GONE);

            String msg = "";

            if (mMultipleSelectMode == 2) {
                msg = "이동되었습니다.";
                UtilsFunction.showToast(ActivityWordList.this, msg, Toast.LENGTH_SHORT);

                // A move removed rows, so the list is loaded again; a copy only redraws the rows
                // that are already there.
                aWordListTask = new WordListTask();
                aWordListTask.execute();
            } else {
                msg = "복사되었습니다.";

                if (adapterMyWord != null) {
                    adapterMyWord.notifyDataSetChanged();
                }

                UtilsFunction.showToast(ActivityWordList.this, msg, Toast.LENGTH_SHORT);
            }

            super.onPostExecute(result);
        }
    }
}
