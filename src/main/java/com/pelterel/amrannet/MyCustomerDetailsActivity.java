/*
 * Screen for editing one customer's name, trade name, mobile number and, where allowed, customer
 * type, then sending the change to the server. onCreate reads the customer's current values from
 * the launching intent. loadCuType fills the form and picks the type choices from the signed-in
 * user's type in PublicVar.ConnObj and the customer's own type. savecuupdate validates the fields,
 * asks for confirmation and only then passes command CMD0000000083 and its body to
 * PublicVar.ConnObj.trySendingRequest. A static field exposes the live instance to other code.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerDetailsActivity extends AppCompatActivity {

    String tvCustomerNo;
    String tvCustomerName;
    String tvCustomerTradName;
    String tvMobileNumber;
    String tvTellNumber;
    String tvAdress;
    String tvLastAmount;
    String AccountId;
    String CustomerId;

    /**
     * Set to the instance that is currently alive so other code can reach it.
     */
    public static Activity vMyCustomerDetailsActivity;
    String tvCuType;
    Spinner spinnerBranch;
    EditText editTextCustomerName;
    String editTextCustomerNameStr = "";
    EditText editTextCutomerTrandName;
    String editTextCutomerTrandNameStr = "";
    EditText editTextPhoneNumber;
    String editTextPhoneNumberStr = "";
    String selectedCuType;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer_details);
        vMyCustomerDetailsActivity = this;

        // Every value arrives as a string extra; any the caller did not put comes back as null.
        CustomerId = getIntent().getStringExtra("CusId");

        tvCustomerNo = getIntent().getStringExtra("tvCustomerNo");
        tvCustomerName = getIntent().getStringExtra("tvCustomerName");
        tvCustomerTradName = getIntent().getStringExtra("tvCustomerTradName");
        tvMobileNumber = getIntent().getStringExtra("tvMobileNumber");
        tvTellNumber = getIntent().getStringExtra("tvTellNumber");
        tvAdress = getIntent().getStringExtra("tvAdress");
        tvLastAmount = getIntent().getStringExtra("tvLastAmount");
        AccountId = getIntent().getStringExtra("AccId");
        tvCuType = getIntent().getStringExtra("tvCuType");


        spinnerBranch = findViewById(R.id.spinner_catalog_type);
        editTextCustomerName = findViewById(R.id.editTextCustomerName);
        editTextCutomerTrandName = findViewById(R.id.editTextCutomerTrandName);
        editTextPhoneNumber = findViewById(R.id.editTextPhoneNumber);
        loadCuType();
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points to this instance, so a newer instance
        // created before this one is destroyed keeps its entry.
        if (vMyCustomerDetailsActivity == this) vMyCustomerDetailsActivity = null;
        super.onDestroy();
    }


    /**
     * Each spinner label starts with a code, "1:" or "2:", that savecuupdate turns back into a
     * type value. With user type "4" and customer type "2", both entries are offered; with "3" and
     * "2", only the "1:" entry. Any combination not listed hides the spinner and leaves its list
     * empty.
     */
    private void loadCuType() {
        // customer type drop down list
        List<String> list = new ArrayList<String>();
        if (PublicVar.ConnObj.vCuType.equals("3")) {
            spinnerBranch.setVisibility(View.VISIBLE);
            if (tvCuType.equals("2")) {
                list.add("1: نقطة بيع ");
            } else if (tvCuType.equals("3")) {
                list.add("2: موزع");
            } else {
                spinnerBranch.setVisibility(View.GONE);
            }
        } else if (PublicVar.ConnObj.vCuType.equals("4")) {
            spinnerBranch.setVisibility(View.VISIBLE);
            if (tvCuType.equals("2")) {
                list.add("1: نقطة بيع ");
                list.add("2: موزع");
            } else if (tvCuType.equals("3")) {
                list.add("2: موزع");
            } else {
                spinnerBranch.setVisibility(View.GONE);
            }
        } else {
            spinnerBranch.setVisibility(View.GONE);
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_item, list);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerBranch.setAdapter(dataAdapter);

        editTextCustomerName.setText(tvCustomerName);
        editTextCutomerTrandName.setText(tvCustomerTradName);
        editTextPhoneNumber.setText(tvMobileNumber);

        // For user type "4" the first entry is preselected when the customer type is "2" or "3".
        if (PublicVar.ConnObj.vCuType.equals("4")) {
            if (tvCuType.equals("2") || tvCuType.equals("3")) {
                spinnerBranch.setSelection(0);
            } else {
                spinnerBranch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With an empty spinner, getSelectedItem() returns null, read as "null", so the type is sent as
     * "0".
     */
    public void savecuupdate(final View view) {
        try {
            View focusView = null;
            boolean cancel = false;
            editTextCustomerNameStr = editTextCustomerName.getText().toString();
            editTextCutomerTrandNameStr = editTextCutomerTrandName.getText().toString();
            editTextPhoneNumberStr = editTextPhoneNumber.getText().toString();

            String selectedItem;
            // For a label such as "1: ..." splitting on the colon leaves "1"; code "1" maps to
            // type "2" and "2" to type "3", the same values loadCuType reads from tvCuType.
            selectedItem = String.valueOf(spinnerBranch.getSelectedItem());
            String[] split = selectedItem.split("\\:");
            String selectedCuTypeId = split[0].toString();

            if (selectedCuTypeId.equals("1")) {
                selectedCuType = "2";
            } else if (selectedCuTypeId.equals("2")) {
                selectedCuType = "3";
            } else {
                selectedCuType = "0";
            }

            //خلل وحقل مطلوب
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
            if (TextUtils.isEmpty(editTextPhoneNumberStr)) {
                editTextPhoneNumber.setError(getString(R.string.error_field_required));
                focusView = editTextPhoneNumber;
                cancel = true;
            } else if (editTextPhoneNumberStr.length() != 9) {
                editTextPhoneNumber.setError(getString(R.string.error_invalid_phonenumber));
                focusView = editTextPhoneNumber;
                cancel = true;
            } else if (!editTextPhoneNumberStr.startsWith("7")) {
                editTextPhoneNumber.setError(getString(R.string.error_invalid_stired_phonenumber));// check if phone number stired with 7
                focusView = editTextPhoneNumber;
                cancel = true;
            }


            // Each failing field gets its own error, but focusView holds the last one set, so a
            // phone error takes focus over name errors.
            if (cancel) {
                // there was an error
                focusView.requestFocus();
            } else {
                // Nothing is sent until the user confirms; the No button only closes the dialog.
                new AlertDialog.Builder(MyCustomerDetailsActivity.this)
                        .setTitle("تأكيد التعديل")
                        .setMessage("هل انت متأكد انك تريد تعديل بيانات العميل ؟ ")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                PublicVar.ConnObj.vCommandID = "CMD0000000083";
                                // The body is comma-separated name:value pairs with the fields
                                // read again at this moment; with customer id 12 and name Ali it
                                // begins "V_CUSTOMER_ID:12,V_CUSTOMER_NAME:Ali,". The type comes
                                // from selectedCuType, set during validation.
                                PublicVar.ConnObj.vCommandBody = "V_CUSTOMER_ID:" + CustomerId + ",V_CUSTOMER_NAME:" + editTextCustomerName.getText().toString() + ",V_TRADE_CSTMR_NAME:" +
                                        editTextCutomerTrandName.getText().toString() + ",V_CUSTOMER_PHONE_NUMBER:" + editTextPhoneNumber.getText().toString()
                                        + ",V_customer_type :" + selectedCuType;
                                PublicVar.ConnObj.trySendingRequest(view, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        } catch (Exception ex) {
            // Any exception from reading the form or building the dialog is shown to the user as a
            // long toast with its message.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
