/*
 * Drives the account statement screen against the test backend. It asks for the detailed and
 * archived statements, checks table cells and the server's command log, and exports the shown
 * entries to an .xls file that POI reads back. The export helpers all use one folder under
 * external storage, so their order inside a test matters. exportFails must delete its blocking
 * file before a real export can succeed, and exportDirWithoutSharedRoot redirects every export
 * that comes after it.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountStatementTest extends BackendTestBase {

    /**
     * Reads the text at a row and column, where row 0 is the table's first child; each row must be
     * a TableRow of TextViews or the casts throw.
     */
    static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    /** Picks the day a month back in the "from" date picker that this button opens. */
    static void pickFromDateAMonthBack(Activity screen, int button) {
        // Going back 31 days from 15 March gives 12 February, which is passed with Calendar's
        // zero-based month 1.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -31);
        pickDate(screen, button, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** Presses the export button and the action of the snackbar that asks first. */
    static void exportFromSnackbar(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // Runs the posted work so the snackbar is shown before its action view is looked up.
        ShadowLooper.idleMainLooper();
        screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    }

    static File exportDir() {
        return new File(Environment.getExternalStorageDirectory(), PublicVar.vApplicationName);
    }

    /** The one exported .xls file with this name prefix, read back by POI; and the notification. */
    static Sheet exported(Activity screen, String prefix, String sheet) throws Exception {
        // Exactly one matching file must exist, so a second successful export earlier in the same
        // test would break this check.
        File[] files = exportDir().listFiles((d, n) -> n.startsWith(prefix) && n.endsWith(".xls"));
        assertEquals(1, files.length);
        NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification posted; its content intent must open the file as an Excel
        // sheet.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("تم تصدير الملف بنجاح", shadowOf(notification).getContentTitle());
        assertEquals("application/vnd.ms-excel", shadowOf(notification.contentIntent).getSavedIntent().getType());
        try (FileInputStream in = new FileInputStream(files[0])) {
            return new HSSFWorkbook(in).getSheet(sheet);
        }
    }

    /** With a plain file where the export folder goes the write fails: its error shows and nothing is notified. */
    static void exportFails(Activity screen, Runnable export) throws IOException {
        // A plain file at the folder's path keeps the export from creating the folder, and
        // createNewFile returning true also proves nothing was there yet.
        assertTrue(exportDir().createNewFile());
        export.run();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(exportDir().getPath()));
        assertEquals(0, shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        // Removing the file lets the next export create the folder normally.
        assertTrue(exportDir().delete());
    }

    /** Where the shared storage root is not writable, the export goes to the app's own external folder. */
    static File exportDirWithoutSharedRoot(Activity screen) {
        // The shared root now points under /proc, where nothing can be written, so the expected
        // folder is the one inside getExternalFilesDir.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/proc/no-shared-root"));
        return new File(screen.getExternalFilesDir(null), PublicVar.vApplicationName);
    }

    private AccountDetailsActivity openStatement() {
        AccountDetailsActivity screen = openTile(openMainScreen("dealer1", "12345"), "كشف حساب", AccountDetailsActivity.class);
        // Sets the start date a month back so the statement covers the last month.
        pickFromDateAMonthBack(screen, R.id.btnFromDate);
        return screen;
    }

    @Test
    public void detailedStatementListsTheEntriesAndExportsThemToExcel() throws Exception {
        AccountDetailsActivity screen = openStatement();
        TableLayout table = screen.findViewById(R.id.AccountDetailID);
        screen.findViewById(R.id.buttonShowAccountDetails).performClick();
        // Seven rows means the header and six entries, with the opening balance first.
        waitFor(() -> table.getChildCount() == 7);
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000024 -> CMD0000000024 DONE:")));
        assertEquals("رصيد افتتاحي", cell(table, 1, 3));
        assertEquals("5000", cell(table, 1, 5));
        assertEquals("4600", cell(table, 6, 6)); // balance after the last order
        assertEquals("5100", cell(table, 6, 7)); // and before it

        exportFails(screen, () -> exportFromSnackbar(screen, R.id.fab));
        exportFromSnackbar(screen, R.id.fab);
        Sheet sheet = exported(screen, "AccountDetails_", "AccountDetails");
        assertEquals("تاريخ القيد", sheet.getRow(0).getCell(0).getStringCellValue());
        // getLastRowNum is zero-based, so 6 means the header plus the same six entries as the
        // table.
        assertEquals(6, sheet.getLastRowNum());
        assertEquals("ايداع نقدي", sheet.getRow(2).getCell(3).getStringCellValue());

        // After redirecting the shared root, the next export must land as the only file in the
        // app's own folder.
        File appDir = exportDirWithoutSharedRoot(screen);
        exportFromSnackbar(screen, R.id.fab);
        assertEquals(1, appDir.list().length);
    }

    @Test
    public void archiveButtonAsksForTheNetOrDetailedStatementOfOneEntryType() {
        AccountDetailsActivity screen = openStatement();
        TableLayout table = screen.findViewById(R.id.AccountDetailID);
        ((Spinner) screen.findViewById(R.id.spinnerProductCate)).setSelection(5); // 7: orders
        ((RadioButton) screen.findViewById(R.id.radioButtonNet)).setChecked(true);
        screen.findViewById(R.id.buttonShowAccountDetailsArr).performClick();
        // The net view gives one summary row under the header; its count of 4 matches the four
        // detail rows asked for next.
        waitFor(() -> table.getChildCount() == 2);
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000046 -> CMD0000000046 DONE:")));
        assertEquals("مقابل تنفيذ طلب", cell(table, 1, 1));
        assertEquals("4", cell(table, 1, 2));
        assertEquals("1400", cell(table, 1, 4));

        ((RadioButton) screen.findViewById(R.id.radioButtonDetails)).setChecked(true);
        screen.findViewById(R.id.buttonShowAccountDetailsArr).performClick();
        waitFor(() -> table.getChildCount() == 5);
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000047 -> CMD0000000047 DONE:")));
        assertEquals("طلب 5004", cell(table, 4, 3));
    }

    @Test
    public void noEntriesShowsNoDataAndTheExportIsRefused() {
        AccountDetailsActivity screen = openStatement();
        TableLayout table = screen.findViewById(R.id.AccountDetailID);
        ((Spinner) screen.findViewById(R.id.spinnerProductCate)).setSelection(2); // 3: payments, none
        screen.findViewById(R.id.buttonShowAccountDetails).performClick();
        waitFor(() -> cell(table, 0, 0).equals("لا يوجد بيانات "));
        assertTrue(server.log().contains("CMD0000000024 -> CMD0000000024 ACCOUNT_DETAILS_NOT_FOUND"));
        // With nothing shown, the menu export only shows a toast, and listFiles returns null
        // because the export folder was never created.
        shadowOf(screen).clickMenuItem(R.id.action_exportXls);
        assertEquals("يرجى عرض الحساب اولا\u064f", ShadowToast.getTextOfLatestToast());
        assertNull(exportDir().listFiles());
    }
}
