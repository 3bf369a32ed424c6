package com.pelterel.amrannet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.TextPaint;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Writes the orders report as a table to a PDF file with android.graphics.pdf.PdfDocument. The
 * table reads right to left: the first cell of a row is the rightmost column.
 */
public class PDFUtility {

    public interface OnDocumentClose {
        void onPDFDocumentClose(File file);
    }

    // A4 in points (1/72 inch).
    private static final int A4_SHORT = 595;
    private static final int A4_LONG = 842;
    private static final int MARGIN = 28;
    private static final int ROW_HEIGHT = 20;

    /**
     * Rows hold seven cells in the order of OrdersReportActivity.getSampleData: order no, date,
     * product, price, phone, status, result.
     */
    private static final String[] HEADERS = {
            "رقم الطلب", "التاريخ", "المنتج", "السعر", "رقم المشترك", "الحالة", "النتيجة"};
    private static final float[] WIDTHS = {1f, 1.6f, 2f, 1f, 1.4f, 1.2f, 1.6f};

    /**
     * Writes every row to filePath, replacing any file there, and returns only after the file is
     * closed, so the caller can print it right away. Then calls listener.onPDFDocumentClose with
     * the file. isPortrait picks an A4 portrait page; false gives A4 landscape. Rows that do not
     * fit on a page continue on the next, under the column headers again. Throws if the file
     * cannot be written, and the listener is then not called.
     */
    public static void createPdf(Context context, OnDocumentClose listener, List<String[]> items, String filePath, boolean isPortrait) throws Exception {
        int pageWidth = isPortrait ? A4_SHORT : A4_LONG;
        int pageHeight = isPortrait ? A4_LONG : A4_SHORT;

        float tableWidth = pageWidth - 2 * MARGIN;
        float weightSum = 0;
        for (float w : WIDTHS) weightSum += w;
        float[] columnWidths = new float[WIDTHS.length];
        for (int c = 0; c < WIDTHS.length; c++) columnWidths[c] = tableWidth * WIDTHS[c] / weightSum;

        TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(16);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        TextPaint headerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setTextSize(10);
        headerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        headerPaint.setTextAlign(Paint.Align.RIGHT);

        TextPaint cellPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        cellPaint.setTextSize(9);
        cellPaint.setTextAlign(Paint.Align.RIGHT);

        Paint linePaint = new Paint();
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(0.5f);

        File file = new File(filePath);
        PdfDocument document = new PdfDocument();
        try {
            int pageNumber = 0;
            PdfDocument.Page page = null;
            float y = 0;
            int i = 0;
            // Always at least one page, so an empty report still gives a valid file with headers.
            do {
                if (page == null || y + ROW_HEIGHT > pageHeight - MARGIN) {
                    if (page != null) document.finishPage(page);
                    pageNumber++;
                    page = document.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create());
                    Canvas canvas = page.getCanvas();
                    y = MARGIN + titlePaint.getTextSize();
                    canvas.drawText("تقرير الطلبات", pageWidth / 2f, y, titlePaint);
                    y += ROW_HEIGHT / 2f;
                    y = drawRow(canvas, HEADERS, columnWidths, pageWidth, y, headerPaint, linePaint);
                }
                if (i < items.size()) {
                    y = drawRow(page.getCanvas(), items.get(i), columnWidths, pageWidth, y, cellPaint, linePaint);
                }
                i++;
            } while (i < items.size());
            document.finishPage(page);

            FileOutputStream out = new FileOutputStream(file);
            try {
                document.writeTo(out);
            } finally {
                out.close();
            }
        } finally {
            document.close();
        }

        if (listener != null) {
            listener.onPDFDocumentClose(file);
        }
    }

    /**
     * Draws one row below top, cells from the right edge leftwards, each cut with "…" to its column
     * width, and a line under it. Returns the top of the next row.
     */
    private static float drawRow(Canvas canvas, String[] cells, float[] columnWidths, int pageWidth, float top, TextPaint paint, Paint linePaint) {
        float right = pageWidth - MARGIN;
        float baseline = top + (ROW_HEIGHT + paint.getTextSize()) / 2f - 2;
        for (int c = 0; c < columnWidths.length; c++) {
            String text = (cells != null && c < cells.length && cells[c] != null) ? cells[c] : "";
            CharSequence fitted = TextUtils.ellipsize(text, paint, columnWidths[c] - 4, TextUtils.TruncateAt.END);
            canvas.drawText(fitted, 0, fitted.length(), right - 2, baseline, paint);
            right -= columnWidths[c];
        }
        float bottom = top + ROW_HEIGHT;
        canvas.drawLine(MARGIN, bottom, pageWidth - MARGIN, bottom, linePaint);
        return bottom;
    }
}
