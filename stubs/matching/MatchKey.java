package matching;

/**
 * Stand-in: a key compared by MultiPurposeHolder.matchesKey.
 */
public class MatchKey {
    public Object value;
}
