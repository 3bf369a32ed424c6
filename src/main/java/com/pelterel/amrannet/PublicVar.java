/*
 * Holds the app's shared state as public static fields: connection objects, product, category,
 * order, notification and company tables stored as 2-D string arrays with separate row counters,
 * link and number settings, service-type codes and twenty numbered groups of stored endpoint
 * strings. Any class reads and reassigns these fields directly, and none of them is final or
 * synchronized, so readers see whatever the last writer stored. The static helpers work on this
 * state: two look up a product row in productsData by id, PName turns a stored string into a name
 * keyed by the package name, and EndpointSetting reads an optional endpoint from resources.
 */
package com.pelterel.amrannet;

import android.app.Activity;

public class PublicVar {

    /**
     * These connection objects stay null until some other class assigns them, since nothing here
     * creates them.
     */
    public static ConnectClass vConnectClass;
    public static ConnectInfo vConnectInfo;
    public static ConnClass ConnObj;

    public static String PAppName(Activity activity) {
        // PName uses this as its decryption key, so the package name of the running app decides
        // what PName returns.
        return activity.getPackageName();
    }

    // Decrypts the stored name using the package name as key; falls back to the encrypted value on failure
    public static String PName(Activity activity) {
        String vReturn;
        String vActual = "5xKXMT2IsrJEoHZHplAbTPCc6u7ltVrjl+gAhQ3nGH8=";
        try{
            EncryptDecrypt vEncryptDecrypt = new EncryptDecrypt();
            String AppName = PAppName(activity);
            // Any exception from decryption, including one caused by a different package name, is
            // swallowed. Callers therefore never see an error, but they may receive the stored
            // string itself as the name.
            vReturn = vEncryptDecrypt.decrypt(vActual,AppName);
        }catch (Exception e){
            vReturn = vActual;
        }
        return vReturn;
    }

    // The endpoint setting (res/values/endpoint.xml): soap action, method name, namespace and
    // URL, which the connection tasks use instead of the stored endpoints when the URL is set.
    public static String[] EndpointSetting(Activity activity) {
        // An empty ws_url is the only switch: the method then returns null, so callers must check
        // for null before indexing. Otherwise the array always has four entries in the order soap
        // action, method name, namespace, URL, and the other three strings are returned even if
        // empty.
        String url = activity.getString(R.string.ws_url);
        if (url.isEmpty()) return null;
        return new String[]{activity.getString(R.string.ws_soap_action), activity.getString(R.string.ws_method_name),
                activity.getString(R.string.ws_namespace), url};
    }

    public static String vApplicationName = " Sample Store ";

    /**
     * The table starts with zero rows, so the 29 never sizes any row. The loops below stop at
     * productsDataCount, not productsData.length, so whoever replaces the array must keep the
     * count at or below its row count or indexing throws.
     */
    public static String[][] productsData = new String[0][29]; // product_id, product_name, product_cat_id, product_cat_name, product_price,
    //  product_desc, product_img_name, HAVE_ATT, HAVE_ATT1, HAVE_ATT2,
    // To_Number_def, service_type_id, progress_Number_def, currencycode, currencydesc,
    // HAVE_ATT3, HAVE_ATT4, has_color, has_size, product_has_sub_product,
    // has_data, has_gravity, has_is_new, has_created, product_price_category_id,
    // product_avialable
    public static int productsDataCount = 0;
    /**
     * Each table pairs with the count field after it in the same way. An empty table with a zero
     * count makes every loop over it do nothing.
     */
    public static String[][] productCategoriesData = new String[0][1]; // product_cat_id, product_cat_name
    public static int productCategoriesDataCount = 0;
    public static String[][] OrderReportsData = new String[0][4]; // Order_date_time, order_no, service_type_id, product_id
    public static int OrderReportsDataCount = 0;
    /**
     * This carries the same four leading columns as OrderReportsData plus two more, and it keeps
     * its own counter.
     */
    public static String[][] OrderReportsDataSims = new String[0][6]; // Order_date_time, order_no, service_type_id, product_id, SimNo, SimPro
    public static int OrderReportsDataCountSims = 0;
    public static String[][] notificationsData = new String[0][5]; // Notification_date_time,Notification_title,Notification_body
    public static int notificationsDataCount = 0;
    public static String[][] aboutCompanyData = new String[0][12]; // Logo_File, Company_Name, About, Tell_No1,
    // Tell_No2, WhatsApp_No, Mobile_No, Email, FaceBook_Account, Twitter_Account, youtube_acc, WathsApp_message
    public static String aboutHeadLines = "متجر نموذجي";

    public static String vCurrentMobileType = "0";
    public static String vCurrentSimType = "0";
    public static String vCurrentBaqat = "0";

    public static String vFacebookLink = "https://fb.me/";
    public static String vWhatsAppLink = "https://wa.me/967700000000";
    public static String vTwitterLink = "https://www.twitter.com/";
    public static String vTelegramLink = "https://t.me/SampleStoreBot";

    public static String vYemenMobileNo = "0";
    public static String vMTNNo = "0";
    public static String vSabafonNo = "0";

    public static String vSolfahProductId = "2";

    /**
     * Each Baqat table has its own counter. The GSM variant shares the column layout of
     * BaqatAvailableData but is filled and counted separately.
     */
    public static String[][] BaqatExistData = new String[0][6]; // service_type_id, prog_no, order_no, data_size,
    // validity_date, validity_time
    public static int BaqatExistDataCount = 0;
    public static String[][] BaqatAvailableData = new String[0][8]; // product_id, product_name, product_date, product_date,
    // product_price, product_quty, service_type_id, ToNumberDef,,, 3g or 1x
    public static int BaqatAvailableDataCount = 0;

    public static String[][] BaqatAvailableDataGSM = new String[0][8]; // product_id, product_name, product_date, product_date,
    // product_price, product_quty, service_type_id, ToNumberDef,,, 3g or 1x
    public static int BaqatAvailableDataCountGSM = 0;

    /**
     * These screen codes are the distinct values 1 to 6. They are plain mutable ints, so any class
     * can reassign them at run time.
     */
    public static int ServiceTypeIdScreenYemenMobile = 1;
    public static int ServiceTypeIdScreenMTN = 2;
    public static int ServiceTypeIdScreenSabafon = 3;
    public static int ServiceTypeIdScreenYMobile = 4;
    public static int ServiceTypeIdScreenHatfi = 5;
    public static int ServiceTypeIdScreenADSL = 6;

/**
 * Radio-group positions run from 0 to 7, while the screen codes above start at 1, so a value from
 * one set cannot stand in for the other.
 */
public static int ServiceTypeIdRadioGroupBalancePriPaid = 0;
public static int ServiceTypeIdRadioGroupBalancePostPaid = 1;
public static int ServiceTypeIdRadioGroupOfferPriPaid =2;
public static int ServiceTypeIdRadioGroupOfferPostPaid =3;
public static int ServiceTypeIdRadioGroupOfferPriPaid3G = 4;
public static int ServiceTypeIdRadioGroupOfferPostPaid3G = 5;
public static int ServiceTypeIdRadioGroupOfferPriPaid1x =6;
public static int ServiceTypeIdRadioGroupOfferPostPaid1x =7;



/**
 * Each known placeholder token in v becomes "P", and then "---" becomes "-". For example,
 * "TO_NUMBER---PRODUCT_ID" becomes "P---P" and then "P-P". String.replace swaps every
 * non-overlapping match scanning left to right, and a null v throws NullPointerException.
 */
public static String RepalceExtraString(Activity activity,String v){
    String vReturn = v;

    vReturn = vReturn.replace("TO_NUMBER", "P");
    vReturn = vReturn.replace("PRODUCT_ID", "P");
    vReturn = vReturn.replace("PRODUCT_PRICE", "P");
    vReturn = vReturn.replace("PRODUCT_PROG_NO", "P");
    vReturn = vReturn.replace("PRODUCT_TELL_NO", "P");

    vReturn = vReturn.replace("PRODUCT_QUANTITY", "P");

    // PRODUCT_GIVE_ME_VALUE must be replaced before PRODUCT_GIVE_ME. In the reverse order,
    // "PRODUCT_GIVE_ME_VALUE" would turn into "P_VALUE" and never match.
    vReturn = vReturn.replace("PRODUCT_GIVE_ME_VALUE", "P");
    vReturn = vReturn.replace("PRODUCT_GIVE_ME", "P");

    vReturn = vReturn.replace("NOTES", "P");

    // The numbered tokens go before HAVE_ATT and ATT_VALUE, as PRODUCT_GIVE_ME_VALUE does above;
    // otherwise "HAVE_ATT1" would become "P1".
    vReturn = vReturn.replace("HAVE_ATT1", "P");
    vReturn = vReturn.replace("ATT_VALUE1", "P");
    vReturn = vReturn.replace("HAVE_ATT2", "P");
    vReturn = vReturn.replace("ATT_VALUE2", "P");
    vReturn = vReturn.replace("HAVE_ATT", "P");
    vReturn = vReturn.replace("ATT_VALUE", "P");

    // This step runs last so it also catches dashes left around tokens just replaced. Because
    // replace does not rescan its own output, "----" becomes "--", not "-".
    vReturn = vReturn.replace("---", "-");

    return vReturn;
}

    // ' product_id, product_name, product_cat_id, product_cat_name, product_price,
//' product_desc, product_img_name, HAVE_ATT, HAVE_ATT1, HAVE_ATT2
public static String PgetCustPriceCateId(String v) {
    // The method returns "0" when no row matches v or when productsDataCount is zero.
    String vReturn = "0";

    for (int i = 0; i < productsDataCount; i++) {
        // Ids compare ignoring case, and a null v throws NullPointerException.
        if (v.equalsIgnoreCase(productsData[i][0])) {
            // This takes the eleventh dash-separated part (index 10) of column 2. For example,
            // "a-b-c-d-e-f-g-h-i-250-3" yields "3". A value with fewer than eleven parts throws
            // ArrayIndexOutOfBoundsException, and since the loop has no break, a later row with
            // the same id overwrites an earlier match.
            vReturn = productsData[i][2].toString().split("\\-")[10].toString();
        }
    }
    return vReturn;
}

    public static String PgetProductPrice(String v, String PriceCatId) {
        // The method returns "1" when no row has id v, and the last matching row wins as in the
        // lookup above.
        String vReturn = "1";
        for (int i = 0; i < productsDataCount; i++) {
            if (v.equalsIgnoreCase(productsData[i][0])) {
                // Price category "3" reads index 9 of the same dash-split column 2 whose index 10
                // PgetCustPriceCateId returns. With the sample value above it yields "250", while
                // any other category returns column 4 unsplit, for example "300". A null
                // PriceCatId throws NullPointerException.
                if (PriceCatId.equals("3")) {
                    vReturn = productsData[i][2].toString().split("\\-")[9].toString();
                } else {
                    vReturn = productsData[i][4];
                }
            }
        }
        return vReturn;
    }



/**
 * Groups 10 to 19 hold identical strings. Groups 20 to 29 hold a second identical set whose soap
 * action and method name differ from the first, while namespace and URL are the same in all twenty
 * groups. These stored groups are what applies when ws_url is empty.
 */
public static String SOAP_ACTION10 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQQWu6ZpoTuTrh+2FnRbzspn";
    public static String METHOD_NAME10 = "MMDkROhQua9oeJVeN4tgeA==";
    public static String NAMESPACE10 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL10 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION11 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQQWu6ZpoTuTrh+2FnRbzspn";
    public static String METHOD_NAME11 = "MMDkROhQua9oeJVeN4tgeA==";
    public static String NAMESPACE11 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL11 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION12 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQQWu6ZpoTuTrh+2FnRbzspn";
    public static String METHOD_NAME12 = "MMDkROhQua9oeJVeN4tgeA==";
    public static String NAMESPACE12 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL12 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION13 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQQWu6ZpoTuTrh+2FnRbzspn";
    public static String METHOD_NAME13 = "MMDkROhQua9oeJVeN4tgeA==";
    public static String NAMESPACE13 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL13 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION14 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQQWu6ZpoTuTrh+2FnRbzspn";
    public static String METHOD_NAME14 = "MMDkROhQua9oeJVeN4tgeA==";
    public static String NAMESPACE14 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL14 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION15 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQQWu6ZpoTuTrh+2FnRbzspn";
    public static String METHOD_NAME15 = "MMDkROhQua9oeJVeN4tgeA==";
    public static String NAMESPACE15 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL15 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION16 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQQWu6ZpoTuTrh+2FnRbzspn";
    public static String METHOD_NAME16 = "MMDkROhQua9oeJVeN4tgeA==";
    public static String NAMESPACE16 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL16 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION17 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQQWu6ZpoTuTrh+2FnRbzspn";
    public static String METHOD_NAME17 = "MMDkROhQua9oeJVeN4tgeA==";
    public static String NAMESPACE17 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL17 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION18 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQQWu6ZpoTuTrh+2FnRbzspn";
    public static String METHOD_NAME18 = "MMDkROhQua9oeJVeN4tgeA==";
    public static String NAMESPACE18 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL18 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION19 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQQWu6ZpoTuTrh+2FnRbzspn";
    public static String METHOD_NAME19 = "MMDkROhQua9oeJVeN4tgeA==";
    public static String NAMESPACE19 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL19 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    /**
     * From this group on, the soap action and method name switch to the second set. Each group is
     * a separate field, so reassigning one group leaves the others unchanged.
     */
    public static String SOAP_ACTION20 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQTVoeGYBvyDb2f6Ptq1PoB/";
    public static String METHOD_NAME20 = "vJ3Slu4h48FnWt1ztagtTA==";
    public static String NAMESPACE20 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL20 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION21 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQTVoeGYBvyDb2f6Ptq1PoB/";
    public static String METHOD_NAME21 = "vJ3Slu4h48FnWt1ztagtTA==";
    public static String NAMESPACE21 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL21 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION22 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQTVoeGYBvyDb2f6Ptq1PoB/";
    public static String METHOD_NAME22 = "vJ3Slu4h48FnWt1ztagtTA==";
    public static String NAMESPACE22 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL22 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION23 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQTVoeGYBvyDb2f6Ptq1PoB/";
    public static String METHOD_NAME23 = "vJ3Slu4h48FnWt1ztagtTA==";
    public static String NAMESPACE23 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL23 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION24 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQTVoeGYBvyDb2f6Ptq1PoB/";
    public static String METHOD_NAME24 = "vJ3Slu4h48FnWt1ztagtTA==";
    public static String NAMESPACE24 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL24 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION25 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQTVoeGYBvyDb2f6Ptq1PoB/";
    public static String METHOD_NAME25 = "vJ3Slu4h48FnWt1ztagtTA==";
    public static String NAMESPACE25 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL25 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION26 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQTVoeGYBvyDb2f6Ptq1PoB/";
    public static String METHOD_NAME26 = "vJ3Slu4h48FnWt1ztagtTA==";
    public static String NAMESPACE26 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL26 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION27 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQTVoeGYBvyDb2f6Ptq1PoB/";
    public static String METHOD_NAME27 = "vJ3Slu4h48FnWt1ztagtTA==";
    public static String NAMESPACE27 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL27 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION28 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQTVoeGYBvyDb2f6Ptq1PoB/";
    public static String METHOD_NAME28 = "vJ3Slu4h48FnWt1ztagtTA==";
    public static String NAMESPACE28 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL28 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";

    public static String SOAP_ACTION29 = "SoqxVEnkzKVXph4UV/VeeEIpnZukKxlcjPuc6dOipQTVoeGYBvyDb2f6Ptq1PoB/";
    public static String METHOD_NAME29 = "vJ3Slu4h48FnWt1ztagtTA==";
    public static String NAMESPACE29 = "SoqxVEnkzKVXph4UV/VeeOevPEQvPRnbZFdqWQDTXyw=";
    public static String URL29 = "dRWCEOGQC6CNRPW4GFQUisTe5HYvZCpyEAHD/KDCDIO0iiA/eKopkprnXNjAIprUn8LoH6F48tl/2BWAEGu4SBwVfRw7fckbOZ7q3LS2JIM=";


}
