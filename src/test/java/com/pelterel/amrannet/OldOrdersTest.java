/*
 * Tests the orders report for dealer1: openQuery opens the reports tile and sets the start date a
 * month back, then each test picks filters, shows the report, and reads the table that the
 * parameters screen fills, the report screen it starts, and the server log. AccountStatementTest's
 * helpers are shared for date picking, reading cells and the Excel export, including an export
 * that fails before one that succeeds.
 */
package com.pelterel.amrannet;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.pelterel.amrannet.AccountStatementTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OldOrdersTest extends BackendTestBase {

    /** dealer1 opens the reports tile and asks for the last month. */
    static OldOrdersParametersActivity openQuery(BackendTestBase test) {
        // Works with any BackendTestBase and returns the parameters screen with the date already
        // set.
        OldOrdersParametersActivity screen = openTile(test.openMainScreen("dealer1", "12345"), "التقارير", OldOrdersParametersActivity.class);
        AccountStatementTest.pickFromDateAMonthBack(screen, R.id.fromDateBtn);
        return screen;
    }

    @Test
    public void doneOrdersAreListedWithTheirTotalOpenTheReportAndExportToExcel() throws Exception {
        OldOrdersParametersActivity screen = openQuery(this);
        screen.findViewById(R.id.buttonShowReport).performClick();
        OrdersReportActivity report = started(screen, OrdersReportActivity.class);
        // With the default filters the command logged is CMD0000000025.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000025 -> CMD0000000025 DONE:")));
        TableLayout table = screen.findViewById(R.id.vOldOrdersDisplayLinear);
        assertEquals(4, table.getChildCount()); // header, orders 5002 and 5001, total
        assertEquals("5002", cell(table, 1, 1));
        assertEquals("شريحة جديدة", cell(table, 1, 3));
        assertEquals("تم تنفيذ الطلب", cell(table, 2, 9));
        // Row 3 is the total row, with 800.0 in column 5.
        assertEquals("800.0", cell(table, 3, 5));
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // The first export is made to fail, then it is repeated so that the file exists.
        AccountStatementTest.exportFails(screen, () -> AccountStatementTest.exportFromSnackbar(screen, R.id.floatingActionButtonExport));
        AccountStatementTest.exportFromSnackbar(screen, R.id.floatingActionButtonExport);
        Sheet sheet = AccountStatementTest.exported(screen, "OrdersData_", "Orders");
        // getLastRowNum is 2 for a header and two orders.
        assertEquals(2, sheet.getLastRowNum());
        assertEquals("5001", sheet.getRow(2).getCell(0).getStringCellValue());
        assertEquals("500", sheet.getRow(2).getCell(3).getStringCellValue());
    }

    @Test
    public void anOrderWhoseLastFieldIsEmptyIsListed() throws Exception {
        // This order is dated yesterday and its last field is "-", yet it becomes a third order
        // row.
        restartServer("order|106|5006|7|today-1 08-00|2|500|775555555|-|3|OK|-|-|web|-|0|-"); // no solfah
        OldOrdersParametersActivity screen = openQuery(this);
        screen.findViewById(R.id.buttonShowReport).performClick();
        started(screen, OrdersReportActivity.class);
        TableLayout table = screen.findViewById(R.id.vOldOrdersDisplayLinear);
        assertEquals(5, table.getChildCount()); // header, orders 5002, 5001 and 5006, total
        assertEquals("5006", cell(table, 3, 1));
    }

    @Test
    public void allOrdersAreFilteredByNumberAndStatus() {
        OldOrdersParametersActivity screen = openQuery(this);
        Spinner status = screen.findViewById(R.id.spinnerStatus);
        ((RadioButton) screen.findViewById(R.id.radioButtonAll)).setChecked(true);
        assertEquals(View.VISIBLE, status.getVisibility());
        ((EditText) screen.findViewById(R.id.actvToPhoneNumber)).setText("771111111");
        TableLayout table = screen.findViewById(R.id.vOldOrdersDisplayLinear);

        screen.findViewById(R.id.buttonShowReport).performClick();
        started(screen, OrdersReportActivity.class);
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000011 -> CMD0000000011 DONE:")));
        assertEquals(4, table.getChildCount()); // 5001 and 5005; other numbers' orders are left out
        assertEquals("5001", cell(table, 1, 1));
        assertEquals("5005", cell(table, 2, 1));

        status.setSelection(4); // refused by the provider
        screen.findViewById(R.id.buttonShowReport).performClick();
        started(screen, OrdersReportActivity.class);
        // Only 5005 matches the status, so the table holds a header, one order and the total.
        assertEquals(3, table.getChildCount());
        assertEquals("5005", cell(table, 1, 1));
        assertEquals("200.0", cell(table, 2, 5));
    }

    @Test
    public void noOrdersShowsAnEmptyReportAndTheExportIsRefused() {
        OldOrdersParametersActivity screen = openQuery(this);
        ((Spinner) screen.findViewById(R.id.spinnerProductCate)).setSelection(3); // ADSL: no orders
        screen.findViewById(R.id.buttonShowReport).performClick();
        OrdersReportActivity report = started(screen, OrdersReportActivity.class);
        assertTrue(server.log().contains("CMD0000000025 -> CMD0000000025 ORDERS_NOT_FOUND"));
        assertEquals("لا يوجد طلبات ", cell(screen.findViewById(R.id.vOldOrdersDisplayLinear), 0, 0));
        // The report screen's count shows 0.
        assertEquals("0", ((TextView) report.findViewById(R.id.textViewOrdersReportCount)).getText().toString());

        shadowOf(screen).clickMenuItem(R.id.action_export);
        // The export is refused with a toast and no file is written.
        assertEquals("يرجى عرض الطلبات اولاُ", ShadowToast.getTextOfLatestToast());
        // listFiles returns null here because no export folder exists.
        assertNull(AccountStatementTest.exportDir().listFiles());
    }
}
