package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelterel.amrannet.ConnClass.MyRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Only the three task slots are per instance. All reply handling is static and reaches screens
 * through static Activity references such as LoginActivity.vLoginActivity and
 * MainActivity.vMainActivity, which the handlers use directly as Toast and dialog contexts, so the
 * reference for the screen a reply targets has to be set before that reply arrives.
 */
public class ConnectClass {
    //AsyncHttpRequestManager
    ConnectClass.AsyncHttpRequestManager oAsyncTask = null;
    /**
     * Together with oAsyncTask above, these slots hold the running task of each kind.
     * callWebService starts a new task only while the matching slot is null, and each task sets
     * its own slot back to null in onPostExecute or onCancelled, so a second request of the same
     * kind issued meanwhile is ignored rather than queued.
     */
    ConnectClass.AsyncHttpRequestManagerOrder oAsyncTaskOrder = null;
    /**
     * Slot for the task without a progress dialog. Only the first callWebService overload uses it,
     * and only for CMD0000000022, CMD0000000017 and CMD0000000065.
     */
    ConnectClass.AsyncHttpRequestHiden oAsyncTaskHiden = null;

    //show response to the user
    static void  onResponseReceived(ConnClass.MyResponse response)
    {
        // onResponseReceived is called from each task's onPostExecute, which AsyncTask runs on the
        // UI thread, so the Toasts, dialogs and activity calls below run there too. arBuffer and
        // arBufferData are declared once because every case shares the switch's single block. That
        // shared block scope is also why each case that opens SharedPreferences gives its
        // variables distinct names such as preferencesCMD0000000032.
        String[] arBuffer;
        String[] arBufferData;
        // valueOf turns the reply's command ID string into a Cammands constant. An ID with no
        // matching constant makes valueOf throw IllegalArgumentException before any case runs, and
        // a null ID throws NullPointerException. A known constant with no case below reaches
        // default and is ignored.
        switch (ConnClass.Cammands.valueOf(response.ResponseCommandID))
        {
            // The login reply. Refusal words are compared ignoring case. Each refusal shows a
            // toast and passes the same text to LoginActivity.showRegister. A body that matches
            // none of them is treated as a ':'-separated login record and is acted on only when it
            // starts with CORRECT_USER.
            case CMD0000000000:
                if (response.ResponseCommandBody.equalsIgnoreCase("DEVICE_LOCKED")){
                    Toast.makeText(LoginActivity.vLoginActivity, "هذا الجهاز غير مصرح", Toast.LENGTH_LONG).show();
                    LoginActivity.showRegister("هذا الجهاز غير مصرح");
                }
            else if (response.ResponseCommandBody.equalsIgnoreCase("USER_LOCKED")){
                Toast.makeText(LoginActivity.vLoginActivity, "هذا المستخدم مقفل", Toast.LENGTH_LONG).show();
                LoginActivity.showRegister("هذا المستخدم مقفل");
            }
            else if (response.ResponseCommandBody.equalsIgnoreCase("PENDING_CUSTOMERS")) {
                Toast.makeText(LoginActivity.vLoginActivity, "يرجى التواصل مع الإدارة للموافقة على الحساب", Toast.LENGTH_LONG).show();
                LoginActivity.showRegister("يرجى التواصل مع الإدارة للموافقة على الحساب");
            }
            else if (response.ResponseCommandBody.equalsIgnoreCase("DEVICE_NOT_FOUND")){
                Toast.makeText(LoginActivity.vLoginActivity, "هذا الجهاز غير مصرح", Toast.LENGTH_LONG).show();
                LoginActivity.showRegister("هذا الجهاز غير مصرح");

                // The EditText is the dialog's content view and is also handed to the positive
                // button's listener, which is where the typed note can be read. The negative
                // button's handler is empty, so that button only closes the dialog.
                final EditText input = new EditText(LoginActivity.vLoginActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.vLoginActivity)
                        .setTitle("هذا الجهاز غير مصرح")
                        .setMessage("هل تريد ارسل طلب تصريح هذا الجهاز الى الادارة - اكتب ملاحظتك و اضغط على زر موافق ")
                        .setPositiveButton(android.R.string.yes,new ConnectClass$10(input))
                        .setNegativeButton(android.R.string.no,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }

                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setView(input);
                        // show() does not block, so break runs while the dialog is still open, and
                        // the user's choice is handled later by the listeners.
                        builder.show();

            }
            else if (response.ResponseCommandBody.equalsIgnoreCase("USER_NOT_FOUND")){
                Toast.makeText(LoginActivity.vLoginActivity, "اسم المستخدم او كلمة المرور غير صحيحة", Toast.LENGTH_LONG).show();
                LoginActivity.showRegister("اسم المستخدم او كلمة المرور غير صحيحة");
            }
            else
            {
                // Example: "CORRECT_USER:name:cust:code:p4:p5:emp:mobile:acct:branch:type" splits
                // into eleven parts with the status at index 0. A body with no ':' yields a
                // one-element array holding the whole body, so it fails the CORRECT_USER test and
                // nothing at all happens for it.
                arBuffer  = response.ResponseCommandBody.split("\\:");
                if (arBuffer[0].toString().equalsIgnoreCase("CORRECT_USER"))
                {

                    //close register and login
                    LoginActivity.showRegister("");

                    //show main page and set user details in shared object
                    try
                    {
                        // Fields are read in the order 1, 3, 7, 6, 2, 8, 9, 10, and indexes 4 and
                        // 5 are never read, so a reply needs at least eleven parts. With only
                        // eight parts, index 8 throws after vUserName, vUserCode, vUserMobileNo,
                        // vEmpId and vCustomerId have been set. The catch only prints, so those
                        // fields stay changed, showRegister("") has already run, no preference is
                        // written and MainActivity is not started.
                        ConnClass.vUserName = arBuffer[1].toString();
                        ConnClass.vUserCode = arBuffer[3].toString();
                        ConnClass.vUserMobileNo = arBuffer[7].toString();
                        ConnClass.vEmpId = arBuffer[6].toString();
                        ConnClass.vCustomerId = arBuffer[2].toString();
                        ConnClass.vAccountId = arBuffer[8].toString();
                        ConnClass.vIsBranch = arBuffer[9].toString();
                        ConnClass.vCuType = arBuffer[10].toString();
                        // The greeting uses vUserName, which was assigned a few lines above, so
                        // this toast has to stay after the field assignments.
                        Toast.makeText(LoginActivity.vLoginActivity, "أهلابك : " + ConnClass.vUserName, Toast.LENGTH_LONG).show();
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LoginActivity.vLoginActivity.getApplicationContext());
                        SharedPreferences.Editor editor = preferences.edit();
                        // The logged-in flag and the full reply body are written with two separate
                        // commit() calls. commit writes to storage before returning, so the flag
                        // is already persisted when the credential is put. The stored credential
                        // is the same CORRECT_USER record parsed above, so it can be split again
                        // with the same index layout.
                        editor.putString(LoginActivity.vLoginActivity.getString(R.string.loggged_in), "1");
                        editor.commit();
                        editor.putString(LoginActivity.vLoginActivity.getString(R.string.prf_Creadential), response.ResponseCommandBody);
                        editor.commit();

                        //show main page
                        Intent intent = new Intent(LoginActivity.vLoginActivity, MainActivity.class);
                        // startActivity comes last, so the main screen opens only after every
                        // field and preference is in place. An exception anywhere earlier in this
                        // try skips it.
                        LoginActivity.vLoginActivity.startActivity(intent);
                    }
                    catch(Exception ex)
                    {
                        // A malformed CORRECT_USER record is only printed to standard output. The
                        // user sees no message, and the register view has already been closed by
                        // showRegister("").
                        System.out.println(ex.getMessage());
                    }
                }
            }
            break;
            // Refusals are handled as in CMD0000000000, except that DEVICE_NOT_FOUND shows no
            // request dialog. A CORRECT_USER reply here sets only the fields up to index 8, so
            // nine parts are enough. It writes no preferences and leaves vIsBranch and vCuType as
            // they were.
            case CMD0000000052:
                if (response.ResponseCommandBody.equalsIgnoreCase("DEVICE_LOCKED")){
                    Toast.makeText(LoginActivity.vLoginActivity, "هذا الجهاز غير مصرح", Toast.LENGTH_LONG).show();
                    LoginActivity.showRegister("هذا الجهاز غير مصرح");
                }
            else if (response.ResponseCommandBody.equalsIgnoreCase("USER_LOCKED")){
                Toast.makeText(LoginActivity.vLoginActivity, "هذا المستخدم مقفل", Toast.LENGTH_LONG).show();
                LoginActivity.showRegister("هذا المستخدم مقفل");
            }
            else if (response.ResponseCommandBody.equalsIgnoreCase("PENDING_CUSTOMERS")) {
                Toast.makeText(LoginActivity.vLoginActivity, "يرجى التواصل مع الإدارة للموافقة على الحساب", Toast.LENGTH_LONG).show();
                LoginActivity.showRegister("يرجى التواصل مع الإدارة للموافقة على الحساب");
            }
            else if (response.ResponseCommandBody.equalsIgnoreCase("DEVICE_NOT_FOUND")){
                Toast.makeText(LoginActivity.vLoginActivity, "هذا الجهاز غير مصرح", Toast.LENGTH_LONG).show();
                LoginActivity.showRegister("هذا الجهاز غير مصرح");
            }
            else if (response.ResponseCommandBody.equalsIgnoreCase("USER_NOT_FOUND")){
                Toast.makeText(LoginActivity.vLoginActivity, "اسم المستخدم او كلمة المرور غير صحيحة", Toast.LENGTH_LONG).show();
                LoginActivity.showRegister("اسم المستخدم او كلمة المرور غير صحيحة");
            }
            else
            {
                arBuffer  = response.ResponseCommandBody.split("\\:");
                if (arBuffer[0].toString().equalsIgnoreCase("CORRECT_USER"))
                {

                    //close register and login
                    LoginActivity.showRegister("");

                    //show main page and set user details in shared object
                    try
                    {
                        ConnClass.vUserName = arBuffer[1].toString();
                        ConnClass.vUserCode = arBuffer[3].toString();
                        ConnClass.vUserMobileNo = arBuffer[7].toString();
                        ConnClass.vEmpId = arBuffer[6].toString();
                        ConnClass.vCustomerId = arBuffer[2].toString();
                        ConnClass.vAccountId = arBuffer[8].toString();
                        Toast.makeText(LoginActivity.vLoginActivity, "أهلابك : " + ConnClass.vUserName, Toast.LENGTH_LONG).show();

                        //show main page
                        Intent intent = new Intent(LoginActivity.vLoginActivity, MainActivity.class);
                        LoginActivity.vLoginActivity.startActivity(intent);
                    }
                    catch(Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
            }
            break;
            // Every body for this command reaches MainActivity.cannotShowOrders. The five refusal
            // words get their own text, and anything else gets the no-connection text. The toasts
            // use LoginActivity's context while the text goes to MainActivity, so both static
            // references are read in this case.
            case CMD0000000005:
                if (response.ResponseCommandBody.equalsIgnoreCase("DEVICE_LOCKED")){
                    Toast.makeText(LoginActivity.vLoginActivity, "هذا الجهاز غير مصرح", Toast.LENGTH_LONG).show();
                    MainActivity.cannotShowOrders("هذا الجهاز غير مصرح");
                }
                else if (response.ResponseCommandBody.equalsIgnoreCase("USER_LOCKED")){
                    Toast.makeText(LoginActivity.vLoginActivity, "هذا المستخدم مقفل", Toast.LENGTH_LONG).show();
                    MainActivity.cannotShowOrders("هذا المستخدم مقفل");
                }
                else if (response.ResponseCommandBody.equalsIgnoreCase("PENDING_CUSTOMERS")) {
                    Toast.makeText(LoginActivity.vLoginActivity, "يرجى التواصل مع الإدارة للموافقة على الحساب", Toast.LENGTH_LONG).show();
                    MainActivity.cannotShowOrders("يرجى التواصل مع الإدارة للموافقة على الحساب");
                }
                else if (response.ResponseCommandBody.equalsIgnoreCase("DEVICE_NOT_FOUND")){
                    Toast.makeText(LoginActivity.vLoginActivity, "هذا الجهاز غير مصرح", Toast.LENGTH_LONG).show();
                    MainActivity.cannotShowOrders("هذا الجهاز غير مصرح");
                }
                else if (response.ResponseCommandBody.equalsIgnoreCase("USER_NOT_FOUND")){
                    Toast.makeText(LoginActivity.vLoginActivity, "اسم المستخدم او كلمة المرور غير صحيحة", Toast.LENGTH_LONG).show();
                    MainActivity.cannotShowOrders("اسم المستخدم او كلمة المرور غير صحيحة");
                }
                else {
                    Toast.makeText(LoginActivity.vLoginActivity, "لا يوجد اتصال , يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                    MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                }
            break;
            case CMD0000000006:
                // Only the word ERROR, in any case, is treated as a plain failure. Every other
                // body goes through the parse below, and only a parse that reaches the assignment
                // replaces ConnClass.vUserPassword.
                if (response.ResponseCommandBody.equalsIgnoreCase("ERROR"))
                    Toast.makeText(MainActivity.vMainActivity, "لم يتم إعادة تعيين كلمة المرور , يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show();
                else {
                    // The reset reply is three ','-separated "key:value" pairs. For example,
                    // "k:u1,k:p1,k:c1" sets vUserPassword to "p1". Fewer than three pairs count
                    // as a failed reset.
                    try {
                        // The body is split on ',' and then each pair on ':'. A pair without ':'
                        // gives a one-element array, and index 1 throws; so do fewer than three
                        // pairs. The catch turns either case into the failure toast, and the
                        // stored password is left unchanged.
                        arBuffer = response.ResponseCommandBody.split("\\,");
                        arBufferData = arBuffer[0].split("\\:");
                        String NewUserName = arBufferData[1];
                        arBufferData = arBuffer[1].split("\\:");
                        String NewUserPassword = arBufferData[1];
                        arBufferData = arBuffer[2].split("\\:");
                        String NewCustomerId = arBufferData[1];

                        ConnClass.vUserPassword = NewUserPassword;
                        Toast.makeText(MainActivity.vMainActivity, "تمت إعادة تعيين كلمة المرور بنجاح", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.vMainActivity, "لم يتم إعادة تعيين كلمة المرور , يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case CMD0000000007:
                // The raw body is saved under vLastResponseDataOrders before its status is
                // checked, so a reply that is not DONE also replaces the stored orders text. Only
                // the first two ':' parts are used. For "DONE:r1@r2", arBuffer is ["DONE",
                // "r1@r2"] and loadOrders gets ["r1", "r2"]. Anything after a second ':' is not
                // passed on.
                arBuffer = response.ResponseCommandBody.split("\\:");
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataOrders), response.ResponseCommandBody);
                editor.commit();
                if (arBuffer[0].toString().equalsIgnoreCase("DONE")) {
                    try {
                        MainActivity.loadOrders(arBuffer[1].toString().split("\\@"));
                        MainActivity.showOrdersInNewCard();
                        Toast.makeText(MainActivity.vMainActivity, "تم تحديث الطلبات", Toast.LENGTH_LONG).show();
                    } catch (Exception Ex) {
                        System.out.println(Ex.getMessage());
                    }
                } else if (arBuffer[0].toString().equalsIgnoreCase("ORDERS_NOT_FOUND")) {
                    // The list is cleared and the no-orders text set before showOrdersInNewCard
                    // redraws. A status outside the four tested here only leaves the saved
                    // preference changed.
                    MainActivity.clearOrders();
                    MainActivity.cannotShowOrders("لا يوجد طلبات ");
                    Toast.makeText(MainActivity.vMainActivity, "لايوجد طلبات", Toast.LENGTH_LONG).show();
                    MainActivity.showOrdersInNewCard();
                } else if (arBuffer[0].toString().equalsIgnoreCase("ORDER_NOT_FOUND")) {
                    // ORDER_NOT_FOUND and CANNOT_HIDE_ORDER still carry a refreshed list after the
                    // first ':'. These calls are outside any try, so a bare status with no ':'
                    // throws ArrayIndexOutOfBoundsException out of onResponseReceived.
                    MainActivity.loadOrders(arBuffer[1].toString().split("\\@"));
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لم يتم ايجاد الطلب المحدد", Toast.LENGTH_LONG).show();
                } else if (arBuffer[0].toString().equalsIgnoreCase("CANNOT_HIDE_ORDER")) {
                    MainActivity.loadOrders(arBuffer[1].toString().split("\\@"));
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن اخفاء الطلب المحدد", Toast.LENGTH_LONG).show();
                }
            break;
            case CMD0000000009:
                // Only NO_CONNECTION is acted on. The toast and the register text both go to the
                // login screen, and any other body for this command is ignored.
                if (response.ResponseCommandBody.equalsIgnoreCase("NO_CONNECTION")) {
                    Toast.makeText(LoginActivity.vLoginActivity, "لا يوجد اتصال , يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                    LoginActivity.showRegister("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                }
                break;
            case CMD0000000010:
                // Same rule on the main screen: only NO_CONNECTION changes anything, and it sets
                // the orders text without a toast.
                if (response.ResponseCommandBody.equalsIgnoreCase("NO_CONNECTION"))
                    MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                break;
            case CMD0000000011:
                // ORDERS_NOT_FOUND is matched against the whole body before any split. It clears
                // the parameters screen and still opens OrdersReportActivity, so the report screen
                // opens for both outcomes. startActivityForResult with request code 0 lets
                // OldOrdersParametersActivity receive a result when the report closes.
                if (response.ResponseCommandBody.equalsIgnoreCase("ORDERS_NOT_FOUND")) {
                    OldOrdersParametersActivity.clearOrders();
                    OldOrdersParametersActivity.cannotShowOrders("لا يوجد طلبات ");
                    Intent intent = new Intent(OldOrdersParametersActivity.vOldOrdersParametersActivity, OrdersReportActivity.class);
                    OldOrdersParametersActivity.vOldOrdersParametersActivity.startActivityForResult(intent, 0);
                } else {
                    arBuffer = response.ResponseCommandBody.split("\\:");
                    if (arBuffer[0].toString().equalsIgnoreCase("DONE")) {
                        try {
                            // The same record array feeds the parameters screen and
                            // OrdersReportActivity. Both are loaded before the report activity is
                            // started. A body that is neither ORDERS_NOT_FOUND nor DONE opens
                            // nothing.
                            arBufferData = arBuffer[1].toString().split("\\@");
                            OldOrdersParametersActivity.loadOldOrders(arBufferData);
                            OldOrdersParametersActivity.showOrdersInNewCard();
                            OrdersReportActivity.loadOrderReports(arBufferData);
                            Intent intent = new Intent(OldOrdersParametersActivity.vOldOrdersParametersActivity, OrdersReportActivity.class);
                            OldOrdersParametersActivity.vOldOrdersParametersActivity.startActivityForResult(intent, 0);
                        } catch (Exception Ex) {
                            System.out.println(Ex.getMessage());
                        }
                    }
                }
                break;
            case CMD0000000046:
            case CMD0000000023:
                // The two case labels share this body. ACCOUNT_DETAILS_NOT_FOUND clears the screen
                // and shows the no-data text. A "DONE:r1@r2" reply passes ["r1", "r2"] to
                // loadAccountDetails. Any other status leaves the screen unchanged.
                if (response.ResponseCommandBody.equalsIgnoreCase("ACCOUNT_DETAILS_NOT_FOUND")) {
                    AccountDetailsActivity.clearAccountDetails();
                    AccountDetailsActivity.cannotShowAccountDetails("لا يوجد بيانات ");
                } else {
                    arBuffer = response.ResponseCommandBody.split("\\:");
                    if (arBuffer[0].toString().equalsIgnoreCase("DONE")) {
                        try {
                            arBufferData = arBuffer[1].toString().split("\\@");
                            AccountDetailsActivity.loadAccountDetails(arBufferData);
                        } catch (Exception Ex) {
                            System.out.println(Ex.getMessage());
                        }
                    }
                }
                break;
            case CMD0000000047:
            case CMD0000000024:
                // Handled exactly like CMD0000000046 and CMD0000000023 above. A change to the
                // account-details reply format has to be made here, there, and in CMD0000000012,
                // which repeat the same code.
                if (response.ResponseCommandBody.equalsIgnoreCase("ACCOUNT_DETAILS_NOT_FOUND")) {
                    AccountDetailsActivity.clearAccountDetails();
                    AccountDetailsActivity.cannotShowAccountDetails("لا يوجد بيانات ");
                } else {
                    arBuffer = response.ResponseCommandBody.split("\\:");
                    if (arBuffer[0].toString().equalsIgnoreCase("DONE")) {
                        try {
                            arBufferData = arBuffer[1].toString().split("\\@");
                            AccountDetailsActivity.loadAccountDetails(arBufferData);
                        } catch (Exception Ex) {
                            System.out.println(Ex.getMessage());
                        }
                    }
                }
            break;
            case CMD0000000032:
                // The body is saved under vLastResponseDataProducts before the PRODUCTS_NOT_FOUND
                // check, so a not-found reply also replaces the stored products text. The early
                // break then skips parsing, and loadProducts is not called.
                SharedPreferences preferencesCMD0000000032 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editorCMD0000000032 = preferencesCMD0000000032.edit();
                editorCMD0000000032.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataProducts), response.ResponseCommandBody.toString());
                editorCMD0000000032.commit();
                if (response.ResponseCommandBody.equalsIgnoreCase("PRODUCTS_NOT_FOUND"))
                    break;
                arBuffer = response.ResponseCommandBody.split("\\:");
                if (arBuffer[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        arBufferData = arBuffer[1].toString().split("\\@");
                        MainActivity.loadProducts(arBufferData);
                    }
                    catch (Exception Ex)
                    {
                        System.out.println(Ex.getMessage());
                    }
                }
            break;
            case CMD0000000013:
                // Categories follow the same save-then-parse pattern under their own key. The
                // not-found word tested is PRODUCTS_NOT_FOUND, the same word CMD0000000032 and the
                // categories part of CMD0000000035 test.
                SharedPreferences preferencesCMD0000000013 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editorCMD0000000013 = preferencesCMD0000000013.edit();
                editorCMD0000000013.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataProductCategories), response.ResponseCommandBody.toString());
                editorCMD0000000013.commit();
                if (response.ResponseCommandBody.equalsIgnoreCase("PRODUCTS_NOT_FOUND"))
                    break;
                arBuffer = response.ResponseCommandBody.split("\\:");
                if (arBuffer[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        arBufferData = arBuffer[1].toString().split("\\@");
                        MainActivity.loadProductCategories(arBufferData);
                    }
                    catch (Exception Ex)
                    {
                        System.out.println(Ex.getMessage());
                    }
                }
            break;
            case CMD0000000014:
                // Company details follow the same pattern with COMPANY_NOT_FOUND as the not-found
                // word. A DONE reply's '@' parts go to loadAboutCompany.
                SharedPreferences preferencesCMD0000000014 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editorCMD0000000014 = preferencesCMD0000000014.edit();
                editorCMD0000000014.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataCompany), response.ResponseCommandBody.toString());
                editorCMD0000000014.commit();
                if (response.ResponseCommandBody.equalsIgnoreCase("COMPANY_NOT_FOUND"))
                    break;
                arBuffer = response.ResponseCommandBody.split("\\:");
                if (arBuffer[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        arBufferData = arBuffer[1].toString().split("\\@");
                        MainActivity.loadAboutCompany(arBufferData);
                    }
                    catch (Exception Ex)
                    {
                        System.out.println(Ex.getMessage());
                    }
                }
            break;
            case CMD0000000015:
                // Handled like CMD0000000007, with the same saved key and the same four statuses.
                // Only the CANNOT_HIDE_ORDER toast text differs slightly.
                arBuffer = response.ResponseCommandBody.split("\\:");
                SharedPreferences preferencesCMD0000000015 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editorCMD0000000015 = preferencesCMD0000000015.edit();
                editorCMD0000000015.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataOrders), response.ResponseCommandBody);
                editorCMD0000000015.commit();
                if (arBuffer[0].toString().equalsIgnoreCase("DONE")) {
                    try {
                        MainActivity.loadOrders(arBuffer[1].toString().split("\\@"));
                        MainActivity.showOrdersInNewCard();
                        Toast.makeText(MainActivity.vMainActivity, "تم تحديث الطلبات", Toast.LENGTH_LONG).show();
                    } catch (Exception Ex) {
                        System.out.println(Ex.getMessage());
                    }
                } else if (arBuffer[0].toString().equalsIgnoreCase("ORDERS_NOT_FOUND")) {
                    MainActivity.clearOrders();
                    MainActivity.cannotShowOrders("لا يوجد طلبات ");
                    Toast.makeText(MainActivity.vMainActivity, "لايوجد طلبات", Toast.LENGTH_LONG).show();
                    MainActivity.showOrdersInNewCard();
                } else if (arBuffer[0].toString().equalsIgnoreCase("ORDER_NOT_FOUND")) {
                    MainActivity.loadOrders(arBuffer[1].toString().split("\\@"));
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لم يتم ايجاد الطلب المحدد", Toast.LENGTH_LONG).show();
                } else if (arBuffer[0].toString().equalsIgnoreCase("CANNOT_HIDE_ORDER")) {
                    MainActivity.loadOrders(arBuffer[1].toString().split("\\@"));
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن اخفاء الطلب ", Toast.LENGTH_LONG).show();
                }
            break;
            case CMD0000000017:
                // The body is "balance|orders": part 0 is the balance reply and part 1 the orders
                // reply. Part 1 is read first when saving, so a body without '|' throws here
                // before anything is stored. Example: "DONE:a:b:c:d:e:f:g:h|ORDERS_NOT_FOUND"
                // stores both parts, shows the eight values a to h and clears the orders list.
                arBuffer  = response.ResponseCommandBody.split("\\|");
                SharedPreferences preferencesCMD0000000017 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editorCMD0000000017 = preferencesCMD0000000017.edit();
                editorCMD0000000017.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataOrders), arBuffer[1].toString());
                editorCMD0000000017.commit();
                editorCMD0000000017.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataLastAmount), arBuffer[0].toString());
                editorCMD0000000017.commit();
                // A DONE balance needs nine ':' parts: the status, then eight values passed in
                // order to putLastAmountValue. Fewer parts throw inside the try and are only
                // printed, so the shown values stay as they were. ERROR puts a no-account message
                // in the first slot and "0" in the other seven. Any other status only shows a
                // toast.
                arBufferData = arBuffer[0].toString().split("\\:");
                if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        MainActivity.putLastAmountValue(arBufferData[1].toString(), arBufferData[2].toString(),
                                arBufferData[3].toString(), arBufferData[4].toString(), arBufferData[5].toString(),
                                arBufferData[6].toString(), arBufferData[7].toString(), arBufferData[8].toString());
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("ERROR"))
                {
                    MainActivity.putLastAmountValue("يبدوا انه لا يوجد حساب لهذا المستخدم", "0", "0", "0", "0", "0", "0", "0");
                    Toast.makeText(MainActivity.vMainActivity, "يبدوا انه لا يوجد حساب لهذا المستخدم", Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن تحدبث الرصيد الحالي , حاول مرة اخرى", Toast.LENGTH_LONG).show();
                // The orders part is handled on its own, whatever the balance outcome was, so a
                // failed balance still refreshes the orders list.
                if (arBuffer[1].toString().equalsIgnoreCase("ORDERS_NOT_FOUND"))
                {
                    MainActivity.clearOrders();
                    MainActivity.cannotShowOrders("لا يوجد طلبات ");
                    MainActivity.showOrdersInNewCard();
                }
                else
                {
                    arBufferData = arBuffer[1].split("\\:");
                    if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                    {
                        try
                        {
                            MainActivity.loadOrders(arBufferData[1].toString().split("\\@"));
                            MainActivity.showOrdersInNewCard();
                        }
                        catch (Exception ex)
                        {
                            System.out.println(ex.getMessage());
                        }
                    }
                }
                // Stops the pull-to-refresh indicator. It is the last step, so it runs only when
                // nothing unguarded above has thrown.
                MainActivity.rvDetailsRefresh.setRefreshing(false);
            break;
            case CMD0000000031:
                // Balance only. The whole body is saved first. Then the eight values go to
                // YourAccountActivity when its static reference is set, and to MainActivity
                // otherwise. The toasts for ERROR and for unknown statuses always use
                // MainActivity's context.
                SharedPreferences preferencesCMD0000000031 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editorCMD0000000031 = preferencesCMD0000000031.edit();
                editorCMD0000000031.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataLastAmount), response.ResponseCommandBody.toString());
                editorCMD0000000031.commit();
                arBuffer = response.ResponseCommandBody.split("\\:");
                if (arBuffer[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        // Whether vYourAccountActivity is null is the only thing that picks the
                        // target screen. The DONE and ERROR branches each make that choice with
                        // the same test.
                        if (YourAccountActivity.vYourAccountActivity == null) MainActivity.putLastAmountValue(arBuffer[1].toString(), arBuffer[2].toString(), arBuffer[3].toString(),
                                arBuffer[4].toString(), arBuffer[5].toString(), arBuffer[6].toString(), arBuffer[7].toString(),
                                arBuffer[8].toString());
                        else YourAccountActivity.putLastAmountValue(arBuffer[1].toString(), arBuffer[2].toString(), arBuffer[3].toString(),
                                arBuffer[4].toString(), arBuffer[5].toString(), arBuffer[6].toString(), arBuffer[7].toString(),
                                arBuffer[8].toString());
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
                else if (arBuffer[0].toString().equalsIgnoreCase("ERROR"))
                {
                    if (YourAccountActivity.vYourAccountActivity == null) MainActivity.putLastAmountValue("يبدوا انه لا يوجد حساب لهذا المستخدم", "0", "0", "0", "0", "0", "0", "0");
                    else YourAccountActivity.putLastAmountValue("يبدوا انه لا يوجد حساب لهذا المستخدم", "0", "0", "0", "0", "0", "0", "0");
                    Toast.makeText(MainActivity.vMainActivity, "يبدوا انه لا يوجد حساب لهذا المستخدم", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن تحدبث الرصيد الحالي , حاول مرة اخرى", Toast.LENGTH_LONG).show();
                }
            break;
            case CMD0000000025:
                // Same handling as CMD0000000011. OrdersReportActivity opens whether or not
                // records came back, and a DONE reply loads both screens before it opens.
                if (response.ResponseCommandBody.equalsIgnoreCase("ORDERS_NOT_FOUND")) {
                    OldOrdersParametersActivity.clearOrders();
                    OldOrdersParametersActivity.cannotShowOrders("لا يوجد طلبات ");
                    Intent intent = new Intent(OldOrdersParametersActivity.vOldOrdersParametersActivity, OrdersReportActivity.class);
                    OldOrdersParametersActivity.vOldOrdersParametersActivity.startActivityForResult(intent, 0);
                } else {
                    arBuffer = response.ResponseCommandBody.split("\\:");
                    if (arBuffer[0].toString().equalsIgnoreCase("DONE")) {
                        try {
                            arBufferData = arBuffer[1].toString().split("\\@");
                            OldOrdersParametersActivity.loadOldOrders(arBufferData);
                            OldOrdersParametersActivity.showOrdersInNewCard();
                            OrdersReportActivity.loadOrderReports(arBufferData);
                            Intent intent = new Intent(OldOrdersParametersActivity.vOldOrdersParametersActivity, OrdersReportActivity.class);
                            OldOrdersParametersActivity.vOldOrdersParametersActivity.startActivityForResult(intent, 0);
                        } catch (Exception Ex) {
                            System.out.println(Ex.getMessage());
                        }
                    }
                }
            break;
            case CMD0000000012:
                // Same account-details handling as CMD0000000046 and CMD0000000023.
                if (response.ResponseCommandBody.equalsIgnoreCase("ACCOUNT_DETAILS_NOT_FOUND")) {
                    AccountDetailsActivity.clearAccountDetails();
                    AccountDetailsActivity.cannotShowAccountDetails("لا يوجد بيانات ");
                }
                else {
                    arBuffer = response.ResponseCommandBody.split("\\:");
                    if (arBuffer[0].toString().equalsIgnoreCase("DONE")) {
                        try {
                            arBufferData = arBuffer[1].toString().split("\\@");
                            AccountDetailsActivity.loadAccountDetails(arBufferData);
                        } catch (Exception Ex) {
                            System.out.println(Ex.getMessage());
                        }
                    }
                }
            break;
            case CMD0000000019:
                // NOTIFICATIONS_DETAILS_NOT_FOUND and any non-DONE status leave
                // NotificationsActivity untouched. A "DONE:n1@n2" reply passes ["n1", "n2"] to
                // SetNotifications.
                if (response.ResponseCommandBody.equalsIgnoreCase("NOTIFICATIONS_DETAILS_NOT_FOUND")) {
                    // nothing to show
                }
                else {
                    arBuffer = response.ResponseCommandBody.split("\\:");
                    if (arBuffer[0].toString().equalsIgnoreCase("DONE")) {
                        try {
                            arBufferData = arBuffer[1].toString().split("\\@");
                            NotificationsActivity.SetNotifications(arBufferData);
                        } catch (Exception Ex) {
                            System.out.println(Ex.getMessage());
                        }
                    }
                }
            break;
            case CMD0000000036:
                // The layout here is "orders|balance", the reverse of CMD0000000017, so part 0 is
                // saved as orders and part 1 as the balance. Example:
                // "CANNOT_CREATE_ORDER|DONE:..." shows the cannot-create text and still updates
                // the balance from part 1.
                arBuffer = response.ResponseCommandBody.split("\\|");
                SharedPreferences preferencesCMD0000000036 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editorCMD0000000036 = preferencesCMD0000000036.edit();
                editorCMD0000000036.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataOrders), arBuffer[0].toString());
                editorCMD0000000036.commit();
                editorCMD0000000036.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataLastAmount), arBuffer[1].toString());
                editorCMD0000000036.commit();
                arBufferData = arBuffer[0].split("\\:");
                if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        MainActivity.loadOrders(arBufferData[1].toString().split("\\@"));
                        MainActivity.showOrdersInNewCard();
                        Toast.makeText(MainActivity.vMainActivity, "تم انشاء الطلب بنجاح", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("ORDERS_NOT_FOUND"))
                {
                    MainActivity.clearOrders();
                    MainActivity.cannotShowOrders("لا يوجد طلبات ");
                    Toast.makeText(MainActivity.vMainActivity, "لايوجد طلبات", Toast.LENGTH_LONG).show();
                    MainActivity.showOrdersInNewCard();
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("ORDER_NOT_FOUND"))
                {
                    // ORDER_NOT_FOUND reads a list after the first ':' outside any try. A bare
                    // ORDER_NOT_FOUND throws here, before the balance part is processed.
                    MainActivity.loadOrders(arBufferData[1].toString().split("\\@"));
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لم يتم ايجاد الطلب المحدد", Toast.LENGTH_LONG).show();
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("CANNOT_CREATE_ORDER"))
                {
                    // The creation failures only set the orders text and do not reload the list,
                    // so the orders already shown stay. LAST_AMOUNT_NOT_ENOUGH and YES_SOLFAH show
                    // a modal dialog whose OK handler is empty, while the others show toasts.
                    MainActivity.cannotShowOrders("لا يمكن انشاء الطلب , يرجى المحاولة مرة اخرى");
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن انشاء الطلب , يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("CANNOT_CREATE_ORDER_PHONE_WRONG"))
                {
                    MainActivity.cannotShowOrders("لا يمكن انشاء الطلب , رقم الموبايل غير صحيح");
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن انشاء الطلب , رقم الموبايل غير صحيح", Toast.LENGTH_LONG).show();
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("LAST_AMOUNT_NOT_ENOUGH"))
                {
                    MainActivity.cannotShowOrders("لا يمكن انشاء الطلب , الرصيد لا يسمح بذلك");
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.vMainActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن انشاء الطلب , الرصيد لا يسمح بذلك")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("YES_SOLFAH"))
                {
                    MainActivity.cannotShowOrders("لا يمكن انشاء الطلب , هناك سلفة على المشترك");
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.vMainActivity)
                            .setTitle("وجود سلفة")
                            .setMessage("لا يمكن انشاء الطلب , هناك سلفة على المشترك")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("CANNOT_QUERY_SOLFAH"))
                {
                    MainActivity.cannotShowOrders("لا يمكن انشاء الطلب , لا يمكن الاستعلام عن السلفة");
                    Toast.makeText(MainActivity.vMainActivity, "ا يمكن انشاء الطلب ,  لا يمكن الاستعلام عن السلفة", Toast.LENGTH_LONG).show();
                }
                // The balance part is always parsed, whatever the order status was. An order
                // status that matched none of the branches above falls through to here without any
                // message.
                arBufferData = arBuffer[1].toString().split("\\:");
                if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        MainActivity.putLastAmountValue(arBufferData[1].toString(), arBufferData[2].toString(), arBufferData[3].toString(),
                                arBufferData[4].toString(), arBufferData[5].toString(), arBufferData[6].toString(), arBufferData[7].toString(),
                                arBufferData[8].toString());
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("ERROR"))
                {
                    MainActivity.putLastAmountValue("يبدوا انه لا يوجد حساب لهذا المستخدم", "0", "0", "0", "0", "0", "0", "0");
                    Toast.makeText(MainActivity.vMainActivity, "يبدوا انه لا يوجد حساب لهذا المستخدم", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن تحدبث الرصيد الحالي , حاول مرة اخرى", Toast.LENGTH_LONG).show();
                }
            break;
            case CMD0000000037:
                // Same "orders|balance" layout and balance handling as CMD0000000036, with the
                // delete statuses. CANNOT_DELETE_ORDER and ORDER_NOT_FOUND reload the list that
                // follows them, outside any try.
                arBuffer = response.ResponseCommandBody.split("\\|");
                SharedPreferences preferencesCMD0000000037 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editorCMD0000000037 = preferencesCMD0000000037.edit();
                editorCMD0000000037.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataOrders), arBuffer[0].toString());
                editorCMD0000000037.commit();
                editorCMD0000000037.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataLastAmount), arBuffer[1].toString());
                editorCMD0000000037.commit();
                arBufferData = arBuffer[0].split("\\:");
                if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        MainActivity.loadOrders(arBufferData[1].toString().split("\\@"));
                        MainActivity.showOrdersInNewCard();
                        Toast.makeText(MainActivity.vMainActivity, "تم تحديث الطلبات", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("ORDERS_NOT_FOUND"))
                {
                    MainActivity.clearOrders();
                    MainActivity.cannotShowOrders("لا يوجد طلبات ");
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لايوجد طلبات", Toast.LENGTH_LONG).show();
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("ORDER_NOT_FOUND"))
                {
                    MainActivity.loadOrders(arBufferData[1].toString().split("\\@"));
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لم يتم ايجاد الطلب المحدد", Toast.LENGTH_LONG).show();
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("CANNOT_DELETE_ORDER"))
                {
                    MainActivity.loadOrders(arBufferData[1].toString().split("\\@"));
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن حذف الطلب المحدد", Toast.LENGTH_LONG).show();
                }
                arBufferData = arBuffer[1].toString().split("\\:");
                if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        MainActivity.putLastAmountValue(arBufferData[1].toString(), arBufferData[2].toString(), arBufferData[3].toString(),
                                arBufferData[4].toString(), arBufferData[5].toString(), arBufferData[6].toString(), arBufferData[7].toString(),
                                arBufferData[8].toString());
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("ERROR"))
                {
                    MainActivity.putLastAmountValue("يبدوا انه لا يوجد حساب لهذا المستخدم", "0", "0", "0", "0", "0", "0", "0");
                    Toast.makeText(MainActivity.vMainActivity, "يبدوا انه لا يوجد حساب لهذا المستخدم", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن تحدبث الرصيد الحالي , حاول مرة اخرى", Toast.LENGTH_LONG).show();
                }
            break;
            case CMD0000000022:
                // The layout is "balance|notifications". Only the balance part is saved. Unlike
                // CMD0000000017, an unknown balance status shows no toast here.
                arBuffer  = response.ResponseCommandBody.split("\\|");
                SharedPreferences preferencesCMD0000000022 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editorCMD0000000022 = preferencesCMD0000000022.edit();
                editorCMD0000000022.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataLastAmount), arBuffer[0].toString());
                editorCMD0000000022.commit();
                arBufferData = arBuffer[0].toString().split("\\:");
                if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        MainActivity.putLastAmountValue(arBufferData[1].toString(), arBufferData[2].toString(), arBufferData[3].toString(),
                                arBufferData[4].toString(), arBufferData[5].toString(), arBufferData[6].toString(), arBufferData[7].toString(),
                                arBufferData[8].toString());
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("ERROR"))
                {
                    MainActivity.putLastAmountValue("يبدوا انه لا يوجد حساب لهذا المستخدم", "0", "0", "0", "0", "0", "0", "0");
                    Toast.makeText(MainActivity.vMainActivity, "يبدوا انه لا يوجد حساب لهذا المستخدم", Toast.LENGTH_LONG).show();
                }
                // The second part is held in NotificationData because arBuffer is then reassigned
                // to its ':' split. Example: "DONE:n1@n2" gives MainActivity.SetNotifications the
                // array ["n1", "n2"]. Part 1 is read outside any try, so a body without '|' throws
                // here after the balance has been handled.
                String NotificationData = arBuffer[1].toString();
                if (NotificationData.equalsIgnoreCase("NOTIFICATIONS_DETAILS_NOT_FOUND")) {
                    // nothing to show
                }
                else {
                    arBuffer = NotificationData.split("\\:");
                    if (arBuffer[0].toString().equalsIgnoreCase("DONE")) {
                        try {
                            arBufferData = arBuffer[1].toString().split("\\@");
                            MainActivity.SetNotifications(arBufferData);
                        } catch (Exception Ex) {
                            System.out.println(Ex.getMessage());
                        }
                    }
                }
            break;
            case CMD0000000035:
                try
                {
                    // The body holds five '|' parts in a fixed order: orders, balance, product
                    // categories, products and company details. Each part is saved to its own key,
                    // and the vIsAlreadyLogedIn flag is set to "1", before any part is parsed.
                    String[] BufferData = response.ResponseCommandBody.split("\\|");
                    SharedPreferences preferencesCMD0000000035 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                    SharedPreferences.Editor editorCMD0000000035 = preferencesCMD0000000035.edit();
                    // Every put is followed by its own commit, so a missing part stops the
                    // sequence partway. With only three parts, index 3 throws after the flag,
                    // orders, balance and categories are committed, and the outer catch shows the
                    // exception message as a toast.
                    editorCMD0000000035.putString(MainActivity.vMainActivity.getString(R.string.vIsAlreadyLogedIn), "1");
                    editorCMD0000000035.commit();
                    editorCMD0000000035.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataOrders), BufferData[0].toString());
                    editorCMD0000000035.commit();
                    editorCMD0000000035.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataLastAmount), BufferData[1].toString());
                    editorCMD0000000035.commit();
                    editorCMD0000000035.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataProductCategories), BufferData[2].toString());
                    editorCMD0000000035.commit();
                    editorCMD0000000035.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataProducts), BufferData[3].toString());
                    editorCMD0000000035.commit();
                    editorCMD0000000035.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataCompany), BufferData[4].toString());
                    editorCMD0000000035.commit();

                    // Orders, balance, categories, products and company are then applied in that
                    // order. The inner try blocks keep a malformed DONE part from stopping the
                    // parts after it, but any unguarded step that throws jumps to the outer catch
                    // and skips the rest.
                    if (BufferData[0].toString().equalsIgnoreCase("ORDERS_NOT_FOUND"))
                    {
                        MainActivity.clearOrders();
                        MainActivity.cannotShowOrders("لا يوجد طلبات ");
                        MainActivity.showOrdersInNewCard();
                    }
                    else
                    {
                        arBufferData = BufferData[0].toString().split("\\:");
                        if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                        {
                            try
                            {
                                MainActivity.loadOrders(arBufferData[1].toString().split("\\@"));
                                MainActivity.showOrdersInNewCard();

                            }
                            catch (Exception ex)
                            {
                                System.out.println(ex.getMessage());
                            }
                        }
                    }
                    arBufferData = BufferData[1].toString().split("\\:");
                    if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                    {
                        try
                        {
                            MainActivity.putLastAmountValue(arBufferData[1].toString(), arBufferData[2].toString(),
                                    arBufferData[3].toString(), arBufferData[4].toString(), arBufferData[5].toString(),
                                    arBufferData[6].toString(), arBufferData[7].toString(), arBufferData[8].toString());
                        }
                        catch (Exception ex)
                        {
                            System.out.println(ex.getMessage());
                        }
                    }
                    else if (arBufferData[0].toString().equalsIgnoreCase("ERROR"))
                    {
                        MainActivity.putLastAmountValue("يبدوا انه لا يوجد حساب لهذا المستخدم", "0", "0", "0", "0", "0", "0", "0");
                        Toast.makeText(MainActivity.vMainActivity, "يبدوا انه لا يوجد حساب لهذا المستخدم", Toast.LENGTH_LONG).show();
                    }
                    else
                        Toast.makeText(MainActivity.vMainActivity, "لا يمكن تحدبث الرصيد الحالي , حاول مرة اخرى", Toast.LENGTH_LONG).show();
                    // Categories and products are both tested against PRODUCTS_NOT_FOUND. Only the
                    // company part uses COMPANY_NOT_FOUND.
                    if (!BufferData[2].toString().equalsIgnoreCase("PRODUCTS_NOT_FOUND"))
                    {
                        arBufferData = BufferData[2].toString().split("\\:");
                        if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                        {
                            try
                            {
                                // arBufferData is reused: element 1 of the ':' split is split
                                // again on '@', and the result replaces the array before it is
                                // passed on.
                                arBufferData = arBufferData[1].toString().split("\\@");
                                MainActivity.loadProductCategories(arBufferData);
                            }
                            catch (Exception ex)
                            {
                                System.out.println(ex.getMessage());
                            }
                        }
                    }
                    if (!BufferData[3].toString().equalsIgnoreCase("PRODUCTS_NOT_FOUND"))
                    {
                        arBufferData = BufferData[3].toString().split("\\:");
                        if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                        {
                            try
                            {
                                arBufferData = arBufferData[1].toString().split("\\@");
                                MainActivity.loadProducts(arBufferData);
                            }
                            catch (Exception ex)
                            {
                                System.out.println(ex.getMessage());
                            }
                        }
                    }
                    if (! BufferData[4].toString().equalsIgnoreCase("COMPANY_NOT_FOUND"))
                    {
                        arBufferData = BufferData[4].toString().split("\\:");
                        if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                        {
                            try
                            {
                                arBufferData = arBufferData[1].toString().split("\\@");
                                MainActivity.loadAboutCompany(arBufferData);
                            }
                            catch (Exception ex)
                            {
                                System.out.println(ex.getMessage());
                            }
                        }
                    }

                }
                catch (Exception ex) {
                    Toast.makeText(MainActivity.vMainActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
                    System.out.println(ex.getMessage());
                }
            break;
            case CMD0000000075://search for transfer amount to dealer
                // Only the first '|' part is read. A "DONE:a:b" reply passes a and b to
                // TransferAmountDealerActivity.putSearchResult. Other statuses show nothing, and a
                // DONE with fewer than three ':' parts throws out of this method because there is
                // no try.
                arBuffer = response.ResponseCommandBody.split("\\|");
                if (arBuffer[0].equalsIgnoreCase("CUSTOMERS_NOT_FOUND"))
                {
                    Toast.makeText(TransferAmountDealerActivity.vTransferAmountDealerActivity, "لم يتم العثور على التاجر الطلوب", Toast.LENGTH_LONG).show();
                }
                else
                {
                    arBufferData = arBuffer[0].split("\\:");
                    if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                        TransferAmountDealerActivity.putSearchResult(arBufferData[1].toString(), arBufferData[2].toString());
                }
            break;
            case CMD0000000076://transfer amount to dealer
                // Layout "balance|status". The balance part is saved and applied like the other
                // balance replies. Then the status after '|' picks the message:
                // LAST_AMOUNT_NOT_ENOUGH, DONE, or a generic failure for anything else. Part 1 is
                // read outside any try, so a body without '|' throws after the balance is handled.
                arBuffer = response.ResponseCommandBody.split("\\|");
                arBufferData = arBuffer[0].toString().split("\\:");
                SharedPreferences preferencesCMD0000000076 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editorCMD0000000076 = preferencesCMD0000000076.edit();
                editorCMD0000000076.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataLastAmount), arBuffer[0].toString());
                editorCMD0000000076.commit();
                if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        MainActivity.putLastAmountValue(arBufferData[1].toString(), arBufferData[2].toString(),arBufferData[3].toString(),
                                arBufferData[4].toString(), arBufferData[5].toString(),arBufferData[6].toString(),arBufferData[7].toString(),arBufferData[8].toString());
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("ERROR"))
                {
                    MainActivity.putLastAmountValue("يبدوا انه لا يوجد حساب لهذا المستخدم", "0","0",
                            "0","0","0","0","0");
                    Toast.makeText(MainActivity.vMainActivity, "يبدوا انه لا يوجد حساب لهذا المستخدم", Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن تحدبث الرصيد الحالي , حاول مرة اخرى", Toast.LENGTH_LONG).show();
                if (arBuffer[1].equalsIgnoreCase("LAST_AMOUNT_NOT_ENOUGH"))
                    Toast.makeText(MainActivity.vMainActivity, "المعذرة رصيدك غير كافي", Toast.LENGTH_LONG).show();
                else
                if (arBuffer[1].equalsIgnoreCase("DONE")) {
                    // Two identical toasts are posted. Android shows queued toasts one after
                    // another.
                    Toast.makeText(MainActivity.vMainActivity, "تمت العملية بنجاح", Toast.LENGTH_LONG).show();
                    Toast.makeText(MainActivity.vMainActivity, "تمت العملية بنجاح", Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن تسديد هذا التاجر", Toast.LENGTH_LONG).show();
            break;
            case CMD0000000051://transfer amount
                // Same layout and balance handling as CMD0000000076, with the balance saved under
                // vLastResponseDataLastAmount before it is parsed.
                arBuffer = response.ResponseCommandBody.split("\\|");
                arBufferData = arBuffer[0].toString().split("\\:");
                SharedPreferences preferencesCMD0000000051 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editorCMD0000000051 = preferencesCMD0000000051.edit();
                editorCMD0000000051.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataLastAmount), arBuffer[0].toString());
                editorCMD0000000051.commit();
                if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        MainActivity.putLastAmountValue(arBufferData[1].toString(), arBufferData[2].toString(),arBufferData[3].toString(),
                                arBufferData[4].toString(), arBufferData[5].toString(),arBufferData[6].toString(),arBufferData[7].toString(),arBufferData[8].toString());
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
                else if (arBufferData[0].toString().equalsIgnoreCase("ERROR"))
                {
                    MainActivity.putLastAmountValue("يبدوا انه لا يوجد حساب لهذا المستخدم", "0","0",
                            "0","0","0","0","0");
                    Toast.makeText(MainActivity.vMainActivity, "يبدوا انه لا يوجد حساب لهذا المستخدم", Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن تحدبث الرصيد الحالي , حاول مرة اخرى", Toast.LENGTH_LONG).show();
                // The condition holds only when the status is DONE, so LAST_AMOUNT_NOT_ENOUGH and
                // every other status show no message here.
                if (!arBuffer[1].equalsIgnoreCase("LAST_AMOUNT_NOT_ENOUGH") && arBuffer[1].equalsIgnoreCase("DONE"))
                    Toast.makeText(MainActivity.vMainActivity, "تمت العملية بنجاح", Toast.LENGTH_LONG).show();
            break;
            case CMD0000000050:
                // The same search flow as CMD0000000075, aimed at TransferAmountActivity: the
                // not-found toast, or the second and third ':' parts of a DONE reply passed to
                // putSearchResult.
                arBuffer = response.ResponseCommandBody.split("\\|");
                if (arBuffer[0].equalsIgnoreCase("CUSTOMERS_NOT_FOUND"))
                {
                    Toast.makeText(TransferAmountActivity.vTransferAmountActivity, "لم يتم العثور على العميل الطلوب", Toast.LENGTH_LONG).show();
                }
                else
                {
                    arBufferData = arBuffer[0].split("\\:");
                    if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                    {
                        TransferAmountActivity.putSearchResult(arBufferData[1].toString(), arBufferData[2].toString());
                    }
                }
            break;
            case CMD0000000038:
                // The body is split on '@', and only a first part equal to DUPLICATE, in any case,
                // is acted on. Any other reply to this command does nothing.
                arBuffer = response.ResponseCommandBody.split("\\@");

                if (arBuffer[0].toString().equalsIgnoreCase("DUPLICATE"))
                {
                    // duplicateOrder holds the whole split reply, including the DUPLICATE marker,
                    // and is passed to the positive listener's constructor. The negative listener
                    // gets no data.
                    final String[] duplicateOrder = arBuffer;
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.vMainActivity)
                            .setTitle("طلب مكرر")
                            .setMessage("هذا الطلب مكرر  هل انت متأكد انك تريد ارساله ؟")
                            .setPositiveButton(android.R.string.yes,new ConnectClass$17(duplicateOrder))
                            .setNegativeButton(android.R.string.no,new ConnectClass$16())
                            .setIcon(android.R.drawable.ic_dialog_alert);
                    builder.show();
                }
            break;
            case CMD0000000027:
                // Handled like CMD0000000007, with CANNOT_RERUN_ORDER in place of
                // CANNOT_HIDE_ORDER and the same saved key.
                SharedPreferences v2preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor v2editor = v2preferences.edit();
                v2editor.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataOrders), response.ResponseCommandBody.toString());
                v2editor.commit();
                arBuffer = response.ResponseCommandBody.split("\\:");
                if (arBuffer[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        MainActivity.loadOrders(arBuffer[1].toString().split("\\@"));
                        MainActivity.showOrdersInNewCard();
                        Toast.makeText(MainActivity.vMainActivity, "تم تحديث الطلبات", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception Ex)
                    {
                        System.out.println(Ex.getMessage());
                    }
                }
                else if (arBuffer[0].toString().equalsIgnoreCase("ORDERS_NOT_FOUND"))
                {
                    MainActivity.clearOrders();
                    MainActivity.cannotShowOrders("لا يوجد طلبات ");
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لايوجد طلبات", Toast.LENGTH_LONG).show();
                }
                else if (arBuffer[0].toString().equalsIgnoreCase("ORDER_NOT_FOUND"))
                {
                    MainActivity.loadOrders(arBuffer[1].toString().split("\\@"));
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لم يتم ايجاد الطلب المحدد", Toast.LENGTH_LONG).show();
                }
                else if (arBuffer[0].toString().equalsIgnoreCase("CANNOT_RERUN_ORDER"))
                {
                    MainActivity.loadOrders(arBuffer[1].toString().split("\\@"));
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن اعادة الطلب المحدد", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Unlike CMD0000000007 and CMD0000000015, any status outside the four known
                    // ones shows a duplicate-order toast here instead of doing nothing.
                    Toast.makeText(MainActivity.vMainActivity, "الطلب مكرر", Toast.LENGTH_LONG).show();
                }
            break;
            case CMD0000000020:
                // Only OLD_VERSION is acted on. It shows the refusal, then opens
                // ShowNotificationActivity with four string extras, where V_DATE is empty and
                // V_UPDATE is "YES". These keys have to match what that activity reads from its
                // Intent.
                if (response.ResponseCommandBody.equalsIgnoreCase("OLD_VERSION")) {
                    Toast.makeText(LoginActivity.vLoginActivity, "هذه النسخة قديمة , يرجى التحديث", Toast.LENGTH_LONG).show();
                    LoginActivity.showRegister("هذه النسخة قديمة , يرجى التحديث");
                    Intent intent = new Intent(LoginActivity.vLoginActivity, ShowNotificationActivity.class);
                    intent.putExtra("V_TITLE","نسخة قديمة");
                    intent.putExtra("V_DETAILS","المعذرة هذه النسخة قديمة , يجب تثبيت التحديث الجديد  ");
                    intent.putExtra("V_DATE","");
                    intent.putExtra("V_UPDATE","YES");
                    LoginActivity.vLoginActivity.startActivity(intent);
                }

                break;
            case CMD0000000021:
                // Three reply shapes are handled. The word CANNOT in any case shows a toast. A
                // body containing ':' is a list of parts. A body without ':' is shown unchanged,
                // inside parentheses, as the current balance.
                if (response.ResponseCommandBody.equalsIgnoreCase("CANNOT"))
                {
                    Toast.makeText(AddOrderByCateActivity.vAddOrderByCateActivity, "لا يمكن الاستعلام يرجى التأكد من الرقم و المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                }
                else if (response.ResponseCommandBody.contains(":"))
                {
                    arBuffer = response.ResponseCommandBody.split("\\:");
                    if (arBuffer[0].toString().equalsIgnoreCase("NO_OFFERS"))
                    {
                        new android.app.AlertDialog.Builder(AddOrderByCateActivity.vAddOrderByCateActivity)
                                .setTitle("الباقات")
                                .setMessage(" لا يوجد باقات   ")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }

                                }).show();
                    }
                    else
                    {
                        // Every part, including the first, becomes one line. Example: "A:B" splits
                        // into ["A", "B"] and builds "A\nB\n".
                        String offersList = "";
                        for (int i = 0; i < arBuffer.length; i++)
                        {
                            offersList = offersList + arBuffer[i].toString() + "\n";
                        }
                        new android.app.AlertDialog.Builder(AddOrderByCateActivity.vAddOrderByCateActivity)
                                .setTitle("الباقات")
                                .setMessage("الباقات الموجودة هي :    \n" + offersList)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }

                                }).show();
                    }
                }
                else
                {
                    new android.app.AlertDialog.Builder(AddOrderByCateActivity.vAddOrderByCateActivity)
                            .setTitle("الرصيد")
                            .setMessage("الرصيد الحالي هو :    (" + response.ResponseCommandBody + ")")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            }).show();
                }
                break;
            case CMD0000000042://check solfah AddNewOrder
                    // Unlike most cases, these tests use equals, so the status has to match case
                    // exactly. Anything unmatched gets the same dialog as CANNOT_QUERY_SOLFAH. In
                    // the failure dialogs, spinnerGiveMe is reset to 0 only when OK is tapped.
                    if (response.ResponseCommandBody.equals("LAST_AMOUNT_NOT_ENOUGH"))
                    {
                        new android.app.AlertDialog.Builder(AddOrderByCateActivity.vAddOrderByCateActivity)
                                .setTitle("السلفة")
                                .setMessage(" لا يمكن الاستعلام عن السلفة, الرصيد لا يسمح بذلك   ")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Runs from the OK click, not when the dialog first
                                        // appears.
                                        AddOrderByCateActivity.spinnerGiveMe.setSelection(0);
                                    }

                                }).show();
                    }
                    else if (response.ResponseCommandBody.equals("CANNOT_QUERY_SOLFAH"))
                    {
                        new android.app.AlertDialog.Builder(AddOrderByCateActivity.vAddOrderByCateActivity)
                                .setTitle("السلفة")
                                .setMessage(" لا يمكن الاستعلام عن السلفة ")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        AddOrderByCateActivity.spinnerGiveMe.setSelection(0);
                                    }

                                }).show();
                    }
                    else if (response.ResponseCommandBody.equals("NO_SOLFAH"))
                    {
                        new android.app.AlertDialog.Builder(AddOrderByCateActivity.vAddOrderByCateActivity)
                                .setTitle("السلفة")
                                .setMessage(" المشترك ليس لديه سلفة  ")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }

                                }).show();
                        // show() returns at once, so NO_SOLFAH sets index 0 (and YES_SOLFAH index
                        // 1) while the dialog is still on screen.
                        AddOrderByCateActivity.spinnerGiveMe.setSelection(0);
                    }
                    else if (response.ResponseCommandBody.equals("YES_SOLFAH"))
                    {
                        new android.app.AlertDialog.Builder(AddOrderByCateActivity.vAddOrderByCateActivity)
                                .setTitle("السلفة")
                                .setMessage(" المشترك لديه سلفة  ")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }

                                }).show();
                        AddOrderByCateActivity.spinnerGiveMe.setSelection(1);
                    }
                    else
                    {
                        new android.app.AlertDialog.Builder(AddOrderByCateActivity.vAddOrderByCateActivity)
                                .setTitle("السلفة")
                                .setMessage(" لا يمكن الاستعلام عن السلفة ")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        AddOrderByCateActivity.spinnerGiveMe.setSelection(0);
                                    }

                                }).show();
                    }


                break;
            case CMD0000000054:
                // A successful body is split on '#' and passed with the flag "1". CMD0000000055
                // and CMD0000000056 pass "0" for the same shape.
                if (response.ResponseCommandBody.equalsIgnoreCase("CANNOT_QUERY_BALANCE"))
                    Toast.makeText(BaqatActivity.vBaqatActivity, "لا يمكن الاستعلام يرجى التأكد من الرقم و المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                else
                {
                    String[] splitedData = response.ResponseCommandBody.toString().split("\\#");
                    BaqatActivity.setBaqatResult(splitedData,"1");
                }
            break;
            case CMD0000000053:
                // Case-sensitive, like CMD0000000042. Failure statuses and unknown bodies reset
                // spinnerGiveMe to 0 when OK is tapped.
                if (response.ResponseCommandBody.equals("LAST_AMOUNT_NOT_ENOUGH"))
                {
                    new android.app.AlertDialog.Builder(BaqatActivity.vBaqatActivity)
                            .setTitle("السلفة")
                            .setMessage(" لا يمكن الاستعلام عن السلفة, الرصيد لا يسمح بذلك   ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    BaqatActivity.spinnerGiveMe.setSelection(0);
                                }

                            }).show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_QUERY_SOLFAH"))
                {
                    new android.app.AlertDialog.Builder(BaqatActivity.vBaqatActivity)
                            .setTitle("السلفة")
                            .setMessage(" لا يمكن الاستعلام عن السلفة ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    BaqatActivity.spinnerGiveMe.setSelection(0);
                                }

                            }).show();
                }
                else if (response.ResponseCommandBody.equals("NO_SOLFAH"))
                {
                    new android.app.AlertDialog.Builder(BaqatActivity.vBaqatActivity)
                            .setTitle("السلفة")
                            .setMessage(" المشترك غير متسلف  ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            }).show();
                    // NO_SOLFAH selects index 2 and YES_SOLFAH index 1. Both also hide
                    // buttonCheckSolfah and make llCheckSolfah visible right away, without waiting
                    // for the dialog.
                    BaqatActivity.spinnerGiveMe.setSelection(2);
                    BaqatActivity.buttonCheckSolfah.setVisibility(View.GONE);
                    BaqatActivity.llCheckSolfah.setVisibility(View.VISIBLE);
                }
                else if (response.ResponseCommandBody.equals("YES_SOLFAH"))
                {
                    new android.app.AlertDialog.Builder(BaqatActivity.vBaqatActivity)
                            .setTitle("السلفة")
                            .setMessage(" هذا المشترك عليه سلفة  ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            }).show();
                    BaqatActivity.spinnerGiveMe.setSelection(1);
                    BaqatActivity.buttonCheckSolfah.setVisibility(View.GONE);
                    BaqatActivity.llCheckSolfah.setVisibility(View.VISIBLE);
                }
                else
                {
                    new android.app.AlertDialog.Builder(BaqatActivity.vBaqatActivity)
                            .setTitle("السلفة")
                            .setMessage(" لا يمكن الاستعلام عن السلفة ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    BaqatActivity.spinnerGiveMe.setSelection(0);
                                }

                            }).show();
                }
            break;
            case CMD0000000055:
                // CANNOT_QUERY_BALANCE is tested before CANNOT, both ignoring case. Every other
                // body counts as success: it gets the success toast and its '#' parts are passed
                // with the flag "0".
                if (response.ResponseCommandBody.equalsIgnoreCase("CANNOT_QUERY_BALANCE"))
                    Toast.makeText(BaqatActivity.vBaqatActivity, "لا يمكن الاستعلام يرجى التأكد من الرقم و المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                else if (response.ResponseCommandBody.equalsIgnoreCase("CANNOT"))
                    Toast.makeText(BaqatActivity.vBaqatActivity, "لا يمكن  الغاء هذا الاشتراك", Toast.LENGTH_LONG).show();
                else
                {
                    Toast.makeText(BaqatActivity.vBaqatActivity, "تم الغاء الاشتراك بنجاح", Toast.LENGTH_LONG).show();
                    String[] splitedData = response.ResponseCommandBody.toString().split("\\#");
                    BaqatActivity.setBaqatResult(splitedData,"0");
                }
            break;
            case CMD0000000056:
                // Same three outcomes as CMD0000000055, with the renewal texts.
                if (response.ResponseCommandBody.equalsIgnoreCase("CANNOT_QUERY_BALANCE"))
                    Toast.makeText(BaqatActivity.vBaqatActivity, "لا يمكن الاستعلام يرجى التأكد من الرقم و المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                else if (response.ResponseCommandBody.equalsIgnoreCase("CANNOT"))
                    Toast.makeText(BaqatActivity.vBaqatActivity, "لا يمكن  تجديد هذا الاشتراك", Toast.LENGTH_LONG).show();
                else
                {
                    Toast.makeText(BaqatActivity.vBaqatActivity, "تم تجديد الاشتراك بنجاح", Toast.LENGTH_LONG).show();
                    String[] splitedData = response.ResponseCommandBody.toString().split("\\#");
                    BaqatActivity.setBaqatResult(splitedData,"0");
                }
            break;
            case CMD0000000060:
                if (response.ResponseCommandBody.equalsIgnoreCase("CANNOT_QUERY_BALANCE"))
                    Toast.makeText(BaqatActivity.vBaqatActivity, "لا يمكن الاستعلام يرجى التأكد من الرقم و المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                else
                {
                    // The dialog reads parts 0, 1 and 2, so a successful body needs at least three
                    // '#' parts. With fewer, the index error is thrown after
                    // setBaqatResultGSMADSLQuery has already run. Example: "10#P#D" shows 10, P
                    // and D on three lines.
                    String[] splitedData = response.ResponseCommandBody.toString().split("\\#");
                    BaqatActivity.setBaqatResultGSMADSLQuery(splitedData,1);
                    AlertDialog.Builder builder = new AlertDialog.Builder(BaqatActivity.vBaqatActivity)
                            .setTitle("الرصيد")
                            .setMessage("الرصيد الحالي "+splitedData[0]+"\n"+
                                    "نوع الباقة "+splitedData[1]+"\n"+
                                    "تاريخ الانتهاء "+splitedData[2])
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                }

                            });
                    builder.show();
                }
            break;
            case CMD0000000057:
                // Layout "orders|balance", as in CMD0000000036, but a DONE orders part carries two
                // lists. "DONE:c1@c2:l1@l2" splits on ':' into the status, ["c1", "c2"] for
                // loadOrders and ["l1", "l2"] for showLastOrdersInNewCard.
                arBuffer = response.ResponseCommandBody.split("\\|");
                SharedPreferences preferences57 = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
                SharedPreferences.Editor editor57 = preferences57.edit();
                editor57.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataOrders), arBuffer[0].toString());
                editor57.commit();
                editor57.putString(MainActivity.vMainActivity.getString(R.string.vLastResponseDataLastAmount), arBuffer[1].toString());
                editor57.commit();

                String[] arBufferData57;
                String[] ListDataBuffer57;
                arBufferData57 = arBuffer[0].split("\\:");

                if (arBufferData57[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        MainActivity.loadOrders(arBufferData57[1].toString().split("\\@"));
                        MainActivity.showOrdersInNewCard();
                        // If the third ':' part is missing, index 2 throws after the current
                        // orders are already loaded and drawn. The catch prints the message and
                        // toasts it, so only the last-orders card is left out.
                        ListDataBuffer57 = arBufferData57[2].toString().split("\\@");
                        MainActivity.showLastOrdersInNewCard(ListDataBuffer57);
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                        Toast.makeText(MainActivity.vMainActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                else if (arBufferData57[0].toString().equalsIgnoreCase("ORDERS_NOT_FOUND"))
                {
                    MainActivity.clearOrders();
                    MainActivity.cannotShowOrders("لا يوجد طلبات ");
                    Toast.makeText(MainActivity.vMainActivity, "لايوجد طلبات", Toast.LENGTH_LONG).show();
                    MainActivity.showOrdersInNewCard();
                }
                else if (arBufferData57[0].toString().equalsIgnoreCase("ORDER_NOT_FOUND"))
                {
                    MainActivity.loadOrders(arBufferData57[1].toString().split("\\@"));
                    MainActivity.showOrdersInNewCard();
                    Toast.makeText(MainActivity.vMainActivity, "لم يتم ايجاد الطلب المحدد", Toast.LENGTH_LONG).show();
                }
                else if (arBufferData57[0].toString().equalsIgnoreCase("CANNOT_CREATE_ORDER"))
                {
                    MainActivity.cannotShowOrders("لا يمكن انشاء الطلب , يرجى المحاولة مرة اخرى");
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن انشاء الطلب , يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                }
                else if (arBufferData57[0].toString().equalsIgnoreCase("CANNOT_CREATE_ORDER_PHONE_WRONG"))
                {
                    MainActivity.cannotShowOrders("لا يمكن انشاء الطلب , رقم الموبايل غير صحيح");
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن انشاء الطلب , رقم الموبايل غير صحيح", Toast.LENGTH_LONG).show();
                }
                else if (arBufferData57[0].toString().equalsIgnoreCase("LAST_AMOUNT_NOT_ENOUGH"))
                {
                    MainActivity.cannotShowOrders("لا يمكن انشاء الطلب , الرصيد لا يسمح بذلك");
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.vMainActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن انشاء الطلب , الرصيد لا يسمح بذلك")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (arBufferData57[0].toString().equalsIgnoreCase("YES_SOLFAH"))
                {
                    MainActivity.cannotShowOrders("لا يمكن انشاء الطلب , هناك سلفة على المشترك");
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.vMainActivity)
                            .setTitle("وجود سلفة")
                            .setMessage("لا يمكن انشاء الطلب , هناك سلفة على المشترك")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (arBufferData57[0].toString().equalsIgnoreCase("CANNOT_QUERY_SOLFAH"))
                {
                    MainActivity.cannotShowOrders("لا يمكن انشاء الطلب , لا يمكن الاستعلام عن السلفة");
                    Toast.makeText(MainActivity.vMainActivity, "ا يمكن انشاء الطلب ,  لا يمكن الاستعلام عن السلفة", Toast.LENGTH_LONG).show();
                }

                // As in CMD0000000036, the balance part is parsed regardless of the order status.
                arBufferData57 = arBuffer[1].toString().split("\\:");
                if (arBufferData57[0].toString().equalsIgnoreCase("DONE"))
                {
                    try
                    {
                        MainActivity.putLastAmountValue(arBufferData57[1].toString(), arBufferData57[2].toString(),
                                arBufferData57[3].toString(), arBufferData57[4].toString(), arBufferData57[5].toString(),
                                arBufferData57[6].toString(), arBufferData57[7].toString(), arBufferData57[8].toString());
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
                else if (arBufferData57[0].toString().equalsIgnoreCase("ERROR"))
                {
                    MainActivity.putLastAmountValue("يبدوا انه لا يوجد حساب لهذا المستخدم", "0", "0", "0", "0", "0", "0", "0");
                    Toast.makeText(MainActivity.vMainActivity, "يبدوا انه لا يوجد حساب لهذا المستخدم", Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(MainActivity.vMainActivity, "لا يمكن تحدبث الرصيد الحالي , حاول مرة اخرى", Toast.LENGTH_LONG).show();
                break;
            case CMD0000000058:
                // ORDERS_NOT_FOUND opens OrdersReportSimsActivity without loading data. A DONE
                // reply loads the '@' records first and then opens it. Errors inside the try are
                // printed and toasted on the parameters screen.
                if (response.ResponseCommandBody.equalsIgnoreCase("ORDERS_NOT_FOUND")) {
                    Intent intent = new Intent(OldOrdersParametersActivity.vOldOrdersParametersActivity, OrdersReportSimsActivity.class);
                    OldOrdersParametersActivity.vOldOrdersParametersActivity.startActivityForResult(intent, 0);
                } else {
                    arBuffer = response.ResponseCommandBody.split("\\:");
                    if (arBuffer[0].toString().equalsIgnoreCase("DONE")) {
                        try {
                            arBufferData = arBuffer[1].toString().split("\\@");
                            OrdersReportSimsActivity.loadOrderReports(arBufferData);
                            Intent intent = new Intent(OldOrdersParametersActivity.vOldOrdersParametersActivity, OrdersReportSimsActivity.class);
                            OldOrdersParametersActivity.vOldOrdersParametersActivity.startActivityForResult(intent, 0);
                        } catch (Exception Ex) {
                            System.out.println(Ex.getMessage());
                            Toast.makeText(OldOrdersParametersActivity.vOldOrdersParametersActivity, Ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case CMD0000000059:
                // Same handling as CMD0000000058, including opening the report screen when no
                // orders are found.
                if (response.ResponseCommandBody.equalsIgnoreCase("ORDERS_NOT_FOUND")) {
                    Intent intent = new Intent(OldOrdersParametersActivity.vOldOrdersParametersActivity, OrdersReportSimsActivity.class);
                    OldOrdersParametersActivity.vOldOrdersParametersActivity.startActivityForResult(intent, 0);
                } else {
                    arBuffer = response.ResponseCommandBody.split("\\:");
                    if (arBuffer[0].toString().equalsIgnoreCase("DONE")) {
                        try {
                            arBufferData = arBuffer[1].toString().split("\\@");
                            OrdersReportSimsActivity.loadOrderReports(arBufferData);
                            Intent intent = new Intent(OldOrdersParametersActivity.vOldOrdersParametersActivity, OrdersReportSimsActivity.class);
                            OldOrdersParametersActivity.vOldOrdersParametersActivity.startActivityForResult(intent, 0);
                        } catch (Exception Ex) {
                            System.out.println(Ex.getMessage());
                            Toast.makeText(OldOrdersParametersActivity.vOldOrdersParametersActivity, Ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            break;
            case CMD0000000065://get ads
                // Only the first '|' part is read. A "DONE:a1@a2" part sends ["a1", "a2"] to
                // LoginActivity.loadAds, while ADS_NOT_FOUND or any other status does nothing.
                arBuffer = response.ResponseCommandBody.split("\\|");
                if (arBuffer[0].equalsIgnoreCase("ADS_NOT_FOUND")) {
                    // nothing to show
                }
                else
                {
                    arBufferData = arBuffer[0].split("\\:");
                    if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                    {
                        LoginActivity.loadAds(arBufferData[1].split("\\@"));
                    }
                }
            break;
            case CMD0000000080:
                // Status matching here is case-sensitive. On DONE, a follow-up request is sent at
                // once.
                if (response.ResponseCommandBody.equals("DONE"))
                {
                    Toast.makeText(MainActivity.vMainActivity, "تم انشاء السند بنجاح", Toast.LENGTH_LONG).show();
                    try {
                        // The follow-up ID and body are written into ConnClass's static vCommandID
                        // and vCommandBody before trySendingRequest is called, so those shared
                        // fields now hold the follow-up rather than the request that produced this
                        // reply.
                        ConnClass.vCommandID = "CMD0000000081";
                        ConnClass.vCommandBody = "get Orders ";
                        ConnClass.trySendingRequest(MainActivity.Refreshbutton, ConnClass.vCommandID, ConnClass.vCommandBody);
                    }
                    catch (Exception ex)
                    {
                        System.err.println(ex);
                    }
                }
                else if (response.ResponseCommandBody.equals("LAST_AMOUNT_NOT_ENOUGH"))
                {
                    Toast.makeText(MainActivity.vMainActivity, "لم يتم انشاء السند , رصيدك غير كافي ", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(MainActivity.vMainActivity, "لم يتم انشاء السند  ", Toast.LENGTH_LONG).show();
                }
                break;
            case CMD0000000081:
                // Unlike the DONE-prefixed replies, the whole body here is the '@'-separated
                // record list. CUSTOMERS_NOT_FOUND replaces CustomersData with an empty array of 0
                // rows and 10 columns and sets the count to 0 before redrawing, so the list shows
                // nothing.
                if (response.ResponseCommandBody.equalsIgnoreCase("CUSTOMERS_NOT_FOUND")) {
                    MyCustomersActivity.CustomersData = new String[0][10];
                    MyCustomersActivity.CustomersDataCount = 0;
                    MyCustomersActivity.showOrdersInNewCard();
                    Toast.makeText(MyCustomersActivity.vMyCustomersActivity, "لايوجد نتائج", Toast.LENGTH_LONG).show();
                }
                else
                {
                    try
                    {
                        // loadCustomers runs before showOrdersInNewCard redraws. A failure in
                        // either is only printed.
                        MyCustomersActivity.loadCustomers(response.ResponseCommandBody.toString().split("\\@"));
                        MyCustomersActivity.showOrdersInNewCard();
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
            break;
            case CMD0000000083:
                // Each status maps to one modal dialog on MyCustomerDetailsActivity, and any
                // unknown status gets the generic failure text. Matching uses equals, so the case
                // has to be exact.
                if (response.ResponseCommandBody.equals("DONE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyCustomerDetailsActivity.vMyCustomerDetailsActivity)
                            .setTitle("تم بنجاح")
                            .setMessage("لقد تم تعديل بيانات العميل بنجاح ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the success dialog closes the details screen, and it
                                    // does so when OK is tapped.
                                    MyCustomerDetailsActivity.vMyCustomerDetailsActivity.finish();
                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_MOBILE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyCustomerDetailsActivity.vMyCustomerDetailsActivity)
                            .setTitle("المعذرة")
                            .setMessage("رقم الموبايل او اسم العميل الذي ادخلته موجود بالفعل يرجى التأكد ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_DEVICE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyCustomerDetailsActivity.vMyCustomerDetailsActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل لأكثر من عميل بنفس جهاز الموبايل")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_TYPE_CUSTOMER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyCustomerDetailsActivity.vMyCustomerDetailsActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن تسجيل عميل من هذا النوع")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_USER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyCustomerDetailsActivity.vMyCustomerDetailsActivity)
                            .setTitle("المعذرة")
                            .setMessage("اسم المستخدم الذي ادخلته موجود بالفعل يرجى المحاولة باسم آخر")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyCustomerDetailsActivity.vMyCustomerDetailsActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل يرجى اعادة المحاولة او التواصل مع الادارة")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                break;
            case CMD0000000082:
                // Same status set and dialogs as CMD0000000083, shown on
                // SignUpNewCustomerActivity. Tapping OK on success finishes that activity.
                if (response.ResponseCommandBody.equals("DONE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpNewCustomerActivity.vSignUpNewCustomerActivity)
                            .setTitle("تم بنجاح")
                            .setMessage("لقد تم تسجيل العميل الجديد بنجاح ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    SignUpNewCustomerActivity.vSignUpNewCustomerActivity.finish();
                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_MOBILE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpNewCustomerActivity.vSignUpNewCustomerActivity)
                            .setTitle("المعذرة")
                            .setMessage("رقم الموبايل او اسم العميل الذي ادخلته موجود بالفعل يرجى التأكد ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_DEVICE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpNewCustomerActivity.vSignUpNewCustomerActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل لأكثر من عميل بنفس جهاز الموبايل")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_TYPE_CUSTOMER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpNewCustomerActivity.vSignUpNewCustomerActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن تسجيل عميل من هذا النوع")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_USER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpNewCustomerActivity.vSignUpNewCustomerActivity)
                            .setTitle("المعذرة")
                            .setMessage("اسم المستخدم الذي ادخلته موجود بالفعل يرجى المحاولة باسم آخر")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpNewCustomerActivity.vSignUpNewCustomerActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل يرجى اعادة المحاولة او التواصل مع الادارة")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                break;
            case CMD0000000084:
                // CUSTOMERS_NOT_FOUND only shows a toast and opens nothing. Otherwise the '@'
                // records are loaded into CustomerLoginActivity before it is started for a result
                // from MyCustomersActivity.
                if (response.ResponseCommandBody.equalsIgnoreCase("CUSTOMERS_NOT_FOUND")) {
                    Toast.makeText(MyCustomersActivity.vMyCustomersActivity, "لايوجد بيانات", Toast.LENGTH_LONG).show();
                }
                else
                {
                    try
                    {
                        CustomerLoginActivity.loadCustomers(response.ResponseCommandBody.toString().split("\\@"));
                    Intent intent = new Intent(MyCustomersActivity.vMyCustomersActivity, CustomerLoginActivity.class);
                    MyCustomersActivity.vMyCustomersActivity.startActivityForResult(intent, 0);
                    }
                    catch (Exception ex)
                    {
                        System.out.println(ex.getMessage());
                    }
                }
            break;
            case CMD0000000085:
                // CMD0000000085, CMD0000000086 and CMD0000000087 each repeat this status set and
                // its dialogs on CustomerLoginActivity. DONE finishes that activity when OK is
                // tapped.
                if (response.ResponseCommandBody.equals("DONE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("تم بنجاح")
                            .setMessage("لقد تم تعديل بيانات العميل بنجاح ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    CustomerLoginActivity.vCustomerLoginActivity.finish();
                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_MOBILE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("رقم الموبايل او اسم العميل الذي ادخلته موجود بالفعل يرجى التأكد ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_DEVICE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل لأكثر من عميل بنفس جهاز الموبايل")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_TYPE_CUSTOMER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن تسجيل عميل من هذا النوع")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_USER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("اسم المستخدم الذي ادخلته موجود بالفعل يرجى المحاولة باسم آخر")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل يرجى اعادة المحاولة او التواصل مع الادارة")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                break;
            case CMD0000000086:
                // Same dialogs and outcomes as CMD0000000085.
                if (response.ResponseCommandBody.equals("DONE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("تم بنجاح")
                            .setMessage("لقد تم تعديل بيانات العميل بنجاح ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    CustomerLoginActivity.vCustomerLoginActivity.finish();
                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_MOBILE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("رقم الموبايل او اسم العميل الذي ادخلته موجود بالفعل يرجى التأكد ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_DEVICE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل لأكثر من عميل بنفس جهاز الموبايل")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_TYPE_CUSTOMER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن تسجيل عميل من هذا النوع")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_USER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("اسم المستخدم الذي ادخلته موجود بالفعل يرجى المحاولة باسم آخر")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل يرجى اعادة المحاولة او التواصل مع الادارة")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                break;
            case CMD0000000087:
                // Same dialogs and outcomes as CMD0000000085.
                if (response.ResponseCommandBody.equals("DONE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("تم بنجاح")
                            .setMessage("لقد تم تعديل بيانات العميل بنجاح ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    CustomerLoginActivity.vCustomerLoginActivity.finish();
                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_MOBILE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("رقم الموبايل او اسم العميل الذي ادخلته موجود بالفعل يرجى التأكد ")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_DEVICE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل لأكثر من عميل بنفس جهاز الموبايل")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_TYPE_CUSTOMER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن تسجيل عميل من هذا النوع")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_USER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("اسم المستخدم الذي ادخلته موجود بالفعل يرجى المحاولة باسم آخر")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل يرجى اعادة المحاولة او التواصل مع الادارة")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                    builder.show();
                }
                break;
            case CMD0000000090:
                // The statuses here answer a device-permission request sent from the login screen.
                // No button does more than close its dialog. There is no CANNOT_TYPE_CUSTOMER
                // branch, so that status gets the generic failure text.
                if (response.ResponseCommandBody.equals("DONE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.vLoginActivity)
                            .setTitle("تم بنجاح")
                            .setMessage("لقد تم ارسل طلب تصريح الجهاز بنجاح يرجى التواصل مع الادارة لاكمال التصريح")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_MOBILE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.vLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("رقم الموبايل الذي ادخلته موجود بالفعل يرجى ادخال رقم آخر")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_DEVICE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.vLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل لأكثر من عميل بنفس جهاز الموبايل")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_USER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.vLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("اسم المستخدم الذي ادخلته موجود بالفعل يرجى المحاولة باسم آخر")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }

                            });
                    builder.show();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.vLoginActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل يرجى اعادة المحاولة او التواصل مع الادارة")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }

                            });
                    builder.show();
                }
            break;
            case CMD0000000043:
                // Only the first '|' part is read. BRANCHES_NOT_FOUND reports the failure through
                // showRegister. A "DONE:b1@b2" part closes the register view, loads ["b1", "b2"]
                // as branches and then starts SignUpActivity.
                arBuffer = response.ResponseCommandBody.split("\\|");
                if (arBuffer[0].equalsIgnoreCase("BRANCHES_NOT_FOUND"))
                {
                    Toast.makeText(LoginActivity.vLoginActivity, "لا يمكن التسجيل الان حاول لاحقاً", Toast.LENGTH_LONG).show();
                    LoginActivity.showRegister("لا يمكن التسجيل الان حاول لاحقاً");
                }
                else
                {

                    arBufferData = arBuffer[0].split("\\:");
                    if (arBufferData[0].toString().equalsIgnoreCase("DONE"))
                    {

                        //close register and login
                        LoginActivity.showRegister("");

                        // Branches are loaded before SignUpActivity is started. Only the start is
                        // inside the try, so a DONE part without ':' throws here, out of this
                        // method.
                        LoginActivity.loadBranches(arBufferData[1].split("\\@"));
                        try {
                            Intent intent = new Intent(LoginActivity.vLoginActivity, SignUpActivity.class);
                            LoginActivity.vLoginActivity.startActivity(intent);
                        }
                        catch (Exception Ex)
                        {
                            System.out.println(Ex.getMessage());
                        }
                    }
                }
            break;
            case CMD0000000044:
                // The sign-up result on SignUpActivity uses the same status words as
                // CMD0000000090. The success button uses the ConnectClass$23 listener, and the
                // other buttons only close their dialogs.
                if (response.ResponseCommandBody.equals("DONE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.vSignUpActivity)
                            .setTitle("تم بنجاح")
                            .setMessage("لقد تم التسجيل بنجاح يرجى التواصل مع الادارة لاكمال اجراءات الدخول")
                            .setPositiveButton(android.R.string.yes, new ConnectClass$23());
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_MOBILE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.vSignUpActivity)
                            .setTitle("المعذرة")
                            .setMessage("رقم الموبايل الذي ادخلته موجود بالفعل يرجى ادخال رقم آخر")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_DEVICE"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.vSignUpActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل لأكثر من عميل بنفس جهاز الموبايل")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }

                            });
                    builder.show();
                }
                else if (response.ResponseCommandBody.equals("CANNOT_SAME_USER"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.vSignUpActivity)
                            .setTitle("المعذرة")
                            .setMessage("اسم المستخدم الذي ادخلته موجود بالفعل يرجى المحاولة باسم آخر")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }

                            });
                    builder.show();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.vSignUpActivity)
                            .setTitle("المعذرة")
                            .setMessage("لا يمكن التسجيل يرجى اعادة المحاولة او التواصل مع الادارة")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }

                            });
                    builder.show();
                }
            break;
            // Commands that have a Cammands constant but no case here are ignored.
            default:
        }
    }

	/**
	 * Writes sBody to a fixed file in a fixed folder under external storage and replaces any
	 * earlier content. It does nothing when the storage root is not writable.
	 */
	public static void writeToFile(String sBody) {
		String fileName = "ImageSize_.txt";
		File dir = Environment.getExternalStorageDirectory();
		if (dir.canWrite()) {

			// The folder path is the storage root's absolute path with a fixed folder name
			// appended.
			String realDir = dir.getAbsolutePath() + "/Fawry4AllData";

			File file = new File(realDir);
			// Create the folder if it does not exist
			file.mkdirs();
			// The result of mkdirs is not checked. If the folder could not be made, opening the
			// stream below fails and takes the FileNotFoundException path.
			dir = new File(file, fileName);

			FileOutputStream fOut = null;
			try {
				// FileOutputStream without the append flag truncates an existing file, so the file
				// holds only the body from the latest call.
				fOut = new FileOutputStream(dir);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(MainActivity.vMainActivity, e.getMessage(),
						Toast.LENGTH_LONG).show();
				return;
			}
			try {
				// getBytes() encodes with the platform's default charset.
				fOut.write(sBody.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(MainActivity.vMainActivity, e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				// close still runs after a failed write, because the write's catch does not
				// return.
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

		/**
		 * Same steps as writeToFile, writing to a second file name in the same folder.
		 */
		public static void writeToFile1(String sBody) {
			String fileName = "ImageSize1_.txt";
			File dir = Environment.getExternalStorageDirectory();
			if (dir.canWrite()) {

				String realDir = dir.getAbsolutePath() + "/Fawry4AllData";

				File file = new File(realDir);
				// Create the folder if it does not exist
				file.mkdirs();
				dir = new File(file, fileName);

				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(dir);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(MainActivity.vMainActivity, e.getMessage(),
							Toast.LENGTH_LONG).show();
					return;
				}
				try {
					fOut.write(sBody.getBytes());
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(MainActivity.vMainActivity, e.getMessage(),
							Toast.LENGTH_LONG).show();
				}
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	// Call WS without Para
	public Boolean callWebService(MyRequest oRequest) {
		// Always returns true. The reply is delivered later through onResponseReceived, and a
		// request skipped because its slot is busy returns the same value.
		Boolean oRetVal = true;
		String sReqCmdID = oRequest.RequestCommandID;

		// Starting from MainActivity, the chain below picks the Activity that hosts the progress
		// dialog, supplies the encryption key through PublicVar.PName and receives the failure
		// toast. Commands not listed fall back to MainActivity.
		Activity oActivity = MainActivity.vMainActivity;

         if (sReqCmdID.equals("CMD0000000090")
				|| sReqCmdID.equals("CMD0000000000")
				|| sReqCmdID.equals("CMD0000000052")
				|| sReqCmdID.equals("CMD0000000043"))
		{
			oActivity = LoginActivity.vLoginActivity;
		} else if (sReqCmdID.equals("CMD0000000021")
				|| sReqCmdID.equals("CMD0000000042")) /// AddOrderByCat
		{
			oActivity = AddOrderByCateActivity.vAddOrderByCateActivity;
		} else if (sReqCmdID.equals("CMD0000000044"))/// SignUp
		{
			oActivity = SignUpActivity.vSignUpActivity;
		} else if (sReqCmdID.equals("CMD0000000050"))/// Transfer
		{
			// This overload maps CMD0000000050 to TransferAmountActivity. The overload with
			// pictures has no case for it and maps CMD0000000075 instead.
			oActivity = TransferAmountActivity.vTransferAmountActivity;
		} else if (sReqCmdID.equals("CMD0000000053")
				|| sReqCmdID.equals("CMD0000000054")
				|| sReqCmdID.equals("CMD0000000060")
				|| sReqCmdID.equals("CMD0000000055")
				|| sReqCmdID.equals("CMD0000000056")) /// Baqat
		{
			oActivity = BaqatActivity.vBaqatActivity;
		} else if (sReqCmdID.equals("CMD0000000065"))
		{
			// CMD0000000065 is also in the background list below, so it runs without a progress
			// dialog but still takes its key from LoginActivity.
			oActivity = LoginActivity.vLoginActivity;
		} else if (sReqCmdID.equals("CMD0000000082")) {
			oActivity = SignUpNewCustomerActivity.vSignUpNewCustomerActivity;
		} else if (sReqCmdID.equals("CMD0000000081")) {
			oActivity = MyCustomersActivity.vMyCustomersActivity;
		} else if (sReqCmdID.equals("CMD0000000083")) {
			oActivity = MyCustomerDetailsActivity.vMyCustomerDetailsActivity;
		} else if (sReqCmdID.equals("CMD0000000084")) {
			oActivity = MyCustomersActivity.vMyCustomersActivity;
		} else if (sReqCmdID.equals("CMD0000000085")
				|| sReqCmdID.equals("CMD0000000086")
				|| sReqCmdID.equals("CMD0000000087")) {
			oActivity = CustomerLoginActivity.vCustomerLoginActivity;
		} 
		else {
			oActivity = MainActivity.vMainActivity;
		}

		// These requests run in the background task
		if (sReqCmdID.equals("CMD0000000022")
				|| sReqCmdID.equals("CMD0000000017")
				|| sReqCmdID.equals("CMD0000000065")) {
			// CMD0000000022, CMD0000000017 and CMD0000000065 share the background slot, so while
			// one of them runs the others are skipped. All other commands share oAsyncTask and
			// skip each other the same way.
			if (oAsyncTaskHiden == null) {
				oAsyncTaskHiden = new AsyncHttpRequestHiden(this, oRequest,
						oActivity);
				// execute() returns at once. The reply comes back later, on the UI thread, through
				// onPostExecute.
				oAsyncTaskHiden.execute();
			}
		}  else {
			// If the slot is set, the request is neither queued nor retried.
			if (oAsyncTask == null) {
				oAsyncTask = new AsyncHttpRequestManager(this, oRequest,
						oActivity);
				oAsyncTask.execute();
			}
		}

		return oRetVal;
	}

	// Call WS with Para
	public Boolean callWebService(MyRequest oRequest, String pic1,
			String pic2, String pic3) {
		// Returns false whether or not a task was started.
		Boolean oRetVal = false;
		String sReqCmdID = oRequest.RequestCommandID;

		// The same Activity routing as the first overload, differing in the CMD0000000050 and
		// CMD0000000075 cases.
		Activity oActivity = MainActivity.vMainActivity;

		
		if (sReqCmdID.equals("CMD0000000090")
				|| sReqCmdID.equals("CMD0000000000")
				|| sReqCmdID.equals("CMD0000000052")
				|| sReqCmdID.equals("CMD0000000043"))
		{
			oActivity = LoginActivity.vLoginActivity;
		} else if (sReqCmdID.equals("CMD0000000021")
				|| sReqCmdID.equals("CMD0000000042")) // AddOrderByCat
		{
			oActivity = AddOrderByCateActivity.vAddOrderByCateActivity;
		} else if (sReqCmdID.equals("CMD0000000044"))/// SignUp
		{
			oActivity = SignUpActivity.vSignUpActivity;
		} else if (sReqCmdID.equals("CMD0000000053")
				|| sReqCmdID.equals("CMD0000000054")
				|| sReqCmdID.equals("CMD0000000060")
				|| sReqCmdID.equals("CMD0000000055")
				|| sReqCmdID.equals("CMD0000000056")) /// Baqat
		{
			oActivity = BaqatActivity.vBaqatActivity;
		} else if (sReqCmdID.equals("CMD0000000065"))
		{
			oActivity = LoginActivity.vLoginActivity;
		} else if (sReqCmdID.equals("CMD0000000082")) {
			oActivity = SignUpNewCustomerActivity.vSignUpNewCustomerActivity;
		} else if (sReqCmdID.equals("CMD0000000081")) {
			oActivity = MyCustomersActivity.vMyCustomersActivity;
		} else if (sReqCmdID.equals("CMD0000000083")) {
			oActivity = MyCustomerDetailsActivity.vMyCustomerDetailsActivity;
		} else if (sReqCmdID.equals("CMD0000000084")) {
			oActivity = MyCustomersActivity.vMyCustomersActivity;
		} else if (sReqCmdID.equals("CMD0000000085")
				|| sReqCmdID.equals("CMD0000000086")
				|| sReqCmdID.equals("CMD0000000087")) {
			oActivity = CustomerLoginActivity.vCustomerLoginActivity;
		} else if (sReqCmdID.equals("CMD0000000075")) {
			// CMD0000000050 has no case in this overload and falls to MainActivity.
			oActivity = TransferAmountDealerActivity.vTransferAmountDealerActivity;
		} else {
			oActivity = MainActivity.vMainActivity;
		}

		// Every command sent with pictures shares oAsyncTaskOrder, whatever its ID, so only one
		// such request runs at a time.
		if (oAsyncTaskOrder == null) {
			oAsyncTaskOrder = new AsyncHttpRequestManagerOrder(this,
					oRequest, pic1, pic2, pic3, oActivity);
			oAsyncTaskOrder.execute();
		}
		
		 
		return oRetVal;
	}

	public Boolean callWebServiceSMS(MyRequest oRequest, String pic1, String pic2,
			String pic3, String rServerSMS) {
		// Returns false in every case. The outcome of the send is reported only through the toasts
		// and the broadcasts below.
		Boolean oRetVal = false;

		// Every SMS request uses MainActivity for the key, the PendingIntents and the toasts.
		Activity oActivity = MainActivity.vMainActivity;
		

        try {
			String sPName = PublicVar.PName(oActivity);
			EncryptDecrypt oEncryptDecrypt = new EncryptDecrypt();
			// getFullReqSMS is encrypted with the same PName key the SOAP tasks use, so the
			// receiving side needs that key to read it.
			String sReq = oEncryptDecrypt.encrypt(oRequest.getFullReqSMS(),
					sPName);

			SmsManager sm = SmsManager.getDefault();

			// Both PendingIntents use request code 0 and flags 0 and carry only an action string.
			// The system reports the sent and delivered outcomes as broadcasts with the actions
			// SMS_SENT and SMS_DELIVERED.
			PendingIntent sentPI = PendingIntent.getBroadcast(
					MainActivity.vMainActivity, 0, new Intent("SMS_SENT"), 0);
			PendingIntent deliveredPI = PendingIntent.getBroadcast(
					MainActivity.vMainActivity, 0, new Intent("SMS_DELIVERED"),
					0);

			// The encrypted text is sent as a single message to rServerSMS, with null leaving the
			// default service center in place.
			sm.sendTextMessage(rServerSMS, null, sReq, sentPI, deliveredPI);
			// The toast says a send is being tried. It appears before the sent result is known.
			Toast.makeText(oActivity, "جاري محاولة ارسال الطلب",
					Toast.LENGTH_LONG).show();

		} catch (Exception e) {

			// Any exception, including a failed encryption or a refused send, is printed and shown
			// as a toast, and the method still returns false.
			System.out.println(e.getMessage());
			Toast.makeText(oActivity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
		return oRetVal;
	}

/**
 * The foreground request task. A non-cancelable progress dialog covers the hosting Activity while
 * one encrypted SOAP call runs with a ten-minute timeout. Its slot is oAsyncTask.
 */
public static class AsyncHttpRequestManager extends AsyncTask<String, String, String> {
   ConnClass.MyRequest vMReq;
   final ConnectClass connectClass;
   /**
    * Created in the constructor for the hosting Activity, shown in onPreExecute, and dismissed in
    * onPostExecute or onCancelled.
    */
   private ProgressDialog dialog;
   Activity SyncActivity;

   public AsyncHttpRequestManager(ConnectClass connectClass, ConnClass.MyRequest request, Activity activity) {
      this.connectClass = connectClass;
      this.vMReq = request;
      // The dialog is tied to the Activity chosen by callWebService, and that same Activity
      // supplies the key in doInBackground.
      this.dialog = new ProgressDialog(activity);
      this.SyncActivity = activity;
   }

   protected String doInBackground(String... params) {
      // Stays "ERROR" unless every step succeeds. The empty catch treats decryption, network and
      // timeout failures alike, and onPostExecute reads this value as a connection failure.
      String result = "ERROR";

      try {
         // Sets a permit-all StrictMode thread policy on the worker thread this runs on. AsyncTask
         // reuses its pool threads, so the policy stays on that thread afterwards.
         StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
         // The key comes from the hosting Activity. The same key encrypts the request and decrypts
         // the reply.
         String key = PublicVar.PName(this.SyncActivity);
         EncryptDecrypt crypto = new EncryptDecrypt();
         // Pick a service endpoint at random; its parameters are stored encrypted
         String[] setting = PublicVar.EndpointSetting(this.SyncActivity);
         // When PublicVar.EndpointSetting returns an array, endpoint is -1, so none of the
         // numbered branches runs and the array's values are used. Otherwise nextInt(9) gives 0 to
         // 8 with equal chance and selects one encrypted parameter set; for example, 3 selects the
         // set whose names end in 13.
         int endpoint = setting != null ? -1 : new Random().nextInt(9);
         String methodName = "";
         String soapAction = "";
         String namespace = "";
         String url = "";
         if (endpoint == 0) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION10, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME10, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE10, key);
            url = crypto.decrypt(PublicVar.URL10, key);
         }

         if (endpoint == 1) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION11, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME11, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE11, key);
            url = crypto.decrypt(PublicVar.URL11, key);
         }

         if (endpoint == 2) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION12, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME12, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE12, key);
            url = crypto.decrypt(PublicVar.URL12, key);
         }

         if (endpoint == 3) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION13, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME13, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE13, key);
            url = crypto.decrypt(PublicVar.URL13, key);
         }

         if (endpoint == 4) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION14, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME14, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE14, key);
            url = crypto.decrypt(PublicVar.URL14, key);
         }

         if (endpoint == 5) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION15, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME15, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE15, key);
            url = crypto.decrypt(PublicVar.URL15, key);
         }

         if (endpoint == 6) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION16, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME16, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE16, key);
            url = crypto.decrypt(PublicVar.URL16, key);
         }

         if (endpoint == 7) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION17, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME17, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE17, key);
            url = crypto.decrypt(PublicVar.URL17, key);
         }

         if (endpoint == 8) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION18, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME18, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE18, key);
            url = crypto.decrypt(PublicVar.URL18, key);
         }

         if (endpoint == 9) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION19, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME19, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE19, key);
            url = crypto.decrypt(PublicVar.URL19, key);
         }
         // setting holds soapAction, methodName, namespace and url at indexes 0 to 3, in that
         // order.
         if (setting != null) {
            soapAction = setting[0]; methodName = setting[1]; namespace = setting[2]; url = setting[3];
         }

         SoapObject request = new SoapObject(namespace, methodName);
         // The whole request string is encrypted and sent as one property named value.
         request.addProperty("value", crypto.encrypt(this.vMReq.getFullReq(), key));
         // The timeout is 600000 ms, which is ten minutes.
         HttpTransportSE transport = new HttpTransportSE(url, 600000);
         // 110 is ksoap2's SOAP 1.1 version constant. dotNet = true makes ksoap2 format the call
         // the way .NET web services expect.
         SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
         envelope.dotNet = true;
         envelope.setOutputSoapObject(request);
         transport.call(soapAction, envelope);
         // getResponse() returns the first result value. Its string form is decrypted with the
         // same key before it is returned.
         result = crypto.decrypt(envelope.getResponse().toString(), key);
      } catch (Exception e) {
      }

      return result;
   }

   /**
    * Cancellation dismisses the dialog and frees the slot without dispatching anything.
    */
   protected void onCancelled() {
      if (this.dialog.isShowing()) {
         this.dialog.dismiss();
      }

      this.connectClass.oAsyncTask = null;
   }

   protected void onPostExecute(String result) {
      if (this.dialog.isShowing()) {
         this.dialog.dismiss();
      }

      // The slot is cleared before the reply is dispatched, so a request issued on this
      // ConnectClass while the reply is being handled is not skipped.
      this.connectClass.oAsyncTask = null;
      // An "ERROR" result only shows a toast on the hosting Activity, and onResponseReceived is
      // not called.
      if (result.equals("ERROR")) {
         Toast.makeText(this.SyncActivity, "لا يمكن الاتصال بالمزود", Toast.LENGTH_LONG).show();
      } else {
         ConnClass.MyResponse response = new ConnClass.MyResponse();
         // setFullRes fills the response from the decrypted text. onResponseReceived then switches
         // on its command ID.
         response.setFullRes(result);
         ConnectClass.onResponseReceived(response);
      }
   }

   protected void onPreExecute() {
      this.dialog.setMessage("جاري المعالجة");
      this.dialog.setTitle("يرجى الانتظار");
      // setCancelable(false) keeps Back from closing the dialog, so it stays up until the task
      // finishes or is cancelled.
      this.dialog.setCancelable(false);
      this.dialog.setIndeterminateDrawable(this.SyncActivity.getResources().getDrawable(R.drawable.progress_spinner));
      this.dialog.show();
   }
}

/**
 * Same flow as AsyncHttpRequestManager, adding three picture strings as SOAP properties and using
 * a three-minute timeout. Its slot is oAsyncTaskOrder.
 */
public static class AsyncHttpRequestManagerOrder extends AsyncTask<String, String, String> {
   ConnClass.MyRequest vMReq;
   final ConnectClass connectClass;
   private ProgressDialog dialog;
   Activity SyncActivity;
   /**
    * The picture strings are stored as given and sent unencrypted, unlike the request in value.
    */
   String Pic1;
   String Pic2;
   String Pic3;

   public AsyncHttpRequestManagerOrder(ConnectClass connectClass, ConnClass.MyRequest request, String pic1, String pic2, String pic3, Activity activity) {
      this.connectClass = connectClass;
      this.vMReq = request;
      this.Pic1 = pic1;
      this.Pic2 = pic2;
      this.Pic3 = pic3;
      this.dialog = new ProgressDialog(activity);
      this.SyncActivity = activity;
   }

   protected String doInBackground(String... params) {
      String result = "ERROR";

      try {
         StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
         String key = PublicVar.PName(this.SyncActivity);
         EncryptDecrypt crypto = new EncryptDecrypt();
         // Pick a service endpoint at random; its parameters are stored encrypted
         String[] setting = PublicVar.EndpointSetting(this.SyncActivity);
         // The endpoint is chosen as in AsyncHttpRequestManager: the stored setting if present,
         // otherwise 0 to 8 from nextInt(9).
         int endpoint = setting != null ? -1 : new Random().nextInt(9);
         String methodName = "";
         String soapAction = "";
         String namespace = "";
         String url = "";
         if (endpoint == 0) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION10, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME10, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE10, key);
            url = crypto.decrypt(PublicVar.URL10, key);
         }

         if (endpoint == 1) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION11, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME11, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE11, key);
            url = crypto.decrypt(PublicVar.URL11, key);
         }

         if (endpoint == 2) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION12, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME12, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE12, key);
            url = crypto.decrypt(PublicVar.URL12, key);
         }

         if (endpoint == 3) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION13, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME13, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE13, key);
            url = crypto.decrypt(PublicVar.URL13, key);
         }

         if (endpoint == 4) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION14, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME14, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE14, key);
            url = crypto.decrypt(PublicVar.URL14, key);
         }

         if (endpoint == 5) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION15, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME15, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE15, key);
            url = crypto.decrypt(PublicVar.URL15, key);
         }

         if (endpoint == 6) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION16, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME16, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE16, key);
            url = crypto.decrypt(PublicVar.URL16, key);
         }

         if (endpoint == 7) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION17, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME17, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE17, key);
            url = crypto.decrypt(PublicVar.URL17, key);
         }

         if (endpoint == 8) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION18, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME18, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE18, key);
            url = crypto.decrypt(PublicVar.URL18, key);
         }

         if (endpoint == 9) {
            soapAction = crypto.decrypt(PublicVar.SOAP_ACTION19, key);
            methodName = crypto.decrypt(PublicVar.METHOD_NAME19, key);
            namespace = crypto.decrypt(PublicVar.NAMESPACE19, key);
            url = crypto.decrypt(PublicVar.URL19, key);
         }
         if (setting != null) {
            soapAction = setting[0]; methodName = setting[1]; namespace = setting[2]; url = setting[3];
         }

         SoapObject request = new SoapObject(namespace, methodName);
         request.addProperty("value", crypto.encrypt(this.vMReq.getFullReq(), key));
         // pic1 to pic3 go as separate properties after value, each exactly as the caller passed
         // it.
         request.addProperty("pic1", this.Pic1);
         request.addProperty("pic2", this.Pic2);
         request.addProperty("pic3", this.Pic3);
         // The timeout is 180000 ms, which is three minutes.
         HttpTransportSE transport = new HttpTransportSE(url, 180000);
         SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
         envelope.dotNet = true;
         envelope.setOutputSoapObject(request);
         transport.call(soapAction, envelope);
         result = crypto.decrypt(envelope.getResponse().toString(), key);
      } catch (Exception e) {
      }

      return result;
   }

   protected void onCancelled() {
      if (this.dialog.isShowing()) {
         this.dialog.dismiss();
      }

      this.connectClass.oAsyncTaskOrder = null;
   }

   protected void onPostExecute(String result) {
      if (this.dialog.isShowing()) {
         this.dialog.dismiss();
      }

      // As in AsyncHttpRequestManager, the slot is freed before dispatch so a follow-up request is
      // not skipped.
      this.connectClass.oAsyncTaskOrder = null;
      if (result.equals("ERROR")) {
         // This failure toast uses LoginActivity.loginContext rather than the hosting Activity.
         Toast.makeText(LoginActivity.loginContext, "لا يمكن الاتصال بالمزود", Toast.LENGTH_LONG).show();
      } else {
         ConnClass.MyResponse response = new ConnClass.MyResponse();
         response.setFullRes(result);
         ConnectClass.onResponseReceived(response);
      }
   }

   protected void onPreExecute() {
      this.dialog.setMessage("جاري المعالجة");
      this.dialog.setTitle("يرجى الانتظار");
      this.dialog.setCancelable(false);
      this.dialog.setIndeterminateDrawable(this.SyncActivity.getResources().getDrawable(R.drawable.progress_spinner));
      this.dialog.show();
   }
}

/**
 * Sends one encrypted SOAP request on a background thread and passes a decoded reply to
 * ConnectClass.onResponseReceived. It clears connectClass.oAsyncTaskHiden when it finishes or is
 * cancelled.
 */
public static class AsyncHttpRequestHiden extends AsyncTask<String, Integer, String> {
    Activity SyncActivity;
    ConnClass.MyRequest vMReq;
    final ConnectClass connectClass;

    /**
     * No progress dialog is built, so the Activity is used only to obtain the key.
     */
    public AsyncHttpRequestHiden(ConnectClass connectClass, ConnClass.MyRequest req, Activity act) {
        this.connectClass = connectClass;
        this.vMReq = req;
        this.SyncActivity = act;
    }

    /**
     * There is no progress UI, so there is nothing to prepare.
     */
    protected void onPreExecute() {
    }

    protected String doInBackground(String... urls) {
        int runCount;
        String SOAP_ACTION = "";
        String METHOD_NAME = "";
        String NAMESPACE = "";
        String URL = "";
        String returnString = "ERROR";
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            String chKey = PublicVar.PName(this.SyncActivity);
            EncryptDecrypt ede = new EncryptDecrypt();
            Random ran1 = new Random();
            int maxXRan = 8;
            int minXRan = 0;
            String[] setting = PublicVar.EndpointSetting(this.SyncActivity);
            // maxXRan and minXRan give nextInt((8 - 0) + 1) + 0, which is nextInt(9), so values
            // run from 0 to 8, the same range as the other tasks. A stored endpoint setting makes
            // runCount -1 instead.
            runCount = setting != null ? -1 : ran1.nextInt((maxXRan - minXRan) + 1) + minXRan;
            if (runCount == 0) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION10, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME10, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE10, chKey);
                URL = ede.decrypt(PublicVar.URL10, chKey);
            }
            if (runCount == 1) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION11, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME11, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE11, chKey);
                URL = ede.decrypt(PublicVar.URL11, chKey);
            }
            if (runCount == 2) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION12, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME12, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE12, chKey);
                URL = ede.decrypt(PublicVar.URL12, chKey);
            }
            if (runCount == 3) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION13, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME13, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE13, chKey);
                URL = ede.decrypt(PublicVar.URL13, chKey);
            }
            if (runCount == 4) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION14, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME14, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE14, chKey);
                URL = ede.decrypt(PublicVar.URL14, chKey);
            }
            if (runCount == 5) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION15, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME15, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE15, chKey);
                URL = ede.decrypt(PublicVar.URL15, chKey);
            }
            if (runCount == 6) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION16, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME16, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE16, chKey);
                URL = ede.decrypt(PublicVar.URL16, chKey);
            }
            if (runCount == 7) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION17, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME17, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE17, chKey);
                URL = ede.decrypt(PublicVar.URL17, chKey);
            }
            if (runCount == 8) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION18, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME18, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE18, chKey);
                URL = ede.decrypt(PublicVar.URL18, chKey);
            }
            if (runCount == 9) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION19, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME19, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE19, chKey);
                URL = ede.decrypt(PublicVar.URL19, chKey);
            }
            if (setting != null) {
                SOAP_ACTION = setting[0]; METHOD_NAME = setting[1]; NAMESPACE = setting[2]; URL = setting[3];
            }
            // Prints the chosen URL to standard output on every call.
            System.out.println("URL:" + URL);
            SoapObject soapreq = new SoapObject(NAMESPACE, METHOD_NAME);
            soapreq.addProperty("value", ede.encrypt(this.vMReq.getFullReq(), chKey));
            // The timeout is 20000 ms, twenty seconds, much shorter than the other two tasks.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 20000);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapreq);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            returnString = ede.decrypt(envelope.getResponse().toString(), chKey);
        } catch (Exception e) {
        }
        return returnString;
    }

    protected void onPostExecute(String result) {
        // Failures are silent: an "ERROR" result only frees the slot, with no toast.
        this.connectClass.oAsyncTaskHiden = null;
        if (!result.equals("ERROR")) {
            ConnClass.MyResponse vMResp = new ConnClass.MyResponse();
            vMResp.setFullRes(result);
            ConnectClass.onResponseReceived(vMResp);
        }
    }

    /**
     * Cancellation only frees the slot.
     */
    protected void onCancelled() {
        this.connectClass.oAsyncTaskHiden = null;
    }
}
}
