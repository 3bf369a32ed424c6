/*
 * Rebuilds the shared notification table in PublicVar from comma-separated server lines, raises a
 * system notification and opens ShowNotificationActivity for each unread line, then fills the list
 * screen from that table. The activity and its ListView are kept in static fields, so
 * SetNotifications, showNotification, getNotifications and loadNotifications work only after
 * onCreate has stored them. onCreate and the refresh menu item call getNotifications, which sends
 * a request through the shared PublicVar.ConnObj. SetNotifications receives the server lines and
 * ends by calling loadNotifications. List positions map straight to table rows.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public class NotificationsActivity extends Activity {

    /**
     * Set in onCreate to the running screen; every static method uses it as the Context for
     * intents, the notification service and the adapter.
     */
    public static Activity vNotificationsActivity;

    /**
     * List filled by loadNotifications; it is also passed as the view argument to
     * trySendingRequest.
     */
    private static ListView vlistViewNotifications;

    /**
     * Replaces the whole table. It starts with zero rows and grows by one row per input line, so
     * after the loop notificationsDataCount equals the input length. An empty input leaves an
     * empty table and an empty list.
     */
    public static void SetNotifications(String [] vNotificationsFromServer) {

        // first let make the array completely empty
        int [] vDefaultSize = {0,5};
        // 0 index for ProId , 1 for date , 2 for title , 3 for details, 4 for recieve date , 5 for is read
        PublicVar.notificationsData = new String[vDefaultSize[0]][vDefaultSize[1]]; // make the table completely empty
        PublicVar.notificationsDataCount = 0;

        // now full the array with new data

        DateUtil sd = new DateUtil();

        for (int i = 0; i < vNotificationsFromServer.length; i++) {

            // Adds exactly one row before row i is written, so index i is always in range.
            PublicVar.notificationsData =  NotificationsActivity.increaseArray6(PublicVar.notificationsData,1);
            PublicVar.notificationsDataCount = PublicVar.notificationsDataCount + 1;

            // Each line must hold at least six comma-separated fields, and no field may contain a
            // comma, because split places the fields by position; a shorter line throws on the
            // index reads below.
            String[] vNotificationsLine = vNotificationsFromServer[i].toString().split("\\,");

            // 0 index for ProId , 1 for date , 2 for title , 3 for details, 4 for recieve date , 5 for is read
            PublicVar.notificationsData[i][0] = vNotificationsLine[0].toString();
            PublicVar.notificationsData[i][1] = vNotificationsLine[1].toString();
            PublicVar.notificationsData[i][2] = vNotificationsLine[2].toString();
            PublicVar.notificationsData[i][3] = vNotificationsLine[3].toString();
            PublicVar.notificationsData[i][4] = vNotificationsLine[4].toString();
            PublicVar.notificationsData[i][5] = vNotificationsLine[5].toString();

            // show notification
            int vIsReadValue = Integer.parseInt(vNotificationsLine[5].toString());

            // Field 5 must parse as an integer, or parseInt throws. Values below 1 count as unread
            // and raise a notification; any other value only enters the list.
            if (vIsReadValue < 1) {
                // The ID is the DateUtil time value plus the row index, so unread rows in one call
                // get distinct IDs: with a time value of 1000, unread rows 0 and 2 get 1000 and
                // 1002.
                NotificationsActivity.showNotification(vNotificationsLine[2].toString(),vNotificationsLine[3].toString(),vNotificationsLine[4].toString(),Integer.parseInt(sd.CurrentTimeInInteger().toString()) + i);
            }

        }

        // Runs after the loop so the adapter sees every row.
        NotificationsActivity.loadNotifications();
    }

    // ofline notifications

    public static void showNotification(String vTitle,String vContent, String vDate,int vID) {
        // title
        // text
        // date

        // Create intent
        Intent resultIntent = new Intent(vNotificationsActivity, ShowNotificationActivity.class);
        // These three extra keys are the ones ShowNotificationActivity is given here, in the
        // direct launch below and on list clicks.
        resultIntent.putExtra("V_TITLE", vTitle);
        resultIntent.putExtra("V_DETAILS", vContent);
        resultIntent.putExtra("V_DATE", vDate);
        // CLEAR_TOP reuses an existing ShowNotificationActivity in the task by clearing the
        // activities above it, instead of stacking another copy.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code vID keeps each notification's PendingIntent separate. FLAG_CANCEL_CURRENT
        // replaces any earlier intent with the same code, so a tap opens the screen with this
        // notification's own extras.
        resultIntent.putExtra("V_UPDATE", "NO");


        // Create the pending intent
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                vNotificationsActivity,vID, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager notificationManager =
                (NotificationManager)vNotificationsActivity.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. Channel ID "101" must match the builder's, and
        // creating it again on later calls keeps the existing channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel( "101",PublicVar.vApplicationName,importance);

            mChannel.setDescription("Desc");

            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(vNotificationsActivity.getApplicationContext(),"101");
        mBuilder.setSmallIcon(R.drawable.ic_stat_icon); // small icon
        mBuilder.setContentTitle(vTitle); // content title
        mBuilder.setContentInfo(PublicVar.vApplicationName); // content info
        mBuilder.setContentText(vContent); // content text
        mBuilder.setAutoCancel(true); // auto cancel
        mBuilder.setContentIntent(resultPendingIntent); // content intent

        // Posting again with the same vID replaces that notification instead of adding a new one.
        notificationManager.notify(vID, mBuilder.build());


        // Create intent
        Intent resultIntent2 = new Intent(vNotificationsActivity, ShowNotificationActivity.class);
        // Besides posting, the method opens the same screen at once with the same extras, so each
        // unread row in SetNotifications launches it once.
        resultIntent2.putExtra("V_TITLE", vTitle);
        resultIntent2.putExtra("V_DETAILS", vContent);
        resultIntent2.putExtra("V_DATE", vDate);
        resultIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent2.putExtra("V_UPDATE", "NO");

        vNotificationsActivity.startActivityForResult(resultIntent2, 1);


        // A title containing this fixed Arabic text also triggers an orders request. The command
        // ID and body are written to the shared ConnObj before trySendingRequest reads them. A
        // false result goes to cannotShowOrders with a fixed Arabic message.
        if (vTitle.contains("مرحبا")) {
            PublicVar.ConnObj.vCommandID = "CMD0000000035";
            PublicVar.ConnObj.vCommandBody = "get Orders ";

            Boolean vSendResult = PublicVar.ConnObj.trySendingRequest(vlistViewNotifications, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);

            if (!vSendResult) {
                NotificationsActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
            }
        }

    }

    /**
     * Returns a new table one row larger than old, six columns wide, with all six columns of each
     * old row copied. The new last row is all null until the caller fills it.
     */
    public static String[][] increaseArray6(String[][] old , int amount) {
        int [] newSize = {old.length + 1,6};

        String[][] newArray = new String [newSize[0]][newSize[1]];

        for (int i = 0; i < old.length; i++) {
            newArray[i][0] = old[i][0];
            newArray[i][1] = old[i][1];
            newArray[i][2] = old[i][2];
            newArray[i][3] = old[i][3];
            newArray[i][4] = old[i][4];
            newArray[i][5] = old[i][5];
        }

        return newArray;
    }

    /**
     * Title and description pair that generateData builds for each row; MyAdapter is given a list
     * of these.
     */
    public static class Item {

        private String title;
        private String description;

        public Item(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public CharSequence getDescription() {
            return description;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    /**
     * Builds one Item per counted row. The item title is the receive date, " : " and the title, so
     * date D and title T read "D : T"; the description is the details. Items keep table order.
     */
    public static ArrayList generateData() {
        final ArrayList items = new ArrayList<>();

        for (int i = 0; i < PublicVar.notificationsDataCount; i++) {

            items.add(new Item(PublicVar.notificationsData[i][4] + " : " + PublicVar.notificationsData[i][2], PublicVar.notificationsData[i][3]));

        }

        return items;
    }


    /**
     * Writes the command into the shared ConnObj and then sends it; the Boolean the send returns
     * is not used here.
     */
    public static void getNotifications() {
        // call the server to get the notifications
        PublicVar.ConnObj.vCommandID = "CMD0000000019";
        PublicVar.ConnObj.vCommandBody = "get notifications";

        PublicVar.ConnObj.trySendingRequest(vlistViewNotifications, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
    }

    public static void cannotShowOrders(String message) {
    }


    /**
     * Sets a new adapter and click listener on each call, so a refresh shows only the current
     * table.
     */
    public static void loadNotifications() {


        MyAdapter adapter = new MyAdapter(vNotificationsActivity, generateData());
        vlistViewNotifications.setAdapter(adapter); // fill the listview

        vlistViewNotifications.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intrnt = new Intent(vNotificationsActivity, ShowNotificationActivity.class);

                // position indexes notificationsData directly, which holds because generateData
                // adds rows in table order.
                intrnt.putExtra("V_TITLE", PublicVar.notificationsData[position][2]);
                intrnt.putExtra("V_DETAILS", PublicVar.notificationsData[position][3]);
                intrnt.putExtra("V_DATE", PublicVar.notificationsData[position][4]);

                intrnt.putExtra("V_UPDATE", "NO");

                vNotificationsActivity.startActivity(intrnt);
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_activity);

        // Stored before getNotifications runs, so the static methods have their Context and list.
        NotificationsActivity.vNotificationsActivity = this;
        vlistViewNotifications = findViewById(R.id.listViewNotifications);

        NotificationsActivity.getNotifications();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notifications_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            // Refresh sends the same request as onCreate.
            NotificationsActivity.getNotifications();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
