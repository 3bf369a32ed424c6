/*
 * Checks the confirmation screen that a package row opens for a result. Each test builds
 * ConfirmActivity from the started intent, checks its fields and price, confirms or cancels, and
 * reads the result intent. In the first test the result is handed back to the package screen with
 * receiveResult, which then sends the order to the server. The last test restarts the backend with
 * an extra product line, so a row offering the category-3 price exists.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConfirmOrderTest extends BackendTestBase {

    /** The package screen from the main screen's "تسديد" button, a typed number, then a row of the operator's list. */
    private ShadowActivity.IntentForResult openConfirm(String number, int row) {
        BaqatActivity packages = BaqatTest.openBaqat(this);
        BaqatTest.type(packages, number);
        row(packages.findViewById(R.id.recyclerViewbaqatavailableGSM), row).performClick();
        // The request is returned whole so a test can build the confirmation screen from its
        // intent and later hand the result back to the package screen with the same intent.
        return shadowOf(packages).getNextStartedActivityForResult();
    }

    private static ConfirmActivity build(ShadowActivity.IntentForResult started) {
        return Robolectric.buildActivity(ConfirmActivity.class, started.intent).setup().get();
    }

    @Test
    public void packageWithQuantityIsConfirmedAndOrderedByNet() {
        ShadowActivity.IntentForResult started = openConfirm("771111111", 0); // رصيد 100
        ConfirmActivity screen = build(started);
        assertEquals("رصيد 100", text(screen, R.id.editTextDetailsProductName));
        assertEquals("771111111", text(screen, R.id.editTextDetailsMobileTellNumber));
        assertFalse(screen.findViewById(R.id.editTextDetailsMobileTellNumber).isEnabled());
        assertTrue(screen.findViewById(R.id.editTextDetailsOrderQuantity).isShown());
        assertEquals("100.0", text(screen, R.id.editTextDetailsPrice));
        ((EditText) screen.findViewById(R.id.editTextDetailsOrderQuantity)).setText("3");
        // Changing the quantity recomputes the price: 3 times the unit price of 100 gives 300.0.
        assertEquals("300.0", text(screen, R.id.editTextDetailsPrice));
        assertFalse(screen.findViewById(R.id.checkBoxPrice3).isShown());

        press(screen, "تأكيد");
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("NET", result.getStringExtra("vConfirmBy"));
        // The unit price and the price category are joined by a colon; the last test gets "95:3"
        // once the category-3 box is checked.
        assertEquals("100:1", result.getStringExtra("vBaqahUnitPrice"));
        // The result is delivered to the package screen through its static vBaqatActivity field,
        // as if the confirm screen had returned to it.
        shadowOf(BaqatActivity.vBaqatActivity).receiveResult(started.intent, shadowOf(screen).getResultCode(), result);
        // The logged CMD57 reply joins product name, total 300 and number with commas, so the
        // quantity of 3 reached the order.
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("CMD0000000057 -> CMD0000000057 DONE:") && l.contains("رصيد 100,300,771111111")));
    }

    @Test
    public void quantityBelowMinimumIsRefusedAndALandlineIsReturnedAsTheLandline() {
        ShadowActivity.IntentForResult started = openConfirm("771111111", 0);
        ConfirmActivity screen = build(started);
        for (String quantity : new String[]{"", "0"}) {
            ((EditText) screen.findViewById(R.id.editTextDetailsOrderQuantity)).setText(quantity);
            // Both an empty quantity and 0 give a price of 0.0, set the detailstext4 error and
            // keep the screen open.
            assertEquals("0.0", text(screen, R.id.editTextDetailsPrice));
            press(screen, "تأكيد");
            assertEquals(screen.getString(R.string.detailstext4), String.valueOf(((EditText) screen.findViewById(R.id.editTextDetailsOrderQuantity)).getError()));
            assertFalse(screen.isFinishing());
        }
        press(screen, "إلغاء");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        ConfirmActivity adsl = build(openConfirm("01234567", 0)); // ADSL شهري 1: no quantity
        assertFalse(adsl.findViewById(R.id.editTextDetailsOrderQuantity).isShown());
        assertEquals("2000.0", text(adsl, R.id.editTextDetailsPrice));
        press(adsl, "تأكيد");
        Intent result = shadowOf(adsl).getResultIntent();
        // For a landline number the mobile extra is "---" and the typed number is returned as the
        // tell number.
        assertEquals("---", result.getStringExtra("vTempPhoneNumber"));
        assertEquals("01234567", result.getStringExtra("vTempTellNumber"));
    }

    @Test
    public void customerOfPriceCategory2MayTakeCategory3Price() throws Exception {
        // A package priced for price category 2 customers, 95 in category 3 (stand-in restarted with it).
        restartServer("product|9|رصيد 100 خاص|1-1-1-1-1-10-0-0-9-95-2|1|100|0|1|10|1|0|0|0|0|0|0|1|0|0|0|0|0|0|0|0|0|0|0|0|0|0");

        // Row 3 is used after the restart with the extra product line.
        ConfirmActivity screen = build(openConfirm("771111111", 3));
        CheckBox price3 = screen.findViewById(R.id.checkBoxPrice3);
        assertTrue(price3.isShown());
        ((EditText) screen.findViewById(R.id.editTextDetailsOrderQuantity)).setText("2");
        assertEquals("200.0", text(screen, R.id.editTextDetailsPrice));
        price3.performClick();
        // The price follows the box: 2 × 100 = 200.0 unchecked, and 2 × 95 = 190.0 once category 3
        // is taken.
        assertEquals("190.0", text(screen, R.id.editTextDetailsPrice));
        press(screen, "تأكيد");
        assertEquals("95:3", shadowOf(screen).getResultIntent().getStringExtra("vBaqahUnitPrice"));
    }
}
