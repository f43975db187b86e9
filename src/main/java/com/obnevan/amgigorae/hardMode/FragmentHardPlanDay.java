/*
 * Shows the hard-mode study plan as a list of words grouped under sticky headers by play date,
 * with a header row of date-pick, all-play and all-quiz buttons and a footer that reports paging.
 * The first page arrives through setData, and onActivityCreated turns it into rows with
 * HardPlanDayListTask without a network call. Later runs of that task, started by scrolling to the
 * end or by the retry button, post to the server and either append a page or replace the list;
 * updateData instead resets paging and rebuilds from the array it is given. Word clicks, header
 * buttons and the all buttons end in goStudy, which hands the date and mode to the list fragment
 * of ActivityHardList. mTaskIng is shared by both tasks and the click handlers, so most study
 * buttons are ignored while a task runs.
 */
package com.obnevan.amgigorae.hardMode;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentHardPlanDayBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Implements both listeners itself: onClick dispatches on view id for the header buttons, the
 * retry button and the jump-to-top button, and onItemClick handles word rows.
 */
public class FragmentHardPlanDay extends BaseDataBindingFragment<FragmentHardPlanDayBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static Context sContext;
    private View footerView;
    /**
     * True from a task's onPreExecute until its onPostExecute or onCancelled; the scroll loader,
     * updateData and the study buttons check it so a second request or a study launch does not
     * start mid-load.
     */
    private boolean mTaskIng;
    /**
     * Display width read once in onActivityCreated; the adapter subtracts image width and margins
     * from it to decide whether the pronunciation fits beside the word name.
     */
    private int deviceWidth;
    private TextView tvListMore, tvSelectDate, tvAllPlay, tvAllQuiz;
    private View headerView;

    /**
     * Fixed when the fragment is constructed, so a fragment kept past midnight still compares
     * header dates with the earlier day; a header dated today hides its fail badge.
     */
    private String todayStr;

    /**
     * Read before the first list and again in updateListView; getView consults them for every row.
     */
    private boolean mIsViewImage, mIsViewPronunciation, mIsViewExample;
    private HardPlanDayListTask aHardPlanDayListTask;
    /**
     * Rows of the page being built: the array from setData or updateData for a local build,
     * overwritten by the response's word_info array when a page is fetched.
     */
    private JSONArray mJsonArray;
    private HardDayWordListAdapter mHardDayWordListAdapter;

    /**
     * mNextPageFlag lets scrolling request another page and comes from setData, updateData or the
     * response's nextpage_flag; mIsSetAdapter records that the header, footer and adapter are
     * attached, which must happen only once.
     */
    private boolean mNextPageFlag, mIsSetAdapter;
    /**
     * savePlayDate and sectionHeaderNo outlive a single task, so rows of the same date that
     * continue onto the next page get the same section number.
     */
    private String savePlayDate = "";
    /**
     * Incremented before use, so the first date in the list gets section 1.
     */
    private int sectionHeaderNo = 0;
    private float wordNameTextSize, wordSolutionTextSize, wordPronunciationTextSize, wordExampleTextSize;

    /**
     * Page last requested; the scroll loader raises it before a request and failure paths lower it
     * again.
     */
    private int mListPage = 1;
    /**
     * False until the first task has used the setData array; while false the task skips the
     * network and the progress dialog, and cancelling does not lower mListPage. updateData sets it
     * false again to reuse that path.
     */
    private boolean mReData = false;
    private CustomProgressDialog mDialog; //다이얼로그

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hard_plan_day;
    }

    public FragmentHardPlanDay() {
        this.todayStr = DateParser.getCurrentTimeSeoul("yyyy-MM-dd");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancelling the progress dialog also cancels a running list task, whose onCancelled then
        // lowers the page and clears mTaskIng; a running GoStudyTask is not cancelled here.
        mDialog = CustomProgressDialog.buildDialog(getContext());
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(aHardPlanDayListTask != null && aHardPlanDayListTask.getStatus().equals(AsyncTask.Status.RUNNING))
                    aHardPlanDayListTask.cancel(true);
            }
        });

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Header and footer are inflated here but attached to the list only once, in
        // onPostExecute, when the adapter is first created.
        headerView = inflater.inflate(R.layout.header_plan, null, false);
        tvSelectDate = headerView.findViewById(R.id.tv_select_date);
        tvAllPlay = headerView.findViewById(R.id.tv_all_play);
        tvAllQuiz = headerView.findViewById(R.id.tv_all_quiz);
        tvSelectDate.setOnClickListener(FragmentHardPlanDay.this);
        tvAllPlay.setOnClickListener(FragmentHardPlanDay.this);
        tvAllQuiz.setOnClickListener(FragmentHardPlanDay.this);

        footerView = inflater.inflate(R.layout.list_more_footer, null);
        tvListMore = footerView.findViewById(R.id.tv_list_more);
        // Replaced by the last-list text once a page reports no next page.
        tvListMore.setText(getString(R.string.hard_word_list_loading));

        getBinding().includeEmpty.tvAgain.setOnClickListener(FragmentHardPlanDay.this);
        getBinding().ivTopMove.setOnClickListener(FragmentHardPlanDay.this);
        getBinding().lvPlanWord.setOnItemClickListener(FragmentHardPlanDay.this);
        getBinding().lvPlanWord.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the header row, so the jump-to-top button appears as soon as any
                // later row is the first visible item.
                if(firstVisibleItem > 0) getBinding().ivTopMove.setVisibility(View.VISIBLE);
                else getBinding().ivTopMove.setVisibility(View.GONE);
            }
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Without a next page, reaching the end of the list never starts a request.
                if (!mNextPageFlag) return;
                int count = getBinding().lvPlanWord.getCount();
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // count includes the header and footer rows, so this holds once the last
                        // row, normally the footer, is visible after scrolling stops.
                        if (getBinding().lvPlanWord.getLastVisiblePosition() >= count - 1 && !mTaskIng) {
                            // The page number goes up before the request is sent. It is put back
                            // when there is no network (538), when the request fails, or when the
                            // task is cancelled (673).
                            mListPage++;
                            aHardPlanDayListTask = new HardPlanDayListTask();
                            aHardPlanDayListTask.execute(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs setData to have been called first; with no data nothing is loaded here. Text sizes
        // and view options are read before the task so the adapter's first getView has them.
        if (mHardDayWordListAdapter == null && mJsonArray != null) {
            deviceWidth = UtilsFunction.getDisplay(getContext()).get("width"); //기기 사용자 디스플레이 크기
            getWordTextSize();
            getViewOption();
            aHardPlanDayListTask = new HardPlanDayListTask();
            // false builds a fresh list; since mReData is still false, the task converts
            // mJsonArray without a network request.
            aHardPlanDayListTask.execute(false);
        }
    }

    //받은거 여기서 처리
    public void setData(JSONArray jsonArray, boolean nextPageFlag) {
        // Only stores the values; the list is built later in onActivityCreated.
        this.mJsonArray = jsonArray;
        this.mNextPageFlag = nextPageFlag;
    }

    /**
     * Shows a list the activity reloaded, from page 1, as the first list was shown. Skipped while
     * a task runs or before the first list.
     */
    public void updateData(JSONArray jsonArray, boolean nextPageFlag) {
        if(mTaskIng || !mReData) return;
        this.mJsonArray = jsonArray;
        this.mNextPageFlag = nextPageFlag;
        // With mReData false the task builds from this array without the network or the dialog,
        // then sets mReData true again.
        mReData = false;
        // Page 1 so the next scroll load asks for page 2; running with false replaces the
        // adapter's rows instead of appending.
        mListPage = 1;
        aHardPlanDayListTask = new HardPlanDayListTask();
        aHardPlanDayListTask.execute(false);
    }

    /**
     * 단어 선택 -> 단어 암기하러 가기
     * @param adapterView
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (mHardDayWordListAdapter != null) {
            // The list position counts the header row: with one header, a click on position 0 is
            // the header itself and is ignored, and position 5 becomes adapter index 4.
            int headerCount = getBinding().lvPlanWord.getHeaderViewsCount();
            if (headerCount > 0 && position == 0) return;
            position = position - headerCount;

            // Unlike the header and all buttons, a word click does not check mTaskIng; GoStudyTask
            // resolves the index of the word within its date group.
            GoStudyTask aGoStudyTask = new GoStudyTask();
            aGoStudyTask.execute(position);
        }
    }

    /**
     * Rows sharing a getHeaderId value sit under one header drawn by getHeaderView; items is the
     * list from the constructor or the last update().
     */
    public class HardDayWordListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        private final Context context;
        private final RequestManager glide;
        private ArrayList<Deck.Word> items;
        private LayoutInflater vi;
        /**
         * Pixel widths shared across rows: the layout values are captured when a row view is first
         * inflated, and textWidth and totalWidth are recomputed for each row that shows a
         * pronunciation, the only case in which they are read.
         */
        private int textWidth = 0, //단어명 + 발음기호 합쳐진 길이
                totalWidth = 0, //단어명 + 발음기호 합쳐진 길이+마진 + 텍스트 오른쪽마진 + 이미지 오른쪽마진+이미지넓이 + 북마크이미지넓이+마진
                btnCheckWidth = 0, bookmarkWidth = 0, wordNameMarginWidth = 0, imageWidth = 0, imageMarginWidth = 0;
        private String imageUrl;
        private RelativeLayout.LayoutParams lpCheckSize, lpWordPronunciation;
        private ViewGroup.MarginLayoutParams lpMargin;
        /**
         * Night mode and the tab flag are read once in the constructor, so changing them needs a
         * new adapter; isWordPronunciation is recomputed for every row.
         */
        private boolean isWordPronunciation = false, isNightModeEnabled, isSiwonSchoolTab;

        //리스트 어댑터 생성자
        public HardDayWordListAdapter(Context c, ArrayList<Deck.Word> d, RequestManager g) {
            this.isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();
            this.isSiwonSchoolTab = UtilsFunction.isSiwonSchoolTab();
            this.context = c;
            this.items = d;
            this.glide = g;
            this.vi = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ArrayList<Deck.Word> getItems() {
            return items;
        }

        @Override
        public Deck.Word getItem(int position) {
            return items.get(position);
        }

        /**
         * Replaces the reference rather than copying; a load-more run passes a list that already
         * holds the old rows followed by the new page.
         */
        public void update(ArrayList<Deck.Word> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        class ViewHolder {
            private RelativeLayout rlAll, rlWord;
            private ImageView ivWord;
            private TextView tvWordName, tvWordSolution, tvWordPronunciation, tvWordExample, tvWordExampleRead;
        }

        /**
         * 리스트뷰에서 직접 상세 뷰분류 후 뿌려주는 부분
         * @param position
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = vi.inflate(R.layout.list_word_hard, parent, false);
                holder.rlAll = (RelativeLayout) convertView.findViewById(R.id.rl_all); //전체 리스트 아이템
                holder.rlWord = (RelativeLayout) convertView.findViewById(R.id.rl_word); //단어 아이템
                holder.tvWordName = (TextView) convertView.findViewById(R.id.tv_word_name); //단어 이름
                holder.tvWordSolution = (TextView) convertView.findViewById(R.id.tv_word_solution); //단어 뜻
                holder.tvWordPronunciation = (TextView) convertView.findViewById(R.id.tv_word_pronunciation); //단어 발음기호
                holder.tvWordExample = (TextView) convertView.findViewById(R.id.tv_word_example); //단어 예문
                holder.tvWordExampleRead = (TextView) convertView.findViewById(R.id.tv_word_example_read); //단어 예문 발음기호
                holder.ivWord = (ImageView) convertView.findViewById(R.id.iv_word); //단어 이미지
                //체크 이미지 사이즈를 구하기위해 imageview size 가져와 저장
                lpCheckSize = new RelativeLayout.LayoutParams(holder.ivWord.getLayoutParams());
                imageWidth = lpCheckSize.width; //이미지 넓이
                //이미지 왼쪽 마진
                lpMargin = (ViewGroup.MarginLayoutParams) holder.ivWord.getLayoutParams();
                bookmarkWidth = lpMargin.leftMargin;
                //텍스트 오른쪽 마진
                lpMargin = (ViewGroup.MarginLayoutParams) holder.rlWord.getLayoutParams();
                btnCheckWidth = lpMargin.rightMargin;
                //로컬저장이미지 오른쪽 마진
                imageMarginWidth = lpMargin.rightMargin;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Sizes and visibility are set on every row, new or recycled, because updateListView
            // can change them and a recycled view keeps the previous row's state.
            holder.tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize);
            holder.tvWordSolution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
            holder.tvWordPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
            holder.tvWordExample.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
            holder.tvWordExampleRead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);

            //발음기호 표시 여부
            if (mIsViewPronunciation && items.get(position).getWordPronunciation() != null && items.get(position).getWordPronunciation().length() != 0)
                isWordPronunciation = true;
            else isWordPronunciation = false;

            //------데이터----
            holder.tvWordName.setText(items.get(position).getWordName()); //단어 이름
            if (isWordPronunciation) holder.tvWordPronunciation.setText(items.get(position).getWordPronunciation()); //단어 발음기호
            holder.tvWordSolution.setText(items.get(position).getWordSolution()); //단어 뜻
            //예문
            if (mIsViewExample && items.get(position).getWordExample().length() != 0) {
                holder.tvWordExample.setText(items.get(position).getWordExample());
                holder.tvWordExample.setVisibility(View.VISIBLE);
            } else holder.tvWordExample.setVisibility(View.GONE);
            //예문 발음
            if (mIsViewExample && items.get(position).getWordExampleRead().length() != 0) {
                holder.tvWordExampleRead.setText(items.get(position).getWordExampleRead()); //예문 발음기호
                holder.tvWordExampleRead.setVisibility(View.VISIBLE);
            } else holder.tvWordExampleRead.setVisibility(View.GONE);
            //단어 이미지
            if (mIsViewImage && items.get(position).getWordImageThumbnailUrl().length() != 0) {
                holder.ivWord.setVisibility(View.VISIBLE);
            } else holder.ivWord.setVisibility(View.GONE);
            if (isWordPronunciation) holder.tvWordPronunciation.setVisibility(View.VISIBLE);
            else holder.tvWordPronunciation.setVisibility(View.GONE);

            //------체크 아이템 배경색------
            if (items.get(position).getSelect())  holder.rlAll.setBackgroundColor(ContextCompat.getColor(holder.rlAll.getContext(), R.color.title_1d00b2ca));
            else holder.rlAll.setBackgroundColor(ContextCompat.getColor(holder.rlAll.getContext(), R.color.white));

            //------ 이미지 유무 마진 체크 ------
            if (isWordPronunciation) {
                textWidth = (int) holder.tvWordName.getPaint().measureText(items.get(position).getWordName())
                        + (int) holder.tvWordPronunciation.getPaint().measureText(items.get(position).getWordPronunciation());
                lpMargin = (ViewGroup.MarginLayoutParams) holder.tvWordName.getLayoutParams();
                wordNameMarginWidth = lpMargin.rightMargin;
            }
            if (mIsViewImage && items.get(position).getWordImageThumbnailUrl().length() != 0) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.color.no_color);
                options.error(R.drawable.img_empty_thumbnail);

                // With the tab flag set, a copy at the path from getSdcardWordImage is preferred,
                // and the server URL is used when no file exists there.
                if(isSiwonSchoolTab) {
                    imageUrl = UtilsFunction.getSdcardWordImage(context, items.get(position).getWordImageThumbnailUrl());

                    if (!(new File(imageUrl)).exists()) {
                        imageUrl = items.get(position).getWordImageThumbnailUrl(); //로컬에 없는경우 서버 주소 사용
                    }
                } else imageUrl = items.get(position).getWordImageThumbnailUrl();

                // Any exception while starting the load or setting the tint is caught and ignored.
                try {
                    glide.
                            load(imageUrl).
                            apply(options).
                            into(holder.ivWord);

                    // Only URLs containing .png get the black filter in night mode; clearing it
                    // otherwise removes a filter left on a recycled view.
                    if(isNightModeEnabled && imageUrl.contains(".png")) { //png파일만 해당
                        holder.ivWord.setColorFilter(ContextCompat.getColor(holder.ivWord.getContext(), R.color.black));
                    } else holder.ivWord.clearColorFilter();
                } catch (Exception e) {}

                // Width left for name plus pronunciation: the display width less image width and
                // margins, or less only the margins when no image is shown.
                if (isWordPronunciation)
                    totalWidth = deviceWidth - imageWidth - imageMarginWidth - wordNameMarginWidth - btnCheckWidth - bookmarkWidth;
            } else if (isWordPronunciation) {
                totalWidth = deviceWidth - wordNameMarginWidth - btnCheckWidth - bookmarkWidth;
            }
            //------발음기호 유무 마진 체크 ------
            if (isWordPronunciation) {
                // A new LayoutParams each time, so rules from a recycled row's earlier placement
                // are not carried over.
                lpWordPronunciation = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpWordPronunciation.addRule(RelativeLayout.CENTER_VERTICAL);
                // Example: display 1080, margins 20, 40 and 30 and no image give totalWidth 990; a
                // name measuring 600 and a pronunciation measuring 450 give textWidth 1050, so the
                // pronunciation moves below the name, while a 300-wide pronunciation (900) stays
                // to its right.
                if (totalWidth <= textWidth) { //길이가 넘어가면 다음 줄로
                    lpWordPronunciation.addRule(RelativeLayout.BELOW, R.id.tv_word_name);
                    holder.tvWordPronunciation.setLayoutParams(lpWordPronunciation);
                } else { //길이가 한줄이면 단어 오른쪽에 표시
                    lpWordPronunciation.setMargins(0, UtilsFunction.getPixels(context, 6), 0, 0);
                    lpWordPronunciation.addRule(RelativeLayout.BELOW, R.id.iv_right);
                    lpWordPronunciation.addRule(RelativeLayout.RIGHT_OF, R.id.tv_word_name);
                    lpWordPronunciation.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_word_name);
                    holder.tvWordPronunciation.setLayoutParams(lpWordPronunciation);
                }
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class HeaderViewHolder {
            private TextView tvPlayDate, tvPlay, tvQuiz, tvList;
            private ImageView ivClear;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = vi.inflate(R.layout.list_plan_header, parent, false);
                holder.tvPlayDate = (TextView) convertView.findViewById(R.id.tv_play_date); //PLAY 날짜
                holder.tvList = (TextView) convertView.findViewById(R.id.tv_list); //LIST 복습
                holder.tvQuiz = (TextView) convertView.findViewById(R.id.tv_quiz); //QUIZ 퀴즈
                holder.tvPlay = (TextView) convertView.findViewById(R.id.tv_play); //PLAY 암기
                holder.ivClear = (ImageView) convertView.findViewById(R.id.iv_clear); //PASS(통과,실패)
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            // The text is getWordImageBasicUrl followed by getWordPremiumContent in parentheses;
            // the values "토" and "일" get their own colours and any other value uses the default.
            holder.tvPlayDate.setText(items.get(position).getWordImageBasicUrl() + "(" + items.get(position).getWordPremiumContent() + ")"); //PLAY 날짜
            if(items.get(position).getWordPremiumContent().equals("토")) holder.tvPlayDate.setTextColor(ContextCompat.getColor(context, R.color.title));
            else if(items.get(position).getWordPremiumContent().equals("일")) holder.tvPlayDate.setTextColor(ContextCompat.getColor(context, R.color.rec_color));
            else holder.tvPlayDate.setTextColor(ContextCompat.getColor(context, R.color.white_night_mode));

            // For any value but "2", the list and quiz buttons are hidden, and the badge is hidden
            // for a header dated todayStr and shows the fail image for any other date.
            if (items.get(position).getWordSoundUrl().equals("2")) { //전체 통과
                holder.ivClear.setBackgroundResource(R.drawable.img_pass);
                holder.ivClear.setVisibility(View.VISIBLE);
                holder.tvList.setVisibility(View.VISIBLE);
                holder.tvQuiz.setVisibility(View.VISIBLE);
            } else {
                if (items.get(position).getWordImageBasicUrl().equals(todayStr)) { //오늘날짜면
                    holder.ivClear.setVisibility(View.GONE); //안보이게
                } else {
                    holder.ivClear.setVisibility(View.VISIBLE); //보이게
                    holder.ivClear.setBackgroundResource(R.drawable.img_fail); //실패인 경우 이미지 표시
                }
                holder.tvList.setVisibility(View.GONE);
                holder.tvQuiz.setVisibility(View.GONE);
            }

            //PLAY 버튼 클릭
            holder.tvPlay.setTag(position);
            holder.tvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTaskIng) return;

                    int i = (int) v.getTag();
                    goStudy(0, items.get(i).getWordImageBasicUrl(), 0, "day");
                }
            });
            //QUIZ 버튼 클릭
            holder.tvQuiz.setTag(position);
            holder.tvQuiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTaskIng) return;

                    int i = (int) v.getTag();
                    goStudy(1, items.get(i).getWordImageBasicUrl(), 0, "day");
                }
            });
            //LIST 버튼 클릭(복습 리스트 보기)
            holder.tvList.setTag(position);
            holder.tvList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTaskIng) return;

                    int i = (int) v.getTag();
                    goStudy(2, items.get(i).getWordImageBasicUrl(), 0, "day");
                }
            });
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // The sticky list groups rows by this id, so it must be equal within a section and
            // differ between sections.
            return items.get(position).getChapterNo();
        }
    }

    //순서 0 : 암기, 1 : 암기_퀴즈, 2: 복습 // 스터디 날짜 string //단어 팝업 정밀 ok, no //날짜 구분, 단어 구분(전체가 그날 암기한 단어 위치), 진행/완료
    private void goStudy(int activity, String playDate, int mWordNo, String mWordImageBasicUrl) {
        if(ActivityHardList.sContext != null) {
            FragmentHardList frgIng = ((ActivityHardList)ActivityHardList.sContext).mPagerAdapter.getFrgIng();
            if(frgIng != null)
                frgIng.goStudy(ActivityHardPlan.hardIdx, playDate, "Y", ActivityHardPlan.hardName, activity, ActivityHardPlan.mIsHardIng, true, mWordNo, mWordImageBasicUrl, "", "");
        }
    }



    /**
     * 로딩 성공 여부에 따라 재시도 화면 표시
     */
    private void loadingSuccess(boolean isSuccess) {
        if (isSuccess) {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE); //재시도버튼 감추기
        } else { //실패시 재시도 나가기 버튼 표시
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE); //재시도버튼 표시
        }
    }

    /**
     * Map values are unboxed into float fields; updateListView catches any exception this throws.
     */
    private void getWordTextSize() {
        HashMap<String, Float> wordTextSize = UtilsFunction.getWordTextSize(getContext());
        wordNameTextSize = wordTextSize.get("name");
        wordSolutionTextSize = wordTextSize.get("solution");
        wordPronunciationTextSize = wordTextSize.get("pronunciation");
        wordExampleTextSize = wordTextSize.get("example");
    }
    private void getViewOption() {
        HashMap<String, Object> viewOption = UtilsFunction.getViewOption(getContext());
        mIsViewImage = (boolean) viewOption.get("image"); //단어 이미지 표시 여부
        mIsViewPronunciation = (boolean) viewOption.get("pronunciation"); //단어 발음기호 표시 여부
        mIsViewExample = (boolean) viewOption.get("example"); //예문
    }
    /**
     * Mirrors ActivityHardPlan.sSelectStartMode on the header button; tvSelectDate must already be
     * assigned by onViewCreated.
     */
    public void setSelectPlay(){
        if(ActivityHardPlan.sSelectStartMode) tvSelectDate.setText("Cancel");//공부 시작 날짜 선택 취소
        else tvSelectDate.setText("Pick a date"); //공부 시작 날짜 선택하기
    }

    /**
     * Re-reads text sizes and view options, then redraws rows with them; any failure shows the
     * settings error toast instead.
     */
    public void updateListView() {
        try {
            getWordTextSize();
            getViewOption();
            if (mHardDayWordListAdapter != null) mHardDayWordListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            UtilsFunction.showToast(getContext(),  getString(R.string.info_setting_error), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_move: //최상단으로 이동
                getBinding().lvPlanWord.setSelection(0);
                break;
            case R.id.tv_again:
                // Retry runs without load-more, so once mReData is true the current mListPage is
                // fetched again and replaces the adapter's rows.
                aHardPlanDayListTask = new HardPlanDayListTask();
                aHardPlanDayListTask.execute(false);
                break;
            case R.id.tv_select_date: //공부 시작 날짜 정하기
                if(mTaskIng) return;
                if(ActivityHardPlan.sContext != null) ((ActivityHardPlan)ActivityHardPlan.sContext).setSelectDateMode();
                break;
            case R.id.tv_all_play:  //전체 암기
                if(mTaskIng) return;
                // Uses the first row's date with mode 0 for play and, below, mode 1 for quiz, both
                // with "all".
                if(mHardDayWordListAdapter != null)  goStudy(0, mHardDayWordListAdapter.getItem(0).getWordImageBasicUrl(), 0, "all");
                break;
            case R.id.tv_all_quiz: //전체 퀴즈
                if(mTaskIng) return;
                if(mHardDayWordListAdapter != null) goStudy(1, mHardDayWordListAdapter.getItem(0).getWordImageBasicUrl(), 0, "all");
                break;
        }
    }

    /**
     * 하드모드 날짜별 리스트 가져오는 부분
     */
    private class HardPlanDayListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> { //FragmentHardPlanDay
        /**
         * Kept from the execute argument so onPostExecute knows whether to lower mListPage after a
         * failure.
         */
        private boolean isLoadMore = false;

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            // The dialog is shown only for server loads, not for a build from setData or
            // updateData.
            if(mReData) UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... loadMore) {
            ArrayList<Object> resultData = new ArrayList<>();
            ArrayList<Deck.Word> preWordList = new ArrayList<>();
            isLoadMore = loadMore[0];
            // A load-more run appends new rows to a copy of the adapter's list. update() then
            // receives the combined list.
            if (isLoadMore) preWordList = new ArrayList<>(mHardDayWordListAdapter.getItems());

            int status = 0;
            String message = "";
            JSONObject jsonObject = null;

            // Without a network, reports -99 and lowers the page; onPostExecute has no branch for
            // -99, so it only clears mTaskIng.
            if(mReData && !UtilsFunction.isNetworkAvailable(getContext())) {
                resultData.add(-99);
                resultData.add("");
                resultData.add(preWordList);
                mListPage -= 1;
                return resultData;
            }

            try {
                // name and value are paired by position: action, hard_idx and page.
                if(mReData) {
                    // 파라미터 순서대로 add 해주기
                    ArrayList<String> name = new ArrayList<String>();
                    ArrayList<Object> value = new ArrayList<Object>();
                    value.add("hard_plan1");
                    name.add("action");
                    value.add(ActivityHardPlan.hardIdx);
                    name.add("hard_idx");
                    value.add(Integer.toString(mListPage));
                    name.add("page");

                    AppJson json = new AppJson("http://api.wordcards.example/do.php/", name, value, 5000, 10000);
                    jsonObject = json.getJSONObject();

                    // Status "1" is success: the page replaces mJsonArray and nextpage_flag
                    // replaces mNextPageFlag. Other statuses go to network_status_0, which
                    // supplies the status code and the message shown later.
                    if (jsonObject.getString("status").equals("1")) {
                        status = 1;
                        JSONObject jResponse = jsonObject.getJSONObject("response");
                        mJsonArray = jResponse.getJSONArray("word_info");
                        mNextPageFlag = jResponse.getBoolean("nextpage_flag");
                    } else {
                        ArrayList result = UtilsFunction.network_status_0(getContext(), jsonObject);
                        status = (int) result.get(0);
                        message = (String) result.get(1);
                    }
                } else {
                    // 첫 로딩은 setData로 받은 데이터 사용
                    mReData = true;
                    // Status 1 so the stored array is converted below.
                    status = 1;
                }

                if(status == 1){
                    int size = mJsonArray.length();
                    for (int i = 0; i < size; i++) {
                        String playDate = mJsonArray.getJSONObject(i).getString("play_date");
                        //헤더는 날짜가 다를경우만
                        if(!savePlayDate.equals(playDate)) {
                            sectionHeaderNo++;
                            savePlayDate = playDate;
                        }

                        // The first argument is the index within this page, so it restarts at 0 on
                        // each page.
                        preWordList.add(new Deck.Word(i, 1, sectionHeaderNo, //0,1,2
                                        mJsonArray.getJSONObject(i).getInt("word_no"), //3
                                        mJsonArray.getJSONObject(i).getString("word_name"), //4
                                        mJsonArray.getJSONObject(i).getString("word_solution"), //5
                                        mJsonArray.getJSONObject(i).getString("word_pronunciation"), //6
                                        mJsonArray.getJSONObject(i).getString("word_example"), //7
                                        mJsonArray.getJSONObject(i).getString("word_example_read"), //8
                                        mJsonArray.getJSONObject(i).getString("yoil"), //9 yoil
                                        mJsonArray.getJSONObject(i).getString("word_thumbnail_image_url"), //10
                                        playDate, //11
                                        mJsonArray.getJSONObject(i).getString("state"), //12 state
                                        0,
                                        1,
                                        0,
                                        0,
                                        0,
                                        0,
                                        0,
                                        0,
                                        0,
                                        false,
                                        false
                                )
                        );
                    }
                }
            } catch (JSONException e1) {
                // Both catch branches turn the exception into a status through UtilsFunction; rows
                // already parsed stay in preWordList.
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e1.toString());
            } catch (Exception e) {
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
            }

            // A cancelled task returns null, and AsyncTask then calls onCancelled instead of
            // onPostExecute.
            if(isCancelled()) return null;

            resultData.add(status);
            resultData.add(message);
            resultData.add(preWordList);
            return resultData;
        }

        @Override
        protected void onPostExecute(final ArrayList<Object> resultData) {
            // Dismissed under the same condition under which it was shown.
            if(mReData) UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            // The result is ignored when the fragment is detached, but mTaskIng is still cleared
            // below.
            if (getLifecycleActivity() != null && isAdded() && resultData != null) {
                int status = (int) resultData.get(0);
                String message = (String) resultData.get(1);
                ArrayList<Deck.Word> results = (ArrayList<Deck.Word>) resultData.get(2);

                if (status == 1) {
                    if (results != null && results.size() > 0) {
                        getBinding().lvPlanWord.setVisibility(View.VISIBLE); //list
                        getBinding().tvNoList.setVisibility(View.GONE); //no list
                        // The first non-empty result attaches header and footer before setAdapter
                        // and creates the adapter; later results replace the adapter's list.
                        if (!mIsSetAdapter) { //처음 생성하게 되면
                            getBinding().lvPlanWord.addHeaderView(headerView); //리스트뷰 헤더 부착
                            getBinding().lvPlanWord.addFooterView(footerView, getBinding().lvPlanWord, false); //리스트뷰 푸터 부착
                            mHardDayWordListAdapter = new HardDayWordListAdapter(getContext(), results, Glide.with(getLifecycleActivity())); //어뎁터
                            getBinding().lvPlanWord.setAdapter(mHardDayWordListAdapter);

                            // The footer is hidden only when page 1 is also the last page.
                            if (mListPage == 1 && !mNextPageFlag) tvListMore.setVisibility(View.GONE);
                            else tvListMore.setVisibility(View.VISIBLE);
                            mIsSetAdapter = true;
                        } else { //리스트 갱신
                            if (mHardDayWordListAdapter != null) mHardDayWordListAdapter.update(results);
                            if (!mNextPageFlag) tvListMore.setText(getString(R.string.last_hard_word_list_info));
                        }
                    } else {
                        // On load-more the results already include earlier rows, so this branch
                        // means there are no rows at all.
                        getBinding().lvPlanWord.setVisibility(View.GONE); //list
                        getBinding().tvNoList.setVisibility(View.VISIBLE); //no list
                    }
                    loadingSuccess(true);
                } else if (status == 3) {
                    // Only load-more runs lower the page here; a failed reload keeps mListPage.
                    if (isLoadMore) mListPage--;
                    UtilsFunction.showToast(getContext(), message, Toast.LENGTH_SHORT);
                } else if (status == -88) {
                    if (isLoadMore) mListPage--;
                    ArrayList errorResult = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
                    message = (String) errorResult.get(1);
                    UtilsFunction.showToast(getContext(), message, Toast.LENGTH_SHORT); //network error
                }
            }
            mTaskIng = false;
            super.onPostExecute(resultData);
        }

        @Override
        protected void onCancelled(ArrayList<Object> resultData) {
            super.onCancelled(resultData);
            //스레드 종료시 작업 취소일때 처리
            if (getLifecycleActivity() != null && isAdded())
                UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            // The page is lowered whenever mReData is true, matching the step taken before server
            // loads.
            if(mReData) mListPage = mListPage-1;
            mTaskIng = false;
        }
    }

    /**
     * 하드모드 단어 클릭 -> 해당 날짜 암기 화면 전환
     */
    private class GoStudyTask extends AsyncTask<Integer , Void, ArrayList<Object>> { //FragmentHardPlanDay
        /**
         * Shows the dialog and sets mTaskIng while the word's index within its date is computed.
         */
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            ArrayList<Object> resultData = new ArrayList<>();
            int wordPosition = params[0];
            int status = -1;
            ArrayList<Deck.Word> mWordList = mHardDayWordListAdapter.getItems();

            // 같은 날짜 안에서 선택한 단어의 위치 계산
            for(int i = 0; i < mWordList.size() ; i++) {
                if(mWordList.get(i).getWordImageBasicUrl().equals(mWordList.get(wordPosition).getWordImageBasicUrl())) {
                    status++;
                    if(mWordList.get(i).getWordNo() == mWordList.get(wordPosition).getWordNo()) i = mWordList.size();
                }
            }

            resultData.add(status);
            resultData.add(wordPosition);
            resultData.add(mWordList);
            return resultData;
        }

        @Override
        protected void onPostExecute(final ArrayList<Object> resultData) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            if(getLifecycleActivity() != null && isAdded() && resultData != null) {
                int status = (int) resultData.get(0);
                int wordPosition = (int) resultData.get(1);
                ArrayList<Deck.Word> mList = (ArrayList<Deck.Word>) resultData.get(2);

                // The selected row always matches its own group, so status is at least 0 and the
                // study screen opens in mode 0 at that index for the row's date.
                if(status >= 0) goStudy(0, mList.get(wordPosition).getWordImageBasicUrl(), status, "day");
            }
            mTaskIng = false;
            super.onPostExecute(resultData);
        }
    }
}
