/*
 * Collects a new customer's details from a form and checks them. After a yes/no dialog it sends
 * them through PublicVar.ConnObj.trySendingRequest under command CMD0000000082. onCreate binds the
 * views and fills two spinners: a branch-type list that depends on the current connection's
 * vCuType, and a fixed numbered province list. signup is the click handler: it copies the field
 * texts into the string fields, maps the branch choice to selectedCuType, runs every check, and
 * only opens the dialog when none failed. The dialog's yes button builds a comma-separated
 * key:value body from the fields as they read at that moment.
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

public class SignUpNewCustomerActivity extends AppCompatActivity {
    /**
     * Points at the most recently created instance; onCreate sets it and nothing in this class
     * clears it.
     */
    public static Activity vSignUpNewCustomerActivity;
    EditText editTextCustomerName;
    /**
     * Each of these string fields holds the snapshot of its EditText that signup takes before it
     * runs the checks.
     */
    String editTextCustomerNameStr = "";

    EditText editTextCutomerTrandName;
    String editTextCutomerTrandNameStr = "";

    EditText editTextPhoneNumber;
    String editTextPhoneNumberStr = "";

    EditText editTextUserId;
    String editTextUserIdStr = "";

    EditText editTextPassword;
    String editTextPasswordStr = "";

    private EditText editTextCutomerAdr;

    private EditText editTextConfirmPassword;
    String editTextConfirmPasswordStr = "";

    Spinner spinnerBranch;
    /**
     * Set by signup before the dialog opens, then read by the yes button's listener when it builds
     * the body.
     */
    String selectedCuType;

    Spinner spinnerAdr;

    /**
     * Offers one option when vCuType is "3" and two when it is "4"; any other value hides the
     * spinner and leaves it with an empty list.
     */
    private void loadCuType() {
        int vSpinnerVisibility;
        ArrayList<String> spinnerArray = new ArrayList<String>();
        if (PublicVar.ConnObj.vCuType.equals("3")){
            spinnerArray.add("1: نقطة بيع ");
            vSpinnerVisibility=View.VISIBLE;
        }
        else if (PublicVar.ConnObj.vCuType.equals("4")){
            spinnerArray.add("1: نقطة بيع ");
            spinnerArray.add("2: موزع");
            vSpinnerVisibility=View.VISIBLE;
        }
        else{
            vSpinnerVisibility=View.GONE;
        }
        // The visibility is applied before the adapter so the hidden case still gets an adapter
        // below.
        spinnerBranch.setVisibility(vSpinnerVisibility);
        // An adapter is attached even when the list is empty, so that a later getSelectedItem
        // returns null instead of reading an unset spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBranch.setAdapter(adapter);
    }

    /**
     * Entries follow the form "number : name", and signup keeps only the text before the colon, so
     * "10 : ..." yields "10 " with its trailing space.
     */
    private void loadPROVINCE() {
        ArrayList<String> vSC = new ArrayList<String>();
        vSC.add("1 : صنعاء");
        vSC.add("2 : عدن");
        vSC.add("3 : تعز");
        vSC.add("4 : إب");
        vSC.add("5 : الحديدة");
        vSC.add("6 : ذمار");
        vSC.add("7 : حضرموت");
        vSC.add("8 : مأرب");
        vSC.add("9 : البيضاء");
        vSC.add("10 : عمران");
        vSC.add("11 : حجة");
        vSC.add("12 : صعدة");
        vSC.add("13 : شبوة");
        vSC.add("14 : الجوف");
        vSC.add("15 : المهرة");
        vSC.add("16 : سقطرى");
        vSC.add("17 : أبين");
        vSC.add("18 : لحج");
        vSC.add("19 : المحويت");
        vSC.add("20 : الضالع");
        vSC.add("21 : ريمة");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, vSC);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAdr.setAdapter(adapter);
    }

    //
    // onCreate Function
    //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_new_customer);
        // Runs right after setContentView so the static reference exists before any click handler
        // can run.
        vSignUpNewCustomerActivity = this;
        spinnerBranch = findViewById(R.id.spinnerBranch);
        spinnerAdr = findViewById(R.id.spinnerAdr);

        editTextCustomerName = findViewById(R.id.editTextCustomerName);
        editTextCutomerTrandName = findViewById(R.id.editTextCutomerTrandName);
        editTextPhoneNumber = findViewById(R.id.editTextPhoneNumber);
        editTextUserId = findViewById(R.id.editTextUserId);
        editTextPassword = findViewById(R.id.editTextPassword);
        editTextCutomerAdr = findViewById(R.id.editTextCutomerAdr);
        editTextConfirmPassword = findViewById(R.id.editTextConfirmPassword);
        // Both loaders use the spinner fields, so they must come after the findViewById calls; if
        // called earlier, setVisibility or setAdapter would hit null.
        loadCuType();
        loadPROVINCE();
    }


    public void signup(final View view) {


        try {

            // The province spinner always has 21 entries, so it has a selected item; any exception
            // in this block is caught below and shown as a toast.
            String vPROVINCE_SELECTED_ITEM_ARRAY[] = spinnerAdr.getSelectedItem().toString().split("\\:");
            String vPROVINCE_SELECTED_ITEM = vPROVINCE_SELECTED_ITEM_ARRAY[0].toString();

            editTextCustomerNameStr = editTextCustomerName.getText().toString();
            editTextCutomerTrandNameStr = editTextCutomerTrandName.getText().toString();
            editTextPhoneNumberStr = editTextPhoneNumber.getText().toString();
            editTextUserIdStr = editTextUserId.getText().toString();
            editTextPasswordStr = editTextPassword.getText().toString();
            editTextConfirmPasswordStr = editTextConfirmPassword.getText().toString();
            // spinner choice "1" / "2" maps to server customer type "2" / "3"
            // An empty (hidden) spinner has no item, read as "null", which gives "0" below.
            String vCuType = String.valueOf(spinnerBranch.getSelectedItem()).split("\\:")[0].toString();
            // Branch labels have no space before the colon, so "2: ..." splits to exactly "2" and
            // gives selectedCuType "3".
            if (vCuType.equals("1")){
                selectedCuType="2";
            }
            else if (vCuType.equals("2")){
                selectedCuType="3";
            }
            else{
                selectedCuType="0";
            }
            // Every failing check sets an error on its field and points focusView at it, so a
            // later failure overwrites the earlier one and focus lands on the last failing field
            // in this order.
            boolean cancel = false;
            View focusView = null;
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
            } else if (!(editTextPhoneNumberStr.length() == 9)) {
                editTextPhoneNumber.setError(getString(R.string.error_invalid_phone_number));
                focusView = editTextPhoneNumber;
                cancel = true;
            } else if (!editTextPhoneNumberStr.startsWith("7")) {
                editTextPhoneNumber.setError(getString(R.string.error_invalid_phone_number_onyemen));
                focusView = editTextPhoneNumber;
                cancel = true;
            }
            if (TextUtils.isEmpty(editTextUserIdStr)) {
                editTextUserId.setError(getString(R.string.error_field_required));
                focusView = editTextUserId;
                cancel = true;
            }
            // An empty user id also fails this length check, so its "required" message is replaced
            // by the invalid-id message; the same happens for both password fields below.
            if (!(editTextUserIdStr.length() >= 5)) {
                editTextUserId.setError(getString(R.string.error_invalid_user_id));
                focusView = editTextUserId;
                cancel = true;
            }
            if (TextUtils.isEmpty(editTextPasswordStr)) {
                editTextPassword.setError(getString(R.string.error_field_required));
                focusView = editTextPassword;
                cancel = true;
            }
            if (!(editTextPasswordStr.length() >= 5)) {
                editTextPassword.setError(getString(R.string.error_invalid_password));
                focusView = editTextPassword;
                cancel = true;
            }
            if (TextUtils.isEmpty(editTextConfirmPasswordStr)) {
                editTextConfirmPassword.setError(getString(R.string.error_field_required));
                focusView = editTextConfirmPassword;
                cancel = true;
            }
            if (!(editTextConfirmPasswordStr.length() >= 5)) {
                editTextConfirmPassword.setError(getString(R.string.error_invalid_password));
                focusView = editTextConfirmPassword;
                cancel = true;
            }
            // This runs even when the length checks have already failed, so a mismatch message
            // replaces any earlier error on the confirm field.
            if (!(editTextPasswordStr.equals(editTextConfirmPasswordStr))) {
                editTextConfirmPassword.setError(getString(R.string.error_not_match_password));
                focusView = editTextConfirmPassword;
                cancel = true;
            }
            // focusView is never null here, because every branch that sets cancel also sets
            // focusView.
            if (cancel) {
                focusView.requestFocus();
            } else {
                // Nothing is sent until the user taps yes; signup returns as soon as the dialog is
                // shown.
                new AlertDialog.Builder(SignUpNewCustomerActivity.this)
                        .setTitle("تأكيد الاضافة")
                        .setMessage("هل انت متأكد انك تريد اضافة العميل الجديد ؟ ")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The command id and body are stored on the shared ConnObj fields
                                // and then passed back into trySendingRequest.
                                PublicVar.ConnObj.vCommandID = "CMD0000000082";
                                // Example body:
                                // "V_CUSTOMER_NAME:Ali,V_TRADE_CSTMR_NAME:Shop,V_CUSTOMER_PHONE_NUMBER:712345678,V_CUSTOMER_USER:ali01,V_CUSTOMER_PASS:secret,V_customer_type
                                // :2".
                                PublicVar.ConnObj.vCommandBody = "V_CUSTOMER_NAME:" + editTextCustomerName.getText().toString() +
                                        ",V_TRADE_CSTMR_NAME:" + editTextCutomerTrandName.getText().toString() +
                                        ",V_CUSTOMER_PHONE_NUMBER:" + editTextPhoneNumber.getText().toString() +
                                        ",V_CUSTOMER_USER:" + editTextUserId.getText().toString() +
                                        ",V_CUSTOMER_PASS:" + editTextPassword.getText().toString() +
                                        ",V_customer_type :" +selectedCuType
                                ;
                                // view is the button passed to signup, captured because it is
                                // final.
                                PublicVar.ConnObj.trySendingRequest(view, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            // Tapping no only closes the dialog, and the form keeps its contents.
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        } catch (Exception e) {
            // Any exception thrown while reading or checking the form is reported as a long toast
            // with its message.
            Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
