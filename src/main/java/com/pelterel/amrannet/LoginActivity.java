/*
 * Runs the sign-in screen and keeps the shared connection state that sign-in needs. onCreate first
 * asks for the phone and network permissions, then fills PublicVar.ConnObj with the device id,
 * model and app version, requests ads, restores a remembered user, and may sign in at once.
 * attemptLogin checks the input, saves or clears the remembered credentials, and then either opens
 * MainActivity from a cached credential string or sends a check command through
 * ConnObj.trySendingRequest. A fingerprint sign-in comes back through onActivityResult. The static
 * helpers rely on fields that onCreate sets, so onCreate must run before any of them.
 */
package com.pelterel.amrannet;

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_PHONE_STATE;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Static members are set here so that other code can reach the screen, its button and the loaded
 * ads and branches without a reference to this instance.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Base context stored by onCreate once permissions are granted; it stays null while the
     * permission dialog is showing.
     */
    public static Context loginContext;
    /**
     * The running instance, also set in onCreate; attemptLogin uses it to open MainActivity and to
     * edit the default preferences.
     */
    public static Activity vLoginActivity;

    // UI references.
    private EditText mEmailView;
    EditText UserPasswordView;
    View mLoginFormView;
    View mLoginStatusView;
    private TextView mLoginStatusMessageView;
    private TextView UserNameView;
    private TextView UserMobileNumberView;
    private ImageView imageViewAbout;

    private TextView textViewAppVerName;
    private CheckBox checkBoxRemimber;
    /**
     * Static so that getAds can pass it to trySendingRequest as its view.
     */
    public static Button sign_in_button ;
    private Button sign_up_button;
    private Button mySendRequestBtn;

    // Temp variables
    private String mEmail;
    String UserPasswordInput;

    // Fingerprint variable
    private static ImageView fingerprintImageView;

    /**
     * Created lazily by unique() and then reused for every later id.
     */
    private static volatile SecureRandom numberGenerator = null;
    /**
     * Only the top bit is set; OR-ing it into a random long makes Long.toHexString always return
     * 16 digits.
     */
    private static final long MSB = 0x8000000000000000L;

    public static TextView RegisterInfoView;

    /**
     * attemptLogin returns at once while this is non-null; onPostExecute and onCancelled set it
     * back to null.
     */
    UserLoginTask mAuthTask = null;


    /**
     * Rows of branch data rebuilt by loadBranches; BranchesDataCount holds the number of rows.
     */
    public static String[][] BranchesData = new String[0][1];
    public static  int BranchesDataCount = 0;


    /**
     * Rows of ad data rebuilt by loadAds; after a load each row has three columns, filled from the
     * first three comma fields.
     */
    public static String[][] AdsData = new String[0][2];
    public static  int AdsDataCount = 0;


    /**
     * Returns a new array one row longer than X, with 13 columns per row; the added last row is
     * all nulls and q is never read. Every row of X must have at least 13 entries, or the copy
     * throws. An empty X gives a single row of 13 nulls.
     */
    public static String[][] increaseArray13(String [][]X,int q){
        int i;
        // create a new 2 dimensional array
        String [][]Y = new String[X.length+1][13];
        for(i=0;i<X.length;i++){
            // copy old array values in new array
            Y[i][0] = X[i][0];
            Y[i][1] = X[i][1];
            Y[i][2] = X[i][2];
            Y[i][3] = X[i][3];
            Y[i][4] = X[i][4];
            Y[i][5] = X[i][5];
            Y[i][6] = X[i][6];
            Y[i][7] = X[i][7];
            Y[i][8] = X[i][8];
            Y[i][9] = X[i][9];
            Y[i][10] = X[i][10];
            Y[i][11] = X[i][11];
            Y[i][12] = X[i][12];
        }
        return Y;
    }

    /**
     * Same growth as increaseArray13, but with two columns per row.
     */
    public static String[][] increaseArray2(String [][]X,int q){
        int i;

        // create a new 2 dimensional array
        String [][]Y = new String[X.length+1][2];
        for(i=0;i<X.length;i++){
            // copy old array values in new array
            Y[i][0] = X[i][0];
            Y[i][1] = X[i][1];

        }
        return Y;
    }
    /**
     * Same growth as increaseArray13, but with three columns per row; loadAds uses it to grow
     * AdsData.
     */
    public static String[][] increaseArray3(String [][]X,int q){
        int i;

        // create a new 2 dimensional array
        String [][]Y = new String[X.length+1][3];
        for(i=0;i<X.length;i++){
            // copy old array values in new array
            Y[i][0] = X[i][0];
            Y[i][1] = X[i][1];
            Y[i][2] = X[i][2];
        }
        return Y;
    }

    //lOGIN
    String UserName;
    String UserPassword;
    String UserMobileNumber;
    String IMEIDevice;
    String ProductKey;
    String LicenceDate;
    String LoggedTime;
    String Registered;
    Long LoggedTimeLong;
    Long BalanceDays;

    String[] permissions = new String[]{
            INTERNET,
            READ_PHONE_STATE
    };

    public final static int MULTIPLE_PERMISSIONS= 100;


    /**
     * Shortens each run of spaces or no-break spaces to its last character. For "a␣␣b": at i=1,
     * 'a' is appended; at i=2 the two spaces sit side by side, so the first is dropped; at i=3 a
     * space is appended and then, as this is the last index, 'b', which gives "a b". Strings
     * shorter than two characters, including the empty string, come back unchanged.
     */
    static public String clearSpaces(String str){
        StringBuilder sb = new StringBuilder();
        char ch2,ch1;
       for(int i=1 ;i<str.length();i++) {
           ch1 = str.charAt(i);
           ch2= str.charAt(i-1);
           if( (ch1 == ' ' || ch1 == '\u00A0') && (ch2 == ' ' || ch2 == '\u00A0')){
               // the first of two spaces is left out
           }else{
               sb.append(ch2);
           }
           // The loop only ever appends the character before i, so the final character must be
           // added on the last pass.
           if(i==str.length()-1){
               sb.append(ch1);
           }
       }
        // Prints the result to standard output on every call.
        System.out.println(sb);
       return str.length() < 2 ? str : sb.toString();
    }
    /**
     * Returns true when nothing is missing, and always on API levels below 23. Otherwise it
     * requests the missing permissions and returns false; the answer arrives in
     * onRequestPermissionsResult under MULTIPLE_PERMISSIONS.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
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
     * Sets the command id and body on the shared ConnObj and then sends them. ConnObj and
     * sign_in_button must already be set up by onCreate.
     */
    public static void getAds(){
        PublicVar.ConnObj.vCommandID = "CMD0000000065";
        PublicVar.ConnObj.vCommandBody = "get Ads Sync";
        PublicVar.ConnObj.trySendingRequest (sign_in_button ,PublicVar.ConnObj.vCommandID,PublicVar.ConnObj.vCommandBody);
    }

    /**
     * Rebuilds AdsData from scratch, growing it one row for each input line. Each line is split on
     * commas, and its first three fields fill the row, so a line with fewer than three fields
     * throws. AdsDataCount ends up equal to vData.length.
     */
    public static void loadAds(String[] vData){
        int j = 0;
        AdsData =  new String[0][2];
        for (int i = 0; i < vData.length; i++) {
            AdsData = increaseArray3(AdsData, 1);
            String[] Reader = vData[i].toString().split("\\,");
            AdsData[j][0] = Reader[0].toString();
            AdsData[j][1] = Reader[1].toString();
            AdsData[j][2] = Reader[2].toString();
            j++;
        }
        AdsDataCount = j;
    }

    /**
     * Rebuilds BranchesData from scratch with one two-column row for each line. A line needs at
     * least two comma-separated fields.
     */
    public static void loadBranches(String[] vData){
        int j = 0;
        BranchesData =  new String[0][1];
        for (int i = 0; i < vData.length; i++) {
            BranchesData = increaseArray2(BranchesData, 1);
            String[] Reader = vData[i].toString().split("\\,");
            BranchesData[j][0] = Reader[0].toString();
            BranchesData[j][1] = Reader[1].toString();
            j++;
        }
        BranchesDataCount = j;
    }

    final private View.OnClickListener onFingerprintClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onFingerprint(v);
        }
    };

    /**
     * Request code 10 is the one that onActivityResult checks for the fingerprint result.
     */
    final void onFingerprint(View v) {
                Intent FActivty = new Intent(this,FingerprintActivity.class);
                this.startActivityForResult(FActivty, 10);
    }

    private View.OnClickListener OnAboutClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            OnAbout(v);
        }
    };
    final void OnAbout(View v) {
        showAbout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (checkPermissions()) {
            // These statics are set before anything else, because showRegister, getAds and
            // attemptLogin read them.
            loginContext = getBaseContext();
            vLoginActivity = this;
            sign_in_button = findViewById(R.id.sign_in_button);
            // A MULTIPLY filter tints the button's existing background instead of replacing it.
            sign_in_button.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);

            sign_up_button = findViewById(R.id.sign_up_button);
            sign_up_button.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);

            // A fresh connection state is made on every creation, including after recreate(),
            // which replaces any earlier objects.
            PublicVar.ConnObj = new ConnClass(getApplicationContext());
            PublicVar.vConnectClass = new ConnectClass();
            PublicVar.vConnectInfo = new ConnectInfo();

            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Spaces become underscores, so a model of "Model X 2" is sent as "Model_X_2".
            String deviceModel = (Build.MODEL).replace(" ", "_");
            String deviceID = "";
            // From Android 10 on, a random id is generated once and kept in the preferences
            if( getAndroidVersion()>= 29){
                SharedPreferences prefs_id = getPreferences(Activity.MODE_PRIVATE);
                // The default "0" means no id has been generated yet; unique() creates one and
                // saves it under the same key.
                deviceID = prefs_id.getString("DivId", "0");
                if(deviceID.equals("0")){
                    deviceID = unique();
                }
            }else{
                // Reading the device id needs READ_PHONE_STATE, which checkPermissions has already
                // ensured.
                deviceID = telephonyManager.getDeviceId();
            }
            // The device id and name are stored before getAds sends the first request.
            PublicVar.ConnObj.vDeviceID = deviceID;
            PublicVar.ConnObj.vDeviceName = deviceModel;
            getAds();

            fingerprintImageView = findViewById(R.id.image_fingerprint);
            fingerprintImageView.setOnClickListener(onFingerprintClickHandler);
            textViewAppVerName = findViewById(R.id.textViewAppVerName);
            try {
                // If the package info lookup fails, the version label is left as it is and
                // vAppVersion is not set; the exception is only printed.
                PackageInfo pInfo = loginContext.getPackageManager().getPackageInfo(loginContext.getPackageName(), 0);
                String version = pInfo.versionName;
                textViewAppVerName.setText(" Ver : " + version);
                PublicVar.ConnObj.vAppVersion = version;
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        /* START LOGIN*/
            checkBoxRemimber = findViewById(R.id.checkBoxRemimber);
            UserNameView = findViewById(R.id.userName);
            UserPasswordView = findViewById(R.id.password);
            mEmailView = findViewById(R.id.userID);
            String UserID = "";
            String Password = "";
            SharedPreferences sharedPref;
            sharedPref = getPreferences(Context.MODE_PRIVATE);
            // A value of "1" means the user chose to be remembered; any other value leaves the
            // fields empty and puts focus on the user id.
            String vRemember = sharedPref.getString(getString(R.string.USER_REMEMBER), "0");
            if (vRemember.equals("1")) {
                sharedPref = getPreferences(Context.MODE_PRIVATE);
                UserID = sharedPref.getString(getString(R.string.USER_NAME), "");
                Password = sharedPref.getString(getString(R.string.USER_PASSWORD), "");
                // Kept encrypted as the fingerprint password is; a value stored in plain text before stays as it is.
                try {
                    Password = new EncryptDecrypt().decrypt(Password, PublicVar.PName(this));
                } catch (Exception ex) {
                }
                // Only the user id is shown; the restored password is used further down, and only
                // for auto-login.
                mEmailView.setText(UserID);
                checkBoxRemimber.setChecked(true);
                UserPasswordView.requestFocus();
            } else {
                mEmailView.requestFocus();
            }
            SharedPreferences sharedPref_def = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Despite its name, vPrf_autoLogin holds the fingerprint setting; the fingerprint icon
            // is visible only when that setting is "1".
            String vPrf_autoLogin = sharedPref_def.getString(getString(R.string.prf_serFingerPrint), "0");
            String vPrf_autoLoginFlag = sharedPref_def.getString(getString(R.string.prf_autoLoginFlag), "0");
            if (vPrf_autoLogin.equals("1")) {
                fingerprintImageView.setVisibility(View.VISIBLE);
            } else {
                fingerprintImageView.setVisibility(View.GONE);
            }
        /* RegisterInfo */
            RegisterInfoView = findViewById(R.id.registerInfo);

            // About
            imageViewAbout = (ImageView) findViewById(R.id.imageViewAbout);
            imageViewAbout.setOnClickListener(OnAboutClickHandler);

            UserPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                    // Both the IME action registered as R.id.login and IME_NULL (the Enter key)
                    // start the login.
                    if (id == R.id.login || id == EditorInfo.IME_NULL) {
                        attemptLogin(textView);
                        return true;
                    }
                    return false;
                }
            });
            mLoginFormView = findViewById(R.id.login_form);
            mLoginStatusView = findViewById(R.id.login_status);
            mLoginStatusMessageView = findViewById(R.id.login_status_message);
            findViewById(R.id.sign_in_button).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            attemptLogin(view);
                        }
                    });
            findViewById(R.id.sign_up_button).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            attemptLoginsignUp(view);
                        }
                    });

        /*
        END LOGIN
         */
            if ((checkBoxRemimber.isChecked()) && (vPrf_autoLoginFlag.equals("1"))) {
                UserPasswordView.setText(Password);
                attemptLogin(UserPasswordView);
            }
        }
        // Otherwise the permission dialog is up: onRequestPermissionsResult carries on or closes the screen.
    }

    private void goRestore() {
    }

    private void goFirstTime() {
    }

    /**
     * Computes (p*p) + 81/p + (p/4)*141 with integer division. For p = 4 this gives 16 + 20 + 141
     * = 177; for p = 10 it gives 100 + 8 + 282 = 390. A zero input throws ArithmeticException from
     * the division, and a negative sum, such as one from overflow, has its sign flipped.
     */
    public Long GenerateKey(Long inputPassword) {
        Long outputkey = 0L;
        outputkey = (inputPassword * inputPassword) + ((9 * 9) / inputPassword) + ((inputPassword / 4) * 141);
        if (outputkey < 0)
            outputkey = outputkey * -1;
        return outputkey;
    }

    private void showAbout() {
       // The starting array has no rows, so its column count plays no part; increaseArray13
       // returns one row of 13 columns, which indexes 0 to 12 need.
       PublicVar.aboutCompanyData = new String[0][12];
       PublicVar.aboutCompanyData = increaseArray13(PublicVar.aboutCompanyData,1);
       PublicVar.aboutCompanyData[0][0] = "Sample Company";
       PublicVar.aboutCompanyData[0][1] = "شركة نموذجية";
       PublicVar.aboutCompanyData[0][2] = "لخدمات الشحن الفوري";
       PublicVar.aboutCompanyData[0][3] = "";
       PublicVar.aboutCompanyData[0][4] = " ";
       PublicVar.aboutCompanyData[0][5] = " ";
       PublicVar.aboutCompanyData[0][6] = "مرحبا بك";
       PublicVar.aboutCompanyData[0][7] = " --- ";
       PublicVar.aboutCompanyData[0][8] = "  ---  ";
       PublicVar.aboutCompanyData[0][9] = " --- ";
       PublicVar.aboutCompanyData[0][10] = "ارقام التواصل";
       PublicVar.aboutCompanyData[0][11] = "700000000";
       PublicVar.aboutCompanyData[0][12] = "whatsapp-700000001";
       // AboutCompanyActivity reads the row just filled in PublicVar.aboutCompanyData.
       Intent AboutCompanyActivity = new Intent(LoginActivity.this, AboutCompanyActivity.class);
       startActivity(AboutCompanyActivity);
    }

    private void showAboutDeveloper() {
        Intent intent = new Intent(LoginActivity.this, AboutActivity.class);
        startActivity(intent);
    }

    private void showCompanyAbout() {
        Intent CompanyAbout = new Intent(LoginActivity.this, AboutCompanyActivity.class);
        startActivity(CompanyAbout);
    }

    public void LoggedIn() {
    }

    /**
     * Checks the fields and, if they pass, saves or clears the remembered credentials and starts
     * the sign-in. The only result is a request sent through ConnObj or the start of MainActivity;
     * nothing is returned.
     */
    public void attemptLogin(View view) {

        if (mAuthTask != null) {
            return;
        }
        // Reset errors.
        mEmailView.setError(null);
        UserPasswordView.setError(null);
        UserPasswordView.setError(null);
        // Clears any registration message left from the last attempt.
        showRegister("");

        // Store values at the time of the login attempt.
        mEmail = mEmailView.getText().toString();
        UserPasswordInput = UserPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;
        // The checks run in order and stop at the first failure, so only one error shows. For
        // example, a user id of "abcd" gets the invalid-name error and the password is not looked
        // at. Both fields need at least 5 characters.
        if (TextUtils.isEmpty(mEmail)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
            mEmailView.setText("");
            cancel = true;
        } else if (mEmail.length() < 5) {
            mEmailView.setError(getString(R.string.error_invalid_user_name));
            focusView = mEmailView;
            cancel = true;
        } else if (!TextUtils.isEmpty(UserPasswordInput)) {
            if (UserPasswordInput.length() < 5) {
                UserPasswordView.setError(getString(R.string.error_invalid_password));
                focusView = UserPasswordView;
                cancel = true;
            }
        } else {
            UserPasswordView.setError(getString(R.string.error_field_required));
            focusView = UserPasswordView;
            UserPasswordView.setText("");
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            // perform the user login attempt.
            SharedPreferences.Editor editor;
            SharedPreferences.Editor editor_def;
            // Remembering stores the user id, the encrypted password and the auto-login flags. Not
            // remembering clears those and resets the cached user details to "0".
            if (checkBoxRemimber.isChecked()) { //Save user name
                editor = getPreferences(Activity.MODE_PRIVATE).edit();
                editor.putString(getString(R.string.USER_REMEMBER), "1");
                editor.commit();
                editor.putString(getString(R.string.USER_NAME), mEmail);
                editor.commit();
                //Save user password, encrypted as the fingerprint password is
                try {
                    editor.putString(getString(R.string.USER_PASSWORD), new EncryptDecrypt().encrypt(UserPasswordInput, PublicVar.PName(this)));
                } catch (Exception ex) {
                    // If encryption fails, an empty password is saved, so the next auto-login
                    // fills in an empty password and fails the required-field check.
                    editor.putString(getString(R.string.USER_PASSWORD), "");
                }
                editor.commit();

                editor_def = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor_def.putString(getString(R.string.prf_autoLoginFlag), "1");
                editor_def.commit();
                editor_def.putString(getString(R.string.prf_autoLogin), "1");
                editor_def.commit();
                editor_def.putString(getString(R.string.prf_changeUser), "1");
            } else {
                editor = getPreferences(Activity.MODE_PRIVATE).edit();
                editor.putString(getString(R.string.USER_REMEMBER), "0");
                editor.commit();
                editor.putString(getString(R.string.USER_NAME), "");
                editor.commit();
                //Save user password
                editor.putString(getString(R.string.USER_PASSWORD), "");
                editor.commit();
                editor_def = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor_def.putString(getString(R.string.prf_autoLoginFlag), "0");
                editor_def.commit();
                // OTHER saved settings
                editor_def = PreferenceManager.getDefaultSharedPreferences(vLoginActivity.getApplicationContext()).edit();
                editor_def.putString(vLoginActivity.getString(R.string.prf_autoLogin), "0");
                editor_def.commit();
                editor_def.putString(vLoginActivity.getString(R.string.prf_Creadential), "0");
                editor_def.commit();
                editor_def.putString(vLoginActivity.getString(R.string.prf_changeUser), "0");
                editor_def.commit();
                editor_def.putString(vLoginActivity.getString(R.string.CUSTOMER_ID), "0");
                editor_def.commit();
                editor_def.putString(vLoginActivity.getString(R.string.COMPANY_USER_YN), "0");
                editor_def.commit();
                editor_def.putString(vLoginActivity.getString(R.string.USER_CODE), "0");
                editor_def.commit();
                editor_def.putString(vLoginActivity.getString(R.string.USER_MOBILE_NO), "0");
                editor_def.commit();
                editor_def.putString(vLoginActivity.getString(R.string.MOBILE_NO), "0");
            }
            editor_def.commit();
            mLoginStatusMessageView.setText(R.string.login_progress_signing_in);
            // The credentials are placed on the shared ConnObj before either path below reads
            // them.
            PublicVar.ConnObj.vUserID = mEmail;
            PublicVar.ConnObj.vUserPassword = UserPasswordInput;

            SharedPreferences sharedPref_def = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String vPrf_autoLogin = sharedPref_def.getString(getString(R.string.prf_autoLogin), "0");
            // prf_autoLogin is "1" only after a remembered login. In that case a cached server
            // answer in prf_Creadential can open MainActivity without a request.
            if (vPrf_autoLogin.equals("1")) {
                //Check local device login
                String vCreadentialPre = sharedPref_def.getString(getString(R.string.prf_Creadential), "0");
                // "0" means no cached answer is stored yet, so the server is asked to check the
                // device, user and password.
                if (vCreadentialPre.equals("0")) {
                    PublicVar.ConnObj.vCommandID = "CMD0000000000";
                    PublicVar.ConnObj.vCommandBody = "Check DeviceID and UserId and Password ";
                    PublicVar.ConnObj.trySendingRequest(view, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
                } else {
                    // The cached answer is colon-separated: field 0 is the status, 1 the name, 2
                    // the customer id, 3 the user code, 6 the employee id, 7 the mobile number, 8
                    // the account id, 9 the branch flag and 10 the customer type. Fields 4 and 5
                    // are not read.
                    String[] DataReader = vCreadentialPre.split("\\:");
                    // Any status other than CORRECT_USER does nothing at all: no request is sent
                    // and no message is shown.
                    if (DataReader[0].toString().equalsIgnoreCase("CORRECT_USER")) {
                        showRegister("");
                        // An answer with fewer than 11 fields throws here; the exception is only
                        // printed and logged, and MainActivity does not open.
                        try {
                            PublicVar.ConnObj.vUserName = DataReader[1].toString();
                            PublicVar.ConnObj.vUserCode = DataReader[3].toString();
                            PublicVar.ConnObj.vUserMobileNo = DataReader[7].toString();
                            PublicVar.ConnObj.vEmpId = DataReader[6].toString();
                            PublicVar.ConnObj.vCustomerId = DataReader[2].toString();
                            PublicVar.ConnObj.vAccountId = DataReader[8].toString();
                            PublicVar.ConnObj.vIsBranch = DataReader[9].toString();
                            PublicVar.ConnObj.vCuType = DataReader[10].toString();
                            // The login screen is not finished here, so it stays in the back stack
                            // under MainActivity.
                            Intent MainActivity = new Intent(vLoginActivity, MainActivity.class);
                            vLoginActivity.startActivity(MainActivity);
                        } catch (Exception ex) {
                            System.out.println(ex.getMessage());
                            Log.d(ex.getMessage(), ex.getMessage());
                        }
                    }
                }
            } else {
                PublicVar.ConnObj.vCommandID = "CMD0000000000";
                PublicVar.ConnObj.vCommandBody = "Check DeviceID and UserId and Password ";
                PublicVar.ConnObj.trySendingRequest(view, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
            }
        }
    }

    /**
     * Sends the sign-up command with the literal string "null" as the user id and password,
     * replacing whatever was typed.
     */
    public void attemptLoginsignUp(View view) {
        PublicVar.ConnObj.vUserID = "null";
        PublicVar.ConnObj.vUserPassword = "null";
        PublicVar.ConnObj.vCommandID = "CMD0000000043";
        PublicVar.ConnObj.vCommandBody = "Sign Up";
        PublicVar.ConnObj.trySendingRequest(view, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
    }

    /**
     * RegisterInfoView is set only in onCreate, so calling this before then throws.
     */
    public static void showRegister(String vLabel) {
        RegisterInfoView.setText(vLabel);
    }

    public void showa(View view) {
        showAbout();
    }

    /**
     * Returns the SDK level, not the release string; onCreate compares it with 29.
     */
    public int getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the fingerprint activity (request code 10)
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String vPrf_autoLogin = null;
            SharedPreferences sharedPref_def = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            vPrf_autoLogin = sharedPref_def.getString(getString(R.string.prf_serFingerPrint), "0");
            if (vPrf_autoLogin.equals("1")) {
                try {
                    SharedPreferences prefs = sharedPref_def;
                    // The fingerprint credentials are kept in the default preferences under their
                    // own keys, apart from the remembered password.
                    String vUserID = prefs.getString(getString(R.string.USER_NAME_F), "");
                    String vPassword = prefs.getString(getString(R.string.USER_PASSWORD_F), "");
                    String vKey = PublicVar.PName(vLoginActivity);
                    EncryptDecrypt vEncryptDecrypt = new EncryptDecrypt();
                    vPassword = vEncryptDecrypt.decrypt(vPassword, vKey);
                    // set the login credentials
                    PublicVar.ConnObj.vUserID = vUserID;
                    PublicVar.ConnObj.vUserPassword = vPassword;
                    PublicVar.ConnObj.vCommandID = "CMD0000000052";
                    PublicVar.ConnObj.vCommandBody = "Check DeviceID and UserId and Password ";
                    // The request is sent with a different command id from a typed login, and the
                    // fingerprint icon is passed as its view.
                    PublicVar.ConnObj.trySendingRequest(fingerprintImageView, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
                } catch (Exception ex) {
                    // The stored password cannot be used: the user signs in with the password.
                    Toast.makeText(this, getString(R.string.finger_activated_no_user), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Builds the id from two random longs. Each has its top bit set, so each gives exactly 16 hex
     * characters, 32 in all. Letters are then removed, so the length of the result changes from
     * call to call. The id is saved under "DivId" so that later launches reuse it.
     */
    public String unique() {
        SharedPreferences.Editor editor;
        if (numberGenerator == null) {
            numberGenerator = new SecureRandom();
        }
        long q1 = MSB | numberGenerator.nextLong();
        String leastSig = Long.toHexString(q1);
        long q2 = MSB | numberGenerator.nextLong();
        String mostSig = Long.toHexString(q2);
        // leastSig is built first, so the string starts with the first value drawn.
        String q = leastSig + mostSig;
        // keep only the digits
        q = q.replaceAll("\\D+","");
        editor = getPreferences(Activity.MODE_PRIVATE).edit();
        editor.putString("DivId", q);
        editor.commit();
        return q;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the request made by checkPermissions is handled; any other request code is ignored.
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0) {
                    // READ_PHONE_STATE comes last in the request (INTERNET is granted at install).
                    int READ_PHONE_STATEContent = grantResults[grantResults.length - 1];
                    // Granted: start the screen again, now past the permission check.
                    if (READ_PHONE_STATEContent == PackageManager.PERMISSION_GRANTED) {
                        recreate();
                        return;
                    }
                }
                // Reached when the results are empty, as happens when the dialog is cancelled, or
                // when the permission is denied; the screen closes rather than running without it.
                finish();
                return;
            }
        }
    }

    //Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.loginactivity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_About:
                showAbout();
                return true;
            case R.id.action_AboutDevloper:
                showAboutDeveloper();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @TargetApi(13)
    final void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            mLoginStatusView.setVisibility(View.VISIBLE);
            mLoginStatusView.animate().setDuration(shortAnimTime)
                    .alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoginStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
            mLoginFormView.setVisibility(View.VISIBLE);
            mLoginFormView.animate().setDuration(shortAnimTime)
                    .alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });
        } else {
            mLoginStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
            mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Represents an asynchronous login task used to authenticate
     * the user.
     */
    public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Short delay before checking the key.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return false;
            }

            // The typed password must be a decimal number; Long.parseLong throws
            // NumberFormatException for anything else, and it is not caught here.
            Long res = GenerateKey(Long.parseLong(UserPasswordInput));
            // The comparison is of the key's decimal string with UserPassword, so for a typed "4"
            // UserPassword must be "177".
            if (Long.toString(res).equals(UserPassword))
            {

                return true;
            }

            return false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Clearing mAuthTask first lets attemptLogin accept a new attempt on either outcome.
            mAuthTask = null;
            showProgress(false);

            if (success) {
                LoggedIn();
                // open Main Activity
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // update Main activity variables
                intent.putExtra("vIMEI", IMEIDevice);
                intent.putExtra("vUSER_NAME", UserName);
                intent.putExtra("vPASSWORD", UserPassword);
                intent.putExtra("vUSER_MOBILE_NUMBER", UserMobileNumber);
                intent.putExtra("vPRODUCT_KEY", ProductKey);
                intent.putExtra("vLICENCE_DATE", LicenceDate);
                intent.putExtra("vlOGGED_TIME", LoggedTime);
                intent.putExtra("vREGISTED", Registered);

                startActivity(intent);
                // Finishing means the back button will not return to this screen.
                finish();
            } else {
                UserPasswordView.setError(getString(R.string.error_incorrect_password));
                UserPasswordView.requestFocus();
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled task also clears mAuthTask and restores the form, so the user can try
            // again.
            mAuthTask = null;
            showProgress(false);
        }
    }
}
