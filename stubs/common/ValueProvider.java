package common;

/**
 * Stand-in: a library interface merged into MultiPurposeHolder; it forwards a flush.
 */
public interface ValueProvider {
    void flush();
}
