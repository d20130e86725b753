package provision;

import android.content.Context;

/**
 * Stand-in: the object an injected provider builds from a context and its info.
 */
public class ProviderImpl {
    public final Context context;
    public final ProviderInfo info;

    public ProviderImpl(Context context, ProviderInfo info) {
        this.context = context;
        this.info = info;
    }
}
