// Stand-in for the chart library of package com.github.mikephil.charting (not served here): a
// small bar and radar chart that draw what the app gives them and report taps on values.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * What the radar chart reads from a radar data set.
 */
public interface IRadarDataSet extends IDataSet {
    int getFillColor();

    boolean isDrawFilledEnabled();

    int getFillAlpha();

    float getLineWidth();

    boolean isDrawHighlightCircleEnabled();

    boolean isDrawHighlightIndicatorsEnabled();
}
