package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money between accounts: customer transfer (CMD50/51) and dealer payment (CMD75/76). */
public class TransferTest extends BackendTestBase {

    /** Taps the main screen's grid tile with this label and opens the screen it starts. */
    static <T extends Activity> T openTile(MainActivity main, String label, Class<T> screen) {
        RecyclerView grid = main.findViewById(R.id.rvRecyclerViewMainBot);
        for (int p = 0; p < grid.getAdapter().getItemCount(); p++) {
            View tile = BaqatTest.row(grid, p);
            if (label.equals(((RecyclerViewAdapterMainBot.ViewHolder) grid.getChildViewHolder(tile)).textView.getText().toString())) {
                tile.performClick();
                Intent started = shadowOf(main).getNextStartedActivity();
                return Robolectric.buildActivity(screen, started).setup().get();
            }
        }
        throw new AssertionError("no tile " + label);
    }

    private static void search(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.editTextTransCustomerCodePhone)).setText(code);
        screen.findViewById(R.id.buttonTransSearch).performClick();
    }

    private static void send(Activity screen, String amount) {
        ((EditText) screen.findViewById(R.id.editTextTransAmount)).setText(amount);
        screen.findViewById(R.id.buttonTransSend).performClick();
    }

    static String balance() {
        return ((TextView) MainActivity.vMainActivity.findViewById(R.id.textViewLastAmountMain)).getText().toString();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String error(Activity screen, int field) {
        return String.valueOf(((EditText) screen.findViewById(field)).getError());
    }

    @Test
    public void customerTransferFindsTheCustomerAndMovesTheAmount() {
        MainActivity main = openMainScreen("dealer1", "12345");
        TransferAmountActivity ta = openTile(main, "ارسال حوالة", TransferAmountActivity.class);
        search(ta, "773456789"); // customer 21's mobile
        TextView name = ta.findViewById(R.id.textViewCustomerNameResult);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("بقالة علي", name.getText().toString());
        assertEquals(View.VISIBLE, ta.findViewById(R.id.searchResultLayout).getVisibility());
        send(ta, "100");
        confirm();
        waitForToast("تمت العملية بنجاح");
        assertEquals("4500", balance());
        assertTrue(ta.isFinishing());
    }

    @Test
    public void customerTransferRules() {
        MainActivity main = openMainScreen("dealer1", "12345");
        TransferAmountActivity ta = openTile(main, "ارسال حوالة", TransferAmountActivity.class);
        search(ta, "");
        assertEquals(ta.getString(R.string.error_field_required), error(ta, R.id.editTextTransCustomerCodePhone));
        search(ta, "C021");
        assertEquals(ta.getString(R.string.error_invalid_cu_Code_or_phone), error(ta, R.id.editTextTransCustomerCodePhone));
        search(ta, "C0999");
        waitForToast("لم يتم العثور على العميل الطلوب");
        assertEquals(View.GONE, ta.findViewById(R.id.searchResultLayout).getVisibility());
        send(ta, "");
        assertEquals(ta.getString(R.string.error_field_required), error(ta, R.id.editTextTransAmount));
        send(ta, "0");
        assertEquals(ta.getString(R.string.error_can_zero_method), error(ta, R.id.editTextTransAmount));
    }

    @Test
    public void dealerPaymentFindsTheDealerAndPays() {
        MainActivity main = openMainScreen("dealer1", "12345");
        TransferAmountDealerActivity td = openTile(main, "سداد تاجر", TransferAmountDealerActivity.class);
        search(td, "772345678"); // customer 8's mobile
        TextView name = td.findViewById(R.id.textViewCustomerNameResult);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("وكيل السبعين", name.getText().toString());
        send(td, "600");
        assertEquals("تأكيد التسديد", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        confirm();
        waitForToast("تمت العملية بنجاح");
        assertEquals("4000", balance());
    }

    @Test
    public void dealerPaymentRules() {
        MainActivity main = openMainScreen("dealer1", "12345");
        TransferAmountDealerActivity td = openTile(main, "سداد تاجر", TransferAmountDealerActivity.class);
        search(td, "C08");
        assertEquals(td.getString(R.string.error_invalid_cu_Code_or_phone), error(td, R.id.editTextTransCustomerCodePhone));
        search(td, "779999999");
        waitForToast("لم يتم العثور على التاجر الطلوب");
        search(td, "772345678");
        waitFor(() -> ((TextView) td.findViewById(R.id.textViewCustomerNameResult)).getText().length() > 0);
        send(td, "0");
        assertEquals(td.getString(R.string.error_can_zero_method), error(td, R.id.editTextTransAmount));
        send(td, "5000"); // more than the dealer's 4600
        confirm();
        waitForToast("المعذرة رصيدك غير كافي");
        assertEquals("4600", balance());
    }
}
