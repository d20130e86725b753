/*
 * Holds two constant integer arrays, grouped by name, that other code reads as shared static lists
 * of identifiers.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] PRIMARY_ATTRS = new int[] {
            2130969209,
            2130969628
    };

    public static final int[] SECONDARY_ATTRS = new int[] {
            16842931,
            2130969222,
            2130969223,
            2130969224,
            2130969273,
            2130969283,
            2130969284
    };
}
