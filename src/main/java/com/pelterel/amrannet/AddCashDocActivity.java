/*
 * Collects an amount and a note for a cash document on a customer account and sends them as
 * command CMD0000000080 through PublicVar.ConnObj. onCreate sets fixed ids and reads the target
 * account and customer from the intent. It takes the branch-side ids from static ConnClass fields
 * and shows the balance and name passed in. The save button only opens a confirmation snackbar.
 * Its action calls onSave, which checks the fields and then calls createDoc. createDoc builds the
 * command body, sends it and closes the screen with RESULT_OK.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

public class AddCashDocActivity extends AppCompatActivity {
    /**
     * Every value is kept as a String because each one is only pasted into the text body of the
     * command.
     */
    String AccountId, CustomerId, BranchEmpId, cd_type_id,cd_method_id,
            cd_currency, cd_account_id, cd_customer_id, cd_amount, cd_note,vCurrentBalance, vCustomerName;
    EditText editTextAmount, editTextNote;
    TextView textView2888, textViewcustomer;
    FloatingActionButton floatingActionButtonSave;
    /**
     * Runs from the snackbar action and passes on the clicked view, which onSave hands to
     * createDoc and then to trySendingRequest.
     */
    View.OnClickListener myOnSaveClickHandler = new View.OnClickListener() {
        public void onClick(View view) {
            onSave(view);
        }
    };
    /**
     * The body is a run of key:value pairs, each followed by a comma, the last one too. For
     * example CustomerId 7, AccountId 3 and amount 50 give
     * "BranchCustomerId:7,BranchAccountId:3,...,cd_amount:50,...". The activity finishes with
     * RESULT_OK as soon as trySendingRequest returns. Only an exception thrown inside this block
     * keeps the screen open and shows the failure toast.
     */
    private void createDoc(View v){
        try {
            PublicVar.ConnObj.vCommandID = "CMD0000000080";
            PublicVar.ConnObj.vCommandBody = "BranchCustomerId:"+CustomerId+
                    ",BranchAccountId:"+AccountId+
                    ",cd_type_id:"+cd_type_id+
                    ",cd_method_id:"+cd_method_id+
                    ",cd_currency:"+cd_currency+
                    ",cd_account_id:"+cd_account_id+
                    ",cd_customer_id:"+cd_customer_id+
                    ",cd_amount:"+cd_amount+
                    ",cd_note:"+cd_note+
                    ",BranchEmpId:"+BranchEmpId+
                    ",";
            PublicVar.ConnObj.trySendingRequest(v, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody,"","","");
            Intent resultIntent = new Intent();
            // The result intent carries no extras, so the caller learns only RESULT_OK.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } catch (Exception e) {
            System.err.println(e);
            Toast.makeText(this, "لم يتم انشاء السند  ", Toast.LENGTH_LONG).show();
        }
    }
    final void onSave(View v) {
        // cancel and focusView are set together by a failed check, so the error stays on that
        // field and focus moves to it instead of saving.
        boolean cancel = false;
        View focusView = null;
        try {
            cd_amount = editTextAmount.getText().toString();
            cd_note = editTextNote.getText().toString();
            // An empty field or an amount without a non-zero digit ("0", "00", "0.0") is rejected.
            if (TextUtils.isEmpty(editTextAmount.getText().toString())
                    || !editTextAmount.getText().toString().matches(".*[1-9].*")) {
                editTextAmount.setError(getString(R.string.PleaseInputRightPrice));
                focusView = editTextAmount;
                cancel = true;
            }
            // A blank note is sent as "---", so cd_note never goes out empty. The body's separators
            // (, : ;) in a note are sent as spaces, so the note cannot cut or override other fields.
            if (TextUtils.isEmpty(editTextNote.getText().toString())) {
                cd_note = "---";
            } else {
                cd_note = editTextNote.getText().toString().replaceAll("[,:;]", " ");
            }
            if (cancel) {
                focusView.requestFocus();
            } else {
                createDoc(v);
            }
        } catch (Exception e) {
            System.err.println(e);
            System.out.println(e.getMessage());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_cash_doc);
        editTextAmount = findViewById(R.id.editTextAmount);
        editTextNote = findViewById(R.id.editTextNote);
        textView2888 = findViewById(R.id.textView2888);
        textViewcustomer = findViewById(R.id.textViewcustomer);
        // The branch-side customer, account and employee ids come from static ConnClass fields.
        // The document's own account and customer come from the intent extras AccId and CusId.
        CustomerId = ConnClass.vCustomerId;
        AccountId = ConnClass.vAccountId;
        // Type, method and currency ids are fixed at "1" for every document made on this screen.
        cd_type_id = "1";
        cd_method_id = "1";
        cd_currency = "1";
        cd_account_id = getIntent().getStringExtra("AccId");
        cd_customer_id = getIntent().getStringExtra("CusId");
        // Balance and customer name are only shown and are never put into the command body.
        vCurrentBalance = getIntent().getStringExtra("yourBalance");
        vCustomerName = getIntent().getStringExtra("CustName");
        textView2888.setText(vCurrentBalance);
        textViewcustomer.setText(vCustomerName);

        // These are placeholders; onSave overwrites both from the fields before createDoc runs.
        cd_amount = "0";

        cd_note = "";
        BranchEmpId = ConnClass.vEmpId;

        floatingActionButtonSave = findViewById(R.id.floatingActionButtonSave);
        // Tapping save never saves directly. The indefinite snackbar stays until its action is
        // pressed or it is dismissed, and only the action runs onSave.
        floatingActionButtonSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {

                // ask for confirmation before saving the new document
                Snackbar snackbar = Snackbar.make(view, "هل انت متاكد انك تريد حفظ السند الجديد  ؟", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("حفظ", myOnSaveClickHandler);
                snackbar.show();

            }
        });
    }
}
