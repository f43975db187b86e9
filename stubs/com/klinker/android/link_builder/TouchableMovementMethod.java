// Stand-in for the text-link library of package com.klinker.android.link_builder (the app's form of
// it is in no published version): the movement method that makes LinkBuilder's links react. A
// finger down on a link presses it (highlighted colour) and stores the touched character offset in
// off_touch; lifting it on the same link clicks it, holding it long long-clicks it instead.
// is_multi_text is set by LinkBuilder.build.
package com.klinker.android.link_builder;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class TouchableMovementMethod extends LinkMovementMethod {

    public static boolean is_multi_text;
    public static int off_touch;

    private static TouchableMovementMethod sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TouchableSpan mPressedSpan;
    private TextView mPressedWidget;
    private boolean mLongClicked;

    private final Runnable mLongClick = new Runnable() {
        @Override
        public void run() {
            if (mPressedSpan != null) {
                mLongClicked = true;
                mPressedSpan.onLongClick();
            }
        }
    };

    public static TouchableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new TouchableMovementMethod();
        }
        return sInstance;
    }

    /**
     * Returns true while the touch belongs to a link, so a touch elsewhere can go to the parent.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                release();
                int offset = offsetAt(widget, event);
                TouchableSpan span = spanAt(buffer, offset);
                if (span == null) {
                    return false;
                }
                off_touch = offset;
                mPressedSpan = span;
                mPressedWidget = widget;
                mLongClicked = false;
                span.pressed = true;
                widget.invalidate();
                mHandler.postDelayed(mLongClick, ViewConfiguration.getLongPressTimeout());
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mPressedSpan != null && spanAt(buffer, offsetAt(widget, event)) != mPressedSpan) {
                    release();
                }
                return mPressedSpan != null;
            }
            case MotionEvent.ACTION_UP: {
                if (mPressedSpan == null) {
                    return false;
                }
                if (!mLongClicked) {
                    mPressedSpan.onClick(widget);
                }
                release();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                release();
                return false;
        }
        return mPressedSpan != null;
    }

    private void release() {
        mHandler.removeCallbacks(mLongClick);
        if (mPressedSpan != null) {
            mPressedSpan.pressed = false;
            mPressedWidget.invalidate();
        }
        mPressedSpan = null;
        mPressedWidget = null;
    }

    // character offset under the finger, or -1 beside the text
    private static int offsetAt(TextView widget, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return -1;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return -1;
        }
        return layout.getOffsetForHorizontal(line, x);
    }

    private static TouchableSpan spanAt(Spannable buffer, int offset) {
        if (offset < 0) {
            return null;
        }
        for (TouchableSpan span : buffer.getSpans(offset, offset, TouchableSpan.class)) {
            if (buffer.getSpanStart(span) <= offset && offset < buffer.getSpanEnd(span)) {
                return span;
            }
        }
        return null;
    }
}
