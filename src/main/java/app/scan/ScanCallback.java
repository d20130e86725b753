/*
 * Single-method callback through which a finished scan hands over its ScanResult.
 */
package app.scan;

public interface ScanCallback {
    void complete(ScanResult result);
}
