// Stand-in for the chart library of package com.github.mikephil.charting (not served here): a
// small bar and radar chart that draw what the app gives them and report taps on values.
package com.github.mikephil.charting.data;

import java.util.Arrays;

/**
 * Bar data sets; bars are barWidth wide (in x units) around their entry's x.
 */
public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Width of a group of one bar from each data set.
     */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (mBarWidth + barSpace) + groupSpace;
    }

    /**
     * Places entry i of every data set side by side in group i; groups start at fromX and follow
     * each other.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float x = fromX;
        for (int i = 0; i < getMaxEntryCount(); i++) {
            x += groupSpace / 2f;
            for (int s = 0; s < getDataSetCount(); s++) {
                BarDataSet set = getDataSetByIndex(s);
                x += barSpace / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x + mBarWidth / 2f);
                }
                x += mBarWidth + barSpace / 2f;
            }
            x += groupSpace / 2f;
        }
        notifyDataChanged();
    }
}
