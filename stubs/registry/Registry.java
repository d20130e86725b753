package registry;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in: a listener registry guarded by its lock.
 */
public class Registry {
    public final Object lock = new Object();
    public final Collection listeners = new ArrayList();
}
