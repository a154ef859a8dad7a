/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 modulus and exponent, using
 * PKCS#1 v1.5 padding. It returns the ciphertext bytes, or null on any failure. Both Base64 values
 * are read as unsigned big-endian magnitudes, so a leading byte of 0x80 or more still gives a
 * positive number. Content longer than the key size minus eleven bytes makes doFinal throw, which
 * also yields null.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import app.tracking.CipherProvider;

public class RsaEncryptor implements CipherProvider {

    @Override
    public byte[] encrypt(String content, String exponent, String modulus) {
        byte[] encryptedBytes = null;

        try {
            BigInteger modulo = new BigInteger(1, Base64.decode(modulus, Base64.DEFAULT));
            BigInteger exp = new BigInteger(1, Base64.decode(exponent, Base64.DEFAULT));

            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulo, exp);

            KeyFactory factory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = factory.generatePublic(keySpec);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            encryptedBytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // encryption failed, null is returned
        }

        return encryptedBytes;
    }
}
