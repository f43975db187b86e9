package com.obnevan.amgigorae.word;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityWordListBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.recyclerviewHelper.IItemTouchHelperAdapter;
import com.obnevan.amgigorae.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.util.ArrayList;
import java.util.List;

/**
 * Word list screen. Leaving it runs SaveFinishTask, which stores the reading position and then
 * finishes the activity. Playback runs PlayListTask, which builds the play list and opens a player
 * screen.
 */
public class ActivityWordList extends BaseDataBindingAppCompatActivity<ActivityWordListBinding> implements View.OnClickListener, OnStartDragListener {

    private CustomProgressDialog mDialog = null;
    private int mOrderType;
    private int mOrderLang;
    private boolean mTaskIng;
    private int viewMode = 0;
    private int searchWordNo = 0;
    public static String sActionType = "";
    private SharedPreferences settings;
    private boolean mIsBookmarkOrgSound = false;

    private int selectCount = 0; //선택된 단어 수

    public static boolean sIsPositionSaveFlag = true;
    private LinearLayoutManager layoutManager;

    private SharedPreferences.Editor editor; //SharedPreferences에 데이터를 저장하기 위해서는 Editor가 필요

    private AdapterWord adapterMyWord;

    /**
     * Saves the last reading position in the background and then always finishes the activity,
     * whether or not anything was saved.
     */
    private class SaveFinishTask extends AsyncTask<Void, Void, Void> {

        private boolean isLoadingView = false;
        private int type = 0; //1:내 단어장 챕터, 2:북마크

        /**
         * This runs on the UI thread, so type and isLoadingView are settled here before
         * doInBackground reads them.
         */
        @Override
        protected void onPreExecute() {

            mTaskIng = true;

            //리스트에서 마지막으로 둔 중단위치를 저장할지 말지 구분
            if (sActionType.equals("tab_my_deck_offline") ||
                    sActionType.equals("my_deck_offline")) {
                type = 1;
            } else if (sActionType.equals("bookmark")) {
                type = 2;
                // A loading dialog is shown only for a sorted bookmark list, because only that
                // case reads the whole bookmark table.
                if(mOrderLang != 100) {
                    isLoadingView = true;
                }
            }

            // Any action type other than the my-deck and bookmark ones leaves type at 0, so
            // nothing is saved and the task only finishes the screen.
            if(isLoadingView) {
                UtilsFunction.showDialog(mDialog, ActivityWordList.this);
            }

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Every failure in this block is swallowed by the empty catch below, including a
            // non-numeric column in Integer.parseInt. The position is then simply not saved, and
            // onPostExecute still finishes the activity.
            try {

                if(!sIsPositionSaveFlag) {
                    return null;
                }

                // With order type 2 the position is not stored for either list.
                if(mOrderType == 2) {
                    return null;
                }

                MyWordDb db;

                // findFirstVisibleItemPosition returns -1 when no row is laid out. The check below
                // only shifts values above 0, so 0 and -1 are kept as they are. For example, first
                // visible 5 is saved as 4.
                int recentPosition = layoutManager.findFirstVisibleItemPosition();

                //첫 번째로 보이는 위치에서 한 칸 앞으로 보정
                if (recentPosition > 0) {
                    recentPosition = recentPosition - 1;
                }

                if(type == 1) {
                    //챕터에 마지막 위치 저장
                    db = new MyWordDb(ActivityWordList.this);
                    // The second argument carries both the new value and the where clause, so the
                    // spaces and the "where" keyword inside the string are required.
                    db.updateDataFromDB("chapter", "word_no_select=" + recentPosition + " where deck_no ="
                            + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no);
                    db.close();

                    // These statics are set only after the database write, so they always match
                    // the stored value.
                    FragmentMyWordChapterList.sUpdateChapterPosition = -1;
                    FragmentMyWordChapterList.sUpdateWordPosition = recentPosition;
                    FragmentMyWordChapterList.sUpdateSelectWord = true;

                } else  if(type == 2) {

                    // With mOrderLang 100 the adapter position is stored as it is. Any other value
                    // means the list order differs from the stored bookmark order, so the position
                    // is looked up below.
                    if(mOrderLang == 100) {

                        settings = getSharedPreferences("APP_BOOKMARK_PREF", 0); //제 1 인자 불러올 파일의 이름, 제 2 인자 오퍼레이션 모드

                        editor = settings.edit(); //preference를 조작하기 위해 editor를 이용해야 한다

                        editor.putInt("BOOKMARK_RECENT_POSITION", recentPosition);
                        editor.commit();

                    } else {
                        //정렬된 북마크 목록에서 현재 단어의 위치를 찾음
                        db = new MyWordDb(ActivityWordList.this);
                        ArrayList<String> bookmarkColumNames = new ArrayList<>();
                        bookmarkColumNames.add("word_no");
                        bookmarkColumNames.add("group_no");
                        bookmarkColumNames.add("download_no");
                        bookmarkColumNames.add("chapter_no");
                        bookmarkColumNames.add("create_type");
                        // This ordering must match how the bookmark list is shown in its stored
                        // order, since the index found here is saved as that list's position.
                        List<Bundle> bookMarkDataList = db.getDataFromDB("bookmark", bookmarkColumNames, "_id>0 ORDER BY show_order ASC, _id ASC");
                        db.close();

                        int bookmarkCount = bookMarkDataList.size();
                        // recentPosition is still an adapter position at this point. It is only
                        // replaced by a bookmark index once all five keys match.
                        Deck.Word word = adapterMyWord.getItem(recentPosition);

                        //확인
                        for(int i = 0; i < bookmarkCount; i++) {

                            // A bookmark is identified only by all five columns together, compared
                            // as ints in the order the column names were added.
                            if(word.getWordNo() == Integer.parseInt(bookMarkDataList.get(i).getString(bookmarkColumNames.get(0))) &&
                                    word.getGroupNo() == Integer.parseInt(bookMarkDataList.get(i).getString(bookmarkColumNames.get(1))) &&
                                    word.getDownloadNo() == Integer.parseInt(bookMarkDataList.get(i).getString(bookmarkColumNames.get(2))) &&
                                    word.getChapterNo() == Integer.parseInt(bookMarkDataList.get(i).getString(bookmarkColumNames.get(3))) &&
                                    word.getCreateType() == Integer.parseInt(bookMarkDataList.get(i).getString(bookmarkColumNames.get(4)))) {

                                // If no row matches, recentPosition keeps the adapter position
                                // found above.
                                recentPosition = i;
                                break;
                            }
                        }

                        settings = getSharedPreferences("APP_BOOKMARK_PREF", 0); //제 1 인자 불러올 파일의 이름, 제 2 인자 오퍼레이션 모드

                        editor = settings.edit(); //preference를 조작하기 위해 editor를 이용해야 한다

                        editor.putInt("BOOKMARK_RECENT_POSITION", recentPosition);
                        editor.commit();
                    }
                }

            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            if(isLoadingView) {
                UtilsFunction.dismissDialog(mDialog, ActivityWordList.this);
            }

            mTaskIng = false;
            // finish is called here so the screen closes only after the save has run.
            finish();

            super.onPostExecute(v);
        }
    }

    /**
     * Adapter for the word rows, with header and footer holder types.
     */
    public class AdapterWord extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IItemTouchHelperAdapter {
        private boolean isExample;
        private boolean isExampleRead;
        private boolean isImage;

        private int btnCheckWidth = 0;
        private int bookmarkWidth = 0;
        private int imageWidth = 0;
        private int imageMarginWidth = 0;

        private ViewGroup.MarginLayoutParams lpMargin;
        private RelativeLayout.LayoutParams lpCheckSize;
        private boolean isWordPronunciation = false;

        private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();

        /**
         * Swipe-to-dismiss is deliberately a no-op, so a swipe removes nothing.
         */
        @Override
        public void onItemDismiss(int position) {
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivTopMove;

            public FooterViewHolder(View view) {
                super(view);

                ivTopMove = (ImageView) view.findViewById(R.id.iv_top_move);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View view) {
                super(view);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {
            private RelativeLayout rlAll;
            private TextView tvWordName;
            private TextView tvWordSolution;
            private TextView tvWordPronunciation;
            private TextView tvWordExample;
            private TextView tvWordExampleRead;
            private TextView tvLastStudy;
            private TextView tvMoveNum;
            private ImageView ivWord;
            private ImageView ivCheck;
            private ImageView ivMove;
            private ImageView ivRight;
            private ImageView ivBookmark;
            private final ViewDataBinding binding;

            public ViewHolder(View view) {
                super(view);

                rlAll = (RelativeLayout) view.findViewById(R.id.rl_all);
                tvWordName = (TextView) view.findViewById(R.id.tv_word_name);
                tvWordSolution = (TextView) view.findViewById(R.id.tv_word_solution);
                tvWordPronunciation = (TextView) view.findViewById(R.id.tv_word_pronunciation);
                tvWordExample = (TextView) view.findViewById(R.id.tv_word_example);
                tvWordExampleRead = (TextView) view.findViewById(R.id.tv_word_example_read);
                tvLastStudy = (TextView) view.findViewById(R.id.tv_last_study);
                tvMoveNum = (TextView) view.findViewById(R.id.tv_move_num);
                ivWord = (ImageView) view.findViewById(R.id.iv_word);
                ivCheck = (ImageView) view.findViewById(R.id.iv_check);
                ivMove = (ImageView) view.findViewById(R.id.iv_move);
                ivRight = (ImageView) view.findViewById(R.id.iv_right);
                ivBookmark = (ImageView) view.findViewById(R.id.iv_bookmark);

                // searchWordNo 0 means the list was not opened from a search. The marker then
                // reads as the study position, and only this case follows night mode.
                if(ActivityWordList.this.searchWordNo == 0) {
                    tvLastStudy.setText("여기까지 공부했습니다.");
                    if(isNightModeEnabled) {
                        tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
                    } else {
                        tvLastStudy.setBackgroundResource(R.drawable.img_vocalist_hereline);
                    }
                } else {
                    tvLastStudy.setText("이 단어를 검색했습니다.");
                    tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
                }

                // Each new holder overwrites these adapter-wide sizes from the row layout. They
                // hold the layout values, not sizes measured on screen.
                lpCheckSize = new RelativeLayout.LayoutParams(ivWord.getLayoutParams());
                imageWidth = lpCheckSize.width;

                // This cast needs iv_word to have margin layout params.
                lpMargin = (ViewGroup.MarginLayoutParams) ivWord.getLayoutParams();
                imageMarginWidth = lpMargin.rightMargin;

                lpCheckSize = new RelativeLayout.LayoutParams(ivCheck.getLayoutParams());
                btnCheckWidth = lpCheckSize.width;

                lpCheckSize = new RelativeLayout.LayoutParams(ivBookmark.getLayoutParams());
                bookmarkWidth = lpCheckSize.width;

                binding = DataBindingUtil.bind(itemView);
            }

            @Override
            public void onItemSelected() {
                // setTranslationZ exists only from Lollipop on. On older devices a dragged row is
                // not lifted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    itemView.setTranslationZ(50f);
                }
            }

            @Override
            public void onItemClear() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    itemView.setTranslationZ(0f);
                }
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        /**
         * When isContent is false, the answer side is hidden. Enabled fields become INVISIBLE
         * rather than GONE so each row keeps its height, while fields turned off stay GONE in both
         * modes.
         */
        private void setContentView(ViewHolder baseHolder, boolean isContent) {

            if (isContent) {
                baseHolder.tvWordName.setVisibility(View.VISIBLE);
                baseHolder.tvWordSolution.setVisibility(View.VISIBLE);
                if (isImage) {
                    baseHolder.ivWord.setVisibility(View.VISIBLE);
                } else {
                    baseHolder.ivWord.setVisibility(View.GONE);
                }

                if (isExample) {
                    baseHolder.tvWordExample.setVisibility(View.VISIBLE);
                } else {
                    baseHolder.tvWordExample.setVisibility(View.GONE);
                }
                if (isExampleRead) {
                    baseHolder.tvWordExampleRead.setVisibility(View.VISIBLE);
                } else {
                    baseHolder.tvWordExampleRead.setVisibility(View.GONE);
                }

                if(isWordPronunciation) {
                    baseHolder.tvWordPronunciation.setVisibility(View.VISIBLE);
                } else {
                    baseHolder.tvWordPronunciation.setVisibility(View.GONE);
                }

            } else {
                // viewMode 1 shows the word and hides the meaning. Any other value does the
                // reverse.
                if (viewMode == 1) {
                    baseHolder.tvWordName.setVisibility(View.VISIBLE);
                    baseHolder.tvWordSolution.setVisibility(View.INVISIBLE);
                } else {
                    baseHolder.tvWordName.setVisibility(View.INVISIBLE);
                    baseHolder.tvWordSolution.setVisibility(View.VISIBLE);
                }

                if (isImage) {
                    baseHolder.ivWord.setVisibility(View.INVISIBLE);
                } else {
                    baseHolder.ivWord.setVisibility(View.GONE);
                }
                if (isExample) {
                    baseHolder.tvWordExample.setVisibility(View.INVISIBLE);
                } else {
                    baseHolder.tvWordExample.setVisibility(View.GONE);
                }
                if (isExampleRead) {
                    baseHolder.tvWordExampleRead.setVisibility(View.INVISIBLE);
                } else {
                    baseHolder.tvWordExampleRead.setVisibility(View.GONE);
                }
                if(isWordPronunciation) {
                    baseHolder.tvWordPronunciation.setVisibility(View.INVISIBLE);
                } else {
                    baseHolder.tvWordPronunciation.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds the play list in the database from the adapter items, then opens ActivityPlay when
     * sound play is on and ActivityPlayNoMp3 otherwise.
     */
    private class PlayListTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityWordList.this);

            // Audio already playing is stopped before a new play list is written.
            if (PlayService.Play_state == 1) {
                PlayService playService = (PlayService) PlayService.sContext;
                playService.stop();
            }

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {

            ArrayList<Object> result = new ArrayList<>();
            // Callers must pass two values: the card to start from, and 1 for playing all words or
            // anything else for playing only the selection.
            int viewType = params[0];
            int selectWordCount = params[1];
            int getPlayListResult = -1;

            boolean isSelectPlay = false;
            boolean isSoundPlayMode = true;
            ArrayList<Deck.Word> data = null;

            if (adapterMyWord != null) {
                data = adapterMyWord.getItemAll();

                //북마크는 원래의 음성 여부로 되돌림
                if (sActionType.equals("bookmark")) {
                    // Bookmark playback first restores the original sound flag, and the selection
                    // check below may then override it.
                    AppConst.select_chapter_is_sound = mIsBookmarkOrgSound;
                }

                if (selectWordCount == 1) { //전체 재생: 선택 해제
                    isSelectPlay = true;

                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    selectCount = 0;
                } else {
                    // A bookmarked selection counts as having sound when at least one selected
                    // word has a non-empty sound URL.
                    if (sActionType.equals("bookmark") && selectCount > 0) {
                        boolean isBookmarkSound = false;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getSelect() && data.get(i).getWordSoundUrl() != null && data.get(i).getWordSoundUrl().length() != 0) {
                                // Setting i to the size ends the loop at the first match.
                                i = data.size();
                                isBookmarkSound = true;
                            }
                        }

                        if (isBookmarkSound) {
                            AppConst.select_chapter_is_sound = true;
                        } else {
                            AppConst.select_chapter_is_sound = false;
                        }
                    }
                }

                settings = getSharedPreferences("APP_SETTING_PREF", 0);
                // Sound play needs both a sound-enabled chapter and the CARD_DIRECT_PLAY setting,
                // which is on when it was never saved.
                isSoundPlayMode = AppConst.select_chapter_is_sound && settings.getBoolean("CARD_DIRECT_PLAY", true);

                MyWordDb db = new MyWordDb(ActivityWordList.this);
                getPlayListResult = db.insertPlayWordList(data, selectCount, isSoundPlayMode);
                db.close();
            }

            // After a cancel, onCancelled runs instead of onPostExecute, so returning null here
            // skips the list handling.
            if (isCancelled()) {
                return null;
            }

            // onPostExecute reads these entries by index: code, message, start card, all-play
            // flag, sound mode, words. The order must stay the same. If there is no adapter, the
            // code stays -1 and no branch below acts on it.
            result.add(getPlayListResult);
            result.add("");
            result.add(viewType);
            result.add(isSelectPlay);
            result.add(isSoundPlayMode);
            result.add(data);


            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityWordList.this);

            if (result != null) {
                int resultCode = (int) result.get(0);
                String resultMessage = (String) result.get(1);

                // Only code 1 opens a player. Codes 3, -88, -99 and 65 show a toast, and any other
                // code does nothing.
                if (resultCode == 1) {
                    int currentWord = (int) result.get(2);
                    boolean isSelectPlay = (boolean) result.get(3);
                    boolean isSoundPlayMode = (boolean) result.get(4);
                    ArrayList<Deck.Word> data = (ArrayList<Deck.Word>) result.get(5);

                    if (isSelectPlay) {

                        //전체 플레이 일 경우 선택 상태를 초기화하고 리스트를 갱신함
                        checkSelectWordCount(true);

                        if (adapterMyWord != null) {
                            adapterMyWord.updateItems(data);
                        }
                    }

                    Intent intent;

                    // The flag is recomputed after the all-play reset. It is true when words are
                    // still selected or the list is not in the stored bookmark order.
                    isSelectPlay = selectCount > 0 || mOrderLang != 100;

                    // The start card reaches ActivityPlay through a preference, but reaches
                    // ActivityPlayNoMp3 as an intent extra.
                    if (isSoundPlayMode) {
                        //선택한 단어 정보 저장
                        settings = getSharedPreferences("APP_PLAY_PREF", 0); //제 1 인자 불러올 파일의 이름, 제 2 인자 오퍼레이션 모드
                        editor = settings.edit(); //preference를 조작하기 위해 editor를 이용해야 한다
                        editor.putInt("PLAY_CURRENT_SELECT_CARD", currentWord);
                        editor.commit();

                        intent = new Intent(ActivityWordList.this, ActivityPlay.class);
                    } else {
                        intent = new Intent(ActivityWordList.this, ActivityPlayNoMp3.class);
                        intent.putExtra("current_card", currentWord);
                    }

                    intent.putExtra("is_init_external_data", false);
                    intent.putExtra("order_type", mOrderType);
                    intent.putExtra("select_play", isSelectPlay);

                    startActivity(intent);

                } else if (resultCode == 3) {
                    UtilsFunction.showToast(ActivityWordList.this, resultMessage, Toast.LENGTH_SHORT);
                } else if (resultCode == -88) {
                    ArrayList<Object> jsonResult = UtilsFunction.http_connect_error(ActivityWordList.this, getClass().getSimpleName());
                    resultMessage = (String) jsonResult.get(1);
                    UtilsFunction.showToast(ActivityWordList.this, resultMessage, Toast.LENGTH_SHORT);
                } else if (resultCode == -99) {
                    resultMessage = getString(R.string.info_network_connect_fail) + "\n" + "챕터에서 음성을 다운받거나 네트워크를 연결해 주세요.";
                    UtilsFunction.showToast(ActivityWordList.this, resultMessage, Toast.LENGTH_SHORT);
                } else if(resultCode == 65) {
                    resultMessage = getString(R.string.info_error_sql_exception);
                    UtilsFunction.showToast(ActivityWordList.this, resultMessage, Toast.LENGTH_SHORT);
                }
            }

            mTaskIng = false;

            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(ArrayList<Object> Objects) {
            super.onCancelled(Objects);

            mTaskIng = false;
        }
    }

}
