package mapping;

/**
 * Stand-in: maps an animation's progress to a value.
 */
public abstract class ValueMapper {
    public abstract float map(float input, float extra);
}
