// Stand-in for the chart library of package com.github.mikephil.charting (not served here): a
// small bar and radar chart that draw what the app gives them and report taps on values.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * An axis: its range (fixed by setAxisMinimum/Maximum, else taken from the data), its labels
 * (how many, their smallest step, their text, whether centred between two steps) and grid lines.
 */
public class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter = new ValueFormatter() {
        private final DecimalFormat mFormat = new DecimalFormat("#.#");

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value);
        }
    };
    private float mGranularity = 0f;
    private boolean mCenterAxisLabels;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private Float mAxisMinimum;
    private Float mAxisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /**
     * count labels; with force they split the range evenly, else they fall on round steps.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /**
     * The fixed minimum, or dataMin when none is set.
     */
    public float getAxisMinimum(float dataMin) {
        return mAxisMinimum != null ? mAxisMinimum : dataMin;
    }

    public float getAxisMaximum(float dataMax) {
        return mAxisMaximum != null ? mAxisMaximum : dataMax;
    }

    public boolean hasAxisMaximum() {
        return mAxisMaximum != null;
    }

    /**
     * Label values between min and max.
     */
    public float[] computeLabels(float min, float max) {
        int count = Math.max(2, mLabelCount);
        float range = max - min;
        if (range <= 0) {
            return new float[]{min};
        }
        if (mForceLabels) {
            float[] labels = new float[count];
            for (int i = 0; i < count; i++) {
                labels[i] = min + range * i / (count - 1);
            }
            return labels;
        }
        double raw = range / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double step = (fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10) * magnitude;
        if (mGranularity > 0 && step < mGranularity) {
            step = mGranularity;
        }
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] labels = new float[Math.max(0, n)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (float) (first + i * step);
        }
        return labels;
    }
}
