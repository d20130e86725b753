package animation;

/**
 * Stand-in: a view that takes an animated value with a fixed amount.
 */
public interface AnimationTarget {
    void applyAnimatedValue(float progress, float amount);
}
