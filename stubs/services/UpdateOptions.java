package services;

/**
 * Stand-in (in-app update): the options of an immediate update.
 */
public class UpdateOptions {
    public static final String IMMEDIATE = "IMMEDIATE";

    public static Object create() {
        return IMMEDIATE;
    }
}
