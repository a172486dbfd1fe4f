/*
 * Encrypts bytes with an RSA public key, choosing the padding by Android API level, decrypts with
 * a private key, and builds RSA key objects from Base64 text. getTicket chains these steps: it
 * parses a fixed X.509 public key, encrypts a fixed string through encryptData and Base64-encodes
 * the result. Cipher failures come back as null, while key parsing failures are thrown.
 */
package com.tortemex.newvideo.utils;

import android.annotation.TargetApi;
import android.os.Build;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Utils of RSA
 */
public class RSAUtils {

    /**
     * 对数据进行加密
     */
    public static byte[] encryptData(byte[] encryptedData, PublicKey publicKey) {
        // Below API 23 PKCS#1 v1.5 padding is used, otherwise OAEP with SHA-256, so whoever
        // decrypts must use the padding this device chose. Both paddings are randomized, so the
        // same input gives different output on each call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return encryptData21(encryptedData, publicKey);
        } else {
            return encryptData23(encryptedData, publicKey);
        }
    }

    private static byte[] encryptData21(byte[] encryptedData, PublicKey publicKey) {
        try {
            // PKCS#1 v1.5 input is capped at the key size in bytes minus 11: 256 - 11 = 245 bytes
            // for a 2048-bit key. Longer input fails in doFinal and null is returned.
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static byte[] encryptData23(byte[] encryptedData, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            // The spec pins SHA-256 for both the OAEP digest and MGF1 rather than leaving the mask
            // digest to the provider's default. Input is capped at key bytes minus 66, so 190
            // bytes for a 2048-bit key.
            cipher.init(
                    Cipher.ENCRYPT_MODE,
                    publicKey,
                    new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
            );
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses PKCS#1 v1.5 on every API level, and returns null for a wrong key, bad padding or any
     * other failure.
     */
    public static byte[] decryptData(byte[] encryptedData, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            return null;
        }
    }

    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        try {
            // Expects Base64 of a DER X.509 SubjectPublicKeyInfo. A NullPointerException while
            // decoding or parsing is reported as empty key data.
            byte[] buffer = Base64Utils.decode(publicKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    public static PrivateKey loadPrivateKey(String privateKeyStr) throws Exception {
        try {
            byte[] buffer = Base64Utils.decode(privateKeyStr);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }

    public static String getTicket() {
        PublicKey publicKey = null;
        try {
            publicKey = RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCsMwDFK9QtawzMO7Df8clvO/gmVbpJ10CRz8uvq2pH4+700yURMgHWiMsIsUza0MPEgIffCAFtn4n0wk+arEcm2/vQd+5ebe0urgpGjl64SST0BxMSNgOWHCmKe7jVNWx6OusSUasDD+ieXChjjMDAaoH0Qx2g2Lg5Zu00abJv+QIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ticket = "YOUR_TICKET_SECRET";
        // If key loading failed, publicKey is still null here, so cipher init fails inside
        // encryptData and it returns null.
        byte[] encryptData = RSAUtils.encryptData(ticket.getBytes(), publicKey);
        return Base64Utils.encode(encryptData);
    }

}
