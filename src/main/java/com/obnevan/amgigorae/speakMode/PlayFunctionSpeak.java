/*
 * Runs playback commands for the speak-mode player service on AsyncTasks. The constructor takes a
 * function code from 0 to 9 and starts the matching task unless the shared static sTaskIng says
 * one is already running. It also makes cancelling the progress dialog cancel that task. Each task
 * marks itself busy, then either calls into the PlayServiceSpeak instance held in
 * PlayServiceSpeak.sContext or writes a target card index to shared preferences and starts the
 * service. When it finishes, it refreshes the highlighted card through setCard and clears
 * sTaskIng. Some tasks then turn a nonzero PlayServiceSpeak.Error_Code into an error stop or an
 * error replay.
 */
package com.obnevan.amgigorae.speakMode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverNotificationSpeak;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayFunctionSpeak {
    /**
     * Overwritten by every constructor. The static helpers and the service-start tasks therefore
     * always use the context of the most recently built instance, not the one that started them.
     */
    public static Context sContext;
    /**
     * When false, dialog_start never shows the dialog and each onPostExecute skips dialog_stop.
     * Every onCancelled still calls dialog_stop, which only dismisses a dialog that is showing.
     */
    private boolean ViewUse;
    /**
     * Busy flag shared by all instances. Each task sets it in onPreExecute and clears it in
     * onPostExecute or onCancelled. While it is true, codes 0 to 8 start nothing, but code 9 still
     * runs.
     */
    public static boolean sTaskIng;
    /**
     * Reset to false by each constructor and set to true by any onCancelled. While it is true,
     * playErrorConfirm will not start an error replay.
     */
    public static boolean sDialogCancel;
    private CustomProgressDialog pDialog;
    private StopStartTask aStopStartTask = null;
    private PlayStartTask aPlayStartTask = null;
    private PauseStartTask aPauseStartTask = null;
    /**
     * Unlike the other task references, these three are static. Code 9 from a later instance can
     * therefore cancel previous, next or select tasks started by an earlier instance.
     */
    public static PrePlayStartTask aPrePlayStartTask = null;
    public static NextPlayStartTask aNextPlayStartTask = null;
    public static SelectPlayStartTask aSelectPlayStartTask = null;
    private ServiceStartANDPre aServiceStartANDPre = null;
    private ServiceStartANDNext aServiceStartANDNext = null;
    private ServiceStartANDSelectWord aServiceStartANDSelectWord = null;
    /**
     * Reassigned inside the service-start tasks' doInBackground before each preference write.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    /**
     * Cleared at the start of each startPlayService call and filled with the exception text if the
     * start call throws. Empty after a call means the start request did not throw.
     * get_error_message reads it for code 19, and the previous and next restart tasks read it to
     * decide whether to show the playing button.
     */
    public static String startServiceErrorMsg = "";
    /**
     * Funtion selects the command: 0 stop, 1 play, 2 pause, 3 previous, 4 next, 5 select, 6 to 8
     * restart the service at a computed card, 9 cancel running skips. SelectWord is only read for
     * codes 5 to 8.
     */
    public PlayFunctionSpeak(Context context, final int Funtion , int SelectWord, boolean ViewUse){
        sContext = context;
        this.ViewUse = ViewUse;
        // Cleared before any task starts, so a cancel from an earlier command does not block this
        // command's error replay.
        sDialogCancel = false;
        pDialog = CustomProgressDialog.buildDialog(sContext);
        pDialog.setCancelable(true);
        // Cancels only the task that belongs to this instance's own code, and only while it is
        // RUNNING. cancel(true) interrupts the background thread and makes AsyncTask call
        // onCancelled instead of onPostExecute, which stops the service.
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if(sTaskIng) {
                    if (Funtion == 0 && aStopStartTask != null && aStopStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aStopStartTask.cancel(true);
                    } else if (Funtion == 1 && aPlayStartTask != null && aPlayStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aPlayStartTask.cancel(true);
                    } else if (Funtion == 2 && aPauseStartTask != null && aPauseStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aPauseStartTask.cancel(true);
                    } else if (Funtion == 3 && aPrePlayStartTask != null && aPrePlayStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aPrePlayStartTask.cancel(true);
                    } else if (Funtion == 4 && aNextPlayStartTask != null && aNextPlayStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aNextPlayStartTask.cancel(true);
                    } else if (Funtion == 5 && aSelectPlayStartTask != null && aSelectPlayStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aSelectPlayStartTask.cancel(true);
                    } else if (Funtion == 6 && aServiceStartANDPre != null && aServiceStartANDPre.getStatus() == AsyncTask.Status.RUNNING) {
                        aServiceStartANDPre.cancel(true);
                    } else if (Funtion == 7 && aServiceStartANDNext != null && aServiceStartANDNext.getStatus() == AsyncTask.Status.RUNNING) {
                        aServiceStartANDNext.cancel(true);
                    } else if (Funtion == 8 && aServiceStartANDSelectWord != null && aServiceStartANDSelectWord.getStatus() == AsyncTask.Status.RUNNING) {
                        aServiceStartANDSelectWord.cancel(true);
                    }
                }
            }
        });
        // execute() runs onPreExecute on the calling thread before returning, so sTaskIng is
        // already true when the constructor returns. A second command issued while one is running
        // is silently dropped by the guards below.
        switch (Funtion){
            case 0:{
                if(!sTaskIng) {
                    aStopStartTask = new StopStartTask();
                    aStopStartTask.execute();
                }
                break;
            }
            case 1:{
                if(!sTaskIng) {
                    aPlayStartTask = new PlayStartTask();
                    aPlayStartTask.execute();
                }
                break;
            }
            case 2:{
                if(!sTaskIng) {
                    aPauseStartTask = new PauseStartTask();
                    aPauseStartTask.execute();
                }
                break;
            }
            case 3:{
                if(!sTaskIng) {
                    aPrePlayStartTask = new PrePlayStartTask();
                    aPrePlayStartTask.execute();
                }
                break;
            }
            case 4:{
                if(!sTaskIng) {
                    aNextPlayStartTask = new NextPlayStartTask();
                    aNextPlayStartTask.execute();
                }
                break;
            }
            case 5:{
                if(!sTaskIng) {
                    aSelectPlayStartTask = new SelectPlayStartTask();
                    // SelectWord is treated as 1-based here: the task passes SelectWord - 1 to
                    // InitSetting, so 3 selects index 2.
                    aSelectPlayStartTask.execute(SelectWord);
                }
                break;
            }
            case 6:{
                if(!sTaskIng) {
                    aServiceStartANDPre = new ServiceStartANDPre();
                    // SelectWord is read as the current 0-based card index, and the task stores
                    // the card before it, wrapping to the last card.
                    aServiceStartANDPre.execute(SelectWord);
                }
                break;
            }
            case 7:{
                if(!sTaskIng) {
                    aServiceStartANDNext = new ServiceStartANDNext();
                    aServiceStartANDNext.execute(SelectWord);
                }
            }
            case 8:{
                if(!sTaskIng) {
                    aServiceStartANDSelectWord = new ServiceStartANDSelectWord();
                    aServiceStartANDSelectWord.execute(SelectWord);
                }
                break;
            }
            // Runs without checking sTaskIng, so it can interrupt a skip in progress. Each cancel
            // below fires that task's onCancelled, which stops the service, sets sDialogCancel and
            // refreshes the card.
            case 9:{
                if(aNextPlayStartTask != null && aNextPlayStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aNextPlayStartTask.cancel(true);
                }
                if(aPrePlayStartTask != null && aPrePlayStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aPrePlayStartTask.cancel(true);
                }
                if(aSelectPlayStartTask != null && aSelectPlayStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aSelectPlayStartTask.cancel(true);
                }
                // The service's own start task is stopped through the service itself, and only
                // when a service instance exists to cast.
                if(PlayServiceSpeak.aServiceStartTask != null && PlayServiceSpeak.aServiceStartTask.getStatus() == AsyncTask.Status.RUNNING && PlayServiceSpeak.sContext != null) {
                    ((PlayServiceSpeak) PlayServiceSpeak.sContext).serviceTaskStop();
                }
                break;
            }
        }
    }
    /**
     * From API 26, startForegroundService is used; below that, plain startService. This is called
     * from doInBackground threads, and both Context calls only request the start and return
     * without waiting for the service to run.
     */
    private void startPlayService(){
        // Cleared first so a message from an earlier failed start does not make the restart tasks
        // treat this start as failed.
        startServiceErrorMsg = "";
        try{
            Intent intent = new Intent(sContext, PlayServiceSpeak.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sContext.startForegroundService(intent);
            } else {
                sContext.startService(intent);
            }
        }catch (Exception e){
            PlayServiceSpeak.Error_Code = 19;//서비스 시작 예외
            startServiceErrorMsg = "죄송합니다. 재생 시작에 문제가 있습니다. 다시 시도해 보시고, 안되면 오류 메시지를 1:1문의에 남겨주세요. 오류 메시지 : " + e.toString();
        }
    }
    /**
     * Maps PlayServiceSpeak.Error_Code to a user message and a log tag. Codes 3 to 14 and 21 share
     * one generic string resource and pass on the service's own Error_Message_log. Code 0 and any
     * unlisted code return empty strings for both. Most branches need sContext to be non-null.
     */
    public static HashMap<String,String> get_error_message() {
        HashMap<String,String> mMap = new HashMap<String, String>();
        String message_user = "";
        String message_log = "";
        if(PlayServiceSpeak.Error_Code == 1) {
            message_user = sContext.getString(R.string.info_play_msg_user_error_sd_file_loading);
            message_log = "sd_file_loading";
        }else if(PlayServiceSpeak.Error_Code == 2) {
            message_user = sContext.getString(R.string.info_play_msg_user_error_network);
            message_log = "network";
        }else if(PlayServiceSpeak.Error_Code == 3) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 4) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 5) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 6) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 7) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 8) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 9) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 10) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 11) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 12) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 13) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 14) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        else if(PlayServiceSpeak.Error_Code == 15) {
            message_user = sContext.getString(R.string.info_sound_no_play_sentence);
            message_log = "no_sound";
        }else if(PlayServiceSpeak.Error_Code == 16) {
            // The minimum storage figure is the constant 5, joined in front of a string resource
            // rather than read from a resource.
            message_user ="원할한 재생을 위해 최소 "+Integer.toString(5)+sContext.getString(R.string.info_min_storage);
            message_log = "memory";
        }
        else if(PlayServiceSpeak.Error_Code == 17) {
            message_user = sContext.getString(R.string.info_play_data_loading_error);
            message_log = "data_loading_index_over";
        }
        else if(PlayServiceSpeak.Error_Code == 18) {
            message_user = sContext.getString(R.string.info_play_data_loading_zero_error);
            message_log = "data_loading_size_zero";
        }
        else if(PlayServiceSpeak.Error_Code == 19) {
            // Reuses the text that startPlayService built from the exception's toString.
            message_user = startServiceErrorMsg;
            message_log = "service_start_exception";
        }else if(PlayServiceSpeak.Error_Code == 20) {
            message_user = "재생할 문장이 없습니다. 다시 시도해 주세요.";
            message_log = "sentence_no_content";
        }else if(PlayServiceSpeak.Error_Code == 21) {
            message_user = sContext.getString(R.string.info_refresh_play);
            message_log = PlayServiceSpeak.Error_Message_log;
        }
        // The keys msg_user and msg_log are what callers read. playErrorConfirm uses only
        // msg_user.
        mMap.put("msg_user",message_user);
        mMap.put("msg_log",message_log);
        return mMap;
    }
    /**
     * Only while the service is running, tells each open list screen to highlight the show order
     * of sPlayListService at sPlayCurrentSelectCard. Any exception, such as an out-of-range index
     * or a null list, is swallowed, so a screen refresh never breaks the task that called it.
     */
    public static void setCard(int type){
        //type 0 : 시작
        //type 1 : 완료
        try {
            if (ActivitySpeakList.sContext != null && PlayServiceSpeak.Service_ing) {
                ((ActivitySpeakList) ActivitySpeakList.sContext).changePlayList(PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getShowOrder());
            }
            if (ActivitySpeakMode.sContext != null && PlayServiceSpeak.Service_ing) {
                ((ActivitySpeakMode) ActivitySpeakMode.sContext).changePlayList(PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getShowOrder());
            }
        }catch (Exception e){}
    }
    /**
     * Code 0 does nothing. Codes 1 and 15 to 19 make the service stop with the user message. Any
     * other nonzero code starts an error replay, but not if one is already running or the user
     * cancelled the dialog. The message is built before the code is checked, so it is an empty
     * string for code 0.
     */
    private void playErrorConfirm(){
        String msg = get_error_message().get("msg_user");
        if(PlayServiceSpeak.Error_Code != 0){
            if(PlayServiceSpeak.Error_Code == 1
                    || PlayServiceSpeak.Error_Code == 15
                    || PlayServiceSpeak.Error_Code == 16
                    || PlayServiceSpeak.Error_Code == 17
                    || PlayServiceSpeak.Error_Code == 18
                    || PlayServiceSpeak.Error_Code == 19
            ){
                if(PlayServiceSpeak.sContext != null){
                    ((PlayServiceSpeak) PlayServiceSpeak.sContext).errorStop(msg);
                }
            }else {
                //오류 재생 시작
                if(PlayServiceSpeak.sContext != null && !((PlayServiceSpeak) PlayServiceSpeak.sContext).getErrorReplayIng() && !sDialogCancel){
                    ((PlayServiceSpeak) PlayServiceSpeak.sContext).errorReplay();
                }
            }
        }

    }
    /**
     * Shows no dialog. It stops the service when the play state is nonzero or the service is
     * running, and then updates the card highlight.
     */
    private class StopStartTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            setCard(0);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... values) {
            if(PlayServiceSpeak.Play_state != 0 || PlayServiceSpeak.Service_ing) {
                ((PlayServiceSpeak) PlayServiceSpeak.sContext).stop();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            setCard(1);
            // The stop flag set by the notification receiver is consumed only when the list screen
            // exists. Otherwise it stays set until a later stop or pause task finds the screen
            // open.
            if(BroadcastReceiverNotificationSpeak.sIsStop){
                if(ActivitySpeakList.sContext != null){
                    BroadcastReceiverNotificationSpeak.sIsStop = false;
                    ((ActivitySpeakList) ActivitySpeakList.sContext).setPlayButtonViewStop(true);
                }
            }
            sTaskIng = false;
            super.onPostExecute(result);
        }
    }
    /**
     * Same flow as the stop task, but pauses instead. It acts when Play_state is 1 or the service
     * is running.
     */
    private class PauseStartTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            setCard(0);
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... values) {
            if(PlayServiceSpeak.Play_state == 1 || PlayServiceSpeak.Service_ing) {
                ((PlayServiceSpeak) PlayServiceSpeak.sContext).pause();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            setCard(1);
            if(BroadcastReceiverNotificationSpeak.sIsStop){
                if(ActivitySpeakList.sContext != null){
                    BroadcastReceiverNotificationSpeak.sIsStop = false;
                    ((ActivitySpeakList) ActivitySpeakList.sContext).setPlayButtonViewStop(true);
                }
            }
            sTaskIng = false;
            super.onPostExecute(result);
        }
    }
    /**
     * The result works like this. True means the service had to be started. False means playback
     * was resumed in place or was already playing (Play_state 1). Null means the task was
     * cancelled. For example, Play_state 0 with no running service starts the service and returns
     * true.
     */
    private class PlayStartTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();
            setCard(0);
            super.onPreExecute();
        }
        @Override
        protected Boolean doInBackground(Void... values) {
            boolean result_error = true;
            if (PlayServiceSpeak.Play_state != 1) {
                if (!PlayServiceSpeak.Service_ing) {
                    startPlayService();

                } else {
                    ((PlayServiceSpeak) PlayServiceSpeak.sContext).play(true);
                    result_error = false;
                }
            } else {
                result_error = false;
            }
            if(isCancelled()){
                return null;
            }
            return result_error;
        }
        @Override
        protected void onPostExecute(Boolean result_error) {
            if(ViewUse) {
                dialog_stop();
            }
            if(result_error != null){
                if(PlayServiceSpeak.Service_ing){
                    setCard(1);
                    if(PlayServiceSpeak.Play_state == 1 && ActivitySpeakList.sContext != null){
                        ((ActivitySpeakList) ActivitySpeakList.sContext).setPlayButtonViewStop(false);
                    }
                }else if(!result_error){
                    playErrorConfirm();
                }
            }
            sTaskIng = false;
            super.onPostExecute(result_error);
        }
        @Override
        protected void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if(PlayServiceSpeak.sContext != null){
                ((PlayServiceSpeak) PlayServiceSpeak.sContext).stop();
            }
            setCard(1);
        }
    }
    /**
     * Asks the running service to set up the previous sentence through InitSetting mode 1. The
     * next task uses mode 2, and the select task uses mode 3 with an index.
     */
    private class PrePlayStartTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();
            setCard(0);
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... values) {
            ((PlayServiceSpeak) PlayServiceSpeak.sContext).InitSetting(1,-99);
            if(isCancelled()){
                return null;
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            if(ViewUse) {
                dialog_stop();
            }
            setCard(1);
            // Always runs the error check, so any Error_Code the service set during InitSetting is
            // acted on once the dialog is gone.
            playErrorConfirm();
            sTaskIng = false;
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if(PlayServiceSpeak.sContext != null) {
                ((PlayServiceSpeak) PlayServiceSpeak.sContext).stop();
            }
            setCard(1);
        }
    }
    /**
     * Mirrors the previous task, but asks the service for the next sentence through InitSetting
     * mode 2.
     */
    private class NextPlayStartTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();
            setCard(0);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... values) {
            ((PlayServiceSpeak) PlayServiceSpeak.sContext).InitSetting(2,-99);
            if(isCancelled()){
                return null;
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            if(ViewUse) {
                dialog_stop();
            }
            setCard(1);
            playErrorConfirm();
            sTaskIng = false;
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if(PlayServiceSpeak.sContext != null) {
                ((PlayServiceSpeak) PlayServiceSpeak.sContext).stop();
            }
            setCard(1);
        }
    }
    /**
     * Receives the 1-based SelectWord from the constructor and converts it to a 0-based index for
     * InitSetting mode 3.
     */
    private class SelectPlayStartTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();
            setCard(0);
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Integer... values) {
            int seleted = values[0];
            ((PlayServiceSpeak) PlayServiceSpeak.sContext).InitSetting(3,seleted-1);
            if(isCancelled()){
                return null;
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            if(ViewUse) {
                dialog_stop();
            }
            setCard(1);
            playErrorConfirm();
            sTaskIng = false;
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if(PlayServiceSpeak.sContext != null) {
                ((PlayServiceSpeak) PlayServiceSpeak.sContext).stop();
            }
            setCard(1);
        }
    }
    /**
     * Restarts the service on the card before the given 0-based index, wrapping from the first
     * card to the last. With 10 cards, index 4 stores 3 and index 0 stores 9. With an empty list
     * and index 0, the stored value is -1.
     */
    private class ServiceStartANDPre extends AsyncTask<Integer, Void, Void> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();
            setCard(0);
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Integer... values) {
            //값 설정
            ArrayList<Speak.Sentence> mPlayListSentences = new ArrayList<>();
            // The size used for wrapping comes from the service's shared play list, not from a
            // local copy.
            mPlayListSentences = PlayServiceSpeak.sPlayListService;

            settings = sContext.getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            int position = values[0];
            if(position != 0){
                position = position - 1 ;
            }else{
                position = mPlayListSentences.size() - 1;
            }
            editor.putInt("SPEAK_PLAY_CURRENT_SELECT_CARD", position);
            // commit() writes synchronously, so the new index is stored before startPlayService
            // requests the service start.
            editor.commit();
            // The skipped-to sentence starts from its beginning, not at the part the pause left.
            PlayServiceSpeak.sPlayTypeMain = ActivitySpeakList.sIsViewChangeOrderKoreaEnglish ? 1 : 0;
            PlayServiceSpeak.sPlayTypeSub = 0;
            startPlayService();
            if(isCancelled()){
                return null;
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            if(ViewUse) {
                dialog_stop();
            }
            setCard(1);
            // An empty startServiceErrorMsg means the start request did not throw. On failure the
            // button is left as it was, and this task does not call playErrorConfirm even though
            // Error_Code is now 19.
            if(startServiceErrorMsg.isEmpty() && ActivitySpeakList.sContext != null){
                ((ActivitySpeakList) ActivitySpeakList.sContext).setPlayButtonViewStop(false); // the restarted service plays
            }
            sTaskIng = false;
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if(PlayServiceSpeak.sContext != null){
                ((PlayServiceSpeak) PlayServiceSpeak.sContext).stop();
            }
            setCard(1);
        }
    }
    /**
     * Restarts the service on the card after the given index, wrapping from the last card to the
     * first. With 10 cards, index 3 stores 4 and index 9 stores 0. With an empty list, the test 0
     * < -1 fails, so 0 is stored.
     */
    private class ServiceStartANDNext extends AsyncTask<Integer, Void, Void> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();
            setCard(0);
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Integer... values) {
            //값 설정
            ArrayList<Speak.Sentence> mPlayListSentences = new ArrayList<>();
            mPlayListSentences = PlayServiceSpeak.sPlayListService;

            settings = sContext.getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            int position = values[0];
            if(position < mPlayListSentences.size() - 1){
                position = position + 1;
            }else{
                position = 0;
            }
            editor.putInt("SPEAK_PLAY_CURRENT_SELECT_CARD", position);
            editor.commit();
            // The skipped-to sentence starts from its beginning, not at the part the pause left.
            PlayServiceSpeak.sPlayTypeMain = ActivitySpeakList.sIsViewChangeOrderKoreaEnglish ? 1 : 0;
            PlayServiceSpeak.sPlayTypeSub = 0;
            startPlayService();
            if(isCancelled()){
                return null;
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            if(ViewUse) {
                dialog_stop();
            }
            setCard(1);
            if(startServiceErrorMsg.isEmpty() && ActivitySpeakList.sContext != null){
                ((ActivitySpeakList) ActivitySpeakList.sContext).setPlayButtonViewStop(false); // the restarted service plays
            }
            sTaskIng = false;
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if(PlayServiceSpeak.sContext != null){
                ((PlayServiceSpeak) PlayServiceSpeak.sContext).stop();
            }
            setCard(1);
        }
    }
    /**
     * Stores values[0] unchanged as the card index, with no minus one unlike the select task. It
     * does not reset the play type fields or update the play button.
     */
    private class ServiceStartANDSelectWord extends AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();
            setCard(0);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Integer... values) {
            //값 설정
            settings = sContext.getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("SPEAK_PLAY_CURRENT_SELECT_CARD", values[0]);
            editor.commit();
            startPlayService();
            if(isCancelled()){
                return null;
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            if(ViewUse) {
                dialog_stop();
            }
            setCard(1);
            sTaskIng = false;
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if(PlayServiceSpeak.sContext != null) {
                ((PlayServiceSpeak) PlayServiceSpeak.sContext).stop();
            }
            setCard(1);
        }
    }
    //프로그래스바 처리
    private void dialog_start() {
        // Shows the dialog only for instances built with ViewUse, and never twice. Any exception,
        // such as a BadTokenException after the owning window has gone, is swallowed.
        try {
            if(ViewUse) {
                if (pDialog != null && !pDialog.isShowing()) {
                    pDialog.show();
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Dismisses regardless of ViewUse, because cancel paths call it too. If dismiss throws, for
     * example when the dialog's window is no longer attached, the dialog is only marked cancelable
     * again.
     */
    private void dialog_stop() {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            pDialog.setCancelable(true);
        } catch (Exception e) {
            pDialog.setCancelable(true);
        }
    }
}
