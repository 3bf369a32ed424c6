package com.pelterel.amrannet;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks for a fingerprint through FingerprintManager while the screen is in front. It finishes with
 * RESULT_OK when an enrolled finger matches, and with RESULT_CANCELED when a finger does not
 * match, the sensor reports an error, the device has no sensor or no enrolled finger, or the user
 * goes back. No data is returned; LoginActivity (request code 10) then logs in with the stored
 * fingerprint credentials.
 */
public class FingerprintActivity extends AppCompatActivity {

    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;
    private TextView textViewFingerprintStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        setResult(RESULT_CANCELED);

        textViewFingerprintStatus = findViewById(R.id.textViewFingerprintStatus);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        }
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            cancel(getString(R.string.fingerprint_no_sensor));
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            cancel(getString(R.string.fingerprint_not_enrolled));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) return;
        textViewFingerprintStatus.setText(R.string.fingerprint_place_finger);
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                cancellationSignal = null;
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                stopListening();
                cancel(getString(R.string.fingerprint_not_matched));
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // After stopListening the sensor reports the cancel as an error; that is not a
                // failure to report, since the screen is only leaving the foreground.
                if (cancellationSignal == null) return;
                cancellationSignal = null;
                cancel(errString == null ? getString(R.string.fingerprint_not_matched) : errString.toString());
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                if (helpString != null) textViewFingerprintStatus.setText(helpString);
            }
        }, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopListening();
    }

    private void stopListening() {
        if (cancellationSignal != null) {
            CancellationSignal signal = cancellationSignal;
            cancellationSignal = null;
            signal.cancel();
        }
    }

    private void cancel(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
