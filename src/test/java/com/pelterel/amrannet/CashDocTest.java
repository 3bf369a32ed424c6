/*
 * Drives the cash-document flow with Robolectric against the test backend. It logs in as branch1,
 * opens the customer list, searches, taps the first customer's cash-document button and builds the
 * activity that the button started. One test saves a valid amount, then follows the server log and
 * the UI to the reloaded balance and the agent's statement. The other test tries two zero amounts
 * and an amount above the agent's balance. openCashDoc must run first in each test because it sets
 * main and customers, which later steps reuse.
 */
package com.pelterel.amrannet;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An agent's cash document to one of its customers (CMD80), from the customer list. */
public class CashDocTest extends BackendTestBase {

    /**
     * Set by openCashDoc so the first test can open the statement tile from the same main screen
     * after the cash-document screen has finished.
     */
    private MainActivity main;
    /**
     * Set by openCashDoc so the test can read the customer list again after saving, to see the
     * reloaded balance.
     */
    private MyCustomersActivity customers;

    /** As branch1: my customers, search, then the cash-document button of the first customer (21). */
    private AddCashDocActivity openCashDoc() {
        main = openMainScreen("branch1", "12345");
        customers = openTile(main, "إدارة العملاء", MyCustomersActivity.class);
        customers.findViewById(R.id.buttonSearchCustomo).performClick();
        RecyclerView list = customers.findViewById(R.id.customer_cardList);
        // The search answer comes back asynchronously, so row 0 exists only once the adapter has
        // items; clicking earlier would find no row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        row(list, 0).findViewById(R.id.buttonAddCashDoc).performClick();
        // The screen is built from the intent the customer row started, so it gets whatever extras
        // the row put there, such as the customer shown in textViewcustomer.
        Intent started = shadowOf(customers).getNextStartedActivity();
        return Robolectric.buildActivity(AddCashDocActivity.class, started).setup().get();
    }

    /** Fills the form, taps the save button and the snackbar's "حفظ". */
    private static void save(AddCashDocActivity ac, String amount, String note) {
        type(ac, R.id.editTextAmount, amount);
        type(ac, R.id.editTextNote, note);
        ac.findViewById(R.id.floatingActionButtonSave).performClick();
        // The save button only raises a snackbar, so the test waits for its action view before
        // tapping it.
        waitFor(() -> action(ac) != null);
        action(ac).performClick();
    }

    private static View action(AddCashDocActivity ac) {
        // Looks through the whole window for the Material snackbar action id, and only a visible
        // one, so a hidden action left from an earlier snackbar is not picked.
        return find(ac.getWindow().getDecorView(), v -> v.getId() == com.google.android.material.R.id.snackbar_action && v.getVisibility() == View.VISIBLE);
    }

    @Test
    public void cashDocumentIsCreatedAndTheCustomerListReloaded() {
        AddCashDocActivity ac = openCashDoc();
        assertEquals("بقالة علي", ((TextView) ac.findViewById(R.id.textViewcustomer)).getText().toString());
        save(ac, "500", "دفعة, نقدا");
        waitFor(() -> "تم انشاء السند بنجاح".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ac.isFinishing());
        // findFirst().get() throws if no CMD80 line was logged, so the test fails here instead of
        // comparing against nothing.
        String sent = server.log().stream().filter(l -> l.startsWith("CMD0000000080")).findFirst().get();
        assertEquals("CMD0000000080 -> CMD0000000080 DONE", sent);
        // The follow-up CMD81 reloads the list with customer 21's new balance.
        RecyclerView list = customers.findViewById(R.id.customer_cardList);
        // Two CMD81 lines are expected: the first from the search in openCashDoc and the second
        // from the reload after saving.
        waitFor(() -> server.log().stream().filter(l -> l.startsWith("CMD0000000081")).count() == 2);
        waitFor(() -> "2500".equals(((TextView) row(list, 0).findViewById(R.id.tvLastAmount)).getText().toString()));
        // The note's comma reaches the server as a space: the whole note is in the agent's statement.
        AccountDetailsActivity statement = openTile(main, "كشف حساب", AccountDetailsActivity.class);
        TableLayout table = statement.findViewById(R.id.AccountDetailID);
        statement.findViewById(R.id.buttonShowAccountDetails).performClick();
        waitFor(() -> table.getChildCount() > 1);
        assertEquals("دفعة  نقدا بقالة علي", AccountStatementTest.cell(table, table.getChildCount() - 1, 3));
    }

    @Test
    public void cashDocumentRules() {
        AddCashDocActivity ac = openCashDoc();
        save(ac, "0", "تجربة");
        assertEquals(ac.getString(R.string.PleaseInputRightPrice), String.valueOf(((EditText) ac.findViewById(R.id.editTextAmount)).getError()));
        ((EditText) ac.findViewById(R.id.editTextAmount)).setError(null);
        save(ac, "0.00", "تجربة");
        assertEquals(ac.getString(R.string.PleaseInputRightPrice), String.valueOf(((EditText) ac.findViewById(R.id.editTextAmount)).getError()));
        assertFalse(ac.isFinishing());
        // This amount passes the field check, so the refusal comes back from the server and is
        // shown as a toast.
        save(ac, "20000", "تجربة"); // more than the agent's 18000
        waitFor(() -> "لم يتم انشاء السند , رصيدك غير كافي ".equals(ShadowToast.getTextOfLatestToast()));
    }
}
