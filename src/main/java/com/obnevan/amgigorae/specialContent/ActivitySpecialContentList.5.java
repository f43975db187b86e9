package com.obnevan.amgigorae.specialContent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.popupView.PopUpWindow;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays a list of special-content videos with text and PDF notes, handling audio focus and PDF
 * load errors.
 */
public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener, OnErrorListener, OnPageErrorListener {
	private int mVideoType = 0;
	private String mServerVideoUrl;
	private String mVideoUrlNcg;
	private String mVideoUrl;
	private String mImageUrl;
	private float mRate = 1f;
	private int mCurrentVideoLocation = 0;
	private int mCurrentTime = 0;
	private int mVideoHeight;
	private boolean mTitleOpen = false;
	private boolean isFullScreen = false;
	private boolean mIsPrepared = false;
	private boolean mIsHandlerError = false;
	private boolean mIsHandlerFinish = false;
	private boolean isNextAutoPlayCurrentTime = false;
	private AdapterSpecialContentList adapterSpecialContentList;
	private int mReplayCurrentCount = 0;
	private boolean mIsSdCardFile = false;
	private String lno;

	private LectureInfoTask aLectureInfoTask;

	private ArrayList<HashMap<String, String>> videoSelectList;

	private String saveFileName;
	private boolean mIsPdfExtend = false;
	private BottomSheetBehavior bottomSheetBehavior;
	private String mSdVideoName;
	private String pno;
	private boolean mIsPdfNoteDown = false;
	private boolean mIsActivityFinish = false;
	private int mTouchTime;

	Handler mHandlerError;
	Handler mHandlerFinish;

	/**
	 * Loads the item at mCurrentVideoLocation into the header, notes, background, local-file state
	 * and resume time. The index must be valid for itemsVideo.
	 */
	private void setVideoData(ArrayList<Special.SpecialVideoList> itemsVideo) {
		lno = itemsVideo.get(mCurrentVideoLocation).getVideoNo();

		// title
		getBinding().includeVideoHeader.tvTitle.setText(itemsVideo.get(mCurrentVideoLocation).getTitle());
		getBinding().includePlayerControl.tvVideoTitle.setText(itemsVideo.get(mCurrentVideoLocation).getTitle());

		// lecture text
		getBinding().tvNote.setText(UtilsFunction.removeHtml(itemsVideo.get(mCurrentVideoLocation).getVideoNote()));
		getBinding().tvVideoNote.setText(itemsVideo.get(mCurrentVideoLocation).getVideoNote());

		// bg image
		mImageUrl = itemsVideo.get(mCurrentVideoLocation).getImageUrl();
		try {
			Glide.with(this)
					.load(mImageUrl)
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.DATA)
							.placeholder(R.color.no_color)
							.error(R.drawable.img_special_thumbnail_01))
					.into(getBinding().ivVideoBg);
		} catch (Exception e) {}

		// sd card file
		mServerVideoUrl = itemsVideo.get(mCurrentVideoLocation).getVideoUrl();
		// Takes the name after the last "/", so "a/b/c.mp4" gives "c.mp4". With no slash,
		// lastIndexOf returns -1 and the whole URL is used.
		int index = mServerVideoUrl.lastIndexOf("/");
		mSdVideoName = mServerVideoUrl.substring(index+1, mServerVideoUrl.length());

		String sdCardPath = UtilsFunction.getBaseDir(this) + "video/" + mSdVideoName;
		File videoFile = new File(sdCardPath);
		// A local copy with the same file name wins over the server URL. The header then offers
		// deletion instead of download.
		if (videoFile.exists()) {
			mIsSdCardFile = true;
			mVideoUrlNcg = sdCardPath;
			getBinding().includeVideoHeader.tvVideoDown.setText("강의다운삭제");
			if (MyMultiDexApp.getIsNightModeEnabled()) {
				getBinding().includeVideoHeader.tvVideoDown.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
			} else {
				getBinding().includeVideoHeader.tvVideoDown.setTextColor(ContextCompat.getColor(this, R.color.text_pronunciation));
			}
			getBinding().includeVideoHeader.ivVideoDown.setVisibility(View.GONE);
		} else {
			mIsSdCardFile = false;
			mVideoUrlNcg = mServerVideoUrl;
			getBinding().includeVideoHeader.tvVideoDown.setText("강의다운");
			if (MyMultiDexApp.getIsNightModeEnabled()) {
				getBinding().includeVideoHeader.tvVideoDown.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
			} else {
				getBinding().includeVideoHeader.tvVideoDown.setTextColor(ContextCompat.getColor(this, R.color.text_main));
			}
			getBinding().includeVideoHeader.ivVideoDown.setVisibility(View.VISIBLE);
		}

		// recent time
		mCurrentTime = Integer.parseInt(itemsVideo.get(mCurrentVideoLocation).getVideoRecentTime());
		// Auto-play into the next item starts from zero. The flag is cleared so it applies only
		// once.
		if (isNextAutoPlayCurrentTime) {
			mCurrentTime = 0;
			isNextAutoPlayCurrentTime = false;
		}

		// lecture note
		if (itemsVideo.get(mCurrentVideoLocation).getNoteContentFlag().equals("Y")) {
			getBinding().includeVideoHeader.rlNoteOpen.setVisibility(View.VISIBLE);
		} else {
			getBinding().includeVideoHeader.rlNoteOpen.setVisibility(View.GONE);
		}

		// lecture pdf note
		if (itemsVideo.get(mCurrentVideoLocation).getNoteFileFlag().equals("Y")) {
			getBinding().includeVideoHeader.rlNoteDown.setVisibility(View.VISIBLE);
			File pdfNoteFile;
			pdfNoteFile = new File(UtilsFunction.getBaseDir(this) + "note/" + itemsVideo.get(mCurrentVideoLocation).getNoteName());
			if (pdfNoteFile.exists()) {
				getBinding().tvVideoPdfNoteDown.setText(getString(R.string.info_pdf_note_view));
				getBinding().includeVideoHeader.tvNoteDown.setText(getString(R.string.info_pdf_note_view));
				getBinding().includeVideoHeader.ivNoteDown.setVisibility(View.GONE);
				mIsPdfNoteDown = true;
			} else {
				getBinding().tvVideoPdfNoteDown.setText(getString(R.string.info_pdf_note_down));
				getBinding().includeVideoHeader.tvNoteDown.setText(getString(R.string.info_pdf_note_down));
				getBinding().includeVideoHeader.ivNoteDown.setVisibility(View.VISIBLE);
				mIsPdfNoteDown = false;
			}
		} else {
			getBinding().includeVideoHeader.rlNoteDown.setVisibility(View.GONE);
		}

		// Must run after both note rows are set. The "no note" label shows only when both are
		// hidden.
		if (getBinding().includeVideoHeader.rlNoteDown.getVisibility() == View.GONE && getBinding().includeVideoHeader.rlNoteOpen.getVisibility() == View.GONE) {
			getBinding().includeVideoHeader.tvNoNote.setVisibility(View.VISIBLE);
		} else {
			getBinding().includeVideoHeader.tvNoNote.setVisibility(View.GONE);
		}

		// Resets the seek bar and both time labels to zero until the new item reports its own
		// duration.
		getBinding().includePlayerControl.sbPlayTime.setProgress(0);
		getBinding().includePlayerControl.tvCurrentTime.setText(UtilsFunction.playTimeCal(0));
		getBinding().includePlayerControl.tvAllTime.setText(UtilsFunction.playTimeCal(0));

		if (mVideoType == 1) {
			getBinding().includeVideoHeader.tvCategory.setText(itemsVideo.get(mCurrentVideoLocation).getCategoryName());

			// video sample
			mVideoUrl = itemsVideo.get(mCurrentVideoLocation).getVideoSampleUrl();
			// With no sample URL, one is derived from the full URL. Every "mobile" becomes
			// "mobile_ori" and every ".ncg" is dropped, so "x/mobile/a.ncg" becomes
			// "x/mobile_ori/a". This applies only when mVideoType is 1.
			if (mVideoUrl == null || (mVideoUrl != null && mVideoUrl.length() == 0)) {
				mVideoUrl = itemsVideo.get(mCurrentVideoLocation).getVideoUrl().replace("mobile", "mobile_ori").replace(".ncg", "");
			}
		}
	}

	private void setCurrentListItemTimeUpdate() {
		if (videoSelectList != null && videoSelectList.size() > 0 && mIsPrepared) {
			try {
				// Replaces the last entry of videoSelectList with the current video's number, list
				// position and resume time, so the list keeps its size and its tail always
				// describes the playing item. This runs only once playback is prepared and the
				// list is non-empty; the adapter item's recent time is updated to match.
				videoSelectList.remove(videoSelectList.size() - 1);
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("videoNo", adapterSpecialContentList.getItem(mCurrentVideoLocation).getVideoNo());
				hashMap.put("position", String.valueOf(mCurrentVideoLocation));
				hashMap.put("time", String.valueOf(mCurrentTime));
				adapterSpecialContentList.getItem(mCurrentVideoLocation).setVideoRecentTime(String.valueOf(mCurrentTime));
				videoSelectList.add(hashMap);
			} catch (Exception e) {}
		}
	}

	private void errorReplay() {
		// Marks that an error retry is pending before anything is stopped.
		mIsHandlerError = true;

		// While the popup service runs, the popup's player is stopped instead of this screen's.
		if (PopUpWindow.sIsService) {
			if (PopUpWindow.sContext != null) {
				((PopUpWindow)PopUpWindow.sContext).stop();
			}
		} else {
			stop();
		}

		// Allows up to 5 retries, each 2500 ms apart. The count is raised first, so toasts appear
		// on retries 3, 4 and 5. The sixth error calls errorStop instead.
		if (mReplayCurrentCount < 5) {
			mReplayCurrentCount++;

			String strNetwork = "";
			if (!UtilsFunction.isNetworkAvailable(this)) {
				strNetwork = getString(R.string.info_network_connect_fail);
			}

			if (mReplayCurrentCount > 2) {
				UtilsFunction.showToast(this, getString(R.string.info_refresh_play) + " " + Integer.toString(mReplayCurrentCount) + strNetwork, Toast.LENGTH_SHORT);
			}

			mHandlerError.sendEmptyMessageDelayed(0, 2500);
		} else {
			errorStop(getString(R.string.info_refresh_play_stop));
		}
	}

	private void errorStop(String strMsg) {
		UtilsFunction.showToast(this, strMsg, Toast.LENGTH_SHORT);
		// Schedules finishing only once, 500 ms later, unless a finish is already pending.
		if (!mIsHandlerFinish) {
			mHandlerFinish.sendEmptyMessageDelayed(0, 500);
		}
	}

	@Override
	public void onClick(View view) {
		// Taps on the player controls reset mTouchTime to zero.
		switch (view.getId()) {
			case R.id.tv_again:
				aLectureInfoTask = new LectureInfoTask();
				aLectureInfoTask.execute();
				break;

			case R.id.iv_arrow:
				if (mTitleOpen) {
					mTitleOpen = false;
				} else {
					mTitleOpen = true;
				}
				setTitleLine();
				break;

			case R.id.iv_full_screen:
				mTouchTime = 0;
				if (isFullScreen) {
					isFullScreen = false;
				} else {
					isFullScreen = true;
				}

				changeScreenSystem();

				if (isFullScreen) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}

				changeScreenUi();
				break;

			case R.id.iv_rew:
				mTouchTime = 0;
				rew(false);
				break;

			case R.id.iv_ff:
				mTouchTime = 0;
				ff(false);
				break;

			case R.id.iv_play:
				mTouchTime = 0;
				playOrPause(false);
				break;

			case R.id.iv_screen_mode:
				// resize modes cycle: fit -> fixed width -> fill -> zoom -> fit
				if (getBinding().exoPlayerView.getResizeMode() == 0) {
					getBinding().exoPlayerView.setResizeMode(1);
					getBinding().includePlayerControl.ivScreenMode.setBackgroundResource(R.drawable.btn_screen_2_n);
				} else if (getBinding().exoPlayerView.getResizeMode() == 1) {
					getBinding().exoPlayerView.setResizeMode(3);
					getBinding().includePlayerControl.ivScreenMode.setBackgroundResource(R.drawable.btn_screen_3_n);
				} else if (getBinding().exoPlayerView.getResizeMode() == 3) {
					getBinding().exoPlayerView.setResizeMode(4);
					getBinding().includePlayerControl.ivScreenMode.setBackgroundResource(R.drawable.btn_screen_4_n);
				} else if (getBinding().exoPlayerView.getResizeMode() == 4) {
					getBinding().exoPlayerView.setResizeMode(0);
					getBinding().includePlayerControl.ivScreenMode.setBackgroundResource(R.drawable.btn_screen_1_n);
				}
				break;

			case R.id.iv_pop_view:
				mTouchTime = 0;
				try {
					// The popup is offered only while playing. A player that exists but is not set
					// to play when ready counts as paused.
					if (getBinding().exoPlayerView.getPlayer() != null && !getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
						UtilsFunction.showToast(this, "재생 중에만 사용할 수 있습니다. 재생 후 다시 눌러주세요.", Toast.LENGTH_SHORT);
						break;
					}
					// From API 23 drawing over other apps needs a permission, so it is checked
					// before the popup opens.
					if (Build.VERSION.SDK_INT >= 23) {
						checkDrawOverlayPermission();
					} else {
						startPopView();
					}
				} catch (Exception e) {}
				break;

			case R.id.iv_more:
				setBottomSheet();
				break;

			case R.id.iv_rate_down:
				mTouchTime = 0;
				if (getBinding().exoPlayerView != null && getBinding().exoPlayerView.getPlayer() != null) {
					// The rate moves in 0.1 steps within 0.5 to 2.0. Going past a bound resets
					// mRate to that bound and skips setRate, since the player is already there.
					// For example, 0.5 minus 0.1 gives 0.4, which is reset to 0.5 with a toast.
					mRate = UtilsFunction.calculationFloat(mRate -= 0.1f, 10);
					if (mRate < 0.5f) {
						mRate = 0.5f;
						UtilsFunction.showToast(this, "최소 배속은 " + String.valueOf(0.5f) + "x입니다.", Toast.LENGTH_SHORT);
					} else {
						setRate();
					}
				}
				break;

			case R.id.iv_rate_up:
				mTouchTime = 0;
				if (getBinding().exoPlayerView != null && getBinding().exoPlayerView.getPlayer() != null) {
					mRate = UtilsFunction.calculationFloat(mRate += 0.1f, 10);
					if (mRate > 2.0f) {
						mRate = 2.0f;
						UtilsFunction.showToast(this, "최대 배속은 " + String.valueOf(2.0f) + "x입니다.", Toast.LENGTH_SHORT);
					} else {
						setRate();
					}
				}
				break;

			case R.id.rl_back:
				// In full screen, back only returns to portrait. The activity stays open.
				if (isFullScreen) {
					isFullScreen = false;

					changeScreenSystem();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					changeScreenUi();
					return;
				}
				mIsActivityFinish = true;
				finish();
				break;

			case R.id.rl_control_view:
				menuHide();
				break;

			case R.id.rl_video_down:
				try {
					// Download and delete are refused while the player is set to play.
					if (getBinding().exoPlayerView.getPlayer() != null && getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
						UtilsFunction.showToast(this, "재생 중에는 다운로드 또는 삭제가 불가합니다. 잠시 일시정지해 주세요.", Toast.LENGTH_SHORT);
						break;
					}
					// The download icon's visibility records whether a local copy exists (set in
					// setVideoData). Visible starts a download; hidden asks to delete through a
					// dialog (kind 53, request code 3).
					if (getBinding().includeVideoHeader.ivVideoDown.getVisibility() == View.VISIBLE) {
						downNotification();
					} else {
						Intent intent = new Intent(this, ActivityDialogTwoButton.class);
						intent.putExtra("kind", 53);
						startActivityForResult(intent, 3);
					}
				} catch (Exception e) {}
				break;

			case R.id.iv_note:
				if (getBinding().rlNote.getVisibility() == View.VISIBLE) {
					getBinding().rlNote.setVisibility(View.GONE);
				} else {
					getBinding().rlNote.setVisibility(View.VISIBLE);

					try {
						// A note flag of "N" means there is no text note, so the panel points to
						// the PDF note instead.
						if (adapterSpecialContentList.getItem(mCurrentVideoLocation).getNoteContentFlag().equals("N")) {
							getBinding().tvVideoNote.setText("pdf노트를 이용해 주세요.");
						}
					} catch (Exception e) {}
				}
				break;

			case R.id.iv_video_note_close:
				getBinding().rlNote.setVisibility(View.GONE);
				break;

			case R.id.rl_note_open:
				noteOpen(false);
				break;

			case R.id.rl_note_down:
			case R.id.tv_video_pdf_note_down:
				pdfNoteOpen();
				break;

			case R.id.tv_pdf_print:
				viewPdfNotePrint(false);
				break;

			case R.id.tv_pdf_extend:
				// While the info text is visible, this button exports a timestamped zip through
				// the storage access framework instead of resizing.
				if (getBinding().tvInfoPdfNote.getVisibility() == View.VISIBLE) {
					saveFileName = "암기고래 강의 노트 파일_" + DateParser.getCurrentTimeSeoul("yyyyMMddhhmmss") + ".zip";
					UtilsFunction.safCreateFile(this, "zip", saveFileName, null);
				} else {
					if (mIsPdfExtend) {
						mIsPdfExtend = false;
					} else {
						mIsPdfExtend = true;
					}

					// Extended, the PDF sits directly under the video. Otherwise it also leaves
					// room for the info bar's height.
					RelativeLayout.LayoutParams pdfViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					if (mIsPdfExtend) {
						pdfViewParams.setMargins(0, mVideoHeight, 0, 0);
						getBinding().tvPdfExtend.setText("작게보기");
					} else {
						pdfViewParams.setMargins(0, mVideoHeight + UtilsFunction.getPixels(this, getResources().getInteger(R.integer.height_video_info_integer_no_category)), 0, 0);
						getBinding().tvPdfExtend.setText("크게보기");
					}
					getBinding().rlNoteViewPdf.setLayoutParams(pdfViewParams);
				}
				break;

			case R.id.tv_sheet_cancel:
				// Cancel acts only when the sheet is collapsed.
				if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) setBottomSheet();
				break;

			case R.id.tv_go_product:
				// A null or empty pno opens nothing and shows a toast.
				if (pno != null && pno.length() != 0) {
					Intent intent = new Intent(this, ActivitySpecialProductDetail.class);
					intent.putExtra("pno", pno);
					startActivity(intent);
				} else {
					UtilsFunction.showToast(this, "상품 번호에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 알려주세요.", Toast.LENGTH_SHORT);
				}
				break;
		}
	}
}
