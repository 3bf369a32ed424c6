/*
 * Keeps one process-wide session in static fields (device identity, app version, user credentials,
 * and assorted account values) and turns it into outgoing requests. Each public trySending method
 * copies the session fields and a command ID and body into a MyRequest and hands it to
 * PublicVar.vConnectClass, either as a web-service call or as an SMS sent to a number picked from
 * a stored operator setting. Replies come back through myOnResponseHandler, which forwards them to
 * onResponseReceived. That method posts the work to myRefresh and dispatches on the reply's
 * command ID to update LoginActivity, MainActivity and other activities through their static
 * methods. The session fields must be filled before sending, because every request reads them at
 * the moment it is built.
 */
package com.pelterel.amrannet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import c.a.a.a.b_2;
import c.a.b.a.a_2;

/**
 * Almost every member is static, so all instances share the same session, request helpers and
 * response handler; only the constructor, onDestroy and the notification method are instance
 * members.
 */
public class ConnClass
{
    /**
     * Set by the constructor into a static field, so each new ConnClass replaces the context for
     * the whole class and the last one constructed wins.
     */
    private static Context mContext;

//    Public Static Var
    public static String vDeviceID;
    public static String vDeviceName;
    public static String vAppVersion;
    /**
     * The user ID and password are read fresh by every send helper; case CMD0000000006 in
     * onResponseReceived overwrites vUserPassword, so later requests carry the new password.
     */
    public static String vUserID;
    public static String vUserPassword;
    public static String isFirstTime = "YES";
    public static String vCommandID;
    public static String vCommandBody;

    /**
     * onResponseReceived turns a reply's command ID into a constant with Cammands.valueOf, so a
     * constant's name must match the ID text exactly; numbers missing from the sequence, such as
     * CMD0000000028, have no constant and cannot be dispatched.
     */
    public static enum Cammands
    {
        CMD0000000000,
        CMD0000000001,
        CMD0000000002,
        CMD0000000003,
        CMD0000000004,      // SelectProducts
        CMD0000000005,      // SelectOrders
        CMD0000000006,      // Change User Password
        CMD0000000007,      // UpdateOrderStatus
        CMD0000000008,
        CMD0000000009,      // Login Cammand
        CMD0000000010,
        CMD0000000011,      // SelectAccountOrderStatus
        CMD0000000012,      // SelectAccountDetails
        CMD0000000013,      // SelectProductCategories
        CMD0000000014,
        CMD0000000015,      // UpdateOrderReadStatus
        CMD0000000016,
        CMD0000000017,      // Show Orders
        CMD0000000018,      // ShowAccountDetails
        CMD0000000019,      // ShowSMSNotifications
        CMD0000000020,
        CMD0000000021,
        CMD0000000022,
        CMD0000000023,
        CMD0000000024,
        CMD0000000025,
        CMD0000000026,
        CMD0000000027,
        CMD0000000030,
        CMD0000000031,
        CMD0000000032,
        CMD0000000033,
        CMD0000000034,
        CMD0000000035,
        CMD0000000036,
        CMD0000000037,
        CMD0000000038,
        CMD0000000042,
        CMD0000000043,
        CMD0000000044,
        CMD0000000046,
        CMD0000000047,
        CMD0000000050,
        CMD0000000051,
        CMD0000000052,
        CMD0000000053,
        CMD0000000054,
        CMD0000000055,
        CMD0000000056,
        CMD0000000057,
        CMD0000000058,
        CMD0000000059,
        CMD0000000060,
        CMD0000000062,
        CMD0000000065,
        CMD0000000075,
        CMD0000000076,
        CMD0000000080,
        CMD0000000081,
        CMD0000000082,
        CMD0000000083,
        CMD0000000084,
        CMD0000000085,
        CMD0000000086,
        CMD0000000087,
        CMD0000000090,
        CMD0000000091
    }

    /**
     * Plain holder for one outgoing request; the send helpers fill every field from the session
     * statics plus the command ID and body they are given.
     */
    public static class MyRequest
    {
        public String RequestAppVersion;
        public String RequestDeviceID;
        public String RequestDeviceName;
        public String RequestCommandBody;
        public String RequestCommandID;
        public String RequestUserPassword;
        public String RequestUserID;

        /**
         * Joins the seven fields in a fixed order, each followed by ';', including the last:
         * device ID "d", name "n", version "1", user "u", password "p", command "CMD0000000004",
         * body "x" give "d;n;1;u;p;CMD0000000004;x;". A null field is written as the text "null"
         * by string concatenation.
         */
        public String getFullReq()
        {
            return ((this.RequestDeviceID + ";") + (this.RequestDeviceName + ";") + (this.RequestAppVersion + ";") + (this.RequestUserID + ";")
                    + (this.RequestUserPassword + ";") + (this.RequestCommandID + ";") + (this.RequestCommandBody + ";"));
        }
        /**
         * Compact variant for SMS: device ID and name become the fixed letters S and S, and the
         * password becomes P. The command ID is shortened by replacing "CMD0000000" with "CMD", so
         * "CMD0000000004" becomes "CMD004". The body first passes through
         * PublicVar.RepalceExtraString with the main activity.
         */
        public String getFullReqSMS()
        {
            return (("S;") + ("S;") + (this.RequestAppVersion + ";") + (this.RequestUserID + ";")
                    + ("P;") + (this.RequestCommandID.replace("CMD0000000","CMD") + ";")
                    + (PublicVar.RepalceExtraString(MainActivity.vMainActivity,this.RequestCommandBody) + ";"));
        }
    }


    /**
     * Holder for a parsed reply; onResponseReceived reads ResponseCommandID and
     * ResponseCommandBody from the object the broker response returns.
     */
    public static class MyResponse
    {
        public String ResponseLength;
        public String ResponseDeviceID;
        public String ResponseDeviceName;
        public String ResponseUserID;
        public String ResponseUserPassword;
        public String ResponseCommandID;
        public String ResponseCommandBody;
        public String ResponseAppVersion;
        public byte[] ResponseAttData1;

        /**
         * Expects at least eight ';'-separated parts: length, device ID, device name, app version,
         * user ID, password, command ID, body. This differs from the request order, where app
         * version follows device name and there is no leading length. With fewer parts, the array
         * access throws ArrayIndexOutOfBoundsException. ResponseAttData1 is never set here.
         */
        public void setFullRes(String value)
        {
            // String.split drops trailing empty strings, so "a;b;c;d;e;f;g;" yields only seven
            // parts and the body access below throws.
            String[] splitedValuesInt = value.split("\\;");

            this.ResponseLength = splitedValuesInt[0];
            this.ResponseDeviceID = splitedValuesInt[1];
            this.ResponseDeviceName = splitedValuesInt[2];
            this.ResponseAppVersion = splitedValuesInt[3];
            this.ResponseUserID = splitedValuesInt[4];
            this.ResponseUserPassword = splitedValuesInt[5];
            this.ResponseCommandID = splitedValuesInt[6];
            // Only the text up to the next ';' becomes the body, so for
            // "...;CMD0000000004;DONE:a;b" the body is "DONE:a" and any later parts are ignored.
            this.ResponseCommandBody = splitedValuesInt[7];
        }
    }

    public static class NotifyMsg2
    {
        public String TextMessage;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class.
     * Loading it on a thread without a Looper throws. The posted response work then runs on that
     * thread.
     */
    private static Handler myRefresh = new Handler();
    private static b_2 mySerializer = new b_2();
    private static a_2 mySender;
    private static c.a.d.a.b_2 myBrokerClient;
    /**
     * Listener given to the broker side; it ignores the sender and passes each response straight
     * to onResponseReceived.
     */
    private static c.b.a.a_2<c.a.b.a.b_2> myOnResponseHandler = new c.b.a.a_2<c.a.b.a.b_2>() {
        public void onEvent(Object eventSender, final c.a.b.a.b_2 response) {
            onResponseReceived(response);
        }
    };


//   Common To Send Request
    private static Boolean onSendRequest(final View view, final String commandID, final String commandBody)
    {
        // Builds a fresh request from the current session statics on each call, so a credential
        // change takes effect on the next send. The view parameter is not read.
        Boolean vIsDone = false;
        final ConnClass.MyRequest myRequest = new ConnClass.MyRequest();
// اضافة بيانات الجهاز
        myRequest.RequestDeviceID = vDeviceID;
        myRequest.RequestDeviceName = vDeviceName;
        myRequest.RequestAppVersion = vAppVersion;
// اضافة بيانات المستخدم, كملة المرور للجلسة الحالية
        myRequest.RequestUserID = vUserID;
        myRequest.RequestUserPassword = vUserPassword;
// تحضير بيانات الامر و جسم الرساءة الرئيسي
        myRequest.RequestCommandID = commandID;
        myRequest.RequestCommandBody = commandBody;
        // The result is whatever callWebService reports, so true means only that the delegate
        // accepted the request; any reply arrives later through onResponseReceived.
        vIsDone = PublicVar.vConnectClass.callWebService(myRequest);
        if (vIsDone) return true;
        else return false;
    }

//   Common To Send Request
    private static Boolean onSendRequest(final View view, final String commandID, final String commandBody, String pic1, String pic2, String pic3)
    {
        // Same request building as the three-argument overload; the three picture strings travel
        // alongside the request, not inside its body.
        Boolean vIsDone = false;
        final ConnClass.MyRequest myRequest = new ConnClass.MyRequest();
// اضافة بيانات الجهاز
        myRequest.RequestDeviceID = vDeviceID;
        myRequest.RequestDeviceName = vDeviceName;
        myRequest.RequestAppVersion = vAppVersion;
// اضافة بيانات المستخدم, كملة المرور للجلسة الحالية
        myRequest.RequestUserID = vUserID;
        myRequest.RequestUserPassword = vUserPassword;
// تحضير بيانات الامر و جسم الرساءة الرئيسي
        myRequest.RequestCommandID = commandID;
        myRequest.RequestCommandBody = commandBody;
        // pic1, pic2 and pic3 are passed unchanged to the four-argument
        // callWebService.
        vIsDone = PublicVar.vConnectClass.callWebService(myRequest,pic1,pic2,pic3);
        if (vIsDone) return true;
        else return false;
    }

    /**
     * Builds the same request as onSendRequest and calls the same two-argument callWebService; its
     * behavior differs only if the callers treat it differently.
     */
    private static Boolean onSendRequestLong(final View view, final String commandID, final String commandBody)
    {
        Boolean vIsDone = false;
        final ConnClass.MyRequest myRequest = new ConnClass.MyRequest();
// اضافة بيانات الجهاز
        myRequest.RequestDeviceID = vDeviceID;
        myRequest.RequestDeviceName = vDeviceName;
        myRequest.RequestAppVersion = vAppVersion;
// اضافة بيانات المستخدم, كملة المرور للجلسة الحالية
        myRequest.RequestUserID = vUserID;
        myRequest.RequestUserPassword = vUserPassword;
// تحضير بيانات الامر و جسم الرساءة الرئيسي
        myRequest.RequestCommandID = commandID;
        myRequest.RequestCommandBody = commandBody;
        vIsDone = PublicVar.vConnectClass.callWebService(myRequest);
        if (vIsDone) return true;
        else return false;
    }

    /**
     * Same request building as the other helpers, but sends through callWebServiceSMS with the
     * pictures and the chosen mobile number.
     */
    private static Boolean onSendRequestSMS(final View view, final String commandID, final String commandBody, String pic1, String pic2, String pic3, String vMobileNo)
    {
        Boolean vIsDone = false;
        final ConnClass.MyRequest myRequest = new ConnClass.MyRequest();
// اضافة بيانات الجهاز
        myRequest.RequestDeviceID = vDeviceID;
        myRequest.RequestDeviceName = vDeviceName;
        myRequest.RequestAppVersion = vAppVersion;
// اضافة بيانات المستخدم, كملة المرور للجلسة الحالية
        myRequest.RequestUserID = vUserID;
        myRequest.RequestUserPassword = vUserPassword;
// تحضير بيانات الامر و جسم الرساءة الرئيسي
        myRequest.RequestCommandID = commandID;
        myRequest.RequestCommandBody = commandBody;
        vIsDone = PublicVar.vConnectClass.callWebServiceSMS(myRequest,pic1,pic2,pic3,vMobileNo);
        if (vIsDone) return true;
        else return false;
    }

    /**
     * Public entry for a plain web-service command: takes the command ID, typically a Cammands
     * constant name, and the body, and returns the send result unchanged.
     */
    public static Boolean trySendingRequest(final View view, final String commandID, final String commandBody)
    {
        Boolean vIsDone = false;
        vIsDone = onSendRequest(view, commandID, commandBody);
        if (vIsDone) return true;
        else return false;
    }

    /**
     * Account and order values are kept as decimal strings starting at "0"; the shown code neither
     * reads nor writes them after initialization.
     */
    public static String vOrderAmountValue = "0";
    public static String vAmountValue = "0";
    public static String vCashAmountValue = "0";
    public static String vAutoBonusValue = "0";
    public static String vManaulBonusValue = "0";
    public static String vOpenAmountValue = "0";
    public static String vCuType = "0";
    public static String vCustomerId;
    public static String vAccountId;
    public static String vEmpId;
    public static String vUserCode;
    public static String vUserMobileNo;
    public static String vUserName;

    /**
     * Start as "0", which is the same value used elsewhere here to mean an unset choice.
     */
    public static String vTransferAccIdFound = "0";
    public static String vTransferCustomerNameFound = "0";

    public static String vIsBranch = "0";

    public static String vCommandSMSBody;

    /**
     * Public entry for a command with up to three picture strings, passed through to the
     * six-argument onSendRequest.
     */
    public static Boolean trySendingRequest(final View view, final String commandID, final String commandBody, String pic1, String pic2, String pic3)
    {
        Boolean vIsDone = false;
        vIsDone = onSendRequest(view, commandID, commandBody, pic1, pic2, pic3);
        if (vIsDone) return true;
        else return false;
    }

    /**
     * Public entry that routes through onSendRequestLong.
     */
    public static Boolean trySendingRequestLong(final View view, final String commandID, final String commandBody)
    {
        Boolean vIsDone = false;
        vIsDone = onSendRequestLong(view, commandID, commandBody);
        if (vIsDone) return true;
        else return false;
    }

    /**
     * Picks the SMS destination from the mobile-operator preference, then sends through
     * onSendRequestSMS.
     */
    public static Boolean trySendingRequestSMS(final View view, final String commandID, final String commandBody, String pic1, String pic2, String pic3)
    {
        Boolean vIsDone = false;
        String vSMSSliceNo = "0" ;
        // Needs MainActivity.vMainActivity to be set, since both the preferences and the
        // preference key string are obtained from it. A missing preference reads as "0".
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.vMainActivity.getApplicationContext());
        vSMSSliceNo = prefs.getString(MainActivity.vMainActivity.getString(R.string.mobileOprator), "0");
        String vSelectedMobile = "0";

        // Each ternary replaces the number only when its own value matches, so the three lines act
        // as a lookup. For "1", the first line keeps "0", the second selects the second PublicVar
        // number, and the third keeps it. A setting other than "0", "1" or "2" leaves the text "0"
        // as the destination.
        vSelectedMobile = vSMSSliceNo.equals("0") ? PublicVar.vYemenMobileNo : vSelectedMobile ;
        vSelectedMobile = vSMSSliceNo.equals("1") ? PublicVar.vMTNNo : vSelectedMobile ;
        vSelectedMobile = vSMSSliceNo.equals("2") ? PublicVar.vSabafonNo : vSelectedMobile ;

        vIsDone = onSendRequestSMS(view, commandID, commandBody, pic1, pic2, pic3, vSelectedMobile);
        if (vIsDone) return true;
        else return false;
    }

    public void onDestroy() {
        // The sender is never opened here, so there may be nothing to close.
        if (mySender != null) mySender.a();
    }

    static Thread anOpenConnectionThread;


    /**
     * Storing the context is all the constructor does; the sender and broker client fields are not
     * created here.
     */
    public ConnClass(Context mContext)
    {
        ConnClass.mContext = mContext;
    }

    private void OnNotificationMessageReceived(Object eventSender, c.a.d.a.a_2 notification)
    {
        final NotifyMsg2 msg = new NotifyMsg2();
        notification.a();
        throw new NullPointerException();
    }

//  Raised on any response from the other end of the broker
    static void onResponseReceived(final c.a.b.a.b_2 response){
        // All reply handling runs inside a Runnable posted to myRefresh. Toasts and activity calls
        // therefore run on the handler's thread, and the switch below runs later than the call
        // that delivered the response.
        myRefresh.post(new Runnable(){
            public void run()
            {
                String vTheMessage = "";
                String[] splitedValuesInt;
                // valueOf throws IllegalArgumentException for an ID with no matching constant, and
                // the cast throws ClassCastException if the payload is not a MyResponse; either
                // way the exception escapes from run.
                Cammands command = ConnClass.Cammands.valueOf(((MyResponse) response.a()).ResponseCommandID);

                // No default branch, so a known command without a case, such as CMD0000000001, is
                // silently ignored.
                switch (command) {
                    // Four exact status words, compared ignoring case, show an error toast and
                    // pass the same text to the login screen. Any other body is read as
                    // "status:name".
                    case CMD0000000000: // Login result
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("DEVICE_LOCKED")) {
                            Toast.makeText(LoginActivity.vLoginActivity, "هذا الجهاز غير مصرح", Toast.LENGTH_LONG).show();
                            LoginActivity.showRegister("هذا الجهاز غير مصرح");
                        } else if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("USER_LOCKED")) {
                            Toast.makeText(LoginActivity.vLoginActivity, "هذا المستخدم مقفل", Toast.LENGTH_LONG).show();
                            LoginActivity.showRegister("هذا المستخدم مقفل");
                        } else if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("DEVICE_NOT_FOUND")) {
                            Toast.makeText(LoginActivity.vLoginActivity, "هذا الجهاز غير مصرح", Toast.LENGTH_LONG).show();
                            LoginActivity.showRegister("هذا الجهاز غير مصرح");
                        } else if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("USER_NOT_FOUND")) {
                            Toast.makeText(LoginActivity.vLoginActivity, "اسم المستخدم او كلمة المرور غير صحيحة", Toast.LENGTH_LONG).show();
                            LoginActivity.showRegister("اسم المستخدم او كلمة المرور غير صحيحة");
                        } else {
                            // For "CORRECT_USER:Sam", the first part matches, vUserName becomes
                            // "Sam" and MainActivity is started. Any other first part, for example
                            // "WRONG", does nothing.
                            splitedValuesInt = ((MyResponse) response.a()).ResponseCommandBody.split("\\:");
                            if (splitedValuesInt[0].toString().equalsIgnoreCase("CORRECT_USER")) {
                                // Clears the login message before the try, so it is cleared even
                                // if the name part is missing and the catch prints the error.
                                LoginActivity.showRegister("");
                                try {
                                    ConnClass.vUserName = splitedValuesInt[1].toString();
                                    Toast.makeText(LoginActivity.vLoginActivity, "أهلابك : " + ConnClass.vUserName, Toast.LENGTH_LONG).show();
                                    Intent intentMainActivity = new Intent(LoginActivity.vLoginActivity, MainActivity.class);
                                    LoginActivity.vLoginActivity.startActivity(intentMainActivity);
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }
                            }
                        }
                        break;
                    // Only the NO_CONNECTION body is handled here; any other body for this command
                    // does nothing.
                    case CMD0000000009:
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("NO_CONNECTION")) {
                            Toast.makeText(LoginActivity.vLoginActivity, "لا يوجد اتصال , يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                            LoginActivity.showRegister("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                        }   // No Connection Message
                            break;
                    // Shares the handling of CMD0000000012. A "DONE:" body splits only between the
                    // first and second ':', so "DONE:a;b:c" passes ["a","b"] to
                    // loadAccountDetails.
                    case CMD0000000018:
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("ACCOUNT_DETAILS_NOT_FOUND")) {
                            AccountDetailsActivity.clearAccountDetails();
                            AccountDetailsActivity.cannotShowAccountDetails("لا يوجد بيانات ");
                        } else {
                            splitedValuesInt = ((MyResponse) response.a()).ResponseCommandBody.split("\\:");
                            if (splitedValuesInt[0].toString().equalsIgnoreCase("DONE")) {
                                try {
                                    AccountDetailsActivity.loadAccountDetails(splitedValuesInt[1].toString().split("\\;"));
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }
                            }
                        }
                        break;
                    // A PRODUCTS_NOT_FOUND body deliberately leaves the product list as it is. A
                    // DONE body loads the ';'-separated items after the ':'.
                    case CMD0000000004: // SelectProducts
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("PRODUCTS_NOT_FOUND")) {
                        } else {
                            splitedValuesInt = ((MyResponse) response.a()).ResponseCommandBody.split("\\:");
                            if (splitedValuesInt[0].toString().equalsIgnoreCase("DONE")) {
                                try {
                                    MainActivity.loadProducts(splitedValuesInt[1].toString().split("\\;"));
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }
                            }
                        }
                        break;
                    case CMD0000000006: // Change User Password
                        // The whole body is kept in one variable because it is split differently
                        // from other commands, on ',' first and then on ':'.
                        String vTheCommandBody6 = ((MyResponse) response.a()).ResponseCommandBody;
                        if (vTheCommandBody6.equalsIgnoreCase("ERROR")) {
                            vTheMessage = "لم يتم إعادة تعيين كلمة المرور , يرجى المحاولة مرة أخرى";
                        } else {
                            String patId;
                            String accPass;
                            String userCode;
                            // Expected body: three ','-separated parts, each "key:value", for
                            // example "a:1,b:secret,c:7". Only the value after the first ':' of
                            // each part is taken. With fewer parts or no ':' the reset counts as
                            // failed.
                            try {
                                splitedValuesInt = vTheCommandBody6.split("\\,");
                                String[] splitedValuesStr1 = splitedValuesInt[0].split("\\:");
                                patId = splitedValuesStr1[1];
                                splitedValuesStr1 = splitedValuesInt[1].split("\\:");
                                accPass = splitedValuesStr1[1];
                                splitedValuesStr1 = splitedValuesInt[2].split("\\:");
                                userCode = splitedValuesStr1[1];

                                // Only the password value is stored back into the session; the
                                // other two parsed values are not used afterwards, and the toast
                                // below shows either outcome.
                                ConnClass.vUserPassword = accPass;
                                vTheMessage = "تمت إعادة تعيين كلمة المرور بنجاح";
                            } catch (Exception e) {
                                vTheMessage = "لم يتم إعادة تعيين كلمة المرور , يرجى المحاولة مرة أخرى";
                            }
                        }
                        Toast.makeText(MainActivity.vMainActivity, vTheMessage, Toast.LENGTH_LONG).show();
                        break;
                    // Same status handling as CMD0000000015. The status is the part before the
                    // first ':'. DONE reloads the orders from the list after it, and
                    // ORDERS_NOT_FOUND clears them.
                    case CMD0000000007: // UpdateOrderStatus
                        splitedValuesInt = ((MyResponse) response.a()).ResponseCommandBody.split("\\:");
                        if (splitedValuesInt[0].toString().equalsIgnoreCase("DONE")) {
                            try {
                                MainActivity.loadOrders(splitedValuesInt[1].toString().split("\\;"));
                                Toast.makeText(MainActivity.vMainActivity, "تم تحديث الطلبات", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                System.out.println(e.getMessage());
                            }
                        } else if (splitedValuesInt[0].toString().equalsIgnoreCase("ORDERS_NOT_FOUND")) {
                            MainActivity.clearOrders();
                            MainActivity.cannotShowOrders("لا يوجد طلبات ");
                            Toast.makeText(MainActivity.vMainActivity, "لايوجد طلبات", Toast.LENGTH_LONG).show();
                        } else if (splitedValuesInt[0].toString().equalsIgnoreCase("ORDER_NOT_FOUND")) {
                            MainActivity.loadOrders(splitedValuesInt[1].toString().split("\\;"));
                            Toast.makeText(MainActivity.vMainActivity, "لم يتم ايجاد الطلب المحدد", Toast.LENGTH_LONG).show();
                        } else if (splitedValuesInt[0].toString().equalsIgnoreCase("CANNOT_HIDE_ORDER")) {
                            MainActivity.loadOrders(splitedValuesInt[1].toString().split("\\;"));
                            Toast.makeText(MainActivity.vMainActivity, "لا يمكن اخفاء الطلب المحدد", Toast.LENGTH_LONG).show();
                        }
                        break;
                    // Every branch here only shows a message through cannotShowOrders, and no
                    // orders are loaded. A body that matches none of the four status words shows
                    // the no-connection message.
                    case CMD0000000005: // SelectOrders
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("DEVICE_LOCKED")) {
                            MainActivity.cannotShowOrders("هذا الجهاز غير مصرح");
                        } else if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("USER_LOCKED")) {
                            MainActivity.cannotShowOrders("هذا المستخدم مقفل");
                        } else if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("DEVICE_NOT_FOUND")) {
                            MainActivity.cannotShowOrders("هذا الجهاز غير مصرح");
                        } else if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("USER_NOT_FOUND")) {
                            MainActivity.cannotShowOrders("اسم المستخدم او كلمة المرور غير صحيحة");
                        } else {
                            MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                        }
                        break;
                    // Same handling as CMD0000000018: a not-found body clears the account view and
                    // shows a no-data message, and a DONE body loads the fields.
                    case CMD0000000012:
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("ACCOUNT_DETAILS_NOT_FOUND")) {
                            AccountDetailsActivity.clearAccountDetails();
                            AccountDetailsActivity.cannotShowAccountDetails("لا يوجد بيانات ");
                        } else {
                            splitedValuesInt = ((MyResponse) response.a()).ResponseCommandBody.split("\\:");
                            if (splitedValuesInt[0].toString().equalsIgnoreCase("DONE")) {
                                try {
                                    AccountDetailsActivity.loadAccountDetails(splitedValuesInt[1].toString().split("\\;"));
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }
                            }
                        }
                        break;
                    // Mirrors the product case, but loads categories into MainActivity instead.
                    case CMD0000000013: // SelectProductCategories
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("PRODUCTS_NOT_FOUND")) {
                        } else {
                            splitedValuesInt = ((MyResponse) response.a()).ResponseCommandBody.split("\\:");
                            if (splitedValuesInt[0].toString().equalsIgnoreCase("DONE")) {
                                try {
                                    MainActivity.loadProductCategories(splitedValuesInt[1].toString().split("\\;"));
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }
                            }
                        }
                        break;
                    // COMPANY_NOT_FOUND is ignored; a DONE body passes its ';'-separated fields to
                    // loadAboutCompany.
                    case CMD0000000014: // SelectAboutCompany
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("COMPANY_NOT_FOUND")) {
                        } else {
                            splitedValuesInt = ((MyResponse) response.a()).ResponseCommandBody.split("\\:");
                            if (splitedValuesInt[0].toString().equalsIgnoreCase("DONE")) {
                                try {
                                    MainActivity.loadAboutCompany(splitedValuesInt[1].toString().split("\\;"));
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }
                            }
                        }
                        break;
                    // Reports a lost connection on the main screen's order view; other bodies are
                    // ignored.
                    case CMD0000000010:
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("NO_CONNECTION")) {
                            String vMsg = "لا يوجد اتصال , يرجى المحاولة مرة اخرى";
                            MainActivity.cannotShowOrders(vMsg);
                        }
                        break;
                    // Same branches as CMD0000000007, differing only in the wording of the
                    // CANNOT_HIDE_ORDER toast.
                    case CMD0000000015: // UpdateOrderReadStatus
                        splitedValuesInt = ((MyResponse) response.a()).ResponseCommandBody.split("\\:");
                        if (splitedValuesInt[0].toString().equalsIgnoreCase("DONE")) {
                            try {
                                MainActivity.loadOrders(splitedValuesInt[1].toString().split("\\;"));
                                Toast.makeText(MainActivity.vMainActivity, "تم تحديث الطلبات", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                System.out.println(e.getMessage());
                            }
                        } else if (splitedValuesInt[0].toString().equalsIgnoreCase("ORDERS_NOT_FOUND")) {
                            MainActivity.clearOrders();
                            MainActivity.cannotShowOrders("لا يوجد طلبات ");
                            Toast.makeText(MainActivity.vMainActivity, "لايوجد طلبات", Toast.LENGTH_LONG).show();
                        } else if (splitedValuesInt[0].toString().equalsIgnoreCase("ORDER_NOT_FOUND")) {
                            MainActivity.loadOrders(splitedValuesInt[1].toString().split("\\;"));
                            Toast.makeText(MainActivity.vMainActivity, "لم يتم ايجاد الطلب المحدد", Toast.LENGTH_LONG).show();
                        } else if (splitedValuesInt[0].toString().equalsIgnoreCase("CANNOT_HIDE_ORDER")) {
                            MainActivity.loadOrders(splitedValuesInt[1].toString().split("\\;"));
                            Toast.makeText(MainActivity.vMainActivity, "لا يمكن اخفاء الطلب ", Toast.LENGTH_LONG).show();
                        }
                        break;
                    // A not-found body clears the order list. For a DONE body, the items after the
                    // ':' replace it, and any parse error is only printed.
                    case CMD0000000017: // ShowOrders
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("ORDERS_NOT_FOUND")) {
                            MainActivity.clearOrders();
                            MainActivity.cannotShowOrders("لا يوجد طلبات ");
                        } else {
                            splitedValuesInt = ((MyResponse) response.a()).ResponseCommandBody.split("\\:");
                            if (splitedValuesInt[0].toString().equalsIgnoreCase("DONE")) {
                                try {
                                    MainActivity.loadOrders(splitedValuesInt[1].toString().split("\\;"));
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }
                            }
                        }
                        break;
                    // A not-found body leaves the notifications as they are. DONE passes the
                    // ';'-separated items to NotificationsActivity.
                    case CMD0000000019: // ShowNotificationSMS
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("NOTIFICATIONS_DETAILS_NOT_FOUND")) {
                        } else {
                            splitedValuesInt = ((MyResponse) response.a()).ResponseCommandBody.split("\\:");
                            if (splitedValuesInt[0].toString().equalsIgnoreCase("DONE")) {
                                try {
                                    NotificationsActivity.SetNotifications(splitedValuesInt[1].toString().split("\\;"));
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }
                            }
                        }
                        break;
                    // Targets OldOrdersParametersActivity rather than MainActivity, with the same
                    // not-found and DONE handling as the current-orders case.
                    case CMD0000000011: // SelectAccountOrderStatus
                        if (((MyResponse) response.a()).ResponseCommandBody.equalsIgnoreCase("ORDERS_NOT_FOUND")) {
                            OldOrdersParametersActivity.clearOrders();
                            OldOrdersParametersActivity.cannotShowOrders("لا يوجد طلبات ");
                        } else {
                            splitedValuesInt = ((MyResponse) response.a()).ResponseCommandBody.split("\\:");
                            if (splitedValuesInt[0].toString().equalsIgnoreCase("DONE")) {
                                try {
                                    OldOrdersParametersActivity.loadOldOrders(splitedValuesInt[1].toString().split("\\;"));
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }
                            }
                        }
                        break;
                }
            }});
    }

}
