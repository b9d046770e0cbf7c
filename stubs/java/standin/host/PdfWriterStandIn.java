/*
 * A stand-in for the phone's native PDF writer, which Robolectric does not have: a Robolectric shadow of PdfDocument.
 * Each page the app draws is drawn into a bitmap (at twice the page's point size), and writeTo writes a real PDF of
 * those pages with Apache PDFBox, one lossless image over each whole page. Use it with
 * @Config(shadows = PdfWriterStandIn.class) and @GraphicsMode(NATIVE), so the drawing is real.
 */
package standin.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class PdfWriterStandIn {
    private static final int SCALE = 2;

    @RealObject
    private PdfDocument document;
    private Bitmap current;
    private final List<Bitmap> pages = new ArrayList<>();

    /** Non-zero, so the real constructor leaves the document open. */
    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    /** As the real startPage, but the page's canvas draws into a white bitmap instead of a native PDF page. */
    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        ReflectionHelpers.callInstanceMethod(document, "throwIfClosed");
        ReflectionHelpers.callInstanceMethod(document, "throwIfCurrentPageNotFinished");
        if (info == null) throw new IllegalArgumentException("page cannot be null");
        current = Bitmap.createBitmap(info.getPageWidth() * SCALE, info.getPageHeight() * SCALE, Bitmap.Config.ARGB_8888);
        current.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(current);
        canvas.scale(SCALE, SCALE);
        Rect content = info.getContentRect();
        canvas.translate(content.left, content.top);
        canvas.clipRect(0, 0, content.width(), content.height());
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        ReflectionHelpers.setField(document, "mCurrentPage", page);
        return page;
    }

    /** Keeps the finished page's bitmap (the real finishPage adds its PageInfo to the document's pages). */
    @Implementation
    protected void nativeFinishPage(long doc) {
        pages.add(current);
        current = null;
    }

    /** A PDF with one page per finished page, its size in points, the page's bitmap drawn over all of it. */
    @Implementation
    protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
        List<PdfDocument.PageInfo> infos = document.getPages();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (PDDocument pdf = new PDDocument()) {
            for (int i = 0; i < pages.size(); i++) {
                Bitmap bitmap = pages.get(i);
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, w, h, pixels, 0, w);
                PDImageXObject xobject = LosslessFactory.createFromImage(pdf, image);
                PDRectangle size = new PDRectangle(infos.get(i).getPageWidth(), infos.get(i).getPageHeight());
                PDPage page = new PDPage(size);
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    content.drawImage(xobject, 0, 0, size.getWidth(), size.getHeight());
                }
            }
            pdf.save(bytes); // save closes the stream it is given; the app's stream stays open
        }
        bytes.writeTo(out);
    }

    /** Drops the bitmaps. */
    @Implementation
    protected void nativeClose(long doc) {
        for (Bitmap bitmap : pages) bitmap.recycle();
        pages.clear();
    }
}
