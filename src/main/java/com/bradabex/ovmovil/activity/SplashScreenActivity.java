/*
 * Splash screen that sets its layout and starts a BackgroundWorker with the Intent for
 * LoginActivity, and does no other work itself.
 */
package com.bradabex.ovmovil.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bradabex.ovmovil.R;

import app.listeners.BackgroundWorker;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // pasados 3 s el worker abre el login y cierra el splash
        new BackgroundWorker(this, new Intent(this, LoginActivity.class)).start();
    }
}
