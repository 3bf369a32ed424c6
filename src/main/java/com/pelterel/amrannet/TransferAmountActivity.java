/*
 * Runs a two-step transfer screen. searchCust checks a customer code or phone of at least five
 * characters and sends it as command CMD0000000050. The static putSearchResult takes the found
 * account id and name, stores them on PublicVar.ConnObj and reveals the result area.
 * sendTransferAmount accepts a positive whole amount and asks for confirmation. createTransfer
 * then sends command CMD0000000051 built from the stored account and amount, returns RESULT_OK and
 * closes. The view fields are static so putSearchResult can reach them without an instance, which
 * means onCreate must have run first.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TransferAmountActivity extends AppCompatActivity {
    public static Activity vTransferAmountActivity;
    public static EditText editTextTransCustomerCodePhone;
    public static Button buttonTransSearch;
    public static Button buttonTransSend;
    public static TextView textViewCustomerNameResult;
    public static EditText editTextTransAmount;
    public static LinearLayout searchResultLayout;
    /**
     * Set by sendTransferAmount and read later by createTransfer when the user confirms.
     */
    public String vAmount;

    /**
     * Needs onCreate to have bound textViewCustomerNameResult and searchResultLayout; before that,
     * both are null.
     */
    public static void putSearchResult(String vTransferAccIdFound, String vTransferCustomerNameFound) {
        PublicVar.ConnObj.vTransferAccIdFound = vTransferAccIdFound;
        PublicVar.ConnObj.vTransferCustomerNameFound = vTransferCustomerNameFound;
        textViewCustomerNameResult.setText(vTransferCustomerNameFound);
        searchResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the account id and name last stored by putSearchResult; for example,
     * "Acc:1001,AccountEmpName:Ali,Currency:1,Amount:500,Note:..." with currency fixed at "1".
     */
    final void createTransfer(View view) {
        try {
            PublicVar.ConnObj.vCommandID = "CMD0000000051";
            PublicVar.ConnObj.vCommandBody = "Acc:" + PublicVar.ConnObj.vTransferAccIdFound + ","
                    + "AccountEmpName:" + PublicVar.ConnObj.vTransferCustomerNameFound + ","
                    + "Currency:" + "1" + ","
                    + "Amount:" + vAmount + ","
                    + "Note:" + "حواله";
            PublicVar.ConnObj.trySendingRequest(view, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
            // The result is set and the activity finished once trySendingRequest returns without
            // throwing.
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK, returnIntent);
            finish();

        } catch (Exception e) {

            // On an exception the activity stays open and the error is only printed to standard
            // error.
            System.err.println(e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_amount);
        vTransferAmountActivity = this;
        editTextTransCustomerCodePhone = findViewById(R.id.editTextTransCustomerCodePhone);
        buttonTransSearch = findViewById(R.id.buttonTransSearch);
        textViewCustomerNameResult = findViewById(R.id.textViewCustomerNameResult);
        editTextTransAmount = findViewById(R.id.editTextTransAmount);
        searchResultLayout = findViewById(R.id.searchResultLayout);
        buttonTransSend = findViewById(R.id.buttonTransSend);
        // The result area stays hidden until putSearchResult fills it.
        textViewCustomerNameResult.setText("");
        searchResultLayout.setVisibility(View.GONE);
    }

    public void searchCust(View view) {
        // Each search first hides the previous result, so a stale name is not shown while the new
        // request is pending.
        textViewCustomerNameResult.setText("");
        searchResultLayout.setVisibility(View.GONE);
        try {
            String customerCode_or_Phone = editTextTransCustomerCodePhone.getText().toString();
            boolean cancel = false;
            View focusView = null;
            if (TextUtils.isEmpty(customerCode_or_Phone)) {
                editTextTransCustomerCodePhone.setError(getString(R.string.error_field_required));
                focusView = editTextTransCustomerCodePhone;
                cancel = true;
            } else if (customerCode_or_Phone.length() < 5) {
                editTextTransCustomerCodePhone.setError(getString(R.string.error_invalid_cu_Code_or_phone));
                focusView = editTextTransCustomerCodePhone;
                cancel = true;
            }
            if (cancel) {
                focusView.requestFocus();
            } else {
                PublicVar.ConnObj.vCommandID = "CMD0000000050";
                // The raw entered text is the whole body, with no key prefix.
                PublicVar.ConnObj.vCommandBody = customerCode_or_Phone;
                PublicVar.ConnObj.trySendingRequest(view, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
            }
        } catch (Exception e) {
            System.err.println(e);
        }

    }

    public void sendTransferAmount(final View view) {
        try {
            vAmount = editTextTransAmount.getText().toString();
            boolean cancel = false;
            View focusView = null;
            if (TextUtils.isEmpty(vAmount)) {
                editTextTransAmount.setError(getString(R.string.error_field_required));
                focusView = editTextTransAmount;
                cancel = true;
            } else if (Integer.parseInt(vAmount) <= 0) {
                editTextTransAmount.setError(getString(R.string.error_can_zero_method));
                focusView = editTextTransAmount;
                cancel = true;
            }
            if (cancel) {
                focusView.requestFocus();
            } else {
                new AlertDialog.Builder(TransferAmountActivity.this)
                        .setTitle("تأكيد الارسال")
                        .setMessage("هل انت متأكد انك تريد ارسال الحوالة")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The transfer is created only when the user taps yes; no simply
                                // closes the dialog.
                                createTransfer(view);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        } catch (NumberFormatException e) {
            // A decimal amount or one beyond the int range
            editTextTransAmount.setError(getString(R.string.PleaseInputRightPrice));
            // Focus moves to the amount field so the user can correct it.
            editTextTransAmount.requestFocus();
        } catch (Exception e) {
            // Other exceptions are only printed, and the screen stays as it is.
            System.err.println(e);
        }
    }
}
