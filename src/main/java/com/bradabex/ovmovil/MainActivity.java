package com.bradabex.ovmovil;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import model.Empresa;

public class MainActivity extends AppCompatActivity {
    public static Empresa empresa;
    public static String codSucursal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        empresa = (Empresa) getIntent().getSerializableExtra("EMPRESA");
        codSucursal = getIntent().getStringExtra("CODSUC");
        setContentView(R.layout.activity_main);
    }
}
