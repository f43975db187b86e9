// Stand-in for the chart library of package com.github.mikephil.charting (not served here): a
// small bar and radar chart that draw what the app gives them and report taps on values.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * What the charts read from a data set.
 */
public interface IDataSet {
    String getLabel();

    int getColor();

    float getValueTextSize();

    int getValueTextColor();

    int getEntryCount();

    Entry getEntryForIndex(int index);
}
