package output;

/**
 * Stand-in: something that can be flushed without checked errors.
 */
public interface Flushable {
    void flush();
}
