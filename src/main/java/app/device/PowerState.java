/*
 * Records at class load whether reflection finds isInteractive and isScreenOn on a cached class.
 */
package app.device;

public abstract class PowerState {

  public static final boolean hasIsInteractive;
  public static final boolean hasIsScreenOn;

  static {
    Class<?> pm = ReflectUtils.cachedClass(69);
    hasIsInteractive = ReflectUtils.findMethod(pm, "isInteractive") != null;
    hasIsScreenOn = ReflectUtils.findMethod(pm, "isScreenOn") != null;
  }
}
