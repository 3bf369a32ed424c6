/*
 * Runs the bundle screen. The user enters or picks a nine-digit mobile number or an eight-digit
 * fixed-line number, and the screen lists the subscriber's existing bundles and the bundles that
 * can be bought. Typing and radio changes call changeGSMScreen, which routes by length, prefix and
 * checked buttons to handlers. The handlers filter PublicVar.productsData by its dash-separated
 * flag string into PublicVar.BaqatAvailableData or BaqatAvailableDataGSM, then rebuild the list
 * adapters. Server queries and purchases go through ConnClass. View references and query state
 * live in static fields, so onCreate must run before any static method.
 */
package com.pelterel.amrannet;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class BaqatActivity extends AppCompatActivity {
    /**
     * Request code passed to ActivityCompat.requestPermissions and checked first in
     * onRequestPermissionsResult. searchPhone starts the contact picker with the literal 100,
     * which is the same value. onActivityResult tests only codes 0 to 3 by name, so a picker
     * result falls through to its last branch, which reads the chosen contact whenever an intent
     * came back.
     */
    public static final int MULTIPLE_PERMISSIONS = 100;

    /**
     * Static handle to the running instance, assigned in onCreate before anything else reads it.
     * The static helpers use it as context for toasts, adapters, the spinner, the window and the
     * input-method service, and onActivityResult finishes through it. None of them can run before
     * onCreate has set it.
     */
    public static Activity vBaqatActivity;
    /**
     * Panel around the general available-bundle list. getAvailableBaqahInfo shows it only when
     * BaqatAvailableData has rows, and onActivityResult passes it to ConnClass as the anchor view
     * for results with request codes 1 to 3.
     */
    public static LinearLayout llavailablebaqat;
    /**
     * Panel around the second available list, built from BaqatAvailableDataGSM.
     * getAvailableBaqahInfoGSM drives its visibility, and results with request code 0 use it as
     * the ConnClass anchor view.
     */
    public static LinearLayout llavailablebaqatGSM;
    /**
     * Number field read by every validator, query sender and result setter. Each result setter
     * copies its current text into vLastPhoneNumber, and the text watcher attached in onCreate
     * reruns changeGSMScreen on every edit.
     */
    public static EditText editTextPhone;
    /**
     * String flag, not a boolean. Every result setter writes "1", while clearAll, clearFirstAll
     * and onCreate write "0". It is public and static, so it keeps its value across instances
     * until one of those writers runs.
     */
    public static String vIsInQuery = "0";
    public static int vSolfahValue = 0;
    /**
     * Spinner filled by loadGiveMe with three fixed labels and then disabled, so it keeps showing
     * the label an ArrayAdapter selects by default, the first one.
     */
    public static Spinner spinnerGiveMe;
    /**
     * Number the on-screen result belongs to, or "0" when there is none. CheckInfo, CheckSolfah
     * and CheckIsSamePhoneNumber refuse any number that differs from it, so a server query is only
     * sent for a number whose local result is already shown. Each result setter refreshes it, and
     * the clear methods reset it to "0".
     */
    public static String vLastPhoneNumber = "0";
    /**
     * Number captured from editTextPhone when a query starts. checkSolfahFun, goChechPhone and
     * goChechPhoneADSL embed it in the command body. It is static and rewritten by several
     * methods, so it holds whatever the latest capture read.
     */
    public static String vToPhoneNumber = "0";
    /**
     * The invoice and balance views take values[1] and values[0] of a result, and the type view
     * takes a label chosen from the SIM-type flags. The three views ending in 1 are shown only
     * once a result setter has run, and the clear methods hide them again.
     */
    public static TextView textViewCurrentInvoice;
    public static TextView textViewCurrentBalance;
    public static TextView textViewCurrentType;
    public static TextView textViewCurrentInvoice1;
    public static TextView textViewCurrentBalance1;
    public static TextView textViewCurrentType1;
    /**
     * Service title. Each changeScreen method sets it together with imageViewST and shows the
     * servicetypelo row they sit in.
     */
    public static TextView textViewST;
    /**
     * Radio groups found in onCreate as radioGroup1, radioGroupHatfi, radioGroupBalance and
     * radioGroupPayOffer. onCreate gives each one a listener that calls changeGSMScreen when its
     * checked button changes. The checked buttons across these groups therefore decide which
     * handler fills the lists.
     */
    public static RadioGroup mobileTypeGroup;
    public static RadioGroup mobileTypeGroupYemenNet;
    public static RadioGroup mobileTypeGSMGroup;
    public static RadioGroup mobileTypeGSMPayOfferGroup;
    /**
     * Network buttons that changeGSMScreen reads for offers on numbers starting with 77.
     * setBaqatResult sets them from values[7] and values[8] and then disables them, and
     * goChechPhoneOffline re-enables them on a first query.
     */
    public static RadioButton radioButton3G;

    /**
     * changeGSMScreen routes balance queries while radioButtonPay is checked and offer queries
     * while radioButtonOffer is checked. With neither checked, it routes nothing.
     */
    public static RadioButton radioButtonPay;
    /**
     * Prepaid button. Together with radioButtonPostPaid it picks the balance or offer group
     * constant that changeGSMScreen passes on, and an eight-digit number is routed only while this
     * button is checked.
     */
    public static RadioButton radioButtonPriPaid;
    public static RadioButton radioButtonHatfi;
    /**
     * Panel around the existing-bundle list. getExistBaqahInfo shows it only when BaqatExistData
     * has rows.
     */
    public static LinearLayout llexistbaqat;
    /**
     * Every result setter and clear method hides this container. buttonCheckSolfah is shown or
     * hidden separately.
     */
    public static LinearLayout llCheckSolfah;
    /**
     * servicetypelo is the row holding the logo and title, hidden until a changeScreen method
     * shows it. phonelo takes the per-service background.
     */
    public static LinearLayout phonelo;
    public static LinearLayout servicetypelo;
    /**
     * Check button wired to CheckInfoClickHandler. goChechPhoneGSM shows it for the ADSL screen
     * and hides it for Hatfi, and goChechPhoneOffline shows it on a first query. setBaqatResult
     * and the ADSL query setter hide it once a result is on screen.
     */
    public static Button buttonCheckInfo;
    /**
     * Solfah button wired to CheckSolfahClickHandler. When asked to, the result setters show it
     * for postpaid, or for prepaid with a balance of 109 or less.
     */
    public static Button buttonCheckSolfah;
    /**
     * List for BaqatAvailableDataGSM. After onCreate, every handler that refills that table builds
     * a new RecyclerViewAdapterBaqatGSM and sets it here, rather than notifying the old adapter.
     */
    public static RecyclerView recyclerViewavailableGSM;
    public static RecyclerView.Adapter recyclerView_AdapteravailableGSM;
    /**
     * The layout managers are created once in onCreate; afterwards only the adapters are swapped.
     */
    RecyclerView.LayoutManager recyclerViewLayoutManageravailableGSM;
    /**
     * READ_CONTACTS is needed by getContactName's PhoneLookup query and by the contact read in
     * onActivityResult. onCreate builds the screen only after checkPermissions reports it granted.
     */
    String[] permissions = {"android.permission.READ_CONTACTS"};
    /**
     * The search and clear buttons swap visibility. The text watcher shows clear and hides search
     * while the field has text, and does the reverse when it is empty.
     */
    ImageButton imageButtonSearchPhone;
    ImageButton imageButtonClearPhone;
    /**
     * Service logo, set by the changeScreen methods.
     */
    ImageView imageViewST;
    /**
     * Display name of the matching contact, or empty. The text watcher, goChechPhone,
     * goChechPhoneGSM and showSelectedNumber refresh it, and changeGSMScreen clears it for numbers
     * it cannot route.
     */
    TextView textViewContactName;
    public static RadioButton radioButton1X;
    /**
     * The ADSL and Hatfi buttons choose between the two eight-digit services in changeGSMScreen.
     * The fixed-line result setters end their toggle sequences with one of these two checked.
     */
    public static RadioButton radioButtonADSL;
    public static RadioButton radioButtonPostPaid;
    public static RadioButton radioButtonOffer;
    /**
     * The adapters are public and static so the static setters can replace them. Each refill
     * builds a new adapter over a freshly converted list and sets it on the matching RecyclerView.
     */
    public static RecyclerView.Adapter recyclerView_Adapter;
    public static RecyclerView.Adapter recyclerView_Adapteravailable;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView.LayoutManager recyclerViewLayoutManageravailable;
    /**
     * List for the existing bundles in BaqatExistData.
     */
    public static RecyclerView recyclerView;
    public static RecyclerView recyclerViewavailable;
    /**
     * Application context, set in onCreate and used there for the first three adapters.
     */
    Context context;
    /**
     * Catches every exception from CheckInfo and prints it to standard error. A failed click
     * therefore leaves the screen unchanged and shows the user no message.
     */
    private View.OnClickListener CheckInfoClickHandler = new View.OnClickListener() {
        public void onClick(View view) {
            try {
                BaqatActivity.this.CheckInfo(view);
            } catch (Exception e) {
                System.err.println(e);
            }
        }
    };
    /**
     * Same wrapping for the solfah check. CheckSolfah also prints its own failures before the
     * dialog opens.
     */
    private View.OnClickListener CheckSolfahClickHandler = new View.OnClickListener() {
        public void onClick(View view) {
            try {
                BaqatActivity.this.CheckSolfah(view);
            } catch (Exception e) {
                System.err.println(e);
            }
        }
    };

    /**
     * Validates the number, then sends the matching server query. Empty input gets the
     * required-field error. A nine-digit number must start with 77 and equal vLastPhoneNumber,
     * then goes to checkInfoFun. Any other length must be eight digits starting with 0 and equal
     * vLastPhoneNumber, then goes to checkInfoFunADSL. Example: with vLastPhoneNumber "770000000",
     * entering "770000000" sends the mobile query, while "770000001" gets the not-queried error
     * and focus.
     */
    final void CheckInfo(View view) {
        try {
            // Stored in the static vToPhoneNumber. goChechPhone and goChechPhoneADSL read the
            // field again before building their bodies.
            vToPhoneNumber = editTextPhone.getText().toString();
            Boolean isDataCorrect = true;
            View focus = null;
            // Stays "0" unless the eight-digit query was sent. The final check uses it so the
            // nine-digit query is not sent as well.
            String clearError = "0";

            if (TextUtils.isEmpty(vToPhoneNumber)) {
                editTextPhone.setError(getString(R.string.error_field_required));
                focus = editTextPhone;
                isDataCorrect = false;
            } else if (vToPhoneNumber.length() == 9) {
                // Nine-digit numbers must start with 77. Numbers starting with 70, 71 or 73, which
                // changeGSMScreen handles locally, are refused here with the not-queried error.
                if (!vToPhoneNumber.startsWith("77")) {
                    editTextPhone.setError(getString(R.string.error_phone_not_queried));
                    focus = editTextPhone;
                    isDataCorrect = false;
                } else if (!vToPhoneNumber.equals(vLastPhoneNumber)) {
                    editTextPhone.setError(getString(R.string.error_phone_not_queried));
                    focus = editTextPhone;
                    isDataCorrect = false;
                }
            } else {
                // Reached by every non-empty length other than nine, so any length but eight fails
                // at once. An eight-digit value must also start with 0 and match the last shown
                // number.
                if (vToPhoneNumber.length() != 8) {
                    editTextPhone.setError(getString(R.string.error_phone_not_queried));
                    focus = editTextPhone;
                    isDataCorrect = false;
                } else if (!vToPhoneNumber.startsWith("0")) {
                    editTextPhone.setError(getString(R.string.error_phone_not_queried));
                    focus = editTextPhone;
                    isDataCorrect = false;
                } else if (!vToPhoneNumber.equals(vLastPhoneNumber)) {
                    editTextPhone.setError(getString(R.string.error_phone_not_queried));
                    focus = editTextPhone;
                    isDataCorrect = false;
                }

                // 8-digit fixed-line numbers are queried through the ADSL command
                if (isDataCorrect) {
                    clearError = "1";
                    checkInfoFunADSL(view);
                } else {
                    focus.requestFocus();
                }
            }

            // Invalid input only moves focus to the field. A valid nine-digit number reaches
            // checkInfoFun because clearError is still "0". A valid eight-digit number set
            // clearError to "1" above and has already sent its query.
            if (!isDataCorrect) {
                focus.requestFocus();
            } else if (clearError.equals("0")) {
                checkInfoFun(view);
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }
    }

    /**
     * Static form of the number check that returns a code instead of showing errors. It returns
     * "ERROR1" for null or empty input, "ERROR2" for a length other than eight or nine, "ERROR4"
     * for a number that differs from vLastPhoneNumber, and "YES" otherwise. Unlike CheckInfo it
     * checks no prefix, so "730000000" passes when it equals the last number. The starting "NO" is
     * returned only if an exception escapes the checks.
     */
    public static String CheckIsSamePhoneNumber(String phoneNumber) {

        Boolean isDataCorrect = true;
        String clearError = "NO";

        try {
            // TextUtils.isEmpty is true for null as well as for an empty string, so both give
            // ERROR1.
            if (TextUtils.isEmpty(phoneNumber)) {
                isDataCorrect = false;
                clearError = "ERROR1";
            } else if (phoneNumber.length() == 9) {
                if (!phoneNumber.equals(vLastPhoneNumber)) {
                    isDataCorrect = false;
                    clearError = "ERROR4";
                }
            } else if (phoneNumber.length() != 8) {
                // Lengths other than eight and nine fail here. An eight-digit value then only has
                // to equal the last number; there is no leading-0 check.
                isDataCorrect = false;
                clearError = "ERROR2";
            } else if (!phoneNumber.equals(vLastPhoneNumber)) {
                isDataCorrect = false;
                clearError = "ERROR4";
            }

            // isDataCorrect stays true only when no branch set an error code, so on the success
            // path "YES" replaces "NO".
            if (isDataCorrect) {
                clearError = "YES";
            }
        } catch (Exception ex) {
            System.err.println(ex);
        }

        return clearError;

    }

    /**
     * Validates the number for a solfah check, then asks for confirmation before sending. Only a
     * nine-digit number starting with 77 and equal to vLastPhoneNumber passes, so a result for
     * that number must already be on screen. A refusal sets an error on the field and focuses it.
     * A pass opens the dialog, and nothing is sent unless the positive button is tapped.
     */
    final void CheckSolfah(View view) {
        try {
            vToPhoneNumber = editTextPhone.getText().toString();
            Boolean isDataCorrect = true;
            View focus = null;

            if (TextUtils.isEmpty(vToPhoneNumber)) {
                editTextPhone.setError(getString(R.string.error_field_required));
                focus = editTextPhone;
                isDataCorrect = false;
            } else if (vToPhoneNumber.length() != 9) {
                // A wrong length uses the phone9 message. A wrong prefix, or a number other than
                // the last shown one, uses the not-queried message.
                editTextPhone.setError(getString(R.string.phone9));
                focus = editTextPhone;
                isDataCorrect = false;
            } else if (!vToPhoneNumber.startsWith("77")) {
                editTextPhone.setError(getString(R.string.error_phone_not_queried));
                focus = editTextPhone;
                isDataCorrect = false;
            } else if (!vToPhoneNumber.equals(vLastPhoneNumber)) {
                editTextPhone.setError(getString(R.string.error_phone_not_queried));
                focus = editTextPhone;
                isDataCorrect = false;
            }

            // Returning here keeps the dialog from opening for a refused number. focus is set on
            // every failing branch, so it is not null at this point.
            if (!isDataCorrect) {
                focus.requestFocus();
                return;
            }

            // The dialog warns that the service may not be free and that its fee will be deducted
            // from the account. this is the activity, which AlertDialog.Builder needs as a themed
            // context.
            new AlertDialog.Builder(this)
                    .setTitle("تأكيد استعلام السلفة")
                    .setMessage("قد تكون هذه الخدمة غير مجانية و رسومها سوف تخصم من حسابكم ؟")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // The positive button runs checkSolfahFun with the view captured from the
                        // click. Exceptions there are printed, not shown to the user.
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                BaqatActivity.this.checkSolfahFun(view);
                            } catch (Exception e) {
                                System.err.println(e);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // The negative button does nothing itself. AlertDialog dismisses on any
                        // button tap, so cancelling just closes the dialog.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();

        } catch (Exception ex) {
            System.err.println(ex);
        }
    }

    /**
     * Sends the nine-digit query through goChechPhone; any exception is printed and swallowed.
     */
    private void checkInfoFun(View view) {
        try {
            goChechPhone();
        } catch (Exception e) {
            System.err.println(e);
        }
    }

    /**
     * Same wrapper for the eight-digit query, through goChechPhoneADSL.
     */
    private void checkInfoFunADSL(View view) {
        try {
            goChechPhoneADSL();
        } catch (Exception e) {
            System.err.println(e);
        }
    }

    /**
     * On API 23 and later, every entry of permissions for which ContextCompat.checkSelfPermission returns nonzero is collected
     * and passed to ActivityCompat.requestPermissions with request code MULTIPLE_PERMISSIONS. The method then returns false
     * while that request is still pending. Below API 23 it always returns true.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // permissions has one entry, so missing holds zero or one name. A non-empty list
            // starts the system dialog and returns not granted for now.
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), MULTIPLE_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the solfah query as command CMD0000000053 for vToPhoneNumber. CheckSolfah fills
     * vToPhoneNumber just before opening the dialog, so the number sent is the one validated
     * there.
     */
    final void checkSolfahFun(View view) {
        try {
            // ConnClass.vCommandID and vCommandBody are static and shared by every sender in this
            // class. Each sender overwrites both just before sending, so the latest send replaces
            // what an earlier one left there.
            ConnClass.vCommandID = "CMD0000000053";
            StringBuilder sb = new StringBuilder();
            sb.append("TO_NUMBER:");
            sb.append(vToPhoneNumber);
            // The body is a comma-separated KEY:value list made mostly of placeholders; only
            // TO_NUMBER carries data. This body sets PRODUCT_QUANTITY to 1, where goChechPhone and
            // goChechPhoneADSL send 0.
            sb.append(",PRODUCT_ID:0,PRODUCT_PRICE:0,PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:1,PRODUCT_GIVE_ME:0,PRODUCT_GIVE_ME_VALUE:0,NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:");
            ConnClass.vCommandBody = sb.toString();
            ConnClass.trySendingRequest(view, ConnClass.vCommandID, ConnClass.vCommandBody, "---", "---", "---");
        } catch (Exception ex) {
            System.err.println(ex);
        }
    }

    /**
     * Empties the general available table and rebuilds both available adapters, then hides both
     * panels and both lists. PublicVar.BaqatAvailableDataGSM is not reset here, so the GSM adapter
     * is rebuilt from whatever rows it currently holds.
     */
    public static void clearAvailableBaqat() {
        // String[0][8] has no rows, so its row width never matters. increaseArray9 builds
        // nine-cell rows when rows are added.
        PublicVar.BaqatAvailableData = (String[][]) Array.newInstance(String.class, 0, 8);
        recyclerView_Adapteravailable = new RecyclerViewAdapterBaqat(vBaqatActivity, getAvailableBaqahInfo("all"));
        recyclerView_AdapteravailableGSM = new RecyclerViewAdapterBaqatGSM(vBaqatActivity, getAvailableBaqahInfoGSM("all"));
        recyclerViewavailable.setAdapter(recyclerView_Adapteravailable);
        recyclerViewavailableGSM.setAdapter(recyclerView_AdapteravailableGSM);
        // The hides must follow the rebuilds. getAvailableBaqahInfoGSM makes its panel visible
        // whenever the GSM table still has rows, and only these later calls leave both panels
        // hidden.
        llavailablebaqat.setVisibility(View.GONE);
        llavailablebaqatGSM.setVisibility(View.GONE);
        recyclerViewavailable.setVisibility(View.GONE);
        recyclerViewavailableGSM.setVisibility(View.GONE);
    }

    /**
     * Empties the existing-bundle table, rebuilds its adapter over the resulting empty list, and
     * hides the panel and the list.
     */
    public static void clearExistBaqat() {
        // Zero rows of width six. As soon as one row is added, increaseArray7 rebuilds the table
        // with seven-cell rows, which getExistBaqahInfo needs.
        PublicVar.BaqatExistData = (String[][]) Array.newInstance(String.class, 0, 6);
        recyclerView_Adapter = new RecyclerViewAdapterBaqatExist(vBaqatActivity, getExistBaqahInfo("all"));
        recyclerView.setAdapter(recyclerView_Adapter);
        llexistbaqat.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Converts every BaqatAvailableData row into a BaqatAvailableClass, and shows the panel and
     * list only when at least one row exists. Each row needs nine non-null cells. A null cell or
     * short row throws, the error text is shown in a long toast, and the
     * rows converted so far are returned. vBaqatActivity must already be set, because the toast
     * uses it as its context.
     */
    public static List getAvailableBaqahInfo(String filter) {
        ArrayList list = new ArrayList();
        int i = 0;
        int count = 0;
        try {
            // Rows are read up to the array length, not up to BaqatAvailableDataCount. Any row
            // still holding nulls, such as a newly added row that was never filled, throws in
            // toString and ends the conversion.
            while (i < PublicVar.BaqatAvailableData.length) {
                count++;
                list.add(new BaqatActivity.BaqatAvailableClass(PublicVar.BaqatAvailableData[i][0].toString(), PublicVar.BaqatAvailableData[i][1].toString(), PublicVar.BaqatAvailableData[i][2].toString(), PublicVar.BaqatAvailableData[i][3].toString(), PublicVar.BaqatAvailableData[i][4].toString(), PublicVar.BaqatAvailableData[i][5].toString(), PublicVar.BaqatAvailableData[i][6].toString(), PublicVar.BaqatAvailableData[i][7].toString(), PublicVar.BaqatAvailableData[i][8].toString()));
                i++;
            }
            // count equals the number of rows converted. When a row throws, this visibility switch
            // is skipped, so the panel keeps whatever visibility it had and the returned list
            // holds only the rows read before the failure.
            if (count > 0) {
                llavailablebaqat.setVisibility(View.VISIBLE);
                recyclerViewavailable.setVisibility(View.VISIBLE);
            } else {
                llavailablebaqat.setVisibility(View.GONE);
                recyclerViewavailable.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Toast.makeText(vBaqatActivity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return list;
    }

    /**
     * Same conversion as getAvailableBaqahInfo, applied to BaqatAvailableDataGSM and driving the
     * GSM panel and list. Each row needs nine non-null cells. A failure shows the exception text
     * in a long toast over vBaqatActivity and returns the rows converted so far.
     */
    public static List getAvailableBaqahInfoGSM(String filter) {
        ArrayList list = new ArrayList();
        int i = 0;
        int count = 0;
        try {
            while (i < PublicVar.BaqatAvailableDataGSM.length) {
                count++;
                list.add(new BaqatActivity.BaqatAvailableClass(PublicVar.BaqatAvailableDataGSM[i][0].toString(), PublicVar.BaqatAvailableDataGSM[i][1].toString(), PublicVar.BaqatAvailableDataGSM[i][2].toString(), PublicVar.BaqatAvailableDataGSM[i][3].toString(), PublicVar.BaqatAvailableDataGSM[i][4].toString(), PublicVar.BaqatAvailableDataGSM[i][5].toString(), PublicVar.BaqatAvailableDataGSM[i][6].toString(), PublicVar.BaqatAvailableDataGSM[i][7].toString(), PublicVar.BaqatAvailableDataGSM[i][8].toString()));
                i++;
            }
            if (count > 0) {
                llavailablebaqatGSM.setVisibility(View.VISIBLE);
                recyclerViewavailableGSM.setVisibility(View.VISIBLE);
            } else {
                llavailablebaqatGSM.setVisibility(View.GONE);
                recyclerViewavailableGSM.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Toast.makeText(vBaqatActivity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return list;
    }

    /**
     * Converts each BaqatExistData row into a BaqatExistClass from its first seven cells, and
     * shows the existing-bundle panel only when rows exist. A null cell or short row throws; the
     * message is toasted over vBaqatActivity, and the partial list is returned with visibility
     * unchanged.
     */
    public static List getExistBaqahInfo(String filter) {
        ArrayList list = new ArrayList();
        int i = 0;
        int count = 0;
        try {
            while (i < PublicVar.BaqatExistData.length) {
                count++;
                list.add(new BaqatActivity.BaqatExistClass(PublicVar.BaqatExistData[i][0].toString(), PublicVar.BaqatExistData[i][1].toString(), PublicVar.BaqatExistData[i][2].toString(), PublicVar.BaqatExistData[i][3].toString(), PublicVar.BaqatExistData[i][4].toString(), PublicVar.BaqatExistData[i][5].toString(), PublicVar.BaqatExistData[i][6].toString()));
                i++;
            }
            if (count > 0) {
                llexistbaqat.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                llexistbaqat.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Toast.makeText(vBaqatActivity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return list;
    }

    /**
     * Returns a new table one row longer than source, copying the first five cells of each source
     * row. The added last row holds only nulls until the caller fills it. Example: a two-row
     * source gives three rows, with result[2] all null. A source row shorter than five cells
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String[][] increaseArray5(String[][] source, int amount) {
        // Array.newInstance with two lengths builds a rectangular String[rows][5], so every row,
        // including the new one, gets exactly five cells.
        String[][] result = (String[][]) Array.newInstance(String.class, source.length + 1, 5);
        int row = 0;
        while (row < source.length) {
            result[row][0] = source[row][0];
            result[row][1] = source[row][1];
            result[row][2] = source[row][2];
            result[row][3] = source[row][3];
            result[row][4] = source[row][4];
            row++;
        }
        return result;
    }

    /**
     * Seven-cell version, used when loadExistBaqat grows BaqatExistData. The result is one row
     * longer, copies cells 0 to 6 of each source row, and leaves the new row null. A zero-row
     * source gives a single empty seven-cell row.
     */
    public static String[][] increaseArray7(String[][] source, int amount) {
        String[][] result = (String[][]) Array.newInstance(String.class, source.length + 1, 7);
        int row = 0;
        while (row < source.length) {
            result[row][0] = source[row][0];
            result[row][1] = source[row][1];
            result[row][2] = source[row][2];
            result[row][3] = source[row][3];
            result[row][4] = source[row][4];
            result[row][5] = source[row][5];
            result[row][6] = source[row][6];
            row++;
        }
        return result;
    }

    /**
     * Nine-cell version, used for both available tables. Callers grow a table by one row per added
     * product, so building n rows copies 0 + 1 + ... + (n-1) earlier rows in total; four products
     * cost 0 + 1 + 2 + 3 = 6 row copies.
     */
    public static String[][] increaseArray9(String[][] source, int amount) {
        String[][] result = (String[][]) Array.newInstance(String.class, source.length + 1, 9);
        int row = 0;
        // Each source row must have nine cells. Rows created by this method always do, so a table
        // built here can be grown again without an index error.
        while (row < source.length) {
            result[row][0] = source[row][0];
            result[row][1] = source[row][1];
            result[row][2] = source[row][2];
            result[row][3] = source[row][3];
            result[row][4] = source[row][4];
            result[row][5] = source[row][5];
            result[row][6] = source[row][6];
            result[row][7] = source[row][7];
            result[row][8] = source[row][8];
            row++;
        }
        return result;
    }

    /**
     * Replaces BaqatAvailableData with one row per item and rebinds the general list. Each item is
     * split on commas and its first nine fields fill the row; "12,Name,1,500,0,0,0,1,1" gives id
     * "12", name "Name", default quantity "1" and price "500". An item with fewer than nine fields
     * throws ArrayIndexOutOfBoundsException out of this method. The table is left with a partly
     * filled last row, and the adapter is unchanged.
     */
    public static void loadAvailableBaqat(String[] items) {
        int i = 0;
        PublicVar.BaqatAvailableData = (String[][]) Array.newInstance(String.class, 0, 8);
        for (int j = 0; j < items.length; j++) {
            PublicVar.BaqatAvailableData = increaseArray9(PublicVar.BaqatAvailableData, 1);
            // String.split drops trailing empty strings. An item of eight values followed by a
            // comma therefore yields only eight fields and fails on field 8.
            String[] fields = items[j].toString().split("\\,");
            PublicVar.BaqatAvailableData[i][0] = fields[0].toString();
            PublicVar.BaqatAvailableData[i][1] = fields[1].toString();
            PublicVar.BaqatAvailableData[i][2] = fields[2].toString();
            PublicVar.BaqatAvailableData[i][3] = fields[3].toString();
            PublicVar.BaqatAvailableData[i][4] = fields[4].toString();
            PublicVar.BaqatAvailableData[i][5] = fields[5].toString();
            PublicVar.BaqatAvailableData[i][6] = fields[6].toString();
            PublicVar.BaqatAvailableData[i][7] = fields[7].toString();
            PublicVar.BaqatAvailableData[i][8] = fields[8].toString();
            i++;
        }
        // Every item either adds a row or throws, so the stored count equals the number of items.
        PublicVar.BaqatAvailableDataCount = i;
        recyclerView_Adapteravailable = new RecyclerViewAdapterBaqat(vBaqatActivity, getAvailableBaqahInfo("all"));
        recyclerViewavailable.setAdapter(recyclerView_Adapteravailable);
    }

    /**
     * Replaces BaqatExistData with one row per item, each split on colons into seven fields, and
     * rebinds the existing list. It also appends each item's first field plus "@" to
     * PublicVar.vCurrentBaqat without clearing it first, so callers reset it beforehand. Items
     * "A:..." and "B:..." turn "" into "A@B@".
     */
    public static void loadExistBaqat(String[] items) {
        int i = 0;
        PublicVar.BaqatExistData = (String[][]) Array.newInstance(String.class, 0, 6);
        for (int j = 0; j < items.length; j++) {
            // Rows become seven cells wide here even though the table started at width six,
            // because increaseArray7 rebuilds every row.
            PublicVar.BaqatExistData = increaseArray7(PublicVar.BaqatExistData, 1);
            String[] fields = items[j].toString().split("\\:");
            PublicVar.BaqatExistData[i][0] = fields[0].toString();
            PublicVar.BaqatExistData[i][1] = fields[1].toString();
            PublicVar.BaqatExistData[i][2] = fields[2].toString();
            PublicVar.BaqatExistData[i][3] = fields[3].toString();
            PublicVar.BaqatExistData[i][4] = fields[4].toString();
            PublicVar.BaqatExistData[i][5] = fields[5].toString();
            PublicVar.BaqatExistData[i][6] = fields[6].toString();
            PublicVar.vCurrentBaqat = PublicVar.vCurrentBaqat + fields[0].toString() + "@";
            i++;
        }
        PublicVar.BaqatExistDataCount = i;
        recyclerView_Adapter = new RecyclerViewAdapterBaqatExist(vBaqatActivity, getExistBaqahInfo("all"));
        recyclerView.setAdapter(recyclerView_Adapter);
    }

    /**
     * Fills spinnerGiveMe with three fixed labels: solfah not checked, the subscriber has a
     * solfah, and the subscriber has none. The spinner is then disabled, so the user cannot move
     * it off the first label.
     */
    public static void loadGiveMe() {
        List<String> items = new ArrayList<>();
        items.add("لم يتم فحص السلفة");
        items.add("المشترك عليه سلفة");
        items.add("المشترك غير متسلف");
        // Uses vBaqatActivity as context, with the app's spinner_item layout for the closed view
        // and the platform dropdown layout for the open list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(vBaqatActivity, R.layout.spinner_item, items);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGiveMe.setAdapter(arrayAdapter);
        spinnerGiveMe.setEnabled(false);
    }

    /**
     * Shows a server query result and rebuilds both available lists from it. values must hold at
     * least eleven entries: [0] balance, [1] invoice, [2] and [3] the prepaid and postpaid flags,
     * [4] to [6] the SIM-type flags, [7] to [9] the network flags, and [10] the existing bundles
     * joined by "@". Every flag is compared with "1". values[0] must parse as a float, otherwise
     * NumberFormatException leaves the screen half updated.
     */
    public static void setBaqatResult(String[] values, String showSolfah) {
        // Recording the number here is what lets CheckInfo and CheckSolfah accept it afterwards.
        vLastPhoneNumber = editTextPhone.getText().toString();
        vIsInQuery = "1";
        textViewCurrentInvoice.setText(values[1]);
        textViewCurrentBalance.setText(values[0]);
        textViewCurrentInvoice1.setVisibility(View.VISIBLE);
        textViewCurrentBalance1.setVisibility(View.VISIBLE);
        textViewCurrentType1.setVisibility(View.VISIBLE);
        // Parsed before the branches; only the prepaid path compares it with the solfah threshold.
        float balance = Float.parseFloat(values[0]);
        // values[2] equal to "1" marks prepaid: vCurrentMobileType becomes "0", and
        // vCurrentSimType becomes "0", "1" or "2" from values[4], [5] and [6]. These checks run in
        // order with no else, so when several flags are "1" the last one wins. With [4] and [6]
        // both "1", the net label and type "2" remain.
        if (values[2].equals("1")) {
            PublicVar.vCurrentMobileType = "0";
            if (values[4].equals("1")) {
                textViewCurrentType.setText("دفع مسبق");
                PublicVar.vCurrentSimType = "0";
            }
            if (values[5].equals("1")) {
                textViewCurrentType.setText("دفع مسبق برمجة");
                PublicVar.vCurrentSimType = "1";
            }
            if (values[6].equals("1")) {
                textViewCurrentType.setText("دفع مسبق نت");
                PublicVar.vCurrentSimType = "2";
            }
            // With showSolfah "1", a prepaid balance above 109 hides the solfah button and any
            // other balance shows it. For example, "110.5" hides it, while "109" and "-20" show
            // it. loadGiveMe then resets the spinner.
            if (showSolfah.equals("1")) {
                if (balance > 109.0F) {
                    buttonCheckSolfah.setVisibility(View.GONE);
                    llCheckSolfah.setVisibility(View.GONE);
                } else {
                    llCheckSolfah.setVisibility(View.GONE);
                    buttonCheckSolfah.setVisibility(View.VISIBLE);
                }
                loadGiveMe();
            }
        } else {
            // Any values[2] other than "1" is treated as postpaid, with vCurrentMobileType "1" and
            // the same SIM-type labels in their postpaid form. Here the solfah button is shown
            // whenever showSolfah is "1", whatever the balance.
            PublicVar.vCurrentMobileType = "1";
            if (values[4].equals("1")) {
                textViewCurrentType.setText("فوترة");
                PublicVar.vCurrentSimType = "0";
            }
            if (values[5].equals("1")) {
                textViewCurrentType.setText("فوترة برمجة");
                PublicVar.vCurrentSimType = "1";
            }
            if (values[6].equals("1")) {
                textViewCurrentType.setText("فوترة نت");
                PublicVar.vCurrentSimType = "2";
            }
            if (showSolfah.equals("1")) {
                llCheckSolfah.setVisibility(View.GONE);
                buttonCheckSolfah.setVisibility(View.VISIBLE);
                loadGiveMe();
            }
        }
        // The network group is made visible and both of its buttons cleared before the flags are
        // applied.
        mobileTypeGroup.setVisibility(View.VISIBLE);
        radioButton3G.setChecked(false);
        radioButton1X.setChecked(false);
        // Only the last pair of calls in each sequence decides the state. values[7] "1" leaves 3G
        // checked and values[8] "1" leaves 1X checked. With both set, the values[8] block runs
        // last, so 1X stays checked. With neither set, both stay unchecked.
        if (values[7].equals("1")) {
            radioButton3G.setChecked(true);
            radioButton1X.setChecked(false);
            radioButton3G.setChecked(false);
            radioButton1X.setChecked(true);
            radioButton3G.setChecked(true);
            radioButton1X.setChecked(false);
        }
        if (values[8].equals("1")) {
            radioButton1X.setChecked(true);
            radioButton3G.setChecked(false);
            radioButton1X.setChecked(false);
            radioButton3G.setChecked(true);
            radioButton1X.setChecked(true);
            radioButton3G.setChecked(false);
        }
        // vCurrentBaqat stays "NO_OFFERS" unless values[10] contains "@". In that case it is
        // emptied first, because loadExistBaqat appends to it. A list such as "A:...@B:...@"
        // splits into two items, since split drops the trailing empty part.
        PublicVar.vCurrentBaqat = "NO_OFFERS";
        if (values[10].contains("@")) {
            PublicVar.vCurrentBaqat = "";
            loadExistBaqat(values[10].split("\\@"));
        }
        // product flags: [0..1] mobile type, [2..4] SIM type, [5..7] network, [8] solfah value
        PublicVar.BaqatAvailableData = (String[][]) Array.newInstance(String.class, 0, 8);
        int i = 0;
        for (int j = 0; j < PublicVar.productsDataCount; j++) {
            // productsData[j][2] holds the dash-separated flags. A flag string with fewer than
            // nine parts throws here, outside any catch, and stops the whole result update.
            String[] flags = PublicVar.productsData[j][2].toString().split("\\-");
            boolean typeMatch = false;
            // Example: flags "1-0-1-0-0-1-0-0-0" with values[2], [4] and [7] all "1" pass all
            // three stages, and the product is added. The same flags with values[7] "0" and
            // values[8] "1" fail the network stage.
            if (flags[0].equals("1") && values[2].equals("1")) {
                typeMatch = true;
            }
            if (flags[1].equals("1") && values[3].equals("1")) {
                typeMatch = true;
            }
            if (typeMatch) {
                boolean simMatch = false;
                if (flags[2].equals("1") && values[4].equals("1")) {
                    simMatch = true;
                }
                if (flags[3].equals("1") && values[5].equals("1")) {
                    simMatch = true;
                }
                if (flags[4].equals("1") && values[6].equals("1")) {
                    simMatch = true;
                }
                if (simMatch) {
                    boolean networkMatch = false;
                    if (flags[5].equals("1") && values[7].equals("1")) {
                        networkMatch = true;
                    }
                    if (flags[6].equals("1") && values[8].equals("1")) {
                        networkMatch = true;
                    }
                    if (flags[7].equals("1") && values[9].equals("1")) {
                        networkMatch = true;
                    }
                    if (networkMatch) {
                        // Row layout shared by every filter in this class: cells 0 and 1 from
                        // catalogue columns 0 and 1, cells 2 and 3 from columns 3 and 4, cell 4
                        // from flag 8, cells 5 and 6 from columns 9 and 10, cell 7 from column 8,
                        // and cell 8 from column 15. Catalogue rows therefore need at least
                        // sixteen columns. Every copied cell must be non-null, because
                        // getAvailableBaqahInfo calls toString on each one.
                        PublicVar.BaqatAvailableData = increaseArray9(PublicVar.BaqatAvailableData, 1);
                        PublicVar.BaqatAvailableData[i][0] = PublicVar.productsData[j][0].toString();
                        PublicVar.BaqatAvailableData[i][1] = PublicVar.productsData[j][1].toString();
                        PublicVar.BaqatAvailableData[i][2] = PublicVar.productsData[j][3];
                        PublicVar.BaqatAvailableData[i][3] = PublicVar.productsData[j][4];
                        PublicVar.BaqatAvailableData[i][4] = flags[8];
                        PublicVar.BaqatAvailableData[i][5] = PublicVar.productsData[j][9];
                        PublicVar.BaqatAvailableData[i][6] = PublicVar.productsData[j][10];
                        PublicVar.BaqatAvailableData[i][7] = PublicVar.productsData[j][8];
                        PublicVar.BaqatAvailableData[i][8] = PublicVar.productsData[j][15];
                        i++;
                    }
                }
            }
        }
        // The stored count equals the number of rows added, which is also the table length.
        PublicVar.BaqatAvailableDataCount = i;
        recyclerView_Adapteravailable = new RecyclerViewAdapterBaqat(vBaqatActivity, getAvailableBaqahInfo("all"));
        recyclerViewavailable.setAdapter(recyclerView_Adapteravailable);
        // The result is on screen at this point, so the keyboard is hidden and the check button
        // removed. The network buttons are disabled so they cannot switch the shown result.
        setEditTextFocus(false);
        buttonCheckInfo.setVisibility(View.GONE);
        radioButton1X.setEnabled(false);
        radioButton3G.setEnabled(false);
        // Second pass for the GSM list, independent of values. A product is kept when flags 0 and
        // 2 are "1" and any of flags 5 to 7 is exactly "10". Example: "1-0-1-0-0-0-10-0-0" is
        // kept, while "1-0-1-0-0-0-010-0-0" is not, because the comparison is on strings.
        PublicVar.BaqatAvailableDataGSM = (String[][]) Array.newInstance(String.class, 0, 8);
        int k = 0;
        for (int j = 0; j < PublicVar.productsDataCount; j++) {
            String[] flags = PublicVar.productsData[j][2].toString().split("\\-");
            boolean typeMatch = flags[0].equals("1");
            flags[1].equals("1");
            if (typeMatch) {
                boolean simMatch = flags[2].equals("1");
                flags[3].equals("1");
                flags[4].equals("1");
                if (simMatch) {
                    boolean networkMatch = false;
                    if (flags[5].equals("10")) {
                        networkMatch = true;
                    }
                    if (flags[6].equals("10")) {
                        networkMatch = true;
                    }
                    if (flags[7].equals("10")) {
                        networkMatch = true;
                    }
                    if (networkMatch) {
                        PublicVar.BaqatAvailableDataGSM = increaseArray9(PublicVar.BaqatAvailableDataGSM, 1);
                        PublicVar.BaqatAvailableDataGSM[k][0] = PublicVar.productsData[j][0].toString();
                        PublicVar.BaqatAvailableDataGSM[k][1] = PublicVar.productsData[j][1].toString();
                        PublicVar.BaqatAvailableDataGSM[k][2] = PublicVar.productsData[j][3];
                        PublicVar.BaqatAvailableDataGSM[k][3] = PublicVar.productsData[j][4];
                        PublicVar.BaqatAvailableDataGSM[k][4] = flags[8];
                        PublicVar.BaqatAvailableDataGSM[k][5] = PublicVar.productsData[j][9];
                        PublicVar.BaqatAvailableDataGSM[k][6] = PublicVar.productsData[j][10];
                        PublicVar.BaqatAvailableDataGSM[k][7] = PublicVar.productsData[j][8];
                        PublicVar.BaqatAvailableDataGSM[k][8] = PublicVar.productsData[j][15];
                        k++;
                    }
                }
            }
        }
        PublicVar.BaqatAvailableDataCountGSM = k;
        recyclerView_AdapteravailableGSM = new RecyclerViewAdapterBaqatGSM(vBaqatActivity, getAvailableBaqahInfoGSM("all"));
        recyclerViewavailableGSM.setAdapter(recyclerView_AdapteravailableGSM);
        setEditTextFocus(false);
    }

    /**
     * Builds the GSM list for the eight-digit ADSL service, network code "5". groupType 0 selects
     * prepaid with a normal SIM, 1 postpaid with a normal SIM, 2 prepaid with a net SIM, and 3
     * postpaid with a net SIM. Any other value leaves every selector at "-1" or "0", so nothing
     * matches and the list ends empty. With firstQuery 1 it also sets the radio groups.
     */
    public static void setBaqatResultGSMADSL(int firstQuery, int groupType) {
        vLastPhoneNumber = editTextPhone.getText().toString();
        vIsInQuery = "1";
        // prePaid starts at "-1" and simNormal at "0". The branches below overwrite only what
        // their group needs, and simNormal takes its final value after them.
        String prePaid = "-1";
        String simNormal = "0";
        String postPaid;
        String simProgram;
        String simNet;
        String network1;
        String network2;
        String network3;
        String simNormalValue;
        if (firstQuery == 1) {
            if (groupType == 0) {
                // Only the last pair in each run of calls decides the state, so this ends with
                // Pay, PriPaid and ADSL checked. The pay/offer and balance groups are hidden, and
                // the ADSL/Hatfi group is shown.
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                mobileTypeGroupYemenNet.setVisibility(View.VISIBLE);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(true);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                prePaid = "1";
                simNormalValue = "1";
                postPaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "5";
            } else {
                // For groups 1 to 3 and unknown values, every selector starts at "-1". That value
                // never equals "1" or "5", so only a later groupType block can enable matches.
                postPaid = "-1";
                simNormalValue = "-1";
                simProgram = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            // Group 0 copies its network code into all three network slots here; groups 1 to 3 set
            // all three themselves.
            network2 = network1;
            network3 = network2;
            // The group 1 radio calls end with Pay and PostPaid checked, and ADSL checked.
            if (groupType == 1) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                mobileTypeGroupYemenNet.setVisibility(View.VISIBLE);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(true);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                postPaid = "1";
                simNormalValue = "1";
                prePaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "5";
                network2 = "5";
                network3 = "5";
            }
            // Group 2 ends with Offer and PriPaid checked; group 3, below, ends with Offer and
            // PostPaid. Both leave ADSL checked.
            if (groupType == 2) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                mobileTypeGroupYemenNet.setVisibility(View.VISIBLE);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(true);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                prePaid = "1";
                simNet = "1";
                postPaid = "0";
                simNormalValue = "0";
                simProgram = "0";
                network1 = "5";
                network2 = "5";
                network3 = "5";
            }
            // Group 3 sets only radios here. Its selectors are assigned after both branches, so
            // first and later queries share them.
            if (groupType == 3) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                mobileTypeGroupYemenNet.setVisibility(View.VISIBLE);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(true);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
            }
        } else {
            // Later queries skip the radio calls and set only the selectors, with the same meaning
            // per group as in the first-query branch.
            if (groupType == 0) {
                prePaid = "1";
                simNormalValue = "1";
                postPaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "5";
            } else {
                postPaid = "-1";
                simNormalValue = "-1";
                simProgram = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            network2 = network1;
            network3 = network2;
            if (groupType == 1) {
                postPaid = "1";
                simNormalValue = "1";
                prePaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "5";
                network2 = "5";
                network3 = "5";
            }
            if (groupType == 2) {
                prePaid = "1";
                simNet = "1";
                postPaid = "0";
                simNormalValue = "0";
                simProgram = "0";
                network1 = "5";
                network2 = "5";
                network3 = "5";
            }
        }
        // simNormal takes the group's value, except in group 3, which keeps simNormal "0" and
        // selects postpaid with a net SIM. Trace for group 3: prePaid "0", postPaid "1", simNormal
        // "0", simProgram "0", simNet "1", all networks "5".
        if (groupType != 3) {
            simNormal = simNormalValue;
        } else {
            postPaid = "1";
            simNet = "1";
            prePaid = "0";
            simProgram = "0";
            network3 = "5";
            network1 = "5";
            network2 = "5";
        }
        // Same three-stage filter as setBaqatResult, but matched against the selectors above, with
        // network flags compared to "5" instead of "1".
        PublicVar.BaqatAvailableDataGSM = (String[][]) Array.newInstance(String.class, 0, 8);
        int count = 0;
        for (int i = 0; i < PublicVar.productsDataCount; i++) {
            String[] flags = PublicVar.productsData[i][2].toString().split("\\-");
            boolean typeMatch = false;
            if (flags[0].equals("1") && prePaid.equals("1")) {
                typeMatch = true;
            }
            if (flags[1].equals("1") && postPaid.equals("1")) {
                typeMatch = true;
            }
            if (typeMatch) {
                boolean simMatch = false;
                if (flags[2].equals("1") && simNormal.equals("1")) {
                    simMatch = true;
                }
                if (flags[3].equals("1") && simProgram.equals("1")) {
                    simMatch = true;
                }
                if (flags[4].equals("1") && simNet.equals("1")) {
                    simMatch = true;
                }
                if (simMatch) {
                    boolean networkMatch = false;
                    // Example for group 0: flags "1-0-1-0-0-5-0-0-0" match prePaid, simNormal and
                    // network1, so the product is added. "0-1-1-0-0-5-0-0-0" fails the type stage.
                    if (flags[5].equals("5") && network1.equals("5")) {
                        networkMatch = true;
                    }
                    if (flags[6].equals("5") && network2.equals("5")) {
                        networkMatch = true;
                    }
                    if (flags[7].equals("5") && network3.equals("5")) {
                        networkMatch = true;
                    }
                    if (networkMatch) {
                        // Rows use the same nine-cell layout as in setBaqatResult.
                        PublicVar.BaqatAvailableDataGSM = increaseArray9(PublicVar.BaqatAvailableDataGSM, 1);
                        PublicVar.BaqatAvailableDataGSM[count][0] = PublicVar.productsData[i][0].toString();
                        PublicVar.BaqatAvailableDataGSM[count][1] = PublicVar.productsData[i][1].toString();
                        PublicVar.BaqatAvailableDataGSM[count][2] = PublicVar.productsData[i][3];
                        PublicVar.BaqatAvailableDataGSM[count][3] = PublicVar.productsData[i][4];
                        PublicVar.BaqatAvailableDataGSM[count][4] = flags[8];
                        PublicVar.BaqatAvailableDataGSM[count][5] = PublicVar.productsData[i][9];
                        PublicVar.BaqatAvailableDataGSM[count][6] = PublicVar.productsData[i][10];
                        PublicVar.BaqatAvailableDataGSM[count][7] = PublicVar.productsData[i][8];
                        PublicVar.BaqatAvailableDataGSM[count][8] = PublicVar.productsData[i][15];
                        count++;
                    }
                }
            }
        }
        // Rebinding after the loop means getAvailableBaqahInfoGSM shows the GSM panel only when at
        // least one product matched.
        PublicVar.BaqatAvailableDataCountGSM = count;
        recyclerView_AdapteravailableGSM = new RecyclerViewAdapterBaqatGSM(vBaqatActivity, getAvailableBaqahInfoGSM("all"));
        recyclerViewavailableGSM.setAdapter(recyclerView_AdapteravailableGSM);
        setEditTextFocus(false);
    }

    /**
     * Builds the GSM list for an eight-digit ADSL query answer; values[1] gives the SIM type to
     * match, so values needs at least two entries. A product is kept when flag 0 is "1", flag 2
     * equals values[1] as a string, and any of flags 5 to 7 is "5". Example: with values[1] "1",
     * "1-0-1-0-0-5-0-0-0" is kept and "1-0-0-0-0-5-0-0-0" is dropped.
     */
    public static void setBaqatResultGSMADSLQuery(String[] values, int firstQuery) {
        vLastPhoneNumber = editTextPhone.getText().toString();
        vIsInQuery = "1";
        // Both available panels are cleared first, so no earlier list stays on screen if this
        // result matches nothing.
        clearAvailableBaqat();
        String simType = values[1];
        // A first query sets the same radio end state as ADSL group 0: Pay, PriPaid and ADSL
        // checked, with the pay/offer and balance groups hidden.
        if (firstQuery == 1) {
            mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
            radioButtonPay.setChecked(false);
            radioButtonOffer.setChecked(false);
            radioButtonPay.setChecked(true);
            radioButtonOffer.setChecked(false);
            radioButtonPay.setChecked(false);
            radioButtonOffer.setChecked(true);
            radioButtonPay.setChecked(true);
            radioButtonOffer.setChecked(false);
            mobileTypeGSMGroup.setVisibility(View.GONE);
            radioButtonPriPaid.setChecked(false);
            radioButtonPostPaid.setChecked(false);
            radioButtonPriPaid.setChecked(true);
            radioButtonPostPaid.setChecked(false);
            radioButtonPriPaid.setChecked(false);
            radioButtonPostPaid.setChecked(true);
            radioButtonPriPaid.setChecked(true);
            radioButtonPostPaid.setChecked(false);
            mobileTypeGroupYemenNet.setVisibility(View.VISIBLE);
            radioButtonADSL.setChecked(false);
            radioButtonHatfi.setChecked(false);
            radioButtonADSL.setChecked(true);
            radioButtonHatfi.setChecked(false);
            radioButtonADSL.setChecked(false);
            radioButtonHatfi.setChecked(true);
            radioButtonADSL.setChecked(true);
            radioButtonHatfi.setChecked(false);
        }
        // The check button is hidden because this result answers its query.
        buttonCheckInfo.setVisibility(View.GONE);
        PublicVar.BaqatAvailableDataGSM = (String[][]) Array.newInstance(String.class, 0, 8);
        int j = 0;
        for (int i = 0; i < PublicVar.productsDataCount; i++) {
            String[] flags = PublicVar.productsData[i][2].toString().split("\\-");
            boolean typeMatch = false;
            // Several operands here are constant strings, so the stages reduce to three tests:
            // flag 0 is "1", flag 2 equals simType, and any network flag is "5". Flags 1, 3 and 4
            // do not affect the result.
            if (flags[0].equals("1") && "1".equals("1")) {
                typeMatch = true;
            }
            if (flags[1].equals("1") && "0".equals("1")) {
                typeMatch = true;
            }
            if (typeMatch) {
                boolean simMatch = false;
                if (flags[2].equals(simType) && simType.equals(simType)) {
                    simMatch = true;
                }
                if (flags[3].equals("1") && "0".equals("1")) {
                    simMatch = true;
                }
                if (flags[4].equals("1") && "0".equals("1")) {
                    simMatch = true;
                }
                if (simMatch) {
                    boolean networkMatch = false;
                    if (flags[5].equals("5") && "5".equals("5")) {
                        networkMatch = true;
                    }
                    if (flags[6].equals("5") && "5".equals("5")) {
                        networkMatch = true;
                    }
                    if (flags[7].equals("5") && "5".equals("5")) {
                        networkMatch = true;
                    }
                    if (networkMatch) {
                        // Same nine-cell row layout as the other filters.
                        PublicVar.BaqatAvailableDataGSM = increaseArray9(PublicVar.BaqatAvailableDataGSM, 1);
                        PublicVar.BaqatAvailableDataGSM[j][0] = PublicVar.productsData[i][0].toString();
                        PublicVar.BaqatAvailableDataGSM[j][1] = PublicVar.productsData[i][1].toString();
                        PublicVar.BaqatAvailableDataGSM[j][2] = PublicVar.productsData[i][3];
                        PublicVar.BaqatAvailableDataGSM[j][3] = PublicVar.productsData[i][4];
                        PublicVar.BaqatAvailableDataGSM[j][4] = flags[8];
                        PublicVar.BaqatAvailableDataGSM[j][5] = PublicVar.productsData[i][9];
                        PublicVar.BaqatAvailableDataGSM[j][6] = PublicVar.productsData[i][10];
                        PublicVar.BaqatAvailableDataGSM[j][7] = PublicVar.productsData[i][8];
                        PublicVar.BaqatAvailableDataGSM[j][8] = PublicVar.productsData[i][15];
                        j++;
                    }
                }
            }
        }
        PublicVar.BaqatAvailableDataCountGSM = j;
        recyclerView_AdapteravailableGSM = new RecyclerViewAdapterBaqatGSM(vBaqatActivity, getAvailableBaqahInfoGSM("all"));
        recyclerViewavailableGSM.setAdapter(recyclerView_AdapteravailableGSM);
        setEditTextFocus(false);
    }

    /**
     * Same selector logic as the ADSL handler, with network code "6" for the Hatfi service. Group
     * 0 selects prepaid with a normal SIM, 1 postpaid with a normal SIM, 2 prepaid with a net SIM
     * and 3 postpaid with a net SIM; any other value matches nothing. With firstQuery 1 it hides
     * the pay/offer and balance groups and shows the ADSL/Hatfi group.
     */
    public static void setBaqatResultGSMHatfi(int firstQuery, int groupType) {
        vLastPhoneNumber = editTextPhone.getText().toString();
        vIsInQuery = "1";
        String prePaid = "-1";
        String simNormal = "0";
        String postPaid;
        String simProgram;
        String simNet;
        String network1;
        String network2;
        String network3;
        String simNormalValue;
        if (firstQuery == 1) {
            if (groupType == 0) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                mobileTypeGroupYemenNet.setVisibility(View.VISIBLE);
                // For group 0 the ADSL/Hatfi calls end with Hatfi checked, while the group 1 to 3
                // blocks below end with ADSL checked. The pay/offer and balance end states per
                // group match the ADSL handler.
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(true);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(true);
                prePaid = "1";
                simNormalValue = "1";
                postPaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "6";
            } else {
                postPaid = "-1";
                simNormalValue = "-1";
                simProgram = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            network2 = network1;
            network3 = network2;
            if (groupType == 1) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                mobileTypeGroupYemenNet.setVisibility(View.VISIBLE);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(true);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                postPaid = "1";
                simNormalValue = "1";
                prePaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "6";
                network2 = "6";
                network3 = "6";
            }
            if (groupType == 2) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                mobileTypeGroupYemenNet.setVisibility(View.VISIBLE);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(true);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                prePaid = "1";
                simNet = "1";
                postPaid = "0";
                simNormalValue = "0";
                simProgram = "0";
                network1 = "6";
                network2 = "6";
                network3 = "6";
            }
            if (groupType == 3) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                mobileTypeGroupYemenNet.setVisibility(View.VISIBLE);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
                radioButtonADSL.setChecked(false);
                radioButtonHatfi.setChecked(true);
                radioButtonADSL.setChecked(true);
                radioButtonHatfi.setChecked(false);
            }
        } else {
            if (groupType == 0) {
                prePaid = "1";
                simNormalValue = "1";
                postPaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "6";
            } else {
                postPaid = "-1";
                simNormalValue = "-1";
                simProgram = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            network2 = network1;
            network3 = network2;
            if (groupType == 1) {
                postPaid = "1";
                simNormalValue = "1";
                prePaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "6";
                network2 = "6";
                network3 = "6";
            }
            if (groupType == 2) {
                prePaid = "1";
                simNet = "1";
                postPaid = "0";
                simNormalValue = "0";
                simProgram = "0";
                network1 = "6";
                network2 = "6";
                network3 = "6";
            }
        }
        // As in the ADSL handler, group 3 keeps simNormal "0" and selects postpaid with a net SIM,
        // here on network "6".
        if (groupType != 3) {
            simNormal = simNormalValue;
        } else {
            postPaid = "1";
            simNet = "1";
            prePaid = "0";
            simProgram = "0";
            network3 = "6";
            network1 = "6";
            network2 = "6";
        }
        PublicVar.BaqatAvailableDataGSM = (String[][]) Array.newInstance(String.class, 0, 8);
        int i = 0;
        for (int j = 0; j < PublicVar.productsDataCount; j++) {
            String[] flags = PublicVar.productsData[j][2].toString().split("\\-");
            boolean typeMatch = false;
            if (flags[0].equals("1") && prePaid.equals("1")) {
                typeMatch = true;
            }
            if (flags[1].equals("1") && postPaid.equals("1")) {
                typeMatch = true;
            }
            if (typeMatch) {
                boolean simMatch = false;
                if (flags[2].equals("1") && simNormal.equals("1")) {
                    simMatch = true;
                }
                if (flags[3].equals("1") && simProgram.equals("1")) {
                    simMatch = true;
                }
                if (flags[4].equals("1") && simNet.equals("1")) {
                    simMatch = true;
                }
                if (simMatch) {
                    boolean networkMatch = false;
                    // Only a flag equal to "6" in one of slots 5 to 7 passes. Example:
                    // "0-1-1-0-0-0-6-0-0" passes for group 1 through flag 1, flag 2 and flag 6.
                    if (flags[5].equals("6") && network1.equals("6")) {
                        networkMatch = true;
                    }
                    if (flags[6].equals("6") && network2.equals("6")) {
                        networkMatch = true;
                    }
                    if (flags[7].equals("6") && network3.equals("6")) {
                        networkMatch = true;
                    }
                    if (networkMatch) {
                        PublicVar.BaqatAvailableDataGSM = increaseArray9(PublicVar.BaqatAvailableDataGSM, 1);
                        PublicVar.BaqatAvailableDataGSM[i][0] = PublicVar.productsData[j][0].toString();
                        PublicVar.BaqatAvailableDataGSM[i][1] = PublicVar.productsData[j][1].toString();
                        PublicVar.BaqatAvailableDataGSM[i][2] = PublicVar.productsData[j][3];
                        PublicVar.BaqatAvailableDataGSM[i][3] = PublicVar.productsData[j][4];
                        PublicVar.BaqatAvailableDataGSM[i][4] = flags[8];
                        PublicVar.BaqatAvailableDataGSM[i][5] = PublicVar.productsData[j][9];
                        PublicVar.BaqatAvailableDataGSM[i][6] = PublicVar.productsData[j][10];
                        PublicVar.BaqatAvailableDataGSM[i][7] = PublicVar.productsData[j][8];
                        PublicVar.BaqatAvailableDataGSM[i][8] = PublicVar.productsData[j][15];
                        i++;
                    }
                }
            }
        }
        PublicVar.BaqatAvailableDataCountGSM = i;
        recyclerView_AdapteravailableGSM = new RecyclerViewAdapterBaqatGSM(vBaqatActivity, getAvailableBaqahInfoGSM("all"));
        recyclerViewavailableGSM.setAdapter(recyclerView_AdapteravailableGSM);
        setEditTextFocus(false);
    }

    /**
     * Same selector logic, with network code "2". Unlike the fixed-line handlers, a first query
     * shows the pay/offer and balance groups and does not touch the ADSL/Hatfi group.
     */
    public static void setBaqatResultGSMMTN(int firstQuery, int groupType) {
        vLastPhoneNumber = editTextPhone.getText().toString();
        vIsInQuery = "1";
        String prePaid = "-1";
        String simNormal = "0";
        String postPaid;
        String simProgram;
        String simNet;
        String network1;
        String network2;
        String network3;
        String simNormalValue;
        if (firstQuery == 1) {
            if (groupType == 0) {
                // End states per group: 0 gives Pay and PriPaid, 1 Pay and PostPaid, 2 Offer and
                // PriPaid, 3 Offer and PostPaid. The last pair of calls in each run decides.
                mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                mobileTypeGSMGroup.setVisibility(View.VISIBLE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                prePaid = "1";
                simNormalValue = "1";
                postPaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "2";
            } else {
                postPaid = "-1";
                simNormalValue = "-1";
                simProgram = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            network2 = network1;
            network3 = network2;
            if (groupType == 1) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                mobileTypeGSMGroup.setVisibility(View.VISIBLE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                postPaid = "1";
                simNormalValue = "1";
                prePaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "2";
                network2 = "2";
                network3 = "2";
            }
            if (groupType == 2) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                mobileTypeGSMGroup.setVisibility(View.VISIBLE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                prePaid = "1";
                simNet = "1";
                postPaid = "0";
                simNormalValue = "0";
                simProgram = "0";
                network1 = "2";
                network2 = "2";
                network3 = "2";
            }
            if (groupType == 3) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                mobileTypeGSMGroup.setVisibility(View.VISIBLE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
            }
        } else {
            if (groupType == 0) {
                prePaid = "1";
                simNormalValue = "1";
                postPaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "2";
            } else {
                postPaid = "-1";
                simNormalValue = "-1";
                simProgram = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            network2 = network1;
            network3 = network2;
            if (groupType == 1) {
                postPaid = "1";
                simNormalValue = "1";
                prePaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "2";
                network2 = "2";
                network3 = "2";
            }
            if (groupType == 2) {
                prePaid = "1";
                simNet = "1";
                postPaid = "0";
                simNormalValue = "0";
                simProgram = "0";
                network1 = "2";
                network2 = "2";
                network3 = "2";
            }
        }
        // Group 3 again keeps simNormal "0" and selects postpaid with a net SIM, here on network
        // "2".
        if (groupType != 3) {
            simNormal = simNormalValue;
        } else {
            postPaid = "1";
            simNet = "1";
            prePaid = "0";
            simProgram = "0";
            network1 = "2";
            network2 = "2";
            network3 = "2";
        }
        PublicVar.BaqatAvailableDataGSM = (String[][]) Array.newInstance(String.class, 0, 8);
        int i = 0;
        for (int j = 0; j < PublicVar.productsDataCount; j++) {
            String[] flags = PublicVar.productsData[j][2].toString().split("\\-");
            boolean typeMatch = false;
            if (flags[0].equals("1") && prePaid.equals("1")) {
                typeMatch = true;
            }
            if (flags[1].equals("1") && postPaid.equals("1")) {
                typeMatch = true;
            }
            if (typeMatch) {
                boolean simMatch = false;
                if (flags[2].equals("1") && simNormal.equals("1")) {
                    simMatch = true;
                }
                if (flags[3].equals("1") && simProgram.equals("1")) {
                    simMatch = true;
                }
                if (flags[4].equals("1") && simNet.equals("1")) {
                    simMatch = true;
                }
                if (simMatch) {
                    boolean networkMatch = false;
                    // Example for group 2: flags "1-0-0-0-1-2-0-0-0" pass through prepaid, net SIM
                    // and network slot 5.
                    if (flags[5].equals("2") && network1.equals("2")) {
                        networkMatch = true;
                    }
                    if (flags[6].equals("2") && network2.equals("2")) {
                        networkMatch = true;
                    }
                    if (flags[7].equals("2") && network3.equals("2")) {
                        networkMatch = true;
                    }
                    if (networkMatch) {
                        PublicVar.BaqatAvailableDataGSM = increaseArray9(PublicVar.BaqatAvailableDataGSM, 1);
                        PublicVar.BaqatAvailableDataGSM[i][0] = PublicVar.productsData[j][0].toString();
                        PublicVar.BaqatAvailableDataGSM[i][1] = PublicVar.productsData[j][1].toString();
                        PublicVar.BaqatAvailableDataGSM[i][2] = PublicVar.productsData[j][3];
                        PublicVar.BaqatAvailableDataGSM[i][3] = PublicVar.productsData[j][4];
                        PublicVar.BaqatAvailableDataGSM[i][4] = flags[8];
                        PublicVar.BaqatAvailableDataGSM[i][5] = PublicVar.productsData[j][9];
                        PublicVar.BaqatAvailableDataGSM[i][6] = PublicVar.productsData[j][10];
                        PublicVar.BaqatAvailableDataGSM[i][7] = PublicVar.productsData[j][8];
                        PublicVar.BaqatAvailableDataGSM[i][8] = PublicVar.productsData[j][15];
                        i++;
                    }
                }
            }
        }
        PublicVar.BaqatAvailableDataCountGSM = i;
        recyclerView_AdapteravailableGSM = new RecyclerViewAdapterBaqatGSM(vBaqatActivity, getAvailableBaqahInfoGSM("all"));
        recyclerViewavailableGSM.setAdapter(recyclerView_AdapteravailableGSM);
        setEditTextFocus(false);
    }

    /**
     * Same as the network-2 handler, except that every network selector and flag comparison uses
     * "3". A first query shows the pay/offer and balance groups, with the same end states per
     * group.
     */
    public static void setBaqatResultGSMSabafon(int firstQuery, int groupType) {
        vLastPhoneNumber = editTextPhone.getText().toString();
        vIsInQuery = "1";
        String prePaid = "-1";
        String simNormal = "0";
        String postPaid;
        String simProgram;
        String simNet;
        String network1;
        String network2;
        String network3;
        String simNormalValue;
        if (firstQuery == 1) {
            if (groupType == 0) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                mobileTypeGSMGroup.setVisibility(View.VISIBLE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                prePaid = "1";
                simNormalValue = "1";
                postPaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "3";
            } else {
                postPaid = "-1";
                simNormalValue = "-1";
                simProgram = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            network2 = network1;
            network3 = network2;
            if (groupType == 1) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                mobileTypeGSMGroup.setVisibility(View.VISIBLE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                postPaid = "1";
                simNormalValue = "1";
                prePaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "3";
                network2 = "3";
                network3 = "3";
            }
            if (groupType == 2) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                mobileTypeGSMGroup.setVisibility(View.VISIBLE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                prePaid = "1";
                simNet = "1";
                postPaid = "0";
                simNormalValue = "0";
                simProgram = "0";
                network1 = "3";
                network2 = "3";
                network3 = "3";
            }
            if (groupType == 3) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                mobileTypeGSMGroup.setVisibility(View.VISIBLE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
            }
        } else {
            if (groupType == 0) {
                prePaid = "1";
                simNormalValue = "1";
                postPaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "3";
            } else {
                postPaid = "-1";
                simNormalValue = "-1";
                simProgram = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            network2 = network1;
            network3 = network2;
            if (groupType == 1) {
                postPaid = "1";
                simNormalValue = "1";
                prePaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "3";
                network2 = "3";
                network3 = "3";
            }
            if (groupType == 2) {
                prePaid = "1";
                simNet = "1";
                postPaid = "0";
                simNormalValue = "0";
                simProgram = "0";
                network1 = "3";
                network2 = "3";
                network3 = "3";
            }
        }
        if (groupType != 3) {
            simNormal = simNormalValue;
        } else {
            postPaid = "1";
            simNet = "1";
            prePaid = "0";
            simProgram = "0";
            network1 = "3";
            network2 = "3";
            network3 = "3";
        }
        PublicVar.BaqatAvailableDataGSM = (String[][]) Array.newInstance(String.class, 0, 8);
        int i = 0;
        for (int j = 0; j < PublicVar.productsDataCount; j++) {
            String[] flags = PublicVar.productsData[j][2].toString().split("\\-");
            boolean typeMatch = false;
            if (flags[0].equals("1") && prePaid.equals("1")) {
                typeMatch = true;
            }
            if (flags[1].equals("1") && postPaid.equals("1")) {
                typeMatch = true;
            }
            if (typeMatch) {
                boolean simMatch = false;
                if (flags[2].equals("1") && simNormal.equals("1")) {
                    simMatch = true;
                }
                if (flags[3].equals("1") && simProgram.equals("1")) {
                    simMatch = true;
                }
                if (flags[4].equals("1") && simNet.equals("1")) {
                    simMatch = true;
                }
                if (simMatch) {
                    boolean networkMatch = false;
                    // Example for group 0: "1-0-1-0-0-0-0-3-0" passes through flags 0, 2 and 7,
                    // while "1-0-1-0-0-2-0-0-0" fails because only "3" counts here.
                    if (flags[5].equals("3") && network1.equals("3")) {
                        networkMatch = true;
                    }
                    if (flags[6].equals("3") && network2.equals("3")) {
                        networkMatch = true;
                    }
                    if (flags[7].equals("3") && network3.equals("3")) {
                        networkMatch = true;
                    }
                    if (networkMatch) {
                        PublicVar.BaqatAvailableDataGSM = increaseArray9(PublicVar.BaqatAvailableDataGSM, 1);
                        PublicVar.BaqatAvailableDataGSM[i][0] = PublicVar.productsData[j][0].toString();
                        PublicVar.BaqatAvailableDataGSM[i][1] = PublicVar.productsData[j][1].toString();
                        PublicVar.BaqatAvailableDataGSM[i][2] = PublicVar.productsData[j][3];
                        PublicVar.BaqatAvailableDataGSM[i][3] = PublicVar.productsData[j][4];
                        PublicVar.BaqatAvailableDataGSM[i][4] = flags[8];
                        PublicVar.BaqatAvailableDataGSM[i][5] = PublicVar.productsData[j][9];
                        PublicVar.BaqatAvailableDataGSM[i][6] = PublicVar.productsData[j][10];
                        PublicVar.BaqatAvailableDataGSM[i][7] = PublicVar.productsData[j][8];
                        PublicVar.BaqatAvailableDataGSM[i][8] = PublicVar.productsData[j][15];
                        i++;
                    }
                }
            }
        }
        PublicVar.BaqatAvailableDataCountGSM = i;
        recyclerView_AdapteravailableGSM = new RecyclerViewAdapterBaqatGSM(vBaqatActivity, getAvailableBaqahInfoGSM("all"));
        recyclerViewavailableGSM.setAdapter(recyclerView_AdapteravailableGSM);
        setEditTextFocus(false);
    }

    /**
     * Same selector logic, with network code "4". A first query hides the pay/offer and balance
     * groups but still sets their buttons to the end states for the group.
     */
    public static void setBaqatResultGSMYMobile(int firstQuery, int groupType) {
        vLastPhoneNumber = editTextPhone.getText().toString();
        vIsInQuery = "1";
        String prePaid = "-1";
        String simNormal = "0";
        String postPaid;
        String simProgram;
        String simNet;
        String network1;
        String network2;
        String network3;
        String simNormalValue;
        if (firstQuery == 1) {
            if (groupType == 0) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                prePaid = "1";
                simNormalValue = "1";
                postPaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "4";
            } else {
                postPaid = "-1";
                simNormalValue = "-1";
                simProgram = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            network2 = network1;
            network3 = network2;
            if (groupType == 1) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                postPaid = "1";
                simNormalValue = "1";
                prePaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "4";
                network2 = "4";
                network3 = "4";
            }
            if (groupType == 2) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                prePaid = "1";
                simNet = "1";
                postPaid = "0";
                simNormalValue = "0";
                simProgram = "0";
                network1 = "4";
                network2 = "4";
                network3 = "4";
            }
            if (groupType == 3) {
                mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                mobileTypeGSMGroup.setVisibility(View.GONE);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
            }
        } else {
            if (groupType == 0) {
                prePaid = "1";
                simNormalValue = "1";
                postPaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "4";
            } else {
                postPaid = "-1";
                simNormalValue = "-1";
                simProgram = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            network2 = network1;
            network3 = network2;
            if (groupType == 1) {
                postPaid = "1";
                simNormalValue = "1";
                prePaid = "0";
                simProgram = "0";
                simNet = "0";
                network1 = "4";
                network2 = "4";
                network3 = "4";
            }
            if (groupType == 2) {
                prePaid = "1";
                simNet = "1";
                postPaid = "0";
                simNormalValue = "0";
                simProgram = "0";
                network1 = "4";
                network2 = "4";
                network3 = "4";
            }
        }
        if (groupType != 3) {
            simNormal = simNormalValue;
        } else {
            postPaid = "1";
            simNet = "1";
            prePaid = "0";
            simProgram = "0";
            network3 = "4";
            network1 = "4";
            network2 = "4";
        }
        PublicVar.BaqatAvailableDataGSM = (String[][]) Array.newInstance(String.class, 0, 8);
        int i = 0;
        for (int j = 0; j < PublicVar.productsDataCount; j++) {
            String[] flags = PublicVar.productsData[j][2].toString().split("\\-");
            boolean typeMatch = false;
            if (flags[0].equals("1") && prePaid.equals("1")) {
                typeMatch = true;
            }
            if (flags[1].equals("1") && postPaid.equals("1")) {
                typeMatch = true;
            }
            if (typeMatch) {
                boolean simMatch = false;
                if (flags[2].equals("1") && simNormal.equals("1")) {
                    simMatch = true;
                }
                if (flags[3].equals("1") && simProgram.equals("1")) {
                    simMatch = true;
                }
                if (flags[4].equals("1") && simNet.equals("1")) {
                    simMatch = true;
                }
                if (simMatch) {
                    boolean networkMatch = false;
                    // Example: "0-1-1-0-0-4-0-0-0" passes for group 1 but fails the type stage for
                    // group 0, where only prePaid is "1".
                    if (flags[5].equals("4") && network1.equals("4")) {
                        networkMatch = true;
                    }
                    if (flags[6].equals("4") && network2.equals("4")) {
                        networkMatch = true;
                    }
                    if (flags[7].equals("4") && network3.equals("4")) {
                        networkMatch = true;
                    }
                    if (networkMatch) {
                        PublicVar.BaqatAvailableDataGSM = increaseArray9(PublicVar.BaqatAvailableDataGSM, 1);
                        PublicVar.BaqatAvailableDataGSM[i][0] = PublicVar.productsData[j][0].toString();
                        PublicVar.BaqatAvailableDataGSM[i][1] = PublicVar.productsData[j][1].toString();
                        PublicVar.BaqatAvailableDataGSM[i][2] = PublicVar.productsData[j][3];
                        PublicVar.BaqatAvailableDataGSM[i][3] = PublicVar.productsData[j][4];
                        PublicVar.BaqatAvailableDataGSM[i][4] = flags[8];
                        PublicVar.BaqatAvailableDataGSM[i][5] = PublicVar.productsData[j][9];
                        PublicVar.BaqatAvailableDataGSM[i][6] = PublicVar.productsData[j][10];
                        PublicVar.BaqatAvailableDataGSM[i][7] = PublicVar.productsData[j][8];
                        PublicVar.BaqatAvailableDataGSM[i][8] = PublicVar.productsData[j][15];
                        i++;
                    }
                }
            }
        }
        PublicVar.BaqatAvailableDataCountGSM = i;
        recyclerView_AdapteravailableGSM = new RecyclerViewAdapterBaqatGSM(vBaqatActivity, getAvailableBaqahInfoGSM("all"));
        recyclerViewavailableGSM.setAdapter(recyclerView_AdapteravailableGSM);
        setEditTextFocus(false);
    }

    /**
     * Builds the GSM list for network code "10". It first hides the balance group, the 3G/1X
     * group, the solfah controls and the existing and general available panels. On a first query
     * only group 0 (prepaid, normal SIM) and group 1 (postpaid, normal SIM) select anything. Later
     * queries also accept group 2 (prepaid, net SIM) and group 3 (postpaid, net SIM).
     */
    public static void setBaqatResultGSMYemenMobile(int firstQuery, int groupType) {
        vLastPhoneNumber = editTextPhone.getText().toString();
        vIsInQuery = "1";
        mobileTypeGSMGroup.setVisibility(View.GONE);
        mobileTypeGroup.setVisibility(View.GONE);
        buttonCheckSolfah.setVisibility(View.GONE);
        llCheckSolfah.setVisibility(View.GONE);
        llexistbaqat.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        llavailablebaqat.setVisibility(View.GONE);
        recyclerViewavailable.setVisibility(View.GONE);
        // Here simProgram has the default "0" and a separate value variable, the role simNormal
        // plays in the other network handlers.
        String prePaid = "-1";
        String simProgram = "0";
        String postPaid;
        String simNormal;
        String simProgramValue;
        String simNet;
        String network1;
        String network2;
        String network3;
        if (firstQuery == 1) {
            if (groupType == 0) {
                // Only the pay/offer group is made visible. The balance group stays hidden from
                // the start of the method, though its buttons are still driven to the end state
                // for the group.
                mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                prePaid = "1";
                simNormal = "1";
                postPaid = "0";
                simProgramValue = "0";
                simNet = "0";
                network1 = "10";
            } else {
                postPaid = "-1";
                simNormal = "-1";
                simProgramValue = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            network2 = network1;
            network3 = network2;
            // Group 1 keeps the default simProgram "0" and selects postpaid with a normal SIM.
            // Every other group takes simProgramValue, which is "-1" unless group 0 set it, so on
            // a first query groups 2 and 3 match nothing.
            if (groupType != 1) {
                simProgram = simProgramValue;
            } else {
                mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPay.setChecked(false);
                radioButtonOffer.setChecked(true);
                radioButtonPay.setChecked(true);
                radioButtonOffer.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                radioButtonPriPaid.setChecked(true);
                radioButtonPostPaid.setChecked(false);
                radioButtonPriPaid.setChecked(false);
                radioButtonPostPaid.setChecked(true);
                postPaid = "1";
                simNormal = "1";
                prePaid = "0";
                simNet = "0";
                network3 = "10";
                network1 = "10";
                network2 = "10";
            }
        } else {
            if (groupType == 0) {
                prePaid = "1";
                simNormal = "1";
                postPaid = "0";
                simProgramValue = "0";
                simNet = "0";
                network1 = "10";
            } else {
                postPaid = "-1";
                simNormal = "-1";
                simProgramValue = "-1";
                simNet = "-1";
                network1 = "-1";
            }
            network2 = network1;
            network3 = network2;
            if (groupType == 1) {
                postPaid = "1";
                simNormal = "1";
                prePaid = "0";
                simProgramValue = "0";
                simNet = "0";
                network1 = "10";
                network2 = "10";
                network3 = "10";
            }
            if (groupType == 2) {
                prePaid = "1";
                simNet = "1";
                postPaid = "0";
                simNormal = "0";
                simProgramValue = "0";
                network1 = "10";
                network2 = "10";
                network3 = "10";
            }
            // On later queries, group 3 keeps simProgram "0" and selects postpaid with a net SIM
            // on network "10".
            if (groupType != 3) {
                simProgram = simProgramValue;
            } else {
                postPaid = "1";
                simNet = "1";
                prePaid = "0";
                simNormal = "0";
                network3 = "10";
                network1 = "10";
                network2 = "10";
            }
        }
        PublicVar.BaqatAvailableDataGSM = (String[][]) Array.newInstance(String.class, 0, 8);
        int i = 0;
        for (int j = 0; j < PublicVar.productsDataCount; j++) {
            String[] flags = PublicVar.productsData[j][2].toString().split("\\-");
            boolean typeMatch = false;
            if (flags[0].equals("1") && prePaid.equals("1")) {
                typeMatch = true;
            }
            if (flags[1].equals("1") && postPaid.equals("1")) {
                typeMatch = true;
            }
            if (typeMatch) {
                boolean simMatch = false;
                if (flags[2].equals("1") && simNormal.equals("1")) {
                    simMatch = true;
                }
                if (flags[3].equals("1") && simProgram.equals("1")) {
                    simMatch = true;
                }
                if (flags[4].equals("1") && simNet.equals("1")) {
                    simMatch = true;
                }
                if (simMatch) {
                    boolean networkMatch = false;
                    // Network flags must equal "10" exactly. The comparison is on text, so a flag
                    // written "010" fails.
                    if (flags[5].equals("10") && network1.equals("10")) {
                        networkMatch = true;
                    }
                    if (flags[6].equals("10") && network2.equals("10")) {
                        networkMatch = true;
                    }
                    if (flags[7].equals("10") && network3.equals("10")) {
                        networkMatch = true;
                    }
                    if (networkMatch) {
                        PublicVar.BaqatAvailableDataGSM = increaseArray9(PublicVar.BaqatAvailableDataGSM, 1);
                        PublicVar.BaqatAvailableDataGSM[i][0] = PublicVar.productsData[j][0].toString();
                        PublicVar.BaqatAvailableDataGSM[i][1] = PublicVar.productsData[j][1].toString();
                        PublicVar.BaqatAvailableDataGSM[i][2] = PublicVar.productsData[j][3];
                        PublicVar.BaqatAvailableDataGSM[i][3] = PublicVar.productsData[j][4];
                        PublicVar.BaqatAvailableDataGSM[i][4] = flags[8];
                        PublicVar.BaqatAvailableDataGSM[i][5] = PublicVar.productsData[j][9];
                        PublicVar.BaqatAvailableDataGSM[i][6] = PublicVar.productsData[j][10];
                        PublicVar.BaqatAvailableDataGSM[i][7] = PublicVar.productsData[j][8];
                        PublicVar.BaqatAvailableDataGSM[i][8] = PublicVar.productsData[j][15];
                        i++;
                    }
                }
            }
        }
        PublicVar.BaqatAvailableDataCountGSM = i;
        recyclerView_AdapteravailableGSM = new RecyclerViewAdapterBaqatGSM(vBaqatActivity, getAvailableBaqahInfoGSM("all"));
        recyclerViewavailableGSM.setAdapter(recyclerView_AdapteravailableGSM);
        setEditTextFocus(false);
    }

    /**
     * Shows a locally built result for a nine-digit number and rebuilds the general available
     * list; values has the same layout as in setBaqatResult. Unlike setBaqatResult, it hides the
     * GSM panel, shows the balance and pay/offer groups, leaves the 3G/1X buttons as they are, and
     * runs no GSM pass. goChechPhoneOffline passes its firstQuery as showSolfah, so the solfah
     * logic runs only on a first query.
     */
    public static void setBaqatResultOffLine(String[] values, int showSolfah) {
        vLastPhoneNumber = editTextPhone.getText().toString();
        vIsInQuery = "1";
        textViewCurrentInvoice.setText(values[1]);
        textViewCurrentBalance.setText(values[0]);
        textViewCurrentInvoice1.setVisibility(View.VISIBLE);
        textViewCurrentBalance1.setVisibility(View.VISIBLE);
        textViewCurrentType1.setVisibility(View.VISIBLE);
        // This path fills only the general list, so the GSM panel is hidden.
        llavailablebaqatGSM.setVisibility(View.GONE);
        // With the literal strings from goChechPhoneOffline the balance is "0". On a prepaid first
        // query the solfah button is therefore shown, since 0 is not above 109.
        float balance = Float.parseFloat(values[0]);
        if (values[2].equals("1")) {
            PublicVar.vCurrentMobileType = "0";
            if (values[4].equals("1")) {
                textViewCurrentType.setText("دفع مسبق");
                PublicVar.vCurrentSimType = "0";
            }
            if (values[5].equals("1")) {
                textViewCurrentType.setText("دفع مسبق برمجة");
                PublicVar.vCurrentSimType = "1";
            }
            if (values[6].equals("1")) {
                textViewCurrentType.setText("دفع مسبق نت");
                PublicVar.vCurrentSimType = "2";
            }
            mobileTypeGSMGroup.setVisibility(View.VISIBLE);
            mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
            if (showSolfah == 1) {
                if (balance > 109.0F) {
                    buttonCheckSolfah.setVisibility(View.GONE);
                    llCheckSolfah.setVisibility(View.GONE);
                } else {
                    llCheckSolfah.setVisibility(View.GONE);
                    buttonCheckSolfah.setVisibility(View.VISIBLE);
                }
                loadGiveMe();
            }
        } else {
            PublicVar.vCurrentMobileType = "1";
            if (values[4].equals("1")) {
                textViewCurrentType.setText("فوترة");
                PublicVar.vCurrentSimType = "0";
            }
            if (values[5].equals("1")) {
                textViewCurrentType.setText("فوترة برمجة");
                PublicVar.vCurrentSimType = "1";
            }
            if (values[6].equals("1")) {
                textViewCurrentType.setText("فوترة نت");
                PublicVar.vCurrentSimType = "2";
            }
            mobileTypeGSMGroup.setVisibility(View.VISIBLE);
            mobileTypeGSMPayOfferGroup.setVisibility(View.VISIBLE);
            if (showSolfah == 1) {
                llCheckSolfah.setVisibility(View.GONE);
                buttonCheckSolfah.setVisibility(View.VISIBLE);
                loadGiveMe();
            }
        }
        mobileTypeGroup.setVisibility(View.VISIBLE);
        PublicVar.vCurrentBaqat = "NO_OFFERS";
        // As in setBaqatResult. The literal inputs carry "NO_OFFERS" in values[10], which has no
        // "@", so the existing list is left as it was.
        if (values[10].contains("@")) {
            PublicVar.vCurrentBaqat = "";
            loadExistBaqat(values[10].split("\\@"));
        }
        PublicVar.BaqatAvailableData = (String[][]) Array.newInstance(String.class, 0, 8);
        int count = 0;
        // Same three-stage filter on flags equal to "1" as in setBaqatResult. Trace for the
        // group-2 literal "0#0#1#0#1#0#0#0#0#1#NO_OFFERS#": the prepaid, normal-SIM and values[9]
        // flags are "1", so a product with flags "1-0-1-0-0-0-0-1-0" is added through flag 7.
        for (int i = 0; i < PublicVar.productsDataCount; i++) {
            String[] flags = PublicVar.productsData[i][2].toString().split("\\-");
            boolean typeMatch = false;
            if (flags[0].equals("1") && values[2].equals("1")) {
                typeMatch = true;
            }
            if (flags[1].equals("1") && values[3].equals("1")) {
                typeMatch = true;
            }
            if (typeMatch) {
                boolean simMatch = false;
                if (flags[2].equals("1") && values[4].equals("1")) {
                    simMatch = true;
                }
                if (flags[3].equals("1") && values[5].equals("1")) {
                    simMatch = true;
                }
                if (flags[4].equals("1") && values[6].equals("1")) {
                    simMatch = true;
                }
                if (simMatch) {
                    boolean networkMatch = false;
                    if (flags[5].equals("1") && values[7].equals("1")) {
                        networkMatch = true;
                    }
                    if (flags[6].equals("1") && values[8].equals("1")) {
                        networkMatch = true;
                    }
                    if (flags[7].equals("1") && values[9].equals("1")) {
                        networkMatch = true;
                    }
                    if (networkMatch) {
                        PublicVar.BaqatAvailableData = increaseArray9(PublicVar.BaqatAvailableData, 1);
                        PublicVar.BaqatAvailableData[count][0] = PublicVar.productsData[i][0].toString();
                        PublicVar.BaqatAvailableData[count][1] = PublicVar.productsData[i][1].toString();
                        PublicVar.BaqatAvailableData[count][2] = PublicVar.productsData[i][3];
                        PublicVar.BaqatAvailableData[count][3] = PublicVar.productsData[i][4];
                        PublicVar.BaqatAvailableData[count][4] = flags[8];
                        PublicVar.BaqatAvailableData[count][5] = PublicVar.productsData[i][9];
                        PublicVar.BaqatAvailableData[count][6] = PublicVar.productsData[i][10];
                        PublicVar.BaqatAvailableData[count][7] = PublicVar.productsData[i][8];
                        PublicVar.BaqatAvailableData[count][8] = PublicVar.productsData[i][15];
                        count++;
                    }
                }
            }
        }
        PublicVar.BaqatAvailableDataCount = count;
        // getAvailableBaqahInfo then shows the general panel only if a product matched.
        recyclerView_Adapteravailable = new RecyclerViewAdapterBaqat(vBaqatActivity, getAvailableBaqahInfo("all"));
        recyclerViewavailable.setAdapter(recyclerView_Adapteravailable);
        setEditTextFocus(false);
    }

    /**
     * true focuses the number field and asks for the keyboard;
     * false hides the keyboard for the field's window. Both paths use vBaqatActivity, so it must
     * already be set.
     */
    public static void setEditTextFocus(boolean show) {
        if (show) {
            editTextPhone.requestFocus();
            vBaqatActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return;
        }
        ((InputMethodManager) vBaqatActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editTextPhone.getWindowToken(), 0);
    }

    /**
     * Only hides the clear button; the field text is left as it is.
     */
    public void backspace() {
        imageButtonClearPhone.setVisibility(View.GONE);
    }

    /**
     * Routes the current number and radio state to a local handler; it runs on every text change
     * and on every change in the four radio groups. With Pay checked, an eight-digit prepaid
     * number starting with 0 goes to the ADSL or Hatfi screen. A 77 number goes to the offline
     * handler, and 73, 71 and 70 go to goChechPhoneGSM with their screen constant. With Offer
     * checked, the same prefixes use the offer constants. Every call passes firstQuery 0, so no
     * clearing or first-query radio setup runs.
     */
    public void changeGSMScreen() {
        if (radioButtonPay.isChecked()) {
            // Eight-digit routing needs PriPaid; with PostPaid checked, an eight-digit number is
            // not routed. ADSL and Hatfi are both tested, so whichever button is checked decides
            // the screen.
            if (editTextPhone.getText().length() == 8 && editTextPhone.getText().toString().startsWith("0") && radioButtonPriPaid.isChecked()) {
                if (radioButtonADSL.isChecked()) {
                    changeScreenADSL();
                    goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenADSL, PublicVar.ServiceTypeIdRadioGroupBalancePriPaid);
                }
                if (radioButtonHatfi.isChecked()) {
                    changeScreenHatfi();
                    goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenHatfi, PublicVar.ServiceTypeIdRadioGroupBalancePriPaid);
                }
            }
            // An eight-digit number also reaches the else below, which empties the contact name
            // that goChechPhoneGSM just set. When this method is called from the text watcher, the
            // watcher sets the name again right after it returns.
            if (editTextPhone.getText().length() == 9) {
                if (editTextPhone.getText().toString().startsWith("77")) {
                    // For 77 numbers the prepaid or postpaid choice comes from vCurrentMobileType,
                    // which the result setters write as "0" or "1", not from the PriPaid and
                    // PostPaid buttons.
                    if (PublicVar.vCurrentMobileType.equals("0")) {
                        goChechPhoneOffline(0, PublicVar.ServiceTypeIdRadioGroupBalancePriPaid);
                    }
                    if (PublicVar.vCurrentMobileType.equals("1")) {
                        goChechPhoneOffline(0, PublicVar.ServiceTypeIdRadioGroupBalancePostPaid);
                    }
                } else if (editTextPhone.getText().toString().startsWith("73")) {
                    // For 73, 71 and 70 the checked balance button picks the group constant. With
                    // neither button checked, nothing is called.
                    if (radioButtonPriPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenMTN, PublicVar.ServiceTypeIdRadioGroupBalancePriPaid);
                    }
                    if (radioButtonPostPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenMTN, PublicVar.ServiceTypeIdRadioGroupBalancePostPaid);
                    }
                } else if (editTextPhone.getText().toString().startsWith("71")) {
                    if (radioButtonPriPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenSabafon, PublicVar.ServiceTypeIdRadioGroupBalancePriPaid);
                    }
                    if (radioButtonPostPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenSabafon, PublicVar.ServiceTypeIdRadioGroupBalancePostPaid);
                    }
                } else if (editTextPhone.getText().toString().startsWith("70")) {
                    if (radioButtonPriPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenYMobile, PublicVar.ServiceTypeIdRadioGroupBalancePriPaid);
                    }
                    if (radioButtonPostPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenYMobile, PublicVar.ServiceTypeIdRadioGroupBalancePostPaid);
                    }
                } else {
                    // Unrecognised prefixes and lengths only clear the contact name; lists from an
                    // earlier route stay as they are.
                    textViewContactName.setText("");
                }
            } else {
                textViewContactName.setText("");
            }
        }
        if (radioButtonOffer.isChecked()) {
            if (editTextPhone.getText().length() == 9) {
                if (editTextPhone.getText().toString().startsWith("77")) {
                    // For 77 offers, 3G takes precedence over 1X, and with neither checked the
                    // plain offer constants are used. PriPaid and PostPaid choose within each
                    // pair.
                    if (radioButton3G.isChecked()) {
                        if (radioButtonPriPaid.isChecked()) {
                            goChechPhoneOffline(0, PublicVar.ServiceTypeIdRadioGroupOfferPriPaid3G);
                        }
                        if (radioButtonPostPaid.isChecked()) {
                            goChechPhoneOffline(0, PublicVar.ServiceTypeIdRadioGroupOfferPostPaid3G);
                        }
                    } else if (radioButton1X.isChecked()) {
                        if (radioButtonPriPaid.isChecked()) {
                            goChechPhoneOffline(0, PublicVar.ServiceTypeIdRadioGroupOfferPriPaid1x);
                        }
                        if (radioButtonPostPaid.isChecked()) {
                            goChechPhoneOffline(0, PublicVar.ServiceTypeIdRadioGroupOfferPostPaid1x);
                        }
                    } else {
                        if (radioButtonPriPaid.isChecked()) {
                            goChechPhoneOffline(0, PublicVar.ServiceTypeIdRadioGroupOfferPriPaid);
                        }
                        if (radioButtonPostPaid.isChecked()) {
                            goChechPhoneOffline(0, PublicVar.ServiceTypeIdRadioGroupOfferPostPaid);
                        }
                    }
                } else if (editTextPhone.getText().toString().startsWith("73")) {
                    if (radioButtonPriPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenMTN, PublicVar.ServiceTypeIdRadioGroupOfferPriPaid);
                    }
                    if (radioButtonPostPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenMTN, PublicVar.ServiceTypeIdRadioGroupOfferPostPaid);
                    }
                } else if (editTextPhone.getText().toString().startsWith("71")) {
                    if (radioButtonPriPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenSabafon, PublicVar.ServiceTypeIdRadioGroupOfferPriPaid);
                    }
                    if (radioButtonPostPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenSabafon, PublicVar.ServiceTypeIdRadioGroupOfferPostPaid);
                    }
                } else if (editTextPhone.getText().toString().startsWith("70")) {
                    if (radioButtonPriPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenYMobile, PublicVar.ServiceTypeIdRadioGroupOfferPriPaid);
                    }
                    if (radioButtonPostPaid.isChecked()) {
                        goChechPhoneGSM(0, PublicVar.ServiceTypeIdScreenYMobile, PublicVar.ServiceTypeIdRadioGroupOfferPostPaid);
                    }
                } else {
                    textViewContactName.setText("");
                }
            } else {
                textViewContactName.setText("");
            }
        }
    }

    /**
     * Restyles the form for the ADSL service. The logo, title, phone row, both buttons, eight
     * radio buttons and the three list panels all take the ADSL drawables, and the title row is
     * made visible.
     */
    public void changeScreenADSL() {
        imageViewST.setImageResource(R.mipmap.logo_adsl);
        textViewST.setText("انترنت ADSL");
        servicetypelo.setVisibility(View.VISIBLE);
        phonelo.setBackgroundResource(R.drawable.phone_bg_adsl);
        buttonCheckSolfah.setBackgroundResource(R.drawable.bg_adsl);
        buttonCheckInfo.setBackgroundResource(R.drawable.bg_adsl);
        radioButtonOffer.setBackgroundResource(R.drawable.radio_adsl);
        radioButtonPay.setBackgroundResource(R.drawable.radio_adsl);
        radioButtonPostPaid.setBackgroundResource(R.drawable.radio_adsl);
        radioButtonPriPaid.setBackgroundResource(R.drawable.radio_adsl);
        radioButton1X.setBackgroundResource(R.drawable.radio_adsl);
        radioButton3G.setBackgroundResource(R.drawable.radio_adsl);
        radioButtonHatfi.setBackgroundResource(R.drawable.radio_adsl);
        radioButtonADSL.setBackgroundResource(R.drawable.radio_adsl);
        llexistbaqat.setBackgroundResource(R.drawable.bg_adsl);
        llavailablebaqat.setBackgroundResource(R.drawable.bg_adsl);
        llavailablebaqatGSM.setBackgroundResource(R.drawable.bg_adsl);
    }

    /**
     * Same restyling, with the Hatfi drawables and title.
     */
    public void changeScreenHatfi() {
        imageViewST.setImageResource(R.mipmap.logo_hatfi);
        textViewST.setText("الهاتف الثابت");
        servicetypelo.setVisibility(View.VISIBLE);
        phonelo.setBackgroundResource(R.drawable.phone_bg_hatfi);
        buttonCheckSolfah.setBackgroundResource(R.drawable.bg_hatfi);
        buttonCheckInfo.setBackgroundResource(R.drawable.bg_hatfi);
        radioButtonOffer.setBackgroundResource(R.drawable.radio_hatfi);
        radioButtonPay.setBackgroundResource(R.drawable.radio_hatfi);
        radioButtonPostPaid.setBackgroundResource(R.drawable.radio_hatfi);
        radioButtonPriPaid.setBackgroundResource(R.drawable.radio_hatfi);
        radioButton1X.setBackgroundResource(R.drawable.radio_hatfi);
        radioButton3G.setBackgroundResource(R.drawable.radio_hatfi);
        radioButtonHatfi.setBackgroundResource(R.drawable.radio_hatfi);
        radioButtonADSL.setBackgroundResource(R.drawable.radio_hatfi);
        llexistbaqat.setBackgroundResource(R.drawable.bg_hatfi);
        llavailablebaqat.setBackgroundResource(R.drawable.bg_hatfi);
        llavailablebaqatGSM.setBackgroundResource(R.drawable.bg_hatfi);
    }

    /**
     * Same restyling for a mobile service. Unlike the two fixed-line versions, it leaves the ADSL
     * and Hatfi radio backgrounds as an earlier call set them.
     */
    public void changeScreenMTN() {
        imageViewST.setImageResource(R.mipmap.logo_mtn);
        textViewST.setText("ام تي ان");
        servicetypelo.setVisibility(View.VISIBLE);
        phonelo.setBackgroundResource(R.drawable.phone_bg_mtn);
        buttonCheckSolfah.setBackgroundResource(R.drawable.bg_mtn);
        buttonCheckInfo.setBackgroundResource(R.drawable.bg_mtn);
        radioButtonOffer.setBackgroundResource(R.drawable.radio_mtn);
        radioButtonPay.setBackgroundResource(R.drawable.radio_mtn);
        radioButtonPostPaid.setBackgroundResource(R.drawable.radio_mtn);
        radioButtonPriPaid.setBackgroundResource(R.drawable.radio_mtn);
        radioButton1X.setBackgroundResource(R.drawable.radio_mtn);
        radioButton3G.setBackgroundResource(R.drawable.radio_mtn);
        llexistbaqat.setBackgroundResource(R.drawable.bg_mtn);
        llavailablebaqat.setBackgroundResource(R.drawable.bg_mtn);
        llavailablebaqatGSM.setBackgroundResource(R.drawable.bg_mtn);
    }

    /**
     * Mobile-service restyling with its own drawables and title; the ADSL and Hatfi radios are not
     * restyled.
     */
    public void changeScreenSaba() {
        imageViewST.setImageResource(R.mipmap.logo_sabafon);
        textViewST.setText("سبأفون");
        servicetypelo.setVisibility(View.VISIBLE);
        phonelo.setBackgroundResource(R.drawable.phone_bg_sabafon);
        buttonCheckSolfah.setBackgroundResource(R.drawable.bg_sabafon);
        buttonCheckInfo.setBackgroundResource(R.drawable.bg_sabafon);
        radioButtonOffer.setBackgroundResource(R.drawable.radio_sabafon);
        radioButtonPay.setBackgroundResource(R.drawable.radio_sabafon);
        radioButtonPostPaid.setBackgroundResource(R.drawable.radio_sabafon);
        radioButtonPriPaid.setBackgroundResource(R.drawable.radio_sabafon);
        radioButton1X.setBackgroundResource(R.drawable.radio_sabafon);
        radioButton3G.setBackgroundResource(R.drawable.radio_sabafon);
        llexistbaqat.setBackgroundResource(R.drawable.bg_sabafon);
        llavailablebaqat.setBackgroundResource(R.drawable.bg_sabafon);
        llavailablebaqatGSM.setBackgroundResource(R.drawable.bg_sabafon);
    }

    /**
     * Same pattern with another drawable set and title.
     */
    public void changeScreenY() {
        imageViewST.setImageResource(R.mipmap.logo_y);
        textViewST.setText("واي");
        servicetypelo.setVisibility(View.VISIBLE);
        phonelo.setBackgroundResource(R.drawable.phone_bg_y);
        buttonCheckSolfah.setBackgroundResource(R.drawable.bg_y);
        buttonCheckInfo.setBackgroundResource(R.drawable.bg_y);
        radioButtonOffer.setBackgroundResource(R.drawable.radio_y);
        radioButtonPay.setBackgroundResource(R.drawable.radio_y);
        radioButtonPostPaid.setBackgroundResource(R.drawable.radio_y);
        radioButtonPriPaid.setBackgroundResource(R.drawable.radio_y);
        radioButton1X.setBackgroundResource(R.drawable.radio_y);
        radioButton3G.setBackgroundResource(R.drawable.radio_y);
        llexistbaqat.setBackgroundResource(R.drawable.bg_y);
        llavailablebaqat.setBackgroundResource(R.drawable.bg_y);
        llavailablebaqatGSM.setBackgroundResource(R.drawable.bg_y);
    }

    /**
     * Same pattern with a further drawable set and title.
     */
    public void changeScreenYM() {
        imageViewST.setImageResource(R.mipmap.logo_ym);
        textViewST.setText("يمن موبايل");
        servicetypelo.setVisibility(View.VISIBLE);
        phonelo.setBackgroundResource(R.drawable.phone_bg_ym);
        buttonCheckSolfah.setBackgroundResource(R.drawable.bg_ym);
        buttonCheckInfo.setBackgroundResource(R.drawable.bg_ym);
        radioButtonOffer.setBackgroundResource(R.drawable.radio_ym);
        radioButtonPay.setBackgroundResource(R.drawable.radio_ym);
        radioButtonPostPaid.setBackgroundResource(R.drawable.radio_ym);
        radioButtonPriPaid.setBackgroundResource(R.drawable.radio_ym);
        radioButton1X.setBackgroundResource(R.drawable.radio_ym);
        radioButton3G.setBackgroundResource(R.drawable.radio_ym);
        llexistbaqat.setBackgroundResource(R.drawable.bg_ym);
        llavailablebaqat.setBackgroundResource(R.drawable.bg_ym);
        llavailablebaqatGSM.setBackgroundResource(R.drawable.bg_ym);
    }

    /**
     * Returns the screen to its starting state for a new number. It empties the field and labels,
     * hides and unchecks every radio group, empties the existing and available tables, resets
     * vLastPhoneNumber and vIsInQuery, and shows the keyboard. Emptying the field fires the text
     * watcher, whose routing finds no valid length and only clears the contact name.
     */
    public void clearAll() {
        textViewContactName.setText("");
        editTextPhone.setText("");
        servicetypelo.setVisibility(View.GONE);
        imageButtonClearPhone.setVisibility(View.GONE);
        editTextPhone.setEnabled(true);
        imageButtonSearchPhone.setVisibility(View.VISIBLE);
        textViewCurrentInvoice.setText("");
        textViewCurrentBalance.setText("");
        textViewCurrentType.setText("");
        textViewCurrentInvoice1.setVisibility(View.GONE);
        textViewCurrentBalance1.setVisibility(View.GONE);
        textViewCurrentType1.setVisibility(View.GONE);
        mobileTypeGroup.setVisibility(View.GONE);
        radioButton3G.setChecked(false);
        radioButton1X.setChecked(false);
        mobileTypeGroupYemenNet.setVisibility(View.GONE);
        radioButtonHatfi.setChecked(false);
        radioButtonADSL.setChecked(false);
        mobileTypeGSMGroup.setVisibility(View.GONE);
        radioButtonPriPaid.setChecked(false);
        radioButtonPostPaid.setChecked(false);
        mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
        radioButtonPay.setChecked(false);
        radioButtonOffer.setChecked(false);
        // clearExistBaqat and clearAvailableBaqat empty BaqatExistData and BaqatAvailableData
        // themselves, not just the views.
        clearExistBaqat();
        clearAvailableBaqat();
        llCheckSolfah.setVisibility(View.GONE);
        buttonCheckSolfah.setVisibility(View.GONE);
        // Resetting vLastPhoneNumber to "0" makes CheckInfo and CheckSolfah refuse every number
        // until a result is shown again.
        vLastPhoneNumber = "0";
        vIsInQuery = "0";
        editTextPhone.requestFocus();
        setEditTextFocus(true);
        buttonCheckInfo.setVisibility(View.GONE);
    }

    /**
     * Clears results before a new query but keeps the typed number, the field's enabled state and
     * the search and clear buttons. Unlike clearAll it does not change the field text, so it does
     * not fire the text watcher.
     */
    public void clearFirstAll() {
        textViewContactName.setText("");
        buttonCheckInfo.setVisibility(View.GONE);
        textViewCurrentInvoice.setText("");
        textViewCurrentBalance.setText("");
        textViewCurrentType.setText("");
        textViewCurrentInvoice1.setVisibility(View.GONE);
        textViewCurrentBalance1.setVisibility(View.GONE);
        textViewCurrentType1.setVisibility(View.GONE);
        mobileTypeGroup.setVisibility(View.GONE);
        radioButton3G.setChecked(false);
        radioButton1X.setChecked(false);
        mobileTypeGroupYemenNet.setVisibility(View.GONE);
        radioButtonHatfi.setChecked(false);
        radioButtonADSL.setChecked(false);
        mobileTypeGSMGroup.setVisibility(View.GONE);
        radioButtonPriPaid.setChecked(false);
        radioButtonPostPaid.setChecked(false);
        mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
        radioButtonPay.setChecked(false);
        radioButtonOffer.setChecked(false);
        clearExistBaqat();
        clearAvailableBaqat();
        llCheckSolfah.setVisibility(View.GONE);
        buttonCheckSolfah.setVisibility(View.GONE);
        vLastPhoneNumber = "0";
        vIsInQuery = "0";
        setEditTextFocus(true);
    }

    /**
     * Resets the whole form through clearAll.
     */
    public void clearPhone(View view) {
        clearAll();
    }

    /**
     * Returns the API level as an int, for example 23, the value of VERSION_CODES.M. The release
     * name read into the local above is not what is returned.
     */
    public int getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        return Build.VERSION.SDK_INT;
    }

    /**
     * Looks up the number through ContactsContract.PhoneLookup and returns the first matching
     * display name. It returns "" when the cursor is null or has no rows. The query needs
     * READ_CONTACTS; without it, the content resolver throws SecurityException.
     */
    public String getContactName(String phoneNumber, Context context) {
        // Uri.encode escapes characters such as + and spaces, so the number forms a single path
        // segment of the filter URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String[] projection = {"display_name"};
        String contactName = "";
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(0);
            }
            // The cursor is closed after the read whether or not a row matched.
            cursor.close();
        }
        return contactName;
    }

    /**
     * Clears earlier results, then sends the nine-digit info query, command CMD0000000054, for the
     * current field text. When ConnClass.trySendingRequest returns false, the contact name is
     * looked up and shown. When it returns true, the label stays empty, as clearFirstAll left it.
     */
    public void goChechPhone() {
        // clearFirstAll runs before the number is read, so results for the previous number vanish
        // even if sending fails.
        clearFirstAll();
        vToPhoneNumber = editTextPhone.getText().toString();
        ConnClass.vCommandID = "CMD0000000054";
        StringBuilder sb = new StringBuilder();
        sb.append("TO_NUMBER:");
        sb.append(vToPhoneNumber);
        sb.append(",PRODUCT_ID:0,PRODUCT_PRICE:0,PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:0,PRODUCT_GIVE_ME:0,PRODUCT_GIVE_ME_VALUE:0,NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:");
        ConnClass.vCommandBody = sb.toString();
        // trySendingRequest returns a Boolean. booleanValue throws NullPointerException on null,
        // which checkInfoFun catches and prints.
        if (!ConnClass.trySendingRequest(editTextPhone, ConnClass.vCommandID, ConnClass.vCommandBody, "---", "---", "---").booleanValue()) {
            if (editTextPhone.getText() != null) {
                textViewContactName.setText(getContactName(editTextPhone.getText().toString(), vBaqatActivity));
            } else {
                textViewContactName.setText("");
            }
        }
    }

    /**
     * Sends the eight-digit query as command CMD0000000060. The number goes in PRODUCT_TELL_NO and
     * TO_NUMBER is "---", the reverse of the nine-digit body. The send result is not checked.
     */
    public void goChechPhoneADSL() {
        clearFirstAll();
        vToPhoneNumber = editTextPhone.getText().toString();
        ConnClass.vCommandID = "CMD0000000060";
        StringBuilder sb = new StringBuilder();
        sb.append("TO_NUMBER:---,PRODUCT_ID:0,PRODUCT_PRICE:0,PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:");
        sb.append(vToPhoneNumber);
        sb.append(",PRODUCT_QUANTITY:0,PRODUCT_GIVE_ME:0,PRODUCT_GIVE_ME_VALUE:0,NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:");
        ConnClass.vCommandBody = sb.toString();
        ConnClass.trySendingRequest(editTextPhone, ConnClass.vCommandID, ConnClass.vCommandBody, "---", "---", "---");
    }

    /**
     * On a first query, clears earlier results. It then records the number, runs the local handler
     * whose screen constant equals screenType with firstQuery and groupType passed through, and
     * refreshes the contact name last. The ADSL screen also shows the check button, so CheckInfo
     * can then send the server query; the Hatfi screen hides it.
     */
    public void goChechPhoneGSM(int firstQuery, int screenType, int groupType) {
        if (firstQuery == 1) {
            clearFirstAll();
        }
        vToPhoneNumber = editTextPhone.getText().toString();
        if (screenType == PublicVar.ServiceTypeIdScreenYemenMobile) {
            setBaqatResultGSMYemenMobile(firstQuery, groupType);
        }
        if (screenType == PublicVar.ServiceTypeIdScreenMTN) {
            setBaqatResultGSMMTN(firstQuery, groupType);
        }
        if (screenType == PublicVar.ServiceTypeIdScreenSabafon) {
            setBaqatResultGSMSabafon(firstQuery, groupType);
        }
        if (screenType == PublicVar.ServiceTypeIdScreenYMobile) {
            setBaqatResultGSMYMobile(firstQuery, groupType);
        }
        if (screenType == PublicVar.ServiceTypeIdScreenADSL) {
            buttonCheckInfo.setVisibility(View.VISIBLE);
            setBaqatResultGSMADSL(firstQuery, groupType);
        }
        if (screenType == PublicVar.ServiceTypeIdScreenHatfi) {
            buttonCheckInfo.setVisibility(View.GONE);
            setBaqatResultGSMHatfi(firstQuery, groupType);
        }
        if (editTextPhone.getText() != null) {
            textViewContactName.setText(getContactName(editTextPhone.getText().toString(), vBaqatActivity));
        } else {
            textViewContactName.setText("");
        }
    }

    /**
     * Builds a result locally for a 77 number, without contacting the server, from a fixed flag
     * string chosen by groupType. Groups 0 and 1 go to the network-10 handler. Groups 2 to 7 go to
     * setBaqatResultOffLine with strings that differ only in the prepaid/postpaid pair and in
     * which network flag is set. Any other groupType only clears the available lists.
     */
    public void goChechPhoneOffline(int firstQuery, int groupType) {
        // A first query also resets the screen, shows the check button, and re-enables the 3G and
        // 1X buttons that setBaqatResult disables.
        if (firstQuery == 1) {
            clearFirstAll();
            buttonCheckInfo.setVisibility(View.VISIBLE);
            radioButton3G.setEnabled(true);
            radioButton1X.setEnabled(true);
        }
        // The available lists are cleared on every call, so a group with no matching products
        // leaves them empty rather than showing old rows.
        clearAvailableBaqat();
        vToPhoneNumber = editTextPhone.getText().toString();
        "0#0#1#0#1#0#0#0#0#1#NO_OFFERS#".split("\\#");
        if (groupType == 0) {
            setBaqatResultGSMYemenMobile(firstQuery, groupType);
        }
        if (groupType == 1) {
            setBaqatResultGSMYemenMobile(firstQuery, groupType);
        }
        // Each string splits on "#" into eleven values, since split drops the trailing empty part,
        // in setBaqatResultOffLine's layout. Balance and invoice are "0", followed by the prepaid
        // and postpaid flags, SIM flags with only the normal SIM set, three network flags, and
        // "NO_OFFERS". Even groups set prepaid and odd groups postpaid. Groups 2 and 3 set network
        // flag 9, 4 and 5 flag 7, and 6 and 7 flag 8.
        if (groupType == 2) {
            setBaqatResultOffLine("0#0#1#0#1#0#0#0#0#1#NO_OFFERS#".split("\\#"), firstQuery);
        }
        if (groupType == 3) {
            setBaqatResultOffLine("0#0#0#1#1#0#0#0#0#1#NO_OFFERS#".split("\\#"), firstQuery);
        }
        if (groupType == 4) {
            setBaqatResultOffLine("0#0#1#0#1#0#0#1#0#0#NO_OFFERS#".split("\\#"), firstQuery);
        }
        if (groupType == 5) {
            setBaqatResultOffLine("0#0#0#1#1#0#0#1#0#0#NO_OFFERS#".split("\\#"), firstQuery);
        }
        if (groupType == 6) {
            setBaqatResultOffLine("0#0#1#0#1#0#0#0#1#0#NO_OFFERS#".split("\\#"), firstQuery);
        }
        if (groupType == 7) {
            setBaqatResultOffLine("0#0#0#1#1#0#0#0#1#0#NO_OFFERS#".split("\\#"), firstQuery);
        }
    }

    /**
     * For request codes 0 to 3 with RESULT_OK, reads the chosen bundle from the extras and sends
     * command CMD0000000057, by SMS or through the normal request as vConfirmBy says. A failed
     * send is reported through MainActivity.cannotShowOrders. The activity then closes with
     * RESULT_OK whether or not the send succeeded. Other request codes with an intent are treated
     * as a contact pick. Any exception ends in a long toast showing its message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Cursor cursor;
        try {
            // Codes 3 and 1 send the solfah fields from the extras, and code 2 sends them as 0.
            // Code 0 also fills PRODUCT_TELL_NO from vTempTellNumber and uses the GSM panel as its
            // anchor view.
            if (requestCode == 3) {
                // On any result but RESULT_OK nothing is sent and the activity stays
                // open.
                if (resultCode != RESULT_OK) {
                    return;
                }
                String phoneNumber = intent.getStringExtra("vTempPhoneNumber");
                intent.getStringExtra("vTempTellNumber");
                String baqahId = intent.getStringExtra("vBaqahId");
                String unitPrice = intent.getStringExtra("vBaqahUnitPrice");
                String quantity = intent.getStringExtra("vBaqahDefalutQuantity");
                String needSolfah = intent.getStringExtra("vBaqahNeedSolfah");
                String solfahValue = intent.getStringExtra("vBaqahSolfahValue");
                String mobileType = intent.getStringExtra("vCurrentMobileType");
                String simType = intent.getStringExtra("vCurrentSimType");
                String currentBaqat = intent.getStringExtra("vCurrentBaqat");
                // confirmBy must be present. Calling equals on a null string throws
                // NullPointerException, which the outer catch turns into a toast before anything
                // is sent.
                String confirmBy = intent.getStringExtra("vConfirmBy");
                ConnClass.vCommandID = "CMD0000000057";
                StringBuilder sb = new StringBuilder();
                sb.append("TO_NUMBER:");
                sb.append(phoneNumber);
                sb.append(",PRODUCT_ID:");
                sb.append(baqahId);
                sb.append(",PRODUCT_PRICE:");
                sb.append(unitPrice);
                sb.append(",PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:");
                sb.append(quantity);
                sb.append(",PRODUCT_GIVE_ME:");
                sb.append(needSolfah);
                sb.append(",PRODUCT_GIVE_ME_VALUE:");
                sb.append(solfahValue);
                // The network body extends the SMS body with fixed placeholder fields and with the
                // mobile type, SIM type and bundle list from the extras. The SMS body stops after
                // ATT_VALUE2.
                sb.append(",NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:,ACTIVE_SIM_TYPE_ID:0,SIM_ID:---,FULL_NAME:---,BORN_DATE:---,BORN_CITY:---,BORN_ADDRESS:---,IDENTIFIED_TYPE:1,IDENTIFIED_ID:---,ISSUE_DATE:---,ISSUE_CITY:---,vCurrentMobileType:");
                sb.append(mobileType);
                sb.append(",vCurrentSimType:");
                sb.append(simType);
                sb.append(",vCurrentBaqat:");
                sb.append(currentBaqat);
                ConnClass.vCommandBody = sb.toString();
                // The shorter SMS body goes into ConnClass.vCommandSMSBody, so the SMS route has
                // its own text without the type and bundle fields.
                StringBuilder sb2 = new StringBuilder();
                sb2.append("TO_NUMBER:");
                sb2.append(phoneNumber);
                sb2.append(",PRODUCT_ID:");
                sb2.append(baqahId);
                sb2.append(",PRODUCT_PRICE:");
                sb2.append(unitPrice);
                sb2.append(",PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:");
                sb2.append(quantity);
                sb2.append(",PRODUCT_GIVE_ME:");
                sb2.append(needSolfah);
                sb2.append(",PRODUCT_GIVE_ME_VALUE:");
                sb2.append(solfahValue);
                sb2.append(",NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:");
                ConnClass.vCommandSMSBody = sb2.toString();
                // Only the exact string "SMS" selects the SMS route. Any other value, including
                // "sms", uses the normal request.
                if (confirmBy.equals("SMS")) {
                    if (!ConnClass.trySendingRequestSMS(llavailablebaqat, ConnClass.vCommandID, ConnClass.vCommandSMSBody, "---", "---", "---")) {
                        MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                    }
                } else {
                    if (!ConnClass.trySendingRequest(llavailablebaqat, ConnClass.vCommandID, ConnClass.vCommandBody, "---", "---", "---")) {
                        MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                    }
                }
                // The activity closes even after a failed send. The failure message goes through
                // MainActivity.cannotShowOrders rather than this screen.
                Intent result = new Intent();
                vBaqatActivity.setResult(RESULT_OK, result);
                vBaqatActivity.finish();
            } else if (requestCode == 2) {
                // Code 2 builds the same bodies as code 3, except that PRODUCT_GIVE_ME and
                // PRODUCT_GIVE_ME_VALUE are always 0; the solfah extras are read but not sent.
                if (resultCode != RESULT_OK) {
                    return;
                }
                String phoneNumber = intent.getStringExtra("vTempPhoneNumber");
                intent.getStringExtra("vTempTellNumber");
                String baqahId = intent.getStringExtra("vBaqahId");
                String unitPrice = intent.getStringExtra("vBaqahUnitPrice");
                String quantity = intent.getStringExtra("vBaqahDefalutQuantity");
                intent.getStringExtra("vBaqahNeedSolfah");
                intent.getStringExtra("vBaqahSolfahValue");
                String mobileType = intent.getStringExtra("vCurrentMobileType");
                String simType = intent.getStringExtra("vCurrentSimType");
                String currentBaqat = intent.getStringExtra("vCurrentBaqat");
                String confirmBy = intent.getStringExtra("vConfirmBy");
                ConnClass.vCommandID = "CMD0000000057";
                StringBuilder sb3 = new StringBuilder();
                sb3.append("TO_NUMBER:");
                sb3.append(phoneNumber);
                sb3.append(",PRODUCT_ID:");
                sb3.append(baqahId);
                sb3.append(",PRODUCT_PRICE:");
                sb3.append(unitPrice);
                sb3.append(",PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:");
                sb3.append(quantity);
                sb3.append(",PRODUCT_GIVE_ME:0,PRODUCT_GIVE_ME_VALUE:0,NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:,ACTIVE_SIM_TYPE_ID:0,SIM_ID:---,FULL_NAME:---,BORN_DATE:---,BORN_CITY:---,BORN_ADDRESS:---,IDENTIFIED_TYPE:1,IDENTIFIED_ID:---,ISSUE_DATE:---,ISSUE_CITY:---,vCurrentMobileType:");
                sb3.append(mobileType);
                sb3.append(",vCurrentSimType:");
                sb3.append(simType);
                sb3.append(",vCurrentBaqat:");
                sb3.append(currentBaqat);
                ConnClass.vCommandBody = sb3.toString();
                StringBuilder sb4 = new StringBuilder();
                sb4.append("TO_NUMBER:");
                sb4.append(phoneNumber);
                sb4.append(",PRODUCT_ID:");
                sb4.append(baqahId);
                sb4.append(",PRODUCT_PRICE:");
                sb4.append(unitPrice);
                sb4.append(",PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:");
                sb4.append(quantity);
                sb4.append(",PRODUCT_GIVE_ME:0,PRODUCT_GIVE_ME_VALUE:0,NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:");
                ConnClass.vCommandSMSBody = sb4.toString();
                if (confirmBy.equals("SMS")) {
                    if (!ConnClass.trySendingRequestSMS(llavailablebaqat, ConnClass.vCommandID, ConnClass.vCommandSMSBody, "---", "---", "---")) {
                        MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                    }
                } else {
                    if (!ConnClass.trySendingRequest(llavailablebaqat, ConnClass.vCommandID, ConnClass.vCommandBody, "---", "---", "---")) {
                        MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                    }
                }
                Intent result = new Intent();
                vBaqatActivity.setResult(RESULT_OK, result);
                vBaqatActivity.finish();
            } else if (requestCode == 1) {
                // Code 1 builds and sends exactly the same bodies as code 3.
                if (resultCode != RESULT_OK) {
                    return;
                }
                String phoneNumber = intent.getStringExtra("vTempPhoneNumber");
                intent.getStringExtra("vTempTellNumber");
                String baqahId = intent.getStringExtra("vBaqahId");
                String unitPrice = intent.getStringExtra("vBaqahUnitPrice");
                String quantity = intent.getStringExtra("vBaqahDefalutQuantity");
                String needSolfah = intent.getStringExtra("vBaqahNeedSolfah");
                String solfahValue = intent.getStringExtra("vBaqahSolfahValue");
                String mobileType = intent.getStringExtra("vCurrentMobileType");
                String simType = intent.getStringExtra("vCurrentSimType");
                String currentBaqat = intent.getStringExtra("vCurrentBaqat");
                String confirmBy = intent.getStringExtra("vConfirmBy");
                ConnClass.vCommandID = "CMD0000000057";
                StringBuilder sb5 = new StringBuilder();
                sb5.append("TO_NUMBER:");
                sb5.append(phoneNumber);
                sb5.append(",PRODUCT_ID:");
                sb5.append(baqahId);
                sb5.append(",PRODUCT_PRICE:");
                sb5.append(unitPrice);
                sb5.append(",PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:");
                sb5.append(quantity);
                sb5.append(",PRODUCT_GIVE_ME:");
                sb5.append(needSolfah);
                sb5.append(",PRODUCT_GIVE_ME_VALUE:");
                sb5.append(solfahValue);
                sb5.append(",NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:,ACTIVE_SIM_TYPE_ID:0,SIM_ID:---,FULL_NAME:---,BORN_DATE:---,BORN_CITY:---,BORN_ADDRESS:---,IDENTIFIED_TYPE:1,IDENTIFIED_ID:---,ISSUE_DATE:---,ISSUE_CITY:---,vCurrentMobileType:");
                sb5.append(mobileType);
                sb5.append(",vCurrentSimType:");
                sb5.append(simType);
                sb5.append(",vCurrentBaqat:");
                sb5.append(currentBaqat);
                ConnClass.vCommandBody = sb5.toString();
                StringBuilder sb6 = new StringBuilder();
                sb6.append("TO_NUMBER:");
                sb6.append(phoneNumber);
                sb6.append(",PRODUCT_ID:");
                sb6.append(baqahId);
                sb6.append(",PRODUCT_PRICE:");
                sb6.append(unitPrice);
                sb6.append(",PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:");
                sb6.append(quantity);
                sb6.append(",PRODUCT_GIVE_ME:");
                sb6.append(needSolfah);
                sb6.append(",PRODUCT_GIVE_ME_VALUE:");
                sb6.append(solfahValue);
                sb6.append(",NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:");
                ConnClass.vCommandSMSBody = sb6.toString();
                if (confirmBy.equals("SMS")) {
                    if (!ConnClass.trySendingRequestSMS(llavailablebaqat, ConnClass.vCommandID, ConnClass.vCommandSMSBody, "---", "---", "---")) {
                        MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                    }
                } else {
                    if (!ConnClass.trySendingRequest(llavailablebaqat, ConnClass.vCommandID, ConnClass.vCommandBody, "---", "---", "---")) {
                        MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                    }
                }
                Intent result = new Intent();
                vBaqatActivity.setResult(RESULT_OK, result);
                vBaqatActivity.finish();
            } else if (requestCode == 0) {
                // Code 0 is the only one that puts vTempTellNumber into PRODUCT_TELL_NO, and it
                // passes the GSM panel to ConnClass as the anchor view.
                if (resultCode != RESULT_OK) {
                    return;
                }
                String phoneNumber = intent.getStringExtra("vTempPhoneNumber");
                String tellNumber = intent.getStringExtra("vTempTellNumber");
                String baqahId = intent.getStringExtra("vBaqahId");
                String unitPrice = intent.getStringExtra("vBaqahUnitPrice");
                String quantity = intent.getStringExtra("vBaqahDefalutQuantity");
                String needSolfah = intent.getStringExtra("vBaqahNeedSolfah");
                String solfahValue = intent.getStringExtra("vBaqahSolfahValue");
                String mobileType = intent.getStringExtra("vCurrentMobileType");
                String simType = intent.getStringExtra("vCurrentSimType");
                String currentBaqat = intent.getStringExtra("vCurrentBaqat");
                String confirmBy = intent.getStringExtra("vConfirmBy");
                ConnClass.vCommandID = "CMD0000000057";
                StringBuilder sb7 = new StringBuilder();
                sb7.append("TO_NUMBER:");
                sb7.append(phoneNumber);
                sb7.append(",PRODUCT_ID:");
                sb7.append(baqahId);
                sb7.append(",PRODUCT_PRICE:");
                sb7.append(unitPrice);
                sb7.append(",PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:");
                sb7.append(tellNumber);
                sb7.append(",PRODUCT_QUANTITY:");
                sb7.append(quantity);
                sb7.append(",PRODUCT_GIVE_ME:");
                sb7.append(needSolfah);
                sb7.append(",PRODUCT_GIVE_ME_VALUE:");
                sb7.append(solfahValue);
                sb7.append(",NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:,ACTIVE_SIM_TYPE_ID:0,SIM_ID:---,FULL_NAME:---,BORN_DATE:---,BORN_CITY:---,BORN_ADDRESS:---,IDENTIFIED_TYPE:1,IDENTIFIED_ID:---,ISSUE_DATE:---,ISSUE_CITY:---,vCurrentMobileType:");
                sb7.append(mobileType);
                sb7.append(",vCurrentSimType:");
                sb7.append(simType);
                sb7.append(",vCurrentBaqat:");
                sb7.append(currentBaqat);
                ConnClass.vCommandBody = sb7.toString();
                StringBuilder sb8 = new StringBuilder();
                sb8.append("TO_NUMBER:");
                sb8.append(phoneNumber);
                sb8.append(",PRODUCT_ID:");
                sb8.append(baqahId);
                sb8.append(",PRODUCT_PRICE:");
                sb8.append(unitPrice);
                sb8.append(",PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:");
                sb8.append(tellNumber);
                sb8.append(",PRODUCT_QUANTITY:");
                sb8.append(quantity);
                sb8.append(",PRODUCT_GIVE_ME:");
                sb8.append(needSolfah);
                sb8.append(",PRODUCT_GIVE_ME_VALUE:");
                sb8.append(solfahValue);
                sb8.append(",NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:");
                ConnClass.vCommandSMSBody = sb8.toString();
                if (confirmBy.equals("SMS")) {
                    if (!ConnClass.trySendingRequestSMS(llavailablebaqatGSM, ConnClass.vCommandID, ConnClass.vCommandSMSBody, "---", "---", "---")) {
                        MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                    }
                } else {
                    if (!ConnClass.trySendingRequest(llavailablebaqatGSM, ConnClass.vCommandID, ConnClass.vCommandBody, "---", "---", "---")) {
                        MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                    }
                }
                Intent result = new Intent();
                vBaqatActivity.setResult(RESULT_OK, result);
                vBaqatActivity.finish();
            } else if (intent != null) {
                // Here resultCode is not tested; the branch depends only on the returned intent
                // and its data URI being present.
                Uri contactData = intent.getData();
                if (contactData != null) {
                    cursor = null;
                    try {
                        // data1, data2 and display_name are the raw column names of the phone
                        // number, its type and the contact's display name in the phone data row
                        // that the picker returns.
                        String[] projection = {"data1", "data2", "display_name"};
                        cursor = getContentResolver().query(contactData, projection, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String number = cursor.getString(0);
                            int type = cursor.getInt(1);
                            String name = cursor.getString(2);
                            // Only the first row is read. showSelectedNumber always shows the name
                            // but fills the field only for numbers it can normalise to a supported
                            // form.
                            showSelectedNumber(type, number, name);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Throwable th) {
                        // The cursor is closed before rethrowing. The rethrown exception reaches
                        // the outer catch and becomes a toast, while an Error propagates.
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw th;
                    }
                }
            }
        } catch (Exception e) {
            // The message of any exception from the branches above is shown in a long toast;
            // e.getMessage() may be null.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * If the contacts permission is missing, requests it and finishes at once, so the user must
     * reopen the screen after granting it. Otherwise it binds every view into the static fields
     * and attaches the check handlers and the radio and text listeners. It then builds the three
     * lists, hides all result views, records an empty query state and shows the keyboard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baqat);
        // Assigned before checkPermissions and before any static helper runs, because the getters
        // called below toast through it.
        vBaqatActivity = this;
        if (checkPermissions()) {
            // Starts with the keyboard hidden;
            // setEditTextFocus(true) at the end switches the mode to visible.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            context = getApplicationContext();
            recyclerView = findViewById(R.id.recyclerView1);
            recyclerViewavailable = findViewById(R.id.recyclerViewbaqatavailable);
            recyclerViewavailableGSM = findViewById(R.id.recyclerViewbaqatavailableGSM);
            textViewContactName = findViewById(R.id.textViewContactName);
            editTextPhone = findViewById(R.id.editTextPhone);
            imageButtonClearPhone = findViewById(R.id.imageButtonClearPhone);
            imageButtonSearchPhone = findViewById(R.id.imageButtonSearchPhone);
            imageViewST = findViewById(R.id.imageViewST);
            textViewCurrentInvoice = findViewById(R.id.textViewCurrentInvoice);
            textViewCurrentBalance = findViewById(R.id.textViewCurrentBalance);
            textViewCurrentType = findViewById(R.id.textViewCurrentType);
            textViewCurrentInvoice1 = findViewById(R.id.textViewCurrentInvoice1);
            textViewCurrentBalance1 = findViewById(R.id.textViewCurrentBalance1);
            textViewCurrentType1 = findViewById(R.id.textViewCurrentType1);
            textViewST = findViewById(R.id.textViewST);
            mobileTypeGroup = findViewById(R.id.radioGroup1);
            radioButton3G = findViewById(R.id.radioButton3G);
            radioButton1X = findViewById(R.id.radioButton1X);
            mobileTypeGroupYemenNet = findViewById(R.id.radioGroupHatfi);
            radioButtonHatfi = findViewById(R.id.radioButtonHatfi);
            radioButtonADSL = findViewById(R.id.radioButtonADSL);
            mobileTypeGSMGroup = findViewById(R.id.radioGroupBalance);
            radioButtonPriPaid = findViewById(R.id.radioButtonPriPaid);
            radioButtonPostPaid = findViewById(R.id.radioButtonPostPaid);
            mobileTypeGSMPayOfferGroup = findViewById(R.id.radioGroupPayOffer);
            radioButtonPay = findViewById(R.id.radioButtonPay);
            radioButtonOffer = findViewById(R.id.radioButtonOffer);
            // The panels must be found before the adapters are built below, because
            // getExistBaqahInfo and getAvailableBaqahInfo change their visibility.
            llexistbaqat = findViewById(R.id.lloldbaqat);
            llavailablebaqat = findViewById(R.id.llbaqat);
            llCheckSolfah = findViewById(R.id.llCheckSolfah);
            servicetypelo = findViewById(R.id.lo1);
            phonelo = findViewById(R.id.phonelo);
            llavailablebaqatGSM = findViewById(R.id.llbaqatGSM);
            buttonCheckSolfah = findViewById(R.id.buttonCheckSolfah);
            buttonCheckSolfah.setOnClickListener(CheckSolfahClickHandler);
            buttonCheckInfo = findViewById(R.id.buttonCheckInfo);
            buttonCheckInfo.setOnClickListener(CheckInfoClickHandler);
            servicetypelo.setVisibility(View.GONE);
            buttonCheckInfo.setVisibility(View.GONE);
            spinnerGiveMe = findViewById(R.id.givememoney);
            recyclerView.setHasFixedSize(false);
            recyclerViewavailable.setHasFixedSize(false);
            recyclerViewavailableGSM.setHasFixedSize(false);
            recyclerViewLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            recyclerViewLayoutManageravailable = new LinearLayoutManager(recyclerViewavailable.getContext());
            recyclerViewLayoutManageravailableGSM = new LinearLayoutManager(recyclerViewavailableGSM.getContext());
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
            recyclerViewavailable.setLayoutManager(recyclerViewLayoutManageravailable);
            recyclerViewavailableGSM.setLayoutManager(recyclerViewLayoutManageravailableGSM);
            // The initial adapters read the shared PublicVar tables, which are static and can
            // still hold rows from an earlier visit. The GSM list starts with a
            // RecyclerViewAdapterBaqat over the general table until a GSM handler replaces it.
            recyclerView_Adapter = new RecyclerViewAdapterBaqatExist(context, getExistBaqahInfo("all"));
            recyclerView_Adapteravailable = new RecyclerViewAdapterBaqat(context, getAvailableBaqahInfo("all"));
            recyclerView_AdapteravailableGSM = new RecyclerViewAdapterBaqat(context, getAvailableBaqahInfo("all"));
            recyclerView.setAdapter(recyclerView_Adapter);
            recyclerViewavailable.setAdapter(recyclerView_Adapteravailable);
            recyclerViewavailableGSM.setAdapter(recyclerView_AdapteravailableGSM);
            recyclerView.setHasFixedSize(true);
            recyclerViewavailable.setHasFixedSize(true);
            recyclerViewavailableGSM.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerViewavailable.setNestedScrollingEnabled(false);
            recyclerViewavailableGSM.setNestedScrollingEnabled(false);
            imageButtonClearPhone.setVisibility(View.GONE);
            imageButtonSearchPhone.setVisibility(View.VISIBLE);
            editTextPhone.setEnabled(true);
            textViewCurrentInvoice.setText("");
            textViewCurrentBalance.setText("");
            textViewCurrentType.setText("");
            textViewCurrentInvoice1.setVisibility(View.GONE);
            textViewCurrentBalance1.setVisibility(View.GONE);
            textViewCurrentType1.setVisibility(View.GONE);
            mobileTypeGroup.setVisibility(View.GONE);
            // setEnabled on a RadioGroup affects only the group view, not its child buttons.
            mobileTypeGroup.setEnabled(false);
            mobileTypeGroupYemenNet.setVisibility(View.GONE);
            mobileTypeGroupYemenNet.setEnabled(false);
            radioButton3G.setChecked(false);
            radioButton1X.setChecked(false);
            radioButtonHatfi.setChecked(false);
            radioButtonADSL.setChecked(false);
            mobileTypeGSMGroup.setVisibility(View.GONE);
            mobileTypeGSMPayOfferGroup.setVisibility(View.GONE);
            radioButtonPriPaid.setChecked(false);
            radioButtonPostPaid.setChecked(false);
            radioButtonPay.setChecked(false);
            radioButtonOffer.setChecked(false);
            // These hides run after the adapters are built and override any VISIBLE the conversion
            // getters set for leftover rows.
            llexistbaqat.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            llavailablebaqat.setVisibility(View.GONE);
            llavailablebaqatGSM.setVisibility(View.GONE);
            recyclerViewavailable.setVisibility(View.GONE);
            recyclerViewavailableGSM.setVisibility(View.GONE);
            llCheckSolfah.setVisibility(View.GONE);
            buttonCheckSolfah.setVisibility(View.GONE);
            // All four group listeners call changeGSMScreen, so any change of the checked button
            // re-routes the current number.
            mobileTypeGSMPayOfferGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    BaqatActivity.this.changeGSMScreen();
                }
            });
            mobileTypeGSMGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    BaqatActivity.this.changeGSMScreen();
                }
            });
            mobileTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    BaqatActivity.this.changeGSMScreen();
                }
            });
            mobileTypeGroupYemenNet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    BaqatActivity.this.changeGSMScreen();
                }
            });
            editTextPhone.addTextChangedListener(new BaqatActivity$5(this));
            // Inline watcher that does the work for each edit; only onTextChanged has a body.
            editTextPhone.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    if (editTextPhone == null) return;
                    // Routing runs on every change, including each typed digit. With Pay or Offer
                    // checked, intermediate lengths only clear the contact name until the length
                    // and prefix match.
                    BaqatActivity.this.changeGSMScreen();
                    if (editTextPhone.getText() != null) {
                        // The contact lookup also runs on every edit. It needs READ_CONTACTS, and
                        // onCreate registers this watcher only after checkPermissions returned
                        // true.
                        BaqatActivity.this.textViewContactName.setText(BaqatActivity.this.getContactName(editTextPhone.getText().toString(), BaqatActivity.vBaqatActivity));
                    } else {
                        BaqatActivity.this.textViewContactName.setText("");
                    }
                    // Non-empty text shows the clear button and hides search; empty text does the
                    // reverse.
                    if (editTextPhone.getText() == null) {
                        imageButtonSearchPhone.setVisibility(View.VISIBLE);
                        imageButtonClearPhone.setVisibility(View.GONE);
                    } else if (editTextPhone.getText().toString().length() > 0) {
                        imageButtonSearchPhone.setVisibility(View.GONE);
                        imageButtonClearPhone.setVisibility(View.VISIBLE);
                    } else {
                        imageButtonSearchPhone.setVisibility(View.VISIBLE);
                        imageButtonClearPhone.setVisibility(View.GONE);
                    }
                    if (editTextPhone.getText().length() <= 0) {
                        BaqatActivity.this.imageButtonClearPhone.setVisibility(View.GONE);
                    }
                }
            });
            // Starts with no query shown, so CheckInfo and CheckSolfah refuse every number until a
            // result setter records one.
            vIsInQuery = "0";
            vLastPhoneNumber = "0";
            setEditTextFocus(true);
        } else {
            // Without the permission nothing above is set up. The static view fields stay null, or
            // keep the references from an earlier instance.
            finish();
        }
    }

    /**
     * Handles request code 100 (MULTIPLE_PERMISSIONS). Only the first grant result is read, which
     * covers the single entry in permissions. The toasts say whether the
     * permission was granted and use MainActivity.vMainActivity as context, because this activity
     * finishes right after making the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        if (requestCode != MULTIPLE_PERMISSIONS) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(MainActivity.vMainActivity, " تم منح الصلاحية بنجاح ", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(MainActivity.vMainActivity, " لم يتم منح الصلاحية ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the system picker for phone numbers. The phone_v2 type limits the choice to phone data
     * rows, whose URI onActivityResult queries for number, type and name. Request code 100 is not
     * one of 0 to 3, so the result reaches the contact branch there.
     */
    public void searchPhone(View view) {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 100);
    }

    /**
     * Shows the picked contact's name. It puts the number in the field only when, after clean-up,
     * the number is nine digits starting with 77, 71, 73 or 70, or eight digits starting with 0.
     * Setting the text fires the text watcher, which routes the new number at once. Any other
     * number leaves the field unchanged, though the name is still shown.
     */
    public void showSelectedNumber(int type, String number, String name) {
        textViewContactName.setText(name);
        // Spaces, dashes and brackets are removed everywhere in the string, not only at the start.
        number = number.replace(" ", "").replace("-", "").replace("(", "").replace(")", "");
        // The country code is removed only from numbers still longer than nine characters, first
        // as +967 and then as 00967. Example: "+967 770 000 000" becomes "+967770000000", then
        // "770000000", nine digits starting with 77. "0096701234567" loses 00967 and becomes the
        // eight-digit "01234567".
        if (number.length() > 9) {
            number = number.replace("+967", "");
        }
        if (number.length() > 9) {
            number = number.replace("00967", "");
        }
        // The four prefix tests are separate ifs, but a nine-digit number can start with only one
        // of these prefixes, so the field is set at most once here.
        if (number.length() == 9) {
            if (number.startsWith("77")) {
                editTextPhone.setText(number);
                imageButtonClearPhone.setVisibility(View.VISIBLE);
            }
            if (number.startsWith("71")) {
                editTextPhone.setText(number);
                imageButtonClearPhone.setVisibility(View.VISIBLE);
            }
            if (number.startsWith("73")) {
                editTextPhone.setText(number);
                imageButtonClearPhone.setVisibility(View.VISIBLE);
            }
            if (number.startsWith("70")) {
                editTextPhone.setText(number);
                imageButtonClearPhone.setVisibility(View.VISIBLE);
            }
        }
        // An eight-digit number starting with 0 is the fixed-line form that CheckInfo and
        // changeGSMScreen accept.
        if (number.length() == 8 && number.startsWith("0")) {
            editTextPhone.setText(number);
            imageButtonClearPhone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row object for the package lists. The constructor takes the nine cells in table column
     * order.
     * Holds one available bundle's fields as strings exactly as given. There are no setters, so values
     * never change after construction, and callers must parse any number themselves.
     */
    public static class BaqatAvailableClass {
    private String baqahId;
    private String baqahName;
    private String baqahDefalutQuantity;
    private String baqahPrice;
    private String relateBaqahId;
    private String needSolfah;
    private String solfahValue;
    private String needQuantity;
    private String maninumQuantity;

    /**
     * Filtered rows supply the cells as follows: id and name from catalogue columns 0 and 1,
     * default quantity and price from columns 3 and 4, and relateBaqahId from flag 8 of the
     * dash-separated flags. needSolfah and solfahValue come from columns 9 and 10, needQuantity
     * from column 8, and maninumQuantity from column 15. loadAvailableBaqat instead takes the
     * cells straight from the nine comma-separated fields of each item.
     */
    public BaqatAvailableClass(final String baqahId, final String baqahName, final String baqahDefalutQuantity, final String baqahPrice, final String relateBaqahId, final String needSolfah, final String solfahValue, final String needQuantity, final String maninumQuantity) {
        this.baqahId = baqahId;
        this.baqahName= baqahName;
        this.baqahDefalutQuantity = baqahDefalutQuantity;
        this.baqahPrice = baqahPrice;
        this.relateBaqahId = relateBaqahId;
        this.needSolfah = needSolfah;
        this.solfahValue = solfahValue;
        this.needQuantity = needQuantity;
        this.maninumQuantity = maninumQuantity;
    }
    
    public String getBaqahDefalutQuantity() {
        return this.baqahDefalutQuantity;
    }
    
    public String getBaqahId() {
        return this.baqahId;
    }
    
    public String getBaqahName() {
        return this.baqahName;
    }
    
    public String getBaqahPrice() {
        return this.baqahPrice;
    }
    
    /**
     * Returns maninumQuantity, the ninth constructor argument, which is catalogue column 15 for
     * filtered rows.
     */
    public String getManimumQuantity() {
        return this.maninumQuantity;
    }
    
    /**
     * needQuantity is the eighth constructor argument, taken from catalogue column 8 for filtered
     * rows.
     */
    public String getNeedQuantity() {
        return this.needQuantity;
    }
    
    public String getNeedSolfah() {
        return this.needSolfah;
    }
    
    /**
     * relateBaqahId is the fifth constructor argument; the filters fill it from flag 8 of the
     * product's flag string.
     */
    public String getRelateBaqahId() {
        return this.relateBaqahId;
    }
    
    public String getSolfahValue() {
        return this.solfahValue;
    }
    }

    /**
     * Row object for the existing-package list. The constructor takes the seven cells in table
     * column order.
     * Holds one existing bundle's fields as strings. There are no setters, and dates stay unparsed, so
     * comparing or ordering them requires parsing first.
     */
    public static class BaqatExistClass {
    private String baqahCode;
    private String baqahName;
    private String baqahStartDate ;
    private String baqahEndDate;
    private String baqahRenew;
    private String baqahRemove;

    private String offerValue;
    
    /**
     * loadExistBaqat passes the seven colon-separated fields of one item in order. Field 0, which
     * loadExistBaqat also appends to vCurrentBaqat, becomes baqahCode.
     */
    public BaqatExistClass(final String baqahCode, final String baqahName, final String baqahStartDate, final String baqahEndDate,final String baqahRenew, final String baqahRemove, final String offerValue) {
        this.baqahCode =baqahCode ;
        this.baqahName = baqahName;
        this.baqahStartDate = baqahStartDate;
        this.baqahEndDate = baqahEndDate;
        this.baqahRenew = baqahRenew;
        this.baqahRemove = baqahRemove;

        this.offerValue = offerValue; 
    }
        
    public String getBaqahCode() {
        return this.baqahCode;
    }
    
    public String getBaqahEndDate() {
        return this.baqahEndDate;
    }
    
    public String getBaqahName() {
        return this.baqahName;
    }
    
    public String getBaqahRemove() {
        return this.baqahRemove;
    }
    
    public String getBaqahRenew() {
        return this.baqahRenew;
    }
    
    public String getBaqahStartDate() {
        return this.baqahStartDate;
    }
    
    /**
     * offerValue is the seventh field of the item.
     */
    public String getOfferValue() {
        return this.offerValue;
    }
    }
}
