/*
 * Runnable that, when run, either passes the stored int to a ValueSetter (classId 0) or, for any
 * other classId, has a SideSheetBehavior start settling its child view toward the stored int as
 * its state.
 */
package app.util;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import values.ValueSetter;

public final class DelayedTask implements Runnable {
    public final int classId;
    public final Object target;
    public final int param;

    public DelayedTask(int param, int classId, Object target) {
        this.classId = classId;
        this.target = target;
        this.param = param;
    }

    @Override
    public void run() {
        if (classId == 0) {
            ((ValueSetter) target).setValue(param);
        } else {
            SideSheetBehavior behavior = (SideSheetBehavior) target;
            View child = behavior.viewRef.get();
            // The behavior's view reference can be cleared, and then run does nothing.
            if (child != null) {
                behavior.startSettling(child, param, false);
            }
        }
    }
}
