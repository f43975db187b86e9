/*
 * Handles Firebase Cloud Messaging callbacks in two ways. A new registration token is sent to the
 * server and stored in shared preferences once the server accepts it. Each incoming message is
 * read from its data map, URL-decoded and mapped by its type to a notification number and a
 * PendingIntent request code. Messages that map to no numbers are dropped; the rest are posted as
 * a custom RemoteViews notification whose tap opens ActivityNonAction with those numbers. The
 * static group_no and quiz_OX are set while parsing and read when the tap intent is built.
 * Exceptions during parsing and posting are caught and discarded, so a failing message shows
 * nothing.
 */
package com.obnevan.amgigorae.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverNotificationCancel;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URLDecoder;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FCMService extends FirebaseMessagingService {

    private NotificationManager notificationManager;
    private Notification notification;


    /**
     * The token is stored locally only after the server accepts it in saveToken.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        saveToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if(remoteMessage != null)
            sendPush(remoteMessage);
    }


    private void sendPush(RemoteMessage remoteMessage) {
        try {
            // An absent or empty field falls back: type to "notice", and title and ticker to the
            // app name.
            String type = remoteMessage.getData().get("type");//앱 Notification type
            if (type == null || (type != null && type.length() == 0))
                type = "notice";

            String title = remoteMessage.getData().get("title");//앱 Notification title
            if (title == null || (title != null && title.length() == 0))
                title = getString(R.string.app_name);

            String ticker = remoteMessage.getData().get("ticker");//앱 Notification ticker
            if (ticker == null || (ticker != null && ticker.length() == 0))
                ticker = getString(R.string.app_name);

            // Without a data msg, the notification payload body is used, or an empty string, so
            // msg is never null after this block.
            String msg = remoteMessage.getData().get("msg");//앱 Notification msg
            if (msg == null || (msg != null && msg.length() == 0)) {
                try {
                    if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null)
                        msg = remoteMessage.getNotification().getBody();
                    else
                        msg = "";
                } catch (Exception e) {
                    msg = "";
                }
            }
            String targetType = remoteMessage.getData().get("target_type"); //앱 target type

            // Only non-empty values are decoded, so "Quiz%20Result" becomes "Quiz Result". A
            // malformed escape in type, title, ticker or target type throws to the outer catch and
            // the message is dropped, while msg alone keeps its raw text.
            if (type != null && type.length() != 0)
                type = URLDecoder.decode(type, "UTF-8");
            if (title != null && title.length() != 0)
                title = URLDecoder.decode(title, "UTF-8");
            if (ticker != null && ticker.length() != 0)
                ticker = URLDecoder.decode(ticker, "UTF-8");
            if (msg != null && msg.length() != 0) {
                try {
                    msg = URLDecoder.decode(msg, "UTF-8");
                } catch (IllegalArgumentException e) {
                    // Text that is not valid URL encoding is shown as received.
                }
            }

            if(targetType != null && targetType.length() != 0)
                targetType = URLDecoder.decode(targetType, "UTF-8");

            //--------- Notification Custom START---------//
            if (type != null && type.length() != 0) {
                // Both numbers must end nonzero for a notification to be posted; a type matching
                // no branch leaves them at zero.
                int NotiNum = 0; //Notification 번호
                int pendingNo = 0; //PendingIntent 번호

                if(type.equals("notice")){
                    NotiNum = AppConst.noti_no_notice; //Notification 번호
                    pendingNo = AppConst.pending_no_notice; //PendingIntent 번호
                }else if(type.equals("group")) {
                    // group_no is updated before the login check, so it changes even when no
                    // notification follows.
                    group_no = remoteMessage.getData().get("group_no");
                    String push_key = remoteMessage.getData().get("push_key");
                    // A group push is shown only when LOGIN_NO is nonzero. push_key "1" and "2"
                    // have fixed numbers, and any other key uses the group comment numbers.
                    if(getSharedPreferences("APP_LOGIN_PREF",MODE_PRIVATE).getInt("LOGIN_NO",0) != 0){
                        if("1".equals(push_key)){
                            NotiNum = 615; //Notification 번호
                            pendingNo = 9; //PendingIntent 번호
                        }else if("2".equals(push_key)){
                            NotiNum = 616; //Notification 번호
                            pendingNo = 10; //PendingIntent 번호
                        }else{
                            NotiNum = AppConst.noti_no_group_comment; //Notification 번호
                            pendingNo = AppConst.pending_no_group_comment; //PendingIntent 번호
                        }
                    }
                }else if(type.equals("solo")) {
                    // Any other solo target leaves both numbers at zero.
                    if (targetType != null && targetType.equals("send_quiz_response")) {
                        try {
                            // quiz_OX is the title text after its last '#': "Quiz#O" gives "O",
                            // while a title without '#' gives index -1 and so the whole title.
                            quiz_OX = title.substring(title.lastIndexOf("#") + 1);
                        } catch (IndexOutOfBoundsException ex) {
                            quiz_OX = "X";
                        }
                        group_no = remoteMessage.getData().get("group_no");
                        NotiNum = AppConst.noti_no_quiz_share_response; //Notification 번호
                        pendingNo = AppConst.pending_no_quiz_share_response; //PendingIntent 번호
                    }
                }

                if (NotiNum != 0 && pendingNo != 0){
                    // The app name is the shown title; the decoded title only feeds quiz_OX.
                    notificationCustomLollipop(this, type, ticker, getString(R.string.app_name), msg, NotiNum, pendingNo);
                }
            }
            //--------- Notification Custom END---------//
        } catch (Exception e) {
        }
    }

    /**
     * These are static, so a value lasts until a later push overwrites it; a notice push therefore
     * sends the last group_no and quiz_OX in its tap intent.
     */
    public static String group_no = "0";
    public static String quiz_OX = "O";

    /**
     * A later push with the same NotiNum replaces the shown notification, and pendingNo is the
     * request code of its tap PendingIntent.
     */
    private void notificationCustomLollipop(Context context, String type, String Ticker, String Title, String Content, int NotiNum, int pendingNo) {
        try {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            HashMap timePush = UtilsFunction.getTimePush();
            // Nothing is posted without the time map, whose now_12, hour and min values fill the
            // time label.
            if(timePush == null) return;
            notification = new Notification();

            RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.notification_custom_info);
            contentView.setTextViewText(R.id.noti_Title,Title);
            contentView.setTextViewText(R.id.noti_Content,Content);
            // Content longer than AppConst.noti_content_max_one_line is drawn at 14dp instead of
            // 15dp.
            contentView.setTextViewTextSize(R.id.noti_Content, TypedValue.COMPLEX_UNIT_DIP, Content.length() > AppConst.noti_content_max_one_line ? 14 : 15);
            contentView.setTextViewText(R.id.noti_Time,timePush.get("now_12") + " " + timePush.get("hour") + ":" + timePush.get("min"));

            Intent switchIntent = new Intent(this, ActivityNonAction.class);
            switchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); // 최상위 activity를 제외하고 나머지 activity를 제거시킨다.
            switchIntent.putExtra("NotiKind", 3);
            switchIntent.putExtra("NotiNum", NotiNum);
            switchIntent.putExtra("group_no", group_no);
            switchIntent.putExtra("quiz_OX", quiz_OX);
            // Request code pendingNo gives each kind one PendingIntent, and FLAG_UPDATE_CURRENT
            // replaces its extras, so an older notification of the same kind opens with the newest
            // group_no and quiz_OX.
            contentView.setOnClickPendingIntent(R.id.RelativeLayout_noti_all, PendingIntent.getActivity(this, pendingNo, switchIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            NotificationCompat.Builder builder;
            SharedPreferences pref = context.getSharedPreferences("APP_PUSH_SETTING_PREF",MODE_PRIVATE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O, sound follows channel importance: the matching sound switch
                // turned off gives IMPORTANCE_LOW, which plays no sound; otherwise it is
                // IMPORTANCE_DEFAULT.
                int importance = !pref.getBoolean(type.equals("group") ? "PUSH_GROUP_SOUND" : "PUSH_GENERAL_SOUND",true) ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT;
                // The channel id comes from the stored channel number (default "1"), after "group"
                // for group pushes so they keep a channel apart from general ones. Recreating an
                // existing channel id does not change its importance, so a new number is needed
                // for a new sound setting to take effect.
                NotificationChannel notificationChannel = new NotificationChannel((type.equals("group") ? "group" : "") + pref.getString(type.equals("group") ? "PUSH_GROUP_CHANNEL_NO" : "PUSH_GENERAL_CHANNEL_NO","1"),type.equals("group") ? "그룹" : "일반",importance);
                notificationManager.createNotificationChannel(notificationChannel);
                builder = new NotificationCompat.Builder(context, notificationChannel.getId());
            } else {
                // Before O there are no channels, so the same switches decide whether default
                // sound and vibration are added.
                builder = new NotificationCompat.Builder(context);
                if(type.equals("group")){
                    if(pref.getBoolean("PUSH_GROUP_SOUND",true))
                        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                }else{
                    if(pref.getBoolean("PUSH_GENERAL_SOUND",true))
                        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                }
            }

            builder.setSmallIcon(R.mipmap.ico_statusbar_push);
            builder.setShowWhen(false);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            Intent intent = new Intent(context, BroadcastReceiverNotificationCancel.class);
            // Dismissal broadcasts to BroadcastReceiverNotificationCancel; with request code 0,
            // every kind shares this PendingIntent.
            PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            builder.setDeleteIntent(pIntent);

            // From Nougat the custom big view goes through the builder; earlier versions set the
            // field on the built notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setCustomBigContentView(contentView);  // 운영체제 버전이 24 이상일 경우에만(Nougat 버전)
                notification = builder.build();
            } else {
                notification = builder.build();
                notification.bigContentView = contentView;
            }

            // These are set after build, so the custom view also replaces the collapsed layout the
            // builder produced.
            notification.tickerText = Ticker;
            notification.contentView = contentView;

            notificationManager.notify(NotiNum, notification);
            UtilsFunction.BadgeSetting(context, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Skips when offline and sends a null or empty token as "2". Only an HTTP 200 reply with body
     * status 1 and a real token stores the token, app version code and OS release in
     * APP_GCM_ID_PREF, written synchronously by commit. Failures and other replies change nothing.
     */
    private void saveToken(final String token) {
        try {
            if(! UtilsFunction.isNetworkAvailable(this)) return;

            HttpConnector connector = new HttpConnector("https://push-server.example/do.php/", 5000, 10000);
            connector.getRetrofit().create(Api.ModeInfoAPI.class)
                    .getModeInfo(Api.buildDefaultParams(), (token == null || token.equals("") ? "2" : token))
                    .enqueue(new Callback<JsonResponseData>() {
                        @Override
                        public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                            if(response.code() != 200) return;

                            if(response.body().getStatus() == 1){
                                if(token == null || token.equals("")) return;

                                SharedPreferences.Editor editor = getSharedPreferences("APP_GCM_ID_PREF",MODE_PRIVATE).edit();
                                editor.putString("GCM_ID", token);
                                editor.putInt("VERSION_CODE", UtilsFunction.getAppVersionCode(FCMService.this));
                                editor.putString("OS_VERSION", Build.VERSION.RELEASE);
                                editor.commit();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonResponseData> call, Throwable t) {

                        }
                    });
        } catch (Exception exception){
        }
    }
}
