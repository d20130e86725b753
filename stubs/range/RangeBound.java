package range;

/**
 * Stand-in: one end of a range held by MultiPurposeHolder.
 */
public class RangeBound {
}
