/*
 * Shows the product categories held in PublicVar as a list and opens AddProductToOrderActivity for
 * the tapped category. It then passes that activity's product selection back to its own caller.
 * Product fields are read from the child's result Intent, converted where needed, and copied into
 * a new result Intent under the same keys before this activity finishes with RESULT_OK. If the
 * child cancels or its result can't be read, this activity stays open so another category can be
 * picked.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class SelectProductCategoriesActivity extends Activity {

	private String vProductName;
	private float vProductPrice;
	private String vProductPriceStr;
	private String vProductProgNo;
	private String vProductTellNo;
	private String vProductQuantity;
	private String vManimumQuantity;
	private String vNeedQuantity;
	private int vProductId;

	private String vHaveAttachment;
	private String vHaveAttachment1;
	private String vHaveAttachment2;
	private String vAttachmentValue;
	private String vAttachmentValue1;
	private String vAttachmentValue2;

	private String vNeedProgNumber;
	private String vNeedTellNumber;
	private String vNeedPhoneNumber;
	
	private String vToPhoneNumber;
	
	private String vProductGiveMe;
	private String vNeedGiveMe;
	private String vProductGiveMeValue;
	private String vNeedGiveMeValue;
	
	private String vNotes;
	
	private ListView listViewProductCategories;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_product_categories);
		
		listViewProductCategories = findViewById(R.id.listViewProductCategories);
		loadProductCategories();
		

	}

	/**
	 * Column 1 of each productCategoriesData row is the label and column 0 the category ID. Only
	 * the first productCategoriesDataCount rows are shown, in index order, so a list position
	 * equals its row index.
	 */
	public void loadProductCategories() {
		
		ArrayList<String> listViewData = new ArrayList<String>();
		for (int i=0; i< PublicVar.productCategoriesDataCount; i++ )
			listViewData.add(PublicVar.productCategoriesData[i][1]);
		
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.listview_row, listViewData);
		listViewProductCategories.setAdapter(arrayAdapter);

		listViewProductCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               
				Intent intent = new Intent(SelectProductCategoriesActivity.this, AddProductToOrderActivity.class);
				
				// Rows were added in array order, so position selects the row whose label was
				// tapped; tapping the third item sends productCategoriesData[2][0].
				intent.putExtra("PRODUCT_CATE_ID", PublicVar.productCategoriesData[position][0]);
				
				// Request code 0 is what onActivityResult matches on.
				startActivityForResult(intent, 0);
				
			}
		});

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and non-OK results, such as the child being cancelled, are ignored
		// and leave this activity open.
		if ((requestCode == 0) && (resultCode == RESULT_OK)) {
			try {
				// The defaults are 0 for the ID and price, an empty name, and the string 0 for
				// every flag and quantity; the catch block restores the same values.
				vProductId = 0;
				vProductName = "";
				vProductPrice = 0;
				vNeedPhoneNumber = "0";
				vNeedProgNumber = "0";
				vNeedTellNumber = "0";
				vNeedQuantity = "0";
				vManimumQuantity = "0";
				vNeedGiveMe = "0";
				vNeedGiveMeValue = "0";
				vHaveAttachment = "0";
				vHaveAttachment1 = "0";
				vHaveAttachment2 = "0";
				
				// Each extra must be present. A missing key makes getStringExtra return null, and
				// calling toString on null throws, which lands in the catch. A null data Intent
				// fails the same way.
				vProductName = data.getStringExtra("PRODUCT_NAME").toString();
				// The price round-trips through float: 12.5 becomes 12.5f and is sent back as
				// 12.5, while 10 comes back as 10.0. A non-numeric price throws
				// NumberFormatException.
				vProductPrice = Float.parseFloat(data.getStringExtra("PRODUCT_PRICE").toString());
				vNeedPhoneNumber = data.getStringExtra("PRODUCT_PHONE_NO").toString();
				vNeedProgNumber = data.getStringExtra("PRODUCT_PROG_NO").toString();
				vNeedTellNumber = data.getStringExtra("PRODUCT_TELL_NO").toString();
				vNeedQuantity = data.getStringExtra("PRODUCT_QUANTITY").toString();
				vManimumQuantity = data.getStringExtra("MANIMUM_QUANTITY").toString();
				vNeedGiveMe = data.getStringExtra("PRODUCT_GIVE_ME").toString();
				vNeedGiveMeValue = data.getStringExtra("PRODUCT_GIVE_ME_VALUE").toString();
				vHaveAttachment = data.getStringExtra("PRODUCT_HAVE_ATT").toString();
				vHaveAttachment1 = data.getStringExtra("PRODUCT_HAVE_ATT1").toString();
				vHaveAttachment2 = data.getStringExtra("PRODUCT_HAVE_ATT2").toString();
				// The ID is parsed last; for example, 007 parses to 7 and is passed on as 7.
				vProductId = Integer.parseInt(data.getStringExtra("PRODUCT_ID").toString());
				
                Intent intent = new Intent();
                intent.putExtra("PRODUCT_ID",Integer.toString(vProductId));
                intent.putExtra("PRODUCT_NAME",vProductName);
                intent.putExtra("PRODUCT_PRICE",Float.toString(vProductPrice));
                intent.putExtra("PRODUCT_PROG_NO",vNeedProgNumber);
				intent.putExtra("PRODUCT_TELL_NO",vNeedTellNumber);
				intent.putExtra("PRODUCT_PHONE_NO",vNeedPhoneNumber);
                intent.putExtra("PRODUCT_QUANTITY",vNeedQuantity);
				intent.putExtra("MANIMUM_QUANTITY",vManimumQuantity);
				intent.putExtra("PRODUCT_GIVE_ME",vNeedGiveMe);
				intent.putExtra("PRODUCT_GIVE_ME_VALUE",vNeedGiveMeValue);
				intent.putExtra("PRODUCT_HAVE_ATT",vHaveAttachment);
				intent.putExtra("PRODUCT_HAVE_ATT1",vHaveAttachment1);
				intent.putExtra("PRODUCT_HAVE_ATT2",vHaveAttachment2);
 
                // Passes the selection up to whichever activity started this one and closes the
                // category list.
                setResult(RESULT_OK, intent);
                finish();
			} catch (Exception ex) {
				// On any failure the fields return to their defaults and no result is set, so the
				// list stays on screen.
				vProductId = 0;
				vProductName = "";
				vProductPrice = 0;
				vNeedPhoneNumber = "0";
				vNeedProgNumber = "0";
				vNeedQuantity = "0";
				vManimumQuantity = "0";
				vNeedGiveMe = "0";
				vNeedGiveMeValue = "0";
				vNeedTellNumber = "0";
				vHaveAttachment = "0";
				vHaveAttachment1 = "0";
				vHaveAttachment2 = "0";
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_product_categories, menu);
		return true;
	}

}
