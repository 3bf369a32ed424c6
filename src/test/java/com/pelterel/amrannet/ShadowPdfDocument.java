package com.pelterel.amrannet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: Robolectric has no native PDF writer, so a real PdfDocument is closed from the
 * start. This keeps PdfDocument's own Java logic and replaces only its native parts: each page
 * draws on a bitmap of its size, and writeTo writes a PDF of empty pages of those sizes.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /** The pages drawn by the latest document. */
    public static List<Bitmap> lastPages = new ArrayList<>();

    @RealObject private PdfDocument real;
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        lastPages = pages;
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        ReflectionHelpers.callInstanceMethod(real, "throwIfClosed");
        ReflectionHelpers.callInstanceMethod(real, "throwIfCurrentPageNotFinished");
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        pages.add(bitmap);
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)), ClassParameter.from(PdfDocument.PageInfo.class, info));
        ReflectionHelpers.setField(real, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [");
        List<PdfDocument.PageInfo> infos = real.getPages();
        for (int i = 0; i < infos.size(); i++) pdf.append(i + 3).append(" 0 R ");
        pdf.append("] /Count ").append(infos.size()).append(" >> endobj\n");
        for (int i = 0; i < infos.size(); i++)
            pdf.append(i + 3).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 ").append(infos.get(i).getPageWidth())
                    .append(' ').append(infos.get(i).getPageHeight()).append("] >> endobj\n");
        pdf.append("trailer << /Root 1 0 R >>\n%%EOF\n");
        out.write(pdf.toString().getBytes("US-ASCII"));
    }

    @Implementation
    protected void nativeClose(long document) {
    }
}
