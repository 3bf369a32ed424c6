/*
 * Collects a new customer's details, validates them on the form, and sends a registration request
 * through the shared PublicVar.ConnObj. onCreate binds the views, shows the device ID from ConnObj
 * in the IMEI field, and fills the branch spinner from LoginActivity's branch table and the
 * province spinner from a fixed list. signup reads the fields and runs every check, so each
 * failing field gets its own error. Only when none fail does it store the user ID and password in
 * ConnObj and send the command. Exceptions, such as one from an empty branch spinner, are caught
 * and shown as a Toast.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SignUpActivity extends AppCompatActivity {
    /**
     * Being static, it can be read without an instance; it holds the most recently created
     * SignUpActivity, assigned in onCreate.
     */
    public static Activity vSignUpActivity;

    Spinner spinnerBranch;
    Spinner spinnerAdr;

    private EditText editTextIMEI;
    private EditText editTextCustomerName;
    private EditText editTextCutomerTrandName;
    private EditText editTextPhoneNumber;
    private EditText editTextUserId;
    private EditText editTextPassword;
    private EditText editTextConfirmPassword;
    private EditText editTextCutomerAdr;

    /**
     * Field text is captured at the start of each signup call and used by the checks.
     */
    String editTextCustomerNameStr = "";
    String editTextCutomerTrandNameStr = "";
    String editTextPhoneNumberStr = "";
    String editTextUserIdStr = "";
    String editTextPasswordStr = "";
    String editTextConfirmPasswordStr = "";
    String editTextPROVINCE = "";


    /**
     * Each of the first BranchesDataCount rows of LoginActivity.BranchesData becomes an ID:name
     * entry, taking column 0 then column 1. signup later splits the chosen entry on the colon to
     * get the ID back.
     */
    private void loadBranched() {
        ArrayList<String> listViewData = new ArrayList<String>();
        for (int i = 0; i < LoginActivity.BranchesDataCount; i++)
            listViewData.add(LoginActivity.BranchesData[i][0] + ":" + LoginActivity.BranchesData[i][1]);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.listview_row, listViewData);
        // The row layout is used for the closed spinner and the platform's dropdown item layout
        // for the open list.
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBranch.setAdapter(dataAdapter);

    }

    /**
     * Builds a fixed list of 21 entries, each written as its number from 1 to 21, a colon, a space
     * and a name.
     */
    private void loadPROVINCE() {
        ArrayList<String> listViewData = new ArrayList<String>();
        listViewData.add("1: صنعاء");
        listViewData.add("2: عدن");
        listViewData.add("3: تعز");
        listViewData.add("4: إب");
        listViewData.add("5: الحديدة");
        listViewData.add("6: ذمار");
        listViewData.add("7: حضرموت");
        listViewData.add("8: مأرب");
        listViewData.add("9: البيضاء");
        listViewData.add("10: عمران");
        listViewData.add("11: حجة");
        listViewData.add("12: صعدة");
        listViewData.add("13: شبوة");
        listViewData.add("14: الجوف");
        listViewData.add("15: المهرة");
        listViewData.add("16: سقطرى");
        listViewData.add("17: أبين");
        listViewData.add("18: لحج");
        listViewData.add("19: المحويت");
        listViewData.add("20: الضالع");
        listViewData.add("21: ريمة");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.listview_row, listViewData);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAdr.setAdapter(dataAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        vSignUpActivity = this;
        spinnerBranch = findViewById(R.id.spinnerBranch);
        spinnerAdr = findViewById(R.id.spinnerPROVINCE);
        editTextCustomerName = findViewById(R.id.editTextCustomerName);
        editTextCutomerTrandName = findViewById(R.id.editTextCutomerTrandName);
        editTextPhoneNumber = findViewById(R.id.editTextPhoneNumber);
        editTextUserId = findViewById(R.id.editTextUserId);
        editTextPassword = findViewById(R.id.editTextPassword);
        editTextConfirmPassword = findViewById(R.id.editTextConfirmPassword);
        editTextIMEI = findViewById(R.id.editTextIMEI);
        editTextCutomerAdr = findViewById(R.id.editTextCutomerAdr);


        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Shows the device ID already held in PublicVar.ConnObj.
        editTextIMEI.setText(PublicVar.ConnObj.vDeviceID);

        // Both loaders need the spinners found above, so they run after the findViewById calls.
        loadBranched();
        loadPROVINCE();

    }

    public void signup(View view) {
        try {

            // For an entry 12:Main the split gives 12 and Main, so vBranchID is 12. A branch name
            // that itself contains a colon only adds more pieces and leaves the ID intact. A null
            // selection throws here and is reported by the catch.
            String[] vSeparators = spinnerBranch.getSelectedItem().toString().split("\\:");
            String vBranchID = vSeparators[0].toString();

            //Read Data
            editTextCustomerNameStr = editTextCustomerName.getText().toString();
            editTextCutomerTrandNameStr = editTextCutomerTrandName.getText().toString();
            editTextPhoneNumberStr = editTextPhoneNumber.getText().toString();
            editTextUserIdStr = editTextUserId.getText().toString();
            editTextPasswordStr = editTextPassword.getText().toString();
            editTextConfirmPasswordStr = editTextConfirmPassword.getText().toString();

            // Every check below runs. cancel records whether any failed, and focusView ends on the
            // last field that failed.
            boolean cancel = false;
            View focusView = null;

            //Validate Data
            if (TextUtils.isEmpty(editTextCustomerNameStr)) {
                editTextCustomerName.setError(getString(R.string.error_field_required));
                focusView = editTextCustomerName;
                cancel = true;
            }
            if (TextUtils.isEmpty(editTextCutomerTrandNameStr)) {
                editTextCutomerTrandName.setError(getString(R.string.error_field_required));
                focusView = editTextCutomerTrandName;
                cancel = true;
            }
            // A phone number must be exactly 9 characters and start with 7. For example, 712345678
            // passes, 71234567 fails the length check, and 512345678 fails the prefix check.
            if (TextUtils.isEmpty(editTextPhoneNumberStr)) {
                editTextPhoneNumber.setError(getString(R.string.error_field_required));
                focusView = editTextPhoneNumber;
                cancel = true;
            } else if (editTextPhoneNumberStr.length() != 9) {
                editTextPhoneNumber.setError(getString(R.string.error_invalid_phone_number));
                focusView = editTextPhoneNumber;
                cancel = true;
            } else if (!editTextPhoneNumberStr.startsWith("7")) {
                editTextPhoneNumber.setError(getString(R.string.error_invalid_mobile));
                focusView = editTextPhoneNumber;
                cancel = true;
            }

            if (TextUtils.isEmpty(editTextUserIdStr)) {
                editTextUserId.setError(getString(R.string.error_field_required));
                focusView = editTextUserId;
                cancel = true;
            }
            // This check is not chained to the empty check, so an empty user ID also fails here
            // and this message replaces the required-field one. The same holds for both password
            // fields below.
            if (editTextUserIdStr.length() < 5) {
                editTextUserId.setError(getString(R.string.error_invalid_user_name));
                focusView = editTextUserId;
                cancel = true;
            }


            if (TextUtils.isEmpty(editTextPasswordStr)) {
                editTextPassword.setError(getString(R.string.error_field_required));
                focusView = editTextPassword;
                cancel = true;
            }
            if (editTextPasswordStr.length() < 5) {
                editTextPassword.setError(getString(R.string.error_invalid_password));
                focusView = editTextPassword;
                cancel = true;
            }


            if (TextUtils.isEmpty(editTextConfirmPasswordStr)) {
                editTextConfirmPassword.setError(getString(R.string.error_field_required));
                focusView = editTextConfirmPassword;
                cancel = true;
            }
            if (editTextConfirmPasswordStr.length() < 5) {
                editTextConfirmPassword.setError(getString(R.string.error_invalid_password));
                focusView = editTextConfirmPassword;
                cancel = true;
            }


            // Runs even when the length checks already failed, so for two different short
            // passwords the confirmation field ends with this mismatch message.
            if (!editTextPasswordStr.equals(editTextConfirmPasswordStr)) {
                editTextConfirmPassword.setError(getString(R.string.error_invalid_confirm_password_2));
                focusView = editTextConfirmPassword;
                cancel = true;
            }

            if (cancel) {
                // There was an error; don't attempt to sign up and focus the last
                // form field with an error.
                focusView.requestFocus();
            } else {

                // The user ID and password go into ConnObj fields, not into the command body,
                // which carries only the name, trade name, phone number and branch ID.
                PublicVar.ConnObj.vUserID = editTextUserId.getText().toString();
                PublicVar.ConnObj.vUserPassword = editTextPassword.getText().toString();

                PublicVar.ConnObj.vCommandID = "CMD0000000044";
                // The body is comma-separated KEY:value pairs; the branch ID comes from the
                // spinner split at the start of signup.
                PublicVar.ConnObj.vCommandBody = "V_CUSTOMER_NAME:" + editTextCustomerName.getText().toString() + ",V_TRADE_CSTMR_NAME:" + editTextCutomerTrandName.getText().toString() + ",V_CUSTOMER_PHONE_NUMBER:" + editTextPhoneNumber.getText().toString() + ",V_BRANCH_ID:" + vBranchID;
                PublicVar.ConnObj.trySendingRequest(view, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
            }

        } catch (Exception ex) {
            // Any exception, including a null spinner selection, is shown to the user as a long
            // Toast with its message.
            Toast.makeText(this.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

}
