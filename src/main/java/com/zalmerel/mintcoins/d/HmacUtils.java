/*
 * Computes an HMAC-SHA256 of a message under a string key and Base64-encodes it without line
 * breaks. A failure to get the algorithm or to use the key surfaces as WrappedServerException.
 */
package com.zalmerel.mintcoins.d;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import mWallet.service.error.WrappedServerException;

public class HmacUtils {

    public static String hmacSha256Base64(String key, String message) throws WrappedServerException{
        return toBase64(hmacSha256(key, message));
    }

    public static byte[] hmacSha256(String key, String message) throws WrappedServerException {
        byte[] rawHmac = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // getBytes() uses the platform default charset for both key and message, so the other
            // side must encode them the same way for the MACs to match.
            SecretKeySpec secret = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            mac.init(secret);
            rawHmac = mac.doFinal(message.getBytes());
        } catch (NoSuchAlgorithmException e) {
            // wrapException always throws, so a failure never reaches the return below.
            wrapException(e);
        } catch (InvalidKeyException e) {
            wrapException(e);
        }
        return rawHmac;
    }

    public static String toBase64(byte[] rawHmac) {
        // NO_WRAP leaves out line breaks, keeping the output on a single line.
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
    }

    private static void wrapException(Exception e) throws WrappedServerException {
        throw new WrappedServerException(e.getMessage(), e);
    }

}
