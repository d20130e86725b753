/*
 * Click listener whose action depends on a mode number fixed at construction; the target object is
 * cast to the type that mode expects. Mode 0 reads and validates the login form, shows a blocking
 * loading dialog and posts a form request. The result goes to a MultiPurposeHolder carrying the
 * activity and the chosen company. Other modes clear a search field, toggle an expandable menu, or
 * switch a password field between masked and plain text while keeping the cursor position.
 */
package app.listeners;

import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bradabex.ovmovil.R;
import com.bradabex.ovmovil.activity.LoginActivity;
import com.google.android.material.datepicker.m_2;

import fields.ExpandableMenu;
import fields.PasswordField;
import fields.SearchField;
import okhttp3.FormBody;
import model.Branch;
import model.Empresa;
import network.HttpClient;
import app.util.MultiPurposeHolder;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. If target is not of the type that branch casts to, the click
     * throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public ClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) target;
                // Null text counts as empty, and values are trimmed, so input made only of spaces
                // fails the empty checks below.
                String supplyNumber = loginActivity.supplyNumberInput.getText() != null ? loginActivity.supplyNumberInput.getText().toString().trim() : "";
                loginActivity.documentNumber = loginActivity.documentInput.getText() != null ? loginActivity.documentInput.getText().toString().trim() : "";
                // While the activity flags a pending required action, a click only reruns that
                // handling and skips validation.
                if (loginActivity.actionRequired) {
                    loginActivity.handleRequiredAction();
                    return;
                }
                String message;
                Empresa empresa = loginActivity.selectedCompany;
                // Checks run in order: company, branch, supply number, document. The first failure
                // picks the toast text, and a company id of 0 counts as no selection.
                if (empresa == null || empresa.id == 0) {
                    message = "Seleccione una empresa.";
                } else {
                    Branch branch = loginActivity.selectedBranch;
                    // "000" is the placeholder entry of the branch spinner
                    if (empresa.hasBranches && (branch == null || branch.code.isEmpty() || loginActivity.selectedBranch.code.equals("000"))) {
                        message = "Seleccione una sucursal.";
                    } else if (supplyNumber.isEmpty()) {
                        message = "Ingrese un número de suministro.";
                    } else if (loginActivity.documentNumber.isEmpty() || loginActivity.documentNumber.length() != 8) {
                        message = "Ingrese un número de dni válido.";
                    } else {
                        String url = "http://" + empresa.ip + ":" + empresa.puerto + empresa.rutaApi + "cliente";
                        View loadingView = LayoutInflater.from(loginActivity.getApplicationContext()).inflate(R.layout.item_loading_default, null);
                        Dialog dialog = new Dialog(loginActivity, android.R.style.Theme_Black);
                        // The dialog is stored on the activity so that code holding the activity
                        // can dismiss it later. It is not cancelable, so the user cannot close it
                        // while the request is pending.
                        loginActivity.loadingDialog = dialog;
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        loginActivity.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        loginActivity.loadingDialog.setContentView(loadingView);
                        loginActivity.loadingDialog.setCancelable(false);
                        loginActivity.loadingDialog.show();
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("nroinscripcion", supplyNumber);
                        // Companies without branches send an empty codsuc. With branches, the
                        // earlier check guarantees a non-placeholder selection.
                        builder.add("codsuc", empresa.hasBranches ? loginActivity.selectedBranch.code : "");
                        // The request runs asynchronously. The holder, built with code 6, receives
                        // the outcome together with the activity and the company.
                        HttpClient.post(url, builder.build()).enqueue(new MultiPurposeHolder(loginActivity, empresa, 6));
                        return;
                    }
                }
                Toast.makeText(loginActivity, message, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                ((m_2) target).L();
                throw null;
            case 2:
                SearchField searchField = (SearchField) target;
                EditText editText = searchField.editText;
                // A null editText makes the click do nothing. Otherwise the text is cleared and
                // the field is refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchField.refresh();
                    return;
                }
                return;
            case 3:
                ((ExpandableMenu) target).toggle();
                return;
            default:
                PasswordField passwordField = (PasswordField) target;
                TextView textView = passwordField.textView;
                if (textView != null) {
                    // The cursor position is saved before the transformation changes and restored
                    // afterwards, but only when it is not negative, since -1 means no selection.
                    int selectionEnd = textView.getSelectionEnd();
                    // A set PasswordTransformationMethod means the text is masked. The click shows
                    // plain text in that case and masks it again otherwise.
                    boolean isHidden = textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                    if (isHidden) {
                        passwordField.textView.setTransformationMethod(null);
                    } else {
                        passwordField.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordField.textView.setSelection(selectionEnd);
                    }
                    passwordField.refresh();
                    return;
                }
                return;
        }
    }
}
