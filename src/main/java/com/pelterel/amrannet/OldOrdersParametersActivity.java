/*
 * Lets the user filter past orders by date range, product category, status and phone number, then
 * shows the returned rows in a table that can be exported to an .xls file. The four query builders
 * each slice the two date fields, add optional category, status and phone clauses to a filter
 * fragment, and call clearOrders to show a loading row and empty the stored results. They then
 * hand a command ID and that fragment to PublicVar.ConnObj.trySendingRequest. The static
 * loadOldOrders parses comma-separated result lines into the shared static valuesOldOrders table
 * and draws them with a price total; goExportXLS writes that same table to a workbook and posts a
 * notification that opens it. The static activity and table references are set in onCreate and
 * must exist before cannotShowOrders, clearOrders or loadOldOrders run.
 */
package com.pelterel.amrannet;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Screen state is split between instance fields bound in onCreate and static fields, so that
 * static methods, called without an instance, can redraw the result table and replace the stored
 * results.
 */
public class OldOrdersParametersActivity extends AppCompatActivity {
    /**
     * Phone filter field. When it is non-empty, every query builder compares its text with both
     * phone columns, and each change to it triggers a contact-name lookup.
     */
    AutoCompleteTextView actvToPhoneNumber;
    private Button buttonSearchContactBtn;
    TextView textViewContactName;
    Spinner spinnerProductCate;
    Spinner spinnerStatus;

    private RadioGroup radioGroupOrderType;
    RadioButton radioButtonDone;
    RadioButton radioButtonAll;
    private Button buttonShowReport;
    private Button buttonShowReportSims;


    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int MULTIPLE_PERMISSIONS = 100;
    /**
     * Runtime permissions checked before the screen is built. Only contact reading is listed,
     * which the contact picker and the name lookup both use.
     */
    String[] permissions= new String[]{
            Manifest.permission.READ_CONTACTS};
    /**
     * Set to this in onCreate. The static table methods use it as the Context for every view they
     * create, so they throw if called before onCreate has assigned it.
     */
    public static Activity vOldOrdersParametersActivity;
    /**
     * Result table shared by cannotShowOrders, clearOrders and loadOldOrders; each of them removes
     * all rows first and then draws its own content.
     */
    static TableLayout vOldOrdersDisplayLinear;
    static RecyclerView recyclerView;


    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private Button fromDateBtn;
    private Button toDateBtn;
    /**
     * Created in onCreate with the pattern dd-MM-yyyy. The query builders slice the field text by
     * fixed character positions, so this pattern and those slices must change together.
     */
    SimpleDateFormat dateFormatter;

    EditText editTextFromDate;
    EditText editTexttoDate;

    /**
     * Export button. Its click shows a confirmation Snackbar rather than exporting directly.
     */
    public static FloatingActionButton floatingActionButtonExport;

    /**
     * Last loaded result rows, 15 string fields each, kept in the same field order as the incoming
     * result lines. Export reads from here, and every reset replaces it with a zero-row array.
     */
    public static String[][] valuesOldOrders= new String[0][15];
    /**
     * Number of rows in valuesOldOrders. goExportXLS refuses to export while it is 0, which is why
     * every reset of the array also zeroes this.
     */
    public static int valuesOldOrdersCount=0;

    /**
     * Replaces the table with a single centered message row and clears the stored results, so a
     * failed request leaves nothing to export. The query builders call it when trySendingRequest
     * returns false.
     */
    public static void cannotShowOrders(String vMsg){

        vOldOrdersDisplayLinear.removeAllViews();
        TableRow row = new TableRow(vOldOrdersParametersActivity);
        row.setMinimumHeight(30);
        row.setBackgroundColor(Color.parseColor("#66000000"));

        TextView tvDate = new TextView(vOldOrdersParametersActivity);
        tvDate.setText(vMsg);
        tvDate.setPadding(40,0,10,40);
        tvDate.setTextColor(Color.WHITE);
        tvDate.setBackgroundColor(Color.parseColor("#66000000"));
        tvDate.setGravity(Gravity.CENTER);
        row.addView(tvDate);

        vOldOrdersDisplayLinear.addView(row);

        valuesOldOrders= new String[0][15] ;
        valuesOldOrdersCount=0;
    }
    //////// request permission
    private boolean checkPermissions() {
        // Returns true when every permission in the permissions array is already granted, or when
        // the device is below API 23 and has no runtime permissions. Otherwise it starts a request
        // for just the missing ones and returns false; onCreate then finishes the activity without
        // building its views.
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : permissions) {
                result = ContextCompat.checkSelfPermission(this, p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),MULTIPLE_PERMISSIONS );
                return false;
            }
        }
        return true;
    }

    /**
     * Reports the outcome with a toast shown through MainActivity's static activity reference.
     * Only the first result is checked, which covers the single permission requested. Nothing here
     * builds the screen, since onCreate builds it only when checkPermissions returned true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.vMainActivity, " تم منح الصلاحية بنجاح ", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(MainActivity.vMainActivity, " لم يتم منح الصلاحية ", Toast.LENGTH_LONG).show();

                }
                return;
            }
        }
    }

    //Retrieve Phone Contact Name
    public String getContactName(final String phoneNumber, Context context) {
        // Looks the number up through the contacts PhoneLookup filter URI, which matches stored
        // numbers against the encoded input, and returns the first matching display name. It
        // returns an empty string when the query gives no cursor or no rows, so callers can put
        // the result straight into a TextView.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,  Uri.encode(phoneNumber));

        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

        String contactName = "";
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(0);
            }
            cursor.close();
        }

        return contactName;
    }

    public static void showOrdersInNewCard(){
    }

    /**
     * Target of the Snackbar action set up in onCreate; the export work itself is done in
     * goExportXLS.
     */
    final  void onExport(View view){
        this.goExportXLS();
    }
    /**
     * Writes valuesOldOrders to an .xls workbook with one styled header row and one row per stored
     * order, then reports the path by toast and by notification. While valuesOldOrdersCount is 0
     * nothing is written, and a toast asks the user to show the orders first.
     */
    public void goExportXLS(){
        if (valuesOldOrdersCount>0){
            try {
                DateUtil vDateTime= new DateUtil();
                File folder = null;
                File file =null;
                File sdCard = Environment.getExternalStorageDirectory();
                // Where the shared root is not writable (scoped storage), the app's own external folder
                if (!sdCard.canWrite()) sdCard = getExternalFilesDir(null);
                // If neither directory is writable, folder and file stay null. The
                // FileOutputStream constructor below then throws, and the inner catch turns that
                // into a toast and returns.
                if (sdCard.canWrite()) {
                    // The export folder is named after PublicVar.vApplicationName. mkdirs returns
                    // false without failing when the folder already exists, and its result is not
                    // checked here.
                    folder = new File(sdCard.getAbsolutePath() + "/" + PublicVar.vApplicationName);
                    folder.mkdirs();
                    // The file name carries the integer from DateUtil.CurrentFullDateInInteger, so
                    // exports made with different values of it go to different files.
                    file = new File(folder,"OrdersData_"+vDateTime.CurrentFullDateInInteger().toString()+".xls");
                }
                //creating a new workbook
                Workbook workbook = new HSSFWorkbook();

                // Header cells get a solid lime fill and data cells a solid white fill. The fill
                // colour only shows because the fill pattern is set to SOLID_FOREGROUND.
                CellStyle cellStyle = workbook.createCellStyle();
                cellStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
                cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);

                CellStyle cellStyleData = workbook.createCellStyle();
                cellStyleData.setFillForegroundColor(IndexedColors.WHITE.getIndex());
                cellStyleData.setFillPattern(CellStyle.SOLID_FOREGROUND);

                //creadting a sheet in the provided excel workbook
                Sheet sheet = workbook.createSheet("Orders");
                //Create a new row in current sheet
                Row row = sheet.createRow((short) 0);

                //Create a new cell in current row
                Cell cell = row.createCell((short) 0);

                //Set value to new value
                cell.setCellValue("رقم الطلب");
                cell.setCellStyle(cellStyle);

                // The thirteen header labels fill columns 0 to 12. They must stay aligned with the
                // array indexes that the data loop writes under them.
                cell = row.createCell((short) 1);
                cell.setCellValue("تاريخ الطلب");
                cell.setCellStyle(cellStyle);

                cell = row.createCell((short) 2);
                cell.setCellValue("نوع الطلب");
                cell.setCellStyle(cellStyle);

                cell = row.createCell((short) 3);
                cell.setCellValue("سعر الطلب");
                cell.setCellStyle(cellStyle);

                cell = row.createCell((short) 4);
                cell.setCellValue("رقم الهاتف");
                cell.setCellStyle(cellStyle);

                cell = row.createCell((short) 5);
                cell.setCellValue("الرقم البرمجي");
                cell.setCellStyle(cellStyle);

                cell = row.createCell((short) 6);
                cell.setCellValue("تفاصيل اخرى");
                cell.setCellStyle(cellStyle);

                cell = row.createCell((short) 7);
                cell.setCellValue("حالة الطلب");
                cell.setCellStyle(cellStyle);

                cell = row.createCell((short) 8);
                cell.setCellValue("ملاحظة");
                cell.setCellStyle(cellStyle);

                cell = row.createCell((short) 9);
                cell.setCellValue("تاريخ التعليق");
                cell.setCellStyle(cellStyle);

                cell = row.createCell((short) 10);
                cell.setCellValue("تاريخ الانهاء");
                cell.setCellStyle(cellStyle);

                cell = row.createCell((short) 11);
                cell.setCellValue("ارسل الطلب من الجهاز");
                cell.setCellStyle(cellStyle);

                cell = row.createCell((short) 12);
                cell.setCellValue("خدمة سلفني");
                cell.setCellStyle(cellStyle);

                // Sheet rows start at 1 because row 0 holds the headers. Columns take array fields
                // in the order 1, 2, 3, 4, 5, 9, 10, 6, 8, 11, 12, 13, 14, and fields 0 and 7 are
                // not exported. This matches the on-screen table except for field 14, which comes
                // last here but fourth on screen.
                for (int i = 0; i < valuesOldOrdersCount; i++) {
                    Row row1 = sheet.createRow(i+1);

                    cell = row1.createCell((short) 0);
                    cell.setCellValue(valuesOldOrders[i][1]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 1);
                    cell.setCellValue(valuesOldOrders[i][2]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 2);
                    cell.setCellValue(valuesOldOrders[i][3]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 3);
                    cell.setCellValue(valuesOldOrders[i][4]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 4);
                    cell.setCellValue(valuesOldOrders[i][5]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 5);
                    cell.setCellValue(valuesOldOrders[i][9]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 6);
                    cell.setCellValue(valuesOldOrders[i][10]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 7);
                    cell.setCellValue(valuesOldOrders[i][6]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 8);
                    cell.setCellValue(valuesOldOrders[i][8]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 9);
                    cell.setCellValue(valuesOldOrders[i][11]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 10);
                    cell.setCellValue(valuesOldOrders[i][12]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 11);
                    cell.setCellValue(valuesOldOrders[i][13]);
                    cell.setCellStyle(cellStyleData);

                    cell = row1.createCell((short) 12);
                    cell.setCellValue(valuesOldOrders[i][14]);
                    cell.setCellStyle(cellStyleData);
                }

                //set column width
                sheet.setColumnWidth(0, 150 * 30);
                // Every column is set to 150 * 30 = 4500 units. POI widths are in 1/256 of a
                // character, so each column is about 17.6 characters wide.
                sheet.setColumnWidth(1, 150 * 30);
                sheet.setColumnWidth(2, 150 * 30);
                sheet.setColumnWidth(3, 150 * 30);
                sheet.setColumnWidth(4, 150 * 30);
                sheet.setColumnWidth(5, 150 * 30);
                sheet.setColumnWidth(6, 150 * 30);
                sheet.setColumnWidth(7, 150 * 30);
                sheet.setColumnWidth(8, 150 * 30);
                sheet.setColumnWidth(9, 150 * 30);
                sheet.setColumnWidth(10, 150 * 30);
                sheet.setColumnWidth(11, 150 * 30);
                sheet.setColumnWidth(12, 150 * 30);
                // The finally block closes the stream whether writing succeeded or not. On any
                // write failure the method shows the message and returns before the success toast
                // and notification.
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    workbook.write(out);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(),Toast.LENGTH_LONG).show();
                    return;
                }catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(getApplicationContext(), e1.getMessage(),Toast.LENGTH_LONG).show();
                    return;
                }
                finally {
                    try {
                        if (null!=out)
                            out.close();
                    }catch (Exception e1) {}
                }
                // Built only after the stream is closed, so the notification points at a finished
                // file. Uri.fromFile gives a file-scheme Uri for the exported path.
                Uri path = Uri.fromFile(file);

                // The toast shows the same folder and file name, built again from sdCard, the
                // application name and the date integer.
                Toast.makeText(getApplicationContext(), "تم تصدير الملف الى : \n "+sdCard.getAbsolutePath() +"/"+PublicVar.vApplicationName+"/OrdersData_"+vDateTime.CurrentFullDateInInteger().toString()+".xls", Toast.LENGTH_LONG).show();
                showNotification(path);

            }catch(Exception e) {
                Toast.makeText(this, e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(this, "يرجى عرض الطلبات اولاُ",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the system contact picker with request code 7. onActivityResult handles code 7 and
     * copies the chosen contact's name and number into the form.
     */
    final  void onSearchContact(View view) {
        try {
            Intent intentContacts = new Intent(
                    Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intentContacts, 7);
        }catch(Exception ef) {
            System.err.println(ef);
        }
    }
    /**
     * Bound to the search-contact button in onCreate.
     */
    private View.OnClickListener myOnSearchContactClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onSearchContact(v);
        }
    };
    /**
     * Used as the Snackbar action, so the floating button exports only after the user confirms on
     * the Snackbar.
     */
    View.OnClickListener myOnExportClickHandler = new View.OnClickListener() {
         public void onClick(View v) {
           onExport(v);
         }
    };

    /**
     * Builds the filter for the radio choice handled at position 1: date range, optional product
     * category and optional phone number, with no status clause. It sends the filter as command
     * CMD0000000025. Any exception, such as a date field shorter than 10 characters, is printed,
     * and nothing is sent because all parsing happens first.
     */
    private void onShowOrderDone(View view){
        try {

            // Spinner items have the form id:label, so splitting on ':' and taking part 0 yields
            // the id. The leading item starts with 0, and id 0 adds no category clause.
            String vProductCate=spinnerProductCate.getSelectedItem().toString().split("\\:")[0];

            // The date text comes from dateFormatter as dd-MM-yyyy. Characters 0-1 are the day,
            // 3-4 the month and 6-9 the year; the dashes at 2 and 5 become slashes to fit the
            // dd/MM/RRRR mask used in the fragment.
            String vFromDate =editTextFromDate.getText().toString().substring(0,2)+"/"+editTextFromDate.getText().toString().substring(3,5);
            vFromDate=vFromDate+"/"+editTextFromDate.getText().toString().substring(6,10);

            String vToDate =editTexttoDate.getText().toString().substring(0,2)+"/"+editTexttoDate.getText().toString().substring(3,5);
            vToDate=vToDate+"/"+editTexttoDate.getText().toString().substring(6,10);

            // The fragment starts with AND and is sent as-is as the command body. BETWEEN includes
            // both the from date and the to date, so the default range of today to today covers a
            // single day.
            String vWhere =" AND TO_DATE(O.ORDER_DATE,'dd/MM/RRRR') BETWEEN  TO_DATE('"+vFromDate+"','dd/MM/RRRR') and TO_DATE('"+vToDate+"','dd/MM/RRRR') ";
            if(!vProductCate.equals("0")) {
                // The category id from the spinner is inserted without quotes.
                vWhere =vWhere +" AND P.PRODUCT_CATG_ID="+vProductCate+" ";
            }

            // Single quotes in the typed number are doubled before the number is quoted in the
            // fragment. The same number is compared with both PHONE_NUMBER and TELL_NUMBER, so a
            // match in either column keeps the row.
            if(actvToPhoneNumber.getText().length()>0 && actvToPhoneNumber.getText()!=null){
                vWhere =vWhere +" AND (OD.PHONE_NUMBER=NVL('"+actvToPhoneNumber.getText().toString().replace("'", "''")+"',OD.PHONE_NUMBER) OR OD.TELL_NUMBER=NVL('"+actvToPhoneNumber.getText().toString().replace("'", "''")+"',OD.TELL_NUMBER))";
            }
            // Shows a loading row and empties valuesOldOrders before sending, so the previous
            // result cannot be exported while the new one is pending.
            clearOrders();
            // The command ID and body are stored on the shared connection object and also passed
            // to trySendingRequest. A false return replaces the loading row with a no-connection
            // message.
            PublicVar.ConnObj.vCommandID="CMD0000000025";

            PublicVar.ConnObj.vCommandBody=vWhere;

            if(!PublicVar.ConnObj.trySendingRequest(view,PublicVar.ConnObj.vCommandID,PublicVar.ConnObj.vCommandBody))
                OldOrdersParametersActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
        }catch(Exception ef) {
            System.err.println(ef);
        }
    }
    /**
     * Bound to buttonShowReport in onCreate.
     */
    private View.OnClickListener OnShowReportClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onShowReport(v);
        }
    };
    /**
     * Chooses the query from the position of the checked radio button inside radioGroupOrderType.
     * Position 1 runs onShowOrderDone; every other position runs onShowOrderAll, including -1 when
     * no button is checked.
     */
    final  void onShowReport(View view){
        try {
            int selectedId = radioGroupOrderType.getCheckedRadioButtonId();

            // find the radiobutton by returned id
            View radioButton = radioGroupOrderType.findViewById(selectedId);

            // indexOfChild gives the button's position among the group's children, so reordering
            // the buttons in the layout changes which query each button runs.
            String vControlIndex =  Integer.toString(radioGroupOrderType.indexOfChild(radioButton));
            if(vControlIndex.equals("1")) {
                this.onShowOrderDone(view);
            }
            else {
                this.onShowOrderAll(view);
            }

        }catch(Exception ef) {
            System.err.println(ef);
        }
    }

    /**
     * Same as onShowOrderDone, but it also reads the status spinner and sends command
     * CMD0000000011.
     */
    private void onShowOrderAll(View view){
        try {

            String vProductCate=spinnerProductCate.getSelectedItem().toString().split("\\:")[0];
            // The status id comes from the status spinner, which is visible only while
            // radioButtonAll is checked. Id 0 adds no ORDER_STATE_ID clause, and any other id is
            // inserted without quotes.
            String vStatus=spinnerStatus.getSelectedItem().toString().split("\\:")[0];

            String vFromDate =editTextFromDate.getText().toString().substring(0,2)+"/"+editTextFromDate.getText().toString().substring(3,5);
            vFromDate=vFromDate+"/"+editTextFromDate.getText().toString().substring(6,10);

            String vToDate =editTexttoDate.getText().toString().substring(0,2)+"/"+editTexttoDate.getText().toString().substring(3,5);
            vToDate=vToDate+"/"+editTexttoDate.getText().toString().substring(6,10);

            String vWhere =" AND TO_DATE(O.ORDER_DATE,'dd/MM/RRRR') BETWEEN  TO_DATE('"+vFromDate+"','dd/MM/RRRR') and TO_DATE('"+vToDate+"','dd/MM/RRRR') ";
            if(!vProductCate.equals("0")) {
                vWhere =vWhere +" AND P.PRODUCT_CATG_ID="+vProductCate+" ";
            }
            if(!vStatus.equals("0")) {
                vWhere =vWhere +" AND OD.ORDER_STATE_ID="+vStatus+" ";
            }
            if(actvToPhoneNumber.getText().length()>0 && actvToPhoneNumber.getText()!=null){
                vWhere =vWhere +" AND (OD.PHONE_NUMBER=NVL('"+actvToPhoneNumber.getText().toString().replace("'", "''")+"',OD.PHONE_NUMBER) OR OD.TELL_NUMBER=NVL('"+actvToPhoneNumber.getText().toString().replace("'", "''")+"',OD.TELL_NUMBER))";
            }
            clearOrders();
            PublicVar.ConnObj.vCommandID="CMD0000000011";

            PublicVar.ConnObj.vCommandBody=vWhere;

            if(!PublicVar.ConnObj.trySendingRequest(view,PublicVar.ConnObj.vCommandID,PublicVar.ConnObj.vCommandBody))
                OldOrdersParametersActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
        }catch(Exception ef) {
            System.err.println(ef);
        }
    }

    /**
     * Bound to buttonShowReportSims in onCreate.
     */
    private View.OnClickListener OnShowReportClickHandlerSims = new View.OnClickListener() {
        public void onClick(View v) {
            onShowReportSims(v);
        }
    };
    /**
     * Same dispatch as onShowReport: position 1 goes to onShowOrderDoneSims and any other position
     * to onShowOrderAllSims.
     */
    final  void onShowReportSims(View view){
        try {
            int selectedId = radioGroupOrderType.getCheckedRadioButtonId();

            // find the radiobutton by returned id
            View radioButton = radioGroupOrderType.findViewById(selectedId);

            String vControlIndex =  Integer.toString(radioGroupOrderType.indexOfChild(radioButton));
            if(vControlIndex.equals("1")) {
                this.onShowOrderDoneSims(view);
            }
            else {
                this.onShowOrderAllSims(view);
            }

        }catch(Exception ef) {
            System.err.println(ef);
        }
    }

    /**
     * Builds the filter exactly as onShowOrderDone does, without a status clause, but sends it
     * under command CMD0000000059.
     */
    private void onShowOrderDoneSims(View view){
        try {

            String vProductCate=spinnerProductCate.getSelectedItem().toString().split("\\:")[0];

            String vFromDate =editTextFromDate.getText().toString().substring(0,2)+"/"+editTextFromDate.getText().toString().substring(3,5);
            vFromDate=vFromDate+"/"+editTextFromDate.getText().toString().substring(6,10);

            String vToDate =editTexttoDate.getText().toString().substring(0,2)+"/"+editTexttoDate.getText().toString().substring(3,5);
            vToDate=vToDate+"/"+editTexttoDate.getText().toString().substring(6,10);

            String vWhere =" AND TO_DATE(O.ORDER_DATE,'dd/MM/RRRR') BETWEEN  TO_DATE('"+vFromDate+"','dd/MM/RRRR') and TO_DATE('"+vToDate+"','dd/MM/RRRR') ";
            if(!vProductCate.equals("0")) {
                vWhere =vWhere +" AND P.PRODUCT_CATG_ID="+vProductCate+" ";
            }

            if(actvToPhoneNumber.getText().length()>0 && actvToPhoneNumber.getText()!=null){
                vWhere =vWhere +" AND (OD.PHONE_NUMBER=NVL('"+actvToPhoneNumber.getText().toString().replace("'", "''")+"',OD.PHONE_NUMBER) OR OD.TELL_NUMBER=NVL('"+actvToPhoneNumber.getText().toString().replace("'", "''")+"',OD.TELL_NUMBER))";
            }
            clearOrders();
            PublicVar.ConnObj.vCommandID="CMD0000000059";

            PublicVar.ConnObj.vCommandBody=vWhere;

            if(!PublicVar.ConnObj.trySendingRequest(view,PublicVar.ConnObj.vCommandID,PublicVar.ConnObj.vCommandBody))
                OldOrdersParametersActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
        }catch(Exception ef) {
            System.err.println(ef);
        }
    }
    /**
     * Builds the filter exactly as onShowOrderAll does, including the optional status clause, but
     * sends it under command CMD0000000058.
     */
    private void onShowOrderAllSims(View view){
        try {

            String vProductCate=spinnerProductCate.getSelectedItem().toString().split("\\:")[0];
            String vStatus=spinnerStatus.getSelectedItem().toString().split("\\:")[0];

            String vFromDate =editTextFromDate.getText().toString().substring(0,2)+"/"+editTextFromDate.getText().toString().substring(3,5);
            vFromDate=vFromDate+"/"+editTextFromDate.getText().toString().substring(6,10);

            String vToDate =editTexttoDate.getText().toString().substring(0,2)+"/"+editTexttoDate.getText().toString().substring(3,5);
            vToDate=vToDate+"/"+editTexttoDate.getText().toString().substring(6,10);

            String vWhere =" AND TO_DATE(O.ORDER_DATE,'dd/MM/RRRR') BETWEEN  TO_DATE('"+vFromDate+"','dd/MM/RRRR') and TO_DATE('"+vToDate+"','dd/MM/RRRR') ";
            if(!vProductCate.equals("0")) {
                vWhere =vWhere +" AND P.PRODUCT_CATG_ID="+vProductCate+" ";
            }
            if(!vStatus.equals("0")) {
                vWhere =vWhere +" AND OD.ORDER_STATE_ID="+vStatus+" ";
            }
            if(actvToPhoneNumber.getText().length()>0 && actvToPhoneNumber.getText()!=null){
                vWhere =vWhere +" AND (OD.PHONE_NUMBER=NVL('"+actvToPhoneNumber.getText().toString().replace("'", "''")+"',OD.PHONE_NUMBER) OR OD.TELL_NUMBER=NVL('"+actvToPhoneNumber.getText().toString().replace("'", "''")+"',OD.TELL_NUMBER))";
            }
            clearOrders();
            PublicVar.ConnObj.vCommandID="CMD0000000058";

            PublicVar.ConnObj.vCommandBody=vWhere;

            if(!PublicVar.ConnObj.trySendingRequest(view,PublicVar.ConnObj.vCommandID,PublicVar.ConnObj.vCommandBody))
                OldOrdersParametersActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
        }catch(Exception ef) {
            System.err.println(ef);
        }
    }

    /**
     * Returns a new array one row longer than array, with every existing row copied field by field
     * across all 15 columns. The added last row holds 15 nulls for the caller to fill.
     * loadOldOrders calls it once per result line, so n lines copy 0 + 1 + ... + (n-1) rows, which
     * is 45 for 10 lines.
     */
    public static String[][] increaseArray15(String[][] array, int size) {
        String[][] bigger = new String[array.length + 1][15];
        for (int y=0;y< array.length;y++){
            bigger[y][0] = array[y][0];
            bigger[y][1] = array[y][1];
            bigger[y][2] = array[y][2];
            bigger[y][3] = array[y][3];
            bigger[y][4] = array[y][4];
            bigger[y][5] = array[y][5];
            bigger[y][6] = array[y][6];
            bigger[y][7] = array[y][7];
            bigger[y][8] = array[y][8];

            bigger[y][9] = array[y][9];
            bigger[y][10] = array[y][10];
            bigger[y][11] = array[y][11];
            bigger[y][12] = array[y][12];
            bigger[y][13] = array[y][13];
            bigger[y][14] = array[y][14];

        }

        return bigger;
    }


    /**
     * Empties this screen's results and replaces the table with a single loading row. Each query
     * builder calls it just before sending, so the table shows that row until it is redrawn.
     */
    public static void clearOrders(){

         // These PublicVar report arrays are shared static state, and they are reset here together
         // with this screen's own results.
         PublicVar.OrderReportsData= new String[0][1] ;
         PublicVar.OrderReportsDataCount=0;
         PublicVar.OrderReportsDataSims= new String[0][6] ;

        vOldOrdersDisplayLinear.removeAllViews();
        TableRow row = new TableRow(vOldOrdersParametersActivity);
        row.setMinimumHeight(30);
        row.setBackgroundColor(Color.parseColor("#66000000"));

        TextView tvDate = new TextView(vOldOrdersParametersActivity);
        tvDate.setText("جاري تحميل البيانات ,,,");
        tvDate.setPadding(40,0,10,40);
        tvDate.setTextColor(Color.WHITE);
        tvDate.setBackgroundColor(Color.parseColor("#66000000"));
        tvDate.setGravity(Gravity.CENTER);
        row.addView(tvDate);

        vOldOrdersDisplayLinear.addView(row);

        valuesOldOrders= new String[0][15] ;
        valuesOldOrdersCount=0;
    }
    /**
     * Redraws the table from vResultArr, where each entry is one order as comma-separated fields.
     * It draws a header row, one row per entry and, when at least one entry was read, a total row.
     * The stored results are rebuilt from scratch, so valuesOldOrders ends with exactly
     * vResultArr.length rows for export. An empty vResultArr leaves only the header row and a
     * count of 0.
     */
    public static void loadOldOrders(String[] vResultArr){

        vOldOrdersDisplayLinear.removeAllViews();
        TableRow row = new TableRow(vOldOrdersParametersActivity);
        row.setMinimumHeight(50);
        row.setBackgroundColor(Color.parseColor("#66000000"));

        // The header has 15 cells: a blank one above the status icon, thirteen labels, and a blank
        // one above the final '---' column. The data and total rows add cells in the same order,
        // so adding or moving a column means changing all three rows.
        TextView tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("     ");
        tv.setPadding(10,0,10,0);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        tv.setGravity(Gravity.CENTER);
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("رقم الطلب");
        tv.setPadding(10,0,10,0);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        tv.setGravity(Gravity.CENTER);
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("تاريخ الطلب");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("نوع الطلب");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("خدمة سلفني");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("سعر الطلب");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("رقم الهاتف");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
         row.addView(tv);


        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("الرقم البرمجي");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("تفاصيل اخرى");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("حالة الطلب");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("ملاحظة");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("تاريخ التعليق");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("تاريخ الانهاء");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText("ارسل  الطلب من الجهاز");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        tv = new TextView(vOldOrdersParametersActivity);
        tv.setText(" ");
        tv.setPadding(20,0,20,0);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        row.addView(tv);

        vOldOrdersDisplayLinear.addView(row);

        // Stored results are reset before parsing, so rows from an earlier load never mix with
        // these.
        valuesOldOrders= new String[0][15] ;
        valuesOldOrdersCount=0;


        double vTotalPrice=0;


        // Each line is split on commas with limit -1 so trailing empty fields are kept. A line
        // with fewer than 15 fields throws ArrayIndexOutOfBoundsException, which this method does
        // not catch, leaving earlier rows drawn.
        for (int i = 0; i < vResultArr.length; i++) {
            // The array grows by one row before it is filled, so index i is always the row just
            // added.
            valuesOldOrders=increaseArray15(valuesOldOrders,1);
            valuesOldOrdersCount=valuesOldOrdersCount+1;
            String[] vRowArrBig = vResultArr[i].split("\\,", -1);

            valuesOldOrders[i][0] = vRowArrBig[0];
            valuesOldOrders[i][1] = vRowArrBig[1];
            valuesOldOrders[i][2] = vRowArrBig[2];
            valuesOldOrders[i][3] = vRowArrBig[3];
            valuesOldOrders[i][4] = vRowArrBig[4];
            valuesOldOrders[i][5] = vRowArrBig[5];
            valuesOldOrders[i][6] = vRowArrBig[6];
            valuesOldOrders[i][7] = vRowArrBig[7];
            valuesOldOrders[i][8] = vRowArrBig[8];

            valuesOldOrders[i][9] = vRowArrBig[9];
            valuesOldOrders[i][10] = vRowArrBig[10];
            valuesOldOrders[i][11] = vRowArrBig[11];
            valuesOldOrders[i][12] = vRowArrBig[12];
            valuesOldOrders[i][13] = vRowArrBig[13];
            valuesOldOrders[i][14] = vRowArrBig[14];

            // Field 7 holds the status code that only chooses the icon; the status column shows
            // field 6 instead.
            String vOrderStat= valuesOldOrders[i][7];

            // Create the table row
            TableRow tr = new TableRow(vOldOrdersParametersActivity);
            tr.setMinimumHeight(50);
            tr.setBackgroundColor(Color.parseColor("#66000000"));

            ImageView imgView = new ImageView(vOldOrdersParametersActivity);
            if(vOrderStat.equals("1")) {
                imgView.setImageResource(R.drawable.qq_8); // 1= انتظار
            }
            else  if(vOrderStat.equals("2")) {
                imgView.setImageResource(R.drawable.test_2);  // 2= تحت التنفيد
            }else  if(vOrderStat.equals("3")) {
                imgView.setImageResource(R.drawable.test_3);  // 3=تم تنفيد الطلب
            }else {
                imgView.setImageResource(R.drawable.test_4);  // 4,5,6 and any other state
            }

            imgView.setMaxHeight(25);
            imgView.setMaxWidth(20);
            tr.addView(imgView);

            // After the icon, cells follow the header: fields 1, 2 and 3, then 14, then 4 (the
            // price), 5, 9, 10, 6, 8, 11, 12 and 13, and a fixed '---' cell.
            TextView tv2 = new TextView(vOldOrdersParametersActivity);
            tv2.setText(vRowArrBig[1]);
            tv2.setPadding(10,20,10,20);
            tv2.setTextColor(Color.WHITE);
            tv2.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv2);

            TextView tv2_1 = new TextView(vOldOrdersParametersActivity);
            tv2_1.setText(vRowArrBig[2]);
            tv2_1.setPadding(20, 20, 20, 20);
            tv2_1.setTextColor(Color.WHITE);
            tv2_1.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv2_1);

            TextView tv3 = new TextView(vOldOrdersParametersActivity);
            tv3.setText(vRowArrBig[3]);
            tv3.setPadding(20,20,20,20);
            tv3.setTextColor(Color.WHITE);
            tv3.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv3);

            TextView tvServiceDescr = new TextView(vOldOrdersParametersActivity);
            tvServiceDescr.setText(vRowArrBig[14]);
            tvServiceDescr.setPadding(20,20,20,20);
            tvServiceDescr.setTextColor(Color.WHITE);
            tvServiceDescr.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tvServiceDescr);

            TextView tv4 = new TextView(vOldOrdersParametersActivity);
            tv4.setText(vRowArrBig[4]);
            tv4.setPadding(20,20,20,20);
            tv4.setTextColor(Color.WHITE);
            tv4.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv4);

            // Calculate total order price
            vTotalPrice=vTotalPrice+Double.parseDouble(vRowArrBig[4]);

            TextView tv5 = new TextView(vOldOrdersParametersActivity);
            tv5.setText(vRowArrBig[5]);
            tv5.setPadding(20,20,20,20);
            tv5.setTextColor(Color.WHITE);
            tv5.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv5);

            TextView tv9 = new TextView(vOldOrdersParametersActivity);
            tv9.setText(vRowArrBig[9]);
            tv9.setPadding(20,20,20,20);
            tv9.setTextColor(Color.WHITE);
            tv9.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv9);

            TextView tv2_2 = new TextView(vOldOrdersParametersActivity);
            tv2_2.setText(vRowArrBig[10]);
            tv2_2.setPadding(20,20,20,20);
            tv2_2.setTextColor(Color.WHITE);
            tv2_2.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv2_2);


            TextView tv6 = new TextView(vOldOrdersParametersActivity);
            tv6.setText(vRowArrBig[6]);
            tv6.setPadding(20,20,20,20);
            tv6.setTextColor(Color.WHITE);
            tv6.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv6);


            TextView tv8 = new TextView(vOldOrdersParametersActivity);
            tv8.setText(vRowArrBig[8]);
            tv8.setPadding(20,20,20,20);
            tv8.setTextColor(Color.WHITE);
            tv8.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv8);

            TextView tv11 = new TextView(vOldOrdersParametersActivity);
            tv11.setText(vRowArrBig[11]);
            tv11.setPadding(20,20,20,20);
            tv11.setTextColor(Color.WHITE);
            tv11.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv11);


            TextView tv12 = new TextView(vOldOrdersParametersActivity);
            tv12.setText(vRowArrBig[12]);
            tv12.setPadding(20,20,20,20);
            tv12.setTextColor(Color.WHITE);
            tv12.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv12);

            TextView tv13 = new TextView(vOldOrdersParametersActivity);
            tv13.setText(vRowArrBig[13]);
            tv13.setPadding(20,20,20,20);
            tv13.setTextColor(Color.WHITE);
            tv13.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv13);

            TextView tvShow = new TextView(vOldOrdersParametersActivity);
            tvShow.setText("---");
            tvShow.setPadding(20,20,20,20);
            tvShow.setTextColor(Color.WHITE);
            tvShow.setBackgroundColor(Color.parseColor("#66000000"));
             tr.addView(tvShow);

            // finally add the row to the table
            vOldOrdersDisplayLinear.addView(tr);

        }
        // The total row is drawn only when at least one order was read. Its sixth cell, under the
        // price header, holds vTotalPrice via String.valueOf, so whole sums show a trailing .0:
        // 100 + 200 shows 300.0. All other cells are blank so the columns stay aligned.
        if (valuesOldOrdersCount>0) {
            //show total
            TableRow tr = new TableRow(vOldOrdersParametersActivity);
            tr.setMinimumHeight(50);
            tr.setBackgroundColor(Color.parseColor("#66000000"));

            // An image view with no image takes the first cell, so the total label lands in the
            // second cell, under the order-number header.
            ImageView imgView = new ImageView(vOldOrdersParametersActivity);

            imgView.setMaxHeight(25);
            imgView.setMaxWidth(20);
            tr.addView(imgView);

            TextView tv2f = new TextView(vOldOrdersParametersActivity);
            tv2f.setText("الاجمالي");
            tv2f.setPadding(10, 20, 10, 20);
            tv2f.setTextColor(Color.WHITE);
            tv2f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv2f);

            TextView tv2_1f = new TextView(vOldOrdersParametersActivity);
            tv2_1f.setText("");
            tv2_1f.setPadding(20, 20, 20, 20);
            tv2_1f.setTextColor(Color.WHITE);
            tv2_1f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv2_1f);

            TextView tv3f = new TextView(vOldOrdersParametersActivity);
            tv3f.setText("");
            tv3f.setPadding(20, 20, 20, 20);
            tv3f.setTextColor(Color.WHITE);
            tv3f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv3f);

            TextView tvServiceDescrf = new TextView(vOldOrdersParametersActivity);
            tvServiceDescrf.setText("");
            tvServiceDescrf.setPadding(20, 20, 20, 20);
            tvServiceDescrf.setTextColor(Color.WHITE);
            tvServiceDescrf.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tvServiceDescrf);

            TextView tv4f = new TextView(vOldOrdersParametersActivity);
            tv4f.setText(String.valueOf(vTotalPrice));
            tv4f.setPadding(20, 20, 20, 20);
            tv4f.setTextColor(Color.WHITE);
            tv4f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv4f);


            TextView tv6f = new TextView(vOldOrdersParametersActivity);
            tv6f.setText("");
            tv6f.setPadding(20, 20, 20, 20);
            tv6f.setTextColor(Color.WHITE);
            tv6f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv6f);


            TextView tv5f = new TextView(vOldOrdersParametersActivity);
            tv5f.setText("");
            tv5f.setPadding(20, 20, 20, 20);
            tv5f.setTextColor(Color.WHITE);
            tv5f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv5f);


            TextView tv9f = new TextView(vOldOrdersParametersActivity);
            tv9f.setText("");
            tv9f.setPadding(20, 20, 20, 20);
            tv9f.setTextColor(Color.WHITE);
            tv9f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv9f);

            TextView tv2_2f = new TextView(vOldOrdersParametersActivity);
            tv2_2f.setText("");
            tv2_2f.setPadding(20, 20, 20, 20);
            tv2_2f.setTextColor(Color.WHITE);
            tv2_2f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv2_2f);


            TextView tv8f = new TextView(vOldOrdersParametersActivity);
            tv8f.setText("");
            tv8f.setPadding(20, 20, 20, 20);
            tv8f.setTextColor(Color.WHITE);
            tv8f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv8f);


            TextView tv11f = new TextView(vOldOrdersParametersActivity);
            tv11f.setText("");
            tv11f.setPadding(20, 20, 20, 20);
            tv11f.setTextColor(Color.WHITE);
            tv11f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv11f);


            TextView tv12f = new TextView(vOldOrdersParametersActivity);
            tv12f.setText("");
            tv12f.setPadding(20, 20, 20, 20);
            tv12f.setTextColor(Color.WHITE);
            tv12f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv12f);

            TextView tv13f = new TextView(vOldOrdersParametersActivity);
            tv13f.setText("");
            tv13f.setPadding(20, 20, 20, 20);
            tv13f.setTextColor(Color.WHITE);
            tv13f.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tv13f);

            TextView tvShowf = new TextView(vOldOrdersParametersActivity);
            tvShowf.setText(" ");
            tvShowf.setPadding(20, 20, 20, 20);
            tvShowf.setTextColor(Color.WHITE);
            tvShowf.setBackgroundColor(Color.parseColor("#66000000"));
            tr.addView(tvShowf);

            // finally add the row to the table
            vOldOrdersDisplayLinear.addView(tr);
        }

    }


    /**
     * Writes the picked day into the from field through dateFormatter. monthOfYear is 0-based like
     * Calendar.MONTH, so it is passed to Calendar.set unchanged.
     */
    private DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            editTextFromDate.setText(dateFormatter.format(newDate.getTime()));
        }
    };
    /**
     * Same for the to field. The time of day left on the Calendar does not matter, because the
     * pattern prints only day, month and year.
     */
    private DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            editTexttoDate.setText(dateFormatter.format(newDate.getTime()));
        }
    };
    /**
     * Shows the from-date dialog created in onCreate; any exception is printed and the click does
     * nothing else.
     */
    final  void onFromDate(View view) {
        try {
            fromDatePickerDialog.show();
        }catch(Exception ef) {
            System.err.println(ef);
        }
    }

    final  void onToDate(View view) {
        try {
            toDatePickerDialog.show();
        }catch(Exception ef) {
            System.err.println(ef);
        }
    }
    /**
     * Bound to fromDateBtn in onCreate, as the handler below is bound to toDateBtn.
     */
    private View.OnClickListener OnFromDateClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onFromDate(v);
        }
    };
    private View.OnClickListener OnToDateClickHandler = new View.OnClickListener() {
        public void onClick(View v) {
            onToDate(v);
        }
    };

    /**
     * Fills the category spinner with an all-services entry of id 0, followed by one id:name entry
     * for each of the first productCategoriesDataCount rows of PublicVar.productCategoriesData,
     * using columns 0 and 1. The query builders send the text before the first ':', so a category
     * id containing ':' would be cut short.
     */
    public void loadProductCate(){
        List<String> categories = new ArrayList<String>();
        categories.add("0: كل الخدمات");
        for (int i = 0; i < PublicVar.productCategoriesDataCount; i++) {
            categories.add(PublicVar.productCategoriesData[i][0] + ":" + PublicVar.productCategoriesData[i][1]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, categories);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProductCate.setAdapter(adapter);
    }
    /**
     * Status ids 0 to 6 are fixed here. Id 0 adds no status clause, and ids 1 to 6 are sent as
     * ORDER_STATE_ID by the all-status queries.
     */
    public void loadStatus(){
        List<String> categories = new ArrayList<String>();
        categories.add("0: كل الحالات");
        categories.add("1: انتظار");
        categories.add("2: تحت التنفيذ");
        categories.add("3: تم تنفيذ الطلب");
        categories.add("4: تم رفض الطلب من المزود");
        categories.add("5: تم الغاء الطلب من العميل");
        categories.add("6: تم التراجع عن تنفيذ الطلب");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, categories);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStatus.setAdapter(adapter);
    }

    /**
     * Handles only the contact picker result, request code 7 with RESULT_OK. It reads the picked
     * contact's display name, id and HAS_PHONE_NUMBER flag from the first row, and when the flag
     * is 1 it queries that contact's phone rows. Both cursors are closed after use.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        Uri uriContact;
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7 && resultCode == RESULT_OK) {
            String contactID = "";

            // Get the URI and query the content provider for the phone number
            uriContact = data.getData();
            Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);
            if(cursor.moveToFirst()) {

                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                String hasPhone = cursor.getString(cursor.getColumnIndex( ContactsContract.Contacts.HAS_PHONE_NUMBER ));
                // Every phone row writes both name and number, so a contact with several numbers
                // ends with its last number in the field.
                if (Integer.parseInt(hasPhone) == 1) {
                    Cursor phones = getContentResolver().query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactID,null, null);
                    while (phones.moveToNext()) {
                        String phoneNumber =   phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        textViewContactName .setText(name);
                        // strip the country code
                        if((phoneNumber.length())>9){
                            // A prefix is removed only from numbers longer than 9 characters, so a
                            // 9-digit local number is left as is. For example, a 13-character
                            // number starting with +967 loses 4 characters and becomes 9; the
                            // second check removes a 00967 prefix the same way.
                            phoneNumber=phoneNumber.replace("+967","");
                        }
                        if((phoneNumber.length())>9){
                            phoneNumber=phoneNumber.replace("00967","");
                        }

                        // Setting the text fires the TextWatcher from onCreate. It replaces the
                        // name set above with getContactName's result for this number, or with an
                        // empty string when the number has 5 characters or fewer.
                        actvToPhoneNumber.setText(phoneNumber);
                    }
                    phones.close();
                }
            }
            cursor.close();
        }
    }

    /**
     * Builds the screen only when checkPermissions reports every permission granted; otherwise the
     * activity finishes right after asking. Besides binding views and handlers, it sets the static
     * activity and table references used by the static table methods. It also sets both date
     * fields to today, hides the status spinner, empties the stored results and fills both
     * spinners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_orders__parameters);

        if (checkPermissions()) {

            textViewContactName=findViewById(R.id.textViewContactName);
            spinnerProductCate = findViewById(R.id.spinnerProductCate);
            spinnerStatus = findViewById(R.id.spinnerStatus);
            actvToPhoneNumber = findViewById(R.id.actvToPhoneNumber);

            actvToPhoneNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
                    String vContactName="";
                    // The lookup starts once the field holds more than 5 characters: 6 characters
                    // trigger a contacts query on each change, and 5 or fewer clear the shown
                    // name.
                    if((actvToPhoneNumber.getText().length())>5 && actvToPhoneNumber.getText() !=null){
                        // vOldOrdersParametersActivity is assigned further down in onCreate. This
                        // code runs only on a later text change, by which time it has been set.
                        vContactName=getContactName(actvToPhoneNumber.getText().toString(),vOldOrdersParametersActivity);
                    }else{
                        vContactName="";
                    }
                    textViewContactName .setText(vContactName);

                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }
            });

            vOldOrdersParametersActivity=this;

            buttonSearchContactBtn = findViewById(R.id.buttonSearchContactBtn);
            // MULTIPLY blends the button's background with the given colour, tinting it rather
            // than replacing it.
            buttonSearchContactBtn.getBackground().setColorFilter(Color.parseColor("#e6dbce"), PorterDuff.Mode.MULTIPLY);
            buttonSearchContactBtn .setOnClickListener(myOnSearchContactClickHandler);

            // Must be bound before any query runs, since clearOrders and the other static table
            // methods write into it.
            vOldOrdersDisplayLinear=findViewById(R.id.vOldOrdersDisplayLinear);

            // Locale.US keeps the formatted date in Western digits whatever the device language,
            // which is what the position-based slicing in the query builders expects.
            dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Calendar newCalendar = Calendar.getInstance();

            fromDateBtn = findViewById(R.id.fromDateBtn);
            fromDateBtn.setOnClickListener(OnFromDateClickHandler);
            editTextFromDate=findViewById(R.id.editTextFromDate);
            // Both dialogs open on today's date, and both fields are set to today as well, so the
            // default range covers a single day.
            fromDatePickerDialog = new DatePickerDialog(this, fromDateListener, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            //add the Current Date to the TextView
            Calendar fromCalendar = Calendar.getInstance();
            fromCalendar.set(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            editTextFromDate .setText(dateFormatter.format(fromCalendar.getTime()));

            toDateBtn = findViewById(R.id.toDateBtn);
            toDateBtn .setOnClickListener(OnToDateClickHandler);
            editTexttoDate=findViewById(R.id.editTexttoDate);
            toDatePickerDialog = new DatePickerDialog(this, toDateListener, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            //add the Current Date to the TextView
            Calendar toCalendar = Calendar.getInstance();
            toCalendar.set(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            editTexttoDate .setText(dateFormatter.format(toCalendar.getTime()));

            // The status spinner starts hidden, and the listener below shows it only while
            // radioButtonAll is checked. The done-style queries never read it.
            spinnerStatus.setVisibility(View.GONE);
            radioGroupOrderType=findViewById(R.id.radioGroupOrderType);
            radioButtonDone =findViewById(R.id.radioButtonDone);
            radioButtonAll =findViewById(R.id.radioButtonAll);
            radioGroupOrderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(radioButtonDone.isChecked()==true){
                        spinnerStatus.setVisibility(View.GONE);
                    }
                    if(radioButtonAll.isChecked()==true){
                        spinnerStatus.setVisibility(View.VISIBLE);
                    }
                    }

            });


            // The stored results are static, so rows from an earlier visit would still be
            // exportable without this reset.
            valuesOldOrders= new String[0][15] ;
            valuesOldOrdersCount=0;

            buttonShowReport=findViewById(R.id.buttonShowReport);
            buttonShowReport.setOnClickListener(OnShowReportClickHandler);

            buttonShowReportSims=findViewById(R.id.buttonShowReportSims);
            buttonShowReportSims.setOnClickListener(OnShowReportClickHandlerSims);

            // Export to excel
            floatingActionButtonExport = findViewById(R.id.floatingActionButtonExport);
            // The button does not export directly. It shows an indefinite Snackbar whose action,
            // myOnExportClickHandler, starts the export.
            floatingActionButtonExport.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Snackbar snackbar = Snackbar.make(view, "هل انت متاكد انك تريد التصدير الى اكسل  ؟", Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction("تصدير",myOnExportClickHandler);
                            snackbar.show();
                        }
                    }
            );
            // Spinners are filled last; the category list is read from PublicVar at this point.
            loadProductCate() ;
            loadStatus();

        } else {
            finish();
        }
    }


    /**
     * Inflates the screen's menu; its export item is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_olds_orders, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The menu item exports immediately, without the Snackbar confirmation that the floating
        // button asks for.
        if (id == R.id.action_export) {
           this.goExportXLS();
           return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }


    /**
     * Posts a notification whose tap opens the exported file with an app that handles the Excel
     * MIME type, and auto-cancel removes it once tapped. The notification id is DateUtil's date
     * integer, so an export with a different value adds a new notification instead of replacing
     * the earlier one.
     */
    public void showNotification( Uri mPath) {

        DateUtil dateUtil = new DateUtil();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(mPath, "application/vnd.ms-excel");

        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);



        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("تم تصدير الملف بنجاح");
        builder.setSmallIcon(R.drawable.ic_stat_styo_mobile_title);      // Set Noti Icon
        builder.setContentInfo(PublicVar.vApplicationName);
        builder.setContentText(mPath.getPath());
        builder.setContentIntent(pIntent);
        builder.setAutoCancel(true);

        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(dateUtil.CurrentFullDateInInteger(), notification);

    }

}
