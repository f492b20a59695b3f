// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Documents sent with an application, one page per upload: "-1" as the document index starts a
 * new document, the id an earlier upload returned adds the next page to that document. Pages are
 * base64 pictures (JPEG or PNG) of at most FrontDesk.maxFileMb, or the bank's own generated PDFs.
 */
final class Paperwork {

    private static final AtomicInteger LAST_ID = new AtomicInteger(5000);

    private Paperwork() {
    }

    /** Decodes a base64 picture (line breaks allowed) and checks its kind and size. */
    static byte[] picture(Bank bank, String base64, String what) throws BankError {
        if (base64 == null || base64.trim().isEmpty()) {
            throw new BankError("The " + what + " is missing.");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            throw new BankError("The " + what + " could not be read.");
        }
        if (mimeType(bytes) == null) {
            throw new BankError("The " + what + " is not a picture (JPEG or PNG).");
        }
        FrontDesk desk = bank.getFrontDesk();
        if (bytes.length > desk.maxFileMb * 1024 * 1024) {
            throw new BankError("The " + what + " is larger than " + desk.maxFileMbText() + " MB.");
        }
        return bytes;
    }

    static String mimeType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 4 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F') {
            return "application/pdf";
        }
        return null;
    }

    /**
     * Adds one page to the documents being collected for an application. index "-1" (or empty)
     * starts a new document of the given type at page 1; otherwise index is the id of a document in
     * this list, and page must be its next page number. Returns the document's id.
     */
    static int addPage(Bank bank, List<Dossier.Document> pending, String type, String base64, String index, String page)
            throws BankError {
        String mime = mimeType(Base64.getMimeDecoder().decode(base64));
        int pageNo;
        try {
            pageNo = page == null || page.trim().isEmpty() ? 1 : Integer.parseInt(page.trim());
        } catch (NumberFormatException e) {
            throw new BankError("Not a page number: " + page);
        }
        if (index == null || index.trim().isEmpty() || index.trim().equals("-1")) {
            if (pageNo != 1) {
                throw new BankError("A new document starts at page 1.");
            }
            Dossier.Document d = new Dossier.Document();
            d.id = nextId(bank);
            d.type = type;
            d.mimeType = mime;
            d.uploaded = LoanMath.today();
            d.pages.add(base64.replaceAll("\\s", ""));
            pending.add(d);
            return d.id;
        }
        Dossier.Document d = null;
        for (Dossier.Document x : pending) {
            if (String.valueOf(x.id).equals(index.trim())) {
                d = x;
            }
        }
        if (d == null) {
            throw new BankError("Unknown document: " + index);
        }
        if (pageNo != d.pages.size() + 1) {
            throw new BankError("Page " + pageNo + " of document " + d.id + " is out of order (expected page "
                    + (d.pages.size() + 1) + ").");
        }
        d.pages.add(base64.replaceAll("\\s", ""));
        return d.id;
    }

    static int count(List<Dossier.Document> docs, String type) {
        int n = 0;
        for (Dossier.Document d : docs) {
            if (d.type.equals(type)) {
                n++;
            }
        }
        return n;
    }

    private static int nextId(Bank bank) {
        int max = 0;
        for (Bank.Customer c : bank.getCustomers()) {
            for (Dossier.Document d : c.dossier.documents) {
                max = Math.max(max, d.id);
            }
        }
        final int floor = max;
        return LAST_ID.updateAndGet(last -> Math.max(last, floor) + 1);
    }
}
