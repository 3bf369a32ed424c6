package com.pelterel.amrannet;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OldOrdersTest extends BackendTestBase {

    /** dealer1 opens the reports tile and asks for the last month. */
    static OldOrdersParametersActivity openQuery(BackendTestBase test) {
        OldOrdersParametersActivity screen = AccountStatementTest.openTile(test.openMainScreen("dealer1", "12345"), "التقارير", OldOrdersParametersActivity.class);
        String monthAgo = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 31L * 86400000));
        ((EditText) screen.findViewById(R.id.editTextFromDate)).setText(monthAgo);
        return screen;
    }

    /** Waits for the query's reply to start the report screen, and builds it. */
    static <T extends android.app.Activity> T reportOf(OldOrdersParametersActivity screen, Class<T> type) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void doneOrdersAreListedWithTheirTotalOpenTheReportAndExportToExcel() throws Exception {
        OldOrdersParametersActivity screen = openQuery(this);
        screen.findViewById(R.id.buttonShowReport).performClick();
        OrdersReportActivity report = reportOf(screen, OrdersReportActivity.class);
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000025 -> CMD0000000025 DONE:")));
        TableLayout table = screen.findViewById(R.id.vOldOrdersDisplayLinear);
        assertEquals(4, table.getChildCount()); // header, orders 5002 and 5001, total
        assertEquals("5002", cell(table, 1, 1));
        assertEquals("شريحة جديدة", cell(table, 1, 3));
        assertEquals("تم تنفيذ الطلب", cell(table, 2, 9));
        assertEquals("800.0", cell(table, 3, 5));
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        screen.findViewById(R.id.floatingActionButtonExport).performClick();
        ShadowLooper.idleMainLooper();
        screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        File[] files = new File(Environment.getExternalStorageDirectory(), PublicVar.vApplicationName)
                .listFiles((d, n) -> n.startsWith("OrdersData_") && n.endsWith(".xls"));
        assertEquals(1, files.length);
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(files[0]))) {
            Sheet sheet = book.getSheet("Orders");
            assertEquals(2, sheet.getLastRowNum());
            assertEquals("5001", sheet.getRow(2).getCell(0).getStringCellValue());
            assertEquals("500", sheet.getRow(2).getCell(3).getStringCellValue());
        }
        NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("تم تصدير الملف بنجاح", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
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
        reportOf(screen, OrdersReportActivity.class);
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000011 -> CMD0000000011 DONE:")));
        assertEquals(4, table.getChildCount()); // 5001 and 5005, the other numbers' orders are left out
        assertEquals("5001", cell(table, 1, 1));
        assertEquals("5005", cell(table, 2, 1));

        status.setSelection(4); // refused by the provider
        screen.findViewById(R.id.buttonShowReport).performClick();
        reportOf(screen, OrdersReportActivity.class);
        assertEquals(3, table.getChildCount());
        assertEquals("5005", cell(table, 1, 1));
        assertEquals("200.0", cell(table, 2, 5));
    }

    @Test
    public void noOrdersShowsAnEmptyReportAndTheExportIsRefused() {
        OldOrdersParametersActivity screen = openQuery(this);
        ((Spinner) screen.findViewById(R.id.spinnerProductCate)).setSelection(3); // ADSL: no orders
        screen.findViewById(R.id.buttonShowReport).performClick();
        OrdersReportActivity report = reportOf(screen, OrdersReportActivity.class);
        assertTrue(server.log().stream().anyMatch(l -> l.equals("CMD0000000025 -> CMD0000000025 ORDERS_NOT_FOUND")));
        assertEquals("لا يوجد طلبات ", cell(screen.findViewById(R.id.vOldOrdersDisplayLinear), 0, 0));
        assertEquals("0", ((TextView) report.findViewById(R.id.textViewOrdersReportCount)).getText().toString());

        shadowOf(screen).clickMenuItem(R.id.action_export);
        assertEquals("يرجى عرض الطلبات اولاُ", ShadowToast.getTextOfLatestToast());
        assertEquals(null, new File(Environment.getExternalStorageDirectory(), PublicVar.vApplicationName).listFiles());
    }
}
