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
    private AccelerateInterpolator interpolator = new AccelerateInterpolator();

    /**
     * Default constructor
     * @param factor the factor; stored but not used by the interpolation
     */
    public AccelerateInterpolatorWrapper(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // Delegates to a default AccelerateInterpolator, whose curve is input squared; for example
        // 0.5 maps to 0.25.
        return interpolator.getInterpolation(input);
    }
}
