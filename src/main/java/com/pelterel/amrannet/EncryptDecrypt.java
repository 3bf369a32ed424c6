/*
 * encrypt draws a fresh 12-byte IV, encrypts the UTF-8 text, and returns the Base64 of the IV
 * followed by the cipher text and its 16-byte tag. decrypt splits that layout back apart. Both
 * derive the AES key again on each call through cipher.
 */
package com.pelterel.amrannet;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's encoding: AES-GCM keyed by the SHA-256 of the key string, the random
 * IV written before the cipher text, all in Base64. decrypt throws on text that was not
 * encrypted under the same key.
 */
public class EncryptDecrypt {

    private static final int IV_LENGTH = 12;

    public String encrypt(String text, String key) throws Exception {
        // A new random IV on each call means the same text never encrypts to the same output, and
        // GCM must not reuse an IV under one key.
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        // For "abc", the cipher text plus tag is 3 + 16 = 19 bytes and the output is 31 bytes,
        // which Base64 writes as 44 characters.
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public String decrypt(String text, String key) throws Exception {
        byte[] in = Base64.getMimeDecoder().decode(text);
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("Not an encrypted text");
        }
        byte[] iv = new byte[IV_LENGTH];
        System.arraycopy(in, 0, iv, 0, IV_LENGTH);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(hash, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
