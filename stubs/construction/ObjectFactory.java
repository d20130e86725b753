package construction;

/**
 * Stand-in: the JSON library's object constructor.
 */
public interface ObjectFactory {
    Object construct();
}
