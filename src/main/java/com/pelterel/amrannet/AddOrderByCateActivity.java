/*
 * Collects one order for a product chosen by category and sends it through ConnClass as a command
 * id plus a comma-separated KEY:VALUE body, with up to three Base64 JPEG images passed alongside
 * as separate arguments. Category and product rows come from the PublicVar tables; choosing a
 * product in the spinner runs setProduct, which copies that row's flags into the v* string fields
 * and shows only the inputs whose flag is "1". onSave, CheckSolfah and onQueryBalance read the
 * inputs back into those same fields, check them against the flags and then send, while
 * attachments, scanned codes and picked contacts arrive through onActivityResult, keyed by request
 * code. onCreate must find the contacts permission already granted, otherwise it asks for it and
 * closes the screen at once.
 */
package com.pelterel.amrannet;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Nearly all state is kept as strings, with "1" meaning a flag is on and "0" meaning off, and
 * every flag check uses equalsIgnoreCase against those literals. A row value such as "true" or "2"
 * therefore counts as off in the "1" checks, and as on in the checks that compare against "0".
 */
public class AddOrderByCateActivity extends AppCompatActivity {
    /**
     * Package id of the barcode scanner app. Only showDownloadDialog reads it, to build the market
     * search query when no app answers the scan intent.
     */
    private static final String PACKAGE = "com.google.zxing.client.android";
    /**
     * Set to this instance in onCreate, and only once the permission check has passed, so it stays
     * null if the screen closed right away.
     */
    public static Activity vAddOrderByCateActivity;
    /**
     * Static, so it is shared across instances. loadGiveMe fills it with exactly two "key: label"
     * entries; the key before the colon is "0" for the first and vProductGiveMeValue for the
     * second.
     */
    public static Spinner spinnerGiveMe;
    private TextView TextViewPhoneNo;
    private TextView TextViewProgNo;
    private TextView TextViewTellNo;
    private TextView TextViewQuantity;
    private TextView TextViewGiveMe;
    private TextView TextViewNotes;
    private TextView TextViewTotalPrice;
    private TextView TextViewAtt;
    private TextView TextViewSIM_ID;
    private TextView TextViewFULL_NAME;
    private TextView TextViewBORN_CITY;
    private TextView TextViewBORN_ADDRESS;
    private TextView TextViewIDENTIFIED_ID;
    private TextView TextViewAtt1;
    private TextView TextViewAtt2;
    private TextView TextViewISSUE_CITY;
    private TextView textViewBORN_DATE;
    private TextView textViewISSUE_DATE;
    private EditText editTextProgNo;
    /**
     * These row containers are hidden and shown together with the label, input and buttons inside
     * them, so each input group has two visibility switches that must be kept in step.
     */
    LinearLayout vMobileNoLayout;
    LinearLayout vTellNoLayout;
    LinearLayout vAttLayout;
    LinearLayout vAtt1Layout;
    LinearLayout vAtt2Layout;
    EditText editTextQuantity;
    private TextView textViewGRANT_AUTO_BONUS;
    private TextView textViewAUTO_BONUS_VALUE;
    private TextView textViewMANAUL_BONUS_VALUE;
    private EditText editTextNotes;
    private EditText editTextGRANT_AUTO_BONUS;
    private EditText editTextAUTO_BONUS_VALUE;
    private EditText editTextMANAUL_BONUS_VALUE;
    EditText editTextTotalPrice;
    private Button Savebutton;
    private Button buttonQB;
    private Button buttonSearchContactBtn;
    private Button buttonSearchTellContactBtn;
    AutoCompleteTextView actvToPhoneNumber;
    AutoCompleteTextView actvToTellNumber;
    Spinner spinnerProductCate;
    Spinner spinnerProduct;
    LinearLayout vProductsLayout;
    /**
     * Assigned here but not read anywhere in this class.
     */
    String FirstTime = "YES";
    /**
     * Contacts and ContactsDetails are parallel arrays grown one slot per phone row by
     * loadContacts. Contacts[i] holds "number:name" for the dropdown, and ContactsDetails[i] holds
     * {name, number, unused}, so an item position maps back to its row.
     */
    String[] Contacts = {};
    String[][] ContactsDetails = new String[0][0];
    private LinearLayout LinearLayoutBORN_DATE, LinearLayoutISSUE_DATE;
    private String vProductName;
    private String vProductPriceStr;
    /**
     * Sent as IDENTIFIED_TYPE in createOrder. Only this initializer assigns it, so every order
     * carries "1".
     */
    private String vIDENTIFIED_TYPE = "1";
    /**
     * Copied from product column 20 by setProduct and sent as ACTIVE_SIM_TYPE_ID. The identity
     * inputs are not shown from this value; setProduct shows them one by one from the vNEED_*
     * flags below.
     */
    private String vACTIVE_SIM_TYPE_ID = "0";
    /**
     * The vNEED_* flags come from product columns 21 to 29. When a flag is "1", onSave rejects an
     * empty field; when it is not "1", onSave replaces the field's value with "---" before
     * sending.
     */
    private String vNEED_SIM_ID = "0";
    private String vNEED_FULL_NAME = "0";
    private String vNEED_BORN_DATE = "0";
    private String vNEED_BORN_CITY = "0";
    private String vNEED_BORN_ADDRESS = "0";
    private String vNEED_IDENTIFIED_TYPE = "0";
    private String vNEED_IDENTIFIED_ID = "0";
    private String vNEED_ISSUE_DATE = "0";
    private String vNEED_ISSUE_CITY = "0";
    /**
     * Product column 16. "1" makes the query-balance button visible, and any other value hides it.
     */
    private String vOnlyQueryBalance;
    EditText editTextBORN_DATE;
    EditText editTextISSUE_DATE;
    String vDefaultQuantity;
    private String vProductQuantity;
    private String vToPhoneNumber;
    private String vProductTellNo;
    /**
     * Zero means no product is chosen. Every validating path starts with vProductId > 0, and
     * setProduct sets the real id only as its very last step.
     */
    private int vProductId;
    /**
     * Unit price from product column 4. A negative price stops both onSave and CheckSolfah with an
     * error on the phone field, before any other check runs.
     */
    float vProductPrice=0;
    /**
     * The vNeed* and vHaveAttachment* flags are first assigned in loadProduct, which onCreate
     * calls before any button can be pressed, so they are non-null whenever a click handler reads
     * them.
     */
    private String vNeedPhoneNumber;
    private String vNeedProgNumber;
    private String vNeedTellNumber;
    private String vHaveAttachment;
    private String vHaveAttachment1;
    private String vHaveAttachment2;
    /**
     * Attachment payloads. "0" means none was chosen, a Base64 JPEG string after a successful pick
     * or capture, and "---" after a save attempt in which the slot was not required. The
     * validation checks need at least 10 characters, so the initial "0" fails.
     */
    private String vAttachmentValue="0";
    private String vAttachmentValue1="0";
    private String vAttachmentValue2="0";
    private String vProductProgNo;
    /**
     * vNeedQuantity and vNeedGiveMe start at "0" here because the text watcher and the give-me
     * listener may read them before any product is chosen.
     */
    String vNeedQuantity="0";
    String vNeedGiveMe="0";
    private String vProductGiveMe;
    private String vProductGiveMeValue;
    /**
     * Minimum quantity from product column 15. It is parsed with Integer.parseInt only when
     * quantity is required and a quantity was typed, so a non-integer value here ends the save
     * through the NumberFormatException handler.
     */
    private String vManimumQuantity;
    /**
     * Bonus values from product columns 17 to 19. A value other than "0" is shown read-only in its
     * own field; none of them is sent in a command body.
     */
    private String vGRANT_AUTO_BONUS="0";
    private String vAUTO_BONUS_VALUE="0";
    private String vMANAUL_BONUS_VALUE="0";
    private String vNotes;
    private Button Cancelbutton;
    private Button buttonCaptureBtn,buttonCaptureBtn1,buttonCaptureBtn2;
    private Button buttonBar1,buttonBar2;
    private Button buttonGularyBtn , buttonGularyBtn1 ,buttonGularyBtn2;
    private Button buttonISSUE_DATE,buttonBORN_DATE;
    public static FloatingActionButton floatingActionButtonSaveNewOrder;
    private EditText editTextSIM_ID;
    private EditText editTextFULL_NAME;
    private EditText editTextBORN_ADDRESS;
    private EditText editTextBORN_CITY;
    private EditText editTextIDENTIFIED_ID;
    private EditText editTextISSUE_CITY;
    private EditText editTextUriAtt,editTextUriAtt1,editTextUriAtt2;
    private String vBORN_DATE;
    private String vBORN_CITY;
    private String vISSUE_DATE;
    private String vISSUE_CITY;
    private String vFULL_NAME;
    private String vBORN_ADDRESS;
    private String vIDENTIFIED_ID;
    private String vSIM_ID;
    private Button buttonCheckSolfah;
    /**
     * Created in onCreate with the dd-MM-yyyy pattern and Locale.US. Both date pickers use it to
     * write their result into the date fields.
     */
    SimpleDateFormat dateFormatter;
    private DatePickerDialog BORN_DATEPickerDialog,ISSUE_DATEPickerDialog;
    /**
     * checkPermissions asks only for contact reading; the camera, gallery and scanner actions use
     * the larger set below.
     */
    String[] permissions = new String[]{android.Manifest.permission.READ_CONTACTS};
    /**
     * Used by every camera, gallery and scan action. Gallery picks therefore also need the camera
     * grant, even though no camera is opened for them.
     */
    String [] permissionsCAMERA = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    LinearLayout SaveLayout;
    /**
     * One request code is shared by both permission checks, so onRequestPermissionsResult cannot
     * tell which set was requested and reports on the first result only.
     */
    public static final int MULTIPLE_PERMISSIONS = 100;
    /**
     * Each handler below only forwards the clicked view to a method, so all the work and all error
     * handling live in those methods; onCreate attaches the handlers to their buttons.
     */
    private View.OnClickListener OnBORN_DATEClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onBORN_DATE(v);
        }
    };
    private View.OnClickListener OnISSUE_DATEClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onISSUE_DATE(v);
        }
    };
    /**
     * Package-private, unlike the other handlers. It is attached to the save button, while the
     * floating button builds its own listener that calls onSave directly.
     */
    View.OnClickListener myOnSaveClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onSave(v);
        }
    };
    private View.OnClickListener myOnCancelClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onCancel(v);
        }
    };
    private View.OnClickListener myOnQueryBalanceClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onQueryBalance(v);
        }
    };
    private View.OnClickListener myOnSearchContactClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onSearchContact(v);
        }
    };
    private View.OnClickListener myOnSearchTellContactClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onSearchTellContact(v);
        }
    };
    private View.OnClickListener myCaptureClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onCapture(v);
        }
    };
    private View.OnClickListener myGularyClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onGulary(v);
        }
    };
    private View.OnClickListener myCapture1ClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onCapture1(v);
        }
    };
    private View.OnClickListener myGulary1ClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onGulary1(v);
        }
    };
    private View.OnClickListener myCapture2ClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onCapture2(v);
        }
    };
    private View.OnClickListener myGulary2ClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onGulary2(v);
        }
    };
    /**
     * Attached in onCreate to the button that setProduct shows only when the product's give-me
     * flag is "1".
     */
    private View.OnClickListener CheckSolfahClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            CheckSolfah(v);
        }
    };
    /**
     * Reads the inputs into the shared fields and runs the same checks as onSave, except for the
     * SIM and identity fields. If all pass, it asks for confirmation and then calls
     * checkSolfahFun. Each failing check overwrites focusView, so focus lands on the last failing
     * field in check order.
     */
    final void CheckSolfah(View v) {
        try {
            // With no product chosen the method does nothing and shows no message.
            if(vProductId > 0){
                vToPhoneNumber=actvToPhoneNumber.getText().toString();
                vProductProgNo=editTextProgNo.getText().toString();
                vProductTellNo=actvToTellNumber.getText().toString();
                vProductQuantity=editTextQuantity.getText().toString();
                // Takes the spinner text before the first colon. "0: ..." gives "0", which is sent
                // as not requested with value "0"; the second entry gives vProductGiveMeValue,
                // which is sent with flag "1".
                if(vNeedGiveMe.equalsIgnoreCase("1")){
                    String str=spinnerGiveMe.getSelectedItem().toString();
                    str=str.split("\\:")[0].toString();
                    if (!str.equalsIgnoreCase("0")) {
                        vProductGiveMe = "1";
                        vProductGiveMeValue = str;
                    }else {
                        vProductGiveMe = "0";
                        vProductGiveMeValue = "0";
                    }
                }else{
                    vProductGiveMe = "0";
                    vProductGiveMeValue = "0";
                }
                vNotes=editTextNotes.getText().toString();
                boolean cancel = false;
                View focusView = null;
                if (vProductId > 0) {
                    // A negative price skips all the other checks, so only this one error is
                    // shown.
                    if(vProductPrice<0){
                        actvToPhoneNumber.setError(getString(R.string.title_error_ThereIsNewVersion));
                        focusView = actvToPhoneNumber;
                        cancel = true;
                    }else {

                        // Only the length and the first character are checked: nine characters
                        // starting with "7" pass, while eight characters, or nine starting with
                        // another character, fail. Other characters are not checked.
                        if (vNeedPhoneNumber.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vToPhoneNumber)) {
                                actvToPhoneNumber.setError(getString(R.string.title_error_fieldrequired));
                                focusView = actvToPhoneNumber;
                                cancel = true;
                            } else if (vToPhoneNumber.length() != 9) {
                                actvToPhoneNumber.setError(getString(R.string.title_error_mobileno));
                                focusView = actvToPhoneNumber;
                                cancel = true;
                            } else if (!vToPhoneNumber.startsWith("7")) {
                                actvToPhoneNumber.setError(getString(R.string.title_error_seemobileno));
                                focusView = actvToPhoneNumber;
                                cancel = true;
                            }
                        } else {
                            // When the product does not need a phone number, the literal "---" is
                            // sent in its place so the KEY:VALUE pair is never empty.
                            vToPhoneNumber = "---";
                        }
                        if (vNeedProgNumber.equalsIgnoreCase("1")) {
                            // Spaces are removed only for this emptiness check, so a value of
                            // spaces alone counts as empty but is otherwise sent unchanged.
                            if (TextUtils.isEmpty(vProductProgNo.replace(" ", ""))) {
                                editTextProgNo.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextProgNo;
                                cancel = true;
                            }
                        } else {
                            vProductProgNo = "---";
                        }
                        // The tell number must be exactly eight characters starting with "0". For
                        // example "0" followed by seven digits passes, while "1" followed by seven
                        // digits fails the prefix check.
                        if (vNeedTellNumber.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vProductTellNo.replace(" ", ""))) {
                                actvToTellNumber.setError(getString(R.string.title_error_fieldrequired));
                                focusView = actvToTellNumber;
                                cancel = true;
                            } else if (vProductTellNo.length() != 8) {
                                actvToTellNumber.setError(getString(R.string.title_error_tellno));
                                focusView = actvToTellNumber;
                                cancel = true;
                            } else if (!vProductTellNo.startsWith("0")) {
                                actvToTellNumber.setError(getString(R.string.title_error_seemobileno));
                                focusView = actvToTellNumber;
                                cancel = true;
                            }
                        } else {
                            vProductTellNo = "---";
                        }
                        // The attachment slots are checked one by one, in order, and each failing
                        // slot shows the same toast. A slot still at its initial "0" fails the
                        // length check, since "0" has one character.
                        if (vHaveAttachment.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vAttachmentValue.replace(" ", ""))) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt;
                                cancel = true;
                            } else if (vAttachmentValue.length() < 10) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt;
                                cancel = true;
                            }
                        } else {
                            // Writing "---" here changes the stored attachment value itself, which
                            // is then sent to ConnClass. A later image pick for this slot
                            // overwrites it again.
                            vAttachmentValue = "---";
                        }
                        if (vHaveAttachment1.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vAttachmentValue1.replace(" ", ""))) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt1;
                                cancel = true;
                            } else if (vAttachmentValue1.length() < 10) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt1;
                                cancel = true;
                            }
                        } else {
                            vAttachmentValue1 = "---";
                        }
                        if (vHaveAttachment2.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vAttachmentValue2.replace(" ", ""))) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt2;
                                cancel = true;
                            } else if (vAttachmentValue2.length() < 10) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt2;
                                cancel = true;
                            }
                        } else {
                            vAttachmentValue2 = "---";
                        }
                        // Quantity is checked only when the product requires it; otherwise "1" is
                        // sent in its place.
                        if (vNeedQuantity.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vProductQuantity.replace(" ", ""))) {
                                editTextQuantity.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextQuantity;
                                cancel = true;
                            } else {
                                // Both the typed quantity and the product's minimum must be whole
                                // numbers. If either is not, parseInt throws, the outer catch marks
                                // the quantity field, and nothing is sent. For example, minimum
                                // "5" and quantity "3" fails; quantity "5" passes.
                                int intProductQuantity = Integer.parseInt(vProductQuantity);
                                int intProductQuantityMin = Integer.parseInt(vManimumQuantity);
                                if (intProductQuantity < intProductQuantityMin) {
                                    editTextQuantity.setError(getString(R.string.title_error_seemobileno));
                                    focusView = editTextQuantity;
                                    cancel = true;
                                }
                            }
                        } else {
                            // The field is overwritten with "1", so a quantity typed while the
                            // product did not require one is never sent.
                            vProductQuantity = "1";
                        }
                    }
                }else{
                    // Reached only when vProductId is not positive, which the outer check at the
                    // start of the method already excludes.
                    actvToPhoneNumber.setError(getString(R.string.title_error_fieldrequired));
                    focusView = actvToPhoneNumber;
                    cancel = true;
                }
                // The flag is set only by a failing check, and every such check also sets
                // focusView, so focusView is not null here.
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // Empty notes are sent as "---", the same placeholder used for the other
                    // optional values.
                    if (TextUtils.isEmpty(vNotes)) {
                        vNotes = "---";
                    }
                    // Only the positive button sends the request; the negative button and
                    // dismissing the dialog leave the form unchanged.
                    new AlertDialog.Builder(this)
                            .setTitle("تأكيد استعلام السلفة")
                            .setMessage("هل انت متأكد انك تريد الاستعلام عن السلفة")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    checkSolfahFun(v);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        } catch (NumberFormatException ex) {
            editTextQuantity.setError(getString(R.string.title_error_seemobileno));
            editTextQuantity.requestFocus();
        } catch (Exception ex) {
            // Other failures here are only printed to standard error, so a thrown exception leaves
            // the form as it was with no message to the user.
            System.err.println(ex);
        }
    }
    /**
     * Below API 23 permissions are granted at install, so the method returns true. From API 23 on
     * it asks only for the missing ones and returns false at once; the user's answer arrives later
     * in onRequestPermissionsResult, not here.
     */
    private boolean checkPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result;
            List<String> listPermissionsNeeded = new ArrayList<>();
            for (String p:permissions) {
                result = ContextCompat.checkSelfPermission(this, p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                // The request dialog runs asynchronously, so callers that get false do not wait
                // for it. The user has to repeat the action after granting.
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),MULTIPLE_PERMISSIONS);
                return false;
            }
        }

        return true;
    }
    /**
     * Same flow as checkPermissions, but over camera and both storage permissions; any one missing
     * makes it return false and start a request.
     */
    private boolean checkPermissionsCAMERA() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result;
            List<String> listPermissionsNeeded = new ArrayList<>();
            for (String p:permissionsCAMERA) {
                result = ContextCompat.checkSelfPermission(this, p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),MULTIPLE_PERMISSIONS);
                return false;
            }
        }

        return true;
    }
    /**
     * Sends the inquiry command. The body uses the same key order as createOrder without the SIM
     * and identity keys, and the three ATT_VALUE keys are left empty because the images go to
     * trySendingRequest as separate arguments.
     */
    final void checkSolfahFun(View v) {
        try{
            // The command id and body are kept in static ConnClass fields and also passed as
            // arguments, so the last request sent from any screen remains in those fields
            // afterwards.
            ConnClass.vCommandID="CMD0000000042";
            // Keys and values are joined with "," between pairs and ":" inside each pair. A value
            // containing those characters would add extra separators, which is why onSave turns
            // them into spaces in the identity fields.
            ConnClass.vCommandBody="TO_NUMBER:"+vToPhoneNumber+",PRODUCT_ID:"+vProductId+",PRODUCT_PRICE:"+vProductPrice
                    +",PRODUCT_PROG_NO:"+vProductProgNo+",PRODUCT_TELL_NO:"+vProductTellNo
                    +",PRODUCT_QUANTITY:"+vProductQuantity+
                    ",PRODUCT_GIVE_ME:"+vProductGiveMe+",PRODUCT_GIVE_ME_VALUE:"+vProductGiveMeValue+
                    ",NOTES:"+vNotes
                    +",HAVE_ATT:"+vHaveAttachment+",ATT_VALUE:"
                    +",HAVE_ATT1:"+vHaveAttachment1+",ATT_VALUE1:"
                    +",HAVE_ATT2:"+vHaveAttachment2
                    +",ATT_VALUE2:";
            boolean vReturn=ConnClass.trySendingRequest(v,ConnClass.vCommandID,ConnClass.vCommandBody,vAttachmentValue,vAttachmentValue1,vAttachmentValue2);
        }catch (Exception ex){
            System.err.println(ex);
        }
    }
    /**
     * Clears the MainActivity order list first, then sends the order. A false return from
     * trySendingRequest only shows a message through MainActivity, and the screen is still closed
     * with RESULT_OK either way. An exception skips setResult and finish, so the screen stays
     * open.
     */
    private void createOrder(View v){
        try{
            // clearOrders
            MainActivity.clearOrders();
            ConnClass.vCommandID="CMD0000000038";
            // Extends the inquiry body with the SIM and identity keys, which onSave has already
            // cleaned of separator characters or replaced with "---".
            ConnClass.vCommandBody="TO_NUMBER:"+vToPhoneNumber+",PRODUCT_ID:"+vProductId+",PRODUCT_PRICE:"+vProductPrice
             +",PRODUCT_PROG_NO:"+vProductProgNo+",PRODUCT_TELL_NO:"+vProductTellNo
             +",PRODUCT_QUANTITY:"+vProductQuantity+
             ",PRODUCT_GIVE_ME:"+vProductGiveMe+",PRODUCT_GIVE_ME_VALUE:"+vProductGiveMeValue+
             ",NOTES:"+vNotes
             +",HAVE_ATT:"+vHaveAttachment+",ATT_VALUE:"
             +",HAVE_ATT1:"+vHaveAttachment1+",ATT_VALUE1:"
             +",HAVE_ATT2:"+vHaveAttachment2+",ATT_VALUE2:"
             +",ACTIVE_SIM_TYPE_ID:"+vACTIVE_SIM_TYPE_ID
             +",SIM_ID:"+vSIM_ID
             +",FULL_NAME:"+vFULL_NAME
             +",BORN_DATE:"+vBORN_DATE
             +",BORN_CITY:"+vBORN_CITY
             +",BORN_ADDRESS:"+vBORN_ADDRESS
             +",IDENTIFIED_TYPE:"+vIDENTIFIED_TYPE
             +",IDENTIFIED_ID:"+vIDENTIFIED_ID
             +",ISSUE_DATE:"+vISSUE_DATE
             +",ISSUE_CITY:"+vISSUE_CITY;
            boolean vReturn=ConnClass.trySendingRequest(v,ConnClass.vCommandID,ConnClass.vCommandBody,vAttachmentValue,vAttachmentValue1,vAttachmentValue2);
            if(!vReturn){
                MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
            }
            // The result intent carries no extras; the caller only learns that the screen ended
            // with RESULT_OK.
            setResult(RESULT_OK, new Intent());
            finish();
        }catch (Exception ex){
            System.err.println(ex);
        }
    }
    /**
     * Points to profile.png inside the external cache directory. It returns null when that
     * directory is unavailable, for example when shared storage is not mounted.
     */
    private Uri getCaptureImageOutputUri() {
        File outputFile = null;
        File getImage = getExternalCacheDir();
        if (getImage != null) {
            outputFile = new File(getImage.getPath(), "profile.png");
        }
        return outputFile!=null?Uri.fromFile(outputFile):null;
    }

    /**
     * The dialog is created in onCreate, so a tap before that setup ends in the catch block and is
     * only printed.
     */
    final void onBORN_DATE(View v) {
        try{
            BORN_DATEPickerDialog.show();
        }catch (Exception ex){
            System.err.println(ex);
        }
    }

    /**
     * Closes the screen with RESULT_CANCELED and an empty intent, without clearing the
     * MainActivity orders as createOrder does.
     */
    final void onCancel(View v) {
        try{
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }catch (Exception ex){
            System.err.println(ex);
        }
    }
    /**
     * The permission check may start a request and return false, in which case the toast appears
     * and the camera does not open; the user taps again after granting. Toasts use MainActivity's
     * context, so they depend on that static field being set.
     */
    final void onCapture(View v) {
        try{
            boolean CaptureImage = checkPermissionsCAMERA();
            if (CaptureImage) {
                openBackCamera();
            } else {

                Toast.makeText(MainActivity.vMainActivity, "لا توجد صلاحية", Toast.LENGTH_LONG).show();
            }
        }catch (Exception ex){
            System.err.println(ex);
            Toast.makeText(MainActivity.vMainActivity,ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as onCapture but for the second attachment slot; it opens the camera with request code
     * 6.
     */
    final void onCapture1(View v) {
        try{
            boolean CaptureImage= checkPermissionsCAMERA();
            if (CaptureImage) {
                openBackCamera1();
            } else {

                Toast.makeText(MainActivity.vMainActivity, "لا توجد صلاحية", Toast.LENGTH_LONG).show();
            }
        }catch (Exception ex){
            System.err.println(ex);
            Toast.makeText(MainActivity.vMainActivity,ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Same as onCapture but for the third attachment slot; it opens the camera with request code
     * 7.
     */
    final void onCapture2(View v) {
        try{
            boolean CaptureImage= checkPermissionsCAMERA();
            if (CaptureImage) {
                openBackCamera2();
            } else {

                Toast.makeText(MainActivity.vMainActivity, "لا توجد صلاحية", Toast.LENGTH_LONG).show();
            }
        }catch (Exception ex){
            System.err.println(ex);
            Toast.makeText(MainActivity.vMainActivity,ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Opens the gallery picker with request code 2, which onActivityResult maps to the first
     * attachment slot. If no app can handle the pick, resolveActivity returns null and nothing
     * happens.
     */
    final void onGulary(View v) {
        try{
            boolean GularyImage= checkPermissionsCAMERA();
            if (GularyImage) {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (pickPhoto.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(pickPhoto,2);
                }
            } else {
                Toast.makeText(MainActivity.vMainActivity, " لا توجد صلاحية ", Toast.LENGTH_LONG).show();
            }
        }catch (Exception ex){
            System.err.println(ex);
            Toast.makeText(MainActivity.vMainActivity,ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Gallery picker for the second slot, request code 3.
     */
    final void onGulary1(View v) {
        try{
            boolean GularyImage= checkPermissionsCAMERA();
            if (GularyImage) {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (pickPhoto.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(pickPhoto,3);
                }
            } else {
                Toast.makeText(MainActivity.vMainActivity, " لا توجد صلاحية ", Toast.LENGTH_LONG).show();
            }
        }catch (Exception ex){
            System.err.println(ex);
            Toast.makeText(MainActivity.vMainActivity,ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Gallery picker for the third slot, request code 4.
     */
    final void onGulary2(View v) {
        try{
            boolean GularyImage= checkPermissionsCAMERA();
            if (GularyImage) {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (pickPhoto.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(pickPhoto,4);
                }
            } else {
                Toast.makeText(MainActivity.vMainActivity, " لا توجد صلاحية ", Toast.LENGTH_LONG).show();
            }
        }catch (Exception ex){
            System.err.println(ex);
            Toast.makeText(MainActivity.vMainActivity,ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shows the issue-date picker built in onCreate; the picked date reaches editTextISSUE_DATE
     * through its listener.
     */
    final void onISSUE_DATE(View v) {
        try{
            ISSUE_DATEPickerDialog.show();
        }catch (Exception ex){
            System.err.println(ex);
        }
    }
    /**
     * Checks only the phone and tell numbers, then sends the query command. The prog number,
     * quantity, give-me, notes and attachment values are sent as they stand, which is whatever the
     * last save or inquiry attempt left in them, or their initial values.
     */
    final void onQueryBalance(View v) {
        try{
            vToPhoneNumber=actvToPhoneNumber.getText().toString();
            vProductTellNo=actvToTellNumber.getText().toString();
            boolean cancel = false;
            View focusView = null;
            // Same phone rules as onSave: nine characters starting with "7", or "---" when the
            // product does not need one.
            if (vNeedPhoneNumber.equalsIgnoreCase("1")) {
                if (TextUtils.isEmpty(vToPhoneNumber)) {
                    actvToPhoneNumber.setError(getString(R.string.title_error_fieldrequired));
                    focusView = actvToPhoneNumber;
                    cancel = true;
                } else if (vToPhoneNumber.length() != 9) {
                    actvToPhoneNumber.setError(getString(R.string.title_error_mobileno));
                    focusView = actvToPhoneNumber;
                    cancel = true;
                } else if (!vToPhoneNumber.startsWith("7")) {
                    actvToPhoneNumber.setError(getString(R.string.title_error_seemobileno));
                    focusView = actvToPhoneNumber;
                    cancel = true;
                }
            } else {
                vToPhoneNumber = "---";
            }
            if (vNeedTellNumber.equalsIgnoreCase("1")) {
                if (TextUtils.isEmpty(vProductTellNo.replace(" ", ""))) {
                    actvToTellNumber.setError(getString(R.string.title_error_fieldrequired));
                    focusView = actvToTellNumber;
                    cancel = true;
                } else if (vProductTellNo.length() != 8) {
                    actvToTellNumber.setError(getString(R.string.title_error_tellno));
                    focusView = actvToTellNumber;
                    cancel = true;
                } else if (!vProductTellNo.startsWith("0")) {
                    actvToTellNumber.setError(getString(R.string.title_error_seemobileno));
                    focusView = actvToTellNumber;
                    cancel = true;
                }
            } else {
                vProductTellNo = "---";
            }
            if (cancel) {
                focusView.requestFocus();
            } else {
                // Its body has the same keys as checkSolfahFun; only the command id differs.
                ConnClass.vCommandID="CMD0000000021";
                ConnClass.vCommandBody="TO_NUMBER:"+vToPhoneNumber+",PRODUCT_ID:"+vProductId+",PRODUCT_PRICE:"+vProductPrice
                        +",PRODUCT_PROG_NO:"+vProductProgNo+",PRODUCT_TELL_NO:"+vProductTellNo
                        +",PRODUCT_QUANTITY:"+vProductQuantity+
                        ",PRODUCT_GIVE_ME:"+vProductGiveMe+",PRODUCT_GIVE_ME_VALUE:"+vProductGiveMeValue+
                        ",NOTES:"+vNotes
                        +",HAVE_ATT:"+vHaveAttachment+",ATT_VALUE:"
                        +",HAVE_ATT1:"+vHaveAttachment1+",ATT_VALUE1:"
                        +",HAVE_ATT2:"+vHaveAttachment2
                        +",ATT_VALUE2:";
                boolean vReturn=ConnClass.trySendingRequest(v,ConnClass.vCommandID,ConnClass.vCommandBody,vAttachmentValue, vAttachmentValue1, vAttachmentValue2);
            }
        }catch (Exception ex){
            System.err.println(ex);
        }
    }
    /**
     * Reads every input into the shared fields, checks each against the product's flags, and calls
     * createOrder only if nothing failed. As in CheckSolfah, focus goes to the last failing field
     * in check order.
     */
    final void onSave(View v) {
        try{
            if(vProductId > 0){
                vToPhoneNumber=actvToPhoneNumber.getText().toString();
                vProductProgNo=editTextProgNo.getText().toString();
                vProductTellNo=actvToTellNumber.getText().toString();
                vProductQuantity=editTextQuantity.getText().toString();
                // Each of ',', ';', ':', '@', '#' and '|' becomes a space, so these values cannot
                // break the KEY:VALUE body. For example "A,B:C" is sent as "A B C".
                vSIM_ID=editTextSIM_ID.getText().toString().replace(',',' ').replace(';',' ').replace(':',' ').replace('@',' ').replace('#',' ').replace('|',' ');
                vFULL_NAME=editTextFULL_NAME.getText().toString().replace(',',' ').replace(';',' ').replace(':',' ').replace('@',' ').replace('#',' ').replace('|',' ');
                vBORN_DATE=editTextBORN_DATE.getText().toString().replace(',',' ').replace(';',' ').replace(':',' ').replace('@',' ').replace('#',' ').replace('|',' ');
                vBORN_CITY=editTextBORN_CITY.getText().toString().replace(',',' ').replace(';',' ').replace(':',' ').replace('@',' ').replace('#',' ').replace('|',' ');
                vBORN_ADDRESS=editTextBORN_ADDRESS.getText().toString().replace(',',' ').replace(';',' ').replace(':',' ').replace('@',' ').replace('#',' ').replace('|',' ');
                vIDENTIFIED_ID=editTextIDENTIFIED_ID.getText().toString().replace(',',' ').replace(';',' ').replace(':',' ').replace('@',' ').replace('#',' ').replace('|',' ');
                vISSUE_DATE=editTextISSUE_DATE.getText().toString().replace(',',' ').replace(';',' ').replace(':',' ').replace('@',' ').replace('#',' ').replace('|',' ');
                vISSUE_CITY=editTextISSUE_CITY.getText().toString().replace(',',' ').replace(';',' ').replace(':',' ').replace('@',' ').replace('#',' ').replace('|',' ');
                // Same give-me decoding as in CheckSolfah: the spinner key "0" means not
                // requested.
                if(vNeedGiveMe.equalsIgnoreCase("1")){
                    String str=spinnerGiveMe.getSelectedItem().toString();
                    str=str.split("\\:")[0].toString();
                    if (!str.equalsIgnoreCase("0")) {
                        vProductGiveMe = "1";
                        vProductGiveMeValue = str;
                    }else {
                        vProductGiveMe = "0";
                        vProductGiveMeValue = "0";
                    }
                }else{
                    vProductGiveMe = "0";
                    vProductGiveMeValue = "0";
                }
                vNotes=editTextNotes.getText().toString();
                boolean cancel = false;
                View focusView = null;
                if (vProductId > 0) {
                    if(vProductPrice<0){
                        actvToPhoneNumber.setError(getString(R.string.title_error_ThereIsNewVersion));
                        focusView = actvToPhoneNumber;
                        cancel = true;
                    }else {
                        if (vNeedPhoneNumber.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vToPhoneNumber)) {
                                actvToPhoneNumber.setError(getString(R.string.title_error_fieldrequired));
                                focusView = actvToPhoneNumber;
                                cancel = true;
                            } else if (vToPhoneNumber.length() != 9) {
                                actvToPhoneNumber.setError(getString(R.string.title_error_mobileno));
                                focusView = actvToPhoneNumber;
                                cancel = true;
                            } else if (!vToPhoneNumber.startsWith("7")) {
                                actvToPhoneNumber.setError(getString(R.string.title_error_seemobileno));
                                focusView = actvToPhoneNumber;
                                cancel = true;
                            }
                        } else {
                            vToPhoneNumber = "---";
                        }
                        if (vNeedProgNumber.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vProductProgNo.replace(" ", ""))) {
                                editTextProgNo.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextProgNo;
                                cancel = true;
                            }
                        } else {
                            vProductProgNo = "---";
                        }
                        if (vNeedTellNumber.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vProductTellNo.replace(" ", ""))) {
                                actvToTellNumber.setError(getString(R.string.title_error_fieldrequired));
                                focusView = actvToTellNumber;
                                cancel = true;
                            } else if (vProductTellNo.length() != 8) {
                                actvToTellNumber.setError(getString(R.string.title_error_tellno));
                                focusView = actvToTellNumber;
                                cancel = true;
                            } else if (!vProductTellNo.startsWith("0")) {
                                actvToTellNumber.setError(getString(R.string.title_error_seemobileno));
                                focusView = actvToTellNumber;
                                cancel = true;
                            }
                        } else {
                            vProductTellNo = "---";
                        }
                        if (vHaveAttachment.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vAttachmentValue.replace(" ", ""))) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt;
                                cancel = true;
                            } else if (vAttachmentValue.length() < 10) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt;
                                cancel = true;
                            }
                        } else {
                            vAttachmentValue = "---";
                        }
                        if (vHaveAttachment1.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vAttachmentValue1.replace(" ", ""))) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt1;
                                cancel = true;
                            } else if (vAttachmentValue1.length() < 10) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt1;
                                cancel = true;
                            }
                        } else {
                            vAttachmentValue1 = "---";
                        }
                        if (vHaveAttachment2.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vAttachmentValue2.replace(" ", ""))) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt2;
                                cancel = true;
                            } else if (vAttachmentValue2.length() < 10) {
                                Toast.makeText(getApplicationContext(), "يجب عليك تحميل المرفق اولاً", Toast.LENGTH_LONG).show();
                                focusView = editTextUriAtt2;
                                cancel = true;
                            }
                        } else {
                            vAttachmentValue2 = "---";
                        }
                        if (vNeedQuantity.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vProductQuantity.replace(" ", ""))) {
                                editTextQuantity.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextQuantity;
                                cancel = true;
                            } else {
                                // Both values must parse as integers; a failure jumps to the
                                // NumberFormatException handler at the end of the method.
                                int intProductQuantity = Integer.parseInt(vProductQuantity);
                                int intProductQuantityMin = Integer.parseInt(vManimumQuantity);
                                if (intProductQuantity < intProductQuantityMin) {
                                    editTextQuantity.setError(getString(R.string.title_error_seemobileno));
                                    focusView = editTextQuantity;
                                    cancel = true;
                                }
                            }
                        } else {
                            vProductQuantity = "1";
                        }
                        // A required identity field must not be empty. Only emptiness is checked,
                        // so a value of spaces alone, or one made only of replaced separators,
                        // passes.
                        if (vNEED_SIM_ID.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vSIM_ID)) {
                                editTextSIM_ID.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextSIM_ID;
                                cancel = true;
                            }
                        } else {
                            vSIM_ID = "---";
                        }
                        if (vNEED_FULL_NAME.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vFULL_NAME)) {
                                editTextFULL_NAME.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextFULL_NAME;
                                cancel = true;
                            }
                        } else {
                            vFULL_NAME = "---";
                        }
                        // onCreate fills this field with today's date, but the later call to
                        // HieShowSimTools("0") through loadProduct and setProduct empties it, so a
                        // required birth date has to be picked or typed.
                        if (vNEED_BORN_DATE.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vBORN_DATE)) {
                                editTextBORN_DATE.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextBORN_DATE;
                                cancel = true;
                            }
                        } else {
                            vBORN_DATE = "---";
                        }
                        if (vNEED_BORN_CITY.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vBORN_CITY)) {
                                editTextBORN_CITY.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextBORN_CITY;
                                cancel = true;
                            }
                        } else {
                            vBORN_CITY = "---";
                        }
                        if (vNEED_BORN_ADDRESS.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vBORN_ADDRESS)) {
                                editTextBORN_ADDRESS.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextBORN_ADDRESS;
                                cancel = true;
                            }
                        } else {
                            vBORN_ADDRESS = "---";
                        }
                        if (vNEED_IDENTIFIED_ID.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vIDENTIFIED_ID)) {
                                editTextIDENTIFIED_ID.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextIDENTIFIED_ID;
                                cancel = true;
                            }
                        } else {
                            vIDENTIFIED_ID = "---";
                        }
                        // The issue date starts empty for the same reason as the birth date,
                        // through the calls to HieShowSimTools("0").
                        if (vNEED_ISSUE_DATE.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vISSUE_DATE)) {
                                editTextISSUE_DATE.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextISSUE_DATE;
                                cancel = true;
                            }
                        } else {
                            vISSUE_DATE = "---";
                        }
                        if (vNEED_ISSUE_CITY.equalsIgnoreCase("1")) {
                            if (TextUtils.isEmpty(vISSUE_CITY)) {
                                editTextISSUE_CITY.setError(getString(R.string.title_error_fieldrequired));
                                focusView = editTextISSUE_CITY;
                                cancel = true;
                            }
                        } else {
                            vISSUE_CITY = "---";
                        }
                    }
                }else{
                    actvToPhoneNumber.setError(getString(R.string.title_error_fieldrequired));
                    focusView = actvToPhoneNumber;
                    cancel = true;
                }
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // Runs only after every check passed; empty notes become "---" just before the
                    // order is built.
                    if (TextUtils.isEmpty(vNotes)) {
                        vNotes = "---";
                    }
                    createOrder(v);
                }
            }
        }catch (NumberFormatException ex){
            editTextQuantity.setError(getString(R.string.title_error_seemobileno));
            editTextQuantity.requestFocus();
        }catch (Exception ex){
            System.err.println(ex);
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Opens the contact search with request code 1; onActivityResult puts the returned
     * "SelectedPhoneNumber" into the phone field.
     */
    final void onSearchContact(View v) {
        try{
            Intent intent = new Intent(this, SearchContactActivity.class);
            startActivityForResult(intent, 1);
        }catch (Exception ex){
            System.err.println(ex);
        }
    }
    /**
     * Same search screen with request code 8; the returned number goes into the tell field without
     * the prefix removal used for code 1.
     */
    final void onSearchTellContact(View v) {
        try{
            Intent intent = new Intent(this, SearchContactActivity.class);
            startActivityForResult(intent, 8);
        }catch (Exception ex){
            System.err.println(ex);
        }
    }
    /**
     * One path per attachment slot. Each openBackCamera* method sets its path before the camera
     * starts, and onActivityResult reads it back for codes 5 to 7, so the value must survive
     * between the two calls.
     */
    private String pictureImagePath = "";
    private String pictureImage1Path = "";
    private String pictureImage2Path = "";

    private void openBackCamera() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The file name comes from the current time, to the second, plus ".jpg"; two captures in
        // the same second reuse the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String imageFileName = dateFormat.format(new Date()) + ".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // From Android Q on, the app's own Downloads folder in external files is used; earlier
        // versions use the shared Pictures folder. getExternalFilesDir can return null when
        // storage is unavailable, and getAbsolutePath would then throw to the caller's catch.
        File vpicturePath = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)  ? getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : storageDir;
        pictureImagePath = vpicturePath.getAbsolutePath()+"/"+imageFileName;
        Uri file = Uri.fromFile(new File(pictureImagePath));
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, file);
        // Request code 5 is matched in onActivityResult, which reads the image from
        // pictureImagePath rather than from the returned intent.
        startActivityForResult(cameraIntent, 5);
    }
    /**
     * Camera for the second slot: its path goes to pictureImage1Path and the request code is 6.
     */
    private void openBackCamera1() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String imageFileName = dateFormat.format(new Date()) + ".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File vpicturePath = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)  ? getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : storageDir;
        pictureImage1Path = vpicturePath.getAbsolutePath()+"/"+imageFileName;
        Uri file = Uri.fromFile(new File(pictureImage1Path));
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, file);
        startActivityForResult(cameraIntent, 6);
    }
    /**
     * Camera for the third slot: its path goes to pictureImage2Path and the request code is 7.
     */
    private void openBackCamera2() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String imageFileName = dateFormat.format(new Date()) + ".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File vpicturePath = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)  ? getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : storageDir;
        pictureImage2Path = vpicturePath.getAbsolutePath()+"/"+imageFileName;
        Uri file = Uri.fromFile(new File(pictureImage2Path));
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, file);
        startActivityForResult(cameraIntent, 7);
    }
    private static AlertDialog showDownloadDialog(final Activity activity, CharSequence stateTitle, CharSequence stateMessage, CharSequence stateButtonPositive, CharSequence stateButtonNegative) {
        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(activity);
        downloadDialog.setTitle(stateTitle);
        downloadDialog.setMessage(stateMessage);
        downloadDialog.setPositiveButton(stateButtonPositive,new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                Uri uri = Uri.parse("market://search?q=" + PACKAGE + "&c=apps");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {}
            }
        });
        downloadDialog.setNegativeButton(stateButtonNegative,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return downloadDialog.show();
    }
    /**
     * Draws text into a bitmap exactly as wide as the measured text and as tall as ascent plus
     * descent. For example, an ascent of -37 and a descent of 10 give a baseline of 37 and a
     * height of 47. An empty string gives width 0, which Bitmap.createBitmap rejects with an
     * IllegalArgumentException.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        // Adding 0.0f changes nothing; the cast truncates, so a measured width of 120.7 becomes
        // 120 and the last fraction of a pixel may be clipped.
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Compresses at JPEG quality 10 out of 100 to keep the payload small, then Base64-encodes it.
     * Base64.DEFAULT inserts line breaks in the output, and the result is stored as an attachment
     * value. A null bitmap, which BitmapFactory returns for undecodable data, throws here into the
     * caller's catch.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    /**
     * With "0", hides the SIM and identity inputs and clears their text. Any other value shows
     * them all but clears only the two date fields, so other text typed earlier is kept. The
     * visibility of each field is then set again by setProduct from its own flag.
     */
    public void HieShowSimTools(String vACTIVE_SIM_TYPE_ID){
        if(vACTIVE_SIM_TYPE_ID.equals("0")){
            TextViewSIM_ID.setVisibility(View.GONE);
            editTextSIM_ID.setVisibility(View.GONE);
            editTextSIM_ID.setText("");
            buttonBar1.setVisibility(View.GONE);
            TextViewFULL_NAME.setVisibility(View.GONE);
            editTextFULL_NAME.setVisibility(View.GONE);
            editTextFULL_NAME.setText("");
            LinearLayoutBORN_DATE.setVisibility(View.GONE);
            textViewBORN_DATE.setVisibility(View.GONE);
            editTextBORN_DATE.setVisibility(View.GONE);
            editTextBORN_DATE.setText("");
            TextViewBORN_CITY.setVisibility(View.GONE);
            editTextBORN_CITY.setVisibility(View.GONE);
            editTextBORN_CITY.setText("");
            TextViewBORN_ADDRESS.setVisibility(View.GONE);
            editTextBORN_ADDRESS.setVisibility(View.GONE);
            editTextBORN_ADDRESS.setText("");
            TextViewIDENTIFIED_ID.setVisibility(View.GONE);
            editTextIDENTIFIED_ID.setVisibility(View.GONE);
            editTextIDENTIFIED_ID.setText("");
            buttonBar2.setVisibility(View.GONE);
            LinearLayoutISSUE_DATE.setVisibility(View.GONE);
            textViewISSUE_DATE.setVisibility(View.GONE);
            editTextISSUE_DATE.setVisibility(View.GONE);
            editTextISSUE_DATE.setText("");
            TextViewISSUE_CITY.setVisibility(View.GONE);
            editTextISSUE_CITY.setVisibility(View.GONE);
            editTextISSUE_CITY.setText("");
        }else{
            TextViewSIM_ID.setVisibility(View.VISIBLE);
            editTextSIM_ID.setVisibility(View.VISIBLE);
            buttonBar1.setVisibility(View.VISIBLE);
            TextViewFULL_NAME.setVisibility(View.VISIBLE);
            editTextFULL_NAME.setVisibility(View.VISIBLE);
            LinearLayoutBORN_DATE.setVisibility(View.VISIBLE);
            textViewBORN_DATE.setVisibility(View.VISIBLE);
            editTextBORN_DATE.setVisibility(View.VISIBLE);
            editTextBORN_DATE.setText("");
            TextViewBORN_CITY.setVisibility(View.VISIBLE);
            editTextBORN_CITY.setVisibility(View.VISIBLE);
            TextViewBORN_ADDRESS.setVisibility(View.VISIBLE);
            editTextBORN_ADDRESS.setVisibility(View.VISIBLE);
            TextViewIDENTIFIED_ID.setVisibility(View.VISIBLE);
            editTextIDENTIFIED_ID.setVisibility(View.VISIBLE);
            buttonBar2.setVisibility(View.VISIBLE);
            LinearLayoutISSUE_DATE.setVisibility(View.VISIBLE);
            textViewISSUE_DATE.setVisibility(View.VISIBLE);
            editTextISSUE_DATE.setVisibility(View.VISIBLE);
            editTextISSUE_DATE.setText("");
            TextViewISSUE_CITY.setVisibility(View.VISIBLE);
            editTextISSUE_CITY.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Starts the external scanner for CODE_128 barcodes with request code 10; the scanned text
     * goes into the SIM field. When no app answers the intent, startActivityForResult throws
     * ActivityNotFoundException and the market dialog is offered. Without the permissions, only a
     * permission request happens.
     */
    public void ScanBar1(View view) {
        try{
            boolean vReturn = checkPermissionsCAMERA();
            if(vReturn){
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
                intent.putExtra("SCAN_FORMATS", "CODE_128");
                startActivityForResult(intent, 10);
            }
        }catch (ActivityNotFoundException ex){
            showDownloadDialog(this, PublicVar.vApplicationName, "يتطلب عليك تثبيت برنامج الماسح الضوئي", "نعم", "لا");
        }
    }
    /**
     * Same scan with request code 20; the result goes into the identity number field.
     */
    public void ScanBar2(View view) {
        try{
            boolean vReturn = checkPermissionsCAMERA();
            if(vReturn){
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
                intent.putExtra("SCAN_FORMATS", "CODE_128");
                startActivityForResult(intent, 20);
            }
        }catch (ActivityNotFoundException ex){
            showDownloadDialog(this, PublicVar.vApplicationName, "يتطلب عليك تثبيت برنامج الماسح الضوئي", "نعم", "لا");
        }
    }
    /**
     * Returns only the SDK level; the release string is read but not used.
     */
    public int getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;

        return sdkVersion;
    }
    /**
     * A null intent, or one whose action is image capture, counts as a camera result and gives the
     * cache Uri from getCaptureImageOutputUri, which may itself be null. Any other intent gives
     * its data Uri.
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }
    /**
     * Returns a copy one slot longer, with the new last slot null. The num argument is ignored, so
     * the growth is one slot whatever is passed; for example, a length of 2 becomes 3.
     */
    public String[] increaseArray(String[] oldArray, int num)

    {

        // create a new array

        String[] newArray = new String[oldArray.length + 1];



        // copy content from old to new

        for (int i = 0; i < oldArray.length; i++)

        {
            newArray[i] = oldArray[i];
        }



        // return new array

        return newArray;

    }
    /**
     * Two-dimensional form: each row has exactly 3 cells, and only the first three cells of each
     * old row are copied. The added last row holds nulls until the caller fills it.
     */
    public String[][] increaseArray(String[][] oldArray, int num)

    {

        // create a new array

        String[][] newArray = new String[oldArray.length + 1][3];



        // copy content from old to new

        for (int i = 0; i < oldArray.length; i++)

        {

            newArray[i][0] = oldArray[i][0];

            newArray[i][1] = oldArray[i][1];

            newArray[i][2] = oldArray[i][2];

        }



        // return new array

        return newArray;

    }
    /**
     * Reads every phone row from the contacts provider, grows both arrays by one per row, and
     * stores "number:name" with spaces removed from the number. Both number inputs share one
     * adapter with a threshold of 1, so suggestions start from the first typed character. This
     * requires the contacts permission that onCreate checks.
     */
    public void loadContacts() {
        ContentResolver cr = getContentResolver();
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null, null);

        int ix=0;
        // The cursor returned by query can be null; no check is made before this loop.
        while (cur.moveToNext()) {
            Contacts=increaseArray(Contacts,1);
            ContactsDetails=increaseArray(ContactsDetails,1);
            String name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            phoneNumber=phoneNumber.replace(" ","");

            Contacts[ix]=phoneNumber+":"+name;
            ContactsDetails[ix][0]=name;
            ContactsDetails[ix][1]=phoneNumber;
            // ix equals the array length after each step, so index ix is always the slot that
            // increaseArray has just added.
            ix=ix+1;
        }
        cur.close();
        ArrayAdapter<String> adapter =new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, Contacts);
        actvToPhoneNumber.setThreshold(1);
        actvToTellNumber.setThreshold(1);
        actvToPhoneNumber.setAdapter(adapter);actvToTellNumber.setAdapter(adapter);
        // Choosing a suggestion replaces the "number:name" text with the number alone, taken from
        // ContactsDetails at the clicked position.
        actvToPhoneNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                actvToPhoneNumber.setText(ContactsDetails[i][1]);
            }
        });
        // Sets the raw input type to numbers, so a number keyboard is offered even though
        // suggestions contain names.
        actvToPhoneNumber.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        actvToTellNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                actvToTellNumber.setText(ContactsDetails[i][1]);
            }
        });
        actvToTellNumber.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }
    /**
     * Builds the two give-me choices. The first has key "0" and means not requested; the second
     * has key vProductGiveMeValue, which setProduct copies from product column 10 before calling
     * this method.
     */
    public void loadGiveMe(){
        List<String> list = new ArrayList<>();
        list.add("0"+": "+"لا");
        list.add(vProductGiveMeValue+": "+"نعم");
        ArrayAdapter dataAdapter = new ArrayAdapter(this,R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGiveMe.setAdapter(dataAdapter);
    }
    /**
     * Resets every product-specific field to "0" and hides every product input, whatever the
     * category. With "0" it also hides the product row; otherwise it rebuilds the product spinner
     * for that category. Any exception is shown as a toast rather than thrown.
     */
    public void loadProduct(String categoryId) {
        try {
            String productIdstr;
            if (categoryId.equals("0")) {
                vProductsLayout.setVisibility(View.GONE);
                productIdstr = "0";
                // Parsing the literal "0" gives 0, the "no product chosen" value that blocks every
                // send path.
                vProductId = Integer.parseInt(productIdstr);
                vProductName = "";
                vProductPrice = 0;
                vNeedPhoneNumber = "0";
                vNeedProgNumber = "0";
                vNeedTellNumber = "0";
                vHaveAttachment = "0";
                vHaveAttachment1 = "0";
                vHaveAttachment2 = "0";
                vNeedQuantity = "0";
                vManimumQuantity = "0";
                editTextProgNo.setText("");
                vGRANT_AUTO_BONUS = "0";
                vAUTO_BONUS_VALUE = "0";
                vMANAUL_BONUS_VALUE = "0";
                vACTIVE_SIM_TYPE_ID = "0";
                vNEED_SIM_ID = "0";
                vNEED_FULL_NAME = "0";
                vNEED_BORN_DATE = "0";
                vNEED_BORN_CITY = "0";
                vNEED_BORN_ADDRESS = "0";
                vNEED_IDENTIFIED_TYPE = "0";
                vNEED_IDENTIFIED_ID = "0";
                vNEED_ISSUE_DATE = "0";
                vNEED_ISSUE_CITY = "0";
                vDefaultQuantity = "0";
                editTextUriAtt.setVisibility(View.GONE);
                editTextUriAtt1.setVisibility(View.GONE);
                editTextUriAtt2.setVisibility(View.GONE);
                editTextQuantity.setText("");
                editTextTotalPrice.setText("");
                editTextNotes.setText("");
                vOnlyQueryBalance = "0";
                TextViewPhoneNo.setVisibility(View.GONE);
                buttonSearchContactBtn.setVisibility(View.GONE);
                actvToPhoneNumber.setVisibility(View.GONE);
                vMobileNoLayout.setVisibility(View.GONE);
                TextViewProgNo.setVisibility(View.GONE);
                editTextProgNo.setVisibility(View.GONE);
                TextViewTellNo.setVisibility(View.GONE);
                buttonSearchTellContactBtn.setVisibility(View.GONE);
                actvToTellNumber.setVisibility(View.GONE);
                vTellNoLayout.setVisibility(View.GONE);
                TextViewAtt.setVisibility(View.GONE);
                editTextUriAtt.setVisibility(View.GONE);
                buttonCaptureBtn.setVisibility(View.GONE);
                buttonGularyBtn.setVisibility(View.GONE);
                vAttLayout.setVisibility(View.GONE);
                TextViewAtt1.setVisibility(View.GONE);
                editTextUriAtt1.setVisibility(View.GONE);
                buttonCaptureBtn1.setVisibility(View.GONE);
                buttonGularyBtn1.setVisibility(View.GONE);
                vAtt1Layout.setVisibility(View.GONE);
                TextViewAtt2.setVisibility(View.GONE);
                editTextUriAtt2.setVisibility(View.GONE);
                buttonCaptureBtn2.setVisibility(View.GONE);
                buttonGularyBtn2.setVisibility(View.GONE);
                vAtt2Layout.setVisibility(View.GONE);
                TextViewQuantity.setVisibility(View.GONE);
                editTextQuantity.setVisibility(View.GONE);
                TextViewTotalPrice.setVisibility(View.GONE);
                editTextTotalPrice.setVisibility(View.GONE);
                textViewGRANT_AUTO_BONUS.setVisibility(View.GONE);
                editTextGRANT_AUTO_BONUS.setVisibility(View.GONE);
                textViewAUTO_BONUS_VALUE.setVisibility(View.GONE);
                editTextAUTO_BONUS_VALUE.setVisibility(View.GONE);
                textViewMANAUL_BONUS_VALUE.setVisibility(View.GONE);
                editTextMANAUL_BONUS_VALUE.setVisibility(View.GONE);
                TextViewGiveMe.setVisibility(View.GONE);
                spinnerGiveMe.setVisibility(View.GONE);
                buttonCheckSolfah.setVisibility(View.GONE);
                TextViewNotes.setVisibility(View.GONE);
                editTextNotes.setVisibility(View.GONE);
                buttonQB.setVisibility(View.GONE);
                // Hides the SIM and identity group and clears its text, including the dates that
                // onCreate pre-filled.
                HieShowSimTools("0");
            }else{
                vProductsLayout.setVisibility(View.VISIBLE);
                productIdstr = "0";
                vProductId = Integer.parseInt(productIdstr);
                vProductName = "";
                vProductPrice = 0;
                vNeedPhoneNumber = "0";
                vNeedProgNumber = "0";
                vNeedTellNumber = "0";
                vHaveAttachment = "0";
                vHaveAttachment1 = "0";
                vHaveAttachment2 = "0";
                vNeedQuantity = "0";
                vManimumQuantity = "0";
                editTextProgNo.setText("");
                vDefaultQuantity = "0";
                vGRANT_AUTO_BONUS = "0";
                vAUTO_BONUS_VALUE = "0";
                vMANAUL_BONUS_VALUE = "0";
                vACTIVE_SIM_TYPE_ID = "0";
                vNEED_SIM_ID = "0";
                vNEED_FULL_NAME = "0";
                vNEED_BORN_DATE = "0";
                vNEED_BORN_CITY = "0";
                vNEED_BORN_ADDRESS = "0";
                vNEED_IDENTIFIED_TYPE = "0";
                vNEED_IDENTIFIED_ID = "0";
                vNEED_ISSUE_DATE = "0";
                vNEED_ISSUE_CITY = "0";
                editTextUriAtt.setVisibility(View.GONE);
                editTextUriAtt1.setVisibility(View.GONE);
                editTextUriAtt2.setVisibility(View.GONE);
                editTextQuantity.setText("");
                editTextTotalPrice.setText("");
                editTextNotes.setText("");
                vOnlyQueryBalance = "0";
                TextViewPhoneNo.setVisibility(View.GONE);
                buttonSearchContactBtn.setVisibility(View.GONE);
                actvToPhoneNumber.setVisibility(View.GONE);
                vMobileNoLayout.setVisibility(View.GONE);
                TextViewProgNo.setVisibility(View.GONE);
                editTextProgNo.setVisibility(View.GONE);
                TextViewTellNo.setVisibility(View.GONE);
                buttonSearchTellContactBtn.setVisibility(View.GONE);
                actvToTellNumber.setVisibility(View.GONE);
                vTellNoLayout.setVisibility(View.GONE);
                TextViewAtt.setVisibility(View.GONE);
                editTextUriAtt.setVisibility(View.GONE);
                buttonCaptureBtn.setVisibility(View.GONE);
                buttonGularyBtn.setVisibility(View.GONE);
                vAttLayout.setVisibility(View.GONE);
                TextViewAtt1.setVisibility(View.GONE);
                editTextUriAtt1.setVisibility(View.GONE);
                buttonCaptureBtn1.setVisibility(View.GONE);
                buttonGularyBtn1.setVisibility(View.GONE);
                vAtt1Layout.setVisibility(View.GONE);
                TextViewAtt2.setVisibility(View.GONE);
                editTextUriAtt2.setVisibility(View.GONE);
                buttonCaptureBtn2.setVisibility(View.GONE);
                buttonGularyBtn2.setVisibility(View.GONE);
                vAtt2Layout.setVisibility(View.GONE);
                TextViewQuantity.setVisibility(View.GONE);
                editTextQuantity.setVisibility(View.GONE);
                TextViewTotalPrice.setVisibility(View.GONE);
                editTextTotalPrice.setVisibility(View.GONE);
                textViewGRANT_AUTO_BONUS.setVisibility(View.GONE);
                editTextGRANT_AUTO_BONUS.setVisibility(View.GONE);
                textViewAUTO_BONUS_VALUE.setVisibility(View.GONE);
                editTextAUTO_BONUS_VALUE.setVisibility(View.GONE);
                textViewMANAUL_BONUS_VALUE.setVisibility(View.GONE);
                editTextMANAUL_BONUS_VALUE.setVisibility(View.GONE);
                TextViewGiveMe.setVisibility(View.GONE);
                spinnerGiveMe.setVisibility(View.GONE);
                buttonCheckSolfah.setVisibility(View.GONE);
                TextViewNotes.setVisibility(View.GONE);
                editTextNotes.setVisibility(View.GONE);
                buttonQB.setVisibility(View.GONE);
                HieShowSimTools("0");
                List<String> list = new ArrayList<>();
                // Only products whose column 7 equals the category id, ignoring case, are listed,
                // as "id:name", after a placeholder at 0, as in the category list.
                list.add("0"+": "+"اختار المنتج");
                // Only the first productsDataCount rows are read, so the PublicVar arrays must
                // hold at least that many rows, each with a column 7.
                for (int i = 0; i < PublicVar.productsDataCount; i++) {
                    if (categoryId.equalsIgnoreCase(PublicVar.productsData[i][7])) {
                        list.add(PublicVar.productsData[i][0]+":"+PublicVar.productsData[i][1]);
                    }
                }
                ArrayAdapter dataAdapter = new ArrayAdapter(this,R.layout.spinner_item, list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerProduct.setAdapter(dataAdapter);
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Position 0 is a placeholder with id "0", and category i sits at position i + 1. onCreate
     * relies on this when it selects the index passed in SelectedCateIndexId.
     */
    public void loadProductCate() {
        List<String> list = new ArrayList<>();
        list.add("0"+": "+"اختار الفئة");
        int i;
        for (i = 0; i < PublicVar.productCategoriesDataCount; i++) {
            list.add(PublicVar.productCategoriesData[i][0]+":"+PublicVar.productCategoriesData[i][1]);
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(this,R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProductCate.setAdapter(dataAdapter);

    }

    /**
     * Dispatches on request code: 10 and 20 are scans, 1 and 8 are contact picks, 2 to 4 are
     * gallery picks and 5 to 7 are camera captures for attachment slots one to three. Exactly one
     * block matches each code, and it does not call super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // The scan format is read but not used; only the scanned text is written into the
                // field.
                String contents = intent.getStringExtra("SCAN_RESULT");
                String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
                editTextSIM_ID.setText(contents);
            }
        }
        if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
                editTextIDENTIFIED_ID.setText(contents);
            }
        }
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String addedPhoneNumberSuccess = intent.getStringExtra("SelectedPhoneNumber");
                // Removes the "+967" prefix wherever it appears, so that prefix followed by nine
                // characters leaves the nine that the phone check expects.
                actvToPhoneNumber.setText(addedPhoneNumberSuccess.toString().replace("+967",""));
            }
        }
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri uri = intent.getData();
                    // Looks up the picked image's file path in the DATA column for display only.
                    // The image itself is decoded from a separate input stream, so the payload
                    // does not depend on that path being readable.
                    String[] filepathcolumn = {MediaStore.Images.Media.DATA};
                    String imagepath;
                    // Try-with-resources closes the cursor. A null cursor or missing column throws
                    // here, and the catch below shows a toast and leaves vAttachmentValue
                    // unchanged.
                    try (Cursor cursor = getContentResolver().query(uri, filepathcolumn, null, null ,null)) {
                        cursor.moveToFirst();
                        int columnindex = cursor.getColumnIndex(filepathcolumn[0]);
                        imagepath =  cursor.getString(columnindex);
                    }
                    try (InputStream inputStream = getContentResolver().openInputStream(intent.getData())) {
                        Bitmap imagebitmap = BitmapFactory.decodeStream(inputStream);
                        vAttachmentValue=BitMapToString(imagebitmap);
                    }
                    // The path is shown only after both the query and the decode succeeded, so the
                    // shown path and the stored payload come from the same pick.
                    editTextUriAtt.setText(imagepath);
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }else{
                // A cancelled or failed pick resets the slot to "0", which fails validation until
                // a new image is chosen.
                vAttachmentValue="0";
            }
        }
        // Same flow as code 2, writing to the second slot's value and path field.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri uri = intent.getData();
                    String[] filepathcolumn = {MediaStore.Images.Media.DATA};
                    String imagepath;
                    try (Cursor cursor = getContentResolver().query(uri, filepathcolumn, null, null ,null)) {
                        cursor.moveToFirst();
                        int columnindex = cursor.getColumnIndex(filepathcolumn[0]);
                        imagepath =  cursor.getString(columnindex);
                    }
                    try (InputStream inputStream = getContentResolver().openInputStream(intent.getData())) {
                        Bitmap imagebitmap = BitmapFactory.decodeStream(inputStream);
                        vAttachmentValue1=BitMapToString(imagebitmap);
                    }
                    editTextUriAtt1.setText(imagepath);
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }else{
                vAttachmentValue1="0";
            }
        }
        // Same flow as code 2, writing to the third slot's value and path field.
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri uri = intent.getData();
                    String[] filepathcolumn = {MediaStore.Images.Media.DATA};
                    String imagepath;
                    try (Cursor cursor = getContentResolver().query(uri, filepathcolumn, null, null ,null)) {
                        cursor.moveToFirst();
                        int columnindex = cursor.getColumnIndex(filepathcolumn[0]);
                        imagepath =  cursor.getString(columnindex);
                    }
                    try (InputStream inputStream = getContentResolver().openInputStream(intent.getData())) {
                        Bitmap imagebitmap = BitmapFactory.decodeStream(inputStream);
                        vAttachmentValue2=BitMapToString(imagebitmap);
                    }
                    editTextUriAtt2.setText(imagepath);
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }else{
                vAttachmentValue2="0";
            }
        }
        // The camera wrote the image to pictureImagePath, so the file is decoded from disk. If it
        // does not exist, both the value and the shown path stay as they were.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                try{
                    final File vFile = new File(pictureImagePath);
                    if (vFile.exists()) {
                        Bitmap bmp= BitmapFactory.decodeFile(vFile.getAbsolutePath());
                        vAttachmentValue=BitMapToString(bmp);
                        editTextUriAtt.setText(pictureImagePath);
                    }
                }catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }else {
                // Cancelling the camera clears the slot back to "0" even if an image had been
                // chosen earlier.
                vAttachmentValue="0";
            }
        }
        // Camera result for the second slot, read from pictureImage1Path.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                try{
                    final File vFile = new File(pictureImage1Path);
                    if (vFile.exists()) {
                        Bitmap bmp= BitmapFactory.decodeFile(vFile.getAbsolutePath());
                        vAttachmentValue1=BitMapToString(bmp);
                        editTextUriAtt1.setText(pictureImage1Path);
                    }
                }catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }else {
                vAttachmentValue1="0";
            }
        }
        // Camera result for the third slot, read from pictureImage2Path.
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                try{
                    final File vFile = new File(pictureImage2Path);
                    if (vFile.exists()) {
                        Bitmap bmp= BitmapFactory.decodeFile(vFile.getAbsolutePath());
                        vAttachmentValue2=BitMapToString(bmp);
                        editTextUriAtt2.setText(pictureImage2Path);
                    }
                }catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }else {
                vAttachmentValue2="0";
            }
        }
        // The tell number is taken as returned, with no prefix removal, unlike code 1.
        if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK) {
                String addedPhoneNumberSuccess = intent.getStringExtra("SelectedPhoneNumber");
                actvToTellNumber.setText(addedPhoneNumberSuccess);
            }
        }
    }
    /**
     * Sets up the whole screen only if the contacts permission is already granted; otherwise the
     * permission request has been sent and the activity finishes at once. Views are looked up
     * before any listener or loader uses them, and everything starts hidden until a product is
     * chosen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order_by_category);
        boolean vReturn = checkPermissions();
        if (vReturn) {
            // dd-MM-yyyy with Locale.US, so digits are Western whatever the device locale.
            dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Calendar vDateCal = Calendar.getInstance();

            // Both extras are read as strings; the index is later parsed with Integer.parseInt, so
            // a missing or non-numeric value throws from onCreate.
            String selectedCateId= getIntent().getStringExtra("SelectedCateId");
            String selectedCateIndexId= getIntent().getStringExtra("SelectedCateIndexId");
            vAddOrderByCateActivity=this;

            spinnerProductCate = findViewById(R.id.spinnerProductCate);
            spinnerProduct = findViewById(R.id.spinnerProduct);
            vProductsLayout = findViewById(R.id.vproducts_Layout);
            Savebutton = findViewById(R.id.buttonSave);
            // MULTIPLY tints the button's own background with this color instead of replacing the
            // drawable, and the same tint is repeated for every button below.
            Savebutton.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            Savebutton.setOnClickListener(myOnSaveClickHandler);
            floatingActionButtonSaveNewOrder = findViewById(R.id.floatingActionButtonSaveNewOrder);
            floatingActionButtonSaveNewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                onSave(v);
                }});
            // The floating button shows text drawn by textAsBitmap at size 40 in white instead of
            // an icon.
            floatingActionButtonSaveNewOrder.setImageBitmap(textAsBitmap("ارسال", 40, Color.WHITE));
            Cancelbutton = findViewById(R.id.buttonCancel);
            Cancelbutton.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            Cancelbutton.setOnClickListener(myOnCancelClickHandler);
            buttonQB = findViewById(R.id.QueryBalanceBtn);
            buttonQB.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonQB.setOnClickListener(myOnQueryBalanceClickHandler);
            vMobileNoLayout = findViewById(R.id.vMobileNoLayout);
            vTellNoLayout = findViewById(R.id.vTellNoLayout);
            vAttLayout = findViewById(R.id.vAttLayout);
            vAtt1Layout = findViewById(R.id.vAtt1Layout);
            vAtt2Layout = findViewById(R.id.vAtt2Layout);
            SaveLayout=findViewById(R.id.SaveRow);
            buttonSearchContactBtn = findViewById(R.id.ContactBtn);
            buttonSearchContactBtn.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonSearchContactBtn.setOnClickListener(myOnSearchContactClickHandler);
            buttonSearchTellContactBtn = findViewById(R.id.ContactTellBtn);
            buttonSearchTellContactBtn.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonSearchTellContactBtn.setOnClickListener(myOnSearchTellContactClickHandler);
            TextViewSIM_ID = findViewById(R.id.TextViewSIM_ID);
            editTextSIM_ID = findViewById(R.id.editTextSIM_ID);
            TextViewFULL_NAME = findViewById(R.id.TextViewFULL_NAME);
            editTextFULL_NAME = findViewById(R.id.editTextFULL_NAME);
            LinearLayoutBORN_DATE = findViewById(R.id.vLayoutBORN_DATE);
            textViewBORN_DATE = findViewById(R.id.textViewBORN_DATE);
            editTextBORN_DATE = findViewById(R.id.editTextBORN_DATE);
            TextViewBORN_CITY = findViewById(R.id.TextViewBORN_CITY);
            editTextBORN_CITY = findViewById(R.id.editTextBORN_CITY);
            TextViewBORN_ADDRESS = findViewById(R.id.TextViewBORN_ADDRESS);
            editTextBORN_ADDRESS = findViewById(R.id.editTextBORN_ADDRESS);
            TextViewIDENTIFIED_ID = findViewById(R.id.TextViewIDENTIFIED_ID);
            editTextIDENTIFIED_ID = findViewById(R.id.editTextIDENTIFIED_ID);
            LinearLayoutISSUE_DATE = (LinearLayout) findViewById(R.id.vLayoutISSUE_DATE);
            textViewISSUE_DATE = findViewById(R.id.textViewISSUE_DATE);
            editTextISSUE_DATE = findViewById(R.id.editTextISSUE_DATE);
            TextViewISSUE_CITY = findViewById(R.id.TextViewISSUE_CITY);
            editTextISSUE_CITY = findViewById(R.id.editTextISSUE_CITY);
            editTextProgNo = findViewById(R.id.ProgNoEditText);
            editTextQuantity = findViewById(R.id.QuantityEditText);
            editTextTotalPrice = findViewById(R.id.TotalPriceEditText);
            editTextNotes = findViewById(R.id.editTextNotes);
            editTextUriAtt = findViewById(R.id.attUriEditText);
            editTextUriAtt1 = (EditText) findViewById(R.id.attUriEditText1);
            editTextUriAtt2 = (EditText) findViewById(R.id.attUriEditText2);
            spinnerGiveMe = findViewById(R.id.spinnerGiveMe);
            editTextGRANT_AUTO_BONUS = findViewById(R.id.editTextGRANT_AUTO_BONUS);
            editTextAUTO_BONUS_VALUE = findViewById(R.id.editTextAUTO_BONUS_VALUE);
            editTextMANAUL_BONUS_VALUE = findViewById(R.id.editTextMANAUL_BONUS_VALUE);
            TextViewPhoneNo = findViewById(R.id.PhoneNoTextView);
            TextViewProgNo = findViewById(R.id.ProgNoTextView);
            TextViewTellNo = findViewById(R.id.TellNoTextView);
            TextViewQuantity = findViewById(R.id.QuantityTextView);
            TextViewTotalPrice = findViewById(R.id.TotalPriceTextView);
            TextViewGiveMe = findViewById(R.id.GiveMeTextView);
            TextViewNotes = findViewById(R.id.editTextNotesTextView);
            textViewGRANT_AUTO_BONUS = findViewById(R.id.textViewGRANT_AUTO_BONUS);
            textViewAUTO_BONUS_VALUE = findViewById(R.id.textViewAUTO_BONUS_VALUE);
            textViewMANAUL_BONUS_VALUE = findViewById(R.id.textViewMANAUL_BONUS_VALUE);
            TextViewAtt = findViewById(R.id.TextViewAtt);
            TextViewAtt1 = findViewById(R.id.TextViewAtt1);
            TextViewAtt2 = findViewById(R.id.TextViewAtt2);
            buttonCaptureBtn = findViewById(R.id.CaptureBtn);
            buttonCaptureBtn.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonCaptureBtn.setOnClickListener(myCaptureClickHandler);
            buttonCaptureBtn1 = (Button) findViewById(R.id.CaptureBtn1);
            buttonCaptureBtn1.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonCaptureBtn1.setOnClickListener(myCapture1ClickHandler);
            buttonCaptureBtn2 = (Button) findViewById(R.id.CaptureBtn2);
            buttonCaptureBtn2.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonCaptureBtn2.setOnClickListener(myCapture2ClickHandler);
            buttonBar1 = findViewById(R.id.Bar1Btn);
            buttonBar1.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonBar2 = (Button) findViewById(R.id.Bar1Btn2);
            buttonBar2.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);

            buttonCheckSolfah = findViewById(R.id.buttonCheckSolfah);
            buttonCheckSolfah.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonCheckSolfah.setOnClickListener(CheckSolfahClickHandler);
            buttonGularyBtn = findViewById(R.id.GularyBtn);
            buttonGularyBtn.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonGularyBtn.setOnClickListener(myGularyClickHandler);
            buttonGularyBtn1 = (Button) findViewById(R.id.GularyBtn1);
            buttonGularyBtn1.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonGularyBtn1.setOnClickListener(myGulary1ClickHandler);
            buttonGularyBtn2 = (Button) findViewById(R.id.GularyBtn2);
            buttonGularyBtn2.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonGularyBtn2.setOnClickListener(myGulary2ClickHandler);
            actvToPhoneNumber = findViewById(R.id.mobileNoEditText);
            actvToTellNumber = findViewById(R.id.tellNoEditText);
            // Hides every product input until a product is chosen. loadProduct("0") further down
            // repeats the same hiding and also resets the flags.
            TextViewPhoneNo.setVisibility(View.GONE);
            buttonSearchContactBtn.setVisibility(View.GONE);
            actvToPhoneNumber.setVisibility(View.GONE);
            vMobileNoLayout.setVisibility(View.GONE);
            TextViewProgNo.setVisibility(View.GONE);
            editTextProgNo.setVisibility(View.GONE);
            TextViewTellNo.setVisibility(View.GONE);
            buttonSearchTellContactBtn.setVisibility(View.GONE);
            actvToTellNumber.setVisibility(View.GONE);
            vTellNoLayout.setVisibility(View.GONE);
            TextViewAtt.setVisibility(View.GONE);
            editTextUriAtt.setVisibility(View.GONE);
            buttonCaptureBtn.setVisibility(View.GONE);
            buttonGularyBtn.setVisibility(View.GONE);
            vAttLayout.setVisibility(View.GONE);
            TextViewAtt1.setVisibility(View.GONE);
            editTextUriAtt1.setVisibility(View.GONE);
            buttonCaptureBtn1.setVisibility(View.GONE);
            buttonGularyBtn1.setVisibility(View.GONE);
            vAtt1Layout.setVisibility(View.GONE);
            TextViewAtt2.setVisibility(View.GONE);
            editTextUriAtt2.setVisibility(View.GONE);
            buttonCaptureBtn2.setVisibility(View.GONE);
            buttonGularyBtn2.setVisibility(View.GONE);
            vAtt2Layout.setVisibility(View.GONE);
            TextViewQuantity.setVisibility(View.GONE);
            editTextQuantity.setVisibility(View.GONE);
            TextViewTotalPrice.setVisibility(View.GONE);
            editTextTotalPrice.setVisibility(View.GONE);
            textViewGRANT_AUTO_BONUS.setVisibility(View.GONE);
            editTextGRANT_AUTO_BONUS.setVisibility(View.GONE);
            textViewAUTO_BONUS_VALUE.setVisibility(View.GONE);
            editTextAUTO_BONUS_VALUE.setVisibility(View.GONE);
            textViewMANAUL_BONUS_VALUE.setVisibility(View.GONE);
            editTextMANAUL_BONUS_VALUE.setVisibility(View.GONE);
            TextViewGiveMe.setVisibility(View.GONE);
            spinnerGiveMe.setVisibility(View.GONE);
            buttonCheckSolfah.setVisibility(View.GONE);
            TextViewNotes.setVisibility(View.GONE);
            editTextNotes.setVisibility(View.GONE);
            buttonQB.setVisibility(View.GONE);
            HieShowSimTools("0");
            buttonBORN_DATE =(Button) findViewById(R.id.buttonBORN_DATE);
            buttonBORN_DATE.setOnClickListener(OnBORN_DATEClickHandler);
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the value
            // is passed unchanged. The date-set callbacks write the picked date into the date
            // fields, in the same dd-MM-yyyy form.
            BORN_DATEPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int mon, int dayOfMon){
                    editTextBORN_DATE.setText(dateFormatter.format(new GregorianCalendar(year, mon, dayOfMon).getTime()));
                }
            }, vDateCal.get(Calendar.YEAR), vDateCal.get(Calendar.MONTH), vDateCal.get(Calendar.DATE));
            // Fills the field with today's date in dd-MM-yyyy, but the later loadProduct and
            // setProduct calls go through HieShowSimTools("0") and empty it again.
            Calendar newCalendarBORN_DATE = Calendar.getInstance();
            newCalendarBORN_DATE.set(vDateCal.get(Calendar.YEAR), vDateCal.get(Calendar.MONTH), vDateCal.get(Calendar.DATE));
            editTextBORN_DATE.setText(dateFormatter.format(newCalendarBORN_DATE.getTime()));
            buttonISSUE_DATE =findViewById(R.id.buttonISSUE_DATE);
            buttonISSUE_DATE.setOnClickListener(OnISSUE_DATEClickHandler);
            ISSUE_DATEPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int mon, int dayOfMon){
                    editTextISSUE_DATE.setText(dateFormatter.format(new GregorianCalendar(year, mon, dayOfMon).getTime()));
                }
            }, vDateCal.get(Calendar.YEAR), vDateCal.get(Calendar.MONTH), vDateCal.get(Calendar.DATE));
            Calendar newCalendarISSUE_DATE = Calendar.getInstance();
            newCalendarISSUE_DATE.set(vDateCal.get(Calendar.YEAR), vDateCal.get(Calendar.MONTH), vDateCal.get(Calendar.DATE));
            editTextISSUE_DATE.setText(dateFormatter.format(newCalendarISSUE_DATE.getTime()));
            // Position 0 is the placeholder and is ignored, so choosing it neither clears nor
            // reloads the product list. Other positions pass the id before the first colon to
            // loadProduct.
            spinnerProductCate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    if(position > 0){
                        String getSelectedStr=spinnerProductCate.getSelectedItem().toString();
                        // The split is on ":" alone, so in "12:Name" the id is "12"; the
                        // placeholder's "0: ..." would give "0".
                        getSelectedStr=getSelectedStr.split("\\:")[0];
                        loadProduct(getSelectedStr);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }

            });
            // Positions above 0 pass the product id before the colon to setProduct; position 0,
            // the placeholder, leaves the current product in place.
            spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    if(position > 0){
                        String getSelectedStr=spinnerProduct.getSelectedItem().toString();
                        getSelectedStr=getSelectedStr.split("\\:")[0];
                        setProduct(getSelectedStr);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }

            });
            // Position 1 is the second give-me entry, the one with the product's value; position 0
            // means not requested and changes nothing here.
            spinnerGiveMe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    if(position > 0){
                        // hide the total when a give-me value is chosen, then recompute it from the quantity
                        if (vProductId > 0) {
                            if(vNeedGiveMe.equalsIgnoreCase("1")){
                                String str=spinnerGiveMe.getSelectedItem().toString();
                                str=str.split("\\:")[0].toString();
                                if (!str.equalsIgnoreCase("0")) {
                                    editTextTotalPrice.setVisibility(View.GONE);
                                    TextViewTotalPrice.setVisibility(View.GONE);
                                }
                            }
                            if(vNeedQuantity.equalsIgnoreCase("1")){
                                String vProductQuantity = editTextQuantity.getText().toString();
                                float intProductQuantity=0;
                                if(!vProductQuantity.equals("")){
                                    // Float.parseFloat accepts decimals, so the total can be shown
                                    // for a quantity such as "2.5", which the later integer check
                                    // in onSave rejects.
                                    intProductQuantity=Float.parseFloat(vProductQuantity);
                                }
                                // The total is unit price times quantity, for example 2.5 times
                                // "4" shows "10.0". An empty field counts as 0 and shows "0.0".
                                float vTotalPrice = vProductPrice * intProductQuantity;
                                editTextTotalPrice.setText(String.valueOf(vTotalPrice));
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }

            });
            // Fills categories first, then clears all product state, so the flags are set before
            // the quantity watcher below can read them.
            loadProductCate();
            loadProduct("0");
            editTextQuantity.addTextChangedListener(new TextWatcher() {
                // Runs after every edit of the quantity field, including the setText calls made by
                // loadProduct and setProduct.
                public void afterTextChanged(Editable s) {
                    // hide the total when a give-me value is chosen, then recompute it from the quantity
                    if (vProductId > 0) {
                        if(vNeedGiveMe.equalsIgnoreCase("1")){
                            String str=spinnerGiveMe.getSelectedItem().toString();
                            str=str.split("\\:")[0].toString();
                            if (!str.equalsIgnoreCase("0")) {
                                editTextTotalPrice.setVisibility(View.GONE);
                                TextViewTotalPrice.setVisibility(View.GONE);
                            }
                        }
                        if(vNeedQuantity.equalsIgnoreCase("1")){
                            String vProductQuantity = editTextQuantity.getText().toString();
                            float intProductQuantity=0;
                            if(!vProductQuantity.equals("")){
                                intProductQuantity=Float.parseFloat(vProductQuantity);
                            }
                            float vTotalPrice = vProductPrice * intProductQuantity;
                            editTextTotalPrice.setText(String.valueOf(vTotalPrice));
                        }
                    }
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // Selects the category at the index given by the caller. That index must follow the
            // layout of loadProductCate, where position 0 is the placeholder.
            spinnerProductCate.setSelection(Integer.parseInt(selectedCateIndexId));
            // Loads products directly from the passed id rather than waiting for the category
            // spinner's listener.
            loadProduct(selectedCateId);

        }else{
            finish();
        }
    }
    /**
     * Only the first grant result is checked, so with several permissions requested the toast
     * reports on the first of them alone. Nothing is retried; the user has to repeat the action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.vMainActivity, " تم منح الصلاحية بنجاح ", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MainActivity.vMainActivity, " لم يتم منح الصلاحية ", Toast.LENGTH_LONG).show();
                }
                return;
            }}}
    /**
     * With "0", resets every product field and hides all product inputs. Otherwise it resets the
     * same fields, also clears the three attachment payloads, and looks up the row whose column 0
     * matches the id. That row's flags then decide which inputs appear. If no row matches, the
     * screen stays reset with vProductId 0.
     */
    public void setProduct(String vChosenProduct){
        if(vChosenProduct.equals("0")){
            vProductId = 0;
            vProductName = "";
            vProductPrice = 0;
            vNeedPhoneNumber = "0";
            vNeedProgNumber = "0";
            vNeedTellNumber = "0";
            vHaveAttachment = "0";
            vHaveAttachment1 = "0";
            vHaveAttachment2 = "0";
            vNeedQuantity = "0";
            vManimumQuantity = "0";
            editTextProgNo.setText("");
            vDefaultQuantity = "0";
            vGRANT_AUTO_BONUS = "0";
            vAUTO_BONUS_VALUE = "0";
            vMANAUL_BONUS_VALUE = "0";
            vACTIVE_SIM_TYPE_ID = "0";
            vNEED_SIM_ID = "0";
            vNEED_FULL_NAME = "0";
            vNEED_BORN_DATE = "0";
            vNEED_BORN_CITY = "0";
            vNEED_BORN_ADDRESS = "0";
            vNEED_IDENTIFIED_TYPE = "0";
            vNEED_IDENTIFIED_ID = "0";
            vNEED_ISSUE_DATE = "0";
            vNEED_ISSUE_CITY = "0";
            editTextUriAtt.setVisibility(View.GONE);
            editTextUriAtt1.setVisibility(View.GONE);
            editTextUriAtt2.setVisibility(View.GONE);
            editTextQuantity.setText("");
            editTextTotalPrice.setText("");
            editTextNotes.setText("");
            vOnlyQueryBalance = "0";
            TextViewPhoneNo.setVisibility(View.GONE);
            buttonSearchContactBtn.setVisibility(View.GONE);
            actvToPhoneNumber.setVisibility(View.GONE);
            vMobileNoLayout.setVisibility(View.GONE);
            TextViewProgNo.setVisibility(View.GONE);
            editTextProgNo.setVisibility(View.GONE);
            TextViewTellNo.setVisibility(View.GONE);
            buttonSearchTellContactBtn.setVisibility(View.GONE);
            actvToTellNumber.setVisibility(View.GONE);
            vTellNoLayout.setVisibility(View.GONE);
            TextViewAtt.setVisibility(View.GONE);
            editTextUriAtt.setVisibility(View.GONE);
            buttonCaptureBtn.setVisibility(View.GONE);
            buttonGularyBtn.setVisibility(View.GONE);
            vAttLayout.setVisibility(View.GONE);
            TextViewAtt1.setVisibility(View.GONE);
            editTextUriAtt1.setVisibility(View.GONE);
            buttonCaptureBtn1.setVisibility(View.GONE);
            buttonGularyBtn1.setVisibility(View.GONE);
            vAtt1Layout.setVisibility(View.GONE);
            TextViewAtt2.setVisibility(View.GONE);
            editTextUriAtt2.setVisibility(View.GONE);
            buttonCaptureBtn2.setVisibility(View.GONE);
            buttonGularyBtn2.setVisibility(View.GONE);
            vAtt2Layout.setVisibility(View.GONE);
            TextViewQuantity.setVisibility(View.GONE);
            editTextQuantity.setVisibility(View.GONE);
            TextViewTotalPrice.setVisibility(View.GONE);
            editTextTotalPrice.setVisibility(View.GONE);
            textViewGRANT_AUTO_BONUS.setVisibility(View.GONE);
            editTextGRANT_AUTO_BONUS.setVisibility(View.GONE);
            textViewAUTO_BONUS_VALUE.setVisibility(View.GONE);
            editTextAUTO_BONUS_VALUE.setVisibility(View.GONE);
            textViewMANAUL_BONUS_VALUE.setVisibility(View.GONE);
            editTextMANAUL_BONUS_VALUE.setVisibility(View.GONE);
            TextViewGiveMe.setVisibility(View.GONE);
            spinnerGiveMe.setVisibility(View.GONE);
            buttonCheckSolfah.setVisibility(View.GONE);
            TextViewNotes.setVisibility(View.GONE);
            editTextNotes.setVisibility(View.GONE);
            buttonQB.setVisibility(View.GONE);
            HieShowSimTools("0");
        }else{
            vProductId = 0;
            vProductName = "";
            vProductPrice = 0;
            vNeedPhoneNumber = "0";
            vNeedProgNumber = "0";
            vNeedTellNumber = "0";
            vHaveAttachment = "0";
            vHaveAttachment1 = "0";
            vHaveAttachment2 = "0";
            // Attachments are cleared only when a real product is chosen, so images picked for one
            // product are not sent with another.
            vAttachmentValue = "0";
            vAttachmentValue1 = "0";
            vAttachmentValue2 = "0";
            vNeedQuantity = "0";
            vManimumQuantity = "0";
            vDefaultQuantity = "0";
            vGRANT_AUTO_BONUS = "0";
            vAUTO_BONUS_VALUE = "0";
            vMANAUL_BONUS_VALUE = "0";
            editTextProgNo.setText("");
            vACTIVE_SIM_TYPE_ID = "0";
            vNEED_SIM_ID = "0";
            vNEED_FULL_NAME = "0";
            vNEED_BORN_DATE = "0";
            vNEED_BORN_CITY = "0";
            vNEED_BORN_ADDRESS = "0";
            vNEED_IDENTIFIED_TYPE = "0";
            vNEED_IDENTIFIED_ID = "0";
            vNEED_ISSUE_DATE = "0";
            vNEED_ISSUE_CITY = "0";
            editTextUriAtt.setVisibility(View.GONE);
            editTextUriAtt1.setVisibility(View.GONE);
            editTextUriAtt2.setVisibility(View.GONE);
            editTextQuantity.setText("");
            editTextTotalPrice.setText("");
            editTextNotes.setText("");
            vOnlyQueryBalance = "0";
            TextViewPhoneNo.setVisibility(View.GONE);
            buttonSearchContactBtn.setVisibility(View.GONE);
            actvToPhoneNumber.setVisibility(View.GONE);
            vMobileNoLayout.setVisibility(View.GONE);
            TextViewProgNo.setVisibility(View.GONE);
            editTextProgNo.setVisibility(View.GONE);
            TextViewTellNo.setVisibility(View.GONE);
            buttonSearchTellContactBtn.setVisibility(View.GONE);
            actvToTellNumber.setVisibility(View.GONE);
            vTellNoLayout.setVisibility(View.GONE);
            TextViewAtt.setVisibility(View.GONE);
            editTextUriAtt.setVisibility(View.GONE);
            buttonCaptureBtn.setVisibility(View.GONE);
            buttonGularyBtn.setVisibility(View.GONE);
            vAttLayout.setVisibility(View.GONE);
            TextViewAtt1.setVisibility(View.GONE);
            editTextUriAtt1.setVisibility(View.GONE);
            buttonCaptureBtn1.setVisibility(View.GONE);
            buttonGularyBtn1.setVisibility(View.GONE);
            vAtt1Layout.setVisibility(View.GONE);
            TextViewAtt2.setVisibility(View.GONE);
            editTextUriAtt2.setVisibility(View.GONE);
            buttonCaptureBtn2.setVisibility(View.GONE);
            buttonGularyBtn2.setVisibility(View.GONE);
            vAtt2Layout.setVisibility(View.GONE);
            TextViewQuantity.setVisibility(View.GONE);
            editTextQuantity.setVisibility(View.GONE);
            TextViewTotalPrice.setVisibility(View.GONE);
            editTextTotalPrice.setVisibility(View.GONE);
            textViewGRANT_AUTO_BONUS.setVisibility(View.GONE);
            editTextGRANT_AUTO_BONUS.setVisibility(View.GONE);
            textViewAUTO_BONUS_VALUE.setVisibility(View.GONE);
            editTextAUTO_BONUS_VALUE.setVisibility(View.GONE);
            textViewMANAUL_BONUS_VALUE.setVisibility(View.GONE);
            editTextMANAUL_BONUS_VALUE.setVisibility(View.GONE);
            TextViewGiveMe.setVisibility(View.GONE);
            spinnerGiveMe.setVisibility(View.GONE);
            buttonCheckSolfah.setVisibility(View.GONE);
            TextViewNotes.setVisibility(View.GONE);
            editTextNotes.setVisibility(View.GONE);
            buttonQB.setVisibility(View.GONE);
            HieShowSimTools("0");
            // The match on column 0 ignores case; every matching row is applied in turn, so with
            // duplicate ids the last matching row wins.
            for (int i = 0; i < PublicVar.productsDataCount; i++) {
                if (vChosenProduct.equalsIgnoreCase(PublicVar.productsData[i][0])) {
                    try{
                        // Column map used here: 0 id, 1 name, 3 default quantity, 4 price, 5 prog
                        // flag, 6 phone flag, 8 quantity flag, 9 give-me flag, 10 give-me value,
                        // 11 tell flag, 12 to 14 attachment flags, 15 minimum quantity, 16
                        // query-balance flag, 17 to 19 bonus values, 20 SIM type, 21 to 29
                        // identity flags.
                        vProductName = PublicVar.productsData[i][1];
                        // A price that does not parse as a float throws here and goes to the catch
                        // below, which resets everything, so that product cannot be chosen.
                        vProductPrice = Float.parseFloat(PublicVar.productsData[i][4]);
                        vNeedPhoneNumber = PublicVar.productsData[i][6];
                        vNeedProgNumber = PublicVar.productsData[i][5];
                        vNeedTellNumber = PublicVar.productsData[i][11];
                        vNeedQuantity = PublicVar.productsData[i][8];
                        vManimumQuantity = PublicVar.productsData[i][15];
                        vNeedGiveMe = PublicVar.productsData[i][9];
                        vHaveAttachment = PublicVar.productsData[i][12];
                        vHaveAttachment1 = PublicVar.productsData[i][13];
                        vHaveAttachment2 = PublicVar.productsData[i][14];
                        vProductGiveMeValue= PublicVar.productsData[i][10];
                        vOnlyQueryBalance = PublicVar.productsData[i][16];
                        vGRANT_AUTO_BONUS = PublicVar.productsData[i][17];
                        vAUTO_BONUS_VALUE = PublicVar.productsData[i][18];
                        vMANAUL_BONUS_VALUE = PublicVar.productsData[i][19];
                        vACTIVE_SIM_TYPE_ID = PublicVar.productsData[i][20];
                        vNEED_SIM_ID = PublicVar.productsData[i][21];
                        vNEED_FULL_NAME = PublicVar.productsData[i][22];
                        vNEED_BORN_DATE = PublicVar.productsData[i][23];
                        vNEED_BORN_CITY = PublicVar.productsData[i][24];
                        vNEED_BORN_ADDRESS = PublicVar.productsData[i][25];
                        vNEED_IDENTIFIED_TYPE = PublicVar.productsData[i][26];
                        vNEED_IDENTIFIED_ID = PublicVar.productsData[i][27];
                        vNEED_ISSUE_DATE = PublicVar.productsData[i][28];
                        vNEED_ISSUE_CITY = PublicVar.productsData[i][29];
                        vDefaultQuantity = PublicVar.productsData[i][3];
                        System.out.println("vNeedQuantity:");
                        System.out.println(vNeedQuantity);
                        // Notes are shown for every product found, but they are not required;
                        // empty notes are sent as "---".
                        TextViewNotes.setVisibility(View.VISIBLE);
                        editTextNotes.setVisibility(View.VISIBLE);
                        if(vOnlyQueryBalance.equalsIgnoreCase("1")){
                            buttonQB.setVisibility(View.VISIBLE);
                        }else{
                            buttonQB.setVisibility(View.GONE);
                        }
                        if(vNeedPhoneNumber.equalsIgnoreCase("1")){
                            TextViewPhoneNo.setVisibility(View.VISIBLE);
                            buttonSearchContactBtn.setVisibility(View.VISIBLE);
                            actvToPhoneNumber.setVisibility(View.VISIBLE);
                            vMobileNoLayout.setVisibility(View.VISIBLE);
                        }else{
                            TextViewPhoneNo.setVisibility(View.GONE);
                            buttonSearchContactBtn.setVisibility(View.GONE);
                            actvToPhoneNumber.setVisibility(View.GONE);
                            vMobileNoLayout.setVisibility(View.GONE);
                        }
                        if(vNeedProgNumber.equalsIgnoreCase("1")){
                            TextViewProgNo.setVisibility(View.VISIBLE);
                            editTextProgNo.setVisibility(View.VISIBLE);
                        }else{
                            TextViewProgNo.setVisibility(View.GONE);
                            editTextProgNo.setVisibility(View.GONE);
                        }
                        if(vNeedTellNumber.equalsIgnoreCase("1")){
                            TextViewTellNo.setVisibility(View.VISIBLE);
                            buttonSearchTellContactBtn.setVisibility(View.VISIBLE);
                            actvToTellNumber.setVisibility(View.VISIBLE);
                            vTellNoLayout.setVisibility(View.VISIBLE);
                        }else{
                            TextViewTellNo.setVisibility(View.GONE);
                            buttonSearchTellContactBtn.setVisibility(View.GONE);
                            actvToTellNumber.setVisibility(View.GONE);
                            vTellNoLayout.setVisibility(View.GONE);
                        }
                        if(vHaveAttachment.equalsIgnoreCase("1")){
                            TextViewAtt.setVisibility(View.VISIBLE);
                            buttonCaptureBtn.setVisibility(View.VISIBLE);
                            buttonGularyBtn.setVisibility(View.VISIBLE);
                            editTextUriAtt.setVisibility(View.VISIBLE);
                            vAttLayout.setVisibility(View.VISIBLE);
                        }else{
                            TextViewAtt.setVisibility(View.GONE);
                            buttonCaptureBtn.setVisibility(View.GONE);
                            buttonGularyBtn.setVisibility(View.GONE);
                            editTextUriAtt.setVisibility(View.GONE);
                            vAttLayout.setVisibility(View.GONE);
                        }
                        if(vHaveAttachment1.equalsIgnoreCase("1")){
                            TextViewAtt1.setVisibility(View.VISIBLE);
                            buttonCaptureBtn1.setVisibility(View.VISIBLE);
                            buttonGularyBtn1.setVisibility(View.VISIBLE);
                            editTextUriAtt1.setVisibility(View.VISIBLE);
                            vAtt1Layout.setVisibility(View.VISIBLE);
                        }else{
                            TextViewAtt1.setVisibility(View.GONE);
                            buttonCaptureBtn1.setVisibility(View.GONE);
                            buttonGularyBtn1.setVisibility(View.GONE);
                            editTextUriAtt1.setVisibility(View.GONE);
                            vAtt1Layout.setVisibility(View.GONE);
                        }
                        if(vHaveAttachment2.equalsIgnoreCase("1")){
                            TextViewAtt2.setVisibility(View.VISIBLE);
                            buttonCaptureBtn2.setVisibility(View.VISIBLE);
                            buttonGularyBtn2.setVisibility(View.VISIBLE);
                            editTextUriAtt2.setVisibility(View.VISIBLE);
                            vAtt2Layout.setVisibility(View.VISIBLE);
                        }else{
                            TextViewAtt2.setVisibility(View.GONE);
                            buttonCaptureBtn2.setVisibility(View.GONE);
                            buttonGularyBtn2.setVisibility(View.GONE);
                            editTextUriAtt2.setVisibility(View.GONE);
                            vAtt2Layout.setVisibility(View.GONE);
                        }
                        // When quantity is required the total starts at 0.0 and is recomputed by
                        // the quantity watcher. Otherwise the total is just the unit price,
                        // because a quantity of "1" will be sent.
                        if(vNeedQuantity.equalsIgnoreCase("1")){
                            TextViewQuantity.setVisibility(View.VISIBLE);
                            editTextQuantity.setVisibility(View.VISIBLE);
                            float vTotalPrice = 0;
                            TextViewTotalPrice.setVisibility(View.VISIBLE);
                            editTextTotalPrice.setVisibility(View.VISIBLE);
                            editTextTotalPrice.setText(String.valueOf(vTotalPrice));
                        }else{
                            TextViewQuantity.setVisibility(View.GONE);
                            editTextQuantity.setVisibility(View.GONE);
                            TextViewTotalPrice.setVisibility(View.VISIBLE);
                            editTextTotalPrice.setVisibility(View.VISIBLE);
                            editTextTotalPrice.setText(String.valueOf(vProductPrice));
                        }
                        // loadGiveMe must run after vProductGiveMeValue is read from column 10,
                        // since it builds the second spinner entry from that value.
                        if(vNeedGiveMe.equalsIgnoreCase("1")){
                            loadGiveMe();
                            TextViewGiveMe.setVisibility(View.VISIBLE);
                            spinnerGiveMe.setVisibility(View.VISIBLE);
                            buttonCheckSolfah.setVisibility(View.VISIBLE);
                        }else{
                            TextViewGiveMe.setVisibility(View.GONE);
                            spinnerGiveMe.setVisibility(View.GONE);
                            buttonCheckSolfah.setVisibility(View.GONE);
                        }
                        // Bonus fields are shown only when their value is not "0"; the value is
                        // written into the field as it stands.
                        if(vGRANT_AUTO_BONUS.equalsIgnoreCase("0")){
                            textViewGRANT_AUTO_BONUS.setVisibility(View.GONE);
                            editTextGRANT_AUTO_BONUS.setVisibility(View.GONE);
                        }else{
                            textViewGRANT_AUTO_BONUS.setVisibility(View.VISIBLE);
                            editTextGRANT_AUTO_BONUS.setVisibility(View.VISIBLE);
                            editTextGRANT_AUTO_BONUS.setText(vGRANT_AUTO_BONUS);
                        }
                        if(vAUTO_BONUS_VALUE.equalsIgnoreCase("0")){
                            textViewAUTO_BONUS_VALUE.setVisibility(View.GONE);
                            editTextAUTO_BONUS_VALUE.setVisibility(View.GONE);
                        }else{
                            textViewAUTO_BONUS_VALUE.setVisibility(View.VISIBLE);
                            editTextAUTO_BONUS_VALUE.setVisibility(View.VISIBLE);
                            editTextAUTO_BONUS_VALUE.setText(vAUTO_BONUS_VALUE);
                        }
                        if(vMANAUL_BONUS_VALUE.equalsIgnoreCase("0")){
                            textViewMANAUL_BONUS_VALUE.setVisibility(View.GONE);
                            editTextMANAUL_BONUS_VALUE.setVisibility(View.GONE);
                        }else{
                            textViewMANAUL_BONUS_VALUE.setVisibility(View.VISIBLE);
                            editTextMANAUL_BONUS_VALUE.setVisibility(View.VISIBLE);
                            editTextMANAUL_BONUS_VALUE.setText(vMANAUL_BONUS_VALUE);
                        }
                        // Each identity input is shown from its own vNEED_* flag, so a product can
                        // ask for some identity fields and not others.
                        if(vNEED_SIM_ID.equalsIgnoreCase("0")){
                            TextViewSIM_ID.setVisibility(View.GONE);
                            editTextSIM_ID.setVisibility(View.GONE);
                            buttonBar1.setVisibility(View.GONE);
                        }else{
                            TextViewSIM_ID.setVisibility(View.VISIBLE);
                            editTextSIM_ID.setVisibility(View.VISIBLE);
                            buttonBar1.setVisibility(View.VISIBLE);
                        }
                        if(vNEED_FULL_NAME.equalsIgnoreCase("0")){
                            TextViewFULL_NAME.setVisibility(View.GONE);
                            editTextFULL_NAME.setVisibility(View.GONE);
                        }else{
                            TextViewFULL_NAME.setVisibility(View.VISIBLE);
                            editTextFULL_NAME.setVisibility(View.VISIBLE);
                        }
                        if(vNEED_BORN_DATE.equalsIgnoreCase("0")){
                            textViewBORN_DATE.setVisibility(View.GONE);
                            LinearLayoutBORN_DATE.setVisibility(View.GONE);
                            editTextBORN_DATE.setVisibility(View.GONE);
                        }else{
                            textViewBORN_DATE.setVisibility(View.VISIBLE);
                            LinearLayoutBORN_DATE.setVisibility(View.VISIBLE);
                            editTextBORN_DATE.setVisibility(View.VISIBLE);
                        }
                        if(vNEED_BORN_CITY.equalsIgnoreCase("0")){
                            TextViewBORN_CITY.setVisibility(View.GONE);
                            editTextBORN_CITY.setVisibility(View.GONE);
                        }else{
                            TextViewBORN_CITY.setVisibility(View.VISIBLE);
                            editTextBORN_CITY.setVisibility(View.VISIBLE);
                        }
                        if(vNEED_BORN_ADDRESS.equalsIgnoreCase("0")){
                            TextViewBORN_ADDRESS.setVisibility(View.GONE);
                            editTextBORN_ADDRESS.setVisibility(View.GONE);
                        }else{
                            TextViewBORN_ADDRESS.setVisibility(View.VISIBLE);
                            editTextBORN_ADDRESS.setVisibility(View.VISIBLE);
                        }
                        if(vNEED_IDENTIFIED_ID.equalsIgnoreCase("0")){
                            TextViewIDENTIFIED_ID.setVisibility(View.GONE);
                            editTextIDENTIFIED_ID.setVisibility(View.GONE);
                            buttonBar2.setVisibility(View.GONE);
                        }else{
                            TextViewIDENTIFIED_ID.setVisibility(View.VISIBLE);
                            editTextIDENTIFIED_ID.setVisibility(View.VISIBLE);
                            buttonBar2.setVisibility(View.VISIBLE);
                        }
                        if(vNEED_ISSUE_DATE.equalsIgnoreCase("0")){
                            textViewISSUE_DATE.setVisibility(View.GONE);
                            LinearLayoutISSUE_DATE.setVisibility(View.GONE);
                            editTextISSUE_DATE.setVisibility(View.GONE);
                        }else{
                            textViewISSUE_DATE.setVisibility(View.VISIBLE);
                            LinearLayoutISSUE_DATE.setVisibility(View.VISIBLE);
                            editTextISSUE_DATE.setVisibility(View.VISIBLE);
                        }
                        if(vNEED_ISSUE_CITY.equalsIgnoreCase("0")){
                            TextViewISSUE_CITY.setVisibility(View.GONE);
                            editTextISSUE_CITY.setVisibility(View.GONE);
                        }else{
                            TextViewISSUE_CITY.setVisibility(View.VISIBLE);
                            editTextISSUE_CITY.setVisibility(View.VISIBLE);
                        }
                        // A non-zero default is written into the quantity field; a default of
                        // "0" leaves the field empty.
                        if(!vDefaultQuantity.equalsIgnoreCase("0")){
                            editTextQuantity.setText(vDefaultQuantity);
                        }
                        // The total is shown again here, after the earlier branches, and is hidden
                        // only when both the give-me and quantity flags are "1".
                        editTextTotalPrice.setVisibility(View.VISIBLE);
                        TextViewTotalPrice.setVisibility(View.VISIBLE);
                        if(vNeedGiveMe.equalsIgnoreCase("1") && vNeedQuantity.equalsIgnoreCase("1")){
                            editTextTotalPrice.setVisibility(View.GONE);
                            TextViewTotalPrice.setVisibility(View.GONE);
                        }
                        // Set last on purpose: any exception above leaves vProductId at 0, so the
                        // send paths stay blocked for a half-loaded product.
                        vProductId = Integer.parseInt(PublicVar.productsData[i][0]);
                    }catch (Exception ex){
                        System.out.println(ex.getMessage());
                        vProductId = 0;
                        vProductName = "";
                        vProductPrice = 0;
                        vNeedPhoneNumber = "0";
                        vNeedProgNumber = "0";
                        vNeedQuantity = "0";
                        vManimumQuantity = "0";
                        editTextProgNo.setText("");
                        editTextQuantity.setText("");
                        editTextTotalPrice.setText("");
                        editTextNotes.setText("");
                        vNeedTellNumber = "0";
                        vHaveAttachment = "0";
                        vHaveAttachment1 = "0";
                        vHaveAttachment2 = "0";
                        vDefaultQuantity = "0";
                        vOnlyQueryBalance = "0";
                        vGRANT_AUTO_BONUS = "0";
                        vAUTO_BONUS_VALUE = "0";
                        vMANAUL_BONUS_VALUE = "0";
                        vACTIVE_SIM_TYPE_ID = "0";
                        vNEED_SIM_ID = "0";
                        vNEED_FULL_NAME = "0";
                        vNEED_BORN_DATE = "0";
                        vNEED_BORN_CITY = "0";
                        vNEED_BORN_ADDRESS = "0";
                        vNEED_IDENTIFIED_TYPE = "0";
                        vNEED_IDENTIFIED_ID = "0";
                        vNEED_ISSUE_DATE = "0";
                        vNEED_ISSUE_CITY = "0";
                        editTextUriAtt.setVisibility(View.GONE);
                        editTextUriAtt1.setVisibility(View.GONE);
                        editTextUriAtt2.setVisibility(View.GONE);
                        TextViewPhoneNo.setVisibility(View.GONE);
                        buttonSearchContactBtn.setVisibility(View.GONE);
                        actvToPhoneNumber.setVisibility(View.GONE);
                        vMobileNoLayout.setVisibility(View.GONE);
                        TextViewProgNo.setVisibility(View.GONE);
                        editTextProgNo.setVisibility(View.GONE);
                        TextViewTellNo.setVisibility(View.GONE);
                        buttonSearchTellContactBtn.setVisibility(View.GONE);
                        actvToTellNumber.setVisibility(View.GONE);
                        vTellNoLayout.setVisibility(View.GONE);
                        TextViewAtt.setVisibility(View.GONE);
                        editTextUriAtt.setVisibility(View.GONE);
                        buttonCaptureBtn.setVisibility(View.GONE);
                        buttonGularyBtn.setVisibility(View.GONE);
                        vAttLayout.setVisibility(View.GONE);
                        TextViewAtt1.setVisibility(View.GONE);
                        editTextUriAtt1.setVisibility(View.GONE);
                        buttonCaptureBtn1.setVisibility(View.GONE);
                        buttonGularyBtn1.setVisibility(View.GONE);
                        vAtt1Layout.setVisibility(View.GONE);
                        TextViewAtt2.setVisibility(View.GONE);
                        editTextUriAtt2.setVisibility(View.GONE);
                        buttonCaptureBtn2.setVisibility(View.GONE);
                        buttonGularyBtn2.setVisibility(View.GONE);
                        vAtt2Layout.setVisibility(View.GONE);
                        TextViewQuantity.setVisibility(View.GONE);
                        editTextQuantity.setVisibility(View.GONE);
                        TextViewTotalPrice.setVisibility(View.GONE);
                        editTextTotalPrice.setVisibility(View.GONE);
                        textViewGRANT_AUTO_BONUS.setVisibility(View.GONE);
                        editTextGRANT_AUTO_BONUS.setVisibility(View.GONE);
                        textViewAUTO_BONUS_VALUE.setVisibility(View.GONE);
                        editTextAUTO_BONUS_VALUE.setVisibility(View.GONE);
                        textViewMANAUL_BONUS_VALUE.setVisibility(View.GONE);
                        editTextMANAUL_BONUS_VALUE.setVisibility(View.GONE);
                        TextViewGiveMe.setVisibility(View.GONE);
                        spinnerGiveMe.setVisibility(View.GONE);
                        buttonCheckSolfah.setVisibility(View.GONE);
                        TextViewNotes.setVisibility(View.GONE);
                        editTextNotes.setVisibility(View.GONE);
                        buttonQB.setVisibility(View.GONE);
                        HieShowSimTools("0");
                    }
                }
            }
        }
    }
}
