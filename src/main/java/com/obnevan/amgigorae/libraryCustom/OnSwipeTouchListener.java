package com.obnevan.amgigorae.libraryCustom;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns touches on a view into a single tap (onClick) or a double tap on the
 * left or right half of the view (onDoubleClickLeft, onDoubleClickRight). Users override the
 * callbacks they need.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    private View mView;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mView = v;
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        // Taking the down event is what lets the detector see the rest of the gesture.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        // Confirmed only when no second tap follows, so a double tap does not also click.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onClick();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (e.getX() < mView.getWidth() / 2f) {
                onDoubleClickLeft();
            } else {
                onDoubleClickRight();
            }
            return true;
        }
    }

    public void onClick() {
    }

    public void onDoubleClickLeft() {
    }

    public void onDoubleClickRight() {
    }
}
