/*
 * Checks the notifications list for dealer1 and the detail screen it opens, with expected dates
 * built from TODAY to match the server's day-relative records. A restart with one unread record
 * shows that the system notification is posted once and that note opens once, even after a
 * refresh.
 */
package com.pelterel.amrannet;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends BackendTestBase {

    /**
     * Expected dates are built from this date because the server records are given relative to
     * today.
     */
    private static final java.time.LocalDate TODAY = java.time.LocalDate.now();

    private NotificationsActivity openNotifications(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.MnItmNotifications);
        NotificationsActivity screen = open(NotificationsActivity.class, nextStarted());
        // settle lets the list's request finish before the test reads the list.
        settle();
        return screen;
    }

    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Joins text1 and text2 with " | " so that a row compares as one string.
        return text(row, android.R.id.text1) + " | " + text(row, android.R.id.text2);
    }

    @Test
    public void listShowsTheNotificationsAndOpensOne() {
        MainActivity main = openMainScreen("dealer1", "12345");
        NotificationsActivity screen = openNotifications(main);
        ListView list = screen.findViewById(R.id.listViewNotifications);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(TODAY.minusDays(1) + " : تنبيه | تم ايداع 1000 في حسابك", row(list, 0));
        shadowOf(list).performItemClick(1);
        ShowNotificationActivity note = open(ShowNotificationActivity.class, nextStarted());
        assertEquals(TODAY.minusDays(5) + " : تحديث الأسعار", text(note, R.id.textViewTitle));
        assertEquals("تم تحديث أسعار الباقات", text(note, R.id.textViewDetails));
        // This note offers no update, so its update button is hidden.
        assertEquals(View.GONE, note.findViewById(R.id.buttonUpdate).getVisibility());
        note.okButton(null);
        assertTrue(note.isFinishing());
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        settle();
        // The refresh sends CMD0000000019 again, making two with the first load.
        assertEquals(2, requests("CMD0000000019"));
    }

    @Test
    public void aNewUnreadNotificationIsPostedAndOpenedOnce() throws Exception {
        MainActivity main = openMainScreen("dealer1", "12345");
        // The restart adds an unread record dated today, after the main screen is already open.
        restartServer("note|9|today|عرض جديد|باقات بنصف السعر|7|0");
        NotificationsActivity screen = openNotifications(main);
        assertEquals(3, ((ListView) screen.findViewById(R.id.listViewNotifications)).getAdapter().getCount());
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // One system notification is posted for the unread record.
        assertEquals(1, shadowOf(manager).size());
        // The unread note's screen is started without any click.
        ShowNotificationActivity note = open(ShowNotificationActivity.class, nextStarted());
        assertEquals(TODAY + " : عرض جديد", text(note, R.id.textViewTitle));
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        settle();
        // A refresh neither posts the notification again nor opens the note again.
        assertEquals(1, shadowOf(manager).size());
        assertNull(nextStarted());
    }
}
