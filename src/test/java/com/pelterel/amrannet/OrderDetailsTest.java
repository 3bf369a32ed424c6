/*
 * Drives the main screen's order cards and the details screen each card opens, for dealer1's
 * orders 5001 to 5005. The card helper lays out the list and finds a row by its order-number text.
 * The details helper taps that row and opens the activity from the intent it started. The act
 * helper clicks a button, confirms the latest dialog and waits for the server's reply before
 * anything is asserted. Tests read MainActivity's static pendingOrders, whose length falls by one
 * when an order is hidden.
 */
package com.pelterel.amrannet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An order card of the main screen, its buttons and its details screen. */
public class OrderDetailsTest extends BackendTestBase {

    /** The card of the order with that number in the main screen's list, laid out as shown. */
    private static View card(MainActivity main, String orderNo) {
        RecyclerView list = main.findViewById(R.id.rvDetails);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildCount would be zero without this. An exact 1080 width and an unspecified height
        // let the rows be laid out without being cut to a fixed height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Rows are matched on the text of their order-number view, and the first match is
        // returned.
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.tvOrderNo).equals(orderNo)) return list.getChildAt(i);
        // Null means the order has no row, which the hide tests rely on once an order is gone.
        return null;
    }

    /** Presses an order's button, says yes to its question and waits for the server's answer. */
    private static void act(View button) {
        button.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without this, the reply would not yet be applied and the assertions would see the screen
        // as it was before the action.
        settle();
    }

    /** Opens the details screen of an order by tapping its card. */
    private static OrderDetailsActivity details(MainActivity main, String orderNo) {
        card(main, orderNo).performClick();
        // nextStarted takes the intent the card click just started, so nothing else may start an
        // activity between the click and this call.
        return open(OrderDetailsActivity.class, nextStarted());
    }

    @Test
    public void closedDetailsScreenIsLetGo() {
        MainActivity main = openMainScreen("dealer1", "12345");
        card(main, "5004").performClick();
        // The details screen is built through a controller, not the details helper, so the test
        // can destroy it itself and then check the static reference.
        ActivityController<OrderDetailsActivity> details = Robolectric.buildActivity(OrderDetailsActivity.class, nextStarted()).setup();
        click(details.get(), R.id.buttonDetailsClose);
        details.destroy();
        // The activity's static self-reference must be cleared once the screen has been closed and
        // destroyed.
        assertNull(OrderDetailsActivity.vOrderDetailsActivity);
    }

    @Test
    public void deleteCancelsTheWaitingOrder() {
        MainActivity main = openMainScreen("dealer1", "12345");
        OrderDetailsActivity screen = details(main, "5004");
        // The details screen is filled from order 5004, whose mobile number field reads 774444444.
        assertEquals("774444444", ((TextView) screen.findViewById(R.id.editTextDetailsMobileTellNumber)).getText().toString());
        // The delete closes the details screen, changes the card's status text and moves the main
        // screen's balance to 5100.
        act(screen.findViewById(R.id.buttonDetailsDelete));
        assertTrue(screen.isFinishing());
        assertEquals("تم الغاء الطلب من العميل", text(card(main, "5004"), R.id.tvOrderStatus));
        assertEquals("5100", text(main, R.id.textViewLastAmountMain));
    }

    @Test
    public void hideDropsTheRefusedOrderFromTheList() {
        MainActivity main = openMainScreen("dealer1", "12345");
        act(details(main, "5005").findViewById(R.id.buttonDetailsHide));
        // Five orders are pending before the hide, so four remain.
        assertEquals(4, MainActivity.pendingOrders.length);
        assertNull(card(main, "5005"));
    }

    @Test
    public void retryRerunsTheOrderThatFailed() {
        MainActivity main = openMainScreen("dealer1", "12345");
        // Order 5003 starts with a failed TRY_AGAIN result, and re-run is the one button it
        // offers.
        assertEquals("TRY_AGAIN", text(card(main, "5003"), R.id.tvOrderResult));
        act(details(main, "5003").findViewById(R.id.buttonDetailsReRun));
        assertEquals("PENDING", text(card(main, "5003"), R.id.tvOrderResult));
    }

    @Test
    public void eachCardAndDetailsScreenOffersWhatTheOrderAllows() {
        MainActivity main = openMainScreen("dealer1", "12345");
        int[] onCard = {R.id.buttonDelete, R.id.buttonReRun, R.id.buttonHide};
        int[] onDetails = {R.id.buttonDetailsDelete, R.id.buttonDetailsReRun, R.id.buttonDetailsHide};
        // order number, then which of delete / re-run / hide it offers
        String[][] orders = {{"5004", "100"}, {"5003", "010"}, {"5002", "001"}, {"5005", "001"}};
        // Position i of each digit string maps to the i-th id in onCard and onDetails. For
        // example, 5003 with 010 must show re-run and hide both delete and hide, on the card and
        // on the details screen alike.
        for (String[] order : orders) {
            View card = card(main, order[0]);
            // The card is fetched first because the details helper clicks it. The buttons are then
            // found through the details window's decor view.
            View screen = details(main, order[0]).getWindow().getDecorView();
            for (int i = 0; i < 3; i++) {
                // A button that is not offered must be GONE, not merely INVISIBLE.
                int offered = order[1].charAt(i) == '1' ? View.VISIBLE : View.GONE;
                assertEquals(order[0] + " card " + i, offered, card.findViewById(onCard[i]).getVisibility());
                assertEquals(order[0] + " details " + i, offered, screen.findViewById(onDetails[i]).getVisibility());
            }
        }
    }

    @Test
    public void cardButtonsActAndAStaleDetailsScreenIsRefused() {
        MainActivity main = openMainScreen("dealer1", "12345");
        // The details screen is opened before the card acts, so it still holds the order as it
        // was.
        OrderDetailsActivity stale = details(main, "5004");
        act(card(main, "5004").findViewById(R.id.buttonDelete));
        assertEquals("تم الغاء الطلب من العميل", text(card(main, "5004"), R.id.tvOrderStatus));
        // The server refuses a delete of the already cancelled order with a toast, and all five
        // orders stay pending.
        act(stale.findViewById(R.id.buttonDetailsDelete));
        assertEquals("لا يمكن حذف الطلب المحدد", toast());
        assertEquals(5, MainActivity.pendingOrders.length);

        stale = details(main, "5001");
        // Once 5001 is hidden from its card, the stale screen's hide cannot find it and gets the
        // not-found toast.
        act(card(main, "5001").findViewById(R.id.buttonHide));
        assertNull(card(main, "5001"));
        act(stale.findViewById(R.id.buttonDetailsHide));
        assertEquals("لم يتم ايجاد الطلب المحدد", toast());

        stale = details(main, "5003");
        act(card(main, "5003").findViewById(R.id.buttonReRun));
        assertEquals("PENDING", text(card(main, "5003"), R.id.tvOrderResult));
        // 5003 is already pending again, so the stale re-run is refused.
        act(stale.findViewById(R.id.buttonDetailsReRun));
        assertEquals("لا يمكن اعادة الطلب المحدد", toast());
        // Only the hide of 5001 removed an order, so four of the five remain.
        assertEquals(4, MainActivity.pendingOrders.length);
    }
}
