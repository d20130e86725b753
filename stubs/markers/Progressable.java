package markers;

/**
 * Stand-in: marks a read-only view of a progression.
 */
public interface Progressable {
}
