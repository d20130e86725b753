/*
 * Reports the screen width and height in pixels, using Display methods looked up by reflection
 * when the class loads. The constructor gets the default display from the window service and, when
 * getRealSize returns both dimensions, keeps that point. getWidth and getHeight first use the kept
 * size, then the raw dimension, then getSize, then the plain getter. Both return 0 when there is
 * no display.
 */
package app.device;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public final class DisplaySize extends ReflectUtils {

  public static final String tag = LogUtils.tag(DisplaySize.class);
  public static final Class<?> displayClass = ReflectUtils.cachedClass(68);
  public static final Method widthMethod;
  public static final Method heightMethod;
  public static final Method getDefaultDisplayMethod;
  public static Method getSizeMethod;
  public static Method getRealSizeMethod;
  public static Method getRawWidthMethod;
  public static Method getRawHeightMethod;

  static {
    // Lookups run once per class load, and each Method left null is skipped by the getters.
    Class<?> windowManager = cachedClass(97);
    widthMethod = findMethod(Display.class, "getWidth");
    heightMethod = findMethod(Display.class, "getHeight");
    getDefaultDisplayMethod = findMethod(windowManager, "getDefaultDisplay");
    // The optional size methods are looked up only when the cached display class resolved;
    // otherwise all four stay null.
    if (displayClass != null) {
      getSizeMethod = findMethod(Display.class, "getSize", Point.class);
      getRealSizeMethod = findMethod(Display.class, "getRealSize", Point.class);
      getRawWidthMethod = findMethod(Display.class, "getRawWidth");
      getRawHeightMethod = findMethod(Display.class, "getRawHeight");
    }
    else {
      getSizeMethod = null;
      getRealSizeMethod = null;
      getRawWidthMethod = null;
      getRawHeightMethod = null;
    }
  }

  public Display display;

  /**
   * Set once in the constructor; null means each getter call queries the display again.
   */
  public final Point cachedSize;

  public DisplaySize(AppContextHolder appContextHolder) {
    if (getDefaultDisplayMethod != null) {
      try {
        Context appContext = (Context) appContextHolder.context;
        Object wm;
        if ((wm = appContext.getSystemService(Context.WINDOW_SERVICE)) != null && wm instanceof WindowManager) {
          display = ((WindowManager) wm).getDefaultDisplay();
        }
      }
      catch (SecurityException ignored) { } catch (Exception e) {
        LogUtils.log(tag, e.toString());
      }
    }

    // The real size is only cached when both dimensions are known.
    Point size = null;
    if (displayClass != null && getRealSizeMethod != null) {
      Point point = new Point();
      invoke(display, getRealSizeMethod, point);
      // Example: a result of 1080 by 0 is discarded, and getWidth then asks getRawWidth instead.
      if (point.x != 0 && point.y != 0) {
        size = point;
      }
    }
    this.cachedSize = size;
  }

  public final int getWidth() {
    if (display == null) {
      return 0;
    }

    if (this.cachedSize != null) {
      return this.cachedSize.x;
    }

    Integer rawWidth;
    // A raw width of 0 counts as missing and falls through to getSize.
    if (getRawWidthMethod != null && (rawWidth = (Integer) invoke(display, getRawWidthMethod)) != null && rawWidth != 0) {
      return rawWidth;
    }

    // The getSize result is returned even when zero, so the plain getWidth fallback runs only when
    // getSize was not found.
    if (getSizeMethod != null) {
      Point size = new Point();
      ReflectUtils.invoke(display, getSizeMethod, size);
      return size.x;
    }

    else if (widthMethod != null) {
      Integer width = (Integer) ReflectUtils.invoke(display, widthMethod);
      return width != null ? width : 0;
    }

    return 0;
  }

  public final int getHeight() {
    if (display == null) {
      return 0;
    }

    if (this.cachedSize != null) {
      return this.cachedSize.y;
    }

    Integer height;
    // Same order as getWidth: a raw height of 0 falls through to getSize.
    if (getRawHeightMethod != null && (height = (Integer) invoke(display, getRawHeightMethod)) != null && height != 0) {
      return height;
    }

    if (getSizeMethod != null) {
      Point size = new Point();
      ReflectUtils.invoke(display, getSizeMethod, size);
      return size.y;
    }

    else if (heightMethod != null) {
      Integer h = (Integer) ReflectUtils.invoke(display, heightMethod);
      return h != null ? h : 0;
    }

    return 0;
  }
}
