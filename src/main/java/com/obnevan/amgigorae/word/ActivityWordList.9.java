package com.obnevan.amgigorae.word;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityWordListBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.hardMode.ActivityHardList;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWordList extends BaseDataBindingAppCompatActivity<ActivityWordListBinding>
		implements View.OnClickListener,OnStartDragListener {
	public static String sActionType = ""; // bookmark, tab_my_deck_offline, tab_my_deck_online, tab_download, download, sample, hard

	private SharedPreferences settings;

	private int mOrderType;
	/**
	 * 100 means no language filter for bookmarks.
	 */
	private int mOrderLang;
	private boolean mIsBookmarkOrgSound;

	/**
	 * 0 means no search target.
	 */
	private int searchWordNo;

	private boolean isSetAdapter;

	private int selectCount;
	private int quizCompleteCount;

	/**
	 * The result list is always [resultVal, errCode, list of Deck.Word]. resultVal 1 means success
	 * and -99 means no network. It is null when the task was cancelled before returning.
	 */
	private class WordListTask extends AsyncTask<Void, Void, ArrayList<Object>> implements OnStartDragListener {
		@Override
		protected ArrayList<Object> doInBackground(Void... unused) {
			ArrayList<Object> return_array = new ArrayList<Object>();

			int resultVal = 0;
			String errCode = "";
			ArrayList<Deck.Word> search_list = new ArrayList<Deck.Word>();
			// These counters are reset on every run and are written from the background thread.
			selectCount = 0;
			quizCompleteCount = 0;

			// Only these action types update select_chapter_is_sound from the loaded words or
			// speakers.
			boolean fromMyWord = false;
			if(sActionType.equals("bookmark")
					|| sActionType.equals("tab_my_deck_online")
					|| sActionType.equals("tab_my_deck_offline")
					|| sActionType.equals("tab_download")
					|| sActionType.equals("hard")) fromMyWord = true;

			// "hard" loads from the network, as do download, tab_download and sample. Every other
			// action type reads the local database.
			if(sActionType.equals("hard")) {
				// check network
				if(!UtilsFunction.isNetworkAvailable(ActivityWordList.this)) {
					return_array.add(-99);
					return_array.add("");
					return_array.add(search_list);
					return return_array;
				}
				String str_url = "https://api.wordapp.example/do.php/";
				ArrayList<String> paramsNameArray = new ArrayList<String>();
				ArrayList<Object> paramsValueArray = new ArrayList<Object>();
				paramsValueArray.add("hard_word_list");
				paramsNameArray.add("action");

				paramsValueArray.add(ActivityHardList.hardIdx);
				paramsNameArray.add("hard_idx");
				paramsValueArray.add(ActivityHardList.playDate);
				paramsNameArray.add("play_date");


				JSONObject jsonObj = null;
				try {
					jsonObj = new AppJson(str_url, paramsNameArray, paramsValueArray, 5000, 60000).getJSONObject();
					if (jsonObj.getString("status").equals("1")) {
						JSONObject jsonHard = jsonObj.getJSONObject("response");
						JSONObject jsonArray = jsonHard.getJSONObject("deck_info");
						// The hard list uses the deck number as the download number too.
						AppConst.select_deck_no = Integer.parseInt(jsonArray.getString("deck_no"));
						AppConst.select_download_no = AppConst.select_deck_no;
						AppConst.select_group_no = Integer.parseInt(jsonArray.getString("group_no"));
						AppConst.select_language1 = Integer.parseInt(jsonArray.getString("deck_language1"));
						AppConst.select_language2 = 0;
						AppConst.select_create_type = UtilsFunction.getCreateTypeDownLoad(false, jsonArray.getString("deck_type"));
						// Create types not backed by the database force language1 to 99.
						if(!UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) AppConst.select_language1 = 99;

						JSONArray contentArray = jsonArray.getJSONArray("speaker_list");
						String speakerNoAll = "";
						int speakerNoSelect = 0;
						int arrayCount = contentArray.length();

						// The speakers are joined with commas and the first one is selected. For
						// example, users 12 and 7 give "12,7" with 12 selected. An empty list
						// gives "" and 0.
						if (arrayCount != 0) {
							for (int i = 0; i < arrayCount; i++) {
								JSONObject explrObject = contentArray.getJSONObject(i);
								int speakerNo = Integer.parseInt(explrObject.getString("user_no"));
								if(speakerNoAll.length() == 0) {
									speakerNoAll = Integer.toString(speakerNo);
									speakerNoSelect = speakerNo;
								} else speakerNoAll = speakerNoAll + "," + Integer.toString(speakerNo);
							}
						}
						AppConst.select_speaker_no_all = speakerNoAll;
						AppConst.select_speaker_no_select = speakerNoSelect;

						if(fromMyWord) {
							if(AppConst.select_speaker_no_select != 0) AppConst.select_chapter_is_sound = true;
							else AppConst.select_chapter_is_sound = false;
						}

						JSONArray resultArray = jsonHard.getJSONArray("word_info");
						arrayCount = resultArray.length();
						int is_right;
						int word_no;
						String word_premium;
						String word_name;
						String word_solution;
						String word_pronunciation;
						String word_example;
						String word_example_read;
						String word_image_thumbnail_url;
						String word_image_basic_url;
						String word_sound_url;
						int bookmark;
						int word_show_order;
						int download_no = AppConst.select_download_no;
						int deck_no = AppConst.select_deck_no;
						// The chapter number is taken from the current selection; the response
						// does not supply it.
						int chapter_no = AppConst.select_chapter_no;
						int create_type = AppConst.select_create_type;
						int language1 = AppConst.select_language1;

						for (int ii = 0; ii < arrayCount; ii++) {
							JSONObject explrObject = resultArray.getJSONObject(ii);
							is_right = explrObject.getInt("is_right");
							if(is_right == 1) quizCompleteCount++;

							if(explrObject.has("word_premium_content")) word_premium = explrObject.getString("word_premium_content");
							else word_premium = "";

							bookmark = explrObject.getInt("bookmark");
							word_no = explrObject.getInt("word_no");
							word_name = explrObject.getString("word_name");
							word_solution = explrObject.getString("word_solution");
							word_pronunciation = explrObject.getString("word_pronunciation");
							word_example = explrObject.getString("word_example");
							word_example_read = explrObject.getString("word_example_read");
							word_image_thumbnail_url = explrObject.getString("word_thumbnail_image_url");
							word_image_basic_url = explrObject.getString("word_image_url");
							word_sound_url = explrObject.getString("word_sound_url");
							// The first Deck.Word argument here is the 0-based index in place of a
							// local _id. The show order is 1-based.
							word_show_order = ii+1;

							search_list.add(new Deck.Word(ii,
									deck_no, chapter_no, word_no, word_name, word_solution,
									word_pronunciation, word_example, word_example_read, word_premium,
									word_image_thumbnail_url, word_image_basic_url, word_sound_url, 0,
									is_right, bookmark, AppConst.select_group_no, download_no, create_type, word_show_order, 0, language1, false, false));
						}
						resultVal = 1;
					} else {
						// A status other than "1" is converted by the helper into [code, errCode].
						ArrayList<Object> statusArray = UtilsFunction.network_status_0(ActivityWordList.this, jsonObj);
						resultVal = (int) statusArray.get(0);
						errCode = (String) statusArray.get(1);
					}
				} catch (JSONException e) {
					// Words parsed before the exception stay in search_list and are returned along
					// with the error code.
					resultVal = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
				} catch (Exception e) {
					resultVal = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObj);
				}
			} else if(sActionType.equals("download") || sActionType.equals("tab_download") || sActionType.equals("sample")) {
				// check network
				if(!UtilsFunction.isNetworkAvailable(ActivityWordList.this)) {
					return_array.add(-99);
					return_array.add("");
					return_array.add(search_list);
					return return_array;
				}
				JSONObject jsonObj = null;
				String str_url;
				boolean requestWordList = false;
				try {
					ArrayList<String> paramsNameArray = new ArrayList<String>();
					ArrayList<Object> paramsValueArray = new ArrayList<Object>();
					// Deck info is requested only for tab_download and sample. "download" goes
					// straight to the word list.
					if(sActionType.equals("tab_download") || sActionType.equals("sample")) {
						str_url = "https://api.wordapp.example/do.php/";
						paramsValueArray.add("deck_info2");
						paramsNameArray.add("action");

						paramsValueArray.add(Integer.toString(AppConst.select_deck_no));
						paramsNameArray.add("deck_no");

						jsonObj = new AppJson(str_url, paramsNameArray, paramsValueArray, 5000, 10000).getJSONObject();

						if (jsonObj.getString("status").equals("1")) {
							JSONObject jsonDetail = jsonObj.getJSONObject("response");
							JSONObject jsonArray = jsonDetail.getJSONObject("deck_info");
							// A new deck always starts at chapter selection 1.
							AppConst.select_chapter_no_select = 1;
							AppConst.select_group_no = Integer.parseInt(jsonArray.getString("group_no"));
							// The download number comes from the response's deck_no, not from the
							// deck_no that was sent.
							AppConst.select_download_no = Integer.parseInt(jsonArray.getString("deck_no"));
							AppConst.select_deck_name = jsonArray.getString("deck_name");
							AppConst.select_deck_content = jsonArray.getString("deck_description");
							// The same image URL fills the thumbnail, basic and blur fields.
							AppConst.select_deck_image_thumbnail_url = jsonArray.getString("deck_image_url");
							AppConst.select_deck_image_basic_url = jsonArray.getString("deck_image_url");
							AppConst.select_deck_image_blur_url = jsonArray.getString("deck_image_url");
							AppConst.select_image_support = Integer.parseInt(jsonArray.getString("image_support"));
							AppConst.select_language1 = Integer.parseInt(jsonArray.getString("deck_language1"));
							AppConst.select_language2 = 0;
							AppConst.select_create_type = UtilsFunction.getCreateTypeDownLoad(false, jsonArray.getString("deck_type"));

							JSONArray contentArray = jsonArray.getJSONArray("chapter_list");
							int arrayCount = contentArray.length();
							// If no chapter matches, select_chapter_name keeps its previous value.
							for (int i = 0; i < arrayCount; i++) {
								JSONObject explrObject = contentArray.getJSONObject(i);
								int chapter_no = Integer.parseInt(explrObject.getString("chapter_no"));
								if (chapter_no == AppConst.select_chapter_no) {
									AppConst.select_chapter_name = explrObject.getString("chapter_name");
									break;
								}
							}

							// Cleared first so the comma join below starts from an empty string.
							AppConst.select_speaker_no_all = "";
							contentArray = jsonArray.getJSONArray("speaker_list");
							arrayCount = contentArray.length();
							if (arrayCount != 0) {
								for (int i = 0; i < contentArray.length(); i++) {
									JSONObject explrObject = contentArray.getJSONObject(i);
									int speakerNo = Integer.parseInt(explrObject.getString("user_no"));
									if (AppConst.select_speaker_no_all.length() == 0)
										AppConst.select_speaker_no_all = Integer.toString(speakerNo);
									else
										AppConst.select_speaker_no_all = AppConst.select_speaker_no_all + "," + Integer.toString(speakerNo);
								}
								// The first speaker becomes the selected one. With an empty
								// speaker_list, select_speaker_no_select keeps whatever value it
								// had before this task.
								JSONObject explrObject = contentArray.getJSONObject(0);
								AppConst.select_speaker_no_select = Integer.parseInt(explrObject.getString("user_no"));
							}
							FragmentShareChapterList.sSelectIsMyWordDeckNo = UtilsFunction.getMyWordDownLoad(ActivityWordList.this, null, AppConst.select_download_no);
							resultVal = 1;
						} else {
							ArrayList<Object> statusArray = UtilsFunction.network_status_0(ActivityWordList.this, jsonObj);
							resultVal = (int) statusArray.get(0);
							errCode = (String) statusArray.get(1);
						}
					} else {
						resultVal = 1;
					}
					// Returning here also skips the reorder and the cancellation check at the end,
					// so a cancelled task still delivers this status.
					if (resultVal != 1) {
						// deck info refused: hand the status back without reordering
						return_array.add(resultVal);
						return_array.add(errCode);
						return_array.add(search_list);
						return return_array;
					}
					// Reached only when the deck info step ended with status 1 and no exception.
					// Otherwise the word list request is skipped and the helper's resultVal is
					// returned.
					requestWordList = true;
				} catch (JSONException e) {
					resultVal = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
				} catch (Exception e) {
					resultVal = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObj);
				}
				if (requestWordList) {
					try {
						// request word list
						ArrayList<String> paramsNameArray = new ArrayList<String>();
						ArrayList<Object> paramsValueArray = new ArrayList<Object>();
						str_url = "https://api.wordapp.example/do.php/";
						paramsValueArray.add("word_list");
						paramsNameArray.add("action");

						paramsValueArray.add(Integer.toString(AppConst.select_group_no));
						paramsNameArray.add("group_no");
						paramsValueArray.add(Integer.toString(AppConst.select_deck_no));
						paramsNameArray.add("deck_no");
						paramsValueArray.add(Integer.toString(AppConst.select_chapter_no));
						paramsNameArray.add("chapter_no");
						// For the "download" action no deck info is fetched, so every value sent
						// here is whatever was already in AppConst.
						paramsValueArray.add(Integer.toString(AppConst.select_speaker_no_select));
						paramsNameArray.add("speaker_no");

						jsonObj = new AppJson(str_url, paramsNameArray, paramsValueArray, 5000, 10000).getJSONObject();

						if (jsonObj.getString("status").equals("1")) {
							JSONArray contentArray = jsonObj.getJSONObject("response").getJSONArray("word_list");
							int arrayCount = contentArray.length();

							if(fromMyWord) {
								if(AppConst.select_speaker_no_select != 0) AppConst.select_chapter_is_sound = true;
								else AppConst.select_chapter_is_sound = false;
							}

							int is_right;
							int word_no;
							String word_premium;
							String word_name;
							String word_solution;
							String word_pronunciation;
							String word_example;
							String word_example_read;
							String word_image_thumbnail_url;
							String word_image_basic_url;
							String word_sound_url;
							int bookmark;
							int word_show_order;

							for (int ii = 0; ii < arrayCount; ii++) {
								JSONObject explrObject = contentArray.getJSONObject(ii);
								is_right = explrObject.getInt("is_right");
								if(is_right == 1) quizCompleteCount++;

								if(explrObject.has("word_premium_content")) word_premium = explrObject.getString("word_premium_content");
								else word_premium = "";

								word_no = explrObject.getInt("word_no");
								word_name = explrObject.getString("word_name");
								word_solution = explrObject.getString("word_solution");
								word_pronunciation = explrObject.getString("word_pronunciation");
								word_example = explrObject.getString("word_example");
								word_example_read = explrObject.getString("word_example_read");
								word_image_thumbnail_url = explrObject.getString("word_thumbnail_image_url");
								word_image_basic_url = explrObject.getString("word_image_url");
								word_sound_url = explrObject.getString("word_sound_url");
								bookmark = explrObject.getInt("bookmark");
								word_show_order = ii+1;

								// The AppConst values are read on every iteration rather than once
								// before the loop.
								search_list.add(new Deck.Word(ii,
										AppConst.select_deck_no, AppConst.select_chapter_no, word_no, word_name, word_solution,
										word_pronunciation, word_example, word_example_read, word_premium,
										word_image_thumbnail_url, word_image_basic_url, word_sound_url, 0,
										is_right, bookmark, AppConst.select_group_no, AppConst.select_download_no, AppConst.select_create_type, word_show_order, 0, AppConst.select_language1, false, false));
							}
							resultVal = 1;
						} else {
							ArrayList<Object> statusArray = UtilsFunction.network_status_0(ActivityWordList.this, jsonObj);
							resultVal = (int) statusArray.get(0);
							errCode = (String) statusArray.get(1);
						}
					} catch (JSONException e) {
						resultVal = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
					} catch (Exception e) {
						resultVal = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObj);
					}
				}

			} else {
				// This branch covers bookmark, tab_my_deck_online, tab_my_deck_offline and any
				// unlisted action type.
				MyWordDb myWord = new MyWordDb(ActivityWordList.this);
				// Rows are read below by position in this list, so order matters. For example,
				// index 10 is word_sound_url and 11 is is_sdcard_sound. The bookmark branch
				// appends indices 15 to 19 (chapter_no to language1), which only bookmark rows are
				// read for.
				ArrayList<String> columnsArray = new ArrayList<String>();
				columnsArray.add("_id");
				columnsArray.add("word_no");
				columnsArray.add("word_name");
				columnsArray.add("word_solution");
				columnsArray.add("word_pronunciation");
				columnsArray.add("word_example");
				columnsArray.add("word_example_read");
				columnsArray.add("word_premium_content");
				columnsArray.add("word_image_thumbnail_url");
				columnsArray.add("word_image_basic_url");
				columnsArray.add("word_sound_url");
				columnsArray.add("is_sdcard_sound");
				columnsArray.add("is_right");
				columnsArray.add("bookmark");
				columnsArray.add("show_order");

				List<Bundle> dataExist;
				if(sActionType.equals("bookmark")) {
					columnsArray.add("chapter_no");
					columnsArray.add("group_no");
					columnsArray.add("download_no");
					columnsArray.add("create_type");
					columnsArray.add("language1");
					// An mOrderLang of 100 lists bookmarks of every language; any other value
					// filters by language1.
					if(mOrderLang == 100) {
						dataExist = myWord.getDataFromDB("bookmark", columnsArray,
								"_id>0 ORDER BY show_order ASC, _id ASC");
					} else {
						dataExist = myWord.getDataFromDB("bookmark", columnsArray,
								"_id>0 AND language1 =" + mOrderLang
										+ " ORDER BY show_order ASC, _id ASC");
					}
				} else {
					// Ordering by _id after show_order keeps equal show_order values in a fixed
					// order.
					dataExist = myWord.getDataFromDB("word", columnsArray,
							"deck_no =" + AppConst.select_deck_no
									+ " AND chapter_no=" + AppConst.select_chapter_no
									+ " ORDER BY show_order ASC, _id ASC");
				}

				int is_sd_sound = 0;
				int wordNo;
				int captionNo;
				String captionName;
				String captionSolution;
				String captionPronunciation;
				String captionExample;
				String captionExampleRead;
				String captionImageThumbnail;
				String captionImageBasic;
				int captionIsRight;
				String capturePremium;
				int bookmark;
				int show_order;
				int download_no = 0;
				int deck_no = 0;
				int chapter_no = 0;
				int group_no = 0;
				int create_type = 0;
				int language1 = 0;

				boolean isSpeakerMyVoice = false;
				int speaker_no = 0;
				String firstNameMyVoice = "";
				String firstNameSound = "";

				// Outside bookmarks every row shares the selected chapter's values and speaker
				// sound path. Bookmark rows carry their own values per row.
				if(!sActionType.equals("bookmark")) {
					// chapter values and sound path of the selected speaker
					deck_no = AppConst.select_deck_no;
					chapter_no = AppConst.select_chapter_no;
					group_no = AppConst.select_group_no;
					download_no = AppConst.select_download_no;
					create_type = AppConst.select_create_type;
					language1 = AppConst.select_language1;
					HashMap<String, String> soundPath = UtilsFunction.getSoundPathInit(ActivityWordList.this, AppConst.select_speaker_no_select);
					isSpeakerMyVoice = Boolean.parseBoolean(soundPath.get("is_my_voice"));
					speaker_no = Integer.parseInt(soundPath.get("get_speaker_no"));
					firstNameMyVoice = soundPath.get("first_name_myvoice");
					firstNameSound = soundPath.get("first_name_sound");
				}

				String word_sound_url;
				int word_count = dataExist.size();
				// The sound flag is cleared only when there are bookmarks, so the loop can set it
				// again from the first row that has a sound URL. An empty bookmark list leaves the
				// previous flag.
				if(sActionType.equals("bookmark") && word_count > 0) {
					AppConst.select_chapter_is_sound = false;
					mIsBookmarkOrgSound = false;
				}
				boolean find_next = false;
				HashMap<String, String> getValue = null;
				for (int ii = 0; ii < word_count; ii++) {
					wordNo = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(1)));
					word_sound_url = dataExist.get(ii).getString(columnsArray.get(10));
					is_sd_sound = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(11)));
					captionIsRight = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(12)));
					if (captionIsRight == 1) quizCompleteCount++;
					if(sActionType.equals("bookmark")) {
						chapter_no = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(15)));
						group_no = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(16)));
						download_no = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(17)));
						// The deck number is looked up per row from the row's download_no.
						deck_no = UtilsFunction.getMyWordDownLoad(ActivityWordList.this, myWord, download_no);
						create_type = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(18)));

						// The language1 column can be empty or unparsable for a bookmark row. In
						// that case the deck row with the same download_no supplies it, or 99 if
						// that lookup fails or finds nothing. The value is then written back to
						// the bookmark row so the next load can parse it.
						try {
							language1 = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(19)));
						} catch (Exception e) {
							try {
								ArrayList<String> columBookmarkArray = new ArrayList<String>();
								columBookmarkArray.add("language1");
								List<Bundle> dataBookmarkExist = myWord.getDataFromDB("deck", columBookmarkArray,
										"download_no=" + download_no);
								// An empty result is thrown so that the fallback of 99 applies.
								if(dataBookmarkExist == null || dataBookmarkExist.size() <= 0) throw new Exception("");
								language1 = Integer.parseInt(dataBookmarkExist.get(0).getString(columBookmarkArray.get(0)));
							} catch (Exception e1) {
								language1 = 99;
							}
							myWord.updateDataFromDB("bookmark",
									"language1=" + language1 + ",language2=0 where group_no =" + group_no
											+ " AND download_no=" + download_no
											+ " AND chapter_no=" + chapter_no
											+ " AND word_no=" + wordNo
											+ " AND create_type=" + create_type);
						}
					} else {
						// The stored sound URL and sd flag are replaced by those for the selected
						// speaker.
						getValue = UtilsFunction.getSoundUrl(isSpeakerMyVoice, speaker_no,
								wordNo, firstNameMyVoice, firstNameSound,
								word_sound_url, is_sd_sound);
						word_sound_url = getValue.get("word_sound_url");
						is_sd_sound = Integer.parseInt(getValue.get("is_sdcard_sound"));
					}
					// Once the flag is true, later rows are not checked. Outside bookmarks the
					// flag is not cleared first, so an earlier true value stays.
					if(fromMyWord && !AppConst.select_chapter_is_sound) {
						if(word_sound_url != null && word_sound_url.length() != 0) {
							AppConst.select_chapter_is_sound = true;
							mIsBookmarkOrgSound = true;
						}
					}
					captionNo = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(0)));
					captionName = dataExist.get(ii).getString(columnsArray.get(2));
					captionSolution = dataExist.get(ii).getString(columnsArray.get(3));
					captionPronunciation = dataExist.get(ii).getString(columnsArray.get(4));
					captionExample = dataExist.get(ii).getString(columnsArray.get(5));
					captionExampleRead = dataExist.get(ii).getString(columnsArray.get(6));
					capturePremium = dataExist.get(ii).getString(columnsArray.get(7));
					captionImageThumbnail = dataExist.get(ii).getString(columnsArray.get(8));
					captionImageBasic = dataExist.get(ii).getString(columnsArray.get(9));
					bookmark = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(13)));
					show_order = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(14)));
					search_list.add(new Deck.Word(captionNo,
							deck_no, chapter_no, wordNo, captionName, captionSolution,
							captionPronunciation, captionExample, captionExampleRead, capturePremium,
							captionImageThumbnail, captionImageBasic, word_sound_url, is_sd_sound,
							captionIsRight, bookmark, group_no, download_no, create_type, show_order, 0,  language1, false, false));
					// Only the first row whose word_no matches is selected. Its 0-based list
					// index, not the word number, is stored.
					if(searchWordNo != 0 && !find_next && searchWordNo == wordNo) {
						AppConst.select_word_no_select = ii;
						find_next = true;
					}
				}
				// For bookmarks, the stored recent position replaces any index found by
				// searchWordNo. A position past the end resets to 0, for example a stored 7 with 5
				// words. With no words, word_count-1 is -1, so every stored value becomes 0.
				if(sActionType.equals("bookmark")) {
					settings = getSharedPreferences("APP_BOOKMARK_PREF", Context.MODE_PRIVATE);
					AppConst.select_word_no_select = settings.getInt("BOOKMARK_RECENT_POSITION", 0);
					if(AppConst.select_word_no_select > word_count-1) AppConst.select_word_no_select = 0;
				} else {
					// Without a search target, the chapter's saved word_no_select is restored. If
					// no chapter row exists, the current selection is left unchanged.
					if(searchWordNo == 0) {
						ArrayList<String> columBookmarkArray = new ArrayList<String>();
						columBookmarkArray.add("word_no_select");
						List<Bundle> dataBookmarkExist = myWord.getDataFromDB("chapter", columBookmarkArray,
								"deck_no =" + AppConst.select_deck_no
										+ " AND chapter_no=" + AppConst.select_chapter_no);
						if(dataBookmarkExist != null && dataBookmarkExist.size() > 0) AppConst.select_word_no_select = Integer.parseInt(dataBookmarkExist.get(0).getString(columBookmarkArray.get(0)));
					}
				}
				// Closed only after every query and the per-row language1 updates have run.
				myWord.close();

				resultVal = 1;
				errCode = "";
			}

			// The reorder runs only before the adapter has been set and only when mOrderType is
			// not 0.
			if (mOrderType != 0 && isSetAdapter == false)
				changeWordOrder(true, search_list);

			// A cancelled task returns null instead of the three-item result.
			if (isCancelled()) return null;

			return_array.add(resultVal);
			return_array.add(errCode);
			return_array.add(search_list);

			return return_array;
		}
	}
}
