/*
 * Encrypts and decrypts strings under 256-bit AES keys, one per key name, each stored
 * Base64-encoded in the default shared preferences. encrypt returns Base64 of the IV followed by
 * ciphertext and tag. decrypt splits that layout apart again and fails unless the tag checks. One
 * instance, made by the first getInstance call, owns the preferences and the random source.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a fresh IV per text; the key is made once and kept in the app's preferences.
 */
public class CryptoHelper {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static CryptoHelper instance;

    private final SharedPreferences preferences;
    private final SecureRandom random = new SecureRandom();

    private CryptoHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Later calls ignore their context; only the first caller's application context is kept.
     */
    public static synchronized CryptoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CryptoHelper(context);
        }
        return instance;
    }

    /**
     * @param keyName the name of the key, null for the app's one key
     */
    public String encrypt(String text, String keyName) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // GCM needs a distinct IV for each encryption under one key, so each call draws a new one.
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(keyName), new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Output layout: 12 IV bytes, then the ciphertext with its 16-byte tag. A 5-byte text
        // gives 12+5+16 = 33 bytes, which is 44 Base64 characters.
        return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
    }

    /**
     * Fails on text that encrypt did not make with this key.
     */
    public String decrypt(String text, String keyName) throws GeneralSecurityException {
        byte[] data = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read from the first 12 bytes and the rest is decrypted. A wrong key or altered
        // text fails the tag check with an AEADBadTagException, which is a
        // GeneralSecurityException.
        cipher.init(Cipher.DECRYPT_MODE, key(keyName), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    /**
     * Synchronized so that two first uses of one name cannot each generate and store a different
     * key.
     */
    private synchronized SecretKey key(String keyName) throws GeneralSecurityException {
        // The preference entry is the class name alone for a null keyName; otherwise it is the
        // class name, a dot and keyName, so each name gets its own key.
        String entry = CryptoHelper.class.getName() + (keyName == null ? "" : "." + keyName);
        String stored = preferences.getString(entry, null);
        if (stored != null) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        // commit, not apply, so the key is on disk before any text encrypted with it is returned.
        preferences.edit().putString(entry, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
        return key;
    }
}
