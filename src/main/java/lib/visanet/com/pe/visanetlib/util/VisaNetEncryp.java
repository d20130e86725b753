/*
 * encrypt decodes the Base64 key and IV, encrypts the text's UTF-8 bytes, and Base64-encodes the
 * result on a single line.
 */
package lib.visanet.com.pe.visanetlib.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a payload with the key and IV the gateway hands out (AES/CBC, Base64 in and out).
 */
public final class VisaNetEncryp {

    public static String encrypt(String baseKey, String iv, String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The decoded key must be 16, 24 or 32 bytes and the IV 16 bytes; otherwise init
            // throws.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(baseKey, Base64.NO_WRAP), "AES"),
                    new IvParameterSpec(Base64.decode(iv, Base64.NO_WRAP)));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure, bad Base64 included, surfaces as an unchecked IllegalStateException
            // that holds the cause.
            throw new IllegalStateException("No se pudo cifrar la solicitud", e);
        }
    }
}
