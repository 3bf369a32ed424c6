/*
 * Shows the signed-in user's balance with its open, cash and order parts, plus name, code and
 * mobile taken from PublicVar.ConnObj. onCreate fills the screen from the values cached in
 * ConnObj, and the refresh button sends a new balance request. The static putLastAmountValue
 * writes fresh values into this screen's static views and passes every value on to MainActivity.
 * onDestroy clears the static references, but only when they belong to the instance being
 * destroyed.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class YourAccountActivity  extends AppCompatActivity {
    private static EditText editTextLastAmount;
    private static TextView vTextViewOpenAmount;
    private static TextView vTextViewCashAmount;
    private static TextView vTextViewOrderAmount;
    public static FloatingActionButton floatingActionButtonRefresh;
    private static TextView textViewCustomerName;
    private static TextView textViewCustCode;
    private static TextView textViewCustMobile;


    private View.OnClickListener myOnRefreshLastAmountClickHandler = new View.OnClickListener() {
        public void onClick(View view) {
            onRefreshLastAmount(view);
        }
    };
    public static Activity vYourAccountActivity;

    final void onRefreshLastAmount (View view ) {
        try{
            // Placeholder text and zeros replace the old figures until putLastAmountValue writes
            // new ones, so stale numbers are not shown during a refresh.
            editTextLastAmount.setText("جاري التحديث ,,,");
            vTextViewOpenAmount.setText("0");
            vTextViewCashAmount.setText("0");
            vTextViewOrderAmount.setText("0");
            PublicVar.ConnObj.vCommandID = "CMD0000000031";
            PublicVar.ConnObj.vCommandBody = "get Last Amount ";
            // A false return from trySendingRequest replaces the placeholder with a no-connection
            // message; the three parts stay at "0".
            if (!PublicVar.ConnObj.trySendingRequest(view,PublicVar.ConnObj.vCommandID,PublicVar.ConnObj.vCommandBody)) {
                editTextLastAmount.setText("لا يوجد اتصال , حاول مرة أخرى");
            }
        } catch (Exception ex)
        {
            System.err.println(ex);
        }
    }

    /**
     * Uses the static views directly, so it must only run between this screen's onCreate and
     * onDestroy; after onDestroy the fields are null.
     */
    public static void putLastAmountValue(String AmountValue ,
                                          String OpenAmountValue,
                                          String CashAmountValue,
                                          String OrderAmountValue ,
                                          String DriverName,
                                          String DriverMobile,
                                          String AmountDate,
                                          String CurrentAmountValue
    )
    {
        editTextLastAmount.setText(AmountValue);
        // All eight values go to MainActivity, but this screen shows only the balance and its
        // three parts; driver name, mobile, date and current amount are used only there.
        MainActivity.putLastAmountValue(AmountValue ,
                OpenAmountValue,
                CashAmountValue,
                OrderAmountValue,
                DriverName,
                DriverMobile,
                AmountDate,
                CurrentAmountValue
        );
        vTextViewOpenAmount.setText(OpenAmountValue);
        vTextViewCashAmount.setText(CashAmountValue);
        vTextViewOrderAmount.setText(OrderAmountValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_account);
        vYourAccountActivity = this;
        editTextLastAmount = findViewById(R.id.editTextAmount);
        vTextViewOpenAmount = findViewById(R.id.textViewOpenAmount);
        vTextViewCashAmount = findViewById(R.id.textViewCashAmount);
        vTextViewOrderAmount = findViewById(R.id.textViewOrderAmount);
        textViewCustomerName = findViewById(R.id.textViewCustomerName);
        // Profile and amount fields are prefilled from ConnObj, so the screen shows the last known
        // values before any refresh.
        textViewCustomerName.setText(PublicVar.ConnObj.vUserName);
        textViewCustCode = findViewById(R.id.textViewCustCode);
        textViewCustCode.setText(PublicVar.ConnObj.vUserCode);
        textViewCustMobile = findViewById(R.id.textViewCustMobile);
        textViewCustMobile.setText(PublicVar.ConnObj.vUserMobileNo);
        editTextLastAmount.setText(PublicVar.ConnObj.vAmountValue);
        vTextViewOpenAmount.setText(PublicVar.ConnObj.vOpenAmountValue);
        vTextViewCashAmount.setText(PublicVar.ConnObj.vCashAmountValue);
        vTextViewOrderAmount.setText(PublicVar.ConnObj.vOrderAmountValue);
        floatingActionButtonRefresh = findViewById(R.id.floatingActionButtonRefresh);
        floatingActionButtonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefreshLastAmount (view );
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With vYourAccountActivity null, a later balance reply goes to the main screen alone.
        if (vYourAccountActivity == this) {
            // The identity check stops an older instance, destroyed after a newer one's onCreate,
            // from wiping the newer instance's views.
            vYourAccountActivity = null;
            editTextLastAmount = null; vTextViewOpenAmount = null; vTextViewCashAmount = null; vTextViewOrderAmount = null;
            floatingActionButtonRefresh = null; textViewCustomerName = null; textViewCustCode = null; textViewCustMobile = null;
        }
    }
}
