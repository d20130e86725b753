package e;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the options of one profile request: h is the session id, j a custom data source.
 */
public class e_2 {
    public Object h;
    public Object j;
}
