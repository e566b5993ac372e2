/*
 * Replaces PdfDocument under Robolectric. startPage gives each page a TextCanvas and records its
 * PageInfo, and writeTo turns each canvas's recorded texts into a small PDF 1.4 file with one
 * Helvetica font. Pages must be started and drawn before writeTo is called. After close, both
 * startPage and writeTo throw IllegalStateException.
 */
package com.brarenix.smartpos.print;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the device's PDF writer, which Robolectric lacks (PdfDocument's natives): each page keeps
 * the texts drawn on it, and writeTo writes them as a plain PDF (one text line per drawText, at its place).
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
  /**
   * pages and canvases grow together in startPage, so index i of one belongs with index i of the
   * other, which writeTo relies on.
   */
  private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
  private final List<TextCanvas> canvases = new ArrayList<>();
  private boolean closed;

  /**
   * An empty constructor lets a document be created without any native state.
   */
  @Implementation
  protected void __constructor__() {}

  @Implementation
  protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
    if (closed) throw new IllegalStateException("document is closed!");
    TextCanvas canvas = new TextCanvas();
    canvases.add(canvas);
    pages.add(info);
    // The Page is built by reflection around the recording canvas, so whatever the app draws on
    // the page lands in that canvas.
    return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
        ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
  }

  /**
   * Nothing to do here, because texts are recorded as they are drawn.
   */
  @Implementation
  protected void finishPage(PdfDocument.Page page) {}

  @Implementation
  protected List<PdfDocument.PageInfo> getPages() {
    return pages;
  }

  @Implementation
  protected void close() {
    closed = true;
  }

  @Implementation
  protected void writeTo(OutputStream out) throws IOException {
    if (closed) throw new IllegalStateException("document is closed!");
    List<byte[]> objects = new ArrayList<>();
    StringBuilder kids = new StringBuilder();
    // Objects are numbered from 1 in list order: 1 is the catalog, 2 the page tree and 3 the font.
    // Each page then adds its content stream and then its page object.
    objects.add(latin("<</Type/Catalog/Pages 2 0 R>>"));
    objects.add(null); // the page tree, once the pages' numbers are known
    objects.add(latin("<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"));
    for (int i = 0; i < pages.size(); i++) {
      PdfDocument.PageInfo info = pages.get(i);
      StringBuilder content = new StringBuilder();
      for (String[] text : canvases.get(i).texts) {
        // PDF y runs up from the bottom while Android y runs down, so y is flipped against the
        // page height; on an 842-high page, text drawn at y 100 goes to 742. Backslashes and
        // parentheses are escaped because they delimit PDF strings.
        content.append("BT /F1 ").append(text[3]).append(" Tf ").append(text[1]).append(' ')
            .append(info.getPageHeight() - Float.parseFloat(text[2])).append(" Td (")
            .append(text[0].replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj ET\n");
      }
      byte[] stream = latin(content.toString());
      objects.add(concat(latin("<</Length " + stream.length + ">>\nstream\n"), stream, latin("\nendstream")));
      // The page object goes in next, so its number is size + 1, while its Contents points at the
      // stream just added; for the first page these are objects 5 and 4.
      kids.append(objects.size() + 1).append(" 0 R ");
      objects.add(latin("<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + info.getPageWidth() + " " + info.getPageHeight()
          + "]/Resources<</Font<</F1 3 0 R>>>>/Contents " + objects.size() + " 0 R>>"));
    }
    // With every page known, the empty slot 1 becomes the page tree that lists their page objects.
    objects.set(1, latin("<</Type/Pages/Kids[" + kids + "]/Count " + pages.size() + ">>"));
    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    pdf.write(latin("%PDF-1.4\n"));
    List<Integer> offsets = new ArrayList<>();
    for (int i = 0; i < objects.size(); i++) {
      // Each object's byte offset is taken before it is written, for the cross-reference table.
      offsets.add(pdf.size());
      pdf.write(concat(latin((i + 1) + " 0 obj\n"), objects.get(i), latin("\nendobj\n")));
    }
    int xref = pdf.size();
    // The xref has one entry per object plus the free entry 0. Each entry is a ten-digit offset, a
    // generation and a type letter, 20 bytes including the space-newline ending.
    StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
    for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
    tail.append("trailer\n<</Size ").append(objects.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
    pdf.write(latin(tail.toString()));
    out.write(pdf.toByteArray());
  }

  private static byte[] latin(String text) {
    // ISO-8859-1 gives one byte per char, so the stream lengths and offsets counted in bytes match
    // the text.
    return text.getBytes(StandardCharsets.ISO_8859_1);
  }

  private static byte[] concat(byte[]... parts) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (byte[] part : parts) out.write(part, 0, part.length);
    return out.toByteArray();
  }

  /** A page's canvas: keeps each text drawn (text, x, y, size); other drawing goes nowhere. */
  static class TextCanvas extends Canvas {
    final List<String[]> texts = new ArrayList<>();

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
      // x, y and size are kept as strings so writeTo can put them straight into the content
      // stream.
      texts.add(new String[] {text, String.valueOf(x), String.valueOf(y), String.valueOf(paint.getTextSize())});
    }
  }
}
