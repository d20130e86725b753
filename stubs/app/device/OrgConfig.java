package app.device;

import java.util.regex.Pattern;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the organisation the profiles are sent for.
 */
public class OrgConfig {
    public static final String TAG = LogUtils.tag(OrgConfig.class);
    /** Letters, digits, '_' and '-', 1 to 64 of them. */
    public static final Pattern ORG_ID_PATTERN = Pattern.compile("^[A-Za-z0-9_-]{1,64}$");

    public final String orgId;

    public OrgConfig(String orgId) {
        this.orgId = orgId;
    }
}
