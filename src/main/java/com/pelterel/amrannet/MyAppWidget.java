/*
 * Home-screen widget provider that fills each widget with figures the app has saved in its default
 * shared preferences, plus the time of the refresh. onUpdate passes every widget id to
 * updateAppWidget. updateAppWidget builds a RemoteViews, writes the saved texts and a timestamp
 * into it, records the id in a private preferences file and hands the views to AppWidgetManager.
 * Tapping the refresh image broadcasts an update back to this provider for that one widget, and
 * tapping the logo opens SplashActivity. The static calendar, format and date fields are shared by
 * all widgets and overwritten on each call.
 */
package com.pelterel.amrannet;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implementation of App Widget functionality.
 */
public class MyAppWidget extends AppWidgetProvider {
    static DateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aaa");
    private static Calendar calendar;
    private static SimpleDateFormat dateFormat;
    private static String date;
    private static final String SHARED_PREF_FILE =
            "com.pelterel.ajyaltelecom";

    private static final String COUNT_KEY = "count";

    /**
     * Each call sends a complete RemoteViews, so the texts, both click targets and the timestamp
     * are set again every time rather than patched.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWedgetId
    ) {


        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(
                context.getPackageName(), R.layout.app_widget);

        // current date and time for the widget
        calendar = Calendar.getInstance();
        // hh with aaa gives a 12-hour clock with an AM/PM marker; Locale.US keeps that marker and
        // the digits in English form whatever the device language.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aaa", Locale.US);
        date = dateFormat.format(calendar.getTime());


        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                context.getApplicationContext());


        // Key names come from string resources, so they must match the resources used where the
        // app saves these values; the second argument is what the widget shows before anything has
        // been saved, such as "0" for the balance.
        String PrefsBalance = defaultSharedPreferences.getString(context.getResources().getString(R.string.vLastAmount), "0");
        String PrefsOpenCount = defaultSharedPreferences.getString(context.getResources().getString(R.string.saved_OpenCount), "يرجى الدخول في التطبيق اولا");
        String PrefsSalesAmt = defaultSharedPreferences.getString(context.getResources().getString(R.string.saved_SalesAmt), "0");
        String PrefsCollect = defaultSharedPreferences.getString(context.getResources().getString(R.string.saved_Collect), "0");
        String PrefsCustomerName2 = defaultSharedPreferences.getString(context.getResources().getString(R.string.vLoggedName), "مرحبا بك");


        PrefsBalance.equals("0");

        // Widget UI Refresh.
        views.setTextViewText(R.id.appwidget_txt_OpenCount, PrefsOpenCount);
        views.setTextViewText(R.id.appwidget_textViewbalanceAmt, PrefsBalance);
        views.setTextViewText(R.id.appwidget_textViewSales, PrefsSalesAmt);
        views.setTextViewText(R.id.appwidget_txt_Collect, PrefsCollect);
        views.setTextViewText(R.id.appwidget_customer_name, PrefsCustomerName2);


        DateFormat timeInstance = DateFormat.getTimeInstance(DateFormat.LONG);

        String formattedDate = timeInstance.format(new Date());


        // remember the current widget id
        SharedPreferences appSharedPref_Settings = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        // The id goes under one fixed key, so with several widgets only the id of the one updated
        // last is kept; apply() writes in the background without blocking the update.
        SharedPreferences.Editor appSharedPrefsEdit1 = appSharedPref_Settings.edit();
        appSharedPrefsEdit1.putInt(context.getResources().getString(R.string.key_appWidget_id), appWedgetId);
        appSharedPrefsEdit1.apply();


        //refresh
        Intent intentUpdate = new Intent(context, MyAppWidget.class);
        // ACTION_APPWIDGET_UPDATE with EXTRA_APPWIDGET_IDS sent to this class makes
        // AppWidgetProvider call onUpdate with just this id, which redraws the widget and
        // refreshes its timestamp.
        intentUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        int[] idArray = new int[]{appWedgetId};
        intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idArray);
        // Using the widget id as request code keeps one PendingIntent per widget; with a shared
        // code, FLAG_UPDATE_CURRENT would overwrite the extras and every widget's tap would
        // refresh the same id.
        PendingIntent pendingUpdate = PendingIntent.getBroadcast(
                context, appWedgetId /*req code*/,
                intentUpdate, PendingIntent.FLAG_UPDATE_CURRENT);

        views.setOnClickPendingIntent(R.id.imageView, pendingUpdate);

        views.setTextViewText(R.id.appwidget_textViewBalanceDate, date);


        // Launch Main App.
        Intent launchMain = new Intent(context, SplashActivity.class);

        // NEW_TASK is needed because the activity is started from outside any activity.
        launchMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchMain.setAction(Intent.ACTION_MAIN);
        launchMain.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingLaunchMain = PendingIntent.getActivity(context, 0, launchMain, 0);
        views.setOnClickPendingIntent(R.id.img_Logo_Widget, pendingLaunchMain);


        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWedgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }


    }

    @Override
    public void onEnabled(Context context) {

        // Enter relevant functionality for when the first widget is created

    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
