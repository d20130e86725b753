/*
 * Selection listener for the two spinners on the login screen, with the mode chosen at
 * construction. Mode 0 handles the company spinner. It stores the chosen company, builds a new
 * branch list that starts with a "000" placeholder, parses the company's branch JSON into it,
 * shows or hides the branch container and installs a new adapter on the branch spinner. The other
 * mode stores the chosen branch. ClickHandler later reads both selections.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.bradabex.ovmovil.R;
import com.bradabex.ovmovil.activity.LoginActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;

import model.Branch;
import model.Empresa;

import java.util.ArrayList;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final LoginActivity activity;

    public SpinnerSelectionListener(LoginActivity loginActivity, int mode) {
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        LoginActivity loginActivity = this.activity;
        switch (mode) {
            case 0:
                // The position indexes the activity's companies list directly, so the spinner must
                // show that list in the same order.
                loginActivity.selectedCompany = (Empresa) loginActivity.companies.get(position);
                // A fresh list means branches from the previously selected company never carry
                // over, and the placeholder always sits at position 0.
                loginActivity.branches = new ArrayList();
                loginActivity.branches.add(new Branch("000", "SELECCIONAR SUCURSAL"));
                Empresa empresa = loginActivity.selectedCompany;
                if (empresa.hasBranches) {
                    String branchesJson = empresa.branchesJson;
                    // If the company has branches but no JSON, the container's visibility stays as
                    // it was and only the placeholder is offered.
                    if (branchesJson != null && !branchesJson.isEmpty()) {
                        loginActivity.branchContainer.setVisibility(View.VISIBLE);
                        try {
                            JsonArray branchArray = new Gson().fromJson(loginActivity.selectedCompany.branchesJson, JsonArray.class);
                            // each entry has the form "code-name"
                            for (int index = 0; index < branchArray.size(); index++) {
                                // The split limit of 2 keeps later hyphens in the name:
                                // "01-Centro-Norte" gives code "01" and name "Centro-Norte". An
                                // entry with no hyphen throws ArrayIndexOutOfBoundsException.
                                String[] parts = branchArray.get(index).getAsString().split("-", 2);
                                loginActivity.branches.add(new Branch(parts[0], parts[1]));
                            }
                        } catch (JsonParseException | NullPointerException | ArrayIndexOutOfBoundsException e) {
                            // A bad entry stops parsing at that point, and branches added before
                            // it stay in the list.
                            Toast.makeText(loginActivity, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    loginActivity.branchContainer.setVisibility(View.GONE);
                }
                // A new adapter is needed because the list object itself was replaced above.
                loginActivity.branchAdapter = new ArrayAdapter(loginActivity, R.layout.spinner_style1, loginActivity.branches);
                loginActivity.branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown_style1);
                loginActivity.branchSpinner.setAdapter(loginActivity.branchAdapter);
                loginActivity.branchAdapter.notifyDataSetChanged();
                return;
            default:
                // Position 0 selects the placeholder, which ClickHandler rejects through its "000"
                // code.
                loginActivity.selectedBranch = (Branch) loginActivity.branches.get(position);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
