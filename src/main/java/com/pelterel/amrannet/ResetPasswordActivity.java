/*
 * Lets a signed-in user change their password. onCreate wires the Save and Cancel buttons and
 * prefills the user ID from the shared PublicVar.ConnObj. onSave checks the old, new and
 * confirmation fields in that order, then sends a change request through the same ConnObj. The old
 * password is compared locally with the password ConnObj already holds. The activity ends with
 * RESULT_OK after a request is sent, or RESULT_CANCELED from Cancel, so the caller can tell which
 * happened.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ResetPasswordActivity extends Activity {

	private EditText editTextUser_id;
	private EditText editTextOldPassword;
	private EditText editTextNewPassword;
	private EditText editTextConfirmPassword;

	private String User_idValue;
	private String OldPasswordValue;
	private String NewPasswordValue;
	private String ConfirmPasswordValue;

	private Button SavePaswordbutton;
	private Button CancelPasswordbutton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);

		editTextUser_id = findViewById(R.id.editTextUser_id);
		editTextOldPassword = findViewById(R.id.editTextOldPassword);
		editTextNewPassword = findViewById(R.id.editTextNewPassword);
		editTextConfirmPassword = findViewById(R.id.editTextConfirmPassword);
		SavePaswordbutton = findViewById(R.id.SavePaswordbutton);
		// MULTIPLY combines the given color with the button's existing background drawable, and
		// Cancel gets the same filter so both buttons match.
		SavePaswordbutton.getBackground().setColorFilter(
				Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
		SavePaswordbutton.setOnClickListener(myOnSaveClickHandler);

		CancelPasswordbutton = findViewById(R.id.CancelPasswordbutton);
		CancelPasswordbutton.getBackground().setColorFilter(
				Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
		CancelPasswordbutton.setOnClickListener(myOnCancelClickHandler);

		// Comes from the same ConnObj that onSave later reads the stored password from.
		editTextUser_id.setText(PublicVar.ConnObj.vUserID);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.reset_password, menu);
		return true;
	}

	private View.OnClickListener myOnSaveClickHandler = new View.OnClickListener() {
		public void onClick(View touchedView) {
			onSave(touchedView);
		}
	};
	private View.OnClickListener myOnCancelClickHandler = new View.OnClickListener() {
		public void onClick(View touchedView) {
			onCancel(touchedView);
		}
	};

	final void onCancel(View touchedView) {
		try {
			Intent intent = new Intent();
			// Sends RESULT_CANCELED with an empty Intent, so the caller's onActivityResult can
			// tell Cancel apart from a saved change.
			setResult(RESULT_CANCELED, intent);
			finish();
		} catch (Exception ex) {
			System.err.println(ex);
		}
	}

	// this method is called when the user clicks the Save button
	final void onSave(View touchedView) {
		try {
			// Acts as a flag: it is 1 while every check so far has passed and 0 once one fails.
			// Each later block runs only while it is still 1, so at most one field shows an error
			// per tap.
			int validDataEntered = 1;
			View requestFocusControl;

			OldPasswordValue = editTextOldPassword.getText().toString();
			NewPasswordValue = editTextNewPassword.getText().toString();
			ConfirmPasswordValue = editTextConfirmPassword.getText().toString();

			//Validate Data
			requestFocusControl = null;

			//Validate OldPasswordValue
			if (TextUtils.isEmpty(OldPasswordValue)) {
				editTextOldPassword.setError(getString(R.string.error_field_required));
				validDataEntered = 0;
				requestFocusControl = editTextOldPassword;
			} else if (!OldPasswordValue.equals(PublicVar.ConnObj.vUserPassword)) {
				editTextOldPassword.setError(getString(R.string.error_incorrect_password));
				validDataEntered = 0;
				requestFocusControl = editTextOldPassword;
			}
			//Validate NewPasswordValue
			if (validDataEntered == 1) {
				if (TextUtils.isEmpty(NewPasswordValue)) {
					editTextNewPassword.setError(getString(R.string.error_field_required));
					validDataEntered = 0;
					requestFocusControl = editTextNewPassword;
				} else if (NewPasswordValue.length() < 5) {
					editTextNewPassword.setError(getString(R.string.error_invalid_password));
					validDataEntered = 0;
					requestFocusControl = editTextNewPassword;
				}
			}
			//Validate ConfirmPasswordValue
			if (validDataEntered == 1) {
				if (TextUtils.isEmpty(ConfirmPasswordValue)) {
					editTextConfirmPassword.setError(getString(R.string.error_field_required));
					validDataEntered = 0;
					requestFocusControl = editTextConfirmPassword;
				} else if (ConfirmPasswordValue.length() < 5) {
					editTextConfirmPassword.setError(getString(R.string.error_invalid_password));
					validDataEntered = 0;
					requestFocusControl = editTextConfirmPassword;
				} else if (!ConfirmPasswordValue.equals(NewPasswordValue)) {
					editTextConfirmPassword.setError(getString(R.string.error_invalid_confirm_password));
					validDataEntered = 0;
					requestFocusControl = editTextConfirmPassword;
				}
			}

			if (validDataEntered == 0) {
				// Every branch that sets the flag to 0 also sets requestFocusControl, so it is
				// non-null here.
				requestFocusControl.requestFocus();
			} else {

				PublicVar.ConnObj.vCommandID = "CMD0000000006";
				// The body is a comma-separated list of KEY:value pairs built from the three typed
				// passwords.
				PublicVar.ConnObj.vCommandBody = "OLD_PASSWORD:" + OldPasswordValue + ",NEW_PASSWORD:" + NewPasswordValue + ",CONFIRM_PASSWORD:" + ConfirmPasswordValue;
				PublicVar.ConnObj.trySendingRequest(touchedView, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);


				Intent intent = new Intent();
				// RESULT_OK is set as soon as trySendingRequest returns; this method does not
				// inspect any reply before finishing.
				setResult(RESULT_OK, intent);
				finish();
			}

		} catch (Exception ex) {
			// On any exception the error is printed to standard error and the activity stays open
			// with no result set.
			System.err.println(ex);
		}
	}

}
