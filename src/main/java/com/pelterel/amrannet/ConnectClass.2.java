package com.pelterel.amrannet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Environment;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.pelterel.amrannet.ConnClass.MyRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConnectClass {
	
	
	AsyncHttpRequestManager oAsyncTask = null;
	AsyncHttpRequestManagerOrder oAsyncTaskOrder = null;
	AsyncHttpRequestHiden oAsyncTaskHiden = null;
	
	/**
	 * Overwrites Fawry4AllData/ImageSize_.txt on external storage with the platform-default
	 * encoding of sBody, and does nothing when that storage is not writable.
	 */
	public static void writeToFile(String sBody) {
		String fileName = "ImageSize_.txt";
		File dir = Environment.getExternalStorageDirectory();
		if (dir.canWrite()) {

			String realDir = dir.getAbsolutePath() + "/Fawry4AllData";

			File file = new File(realDir);
			// Create the folder if it does not exist
			file.mkdirs();
			dir = new File(file, fileName);

			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(dir);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			try {
				fOut.write(sBody.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(MainActivity.vMainActivity, e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

		/**
		 * Same as writeToFile, but writes ImageSize1_.txt.
		 */
		public static void writeToFile1(String sBody) {
			String fileName = "ImageSize1_.txt";
			File dir = Environment.getExternalStorageDirectory();
			if (dir.canWrite()) {

				String realDir = dir.getAbsolutePath() + "/Fawry4AllData";

				File file = new File(realDir);
				// Create the folder if it does not exist
				file.mkdirs();
				dir = new File(file, fileName);

				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(dir);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				try {
					fOut.write(sBody.getBytes());
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(MainActivity.vMainActivity, e.getMessage(),
							Toast.LENGTH_LONG).show();
				}
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	// Call WS without Para
	public Boolean callWebService(MyRequest oRequest) {
		Boolean oRetVal = true;
		String sReqCmdID = oRequest.RequestCommandID;

		Activity oActivity = MainActivity.vMainActivity;

         // The command ID picks which activity the task receives; unmatched IDs fall back to
         // MainActivity.
         if (sReqCmdID.equals("CMD0000000090")
				|| sReqCmdID.equals("CMD0000000000")
				|| sReqCmdID.equals("CMD0000000052")
				|| sReqCmdID.equals("CMD0000000043"))
		{
			oActivity = LoginActivity.vLoginActivity;
		} else if (sReqCmdID.equals("CMD0000000021")
				|| sReqCmdID.equals("CMD0000000042")) /// AddOrderByCat
		{
			oActivity = AddOrderByCateActivity.vAddOrderByCateActivity;
		} else if (sReqCmdID.equals("CMD0000000044"))/// SignUp
		{
			oActivity = SignUpActivity.vSignUpActivity;
		} else if (sReqCmdID.equals("CMD0000000050"))/// Transfer
		{
			oActivity = TransferAmountActivity.vTransferAmountActivity;
		} else if (sReqCmdID.equals("CMD0000000053")
				|| sReqCmdID.equals("CMD0000000054")
				|| sReqCmdID.equals("CMD0000000060")
				|| sReqCmdID.equals("CMD0000000055")
				|| sReqCmdID.equals("CMD0000000056")) /// Baqat
		{
			oActivity = BaqatActivity.vBaqatActivity;
		} else if (sReqCmdID.equals("CMD0000000065"))
		{
			oActivity = LoginActivity.vLoginActivity;
		} else if (sReqCmdID.equals("CMD0000000082")) {
			oActivity = SignUpNewCustomerActivity.vSignUpNewCustomerActivity;
		} else if (sReqCmdID.equals("CMD0000000081")) {
			oActivity = MyCustomersActivity.vMyCustomersActivity;
		} else if (sReqCmdID.equals("CMD0000000083")) {
			oActivity = MyCustomerDetailsActivity.vMyCustomerDetailsActivity;
		} else if (sReqCmdID.equals("CMD0000000084")) {
			oActivity = MyCustomersActivity.vMyCustomersActivity;
		} else if (sReqCmdID.equals("CMD0000000085")
				|| sReqCmdID.equals("CMD0000000086")
				|| sReqCmdID.equals("CMD0000000087")) {
			oActivity = CustomerLoginActivity.vCustomerLoginActivity;
		} 
		else {
			oActivity = MainActivity.vMainActivity;
		}

		// These requests run in the background task
		if (sReqCmdID.equals("CMD0000000022")
				|| sReqCmdID.equals("CMD0000000017")
				|| sReqCmdID.equals("CMD0000000065")) {
			// This task field is separate from oAsyncTask, so one background request and one
			// foreground request can be held at the same time.
			if (oAsyncTaskHiden == null) {
				oAsyncTaskHiden = new AsyncHttpRequestHiden(this, oRequest,
						oActivity);
				oAsyncTaskHiden.execute();
			}
		}  else {
			// A request starts only when no task is already held in this field; otherwise this
			// call sends nothing and still returns true.
			if (oAsyncTask == null) {
				oAsyncTask = new AsyncHttpRequestManager(this, oRequest,
						oActivity);
				oAsyncTask.execute();
			}
		}

		return oRetVal;
	}

	// Call WS with Para
	public Boolean callWebService(MyRequest oRequest, String para1,
			String para2, String para3) {
		Boolean oRetVal = false;
		String sReqCmdID = oRequest.RequestCommandID;

		Activity oActivity = MainActivity.vMainActivity;

		
		// This mapping differs from the other overload: CMD0000000075 is handled here, and
		// CMD0000000050 falls to MainActivity.
		if (sReqCmdID.equals("CMD0000000090")
				|| sReqCmdID.equals("CMD0000000000")
				|| sReqCmdID.equals("CMD0000000052")
				|| sReqCmdID.equals("CMD0000000043"))
		{
			oActivity = LoginActivity.vLoginActivity;
		} else if (sReqCmdID.equals("CMD0000000021")
				|| sReqCmdID.equals("CMD0000000042")) // AddOrderByCat
		{
			oActivity = AddOrderByCateActivity.vAddOrderByCateActivity;
		} else if (sReqCmdID.equals("CMD0000000044"))/// SignUp
		{
			oActivity = SignUpActivity.vSignUpActivity;
		} else if (sReqCmdID.equals("CMD0000000053")
				|| sReqCmdID.equals("CMD0000000054")
				|| sReqCmdID.equals("CMD0000000060")
				|| sReqCmdID.equals("CMD0000000055")
				|| sReqCmdID.equals("CMD0000000056")) /// Baqat
		{
			oActivity = BaqatActivity.vBaqatActivity;
		} else if (sReqCmdID.equals("CMD0000000065"))
		{
			oActivity = LoginActivity.vLoginActivity;
		} else if (sReqCmdID.equals("CMD0000000082")) {
			oActivity = SignUpNewCustomerActivity.vSignUpNewCustomerActivity;
		} else if (sReqCmdID.equals("CMD0000000081")) {
			oActivity = MyCustomersActivity.vMyCustomersActivity;
		} else if (sReqCmdID.equals("CMD0000000083")) {
			oActivity = MyCustomerDetailsActivity.vMyCustomerDetailsActivity;
		} else if (sReqCmdID.equals("CMD0000000084")) {
			oActivity = MyCustomersActivity.vMyCustomersActivity;
		} else if (sReqCmdID.equals("CMD0000000085")
				|| sReqCmdID.equals("CMD0000000086")
				|| sReqCmdID.equals("CMD0000000087")) {
			oActivity = CustomerLoginActivity.vCustomerLoginActivity;
		} else if (sReqCmdID.equals("CMD0000000075")) {
			oActivity = TransferAmountDealerActivity.vTransferAmountDealerActivity;
		} else {
			oActivity = MainActivity.vMainActivity;
		}

		// As in the other overload, nothing is sent while oAsyncTaskOrder is already set, and this
		// method always returns false.
		if (oAsyncTaskOrder == null) {
			oAsyncTaskOrder = new AsyncHttpRequestManagerOrder(this,
					oRequest, para1, para2, para3, oActivity);
			oAsyncTaskOrder.execute();
		}
		
		 
		return oRetVal;
	}

	public Boolean callWebServiceSMS(MyRequest oRequest, String p1, String p2,
			String p3, String rServerSMS) {
		Boolean oRetVal = false;

		Activity oActivity = MainActivity.vMainActivity;
		

        try {
			String sPName = PublicVar.PName(oActivity);
			EncryptDecrypt oEncryptDecrypt = new EncryptDecrypt();
			// The SMS body is the full request text, encrypted with the key from PublicVar.PName.
			String sReq = oEncryptDecrypt.encrypt(oRequest.getFullReqSMS(),
					sPName);

			SmsManager sm = SmsManager.getDefault();

			// Broadcast receivers must listen for the exact action strings "SMS_SENT" and
			// "SMS_DELIVERED". The two intents share request code 0 but differ in action, so they
			// stay distinct.
			PendingIntent sentPI = PendingIntent.getBroadcast(
					MainActivity.vMainActivity, 0, new Intent("SMS_SENT"), 0);
			PendingIntent deliveredPI = PendingIntent.getBroadcast(
					MainActivity.vMainActivity, 0, new Intent("SMS_DELIVERED"),
					0);

			sm.sendTextMessage(rServerSMS, null, sReq, sentPI, deliveredPI);
			Toast.makeText(oActivity, "جاري محاولة ارسال الطلب",
					Toast.LENGTH_LONG).show();

		} catch (Exception e) {

			System.out.println(e.getMessage());
			Toast.makeText(oActivity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
		return oRetVal;
	}

}
