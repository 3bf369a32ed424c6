package com.pelterel.amrannet;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public class AccountStatementTest extends BackendTestBase {

    /** Taps the main screen's grid tile with this label and builds the screen it starts. */
    static <T extends Activity> T openTile(MainActivity main, String label, Class<T> type) {
        RecyclerView grid = main.findViewById(R.id.rvRecyclerViewMainBot);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (findText(tile, label) != null) {
                tile.performClick();
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(type.getName(), next.getComponent().getClassName());
                return Robolectric.buildActivity(type, next).setup().get();
            }
        }
        throw new AssertionError("no tile " + label);
    }

    static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    private AccountDetailsActivity openStatement() {
        AccountDetailsActivity screen = openTile(openMainScreen("dealer1", "12345"), "كشف حساب", AccountDetailsActivity.class);
        String monthAgo = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 31L * 86400000));
        ((EditText) screen.findViewById(R.id.editTextFromDate)).setText(monthAgo);
        return screen;
    }

    @Test
    public void detailedStatementListsTheEntriesAndExportsThemToExcel() throws Exception {
        AccountDetailsActivity screen = openStatement();
        TableLayout table = screen.findViewById(R.id.AccountDetailID);
        screen.findViewById(R.id.buttonShowAccountDetails).performClick();
        waitFor(() -> table.getChildCount() == 7);
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000024 -> CMD0000000024 DONE:")));
        assertEquals("رصيد افتتاحي", cell(table, 1, 3));
        assertEquals("5000", cell(table, 1, 5));
        assertEquals("4600", cell(table, 6, 6));   // balance after the last order
        assertEquals("5100", cell(table, 6, 7));   // balance before it

        screen.findViewById(R.id.fab).performClick();
        // the snackbar asks first; its action exports
        ShadowLooper.idleMainLooper();
        View action = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        action.performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), PublicVar.vApplicationName);
        File[] files = dir.listFiles((d, n) -> n.startsWith("AccountDetails_") && n.endsWith(".xls"));
        assertEquals(1, files.length);
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(files[0]))) {
            Sheet sheet = book.getSheet("AccountDetails");
            assertEquals("تاريخ القيد", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals(6, sheet.getLastRowNum());
            assertEquals("ايداع نقدي", sheet.getRow(2).getCell(3).getStringCellValue());
        }
        NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("تم تصدير الملف بنجاح", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
    }

    @Test
    public void archiveButtonAsksForTheNetOrDetailedStatementOfOneEntryType() {
        AccountDetailsActivity screen = openStatement();
        TableLayout table = screen.findViewById(R.id.AccountDetailID);
        ((android.widget.Spinner) screen.findViewById(R.id.spinnerProductCate)).setSelection(5); // 7: orders
        ((android.widget.RadioButton) screen.findViewById(R.id.radioButtonNet)).setChecked(true);
        screen.findViewById(R.id.buttonShowAccountDetailsArr).performClick();
        waitFor(() -> table.getChildCount() == 2);
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000046 -> CMD0000000046 DONE:")));
        assertEquals("مقابل تنفيذ طلب", cell(table, 1, 1));
        assertEquals("4", cell(table, 1, 2));
        assertEquals("1400", cell(table, 1, 4));

        ((android.widget.RadioButton) screen.findViewById(R.id.radioButtonDetails)).setChecked(true);
        screen.findViewById(R.id.buttonShowAccountDetailsArr).performClick();
        waitFor(() -> table.getChildCount() == 5);
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000047 -> CMD0000000047 DONE:")));
        assertEquals("طلب 5004", cell(table, 4, 3));
    }

    @Test
    public void noEntriesShowsNoDataAndTheExportIsRefused() {
        AccountDetailsActivity screen = openStatement();
        TableLayout table = screen.findViewById(R.id.AccountDetailID);
        ((android.widget.Spinner) screen.findViewById(R.id.spinnerProductCate)).setSelection(2); // 3: payments, none
        screen.findViewById(R.id.buttonShowAccountDetails).performClick();
        waitFor(() -> server.log().stream().anyMatch(l -> l.equals("CMD0000000024 -> CMD0000000024 ACCOUNT_DETAILS_NOT_FOUND")));
        waitFor(() -> cell(table, 0, 0).equals("لا يوجد بيانات "));
        shadowOf(screen).clickMenuItem(R.id.action_exportXls);
        assertEquals("يرجى عرض الحساب اولا\u064f", ShadowToast.getTextOfLatestToast());
        assertEquals(null, new File(Environment.getExternalStorageDirectory(), PublicVar.vApplicationName).listFiles());
    }
}
