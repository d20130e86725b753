/*
 * Turns a tap on a contact control into a contact with the company held in empresa. Action 0 opens
 * the phone dialer with its telefono, and any other value opens a wa.me chat link to its celular
 * with a greeting already filled in. Both paths do nothing when empresa or the chosen number is
 * null or empty. Both launch through the fragment, so the fragment must be attached when the click
 * arrives.
 */
package app.payments.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bradabex.ovmovil.fragment.DatosGeneralesFragment;

import model.Empresa;

public final class ContactClickListener implements View.OnClickListener {
    public final int action;
    public final DatosGeneralesFragment fragment;
    public final Empresa empresa;

    public ContactClickListener(DatosGeneralesFragment fragment, Empresa empresa, int action) {
        this.action = action;
        this.fragment = fragment;
        this.empresa = empresa;
    }

    /**
     * ACTION_DIAL only fills in the dialer and the user still has to confirm the call, so no call
     * permission is needed here.
     */
    private void _call() {
        if (this.empresa != null) {
            String celular = empresa.telefono;
            if (celular != null) {
                if (!celular.equals("")) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel: " + celular));
                    fragment.startActivity(callIntent);
                }
            }
        }
    }

    private void _whatsApp() {
        if (this.empresa != null) {
            String celularWhatsApp = empresa.celular;
            if (celularWhatsApp != null) {
                String celular = celularWhatsApp;

                if (!celular.equals("")) {
                    // getPackageInfo throws NameNotFoundException when the WhatsApp package is not
                    // installed. That sends control to the toast below instead of opening a link
                    // no app could handle.
                    PackageManager packageManager = fragment.getActivity().getPackageManager();

                    String toWhatsapp;
                    String saludoDefecto;

                    String APP_NAME = "com.whatsapp";
                    try {
                        packageManager.getPackageInfo(APP_NAME, PackageManager.GET_META_DATA);
                        toWhatsapp = "https://wa.me/51" + celular + "/?text=";
                        saludoDefecto = "Hola " + empresa.nombreEmpresa + ", tengo una consulta...";
                        // Uri.encode escapes the spaces, comma and dots of the greeting so it
                        // stays one query value.
                        toWhatsapp = toWhatsapp + Uri.encode(saludoDefecto);

                        Uri uri = Uri.parse(toWhatsapp);
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                        fragment.startActivity(sendIntent);
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(fragment.getContext(), "WhatsApp no esta instalado.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: this._call(); break;
            // Every action other than 0 lands here, not just 1.
            default: this._whatsApp();
        }
    }
}
