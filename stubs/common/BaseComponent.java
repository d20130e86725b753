package common;

/**
 * Stand-in: the base of a library's components.
 */
public abstract class BaseComponent {
}
