/*
 * Touch listener that maps where the finger lifts onto the field's compound drawables. A lift
 * inside the right drawable's strip calls onRightItemClickListener, a lift inside the left one
 * calls onLeftItemClickListener, and either case consumes the event.
 */
package lib.visanet.com.pe.visanetlib.util.custom;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Tells a listener when the left or right drawable of a field is tapped; other touches go on to
 * the field.
 */
public class VisaNetCustomOnTouchListener implements View.OnTouchListener {

    public interface DrawableClickListener {
        void onLeftItemClickListener();

        void onRightItemClickListener();
    }

    private final TextView view;
    private final DrawableClickListener listener;

    public VisaNetCustomOnTouchListener(TextView view, DrawableClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the lift is handled; down and move events return false so the field's own touch
        // handling still runs.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        Drawable[] drawables = view.getCompoundDrawables();
        Drawable right = drawables[2];
        // Right is tested first; with width 300, right padding 10 and a 24-pixel icon, any x from
        // 266 up counts.
        if (right != null && event.getX() >= view.getWidth() - view.getPaddingRight() - right.getBounds().width()) {
            listener.onRightItemClickListener();
            return true;
        }
        Drawable left = drawables[0];
        if (left != null && event.getX() <= view.getPaddingLeft() + left.getBounds().width()) {
            listener.onLeftItemClickListener();
            return true;
        }
        return false;
    }
}
