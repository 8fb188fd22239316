package com.ralrarel.scaan.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ralrarel.scaan.controller.MyApplication;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps secret strings (the user token, the database key) in a private preferences file,
 * encrypted with AES-GCM. The AES key is made at random on first use and kept in the same file;
 * each value is stored as Base64 of a fresh 12-byte IV followed by the ciphertext.
 */
public class EncryptedStore {

    private static final String FILE = "encrypted_store";
    private static final String MASTER_KEY = "master_key";
    private static final int IV_LENGTH = 12;

    private final SharedPreferences prefs;

    public EncryptedStore() {
        prefs = MyApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    /**
     * Null removes the entry.
     */
    public void setData(String key, String value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
            return;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] stored = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, stored, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, stored, IV_LENGTH, sealed.length);
            prefs.edit().putString(key, Base64.encodeToString(stored, Base64.NO_WRAP)).apply();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stored value, or null when there is none.
     */
    public String getData(String key) {
        String stored = prefs.getString(key, null);
        if (stored == null) return null;
        try {
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new GCMParameterSpec(128, bytes, 0, IV_LENGTH));
            return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The value's UTF-8 bytes (a 64-character value gives Realm's 64-byte key), or null.
     */
    public byte[] getDataAsByteArray(String key) {
        String value = getData(key);
        return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
    }

    private SecretKey secretKey() throws GeneralSecurityException {
        String encoded = prefs.getString(MASTER_KEY, null);
        if (encoded == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            // commit, not apply: the key must be on disk before anything is encrypted with it.
            prefs.edit().putString(MASTER_KEY, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
            return key;
        }
        return new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
    }
}
