package com.pelterel.amrannet;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Turns fingerprint login on or off for the logged-in user. It writes the default preferences that
 * LoginActivity reads: prf_serFingerPrint "1" shows the fingerprint button there, and after a
 * matching finger LoginActivity.onActivityResult logs in as USER_NAME_F with USER_PASSWORD_F,
 * which is kept encrypted with EncryptDecrypt under the PublicVar.PName key.
 */
public class FingerActivatedActivity extends AppCompatActivity {

    private TextView textViewFingerState;
    private Button buttonActivated;
    private Button buttonDeActivated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_activated);

        textViewFingerState = findViewById(R.id.textViewFingerState);
        buttonActivated = findViewById(R.id.buttonActivated);
        buttonDeActivated = findViewById(R.id.buttonDeActivated);

        buttonActivated.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onActivate(v);
            }
        });
        buttonDeActivated.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onDeActivate(v);
            }
        });

        showState();
    }

    /**
     * Stores the current session's user and password (ConnClass.vUserID, vUserPassword) for
     * fingerprint login, replacing any earlier user.
     */
    final void onActivate(View v) {
        if (TextUtils.isEmpty(ConnClass.vUserID) || TextUtils.isEmpty(ConnClass.vUserPassword)) {
            Toast.makeText(this, getString(R.string.finger_activated_no_user), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            String vPassword = new EncryptDecrypt().encrypt(ConnClass.vUserPassword, PublicVar.PName(this));
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putString(getString(R.string.USER_NAME_F), ConnClass.vUserID);
            editor.putString(getString(R.string.USER_PASSWORD_F), vPassword);
            editor.putString(getString(R.string.prf_serFingerPrint), "1");
            editor.commit();
            Toast.makeText(this, getString(R.string.finger_activated_on), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        showState();
    }

    /**
     * Turns fingerprint login off and clears the stored user and password.
     */
    final void onDeActivate(View v) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putString(getString(R.string.prf_serFingerPrint), "0");
        editor.putString(getString(R.string.USER_NAME_F), "");
        editor.putString(getString(R.string.USER_PASSWORD_F), "");
        editor.commit();
        Toast.makeText(this, getString(R.string.finger_activated_off), Toast.LENGTH_LONG).show();
        showState();
    }

    private void showState() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean vActive = prefs.getString(getString(R.string.prf_serFingerPrint), "0").equals("1");
        textViewFingerState.setText(vActive ? R.string.finger_activated_state_on : R.string.finger_activated_state_off);
    }
}
