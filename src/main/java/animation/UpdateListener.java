/*
 * Forwards each animation frame's current value, paired with a fixed amount set at construction,
 * to an animation target.
 */
package animation;

import android.animation.ValueAnimator;

public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationTarget target;
    public final float amount;

    public UpdateListener(AnimationTarget target, float amount) {
        this.target = target;
        this.amount = amount;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, as from ValueAnimator.ofFloat, or this cast
        // throws ClassCastException.
        float progress = (Float) animator.getAnimatedValue();
        target.applyAnimatedValue(progress, this.amount);
    }
}
