// Stand-in for the chart library of package com.github.mikephil.charting (not served here): a
// small bar and radar chart that draw what the app gives them and report taps on values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * One spoke per entry index, starting at the top and going clockwise, with the x axis labels at
 * the spokes' ends; rings (the inner web) at the y axis label values; one polygon per data set.
 */
public class RadarChart extends Chart<RadarData> {

    private static final float MIN_OFFSET_DP = 10f;

    private final YAxis mYAxis = new YAxis();
    private float mWebLineWidth = 2.5f;
    private float mWebLineWidthInner = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;

    // geometry of the last drawing
    private float mCenterX, mCenterY, mRadius, mYMin, mYMax;
    private int mAxisCount;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /**
     * Width (dp) of the spokes.
     */
    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    /**
     * Width (dp) of the rings.
     */
    public void setWebLineWidthInner(float width) {
        mWebLineWidthInner = width;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    /**
     * Alpha (0..255) of spokes and rings.
     */
    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    /**
     * The first spoke always points up and the spokes cannot be turned in this stub, unlike
     * MPAndroidChart, where a radar chart rotates when dragged unless rotation is switched off.
     */
    private float angle(int index) {
        return (float) Math.toRadians(-90 + index * 360f / mAxisCount * mPhaseX);
    }

    private float radiusOf(float value) {
        return (value - mYMin) / (mYMax - mYMin) * mRadius;
    }

    private float pointX(int index, float r) {
        return mCenterX + (float) Math.cos(angle(index)) * r;
    }

    private float pointY(int index, float r) {
        return mCenterY + (float) Math.sin(angle(index)) * r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        mAxisCount = mData.getMaxEntryCount();
        if (mAxisCount == 0) {
            return;
        }
        mYMin = mYAxis.getAxisMinimum(Math.min(0, mData.getYMin()));
        mYMax = mYAxis.getAxisMaximum(mData.getYMax());
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }

        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        Paint.FontMetrics xFm = mTextPaint.getFontMetrics();
        float labelRoom = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? xFm.descent - xFm.ascent + dp(mXAxis.getYOffset()) : 0;
        // A negative extra offset enlarges the chart, but not over a legend outside it.
        float legendTop = legendReservedHeight(Legend.LegendVerticalAlignment.TOP);
        float legendBottom = legendReservedHeight(Legend.LegendVerticalAlignment.BOTTOM);
        float top = dp(MIN_OFFSET_DP + mExtraTop);
        float bottom = dp(MIN_OFFSET_DP + mExtraBottom);
        mContent.set(dp(MIN_OFFSET_DP + mExtraLeft),
                legendTop > 0 ? legendTop + Math.max(0, top) : top,
                getWidth() - dp(MIN_OFFSET_DP + mExtraRight),
                getHeight() - (legendBottom > 0 ? legendBottom + Math.max(0, bottom) : bottom));
        mCenterX = mContent.centerX();
        mCenterY = mContent.centerY();
        mRadius = Math.min(mContent.width(), mContent.height()) / 2f - labelRoom;
        if (mRadius <= 0) {
            return;
        }

        // web
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(mWebLineWidth));
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        for (int i = 0; i < mAxisCount; i++) {
            canvas.drawLine(mCenterX, mCenterY, pointX(i, mRadius), pointY(i, mRadius), mPaint);
        }
        float[] yLabels = mYAxis.computeLabels(mYMin, mYMax);
        mPaint.setStrokeWidth(dp(mWebLineWidthInner));
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        for (float value : yLabels) {
            if (value > mYMin) {
                canvas.drawPath(polygon(radiusOf(value)), mPaint);
            }
        }
        canvas.drawPath(polygon(mRadius), mPaint);

        // data sets
        Path path = new Path();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            path.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float r = radiusOf(set.getEntryForIndex(i).getY()) * mPhaseY;
                if (i == 0) {
                    path.moveTo(pointX(i, r), pointY(i, r));
                } else {
                    path.lineTo(pointX(i, r), pointY(i, r));
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);

            if (mData.isDrawValuesEnabled()) {
                mTextPaint.setTextSize(dp(mData.getValueTextSize(set)));
                mTextPaint.setColor(mData.getValueTextColor(set));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float r = radiusOf(e.getY()) * mPhaseY;
                    canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getY()), pointX(i, r), pointY(i, r) - dp(5), mTextPaint);
                }
            }
        }

        // y labels along the first spoke
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mYAxis.getTextSize()));
            mTextPaint.setColor(mYAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (float value : yLabels) {
                canvas.drawText(mYAxis.getValueFormatter().getFormattedValue(value), mCenterX + dp(mYAxis.getXOffset()), mCenterY - radiusOf(value), mTextPaint);
            }
        }

        // x labels beyond the spokes
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float r = mRadius + labelRoom / 2f + dp(mXAxis.getXOffset());
            for (int i = 0; i < mAxisCount; i++) {
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(i), pointX(i, r), pointY(i, r) - (xFm.ascent + xFm.descent) / 2f, mTextPaint);
            }
        }

        drawHighlight(canvas);
        drawLegend(canvas);
        drawMarker(canvas);
    }

    private Path polygon(float r) {
        Path path = new Path();
        for (int i = 0; i < mAxisCount; i++) {
            if (i == 0) {
                path.moveTo(pointX(i, r), pointY(i, r));
            } else {
                path.lineTo(pointX(i, r), pointY(i, r));
            }
        }
        path.close();
        return path;
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        IRadarDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        float[] p = getMarkerPosition(mHighlight);
        if (set.isDrawHighlightIndicatorsEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(set.getColor());
            canvas.drawLine(mContent.left, p[1], mContent.right, p[1], mPaint);
            canvas.drawLine(p[0], mContent.top, p[0], mContent.bottom, mPaint);
        }
        if (set.isDrawHighlightCircleEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(p[0], p[1], dp(4), mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(2));
            mPaint.setColor(set.getColor());
            canvas.drawCircle(p[0], p[1], dp(4), mPaint);
        }
    }

    /**
     * The value on the spoke nearest to the touch, of the data set whose point there is nearest.
     */
    @Override
    protected Highlight getHighlightAt(float x, float y) {
        if (mData == null || mAxisCount == 0 || mRadius <= 0) {
            return null;
        }
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (distance > mRadius) {
            return null;
        }
        double degrees = Math.toDegrees(Math.atan2(dy, dx)) + 90;
        degrees = (degrees % 360 + 360) % 360;
        int index = (int) Math.round(degrees / (360.0 / mAxisCount)) % mAxisCount;
        int bestSet = -1;
        float bestDiff = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            if (index < set.getEntryCount()) {
                float diff = Math.abs(radiusOf(set.getEntryForIndex(index).getY()) - distance);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    bestSet = s;
                }
            }
        }
        if (bestSet < 0) {
            return null;
        }
        return new Highlight(index, mData.getDataSetByIndex(bestSet).getEntryForIndex(index).getY(), bestSet, index);
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        float r = radiusOf(highlight.getY()) * mPhaseY;
        int index = highlight.getEntryIndex();
        return new float[]{pointX(index, r), pointY(index, r)};
    }
}
