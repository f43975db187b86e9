/*
 * Runs playback commands against PlayService on background AsyncTasks, picked by the integer code
 * given to the constructor: 0 stop, 1 play, 2 pause, 3 previous, 4 next, 5 select, 6 to 8 store a
 * start card in preferences and then start the service, and 9 cancels running moves and the
 * service's own start task. Each task sets the static sTaskIng flag before it runs and clears it
 * when it finishes or is cancelled, so a command that arrives while one is in flight is dropped.
 * Tasks wrap their work in setCard(0) and setCard(1) so the play screen or lock screen can update
 * its card, and most show a cancelable progress dialog whose cancel stops the matching task and
 * the service. After a move, playErrorConfirm reads PlayService.Error_Code and either ends
 * playback with a message from get_error_message or asks the service to replay.
 */
package com.obnevan.amgigorae.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayLockScreen;
import com.obnevan.amgigorae.service.PlayService;

import java.util.ArrayList;
import java.util.HashMap;

// 서비스 재생 작업
public class PlayFunction {
    /**
     * Set true when a dialog-backed task is cancelled and reset by each new PlayFunction; while it
     * is true, playErrorConfirm does not ask the service to replay after an error.
     */
    public static boolean sDialogCancel;
    /**
     * Shared by all instances: true from a task's onPreExecute until its onPostExecute or
     * onCancelled, and every command except 9 is ignored while it is set.
     */
    public static boolean sTaskIng;
    /**
     * Last context passed to the constructor; the static get_error_message and startPlayService
     * resolve strings and start the service through it, so a PlayFunction must have been built
     * before get_error_message is called.
     */
    public static Context sContext;

    /**
     * Instance fields, so only the dialog cancel listener of this same instance can reach these
     * tasks.
     */
    private StopStartTask aStopStartTask = null;
    private PlayStartTask aPlayStartTask = null;
    private PauseStartTask aPauseStartTask = null;
    /**
     * Static, so a later PlayFunction built with command 9 can cancel a move that another instance
     * started.
     */
    public static PrePlayStartTask aPrePlayStartTask = null;
    public static NextPlayStartTask aNextPlayStartTask = null;
    public static SelectPlayStartTask aSelectPlayStartTask = null;
    private ServiceStartANDPre aServiceStartANDPre = null;
    private ServiceStartANDNext aServiceStartANDNext = null;
    private ServiceStartANDSelectWord aServiceStartANDSelectWord = null;
    /**
     * Filled by startPlayService when starting the service throws, and shown to the user for error
     * code 19.
     */
    public static String startServiceErrorMsg = "";

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    private CustomProgressDialog pDialog;
    /**
     * When false the progress dialog is never shown and onPostExecute skips dismissing it, though
     * onCancelled still dismisses it if it is showing.
     */
    private boolean ViewUse;

    //view_use : 커스텀 다이얼로그 표시 여부
    public PlayFunction(final Context context, final int Funtion, int Info, boolean view_use) {
        // Funtion picks the command; Info is the card argument for commands 5 to 8 and is ignored
        // by the others.
        sContext = context;
        ViewUse = view_use;
        sDialogCancel = false;
        //커스텀 다이얼로그
        pDialog = CustomProgressDialog.buildDialog(sContext);
        // Cancelable, so a back press raises onCancel below, which is the only way a user aborts a
        // slow move.
        pDialog.setCancelable(true);
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancels only while a task is in flight, and only the task that matches this
                // instance's command code; cancel(true) makes AsyncTask run onCancelled instead of
                // onPostExecute, and onCancelled stops the service.
                if (sTaskIng) {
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
        // Each case starts its task only when no task is in flight; execute runs onPreExecute
        // synchronously, which sets sTaskIng, so a second command built right after is rejected.
        switch (Funtion) {
            case 0: //재생 중지
                if (!sTaskIng) {
                    aStopStartTask = new StopStartTask();
                    aStopStartTask.execute();

                }
                break;
            case 1: //재생 시작
                if (!sTaskIng) {
                    aPlayStartTask = new PlayStartTask();
                    aPlayStartTask.execute();
                }
                break;
            case 2: //일시 정지
                if (!sTaskIng) {
                    aPauseStartTask = new PauseStartTask();
                    aPauseStartTask.execute();
                }
                break;
            case 3://이전으로
                if (!sTaskIng) {
                    aPrePlayStartTask = new PrePlayStartTask();
                    aPrePlayStartTask.execute();
                }
                break;
            case 4://다음
                if (!sTaskIng) {
                    aNextPlayStartTask = new NextPlayStartTask();
                    aNextPlayStartTask.execute();
                }
                break;
            case 5://선택
                if (!sTaskIng) {
                    aSelectPlayStartTask = new SelectPlayStartTask();
                    aSelectPlayStartTask.execute(Info);
                }
                break;
            case 6://서비스 시작 이후 이전으로
                if (!sTaskIng) {
                    aServiceStartANDPre = new ServiceStartANDPre();
                    aServiceStartANDPre.execute(Info);
                }
                break;
            case 7://서비스 시작 이후 다음으로
                if (!sTaskIng) {
                    aServiceStartANDNext = new ServiceStartANDNext();
                    aServiceStartANDNext.execute(Info);
                }
            case 8://서비스 시작 이후 선택
                if (!sTaskIng) {
                    aServiceStartANDSelectWord = new ServiceStartANDSelectWord();
                    aServiceStartANDSelectWord.execute(Info);
                }
                break;
            // Does not check sTaskIng: it cancels whichever static move tasks are running, and
            // each cancelled move's onCancelled then also stops the service.
            case 9: // 실행 중인 이전/다음/선택 작업과 서비스 시작 작업 중지
                if (aNextPlayStartTask != null) {
                    if (aNextPlayStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aNextPlayStartTask.cancel(true);
                    }
                }
                if (aPrePlayStartTask != null) {
                    if (aPrePlayStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aPrePlayStartTask.cancel(true);
                    }
                }
                if (aSelectPlayStartTask != null) {
                    if (aSelectPlayStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aSelectPlayStartTask.cancel(true);
                    }
                }
                // 시작 중지 상황
                if (PlayService.aServiceStartTask != null) {
                    if (PlayService.aServiceStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                        // serviceTaskStop is called only when the service context exists;
                        // otherwise a running start task is left alone.
                        if (PlayService.sContext != null)
                            ((PlayService) PlayService.sContext).serviceTaskStop();
                    }
                }
                break;
        }
    }

    /**
     * Runs on the calling thread, which is a background thread for every caller in this class; on
     * API 26 and above startForegroundService is required, which obliges the service to call
     * startForeground soon after it starts.
     */
    private void startPlayService() {
        // Cleared first so the text from an earlier failure is not shown for a later attempt.
        startServiceErrorMsg = "";
        try {
            Intent intent = new Intent(sContext, PlayService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                sContext.startForegroundService(intent);
            } else {
                sContext.startService(intent);
            }
        } catch (Exception ex) {
            // The exception is turned into error code 19 instead of propagating, so the task still
            // completes and the code can be reported later.
            PlayService.Error_Code = 19;
            startServiceErrorMsg = "죄송합니다. 재생 시작에 문제가 있습니다. 다시 시도해 보시고, 안되면 오류 메시지를 1:1문의에 남겨주세요. 오류 메시지 : " + ex.toString();
        }
    }

    //에러 메시지
    public static HashMap<String, String> get_error_message() {
        // Maps PlayService.Error_Code to a user message and a log tag. Codes 3 to 14 and 21 share
        // one retry message and pass the service's own log text through; codes not listed,
        // including 0 and 20, leave both entries as empty strings.
        HashMap<String, String> hm = new HashMap<String, String>();
        String log = "";
        String user = "";

        if (PlayService.Error_Code == 1) {
            user = sContext.getString(R.string.info_play_msg_user_error_sd_file_loading);
            log = "sd_file_loading";
        } else if (PlayService.Error_Code == 2) {
            user = sContext.getString(R.string.info_play_msg_user_error_network);
            log = "network";
        } else if (PlayService.Error_Code == 3) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 4) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 5) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 6) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 7) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 8) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 9) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 10) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 11) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 12) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 13) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 14) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        } else if (PlayService.Error_Code == 15) {
            user = sContext.getString(R.string.info_sound_no_play);
            log = "no_sound";
        } else if (PlayService.Error_Code == 16) {
            // The message is built from the literal 5 followed by a resource string, not from a
            // single resource.
            user = "원활한 재생을 위해 최소 " + Integer.toString(5) + sContext.getString(R.string.info_min_storage);
            log = "memory";
        } else if (PlayService.Error_Code == 17) {
            user = sContext.getString(R.string.info_play_data_loading_error);
            log = "data_loading_index_over";
        } else if (PlayService.Error_Code == 18) {
            user = sContext.getString(R.string.info_play_data_loading_zero_error);
            log = "data_loading_size_zero";
        } else if (PlayService.Error_Code == 19) {
            // Uses the text saved by startPlayService, which ends with the exception's toString.
            user = startServiceErrorMsg;
            log = "service_start_exception";
        } else if (PlayService.Error_Code == 21) {
            user = sContext.getString(R.string.info_refresh_play);
            log = PlayService.Error_Message_log;
        }

        hm.put("msg_user", user);
        hm.put("msg_log", log);
        return hm;

    }

    //CardTag, CardContent 변경을 위한 set (0: 시작, 1: 종료)
    public static void setCard(int go) {
        // The lock screen takes priority: when it exists only it is updated, and ActivityPlay is
        // updated only when it exists and the lock screen does not. go 0 marks the start of a
        // command and 1 its end; ActivityPlay also receives the service's current card index.
        if (ActivityPlay.sContext != null && ActivityPlayLockScreen.sContext == null)
            ((ActivityPlay) ActivityPlay.sContext).changeCard(go, false, PlayService.play_current_select_card);

        if (ActivityPlayLockScreen.sContext != null)
            ((ActivityPlayLockScreen) ActivityPlayLockScreen.sContext).changeCard(go);


    }

    //로직 종료 에러 확인
    private void playErrorConfirm() {
        // Looked up before the code check, so with code 0 it just yields an empty message that is
        // not used.
        String user_msg = get_error_message().get("msg_user");
        //에러있을 경우
        if (PlayService.Error_Code != 0) {
            // Codes 1 and 15 to 19 (sd file loading, no sound, low storage, play data index over
            // or size zero, service start failure) end playback with the user message. Any other
            // non-zero code calls errorReplay, unless a replay is already under way or the user
            // cancelled the dialog.
            if (PlayService.Error_Code == 1 ||
                    PlayService.Error_Code == 15 ||
                    PlayService.Error_Code == 16 ||
                    PlayService.Error_Code == 17 ||
                    PlayService.Error_Code == 18 ||
                    PlayService.Error_Code == 19) {
                //재생 종료 메시지 처리
                if (PlayService.sContext != null)
                    ((PlayService) PlayService.sContext).errorStop(user_msg);
            } else { // 에러 재 복구 및 그 이외 에러
                if (PlayService.sContext != null && !((PlayService) PlayService.sContext).getErrorReplayIng() && !sDialogCancel) {
                    ((PlayService) PlayService.sContext).errorReplay();  //시작 및 재복구
                }
            }
        }
    }

    /**
     * Stops playback without a progress dialog; the command code 0 cancel branch therefore has no
     * dialog to come from.
     */
    private class StopStartTask extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            sTaskIng = true;


            //CardTag, CardContent 변경 시작
            PlayFunction.setCard(0);
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            // Precondition: PlayService.sContext must be set whenever Play_state is non-zero or
            // Service_ing is true, because it is cast and called here directly.
            if (PlayService.Play_state != 0 || PlayService.Service_ing) {
                ((PlayService) PlayService.sContext).stop();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);
            sTaskIng = false;
            super.onPostExecute(result);
        }
    }

    /**
     * The result is true only when the service was not running and a start was requested; it is
     * false when already playing (Play_state 1) or when a running service was resumed with
     * play(true).
     */
    private class PlayStartTask extends AsyncTask<Void, Void, Boolean> {
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();

            //CardTag, CardContent 변경 시작
            PlayFunction.setCard(0);
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... params) {
            Boolean start_success = true;
            //재생 중일 경우
            if (PlayService.Play_state == 1) {
                start_success = false;
            }
            //비기동상태 일 경우
            else if (!PlayService.Service_ing) {
                startPlayService();
            }
            //기동상태 일 경우
            else {
                ((PlayService) PlayService.sContext).play(true);
                start_success = false;
            }
            // A null result marks cancellation; AsyncTask then calls onCancelled rather than
            // onPostExecute.
            if (isCancelled()) return null;
            return start_success;
        }

        protected void onPostExecute(Boolean result) {
            if (ViewUse) dialog_stop();

            // If the service is up, the card change is finished; otherwise a false result goes
            // through playErrorConfirm. Example: Play_state 1 with Service_ing false gives false,
            // so the current Error_Code is handled.
            if (result != null) {
                //CardTag, CardContent 변경 종료
                if (PlayService.Service_ing) {
                    PlayFunction.setCard(1);
                } else {
                    //로직 종료 에러 확인
                    if (!result) //에러 확인
                        playErrorConfirm();
                }
            }
            sTaskIng = false;
            super.onPostExecute(result);
        }

        /**
         * Dismisses whatever ViewUse is, marks the cancel so playErrorConfirm will not replay,
         * stops the service if it exists and ends the card change.
         */
        protected void onCancelled(Boolean result) {
            super.onCancelled(result);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if (PlayService.sContext != null)
                ((PlayService) PlayService.sContext).stop();

            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);

        }
    }

    /**
     * Pauses without a progress dialog, under the same service-context precondition as the stop
     * task.
     */
    private class PauseStartTask extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            sTaskIng = true;


            //CardTag, CardContent 변경 시작
            PlayFunction.setCard(0);
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            //재생중일 경우 || 서비스 기동 상태
            if (PlayService.Play_state == 1 || PlayService.Service_ing) {
                ((PlayService) PlayService.sContext).pause();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);
            sTaskIng = false;
            super.onPostExecute(result);
        }
    }

    /**
     * Moves to the previous card by calling InitSetting with mode 1 and the same -99 argument as
     * the next task; only the select task passes a real index.
     */
    private class PrePlayStartTask extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();

            //CardTag, CardContent 변경 시작
            PlayFunction.setCard(0);
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            ((PlayService) PlayService.sContext).InitSetting(1, -99);
            // Returns null either way; AsyncTask sends a cancelled task to onCancelled whatever is
            // returned.
            if (isCancelled()) return null;
            return null;
        }

        /**
         * The error check runs after every move, so an Error_Code left by InitSetting either stops
         * or replays playback here.
         */
        protected void onPostExecute(Void result) {
            if (ViewUse) dialog_stop();
            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);

            //로직 종료 에러 확인
            playErrorConfirm();

            sTaskIng = false;
            super.onPostExecute(result);
        }

        protected void onCancelled(Void result) {
            super.onCancelled(result);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if (PlayService.sContext != null)
                ((PlayService) PlayService.sContext).stop();

            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);

        }
    }

    /**
     * Mirrors the previous-card task but calls InitSetting with mode 2.
     */
    private class NextPlayStartTask extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();

            //CardTag, CardContent 변경 시작
            PlayFunction.setCard(0);
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            ((PlayService) PlayService.sContext).InitSetting(2, -99);
            if (isCancelled()) return null;
            return null;
        }

        protected void onPostExecute(Void result) {
            if (ViewUse) dialog_stop();
            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);

            //로직 종료 에러 확인
            playErrorConfirm();

            sTaskIng = false;
            super.onPostExecute(result);
        }

        protected void onCancelled(Void result) {
            super.onCancelled(result);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if (PlayService.sContext != null)
                ((PlayService) PlayService.sContext).stop();

            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);

        }
    }

    //info : 1부터 시작
    private class SelectPlayStartTask extends AsyncTask<Integer, Void, Void> {
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();

            //CardTag, CardContent 변경 시작
            PlayFunction.setCard(0);
            super.onPreExecute();
        }

        /**
         * Info arrives 1-based and is passed 0-based: choosing card 3 calls InitSetting(3, 2).
         */
        protected Void doInBackground(Integer... params) {
            ((PlayService) PlayService.sContext).InitSetting(3, params[0] - 1); //info : 0~
            if (isCancelled()) return null;
            return null;
        }

        protected void onPostExecute(Void result) {
            if (ViewUse) dialog_stop();
            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);

            //로직 종료 에러 확인
            playErrorConfirm();

            sTaskIng = false;
            super.onPostExecute(result);
        }

        protected void onCancelled(Void result) {
            super.onCancelled(result);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if (PlayService.sContext != null)
                ((PlayService) PlayService.sContext).stop();

            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);

        }
    }

    /**
     * Starts the service on the card before the given one by writing PLAY_CURRENT_SELECT_CARD to
     * APP_PLAY_PREF first; commit is synchronous, so the value is stored before startPlayService
     * runs.
     */
    @SuppressLint("StaticFieldLeak")
    private class ServiceStartANDPre extends AsyncTask<Integer, Void, Void> {
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();

            //CardTag, CardContent 변경 시작
            PlayFunction.setCard(0);
            super.onPreExecute();
        }

        protected Void doInBackground(Integer... params) {
            ArrayList<Deck.PlayWord> playlist = new ArrayList<>();
            playlist = UtilsFunction.getWordPlayList(sContext);

            int word_index = 0;
            // -1 처리 (0이면 맨 끝으로)
            settings = sContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            // Wraps backwards: with 10 words, index 0 stores 9 and index 4 stores 3.
            if (params[0] == 0) {
                word_index = (playlist.size() - 1);
            } else
                word_index = params[0] - 1;

            editor.putInt("PLAY_CURRENT_SELECT_CARD", word_index);
            editor.commit();
            startPlayService();
            if (isCancelled()) return null;
            return null;
        }

        /**
         * Unlike the move tasks it does not call playErrorConfirm, so a start failure is only
         * recorded as error code 19.
         */
        protected void onPostExecute(Void result) {
            if (ViewUse) dialog_stop();

            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);
            sTaskIng = false;
            super.onPostExecute(result);
        }

        protected void onCancelled(Void result) {
            super.onCancelled(result);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if (PlayService.sContext != null)
                ((PlayService) PlayService.sContext).stop();

            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);

        }
    }

    /**
     * Same flow as the previous-card start task, but one card forward.
     */
    @SuppressLint("StaticFieldLeak")
    private class ServiceStartANDNext extends AsyncTask<Integer, Void, Void> {
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();

            //CardTag, CardContent 변경 시작
            PlayFunction.setCard(0);
            super.onPreExecute();
        }

        protected Void doInBackground(Integer... params) {
            ArrayList<Deck.PlayWord> playlist = new ArrayList<>();
            playlist = UtilsFunction.getWordPlayList(sContext);

            int word_index = 0;
            //다음
            settings = sContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();

            //맨 끝에 있으면 버튼 클릭 시 0으로 이동
            if (params[0] < (playlist.size() - 1))
                word_index = params[0] + 1;

            editor.putInt("PLAY_CURRENT_SELECT_CARD", word_index);
            editor.commit();
            startPlayService();
            if (isCancelled()) return null;
            return null;
        }

        protected void onPostExecute(Void result) {
            if (ViewUse) dialog_stop();

            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);
            sTaskIng = false;
            super.onPostExecute(result);
        }

        protected void onCancelled(Void result) {
            super.onCancelled(result);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if (PlayService.sContext != null)
                ((PlayService) PlayService.sContext).stop();

            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);

        }
    }

    /**
     * Stores the given index as it is, with no 1-based conversion, and then starts the service.
     */
    @SuppressLint("StaticFieldLeak")
    private class ServiceStartANDSelectWord extends AsyncTask<Integer, Void, Void> {
        protected void onPreExecute() {
            sTaskIng = true;
            dialog_start();

            //CardTag, CardContent 변경 시작
            PlayFunction.setCard(0);
            super.onPreExecute();
        }

        protected Void doInBackground(Integer... params) {

            //카드 선택후 재생을 위해
            settings = sContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("PLAY_CURRENT_SELECT_CARD", params[0]);
            editor.commit();

            startPlayService();
            if (isCancelled()) return null;
            return null;
        }

        protected void onPostExecute(Void result) {
            if (ViewUse) dialog_stop();

            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);
            sTaskIng = false;
            super.onPostExecute(result);
        }

        protected void onCancelled(Void result) {
            super.onCancelled(result);
            dialog_stop();
            sTaskIng = false;
            sDialogCancel = true;
            if (PlayService.sContext != null)
                ((PlayService) PlayService.sContext).stop();

            //CardTag, CardContent 변경 종료
            PlayFunction.setCard(1);

        }
    }

    /**
     * Shows the dialog only when ViewUse is set and it is not already visible; a failure to show
     * is swallowed so the task still runs.
     */
    private void dialog_start() {
        try {
            if (ViewUse && pDialog != null && !pDialog.isShowing())
                pDialog.show();
        } catch (Exception e) {
            // 다이얼로그 표시 실패는 무시
        }
    }

    /**
     * Dismisses only if showing; if dismissal throws, the dialog is left cancelable and the
     * exception is dropped so the task's cleanup continues.
     */
    private void dialog_stop() {
        try {
            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        } catch (IllegalArgumentException ie) {
            pDialog.setCancelable(true);
        } catch (Exception e) {
            pDialog.setCancelable(true);
        }
    }

}
