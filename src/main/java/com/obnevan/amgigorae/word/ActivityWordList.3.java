package com.obnevan.amgigorae.word;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.create.ActivityAddInput;
import com.obnevan.amgigorae.create.ActivityAddSearch;
import com.obnevan.amgigorae.databinding.ActivityWordListBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import com.obnevan.amgigorae.setting.ActivitySettingWordList;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Word list screen: its popup menus drive the word actions (edit, multi-select delete, copy or
 * move, sort) as well as word ordering and the language filter.
 */
public class ActivityWordList extends BaseDataBindingAppCompatActivity<ActivityWordListBinding> implements View.OnClickListener, OnStartDragListener {

    /**
     * This is static, so every instance shares it. An empty value matches none of the checked
     * action types, so it gets the full owner menu.
     */
    public static String sActionType = "";
    private int mOrderType; //0입력, 1입력역순, 2무작위, 3사전순, 4사전역순, 5정답많은순, 6오답많순, 7북마크, 8논북마크
    private int mOrderLang;  //100: 모든 언어, 99: 기타 언어
    private boolean mIsSortMode;
    private boolean mIsEditMode;
    private int mMultipleSelectMode = 0;   //0:삭제, 1:복사, 2:이동
    private boolean mIsMultipleDelete;
    private AdapterWord adapterMyWord;
    private int selectCount;

    /**
     * Builds the popup for whichever view was tapped. All three menus share the single click
     * listener below.
     */
    private void showPopupMenu(final View view) {


        PopupMenu popup = new PopupMenu(ActivityWordList.this, view);
        if (view == getBinding().ivMore) {
            popup.getMenuInflater().inflate(R.menu.popup_menu_word_list, popup.getMenu());

            if (sActionType.equals("bookmark")) {
                popup.getMenu().removeItem(R.id.word_edit);
                // Menu indexes count after the removal above, so item 3 here is the fourth
                // remaining item. Reordering the menu resource or removing items earlier changes
                // which entry gets this title.
                popup.getMenu().getItem(3).setTitle("북마크 삭제");
            } else {
                if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {
                    if (AppConst.select_create_type == 1) {
                        // This retitles whichever item is first in the menu resource. In this
                        // branch nothing has been removed, so the resource order decides which
                        // item that is.
                        popup.getMenu().getItem(0).setTitle("단어 추가");
                    } else {
                        popup.getMenu().getItem(0).setTitle("단어 추가 및 편집");
                    }
                } else {
                    // For types that are not user-created, edit and delete never appear.
                    popup.getMenu().removeItem(R.id.word_edit);
                    popup.getMenu().removeItem(R.id.word_delete);
                }
                // These action types never offer sort, copy or move, whatever the create type.
                if (sActionType.equals("sample") || sActionType.equals("tab_download")
                        || sActionType.equals("download") || sActionType.equals("hard")) {
                    popup.getMenu().removeItem(R.id.word_sort);
                    popup.getMenu().removeItem(R.id.word_copy);
                    popup.getMenu().removeItem(R.id.word_move);
                } else {
                    // Copy stays available here, but move needs a user-created type.
                    if (!UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type))
                        popup.getMenu().removeItem(R.id.word_move);
                }
            }
        } else if (view == getBinding().rlShuffle) {
            popup.getMenuInflater().inflate(R.menu.popup_menu_word_order, popup.getMenu());
            for (int i = 0; i < popup.getMenu().size(); i++) {
                MenuItem item = popup.getMenu().getItem(i);
                SpannableString spanString = new SpannableString(item.getTitle().toString());
                // The highlight assumes menu position i equals order code i (0 to 8, as set in the
                // click handler). Reordering popup_menu_word_order would highlight the wrong
                // entry.
                if (mOrderType == i) {
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)),
                            0, spanString.length(), 0);

                } else {
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)),
                            0, spanString.length(), 0);

                }
                item.setTitle(spanString);
            }
        } else if (view == getBinding().rlLang) {
            // Any exception while tinting is swallowed. The remaining titles stay unstyled and the
            // popup still shows.
            try {
                popup.getMenuInflater().inflate(R.menu.popup_menu_lang, popup.getMenu());
                for (int i = 0; i < popup.getMenu().size(); i++) {
                    MenuItem item = popup.getMenu().getItem(i);
                    SpannableString spanString = new SpannableString(item.getTitle().toString());

                    // 100 (all languages) highlights the first item.
                    if (mOrderLang == 100) {
                        if (i == 0) {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)),
                                    0, spanString.length(), 0);
                        } else {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)),
                                    0, spanString.length(), 0);
                        }
                    } else if (mOrderLang == 99) {
                        // 99 (other languages) highlights the last item, wherever that falls in
                        // the resource.
                        if (i == popup.getMenu().size() - 1) {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)),
                                    0, spanString.length(), 0);
                        } else {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)),
                                    0, spanString.length(), 0);
                        }
                    } else {
                        // A language code n highlights position n + 1, because position 0 is the
                        // all-languages entry. For example, code 3 highlights position 4. The menu
                        // must be ordered by code, not in the order the click handler lists them.
                        if (mOrderLang == i - 1) {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)),
                                    0, spanString.length(), 0);
                        } else {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)),
                                    0, spanString.length(), 0);
                        }
                    }
                    item.setTitle(spanString);
                }
            } catch (Exception e) {
            }
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.word_edit) {
                    // Create type 1 opens search with kind 2. Every other type opens manual input
                    // with kind 3.
                    if (AppConst.select_create_type == 1) {
                        Intent intentSearch = new Intent(ActivityWordList.this, ActivityAddSearch.class);
                        intentSearch.putExtra("kind", 2);
                        ActivityWordList.this.startActivity(intentSearch);
                    } else {
                        Intent intentInput = new Intent(ActivityWordList.this, ActivityAddInput.class);
                        intentInput.putExtra("kind", 3);
                        // Clears the static word list on ActivityAddInput before it opens.
                        ActivityAddInput.sItemsWord = null;
                        ActivityWordList.this.startActivity(intentInput);
                    }
                    return true;
                } else if (itemId == R.id.word_delete) {
                    mIsEditMode = true;
                    // Mode 0 marks the shared confirm bar as delete. The copy and move branches
                    // reuse the same bar with modes 1 and 2.
                    mMultipleSelectMode = 0;
                    getBinding().ivMore.setVisibility(View.INVISIBLE);
                    getBinding().tvOCount.setVisibility(View.INVISIBLE);
                    getBinding().rlDelete.setVisibility(View.VISIBLE);
                    getBinding().tvDeleteOk.setText("삭제");
                    if (adapterMyWord != null) {
                        // Clears every selection first, so the pick starts from nothing.
                        for (int i = 0; i < adapterMyWord.getItemRealCount(); i++) {
                            adapterMyWord.getItem(i).setSelect(false);
                        }
                        // The counter must be reset to match the cleared selections before the
                        // count check refreshes the bar.
                        selectCount = 0;
                        checkSelectWordCount(true);
                        adapterMyWord.notifyDataSetChanged();
                    }
                    mIsMultipleDelete = true;
                    UtilsFunction.showToast(ActivityWordList.this, getString(R.string.info_multiple_delete_word), Toast.LENGTH_SHORT);
                    return true;
                } else if (itemId == R.id.word_copy) {
                    mIsEditMode = true;
                    mMultipleSelectMode = 1;
                    // Copy and move reset bookmark state here. Delete does not.
                    initBookmarkValue();
                    getBinding().ivMore.setVisibility(View.INVISIBLE);
                    getBinding().tvOCount.setVisibility(View.INVISIBLE);
                    getBinding().rlDelete.setVisibility(View.VISIBLE);
                    getBinding().tvDeleteOk.setText("복사");
                    if (adapterMyWord != null) {
                        for (int i = 0; i < adapterMyWord.getItemRealCount(); i++) {
                            adapterMyWord.getItem(i).setSelect(false);
                        }
                        selectCount = 0;
                        checkSelectWordCount(true);
                        adapterMyWord.notifyDataSetChanged();
                    }
                    UtilsFunction.showSnackbar(ActivityWordList.this, null, 0, getString(R.string.info_copy_word) + " 음성이 있는 단어장은 같은 음성이 있는 단어장으로만 이동할 수 있습니다. 만약 내가 녹음한 음성이 있는 단어를 다른 단어장으로 복사하면 새로운 단어로 인식하여 다시 녹음을 해야 합니다. 기존 녹음 음성을 복사하고 싶으시다면 1:1문의에 알려주세요.", true, 35000);
                    return true;
                } else if (itemId == R.id.word_move) {
                    mIsEditMode = true;

                    mMultipleSelectMode = 2;
                    initBookmarkValue();
                    getBinding().ivMore.setVisibility(View.INVISIBLE);
                    getBinding().tvOCount.setVisibility(View.INVISIBLE);
                    getBinding().rlDelete.setVisibility(View.VISIBLE);
                    getBinding().tvDeleteOk.setText("이동");
                    if (adapterMyWord != null) {
                        for (int i = 0; i < adapterMyWord.getItemRealCount(); i++) {
                            adapterMyWord.getItem(i).setSelect(false);
                        }
                        selectCount = 0;
                        checkSelectWordCount(true);
                        adapterMyWord.notifyDataSetChanged();
                    }
                    UtilsFunction.showSnackbar(ActivityWordList.this, null, 0, getString(R.string.info_move_word) + " 음성이 있는 단어장은 같은 음성이 있는 단어장으로만 이동할 수 있습니다. 만약 내가 녹음한 음성이 있는 단어를 다른 단어장으로 이동하면 새로운 단어로 인식하여 다시 녹음을 해야 합니다. 기존 녹음 음성을 복사하고 싶으시다면 1:1문의에 알려주세요.", true, 35000);
                    return true;
                } else if (itemId == R.id.setting) {
                    Intent intent = new Intent(ActivityWordList.this, ActivitySettingWordList.class);
                    intent.putExtra("is_pronunciation_koren_japan", ActivityWordList.sActionType.equals("bookmark") || AppConst.select_language1 == 3);  //북마크탭이거나 일본어 선택이면 일본어용 음성재생버튼 세팅 표시
                    // Request code 8 identifies this screen's result when it returns.
                    startActivityForResult(intent, 8);
                    return true;
                } else if (itemId == R.id.word_order_input) {
                    // The order code is stored before reordering, so the next order popup
                    // highlights this choice.
                    mOrderType = 0;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_input_reverse) {
                    mOrderType = 1;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_random) {
                    mOrderType = 2;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_alphabet) {
                    mOrderType = 3;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_alphabet_reverse) {
                    mOrderType = 4;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_is_right) {
                    mOrderType = 5;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_no_right) {
                    mOrderType = 6;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_is_bookmark) {
                    mOrderType = 7;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_no_bookmark) {
                    mOrderType = 8;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_sort) {
                    setSortMode();
                    return true;
                } else if (itemId == R.id.sort_lang_all) {
                    // The tapped item's visible title is passed along with the code.
                    changeLangOrder(100, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_english) {
                    changeLangOrder(0, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_china) {
                    changeLangOrder(1, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_japan) {
                    changeLangOrder(3, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_spain) {
                    changeLangOrder(2, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_france) {
                    changeLangOrder(4, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_germany) {
                    changeLangOrder(5, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_russia) {
                    changeLangOrder(6, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_vietnam) {
                    changeLangOrder(7, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_other) {
                    changeLangOrder(99, menuItem.getTitle().toString());
                    return true;
                } else {
                    return onMenuItemClick(menuItem);
                }
            }
        });

        popup.show();
    }

    private void setSortMode() {
        // In the bookmark view, manual sorting only works under the all-languages filter.
        // Otherwise it stops here with a notice.
        if (sActionType.equals("bookmark") && mOrderLang != 100) {
            UtilsFunction.showSnackbar(ActivityWordList.this, null, 0, "모든 언어 정렬에서만 변경할 수 있습니다. 모든 언어로 정렬 후 다시 시도해 주세요.", true, 30000);
            return;
        }

        // With no adapter, nothing happens and no message is shown.
        if (adapterMyWord != null) {
            mIsSortMode = true;
            getBinding().ivMore.setVisibility(View.INVISIBLE);
            getBinding().tvOCount.setVisibility(View.INVISIBLE);
            getBinding().rlDelete.setVisibility(View.VISIBLE);
            getBinding().tvDeleteOk.setText("완료");
            adapterMyWord.notifyDataSetChanged();
            UtilsFunction.showToast(ActivityWordList.this, getString(R.string.info_word_sort), Toast.LENGTH_SHORT);
        }
    }


    /**
     * Writes the current bookmark value of items[position] to the word, bookmark and play tables.
     * The caller must set the new value on the item first. A value of 1 saves the bookmark; any
     * other value removes it.
     */
    private void setBookmark(MyWordDb mMyWordDbManager, ArrayList<Deck.Word> items, int position) {
        // -99 means no deck is known, so the word-table update is skipped. The bookmark and play
        // tables are still written.
        int mMyWordDeckNo = -99;
        if (sActionType.equals("download") || sActionType.equals("tab_download")) {
            // Downloaded lists take the deck from the share screen's static selection, not from
            // the item.
            mMyWordDeckNo = FragmentShareChapterList.sSelectIsMyWordDeckNo;
        } else {
            mMyWordDeckNo = items.get(position).getDeckNo();
        }

        //word 테이블의 북마크값 업데이트
        if (mMyWordDeckNo != -99) {
            // The second argument carries both the assignment and its WHERE clause in one string.
            // Rows are keyed by deck, chapter and word number.
            mMyWordDbManager.updateDataFromDB("word", "bookmark=" + items.get(position).getBookmark() + " where deck_no =" + mMyWordDeckNo
                    + " AND chapter_no=" + items.get(position).getChapterNo() + " AND word_no=" + items.get(position).getWordNo());
        }


        //bookmark테이블
        if (items.get(position).getBookmark() == 1) { //저장
            HashMap<String, Object> saveMap = new HashMap<>();
            saveMap.put("group_no", items.get(position).getGroupNo());
            saveMap.put("download_no", items.get(position).getDownloadNo());
            saveMap.put("chapter_no", items.get(position).getChapterNo());
            saveMap.put("word_no", items.get(position).getWordNo());
            saveMap.put("word_name", items.get(position).getWordName());
            saveMap.put("word_solution", items.get(position).getWordSolution());
            saveMap.put("word_pronunciation", items.get(position).getWordPronunciation());
            saveMap.put("word_example", items.get(position).getWordExample());
            saveMap.put("word_example_read", items.get(position).getWordExampleRead());
            saveMap.put("word_image_thumbnail_url", items.get(position).getWordImageThumbnailUrl());
            saveMap.put("word_image_basic_url", items.get(position).getWordImageBasicUrl());
            saveMap.put("word_sound_url", items.get(position).getWordSoundUrl());
            saveMap.put("is_sdcard_sound", items.get(position).getIsSdcardSound());
            saveMap.put("is_right", items.get(position).getIsRight()); //정답체크
            saveMap.put("bookmark", items.get(position).getBookmark());
            saveMap.put("create_type", items.get(position).getCreateType());
            saveMap.put("language1", items.get(position).getLanguage1()); //언어
            // language2 is always stored as 0.
            saveMap.put("language2", 0);
            mMyWordDbManager.insertMyBookMark(ActivityWordList.this, saveMap, mMyWordDbManager);

        } else { //해제
            // Bookmark rows are keyed by download, group, chapter, word and create type. The play
            // update below uses the same key, unlike the word table's deck key.
            mMyWordDbManager.deleteDataFromDB("bookmark",
                    "download_no=" + items.get(position).getDownloadNo() + " AND group_no=" + items.get(position).getGroupNo() +
                            " AND chapter_no=" + items.get(position).getChapterNo()
                            + " AND word_no=" + items.get(position).getWordNo()
                            + " AND create_type=" + items.get(position).getCreateType());
        }

        //play - 북마크
        mMyWordDbManager.updateDataFromDB("play", "bookmark=" + items.get(position).getBookmark() + " where download_no =" + items.get(position).getDownloadNo()
                + " AND group_no=" + items.get(position).getGroupNo() + " AND chapter_no=" + items.get(position).getChapterNo() + " AND word_no=" + items.get(position).getWordNo()
                + " AND create_type=" + items.get(position).getCreateType());


    }



}
