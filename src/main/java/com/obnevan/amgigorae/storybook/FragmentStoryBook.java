/*
 * Shows a vertical list of genre sections, each holding a grid of book thumbnails, alongside a
 * horizontal genre indicator that highlights the section currently at the top. Book and genre JSON
 * arrive through setData before the activity is created; onActivityCreated computes the thumbnail
 * height and calls bookList, which parses the books, splits them into runs of the same genre,
 * pairs each run with a genre name and installs the adapters once. Scroll, indicator and
 * top-button handlers all share mListGenreNameSave to keep the list position and the indicator
 * highlight in step. Tapping a bought book opens it; tapping any other book opens a product page.
 */
package com.obnevan.amgigorae.storybook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentStoryBookBinding;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentStoryBook extends BaseDataBindingFragment<FragmentStoryBookBinding> implements View.OnClickListener {

    /**
     * Raw book records from setData; each must carry string fields sno, category, genre_no,
     * book_no, title, thumbnail_url and buy_YN, and books of one genre must be adjacent to land in
     * one section.
     */
    private JSONArray mJsonArrayBook;
    /**
     * Genre records with "no" and "name"; record i names book group i, so both arrays must be in
     * the same order.
     */
    private JSONArray mJsonArrayGenre;
    /**
     * sno of the book that gets the recently badge; set in bookList from the saved selection and
     * in goStoryBook when a bought book is opened.
     */
    private String mBookSaveLocationSno = "0";
    private String mBookSaveLocationGenreNo = "0";
    /**
     * Static, so it is shared by every instance; holds the sno of the matched saved book when its
     * category is "1".
     */
    public static String mBookLastSno = "0";
    /**
     * Section index to jump to when the adapters are first installed; -1 means no matching genre
     * has been found yet.
     */
    private int mBookLocationList = -1;
    /**
     * Index of the highlighted genre in the indicator; also the section the list was last moved to
     * by a tap or a drag.
     */
    private int mListGenreNameSave = 0;
    private AdapterStoryBookList mAdapterBookList;
    private AdapterStoryBook mAdapterBook;
    private AdapterGenreList adapterGenreList;
    /**
     * Static list of every parsed book; replaced only when bookType is 1.
     */
    public static ArrayList<StoryBook.Book> itemsCategory1BookAll = new ArrayList<>();
    /**
     * Pixel height of each thumbnail, set in onActivityCreated; it stays 0 until then, so rows
     * must not be bound earlier.
     */
    private int mBookHeight = 0;
    private int bookType = 0;
    /**
     * Becomes true only when the user drags the list by touch, so programmatic setSelection calls
     * do not move the highlight; the top button and indicator taps reset it to false.
     */
    private boolean mIsScroll = false;
    /**
     * Book taps and option-button taps are ignored while this is true.
     */
    private boolean mTaskIng = false;
    /**
     * Makes bookList install the adapters only once per fragment instance, even if it runs again.
     */
    private boolean mIsSetAdapter = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must be called before onActivityCreated; if the book array is still null then, bookList is
     * never run and the list stays empty.
     */
    public void setData(JSONArray jsonArrayBook, JSONArray jsonArrayGenre, int bookType) {
        mJsonArrayBook = jsonArrayBook;
        mJsonArrayGenre = jsonArrayGenre;
        this.bookType = bookType;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().ivTopMove.setOnClickListener(this);

        //bookList
        getBinding().lvStoryBook.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fling and idle states leave the flag unchanged; only a touch drag turns on
                // indicator tracking.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    mIsScroll = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each list row is a whole genre section, so the top button appears once the first
                // section has scrolled out of view.
                if (firstVisibleItem > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }


                //Y offset 사용자가  포인트 골라 올려서 updates
                if (adapterGenreList != null) {
                    // The indicator follows the top section only after a user drag and only when
                    // the section changes, which avoids rebinding on every scroll callback. For
                    // example, dragging from section 2 into section 3 makes firstVisibleItem 3, so
                    // 3 is highlighted and the indicator scrolls to it.
                    if (view != null && mIsScroll && firstVisibleItem != mListGenreNameSave) {
                        mListGenreNameSave = firstVisibleItem;
                        adapterGenreList.notifyDataSetChanged();
                        getBinding().rvIndicator.scrollToPosition(mListGenreNameSave);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Thumbnail height is 73% of half the screen width, with the halving done in integers: a
        // width of 1080 gives 540, then 540 * 0.73 = 394.2, truncated to 394.
        mBookHeight = (int)((int) UtilsFunction.getDisplay(getContext()).get("width") / 2 * 0.73);

        // mAdapterBook is created whenever a section row is bound, so once rows have been drawn
        // this check skips a second build.
        if (mAdapterBook == null) {
            if (mJsonArrayBook != null) {
                bookList();
            }
        }
    }

    /**
     * Parses every book, finds the saved book position from
     * ActivityStoryBookMain.plist_story_book_select, groups the books into sections by runs of
     * genre_no, names each section from the genre array, and installs the section and indicator
     * adapters the first time through.
     */
    private void bookList() {
        try {
            JSONObject json;
            StoryBook.Book book;
            StoryBook.BookGenre genre;
            JSONArray jsonNewArray = mJsonArrayBook;
            int count = jsonNewArray.length();

            if (count != 0) {
                // The first run is assumed to be genre "1"; if the first book has another genre,
                // an empty list is added as group 0 before that book's group.
                String genreNo = "1";
                ArrayList<Object> alSection = new ArrayList<>();//section별 book
                ArrayList<Object> alBook = new ArrayList<>();//한 section의 books
                ArrayList<StoryBook.Book> alBookAll = new ArrayList<>();
                boolean isOrder = false;
                // Number of saved selection entries; when it is zero, no book is searched for and
                // no jump is made.
                int orderTotalCnt = ActivityStoryBookMain.plist_story_book_select.size();

                for (int i = 0; i < count; i++) {
                    json = jsonNewArray.getJSONObject(i);
                    String sno = json.getString("sno");
                    String category = json.getString("category");
                    String genre_no = json.getString("genre_no");
                    String book_no = json.getString("book_no");
                    String title = json.getString("title");
                    String thumbnail_url = json.getString("thumbnail_url");
                    String buyYn = json.getString("buy_YN");

                    book = new StoryBook.Book(sno, book_no, category, genre_no, title, thumbnail_url, buyYn);
                    alBookAll.add(book);

                    // Entries are checked only until the first book that matches one by both
                    // category and sno; later books are not compared. Integer.parseInt throws
                    // NumberFormatException on non-numeric values, and the JSONException catch
                    // does not handle that.
                    if (!isOrder) {
                        if (orderTotalCnt == 0) {
                            isOrder = true;
                        } else {
                            for (int k = 0; k < orderTotalCnt; k++) {
                                if (ActivityStoryBookMain.plist_story_book_select.get(k).getCategoryNo() == Integer.parseInt(category)) {
                                    if (ActivityStoryBookMain.plist_story_book_select.get(k).getSno() == Integer.parseInt(sno)) {
                                        if (category.equals("1")) {
                                            mBookLastSno = sno;
                                        }

                                        mBookSaveLocationSno = sno;
                                        mBookSaveLocationGenreNo = genre_no;
                                        isOrder = true;
                                        // Setting k to the count ends the inner loop after the
                                        // first match.
                                        k = orderTotalCnt;
                                    }
                                }
                            }
                        }
                    }
                }

                //storybook main category1전체리스트
                if (bookType == 1) {
                    if (itemsCategory1BookAll != null) {
                        itemsCategory1BookAll = alBookAll;
                    }
                }

                //section별로 구분
                ArrayList<StoryBook.Book> itemsOneBook = new ArrayList<>();
                // Consecutive books sharing a genre_no form one group, and a genre that comes back
                // later starts a new group. For example, genres 1,1,2,1 give three groups:
                // [b0,b1], [b2], [b3].
                for (int i = 0; i < count; i++) {
                    if (genreNo.equals(alBookAll.get(i).getGenreNo())) {
                        itemsOneBook.add(alBookAll.get(i));
                    } else {
                        genreNo = alBookAll.get(i).getGenreNo();
                        alBook.add(itemsOneBook);
                        itemsOneBook = new ArrayList<>();
                        itemsOneBook.add(alBookAll.get(i));
                    }
                    // The group in progress is added after the last book, because the loop only
                    // adds a group when the genre changes.
                    if (i == count - 1) {
                        alBook.add(itemsOneBook);
                    }
                }
                count = alBook.size();
                // The section count is capped at the number of genres so getJSONObject stays in
                // range; extra book groups get no heading and are not shown, since the section
                // adapter counts genre items.
                if (count > mJsonArrayGenre.length()) {
                    count = mJsonArrayGenre.length();
                }

                //section이름 추가
                ArrayList<StoryBook.BookGenre> items = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    json = mJsonArrayGenre.getJSONObject(i);
                    genreNo = json.getString("no");
                    // Records which section holds the saved book's genre, only the first time and
                    // only when saved entries exist; the position is taken from the genre array,
                    // not from the book groups.
                    if (orderTotalCnt > 0 && mBookLocationList == -1) {
                        if (mBookSaveLocationGenreNo.equals(genreNo)) {
                            mBookLocationList = i;
                        }
                    }
                    String genreName = json.getString("name");
                    genre = new StoryBook.BookGenre(genreNo, genreName);

                    items.add(genre);
                }

                // Both adapters get the same items list, so indicator position i and list row i
                // always mean the same genre.
                if (!mIsSetAdapter) {
                    FragmentActivity activity = getLifecycleActivity();
                    mAdapterBookList = new AdapterStoryBookList(activity, items, alBook);
                    getBinding().lvStoryBook.setAdapter(mAdapterBookList);

                    adapterGenreList = new AdapterGenreList(items);
                    getBinding().rvIndicator.setAdapter(adapterGenreList);

                    // Index 0 is already at the top, so the jump and the highlight refresh run
                    // only for later sections.
                    if (mBookLocationList > 0) {
                        getBinding().lvStoryBook.setSelection(mBookLocationList);
                        getBinding().rvIndicator.scrollToPosition(mBookLocationList);
                        mListGenreNameSave = mBookLocationList;
                        if (adapterGenreList != null) {
                            adapterGenreList.notifyDataSetChanged();
                        }
                    }

                    mIsSetAdapter = true;
                }
            }
        } catch (JSONException e) {
            // A missing key or a malformed record ends parsing; if this happens before the
            // adapters are installed, the list stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Resets the scroll flag, the list position and the highlight to the first section
        // together, so the indicator does not react to this jump.
        if (id == R.id.iv_top_move) {
            mIsScroll = false;
            getBinding().lvStoryBook.setSelection(0);
            mListGenreNameSave = 0;
            if (adapterGenreList != null) {
                adapterGenreList.notifyDataSetChanged();
            }
            getBinding().rvIndicator.scrollToPosition(0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_story_book;
    }

    /**
     * RecyclerView.Adapter START
     */
    private class AdapterGenreList extends RecyclerView.Adapter<AdapterGenreList.ViewHolder> {

        /**
         * Genre names for the indicator; this is the same list instance the section adapter uses.
         */
        ArrayList<StoryBook.BookGenre> items;

        public AdapterGenreList(ArrayList<StoryBook.BookGenre> items) {
            this.items = items;
        }

        // inner class to hold a reference to each item of RecyclerView
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTitle;

            public ViewHolder(View v) {
                super(v);
                tvTitle = v.findViewById(R.id.tv_title);
            }
        }

        @Override
        public AdapterGenreList.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater li = LayoutInflater.from(viewGroup.getContext());
            View v = li.inflate(R.layout.list_series_name, viewGroup, false);
            return new AdapterGenreList.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AdapterGenreList.ViewHolder holder, final int position) {
            // The row at mListGenreNameSave is drawn highlighted; every other row gets the plain
            // colors, which also resets recycled views.
            if (mListGenreNameSave == position) {
                holder.tvTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fff4f4f4));
                holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main_night_mode));
            } else {
                holder.tvTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_sub));
            }

            holder.tvTitle.setText(items.get(position).getName());

            // The position is stored as a tag so the click handler reads the row's current
            // position; a tap moves the list to that section but does not scroll the indicator.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIsScroll = false;
                    mListGenreNameSave = (int) view.getTag();
                    getBinding().lvStoryBook.setSelection(mListGenreNameSave);
                    if (adapterGenreList != null) {
                        adapterGenreList.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * RecyclerView.Adapter END
     */

    /**
     * Adapter START
     */
    private class AdapterStoryBook extends ArrayAdapter<StoryBook.Book> {

        /**
         * Books of one genre section, shown in that section's grid.
         */
        private ArrayList<StoryBook.Book> items; //book List
        /**
         * Reassigned on every getView, so it only holds the holder of the row being bound.
         */
        private FragmentStoryBook.ViewHolderBook viewHolder;
        private LayoutInflater vi;
        private final RequestManager glide;

        public AdapterStoryBook(Activity context, ArrayList<StoryBook.Book> aStoryBook, RequestManager glide) {
            super(context, R.layout.grid_story_book, aStoryBook);
            this.items = aStoryBook;
            this.glide = glide;
            // The inflater is taken from the given activity; each new cell is inflated from
            // R.layout.grid_story_book.
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void updateItems(ArrayList<StoryBook.Book> aStoryBook) {
            this.items = aStoryBook;
            this.notifyDataSetChanged();
        }

        public ArrayList<StoryBook.Book> getItemAll() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public StoryBook.Book getItem(int i) {
            return items.get(i);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // New cells are inflated, their views are cached in a tag, and the thumbnail height is
            // fixed to mBookHeight; recycled cells reuse the cached holder.
            if (v == null) {
                v = vi.inflate(R.layout.grid_story_book, null);
                viewHolder = new FragmentStoryBook.ViewHolderBook();
                viewHolder.flBook = v.findViewById(R.id.fl_book);
                viewHolder.ivTitle = v.findViewById(R.id.iv_title);
                viewHolder.ivBookNoPay = v.findViewById(R.id.iv_book_no_pay);
                viewHolder.ivBookOption = v.findViewById(R.id.iv_book_option);
                viewHolder.ivRecently = v.findViewById(R.id.iv_recently);

                //사이즈 설정
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.ivTitle.getLayoutParams();
                layoutParams.height = mBookHeight;
                viewHolder.ivTitle.setLayoutParams(layoutParams);

                v.setTag(viewHolder);
            } else {
                viewHolder = (FragmentStoryBook.ViewHolderBook) v.getTag();
            }

            if (viewHolder != null) {
                try {
                    // Any exception thrown while starting the image load is swallowed; the
                    // no_color resource shows while loading and when a load fails.
                    glide
                            .load(items.get(position).getImageUrl())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.color.no_color)
                                    .error(R.color.no_color))
                            .into(viewHolder.ivTitle);
                } catch (Exception ignored) {}

                // Only the exact value "Y" hides the unpaid overlay; any other value shows it, and
                // a null value throws.
                if (items.get(position).getIsBuy().equals("Y")) {
                    viewHolder.ivBookNoPay.setVisibility(View.GONE);
                } else {
                    viewHolder.ivBookNoPay.setVisibility(View.VISIBLE);
                }

                // The recently badge shows only when lesson_flag is set and this book's sno
                // matches mBookSaveLocationSno.
                if (ActivityStoryBookMain.lesson_flag) {//recently
                    if (mBookSaveLocationSno.equals(items.get(position).getSno())) {
                        viewHolder.ivRecently.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivRecently.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.ivRecently.setVisibility(View.GONE);
                }

                // Listeners are set again on each bind so a recycled cell opens its current book;
                // the tile and the unpaid overlay both open in type 2 with background sound off.
                viewHolder.flBook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mTaskIng) {
                            goStoryBook(items.get(position), 2, true);
                        }
                    }
                });

                viewHolder.ivBookNoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mTaskIng) {
                            goStoryBook(items.get(position), 2, true);
                        }
                    }
                });

                // The option button opens a popup menu for this book, giving the other play modes.
                viewHolder.ivBookOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mTaskIng) {
                            showPopupMenu(items.get(position), v);
                        }
                    }
                });
            }

            return v;
        }
    }

    /**
     * Cached views of one grid cell, stored as the cell's tag.
     */
    private static class ViewHolderBook {
        private FrameLayout flBook;
        private ImageView ivTitle;
        private ImageView ivBookNoPay;
        private ImageView ivBookOption;
        private ImageView ivRecently;
    }

    /**
     * Each row is a genre heading above a grid of that genre's books.
     */
    private class AdapterStoryBookList extends ArrayAdapter<StoryBook.BookGenre> {

        private ArrayList<StoryBook.BookGenre> itemsGenre; //section book List
        /**
         * Element i is an ArrayList<StoryBook.Book> for section i; getView casts it back.
         */
        private ArrayList<Object> itemsBook; //book List
        private FragmentStoryBook.ViewHolderBookList viewHolder;
        private LayoutInflater vi;

        public AdapterStoryBookList(Context context, ArrayList<StoryBook.BookGenre> itemsGenre, ArrayList<Object> itemsBook) {
            super(context, R.layout.list_story_book_genre, itemsGenre);
            this.itemsGenre = itemsGenre;
            this.itemsBook = itemsBook;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void updateItems(ArrayList<StoryBook.BookGenre> itemsGenre, ArrayList<Object> itemsBook) {
            this.itemsGenre = itemsGenre;
            this.itemsBook = itemsBook;
            this.notifyDataSetChanged();
        }

        public ArrayList<StoryBook.BookGenre> getItemAll() {
            return itemsGenre;
        }

        @Override
        public int getCount() {
            return itemsGenre.size();
        }

        @Override
        public StoryBook.BookGenre getItem(int i) {
            return itemsGenre.get(i);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                v = vi.inflate(R.layout.list_story_book_genre, null);
                viewHolder = new FragmentStoryBook.ViewHolderBookList();
                viewHolder.tvGenreName = v.findViewById(R.id.tv_genre_name);
                viewHolder.gvBookList = v.findViewById(R.id.gv_book_list);

                v.setTag(viewHolder);
            } else {
                viewHolder = (FragmentStoryBook.ViewHolderBookList) v.getTag();
            }

            // A new grid adapter is created every time a row is bound, and mAdapterBook ends up
            // pointing at the most recent one. The height helper receives the thumbnail height and
            // book count so the grid can be sized for its rows inside the outer list.
            if (viewHolder != null) {
                //AdapterBook
                mAdapterBook = new AdapterStoryBook(getLifecycleActivity(),
                        (ArrayList<StoryBook.Book>) this.itemsBook.get(position), Glide.with(getLifecycleActivity()));
                viewHolder.gvBookList.setAdapter(mAdapterBook);
                UtilsFunction.setGridViewHeightBasedOnChildren(getContext(), viewHolder.gvBookList,
                        mBookHeight, ((ArrayList<StoryBook.Book>) this.itemsBook.get(position)).size());

                viewHolder.tvGenreName.setText(itemsGenre.get(position).getName());
            }
            return v;
        }
    }

    private class ViewHolderBookList {
        private TextView tvGenreName;
        private GridView gvBookList;
    }

    /**
     * Adapter END
     */

    private void showPopupMenu(final StoryBook.Book itemBook, View view) {
        //creating a popup menu
        PopupMenu popup = new PopupMenu(getContext(), view);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.popup_menu_story_book_option, popup.getMenu());
        // The first menu item's title is replaced by the book title, colored across its full
        // length.
        SpannableString strTitle = new SpannableString(itemBook.getTitle());
        strTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.title)), 0, strTitle.length(), 0);
        popup.getMenu().getItem(0).setTitle(strTitle);

        //adding click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Menu items map to a play type and a background-sound flag: name and kor-eng give
                // 2/true, mission 1/true, kor 4/false, eng 3/false, repeat 5/true.
                switch (item.getItemId()) {
                    case R.id.name:
                        goStoryBook(itemBook, 2, true);
                        return true;
                    case R.id.play_mission:
                        goStoryBook(itemBook, 1, true);
                        return true;
                    case R.id.play_kor_eng:
                        goStoryBook(itemBook, 2, true);
                        return true;
                    case R.id.play_kor:
                        goStoryBook(itemBook, 4, false);
                        return true;
                    case R.id.play_eng:
                        goStoryBook(itemBook, 3, false);
                        return true;
                    case R.id.play_repeat_3:
                        goStoryBook(itemBook, 5, true);
                        return true;
                    default:
                        return onMenuItemClick(item);
                }
            }
        });
        //displaying the popup
        popup.show();
    }

    /**
     * Bought books ("Y") become the recently marked book and are opened by sno and category,
     * parsed as ints, along with the given type; other books open the product page held in
     * ActivityStoryBookMain.pno.
     */
    private void goStoryBook(StoryBook.Book item, int type, boolean is_bg_sound_off) {
        if (item.getIsBuy().equals("Y")) {
            mBookSaveLocationSno = item.getSno();
            mBookSaveLocationGenreNo = item.getGenreNo();
            // Refreshing the sections rebinds their rows, which rebuilds the grids so the recently
            // badge moves to this book.
            if (mAdapterBookList != null) {
                mAdapterBookList.notifyDataSetChanged();
            }
            UtilsFunction.goStoryBookPage(
                    getLifecycleActivity(),
                    Integer.parseInt(item.getSno()),
                    Integer.parseInt(item.getCategoryNo()),
                    type,
                    1,
                    false);
        } else {
            // When pno is null or empty, tapping an unbought book does nothing.
            if (ActivityStoryBookMain.pno != null) {
                if (ActivityStoryBookMain.pno.length() != 0) {
                    UtilsFunction.goProductDetail(getLifecycleActivity(), ActivityStoryBookMain.pno);
                }
            }
        }
    }
}
