package com.pelterel.amrannet;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.StrictMode;

import java.util.Random;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Sends one encrypted SOAP request on a background thread and passes a decoded reply to
 * ConnectClass.onResponseReceived. It clears this$0.oAsyncTaskHiden when it finishes or is
 * cancelled.
 */
public class ConnectClass$AsyncHttpRequestHiden extends AsyncTask<String, Integer, String> {
    Activity SyncActivity;
    ConnClass$MyRequest vMReq;
    final ConnectClass this$0;

    public ConnectClass$AsyncHttpRequestHiden(ConnectClass this$0, ConnClass$MyRequest req, Activity act) {
        this.this$0 = this$0;
        this.vMReq = req;
        this.SyncActivity = act;
    }

    protected void onPreExecute() {
    }

    protected String doInBackground(String... urls) {
        int runCount;
        String SOAP_ACTION = "";
        String METHOD_NAME = "";
        String NAMESPACE = "";
        String URL = "";
        // Any exception below leaves this sentinel in place, and onPostExecute drops it. A reply
        // that decrypts to exactly "ERROR" is treated the same way.
        String returnString = "ERROR";
        try {
            // This allows the blocking network call on this worker thread without StrictMode
            // flagging it.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            // The same key decrypts the endpoint settings, encrypts the request and decrypts the
            // reply, so all three must agree.
            String chKey = PublicVar.PName(this.SyncActivity);
            EncryptDecrypt ede = new EncryptDecrypt();
            Random ran1 = new Random();
            int maxXRan = 8;
            int minXRan = 0;
            // (8 - 0) + 1 = 9, so nextInt(9) yields 0..8. Each call therefore uses one of the
            // setting groups suffixed 10 to 18, picked at random.
            runCount = ran1.nextInt((maxXRan - minXRan) + 1) + minXRan;
            if (runCount == 0) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION10, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME10, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE10, chKey);
                URL = ede.decrypt(PublicVar.URL10, chKey);
            }
            if (runCount == 1) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION11, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME11, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE11, chKey);
                URL = ede.decrypt(PublicVar.URL11, chKey);
            }
            if (runCount == 2) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION12, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME12, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE12, chKey);
                URL = ede.decrypt(PublicVar.URL12, chKey);
            }
            if (runCount == 3) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION13, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME13, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE13, chKey);
                URL = ede.decrypt(PublicVar.URL13, chKey);
            }
            if (runCount == 4) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION14, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME14, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE14, chKey);
                URL = ede.decrypt(PublicVar.URL14, chKey);
            }
            if (runCount == 5) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION15, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME15, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE15, chKey);
                URL = ede.decrypt(PublicVar.URL15, chKey);
            }
            if (runCount == 6) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION16, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME16, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE16, chKey);
                URL = ede.decrypt(PublicVar.URL16, chKey);
            }
            if (runCount == 7) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION17, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME17, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE17, chKey);
                URL = ede.decrypt(PublicVar.URL17, chKey);
            }
            if (runCount == 8) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION18, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME18, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE18, chKey);
                URL = ede.decrypt(PublicVar.URL18, chKey);
            }
            if (runCount == 9) {
                SOAP_ACTION = ede.decrypt(PublicVar.SOAP_ACTION19, chKey);
                METHOD_NAME = ede.decrypt(PublicVar.METHOD_NAME19, chKey);
                NAMESPACE = ede.decrypt(PublicVar.NAMESPACE19, chKey);
                URL = ede.decrypt(PublicVar.URL19, chKey);
            }
            System.out.println("URL:" + URL);
            SoapObject soapreq = new SoapObject(NAMESPACE, METHOD_NAME);
            // The whole request travels as one encrypted string in the "value" property.
            soapreq.addProperty("value", ede.encrypt(this.vMReq.getFullReq(), chKey));
            // The timeout is 20000 ms, which is 20 seconds.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 20000);
            // In ksoap2, 110 is the SOAP 1.1 envelope version.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            // Parameters are serialized the way .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapreq);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            returnString = ede.decrypt(envelope.getResponse().toString(), chKey);
        } catch (Exception e) {
        }
        return returnString;
    }

    protected void onPostExecute(String result) {
        // The reference is cleared before the result is checked, so another request can start even
        // after a failure.
        this.this$0.oAsyncTaskHiden = null;
        if (!result.equals("ERROR")) {
            ConnClass$MyResponse vMResp = new ConnClass$MyResponse();
            vMResp.setFullRes(result);
            ConnectClass.onResponseReceived(vMResp);
        }
    }

    protected void onCancelled() {
        // AsyncTask does not call onPostExecute after a cancel, so the reference must be cleared
        // here as well.
        this.this$0.oAsyncTaskHiden = null;
    }
}
