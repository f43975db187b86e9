package com.obnevan.amgigorae.word;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityWordListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.recyclerviewHelper.IItemTouchHelperAdapter;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class ActivityWordList extends BaseDataBindingAppCompatActivity<ActivityWordListBinding> implements View.OnClickListener, OnStartDragListener {
/**
 * Static, so it is shared by every instance of this screen. The adapter compares it with
 * "bookmark" and the offline deck names to choose behaviour. The empty default matches none of
 * them.
 */
public static String sActionType = "";

    private int selectDeleteNo = 0;
    private int selectCount = 0;
    private PlayListTask aPlayListTask;
    private AdapterWord adapterMyWord;
    private int searchWordNo = 0;
    private boolean isLastStudyView = false;
    private int viewMode = 0; //0 보기 1 선택
    private int mOrderType, mOrderTypeOrg;
    private float wordNameTextSize = 0.0f;
    private float wordSolutionTextSize = 0.0f;
    private float wordExampleTextSize = 0.0f;
    private float wordPronunciationTextSize = 0.0f;
    private boolean mIsViewImage;
    private boolean mIsViewPronunciation;
    private boolean mIsViewPronunciationKoreaJapan;
    private boolean mIsViewExample;
    private int mMultipleSelectMode;
    private int mCopyBookmarkLanguage1, mCopySpeakerNoSelect;
    private boolean mIsMultipleDelete = false;
    private boolean mTaskIng = false;
    private boolean mIsSortMode = false;
    private boolean mIsEditMode = false;

    public class AdapterWord extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IItemTouchHelperAdapter  {
        private Context context;
        private ArrayList<Deck.Word> items;
        private boolean isExample, isImage;
        private boolean isWordPronunciation = false;
        private int textWidth = 0, totalWidth = 0, btnCheckWidth = 0, bookmarkWidth = 0, wordNameMarginWidth = 0, imageWidth = 0, imageMarginWidth = 0;
        private ViewGroup.MarginLayoutParams lpMargin;
        private String imageUrl;
        private int mWidth;
        private final RequestManager glide;
        private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();
        private boolean isExampleRead;
        private boolean isSiwonSchoolTab = UtilsFunction.isSiwonSchoolTab();
        private RelativeLayout.LayoutParams lpWordPronunciation;

        private int TYPE_ITEM = 1;
        private int TYPE_HEADER = 0;
        private int TYPE_FOOTER = 2;

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public HeaderViewHolder(View headerView){
                super(headerView);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivTopMove;

            public FooterViewHolder(View footerView){
                super(footerView);
                ivTopMove = (ImageView) footerView.findViewById(R.id.iv_top_move);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == TYPE_HEADER) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_non_header,viewGroup,false);
                HeaderViewHolder vhHeader = new HeaderViewHolder(v);
                return vhHeader;
            } else if (viewType == TYPE_FOOTER) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_top_move,viewGroup,false);
                FooterViewHolder vhFooter = new FooterViewHolder(v);
                return vhFooter;
            } else {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_word, viewGroup, false);
                ViewHolder vhItem = new ViewHolder(v);
                return vhItem;
            }
        }

        private final OnStartDragListener mDragListener;
        /**
         * Fixed pixel widths of the check box, bookmark, image and image margin are computed once
         * here and reused by every bind for the width calculation.
         */
        public AdapterWord(Context context, RequestManager glide, int width, OnStartDragListener dragListener) {
            this.items = new ArrayList<>();
            this.context = context;
            this.glide = glide;
            this.mWidth = width;
            this.isExample = false;
            this.isImage = false;
            wordNameMarginWidth = 0;
            textWidth = 0;
            mDragListener = dragListener;
            btnCheckWidth = UtilsFunction.getPixels(context, 21);
            bookmarkWidth = UtilsFunction.getPixels(context, 40);
            imageMarginWidth = UtilsFunction.getPixels(context, 10);
            imageWidth = UtilsFunction.getPixels(context, 40);
        }

        @Override
        public int getItemViewType(int position) {
            if (mIsSortMode) {
                return TYPE_ITEM;
            } else {
                if (position == TYPE_HEADER) {
                    return TYPE_HEADER;
                } else if (position == items.size()+1) {
                    return TYPE_FOOTER;
                }
                return TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            if (mIsSortMode) {
                return items.size();
            } else {
                // The footer row is added only when there are more than five words. With 6 words
                // the count is 8: header 0, words 1 to 6, footer 7. With 5 words the count is 6
                // and there is no footer, which matches getItemViewType, since position
                // items.size()+1 is then never reached.
                if (items.size() > 5)
                    return items.size()+2;
                else
                    return items.size()+1;
            }
        }

        /**
         * Number of words only, without the header and footer rows that getItemCount adds.
         */
        public int getItemRealCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {

            if (holder instanceof FooterViewHolder) {
                final FooterViewHolder holder1 = (FooterViewHolder) holder;
                // The footer button scrolls the list back to the first position. Exceptions from
                // the binding lookup are ignored.
                holder1.ivTopMove.setTag(pos);
                holder1.ivTopMove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ((ActivityWordListBinding)getBinding()).rvWord.scrollToPosition(0);
                        } catch (Exception e) {
                        }
                    }
                });
            } else if (holder instanceof ViewHolder) {
                // The header row occupies position 0 outside sort mode
                if (!mIsSortMode) {
                    pos = pos - 1;
                }
                final int position = pos;
                final ViewHolder itemHolder = (ViewHolder) holder;
                itemHolder.tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize);
                itemHolder.tvWordSolution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
                itemHolder.tvWordPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
                itemHolder.tvWordExample.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
                itemHolder.tvWordExampleRead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);

                //noinspection ConstantConditions
                if (mIsViewImage && items.get(position).getWordImageThumbnailUrl() != null && items.get(position).getWordImageThumbnailUrl().length() != 0)
                    isImage = true;
                else
                    isImage = false;

                //noinspection ConstantConditions
                if (mIsViewPronunciation && items.get(position).getWordPronunciation() != null && items.get(position).getWordPronunciation().length() != 0)
                    isWordPronunciation = true;
                else
                    isWordPronunciation = false;

                //noinspection ConstantConditions
                if (mIsViewExample && items.get(position).getWordExample() != null && items.get(position).getWordExample().length() != 0)
                    isExample = true;
                else
                    isExample = false;

                //noinspection ConstantConditions
                if (mIsViewExample && items.get(position).getWordExampleRead() != null && items.get(position).getWordExampleRead().length() != 0)
                    isExampleRead = true;
                else
                    isExampleRead = false;



                itemHolder.tvWordName.setText(items.get(position).getWordName());
                itemHolder.tvWordSolution.setText(items.get(position).getWordSolution());

                if (isWordPronunciation) {
                    //noinspection ConstantConditions
                    if (items.get(position).getLanguage1() == 3 && !mIsViewPronunciationKoreaJapan)
                        //noinspection ConstantConditions
                        itemHolder.tvWordPronunciation.setText(UtilsFunction.getRemoveKoreanJapan(items.get(position).getWordPronunciation()));
                    else
                        itemHolder.tvWordPronunciation.setText(items.get(position).getWordPronunciation());
                }

                if (isExample) {
                    itemHolder.tvWordExample.setText(items.get(position).getWordExample());
                }

                if (isExampleRead) {
                    itemHolder.tvWordExampleRead.setText(items.get(position).getWordExampleRead());
                }

                // In view mode every row gets true. In select mode the word's own yesSelect flag
                // is passed.
                if (viewMode == 0)
                    setContentView(itemHolder, true);
                else
                    //noinspection ConstantConditions
                    setContentView(itemHolder, items.get(position).getYesSelect());

                if (items.get(position).getBookmark() == 1)
                    itemHolder.ivBookmark.setImageResource(R.drawable.btn_general_bookmark_40_on);
                else
                    itemHolder.ivBookmark.setImageResource(R.drawable.btn_general_bookmark_40_off);

                if (items.get(position).getIsRight() == 1)
                    itemHolder.ivRight.setVisibility(View.VISIBLE);
                else
                    itemHolder.ivRight.setVisibility(View.INVISIBLE);

                // The last-study marker is matched by list position. It is shown only while the
                // current order is not type 2 and still equals the original order, so the stored
                // position and the row agree.
                if (AppConst.select_word_no_select != 0 && isLastStudyView && mOrderType != 2 && mOrderType == mOrderTypeOrg) {
                    if (AppConst.select_word_no_select == position) {
                        itemHolder.tvLastStudy.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.tvLastStudy.setVisibility(View.GONE);
                    }

                } else if (searchWordNo != 0) {
                    if (isLastStudyView && mOrderType != 2 && mOrderType == mOrderTypeOrg) {
                        if (AppConst.select_word_no_select == position) {
                            itemHolder.tvLastStudy.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.tvLastStudy.setVisibility(View.GONE);
                        }

                    } else
                        itemHolder.tvLastStudy.setVisibility(View.GONE);

                } else {
                    itemHolder.tvLastStudy.setVisibility(View.GONE);
                }

                // textWidth is the drawn pixel width of the name plus the pronunciation on one
                // line. The name's right margin is read here so it can be subtracted from the
                // available width below.
                if (isWordPronunciation) {
                    //noinspection ConstantConditions
                    textWidth = (int) itemHolder.tvWordName.getPaint().measureText(items.get(position).getWordName())
                            + (int) itemHolder.tvWordPronunciation.getPaint().measureText(items.get(position).getWordPronunciation());
                    lpMargin = (ViewGroup.MarginLayoutParams) itemHolder.tvWordName.getLayoutParams();
                    wordNameMarginWidth = lpMargin.rightMargin;
                }
                if (isImage) {
                    // On this tab a local copy of the thumbnail is tried first. The remote URL is
                    // used only when that file does not exist.
                    if(isSiwonSchoolTab) {
                        //noinspection ConstantConditions
                        imageUrl = UtilsFunction.getSdcardWordImage(context, items.get(position).getWordImageThumbnailUrl());
                        if(!new File(imageUrl).exists()) {
                            imageUrl = items.get(position).getWordImageThumbnailUrl();
                        }
                    } else {
                        //noinspection ConstantConditions
                        imageUrl = items.get(position).getWordImageThumbnailUrl();
                    }

                    // Exceptions thrown while starting the load are swallowed so the rest of the
                    // row still binds. Failed loads show img_empty_thumbnail.
                    try {
                        glide.load(imageUrl).apply(new RequestOptions()
                                .placeholder(R.color.no_color)
                                .error(R.drawable.img_empty_thumbnail)).into(itemHolder.ivWord);
                        // In night mode only URLs containing ".png" get the black color filter.
                        // Other images are drawn unfiltered.
                        if (isNightModeEnabled && imageUrl.contains(".png")) {
                            itemHolder.ivWord.setColorFilter(ContextCompat.getColor(itemHolder.ivWord.getContext(), R.color.black));
                        }
                    } catch (Exception e) {
                    }
                    if (isWordPronunciation) {
                        // totalWidth is the row width left for the text after the fixed parts. For
                        // example, mWidth 1080 with image 120, image margin 30, name margin 0,
                        // check 63 and bookmark 120 leaves 747 px. The image terms are dropped
                        // when no image is shown.
                        totalWidth = mWidth - imageWidth - imageMarginWidth - wordNameMarginWidth - btnCheckWidth - bookmarkWidth;
                    }
                } else {
                    if (isWordPronunciation) {
                        totalWidth = mWidth - wordNameMarginWidth - btnCheckWidth - bookmarkWidth;
                    }
                }

                if (isWordPronunciation) {
                    // New params are built on every bind. RelativeLayout rules added to reused
                    // params would pile up, and a recycled row could keep both the BELOW-name and
                    // the RIGHT_OF-name placement.
                    lpWordPronunciation = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpWordPronunciation.addRule(RelativeLayout.CENTER_VERTICAL);
                    // If name plus pronunciation would not fit (for example textWidth 800 against
                    // 747), the pronunciation goes on its own line under the name. Otherwise it
                    // sits to the right of the name, aligned to its bottom.
                    if (totalWidth <= textWidth) {
                        lpWordPronunciation.addRule(RelativeLayout.BELOW, R.id.tv_word_name);
                    } else {
                        lpWordPronunciation.setMargins(0, UtilsFunction.getPixels(context, 6), 0, 0);
                        lpWordPronunciation.addRule(RelativeLayout.BELOW, R.id.iv_right);
                        lpWordPronunciation.addRule(RelativeLayout.RIGHT_OF, R.id.tv_word_name);
                        lpWordPronunciation.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_word_name);
                    }
                    itemHolder.tvWordPronunciation.setLayoutParams(lpWordPronunciation);
                }

                if (mIsSortMode) {
                    itemHolder.ivBookmark.setVisibility(View.INVISIBLE);
                    itemHolder.ivCheck.setVisibility(View.INVISIBLE);
                    // In sort mode rows show a 1-based number, e.g. item index 0 shows "1".
                    itemHolder.tvMoveNum.setText(String.valueOf(position+1));
                    itemHolder.tvMoveNum.setVisibility(View.VISIBLE);
                    itemHolder.ivMove.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.ivBookmark.setVisibility(View.VISIBLE);
                    itemHolder.ivCheck.setVisibility(View.VISIBLE);
                    itemHolder.tvMoveNum.setVisibility(View.GONE);
                    itemHolder.ivMove.setVisibility(View.GONE);
                }

                // A selected row always shows the tinted background and the checked box, whatever
                // the copy filters say.
                if (items.get(position).getSelect()) {
                    itemHolder.rlAll.setBackgroundColor(ContextCompat.getColor(itemHolder.rlAll.getContext(), R.color.title_1d00b2ca));
                    itemHolder.ivCheck.setImageResource(R.drawable.btn_general_check_on);
                    itemHolder.ivCheck.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.rlAll.setBackgroundColor(ContextCompat.getColor(itemHolder.rlAll.getContext(), R.color.white));
                    itemHolder.ivCheck.setImageResource(R.drawable.btn_general_check_off);
                    // With the row unselected during multiple-select mode 1 or 2 on the bookmark
                    // screen, the check box is shown only for words that pass the copy filters.
                    // mCopyBookmarkLanguage1 == -1 means no language filter; otherwise the
                    // language must match.
                    if (mIsEditMode && (mMultipleSelectMode == 1 || mMultipleSelectMode == 2) && sActionType.equals("bookmark")) {
                        if (mCopyBookmarkLanguage1 != -1) {
                            //noinspection ConstantConditions
                            if (mCopyBookmarkLanguage1 == items.get(position).getLanguage1()) {
                                // Speaker filter: -1 keeps only words without a sound URL. -88
                                // keeps words whose sound URL points into AmgiGorae/recording. Any
                                // other value n keeps URLs containing "n.mp3".
                                if (mCopySpeakerNoSelect == -1) {
                                    //noinspection ConstantConditions
                                    if (items.get(position).getWordSoundUrl() != null && (items.get(position).getWordSoundUrl() == null || items.get(position).getWordSoundUrl().length() != 0))
                                        itemHolder.ivCheck.setVisibility(View.INVISIBLE);
                                    else
                                        itemHolder.ivCheck.setVisibility(View.VISIBLE);
                                } else if (mCopySpeakerNoSelect == -88) {
                                    if (items.get(position).getWordSoundUrl().contains("AmgiGorae/recording"))
                                        itemHolder.ivCheck.setVisibility(View.VISIBLE);
                                    else
                                        itemHolder.ivCheck.setVisibility(View.INVISIBLE);
                                } else {
                                    if (items.get(position).getWordSoundUrl().contains(String.valueOf(mCopySpeakerNoSelect) + ".mp3"))
                                        itemHolder.ivCheck.setVisibility(View.VISIBLE);
                                    else
                                        itemHolder.ivCheck.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                itemHolder.ivCheck.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            itemHolder.ivCheck.setVisibility(View.VISIBLE);
                        }
                    } else {
                        itemHolder.ivCheck.setVisibility(View.VISIBLE);
                    }
                }

                // Each listener reads its row from the view tag, not from a captured variable. The
                // tag is the header-adjusted item index, so the handlers index items directly. It
                // is rewritten on every bind, so recycled views always point at their current
                // word.
                itemHolder.ivBookmark.setTag(position);
                itemHolder.ivBookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while a background task is running, so two tasks never
                        // overlap from this button.
                        if (mTaskIng)
                            return;
                        if (mIsMultipleDelete) {
                            UtilsFunction.showToast(context, "죄송합니다. 단어 삭제 모드 중에는 북마크를 할 수 없습니다. 오른쪽 상단의 취소 버튼으로 삭제 모드 취소 후 북마크를 해주세요.", Toast.LENGTH_SHORT);
                            return;
                        }
                        int pos = (int) v.getTag();
                        // A user with loginNo 0 gets dialog kind 1 (request 5) instead of a
                        // bookmark change.
                        if (AppConst.loginNo == 0) {
                            Intent intent = new Intent(ActivityWordList.this, ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 1);
                            startActivityForResult(intent, 5);
                        } else {
                            if (sActionType.equals("bookmark") && mIsMultipleDelete) {
                                UtilsFunction.showToast(context, "다중 북마크 삭제는 체크버튼으로 선택하고, 삭제버튼을 눌러주세요.", Toast.LENGTH_SHORT);
                                return;
                            }

                            // The bookmark flag is toggled locally before either confirmation
                            // dialog 43 (bookmark screen, request 6) or BookMarkServerTask runs.
                            // selectDeleteNo records which row they act on.
                            if (items.get(pos).getBookmark() == 0) {
                                items.get(pos).setBookmark(1);
                            } else {
                                items.get(pos).setBookmark(0);
                            }
                            selectDeleteNo = pos;
                            if (sActionType.equals("bookmark")) {
                                Intent intent = new Intent(ActivityWordList.this, ActivityDialogTwoButton.class);
                                intent.putExtra("kind", 43);
                                startActivityForResult(intent, 6);
                            } else {
                                if (!mTaskIng) {
                                    mIsMultipleDelete = false;
                                    new BookMarkServerTask().execute();
                                }
                            }
                        }
                    }
                });

                itemHolder.ivCheck.setTag(position);
                itemHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTaskIng)
                            return;
                        int pos = (int) v.getTag();
                        wordSelectPlay(pos);
                    }
                });

                itemHolder.ivMove.setTag(position);
                itemHolder.ivMove.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Dragging starts on touch down of the handle. Returning false leaves the
                        // event to the other touch handlers.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mDragListener.onStartDrag(itemHolder);
                        }
                        return false;
                    }
                });

                itemHolder.itemView.setTag(position);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        // In view mode (0), a tap opens dialog 41 while words are selected.
                        // Otherwise it starts PlayListTask from this row. In select mode the tap
                        // flips yesSelect and redraws the whole list.
                        if (viewMode == 0) {
                            // Taps are ignored while reordering, so a drag cannot also start
                            // playback.
                            if (mIsSortMode) {
                                return;
                            }
                            if (selectCount > 0) {
                                selectDeleteNo = pos;
                                Intent intent = new Intent(ActivityWordList.this, ActivityDialogTwoButton.class);
                                intent.putExtra("kind", 41);
                                startActivityForResult(intent, 4);
                            } else {
                                if (mTaskIng)
                                    return;
                                aPlayListTask = new PlayListTask();
                                aPlayListTask.execute(new Integer[]{pos, 0});
                            }
                        } else {
                            if (adapterMyWord != null) {
                                //noinspection ConstantConditions
                                adapterMyWord.getItem(pos).setYesSelect(adapterMyWord.getItem(pos).getYesSelect() ? false : true);
                                adapterMyWord.notifyDataSetChanged();
                            }
                        }
                    }
                });

                itemHolder.itemView.setTag(position);
                itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press does something only on the bookmark and offline my-deck
                        // screens. Returning true everywhere consumes the event, so no click
                        // follows a long press.
                        if (!sActionType.equals("bookmark") && !sActionType.equals("tab_my_deck_offline") && !sActionType.equals("my_deck_offline")) {
                            return true;
                        }
                        int pos = (int) v.getTag();
                        selectDeleteNo = pos;
                        Intent intent = new Intent(ActivityWordList.this, ActivityDialogThreeButton.class);
                        if (sActionType.equals("bookmark"))
                            intent.putExtra("kind", 9);
                        else {

                            // Dialog kind: the bookmark screen uses 9. Create types accepted by
                            // getCreateTypeIncludeDB use 9 for type 1 and 10 otherwise. Every
                            // other type uses 3. The chosen row is kept in selectDeleteNo for the
                            // result of request 1.
                            if (UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) {
                                if (AppConst.select_create_type == 1)
                                    intent.putExtra("kind", 9);
                                else
                                    intent.putExtra("kind", 10);
                            } else {
                                intent.putExtra("kind", 3);
                            }
                        }

                        startActivityForResult(intent, 1);
                        return true;
                    }
                });
            }
        }
    }
}
