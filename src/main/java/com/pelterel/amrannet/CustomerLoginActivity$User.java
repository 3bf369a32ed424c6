package com.pelterel.amrannet;

/**
 * Holds one customer row. Fields are set only in the constructor and are read back through
 * getters.
 */
public class CustomerLoginActivity$User {
   private String pID;
   private String pUSER_NAME;
   private String pUSER_PASSWORD;
   private String pUSER_STATE;

   public CustomerLoginActivity$User(String pID, String pUSER_NAME, String pUSER_PASSWORD, String pUSER_STATE) {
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
