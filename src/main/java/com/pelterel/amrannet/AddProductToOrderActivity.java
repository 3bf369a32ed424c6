/*
 * Lists the products of one category in a table and returns the one the user picks to the calling
 * activity. onCreate reads the category id from the launching intent, stores this instance and the
 * table in static fields, and calls loadProducts. loadProducts rebuilds the table from the shared
 * PublicVar.productsData rows. Each product row gets a button; its click reads that row's fields
 * and, when the id is positive, puts them as string extras on a result intent, sets RESULT_OK and
 * finishes. onDestroy clears the static references only while they still point at this instance.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class AddProductToOrderActivity extends  Activity {
    /**
     * Static, so it is shared by every instance; onCreate points it at the current layout's table
     * before loadProducts uses it.
     */
    static TableLayout productsTableLinear;
    /**
     * The current instance, used as the Context for every view loadProducts builds.
     */
    public static Activity vAddProductToOrderActivity;	
    /**
     * Category id taken from the PRODUCT_CATE_ID extra; loadProducts shows only products whose
     * column 7 equals it, ignoring case.
     */
    String vPRODUCT_CATE_ID;

     /**
      * Returns a new array one row longer than original, copying the first three columns row by
      * row and leaving the added last row as three nulls; for example, a 2-row input gives 3 rows
      * with copy[2] all null. Each original row must have at least three entries, and entries past
      * index 2 are not copied.
      */
     public static String[][]  increaseArray3(String[][] original, int increaser)
     {
     	final int newLength = original.length +1 ; // a new length for increase old array length;
        final int innerLength=3;                    //  inner length is fixed
     	String[][] copy =(String[][])Array.newInstance(String.class, new int[]{newLength,innerLength});
     	for (int j=0;j<original.length;j++)
     	{
     		copy[j][0]=original[j][0];
     		copy[j][1]=original[j][1];
            copy[j][2]=original[j][2];
     	}
     	return copy;
    }	

    /**
     * Clears the table, adds a header row of three cells (the third blank, above the button
     * column), then adds one row per matching product. vPRODUCT_CATE_ID must be non-null whenever
     * PublicVar.productsDataCount is above zero, because equalsIgnoreCase is called on it.
     */
    public void loadProducts() { 	 
        productsTableLinear.removeAllViews();   
        final TableRow row1 = new TableRow(vAddProductToOrderActivity);
        row1.setMinimumHeight(50);
        row1.setBackgroundColor(Color.parseColor("#FFFF8800"));
        final TextView text1 = new TextView(vAddProductToOrderActivity);
        text1.setText("\u0627\u0633\u0645 \u0627\u0644\u0635\u0646\u0641");
        text1.setPadding(20, 0, 20, 0);
        text1.setTextColor(Color.BLACK);
        text1.setGravity(Gravity.CENTER);
        text1.setBackgroundColor(Color.parseColor("#FFFF8800"));
        row1.addView(text1);
        final TextView text6 = new TextView(vAddProductToOrderActivity);
        text6.setText("\u0633\u0639\u0631 \u0627\u0644\u0635\u0646\u0641");
        text6.setPadding(20, 0, 20, 0);
        text6.setTextColor(Color.BLACK);
        text6.setGravity(Gravity.CENTER);
        text6.setBackgroundColor(Color.parseColor("#FFFF8800"));
        row1.addView(text6);
        final TextView text7 = new TextView(vAddProductToOrderActivity);
        text7.setText(" ");
        text7.setPadding(20, 0, 20, 0);
        text7.setTextColor(Color.BLACK);
        text7.setGravity(Gravity.CENTER);
        text7.setBackgroundColor(Color.parseColor("#FFFF8800"));
        row1.addView(text7);
        productsTableLinear.addView(row1);
        ArrayList<String> arrayOfPhoneListArray = new ArrayList<String>();
        // Only the first productsDataCount rows are read, so that count must not exceed
        // productsData.length.
        for (int i1=0;i1<PublicVar.productsDataCount;i1++)
        { 
            if (vPRODUCT_CATE_ID.equalsIgnoreCase(PublicVar.productsData[i1][7]))
            {
                    // Each product row holds column 1 as the name, column 4 as the price, then the
                    // pick button.
                    final TableRow rowCust = new TableRow(vAddProductToOrderActivity);
                    rowCust.setMinimumHeight(50); 
                    rowCust.setBackgroundColor(Color.parseColor("#a81a28")); 
                    final TextView textCust = new TextView(vAddProductToOrderActivity);
                    textCust.setText(PublicVar.productsData[i1][1]);
                    textCust.setPadding(20, 0, 20, 0);
                    textCust.setTextColor(Color.WHITE);
                    textCust.setBackgroundColor(Color.parseColor("#711b28"));
                    rowCust.addView(textCust);

                    final TextView textCust1 = new TextView(vAddProductToOrderActivity);
                    textCust1.setText(PublicVar.productsData[i1][4]);
                    textCust1.setPadding(20, 0, 20, 0);
                    textCust1.setTextColor(Color.WHITE);
                    textCust1.setBackgroundColor(Color.parseColor("#711b28"));
                    rowCust.addView(textCust1);



                    Button button = new Button(vAddProductToOrderActivity);
                    button.setText("\u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0635\u0646\u0641"); 
                    // the button id is the product's row index in PublicVar.productsData
                    button.setId(i1);    
                    // The handler finds its product by the button id, so it reads whatever row is
                    // at that index of PublicVar.productsData at click time.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DateUtil vDateUtil = new DateUtil();

                            // Each parse below throws NumberFormatException if its column is not a
                            // plain number, and this happens before any result is set.
                            int PRODUCT_ID = Integer.parseInt(PublicVar.productsData[view.getId()][0]);
                            String PRODUCT_NAME = PublicVar.productsData[view.getId()][1];
                            float PRODUCT_PRICE = Float.parseFloat(PublicVar.productsData[view.getId()][4]);
                            int PRODUCT_PROG_NO =  Integer.parseInt(PublicVar.productsData[view.getId()][5]);
                            int PRODUCT_PHONE_NO =  Integer.parseInt(PublicVar.productsData[view.getId()][6]);
                            int PRODUCT_QUANTITY = Integer.parseInt(PublicVar.productsData[view.getId()][8]);
                            int PRODUCT_GIVE_ME =  Integer.parseInt(PublicVar.productsData[view.getId()][9]);
                            int PRODUCT_GIVE_ME_VALUE =  Integer.parseInt(PublicVar.productsData[view.getId()][10]);
                            int PRODUCT_TELL_NO = Integer.parseInt(PublicVar.productsData[view.getId()][11]);
                            int PRODUCT_HAVE_ATT = Integer.parseInt(PublicVar.productsData[view.getId()][12]);
                            int PRODUCT_HAVE_ATT1 = Integer.parseInt(PublicVar.productsData[view.getId()][13]);
                            int PRODUCT_HAVE_ATT2 = Integer.parseInt(PublicVar.productsData[view.getId()][14]);
                            int MANIMUM_QUANTITY =Integer.parseInt(PublicVar.productsData[view.getId()][15]);

                            // Price goes through Float, so a stored "12" comes back as "12.0";
                            // integer columns lose leading zeros, so "05" becomes "5". With an id
                            // of zero or below, nothing is returned and the screen stays open.
                            if (PRODUCT_ID>0)
                            {
                                Intent intent=new Intent();
                                intent.putExtra("PRODUCT_ID",Integer.toString(PRODUCT_ID));
                                intent.putExtra("PRODUCT_NAME", PRODUCT_NAME );
                                intent.putExtra("PRODUCT_PRICE",Float.toString(PRODUCT_PRICE));
                                intent.putExtra("PRODUCT_PROG_NO",Integer.toString( PRODUCT_PROG_NO));
                                intent.putExtra("PRODUCT_PHONE_NO", Integer.toString( PRODUCT_PHONE_NO )); 
                                intent.putExtra("PRODUCT_QUANTITY",Integer.toString( PRODUCT_QUANTITY ));
                                intent.putExtra("MANIMUM_QUANTITY",Integer.toString( MANIMUM_QUANTITY ));
                                intent.putExtra("PRODUCT_GIVE_ME",Integer.toString( PRODUCT_GIVE_ME )); 
                                intent.putExtra("PRODUCT_GIVE_ME_VALUE",Integer.toString( PRODUCT_GIVE_ME_VALUE ));
                                intent.putExtra("PRODUCT_TELL_NO",Integer.toString( PRODUCT_TELL_NO ));
                                intent.putExtra("PRODUCT_HAVE_ATT",Integer.toString( PRODUCT_HAVE_ATT ));
                                intent.putExtra("PRODUCT_HAVE_ATT1",Integer.toString( PRODUCT_HAVE_ATT1 ));
                                intent.putExtra("PRODUCT_HAVE_ATT2",Integer.toString( PRODUCT_HAVE_ATT2 ));
                                System.out.println(PRODUCT_QUANTITY);
                                // setResult comes before finish so the caller receives RESULT_OK
                                // with these extras.
                                setResult(RESULT_OK, intent);
                                finish();   
                                System.out.println("Done");                                
                            } 
                        }
                    });
                    rowCust.addView(button); 
                    productsTableLinear.addView(rowCust);
                    arrayOfPhoneListArray.add(PublicVar.productsData[i1][0] + ":" + PublicVar.productsData[i1][1] + ":" + PublicVar.productsData[i1][4]);   
            } 
        }   
           
        ArrayAdapter<String> arrayOfPhoneListAdapter = new ArrayAdapter<String>(this,  R.layout.list_1row_vertical, arrayOfPhoneListArray);
    }
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_add_product_to_order);
        // Assigned before loadProducts, which builds every view with this static as its Context.
        vAddProductToOrderActivity =  this;

        // Valid only after setContentView has inflated the layout.
        productsTableLinear = findViewById(R.id.productsTableLinear);
        Intent intent = getIntent();
        // Read before loadProducts, which filters on it; if the extra is absent, this stays null.
        this.vPRODUCT_CATE_ID = intent.getStringExtra("PRODUCT_CATE_ID");

        loadProducts();
       
    }

    @Override
    protected void onDestroy() {
        // Lets the finished screen and its table go once no newer instance has taken their place.
        if (vAddProductToOrderActivity == this) {
            vAddProductToOrderActivity = null;
            productsTableLinear = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_product_to_order, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
    
}
