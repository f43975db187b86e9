/*
 * Filters the titles in FragmentStoryBook.itemsCategory1BookAll as the user types into the search
 * field. The filtering runs on a background AsyncTask, and the matches appear in a ListView with
 * the keyword coloured. onPreExecute copies the field text into keyword on the UI thread.
 * doInBackground filters with that copy, and getView later reads the same copy for highlighting.
 * mTaskIng and mSearchPending together allow only one search task at a time; edits made during a
 * search lead to one follow-up search. Tapping a result opens that book through
 * UtilsFunction.goStoryBookPage.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogStoryBookSearchBinding;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.storybook.FragmentStoryBook;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ActivityDialogStoryBookSearch extends BaseDataBindingAppCompatActivityDialog<ActivityDialogStoryBookSearchBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {
    private AdapterStoryBook mAdapterStoryBook;

    /**
     * The text being searched for. It is set only in onPreExecute and read by the background
     * filter and by getView for highlighting.
     */
    private String keyword = "";

    /**
     * When set, the next text change is ignored and the flag is cleared, so it suppresses exactly
     * one search.
     */
    private boolean mSearchCloseClickFlag = false;
    private boolean mTaskIng = false;
    private boolean mSearchPending = false;
    /**
     * Becomes true once the first non-empty result has created and attached the adapter. Later
     * results reuse that adapter through updateItems.
     */
    private boolean mIsSetAdapter = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_story_book_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // listener 등록
        getBinding().lvSearch.setOnItemClickListener(this); //리스트아이템 클릭
        getBinding().ivClose.setOnClickListener(this); //닫기

        //검색 [기존 도서 내 검색]
        getBinding().etBookSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //가장 먼저 호출
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //작성함과 동시에 호출
                if (!mSearchCloseClickFlag) {
                    // A search runs for every change that inserts or removes text, including
                    // clearing the field. Edits made while a search is running cause one more
                    // search once it finishes.
                    if ((count != 0) || (before != 0)) {
                        if (!mTaskIng)
                            new BookSearchListTask().execute();
                        else
                            mSearchPending = true;
                    }
                } else {
                    mSearchCloseClickFlag = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //작성이 종료되고 나서 호출
            }
        });
    }

    // 도서 내 검색 Task 스레드
    private class BookSearchListTask extends AsyncTask<Void, Void, ArrayList<StoryBook.Book>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            keyword = getBinding().etBookSearch.getText().toString();

            super.onPreExecute();
        }

        @Override
        protected ArrayList<StoryBook.Book> doInBackground(Void... params) {
            ArrayList<StoryBook.Book> itemZone = new ArrayList<>();

            try {
                // An empty keyword (for example, after the field is cleared) yields an empty list,
                // which empties the displayed results.
                if (keyword.length() != 0) {
                    for (int j = 0; j < FragmentStoryBook.itemsCategory1BookAll.size(); j++) {
                        // Pattern.quote makes the keyword match literally, so typing "a+b" finds
                        // titles that contain the text "a+b" rather than treating "+" as a regex
                        // operator. The match is case-sensitive.
                        if (FragmentStoryBook.itemsCategory1BookAll.get(j).getTitle().matches(".*" + Pattern.quote(keyword) + ".*")) {
                            // A new Book is built from the source item's fields rather than adding
                            // the source object itself.
                            itemZone.add(new StoryBook.Book(FragmentStoryBook.itemsCategory1BookAll.get(j).getSno(),
                                    FragmentStoryBook.itemsCategory1BookAll.get(j).getBookNo(),
                                    FragmentStoryBook.itemsCategory1BookAll.get(j).getCategoryNo(),
                                    FragmentStoryBook.itemsCategory1BookAll.get(j).getGenreNo(),
                                    FragmentStoryBook.itemsCategory1BookAll.get(j).getTitle(),
                                    FragmentStoryBook.itemsCategory1BookAll.get(j).getImageUrl(),
                                    FragmentStoryBook.itemsCategory1BookAll.get(j).getIsBuy()));
                        }
                    }
                }
            } catch (NullPointerException nullPointerException) {
            } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            }

            // A NullPointerException or IndexOutOfBoundsException during the loop is swallowed,
            // and whatever matched up to that point is returned.
            return itemZone;
        }

        @Override
        protected void onPostExecute(ArrayList<StoryBook.Book> result) {
            mTaskIng = false;

            if (result != null) {
                if (result.size() != 0) {
                    // Until the adapter exists, an empty result changes nothing on screen. The
                    // first non-empty result creates the adapter and attaches it.
                    if (!mIsSetAdapter) {
                        mAdapterStoryBook = new AdapterStoryBook(ActivityDialogStoryBookSearch.this, result);
                        getBinding().lvSearch.setAdapter(mAdapterStoryBook);
                        mIsSetAdapter = true;
                    }else {
                        if (mAdapterStoryBook != null)
                            mAdapterStoryBook.updateItems(result);
                    }
                } else {
                    if (mAdapterStoryBook != null)
                        mAdapterStoryBook.updateItems(result);
                }
            }

            // Runs the single follow-up search for edits made while this task was running. It
            // starts a new task that reads the current field text.
            if (mSearchPending) {
                mSearchPending = false;
                new BookSearchListTask().execute();
            }

            super.onPostExecute(result);
        }
    }

    private class ViewHolderBook {
        TextView tvName;
    }

    /**
     * ArrayAdapter that keeps its own items reference. getCount and getItem read that reference,
     * so lists swapped in by updateItems are shown even though the superclass was given only the
     * first list.
     */
    private class AdapterStoryBook extends ArrayAdapter<StoryBook.Book> {
        private ViewHolderBook viewHolder;
        private Context context;
        private LayoutInflater inflator;
        private ArrayList<StoryBook.Book> items;

        public AdapterStoryBook(Context context, ArrayList<StoryBook.Book> items) {
            super(context, R.layout.list_excel, items);

            this.context = context;
            this.items = items;
            inflator = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        //수정용
        public void updateItems(ArrayList<StoryBook.Book> items) {
            // Replaces the list reference and redraws. The activity passes each new result list,
            // so no copying or merging happens.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public StoryBook.Book getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Standard view-holder reuse: a new row is inflated and its holder stored as the tag
            // only when there is no convertView to recycle.
            if (convertView == null) {
                convertView = inflator.inflate(R.layout.list_excel, null);
                viewHolder = new ViewHolderBook();

                viewHolder.tvName = (TextView) convertView.findViewById(R.id.txt_excel_name);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderBook) convertView.getTag();
            }

            if (viewHolder != null) {
                if (keyword != null && keyword.length() > 0) {
                    try {
                        // Only the first occurrence is coloured, and the search is case-sensitive
                        // like the filter. For title "ABCAB" and keyword "AB", index is 0 and the
                        // span covers characters 0 to 2.
                        int index = items.get(position).getTitle().indexOf(keyword);
                        if (index != -1) {
                            SpannableStringBuilder builder = new SpannableStringBuilder(items.get(position).getTitle());
                            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title)), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            viewHolder.tvName.setText(builder);
                        } else {
                            viewHolder.tvName.setText(items.get(position).getTitle());
                        }
                    } catch (Exception e) {
                        viewHolder.tvName.setText(items.get(position).getTitle());
                    }
                } else {
                    viewHolder.tvName.setText(items.get(position).getTitle());
                }
            }

            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapterStoryBook != null) {
            // The item comes from the adapter's current list, so the clicked position matches the
            // latest result set.
            StoryBook.Book storyBook = mAdapterStoryBook.getItem(position);

            // sno and categoryNo are parsed as ints, so they must be numeric strings.
            UtilsFunction.goStoryBookPage(this,
                    Integer.parseInt(storyBook.getSno()),
                    Integer.parseInt(storyBook.getCategoryNo()),
                    2,
                    1,
                    false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager;
        // Every key event is consumed by returning true. Back simply finishes the dialog, and the
        // volume keys change the music stream with the system volume UI shown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;
        }

        return true;
    }
}
