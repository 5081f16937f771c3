/*
 * Computes hex digests of files and strings and compares a file's digest with an expected string,
 * all through one static MessageDigest that the static initializer creates. md5File maps the whole
 * file into memory, verifyFileMd5 streams it in 1024-byte chunks, and md5String digests the
 * string's bytes. Because md5File, md5String and verifyFileMd5 all feed the same instance, each
 * digest() call also resets it for the next use.
 */
package com.talmeza.wangshangcheshi.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    protected static MessageDigest digest = null;
    protected static char hexDigits[] = {};

    static {
        try {
            // If the lookup throws NoSuchAlgorithmException, the stack trace is printed and digest
            // stays null for every later call.
            digest = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the high nibble and then the low nibble. Masking with 0xf0 before the shift keeps
     * sign extension out of the index: for byte -1 (0xff), (0xffffffff & 0xf0) >> 4 is 15 and 0xff
     * & 0x0f is 15.
     */
    private static void appendHexByte(byte b, StringBuffer sb) {
        sb.append(hexDigits[(b & 0xf0) >> 4]);
        sb.append(hexDigits[b & 0x0f]);
    }

    private static String toHexString(byte b[], int off, int len) {
        // Each byte becomes two characters, so len * 2 is the final length. The range off to off +
        // len must lie inside b.
        StringBuffer sb = new StringBuffer(len * 2);

        for (int i = off; i < off + len; ++i) {
            appendHexByte(b[i], sb);
        }

        return sb.toString();
    }

    public static String md5File(File file) throws FileNotFoundException {
        String str = null;
        FileInputStream fis = new FileInputStream(file);
        try {
            // Maps the file read-only from offset 0 for file.length() bytes, so the whole file is
            // hashed in one update call.
            MappedByteBuffer mappedByteBuffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = digest;
            messageDigest.update(mappedByteBuffer);
            byte[] digest = messageDigest.digest();
            // Signum 1 makes BigInteger read the bytes as unsigned. %032x left-pads with zeros, so
            // leading zero bytes survive; for example, a digest starting 0x00 0x0f still gives
            // text starting "000f".
            str = String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure leaves str null, so the caller gets null rather than an exception. The
            // stream is still closed in finally.
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    public static String md5String(String param) {
        try {
            // getBytes() without an argument encodes with the platform default charset.
            byte[] digest = MD5Utils.digest.digest(param.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (Integer.toHexString(b & 0xFF).length() == 1) {
                    sb.append(0);
                }
                sb.append(b);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean verifyFileMd5(String fielPath, String md5) {
        try {
            InputStream finApk = new FileInputStream(new File(fielPath));
            byte buffer[] = new byte[1024];
            int numRead = 0;
            // read returns -1 at end of file, and the loop also stops on a 0-byte read.
            while ((numRead = finApk.read(buffer)) > 0) {
                digest.update(buffer, 0, numRead);
            }
            finApk.close();
        } catch (Exception e) {
        }
        // If opening or reading the file throws, the exception is ignored and the digest covers
        // only the bytes fed before the failure.
        byte[] bytes = digest.digest();
        return md5.equals(toHexString(bytes, 0, digest.digest().length));

    }

}
