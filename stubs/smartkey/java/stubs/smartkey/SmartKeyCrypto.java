// Stand-in for the SmartKey sign-in server (tests and the start command serve it through the bank stand-in)
package stubs.smartkey;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's half of the SDK's crypto (com.veldavo.mobile.smartkey.util.CryptoUtils): signing
 * replies, encrypting for the device, checking the device's signature and counter MAC. JDK
 * providers only, so it runs outside Robolectric's sandbox.
 */
final class SmartKeyCrypto {

    private static final String ALPHANUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private SmartKeyCrypto() {
    }

    static KeyPair newSigningKey() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(new ECGenParameterSpec("secp256r1"));
            return g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("no secp256r1 key generator", e);
        }
    }

    /**
     * The public key as SignatureVerifier reads it: the compressed curve point (0x02/0x03 and the
     * 32-byte x coordinate), base64.
     */
    static String compressedPoint(PublicKey key) {
        ECPublicKey ec = (ECPublicKey) key;
        byte[] out = new byte[33];
        out[0] = (byte) (ec.getW().getAffineY().testBit(0) ? 3 : 2);
        byte[] x = unsigned(ec.getW().getAffineX(), 32);
        System.arraycopy(x, 0, out, 1, 32);
        return Base64.getEncoder().encodeToString(out);
    }

    private static byte[] unsigned(BigInteger n, int length) {
        byte[] raw = n.toByteArray();
        byte[] out = new byte[length];
        int copy = Math.min(raw.length, length);
        System.arraycopy(raw, raw.length - copy, out, length - copy, copy);
        return out;
    }

    /**
     * SHA256withECDSA over the lower-case hex SHA-256 of the content, base64: what the SDK checks
     * the X-TEB-Signed-Hash header with (sha256Hex, then verifyEcSignature).
     */
    static String signHash(byte[] content, PrivateKey key) {
        try {
            Signature s = Signature.getInstance("SHA256withECDSA");
            s.initSign(key);
            s.update(sha256Hex(content).getBytes(StandardCharsets.US_ASCII));
            return Base64.getEncoder().encodeToString(s.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("signing failed", e);
        }
    }

    /**
     * The device's signature of a transaction (CryptoUtils.signEc): SHA256withECDSA over the hex
     * SHA-256 of the fingerprint, by the EC key whose X.509 public key it sent at creation.
     */
    static boolean verifyDeviceSignature(String fingerPrint, String signatureBase64, String publicKeyEcBase64) {
        try {
            PublicKey pub = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(decode(publicKeyEcBase64)));
            Signature s = Signature.getInstance("SHA256withECDSA");
            s.initVerify(pub);
            s.update(sha256Hex(fingerPrint.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.US_ASCII));
            return s.verify(decode(signatureBase64));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * RSA/ECB/PKCS1 encryption under the device's X.509 RSA public key, base64 (opened by
     * CryptoUtils.decryptRsa).
     */
    static String encryptRsa(String plain, String publicKeyBase64) throws GeneralSecurityException {
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(publicKeyBase64)));
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, pub);
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * AES/CBC/PKCS5 with a text key (its UTF-8 bytes) and a 16-character text IV, base64: the SDK's
     * encryptAesWithStringKey / decryptAesWithStringKey.
     */
    static String encryptAes(String plain, String key, String iv) throws GeneralSecurityException {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decryptAes(String base64, String key, String iv) throws GeneralSecurityException {
        return new String(aes(Cipher.DECRYPT_MODE, key, iv).doFinal(decode(base64)), StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode, String key, String iv) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    static String sha256Hex(byte[] content) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(content);
            StringBuilder s = new StringBuilder();
            for (byte b : d) {
                s.append(String.format("%02x", b));
            }
            return s.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 as the SDK writes it (android Base64.DEFAULT breaks lines every 76 characters). */
    static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }

    static String randomText(int length) {
        StringBuilder s = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            s.append(ALPHANUM.charAt(RANDOM.nextInt(ALPHANUM.length())));
        }
        return s.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }
}
