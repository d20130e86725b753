package provision;

import android.content.Context;

/**
 * Stand-in: an injected component's configuration, holding its context.
 */
public class ContextHolder {
    public final Config config = new Config();

    public static class Config {
        public Context context;
    }
}
