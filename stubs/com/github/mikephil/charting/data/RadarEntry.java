// Stand-in for the chart library of package com.github.mikephil.charting (not served here): a
// small bar and radar chart that draw what the app gives them and report taps on values.
package com.github.mikephil.charting.data;

/**
 * A radar value; its axis is its index in the data set.
 */
public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0, value);
    }
}
