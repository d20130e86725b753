package app.device;

/**
 * Holds only the log tag derived from this class.
 */
public final class LogTag {
  public static final String tag = LogUtils.tag(LogTag.class);
}
