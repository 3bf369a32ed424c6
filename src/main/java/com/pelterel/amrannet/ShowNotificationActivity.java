package com.pelterel.amrannet;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

/**
 * Displays a notification passed in by extras. The update button appears only when V_UPDATE equals
 * "YES".
 */
public class ShowNotificationActivity extends Activity {

    String vTitle = "";
    String vDetails = "";
    String vDate = "";
    String vUpdate = "NO";
    TextView vtextViewTitle;
    TextView vtextViewDetails;
    Button vbuttonUpdate;

    /**
     * Opens this app's store page. It prefers the activity from package com.android.vending that
     * resolves the market URI, and otherwise falls back to the web URL.
     */
    public static void openAppRating(Context context) {
        boolean marketFound = false;

        final String appPackageName = context.getPackageName();  // get current package name
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));

        // find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(rateIntent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                // Setting this component makes the intent explicit, so only that activity receives
                // it.
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName);

                context.startActivity(rateIntent);
                marketFound = true;
                break;

            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            // The web fallback runs only when no Play activity resolved the market intent.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            context.startActivity(webIntent);
        }
    }

    public void okButton(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_notification);

        // Callers must supply V_UPDATE, since equals is called on it below. A missing title or
        // date would appear as "null".
        vTitle = getIntent().getStringExtra("V_TITLE");
        vDetails = getIntent().getStringExtra("V_DETAILS");
        vDate = getIntent().getStringExtra("V_DATE");
        vUpdate = getIntent().getStringExtra("V_UPDATE");

        vtextViewTitle = findViewById(R.id.textViewTitle);
        vtextViewDetails = findViewById(R.id.textViewDetails);
        vbuttonUpdate = findViewById(R.id.buttonUpdate);

        // Shown as "<V_DATE> : <V_TITLE>".
        vtextViewTitle.setText(vDate + " : " + vTitle);
        vtextViewDetails.setText(vDetails);
        vbuttonUpdate.setVisibility(vUpdate.equals("YES") ? View.VISIBLE : View.GONE);
    }

    public void updateNow(View view) {
        // Opens the store and then closes this notification screen.
        ShowNotificationActivity.openAppRating(ShowNotificationActivity.this);
        finish();
    }

}
