package api;

/**
 * Stand-in: something that runs through execute().
 */
public interface Executable {
    void execute();
}
