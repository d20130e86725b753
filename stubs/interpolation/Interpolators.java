package interpolation;

import android.view.animation.LinearInterpolator;

/**
 * Stand-in: the animation library's shared interpolators.
 */
public class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
}
