/*
 * Abstract class holding only a log tag derived from itself.
 */
package app.device;

public abstract class ConfigTag {

  public static final String tag = LogUtils.tag(ConfigTag.class);

}
