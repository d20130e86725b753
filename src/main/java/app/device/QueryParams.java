/*
 * Collects query parameters in a string map, dropping empty values and optionally lowercasing
 * them, then builds an encoded key=value string joined by ampersands. Each value is cut to its own
 * limit in lengthLimits, or else to maxValueLength when that is nonzero.
 */
package app.device;

import java.util.HashMap;
import java.util.Locale;

public final class QueryParams extends HashMap<String, String> {

  static {
    LogUtils.tag(QueryParams.class);
  }

  /**
   * Zero turns off the shared cap.
   */
  public int maxValueLength = 0;
  public final HashMap<String, Integer> lengthLimits = new HashMap<>();

  public final void addParam(String key, String value, boolean lowercased) {
    if (lowercased && UrlUtils.isNotEmpty(value)) {
      value = value.toLowerCase(Locale.US);
    }
    else if (!UrlUtils.isNotEmpty(value)) {
      return;
    }
    put(key, value);
  }

  public final String toQueryString() throws InterruptedException {
    StringBuilder query = new StringBuilder();
    // HashMap iteration order is unspecified, so the order of parameters in the output can vary.
    for (String key: this.keySet()) {
      String value = this.get(key);
      if (value == null || value.isEmpty()) {
        continue;
      }
      if (query.length() > 0) {
        query.append("&");
      }
      // The key is appended as it is; only the value is encoded.
      query.append(key);
      Integer limit = this.lengthLimits.get(key);
      if (limit != null && value.length() > limit) {
        // Example: a limit of 3 turns abcdef into abc before encoding.
        value = value.substring(0, limit);
      }
      // Keys without their own limit fall back to the shared maximum, if one is set.
      if (limit == null && maxValueLength != 0 && value.length() > maxValueLength) {
        value = value.substring(0, maxValueLength);
      }
      query.append("=").append(UrlUtils.encode(value));
    }
    return query.toString();
  }

  public final void copyFrom(QueryParams in) {
    for (String key : in.keySet()) {
      Integer keyLimit = in.lengthLimits.get(key);
      // The per-key limit is copied before the value, so it stays in place even when addParam
      // drops an empty value.
      if (keyLimit != null) {
        String limitedValue = in.get(key);
        lengthLimits.put(key, keyLimit);
        addParam(key, limitedValue, false);
      }
      else {
        addParam(key, in.get(key), false);
      }
    }
  }
}
