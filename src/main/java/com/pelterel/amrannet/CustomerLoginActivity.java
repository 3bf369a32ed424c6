/*
 * Shows stored customer logins in a scrolling list. loadCustomers parses comma-separated lines
 * into the shared static CustomersData table. When the screen opens, onCreate turns that table
 * into User objects through getUserInformation and hands them to CustomersLoginsAdapter.
 * loadCustomers must therefore run before the activity is created, or the list starts empty.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CustomerLoginActivity extends AppCompatActivity {
   public static Activity vCustomerLoginActivity;
   /**
    * One row per customer with columns 0 to 4, replaced as a whole by loadCustomers. It starts
    * with zero rows, so getUserInformation returns an empty list until a load happens.
    */
   public static String[][] CustomersData = new String[0][4];
   /**
    * Counts the rows added by the last loadCustomers call, so it equals CustomersData.length once
    * that call completes.
    */
   public static int CustomersDataCount = 0;
   RecyclerView recyclerView;
   RecyclerView.LayoutManager recyclerViewLayoutManager;
   RecyclerView.Adapter recyclerView_Adapter;
   Context context;

   /**
    * Builds a new list on each call from columns 0, 1, 2 and 4 of every row, leaving column 3 out
    * of User. Every row needs five columns, as loadCustomers produces.
    */
   public static List<User> getUserInformation(String type) {
      List<User> users = new ArrayList<>();

      for(int i = 0; i < CustomersData.length; ++i) {
         String id = CustomersData[i][0].toString();
         String userName = CustomersData[i][1].toString();
         String password = CustomersData[i][2].toString();
         String state = CustomersData[i][4].toString();
         users.add(new User(id, userName, password, state));
      }

      return users;
   }

   // Returns a copy of the rows with one extra empty five-column row appended
   public static String[][] increaseArray5(String[][] rows, int count) {
      String[][] grown = new String[rows.length + 1][5];

      // Only string references are copied, so the old and new arrays share the same String
      // objects.
      for(int i = 0; i < rows.length; ++i) {
         grown[i][0] = rows[i][0];
         grown[i][1] = rows[i][1];
         grown[i][2] = rows[i][2];
         grown[i][3] = rows[i][3];
         grown[i][4] = rows[i][4];
      }

      return grown;
   }

   /**
    * Replaces all rows. Each line needs at least five comma fields: "1,a,b,c,d" fills columns 0 to
    * 4 and extra fields are dropped. Empty fields count, so "1,a,b,c," gives an empty column 4.
    */
   public static void loadCustomers(String[] lines) {
      CustomersData = new String[0][4];
      CustomersDataCount = 0;

      for(int i = 0; i < lines.length; ++i) {
         // Growing the array before filling gives row i its slot: after the first line there is
         // one row, at index 0.
         CustomersData = increaseArray5(CustomersData, 1);
         // A limit of -1 keeps trailing empty strings. Without it, "1,a,b,c," would split into
         // four fields and reading fields[4] would throw.
         String[] fields = lines[i].toString().split("\\,", -1);
         CustomersData[i][0] = fields[0].toString();
         CustomersData[i][1] = fields[1].toString();
         CustomersData[i][2] = fields[2].toString();
         CustomersData[i][3] = fields[3].toString();
         CustomersData[i][4] = fields[4].toString();
         ++CustomersDataCount;
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_customer_login);
      vCustomerLoginActivity = this;
      this.context = this.getApplicationContext();
      this.recyclerView = this.findViewById(R.id.rvDetails);
      this.recyclerViewLayoutManager = new LinearLayoutManager(this);
      this.recyclerView.setLayoutManager(this.recyclerViewLayoutManager);
      // The adapter receives a list built once here, so rows loaded later do not appear until the
      // activity is created again.
      CustomersLoginsAdapter adapter = new CustomersLoginsAdapter(getUserInformation("CUSTOMERS"), vCustomerLoginActivity);
      this.recyclerView.setAdapter(adapter);
   }

/**
 * Read-only holder for one customer row, with all four values set in the constructor.
 */
public static class User {
   private String pID;
   private String pUSER_NAME;
   private String pUSER_PASSWORD;
   private String pUSER_STATE;

   public User(String pID, String pUSER_NAME, String pUSER_PASSWORD, String pUSER_STATE) {
      this.pID = pID;
      this.pUSER_NAME = pUSER_NAME;
      this.pUSER_PASSWORD = pUSER_PASSWORD;
      this.pUSER_STATE = pUSER_STATE;
   }

   public String getPID() {
      return this.pID;
   }

   public String getPUSER_NAME() {
      return this.pUSER_NAME;
   }

   public String getPUSER_PASSWORD() {
      return this.pUSER_PASSWORD;
   }

   public String getPUSER_STATE() {
      return this.pUSER_STATE;
   }
}
}
