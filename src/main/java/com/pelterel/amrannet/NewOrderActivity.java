/*
 * Collects, checks and sends one product order. The user first picks a product in another activity
 * (request 0). Its returned extras decide which inputs are required, and only those are shown. The
 * destination number can come from contact autocomplete or a contact picker (request 1). Up to
 * three gallery images (requests 2 to 4) are compressed to JPEG and Base64-encoded into attachment
 * strings. onSave checks every required input against the product's flags; after the user
 * confirms, createOrder builds a comma-separated key:value body and passes it with the three
 * attachment strings to ConnClass.trySendingRequest. The flag fields are shared state:
 * onActivityResult writes them and onSave reads them, and onSave only reads them once a product
 * has been picked.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NewOrderActivity extends Activity {

    /**
     * Listener fields are built in the constructor, so they already exist when onCreate attaches
     * them to the buttons.
     */
    private View.OnClickListener myOnSearchContactClickHandler;
    private View.OnClickListener myOnSaveClickHandler;
    private View.OnClickListener myOnCancelClickHandler;
    private View.OnClickListener myOnAddProductClickHandler;
    private View.OnClickListener myCaptureClickHandler;
    private View.OnClickListener myCapture1ClickHandler;
    private View.OnClickListener myCapture2ClickHandler;

    /**
     * Each label is shown or hidden together with its matching input, following the product's
     * flags.
     */
    private TextView TextViewPhoneNo;
    private TextView TextViewProgNo;
    private TextView TextViewTellNo;
    private TextView TextViewQuantity;
    private TextView TextViewGiveMe;
    private TextView TextViewNotes;
    private TextView TextViewAtt;
    private TextView TextViewAtt1;
    private TextView TextViewAtt2;

    /**
     * editTextUriAtt fields only display the picked image's path; the encoded image itself is held
     * in the vAttachmentValue fields.
     */
    private EditText editTextProductName;
    private EditText editTextProgNo;
    private EditText editTextTellNo;
    private EditText editTextQuantity;
    private EditText editTextNotes;
    private EditText editTextUriAtt;
    private EditText editTextUriAtt1;
    private EditText editTextUriAtt2;

    private Button AddProductButton;
    private Button buttonSearchContactBtn;
    private Button Savebutton;
    private Button Cancelbutton;
    private Button buttonCaptureBtn;
    private Button buttonCaptureBtn1;
    private Button buttonCaptureBtn2;

    Spinner spinnerGiveMe;
    AutoCompleteTextView actvToPhoneNumber;

    /**
     * Product flags copied from the picker's extras: the value "1" marks an input as required or
     * shown, and any other value, or null before a product is picked, does not.
     */
    private String vHaveAttachment;
    private String vHaveAttachment1;
    private String vHaveAttachment2;
    private String vNeedPhoneNumber;
    private String vNeedProgNumber;
    private String vNeedTellNumber;
    private String vNeedGiveMe;
    private String vNeedQuantity;
    /**
     * Lowest accepted quantity, kept as text and parsed with Integer.parseInt in onSave when
     * quantity is required.
     */
    private String vManimumQuantity;
    /**
     * Arrives from the product extras and becomes the id of the spinner's second entry; onSave
     * then overwrites it with the selected id, or "0".
     */
    private String vProductGiveMeValue;

    /**
     * Zero means no product is chosen, and onSave then rejects the order; onActivityResult sets it
     * last, so any earlier failure leaves it at zero.
     */
    private int vProductId;
    private String vProductName;
    /**
     * Parsed from the PRODUCT_PRICE extra; onSave rejects a negative price, and createOrder writes
     * the float as it prints, e.g. 1500.0.
     */
    private float vProductPrice;
    private String vProductPriceStr;
    private String vToPhoneNumber;
    private String vProductProgNo;
    private String vProductTellNo;
    private String vProductGiveMe;
    private String vProductQuantity;

    private String  vNotes;
    
    /**
     * "0" has length 1, below the 10-character minimum onSave demands, so a required attachment
     * counts as not loaded until an image is encoded here.
     */
    private String vAttachmentValue = "0";
    private String vAttachmentValue1 = "0";
    private String vAttachmentValue2 = "0";

    /**
     * Both arrays grow by one slot per contact row; Contacts holds "number:name" strings for the
     * adapter, and each ContactsDetails row holds name and number, with the third column left
     * null.
     */
    String [] Contacts = {};
    String [][] ContactsDetails = new String[0][0];


    /**
     * Each listener only forwards the clicked view to its handler method, which keeps the logic in
     * named methods.
     */
    public NewOrderActivity() {

        myOnSaveClickHandler = new View.OnClickListener() {
            public void onClick(View v) {
                onSave(v);
            }

        };

        myOnCancelClickHandler = new View.OnClickListener() {
            public void onClick(View v) {
                onCancel(v);

            }

        };

        myOnAddProductClickHandler = new View.OnClickListener() {
            public void onClick(View v) {
                onAddProduct(v);

            }

        };

        myCaptureClickHandler = new View.OnClickListener() {
            public void onClick(View v) {
                onCapture(v);
            }
        };

        myCapture1ClickHandler = new View.OnClickListener() {
            public void onClick(View v) {
                onCapture1(v);
            }
        };

        myCapture2ClickHandler = new View.OnClickListener() {
            public void onClick(View v) {
                onCapture2(v);
            }
        };

        myOnSearchContactClickHandler = new View.OnClickListener() {
            public void onClick(View v) {
                onSearchContact(v);
            }
        };

    }

    /**
     * Runs only from the confirmation dialog after onSave has filled and checked every order
     * field.
     */
    final void createOrder(View buttonView) {

        try{


            // Called before the send, so it runs whether or not the send succeeds.
            MainActivity.clearOrders();

            ConnClass.vCommandID = "CMD0000000002";
            // Body is key:value pairs joined by commas, e.g.
            // TO_NUMBER:771234567,PRODUCT_ID:5,PRODUCT_PRICE:1500.0,...; the ATT_VALUE keys are
            // left empty because the images travel as separate arguments.
            ConnClass.vCommandBody = "TO_NUMBER:"+ this.vToPhoneNumber +",PRODUCT_ID:"+this.vProductId+",PRODUCT_PRICE:"+this.vProductPrice+",PRODUCT_PROG_NO:"+this.vProductProgNo+",PRODUCT_TELL_NO:"+this.vProductTellNo+",PRODUCT_QUANTITY:"+this.vProductQuantity+",PRODUCT_GIVE_ME:"+this.vProductGiveMe+",PRODUCT_GIVE_ME_VALUE:"+vProductGiveMeValue+",NOTES:"+this.vNotes + ",HAVE_ATT:"+ this.vHaveAttachment + ",ATT_VALUE:," + "HAVE_ATT1:"+ this.vHaveAttachment1 + ",ATT_VALUE1:," + "HAVE_ATT2:"+ this.vHaveAttachment2 + ",ATT_VALUE2:";
            // Each attachment argument is a Base64 image when that slot is required and loaded, or
            // "---" when not required.
            boolean vConnStatus = ConnClass.trySendingRequest(buttonView,ConnClass.vCommandID, ConnClass.vCommandBody,vAttachmentValue,vAttachmentValue1,vAttachmentValue2);

            // A failed send only passes a message to MainActivity; control still falls through,
            // and the activity finishes with RESULT_OK.
            if (!vConnStatus){
                MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                }
            // Any exception above skips this line, so the activity stays open and the error is
            // only printed.
            setResult(Activity.RESULT_OK, new Intent());
            finish();

        }
        catch(Exception ex){
            System.err.println(ex);
        }
    }

    /**
     * Request code 0 is the one onActivityResult matches to read the chosen product's extras.
     */
    final void onAddProduct(View buttonView) {

        try{
            Intent SelectProductCategories = new Intent(this, SelectProductCategoriesActivity.class);
            startActivityForResult(SelectProductCategories, 0);

        }
        catch(Exception ex){
            System.err.println(ex);
        }
    }

    /**
     * Returns RESULT_CANCELED with an empty intent and closes the screen without sending anything.
     */
    final void onCancel(View buttonView) {

        try{
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();

        }
        catch(Exception ex){
            System.err.println(ex);
        }
    }

    /**
     * Opens the gallery for the first attachment slot with request code 2. The resolveActivity
     * check means a tap does nothing when no app can handle the pick.
     */
    final void onCapture(View buttonView) {


        try{
            Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            if (pickPhotoIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(pickPhotoIntent, 2);
            }
        }
        catch(Exception ex){
            System.err.println(ex);
        }
    }

    /**
     * Same gallery pick as onCapture, but request code 3 routes the result to the second slot,
     * vAttachmentValue1.
     */
    final void onCapture1(View buttonView) {

        try{
            Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            if (pickPhotoIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(pickPhotoIntent, 3);
            }
        }
        catch(Exception ex){
            System.err.println(ex);
        }
    }

    /**
     * Request code 4 routes the picked image to the third slot, vAttachmentValue2.
     */
    final void onCapture2(View buttonView) {

        try{
            Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            if (pickPhotoIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(pickPhotoIntent, 4);
            }
        }
        catch(Exception ex){
            System.err.println(ex);
        }
    }

    /**
     * Reads all inputs, then checks each one the product requires. Every failing check sets its
     * own error, but focusView keeps only the last failing field, because later checks overwrite
     * it. Only when no check fails is the confirmation dialog shown.
     */
    final void onSave(View buttonView) {

        try{

            boolean cancel = false;
            View focusView = null;


            // Inputs are read even when hidden, so a field a product does not need is overwritten
            // with "---" below.
            vToPhoneNumber = actvToPhoneNumber.getText().toString();
            vProductProgNo = editTextProgNo.getText().toString();
            vProductTellNo = editTextTellNo.getText().toString();
            vProductQuantity  = editTextQuantity.getText().toString();

            // The constant goes first, so a null flag before any product is picked just yields
            // false here.
            if("1".equalsIgnoreCase(vNeedGiveMe)){
                String myVar = spinnerGiveMe.getSelectedItem().toString();
                // Spinner entries have the form "id: text"; splitting on the colon keeps the id,
                // e.g. "12: text" gives "12" and "0: text" gives "0".
                String[] parts = myVar.split("\\:");
                String SelectedID = parts[0].toString();

                if(!SelectedID.equalsIgnoreCase("0")) {
                    vProductGiveMe =  "1";
                    vProductGiveMeValue =  SelectedID;
                }
                else{
                    vProductGiveMe =  "0";
                    vProductGiveMeValue = "0";
                }
            }
            else{
                vProductGiveMe =  "0";
                vProductGiveMeValue = "0";
            }
            vNotes = editTextNotes.getText().toString();

            // Flags stay null until a product is picked, and this gate keeps the checks below from
            // reading them in that state.
            if(vProductId > 0) {

                if (TextUtils.isEmpty(this.vProductName)) {
                    editTextProductName.setError(getString(R.string.error_field_required));
                    focusView = editTextProductName;
                    cancel = true;
                }
                else if (vProductPrice < 0) {
                    editTextProductName.setError(getString(R.string.error_field_required_choose));
                    focusView = editTextProductName;
                    cancel = true;
                }
                else {
                    // Rules for a required number: it must be 9 characters starting with 77, e.g.
                    // 771234567 passes, 77123456 fails on length, and 731234567 fails on prefix.
                    if (vNeedPhoneNumber.equalsIgnoreCase("1")){
                        if (TextUtils.isEmpty(this.vToPhoneNumber)) {
                            actvToPhoneNumber.setError(getString(R.string.error_field_required));
                            focusView = actvToPhoneNumber;
                            cancel = true;
                        }
                        else if (vToPhoneNumber.length()  != 9) {
                            actvToPhoneNumber.setError(getString(R.string.phone9));
                            focusView = actvToPhoneNumber;
                            cancel = true;
                        }
                        else if (!vToPhoneNumber.startsWith("77")) {
                            actvToPhoneNumber.setError(getString(R.string.error_invalid_phone_no_first2));
                            focusView = actvToPhoneNumber;
                            cancel = true;
                        }
                    }
                    else{
                        // "---" fills the slot in the command body for numbers the product does
                        // not use.
                        vToPhoneNumber = "---";
                    }


                    if (vNeedProgNumber.equalsIgnoreCase("1")){
                        // Spaces are stripped only to test for emptiness; the stored value keeps
                        // its spaces.
                        if (TextUtils.isEmpty(vProductProgNo.replace(" ",""))) {
                            editTextProgNo.setError(getString(R.string.error_field_required));
                            focusView = editTextProgNo;
                            cancel = true;
                        }
                    }
                    else{
                        vProductProgNo = "---";
                    }


                    // Required landline numbers must be 8 characters starting with 0, e.g.
                    // 01234567. The length check counts the text with its spaces, as typed.
                    if (vNeedTellNumber.equalsIgnoreCase("1")){
                        if (TextUtils.isEmpty(this.vProductTellNo.replace(" ",""))) {
                            editTextTellNo.setError(getString(R.string.error_field_required));
                            focusView = editTextTellNo;
                            cancel = true;
                        }
                        else if (vProductTellNo.length()  != 8) {
                            editTextTellNo.setError(getString(R.string.tell_8));
                            focusView = editTextTellNo;
                            cancel = true;
                        }
                        else if (!vProductTellNo.startsWith("0")) {
                            editTextTellNo.setError(getString(R.string.error_invalid_phone_no_first2));
                            focusView = editTextTellNo;
                            cancel = true;
                        }
                    }
                    else{
                        vProductTellNo = "---";
                    }


                    // An attachment counts as loaded only if its string has at least 10
                    // characters; the "0" left by a reset or a failed pick fails this check.
                    if (vHaveAttachment.equalsIgnoreCase("1")){
                        if (TextUtils.isEmpty(this.vAttachmentValue.replace(" ",""))) {
                            Context context = getApplicationContext();
                            CharSequence text = "يجب عليك تحميل المرفق اولاً";
                            int duration = Toast.LENGTH_LONG;

                            Toast toast = Toast.makeText(context, text, duration);
                            toast.show();
                            // A Toast carries the message because the path field holds no error;
                            // focus still moves to that field.
                            focusView = editTextUriAtt;
                            cancel = true;
                        }
                        else if(vAttachmentValue.length() < 10){
                            Context context = getApplicationContext();
                            CharSequence text = "يجب عليك تحميل المرفق اولاً";
                            int duration = Toast.LENGTH_LONG;

                            Toast toast = Toast.makeText(context, text, duration);
                            toast.show();
                            focusView = editTextUriAtt;
                            cancel = true;
                        }
                    }
                    else{
                        // When the slot is not required, "---" is what createOrder passes as this
                        // attachment.
                        vAttachmentValue = "---";
                    }


                    if (vHaveAttachment1.equalsIgnoreCase("1")){
                        if (TextUtils.isEmpty(this.vAttachmentValue1.replace(" ",""))) {
                            Context context = getApplicationContext();
                            CharSequence text = "يجب عليك تحميل المرفق اولاً";
                            int duration = Toast.LENGTH_LONG;

                            Toast toast = Toast.makeText(context, text, duration);
                            toast.show();
                            focusView = editTextUriAtt1;
                            cancel = true;
                        }
                        else if(vAttachmentValue1.length() < 10){
                            Context context = getApplicationContext();
                            CharSequence text = "يجب عليك تحميل المرفق اولاً";
                            int duration = Toast.LENGTH_LONG;

                            Toast toast = Toast.makeText(context, text, duration);
                            toast.show();
                            focusView = editTextUriAtt1;
                            cancel = true;
                        }
                    }
                    else{
                        vAttachmentValue1 = "---";
                    }


                    if (vHaveAttachment2.equalsIgnoreCase("1")){
                        if (TextUtils.isEmpty(this.vAttachmentValue2.replace(" ",""))) {
                            Context context = getApplicationContext();
                            CharSequence text = "يجب عليك تحميل المرفق اولاً";
                            int duration = Toast.LENGTH_LONG;

                            Toast toast = Toast.makeText(context, text, duration);
                            toast.show();
                            focusView = editTextUriAtt2;
                            cancel = true;
                        }
                        else if(vAttachmentValue2.length() < 10){
                            Context context = getApplicationContext();
                            CharSequence text = "يجب عليك تحميل المرفق اولاً";
                            int duration = Toast.LENGTH_LONG;

                            Toast toast = Toast.makeText(context, text, duration);
                            toast.show();
                            focusView = editTextUriAtt2;
                            cancel = true;
                        }
                    }
                    else{
                        vAttachmentValue2 = "---";
                    }


                    // A typed quantity must be at least the minimum, e.g. minimum 10 with 5 typed
                    // fails. Non-numeric text in either value throws NumberFormatException, which
                    // the catch below handles.
                    if (vNeedQuantity.equalsIgnoreCase("1")){
                        if (TextUtils.isEmpty(this.vProductQuantity.replace(" ",""))) {
                            editTextQuantity.setError(getString(R.string.error_field_required));
                            focusView = editTextQuantity;
                            cancel = true;
                        }
                        else if(Integer.parseInt(vProductQuantity) < Integer.parseInt(vManimumQuantity)){
                            editTextQuantity.setError(getString(R.string.detailstext4));
                            focusView = editTextQuantity;
                            cancel = true;
                        }
                    }
                    else{
                        // Products that do not ask for a quantity are sent with a quantity of 1.
                        vProductQuantity =  "1";
                    }
                }

            }
            else{
                editTextProductName.setError(getString(R.string.error_field_required));
                focusView = editTextProductName;
                cancel = true;
            }


            // No send happens on any failure; the user corrects the marked fields and presses save
            // again.
            if (cancel) {

                // There was an error; focus the field with the error.
                focusView.requestFocus();
            }
            else {

                // Empty notes are replaced so the NOTES key in the body always has a value.
                if(TextUtils.isEmpty(vNotes)){
                    vNotes = "---";
                }

                // The order is sent only after this dialog's positive button is pressed, and the
                // handler reuses the clicked view, which createOrder passes to the send call.
                new AlertDialog.Builder(this)
                        .setTitle("تأكيد الطلب")
                        .setMessage("هل انت متأكد انك تريد ارسال الطلب   ("+ this.vProductName +")")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                createOrder(buttonView);

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            // Dismissing leaves every field as entered, so the user can edit and
                            // save again.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // do nothing

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();




            }

        }
        catch(NumberFormatException ex){
            // A quantity that is not a whole number in int range cannot be checked against the minimum.
            editTextQuantity.setError(getString(R.string.title_error_seemobileno));
            editTextQuantity.requestFocus();
        }
        catch(Exception ex){
            // Any other failure is only logged; no error is shown and no dialog opens.
            System.err.println(ex);
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Request code 1 returns the chosen number in the SelectedPhoneNumber extra, which
     * onActivityResult puts in the phone field.
     */
    final void onSearchContact(View buttonView) {

        try{
            Intent SearchContact = new Intent(this, SearchContactActivity.class);
            startActivityForResult(SearchContact, 1);

        }
        catch(Exception ex){
            System.err.println(ex);
        }
    }

    /**
     * JPEG quality runs from 0 to 100, so 10 trades image detail for a much smaller byte array.
     */
    public byte[] BitMapToByteArray(Bitmap bitmap) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 10;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

        byte[] byteArray = stream.toByteArray();

        return byteArray ;
    }

    /**
     * Same low-quality JPEG as BitMapToByteArray, then Base64 with DEFAULT flags, which breaks
     * lines every 76 characters. A null bitmap makes compress throw, and onActivityResult catches
     * that.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 10;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    /**
     * Returns a new array exactly one slot longer, whatever itemsNo holds; the old elements keep
     * their indexes and the new last slot is null, for the caller to fill.
     */
    public String[] increaseArray(String[] myArray, int itemsNo){

        // Increase the size of a Java array by one element.
        // Elements from the original array are copied to the
        // new workspaceArray.

        String[] workspaceArray = new String[myArray.length + 1];

        for (int i = 0; i < myArray.length; i++) {
            workspaceArray[i] = myArray[i];
        }


        for (int i = 0; i < myArray.length; i++) {
            workspaceArray[i] = myArray[i];
        }
        for (int i = 0; i < myArray.length; i++) {
            workspaceArray[i] = myArray[i];
        }

        return(workspaceArray);
    }

    /**
     * Each new row has three columns; only columns 0 to 2 of each old row are copied, and the new
     * last row starts as nulls.
     */
    public String[][] increaseArray(String[][] myArray, int itemsNo){

        // Increase the size of a Java array by one row of three columns.
        // Elements from the original array are copied to the
        // new workspaceArray.

        String[][] workspaceArray2 = new String[myArray.length + 1][3];

        for (int i = 0; i < myArray.length; i++) {
            workspaceArray2[i][0] = myArray[i][0];
            workspaceArray2[i][1] = myArray[i][1];
            workspaceArray2[i][2] = myArray[i][2];
        }


        return(workspaceArray2);
    }

    /**
     * Reads every phone row from the contacts provider into Contacts and ContactsDetails, then
     * attaches them as autocomplete suggestions for the destination field.
     */
    public void loadContacts(){

        ContentResolver cr = getContentResolver();
        Cursor cursor = cr
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        null, null, null);
        // x is the index of the slot just added, since both arrays grew by one before it is used.
        int x = 0;
        while (cursor.moveToNext()) {
            this.Contacts = increaseArray(this.Contacts, 1);
            this.ContactsDetails = increaseArray(this.ContactsDetails, 1);
            String name = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

            String vTargetNumber = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ","");

            // The number comes before the colon so that splitting on ":" recovers it, as
            // onItemClick does.
            this.Contacts[x] = vTargetNumber +":"+ name;

            ContactsDetails[x][0] = name;
            ContactsDetails[x][1] = vTargetNumber;

            x = x + 1;
        }
        cursor.close();

        ArrayAdapter adapter = new ArrayAdapter
                (this,android.R.layout.simple_list_item_1,this.Contacts);

        // A threshold of 1 shows suggestions after the first typed character.
        actvToPhoneNumber.setThreshold(1);
        actvToPhoneNumber.setAdapter(adapter);



        actvToPhoneNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println(parent.getItemAtPosition(position));

                // The tapped row's text, e.g. "771234567:Name", is split at the colon and only
                // "771234567" is put back in the field.
                String selectedItem = ((TextView)view).getText().toString();

                String myVar = selectedItem;
                String[] parts = myVar.split("\\:");
                String SelectedID = parts[0].toString();


                actvToPhoneNumber.setText(SelectedID);

            }
        });


        // Sets a numeric keyboard without changing how the text is shown or filtered.
        actvToPhoneNumber.setRawInputType(InputType.TYPE_CLASS_NUMBER);

    }

    /**
     * Rebuilds the spinner with two entries: "0" first, which onSave reads as not wanted, then the
     * product's value as the id. Called once at start-up and again whenever a picked product has
     * the flag set.
     */
    public void loadGiveMe()
    {

        List<String> list = new ArrayList<String>();


        list.add("0: لا");

        list.add(vProductGiveMeValue + ": نعم");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spincenter, list);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerGiveMe.setAdapter(dataAdapter);


    }

    /**
     * Handles results by request code: 0 is a product choice, 1 a contact number, and 2, 3 and 4
     * the image for each attachment slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent vData) {

        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {

            try {


                // Every flag and attachment is reset first, so nothing from the previous product
                // carries over if the new extras fail to load.
                this.vProductId = 0;
                this.vProductName =  "";
                this.vProductPrice =  0;
                this.vNeedPhoneNumber = "0";
                this.vNeedProgNumber= "0";
                this.vNeedTellNumber= "0";
                this.vHaveAttachment = "0";
                this.vHaveAttachment1 = "0";
                this.vHaveAttachment2 = "0";
                this.vNeedQuantity = "0";
                this.vManimumQuantity = "0";
                this.vAttachmentValue = "0";
                this.vAttachmentValue1 = "0";
                this.vAttachmentValue2 = "0";

                editTextProductName.setText(this.vProductName);
                editTextProgNo.setText("");
                editTextTellNo.setText("");
                editTextUriAtt.setVisibility(View.GONE);
                editTextUriAtt1.setVisibility(View.GONE);
                editTextUriAtt2.setVisibility(View.GONE);
                editTextQuantity.setText("");
                editTextNotes.setText("");

                // getStringExtra returns null for a missing key; toString on that throws, and the
                // catch below resets the form.
                this.vProductName = vData.getStringExtra("PRODUCT_NAME").toString();
                // A price that does not parse as a float throws NumberFormatException, which is
                // handled by the same catch.
                this.vProductPrice = Float.parseFloat(vData.getStringExtra("PRODUCT_PRICE").toString());
                this.vNeedPhoneNumber = vData.getStringExtra("PRODUCT_PHONE_NO").toString();
                this.vNeedProgNumber = vData.getStringExtra("PRODUCT_PROG_NO").toString();
                this.vNeedTellNumber = vData.getStringExtra("PRODUCT_TELL_NO").toString();
                this.vNeedQuantity = vData.getStringExtra("PRODUCT_QUANTITY").toString();
                this.vManimumQuantity = vData.getStringExtra("MANIMUM_QUANTITY").toString();
                this.vNeedGiveMe = vData.getStringExtra("PRODUCT_GIVE_ME").toString();
                this.vHaveAttachment = vData.getStringExtra("PRODUCT_HAVE_ATT").toString();
                this.vHaveAttachment1 = vData.getStringExtra("PRODUCT_HAVE_ATT1").toString();
                this.vHaveAttachment2 = vData.getStringExtra("PRODUCT_HAVE_ATT2").toString();
                this.vProductGiveMeValue = vData.getStringExtra("PRODUCT_GIVE_ME_VALUE").toString();

                System.out.println("vNeedQuantity:");
                System.out.println(this.vNeedQuantity);

                editTextProductName.setText(this.vProductName);

                // Visibility follows each flag, so the form shows exactly the inputs onSave will
                // check.
                if (vNeedPhoneNumber.equalsIgnoreCase("1")){
                    TextViewPhoneNo.setVisibility(View.VISIBLE);
                    buttonSearchContactBtn.setVisibility(View.VISIBLE);
                    actvToPhoneNumber.setVisibility(View.VISIBLE);
                }
                else{
                    TextViewPhoneNo.setVisibility(View.GONE);
                    buttonSearchContactBtn.setVisibility(View.GONE);
                    actvToPhoneNumber.setVisibility(View.GONE);
                }

                if (vNeedProgNumber.equalsIgnoreCase("1")){
                    TextViewProgNo.setVisibility(View.VISIBLE);
                    editTextProgNo.setVisibility(View.VISIBLE);
                }
                else{
                    TextViewProgNo.setVisibility(View.GONE);
                    editTextProgNo.setVisibility(View.GONE);
                }

                if (vNeedTellNumber.equalsIgnoreCase("1")){
                    TextViewTellNo.setVisibility(View.VISIBLE);
                    editTextTellNo.setVisibility(View.VISIBLE);
                }
                else{
                    TextViewTellNo.setVisibility(View.GONE);
                    editTextTellNo.setVisibility(View.GONE);
                }

                if (vHaveAttachment.equalsIgnoreCase("1")){
                    TextViewAtt.setVisibility(View.VISIBLE);
                    buttonCaptureBtn.setVisibility(View.VISIBLE);
                    editTextUriAtt.setVisibility(View.VISIBLE);
                }
                else{
                    TextViewAtt.setVisibility(View.GONE);
                    buttonCaptureBtn.setVisibility(View.GONE);
                    editTextUriAtt.setVisibility(View.GONE);
                }

                if (vHaveAttachment1.equalsIgnoreCase("1")){
                    TextViewAtt1.setVisibility(View.VISIBLE);
                    buttonCaptureBtn1.setVisibility(View.VISIBLE);
                    editTextUriAtt1.setVisibility(View.VISIBLE);
                }
                else{
                    TextViewAtt1.setVisibility(View.GONE);
                    buttonCaptureBtn1.setVisibility(View.GONE);
                    editTextUriAtt1.setVisibility(View.GONE);
                }

                if (vHaveAttachment2.equalsIgnoreCase("1")){
                    TextViewAtt2.setVisibility(View.VISIBLE);
                    buttonCaptureBtn2.setVisibility(View.VISIBLE);
                    editTextUriAtt2.setVisibility(View.VISIBLE);
                }
                else{
                    TextViewAtt2.setVisibility(View.GONE);
                    buttonCaptureBtn2.setVisibility(View.GONE);
                    editTextUriAtt2.setVisibility(View.GONE);
                }

                if (vNeedQuantity.equalsIgnoreCase("1")){
                    TextViewQuantity.setVisibility(View.VISIBLE);
                    editTextQuantity.setVisibility(View.VISIBLE);
                }
                else{
                    TextViewQuantity.setVisibility(View.GONE);
                    editTextQuantity.setVisibility(View.GONE);
                }

                // The spinner is rebuilt before it is shown so its second entry carries the new
                // product's value.
                if (vNeedGiveMe.equalsIgnoreCase("1")){
                    loadGiveMe();
                    TextViewGiveMe.setVisibility(View.VISIBLE);
                    spinnerGiveMe.setVisibility(View.VISIBLE);
                }
                else{
                    TextViewGiveMe.setVisibility(View.GONE);
                    spinnerGiveMe.setVisibility(View.GONE);
                }

                // Set last, so vProductId turns positive only after every earlier step has
                // succeeded.
                this.vProductId = Integer.parseInt(vData.getStringExtra("PRODUCT_ID").toString());


            } catch (Exception ex) {
                // Puts the form back in the no-product state; with vProductId at 0, onSave refuses
                // to send until another product loads.
                System.out.println(ex.getMessage());
                this.vProductId = 0;
                this.vProductName =  "";
                this.vProductPrice =  0;
                this.vNeedPhoneNumber = "0";
                this.vNeedProgNumber= "0";
                this.vNeedQuantity = "0";
                this.vManimumQuantity = "0";

                editTextProductName.setText(this.vProductName);
                editTextProgNo.setText("");
                editTextQuantity.setText("");
                editTextNotes.setText("");

                this.vNeedTellNumber= "0";
                this.vHaveAttachment = "0";
                this.vHaveAttachment1 = "0";
                this.vHaveAttachment2 = "0";
                editTextTellNo.setText("");
                editTextUriAtt.setVisibility(View.GONE);
                editTextUriAtt1.setVisibility(View.GONE);
                editTextUriAtt2.setVisibility(View.GONE);
            }
        }

        // The contact picker's number replaces whatever is typed; it is checked only later, in
        // onSave.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Fetching the contact number
            actvToPhoneNumber.setText(vData.getStringExtra("SelectedPhoneNumber"));
        }

        // A returned image is encoded into the first slot; a cancelled pick sets the slot back to
        // "0", so a required attachment must be picked again.
        if (requestCode == 2 ){


            if (resultCode == Activity.RESULT_OK){
                Uri pickedImage = vData.getData();
                // Let's read picked image path using content resolver
                String[] filePath = { MediaStore.Images.Media.DATA };
                // The DATA column is read only for the path shown to the user; the Base64 string
                // is what gets checked and sent.
                Cursor cursor = getContentResolver().query(pickedImage, filePath, null, null, null);
                cursor.moveToFirst();
                String imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                cursor.close();

                // The image is read through the picked Uri, as the DATA path may be null or
                // unreadable; an image that cannot be read leaves the slot not loaded.
                try (InputStream imageStream = getContentResolver().openInputStream(pickedImage)) {
                    // decodeStream returns null for data it cannot decode, so BitMapToString
                    // throws and the catch marks the slot as not loaded.
                    vAttachmentValue = BitMapToString(BitmapFactory.decodeStream(imageStream));
                } catch (Exception ex) {
                    vAttachmentValue = "0";
                    Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                }

                // The path is shown even if decoding failed, but onSave still rejects the slot,
                // since its value is back to "0".
                editTextUriAtt.setText(imagePath);


            }
            else{
                // Cancelling a pick clears any image loaded earlier for this slot.
                vAttachmentValue = "0";

            }
        }

        // Same handling as request 2, writing to the second slot, vAttachmentValue1, and its path
        // field.
        if (requestCode == 3 ){

            if (resultCode == Activity.RESULT_OK){
                Uri pickedImage = vData.getData();
                // Let's read picked image path using content resolver
                String[] filePath = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(pickedImage, filePath, null, null, null);
                cursor.moveToFirst();
                String imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                cursor.close();

                // The image is read through the picked Uri, as the DATA path may be null or
                // unreadable; an image that cannot be read leaves the slot not loaded.
                try (InputStream imageStream = getContentResolver().openInputStream(pickedImage)) {
                    vAttachmentValue1 = BitMapToString(BitmapFactory.decodeStream(imageStream));
                } catch (Exception ex) {
                    vAttachmentValue1 = "0";
                    Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                }

                editTextUriAtt1.setText(imagePath);
            }
            else{
                vAttachmentValue1 = "0";

            }
        }

        // Same handling as request 2, writing to the third slot, vAttachmentValue2, and its path
        // field.
        if (requestCode == 4 ){
            if (resultCode == Activity.RESULT_OK){
                Uri pickedImage = vData.getData();
                // Let's read picked image path using content resolver
                String[] filePath = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(pickedImage, filePath, null, null, null);
                cursor.moveToFirst();
                String imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                cursor.close();

                // The image is read through the picked Uri, as the DATA path may be null or
                // unreadable; an image that cannot be read leaves the slot not loaded.
                try (InputStream imageStream = getContentResolver().openInputStream(pickedImage)) {
                    vAttachmentValue2 = BitMapToString(BitmapFactory.decodeStream(imageStream));
                } catch (Exception ex) {
                    vAttachmentValue2 = "0";
                    Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                }

                editTextUriAtt2.setText(imagePath);
            }
            else{
                vAttachmentValue2 = "0";

            }
        }

    }

    /**
     * Binds the views, attaches the click listeners, hides every optional input until a product is
     * picked, then loads contacts and the spinner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);

        Savebutton = findViewById(R.id.btnSet);
        // MULTIPLY blends the tint with the button's existing background instead of replacing it;
        // the same tint goes on every button.
        Savebutton.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
        Savebutton.setOnClickListener(myOnSaveClickHandler);

        Cancelbutton = findViewById(R.id.btnCancel);
        Cancelbutton.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
        Cancelbutton.setOnClickListener(myOnCancelClickHandler);

        AddProductButton = findViewById(R.id.btnAddProduct);
        AddProductButton.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
        AddProductButton.setOnClickListener(myOnAddProductClickHandler);

        buttonSearchContactBtn = findViewById(R.id.buttonSearchContactBtn);
        buttonSearchContactBtn.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
        buttonSearchContactBtn.setOnClickListener(myOnSearchContactClickHandler);

        editTextProductName = findViewById(R.id.editTextProductName);
        editTextProgNo = findViewById(R.id.editTextProgNo);
        editTextTellNo = findViewById(R.id.editTextTellNo);
        editTextQuantity = findViewById(R.id.editTextQuantity);
        editTextNotes = findViewById(R.id.editTextNotes);
        editTextUriAtt = findViewById(R.id.editTextUriAtt);
        editTextUriAtt1 = findViewById(R.id.editTextUriAtt1);
        editTextUriAtt2 = findViewById(R.id.editTextUriAtt2);
        spinnerGiveMe = findViewById(R.id.my_spinnerGiveMe);

        TextViewPhoneNo = findViewById(R.id.TextViewPhoneNo);
        TextViewProgNo = findViewById(R.id.TextViewProgNo);
        TextViewTellNo = findViewById(R.id.TextViewTellNo);
        TextViewQuantity = findViewById(R.id.TextViewQuantity);
        TextViewGiveMe = findViewById(R.id.TextViewGiveMe);
        TextViewNotes = findViewById(R.id.TextViewNotes);

        TextViewAtt = findViewById(R.id.TextViewAtt);
        TextViewAtt1 = findViewById(R.id.TextViewAtt1);
        TextViewAtt2 = findViewById(R.id.TextViewAtt2);

        buttonCaptureBtn = findViewById(R.id.buttonCaptureBtn);
        buttonCaptureBtn.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
        buttonCaptureBtn.setOnClickListener(myCaptureClickHandler);

        buttonCaptureBtn1 = findViewById(R.id.buttonCaptureBtn1);
        buttonCaptureBtn1.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
        buttonCaptureBtn1.setOnClickListener(myCapture1ClickHandler);

        buttonCaptureBtn2 = findViewById(R.id.buttonCaptureBtn2);
        buttonCaptureBtn2.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
        buttonCaptureBtn2.setOnClickListener(myCapture2ClickHandler);

        actvToPhoneNumber = findViewById(R.id.actvToPhoneNumber);

        // Each optional group starts hidden; onActivityResult shows a group only when the picked
        // product's flag is "1".
        TextViewPhoneNo.setVisibility(View.GONE);
        buttonSearchContactBtn.setVisibility(View.GONE);
        actvToPhoneNumber.setVisibility(View.GONE);

        TextViewProgNo.setVisibility(View.GONE);
        editTextProgNo.setVisibility(View.GONE);

        TextViewTellNo.setVisibility(View.GONE);
        editTextTellNo.setVisibility(View.GONE);


        TextViewAtt.setVisibility(View.GONE);
        editTextUriAtt.setVisibility(View.GONE);
        buttonCaptureBtn.setVisibility(View.GONE);

        TextViewAtt1.setVisibility(View.GONE);
        editTextUriAtt1.setVisibility(View.GONE);
        buttonCaptureBtn1.setVisibility(View.GONE);

        TextViewAtt2.setVisibility(View.GONE);
        editTextUriAtt2.setVisibility(View.GONE);
        buttonCaptureBtn2.setVisibility(View.GONE);

        TextViewQuantity.setVisibility(View.GONE);
        editTextQuantity.setVisibility(View.GONE);

        TextViewGiveMe.setVisibility(View.GONE);
        spinnerGiveMe.setVisibility(View.GONE);

        // Must follow the findViewById calls, since it sets the adapter and listener on
        // actvToPhoneNumber.
        loadContacts();
        // Fills the spinner once at start-up, before any product value is known; a product with
        // the flag set rebuilds it.
        loadGiveMe();
    }


    /**
     * Inflates the activity's menu resource; returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_order, menu);
        return true;
    }




}
