package com.obnevan.amgigorae.specialContent;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterLectureCategory;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.storybook.ActivityStoryBookMain;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener, OnErrorListener, OnPageErrorListener {
    private boolean mStoryBookSample;
    private boolean isSelectAutoPlay;
    private String pno;

    private AdapterLectureCategory adapterLectureCategory;

    private int mCurrentVideoLocation;
    private int mCurrentCategoryLocation; //현재 카테고리 위치
    private int mVideoType;
    private int mListPage;
    private boolean mNextPageFlag;
    private CustomProgressDialog mDialog;
    private int mTouchTime;
    private boolean mTaskIng;

    /**
     * 노트 파일들을 선택한 위치에 zip 파일로 복사
     */
    private class CopyNoteExternalTask extends AsyncTask<Void, String, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            // While mTaskIng is true, list row clicks are ignored.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySpecialContentList.this);
            getBinding().tvProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        /**
         * The result list always holds two values: an Integer code, then a String message. Code 1
         * means success, 4 means no note files, 5 means no save location, 6 means no file name, 7
         * means writing failed and 8 means closing failed. The location is checked before the
         * name.
         */
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> resultList = new ArrayList<>();
            if (saveFilePath == null) {
                String errorMessage = getString(R.string.info_file_path_null);
                resultList.add(5);
                resultList.add(errorMessage);
                return resultList;
            }
            // Copying goes ahead only when saveFileName is non-null and non-empty; otherwise code
            // 6 is returned.
            if (saveFileName != null && (saveFileName == null || saveFileName.length() != 0)) {
                ArrayList<String> files = new ArrayList<>();
                // Only regular files directly inside note/ are zipped and subfolders are skipped.
                // A missing folder makes listFiles return null, which counts as empty and gives
                // code 4.
                File[] noteFileList = new File(UtilsFunction.getBaseDir(ActivitySpecialContentList.this) + "note/").listFiles();
                if (noteFileList != null) {
                    for (int i = 0; i < noteFileList.length; i++) {
                        if (!noteFileList[i].isDirectory()) {
                            files.add(noteFileList[i].getPath());
                        }
                    }
                }
                if (files.size() == 0) {
                    String errorMessage = "복사할 노트 파일이 없습니다.";
                    resultList.add(4);
                    resultList.add(errorMessage);
                    return resultList;
                }
                return zipSelectFile(files);
            }
            String errorMessage = getString(R.string.info_file_zip_name_null);
            resultList.add(6);
            resultList.add(errorMessage);
            return resultList;
        }

        /**
         * Writes into the document chosen through saveFilePath, opened in "w" mode. Any failure
         * while opening or copying gives code 7 with the exception message.
         */
        private ArrayList<Object> zipSelectFile(ArrayList<String> files) {
            ArrayList<Object> resultList = new ArrayList<>();
            ParcelFileDescriptor parcelFileDescriptor = null;
            ZipOutputStream out = null;
            int resultValue;
            String resultMessage;
            try {
                try {
                    parcelFileDescriptor = getContentResolver().openFileDescriptor(saveFilePath, "w");
                    FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
                    out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(fd)));
                    byte data[] = new byte[8192];
                    BufferedInputStream origin = null;
                    for (int i = 0; i < files.size(); i++) {
                        // The percent is published before each file is copied, so with 3 files it
                        // shows 33, 66 and then 100 as the last file starts.
                        publishProgress(String.valueOf((int) (((double) (i + 1) / files.size()) * 100)));
                        FileInputStream fileInputStream = new FileInputStream(files.get(i));
                        origin = new BufferedInputStream(fileInputStream, 8192);
                        // The entry name is the part after the last '/', so the zip is flat. All
                        // files come from one folder, so names do not collide.
                        ZipEntry entry = new ZipEntry(files.get(i).substring(files.get(i).lastIndexOf("/") + 1));
                        out.putNextEntry(entry);
                        int count;
                        while ((count = origin.read(data, 0, 8192)) != -1) {
                            out.write(data, 0, count);
                        }
                        fileInputStream.close();
                        origin.close();
                    }
                    resultValue = 1;
                    resultMessage = "";
                } catch (Exception e) {
                    resultValue = 7;
                    resultMessage = e.getMessage();
                }
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                    if (parcelFileDescriptor != null) {
                        parcelFileDescriptor.close();
                    }
                } catch (Exception e) {
                    // 스트림 닫기 실패
                    resultValue = 8;
                    resultMessage = e.getMessage();
                }
            }
            resultList.add(resultValue);
            resultList.add(resultMessage);
            return resultList;
        }

        /**
         * value[0] is the whole-number percent produced in zipSelectFile.
         */
        protected void onProgressUpdate(String... value) {
            //퍼센트 업데이트
            getBinding().tvProgress.setText(value[0] + "%");
        }


        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // Cleared first so list rows respond again whatever the result is.
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            getBinding().tvProgress.setVisibility(View.GONE);
            // Code 1 shows a snackbar with the file name. Any other code opens the two-button
            // dialog (kind 74, request code 5) showing the code and message.
            if (result != null) {
                int code = (int) result.get(0);
                if (code == 1) {
                    String message = "선택하신 폴더에 파일 이름 ' " + saveFileName + "'로 복사했습니다.";
                    UtilsFunction.showSnackbar(ActivitySpecialContentList.this, null, 0, message, true, 30000);
                } else {
                    String message = (String) result.get(1);
                    Intent intent = new Intent(ActivitySpecialContentList.this, ActivityDialogTwoButton.class);
                    String string = "죄송합니다. 강의 노트 파일 복사에 실패했습니다. " +
                            "다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요. " +
                            "Error Code : " + String.valueOf(code) + ", " +
                            "Error Message : " + message;
                    intent.putExtra("kind", 74);
                    intent.putExtra("content", string);
                    startActivityForResult(intent, 5);
                    return;
                }
            }
        }
    }

    private Uri saveFilePath;
    private String saveFileName;

    /**
     * Orders Special.SpecialVideoList entries by ascending curriculum. Any other element type
     * fails the cast.
     */
    private class curriculumComparator implements Comparator<Object> {
        @Override
        public int compare(Object str1, Object str2) {
            int curriculum1 = ((Special.SpecialVideoList) str1).getCurriculum();
            int curriculum2 = ((Special.SpecialVideoList) str2).getCurriculum();
            // Comparing values directly instead of subtracting them avoids int overflow at extreme
            // values.
            return (curriculum1 < curriculum2) ? -1 : (curriculum1 > curriculum2) ? 1 : 0;
        }
    }

    /**
     * 강의리스트 리사이클러뷰 어댑터
     */
    private class AdapterSpecialContentList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int TYPE_HEADER = 0;
        private int TYPE_ITEM = 1;
        private int TYPE_FOOTER = 2;

        private Context context;
        private ArrayList<Special.SpecialVideoList> items;
        private ArrayList<Special.SpecialVideoList> itemAll;
        private int itemSize;
        private final RequestManager glide;
        private boolean storyBookSample;

        public AdapterSpecialContentList(Context context, ArrayList<Special.SpecialVideoList> items,
                                         int itemSize, boolean storyBookSample, RequestManager glide) {
            this.context = context;
            this.itemAll = items;
            this.items = items;
            this.itemSize = itemSize;
            this.storyBookSample = storyBookSample;
            this.glide = glide;
        }

        public int getItemsSize() {
            return items.size();
        }

        /**
         * Replaces the shown items while itemAll keeps the constructor list, so later category
         * filtering still starts from the full list.
         */
        public void update(ArrayList<Special.SpecialVideoList> items) {
            this.items = items;
            this.itemSize = items.size();
            notifyDataSetChanged();
        }

        /**
         * Filters from itemAll, the list given to the constructor, so switching categories
         * repeatedly never narrows the result. Only category "1" is sorted by curriculum; other
         * categories keep the itemAll order.
         */
        public void updateCategoryItems(String categoryNo) {
            ArrayList<Special.SpecialVideoList> categoryItems = new ArrayList<>();
            for (int i = 0; i < itemAll.size(); i++) {
                if (itemAll.get(i).getCategoryNo().equals(categoryNo)) {
                    categoryItems.add(itemAll.get(i));
                }
            }
            if (categoryNo.equals("1")) {
                Collections.sort(categoryItems, new curriculumComparator());
            }
            items = categoryItems;
            itemSize = categoryItems.size();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_video_count_header, parent, false);
                return new HeaderViewHolder(v);
            } else if (viewType == TYPE_FOOTER) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_more_footer, parent, false);
                return new FooterViewHolder(v);
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_spceial_content, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            // Comparing the position with TYPE_HEADER works because the header is always at
            // position 0.
            if (position == TYPE_HEADER) {
                return TYPE_HEADER;
            }
            // The layout is header at position 0, items at 1..n and footer at n+1. The footer is
            // the last row only while itemSize equals items.size().
            if (position == items.size() + 1) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // When categories exist, the header shows the overall total followed by the
                // selected category's count, for example "전체 40강(name 12강)".
                // mCurrentCategoryLocation must be a valid index in adapterLectureCategory.
                if (adapterLectureCategory != null && adapterLectureCategory.getItemCount() > 0) {
                    headerHolder.tvVideoCount.setText("전체 " + Integer.valueOf(itemAll.size()) + "강("
                            + adapterLectureCategory.getItem(mCurrentCategoryLocation).getCategoryName()
                            + " " + Integer.toString(itemSize) + "강)");
                } else {
                    headerHolder.tvVideoCount.setText("전체 " + Integer.valueOf(itemSize) + "강");
                }

                if (mVideoType == 1) {
                    headerHolder.tvListTitle.setText("관련 강의");
                } else {
                    headerHolder.tvListTitle.setText(getBinding().includeVideoHeader.tvCategory.getText().toString());
                }
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                if (mVideoType == 1) {
                    // The footer is only shown for type 1. It is hidden on page 1 when there is no
                    // next page. Otherwise it shows the loading text while more pages exist and
                    // the last-page text when none do.
                    if (mListPage == 1 && !mNextPageFlag) {
                        footerHolder.tvListMore.setVisibility(View.GONE);
                    } else {
                        footerHolder.tvListMore.setVisibility(View.VISIBLE);
                        if (mNextPageFlag) {
                            footerHolder.tvListMore.setText(getString(R.string.free_lecture_loading));
                        } else {
                            footerHolder.tvListMore.setText(getString(R.string.last_free_lecture_info));
                        }
                    }
                } else {
                    footerHolder.tvListMore.setVisibility(View.GONE);
                }
            } else if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Adapter position p maps to items index p-1, so position 1 shows items[0].
                viewHolder.tvTitle.setText(items.get(position - 1).getTitle());

                if (mVideoType == 1) {
                    viewHolder.tvNo.setVisibility(View.GONE);
                    viewHolder.tvComplete.setVisibility(View.GONE);
                    viewHolder.tvClassName.setVisibility(View.VISIBLE);
                    viewHolder.tvClassName.setText(items.get(position - 1).getVideoNote());
                    // The view count is formatted as a number when it parses as an integer;
                    // otherwise the raw text is shown.
                    try {
                        viewHolder.tvLastPlay.setText("조회수 " + UtilsFunction.getNumberFormat(Integer.parseInt(items.get(position - 1).getLastPlay())));
                    } catch (Exception e) {
                        viewHolder.tvLastPlay.setText("조회수 " + items.get(position - 1).getLastPlay());
                    }
                } else {
                    viewHolder.tvNo.setVisibility(View.VISIBLE);
                    viewHolder.tvComplete.setVisibility(View.VISIBLE);
                    viewHolder.tvClassName.setVisibility(View.GONE);
                    // This equals the adapter position, giving 1-based numbering: items[0] shows
                    // "1".
                    viewHolder.tvNo.setText(String.valueOf(position - 1 + 1));
                    viewHolder.tvLastPlay.setText(items.get(position - 1).getLastPlay());
                    viewHolder.tvComplete.setText(items.get(position - 1).getPercent());
                }

                viewHolder.tvTotalTime.setText(items.get(position - 1).getVideoAllMin() + ":" + items.get(position - 1).getVideoAllSec());
                // mCurrentVideoLocation is an items index, so the playing row is found by
                // comparing it with position-1. The other rows follow the night mode text color.
                if (mCurrentVideoLocation == position - 1) {
                    viewHolder.tvTitle.setTextColor(ContextCompat.getColor(viewHolder.tvTitle.getContext(), R.color.title));
                } else {
                    if (MyMultiDexApp.getIsNightModeEnabled()) {
                        viewHolder.tvTitle.setTextColor(ContextCompat.getColor(viewHolder.tvTitle.getContext(), R.color.white_night_mode));
                    } else {
                        viewHolder.tvTitle.setTextColor(ContextCompat.getColor(viewHolder.tvTitle.getContext(), R.color.text_main));
                    }
                }
                // Exceptions from the image request are swallowed so a bad thumbnail does not stop
                // the row from binding. Failed loads show the error drawable.
                try {
                    glide.load(items.get(position - 1).getImageUrl())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.color.no_color)
                                    .error(R.drawable.img_special_thumbnail_01)
                            ).into(viewHolder.ivTitle);
                } catch (Exception e) {
                }

                if (storyBookSample) {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.info_back));
                } else {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
                }

                // The tag keeps the items index from bind time, and the click handler reads it
                // back from the tag.
                viewHolder.itemView.setTag(position - 1);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are ignored while the loading overlay is visible or a note copy
                        // is running.
                        if (getBinding().rlLoading.getVisibility() != View.VISIBLE && !mTaskIng) {
                            if (mStoryBookSample) {
                                // In storybook sample mode every row opens the product detail
                                // instead of playing. A null or empty pno shows a toast instead.
                                if (ActivityStoryBookMain.pno == null || ActivityStoryBookMain.pno != null && ActivityStoryBookMain.pno.length() == 0) {
                                    String message = "죄송합니다. 상품 정보에 문제가 있습니다. 1:1문의에 내용을 남겨주세요.";
                                    UtilsFunction.showToast(context, message, Toast.LENGTH_SHORT);
                                } else {
                                    UtilsFunction.goProductDetail(ActivitySpecialContentList.this, ActivityStoryBookMain.pno);
                                }
                                return;
                            }

                            int position = (int) v.getTag();
                            if (position != mCurrentVideoLocation) {
                                if (mVideoType == 1) {
                                    // For type 1 the view count is raised locally so the row shows
                                    // the new count after notifyDataSetChanged. Here getLastPlay
                                    // is parsed as integer text without the fallback used when
                                    // binding.
                                    items.get(position).
                                            setLastPlay(String.valueOf((Integer.parseInt(items.get(position).getLastPlay()) + 1)));

                                    changeVideo(position, true, true);
                                    notifyDataSetChanged();
                                } else {
                                    changeVideo(position, true, true);
                                }

                                mTouchTime = 0;
                                if (isSelectAutoPlay) {
                                    playOrPause(false);
                                }

                                if (mVideoType == 1) {
                                    FreeLectureClickTask task = new FreeLectureClickTask();
                                    task.execute(items.get(position).getSeqNo());
                                }
                            }
                        }
                    }
                });
            }
        }

        public ArrayList<Special.SpecialVideoList> getItems() {
            return items;
        }

        public Special.SpecialVideoList getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            // One header row, the items, then one footer row. With 10 items the count is 12, and
            // the footer sits at position 11.
            return itemSize + 2;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvNo;
            private TextView tvLastPlay;
            private TextView tvComplete;
            private TextView tvTotalTime;
            private TextView tvClassName;
            private ImageView ivTitle;
            private TextView tvTitle;
            private final ViewDataBinding binding;

            public ViewHolder(View v) {
                super(v);
                tvNo = v.findViewById(R.id.tv_no);
                tvTitle = v.findViewById(R.id.tv_title);
                tvLastPlay = v.findViewById(R.id.tv_last_play);
                tvComplete = v.findViewById(R.id.tv_complete);
                tvTotalTime = v.findViewById(R.id.tv_total_time);
                tvClassName = v.findViewById(R.id.tv_class_name);
                ivTitle = v.findViewById(R.id.iv_title);
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            private TextView tvVideoCount;
            private TextView tvListTitle;

            public HeaderViewHolder(View v) {
                super(v);
                tvListTitle = v.findViewById(R.id.tv_list_title);
                tvVideoCount = v.findViewById(R.id.tv_video_count);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            private TextView tvListMore;

            public FooterViewHolder(View v) {
                super(v);
                tvListMore = v.findViewById(R.id.tv_list_more);
            }
        }
    }


}
