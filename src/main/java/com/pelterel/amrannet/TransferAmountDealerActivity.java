/*
 * Runs a two-step dealer payment screen: the user first looks up a customer by code or phone, then
 * enters an amount and confirms the transfer. searchCust checks the lookup input and sends it
 * through the shared PublicVar.ConnObj. The static putSearchResult stores the found account id and
 * name in ConnObj and reveals the result panel. sendTransferAmount checks the amount and asks for
 * confirmation; createTransfer then builds the request from the stored search result and the
 * captured amount. putSearchResult works only after onCreate has assigned the static views.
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

public class TransferAmountDealerActivity extends AppCompatActivity {
    /**
     * Set in onCreate so that static code can reach the running screen; the view fields are static
     * too, so putSearchResult can update them without an instance.
     */
    public static Activity vTransferAmountDealerActivity;
    public static EditText editTextTransCustomerCodePhone;
    public static EditText editTextTransAmount;
    public static Button buttonTransSearch;
    public static Button buttonTransSend;
    public static LinearLayout searchResultLayout;
    public static TextView textViewCustomerNameResult;


    /**
     * Runs only from the confirmation dialog's positive button, so vAmount has already passed the
     * checks in sendTransferAmount.
     */
    final void createTransfer (View view) {
        try{
            PublicVar.ConnObj.vCommandID = "CMD0000000076";
            // The body is comma-separated Key:value pairs: with account A1, name Sam and amount
            // 250 it starts "Acc:A1,AccountEmpName:Sam,Currency:1,Amount:250,Note:", followed by
            // the fixed note text.
            PublicVar.ConnObj.vCommandBody = "Acc:" + PublicVar.ConnObj.vTransferAccIdFound + "," +
                    "AccountEmpName:" + PublicVar.ConnObj.vTransferCustomerNameFound + "," +
                    "Currency:" + "1" + "," +
                    "Amount:" + vAmount + "," +
                    "Note:" + "سداد تاجر";
            PublicVar.ConnObj.trySendingRequest(view,PublicVar.ConnObj.vCommandID,PublicVar.ConnObj.vCommandBody);
            // RESULT_OK is set once trySendingRequest returns without throwing, whatever value it
            // returns.
            this.setResult(RESULT_OK, new Intent());
            finish();
        } catch (Exception ex)
        {
            System.err.println(ex);
        }
    }

    /**
     * Holds the amount text read at validation time, so the later dialog callback sends exactly
     * the value that was checked rather than reading the field again.
     */
    public String vAmount;
    public void sendTransferAmount (View view ) {
        try{
            vAmount = editTextTransAmount.getText().toString();
            boolean cancel = false;
            View vFocusView = null;
            if (TextUtils.isEmpty(vAmount)) {
                editTextTransAmount.setError(getString(R.string.error_field_required));
                vFocusView = editTextTransAmount;
                cancel = true;
            } else if (Integer.parseInt(vAmount)<=0) {
                editTextTransAmount.setError(getString(R.string.error_can_zero_method));
                vFocusView = editTextTransAmount;
                cancel = true;
            }
            if (cancel) {
                vFocusView.requestFocus();
            } else {
                // The transfer is only sent from the positive button; choosing no closes the
                // dialog and leaves both fields as they are.
                new AlertDialog.Builder(this)
                        .setTitle("تأكيد التسديد")
                        .setMessage("هل انت متأكد انك تريد تسديد التاجر")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                createTransfer(view);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

        } catch (NumberFormatException ex) {
            // A decimal amount or one beyond the int range
            editTextTransAmount.setError(getString(R.string.PleaseInputRightPrice));
            editTextTransAmount.requestFocus();
        } catch (Exception ex)
        {
            System.err.println(ex);
        }
    }

    /**
     * Stores the account id and name in ConnObj first, because createTransfer reads them from
     * there rather than from the screen.
     */
    public static void putSearchResult (String AccIdFound ,String CustomerNameFound ) {
        PublicVar.ConnObj.vTransferAccIdFound = AccIdFound;
        PublicVar.ConnObj.vTransferCustomerNameFound = CustomerNameFound;
        textViewCustomerNameResult.setText(CustomerNameFound);
        searchResultLayout.setVisibility(View.VISIBLE);
    }

    public void searchCust (View view ) {

        // Clears the previous result before validating, so an old customer name is not shown while
        // a new lookup is invalid or still pending.
        textViewCustomerNameResult.setText("");
        searchResultLayout.setVisibility(View.GONE);
        try{
            String vCustomerCode = editTextTransCustomerCodePhone.getText().toString();
            boolean cancel = false;
            View vFocusView = null;
            if (TextUtils.isEmpty(vCustomerCode)) {
                editTextTransCustomerCodePhone.setError(getString(R.string.error_field_required));
                vFocusView = editTextTransCustomerCodePhone;
                cancel = true;
            } else if (vCustomerCode.length()<5) {
                editTextTransCustomerCodePhone.setError(getString(R.string.error_invalid_cu_Code_or_phone));
                vFocusView = editTextTransCustomerCodePhone;
                cancel = true;
            }
            if (cancel) {
                vFocusView.requestFocus();
            } else {
                PublicVar.ConnObj.vCommandID = "CMD0000000075";
                // The whole trimmed-free field text is the request body, with no key prefix.
                PublicVar.ConnObj.vCommandBody = vCustomerCode;
                PublicVar.ConnObj.trySendingRequest(view,PublicVar.ConnObj.vCommandID,PublicVar.ConnObj.vCommandBody);
            }

        } catch (Exception ex)
        {
            System.err.println(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_amount_dealer);
        vTransferAmountDealerActivity = this;

        editTextTransCustomerCodePhone = findViewById(R.id.editTextTransCustomerCodePhone);
        buttonTransSearch = findViewById(R.id.buttonTransSearch);
        textViewCustomerNameResult = findViewById(R.id.textViewCustomerNameResult);
        editTextTransAmount = findViewById(R.id.editTextTransAmount);
        searchResultLayout = findViewById(R.id.searchResultLayout);
        buttonTransSend = findViewById(R.id.buttonTransSend);

        // The result panel stays hidden until putSearchResult makes it visible.
        textViewCustomerNameResult.setText("");
        searchResultLayout.setVisibility(View.GONE);

    }
}
