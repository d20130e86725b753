/*
 * Fluent wrapper over AlertDialog.Builder. get creates one for a context, each setter configures
 * the wrapped builder and returns this for chaining, and show builds and displays the dialog in
 * one step. The context is kept so that the custom title and image views can be created.
 */
package lib.visanet.com.pe.visanetlib.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Builds the library's information and confirmation dialogs.
 */
public class VisaNetDialogBuilder {
    private final AlertDialog.Builder builder;
    private final Context context;

    private VisaNetDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static VisaNetDialogBuilder get(Context context) {
        return new VisaNetDialogBuilder(context);
    }

    public VisaNetDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * Replaces the standard title with a centred TextView padded 16dp on every side except the
     * bottom; setTextSize(20) is read as sp.
     */
    public VisaNetDialogBuilder setTitleCenter(String title) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        int padding = VisaNetUIHelper.dpToPx(context, 16);
        view.setPadding(padding, padding, padding, 0);
        view.setTextSize(20);
        builder.setCustomTitle(view);
        return this;
    }

    public VisaNetDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * Takes a drawable resource id and makes that image the dialog's content view through setView.
     */
    public VisaNetDialogBuilder setImageView(int drawable) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawable);
        builder.setView(view);
        return this;
    }

    public VisaNetDialogBuilder setPositiveListener(String label, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(label, listener);
        return this;
    }

    public VisaNetDialogBuilder setNegativeListener(String label, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(label, listener);
        return this;
    }

    /**
     * Returns the shown dialog so callers can reach its buttons or dismiss it later.
     */
    public AlertDialog show() {
        return builder.show();
    }
}
