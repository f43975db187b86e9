package com.obnevan.amgigorae.word;

import android.view.View;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityWordListBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ActivityWordList extends BaseDataBindingAppCompatActivity<ActivityWordListBinding> implements View.OnClickListener, OnStartDragListener {
    private boolean mTaskIng = false;
    private boolean mIsSortLang;
    private AdapterWord adapterMyWord;

    private int viewMode;
    private int mOrderType, mOrderLang, mOrderLangPre;
    private String mOrderTitle, mOrderLangTitle, mOrderLangTitlePre;

    private WordListTask aWordListTask;

    private class noBookMarkComparator implements Comparator<Object> {
        @Override
        public int compare(Object word1, Object word2) {
            int word1No = ((Deck.Word) word1).getBookmark();
            int word2No = ((Deck.Word) word2).getBookmark();
            // Explicit comparisons instead of subtraction keep the result sign correct for any int
            // values; equal bookmarks keep their order because Collections.sort is stable.
            return word1No < word2No ? -1 : word1No > word2No ? +1 : 0;
        }
    }

    private class isBookMarkComparator implements Comparator<Object> {
        @Override
        public int compare(Object word1, Object word2) {
            int word1No = ((Deck.Word) word1).getBookmark();
            int word2No = ((Deck.Word) word2).getBookmark();
            // Reversed signs put the highest bookmark value first, the opposite of
            // noBookMarkComparator.
            return word1No < word2No ? +1 : word1No > word2No ? -1 : 0;
        }
    }

    private class noRightComparator implements Comparator<Object> {
        @Override
        public int compare(Object word1, Object word2) {
            int word1No = ((Deck.Word) word1).getIsRight();
            int word2No = ((Deck.Word) word2).getIsRight();
            return word1No < word2No ? -1 : word1No > word2No ? +1 : 0;
        }
    }

    private class isRightComparator implements Comparator<Object> {
        @Override
        public int compare(Object word1, Object word2) {
            int word1No = ((Deck.Word) word1).getIsRight();
            int word2No = ((Deck.Word) word2).getIsRight();
            return word1No < word2No ? +1 : word1No > word2No ? -1 : 0;
        }
    }

    private class nameReverseComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            String name1 = ((Deck.Word) obj1).getWordName();
            String name2 = ((Deck.Word) obj2).getWordName();
            // Arguments are swapped to get descending, case-insensitive order, so "apple" and
            // "Apple" compare equal.
            return name2.compareToIgnoreCase(name1);
        }
    }

    private class nameComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            String name1 = ((Deck.Word) obj1).getWordName();
            String name2 = ((Deck.Word) obj2).getWordName();
            return name1.compareToIgnoreCase(name2);
        }
    }

    private class showOrderReverseComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            int no1 = ((Deck.Word) obj1).getWordShowOrder();
            int no2 = ((Deck.Word) obj2).getWordShowOrder();
            return no1 < no2 ? +1 : no1 > no2 ? -1 : 0;
        }
    }

    private class showOrderComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            int no1 = ((Deck.Word) obj1).getWordShowOrder();
            int no2 = ((Deck.Word) obj2).getWordShowOrder();
            return no1 < no2 ? -1 : no1 > no2 ? +1 : 0;
        }
    }

    /**
     * Deletes the chapter rows for the currently selected deck and chapter; a null manager makes
     * this method open and close its own.
     */
    private void deleteChapterDb(MyWordDb mMyWordDbManager) {
        boolean openDb = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(this);
            openDb = true;
        }

        // The condition is built from AppConst.select_deck_no and AppConst.select_chapter_no, e.g.
        // "deck_no=3 AND chapter_no=2".
        StringBuilder sb = new StringBuilder();
        sb.append("deck_no=").append(AppConst.select_deck_no);
        sb.append(" AND chapter_no=").append(AppConst.select_chapter_no);
        mMyWordDbManager.deleteDataFromDB("chapter", sb.toString());

        // only close the db if it was opened here
        if (openDb) {
            mMyWordDbManager.close();
        }
    }

    /**
     * Reorders the list in place using mOrderType and sets mOrderTitle to match; the same list
     * instance is returned.
     */
    private ArrayList<Deck.Word> changeWordOrder(boolean isFirst, ArrayList<Deck.Word> words) {
        try {
            // With no list given, the adapter's own list is sorted, so its order changes even when
            // isFirst skips the update below.
            if (words == null) {
                words = adapterMyWord.getItemAll();
            }

            if (mOrderType == 0) {
                mOrderTitle = getString(R.string.text_word_order_input);
                Collections.sort(words, new showOrderComparator());
            } else if (mOrderType == 1) {
                mOrderTitle = getString(R.string.text_word_order_input_reverse);
                Collections.sort(words, new showOrderReverseComparator());
            } else if (mOrderType == 2) {
                mOrderTitle = getString(R.string.text_word_order_random);
                // Shuffle order differs on every call, so repeating order type 2 never restores an
                // earlier order.
                Collections.shuffle(words);
            } else if (mOrderType == 3) {
                mOrderTitle = getString(R.string.text_word_order_alphabet);
                Collections.sort(words, new nameComparator());
            } else if (mOrderType == 4) {
                mOrderTitle = getString(R.string.text_word_order_alphabet_reverse);
                Collections.sort(words, new nameReverseComparator());
            } else if (mOrderType == 5) {
                mOrderTitle = getString(R.string.text_word_order_is_right);
                Collections.sort(words, new isRightComparator());
            } else if (mOrderType == 6) {
                mOrderTitle = getString(R.string.text_word_order_no_right);
                Collections.sort(words, new noRightComparator());
            } else if (mOrderType == 7) {
                mOrderTitle = getString(R.string.text_word_order_is_bookmark);
                Collections.sort(words, new isBookMarkComparator());
            } else if (mOrderType == 8) {
                mOrderTitle = getString(R.string.text_word_order_no_bookmark);
                Collections.sort(words, new noBookMarkComparator());
            } else {
                // Any mOrderType outside 0 to 8 is reset to 0 and falls back to input order, so
                // the stored type always matches the title.
                mOrderType = 0;
                mOrderTitle = getString(R.string.text_word_order_input);
                Collections.sort(words, new showOrderComparator());
            }

            // On the first pass only the sorted list is returned; the title and adapter are left
            // for the caller to set.
            if (!isFirst) {
                setOrderTitle();

                adapterMyWord.updateItems(words);
                getBinding().rvWord.scrollToPosition(0);
            }
        } catch (Exception e) {
        }

        return words;
    }

    private void setOrderTitle() {
        getBinding().tvShuffle.setText(mOrderTitle);
    }

    private void changeLangOrder(int lang, String title) {
        // Requests are ignored while a task is running, so a second tap cannot start an
        // overlapping WordListTask.
        if (mTaskIng) {
            return;
        }

        // The previous language and title are kept in the Pre fields before being overwritten, so
        // the earlier choice stays available.
        mOrderLangPre = mOrderLang;
        mOrderLang = lang;
        mOrderLangTitlePre = mOrderLangTitle;
        mOrderLangTitle = title;

        mIsSortLang = true;

        aWordListTask = new WordListTask();
        aWordListTask.execute();
    }

    private void setViewMode() {
        setViewModeUI();

        // Clears the selection on every real item so no selection carries over when the view mode
        // changes.
        for (int i = 0; i < adapterMyWord.getItemRealCount(); i++) {
            adapterMyWord.getItem(i).setYesSelect(false);
        }

        adapterMyWord.notifyDataSetChanged();
    }

    private void setViewModeUI() {
        // Exactly one of the three toggles is shown on; any viewMode other than 0 or 1 selects the
        // solution button.
        if (viewMode == 0) {
            getBinding().tvViewAll.setBackgroundResource(R.drawable.btn_general_toggle3_left_on);
            getBinding().tvViewWord.setBackgroundResource(R.drawable.btn_general_toggle3_middle_off);
            getBinding().tvViewSolution.setBackgroundResource(R.drawable.btn_general_toggle3_right_off);
        } else if (viewMode == 1) {
            getBinding().tvViewAll.setBackgroundResource(R.drawable.btn_general_toggle3_left_off);
            getBinding().tvViewWord.setBackgroundResource(R.drawable.btn_general_toggle3_middle_on);
            getBinding().tvViewSolution.setBackgroundResource(R.drawable.btn_general_toggle3_right_off);
        } else {
            getBinding().tvViewAll.setBackgroundResource(R.drawable.btn_general_toggle3_left_off);
            getBinding().tvViewWord.setBackgroundResource(R.drawable.btn_general_toggle3_middle_off);
            getBinding().tvViewSolution.setBackgroundResource(R.drawable.btn_general_toggle3_right_on);
        }
    }
}
