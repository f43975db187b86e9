/*
 * Shows a three-column grid of story-book videos or books parsed from a JSON array passed in
 * through setData, and opens the tapped item or its product page. setData must run before
 * onActivityCreated, which builds the adapter once through videoList. The click listener made in
 * onViewCreated reads that adapter, the tapped view's tag and the static selection, lesson and
 * product fields on ActivityStoryBookMain. videoList also finds the entry matching an earlier
 * selection, so the grid scrolls to it and the adapter is given its number.
 */
package com.obnevan.amgigorae.storybook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterStoryBookVideo;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentStoryBookVideoBinding;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentStoryBookVideo extends BaseDataBindingFragment<FragmentStoryBookVideoBinding> implements View.OnClickListener
{
    /**
     * Built in onViewCreated and handed to the adapter in videoList; it expects each tapped view's
     * tag to be an Integer position into the adapter's lists.
     */
    private View.OnClickListener mClickListener;
    private JSONArray mJsonArrayVideo;
    private AdapterStoryBookVideo mAdapterVideo;

    /**
     * 0 or 1 makes videoList parse video entries (category 21 or 20); any other value makes it
     * parse book entries.
     */
    private int videoType = 0;
    /**
     * Number of the item passed to the adapter as current; set by a selection match in videoList
     * and by every tap on a purchased item.
     */
    private String mVideoSaveLocationSno = "0";
    /**
     * List index of the matched selection; 0 also means no match, so no scroll happens.
     */
    private int mVideoSaveLocationList = 0;

    /**
     * Keeps adapter creation to a single time even if videoList runs again.
     */
    private boolean mIsSetAdapter = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only stores the values; the grid is built from them in onActivityCreated, so a call after
     * that point does not refresh it.
     */
    public void setData(JSONArray jsonArrayVideo, int videoType) {
        this.mJsonArrayVideo = jsonArrayVideo;
        this.videoType = videoType;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().rvStoryBookVideo.addItemDecoration(new UtilsFunction.GridSpacingItemDecoration(3, UtilsFunction.getPixels(getContext(), 3), false));
        getBinding().rvStoryBookVideo.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // With no child laid out, or a child whose adapter position is NO_POSITION (-1),
                // the value is not above 0 and the top button is hidden.
                View firstChild = recyclerView.getChildAt(0);
                int firstVisibleItem = firstChild != null ? recyclerView.getChildAdapterPosition(firstChild) : 0;
                if(firstVisibleItem > 0){
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                }else{
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {

            }

        });

        mClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The tag must be an Integer; the cast fails on a missing or differently typed
                // tag.
                int nPosition = (int)v.getTag();
                if(UtilsFunction.isStoryBookVideo(videoType)) {
                    StoryBook.Video video = mAdapterVideo.getItemVideo(nPosition);
                    // Purchased video: store it as the last viewed book, with its number parsed as
                    // an int, so a non-numeric number throws here.
                    if(video.getIsBuy().equals("Y")){
                        UtilsFunction.setDbLastBook(FragmentStoryBookVideo.this.getContext()
                                , video.getCategoryNo()
                                , Integer.parseInt(video.getNo()));

                        if(mAdapterVideo != null) {
                            // Remember and highlight the tapped item as the current one.
                            mVideoSaveLocationSno = video.getNo();
                            mAdapterVideo.updateItems(mVideoSaveLocationSno);
                        }
                        Intent intent = new Intent(FragmentStoryBookVideo.this.getContext(), ActivitySpecialContentList.class);
                        // Outside lesson mode the player gets the single video URL as type 2; in
                        // lesson mode it gets the lesson index and auto-plays starting at the
                        // tapped position.
                        if(!ActivityStoryBookMain.lesson_flag) {
                            intent.putExtra("video_type", 2);
                            intent.putExtra("url", video.getVideoUrl());
                        } else {
                            intent.putExtra("lidx", video.getLidx());
                            intent.putExtra("is_auto_play", true);
                            intent.putExtra("current_video_location_auto", nPosition);
                        }
                        intent.putExtra("story_book_sample", !ActivityStoryBookMain.lesson_flag);
                        startActivity(intent);
                    }else{
                        // Unpurchased video goes to the product page for
                        // ActivityStoryBookMain.pno.
                        UtilsFunction.goProductDetail(FragmentStoryBookVideo.this.getContext(), ActivityStoryBookMain.pno);
                    }
                }else{
                    StoryBook.Book book = mAdapterVideo.getItemBook(nPosition);
                    if(book.getIsBuy().equals("Y")){
                        if(mAdapterVideo != null) {
                            mVideoSaveLocationSno = book.getSno();
                            mAdapterVideo.updateItems(mVideoSaveLocationSno);
                        }
                        // Book sno and category must be numeric strings; the remaining arguments
                        // are passed as fixed values.
                        UtilsFunction.goStoryBookPage(FragmentStoryBookVideo.this.getContext(), Integer.parseInt(book.getSno()), Integer.parseInt(book.getCategoryNo()), 2, 1, false);
                    }else{
                        // Unpurchased book opens the product page only when a product number is
                        // present; otherwise the tap does nothing.
                        if(ActivityStoryBookMain.pno != null && ActivityStoryBookMain.pno.length() != 0) {
                            UtilsFunction.goProductDetail(FragmentStoryBookVideo.this.getContext(), ActivityStoryBookMain.pno);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs only when data was set and no adapter exists yet.
        if(mAdapterVideo == null && mJsonArrayVideo != null) {
            videoList();
        }
    }

    private void videoList() {
        try {
            int cnt = mJsonArrayVideo.length();
            // An empty array leaves the grid without an adapter.
            if(cnt == 0) return;

            JSONObject jsonData;

            String no, videoNo;
            String lidx;
            String title;
            String imageUrl;
            String _videoUrl;
            String isBuy;
            ArrayList<StoryBook.Video> listVideo = new ArrayList<>();
            ArrayList<StoryBook.Book> listBook = new ArrayList<>();

            // Becomes true at the first item matching a saved selection, or at once when no
            // selection exists, so only the first match sets the save location.
            boolean isAllow = false;

            int nSizeSelect = ActivityStoryBookMain.plist_story_book_select.size();

            if(videoType == 0 || videoType == 1) {
                for (int nIndex = 0; nIndex < cnt; nIndex++) {
                    jsonData = mJsonArrayVideo.getJSONObject(nIndex);
                    videoNo = no = jsonData.getString("video_no");
                    lidx = jsonData.getString("lidx");
                    title = jsonData.getString("title");
                    imageUrl = jsonData.getString("thumbnail_url");
                    _videoUrl = jsonData.getString("url");
                    isBuy = jsonData.getString("buy_YN");
                    int categoryNo;
                    if (videoType == 1) {
                        categoryNo = 20;
                    } else {
                        categoryNo = 21;
                    }
                    listVideo.add(new StoryBook.Video(categoryNo, no, lidx, title, imageUrl, _videoUrl, isBuy));
                    // Example: with one selection of category 21 and sno 7, a type-0 array whose
                    // third entry has video_no "7" gives save number "7" and index 2.
                    if (!isAllow) {
                        if (nSizeSelect == 0) {
                            isAllow = true;
                            // The item is already added; continue skips only the matching step.
                            continue;
                        }
                        for (int i = 0; i < nSizeSelect; i++) {
                            if (ActivityStoryBookMain.plist_story_book_select.get(i).getCategoryNo() == categoryNo) {
                                if (ActivityStoryBookMain.plist_story_book_select.get(i).getSno() == Integer.parseInt(videoNo)) {
                                    mVideoSaveLocationSno = videoNo;
                                    mVideoSaveLocationList = nIndex;
                                    isAllow = true;
                                    // Setting i to the size ends the inner loop after the first
                                    // match.
                                    i = nSizeSelect;
                                }
                            }
                        }
                    }
                }
            }else{
                for (int nIndex = 0; nIndex < cnt; nIndex++) {
                    jsonData = mJsonArrayVideo.getJSONObject(nIndex);
                    no = jsonData.getString("sno");
                    isBuy = jsonData.getString("buy_YN");
                    String category, book_no, genre_no;
                    category = jsonData.getString("category");
                    book_no = jsonData.getString("book_no");
                    genre_no = jsonData.getString("genre_no");
                    title = jsonData.getString("title");
                    imageUrl = jsonData.getString("thumbnail_url");
                    listBook.add(new StoryBook.Book(no, book_no, category, genre_no, title, imageUrl, isBuy));
                    if (!isAllow) {
                        if (nSizeSelect == 0) {
                            isAllow = true;
                            continue;
                        }
                        for (int i = 0; i < nSizeSelect; i++) {
                            // Here the category and sno come from the entry's strings and must
                            // parse as ints.
                            if (ActivityStoryBookMain.plist_story_book_select.get(i).getCategoryNo() == Integer.parseInt(category)){
                                if (ActivityStoryBookMain.plist_story_book_select.get(i).getSno() == Integer.parseInt(no)){
                                    mVideoSaveLocationSno = no;
                                    mVideoSaveLocationList = nIndex;
                                    isAllow = true;
                                    i = nSizeSelect;
                                }
                            }
                        }
                    }
                }

            }

            if(!mIsSetAdapter) {
                // Both lists are passed, but only the one matching videoType holds items.
                mAdapterVideo = new AdapterStoryBookVideo(getContext(), listVideo, listBook, mClickListener, videoType, mVideoSaveLocationSno, Glide.with(getLifecycleActivity()));
                getBinding().rvStoryBookVideo.setAdapter(mAdapterVideo);

                // A match at index 0, or no match, leaves the grid at the top.
                if (mVideoSaveLocationList > 0) {
                    getBinding().rvStoryBookVideo.scrollToPosition(mVideoSaveLocationList);
                }
                mIsSetAdapter = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.iv_top_move:
                // Jumps straight to the first item without animation.
                getBinding().rvStoryBookVideo.scrollToPosition(0);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_story_book_video;
    }
}
