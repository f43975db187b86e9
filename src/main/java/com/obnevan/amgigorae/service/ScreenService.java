/*
 * Runs as a started service that receives screen-on and screen-off broadcasts through
 * BroadcastReceiverScreen while it lives. On Android O and later it stays in the foreground under
 * a low-importance notification describing the lock screen settings stored in preferences; earlier
 * versions enter and leave the foreground at once. The static flags report whether it is running
 * and whether onDestroy should start it again.
 */
package com.obnevan.amgigorae.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverScreen;
import com.obnevan.amgigorae.util.UtilsFunction;

public class ScreenService extends Service {

    private BroadcastReceiverScreen mScreenBroadcastReceiver = null;
    /**
     * True from onStartCommand until onDestroy.
     */
    public static boolean sServiceIng = false;
    /**
     * When set, onDestroy restarts the service through UtilsFunction.startScreenService and then
     * clears it.
     */
    public static boolean sRestartService = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        sServiceIng = true;
        // Created once per service instance and reused by later start commands.
        if (mScreenBroadcastReceiver == null) {
            mScreenBroadcastReceiver = new BroadcastReceiverScreen();
        }
        // Screen on and off broadcasts reach only receivers registered at runtime, so one receiver
        // is registered here for both actions.
        registerReceiver(mScreenBroadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        registerReceiver(mScreenBroadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int notificationId = AppConst.noti_no_lock_screen;
            // The channel id is the notification number as text.
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(notificationId), "일반 잠금 화면", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationChannel.getId());
            builder.setSmallIcon(R.mipmap.ico_statusbar_general);
            builder.setContentTitle("일반 잠금 화면");

            SharedPreferences record_pref = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);

            String general_screen;
            // Any screen type other than quiz or random is described as study.
            int screenType = record_pref.getInt("NO_PLAYING_SCREEN_TYPE",0);
            if(screenType == AppConst.LOCK_SCREEN_TYPE_QUIZ){
                general_screen = "'퀴즈'로 설정해놓았습니다.";
            }else if(screenType == AppConst.LOCK_SCREEN_TYPE_RANDOM){
                general_screen = "'랜덤'으로 설정해놓았습니다.";
            }else{
                general_screen = "'공부'로 설정해놓았습니다.";
            }

            String general_period;
            // The two time constants are checked first. Other values are minutes, shown as minutes
            // below 60 and otherwise as whole hours by integer division, so 30 reads 30 minutes
            // and 90 reads 1 hour.
            screenType = record_pref.getInt("NO_PLAYING_SCREEN_TIME",AppConst.LOCK_SCREEN_TIME_ALL);
            if(screenType == AppConst.LOCK_SCREEN_TIME_ALL){
                general_period = "'항상', ";
            }else if(screenType == AppConst.LOCK_SCREEN_TIME_ONE_DAY){
                general_period = "'하루 한 번', ";
            }else if(screenType < 60){
                general_period = "'" + String.valueOf(screenType) + "분 마다', ";
            }else{
                general_period = "'" + String.valueOf(screenType/60) + "시간 마다', ";
            }

            builder.setContentText("잠금 화면을 " + general_period + general_screen);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setShowWhen(false);
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            // Posting and entering the foreground with the same id leaves a single notification.
            startForeground(notificationId, notification);
        } else {
            // Before O a blank notification enters the foreground, and stopForeground(true)
            // removes it at once.
            startForeground(AppConst.noti_no_screen, new Notification());
            stopForeground(true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // START_NOT_STICKY means a killed service is not recreated until something starts it
        // again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mScreenBroadcastReceiver != null)
            unregisterReceiver(mScreenBroadcastReceiver);
        sServiceIng = false;
        if(sRestartService){
            UtilsFunction.startScreenService(this);
            sRestartService = false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only started.
        return null;
    }

}
