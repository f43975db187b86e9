package com.obnevan.amgigorae.storybook;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Story book reader screen. It loads one book's pages and sentences for the selected level, shows
 * them in a pager and drives audio playback, focus and completion through the listener interfaces
 * it implements.
 */
public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding> implements View.OnClickListener,
        AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {


    private int book_sno;
    /**
     * Static, so the value is shared by every instance in the process and is overwritten on each
     * successful load.
     */
    public static int book_no;
    public static String book_name = "";

    private int category_no;
    private int audio_type;
    private int sentence_highlight_position;
    private int seek_time;
    private boolean is_return_original;

    private String book_sound_url_all_language1;
    private String book_sound_url_all_language2;

    private String book_text_highlight_color;
    private String book_text_tag_color;

    private String book_character_info;
    private boolean is_character_info;
    private Call<JsonResponseData> storyBookPageCall;
    private boolean mTaskIng;

    private ObjectAnimator animator_character_info;

    private int next_book_sno;
    private String next_book_image_url;
    private String next_buy_YN;

    /**
     * Static and 1-based: 1 is easy, 2 is normal, 3 is hard. It keeps its value across instances
     * of this screen within the process.
     */
    public static int select_level = 1;

    private FragmentStatePagerAdapter adapter_viewPager;

    private int total_count_sentence;

    private boolean is_set_adapter;

    private boolean is_level_change;

    private int first_quiz_count;

    private ArrayList<StoryBook.Sentence> quiz_sentence_list_save;

    private boolean is_set_first_ui;

    private ActivityStoryBookPage.BgSoundStartTask aBgSoundStartTask;
    private ActivityStoryBookPage.InitSettingTask aInitSettingTask;

    /**
     * Loads the book for select_level. mTaskIng drops repeat calls while a request is in flight.
     * The no-network, non-200, response and failure paths clear it, but the invalid-activity
     * return does not.
     */
    private void storyAllList() {
        if (mTaskIng) {
            return;
        }
        mTaskIng = true;
        getBinding().includeLoading.rlLoading.setVisibility(View.VISIBLE);


        if (!UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            getBinding().includeLoading.rlLoading.setVisibility(View.GONE);
            loadingSuccess(false);
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
            return;
        }


        // The first-time UI setup runs once. Later calls only refresh the level UI.
        if (!is_set_first_ui) {
            setFirstUi();
        }

        setLevelUi();

        // On a level change the existing adapter is notified before the new data arrives.
        if (is_level_change) {
            if (adapter_viewPager != null) {
                adapter_viewPager.notifyDataSetChanged();
            }
        }

        // Any select_level outside 1 to 3 falls back to "easy".
        String level = "easy";
        switch (select_level) {
            case 1:
                level = "easy";
                break;
            case 2:
                level = "normal";
                break;
            case 3:
                level = "hard";
                break;
        }

        storyBookPageCall = new HttpConnector("https://api.storybook.example/do.php/", 5000, 10000).getRetrofit()
                .create(Api.StoryBookPageAPI.class)
                .getStoryBookPageList(Api.buildDefaultParams(), String.valueOf(book_sno), level);

        storyBookPageCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                if (response.code() != 200) {
                    mTaskIng = false;
                    getBinding().includeLoading.rlLoading.setVisibility(View.GONE);
                    loadingSuccess(false);
                    String tmpErrorMessage = " HTTP error code : " + String.valueOf(response.code());
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + tmpErrorMessage);
                    return;
                }
                // Past this point the handler touches views, so it stops if the activity is no
                // longer valid.
                if (!UtilsFunction.isValidActivity(ActivityStoryBookPage.this)) {
                    return;
                }

                JsonResponseData body = response.body();
                int return_result = 9999;
                JSONObject jsonObject = null;

                // Only status 1 counts as success. Any other status goes to the failure branch
                // below.
                String api_status = body.getStatus() == 1 ? "ok" : "fail";
                if (api_status.equals("ok")) {
                    try {
                        jsonObject = new JSONObject(body.toJson());
                        JSONObject jsonResult = jsonObject.getJSONObject("result");

                        book_no = Integer.parseInt(jsonResult.getString("book_no"));
                        book_name = jsonResult.getString("book_name");
                        book_sound_url_all_language1 = jsonResult.getString("level_lang1_sound_url");
                        book_sound_url_all_language2 = jsonResult.getString("level_lang2_sound_url");

                        book_text_highlight_color = jsonResult.getString("highlight_color");
                        book_text_tag_color = jsonResult.getString("tag_color");

                        // If the key is absent, the previous value is kept. The literal "empty"
                        // becomes "", which later skips the scrolling info text.
                        if (jsonResult.has("book_character_info")) {
                            String tmp_book_character_info = jsonResult.getString("book_character_info");
                            if (tmp_book_character_info.equals("empty")) {
                                book_character_info = "";
                            } else {
                                book_character_info = tmp_book_character_info;
                            }
                        }

                        next_book_sno = Integer.parseInt(jsonResult.getString("next_sno"));
                        next_book_image_url = jsonResult.getString("next_image_url");
                        next_buy_YN = jsonResult.getString("next_buy_YN");

                        ArrayList<StoryBook.Page> pageArrayList = new ArrayList<>();
                        ArrayList<ArrayList<StoryBook.Sentence>> sentenceArrayAll = new ArrayList<>();

                        JSONArray jsonArrayPage = jsonResult.getJSONArray("pages");

                        int pageCount = jsonArrayPage.length();
                        JSONObject tmp_json;

                        ArrayList<StoryBook.Sentence> sentenceArray = new ArrayList<>();

                        ArrayList<StoryBook.Sentence> tmp_quiz_sentence_list = new ArrayList<>();
                        quiz_sentence_list_save = new ArrayList<>();
                        // With no pages the quiz list stays empty and first_quiz_count keeps its
                        // previous value.
                        if (pageCount != 0) {
                            for (int i = 0; i < pageCount; i++) {
                                tmp_json = jsonArrayPage.getJSONObject(i);
                                // The text box comes from "level_location". See get_txt_location
                                // for the format.
                                ArrayList<Integer> txt = get_txt_location(tmp_json.getString("level_location"));

                                pageArrayList.add(new StoryBook.Page(
                                        Integer.parseInt(tmp_json.getString("page_no"))
                                        , tmp_json.getString("thumbnail_url")
                                        , txt.get(0)
                                        , txt.get(1)
                                        , txt.get(2)
                                        , txt.get(3)
                                        , tmp_json.getString("text_color")
                                        , tmp_json.getString("align")
                                        , tmp_json.getString("info_location")
                                ));

                                JSONArray sentenceArrayJson = tmp_json.getJSONArray("sentences");
                                int sentenceCount = sentenceArrayJson.length();
                                // This is overwritten for every page, so after the loop it holds
                                // the last page's sentence count.
                                total_count_sentence = sentenceCount;

                                JSONObject tmp_json_sentence;
                                for (int s = 0; s < sentenceCount; s++) {
                                    tmp_json_sentence = sentenceArrayJson.getJSONObject(s);

                                    int page_no = Integer.parseInt(tmp_json_sentence.getString("sentence_page_no"));

                                    int next_page_no = 0;
                                    // The last sentence in a page's array gets next_page_no 0, so
                                    // its group always closes there.
                                    if (s < total_count_sentence - 1) {
                                        JSONObject nextJsonObject = sentenceArrayJson.getJSONObject(s + 1);
                                        next_page_no = Integer.parseInt(nextJsonObject.getString("sentence_page_no"));
                                    }

                                    int sentence_no = Integer.parseInt(tmp_json_sentence.getString("sentence_no"));

                                    // page_no is 1-based and must name a page already added. A
                                    // later page throws here, and the outer catch turns it into a
                                    // load error.
                                    StoryBook.Sentence book = new StoryBook.Sentence(
                                            page_no, sentence_no,
                                            pageArrayList.get(page_no-1).getPageTextColor(),
                                            pageArrayList.get(page_no-1).getPageTextAlign(),
                                            tmp_json_sentence.getString("lang1_sound_url"),
                                            tmp_json_sentence.getString("lang2_sound_url"),
                                            tmp_json_sentence.getString("lang1_content"),
                                            tmp_json_sentence.getString("lang2_content"),
                                            Long.parseLong(tmp_json_sentence.getString("text_lang2_speak_lang1_start_time")),
                                            Long.parseLong(tmp_json_sentence.getString("text_lang2_speak_lang2_start_time")),
                                            tmp_json_sentence.getString("lang2_tag_voice_no"),
                                            tmp_json_sentence.getString("lang2_tag")
                                    );

                                    // Sentences are grouped per page: a group closes when the next
                                    // sentence's page_no differs. For example, page numbers 1,1,2
                                    // give groups [s1,s2] and [s3]. Each group becomes one entry
                                    // in sentenceArrayAll.
                                    if (page_no != next_page_no) {
                                        sentenceArray.add(book);
                                        sentenceArrayAll.add(sentenceArray);
                                        sentenceArray = new ArrayList<>();

                                        // When a group closes, categories 1 and 4 leave sentence 1
                                        // out of the quiz. Inside a group only category 1 does, so
                                        // category 4 keeps sentence 1 there.
                                        if (category_no == 1 || category_no == 4) {
                                            if (sentence_no > 1) {
                                                tmp_quiz_sentence_list.add(book);
                                            }
                                        } else {
                                            tmp_quiz_sentence_list.add(book);
                                        }

                                    } else {
                                        sentenceArray.add(book);

                                        if (category_no == 1) {
                                            if (sentence_no > 1) {
                                                tmp_quiz_sentence_list.add(book);
                                            }
                                        } else {
                                            tmp_quiz_sentence_list.add(book);
                                        }
                                    }
                                }
                            }
                            // first_quiz_count is the quiz size right after loading.
                            quiz_sentence_list_save.addAll(tmp_quiz_sentence_list);
                            first_quiz_count = quiz_sentence_list_save.size();
                        }

                        loadingSuccess(true);

                        // When set, the existing adapter gets the new data instead of a new one
                        // being built.
                        if (is_set_adapter) {
                            // The flag is captured before is_level_change is reset below, so the
                            // init task still runs for this level change.
                            boolean is_toast = is_level_change;
                            if (is_level_change) {

                                // Audio types 4 and 3 resume from the highlighted sentence's start
                                // time in the newly loaded level. The pager position indexes
                                // sentenceArrayAll, so one sentence group per page is assumed.
                                if (audio_type == 4) {
                                    int cur_position = getBinding().pager.getCurrentItem();
                                    is_return_original = true;
                                    seek_time = (int) sentenceArrayAll.get(cur_position).get(sentence_highlight_position).getSentenceStartTime_T_Language2_S_Language1();

                                } else if(audio_type == 3) {
                                    int cur_position = getBinding().pager.getCurrentItem();
                                    is_return_original = true;
                                    seek_time = (int) sentenceArrayAll.get(cur_position).get(sentence_highlight_position).getSentenceStartTime_T_Language2_S_Language2();
                                }

                                // The Korean listening button is highlighted only in audio type 4.
                                if (audio_type == 4) {
                                    getBinding().rlModeListenKorea.setBackgroundResource(R.drawable.bg_book_leftnav_p);
                                    getBinding().ivModeListenKorea.setBackgroundResource(R.drawable.ico_book_kor_on);
                                    getBinding().tvModeListenKorea.setTextColor(ContextCompat.getColor(ActivityStoryBookPage.this, R.color.story_book_blue));
                                } else {
                                    getBinding().rlModeListenKorea.setBackgroundResource(R.drawable.bg_book_leftnav);
                                    getBinding().ivModeListenKorea.setBackgroundResource(R.drawable.ico_book_kor);
                                    getBinding().tvModeListenKorea.setTextColor(ContextCompat.getColor(ActivityStoryBookPage.this, R.color.white));
                                }

                                is_level_change = false;
                            }
                            if (adapter_viewPager != null) {
                                adapter_viewPager.updateItems(pageArrayList, sentenceArrayAll);
                            }

                            if (is_toast) {
                                cancelTask();
                                aInitSettingTask = new ActivityStoryBookPage.InitSettingTask();
                                aInitSettingTask.execute(0, -99, -99);
                            }
                        } else {
                            // Any exception while building the adapter is swallowed, and loading
                            // continues.
                            try {
                                adapter_viewPager = new FragmentStatePagerAdapter(pageArrayList, sentenceArrayAll, Glide.with(ActivityStoryBookPage.this));
                                // This is the page count minus one, so the pager keeps every page
                                // besides the current one loaded.
                                getBinding().pager.setOffscreenPageLimit(pageArrayList.size() - 1);
                                getBinding().pager.setAdapter(adapter_viewPager);
                            } catch (Exception ignore) {
                            }

                            if (book_character_info != null && book_character_info.length() != 0) {

                                getBinding().tvCharacterInfo.setText(book_character_info);

                                // Scroll distance is the text width beyond the visible area; duration grows with it.
                                int limitScroll = (int) getBinding().tvCharacterInfo.getPaint().measureText(book_character_info) - UtilsFunction.getPixels(ActivityStoryBookPage.this, 555);

                                // Duration is in seconds, at 70 px per second. For example, a 700
                                // px overflow gives 10 s. Anything under 70 px, including text
                                // that fits, is clamped to 1 s.
                                int limitTime = limitScroll / 70;

                                // The animator is only built here. is_character_info marks it as
                                // ready to start.
                                animator_character_info = ObjectAnimator.ofInt(getBinding().hsInfo, "scrollX", limitScroll);

                                if (limitTime < 1) {
                                    limitTime = 1;
                                }

                                animator_character_info.setDuration(limitTime * 1000);
                                is_character_info = true;

                            }
                            setCurrentText();
                        }
                        // return_result stays 1 only when every step above completed.
                        return_result = 1;
                    } catch (JSONException jsonException) {
                        return_result = UtilsFunction.httpJsonException(getClass().getSimpleName(), jsonException.toString());
                    } catch (Exception exception) {
                        return_result = UtilsFunction.httpException(getClass().getSimpleName(), exception.toString(), jsonObject);
                    }

                    if (return_result != 1) {
                        String trueInfoMessage = (String) UtilsFunction.http_connect_error(ActivityStoryBookPage.this, getClass().getSimpleName()).get(1);
                        getBinding().includeEmpty.tvEmpty.setText(trueInfoMessage);
                        loadingSuccess(false);
                    }
                } else {
                    HashMap<String, String> errorInfo = UtilsFunction.apiStatusFail(ActivityStoryBookPage.this, body.getAction(), body.getReason());

                    // Codes 3, 77 and 66 get special handling: 3 shows the reason, 77 opens the
                    // update dialog and 66 shows the join toast. Every code ends in the empty
                    // view.
                    return_result = Integer.valueOf(errorInfo.get("resultCode"));
                    String errorFailInfoMessage = (String) errorInfo.get("reasonFail");

                    if (return_result == 3) {
                        getBinding().includeEmpty.tvEmpty.setText(errorFailInfoMessage);
                    } else if (return_result == 77) {
                        Intent i = new Intent(ActivityStoryBookPage.this, ActivityDialogUpdate.class);
                        startActivity(i);
                    } else if (return_result == 66) {
                        UtilsFunction.showToast(ActivityStoryBookPage.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                    loadingSuccess(false);
                }

                mTaskIng = false;
                getBinding().includeLoading.rlLoading.setVisibility(View.GONE);

                // Background sound starts only after the first successful load, not after a
                // reload.
                if (!is_set_adapter) {
                    if (return_result == 1) {
                        aBgSoundStartTask = new ActivityStoryBookPage.BgSoundStartTask();
                        aBgSoundStartTask.execute();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonResponseData > call, Throwable t){
                // A cancelled call shows the loading-cancel text instead of the failure message.
                String errorMessageFail = call.isCanceled() ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivityStoryBookPage.this, t.getMessage());
                getBinding().includeEmpty.tvEmpty.setText(errorMessageFail);
                loadingSuccess(false);
                mTaskIng = false;
                getBinding().includeLoading.rlLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Parses "left#top#width#height", for example "10#20#300#150", into four values converted by
     * getWeight, in that order. Fewer than four parts, or a non-numeric part, throws.
     */
    private ArrayList<Integer> get_txt_location(String page_text_location_level1) {
        ArrayList<Integer> txt = new ArrayList<>();
        String[] split1 = page_text_location_level1.split("#");
        float left = Float.parseFloat(split1[0]);
        float top = Float.parseFloat(split1[1]);
        float width = Float.parseFloat(split1[2]);
        float height = Float.parseFloat(split1[3]);

        txt.add(UtilsFunction.getWeight(this, "left", left));
        txt.add(UtilsFunction.getWeight(this, "top", top));
        txt.add(UtilsFunction.getWeight(this, "width", width));
        txt.add(UtilsFunction.getWeight(this, "height", height));
        return txt;
    }




    /**
     * Toggles only the empty/error view. The loading overlay is hidden separately by each caller.
     */
    private void loadingSuccess(boolean success) {
        if (success) {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        } else {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        completionAudioPlay();
    }

    /**
     * Background music plays only for audio types 1, 2 and 5. One of the four tracks is picked at
     * random with equal chance.
     */
    private void initBgSound() {
        if (audio_type == 1 || audio_type == 2 || audio_type == 5) {
            String[] bg_url = {"https://files.storybook.example/storybook/bg_sound/bg_book_1.mp3", "https://files.storybook.example/storybook/bg_sound/bg_book_2.mp3", "https://files.storybook.example/storybook/bg_sound/bg_book_3.mp3", "https://files.storybook.example/storybook/bg_sound/bg_book_4.mp3"};
            playStreamingBg(bg_url[new Random().nextInt(bg_url.length)]);
        }
    }
}
