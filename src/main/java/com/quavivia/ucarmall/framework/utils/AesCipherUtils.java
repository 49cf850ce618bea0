/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding, and reverses that with optional Base64
 * decoding and gunzipping of the plaintext. The key string's UTF-8 bytes are used directly as the
 * AES key, so they must be 16, 24 or 32 bytes long or cipher initialisation fails. encrypt and
 * decrypt both read the shared IV field, so only data encrypted with the same IV bytes decrypts.
 * decryptBase64Gunzip runs four stages in order: Base64 decode, decrypt, gunzip, then UTF-8
 * decode. If the Base64, decrypt or UTF-8 stage fails, it returns null.
 */
package com.quavivia.ucarmall.framework.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtils {
    public static final String TAG = AesCipherUtils.class.getSimpleName();

    /**
     * Read by both encrypt and decrypt, so CBC round-trips only while both sides use these same 16
     * bytes.
     */
    private static byte[] IV = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    // create key using this algorithms
    private static final String KEY_ALGORITHM = "AES";

    private static final String CHARSET_UTF8 = "UTF-8";

    /**
     * Chunk size in bytes for each read while decompressing.
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * A null stream is a no-op, and an IOException from close is ignored.
     */
    private static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Copies the decompressed bytes into outputStream in BUFFER_SIZE chunks and closes the input
     * side but not outputStream. A read error is printed and ends the copy early, so outputStream
     * keeps whatever was written before it.
     */
    public static void gunzipStream(InputStream inputStream, OutputStream outputStream) {

        GZIPInputStream gzip = null;
        try {
            gzip = new GZIPInputStream(inputStream);
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;

            while ((read = gzip.read(buffer, 0, BUFFER_SIZE)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing gzip closes the wrapped stream too, but the GZIPInputStream constructor can
            // throw on a bad header before gzip is set, so inputStream is closed separately.
            closeQuietly(gzip);
            closeQuietly(inputStream);
        }
    }

    private static void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Tries standard Base64 first. If that throws, it keeps only the text before the first '=' and
     * retries without padding, so "abcd=ef" is retried as "abcd". Returns null when both attempts
     * fail.
     */
    private static byte[] decodeBase64(String s) {
        byte[] result = null;
        try {
            result = Base64.decode(s.getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            s = s.split("=")[0];
            try {
                result = Base64.decode(s.getBytes(), Base64.NO_PADDING);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The result length is the UTF-8 length rounded up to the next multiple of 16, because PKCS5
     * always adds 1 to 16 bytes; 20 bytes gives 32, and 16 bytes also gives 32. Any exception,
     * including a null key or message, is printed and yields null.
     */
    public static final byte[] encrypt(String key, String message) {
        byte[] result = null;
        try {
            byte[] messageBytes = message.getBytes(CHARSET_UTF8);
            // Create IvParameterSpec object and assign buffer to it.
            IvParameterSpec ivSpec = new IvParameterSpec(IV);
            // Create SecretKeySpec from the password String object
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            // Get the instance of Cipher
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // initialize this cipher instance
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            result = cipher.doFinal(messageBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decrypts with the same key derivation and IV as encrypt and strips the PKCS5 padding. A
     * failure, such as bad padding, is printed and yields null.
     */
    public static final byte[] decrypt(String key, byte[] encrypted) {
        byte[] result = null;
        // Create IvParameterSpec object and assign buffer to it.
        IvParameterSpec ivSpec = new IvParameterSpec(IV);
        try {
            // Create SecretKeySpec from the password String object
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            // Get the instance of Cipher
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // initialize this cipher instance
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            result = cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Decompresses an in-memory gzip buffer. If the data is not valid gzip, the error is printed
     * by gunzipStream and the result holds only the bytes decoded before it.
     */
    public static byte[] gunzip(byte[] buff) {
        ByteArrayInputStream in = new ByteArrayInputStream(buff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        gunzipStream(in, out);
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
        // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read here.
        return out.toByteArray();
    }

    /**
     * Base64.DEFAULT breaks the output into lines with newlines, so the text is multi-line for
     * ciphertexts over 57 bytes.
     */
    public static final String encryptToBase64(String key, String message) {
        byte[] bResult = encrypt(key, message);
        return (bResult != null) ? Base64.encodeToString(bResult, Base64.DEFAULT) : null;
    }

    /**
     * The result is null if the decode, decrypt or UTF-8 step fails. A gunzip failure instead
     * yields the text of whatever bytes were decompressed, or an empty string.
     */
    public static final String decryptBase64Gunzip(String key, String encryptedBase64) {
        String result = null;
        byte[] bResult = decodeBase64(encryptedBase64);
        if (bResult != null) {
            bResult = decrypt(key, bResult);
            if (bResult != null) {
                try {
                    bResult = gunzip(bResult);
                    // UTF-8 is a charset every Java platform must support, so the empty catch is
                    // not reached in practice.
                    result = new String(bResult, CHARSET_UTF8);
                } catch (UnsupportedEncodingException e) {
                }
            }
        }

        return result;
    }

    /**
     * Unlike decryptBase64Gunzip, this decodes with Base64.DEFAULT only, with no unpadded retry
     * and no gunzip. Malformed Base64 makes Base64.decode throw rather than return null.
     */
    public static final String decryptBase64(String key, String encryptedBase64) {
        String result = null;
        byte[] bResult = decrypt(key, Base64.decode(encryptedBase64.getBytes(), Base64.DEFAULT));
        if (bResult != null) {
            try {
                result = new String(bResult, CHARSET_UTF8);
            } catch (UnsupportedEncodingException e) {
            }
        }

        return result;
    }

}
