/*
 * Shows the splash layout and then opens LoginActivity, at once when the stored loggged_in
 * preference equals "1" and after a 2000 ms delay otherwise. Both paths call finish, so going back
 * does not return to the splash.
 */
package com.pelterel.amrannet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity
{
    /**
     * Delay in milliseconds for the postDelayed path.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_splash);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // If the key is absent, the default "0" sends control to the delayed path.
        String vLogggedIn = sharedPref.getString(getString(R.string.loggged_in), "0");
        if (vLogggedIn.equals("1"))
        {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }
        else
        {
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    Intent mainIntent = new Intent(SplashActivity.this,LoginActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.finish();
                }
            }, SPLASH_DISPLAY_LENGTH);
        }
    }
}
