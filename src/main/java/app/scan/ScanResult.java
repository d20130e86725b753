/*
 * Immutable pair of a label and a count, both set once in the constructor.
 */
package app.scan;

public final class ScanResult {
    public final String label;
    public final int count;

    public ScanResult(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
