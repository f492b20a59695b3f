/*
 * Provides static cryptographic helpers over the platform JCA and the SpongyCastle provider:
 * PBKDF2-HMAC-SHA256 key derivation, SHA-256 hex digests, AES-CBC with PKCS5 padding, RSA
 * decryption, and secp256r1 ECDSA key generation, signing and verification. Keys, signatures and
 * ciphertexts go in and out as Android Base64.DEFAULT text, which wraps lines at 76 characters;
 * the matching decode accepts that. The SpongyCastle calls name the provider "SC", so it must be
 * registered with java.security.Security before they run, or they throw NoSuchProviderException.
 * signEc and SignatureVerifier both work on the hex SHA-256 string of the data, not on the raw
 * bytes.
 */
package com.veldavo.mobile.smartkey.util;

import android.util.Base64;

import com.veldavo.mobile.smartkey.model.CryptoKeyPair;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;
import org.spongycastle.jce.spec.ECParameterSpec;
import org.spongycastle.jce.spec.ECPublicKeySpec;
import org.spongycastle.math.ec.ECPoint;

public class CryptoUtils {

    private final static SecureRandom random = new SecureRandom();
    /**
     * This IV is used whenever encryptAes or decryptAes gets a null iv.
     */
    private static byte[] defaultIv = new byte[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

    /**
     * The public key comes out in its X.509 encoding and the private key in PKCS#8, which is the
     * form decryptRsa and signEc read back.
     */
    private static CryptoKeyPair toCryptoKeyPair(KeyPair kp) {
        CryptoKeyPair cKeys = new CryptoKeyPair();
        cKeys.publicKeyBase64 = new String(Base64.encode(kp.getPublic().getEncoded(), Base64.DEFAULT));
        cKeys.privateKeyBase64 = new String(Base64.encode(kp.getPrivate().getEncoded(), Base64.DEFAULT));
        return cKeys;
    }

    /**
     * Each base-32 digit carries 5 bits, so a random number of length*5 bits prints as at most
     * length digits. Leading zero digits make it shorter, and the loop draws again until it has
     * exactly length digits. For length 4, the 20 bits give values below 32^4; any value below
     * 32^3 = 32768 (about one in 32) prints as three or fewer digits and is redrawn. The digits
     * are 0-9 and a-v. Length 0 returns "0", and a negative length makes BigInteger throw.
     */
    public static String randomString(int length) {
        String str;

        do {
            str = new BigInteger(length*5, random).toString(32);
        }
        while (str.length() < length);

        return str;
    }

    /**
     * PBKDF2 with HMAC-SHA256, 4096 iterations and 512 bits of output, so the result is the base64
     * of 64 bytes. Password and salt are both read as UTF-8.
     */
    public static String deriveKeyBase64(String input, String salt) throws UnsupportedEncodingException {
        PerfTimer pbTimer = new PerfTimer("pbkdf2 4096");
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());

        generator.init(input.getBytes("UTF-8"), salt.getBytes("UTF-8"), 4096);
        KeyParameter key = (KeyParameter)generator.generateDerivedParameters(512);

        String keyBase64 = CryptoUtils.base64Encode(key.getKey());
        pbTimer.stop();

        return keyBase64;
    }

    /**
     * Runs the same derivation as deriveKeyBase64, then fits the 64 bytes to keyLength. A smaller
     * length keeps the leading bytes, a larger one pads with zero bytes, and a negative one makes
     * Arrays.copyOf throw. For keyLength 16, it returns the first 16 of the 64 bytes.
     */
    public static byte[] deriveKey(String input, String salt, int keyLength) throws UnsupportedEncodingException {
        PerfTimer pbTimer = new PerfTimer("pbkdf2length 4096");
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());

        generator.init(input.getBytes("UTF-8"), salt.getBytes("UTF-8"), 4096);
        KeyParameter key = (KeyParameter)generator.generateDerivedParameters(512);

        byte[] keyBytes = key.getKey();
        pbTimer.stop();

        return Arrays.copyOf(keyBytes, keyLength);
    }

    public static String base64Encode(byte[] input) {
        return Base64.encodeToString(input, Base64.DEFAULT);
    }
    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }

    public static String sha256(String input) throws Exception {
        return sha256Hex(input.getBytes("UTF-8"));
    }

    /**
     * Pairs characters by index and keeps only the low 8 bits of each XOR, so characters above
     * U+00FF lose their high byte. A null argument, or strings of unequal length, give null. For
     * example, 'a' (0x61) with 'b' (0x62) gives 0x03.
     */
    public static byte[] xorBytes(String s1, String s2) {
        if (s1 == null || s2 == null || s1.length() != s2.length()) {
            return null;
        }

        int len = s1.length();
        byte[] result = new byte[len];

        for (int n = 0; n < len; n++) {
            result[n] = (byte) (s1.charAt(n) ^ s2.charAt(n));
        }
        return result;
    }

    /**
     * Returns 64 lowercase hex characters. If SHA-256 is not available, that is rethrown as a
     * plain Exception carrying only the message.
     */
    public static String sha256Hex(byte[] plaintext) throws Exception {
        StringBuffer hexString = new StringBuffer();

        try {
            PerfTimer timer = new PerfTimer("SHA-256");
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(plaintext);
            byte[] hashResult = md.digest();

            for (int i = 0; i < hashResult.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, so
                // every byte gives exactly two digits: 0x0a becomes 266, then "10a", then "0a".
                hexString.append(Integer.toString((hashResult[i] & 0xff) + 0x100, 16).substring(1));
            }
            timer.stop();

            return hexString.toString();
        } catch (NoSuchAlgorithmException nsaE) {
            throw new Exception(nsaE.getMessage());
        }
    }

    /**
     * The first argument is what gets encrypted; the UTF-8 bytes of content become the AES key, so
     * content must encode to 16, 24 or 32 bytes.
     */
    public static String encryptAesWithStringKey(String key, String content, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encryptAes(key, content.getBytes("UTF-8"), iv);
    }

    /**
     * Encrypts the UTF-8 bytes of key under aesKey and returns base64. A non-null iv must encode
     * to exactly 16 bytes, or init throws InvalidAlgorithmParameterException.
     */
    public static String encryptAes(String key, byte[] aesKey, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bytes = (iv!=null) ? iv.getBytes("UTF-8") : defaultIv;

        IvParameterSpec ivParameterSpec = new IvParameterSpec(bytes);
        SecretKeySpec aesSkeySpec = new SecretKeySpec(aesKey, "AES");

        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, aesSkeySpec, ivParameterSpec);

        // A 4-digit PIN pads to one 16-byte block, whose base64 is 24 characters plus the trailing
        // newline.
        byte[] encryptedPin = c.doFinal(key.getBytes("UTF-8"));

        return CryptoUtils.base64Encode(encryptedPin);
    }

    /**
     * The PIN as sent to the server: AES/CBC/PKCS5 under the device's 32-character secret with a
     * zero IV, base64. Deterministic, so the server can compare it with the value from activation.
     */
    public static String encryptPin(String pin, String secret) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encryptAesWithStringKey(pin, secret, null);
    }

    /**
     * The one-time MAC of the token counter: AES/CBC/PKCS5 of the decimal counter under the
     * symmetric key with the token IV, base64.
     */
    public static String computeMac(String counter, String symmetricKey, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encryptAesWithStringKey(counter, symmetricKey, iv);
    }

    /**
     * The AES key (16 bytes) that opens the stored token: PBKDF2 of the server's encryption key
     * with the device's salt.
     */
    public static byte[] keyFromSecret(String salt, String encryptionKey) throws UnsupportedEncodingException {
        // deriveKey takes its input before the salt, so the arguments are passed in the opposite
        // order from this method's own.
        return deriveKey(encryptionKey, salt, 16);
    }

    /**
     * As with encryption, the first argument is the base64 ciphertext and the UTF-8 bytes of
     * content are the AES key.
     */
    public static String decryptAesWithStringKey(String key, String content, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return decryptAes(key, content.getBytes("UTF-8"), iv);
    }

    /**
     * Decodes content from base64 and decrypts it under aesKey. A wrong key usually shows up as
     * BadPaddingException from the padding check.
     */
    public static String decryptAes(String content, byte[] aesKey, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bytes = (iv!=null) ? iv.getBytes("UTF-8") : defaultIv;

        IvParameterSpec ivParameterSpec = new IvParameterSpec(bytes);
        SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");

        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);

        byte[] base64decoded = CryptoUtils.base64Decode(content);
        byte[] final_result = c.doFinal(base64decoded);

        // The plaintext bytes are read with the platform default charset.
        return new String(final_result);
    }

    /**
     * The private key must be base64 PKCS#8, as generateRsaKeyPair produces, and content must be
     * base64 RSA PKCS#1 v1.5 ciphertext. With a 2048-bit key, one block holds at most 245 bytes of
     * plaintext. Every failure is rethrown as a plain Exception that holds only the original's
     * localized message.
     */
    public static String decryptRsa(String content, String privateKeyBase64) throws Exception {
        try {
            PerfTimer rsaTimer = new PerfTimer("decryptRSA");
            byte[] base64decoded = CryptoUtils.base64Decode(privateKeyBase64);

            KeyFactory kfactory = KeyFactory.getInstance("RSA");
            PrivateKey key = kfactory.generatePrivate(new PKCS8EncodedKeySpec(base64decoded));

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptedBytes = cipher.doFinal(CryptoUtils.base64Decode(content));
            rsaTimer.stop();

            return new String(decryptedBytes);
        } catch (Exception nsaE) {
            throw new Exception(nsaE.getLocalizedMessage());
        }
    }

    /**
     * Hashes input to its 64-character hex SHA-256 string, then signs those bytes with
     * SHA256withECDSA, which hashes them once more. The private key must be base64 PKCS#8 on
     * secp256r1, and the result is the base64 DER-encoded signature.
     */
    public static String signEc(String input, String privateKeyBase64) throws Exception {
        PerfTimer ecTimer = new PerfTimer("signEC");

        byte[] inputBytes = CryptoUtils.sha256(input).getBytes();
        byte[] privateKeyData = CryptoUtils.base64Decode(privateKeyBase64);

        KeyFactory keyFactory = KeyFactory.getInstance("ECDSA", "SC");
        PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(privateKeyData);

        PrivateKey privateKey = keyFactory.generatePrivate(priPKCS8);
        Signature signature = java.security.Signature.getInstance("SHA256withECDSA", "SC");

        signature.initSign(privateKey);
        signature.update(inputBytes);

        String signed = CryptoUtils.base64Encode(signature.sign());
        ecTimer.stop();

        return signed;
    }

    public static CryptoKeyPair generateRsaKeyPair() throws NoSuchAlgorithmException {
        PerfTimer rsaTimer = new PerfTimer("generateRSAKeyPair 2048");
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        KeyPair kp = kpg.generateKeyPair();
        rsaTimer.stop();

        return toCryptoKeyPair(kp);
    }

    /**
     * The public key comes back in X.509 form, whereas verifyEcSignature takes the bare encoded
     * point.
     */
    public static CryptoKeyPair generateEcKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        PerfTimer ecTimer = new PerfTimer("generateECKeyPair secp256r1");

        ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec("secp256r1");
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("ECDSA", "SC");
        kpg.initialize(spec);

        KeyPair kp = kpg.generateKeyPair();
        ecTimer.stop();

        return toCryptoKeyPair(kp);
    }

    /**
     * Checks a base64 signature over the UTF-8 bytes of content. The public key is a base64
     * encoded secp256r1 point, compressed or uncompressed, rather than an X.509 structure.
     */
    public static boolean verifyEcSignature(String content, String signatureBase64, String publicKeyBase64) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, SignatureException, InvalidKeySpecException {
        byte[] digestoriginal = content.getBytes("UTF-8");
        byte[] signatureBytes = CryptoUtils.base64Decode(signatureBase64);
        byte[] decoded2 = CryptoUtils.base64Decode(publicKeyBase64);
        ECParameterSpec ecSpec = ECNamedCurveTable.getParameterSpec("secp256r1");

        // The public key is an encoded curve point
        ECPoint point = ecSpec.getCurve().decodePoint(decoded2);
        ECPublicKeySpec pubKey = new ECPublicKeySpec(point, ecSpec);
        KeyFactory fact = KeyFactory.getInstance("ECDSA", "SC");
        PublicKey publicKey = fact.generatePublic(pubKey);
        Signature signature = Signature.getInstance("SHA256withECDSA");

        signature.initVerify(publicKey);
        signature.update(digestoriginal);

        // A signature that does not match returns false; a malformed one can throw
        // SignatureException instead.
        return signature.verify(signatureBytes);
    }
}
