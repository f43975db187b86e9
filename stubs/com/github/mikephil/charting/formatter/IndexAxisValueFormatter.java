// Stand-in for the chart library of package com.github.mikephil.charting (not served here): a
// small bar and radar chart that draw what the app gives them and report taps on values.
package com.github.mikephil.charting.formatter;

/**
 * Shows labels[i] for the value i, nothing for values outside the labels.
 */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] mLabels;

    public IndexAxisValueFormatter(String[] labels) {
        mLabels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < mLabels.length ? mLabels[index] : "";
    }
}
