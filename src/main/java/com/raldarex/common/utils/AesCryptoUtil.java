/*
 * encrypt draws a random IV, gets the key from key(), runs AES/CBC and returns IV and ciphertext
 * joined in one Base64 string. key() is the only place the key is made or loaded, so every text is
 * sealed under the same stored key. If the preference is cleared, a new key replaces it and
 * earlier output can't be opened with it.
 */
package com.raldarex.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import prefs.PreferenceStore;

/**
 * AES for the vehicle capture files: AES-128/CBC/PKCS5 with a fresh random IV per text, written as Base64 (no line
 * breaks) of IV + ciphertext. The key is made once per installation and kept in the app's preferences
 * (capture_aes_key).
 */
public final class AesCryptoUtil {
    private static final String KEY_PREF = "capture_aes_key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private AesCryptoUtil() {
    }

    public static String encrypt(String text) throws GeneralSecurityException {
        // 16 bytes, AES's block size, which CBC requires as the IV length.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Example: a 5-byte text pads to 16 bytes of ciphertext, so out is 32 bytes and the Base64
        // string 44 characters; a reader takes the first 16 bytes as the IV.
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * synchronized so two first calls can't each generate and store a different key.
     */
    private static synchronized SecretKey key() throws GeneralSecurityException {
        String stored = PreferenceStore.getInstance().getString(KEY_PREF, "");
        if (!stored.isEmpty()) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        SecretKey key = generator.generateKey();
        PreferenceStore.getInstance().putString(KEY_PREF, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP));
        return key;
    }
}
