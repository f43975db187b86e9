/*
 * Shows a product's reviews in a RecyclerView: a header row with the average rating, the rating
 * count and a write or edit button, followed by one row per review. The first load parses the JSON
 * given through setData without a network call. After the review editor returns RESULT_OK,
 * ReviewListTask posts a request to the server, replaces mJsonObject with the returned review_info
 * and rebuilds the list. The task's background step parses into fragment fields (my-review data,
 * productPoint, write authority), and the header reads those fields again on every bind. The
 * mReData, mTaskIng and mReviewCountChange flags decide whether the task fetches, whether a dialog
 * shows and whether the host activity's tab title is updated.
 */
package com.obnevan.amgigorae.specialContent;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentProductReviewBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Review;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the parsed review state; the inner adapter and task read and write its fields
 * directly, so all of them must stay on this instance.
 */
public class FragmentProductReview extends BaseDataBindingFragment<FragmentProductReviewBinding> {

    /**
     * Review data for the first load comes from setData; on later loads it comes from the server's
     * response.review_info. The task parses it in the background.
     */
    private JSONObject mJsonObject;
    private AdapterReviewList adapterReviewList;
    /**
     * One header row sits above the review rows; getItemCount adds it, and item binding subtracts
     * it from the position.
     */
    private final int HEADER_COUNT = 1;
    /**
     * Defaults describe "no review of mine": number "0" and empty strings. They are sent as-is to
     * the editor when the user has no review.
     */
    private String myReviewContent = "", my_review_no = "0", my_review_user_name = "", my_review_user_image_url = "", my_review_updated_at = "";
    /**
     * The string "0" hides the header's write button; any other value shows it.
     */
    private String mIsReviewWriteAuthority = "0";
    private double productPoint = 0;
    private int myReviewScore = 0, productPointMemberCount = 0;
    /**
     * mTaskIng is true while a task runs. mIsSetAdapter is true once the adapter is attached.
     * mReData turns true when the first load has used setData's JSON, so later runs fetch and show
     * the dialog. mReviewCountChange asks the next successful run to update the host's tab title.
     */
    private boolean mTaskIng = false, mIsSetAdapter = false, mReData = false, mReviewCountChange = false;
    private CustomProgressDialog mDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product_review;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog must exist before any task runs, because refresh runs show and dismiss it.
        mDialog = CustomProgressDialog.buildDialog(getContext());
        // Turns off the list's own nested scrolling so that an enclosing scrolling parent scrolls
        // the rows.
        getBinding().rvReviewList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts only if setData was called before this point and no adapter exists
        // yet, so a repeated call does not reload the list.
        if (adapterReviewList == null && mJsonObject != null) {
            new ReviewListTask().execute();
        }
    }

    /**
     * Keeps only the reference; nothing is parsed until ReviewListTask runs. Call it before
     * onActivityCreated or the first load is skipped.
     */
    public void setData(JSONObject jsonObject) {
        this.mJsonObject = jsonObject;
    }


    //ui 세팅
    private void setUi(ArrayList<Review.ReviewProduct> reviewList) {
        // The divider and animator are added only on the first call; addItemDecoration adds
        // another decoration each time, so repeated calls would draw stacked dividers.
        if (!mIsSetAdapter) {
            //recycler decoration 추가 : 아이템 사이 구분선 추가
            DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(getResources().getDrawable(R.drawable.divider_h_20));
            getBinding().rvReviewList.addItemDecoration(divider);

            //recycler animation
            getBinding().rvReviewList.setItemAnimator(new DefaultItemAnimator());
        }
        //어댑터 세팅
        if (!mIsSetAdapter) {
            adapterReviewList = new AdapterReviewList(reviewList);
            getBinding().rvReviewList.setAdapter(adapterReviewList);
            mIsSetAdapter = true;
        } else {
            // Later loads swap the list into the existing adapter. notifyDataSetChanged also
            // rebinds the header, which picks up the newly parsed fragment fields.
            adapterReviewList.update(reviewList);
        }
    }

    //review list adapter
    public class AdapterReviewList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds only the review rows; the header is not stored here.
         */
        private ArrayList<Review.ReviewProduct> items;
        /**
         * TYPE_HEADER doubles as the header's position, 0, in getItemViewType.
         */
        private int TYPE_HEADER = 0, TYPE_ITEM = 1;

        public AdapterReviewList(ArrayList<Review.ReviewProduct> items) {
            this.items = items;
        }

        // data update
        public void update(ArrayList<Review.ReviewProduct> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        //data 반환
        public Review.ReviewProduct getItem(int position) {
            // Takes an index into items, not an adapter position, so callers must subtract the
            // header themselves.
            return items.get(position);
        }

        /**
         * Views of the summary header: the write button, the average score, the count, the five
         * stars and the empty-state texts.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            private TextView tvReview;
            private LinearLayout llResultPoint;
            private TextView tvResultScoreCount;
            private TextView tvResultScore;
            private TextView tvNoPoint;
            private TextView tvEmptyReview;
            private ImageView ivPoint1;
            private ImageView ivPoint2;
            private ImageView ivPoint3;
            private ImageView ivPoint4;
            private ImageView ivPoint5;

            public HeaderViewHolder(View v) {
                super(v);
                tvReview = v.findViewById(R.id.tv_review);
                llResultPoint = v.findViewById(R.id.ll_result_point);
                tvResultScoreCount = v.findViewById(R.id.tv_result_score_count);
                tvResultScoreCount = v.findViewById(R.id.tv_result_score_count);
                tvResultScore = v.findViewById(R.id.tv_result_score);
                tvNoPoint = v.findViewById(R.id.tv_no_point);
                tvEmptyReview = v.findViewById(R.id.tv_empty_review);
                ivPoint1 = v.findViewById(R.id.iv_point_1);
                ivPoint2 = v.findViewById(R.id.iv_point_2);
                ivPoint3 = v.findViewById(R.id.iv_point_3);
                ivPoint4 = v.findViewById(R.id.iv_point_4);
                ivPoint5 = v.findViewById(R.id.iv_point_5);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type from getItemViewType picks the layout: the header layout for position
            // 0, the review row layout for all other positions.
            if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.header_product_review_list, parent, false);
                return new FragmentProductReview.AdapterReviewList.HeaderViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_review, parent, false);
                return new FragmentProductReview.AdapterReviewList.ViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header, so a list of 3 reviews yields positions 0..3 with
            // 1..3 as items.
            return position == TYPE_HEADER ? TYPE_HEADER : TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header reads fragment fields, not items, so it shows the state from the most
            // recent parse.
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (FragmentProductReview.AdapterReviewList.HeaderViewHolder) holder;

                // Without write authority the button is hidden; otherwise its label shows "edit"
                // when the user already has a score above 0 and "write" when not.
                if (mIsReviewWriteAuthority.equals("0")) {
                    headerViewHolder.tvReview.setVisibility(View.GONE);
                } else {
                    headerViewHolder.tvReview.setVisibility(View.VISIBLE);

                    if (myReviewScore > 0) {
                        headerViewHolder.tvReview.setText("후기 수정하기");
                    } else {
                        headerViewHolder.tvReview.setText("후기 작성하기");
                    }
                }

                //평점결과 표시
                headerViewHolder.tvResultScore.setVisibility(View.VISIBLE);
                headerViewHolder.llResultPoint.setVisibility(View.VISIBLE);
                headerViewHolder.tvResultScoreCount.setVisibility(View.VISIBLE);
                headerViewHolder.tvNoPoint.setVisibility(View.GONE);

                // Formats with one decimal in the default locale, for example 3.7 gives "3.7"; the
                // separator can be a comma in some locales.
                headerViewHolder.tvResultScore.setText(String.format("%.1f", productPoint));
                // Count followed by a fixed Korean "ratings" suffix, for example 12 gives "12"
                // plus the suffix.
                headerViewHolder.tvResultScoreCount.setText(Integer.toString(productPointMemberCount) + "명의 평가");

                // Ranges go in half-star steps: whole stars for the integer part, a half star when
                // the fraction is at least .5. For example, 3.7 falls in 3.5..4 and shows three
                // full, one half and one empty.
                if (productPoint == 5) {
                    headerViewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_full);
                } else if (productPoint >= 4.5 && productPoint < 5) {
                    headerViewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_half);
                } else if (productPoint >= 4 && productPoint < 4.5) {
                    headerViewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (productPoint >= 3.5 && productPoint < 4) {
                    headerViewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_half);
                    headerViewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (productPoint >= 3 && productPoint < 3.5) {
                    headerViewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (productPoint >= 2.5 && productPoint < 3) {
                    headerViewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_half);
                    headerViewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (productPoint >= 2 && productPoint < 2.5) {
                    headerViewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (productPoint >= 1.5 && productPoint < 2) {
                    headerViewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_half);
                    headerViewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (productPoint >= 1 && productPoint < 1.5) {
                    headerViewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    headerViewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (productPoint >= 0.1 && productPoint < 1) {
                    headerViewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_half);
                    headerViewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    headerViewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (productPoint == 0) {
                    headerViewHolder.tvResultScore.setVisibility(View.GONE);
                    headerViewHolder.llResultPoint.setVisibility(View.GONE);
                    headerViewHolder.tvResultScoreCount.setVisibility(View.GONE);
                    headerViewHolder.tvNoPoint.setVisibility(View.VISIBLE);
                    headerViewHolder.tvNoPoint.setText("첫 번째 후기를 남겨주세요.");
                } else {
                    // Any value the ranges above do not match, such as 0.05 or a negative number,
                    // gets the same no-rating display as zero.
                    headerViewHolder.tvResultScore.setVisibility(View.GONE);
                    headerViewHolder.llResultPoint.setVisibility(View.GONE);
                    headerViewHolder.tvResultScoreCount.setVisibility(View.GONE);
                    headerViewHolder.tvNoPoint.setVisibility(View.VISIBLE);
                    headerViewHolder.tvNoPoint.setText("첫 번째 후기를 남겨주세요.");
                }

                // The empty-list notice depends on the review rows, not on the average, so it can
                // show alongside a nonzero score. Exceptions here are ignored so the header still
                // binds.
                try {
                    if (items.size() == 0) {
                        headerViewHolder.tvEmptyReview.setVisibility(View.VISIBLE);
                    } else {
                        headerViewHolder.tvEmptyReview.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

                headerViewHolder.tvReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the user's own review to the editor as extras; with no review the
                        // defaults "0", 0 and empty strings are sent.
                        Intent intent = new Intent(getContext(), ActivityProductReviewWrite.class);
                        intent.putExtra("review_no", my_review_no);
                        intent.putExtra("point", myReviewScore);
                        intent.putExtra("content", myReviewContent);
                        intent.putExtra("name", my_review_user_name);
                        intent.putExtra("image_url", my_review_user_image_url);
                        intent.putExtra("updated_at", my_review_updated_at);
                        // Request code 1 is the only case onActivityResult handles. A RESULT_OK
                        // return triggers a refresh.
                        startActivityForResult(intent, 1);
                    }
                });
            } else if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                //header 때문에 index -1 해주기
                position -= 1;

                // The string "0" hides the best badge; every other value, including an empty
                // string, shows it.
                if (items.get(position).getBest().equals("0")) {
                    viewHolder.tvBest.setVisibility(View.GONE);
                } else {
                    viewHolder.tvBest.setVisibility(View.VISIBLE);
                }

                viewHolder.tvName.setText(items.get(position).getMemberName());
                viewHolder.tvCreatedAt.setText(items.get(position).getCreatedAt());
                viewHolder.tvContent.setText(items.get(position).getComment());

                // A non-empty image URL loads into a circle transform, which gets a gray color
                // resource and 1. An empty URL loads the default profile drawable. Picasso errors
                // thrown here are ignored.
                try {
                    if (items.get(position).getMemberImg().length() != 0) {
                        Picasso.get()
                                .load(items.get(position).getMemberImg())
                                .placeholder(R.drawable.img_profile_default_45)
                                .error(R.drawable.img_profile_default_45)
                                .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(viewHolder.ivMember.getContext(), R.color.dbdbdb), 1))
                                .into(viewHolder.ivMember);
                    } else {
                        Picasso.get()
                                .load(R.drawable.img_profile_default_45)
                                .placeholder(R.drawable.img_profile_default_45)
                                .error(R.drawable.img_profile_default_45)
                                .into(viewHolder.ivMember);
                    }
                } catch (Exception e) {
                }

                // Item scores are matched as exact integers 1 to 5, each giving that many full
                // stars followed by empty ones.
                if (items.get(position).getScore() == 5) {
                    viewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_full);
                } else if (items.get(position).getScore() == 4) {
                    viewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (items.get(position).getScore() == 3) {
                    viewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (items.get(position).getScore() == 2) {
                    viewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                } else if (items.get(position).getScore() == 1) {
                    viewHolder.ivPoint1.setBackgroundResource(R.drawable.icon_review_star_full);
                    viewHolder.ivPoint2.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint3.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint4.setBackgroundResource(R.drawable.icon_review_star_empty);
                    viewHolder.ivPoint5.setBackgroundResource(R.drawable.icon_review_star_empty);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Review count plus the header row, so an empty list still shows the header: 0 reviews
            // give 1.
            return items.size() + HEADER_COUNT;
        }

        /**
         * Row holder for one review. It also keeps a data binding of the row view, alongside the
         * views it looks up by id.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;
            private TextView tvName;
            private TextView tvCreatedAt;
            private TextView tvTitle;
            private TextView tvContent;
            private TextView tvBest;
            private ImageView ivMember;
            private ImageView ivPoint1;
            private ImageView ivPoint2;
            private ImageView ivPoint3;
            private ImageView ivPoint4;
            private ImageView ivPoint5;

            public ViewHolder(View v) {
                super(v);
                tvName = v.findViewById(R.id.tv_name);
                tvCreatedAt = v.findViewById(R.id.tv_created_at);
                tvTitle = v.findViewById(R.id.tv_title);
                tvContent = v.findViewById(R.id.tv_content);
                tvBest = v.findViewById(R.id.tv_best);
                ivMember = v.findViewById(R.id.iv_member);
                ivPoint1 = v.findViewById(R.id.iv_point_1);
                ivPoint2 = v.findViewById(R.id.iv_point_2);
                ivPoint3 = v.findViewById(R.id.iv_point_3);
                ivPoint4 = v.findViewById(R.id.iv_point_4);
                ivPoint5 = v.findViewById(R.id.iv_point_5);
                // The title view exists in the row layout but is always hidden for product
                // reviews.
                tvTitle.setVisibility(View.GONE);
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }

    //review list
    private class ReviewListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            // Set before any work so onActivityResult will not start a second task while this one
            // runs.
            mTaskIng = true;
            // The first load uses local JSON, so only refresh runs show the progress dialog.
            if (mReData) {
                UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... integers) {
            int status = 0;
            ArrayList<Object> reData = new ArrayList<>();

            String message = "";
            ArrayList<Review.ReviewProduct> reviewList = new ArrayList<>();

            //인터넷 연결 상태 체크
            if (mReData && !UtilsFunction.isNetworkAvailable(getContext())) {
                reData.add(-99);
                reData.add(message);
                reData.add(reviewList);
                return reData;
            }

            JSONObject jsonObject = null;
            try {
                // The first run sets mReData so every later run fetches, and it parses the JSON
                // already supplied through setData.
                if (!mReData) {
                    //첫 로딩은 setData 로 받은 데이터 사용
                    mReData = true;
                    status = 1;
                } else {
                    // argument and reqData are parallel lists: each name pairs with the value at
                    // the same index. Here "action" pairs with "product_review", and "pno" with
                    // the detail activity's static product number.
                    ArrayList<String> argument = new ArrayList<>();
                    ArrayList<Object> reqData = new ArrayList<>();
                    reqData.add("product_review");
                    argument.add("action");
                    reqData.add(ActivitySpecialProductDetail.pno);
                    argument.add("pno");

                    //request
                    jsonObject = new AppJson("http://server.example/do.php/", argument, reqData, 5000, 10000).getJSONObject();

                    // http로 부터 받은 데이터가 정상이면 1
                    if (jsonObject.getString("status").equals("1")) {

                        //정상적인 데이타로 parsing ing...
                        JSONObject jObj = jsonObject.getJSONObject("response");
                        mJsonObject = jObj.getJSONObject("review_info");
                        status = 1;
                    } else {
                        // 서버 error 처리
                        ArrayList<Object> httpResponse = UtilsFunction.network_status_0(getContext(), jsonObject);
                        // The helper returns [status, message] for a server-side error, and that
                        // status skips parsing.
                        status = (int) httpResponse.get(0);
                        message = (String) httpResponse.get(1);
                    }
                }

                //data parsing
                if (status == 1) {
                    // A missing review_list key throws JSONException, which the catch below turns
                    // into a status from the helper.
                    int review_count = mJsonObject.getJSONArray("review_list").length();

                    //후기 리스트 생성
                    if (review_count != 0) {
                        JSONArray jsonArray = mJsonObject.getJSONArray("review_list");

                        for (int i = 0; i < review_count; i++) {
                            JSONObject reviewObject = jsonArray.getJSONObject(i);

                            // Constructor order is sno, uno, uname, img_url, content, point as
                            // int, best and wdate. Any missing key aborts the whole parse.
                            reviewList.add(new Review.ReviewProduct(
                                    reviewObject.getString("sno"),
                                    reviewObject.getString("uno"),
                                    reviewObject.getString("uname"),
                                    reviewObject.getString("img_url"),
                                    reviewObject.getString("content"),
                                    reviewObject.getInt("point"),
                                    reviewObject.getString("best"),
                                    reviewObject.getString("wdate")
                            ));
                        }
                    }

                    // my_review_point arrives as a string. A value above 0 means the user has a
                    // review, for example "4" leads into the branch that reads my_review_data.
                    int myReviewResultPoint = Integer.parseInt(mJsonObject.getString("my_review_point"));
                    //내 후기 있음: '>0'
                    if (myReviewResultPoint > 0) {
                        // If my_review_data is null despite a positive point, the previous
                        // my-review fields are kept unchanged.
                        if (!mJsonObject.isNull("my_review_data")) {
                            JSONObject reviewMyObject = mJsonObject.getJSONObject("my_review_data");
                            my_review_no = reviewMyObject.getString("sno");
                            my_review_user_name = reviewMyObject.getString("uname");
                            my_review_user_image_url = reviewMyObject.getString("img_url");
                            myReviewContent = reviewMyObject.getString("content");
                            my_review_updated_at = reviewMyObject.getString("wdate");
                            myReviewScore = Integer.parseInt(reviewMyObject.getString("point"));
                        }
                        //내 후기 없음 '=0'
                    } else {
                        // With no review of mine the fields go back to their defaults, and
                        // myReviewScore takes the parsed value (0 or below), so the header label
                        // reads "write".
                        my_review_no = "0";
                        my_review_user_name = "";
                        my_review_user_image_url = "";
                        my_review_updated_at = "";
                        myReviewScore = myReviewResultPoint;
                        myReviewContent = "";
                    }

                    // Parses the average from a string and passes it through float before storing
                    // it in the double field. For example, "4.3" becomes about 4.3.
                    productPoint = (float) Double.parseDouble(mJsonObject.getString("product_point"));
                    productPointMemberCount = Integer.parseInt(mJsonObject.getString("product_point_member_count"));

                    //리뷰 작성 권한
                    mIsReviewWriteAuthority = mJsonObject.getString("is_review_write_authority");

                    status = 1;
                }
            } catch (org.json.JSONException jsone) {
                // Both catches leave reviewList with any rows parsed before the failure. The
                // status comes from the helpers, and onPostExecute acts only on 1, 3 and -88.
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), jsone.toString());
            } catch (Exception e) {
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
            }

            // A cancelled task returns null; AsyncTask then calls onCancelled instead of
            // onPostExecute.
            if (isCancelled()) {
                return null;
            }

            reData.add(status);
            reData.add(message);
            reData.add(reviewList);
            return reData;
        }


        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // mReData is already true after any run, including the first, so dismissDialog is
            // called on every completion.
            if (mReData) {
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            }
            // The UI is touched only while the fragment is attached to an activity, because setUi
            // and the toasts need a context.
            if (getLifecycleActivity() != null && isAdded()) {
                if (result != null) {
                    int status = (int) result.get(0);
                    String message = (String) result.get(1);
                    // Unchecked cast of element 2, which doInBackground always fills with an
                    // ArrayList of reviews.
                    ArrayList<Review.ReviewProduct> reviewList = (ArrayList<Review.ReviewProduct>) result.get(2);

                    if (status == 1) {
                        setUi(reviewList);

                        // Only a refresh started from onActivityResult renames pager tab 1 to
                        // include the formatted rating count and then refreshes the pager, through
                        // the detail activity's static context.
                        if (mReviewCountChange) {
                            if (ActivitySpecialProductDetail.sContext != null) {
                                ((ActivitySpecialProductDetail) ActivitySpecialProductDetail.sContext).updatePagerName(1, "수강후기(" + UtilsFunction.getNumberFormat(productPointMemberCount) + ")");
                                ((ActivitySpecialProductDetail) ActivitySpecialProductDetail.sContext).updatePager();
                            }
                        }
                    } else if (status == 3) {
                        //서버 문제
                        UtilsFunction.showToast(getContext(), message, Toast.LENGTH_SHORT);
                    } else if (status == -88) {
                        // For -88 the toast text comes from element 1 of the helper's result.
                        ArrayList<Object> errorMsg = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
                        message = (String) errorMsg.get(1);
                        UtilsFunction.showToast(getContext(), message, Toast.LENGTH_SHORT);
                    }
                }
            }
            // Both flags are cleared after every completion, even when the fragment was detached
            // and nothing was shown.
            mReviewCountChange = false;
            mTaskIng = false;
            super.onPostExecute(result);
        }


        @Override
        protected void onCancelled(ArrayList<Object> result) {
            super.onCancelled(result);
            // A toast says loading was cancelled, but only while the fragment is still attached.
            if (getLifecycleActivity() != null && isAdded()) {
                UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            }
            if (mReData) {
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            }
            // Cleared so a later editor result can start a new task.
            mTaskIng = false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK return with request code 1, from the header button, reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A return while a task is already running is dropped, not queued; that
                    // running task does not set mReviewCountChange.
                    if (!mTaskIng) {
                        mReviewCountChange = true;
                        new ReviewListTask().execute();
                    }
                    break;
            }
        }
    }
}
