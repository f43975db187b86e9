/*
 * Lets the user pick one of their own word decks, and for copy or move also a chapter in it, and
 * returns the choice to the caller as the activity result; for a non user-made deck picked in
 * share mode it instead uploads that deck's recordings page by page. On start it reads the mode
 * extras and runs MyWordListTask, which reads decks from MyWordDb off the main thread and fills
 * the list through AdapterDeck. The field kind drives the flow: 0 is share, 1 is deck choice for
 * copy or move, and 2 is chapter choice. onItemClick and the back button switch between these
 * modes, and MyChapterListTask fills AdapterChapter. After a two-button dialog returns OK on
 * request 6, UploadVoiceTask zips up to 200 recordings per page, posts them and chains itself
 * until uploadTotalPage is reached, then opens a confirm dialog whose OK on request 7 closes this
 * screen.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogMyWordSelectBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJsonMultipart;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.util.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialogMyWordSelect extends BaseDataBindingAppCompatActivityDialog<ActivityDialogMyWordSelectBinding> implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * True only while MyChapterListTask or UploadVoiceTask runs; checked before starting those
     * tasks and before the deck reload from the back button. MyWordListTask neither sets nor
     * clears it.
     */
    private boolean mTaskIng;
    /**
     * kind selects the mode (0 share, 1 deck for copy/move, 2 chapter); copyMode 1 means copy and
     * any other value means move, which only changes titles; speakerNoSelect filters decks in mode
     * 1 when above zero; uploadTotalPage is computed on the first upload page and compared against
     * on each later page.
     */
    private int kind = 0, language1 = 0, deckNo = 0, mSelectDeckNo = 0, mSelectDownloadNo = 0, mGetGroupNo = 0, copyMode = 1, speakerNoSelect = 4, uploadTotalPage = 0;
    /**
     * Full path prefix of the chosen deck's recordings; the word number and ".mp3" or "._mp3" are
     * appended to it to form each file path during upload.
     */
    private String mRecordingFirstName = "";

    private AdapterDeck adapterDeck;
    private AdapterChapter adapterChapter;
    private CustomProgressDialog mDialog;
    /**
     * Loaded on upload page 1 and reused by every later page of the same chained upload, so later
     * pages do not query the database again.
     */
    private List<Bundle> uploadBundlesWord;
    private ArrayList<String> columnArrayWord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the sAppDown flag the screen closes with no animation, and the return skips all
        // setup, including the deck query.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // One progress dialog is shared by all three background tasks, which show and dismiss it.
        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().tvOk.setOnClickListener(this);
        getBinding().tvNewChapterOk.setOnClickListener(this);
        getBinding().ivBack.setOnClickListener(this);
        getBinding().lvDeck.setOnItemClickListener(this);

        // A missing extra keeps the field's initial value; for example, with no copy_mode the
        // screen behaves as copy (1), and with no speaker_no_select the filter speaker is 4.
        Intent intent = getIntent();
        kind = intent.getIntExtra("kind", kind);
        language1 = intent.getIntExtra("language1", language1);
        mGetGroupNo = intent.getIntExtra("group_no", mGetGroupNo);
        copyMode = intent.getIntExtra("copy_mode", copyMode);
        speakerNoSelect = intent.getIntExtra("speaker_no_select", speakerNoSelect);

        if (kind == 0) {//공유하고자 할때
            getBinding().tvTitle.setText("공유할 단어장을 선택하세요.");
        }else{
            if (copyMode == 1)getBinding().tvTitle.setText("복사할 단어장을 선택하세요.");
            else getBinding().tvTitle.setText("이동할 단어장을 선택하세요.");
        }
        // Started without the mTaskIng check because no other task can be running yet at creation.
        new MyWordListTask().execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Deck.Chapter chapterSelect;
        Intent intent;
        // In chapter mode, the row with chapter number 0 is the "new chapter" row that
        // MyChapterListTask appends last. Picking it swaps the list for the new-chapter name form
        // instead of returning.
        if (kind == 2) {
            if (adapterChapter == null) return;
            chapterSelect = adapterChapter.getItem(position);
            if (chapterSelect.getChapterNo() == 0) {
                getBinding().rlNewChapter.setVisibility(View.VISIBLE);
                getBinding().lvDeck.setVisibility(View.INVISIBLE);
            } else {
                // An existing chapter returns its number together with deckNo, saved when the deck
                // was picked, and method "exist".
                intent = new Intent();
                intent.putExtra("select_chapter_no", chapterSelect.getChapterNo());
                intent.putExtra("select_deck_no", deckNo);
                intent.putExtra("method", "exist");
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // adapterDeck stays null until MyWordListTask has delivered its list, so clicks before
            // that are ignored.
            if (adapterDeck == null) return;
            Deck.DeckListPop deckSelect = adapterDeck.getItem(position);
            if (kind == 1) {
                // Deck number 0 marks the "new deck" row appended in mode 1. It returns only
                // method "new" and no deck number.
                if (deckSelect.getDeckNo() == 0) {
                    intent = new Intent();
                    intent.putExtra("method", "new");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // kind becomes 2 before the chapter load, so the next click is read against
                    // the chapter adapter; the back icon is shown so the user can return to the
                    // deck level.
                    kind = 2;
                    getBinding().ivBack.setVisibility(View.VISIBLE);
                    if (copyMode == 1) getBinding().tvTitle.setText("복사할 챕터를 선택하세요.");
                    else getBinding().tvTitle.setText("이동할 챕터를 선택하세요.");
                    deckNo = deckSelect.getDeckNo();
                    if (!mTaskIng) new MyChapterListTask().execute();
                }
            } else {
                // In share mode a user-made deck is returned at once with its recording flag. Any
                // other deck listed here has all its recordings and needs a confirmation followed
                // by an upload.
                if (UtilsFunction.getCreateTypeMyCreate(deckSelect.getCreateType())) {
                    intent = new Intent();
                    intent.putExtra("select_deck_no", deckSelect.getDeckNo());
                    intent.putExtra("voice_exist", deckSelect.getIsRecording());
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    // These are kept in fields because UploadVoiceTask reads them only after the
                    // confirmation dialog returns.
                    mSelectDeckNo = deckSelect.getDeckNo();
                    mSelectDownloadNo = deckSelect.getDeckDownloadNo();
                    mRecordingFirstName = deckSelect.getRecordingFirstName();

                    // Request code 6 is handled in onActivityResult, where an OK starts the upload
                    // at page 1.
                    intent = new Intent(this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 28);
                    startActivityForResult(intent, 6);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        String chapterName;
        int chapterNo;
        switch (view.getId()) {
            // Finishing without setResult gives the caller RESULT_CANCELED, Android's default
            // result.
            case R.id.tv_ok:
                finish();
                break;
            case R.id.tv_new_chapter_ok:
                // An empty name shows a toast and leaves the form open; nothing is returned.
                chapterName = getBinding().etNewChapter.getText().toString();
                if(chapterName.length() == 0){
                    UtilsFunction.showToast(this, "챕터 이름을 입력해 주세요.", Toast.LENGTH_SHORT);
                    return;
                }

                if (adapterChapter == null) return;
                // The new chapter gets the number one past the deck's last chapter number as
                // reported by getLastChapterNo. For example, a last number of 5 returns 6 along
                // with the typed name, the deck number and method "exist".
                chapterNo = UtilsFunction.getLastChapterNo(this, null, deckNo);
                chapterNo++;

                intent = new Intent();
                intent.putExtra("select_chapter_no", chapterNo);
                intent.putExtra("select_chapter_name", chapterName);
                intent.putExtra("select_deck_no", deckNo);
                intent.putExtra("method", "exist");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_back:
                // Back first closes an open new-chapter form and shows the chapter list again.
                // Otherwise it drops to deck mode (kind 1) and reloads the decks, unless a task is
                // already running.
                if (getBinding().rlNewChapter.getVisibility() == View.VISIBLE){
                    getBinding().rlNewChapter.setVisibility(View.GONE);
                    getBinding().lvDeck.setVisibility(View.VISIBLE);
                    return;
                }else {
                    kind = 1;
                    getBinding().ivBack.setVisibility(View.GONE);
                    if (copyMode == 1) getBinding().tvTitle.setText("복사할 단어장을 선택하세요.");
                    else getBinding().tvTitle.setText("이동할 단어장을 선택하세요.");
                    if (!mTaskIng) new MyWordListTask().execute();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act. Request 6, from the two-button dialog, starts the upload at page 1.
        // Request 7, from the final confirm dialog, closes this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:if (!mTaskIng) new UploadVoiceTask().execute(1);break;
                case 7:finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and the volume keys change the music stream with the system UI
        // shown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: finish(); break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: AudioManager audio1 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                audio1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI); break;
            case KeyEvent.KEYCODE_VOLUME_UP: AudioManager audio2 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                audio2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI); break;
        }
        // Returning true for every key consumes all of them, so keys not handled above also skip
        // the default handling.
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_my_word_select;
    }

    /**
     * Deck rows use the list_upload_deck_select layout; getItem and getCount read the adapter's
     * own list directly.
     */
    private class AdapterDeck extends ArrayAdapter<Deck.DeckListPop> {
        private ViewHolderList viewHolder;
        private ArrayList<Deck.DeckListPop> items;
        private LayoutInflater inflator;

        public AdapterDeck(Activity context, ArrayList<Deck.DeckListPop> items) {
            super(context, R.layout.list_upload_deck_select, items);
            this.items = items;
            this.inflator = context.getLayoutInflater();
        }

        @Override
        public Deck.DeckListPop getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows get a ViewHolderList stored as the view tag. Recycled rows take it back
            // from the tag, so findViewById runs only once per row view.
            if (convertView == null) {
                convertView = inflator.inflate(R.layout.list_upload_deck_select, null);
                viewHolder = new ViewHolderList();
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tvVoice = (TextView) convertView.findViewById(R.id.tv_voice);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderList) convertView.getTag();
            }

            if (viewHolder != null) {
                viewHolder.tvName.setText(items.get(position).getDeckName());
                // The voice label appears only in share mode for decks whose recordings all exist,
                // with one text for user-made decks and another for the rest. Otherwise the label
                // is hidden and cleared, because a recycled row may still carry an earlier label.
                if(items.get(position).getIsRecording() && kind == 0){
                    viewHolder.tvVoice.setVisibility(View.VISIBLE);
                    if (UtilsFunction.getCreateTypeMyCreate(items.get(position).getCreateType())) viewHolder.tvVoice.setText("(음성포함)");
                    else viewHolder.tvVoice.setText("(음성만)");
                }else{
                    viewHolder.tvVoice.setVisibility(View.INVISIBLE);
                    viewHolder.tvVoice.setText("");
                }
            }
            return convertView;
        }
    }

    /**
     * Chapter rows reuse the deck row layout and the same holder but set only the name; the voice
     * label is left as the layout defines it.
     */
    private class AdapterChapter extends ArrayAdapter<Deck.Chapter> {
        private ViewHolderList viewHolder;
        private ArrayList<Deck.Chapter> items;
        private LayoutInflater inflator;

        public AdapterChapter(Activity context, ArrayList<Deck.Chapter> items) {
            super(context, R.layout.list_upload_deck_select, items);
            this.items = items;
            this.inflator = context.getLayoutInflater();
        }

        @Override
        public Deck.Chapter getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflator.inflate(R.layout.list_upload_deck_select, null);
                viewHolder = new ViewHolderList();
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tvVoice = (TextView) convertView.findViewById(R.id.tv_voice);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderList) convertView.getTag();
            }

            if (viewHolder != null) {
                viewHolder.tvName.setText(items.get(position).getChapterName());
            }
            return convertView;
        }
    }

    private class ViewHolderList {
        private TextView tvName, tvVoice;
    }

    /**
     * Builds the deck list for modes 0 and 1; the list returned from doInBackground goes straight
     * to onPostExecute on the main thread.
     */
    private class MyWordListTask extends AsyncTask<Void, Void, ArrayList<Deck.DeckListPop>> {
        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityDialogMyWordSelect.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Deck.DeckListPop> doInBackground(Void... voids) {
            ArrayList<Deck.DeckListPop> deckList = new ArrayList<>();
            ArrayList<String> fileName;
            String recording_first_name, value;
            int deckNo, wordNo, createType, speakerNo, groupNo, downloadNo, wordCount;
            boolean existsAllRecording;
            String deckName;
            MyWordDb dbHandler = new MyWordDb(ActivityDialogMyWordSelect.this);

            ArrayList<String> deckColumnArray = new ArrayList<>();
            deckColumnArray.add("deck_no"); deckColumnArray.add("deck_name"); deckColumnArray.add("create_type");
            deckColumnArray.add("speaker_no_select"); deckColumnArray.add("group_no"); deckColumnArray.add("download_no");
            List<Bundle> deckList1;

            // Mode 1 limits decks to language1, and also to speakerNoSelect when that value is
            // above zero. Other modes take every deck with a positive number. Decks are always
            // ordered by show_order, then by newest deck number first.
            if (kind == 1) {
                if (speakerNoSelect > 0)
                    deckList1 = dbHandler.getDataFromDB("deck", deckColumnArray, "language1=" + language1 + " AND speaker_no_select= " + speakerNoSelect + " ORDER BY show_order ASC, deck_no DESC");
                else
                    deckList1 = dbHandler.getDataFromDB("deck", deckColumnArray, "language1=" + language1 + " ORDER BY show_order ASC, deck_no DESC");
            }
            else deckList1 = dbHandler.getDataFromDB("deck", deckColumnArray, "deck_no>0 ORDER BY show_order ASC, deck_no DESC");

            ArrayList<String> wordColumnArray = new ArrayList<>();
            wordColumnArray.add("word_no");
            List<Bundle> wordList;

            int dataSize = deckList1.size();
            for (int i = 0; i < dataSize; i++) {
                // Columns are read by index into deckColumnArray, so the order of the adds above
                // must match: 0 deck_no, 1 deck_name, 2 create_type, 3 speaker_no_select, 4
                // group_no, 5 download_no. Stored strings are parsed to int, and a non-numeric
                // value would throw inside the background thread.
                deckNo = Integer.parseInt(deckList1.get(i).getString(deckColumnArray.get(0)));
                deckName = deckList1.get(i).getString(deckColumnArray.get(1));
                createType = Integer.parseInt(deckList1.get(i).getString(deckColumnArray.get(2)));
                speakerNo = Integer.parseInt(deckList1.get(i).getString(deckColumnArray.get(3)));
                groupNo = Integer.parseInt(deckList1.get(i).getString(deckColumnArray.get(4)));
                downloadNo = Integer.parseInt(deckList1.get(i).getString(deckColumnArray.get(5)));
                recording_first_name = UtilsFunction.getFileSaveName(ActivityDialogMyWordSelect.this, "recording", createType, groupNo, downloadNo, 0);

                existsAllRecording = false;
                // Recordings are checked only in share mode and only for decks with a nonzero
                // speaker. A deck with no words, or an empty recording folder, stays false. The
                // folder listing is read again for every deck.
                if (kind == 0 && speakerNo != 0){
                    wordList = dbHandler.getDataFromDB("word", wordColumnArray, "deck_no =" + deckNo + " ORDER BY _id ASC");
                    wordCount = wordList.size();
                    if (wordCount != 0) {
                        fileName = UtilsFunction.getFileNameInDrectory(UtilsFunction.getBaseDir(ActivityDialogMyWordSelect.this) + "recording/");
                        if (fileName != null && fileName.size() > 0) existsAllRecording = true;
                        if (existsAllRecording) {
                            // The base folder is stripped from the prefix so it can be compared
                            // with bare file names. For example, with a stripped prefix "p", words
                            // 3 and 7 need "p3.mp3" or "p3._mp3" and "p7.mp3" or "p7._mp3", and
                            // the first missing word ends the check with false.
                            value = recording_first_name.replace(UtilsFunction.getBaseDir(ActivityDialogMyWordSelect.this) + "recording/", "");
                            for (int j = 0; j < wordCount; j++) {
                                wordNo = Integer.parseInt(wordList.get(j).getString(wordColumnArray.get(0)));
                                if (!fileName.contains(value + Integer.toString(wordNo) + ".mp3") && !fileName.contains(value + Integer.toString(wordNo) + "._mp3")) {
                                    existsAllRecording = false;
                                    break;
                                }
                            }
                        }
                    }
                }

                if (kind == 1) {//Maker_word Copy
                    if (UtilsFunction.getCreateTypeMyCreate(createType)) {//마이 단어장만 복사할 수 있음
                        deckList.add(new Deck.DeckListPop(deckNo, deckName, createType, downloadNo, existsAllRecording, recording_first_name));
                    }
                }else{//Select_my_word
                    // In share mode every user-made deck is listed. Any other deck also needs all
                    // its recordings and a matching group: an mGetGroupNo of 0 accepts only group
                    // 0, and any other value accepts only that same group.
                    if (UtilsFunction.getCreateTypeMyCreate(createType)) {//마이 단어장은 모두 들어감
                        deckList.add(new Deck.DeckListPop(deckNo, deckName, createType, downloadNo, existsAllRecording, recording_first_name));
                    }else{
                        if (existsAllRecording) {//음성이 모두 있어여함
                            if (mGetGroupNo == 0){
                                if (groupNo == 0) deckList.add(new Deck.DeckListPop(deckNo, deckName, createType, downloadNo, existsAllRecording, recording_first_name));
                            }else{
                                if (mGetGroupNo == groupNo) deckList.add(new Deck.DeckListPop(deckNo, deckName, createType, downloadNo, existsAllRecording, recording_first_name));
                            }
                        }
                    }
                }
            }


            // The "new deck" row with number 0 is appended last in mode 1, so the list in that
            // mode never comes back empty.
            if(kind == 1)deckList.add(new Deck.DeckListPop(0, "새 단어장 만들기", 0, 0, false, ""));

            dbHandler.close();

            return deckList;
        }

        @Override
        protected void onPostExecute(ArrayList<Deck.DeckListPop> deckList) {
            UtilsFunction.dismissDialog(mDialog, ActivityDialogMyWordSelect.this);
            // In mode 1 a size of 1 means only the "new deck" row exists, so a long snackbar
            // explains the same-language and same-voice rules while the list is still shown. An
            // empty result, possible only in share mode, shows a toast and closes the screen.
            if (deckList != null && deckList.size() != 0) {
                if (kind == 1 && deckList.size() == 1) UtilsFunction.showSnackbar(ActivityDialogMyWordSelect.this, null, 0, UtilsFunction.getCopyCurrentLanguage1(language1, 1) + " 단어로 내가 만든 단어장이 없습니다. 같은 언어의 내가 만든 단어장으로만 복사 또는 이동할 수 있습니다. 음성이 있는 경우 동일한 음성이 있는 단어장으로만 복사 또는 이동할 수 있습니다. 새 단어장 만들기로 단어장을 만들어주세요.", true, 35000);
                getBinding().lvDeck.setVisibility(View.VISIBLE);
                adapterDeck = new AdapterDeck(ActivityDialogMyWordSelect.this, deckList);
                getBinding().lvDeck.setAdapter(adapterDeck);
            } else {
                getBinding().lvDeck.setVisibility(View.INVISIBLE);
                UtilsFunction.showToast(ActivityDialogMyWordSelect.this, "내가 만든 단어장이 없습니다.\n내가 만든 단어장만 공유할 수 있습니다.", Toast.LENGTH_SHORT);
                finish();
            }
            super.onPostExecute(deckList);
        }
    }

    /**
     * Loads the chapters of deckNo ordered by show_order, then by chapter number, and keeps
     * mTaskIng set from pre-execute to post-execute.
     */
    private class MyChapterListTask extends AsyncTask<Boolean, Void, ArrayList<Deck.Chapter>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityDialogMyWordSelect.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Deck.Chapter> doInBackground(Boolean... isActivity) {
            ArrayList<Deck.Chapter> chapterList = new ArrayList<>();
            MyWordDb dbHandler = new MyWordDb(ActivityDialogMyWordSelect.this);
            ArrayList<String> chapterColumnArray = new ArrayList<>();
            chapterColumnArray.add("chapter_no"); chapterColumnArray.add("chapter_name");
            List<Bundle> chapterList1 = dbHandler.getDataFromDB("chapter", chapterColumnArray, "deck_no=" + deckNo + " ORDER BY show_order ASC, chapter_no ASC");

            int dataSize = chapterList1.size();
            for (int i = 0; i < dataSize; i++) {
                // The loop index and the parsed chapter number lead the constructor arguments,
                // followed by the name; the remaining arguments are zero, null or false.
                chapterList.add(new Deck.Chapter(i, Integer.parseInt(chapterList1.get(i).getString(chapterColumnArray.get(0))), chapterList1.get(i).getString(chapterColumnArray.get(1)), 0, 0, 0, null, false, false, 0, 0, 0));
            }
            // The "new chapter" row is built with zero numbers and is appended last, where
            // onItemClick recognises it through getChapterNo() == 0.
            chapterList.add(new Deck.Chapter(0, 0, "새 챕터 만들기", 0, 0, 0, null, false, false, 0, 0, 0));

            dbHandler.close();
            return chapterList;
        }

        @Override
        protected void onPostExecute(ArrayList<Deck.Chapter> chapterList) {
            UtilsFunction.dismissDialog(mDialog, ActivityDialogMyWordSelect.this);
            if (chapterList != null && chapterList.size() != 0) {
                getBinding().lvDeck.setVisibility(View.VISIBLE);
                adapterChapter = new AdapterChapter(ActivityDialogMyWordSelect.this, chapterList);
                getBinding().lvDeck.setAdapter(adapterChapter);
            } else {
                getBinding().lvDeck.setVisibility(View.INVISIBLE);
                UtilsFunction.showToast(ActivityDialogMyWordSelect.this, "죄송합니다. 챕터가 없습니다. 해당 문제가 지속적으로 발생하면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
                finish();
            }
            // Cleared only after the adapter is set, so back presses made while loading do not
            // start a deck reload.
            mTaskIng = false;
            super.onPostExecute(chapterList);
        }
    }
    /**
     * Uploads one page of recordings per run. The Integer argument is the 1-based page, and
     * onPostExecute starts the next run until the last page.
     */
    private class UploadVoiceTask extends AsyncTask<Integer, String, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityDialogMyWordSelect.this);
            getBinding().tvProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... page) {
            ArrayList<Object> objects = new ArrayList<>();
            // With no network it returns status -99, an empty message and page 1, in the same
            // three-slot layout as a normal result.
            if(!UtilsFunction.isNetworkAvailable(ActivityDialogMyWordSelect.this)){//네트워크 체크
                objects.add(-99); objects.add(""); objects.add(1);
                return objects;
            }

            String errorMessage = "";
            String recording_file_name, recording_file_name1;

            int start, network_status;
            int page1 = page[0];
            int pageSize = 200;
            // The page maps to a slice of the word list; for example, page 3 starts at index 400
            // and covers words 400 to 599, or fewer at the end.
            start = (page1 - 1) * pageSize;
            // Page 1 loads the word numbers and fixes the page count; for example, 450 words give
            // ceil(450 / 200.0) = 3 pages.
            if (page1 == 1){
                MyWordDb dbHandler = new MyWordDb(ActivityDialogMyWordSelect.this);

                columnArrayWord = new ArrayList<>();
                columnArrayWord.add("word_no");
                uploadBundlesWord = dbHandler.getDataFromDB("word", columnArrayWord, "deck_no =" + mSelectDeckNo + " ORDER BY _id ASC");
                dbHandler.close();

                uploadTotalPage = (int) Math.ceil((double) uploadBundlesWord.size() / pageSize);
            }

            // A deck with no words skips the upload and returns status 4, which is shown as the
            // upload error string.
            if (uploadBundlesWord != null && uploadBundlesWord.size() > 0) {
                ArrayList<String> tempFileZip = new ArrayList<>();
                int dataSize = uploadBundlesWord.size();

                // Progress text has the form "page/total", for example "2/3".
                publishProgress(String.valueOf(page1) + "/" + String.valueOf(uploadTotalPage));
                // temp files are numbered from 1 within each page
                int fileCount = 0;
                // The upper bound is the smaller of start + 200 and the word count, so the last
                // page stops at the final word.
                for (int i = start; i < ((start + pageSize) <= dataSize ? (start + pageSize) : dataSize); i++) {
                    recording_file_name = mRecordingFirstName + uploadBundlesWord.get(i).getString(columnArrayWord.get(0)) + ".mp3";
                    recording_file_name1 = mRecordingFirstName + uploadBundlesWord.get(i).getString(columnArrayWord.get(0)) + "._mp3";

                    fileCount++;
                    String tempFile = UtilsFunction.getBaseDir(ActivityDialogMyWordSelect.this) + "temp/" + Integer.toString(fileCount) + ".mp3";
                    // The ".mp3" file is copied when present, otherwise the "._mp3" one; the temp
                    // path is listed for zipping in either case.
                    if (new File(recording_file_name).exists()) UtilsFunction.copyFile(new File(recording_file_name), tempFile);
                    else if (new File(recording_file_name1).exists()) UtilsFunction.copyFile(new File(recording_file_name1), tempFile);

                    tempFileZip.add(tempFile);
                }

                //---Zip만들기
                String zipFile = UtilsFunction.getBaseDir(ActivityDialogMyWordSelect.this) + "temp/upload_sound.zip";
                // All of this page's temp files are packed into one zip, which is sent as the file
                // field below.
                ZipUtils.zipSelectFile(tempFileZip, zipFile);

                JSONObject json = null;
                try{
                    ArrayList<String> fieldType = new ArrayList<>();
                    ArrayList<String> fieldName = new ArrayList<>();
                    ArrayList<Object> fieldValue = new ArrayList<>();

                    // The three parallel lists describe one multipart field per index (type, name,
                    // value). The deck is identified by its download number, not the local deck
                    // number.
                    fieldValue.add("sound_upload1");fieldName.add("action");fieldType.add("string");
                    fieldValue.add(Integer.toString(mSelectDownloadNo));fieldName.add("deck_no");fieldType.add("string");
                    fieldValue.add(Integer.toString(pageSize));fieldName.add("page_size");fieldType.add("string");
                    fieldValue.add(Integer.toString(page1));fieldName.add("page");fieldType.add("string");
                    fieldValue.add(zipFile);fieldName.add("sound_zip_file");fieldType.add("file");

                    json = new AppJsonMultipart("http://app-server.example/do.php/", fieldType, fieldName, fieldValue).getJSONObject();

                    // A status of "1" counts as success. Any other status is mapped by
                    // network_status_0 to a status code and a message shown later.
                    if (json.getString("status").equals("1")) network_status = 1;
                    else{
                        ArrayList<Object> network_exception_check = UtilsFunction.network_status_0(ActivityDialogMyWordSelect.this, json);
                        network_status = (Integer)network_exception_check.get(0);
                        errorMessage = (String) network_exception_check.get(1);
                    }
                }catch (JSONException e){
                    // Exceptions are mapped to status codes by the helpers; a JSON parse error
                    // goes through a separate helper from any other failure.
                    network_status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                }catch (Exception e){
                    network_status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
                }
            }else network_status = 4;

            // The temp folder, including the zip, is cleared after every page, whether the upload
            // succeeded or not.
            UtilsFunction.deleteDir(UtilsFunction.getBaseDir(ActivityDialogMyWordSelect.this) + "temp/", false, false);

            // Result layout is [status, message, page]; onPostExecute reads these by position, so
            // the order must stay fixed.
            objects.add(network_status);//network_status
            objects.add(errorMessage);
            objects.add(page1);
            return objects;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            getBinding().tvProgress.setText(progress[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // Cleared before the next page may be chained, and the chained task sets it again in
            // its own onPreExecute.
            mTaskIng = false;
            int network_status, currentPage;
            String message;
            if (result != null){
                network_status = (int)result.get(0);
                message = (String)result.get(1);
                currentPage = (int)result.get(2);

                // On success the progress dialog stays open between pages; any other status
                // dismisses it before the matching message is shown.
                if (network_status != 1) UtilsFunction.dismissDialog(mDialog, ActivityDialogMyWordSelect.this);
                if (network_status == 1){
                    // Once the current page reaches the total, the confirm dialog opens on request
                    // 7; for example, with 3 pages, pages 1 and 2 chain on and page 3 finishes.
                    // Otherwise the next page starts.
                    if (uploadTotalPage <= currentPage){
                        UtilsFunction.dismissDialog(mDialog, ActivityDialogMyWordSelect.this);
                        getBinding().tvProgress.setVisibility(View.GONE);
                        Intent intent = new Intent(ActivityDialogMyWordSelect.this, ActivityDialogConfirm.class);
                        intent.putExtra("kind", 49);
                        startActivityForResult(intent, 7);
                    }
                    else new UploadVoiceTask().execute(currentPage + 1);
                }
                else if (network_status == 3) UtilsFunction.showToast(ActivityDialogMyWordSelect.this, message, Toast.LENGTH_SHORT);
                else if (network_status == 4) UtilsFunction.showToast(ActivityDialogMyWordSelect.this, getString(R.string.info_error_upload_voice), Toast.LENGTH_SHORT);
                else if (network_status == -88) {
                    // Status -88 takes its message from the second slot of http_connect_error's
                    // result. Status codes not listed here dismiss the dialog and show nothing.
                    message = (String)UtilsFunction.http_connect_error(ActivityDialogMyWordSelect.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityDialogMyWordSelect.this, message, Toast.LENGTH_SHORT);
                } else if (network_status == -99) UtilsFunction.showToast(ActivityDialogMyWordSelect.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            }
        }
    }
}
