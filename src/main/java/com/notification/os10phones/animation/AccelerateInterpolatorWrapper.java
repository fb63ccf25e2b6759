package com.notification.os10phones.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * This class is used for wrapping
 * {@link android.view.animation.AccelerateInterpolator}
 *
 */
public class AccelerateInterpolatorWrapper implements Interpolator {
    private float factor;
    private AccelerateInterpolator interpolator;

    /**
     * Default constructor
     * @param factor the acceleration factor
     */
    public AccelerateInterpolatorWrapper(float factor) {
        this.factor = factor;
        this.interpolator = new AccelerateInterpolator(factor);
    }

    @Override
    public float getInterpolation(float input) {
        // Delegates to an AccelerateInterpolator with the given factor; with factor 1 the curve is
        // input squared, so 0.5 maps to 0.25.
        return interpolator.getInterpolation(input);
    }
}
