/*
 * Blends two colors channel by channel into an opaque color, weighted by a proportion.
 */
package com.obnevan.amgigorae.CircleProgressView;

import android.graphics.Color;
import androidx.annotation.ColorInt;

public class ColorUtils {
    public static int getRGBGradient(@ColorInt int fromColor, @ColorInt int toColor, float proportion) {
        int[] rgb = new int[]{interpolate(Color.red(fromColor), Color.red(toColor), proportion),
                interpolate(Color.green(fromColor), Color.green(toColor), proportion),
                interpolate(Color.blue(fromColor), Color.blue(toColor), proportion)};
        // Alpha is fixed at 255, so any alpha in the inputs is dropped.
        return Color.argb(255, rgb[0], rgb[1], rgb[2]);
    }

    private static int interpolate(float a, float b, float proportion) {
        // Proportion 1 yields a and 0 yields b; e.g. a=200, b=0, p=0.25 gives round(50)=50.
        return Math.round(a * proportion + b * (1 - proportion));
    }
}
