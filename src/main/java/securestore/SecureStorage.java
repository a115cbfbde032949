package securestore;

import android.content.Context;
import android.content.SharedPreferences;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The secure storage plugin's store: each value sits AES-GCM encrypted (Base64 of IV + ciphertext) in
 * SharedPreferences under keyPrefix + "_" + key. The AES key is kept in the app's own preferences, since
 * Android's key store, which would normally hold it, is not on this host.
 */
public class SecureStorage {
    private final Context context;
    /** The current call's options (sharedPreferencesName, preferencesKeyPrefix, resetOnError); may be null. */
    public Map options;
    public SharedPreferences preferences;
    public String keyPrefix;
    private SecretKey key;

    public SecureStorage(Context context) {
        // Holding the application context does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    private String option(String name, String fallback) {
        // A null options map or a missing key falls back. Values go through toString, so Boolean
        // true reads as "true".
        Object value = options == null ? null : options.get(name);
        return value == null ? fallback : value.toString();
    }

    /** Opens the preferences the options name and loads their key, making one the first time. */
    public void initialize() throws Exception {
        String name = option("sharedPreferencesName", "SecureStorage");
        keyPrefix = option("preferencesKeyPrefix", "secure");
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The key lives in a separate file, name + "_key", for example "SecureStorage_key", so
        // deleteAll on the values file leaves it in place.
        SharedPreferences keys = context.getSharedPreferences(name + "_key", Context.MODE_PRIVATE);
        String stored = keys.getString("aes", null);
        if (stored == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            key = generator.generateKey();
            // commit() writes synchronously, so the key is on disk before any value is encrypted
            // with it.
            keys.edit().putString("aes", Base64.getEncoder().encodeToString(key.getEncoded())).commit();
        } else {
            // The stored bytes must be a valid AES key length, or using the key fails.
            key = new SecretKeySpec(Base64.getDecoder().decode(stored), "AES");
        }
    }

    public void ensureLoaded() throws Exception {
        // Loads lazily: every public read or write calls this first.
        if (preferences == null) {
            initialize();
        }
    }

    public boolean shouldResetOnError() {
        // Only the exact string "true" turns reset on; a missing option means false.
        return "true".equals(option("resetOnError", null));
    }

    /** False: no encrypted preferences library here, so this class encrypts each value itself. */
    public boolean usesEncryptedPreferences() {
        return false;
    }

    public void write(String prefixedKey, String value) throws Exception {
        ensureLoaded();
        // A fresh random 12-byte IV is made for each write. GCM must never reuse an IV under the
        // same key.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        // The layout is IV then ciphertext with its 16-byte tag. A 5-byte UTF-8 value gives 12 + 5
        // + 16 = 33 bytes, which is 44 Base64 characters.
        String stored = Base64.getEncoder().encodeToString(ByteBuffer.allocate(12 + sealed.length).put(iv).put(sealed).array());
        // The caller passes the key already prefixed, for example "secure_token".
        preferences.edit().putString(prefixedKey, stored).commit();
    }

    /** Decrypts a stored value; null stays null, a value that does not decrypt throws. */
    public String decodeRawValue(String stored) throws Exception {
        if (stored == null) {
            return null;
        }
        byte[] raw = Base64.getDecoder().decode(stored);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The first 12 bytes are the IV and the rest is ciphertext plus tag. A changed value or a
        // different key makes doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, raw, 0, 12));
        return new String(cipher.doFinal(raw, 12, raw.length - 12), StandardCharsets.UTF_8);
    }

    /** Every stored value, decrypted, by key without its prefix. */
    public Map<String, String> readAll() throws Exception {
        ensureLoaded();
        String prefix = keyPrefix + "_";
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // The prefix is stripped: "secure_token" comes back as "token". Entries that are not
            // strings fail the cast.
            if (entry.getKey().startsWith(prefix)) {
                all.put(entry.getKey().substring(prefix.length()), decodeRawValue((String) entry.getValue()));
            }
        }
        return all;
    }

    public void deleteAll() throws Exception {
        ensureLoaded();
        // This clears every entry in the values file, not only the prefixed ones. The key file is
        // kept.
        preferences.edit().clear().commit();
    }
}
