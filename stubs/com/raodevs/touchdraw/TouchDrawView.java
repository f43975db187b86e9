// Stand-in for the finger-drawing view of package com.raodevs.touchdraw (not served here): a View
// that draws the strokes of a finger in one paint colour until clear() wipes them.
package com.raodevs.touchdraw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class TouchDrawView extends View {

    private final ArrayList<Path> mPaths = new ArrayList<>();
    private final ArrayList<Integer> mColors = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPaintColor = Color.BLACK;
    private Path mPath;

    public TouchDrawView(Context context) {
        this(context, null);
    }

    public TouchDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
    }

    /**
     * Colour of the strokes drawn from now on.
     */
    public void setPaintColor(int color) {
        mPaintColor = color;
    }

    /**
     * Removes every stroke.
     */
    public void clear() {
        mPaths.clear();
        mColors.clear();
        mPath = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPath = new Path();
                mPath.moveTo(x, y);
                // a dot for a tap without movement
                mPath.lineTo(x + 0.1f, y);
                mPaths.add(mPath);
                mColors.add(mPaintColor);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPath != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        mPath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    mPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPath = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mPaths.size(); i++) {
            mPaint.setColor(mColors.get(i));
            canvas.drawPath(mPaths.get(i), mPaint);
        }
    }
}
