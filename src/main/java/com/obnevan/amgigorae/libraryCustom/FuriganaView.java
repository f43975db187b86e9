/*
 * Parses a marked-up sentence into segments, places them on wrapped lines, and draws each one with
 * its reading in a band above it. setText replaces mSegments through parse and asks for a new
 * layout. onMeasure runs layoutSegments, which writes each segment's width, x and line and sets
 * mLineCount. onDraw then reads those stored positions, so it relies on a measure pass after every
 * text or size change, which the setters request. Every line is a reading band plus a text row,
 * whether or not it has any readings.
 */
package com.obnevan.amgigorae.libraryCustom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws a sentence with small readings above some of its words (furigana for Japanese, pinyin for
 * Chinese). In the text a word with a reading is written {word;reading}, e.g.
 * "{漢字;かんじ}を{読;よ}む"; everything else is drawn as it is. Lines wrap at any character, and
 * at a line break in the text.
 * Sizes are in pixels. The color comes from android:textColor in the layout (black if missing).
 */
public class FuriganaView extends View {
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mFuriganaPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /** One drawable unit: a plain character, or a word with its reading. */
    private static class Segment {
        String text;
        /**
         * Null for a plain character.
         */
        String reading;
        float width;
        /**
         * x is the offset from the start of the segment's line and line is the row index, both
         * written by layoutSegments; width is the wider of the word and its reading.
         */
        float x;
        int line;
    }

    private ArrayList<Segment> mSegments = new ArrayList<>();
    private int mLineCount = 0;

    public FuriganaView(Context context) {
        this(context, null);
    }

    public FuriganaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = Color.BLACK;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
            color = a.getColor(0, Color.BLACK);
            a.recycle();
        }
        mTextPaint.setColor(color);
        mFuriganaPaint.setColor(color);
        // The defaults are 16 and 8 scaled pixels; the setters below take raw pixels instead.
        mTextPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 16);
        mFuriganaPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 8);
    }

    public void setTextSize(float size) {
        mTextPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setFuriganaSize(float size) {
        mFuriganaPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setText(String text) {
        // Null is treated as empty text, which gives no segments and a measured height of just the
        // padding.
        mSegments = parse(text == null ? "" : text);
        requestLayout();
        invalidate();
    }

    /**
     * A '{' without a later '}' containing ';' is taken as plain text.
     */
    private static ArrayList<Segment> parse(String text) {
        ArrayList<Segment> segments = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '{') {
                int end = text.indexOf('}', i);
                int sep = text.indexOf(';', i);
                // end > 0 rejects a missing '}', sep > i rejects a missing ';', and sep < end
                // rejects a ';' past the '}'. For example, "{a;b}c" gives end 4 and sep 2, so the
                // word "a" with reading "b", then "c". In "{ab}", which has no ';', all four
                // characters are drawn plainly.
                if (end > 0 && sep > i && sep < end) {
                    Segment segment = new Segment();
                    segment.text = text.substring(i + 1, sep);
                    segment.reading = text.substring(sep + 1, end);
                    segments.add(segment);
                    i = end + 1;
                    continue;
                }
            }
            Segment segment = new Segment();
            segment.text = String.valueOf(c);
            segments.add(segment);
            i++;
        }
        return segments;
    }

    private float getFuriganaHeight() {
        // ascent is negative, so descent minus ascent is the full height of the paint.
        return mFuriganaPaint.descent() - mFuriganaPaint.ascent();
    }

    private float getLineHeight() {
        return getFuriganaHeight() + mTextPaint.descent() - mTextPaint.ascent();
    }

    /**
     * Places the segments on lines no wider than maxWidth and returns the widest line.
     */
    private float layoutSegments(float maxWidth) {
        float x = 0;
        float widest = 0;
        int line = 0;
        for (Segment segment : mSegments) {
            if (segment.text.equals("\n")) {
                segment.width = 0;
                segment.x = x;
                segment.line = line;
                line++;
                x = 0;
                continue;
            }
            segment.width = mTextPaint.measureText(segment.text);
            if (segment.reading != null)
                segment.width = Math.max(segment.width, mFuriganaPaint.measureText(segment.reading));
            // The x > 0 check keeps a segment wider than maxWidth on an empty line instead of
            // leaving a blank line first. With maxWidth 100, a 30-wide segment at x 80 moves to a
            // new line at x 0.
            if (x > 0 && x + segment.width > maxWidth) {
                line++;
                x = 0;
            }
            segment.x = x;
            segment.line = line;
            x += segment.width;
            widest = Math.max(widest, x);
        }
        mLineCount = mSegments.isEmpty() ? 0 : line + 1;
        return widest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int padding = getPaddingLeft() + getPaddingRight();

        // An unspecified width means no wrapping. If the padding leaves zero or less, every
        // segment goes on its own line.
        float maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Float.MAX_VALUE : widthSize - padding;
        float widest = layoutSegments(maxWidth);

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : (int) Math.ceil(widest) + padding;
        if (widthMode == MeasureSpec.AT_MOST)
            width = Math.min(width, widthSize);
        // The height covers every line at full line height, and resolveSize then applies the
        // height spec.
        int height = (int) Math.ceil(mLineCount * getLineHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineHeight = getLineHeight();
        float furiganaHeight = getFuriganaHeight();
        for (Segment segment : mSegments) {
            if (segment.text.equals("\n"))
                continue;
            float top = getPaddingTop() + segment.line * lineHeight;
            float left = getPaddingLeft() + segment.x;
            // Word and reading are both centered on the segment's width.
            float textWidth = mTextPaint.measureText(segment.text);
            // The baseline sits below the reading band: top plus the band height minus the text
            // ascent.
            canvas.drawText(segment.text, left + (segment.width - textWidth) / 2,
                    top + furiganaHeight - mTextPaint.ascent(), mTextPaint);
            if (segment.reading != null) {
                float readingWidth = mFuriganaPaint.measureText(segment.reading);
                canvas.drawText(segment.reading, left + (segment.width - readingWidth) / 2,
                        top - mFuriganaPaint.ascent(), mFuriganaPaint);
            }
        }
    }
}
