package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Stand-in: the side sheet behaviour, which material 1.2.1 does not hold. viewRef is the sheet's view;
 * startSettling settles it to a state, hiding it for the hidden state (5).
 */
public class SideSheetBehavior {
    public static final int STATE_HIDDEN = 5;
    public WeakReference<View> viewRef;
    public int state;

    public void startSettling(View child, int state, boolean animate) {
        // Sets the state and visibility at once; the library's behaviour slides the sheet and
        // reports the settling state first.
        this.state = state;
        child.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
