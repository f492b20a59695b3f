// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * CaptchaService: generateCaptcha draws a new random code into a PNG (base64, as the app's
 * BitmapUtils.decodeBase64 reads it) and keeps the code in the session; validateCaptcha compares
 * the typed code. A solved captcha lets the session's next checkParola through (LoginService).
 */
public class CaptchaServiceHandlers {

    static final String CODE = "captcha.code";
    static final String TRIES = "captcha.tries";
    static final String SOLVED = "captcha.solved";
    static final int LENGTH = 5;
    /** Wrong answers after which the code is dropped and a new picture is needed. */
    static final int MAX_TRIES = 3;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** 5x7 digits, one row per string. */
    private static final String[][] DIGITS = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11111", "00010", "00100", "00010", "00001", "10001", "01110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"},
    };
    private static final int SCALE = 5;
    private static final int CELL = 8 * SCALE;
    private static final int MARGIN = 12;
    private static final int HEIGHT = 7 * SCALE + 2 * MARGIN + 10;

    public static void register(Registry r) {
        r.open("CaptchaService", "generateCaptcha", CaptchaServiceHandlers::generateCaptcha);
        r.open("CaptchaService", "validateCaptcha", CaptchaServiceHandlers::validateCaptcha);
    }

    /**
     * No params → a base64 PNG of a new code; the session's earlier code no longer counts.
     */
    static String generateCaptcha(Call call) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            code.append((char) ('0' + RANDOM.nextInt(10)));
        }
        Session s = call.session();
        s.put(CODE, code.toString());
        s.put(TRIES, 0);
        s.remove(SOLVED);
        call.bank().getFrontDesk().lastCaptcha = code.toString();
        return Base64.getEncoder().encodeToString(png(code.toString()));
    }

    /**
     * Param code → true when it is the code of the last picture. After MAX_TRIES wrong answers
     * the code is dropped, so a new picture must be asked for.
     */
    static Boolean validateCaptcha(Call call) throws BankError {
        String typed = call.need("code").trim();
        Session s = call.existingSession();
        String code = s == null ? null : s.get(CODE);
        if (code == null) {
            return false;
        }
        if (code.equals(typed)) {
            s.remove(CODE);
            s.remove(TRIES);
            s.put(SOLVED, Boolean.TRUE);
            return true;
        }
        Integer tries = s.get(TRIES);
        int n = tries == null ? 1 : tries + 1;
        if (n >= MAX_TRIES) {
            s.remove(CODE);
            s.remove(TRIES);
        } else {
            s.put(TRIES, n);
        }
        return false;
    }

    /**
     * Whether this session has solved a captcha since; the answer is used up.
     */
    static boolean takeSolved(Session s) {
        return s != null && s.remove(SOLVED) != null;
    }

    /**
     * The code drawn dark on a light background with jittered digits, noise dots and two lines.
     */
    static byte[] png(String code) {
        int width = code.length() * CELL + 2 * MARGIN;
        int[][] rgb = new int[HEIGHT][width];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < width; x++) {
                rgb[y][x] = 0xF2F2F2 - (RANDOM.nextInt(3) == 0 ? 0x101010 : 0);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String[] glyph = DIGITS[code.charAt(i) - '0'];
            int x0 = MARGIN + i * CELL + RANDOM.nextInt(SCALE * 2);
            int y0 = MARGIN + RANDOM.nextInt(10);
            int colour = new int[]{0x1A3A6B, 0x2E2E2E, 0x6B1A3A, 0x1A5B2E}[RANDOM.nextInt(4)];
            for (int gy = 0; gy < 7; gy++) {
                for (int gx = 0; gx < 5; gx++) {
                    if (glyph[gy].charAt(gx) == '1') {
                        fill(rgb, x0 + gx * SCALE, y0 + gy * SCALE, SCALE, SCALE, colour);
                    }
                }
            }
        }
        for (int l = 0; l < 2; l++) {
            int ya = MARGIN + RANDOM.nextInt(HEIGHT - 2 * MARGIN);
            int yb = MARGIN + RANDOM.nextInt(HEIGHT - 2 * MARGIN);
            for (int x = 0; x < width; x++) {
                int y = ya + (yb - ya) * x / width;
                fill(rgb, x, y, 1, 2, 0x7A7A7A);
            }
        }
        return encode(rgb, width, HEIGHT);
    }

    private static void fill(int[][] rgb, int x, int y, int w, int h, int colour) {
        for (int yy = y; yy < y + h && yy < rgb.length; yy++) {
            for (int xx = x; xx < x + w && xx < rgb[yy].length; xx++) {
                if (yy >= 0 && xx >= 0) {
                    rgb[yy][xx] = colour;
                }
            }
        }
    }

    /** A plain 8-bit RGB PNG. */
    static byte[] encode(int[][] rgb, int width, int height) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(Deflater.BEST_COMPRESSION))) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        int c = rgb[y][x];
                        z.write((c >> 16) & 0xFF);
                        z.write((c >> 8) & 0xFF);
                        z.write(c & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteBuffer ihdr = ByteBuffer.allocate(13);
            ihdr.putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
