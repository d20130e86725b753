package com.google.android.material.datepicker;

/**
 * Stand-in: the date picker's button handler, which material 1.2.1 does not hold under this name.
 */
public class m_2 {
    public boolean confirmed;

    public void L() {
        confirmed = true;
    }
}
