package com.pelterel.amrannet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.widget.Toast;

import java.util.Random;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Runs one encrypted SOAP round trip off the UI thread. A decrypted reply goes to
 * ConnectClass.onResponseReceived, and "ERROR" means the call failed.
 */
public class ConnectClass$AsyncHttpRequestManager extends AsyncTask<String, String, String> {
   ConnClass$MyRequest vMReq;
   final ConnectClass connectClass;
   private ProgressDialog dialog;
   Activity SyncActivity;

   public ConnectClass$AsyncHttpRequestManager(ConnectClass connectClass, ConnClass$MyRequest request, Activity activity) {
      this.connectClass = connectClass;
      this.vMReq = request;
      this.dialog = new ProgressDialog(activity);
      this.SyncActivity = activity;
   }

   protected String doInBackground(String... params) {
      // Any exception below skips the assignment at the end, so the task returns "ERROR" whenever
      // any step throws.
      String result = "ERROR";

      try {
         // Turns off StrictMode checks for the worker thread that runs this call.
         StrictMode.ThreadPolicy.Builder policyBuilder = (new StrictMode.ThreadPolicy.Builder()).permitAll();
         StrictMode.setThreadPolicy(policyBuilder.build());
         // One key decrypts the endpoint fields, encrypts the request and decrypts the reply, so
         // all three depend on the value PName returns for this activity.
         String key = PublicVar.PName(this.SyncActivity);
         EncryptDecrypt crypto = new EncryptDecrypt();
         // Pick a service endpoint at random; its parameters are stored encrypted
         int endpoint = (new Random()).nextInt(9) + 0;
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

         // The request carries only the encrypted full request, under the single property "value".
         SoapObject request = new SoapObject(namespace, methodName);
         request.addProperty("value", crypto.encrypt(this.vMReq.getFullReq(), key));
         // The timeout is 600000 ms, which is ten minutes.
         HttpTransportSE transport = new HttpTransportSE(url, 600000);
         // 110 is ksoap2's SOAP 1.1 version. dotNet makes ksoap2 write the body in the style .NET
         // services expect.
         SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
         envelope.dotNet = true;
         envelope.setOutputSoapObject(request);
         transport.call(soapAction, envelope);
         // The reply body is itself encrypted with the same key. If it fails to decrypt, the
         // result stays "ERROR".
         result = crypto.decrypt(envelope.getResponse().toString(), key);
      } catch (Exception e) {
      }

      return result;
   }

   protected void onCancelled() {
      if (this.dialog.isShowing()) {
         this.dialog.dismiss();
      }

      // Both cancel and completion clear the owner's reference to this task.
      this.connectClass.oAsyncTask = null;
   }

   protected void onPostExecute(String result) {
      if (this.dialog.isShowing()) {
         this.dialog.dismiss();
      }

      this.connectClass.oAsyncTask = null;
      // A server reply that decrypts to exactly "ERROR" also takes this failure branch.
      if (result.equals("ERROR")) {
         Toast.makeText(this.SyncActivity, "لا يمكن الاتصال بالمزود", Toast.LENGTH_LONG).show();
      } else {
         ConnClass$MyResponse response = new ConnClass$MyResponse();
         response.setFullRes(result);
         ConnectClass.onResponseReceived(response);
      }
   }

   protected void onPreExecute() {
      this.dialog.setMessage("جاري المعالجة");
      this.dialog.setTitle("يرجى الانتظار");
      // The dialog cannot be cancelled, so only onPostExecute or onCancelled closes it.
      this.dialog.setCancelable(Boolean.valueOf(false));
      this.dialog.setIndeterminateDrawable(this.SyncActivity.getResources().getDrawable(2131165332));
      this.dialog.show();
   }
}
