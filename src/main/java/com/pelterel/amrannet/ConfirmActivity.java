/*
 * Shows a confirmation screen for the order item whose details arrive as launch intent extras, and
 * returns the confirmed order to the caller as an activity result. onCreate reads the extras,
 * fills read-only fields, picks the unit price and shows an initial total. A text watcher on the
 * quantity and a listener on the price-3 check box keep that total current through the shared
 * vProductPrice. confirmOrder and confirmOrdersms check the quantity against the minimum and
 * finish with RESULT_OK plus the order extras, tagged "NET" or "SMS"; cancelOrder just finishes.
 */
package com.pelterel.amrannet;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class ConfirmActivity extends AppCompatActivity {

    /**
     * Static, so these hold the views of the most recently created instance, and each onCreate
     * reassigns them.
     */
    public static Button buttonDetailsConfirmsms;
    private CheckBox checkBoxPrice3;

    public static EditText editTextDetailsProductName, editTextDetailsMobileTellNumber, editTextDetailsOrderQuantity, editTextDetailsPrice;
    public static TextView textViewQuantity;
    String vTempPhoneNumber, vTempTellNumber, vBaqahId, vBaqahName, vBaqahUnitPrice, vBaqahDefalutQuantity, vBaqahNeedQuantity, vBaqahNeedSolfah, vBaqahSolfahValue;
    String vCurrentMobileType ,vCurrentSimType, vCurrentBaqat, vTempByNorth, vBaqahManimumQuantity ;
    /**
     * Price strings start at "0" and are replaced in onCreate; vProductLastPrice is the one later
     * sent back with the category.
     */
    String vProductPrice3 = "0";
    String vProductPriceDefault = "0";
    /**
     * Unit price currently in force, as a float; the watcher, the check box listener and the
     * initial total all multiply by it.
     */
    public static float vProductPrice = 0;
    String vCustomerPriceCateId, vCustomerDefaultPriceCateId ;
    String vProductLastPrice = "0";

    /**
     * Request code passed with the SMS permission request.
     */
    public static final int MULTIPLE_PERMISSIONS = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);

        checkBoxPrice3 = findViewById(R.id.checkBoxPrice3);

        // Every order value comes from the launch intent as a String; numeric ones are parsed
        // later with Float.parseFloat.
        vTempByNorth = getIntent().getStringExtra("vTempByNorth");
        vTempPhoneNumber = getIntent().getStringExtra("vTempPhoneNumber");
        vTempTellNumber = getIntent().getStringExtra("vTempTellNumber");
        vBaqahId = getIntent().getStringExtra("vBaqahId");
        vBaqahName = getIntent().getStringExtra("vBaqahName");
        vBaqahUnitPrice = getIntent().getStringExtra("vBaqahUnitPrice");
        vBaqahDefalutQuantity = getIntent().getStringExtra("vBaqahDefalutQuantity");
        vBaqahNeedQuantity = getIntent().getStringExtra("vBaqahNeedQuantity");
        vBaqahNeedSolfah = getIntent().getStringExtra("vBaqahNeedSolfah");
        vBaqahSolfahValue = getIntent().getStringExtra("vBaqahSolfahValue");
        vCurrentMobileType = getIntent().getStringExtra("vCurrentMobileType");
        vCurrentSimType = getIntent().getStringExtra("vCurrentSimType");
        vCurrentBaqat = getIntent().getStringExtra("vCurrentBaqat");
        vBaqahManimumQuantity = getIntent().getStringExtra("vBaqahManimumQuantity");

        // Get Buttons
        buttonDetailsConfirmsms=(Button)findViewById(R.id.buttonDetailsConfirmsms);
        if ( ! vCurrentBaqat.equals("0")) {
            vCurrentBaqat.equals("NO_OFFERS");
        }
        // The SMS confirm button is hidden when the screen is built.
        buttonDetailsConfirmsms.setVisibility(View.GONE);

        // Get TextView
        editTextDetailsProductName = (EditText) findViewById(R.id.editTextDetailsProductName);
        editTextDetailsMobileTellNumber = (EditText) findViewById(R.id.editTextDetailsMobileTellNumber);
        editTextDetailsOrderQuantity = (EditText) findViewById(R.id.editTextDetailsOrderQuantity);
        editTextDetailsPrice = (EditText) findViewById(R.id.editTextDetailsPrice);
        textViewQuantity = findViewById(R.id.textViewQuantity);

        // Set
        editTextDetailsProductName.setText(vBaqahName);
        editTextDetailsMobileTellNumber.setText(vTempPhoneNumber);
        editTextDetailsOrderQuantity.setText(vBaqahDefalutQuantity);
        editTextDetailsPrice.setText(vBaqahUnitPrice);
        // Price, product name and phone are disabled, so the quantity is the only field the user
        // can change.
        editTextDetailsPrice.setEnabled(false);
        editTextDetailsProductName.setEnabled(false);
        editTextDetailsMobileTellNumber.setEnabled(false);

        // The quantity field shows only when vBaqahNeedQuantity is exactly "1"; when hidden it
        // still holds the default quantity, which both confirm methods validate and send.
        if ( vBaqahNeedQuantity.equals("1")) {
            editTextDetailsOrderQuantity.setVisibility(View.VISIBLE);
            editTextDetailsOrderQuantity.setEnabled(true);
            textViewQuantity.setVisibility(View.VISIBLE);
        } else {
            editTextDetailsOrderQuantity.setVisibility(View.GONE);
            editTextDetailsOrderQuantity.setEnabled(false);
            textViewQuantity.setVisibility(View.GONE);
        }

        // Get Setting PriceCateId
        vCustomerDefaultPriceCateId = PublicVar.PgetCustPriceCateId( vBaqahId );

        // Get Product Price
        vProductPrice3 = PublicVar.PgetProductPrice( vBaqahId, "3");
        // The unit price from the intent is the default price used whenever category 3 is not
        // selected.
        vProductPrice = Float.parseFloat(vBaqahUnitPrice);
        vProductPriceDefault = vBaqahUnitPrice ;

        // The category-3 option is offered only when the default category is "2" and vTempByNorth
        // is "1".
        if ( vCustomerDefaultPriceCateId.equals("2") && vTempByNorth.equals("1") ) {
            checkBoxPrice3.setVisibility(View.VISIBLE);
        } else {
            checkBoxPrice3.setVisibility(View.GONE);
        }

        // Reads the box's state as the layout sets it at this point, so the starting price matches
        // what the box shows.
        if( checkBoxPrice3.isChecked() ) {
            vProductPrice = Float.parseFloat(vProductPrice3);
            vProductLastPrice = vProductPrice3 ;
            vCustomerPriceCateId = "3";
        } else {
            vProductPrice = Float.parseFloat(vProductPriceDefault);
            vProductLastPrice = vProductPriceDefault ;
            vCustomerPriceCateId = vCustomerDefaultPriceCateId ;
        }

        // Price onchange
        editTextDetailsOrderQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Totals are rounded to two decimals by scaling by 100, rounding and dividing
                // back, e.g. quantity "3" at 2.5 gives 7.5, 750, then "7.5" (String.valueOf drops
                // trailing zeros).
                double productTotalAmount ;

                if ( vBaqahNeedQuantity.equalsIgnoreCase("1") ) {
                    if (editTextDetailsOrderQuantity.getText() == null || TextUtils.isEmpty(editTextDetailsOrderQuantity.getText().toString())) {
                        // An empty quantity shows a total of "0.0".
                        float vTempTotal = 0;
                        editTextDetailsPrice.setText(String.valueOf(vTempTotal));
                    } else {
                        productTotalAmount = Float.parseFloat(editTextDetailsOrderQuantity.getText().toString()) * vProductPrice;
                        productTotalAmount = Math.round(productTotalAmount * 100);
                        editTextDetailsPrice.setText(String.valueOf(productTotalAmount / 100));
                    }
                } else {
                    // When no quantity is asked for, the total is the unit price alone, whatever
                    // the quantity field holds.
                    productTotalAmount = vProductPrice;
                    productTotalAmount = Math.round(productTotalAmount * 100);
                    editTextDetailsPrice.setText(String.valueOf(productTotalAmount / 100));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Load Initial Price
        double productTotalAmount ;
        if ( vBaqahNeedQuantity.equalsIgnoreCase("1") ) {
            if (editTextDetailsOrderQuantity.getText() == null || TextUtils.isEmpty(editTextDetailsOrderQuantity.getText().toString())) {
                float vTempTotal = 0;
                editTextDetailsPrice.setText(String.valueOf(vTempTotal));
            } else {
                productTotalAmount = Float.parseFloat(editTextDetailsOrderQuantity.getText().toString()) * vProductPrice;
                productTotalAmount = Math.round(productTotalAmount * 100);
                editTextDetailsPrice.setText(String.valueOf(productTotalAmount / 100));
            }
        } else {
            productTotalAmount = vProductPrice;
            productTotalAmount = Math.round(productTotalAmount * 100);
            editTextDetailsPrice.setText(String.valueOf(productTotalAmount / 100));
        }


        // Toggling the box switches the unit price, the price sent back and the category between
        // category 3 and the defaults, then recomputes the total with the same rounding as the
        // watcher.
        checkBoxPrice3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                double productTotalAmount;

                if (isChecked) {
                    // Category 3 uses the price PgetProductPrice returned for "3" and reports
                    // category "3".
                    vProductPrice = Float.parseFloat(vProductPrice3);
                    vProductLastPrice = vProductPrice3 ;
                    vCustomerPriceCateId = "3";
                    if ( vBaqahNeedQuantity.equalsIgnoreCase("1") ) {
                        if (editTextDetailsOrderQuantity.getText() == null || TextUtils.isEmpty(editTextDetailsOrderQuantity.getText().toString())) {
                            float vTempTotal = 0;
                            editTextDetailsPrice.setText(String.valueOf(vTempTotal));
                        } else {
                            productTotalAmount = Float.parseFloat(editTextDetailsOrderQuantity.getText().toString()) * vProductPrice;
                            productTotalAmount = Math.round(productTotalAmount * 100);
                            editTextDetailsPrice.setText(String.valueOf(productTotalAmount / 100));
                        }
                    } else {
                        productTotalAmount = vProductPrice;
                        productTotalAmount = Math.round(productTotalAmount * 100);
                        editTextDetailsPrice.setText(String.valueOf(productTotalAmount / 100));
                    }

                } else {
                    // Unchecking restores the intent's unit price and the customer's default
                    // category.
                    vProductPrice = Float.parseFloat(vProductPriceDefault);
                    vProductLastPrice = vProductPriceDefault ;
                    vCustomerPriceCateId = vCustomerDefaultPriceCateId ;
                    if ( vBaqahNeedQuantity.equalsIgnoreCase("1")) {
                    if ( editTextDetailsOrderQuantity.getText() == null || TextUtils.isEmpty(editTextDetailsOrderQuantity.getText().toString())) {
                        float vTempTotal = 0;
                        editTextDetailsPrice.setText(String.valueOf(vTempTotal));
                    } else {
                        productTotalAmount = Float.parseFloat(editTextDetailsOrderQuantity.getText().toString()) * vProductPrice;
                        productTotalAmount = Math.round(productTotalAmount * 100);
                        editTextDetailsPrice.setText(String.valueOf(productTotalAmount / 100));
                    }
                    } else {
                        productTotalAmount = vProductPrice;
                        productTotalAmount = Math.round(productTotalAmount * 100);
                        editTextDetailsPrice.setText(String.valueOf(productTotalAmount / 100));
                    }
                }
            }
        });
    }

    /**
     * On API 23 and above, collects each entry of permissions not yet granted and, if any remain,
     * requests them with MULTIPLE_PERMISSIONS and returns false; below API 23 it always returns
     * true.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            int result;
            List<String> listPermissionsNeeded = new ArrayList<>();
            for (String p : permissions) {
                result = ContextCompat.checkSelfPermission(this, p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    /**
     * Initialised when the instance is constructed, before any method runs, so checkPermissions
     * can use it although it is declared later; it lists only SEND_SMS.
     */
    String[] permissions = new String[]{Manifest.permission.SEND_SMS};

    /**
     * Finishes without setting a result, so the caller receives RESULT_CANCELED and no data.
     */
    public void cancelOrder(View v){
        finish();
    }

    /**
     * Confirms the order for the network path; the View parameter lets it serve as a click
     * handler.
     */
    public void confirmOrder(View v){

        // Rejects an empty quantity or one below the minimum, e.g. minimum "5" and quantity "3"
        // shows the detailstext4 error and keeps the screen open.
        if (editTextDetailsOrderQuantity.getText() == null || TextUtils.isEmpty(editTextDetailsOrderQuantity.getText().toString()) || !(Float.parseFloat(editTextDetailsOrderQuantity.getText().toString()) >= Float.parseFloat(vBaqahManimumQuantity ) ) ) {
            editTextDetailsOrderQuantity.setError(getString(R.string.detailstext4));
            editTextDetailsOrderQuantity.requestFocus();
        } else {
            // An 8-digit number is a landline number
            if ( vTempPhoneNumber.length() == 8 ) {
                // The number moves to the tell field and the phone field is sent as "---".
                vTempTellNumber = vTempPhoneNumber ;
                vTempPhoneNumber ="---" ;
            }
            Intent returnIntent = new Intent();
            returnIntent.putExtra("vTempPhoneNumber",vTempPhoneNumber);
            returnIntent.putExtra("vTempTellNumber",vTempTellNumber);
            returnIntent.putExtra("vBaqahId",vBaqahId);
            // Price and category are packed as "price:category", e.g. "2.5:3" when category 3 is
            // chosen.
            returnIntent.putExtra("vBaqahUnitPrice",vProductLastPrice + ":" + vCustomerPriceCateId);
            // The quantity is returned as the raw typed text, not the parsed number.
            returnIntent.putExtra("vBaqahDefalutQuantity", editTextDetailsOrderQuantity.getText().toString());
            returnIntent.putExtra("vBaqahNeedSolfah", vBaqahNeedSolfah);
            returnIntent.putExtra("vBaqahSolfahValue", vBaqahSolfahValue);
            returnIntent.putExtra("vCurrentMobileType", vCurrentMobileType);
            returnIntent.putExtra("vCurrentSimType", vCurrentSimType);
            returnIntent.putExtra("vCurrentBaqat", vCurrentBaqat);
            // Marks this result as confirmed by network, against "SMS" in confirmOrdersms.
            returnIntent.putExtra("vConfirmBy", "NET");
            setResult(Activity.RESULT_OK,returnIntent);
            finish();
        }

    }

    /**
     * Same validation and result as confirmOrder but tagged "SMS", and it first requires the SMS
     * permission.
     */
    public void confirmOrdersms(View v){

        // When the permission has to be requested, checkPermissions returns false and this tap
        // does nothing further.
        if ( checkPermissions()) {

            if ( editTextDetailsOrderQuantity.getText() == null || TextUtils.isEmpty(editTextDetailsOrderQuantity.getText().toString()) || ! ( Float.parseFloat(editTextDetailsOrderQuantity.getText().toString()) >= Float.parseFloat(vBaqahManimumQuantity) )) {
                editTextDetailsOrderQuantity.setError(getString(R.string.detailstext4));
                editTextDetailsOrderQuantity.requestFocus();
                return;
            } else {
                // An 8-digit number is a landline number
                if ( vTempPhoneNumber.length() == 8 ) {
                    vTempTellNumber = vTempPhoneNumber ;
                    vTempPhoneNumber ="---" ;
                }
                Intent returnIntent = new Intent();
                returnIntent.putExtra("vTempPhoneNumber",vTempPhoneNumber);
                returnIntent.putExtra("vTempTellNumber",vTempTellNumber);
                returnIntent.putExtra("vBaqahId",vBaqahId);
                returnIntent.putExtra("vBaqahUnitPrice",vProductLastPrice + ":" + vCustomerPriceCateId);
                returnIntent.putExtra("vBaqahDefalutQuantity", editTextDetailsOrderQuantity.getText().toString());
                returnIntent.putExtra("vBaqahNeedSolfah", vBaqahNeedSolfah);
                returnIntent.putExtra("vBaqahSolfahValue", vBaqahSolfahValue);
                returnIntent.putExtra("vCurrentMobileType", vCurrentMobileType);
                returnIntent.putExtra("vCurrentSimType", vCurrentSimType);
                returnIntent.putExtra("vCurrentBaqat", vCurrentBaqat);
                // The caller can tell this path from the network one by the vConfirmBy extra.
                returnIntent.putExtra("vConfirmBy", "SMS");
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        }
    }
}
