/*
 * Lifts a unit progress value onto a floor of 0.4 and ignores the second argument; for example,
 * 0.5 becomes 0.7.
 */
package animation;

import mapping.ValueMapper;

public final class ScaledInterpolator extends ValueMapper {
    @Override
    public final float map(float input, float extra) {
        // Maps the range [0, 1] onto [0.4, 1]
        return input * 0.6F + 0.4F;
    }
}
