/*
 * Maps time t to 1 − (1 − t)², so 0 gives 0, 0.5 gives 0.75 and 1 gives 1: progress rushes at
 * first, then slows.
 */
package anim;

import android.animation.TimeInterpolator;

/** Eases a progress animation out: fast at the start, slowing down towards the end. */
public class ProgressInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        float rest = 1f - input;
        return 1f - rest * rest;
    }
}
