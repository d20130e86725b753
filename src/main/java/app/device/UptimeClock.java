/*
 * Checks once at class load whether a cached class has uptimeMillis and elapsedRealtime, and
 * reports uptime only if the first was found.
 */
package app.device;

import android.os.SystemClock;

public abstract class UptimeClock {

  public static final boolean hasUptimeMillis;
  public static final boolean hasElapsedRealtime;

  static {
    Class<?> s = ReflectUtils.cachedClass(85);
    hasUptimeMillis = ReflectUtils.findMethod(s, "uptimeMillis") != null;
    hasElapsedRealtime = ReflectUtils.findMethod(s, "elapsedRealtime") != null;
  }

  public static long getUptimeMillis() {
    // Returns 0 when the lookup failed, so callers must read 0 as unknown.
    return hasUptimeMillis ? SystemClock.uptimeMillis() : 0L;
  }
}
