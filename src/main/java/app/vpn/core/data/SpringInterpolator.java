package app.vpn.core.data;

import android.view.animation.Interpolator;

/**
 * A damped spring: 1 - e^(-t / amplitude) * cos(frequency * t). It starts at 0, overshoots 1 and
 * settles on it; a smaller amplitude damps faster, a higher frequency swings more often.
 */
public class SpringInterpolator implements Interpolator {

    public final double amplitude;
    public final double frequency;

    public SpringInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // The curve only nears 1 (0.997 at the end for LoginActivity's 0.2 and 20), so the last
        // frame is set to 1 and the view comes to rest exactly where it belongs.
        if (time >= 1f) {
            return 1f;
        }
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
