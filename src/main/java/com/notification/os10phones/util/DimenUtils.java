/*
 * Converts by density: at density 2.0, 16 dp gives 32 px. The float result is not rounded.
 */
package com.notification.os10phones.util;

import android.content.Context;

public class DimenUtils {

    /**
     * Converts density-independent pixels to pixels on this screen.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
