/*
 * Holds two string values and a flag in volatile fields shared across threads.
 */
package app.device;

public final class CachedInfo {

  public static final String logTag = LogUtils.tag(CachedInfo.class);

  public volatile String clientId = null;
  public volatile boolean limitTracking = false;
  public volatile String appId = null;
}
