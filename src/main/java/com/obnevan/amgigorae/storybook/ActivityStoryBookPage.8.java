package com.obnevan.amgigorae.storybook;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

/**
 * Full-screen activity for a story book page. It is registered as its own click listener, audio
 * focus listener and MediaPlayer completion and error listener. The mode rail on the left is
 * redrawn by changeModeUi, which makes exactly one of seven tabs look selected.
 */
public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Static, so it is shared by every instance and keeps its value after this screen closes.
     * Whatever sets it last decides the quiz padding here. At 3 the solution texts get the wider
     * left padding, and any other value gets the narrow one.
     */
    public static int select_level=1;
    /**
     * Here this value is only compared with 4. At 4 the "first" and "English" tab icons switch to
     * their _c drawables, in every mode and both selected and unselected.
     */
    private int category_no;

    /**
     * The pager adapter that changeModeUi refreshes after redrawing the rail. It may still be null
     * when a mode is first drawn.
     */
    private FragmentStatePagerAdapter adapter_viewPager;
    /**
     * Must be true before the adapter is refreshed, together with adapter_viewPager being
     * non-null.
     */
    private boolean is_set_adapter;

    /**
     * Restyles the mode rail for one of the keys "korea", "english", "kor_eng", "mission",
     * "repeat", "recording" or "quiz". Matching is exact and case-sensitive. An unknown key leaves
     * every tab as it was and still refreshes the pager. A null key throws before anything
     * changes. Each branch sets every tab explicitly: the chosen one gets bg_book_leftnav_p,
     * story_book_blue text and its _on icon, and the rest get bg_book_leftnav and ffb8c1de. A new
     * tab must therefore be reset in all seven branches, or it keeps whatever look it had last.
     */
    private void changeModeUi(final String select) {
        if(select.equals("korea")){
            getBinding().rlModeListenKorea.setBackgroundResource(R.drawable.bg_book_leftnav_p);
            getBinding().tvModeListenKorea.setTextColor(ContextCompat.getColor(this, R.color.story_book_blue));
            getBinding().ivModeListenKorea.setBackgroundResource(R.drawable.ico_book_kor_on);

            getBinding().rlModeListenMission.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenMission.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenMission.setBackgroundResource(R.drawable.ico_book_mission);

            getBinding().rlModeListenFirst.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenFirst.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));

            getBinding().rlModeListenEnglish.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenEnglish.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            // The "first" tab icon is set only inside this category check, never next to its
            // background. Every branch has to set both icons here, or the "first" tab keeps a
            // stale icon or the wrong icon set.
            if(category_no == 4) {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross_c);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_c);
            } else {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_eng);
            }

            getBinding().rlModeListenRepeat.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenRepeat.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenRepeat.setBackgroundResource(R.drawable.ico_book_3);

            getBinding().rlModeRecording.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeRecording.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeRecording.setBackgroundResource(R.drawable.ico_book_rec);

            getBinding().rlModeQuiz.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeQuiz.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeQuiz.setBackgroundResource(R.drawable.ico_book_quiz);

            // Only the three listening modes, mission and repeat show the settings icon again.
            // They leave nsvSetting as it was, so a panel hidden by recording or quiz stays hidden
            // until something else shows it.
            getBinding().ivSetting.setVisibility(View.VISIBLE);
        } else if(select.equals("english")){
            getBinding().rlModeListenEnglish.setBackgroundResource(R.drawable.bg_book_leftnav_p);
            getBinding().tvModeListenEnglish.setTextColor(ContextCompat.getColor(this, R.color.story_book_blue));
            if(category_no == 4) {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross_c);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_c_on);
            } else {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_eng_on);
            }

            getBinding().rlModeListenMission.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenMission.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenMission.setBackgroundResource(R.drawable.ico_book_mission);

            getBinding().rlModeListenFirst.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenFirst.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));

            getBinding().rlModeListenKorea.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenKorea.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenKorea.setBackgroundResource(R.drawable.ico_book_kor);

            getBinding().rlModeListenRepeat.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenRepeat.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenRepeat.setBackgroundResource(R.drawable.ico_book_3);

            getBinding().rlModeRecording.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeRecording.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeRecording.setBackgroundResource(R.drawable.ico_book_rec);

            getBinding().rlModeQuiz.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeQuiz.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeQuiz.setBackgroundResource(R.drawable.ico_book_quiz);

            getBinding().ivSetting.setVisibility(View.VISIBLE);
        } else if(select.equals("kor_eng")){
            getBinding().rlModeListenFirst.setBackgroundResource(R.drawable.bg_book_leftnav_p);
            getBinding().tvModeListenFirst.setTextColor(ContextCompat.getColor(this, R.color.story_book_blue));

            getBinding().rlModeListenMission.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenMission.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenMission.setBackgroundResource(R.drawable.ico_book_mission);

            getBinding().rlModeListenRepeat.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenRepeat.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenRepeat.setBackgroundResource(R.drawable.ico_book_3);

            getBinding().rlModeListenKorea.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenKorea.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenKorea.setBackgroundResource(R.drawable.ico_book_kor);

            getBinding().rlModeListenEnglish.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenEnglish.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            if(category_no == 4) {
                // In "kor_eng" it is the "first" tab's icon that takes the _on state. The English
                // icon stays in its off state, and the English tab itself is drawn as unselected.
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross_c_on);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_c);
            } else {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross_on);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_eng);
            }

            getBinding().rlModeRecording.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeRecording.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeRecording.setBackgroundResource(R.drawable.ico_book_rec);

            getBinding().rlModeQuiz.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeQuiz.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeQuiz.setBackgroundResource(R.drawable.ico_book_quiz);

            getBinding().ivSetting.setVisibility(View.VISIBLE);
        } else if(select.equals("mission")){
            getBinding().rlModeListenMission.setBackgroundResource(R.drawable.bg_book_leftnav_p);
            getBinding().tvModeListenMission.setTextColor(ContextCompat.getColor(this, R.color.story_book_blue));
            getBinding().ivModeListenMission.setBackgroundResource(R.drawable.ico_book_mission_on);

            getBinding().rlModeListenFirst.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenFirst.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));

            getBinding().rlModeListenRepeat.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenRepeat.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenRepeat.setBackgroundResource(R.drawable.ico_book_3);

            getBinding().rlModeListenKorea.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenKorea.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenKorea.setBackgroundResource(R.drawable.ico_book_kor);

            getBinding().rlModeListenEnglish.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenEnglish.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            if(category_no == 4) {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross_c);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_c);
            } else {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_eng);
            }
            getBinding().rlModeRecording.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeRecording.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeRecording.setBackgroundResource(R.drawable.ico_book_rec);

            getBinding().rlModeQuiz.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeQuiz.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeQuiz.setBackgroundResource(R.drawable.ico_book_quiz);

            getBinding().ivSetting.setVisibility(View.VISIBLE);
        } else if(select.equals("repeat")){
            getBinding().rlModeListenRepeat.setBackgroundResource(R.drawable.bg_book_leftnav_p);
            getBinding().tvModeListenRepeat.setTextColor(ContextCompat.getColor(this, R.color.story_book_blue));
            getBinding().ivModeListenRepeat.setBackgroundResource(R.drawable.ico_book_3_on);

            getBinding().rlModeListenMission.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenMission.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenMission.setBackgroundResource(R.drawable.ico_book_mission);

            getBinding().rlModeListenFirst.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenFirst.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));

            getBinding().rlModeListenKorea.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenKorea.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenKorea.setBackgroundResource(R.drawable.ico_book_kor);

            getBinding().rlModeListenEnglish.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenEnglish.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            if(category_no == 4) {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross_c);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_c);
            } else {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_eng);
            }
            getBinding().rlModeRecording.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeRecording.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeRecording.setBackgroundResource(R.drawable.ico_book_rec);

            getBinding().rlModeQuiz.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeQuiz.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeQuiz.setBackgroundResource(R.drawable.ico_book_quiz);

            getBinding().ivSetting.setVisibility(View.VISIBLE);
        } else if(select.equals("recording")){
            getBinding().rlModeRecording.setBackgroundResource(R.drawable.bg_book_leftnav_p);
            getBinding().tvModeRecording.setTextColor(ContextCompat.getColor(this, R.color.story_book_blue));
            getBinding().ivModeRecording.setBackgroundResource(R.drawable.ico_book_rec_on);

            getBinding().rlModeListenMission.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenMission.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenMission.setBackgroundResource(R.drawable.ico_book_mission);

            getBinding().rlModeListenFirst.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenFirst.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));

            getBinding().rlModeListenKorea.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenKorea.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenKorea.setBackgroundResource(R.drawable.ico_book_kor);

            getBinding().rlModeListenEnglish.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenEnglish.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            if(category_no == 4) {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross_c);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_c);
            } else {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_eng);
            }

            getBinding().rlModeListenRepeat.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenRepeat.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenRepeat.setBackgroundResource(R.drawable.ico_book_3);

            getBinding().rlModeQuiz.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeQuiz.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeQuiz.setBackgroundResource(R.drawable.ico_book_quiz);

            // Recording and quiz hide the settings panel and its icon. INVISIBLE keeps the panel's
            // layout space, while GONE removes the icon's space. The icon image is reset to
            // icon_setting_page, so it is already in that state when a listening mode makes it
            // visible again.
            getBinding().nsvSetting.setVisibility(View.INVISIBLE);
            getBinding().ivSetting.setVisibility(View.GONE);
            getBinding().ivSetting.setImageResource(R.drawable.icon_setting_page);
        } else if(select.equals("quiz")){
            //3단계는 해설 왼쪽 여백을 더 넓게
            if(select_level == 3) {
                // Level 3 gets a left padding of getPixels(this, 30) instead of getPixels(this,
                // 10). The right padding is getPixels(this, 16) and the top and bottom are 0 at
                // every level. All three solution views are set together so that they stay
                // aligned.
                getBinding().tvSolution1.setPadding(UtilsFunction.getPixels(this, 30), 0, UtilsFunction.getPixels(this, 16), 0);
                getBinding().tvSolution2.setPadding(UtilsFunction.getPixels(this, 30), 0, UtilsFunction.getPixels(this, 16), 0);
                getBinding().tvSolution3.setPadding(UtilsFunction.getPixels(this, 30), 0, UtilsFunction.getPixels(this, 16), 0);
            } else {
                // Any level other than 3 lands here, including values outside the expected range.
                getBinding().tvSolution1.setPadding(UtilsFunction.getPixels(this, 10), 0, UtilsFunction.getPixels(this, 16), 0);
                getBinding().tvSolution2.setPadding(UtilsFunction.getPixels(this, 10), 0, UtilsFunction.getPixels(this, 16), 0);
                getBinding().tvSolution3.setPadding(UtilsFunction.getPixels(this, 10), 0, UtilsFunction.getPixels(this, 16), 0);
            }

            // Quiz restyles the whole rail the same way the other branches do. The padding above
            // is applied first but affects only the solution texts.
            getBinding().rlModeQuiz.setBackgroundResource(R.drawable.bg_book_leftnav_p);
            getBinding().tvModeQuiz.setTextColor(ContextCompat.getColor(this, R.color.story_book_blue));
            getBinding().ivModeQuiz.setBackgroundResource(R.drawable.ico_book_quiz_on);

            getBinding().rlModeListenFirst.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenFirst.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));

            getBinding().rlModeListenMission.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenMission.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenMission.setBackgroundResource(R.drawable.ico_book_mission);

            getBinding().rlModeListenFirst.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenFirst.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));

            getBinding().rlModeListenKorea.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenKorea.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenKorea.setBackgroundResource(R.drawable.ico_book_kor);

            getBinding().rlModeListenEnglish.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenEnglish.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            // Same category rule as the other branches. In quiz both the "first" and English icons
            // are in their off state.
            if(category_no == 4) {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross_c);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_c);
            } else {
                getBinding().ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross);
                getBinding().ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_eng);
            }

            getBinding().rlModeListenRepeat.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeListenRepeat.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeListenRepeat.setBackgroundResource(R.drawable.ico_book_3);

            getBinding().rlModeRecording.setBackgroundResource(R.drawable.bg_book_leftnav);
            getBinding().tvModeRecording.setTextColor(ContextCompat.getColor(this, R.color.ffb8c1de));
            getBinding().ivModeRecording.setBackgroundResource(R.drawable.ico_book_rec);
            getBinding().nsvSetting.setVisibility(View.INVISIBLE);
            // Quiz hides the settings icon the same way recording does, so neither mode offers the
            // settings panel.
            getBinding().ivSetting.setVisibility(View.GONE);
            getBinding().ivSetting.setImageResource(R.drawable.icon_setting_page);
        }

        // Runs after every branch, and also when no branch matched, so that pages already built
        // can pick up the new mode. It is skipped until the adapter exists and is_set_adapter is
        // set, so calling this method before the pager is ready only restyles the rail.
        if(is_set_adapter && adapter_viewPager!=null) adapter_viewPager.notifyDataSetChanged();
    }
}
