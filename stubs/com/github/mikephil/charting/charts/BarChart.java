// Stand-in for the chart library of package com.github.mikephil.charting (not served here): a
// small bar and radar chart that draw what the app gives them and report taps on values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Bars from 0 to each value with the value above them, value labels on the left (and right)
 * axis, x labels below. The chart does not zoom or scale, so the zoom switches have nothing to
 * turn off.
 */
public class BarChart extends Chart<BarData> {

    private static final float MIN_OFFSET_DP = 10f;

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawBarShadow;
    private boolean mDrawGridBackground;

    // ranges of the last drawing
    private float mXMin, mXMax, mYMin, mYMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public BarData getBarData() {
        return mData;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Draws a grey column behind each bar over the whole height.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /**
     * Fills the chart area grey.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * See BarData.groupBars.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    private float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private float labelWidth(YAxis axis, float[] labels) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (float value : labels) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(value)));
        }
        return width + dp(axis.getXOffset());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float halfBar = mData.getBarWidth() / 2f;
        mXMin = mXAxis.getAxisMinimum(mData.getXMin() - halfBar);
        mXMax = mXAxis.getAxisMaximum(mData.getXMax() + halfBar);
        mYMin = mAxisLeft.getAxisMinimum(Math.min(0, mData.getYMin()));
        mYMax = mAxisLeft.getAxisMaximum(Math.max(0, mData.getYMax()));
        if (!mAxisLeft.hasAxisMaximum()) {
            mYMax += (mYMax - mYMin) * mAxisLeft.getSpaceTop() / 100f;
        }
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1;
        }
        float[] yLabels = mAxisLeft.computeLabels(mYMin, mYMax);

        // chart area
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        Paint.FontMetrics xFm = mTextPaint.getFontMetrics();
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? xFm.descent - xFm.ascent + dp(mXAxis.getYOffset()) : 0;
        mContent.set(dp(MIN_OFFSET_DP + mExtraLeft) + labelWidth(mAxisLeft, yLabels),
                dp(MIN_OFFSET_DP + mExtraTop) + legendReservedHeight(Legend.LegendVerticalAlignment.TOP),
                getWidth() - dp(MIN_OFFSET_DP + mExtraRight) - labelWidth(mAxisRight, yLabels),
                getHeight() - dp(MIN_OFFSET_DP + mExtraBottom) - xLabelHeight - legendReservedHeight(Legend.LegendVerticalAlignment.BOTTOM));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }

        // grid lines
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(Color.GRAY);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            for (float value : yLabels) {
                canvas.drawLine(mContent.left, py(value), mContent.right, py(value), mPaint);
            }
        }
        float[] xSteps = xSteps();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float value : xSteps) {
                canvas.drawLine(px(value), mContent.top, px(value), mContent.bottom, mPaint);
            }
        }

        // bars and their values
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            mTextPaint.setTextSize(dp(mData.getValueTextSize(set)));
            mTextPaint.setColor(mData.getValueTextColor(set));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - halfBar);
                float right = px(e.getX() + halfBar);
                if (mDrawBarShadow) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                float top = py(e.getY() * mPhaseY);
                float base = py(Math.max(mYMin, 0));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mPaint);
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getEntryIndex() == i) {
                    mPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mPaint);
                }
                if (mData.isDrawValuesEnabled()) {
                    canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getY()), (left + right) / 2f, Math.min(top, base) - dp(4), mTextPaint);
                }
            }
        }

        // axes
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        drawYAxis(canvas, mAxisLeft, yLabels, true);
        // The right axis gets the left axis's label values, and its own minimum, maximum and grid
        // line settings play no part in this stub, unlike MPAndroidChart, where each y axis takes
        // its own range and draws its own grid lines.
        drawYAxis(canvas, mAxisRight, yLabels, false);
        // The x labels always go below the chart area in this stub, whereas in MPAndroidChart the
        // x axis follows its position setting, which is the top edge by default.
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = mContent.bottom + dp(mXAxis.getYOffset()) - xFm.ascent;
            float shift = mXAxis.isCenterAxisLabelsEnabled() ? xStep() / 2f : 0;
            for (float value : xSteps) {
                if (value + shift <= mXMax) {
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(value), px(value + shift), y, mTextPaint);
                }
            }
        }

        drawLegend(canvas);
        drawMarker(canvas);
    }

    private float xStep() {
        return mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
    }

    // x axis steps from the minimum to the maximum
    private float[] xSteps() {
        float step = xStep();
        float first = (float) Math.ceil(mXMin / step) * step;
        int n = (int) Math.floor((mXMax - first) / step + 1e-4) + 1;
        float[] steps = new float[Math.max(0, n)];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = first + i * step;
        }
        return steps;
    }

    private void drawYAxis(Canvas canvas, AxisBase axis, float[] labels, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float x = left ? mContent.left : mContent.right;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textX = left ? x - dp(axis.getXOffset()) : x + dp(axis.getXOffset());
        for (float value : labels) {
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value), textX, py(value) - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    protected Highlight getHighlightAt(float x, float y) {
        if (mData == null || mContent.width() <= 0) {
            return null;
        }
        float halfBar = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (x >= px(e.getX() - halfBar) && x <= px(e.getX() + halfBar)) {
                    return new Highlight(e.getX(), e.getY(), s, i);
                }
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[]{px(highlight.getX()), py(highlight.getY())};
    }
}
