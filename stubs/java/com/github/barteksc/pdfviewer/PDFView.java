/*
 * Stand-in for the PDF view of android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView). The library is in
 * the build, but it renders through Pdfium, native Android code that cannot load on this host, so its view
 * would never open a document here. Written from the app's one caller (the quick guide): fromAsset(name)
 * with the configurator's options, then load(). load() opens the asset, checks that it is a PDF and reads its
 * page count and title; the view draws a blank page with the title and names the document (title) as its
 * content description. The paging and zoom options are taken and have no effect.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final String TAG = "PDFView";
    /**
     * Counts /Type /Page dictionaries in the raw bytes, the lookahead skipping /Pages; pages kept
     * in compressed object streams are missed, so a valid PDF can report fewer pages than the
     * library's Pdfium count.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern TITLE = Pattern.compile("/Title\\s*\\(([^)]*)\\)");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private String title;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /** Pages of the loaded document; 0 before load() or when the asset is no PDF. */
    public int getPageCount() {
        return pageCount;
    }

    private void open(String assetName) {
        pageCount = 0;
        title = null;
        try (InputStream in = getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) throw new IOException(assetName + " is no PDF");
            Matcher pages = PAGE.matcher(text);
            while (pages.find()) pageCount++;
            Matcher t = TITLE.matcher(text);
            title = t.find() ? t.group(1) : assetName;
            setContentDescription(title);
        } catch (IOException e) {
            Log.e(TAG, "load pdf error", e);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (title != null) {
            paint.setColor(Color.BLACK);
            canvas.drawText(title, paint.getTextSize(), paint.getTextSize() * 2, paint);
        }
    }

    public class Configurator {
        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /**
         * Ignored, so an encrypted document is not opened with it, unlike the library.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        /**
         * Opens and scans on the calling thread before returning, whereas the library decodes in
         * the background.
         */
        public void load() {
            open(assetName);
        }
    }
}
