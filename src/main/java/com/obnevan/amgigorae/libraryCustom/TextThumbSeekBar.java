package com.obnevan.amgigorae.libraryCustom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar that writes its position, counted from 1, in the middle of the thumb (progress 0 shows
 * 1). Text size and color come from android:textSize and android:textColor in the layout (12sp
 * and white if missing).
 */
public class TextThumbSeekBar extends AppCompatSeekBar {
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = getResources().getDisplayMetrics().scaledDensity * 12;
        int textColor = Color.WHITE;
        if (attrs != null) {
            // obtainStyledAttributes needs the ids in ascending order: textSize before textColor.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
            textSize = a.getDimension(0, textSize);
            textColor = a.getColor(1, textColor);
            a.recycle();
        }
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() == null)
            return;

        // The thumb is drawn shifted by the left padding less the thumb offset, and by the top
        // padding, so the text is placed the same way.
        Rect bounds = getThumb().getBounds();
        float x = getPaddingLeft() - getThumbOffset() + bounds.exactCenterX();
        float y = getPaddingTop() + bounds.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(getProgress() + 1), x, y, mTextPaint);
    }
}
