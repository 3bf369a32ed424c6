package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCustomersTest extends BackendTestBase {

    /** branch1 opens "manage customers" and searches for the text. */
    private MyCustomersActivity search(MyCustomersActivity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.customer_cardList);
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((EditText) screen.findViewById(R.id.editText_searchcu)).setText(text);
        screen.findViewById(R.id.buttonSearchCustomo).performClick();
        waitFor(() -> list.getAdapter() != before);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private MyCustomersActivity openCustomers() {
        return AccountStatementTest.openTile(openMainScreen("branch1", "12345"), "إدارة العملاء", MyCustomersActivity.class);
    }

    private static RecyclerView list(MyCustomersActivity screen) {
        RecyclerView list = screen.findViewById(R.id.customer_cardList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Presses the positive button of the latest dialog once it is the one with this message. */
    private static void confirm(String message) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void branchUserListsAndSearchesItsCustomers() {
        MyCustomersActivity screen = search(openCustomers(), "");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000081 -> CMD0000000081 21,C021,")));
        assertEquals(2, list(screen).getAdapter().getItemCount());

        search(screen, "سالم");
        RecyclerView list = list(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("C022", text(row, R.id.tvCustomerNo));
        assertEquals("774567890", text(row, R.id.tvMobileNumber));
        assertEquals("كشك سالم", text(row, R.id.tvCustomerName));
    }
}
