// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Writes the bank's letters and plans as plain PDF 1.4 files: A4 pages of text in Helvetica
 * (WinAnsi, so Albanian ë and ç print), a bold title on the first page, a new page every 48 lines.
 */
public final class Pdf {

    private static final int LINES_PER_PAGE = 48;
    private static final Charset WIN_ANSI = Charset.forName("windows-1252");

    private Pdf() {
    }

    /** The document as base64 (no line breaks), as the app's services carry PDFs. */
    public static String base64(String title, List<String> lines) {
        return Base64.getEncoder().encodeToString(document(title, lines));
    }

    public static byte[] document(String title, List<String> lines) {
        List<List<String>> pages = new ArrayList<>();
        List<String> page = new ArrayList<>();
        for (String line : lines) {
            if (page.size() == LINES_PER_PAGE) {
                pages.add(page);
                page = new ArrayList<>();
            }
            page.add(line);
        }
        pages.add(page);

        // Objects: 1 catalog, 2 page tree, 3 regular font, 4 bold font, then a page and its
        // content stream for each page.
        List<byte[]> objects = new ArrayList<>();
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(5 + 2 * i).append(" 0 R ");
        }
        objects.add(ascii("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>"));
        for (int i = 0; i < pages.size(); i++) {
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents "
                    + (6 + 2 * i) + " 0 R >>"));
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            float y = 790;
            if (i == 0) {
                write(content, ascii("BT /F2 15 Tf 56 " + y + " Td ("));
                write(content, escape(title));
                write(content, ascii(") Tj ET\n"));
                y -= 34;
            }
            for (String line : pages.get(i)) {
                write(content, ascii("BT /F1 11 Tf 56 " + y + " Td ("));
                write(content, escape(line));
                write(content, ascii(") Tj ET\n"));
                y -= 15;
            }
            write(content, ascii("BT /F1 8 Tf 56 30 Td (" + (i + 1) + " / " + pages.size() + ") Tj ET\n"));
            byte[] stream = content.toByteArray();
            ByteArrayOutputStream obj = new ByteArrayOutputStream();
            write(obj, ascii("<< /Length " + stream.length + " >>\nstream\n"));
            write(obj, stream);
            write(obj, ascii("\nendstream"));
            objects.add(obj.toByteArray());
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ascii("%PDF-1.4\n"));
        write(out, new byte[]{'%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n'});
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, ascii((i + 1) + " 0 obj\n"));
            write(out, objects.get(i));
            write(out, ascii("\nendobj\n"));
        }
        long xref = out.size();
        StringBuilder table = new StringBuilder();
        table.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (long offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, ascii(table.toString()));
        return out.toByteArray();
    }

    /** The text lines of a document this class wrote (for checks and tests). */
    public static List<String> text(byte[] pdf) {
        List<String> lines = new ArrayList<>();
        String s = new String(pdf, WIN_ANSI);
        int at = 0;
        while ((at = s.indexOf(" Td (", at)) >= 0) {
            int start = at + 5;
            StringBuilder line = new StringBuilder();
            int i = start;
            for (; i < s.length(); i++) {
                char ch = s.charAt(i);
                if (ch == '\\' && i + 1 < s.length()) {
                    line.append(s.charAt(++i));
                } else if (ch == ')') {
                    break;
                } else {
                    line.append(ch);
                }
            }
            lines.add(line.toString());
            at = i;
        }
        return lines;
    }

    private static byte[] escape(String text) {
        String t = text == null ? "" : text;
        StringBuilder b = new StringBuilder();
        for (char ch : t.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') {
                b.append('\\');
            }
            b.append(ch == '\n' || ch == '\r' ? ' ' : ch);
        }
        return b.toString().getBytes(WIN_ANSI);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
