/*
 * Shows a paged, day-grouped list of sentences fetched from the server, where each row can show an
 * image, a description, alternative sentences, related words and a memo. A MySentenceListTask
 * fetches 20 rows per request. onCreate starts the first page. Scrolling to the end while idle
 * adds a page, and the retry view or a language change in settings reloads from the first page.
 * The task builds the full row list off the main thread, and onPostExecute either creates
 * SpeakMySentenceListAdapter or hands it the new list, then switches between the list and the
 * empty panel by result code. The shared fields mTaskIng and mLastLoadingData stop a second
 * request while one runs and stop paging once the server runs out of rows, while the display
 * options and text sizes are kept in fields that the adapters read as they bind rows.
 */
package com.obnevan.amgigorae.speakMode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpeakMySentenceListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.setting.ActivitySettingSpeakList;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Holds both the paging state and the display settings; the adapters are inner classes, so they
 * read these fields directly, and a change here shows on their next bind.
 */
public class ActivitySpeakMySentenceList extends BaseDataBindingAppCompatActivity<ActivitySpeakMySentenceListBinding>
													implements View.OnClickListener {
	/**
	 * Shown for each request; when the user cancels it, the listener set in onCreate cancels a
	 * running task.
	 */
	private CustomProgressDialog mDialog;
	/**
	 * The most recent task; a new instance is made for every request because an AsyncTask can
	 * execute only once.
	 */
	private MySentenceListTask aMySentenceListTask;
	private SpeakMySentenceListAdapter adapterSpeakMySentenceList;
	/**
	 * True once no further page should be requested: set when the first page returns fewer than 20
	 * rows or a later page returns none, and cleared at the start of each first-page request.
	 */
	private boolean mLastLoadingData;
	/**
	 * True from onPreExecute until onPostExecute or onCancelled; the scroll, retry and settings
	 * triggers check it so only one request runs at a time, and row taps are ignored meanwhile.
	 */
	private boolean mTaskIng;
	/**
	 * Set once the footer and adapter are attached; later results go through updateItems instead
	 * of adding the footer again.
	 */
	private boolean isSetAdapter;
	private View footerView;
	private TextView tvListMore;
	/**
	 * Day value of the last parsed row and the running header number; both persist across
	 * requests, so a day that continues onto the next page keeps its number. Example: starting
	 * from an empty saveDate, rows dated A, A, B get header numbers 1, 1, 2, and a next page
	 * starting with B keeps 2.
	 */
	private String saveDate = "";
	public int sectionHeaderNo = 0;

	/**
	 * Text sizes in dip for the Korean, English and description text, filled by getWordTextSize.
	 */
	private float sentenceKorenTextSize;
	private float sentenceEnglishTextSize;
	private float sentenceDescriptionTextSize;
	/**
	 * Display switches filled by getViewOption; viewLanguage is also sent as the language
	 * parameter of every request.
	 */
	private boolean mIsViewImage;
	private boolean mIsViewDescription;
	private boolean mIsViewImageBlack;
	private boolean mIsViewSentenceOther;
	private boolean mIsViewSentenceWord;
	private boolean mIsViewSentenceMyMemo;
	public int viewLanguage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//화면 캡쳐 차단
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		// When sAppDown is false the activity closes without animation and returns before any
		// views or tasks are set up.
		if (!ActivityIntro.sAppDown) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}

		//PROGRESS DIALOG
		mDialog = CustomProgressDialog.buildDialog(this);
		// cancel(true) on a running task makes AsyncTask call onCancelled instead of
		// onPostExecute, which resets mTaskIng and shows the cancel message.
		mDialog.setCancelable(true);
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if (aMySentenceListTask != null && aMySentenceListTask.getStatus() == AsyncTask.Status.RUNNING) {
					aMySentenceListTask.cancel(true);
				}
			}
		});

		//OnClickListener
		getBinding().includeTitle.rlBack.setOnClickListener(this);
		getBinding().ivMore.setOnClickListener(this);
		getBinding().ivTopMove.setOnClickListener(this);
		getBinding().includeEmpty.rlEmpty.setOnClickListener(this);
		getBinding().includeEmpty.tvAgain.setOnClickListener(this);

		// The footer holds the loading or last-page text; it is inflated here but attached to the
		// list only when the first non-empty result arrives.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.list_more_footer, null);
		tvListMore = (TextView) footerView.findViewById(R.id.tv_list_more);

		getBinding().lvSentenceList.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScroll(AbsListView view, int firstVisibleItem,
									   int visibleItemCount, int totalItemCount) {

				// The jump-to-top button shows whenever the first row has scrolled out of view.
				if (firstVisibleItem > 0) {
					getBinding().ivTopMove.setVisibility(View.VISIBLE);
				} else {
					getBinding().ivTopMove.setVisibility(View.GONE);
				}
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mLastLoadingData) {
					return;
				}
				// Once attached, the footer is counted in count, so the check passes when the last
				// visible position reaches the final row or footer; a load-more request starts
				// only when scrolling has stopped, paging isn't finished and no request is
				// running.
				int count = getBinding().lvSentenceList.getCount();
				if (scrollState == SCROLL_STATE_IDLE
						&& getBinding().lvSentenceList.getLastVisiblePosition() >= count - 1) {
					if (!mTaskIng) {
						aMySentenceListTask = new MySentenceListTask();
						aMySentenceListTask.execute(true);
					}
				}
			}

		});

		Intent intent = getIntent();
		// The title shows the right_count extra; without it getStringExtra returns null and the
		// title reads null.
		getBinding().includeTitle.tvTitle.setText( "외운 문장(" + intent.getStringExtra("right_count") + ")");

		// Sizes and options are loaded before the first task, because doInBackground sends
		// viewLanguage and getView reads the sizes and switches.
		getWordTextSize();
		getViewOption();

		// false asks for a first page, which starts from an empty list instead of extending the
		// adapter's rows.
		aMySentenceListTask = new MySentenceListTask();
		aMySentenceListTask.execute(false);

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_speak_my_sentence_list;
	}

	/**
	 * true shows the more button and hides the empty panel; false does the reverse, using
	 * INVISIBLE so the button keeps its space.
	 */
	private void loadingSuccess(boolean isSuccess) {
		if (isSuccess) {
			getBinding().ivMore.setVisibility(View.VISIBLE);
			getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
		} else {
			getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
			getBinding().ivMore.setVisibility(View.INVISIBLE);
		}
	}

	private void getViewOption() {
		// Each key must be present with a Boolean value, or an Integer for language, or the cast
		// or unboxing throws.
		HashMap<String,Object> viewOption = UtilsFunction.getViewOptionSpeak(this);
		mIsViewImage = (boolean)viewOption.get("image");
		mIsViewDescription = (boolean)viewOption.get("description");
		mIsViewImageBlack = (boolean)viewOption.get("image_black");
		mIsViewSentenceOther = (boolean)viewOption.get("sentence_other");
		mIsViewSentenceWord = (boolean)viewOption.get("sentence_word");
		mIsViewSentenceMyMemo = (boolean)viewOption.get("sentence_my_memo");
		viewLanguage = (int)viewOption.get("language");
	}

	private void getWordTextSize() {
		// The values are unboxed into floats, so a missing key throws a NullPointerException.
		HashMap<String,Float> wordTextSize = UtilsFunction.getWordTextSizeSpeak(this);
		sentenceKorenTextSize = wordTextSize.get("korea");
		sentenceEnglishTextSize = wordTextSize.get("english");
		sentenceDescriptionTextSize = wordTextSize.get("description");
	}

	private void showPopupMenu(final View v) {
		//creating a popup menu
		final PopupMenu popup = new PopupMenu(this, v);
		//InflatingMenu
		if (v == getBinding().ivMore) {
			// Only the more button gets menu entries, with the delete entry removed after
			// inflating; any other view would get an empty popup.
			popup.getMenuInflater().inflate(R.menu.popup_menu_speak_list, popup.getMenu());
			popup.getMenu().removeItem(R.id.sentence_delete);
		}

		//Adding Click Listener
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				// Only the setting entry is handled: it opens the settings screen in UI-only mode
				// with request code 8, answered in onActivityResult, and any other item returns
				// false.
				if(item.getItemId() == R.id.setting) {
					Intent intent = new Intent(ActivitySpeakMySentenceList.this, ActivitySettingSpeakList.class);
					intent.putExtra("only_ui", true);
					startActivityForResult(intent, 8);

				} else {
					return false;
				}
				return true;
			}
		});
		popup.show();
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			// Retry reloads from the first page unless a request is already running.
			case R.id.tv_again:
				if (!mTaskIng) {
					aMySentenceListTask = new MySentenceListTask();
					aMySentenceListTask.execute(false);
				}
				break;
			case R.id.iv_more:
			case R.id.iv_language:
				showPopupMenu(v);
				break;
			case R.id.iv_top_move:
				// Jumps straight to the first row; onScroll then hides this button.
				getBinding().lvSentenceList.setSelection(0);
				break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Only RESULT_OK is handled. For code 8 the settings screen reports what changed through
		// boolean extras, each read as false when absent.
		if (responseCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 8://speak_setting
					if (intent != null) {
						try {
							boolean isImage = intent.getBooleanExtra("image", false);
							boolean isPlay = intent.getBooleanExtra("play", false);
							boolean isLanguage = intent.getBooleanExtra("language", false);
							if (isPlay) {
								UtilsFunction.showToast(ActivitySpeakMySentenceList.this, getString(R.string.info_next_sentence_apply), Toast.LENGTH_SHORT);
							}
							// A language change rereads the options and reloads from the first
							// page, skipped if a request is running. An image-only change rereads
							// options and text sizes and redraws the held rows without a request.
							if (isLanguage || isImage) {
								getViewOption();
								if (isLanguage) {
									if (!mTaskIng) {
										aMySentenceListTask = new MySentenceListTask();
										aMySentenceListTask.execute(false);
									}
								} else {
									getWordTextSize();
									if (adapterSpeakMySentenceList != null)
										adapterSpeakMySentenceList.notifyDataSetChanged();
								}
							}
						} catch(Exception ex) {
							UtilsFunction.showToast(ActivitySpeakMySentenceList.this, getString(R.string.info_setting_error), Toast.LENGTH_SHORT);
						}
					}
					break;
				case 5:
					startActivity(new Intent(ActivitySpeakMySentenceList.this, ActivityLogin.class));
					break;
				default:
					break;

			}
		}
	}

	/**
	 * Returns true for every key, so keys not listed are consumed without default handling; the
	 * volume keys change the music stream with the system volume UI, and back finishes the
	 * activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				((AudioManager) getSystemService(Context.AUDIO_SERVICE))
						.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				((AudioManager) getSystemService(Context.AUDIO_SERVICE))
						.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
		}
		return true;

	}

	/**
	 * Loads one page. A false argument means a first page and true means appending to the
	 * adapter's rows; the result is a list of result code, message and full row list, read back by
	 * index in onPostExecute.
	 */
	private class MySentenceListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
		private boolean isLoadMore;

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the request: marks a task as running, shows the
			// dialog and the footer's loading text, and hides the empty panel.
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivitySpeakMySentenceList.this);
			tvListMore.setVisibility(View.VISIBLE);
			tvListMore.setText(getString(R.string.sentence_list_loading));
			getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);

			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Boolean... isLoadMoreArr) {
			int result = 0;
			String resultMsg = "";
			ArrayList<Object> resultData = new ArrayList<>();
			ArrayList<Speak.Sentence> saveItemAll = new ArrayList<>();
			// Kept in a field so onPostExecute and onCancelled can tell a first page from a later
			// one.
			isLoadMore = isLoadMoreArr[0];
			if (isLoadMore) {
				// For a page after the first, saveItemAll starts as a copy of the adapter's list,
				// and new rows are appended to that copy. updateItems later hands the copy to the
				// adapter.
				saveItemAll = new ArrayList<>(adapterSpeakMySentenceList.getItemAll());
			}

			// With no network the request is skipped, and -99 is returned along with the rows held
			// so far.
			if (!UtilsFunction.isNetworkAvailable(ActivitySpeakMySentenceList.this)) {
				resultData.add(-99);
				resultData.add("");
				resultData.add(saveItemAll);
				return resultData;
			}

			// A first-page request clears the last-page flag so scrolling can page again.
			if (!isLoadMore) {
				mLastLoadingData = false;
			}

			ArrayList<String> columnList = new ArrayList<>();
			ArrayList<Object> valueList = new ArrayList<>();
			columnList.add("action");
			valueList.add("speak_my_sentence_list");
			//언어설정
			columnList.add("language");
			valueList.add(String.valueOf(viewLanguage));
			columnList.add("page_size");
			// The page size of 20 must match the comparison below that detects a short first page.
			valueList.add(Integer.toString(20));

			int seqGap = 0;
			// On a later page seqGap is the number of rows already held, and last_date is filled
			// from the getSentenceSoundUrlKorea() value of the last held row.
			if (isLoadMore) {
				seqGap = saveItemAll.size();
				columnList.add("last_date");
				valueList.add(saveItemAll.get(saveItemAll.size() - 1).getSentenceSoundUrlKorea());
			}

			JSONObject obj = null;
			try {
				// Any exception from the request or the parsing lands in the catch blocks below
				// and becomes a result code.
				AppJson appJson = new AppJson("http://app.example/do.php/", columnList, valueList, 5000, 60000);
				obj = appJson.getJSONObject();
				// Status "1" means rows follow in response.sentence_list; any other status is
				// turned into a code and message by network_status_0.
				if (obj.getString("status").equals("1")) {
					JSONObject objSentenceMyList = obj.getJSONObject("response");
					JSONArray jsonArraySentenceList = objSentenceMyList.getJSONArray("sentence_list");
					int countSentence = jsonArraySentenceList.length();
					// An empty later page ends paging with result 98; an empty first page is still
					// result 1, and onPostExecute shows the empty panel for it.
					if (jsonArraySentenceList == null || countSentence == 0) {
						if (isLoadMore) {
							mLastLoadingData = true;
							result = 98;
						} else {
							result = 1;
						}
					} else {
						result = 1;
						//마지막 페이지 체크
						if (!isLoadMore && countSentence < 20) {
							// Example: 12 rows on the first page set the flag, so the footer is
							// hidden and scrolling no longer requests. A later page never sets it
							// here; only an empty later page does.
							if (!mLastLoadingData) {
								mLastLoadingData = true;
							}
						}

						// The alternative sentences and words of each row get seqGap + i, the
						// row's position in the whole list: with 20 rows already held, the fourth
						// new row (i = 3) gets 23.
						for (int i = 0; i < countSentence; i++) {
							ArrayList<Speak.OtherSentence> sentenceOtherList = new ArrayList<>();
							ArrayList<Speak.SentenceWord> sentenceWordList = new ArrayList<>();
							JSONArray jsonArraySentenceOther = jsonArraySentenceList.getJSONObject(i).getJSONArray("sentence_other_list");
							for (int j = 0; j < jsonArraySentenceOther.length(); j++) {
								sentenceOtherList.add(new Speak.OtherSentence(seqGap + i, jsonArraySentenceOther.getJSONObject(j).getString("sentence_other"),
										jsonArraySentenceOther.getJSONObject(j).getString("sentence_other_sound_url")));
							}
							JSONArray jsonArraySentenceWordInfo = jsonArraySentenceList.getJSONObject(i).getJSONArray("sentence_word_list");
							for (int k = 0; k < jsonArraySentenceWordInfo.length(); k++) {
								sentenceWordList.add(new Speak.SentenceWord(seqGap + i, jsonArraySentenceWordInfo.getJSONObject(k).getString("word_no"),
										jsonArraySentenceWordInfo.getJSONObject(k).getString("word_name"), jsonArraySentenceWordInfo.getJSONObject(k).getString("word_solution"),
										jsonArraySentenceWordInfo.getJSONObject(k).getString("word_pronunciation"), jsonArraySentenceWordInfo.getJSONObject(k).getString("word_sound_url")));
							}

							// A new day value starts a new header number, as in the example on
							// saveDate.
							String createDateDay = jsonArraySentenceList.getJSONObject(i).getString("create_date_day");
							if (!saveDate.equals(createDateDay)) {
								sectionHeaderNo++;
								saveDate = createDateDay;
							}

							// Every field is read with getString or getInt, so a missing key
							// throws JSONException and the whole page is reported through
							// httpJsonException. The last argument is i alone, the index within
							// this page, without seqGap.
							saveItemAll.add(new Speak.Sentence(sectionHeaderNo, jsonArraySentenceList.getJSONObject(i).getString("main_topic_no"),
									jsonArraySentenceList.getJSONObject(i).getString("sub_topic_no"), jsonArraySentenceList.getJSONObject(i).getString("main_topic_name"),
									jsonArraySentenceList.getJSONObject(i).getString("sub_topic_name"), jsonArraySentenceList.getJSONObject(i).getString("sentence_no"),
									jsonArraySentenceList.getJSONObject(i).getString("sentence_korea"),jsonArraySentenceList.getJSONObject(i).getString("sentence_english"),
									jsonArraySentenceList.getJSONObject(i).getString("sentence_description"), sentenceOtherList, sentenceWordList,
									jsonArraySentenceList.getJSONObject(i).getString("sentence_image_url_color"), jsonArraySentenceList.getJSONObject(i).getString("sentence_image_url_black"),
									jsonArraySentenceList.getJSONObject(i).getString("create_date"), createDateDay + "(" + jsonArraySentenceList.getJSONObject(i).getString("yoil") + ")",
									jsonArraySentenceList.getJSONObject(i).getString("memo"), jsonArraySentenceList.getJSONObject(i).getInt("sentence_count"),
									jsonArraySentenceList.getJSONObject(i).getInt("bookmark"), false, false, true, false, false, i));
						}

					}
				}  else {
					ArrayList<Object> networkStatus = UtilsFunction.network_status_0(ActivitySpeakMySentenceList.this, obj);
					result = (Integer)networkStatus.get(0);
					resultMsg = (String)networkStatus.get(1);
				}
			} catch (JSONException jsone) {
				// Parse errors and other exceptions are both turned into a result code by the
				// helpers.
				result = UtilsFunction.httpJsonException(getClass().getSimpleName(), jsone.toString());
			} catch (Exception ex) {
				result = UtilsFunction.httpException(getClass().getSimpleName(), ex.toString(), obj);
			}

			// A cancelled task returns null; AsyncTask then calls onCancelled instead of
			// onPostExecute.
			if (isCancelled()) {
				return null;
			}
			resultData.add(result);
			resultData.add(resultMsg);
			resultData.add(saveItemAll);
			return resultData;

		}

		@Override
		protected void onPostExecute(ArrayList<Object> resultData) {
			UtilsFunction.dismissDialog(mDialog, ActivitySpeakMySentenceList.this);
			if (UtilsFunction.isValidActivity(ActivitySpeakMySentenceList.this) && resultData != null) {
				int result = (Integer)resultData.get(0);
				String resultMsg = (String)resultData.get(1);
				ArrayList<Speak.Sentence> loadItems = (ArrayList<Speak.Sentence>)resultData.get(2);

				// Result 1 with rows: the first time it attaches the non-selectable footer and
				// creates the adapter; after that the adapter takes the whole new list, which on a
				// first-page reload replaces the old rows.
				if (result == 1) {
					if (loadItems != null && loadItems.size() != 0) {
						if (!isSetAdapter) {
							getBinding().lvSentenceList.addFooterView(footerView, getBinding().lvSentenceList, false);
							adapterSpeakMySentenceList = new SpeakMySentenceListAdapter(ActivitySpeakMySentenceList.this, loadItems, Glide.with(ActivitySpeakMySentenceList.this));
							getBinding().lvSentenceList.setAdapter(adapterSpeakMySentenceList);
							isSetAdapter = true;
						} else {
							//기존데이터와 새로 로딩된 데이터가 합쳐져서 반환된다.
							if (adapterSpeakMySentenceList != null) {
								adapterSpeakMySentenceList.updateItems(loadItems);
							}
						}

						// After a short first page the footer is hidden; after an empty later page
						// (98) it stays and shows the last-list text instead.
						if (mLastLoadingData) {
							tvListMore.setVisibility(View.GONE);
						}

						loadingSuccess(true);
					} else {
						// Result 1 with no rows resets the title and shows the no-sentences
						// message with the image and the retry view hidden.
						getBinding().includeTitle.tvTitle.setText("외운 문장");
						getBinding().includeEmpty.ivEmpty.setVisibility(View.GONE);
						getBinding().includeEmpty.tvEmpty.setText("암기한 문장이 없습니다.");
						getBinding().includeEmpty.tvAgain.setVisibility(View.INVISIBLE);
						loadingSuccess(false);
					}
				} else if (result == 3) {
					// Codes 3 and -88 show a message from the helpers and -99 the no-network text,
					// while 77 opens the update dialog.
					getBinding().includeEmpty.tvEmpty.setText(resultMsg);
				}  else if (result == 98) {
					// Empty later page: paging stops and the footer text changes to the last-list
					// message.
					mLastLoadingData = true;
					tvListMore.setText(getString(R.string.last_sentence_list_info));
				} else if (result == 66) {
				} else if (result == 77) {
					Intent intent = new Intent(ActivitySpeakMySentenceList.this, ActivityDialogUpdate.class);
					startActivity(intent);
				} else if (result == -88) {
					ArrayList<Object> connect = UtilsFunction.http_connect_error(ActivitySpeakMySentenceList.this, getClass().getSimpleName());
					resultMsg = (String)connect.get(1);
					getBinding().includeEmpty.tvEmpty.setText(resultMsg);
				}  else if (result == -99) {
					getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
				}
				// Failures on a first page show the empty panel; on a later page the held rows
				// stay visible.
				if (!isLoadMore && (result == 3 || result == -88 || result == -99)) {
					loadingSuccess(false);
				}
			}
			// Cleared after every completed task so the next trigger can start one.
			mTaskIng = false;

			super.onPostExecute(resultData);
		}

		@Override
		protected void onCancelled(ArrayList<Object> resultData) {
			super.onCancelled(resultData);
			mTaskIng = false;

			if (isLoadMore) {
				UtilsFunction.showToast(ActivitySpeakMySentenceList.this, getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
				loadingSuccess(true);
			} else {
				getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_loading_cancel));
				loadingSuccess(false);
			}
		}

	}

	/**
	 * Main list adapter that also supplies the day headers for the sticky-header list through
	 * getHeaderView and getHeaderId; updateItems swaps its row list for a new one instead of
	 * changing it.
	 */
	public class SpeakMySentenceListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
		private LayoutInflater vi;
		private ArrayList<Speak.Sentence> items;
		private final RequestManager glide;
		private int deviceWidth;

		//Word Relation
		private AdapterSentenceWordList adapterSentenceWordList;
		private AdapterSentenceOtherList adapterSentenceOtherList;

		public SpeakMySentenceListAdapter(Context context, ArrayList<Speak.Sentence> items, RequestManager glide) {
			this.items = items;
			this.glide = glide;

			// Uses the activity's inflater service; the context only supplies the display size,
			// whose width sizes the image.
			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			HashMap<String,Integer> displayInfo = UtilsFunction.getDisplay(context);
			deviceWidth = (int)displayInfo.get("width");
		}

		/**
		 * Replaces the list reference and redraws. On a later page the list passed in is a copy of
		 * the one already held, with the new rows appended.
		 */
		public void updateItems(ArrayList<Speak.Sentence> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		public int getCount() {
			return items.size();
		}

		/**
		 * Returns the held list itself; doInBackground copies it before appending, so the list the
		 * adapter draws from isn't changed off the main thread.
		 */
		public ArrayList<Speak.Sentence> getItemAll() {
			return items;
		}

		public Speak.Sentence getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Caches a ViewHolder in the view's tag. Views are looked up and fixed settings applied
		 * only when a row is first inflated, and everything that depends on the row or the options
		 * is set on every call, since a recycled view still shows the last row's state.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = vi.inflate(R.layout.list_speak_list, parent, false);
				vh.rlSentenceOther = (RelativeLayout) convertView.findViewById(R.id.rl_sentence_other);
				vh.rlSentenceWord = (RelativeLayout) convertView.findViewById(R.id.rl_sentence_word);
				vh.rlSentenceMyMemo = (RelativeLayout) convertView.findViewById(R.id.rl_sentence_my_memo);
				vh.rlSentenceAction = (RelativeLayout) convertView.findViewById(R.id.rl_sentence_action);
				vh.rvSentenceOther = (RecyclerView) convertView.findViewById(R.id.rv_sentence_other);
				vh.rvSentenceWord = (RecyclerView) convertView.findViewById(R.id.rv_sentence_word);
				vh.tvSentenceKorea = (TextView) convertView.findViewById(R.id.tv_sentence_korea);
				vh.tvSentenceEnglish = (TextView) convertView.findViewById(R.id.tv_sentence_english);
				vh.tvSentenceDescription = (TextView) convertView.findViewById(R.id.tv_sentence_description);
				vh.tvSentenceMyMemo = (TextView) convertView.findViewById(R.id.tv_sentence_my_memo);
				vh.tvSentenceOtherTxt = (TextView) convertView.findViewById(R.id.tv_sentence_other_txt);
				vh.tvSentenceWordTxt = (TextView) convertView.findViewById(R.id.tv_sentence_word_txt);
				vh.tvSentenceMyMemoTxt = (TextView) convertView.findViewById(R.id.tv_sentence_my_memo_txt);
				vh.tvSentenceLocation = (TextView) convertView.findViewById(R.id.tv_sentence_location);
				vh.ivTitle = (ImageView) convertView.findViewById(R.id.iv_title);
				vh.ivRight = (ImageView) convertView.findViewById(R.id.iv_right);
				vh.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);

				RelativeLayout.LayoutParams lParamsImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The image fills the device width with a height of width / 1.777: a width of 1080
				// gives (int)(1080 / 1.777) = 607.
				lParamsImage.width = deviceWidth;
				lParamsImage.height = (int)(deviceWidth/1.777F);
				vh.ivTitle.setLayoutParams(lParamsImage);
				// These visibilities never change per row on this screen, so they are set once for
				// each inflated view.
				vh.tvSentenceLocation.setVisibility(View.VISIBLE);
				vh.ivCheck.setVisibility(View.INVISIBLE);
				vh.ivRight.setVisibility(View.INVISIBLE);
				vh.rlSentenceAction.setVisibility(View.GONE);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// Sizes are set again on each bind so that a settings change shows after
			// notifyDataSetChanged; the three section captions use the description size plus 2, so
			// 14 becomes 16.
			vh.tvSentenceKorea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceKorenTextSize);
			vh.tvSentenceEnglish.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceEnglishTextSize);
			vh.tvSentenceDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
			vh.tvSentenceMyMemo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
			vh.tvSentenceOtherTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize + 2);
			vh.tvSentenceWordTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize + 2);
			vh.tvSentenceMyMemoTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize + 2);

			vh.tvSentenceKorea.setText(items.get(position).getSentenceKorea());
			vh.tvSentenceEnglish.setText(items.get(position).getSentenceEnglish());
			vh.tvSentenceLocation.setText(items.get(position).getMainTopicName() + " - " + items.get(position).getSubTopicName());
			vh.tvSentenceDescription.setText(items.get(position).getSentenceDescription());
			vh.tvSentenceMyMemo.setText(items.get(position).getSentenceMyMemo());
			try {
				// The image_black option picks the black or color URL. The same color resource
				// shows while loading and on error, and any exception from the load is ignored.
				if (mIsViewImageBlack) {
					glide.load(items.get(position).getSentenceImageUrlBlack())
							.apply(new RequestOptions().placeholder(R.color.no_color).error(R.color.no_color)).into(vh.ivTitle);
				} else {
					glide.load(items.get(position).getSentenceImageUrlColor())
							.apply(new RequestOptions().placeholder(R.color.no_color).error(R.color.no_color)).into(vh.ivTitle);
				}
			} catch (Exception ex) {}

			// The image shows only when the image option is on and the color URL is non-empty;
			// this test uses the color URL even when the black image was loaded.
			if (mIsViewImage && items.get(position).getSentenceImageUrlColor().length() != 0) {
				vh.ivTitle.setVisibility(View.VISIBLE);
			} else {
				vh.ivTitle.setVisibility(View.GONE);
			}
			vh.tvSentenceKorea.setVisibility(View.VISIBLE);
			vh.tvSentenceEnglish.setVisibility(View.VISIBLE);
			if (mIsViewDescription) {
				vh.tvSentenceDescription.setVisibility(View.VISIBLE);
			} else {
				vh.tvSentenceDescription.setVisibility(View.GONE);
			}

			// A new nested adapter is made for each bound row, and the field keeps only the
			// latest. The section is hidden when the row has no entries, whatever the option says.
			if (items.get(position).getSentenceOther() != null && items.get(position).getSentenceOther().size() > 0) {
				adapterSentenceOtherList = new AdapterSentenceOtherList(items.get(position).getSentenceOther());
				vh.rvSentenceOther.setAdapter(adapterSentenceOtherList);
				if (mIsViewSentenceOther) {
					vh.rlSentenceOther.setVisibility(View.VISIBLE);
				} else {
					vh.rlSentenceOther.setVisibility(View.GONE);
				}
			} else {
				vh.rlSentenceOther.setVisibility(View.GONE);
			}
			if (items.get(position).getSentenceWord() != null && items.get(position).getSentenceWord().size() > 0) {
				adapterSentenceWordList = new AdapterSentenceWordList(items.get(position).getSentenceWord());
				vh.rvSentenceWord.setAdapter(adapterSentenceWordList);
				if (mIsViewSentenceWord) {
					vh.rlSentenceWord.setVisibility(View.VISIBLE);
				} else {
					vh.rlSentenceWord.setVisibility(View.GONE);
				}
			} else {
				vh.rlSentenceWord.setVisibility(View.GONE);
			}
			if (items.get(position).getSentenceWord() != null && items.get(position).getSentenceWord().size() > 0) {
				adapterSentenceWordList = new AdapterSentenceWordList(items.get(position).getSentenceWord());
				vh.rvSentenceWord.setAdapter(adapterSentenceWordList);
				if (mIsViewSentenceWord) {
					vh.rlSentenceWord.setVisibility(View.VISIBLE);
				} else {
					vh.rlSentenceWord.setVisibility(View.GONE);
				}
			} else {
				vh.rlSentenceWord.setVisibility(View.GONE);
			}
			// The memo section needs both the option and a non-empty memo.
			if (mIsViewSentenceMyMemo && items.get(position).getSentenceMyMemo().length() != 0) {
				vh.rlSentenceMyMemo.setVisibility(View.VISIBLE);
			} else {
				vh.rlSentenceMyMemo.setVisibility(View.GONE);
			}

			//이동
			vh.tvSentenceLocation.setTag(position);
			// The position is read back from the tag when tapped, because a recycled view gets a
			// new tag on each bind. Taps are ignored while a request runs. A tap stores the row's
			// topic in static fields, flags ActivitySpeakUserInfo for update, sets the action type
			// and opens ActivitySpeakList at this sentence; Integer.parseInt throws if the
			// sentence number isn't numeric.
			vh.tvSentenceLocation.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (mTaskIng) {
						return;
					}

					ActivitySpeakUserInfo.sUpdate = true;
					int pos = (int) v.getTag();
					AppConst.selectMainTopicNo = items.get(pos).getMainTopicNo();
					AppConst.selectSubTopicNo = items.get(pos).getSubTopicNo();
					AppConst.selectMainTopicName = items.get(pos).getMainTopicName();
					AppConst.selectSubTopicName = items.get(pos).getSubTopicName();
					ActivitySpeakList.sActionType = "speak_search";
					Intent intent = new Intent(ActivitySpeakMySentenceList.this, ActivitySpeakList.class);
					intent.putExtra("search_sentence_no", Integer.parseInt(items.get(pos).getSentenceNo()));
					intent.putExtra("payment", "Y");
					startActivity(intent);

				}
			});

			return convertView;
		}

		class ViewHolder {
			private ImageView ivTitle;
			private ImageView ivRight;
			private ImageView ivCheck;
			private TextView tvSentenceKorea;
			private TextView tvSentenceEnglish;
			private TextView tvSentenceDescription;
			private TextView tvSentenceMyMemo;
			private TextView tvSentenceOtherTxt;
			private TextView tvSentenceWordTxt;
			private TextView tvSentenceMyMemoTxt;
			private TextView tvSentenceLocation;
			private RelativeLayout rlSentenceOther;
			private RelativeLayout rlSentenceWord;
			private RelativeLayout rlSentenceMyMemo;
			private RelativeLayout rlSentenceAction;
			private RecyclerView rvSentenceOther;
			private RecyclerView rvSentenceWord;
		}

		/**
		 * The header text joins the row's getSentenceSoundUrlEnglish() and getIsRight() values
		 * with a fixed suffix; the play button is hidden once for each inflated header.
		 */
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			final HeaderViewHolder holder;
			if (convertView == null) {
				holder = new HeaderViewHolder();
				convertView = vi.inflate(R.layout.list_plan_header, parent, false);

				holder.tvPlayDate = (TextView) convertView.findViewById(R.id.tv_play_date);
				holder.tvPlay = (TextView) convertView.findViewById(R.id.tv_play);
				holder.tvPlay.setVisibility(View.GONE);

				convertView.setTag(holder);
			} else {
				holder = (HeaderViewHolder) convertView.getTag();
			}

			String text = items.get(position).getSentenceSoundUrlEnglish() + " (" + items.get(position).getIsRight() + "문장)";
			holder.tvPlayDate.setText(text);

			return convertView;
		}

		class HeaderViewHolder {
			private TextView tvPlayDate;
			private TextView tvPlay;
		}

		/**
		 * StickyListHeaders draws one header over each run of adjacent rows with the same id, so
		 * neighbouring rows with equal getId() values share a header.
		 */
		public long getHeaderId(int position) {
			return items.get(position).getId();
		}

	}

	//inner Class, static X, 참조의 의미
	private class AdapterSentenceWordList extends RecyclerView.Adapter<AdapterSentenceWordList.ViewHolder>{
		/**
		 * Holds the row's own word list rather than a copy, so deleteItems removes from the row's
		 * list.
		 */
		private ArrayList<Speak.SentenceWord> items;

		public AdapterSentenceWordList(ArrayList<Speak.SentenceWord> items ) {
			this.items = items;
		}

		public void updateItems(ArrayList<Speak.SentenceWord> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		public void deleteItems(int position) {
			this.items.remove(position);
			notifyDataSetChanged();
		}

		public ArrayList<Speak.SentenceWord> getItemAll() {
			return this.items;
		}

		public Speak.SentenceWord getItem(int position){
			return items.get(position);
		}

		@Override
		public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
			ViewHolder viewHolder = null;

			View view =	LayoutInflater.from(parent.getContext()).inflate(R.layout.list_speak_sentence_word, parent, false);
			viewHolder = new ViewHolder(view);

			return viewHolder;
		}

		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
			viewHolder.tvWordInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
			// Each word shows as its name, a space, then its solution; the size follows the
			// description size so a settings change shows on the next bind.
			String strWordInfo = items.get(position).getWordName() + " " + items.get(position).getWordSolution();
			viewHolder.tvWordInfo.setText(strWordInfo);
			viewHolder.tvWordInfo.setTag(position);

		}

		@Override
		public int getItemCount() {
			return this.items.size();
		}

		public class ViewHolder extends RecyclerView.ViewHolder{
			private final ViewDataBinding binding;
			private TextView tvWordInfo;

			public ViewHolder(View v){
				super(v);
				tvWordInfo = (TextView) v.findViewById(R.id.tv_word_info);
				// The holder keeps both a direct view lookup and a data binding for the same item
				// view.
				binding = DataBindingUtil.bind(itemView);
			}

			public ViewDataBinding getBinding(){
				return binding;
			}
		}
	}

	//inner Class, static X, 참조의 의미
	private class AdapterSentenceOtherList extends RecyclerView.Adapter<AdapterSentenceOtherList.ViewHolder>{
		/**
		 * Holds the row's own list of alternative sentences rather than a copy.
		 */
		private ArrayList<Speak.OtherSentence> items;

		public AdapterSentenceOtherList(ArrayList<Speak.OtherSentence> items ) {
			this.items = items;
		}

		public void updateItems(ArrayList<Speak.OtherSentence> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		public void deleteItems(int position) {
			this.items.remove(position);
			notifyDataSetChanged();
		}

		public ArrayList<Speak.OtherSentence> getItemAll() {
			return this.items;
		}

		public Speak.OtherSentence getItem(int position){
			return items.get(position);
		}

		@Override
		public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
			ViewHolder viewHolder = null;

			View view =	LayoutInflater.from(parent.getContext()).inflate(R.layout.list_speak_sentence_other, parent, false);
			viewHolder = new ViewHolder(view);

			return viewHolder;
		}

		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
			viewHolder.tvSentenceOther.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
			// The text size follows the description size so a settings change shows on the next
			// bind.
			viewHolder.tvSentenceOther.setText(items.get(position).getSentenceName());
		}

		@Override
		public int getItemCount() {
			return this.items.size();
		}

		public class ViewHolder extends RecyclerView.ViewHolder{
			private final ViewDataBinding binding;
			private TextView tvSentenceOther;

			public ViewHolder(View v){
				super(v);
				tvSentenceOther = (TextView) v.findViewById(R.id.tv_sentence_other);
				binding = DataBindingUtil.bind(itemView);
			}

			public ViewDataBinding getBinding(){
				return binding;
			}
		}
	}

}
