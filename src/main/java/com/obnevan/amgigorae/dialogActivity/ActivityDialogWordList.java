/*
 * Shows the recording word list in a dialog-style activity and returns the row the user taps. When
 * ActivityIntro.sAppDown is false it closes at once. Otherwise onCreate reads the current card
 * index from the "select_card" extra and binds an AdapterWord over the shared
 * ActivityRecording.plist_recording list, then scrolls near that index. The adapter greys out
 * recorded words and highlights the row at that index. Tapping a row sends its position back as
 * "select_card" with RESULT_OK, while the OK button and the back key finish without setting a
 * result.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityRecording;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogWordListBinding;
import com.obnevan.amgigorae.model.Deck;

import java.util.List;

public class ActivityDialogWordList extends BaseDataBindingAppCompatActivityDialog<ActivityDialogWordListBinding>
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    
    /**
     * List index of the current card, read in onCreate and compared with each row position in
     * getView; it is 0 when the extra is missing.
     */
    private int selectCard = 0;
    private AdapterWord adapterWord;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // overridePendingTransition(0, 0) removes the exit animation, so the early close is not
        // seen.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            getBinding().tvOk.setOnClickListener(this);
            getBinding().lvAll.setOnItemClickListener(this);
    
            Intent intent = getIntent();
            selectCard = intent.getIntExtra("select_card", 0);
    
            // The adapter wraps the shared static list directly, so each row shows whatever that
            // list holds at the moment the row is drawn.
            adapterWord = new AdapterWord(ActivityDialogWordList.this, ActivityRecording.plist_recording);
            getBinding().lvAll.setAdapter(adapterWord);
            // Scroll so that the selected card is shown a few rows below the top
            if (selectCard == 1) {
                getBinding().lvAll.setSelection(selectCard - 1);
            } else if (selectCard == 2) {
                getBinding().lvAll.setSelection(selectCard - 2);
            } else if (selectCard == 3) {
                getBinding().lvAll.setSelection(selectCard - 3);
            } else if (selectCard - 3 > 0) {
                getBinding().lvAll.setSelection(selectCard - 3);
            } else {
                getBinding().lvAll.setSelection(selectCard);
            }
        }
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_word_list;
    }
    
    /**
     * Holds the three text views of one list_rec row, so getView can reach them through the row's
     * tag instead of calling findViewById again.
     */
    private class ViewHolderRecList{
        private TextView No;
        private TextView WordName;
        private TextView WordSolution;
    }
    
    /**
     * Array adapter over the recording words. The single viewHolder field is reassigned on each
     * getView call, so it only refers to the row being built in that call.
     */
    private class AdapterWord extends ArrayAdapter<Deck.RecordingWord> {
        private final Context context;
        private List<Deck.RecordingWord> items;
        private ViewHolderRecList viewHolder;
        private LayoutInflater inflator;
        
        public AdapterWord(Activity context, List<Deck.RecordingWord> items) {
            super(context, R.layout.list_rec, items);
            this.context = context;
            this.items = items;
            this.inflator = context.getLayoutInflater();
        }
        
        @Override
        public int getCount(){
            return this.items.size();
        }
    
        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A new row is inflated and its holder stored as the tag; a recycled row gets its
            // holder back from that tag.
            if (convertView == null) {
                convertView = this.inflator.inflate(R.layout.list_rec, null);
                this.viewHolder = new ViewHolderRecList();
                this.viewHolder.No = convertView.findViewById(R.id.No);
                this.viewHolder.WordName = convertView.findViewById(R.id.WordName);
                this.viewHolder.WordSolution = convertView.findViewById(R.id.WordSolution);
                convertView.setTag(this.viewHolder);
            } else {
                this.viewHolder=(ViewHolderRecList) convertView.getTag();
            }
            if (this.viewHolder != null) {
                // Colors are set on every call because a recycled row keeps the colors of the word
                // it showed before. Recorded words turn grey, and the rest use the main and sub
                // text colors.
                if (items.get(position).getIsRecording()) {
                    this.viewHolder.No.setTextColor(ContextCompat.getColor(context, R.color.bdbdbd));
                    this.viewHolder.WordName.setTextColor(ContextCompat.getColor(context, R.color.bdbdbd));
                    this.viewHolder.WordSolution.setTextColor(ContextCompat.getColor(context, R.color.bdbdbd));
                } else {
                    this.viewHolder.No.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                    this.viewHolder.WordName.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                    this.viewHolder.WordSolution.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
                }
    
                // This runs after the recorded check, so the current card shows rec_color even
                // when it is already recorded.
                if (position == selectCard) {
                    this.viewHolder.WordName.setTextColor(ContextCompat.getColor(context, R.color.rec_color));
                    this.viewHolder.WordSolution.setTextColor(ContextCompat.getColor(context, R.color.rec_color));
                    this.viewHolder.No.setTextColor(ContextCompat.getColor(context, R.color.rec_color));
                }
    
                // The number shown is the word's own id, not its list position: an id of 12 reads
                // "12. ".
                this.viewHolder.No.setText(Integer.toString(items.get(position).getId()) + ". ");
                this.viewHolder.WordName.setText(items.get(position).getWordName());
                this.viewHolder.WordSolution.setText(items.get(position).getWordSolution());
            }
            
            return convertView;
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intentReturn = new Intent();
        intentReturn.putExtra("select_card", position);
        setResult(RESULT_OK, intentReturn);
        finish();
    }
    
    @Override
    public void onClick(View v) {
        // OK closes without setResult, so the caller receives the default cancelled result.
        if (v.getId() == R.id.tv_ok){
            finish();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager;
        switch (keyCode){
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
    
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
    
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return true;
    }
}
