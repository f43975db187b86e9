// Stand-in for the floating-window library of package wei.mark.standout (not served here).
// A simplified Service: show() makes a Window (a FrameLayout), lets the subclass fill it through
// createAndAttachView and adds it with the WindowManager using getParams; sendData hands a Bundle to
// onReceiveData; closeAll removes the windows and stops the service. While a window is shown the
// service runs in the foreground with the subclass's persistent notification.
package wei.mark.standout;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.util.List;

import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public abstract class StandOutWindow extends Service {

    public static final int DEFAULT_ID = 0;

    private static final String ACTION_SHOW = "wei.mark.standout.SHOW";
    private static final String ACTION_SEND_DATA = "wei.mark.standout.SEND_DATA";
    private static final String ACTION_CLOSE_ALL = "wei.mark.standout.CLOSE_ALL";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_REQUEST_CODE = "requestCode";
    private static final String EXTRA_DATA = "wei.mark.standout.data";
    private static final String EXTRA_FROM_CLASS = "fromCls";
    private static final String EXTRA_FROM_ID = "fromId";
    private static final String CHANNEL_ID = "standout_window";

    private final SparseArray<Window> mWindows = new SparseArray<>();

    // touch state of onTouchHandleMove
    private float mDownRawX, mDownRawY, mLastRawX, mLastRawY;
    private boolean mIsTap;
    private boolean mIsResizing;
    private float mPinchStartSpan;
    private int mPinchStartWidth, mPinchStartHeight;

    // ---------------------------------------------------------------- hooks of the subclass

    public abstract String getAppName();

    public abstract int getAppIcon();

    public abstract void createAndAttachView(int id, FrameLayout frame);

    public abstract StandOutLayoutParams getParams(int id, Window window);

    public abstract int getFlags(int id);

    /**
     * This stub never calls this hook, the hidden-notification hooks or getHideAnimation, because
     * it cannot hide a window; the library uses them to put a hidden window behind a notification
     * and to animate its hiding.
     */
    public abstract int getHiddenIcon();

    public abstract String getTitle(int id);

    public abstract String getPersistentNotificationTitle(int id);

    public abstract String getPersistentNotificationMessage(int id);

    public abstract Intent getPersistentNotificationIntent(int id);

    public abstract String getHiddenNotificationTitle(int id);

    public abstract String getHiddenNotificationMessage(int id);

    public abstract Intent getHiddenNotificationIntent(int id);

    public abstract Animation getHideAnimation(int id);

    public abstract List<DropDownListItem> getDropDownItems(int id);

    public abstract void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId);

    /**
     * Animation a shown window starts with.
     */
    public Animation getShowAnimation(int id) {
        return AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
    }

    // ---------------------------------------------------------------- static entry points

    public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
        context.startService(getShowIntent(context, cls, id));
    }

    public static Intent getShowIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
        return new Intent(context, cls).setAction(ACTION_SHOW).putExtra(EXTRA_ID, id);
    }

    public static void sendData(Context context, Class<? extends StandOutWindow> toCls, int toId, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
        Intent intent = new Intent(context, toCls).setAction(ACTION_SEND_DATA)
                .putExtra(EXTRA_ID, toId)
                .putExtra(EXTRA_REQUEST_CODE, requestCode)
                .putExtra(EXTRA_DATA, data)
                .putExtra(EXTRA_FROM_CLASS, fromCls)
                .putExtra(EXTRA_FROM_ID, fromId);
        context.startService(intent);
    }

    /**
     * Removes every window of cls and stops that service. Called from the running service itself,
     * it does so at once; from elsewhere it asks the service by an Intent.
     */
    public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
        // The library always asks the service through a close-all Intent; this stub closes the
        // windows and stops at once when it is called from inside the running service.
        if (cls.isInstance(context)) {
            ((StandOutWindow) context).closeAllWindows();
        } else {
            context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
        }
    }

    // ---------------------------------------------------------------- service

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            int id = intent.getIntExtra(EXTRA_ID, DEFAULT_ID);
            // Only show, send-data and close-all are handled in this stub, and any other action is
            // ignored; the library also hides, restores and closes single windows by Intent.
            if (ACTION_SHOW.equals(action)) {
                showWindow(id);
            } else if (ACTION_SEND_DATA.equals(action)) {
                onReceiveData(id, intent.getIntExtra(EXTRA_REQUEST_CODE, 0), intent.getBundleExtra(EXTRA_DATA),
                        (Class<? extends StandOutWindow>) intent.getSerializableExtra(EXTRA_FROM_CLASS),
                        intent.getIntExtra(EXTRA_FROM_ID, 0));
            } else if (ACTION_CLOSE_ALL.equals(action)) {
                closeAllWindows();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        removeWindows();
        super.onDestroy();
    }

    private void showWindow(int id) {
        // Asked before the window is registered, so isExistingId tells a new window from a known one.
        Animation animation = getShowAnimation(id);
        Window window = mWindows.get(id);
        if (window == null) {
            window = new Window(this);
            createAndAttachView(id, window);
            StandOutLayoutParams params = getParams(id, window);
            if ((getFlags(id) & StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE) != 0) {
                params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            mWindows.put(id, window);
            getWindowManager().addView(window, params);
            showPersistentNotification(id);
        }
        if (animation != null && window.getChildCount() > 0) {
            window.getChildAt(0).startAnimation(animation);
        }
    }

    private void showPersistentNotification(int id) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getAppName(), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(getAppIcon())
                .setContentTitle(getPersistentNotificationTitle(id))
                .setContentText(getPersistentNotificationMessage(id))
                .setOngoing(true);
        Intent intent = getPersistentNotificationIntent(id);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getService(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        startForeground(getClass().hashCode() + id, builder.build());
    }

    private void closeAllWindows() {
        removeWindows();
        stopForeground(true);
        stopSelf();
    }

    private void removeWindows() {
        for (int i = 0; i < mWindows.size(); i++) {
            try {
                getWindowManager().removeView(mWindows.valueAt(i));
            } catch (IllegalArgumentException e) {
                // not attached any more
            }
        }
        mWindows.clear();
    }

    private WindowManager getWindowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    // ---------------------------------------------------------------- helpers for the subclass

    public final Window getWindow(int id) {
        return mWindows.get(id);
    }

    public final boolean isExistingId(int id) {
        return mWindows.get(id) != null;
    }

    /**
     * True after a touch that ended without moving, i.e. a tap; the caller clears it.
     */
    public boolean getIsTap() {
        return mIsTap;
    }

    public void setIsTap(boolean isTap) {
        mIsTap = isTap;
    }

    /**
     * Moves the window with one finger (FLAG_BODY_MOVE_ENABLE) and resizes it with two
     * (FLAG_WINDOW_PINCH_RESIZE_ENABLE), keeping its aspect and its minimum size. A touch that
     * ends where it began sets the tap flag.
     */
    public boolean onTouchHandleMove(int id, Window window, View view, MotionEvent event) {
        StandOutLayoutParams params = (StandOutLayoutParams) window.getLayoutParams();
        int flags = getFlags(id);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = mLastRawX = event.getRawX();
                mDownRawY = mLastRawY = event.getRawY();
                mIsTap = false;
                mIsResizing = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if ((flags & StandOutFlags.FLAG_WINDOW_PINCH_RESIZE_ENABLE) != 0 && event.getPointerCount() == 2) {
                    mIsResizing = true;
                    mPinchStartSpan = span(event);
                    mPinchStartWidth = params.width;
                    mPinchStartHeight = params.height;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsResizing) {
                    if (event.getPointerCount() >= 2 && mPinchStartSpan > 0) {
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        float scale = span(event) / mPinchStartSpan;
                        scale = Math.max(scale, Math.max((float) params.minWidth / mPinchStartWidth, (float) params.minHeight / mPinchStartHeight));
                        scale = Math.min(scale, Math.min((float) dm.widthPixels / mPinchStartWidth, (float) dm.heightPixels / mPinchStartHeight));
                        params.width = (int) (mPinchStartWidth * scale);
                        params.height = (int) (mPinchStartHeight * scale);
                        getWindowManager().updateViewLayout(window, params);
                    }
                } else if ((flags & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0) {
                    params.x += (int) (event.getRawX() - mLastRawX);
                    params.y += (int) (event.getRawY() - mLastRawY);
                    getWindowManager().updateViewLayout(window, params);
                }
                mLastRawX = event.getRawX();
                mLastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(this).getScaledTouchSlop();
                mIsTap = !mIsResizing
                        && Math.abs(event.getRawX() - mDownRawX) < slop
                        && Math.abs(event.getRawY() - mDownRawY) < slop;
                mIsResizing = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsResizing = false;
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    // ---------------------------------------------------------------- nested types

    /**
     * Window layout of a floating window: size, position (clamped to the display, so
     * Integer.MAX_VALUE means the far edge), minimum size for resizing and window type.
     */
    public class StandOutLayoutParams extends WindowManager.LayoutParams {
        public int minWidth;
        public int minHeight;

        public StandOutLayoutParams(int id, int w, int h, int xpos, int ypos, int minWidth, int minHeight, int type) {
            super(w, h, type, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
            gravity = Gravity.TOP | Gravity.LEFT;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            x = Math.max(0, Math.min(xpos, dm.widthPixels - w));
            y = Math.max(0, Math.min(ypos, dm.heightPixels - h));
            this.minWidth = minWidth;
            this.minHeight = minHeight;
        }
    }

    /**
     * One entry of a window's drop-down menu: icon, text and what it does.
     */
    public class DropDownListItem {
        public int icon;
        public String description;
        public Runnable action;

        public DropDownListItem(int icon, String description, Runnable action) {
            this.icon = icon;
            this.description = description;
            this.action = action;
        }
    }
}
