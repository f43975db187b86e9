/*
 * Binds story book entries into fixed-height grid cells. It reads either a video list or a book
 * list, chosen by videoType, which is fixed at construction. Row height is computed once per
 * ViewHolder from the screen width, so every cell of one adapter shares a size. Each bind sets the
 * title, loads the cover through the supplied Glide RequestManager, toggles the unpaid badge and
 * the recently-watched marker, and tags the row with its position for the shared click listener.
 * Calling updateItems with a new last number rebinds the rows so the marker moves.
 */
package com.obnevan.amgigorae.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.storybook.ActivityStoryBookMain;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class AdapterStoryBookVideo extends RecyclerView.Adapter<AdapterStoryBookVideo.ViewHolder> {
    /**
     * Which of itemsVideo and itemsBook is read depends on videoType. getItemCount and
     * onBindViewHolder index the same chosen list, so that list must hold every bound position.
     */
    private ArrayList<StoryBook.Video> itemsVideo;
    private ArrayList<StoryBook.Book> itemsBook;
    private View.OnClickListener mClickListener;
    private Context context;
    /**
     * Read once in the constructor, so rows created after a rotation still use the width from when
     * the adapter was built.
     */
    private int deviceWidth;
    private int videoType;
    /**
     * Key of the last opened item. It is compared with getNo for videos and getSno for books to
     * place the recently marker.
     */
    private String mLastSno;
    private final RequestManager glide;

    public AdapterStoryBookVideo(Context context, ArrayList<StoryBook.Video> itemsVideo, ArrayList<StoryBook.Book> itemsBook, View.OnClickListener mClickListener, int videoType, String lastSno, RequestManager glide) {
        this.context = context;
        this.itemsVideo = itemsVideo;
        this.itemsBook = itemsBook;
        this.mClickListener = mClickListener;

        deviceWidth = UtilsFunction.getDisplay(context).get("width");
        this.videoType = videoType;
        this.mLastSno = lastSno;
        this.glide = glide;
    }

    /**
     * The position stored in a row tag refers to the list chosen by videoType, so the click
     * listener must call the getter that matches the mode.
     */
    public StoryBook.Video getItemVideo(int position) {
        return itemsVideo.get(position);
    }

    public StoryBook.Book getItemBook(int position) {
        return itemsBook.get(position);
    }

    /**
     * Only the marker key changes and the lists are left alone. notifyDataSetChanged rebinds the
     * rows so the marker leaves the old cell and appears on the new one.
     */
    public void updateItems(String lastSno) {
        this.mLastSno = lastSno;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // When UtilsFunction.isStoryBookVideo accepts the type, the video list sizes the grid;
        // otherwise the book list does.
        if (UtilsFunction.isStoryBookVideo(videoType)) {
            return itemsVideo.size();
        } else {
            return itemsBook.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the root RecyclerView layout
        // params, which the ViewHolder constructor casts. Every view type uses this same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_story_book_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (UtilsFunction.isStoryBookVideo(videoType)) {
            // Only the exact string "Y" hides the unpaid badge; any other value shows it.
            if (itemsVideo.get(position).getIsBuy().equals("Y")) {
                holder.ivBookNoPay.setVisibility(View.GONE);
            } else {
                holder.ivBookNoPay.setVisibility(View.VISIBLE);
            }
            holder.tvTitle.setText(itemsVideo.get(position).getTitle());
            // The marker shows only while the static ActivityStoryBookMain.lesson_flag is set and
            // this item's number equals mLastSno. Otherwise it is hidden explicitly, which also
            // clears a marker left on a recycled view.
            if (ActivityStoryBookMain.lesson_flag) {
                if (mLastSno.equals(itemsVideo.get(position).getNo())) {
                    holder.ivRecently.setVisibility(View.VISIBLE);
                } else {
                    holder.ivRecently.setVisibility(View.GONE);
                }
            } else {
                holder.ivRecently.setVisibility(View.GONE);
            }
            try {
                // The disk cache keeps the downloaded data, and the no_color resource fills the
                // view while loading and on failure, so a recycled cell stops showing its previous
                // cover.
                glide.load(itemsVideo.get(position).getImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.color.no_color)).into(holder.ivTitle);
            } catch (Exception e) {
            }
        } else {
            if (itemsBook.get(position).getIsBuy().equals("Y")) {
                holder.ivBookNoPay.setVisibility(View.GONE);
            } else {
                holder.ivBookNoPay.setVisibility(View.VISIBLE);
            }
            holder.tvTitle.setText(itemsBook.get(position).getTitle());
            if (ActivityStoryBookMain.lesson_flag) {
                // Books are matched on getSno, whereas videos are matched on getNo.
                if (mLastSno.equals(itemsBook.get(position).getSno())) {
                    holder.ivRecently.setVisibility(View.VISIBLE);
                } else {
                    holder.ivRecently.setVisibility(View.GONE);
                }
            } else {
                holder.ivRecently.setVisibility(View.GONE);
            }
            try {
                // Only types 2 and 3 request a cover, both with the same options. For any other
                // book type, ivTitle is left as it was.
                if (videoType == 2) {
                    glide.load(itemsBook.get(position).getImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.color.no_color)).into(holder.ivTitle);
                } else if (videoType == 3) {
                    glide.load(itemsBook.get(position).getImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.color.no_color)).into(holder.ivTitle);
                }
            } catch (Exception e) {
            }
        }

        // One click listener serves every row, so the position travels in the view tag. It holds
        // the position at bind time and is reset on each rebind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mClickListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;
        private TextView tvTitle;
        private ImageView ivTitle;
        private ImageView ivRecently;
        private ImageView ivBookNoPay;

        public ViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            ivTitle = (ImageView) v.findViewById(R.id.iv_title);
            ivRecently = (ImageView) v.findViewById(R.id.iv_recently);
            ivBookNoPay = (ImageView) v.findViewById(R.id.iv_book_no_pay);

            // The cast needs the RecyclerView to use a GridLayoutManager. Height is the integer
            // half width times a ratio: with a width of 1080, type 2 gives 540 * 1.4 = 756 and
            // other types give 540 * 0.8 = 432.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
            if (videoType == 2) {
                layoutParams.height = (int) (deviceWidth / 2 * 1.4);
            } else {
                layoutParams.height = (int) (deviceWidth / 2 * 0.8);
            }
            itemView.requestLayout();

            // The title's parent must be a RelativeLayout for this cast. Its height is a share of
            // the row: 756 * 0.2 = 151 for type 2, and 432 * 0.3 = 129 (truncated from 129.6)
            // otherwise.
            RelativeLayout.LayoutParams layoutParamsTitle = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            if (videoType == 2) {
                layoutParamsTitle.height = (int) (layoutParams.height * 0.2);
            } else {
                layoutParamsTitle.height = (int) (layoutParams.height * 0.3);
            }
            tvTitle.requestLayout();

            // Binding comes after the size changes. getBinding exposes it to callers that set
            // variables on the row.
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
