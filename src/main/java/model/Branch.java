/*
 * Code and name pair whose toString gives only the name, for display.
 */
package model;

public class Branch {
    public String code;
    public String name;

    public Branch(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
