/*
 * Customer list screen backed by a static table of string rows. loadCustomers parses
 * comma-separated records into CustomersData, and getUserInformation turns all rows, or the rows
 * matching a keyword, into User objects. showOrdersInNewCard hands those objects to a
 * CustomersDetailsAdapter on the RecyclerView. Because the search box, list and activity are
 * static fields set in onCreate, showOrdersInNewCard needs onCreate to have run first. The search
 * button sends request CMD0000000081 through PublicVar.ConnObj, and the floating button opens
 * SignUpNewCustomerActivity.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class MyCustomersActivity extends AppCompatActivity {

    public static EditText editTextSearch;
    public static Activity vMyCustomersActivity;
    static RecyclerView recyclerView;
    private View.OnClickListener SearchCuClickHandler = new SearchCuClickListener(this);
    public static Button buttonSearchCu;
    public static FloatingActionButton Refreshbutton;

    /**
     * Replaced wholesale by loadCustomers; once grown through increaseArray11 each row has 11
     * columns, which getUserInformation reads at indexes 0 to 10.
     */
    public static String[][] CustomersData = new String[0][10];

    /**
     * Equals the number of rows once loadCustomers completes.
     */
    public static int CustomersDataCount = 0;


    /**
     * Only sends the request; the list is not redrawn here.
     */
    final void SearchCu(View view) {
        try {
            PublicVar.ConnObj.vCommandID = "CMD0000000081";
            PublicVar.ConnObj.vCommandBody = "get Orders " ;
            PublicVar.ConnObj.trySendingRequest(view, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);


        } catch (Exception e) {
            System.err.println(e);
        }
    }

    /**
     * "CUSTOMERS" returns every row; any other keyword keeps rows whose name and phone, joined
     * without a separator, contain it. With name "Ali" and phone "771234567" the joined text is
     * "Ali771234567", so "i77" matches too.
     */
    public static List getUserInformation(String Keyword) {
        List<MyCustomersActivity.User> Userslist = new ArrayList<>();

        if (Keyword.equals("CUSTOMERS")) {
            for (int intCounter = 0; intCounter < CustomersData.length; intCounter++) {
                // Columns are passed in the same order as the User constructor's string
                // parameters, so column n feeds the n-th one.
                Userslist.add(new MyCustomersActivity.User(R.drawable.blueprofile, CustomersData[intCounter][0].toString(), CustomersData[intCounter][1].toString(), CustomersData[intCounter][2].toString(), CustomersData[intCounter][3].toString(), CustomersData[intCounter][4].toString(), CustomersData[intCounter][5].toString(), CustomersData[intCounter][6].toString(), CustomersData[intCounter][7].toString(), CustomersData[intCounter][8].toString(), CustomersData[intCounter][9].toString(), CustomersData[intCounter][10].toString()));

            }
        } else {
            //find CUSTOMER_NAME
            for (int intCounter = 0; intCounter < CustomersData.length; intCounter++) {
                if ((CustomersData[intCounter][2] + CustomersData[intCounter][3]).contains(Keyword)) {

                    Userslist.add(new MyCustomersActivity.User(R.drawable.blueprofile, CustomersData[intCounter][0].toString(), CustomersData[intCounter][1].toString(), CustomersData[intCounter][2].toString(), CustomersData[intCounter][3].toString(), CustomersData[intCounter][4].toString(), CustomersData[intCounter][5].toString(), CustomersData[intCounter][6].toString(), CustomersData[intCounter][7].toString(), CustomersData[intCounter][8].toString(), CustomersData[intCounter][9].toString(), CustomersData[intCounter][10].toString()));

                }
            }
        }

        return Userslist;
    }

    /**
     * Returns a copy one row longer than the input, with 11 columns per row; the new last row is
     * all null until the caller fills it. Input rows need at least 11 columns or the copy fails.
     */
    public static String[][] increaseArray11(String[][] arrayPriceGroupList, int increaseCount) {
        String[][] newArray = new String[arrayPriceGroupList.length + 1][11];
        for (int intCounter = 0; intCounter < arrayPriceGroupList.length; intCounter++) {
            newArray[intCounter][0] = arrayPriceGroupList[intCounter][0];
            newArray[intCounter][1] = arrayPriceGroupList[intCounter][1];
            newArray[intCounter][2] = arrayPriceGroupList[intCounter][2];
            newArray[intCounter][3] = arrayPriceGroupList[intCounter][3];
            newArray[intCounter][4] = arrayPriceGroupList[intCounter][4];
            newArray[intCounter][5] = arrayPriceGroupList[intCounter][5];
            newArray[intCounter][6] = arrayPriceGroupList[intCounter][6];
            newArray[intCounter][7] = arrayPriceGroupList[intCounter][7];
            newArray[intCounter][8] = arrayPriceGroupList[intCounter][8];
            newArray[intCounter][9] = arrayPriceGroupList[intCounter][9];
            newArray[intCounter][10] = arrayPriceGroupList[intCounter][10];
        }
        return newArray;
    }

    /**
     * Replaces all data. Each record must split on commas into at least 11 parts. Empty parts
     * count, so "1,C1,Ali,771234567,,,,,,," gives 11 parts, the last seven empty.
     * A comma inside a value shifts every later column.
     */
    public static void loadCustomers(String[] arrayRecords) {
        // Resetting first drops earlier rows even if a later record fails; the table then holds
        // the rows before the failing one, with its last row partly filled.
        CustomersData = new String[0][10];
        CustomersDataCount = 0;
        String[] arrayLine;

        for (int intCounter = 0; intCounter < arrayRecords.length; intCounter++) {
            // Growing by one row per record copies the whole table each time, so loading n records
            // copies about n*n/2 rows.
            CustomersData = increaseArray11(CustomersData, 1);

            // The limit -1 keeps trailing empty parts, which the fixed read of 11 columns depends
            // on.
            arrayLine = arrayRecords[intCounter].toString().split("\\,", -1);

            CustomersData[intCounter][0] = arrayLine[0].toString();//ID
            CustomersData[intCounter][1] = arrayLine[1].toString();//CUSTOMER_CODE
            CustomersData[intCounter][2] = arrayLine[2].toString();//CUSTOMER_NAME
            CustomersData[intCounter][3] = arrayLine[3].toString();//CUSTOMER_PHONE_NUMBER
            CustomersData[intCounter][4] = arrayLine[4].toString();//CUSTOMER_TEL_NO
            CustomersData[intCounter][5] = arrayLine[5].toString();//TRADE_CSTMR_NAME
            CustomersData[intCounter][6] = arrayLine[6].toString();//CUSTOMER_ADDRESS
            CustomersData[intCounter][7] = arrayLine[7].toString();//BRANCH_ID
            CustomersData[intCounter][8] = arrayLine[8].toString();//ACC_ID
            CustomersData[intCounter][9] = arrayLine[9].toString();//LastAmount
            CustomersData[intCounter][10] = arrayLine[10].toString();//CuType

            CustomersDataCount = CustomersDataCount + 1;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customers);

        vMyCustomersActivity = this;


		// These statics are what showOrdersInNewCard reads, so it must not run before this point.
		editTextSearch = findViewById(R.id.editText_searchcu);
        recyclerView = findViewById(R.id.customer_cardList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Refreshbutton = findViewById(R.id.btn_refresh_catalogs);
        Refreshbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNewCu(view);

            }
        });

        // The label is drawn into a bitmap because a FloatingActionButton displays an image, not
        // text.
        Refreshbutton.setImageBitmap(textAsBitmap("إضافة", 40, Color.WHITE));

        buttonSearchCu = findViewById(R.id.buttonSearchCustomo);
        buttonSearchCu.setOnClickListener(SearchCuClickHandler);
    }

    final void onNewCu(View view) {
        startActivity(new Intent(MyCustomersActivity.this, SignUpNewCustomerActivity.class));
    }

    public static void showOrdersInNewCard() {
        CustomersDetailsAdapter myadapter ;
        // An empty search box still takes this branch and matches every row, since every string
        // contains the empty string.
        if (editTextSearch.getText() != null) {
            myadapter = new CustomersDetailsAdapter(getUserInformation(editTextSearch.getText().toString()), vMyCustomersActivity);
        } else {
            myadapter = new CustomersDetailsAdapter(getUserInformation("CUSTOMERS"), vMyCustomersActivity);
        }
        recyclerView.setAdapter(myadapter);

    }


    /**
     * Draws one line of text into a bitmap sized tightly to it. The baseline sits at the ascent's
     * magnitude so the tallest glyphs reach the top edge, and the height adds the descent below
     * it. Casts truncate, so text 80.7 pixels wide gives a bitmap 80 wide; empty text gives width
     * 0, which createBitmap rejects with an exception.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Holder for one customer row, built by getUserInformation; every field is set once in the
     * constructor and only read afterwards.
     */
    public static class User {
        private int imageResourceId;
        private String pCUSTOMER_NAME;
        private String pCUSTOMER_CODE;
        private String pCUSTOMER_PHONE_NUMBER;
        private String pCUSTOMER_TEL_NO;
        private String pTRADE_CSTMR_NAME;
        private String pCUSTOMER_ADDRESS_STR;
        private String pID;
        private String pACC_ID;
        private String pBRANCH_ID;
        private String pLastAmount;
        private String pCuType;

        public User(int imageResourceId, String pID, String pCUSTOMER_CODE, String pCUSTOMER_NAME, String pCUSTOMER_PHONE_NUMBER, String pCUSTOMER_TEL_NO, String pTRADE_CSTMR_NAME, String pCUSTOMER_ADDRESS_STR, String pBRANCH_ID, String pACC_ID, String pLastAmount, String pCuType) {

            this.imageResourceId = imageResourceId;
            this.pID = pID;
            this.pCUSTOMER_CODE = pCUSTOMER_CODE;
            this.pCUSTOMER_NAME = pCUSTOMER_NAME;
            this.pCUSTOMER_PHONE_NUMBER = pCUSTOMER_PHONE_NUMBER;
            this.pCUSTOMER_TEL_NO = pCUSTOMER_TEL_NO;
            this.pTRADE_CSTMR_NAME = pTRADE_CSTMR_NAME;
            this.pCUSTOMER_ADDRESS_STR = pCUSTOMER_ADDRESS_STR;
            this.pBRANCH_ID = pBRANCH_ID;
            this.pACC_ID = pACC_ID;
            this.pLastAmount = pLastAmount;
            this.pCuType = pCuType;

        }

        public int getImageResourceId() {
            return imageResourceId;
        }

        public String getPACC_ID() {
            return pACC_ID;
        }

        public String getPBRANCH_ID() {
            return pBRANCH_ID;
        }

        public String getPCUSTOMER_ADDRESS_STR() {
            return pCUSTOMER_ADDRESS_STR;
        }

        public String getPCUSTOMER_CODE() {
            return pCUSTOMER_CODE;
        }

        public String getPCUSTOMER_NAME() {
            return pCUSTOMER_NAME;
        }

        public String getPCUSTOMER_PHONE_NUMBER() {
            return pCUSTOMER_PHONE_NUMBER;
        }

        public String getPCUSTOMER_TEL_NO() {
            return pCUSTOMER_TEL_NO;
        }

        public String getPCuType() {
            return pCuType;
        }

        public String getPID() {
            return pID;
        }

        public String getPLastAmount() {
            return pLastAmount;
        }

        public String getPTRADE_CSTMR_NAME() {
            return pTRADE_CSTMR_NAME;
        }
    }
}
