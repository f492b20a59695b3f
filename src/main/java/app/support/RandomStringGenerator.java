/*
 * Builds random strings of a fixed length by drawing each character independently from an
 * alphabet, using SecureRandom unless another Random is supplied. The default is six characters
 * from the 62 ASCII letters and digits.
 */
package app.support;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class RandomStringGenerator {

    public static final String upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static final String lower = upper.toLowerCase(Locale.ROOT);

    public static final String digits = "0123456789";

    public static final String alphanum = upper + lower + digits;

    private final Random random;

    /**
     * Reused by every buildString call, then copied into the returned String.
     */
    private final char[] buffer;

    private final char[] alphabet;

    public RandomStringGenerator(int length, Random random, String alphabet) {
        if (length < 1) throw new IllegalArgumentException();
        // The alphabet needs at least two characters, and the length must be at least one.
        if (alphabet.length() < 2) throw new IllegalArgumentException();
        this.random = Objects.requireNonNull(random);
        this.alphabet = alphabet.toCharArray();
        this.buffer = new char[length];
    }

    public RandomStringGenerator(int length, Random random) {
        this(length, random, alphanum);
    }

    public RandomStringGenerator(int length) {
        this(length, new SecureRandom());
    }

    public RandomStringGenerator() {
        this(6);
    }

    public String generate() {
        return buildString();
    }

    public String buildString() {
        for (int i = 0; i < buffer.length; i++) {
            // nextInt(n) picks an index in [0, n); with alphanum, n is 62, so each character has a
            // 1 in 62 chance.
            buffer[i] = alphabet[random.nextInt(alphabet.length)];
        }
        return new String(buffer);
    }

}
