package com.pelterel.amrannet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An order card of the main screen, its buttons and its details screen. */
public class OrderDetailsTest extends MainScreenTestBase {

    /** The card of the order with that number in the main screen's list, laid out as shown. */
    private static View card(MainActivity main, String orderNo) {
        RecyclerView list = main.findViewById(R.id.rvDetails);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++)
            if (field(list.getChildAt(i), R.id.tvOrderNo).equals(orderNo)) return list.getChildAt(i);
        return null;
    }

    private static String field(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static List<String> orderNumbers(MainActivity main) {
        List<String> numbers = new ArrayList<>();
        for (String[] order : MainActivity.pendingOrders) numbers.add(order[1]);
        return numbers;
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the details screen of an order by tapping its card. */
    private static OrderDetailsActivity details(MainActivity main, String orderNo) {
        card(main, orderNo).performClick();
        return open(OrderDetailsActivity.class, nextStarted());
    }

    private static boolean shown(View screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void deleteCancelsTheWaitingOrder() {
        MainActivity main = openMain("dealer1");
        OrderDetailsActivity screen = details(main, "5004");
        assertEquals("774444444", ((TextView) screen.findViewById(R.id.editTextDetailsMobileTellNumber)).getText().toString());
        screen.findViewById(R.id.buttonDetailsDelete).performClick();
        confirm();
        settle();
        assertTrue(screen.isFinishing());
        assertEquals("تم الغاء الطلب من العميل", field(card(main, "5004"), R.id.tvOrderStatus));
        assertEquals("5100", text(main, R.id.textViewLastAmountMain));
    }

    @Test
    public void hideDropsTheRefusedOrderFromTheList() {
        MainActivity main = openMain("dealer1");
        details(main, "5005").findViewById(R.id.buttonDetailsHide).performClick();
        confirm();
        settle();
        assertEquals(4, MainActivity.pendingOrders.length);
        assertFalse(orderNumbers(main).contains("5005"));
        assertNull(card(main, "5005"));
    }

    @Test
    public void retryRerunsTheOrderThatFailed() {
        MainActivity main = openMain("dealer1");
        assertEquals("TRY_AGAIN", field(card(main, "5003"), R.id.tvOrderResult));
        details(main, "5003").findViewById(R.id.buttonDetailsReRun).performClick();
        confirm();
        settle();
        assertEquals("PENDING", field(card(main, "5003"), R.id.tvOrderResult));
    }

    @Test
    public void eachCardAndDetailsScreenOffersWhatTheOrderAllows() {
        MainActivity main = openMain("dealer1");
        int[] buttons = {R.id.buttonDelete, R.id.buttonReRun, R.id.buttonHide};
        int[] detailButtons = {R.id.buttonDetailsDelete, R.id.buttonDetailsReRun, R.id.buttonDetailsHide};
        String[][] expected = {{"5004", "100"}, {"5003", "010"}, {"5002", "001"}, {"5005", "001"}};
        for (String[] order : expected) {
            View card = card(main, order[0]);
            View screen = details(main, order[0]).getWindow().getDecorView();
            for (int i = 0; i < 3; i++) {
                boolean offered = order[1].charAt(i) == '1';
                assertEquals(order[0] + " card " + i, offered, shown(card, buttons[i]));
                assertEquals(order[0] + " details " + i, offered, shown(screen, detailButtons[i]));
            }
        }
    }

    @Test
    public void cardButtonsActAndAStaleDetailsScreenIsRefused() {
        MainActivity main = openMain("dealer1");
        OrderDetailsActivity stale = details(main, "5004");
        card(main, "5004").findViewById(R.id.buttonDelete).performClick();
        confirm();
        settle();
        assertEquals("تم الغاء الطلب من العميل", field(card(main, "5004"), R.id.tvOrderStatus));
        stale.findViewById(R.id.buttonDetailsDelete).performClick();
        confirm();
        settle();
        assertEquals("لا يمكن حذف الطلب المحدد", toast());
        assertEquals(5, MainActivity.pendingOrders.length);

        OrderDetailsActivity hidden = details(main, "5001");
        card(main, "5001").findViewById(R.id.buttonHide).performClick();
        confirm();
        settle();
        assertFalse(orderNumbers(main).contains("5001"));
        hidden.findViewById(R.id.buttonDetailsHide).performClick();
        confirm();
        settle();
        assertEquals("لم يتم ايجاد الطلب المحدد", toast());

        OrderDetailsActivity rerun = details(main, "5003");
        card(main, "5003").findViewById(R.id.buttonReRun).performClick();
        confirm();
        settle();
        rerun.findViewById(R.id.buttonDetailsReRun).performClick();
        confirm();
        settle();
        assertEquals("لا يمكن اعادة الطلب المحدد", toast());
        assertEquals(4, MainActivity.pendingOrders.length);
    }
}
