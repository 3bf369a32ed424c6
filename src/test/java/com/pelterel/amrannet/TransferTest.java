/*
 * Exercises the customer transfer and dealer payment screens, opened from main-screen tiles after
 * dealer1 signs in. search and send type into field ids the two screens share and then click. The
 * replies arrive later, so the tests wait on a toast or on the found name. balance reads the main
 * screen through MainActivity's static vMainActivity. Starting from 4600, a transfer of 100 leaves
 * 4500, a payment of 600 leaves 4000, and a refused 5000 leaves 4600.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money between accounts: customer transfer (CMD50/51) and dealer payment (CMD75/76). */
public class TransferTest extends BackendTestBase {

    private static void search(Activity screen, String code) {
        type(screen, R.id.editTextTransCustomerCodePhone, code);
        click(screen, R.id.buttonTransSearch);
    }

    private static void send(Activity screen, String amount) {
        type(screen, R.id.editTextTransAmount, amount);
        click(screen, R.id.buttonTransSend);
    }

    /**
     * Going through the static reference lets this read the main screen's balance while another
     * screen is on top.
     */
    static String balance() {
        return text(MainActivity.vMainActivity, R.id.textViewLastAmountMain);
    }

    /**
     * Polls because the toast appears only after the server has replied.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    @Test
    public void customerTransferFindsTheCustomerAndMovesTheAmount() {
        MainActivity main = openMainScreen("dealer1", "12345");
        TransferAmountActivity ta = openTile(main, "ارسال حوالة", TransferAmountActivity.class);
        search(ta, "773456789"); // customer 21's mobile
        TextView name = ta.findViewById(R.id.textViewCustomerNameResult);
        // The name arrives with the reply, so an empty text means the search is still waiting.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("بقالة علي", name.getText().toString());
        assertEquals(View.VISIBLE, ta.findViewById(R.id.searchResultLayout).getVisibility());
        send(ta, "100");
        // The send asks for confirmation, and the transfer goes on only after the positive answer.
        answer(AlertDialog.BUTTON_POSITIVE);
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
        // C021 fails the form's code-or-phone check. C0999 passes it, reaches the server and finds
        // no customer.
        search(ta, "C021");
        assertEquals(ta.getString(R.string.error_invalid_cu_Code_or_phone), error(ta, R.id.editTextTransCustomerCodePhone));
        search(ta, "C0999");
        waitForToast("لم يتم العثور على العميل الطلوب");
        // A failed search keeps the result area hidden.
        assertEquals(View.GONE, ta.findViewById(R.id.searchResultLayout).getVisibility());
        send(ta, "");
        assertEquals(ta.getString(R.string.error_field_required), error(ta, R.id.editTextTransAmount));
        send(ta, "0");
        assertEquals(ta.getString(R.string.error_can_zero_method), error(ta, R.id.editTextTransAmount));
        send(ta, "10000000000"); // beyond the int range
        assertEquals(ta.getString(R.string.PleaseInputRightPrice), error(ta, R.id.editTextTransAmount));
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
        // The dealer screen asks for confirmation under its own title before paying.
        assertEquals("تأكيد التسديد", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        waitForToast("تمت العملية بنجاح");
        assertEquals("4000", balance());
    }

    @Test
    public void dealerPaymentRules() {
        MainActivity main = openMainScreen("dealer1", "12345");
        TransferAmountDealerActivity td = openTile(main, "سداد تاجر", TransferAmountDealerActivity.class);
        // C08 fails the format check here too, while 779999999 passes and the server finds no
        // dealer.
        search(td, "C08");
        assertEquals(td.getString(R.string.error_invalid_cu_Code_or_phone), error(td, R.id.editTextTransCustomerCodePhone));
        search(td, "779999999");
        waitForToast("لم يتم العثور على التاجر الطلوب");
        search(td, "772345678");
        waitFor(() -> ((TextView) td.findViewById(R.id.textViewCustomerNameResult)).getText().length() > 0);
        send(td, "0");
        assertEquals(td.getString(R.string.error_can_zero_method), error(td, R.id.editTextTransAmount));
        send(td, "10000000000"); // beyond the int range
        assertEquals(td.getString(R.string.PleaseInputRightPrice), error(td, R.id.editTextTransAmount));
        send(td, "5000"); // more than the dealer's 4600
        // The form lets 5000 through and the server refuses it, so the balance stays at 4600.
        answer(AlertDialog.BUTTON_POSITIVE);
        waitForToast("المعذرة رصيدك غير كافي");
        assertEquals("4600", balance());
    }
}
