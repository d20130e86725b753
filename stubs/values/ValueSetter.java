package values;

/**
 * Stand-in: takes an int value.
 */
public interface ValueSetter {
    void setValue(int value);
}
