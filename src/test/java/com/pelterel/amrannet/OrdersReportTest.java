/*
 * Checks the orders report screens opened from the old-orders query screen: the count, the total,
 * the PDF that is written and sent to printing, the Excel export and the SIM report. PDF pages
 * come from ShadowPdfDocument, so the test can read what was drawn. Print calls are captured by
 * RecordingPrintManager, whose recorded PdfDocumentAdapter is then given a file of the test's own
 * to write into.
 */
package com.pelterel.amrannet;

import android.graphics.Bitmap;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Both shadows replace their framework classes for every test in this class.
 */
@Config(shadows = {ShadowPdfDocument.class, OrdersReportTest.RecordingPrintManager.class})
public class OrdersReportTest extends BackendTestBase {

    /** Test helper: Robolectric has no PrintManager shadow; this one keeps each print call instead of starting the print UI. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static, so the test can read what the activity passed. Each entry holds the job name and
         * then the adapter, and the attributes are dropped.
         */
        static final List<Object[]> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobs.add(new Object[]{name, adapter});
            return null;
        }
    }

    @Before
    public void noPrintJobsYet() {
        // The static list outlives a single test, so it is emptied before each one or job counts
        // would add up across tests.
        RecordingPrintManager.jobs.clear();
    }

    private OrdersReportActivity openReport() {
        OldOrdersParametersActivity query = OldOrdersTest.openQuery(this);
        query.findViewById(R.id.buttonShowReport).performClick();
        // Showing the report starts OrdersReportActivity from the query screen, and started opens
        // that intent.
        return started(query, OrdersReportActivity.class);
    }

    @Test
    public void reportShowsCountAndTotalAndPrintsItsPdf() throws Exception {
        OrdersReportActivity report = openReport();
        assertEquals("2", text(report, R.id.textViewOrdersReportCount));
        // The two orders total 800, shown in double form.
        assertEquals("800.0", text(report, R.id.textViewLoadsTotal));

        // After the refresh click both the saved file and the print job are in place, and the
        // checks below read them.
        report.findViewById(R.id.floatingActionButtonRefresh).performClick();
        File pdf = new File(report.getExternalFilesDir(null), "OrdersReport.pdf");
        // Only the PDF header is checked, since the shadow writes empty pages of the drawn sizes.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF"));
        assertEquals("تم انشاء الملف بنجاح", ShadowToast.getTextOfLatestToast());
        // lastPages holds the pages of the most recently created PdfDocument.
        Bitmap page = ShadowPdfDocument.lastPages.get(0);
        assertEquals(1, ShadowPdfDocument.lastPages.size());
        // One page, 595 wide.
        assertEquals(595, page.getWidth()); // A4 portrait
        assertTrue(!page.sameAs(Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888))); // the table was drawn

        // The report sends exactly one print job, named Document.
        assertEquals(1, RecordingPrintManager.jobs.size());
        assertEquals("Document", RecordingPrintManager.jobs.get(0)[0]);
        PdfDocumentAdapter adapter = (PdfDocumentAdapter) RecordingPrintManager.jobs.get(0)[1];
        File printed = new File(report.getCacheDir(), "printed.pdf");
        // The one-slot array lets the anonymous callback hand its pages back to the test.
        PageRange[][] written = new PageRange[1][];
        try (FileOutputStream out = new FileOutputStream(printed)) {
            // Calling onWrite directly plays the print system's part: the adapter writes into the
            // given descriptor and reports the pages it wrote through the callback.
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, new ParcelFileDescriptor(out.getFD()), new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            written[0] = pages;
                        }
                    });
        }
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, written[0]);
        // The printed bytes equal the saved file, so the adapter hands over the report exactly as
        // it was written.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(printed.toPath()));
    }

    @Test
    public void reportExportsItsOrdersToExcel() throws Exception {
        OldOrdersParametersActivity query = OldOrdersTest.openQuery(this);
        query.findViewById(R.id.buttonShowReport).performClick();
        OrdersReportActivity report = started(query, OrdersReportActivity.class);
        AccountStatementTest.exportFails(report, () -> shadowOf(report).clickMenuItem(R.id.action_export_to_excel));
        shadowOf(report).clickMenuItem(R.id.action_export_to_excel);
        Sheet sheet = AccountStatementTest.exported(report, "OrdersData_", "Orders");
        // getLastRowNum is 0-based, so 2 means three rows: the first row plus the two orders.
        assertEquals(2, sheet.getLastRowNum());
        assertEquals("5002", sheet.getRow(1).getCell(0).getStringCellValue());
        // Columns 3 and 4 hold the mobile number and the amount, both as string cells.
        assertEquals("772222222", sheet.getRow(1).getCell(3).getStringCellValue());
        assertEquals("300", sheet.getRow(1).getCell(4).getStringCellValue());
        // The query screen's export a second later leaves its own file beside the report's.
        Thread.sleep(1000);
        AccountStatementTest.exportFromSnackbar(query, R.id.floatingActionButtonExport);
        // Two OrdersData_ files, the report's and the query screen's, must sit side by side in the
        // export directory.
        assertEquals(2, AccountStatementTest.exportDir().list((d, n) -> n.startsWith("OrdersData_")).length);

        // The same pair of exports is repeated against the directory exportDirWithoutSharedRoot
        // returns, and exactly two files must appear there.
        File appDir = AccountStatementTest.exportDirWithoutSharedRoot(report);
        shadowOf(report).clickMenuItem(R.id.action_export_to_excel);
        Thread.sleep(1000);
        AccountStatementTest.exportFromSnackbar(query, R.id.floatingActionButtonExport);
        assertEquals(2, appDir.list().length);
    }

    @Test
    public void simOrdersOpenTheSimReportAndANewEmptyQueryClearsIt() {
        OldOrdersParametersActivity query = OldOrdersTest.openQuery(this);
        query.findViewById(R.id.buttonShowReportSims).performClick();
        OrdersReportSimsActivity sims = started(query, OrdersReportSimsActivity.class);
        // Opening the SIM report sends command 59, which the server answers with DONE.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000059 -> CMD0000000059 DONE:")));
        assertEquals("1", text(sims, R.id.textViewOrdersReportCount));
        assertEquals("300.0", text(sims, R.id.textViewLoadsTotal));
        RecyclerView list = sims.findViewById(R.id.recycler_view);
        // The single row shows the order's SIM number.
        assertEquals("89967001000000000001", ((TextView) list.getChildAt(0).findViewById(R.id.TextViewSim)).getText().toString());

        ((RadioButton) query.findViewById(R.id.radioButtonAll)).setChecked(true);
        ((Spinner) query.findViewById(R.id.spinnerStatus)).setSelection(1); // waiting: no SIM orders
        query.findViewById(R.id.buttonShowReportSims).performClick();
        OrdersReportSimsActivity empty = started(query, OrdersReportSimsActivity.class);
        // The empty query gets ORDERS_NOT_FOUND for command 58, yet the SIM report still opens and
        // shows a count of 0.
        assertTrue(server.log().contains("CMD0000000058 -> CMD0000000058 ORDERS_NOT_FOUND"));
        assertEquals("0", text(empty, R.id.textViewOrdersReportCount));
    }
}
