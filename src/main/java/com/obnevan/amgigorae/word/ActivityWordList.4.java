package com.obnevan.amgigorae.word;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.create.ActivityEditWord;
import com.obnevan.amgigorae.databinding.ActivityWordListBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.recyclerviewHelper.IItemTouchHelperAdapter;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.RequestManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ActivityWordList extends BaseDataBindingAppCompatActivity<ActivityWordListBinding> implements View.OnClickListener, OnStartDragListener {

    /**
     * Static, so the mode is shared by every instance. "bookmark" changes how delete, save, copy
     * and selection behave. The empty default gives the normal word behaviour.
     */
    public static String sActionType = "";
    private String mCopyChapterName;
    private int selectCount = 0;
    private int selectDeleteNo;
    private int mMultipleSelectMode;
    private int mCopySpeakerNoSelect;
    private int mCopyDownLoadNo;
    private int mCopyChapterNo;
    private int mCopyDeckNo;
    private int mCopyBookmarkCreateType;
    private int mCopyBookmarkLanguage1;
    private boolean mTaskIng = false;
    private boolean mIsMultipleDelete = false;
    private boolean mIsSortMode = false;
    private boolean mIsEditMode = false;
    private AdapterWord adapterMyWord; //서브리스트 리사이클러 뷰 객체
    private WordListTask aWordListTask;
    private PlayListTask aPlayListTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_word_list;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled dialog changes nothing, including the bookmark
        // flipped under request 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: //단어장 관련
                    try {
                        // A null data or method throws here, and the catch turns that into the
                        // toast.
                        String method = data.getStringExtra("method");
                        if (method.equals("edit")) {
                            Deck.Word word = adapterMyWord.getItem(selectDeleteNo);
                            Intent intent = new Intent(ActivityWordList.this, ActivityEditWord.class);
                            intent.putExtra("word_name", word.getWordName());
                            intent.putExtra("word_solution", word.getWordSolution());
                            intent.putExtra("word_pronunciation", word.getWordPronunciation());
                            intent.putExtra("word_example", word.getWordExample());
                            intent.putExtra("word_example_read", word.getWordExampleRead());
                            startActivityForResult(intent, 2);
                        } else if (method.equals("delete")) {
                            Deck.Word word = adapterMyWord.getItem(selectDeleteNo);
                            if (sActionType.equals("bookmark")) {
                                // In bookmark mode "delete" flips the bookmark in memory before
                                // the user confirms. Result 6 sets it back to 1 when the answer is
                                // not YES.
                                if (word.getBookmark() == 0)
                                    word.setBookmark(1);
                                else
                                    word.setBookmark(0);
                                Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                                intent.putExtra("kind", 43);
                                startActivityForResult(intent, 6);
                            } else {
                                Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                                intent.putExtra("kind", 18);
                                startActivityForResult(intent, 3);
                            }
                        } else if (method.equals("move")) {
                            setSortMode();
                        }
                    } catch (Exception e) {
                        UtilsFunction.showToast(ActivityWordList.this, "\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT);
                    }
                    break;
                case 2: //단어 하나 편집 시 변경값 리턴
                    try {
                        String word_name = data.getStringExtra("word_name");
                        String word_solution = data.getStringExtra("word_solution");
                        String word_pronunciation = data.getStringExtra("word_pronunciation");
                        String word_example = data.getStringExtra("word_example");
                        String word_example_read = data.getStringExtra("word_example_read");
                        // The in-memory word changes first, and the adapter refreshes only after
                        // the database write succeeds. A failure shows the toast, but the row on
                        // screen keeps its new values.
                        Deck.Word word = adapterMyWord.getItem(selectDeleteNo);
                        word.setWordName(word_name);
                        word.setWordSolution(word_solution);
                        word.setWordPronunciation(word_pronunciation);
                        word.setWordExample(word_example);
                        word.setWordExampleRead(word_example_read);

                        MyWordDb db = new MyWordDb(this);
                        // The row is found by the current deck, the current chapter and the word
                        // number. Every text value passes through replaceDbString because it is
                        // spliced into the SQL string.
                        db.updateDataFromDB("word", "word_name='" + UtilsFunction.replaceDbString(word_name) +
                                "', word_solution='" + UtilsFunction.replaceDbString(word_solution) +
                                "', word_pronunciation='" + UtilsFunction.replaceDbString(word_pronunciation) +
                                "', word_example='" + UtilsFunction.replaceDbString(word_example) +
                                "', word_example_read='" + UtilsFunction.replaceDbString(word_example_read) +
                                "' where deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no +
                                " AND word_no=" + word.getWordNo());
                        db.close();
                        adapterMyWord.notifyDataSetChanged();
                        UtilsFunction.showToast(ActivityWordList.this, "변경되었습니다.", Toast.LENGTH_SHORT);

                    } catch (Exception e) {
                        UtilsFunction.showToast(ActivityWordList.this, "\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT);
                    }
                    break;
                case 3: // 단어 삭제
                    try {
                        // The delete is refused while only one real word remains, so a chapter
                        // never becomes empty through this path.
                        if (this.adapterMyWord.getItemRealCount() > 1) {
                            // mTaskIng is checked before every background task, so a second task
                            // never starts while one is running.
                            if (!mTaskIng)
                                new DeleteWordTask().execute();
                        } else
                            UtilsFunction.showToast(ActivityWordList.this, getString(R.string.info_last_word_delete), Toast.LENGTH_SHORT);
                    } catch (Exception e) {
                        UtilsFunction.showToast(ActivityWordList.this, "\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT);
                    }
                    break;
                case 4: //전체듣기 시작
                    if (data != null) {
                        try {
                            String method = data.getStringExtra("method");
                            if (method != null) {
                                if (method.equals("YES")) {
                                    if (!mTaskIng) {
                                        aPlayListTask = new PlayListTask();
                                        aPlayListTask.execute(selectDeleteNo, 1);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            UtilsFunction.showToast(ActivityWordList.this, "\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT);
                        }
                    }
                    // The -99 is set whether or not playback started, so no later result acts on a
                    // stale row.
                    selectDeleteNo = -99;
                    break;
                case 5: //로그인 화면으로 이동
                    startActivity(new Intent(this, ActivityLogin.class));
                    break;
                case 6: //북마크 해제 확인 결과
                    if (data != null) {
                        try {
                            String method = data.getStringExtra("method");
                            if (method != null && method.equals("YES")) {
                                if (!mTaskIng) {
                                    mIsMultipleDelete = false;
                                    new BookMarkServerTask().execute();//서버에 북마크 데이터 기록
                                }
                            } else if (selectDeleteNo > -1) {
                                Deck.Word word = adapterMyWord.getItem(selectDeleteNo);
                                word.setBookmark(1);
                            }
                        } catch (Exception e) {
                            UtilsFunction.showToast(ActivityWordList.this, "\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                case 7: //북마크 저장 또는 단어 삭제
                    if (!mTaskIng) {
                        if (sActionType.equals("bookmark"))
                            new BookMarkServerTask().execute();//서버에 북마크 데이터 기록
                        else
                            new DeleteWordTask().execute();
                    }
                    break;
                case 8: //설정 변경 후 돌아옴
                    try {
                        getWordTextSize();
                        getViewOption();
                        if (adapterMyWord != null)
                            adapterMyWord.notifyDataSetChanged();
                    } catch (Exception e) {
                        UtilsFunction.showToast(ActivityWordList.this, getString(R.string.info_setting_error), Toast.LENGTH_SHORT);
                    }
                    break;
                // Leaving sort mode restores the views hidden for it and reloads the list.
                case 13: //정렬 모드 종료 후 목록 다시 불러오기
                    if (!mTaskIng) {
                        mIsSortMode = false;
                        getBinding().ivMore.setVisibility(View.VISIBLE);
                        getBinding().tvOCount.setVisibility(View.VISIBLE);
                        getBinding().rlDelete.setVisibility(View.GONE);
                        aWordListTask = new WordListTask();
                        aWordListTask.execute();
                    }
                    break;
                case 14: //단어 복사를 위한 채터 선택
                    if (data != null) {
                        String method = data.getStringExtra("method");
                        if (method.equals("exist")) {
                            mCopyDeckNo = data.getIntExtra("select_deck_no", 0);
                            mCopyChapterNo = data.getIntExtra("select_chapter_no", 0);
                            mCopyChapterName = data.getStringExtra("select_chapter_name");
                            // A returned chapter name means the chosen chapter must be created
                            // before words are copied into it.
                            if (mCopyChapterName != null) {
                                createNewChapter();
                            }
                            if (!mTaskIng)
                                new CopyWordTask().execute();
                        } else if (method.equals("new")) {
                            Intent intent = new Intent(this, ActivityDialogEditNewName.class);
                            intent.putExtra("kind", 6);
                            startActivityForResult(intent, 15);
                        }
                    }
                    break;
                case 15: //새 단어장 이름 입력 결과
                    if (data != null) {
                        String deckName = data.getStringExtra("deck_name");
                        if (deckName != null) {
                            // Bookmark copies build the deck in the language of the first selected
                            // word. Other copies use the current deck's language.
                            if (sActionType.equals("bookmark")) {
                                createNewDeck(deckName, mCopyBookmarkLanguage1);
                            } else {
                                createNewDeck(deckName, AppConst.select_language1);
                            }
                            if (!mTaskIng)
                                new CopyWordTask().execute();
                        }
                    }
                    break;
            }
        }

    }

    private void createNewDeck(String deckName, int selectLanguage1) {
        // Set before the deck is inserted.
        FragmentTabMyDeck.sUpdate = true;

        MyWordDb myWordDb = new MyWordDb(this);
        myWordDb.tbReCreate_if_exist("deck");

        HashMap<String, Object> deckDataMap = new HashMap<>();
        deckDataMap.put("deck_name", deckName);
        deckDataMap.put("deck_content", deckName + " 단어장입니다.");
        deckDataMap.put("deck_image_thumbnail_url", "");
        deckDataMap.put("deck_image_basic_url", "");
        deckDataMap.put("deck_image_blur_url", "");
        deckDataMap.put("chapter_no_select", 0);

        int createType;
        // Create type is 2 when the language is not included in the database, and 1 otherwise.
        if (!UtilsFunction.getLanguage1IncludeDB(selectLanguage1, 0))
            createType = 2;
        else
            createType = 1;
        deckDataMap.put("create_type", createType);

        int speakerNo = 0;
        // Only create types counted as stored in the database take the language default speaker.
        // Otherwise the copied speaker is used if positive, so -88 (own recording) and -1
        // (unknown) both leave 0.
        if (UtilsFunction.getCreateTypeIncludeDB(createType)) {
            speakerNo = UtilsFunction.getSpeakerNo(selectLanguage1, 0);
            DateParser.getCurrentTime_download_no_create();
        } else if (mCopySpeakerNoSelect > 0) {
            speakerNo = mCopySpeakerNoSelect;
        }
        // The speaker is stored as text under speaker_no_all and as a number under
        // speaker_no_select.
        deckDataMap.put("speaker_no_all", Integer.toString(speakerNo));
        deckDataMap.put("speaker_no_select", speakerNo);
        deckDataMap.put("image_support", 1);
        deckDataMap.put("group_no", 0);
        // With speaker 0 the deck gets a new time-based download number. Otherwise it reuses the
        // download number of the copied words.
        deckDataMap.put("download_no", speakerNo == 0 ? DateParser.getCurrentTime_download_no_create() : mCopyDownLoadNo);
        deckDataMap.put("language1", selectLanguage1);
        deckDataMap.put("language2", 0);
        deckDataMap.put("pay_type", 0);
        deckDataMap.put("latest_study", DateParser.getCurrentTime_download_no_create());
        deckDataMap.put("last_study_position", 0);
        deckDataMap.put("new_deck", 1);
        // The new deck number is kept in mCopyDeckNo, and its first chapter is fixed at 1 below.
        // This runs synchronously, so CopyWordTask started right after already sees both.
        mCopyDeckNo = myWordDb.insertMyDeck(this, deckDataMap, myWordDb);

        // A new deck always starts with a single chapter, number 1, named "Chapter 1".
        mCopyChapterNo = 1;
        myWordDb.tbReCreate_if_exist("chapter");
        HashMap<String, Object> hMapChapter = new HashMap<>();
        hMapChapter.put("deck_no", mCopyDeckNo);
        hMapChapter.put("chapter_no", mCopyChapterNo);
        hMapChapter.put("chapter_name", "Chapter 1");
        hMapChapter.put("word_no_select", 0);
        hMapChapter.put("open", 1);
        myWordDb.insertMyChapter(this, hMapChapter, myWordDb);
        myWordDb.close();

    }

    private void createNewChapter() {
        FragmentMyWordChapterList.sUpdate = 1;

        MyWordDb myWordDb = new MyWordDb(this);
        myWordDb.tbReCreate_if_exist("chapter");

        HashMap<String, Object> hMap = new HashMap<>();
        hMap.put("deck_no", mCopyDeckNo);
        hMap.put("chapter_no", mCopyChapterNo);
        hMap.put("chapter_name", mCopyChapterName);
        hMap.put("word_no_select", 0);
        hMap.put("open", 1);
        myWordDb.insertMyChapter(this, hMap, myWordDb);
        myWordDb.close();
    }

    private void wordSelectPlay(int getTag) {
        if (adapterMyWord != null) {
            Deck.Word word = adapterMyWord.getItem(getTag);
            if (!word.getSelect()) {
                // This braceless if covers only the bookmark branch and its else. The select flag
                // and the count below change in every mode.
                if (mIsEditMode && (mMultipleSelectMode == 1 || mMultipleSelectMode == 2))
                    if (sActionType.equals("bookmark")) {
                        // A value of -1 means no bookmarked word has been picked yet. The first
                        // selected word then fixes the language, create type, download number and
                        // speaker that later copies use, until the count drops back to zero.
                        if (mCopyBookmarkLanguage1 == -1) {
                            mCopyBookmarkLanguage1 = word.getLanguage1();
                            mCopyBookmarkCreateType = word.getCreateType();
                            mCopyDownLoadNo = word.getDownloadNo();
                            String wordSoundUrl = word.getWordSoundUrl();
                            if (wordSoundUrl != null && wordSoundUrl.length() > 0) {
                                // The speaker number is the text after the last underscore once
                                // ".mp3" is dropped: "x_12.mp3" gives 12. Any address under
                                // "AmgiGorae/recording" gives -88 instead, and a tail that is not
                                // a number gives -1. An empty or null address leaves the previous
                                // value.
                                wordSoundUrl = wordSoundUrl.replace(".mp3", "");
                                try {
                                    if (wordSoundUrl.contains("AmgiGorae/recording"))
                                        mCopySpeakerNoSelect = -88; //사용자 녹음
                                    else
                                        mCopySpeakerNoSelect = Integer.parseInt(wordSoundUrl.substring(wordSoundUrl.lastIndexOf("_") + 1));
                                } catch (Exception e) {
                                    mCopySpeakerNoSelect = -1;
                                }
                            }
                            UtilsFunction.showSnackbar(this, null, 0,
                                    UtilsFunction.getCopyCurrentLanguage1(mCopyBookmarkLanguage1, 0) + " 선택할 수 있습니다.(같은 언어, 음성만 선택 가능) 만약 같은 언어, 음성인데 선택이 안된다면 단어의 북마크를 해제한 다음 다시 북마크 후 선택해 주세요. 직접 녹음하신 단어라면 같은 단어장의 단어만 선택이 가능합니다. 선택이 가능한 단어만 선택 버튼이 보입니다.", true, 40000);
                        }
                    } else {
                        // Outside bookmark mode, copies take the download number and speaker of
                        // the deck now open.
                        mCopyDownLoadNo = AppConst.select_download_no;
                        mCopySpeakerNoSelect = AppConst.select_speaker_no_select;
                    }
                word.setSelect(true);
                selectCount++;
            } else {
                word.setSelect(false);
                selectCount--;
                // Deselecting the last word clears the values fixed by the first pick, so the next
                // first pick sets them again.
                if (selectCount == 0) {
                    initBookmarkValue();
                }
            }

            adapterMyWord.notifyDataSetChanged();
            checkSelectWordCount(true);
        }
    }

    /**
     * -1 marks language, create type and speaker as not yet chosen, and 0 marks the download
     * number.
     */
    private void initBookmarkValue() {
        mCopyBookmarkLanguage1 = -1;
        mCopyBookmarkCreateType = -1;
        mCopySpeakerNoSelect = -1;
        mCopyDownLoadNo = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager am;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In sort mode, Back asks for confirmation through request 13 instead of closing
                // the screen.
                if (mIsSortMode) {
                    Intent intent = new Intent(ActivityWordList.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 57);
                    startActivityForResult(intent, 13);
                } else {
                    if (!mTaskIng)
                        new SaveFinishTask().execute();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The volume keys change the music stream and show the system volume bar.
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        // Every key is reported as handled, not only Back and the volume keys.
        return true;
    }

    /**
     * Word list adapter that also serves as the drag target for reordering in sort mode.
     */
    public class AdapterWord extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IItemTouchHelperAdapter {
        private final OnStartDragListener mDragListener; // 드래그 사용을 위한 객체
        private ArrayList<Deck.Word> items;
        private boolean isExample, isExampleRead, isImage;
        private Context context;
        private int mWidth;
        private int textWidth = 0;
        private int totalWidth = 0;
        private int btnCheckWidth = 0;
        private int bookmarkWidth = 0;
        private int wordNameMarginWidth = 0;
        private int imageWidth = 0;
        private int imageMarginWidth = 0;
        private String imageUrl;
        private boolean isWordPronunciation = false;
        private RelativeLayout.LayoutParams lpWordPronunciation;
        private ViewGroup.MarginLayoutParams lpMargin;
        private RelativeLayout.LayoutParams lpCheckSize;
        private final RequestManager glide;
        private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();
        private boolean isSiwonSchoolTab = UtilsFunction.isSiwonSchoolTab();
        /**
         * View types: header 0, word 1, footer 2.
         */
        private int TYPE_ITEM = 1, TYPE_HEADER = 0, TYPE_FOOTER = 2;

        public AdapterWord(Context context, ArrayList<Deck.Word> items, OnStartDragListener dragListener, RequestManager glide) {
            this.context = context;
            this.items = items;
            this.mDragListener = dragListener;
            this.glide = glide;
            this.mWidth = (int) UtilsFunction.getDisplay(context).get("width");
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Adjacent swaps move the dragged item and shift every item between by one. Moving 1
            // to 4 puts the old items 2, 3 and 4 at 1, 2 and 3, and the dragged item at 4. A
            // single swap would only exchange the two ends.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            // The list is reordered before the notice, so the view and the data agree.
            notifyItemMoved(fromPosition, toPosition);
        }

        /**
         * The given list is stored as is, not copied. Later changes to it show up after the next
         * notify.
         */
        public void updateItems(ArrayList<Deck.Word> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * The whole list is redrawn, not just the removed row.
         */
        public void deleteItems(int position) {
            items.remove(position);
            notifyDataSetChanged();
        }


        /**
         * Returns the live list, so changes made through it affect the adapter directly.
         */
        public ArrayList<Deck.Word> getItemAll() {
            return items;
        }

        public Deck.Word getItem(int position) {
            return items.get(position);
        }

    }


}
