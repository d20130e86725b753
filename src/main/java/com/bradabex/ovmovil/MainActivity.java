/*
 * Hosts the three account tabs and puts a new fragment into the contenedor view each time a tab is
 * selected. The company and branch code from the launching Intent are kept in static fields that
 * other screens can read.
 */
package com.bradabex.ovmovil;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bradabex.ovmovil.fragment.DatosGeneralesFragment;
import com.bradabex.ovmovil.fragment.DeudasFragment;
import com.bradabex.ovmovil.fragment.HistorialPagosFragment;
import com.google.android.material.tabs.TabLayout;

import model.Empresa;

public class MainActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Static, so each onCreate overwrites it and every instance shares the same value.
     */
    public static Empresa empresa;
    public static String codSucursal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        empresa = (Empresa) getIntent().getSerializableExtra("EMPRESA");
        codSucursal = getIntent().getStringExtra("CODSUC");
        setContentView(R.layout.activity_main);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("Datos generales"));
        tabs.addTab(tabs.newTab().setText("Deudas"));
        tabs.addTab(tabs.newTab().setText("Historial de pagos"));
        tabs.addOnTabSelectedListener(this);
        // The first tab is loaded by hand only on a fresh start, because after recreation the
        // fragment manager restores the fragment that was showing.
        if (savedInstanceState == null) {
            onTabSelected(tabs.getTabAt(0));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment fragment;
        switch (tab.getPosition()) {
            case 0: fragment = new DatosGeneralesFragment(); break;
            case 1: fragment = new DeudasFragment(); break;
            // Position 2, and any other position, shows the payment history.
            default: fragment = new HistorialPagosFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.contenedor, fragment).commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
