// Stand-in for the chart library of package com.github.mikephil.charting (not served here): a
// small bar and radar chart that draw what the app gives them and report taps on values.
package com.github.mikephil.charting.formatter;

/**
 * Turns a value into the text shown for it (value labels and axis labels).
 */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
