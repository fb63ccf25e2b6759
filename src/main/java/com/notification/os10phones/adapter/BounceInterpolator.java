package com.notification.os10phones.adapter;

import android.view.animation.Interpolator;

/**
 * Interpolator used in application launch animations.
 * Rises and falls back along a sine curve.
 *
 */
class BounceInterpolator implements Interpolator {
    final AppListAdapter adapter;
    private final float amplitude;

    /**
     * Default constructor
     * @param adapter the parent adapter
     */
    BounceInterpolator(AppListAdapter adapter) {
        this.adapter = adapter;
        this.amplitude = 0.50f;
    }

    /**
     * Maps the animation time factor onto the curve
     * @param input the animation time factor
     * @return the new interpolated factor
     */
    @Override
    public float getInterpolation(float input)
    {
        // sin(pi * t) is 0 at both ends and 1 at t = 0.5, so the property reaches its target
        // halfway through and returns to its start value.
        return (float) Math.sin(Math.PI * input);
    }
}
