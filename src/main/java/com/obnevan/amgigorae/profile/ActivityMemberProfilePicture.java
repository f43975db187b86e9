/*
 * Shows a member's profile picture full screen and closes on the cancel icon or the back key.
 * onCreate first checks ActivityIntro.sAppDown and closes at once when it is false. Otherwise it
 * takes the URL from the "image_url" intent extra, falls back to
 * FragmentMemberProfile.MemberImageSaveNameProfilelarge, and has Glide load it into ivUser. The
 * volume keys are handled here directly and adjust the music stream.
 */
package com.obnevan.amgigorae.profile;

import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityMemberProfilePictureBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ActivityMemberProfilePicture extends BaseDataBindingAppCompatActivity<ActivityMemberProfilePictureBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_profile_picture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When sAppDown is false the screen finishes before any view setup, and
        // overridePendingTransition(0, 0) suppresses the closing animation. The return stops the
        // image load from starting on a finishing activity.
        if (!ActivityIntro.sAppDown) {
            this.finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().ivCancel.setOnClickListener(this);

        String run_cmd = getIntent().getStringExtra("image_url");
        if (run_cmd == null) {
            run_cmd = FragmentMemberProfile.MemberImageSaveNameProfilelarge;
        }

        // Checked again because the static fallback can itself be null, in which case ivUser keeps
        // whatever the layout gives it.
        if (run_cmd != null) {
            try {
                // DiskCacheStrategy.DATA caches the downloaded source data, and a failed load
                // shows img_profile_default_70. Both listener callbacks return false, so Glide
                // still puts the result or the error drawable on the target itself. Exceptions
                // thrown while building the request are ignored.
                Glide.with(this).load(run_cmd)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(R.color.no_color)
                                .error(R.drawable.img_profile_default_70))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(getBinding().ivUser);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only iv_cancel is given this listener in onCreate, so its case is the only one handled.
        switch (view.getId()) {
            case R.id.iv_cancel:
                this.finish();
                break;
        }
    }

    /**
     * Returning true marks every key as consumed, so the default handling runs for none of them.
     * Back closes the screen, and the volume keys raise or lower STREAM_MUSIC one step with the
     * system volume UI shown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager1 = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }
}
