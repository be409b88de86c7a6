/*
 * Triple-DES in CBC mode with PKCS5 padding and an IV of eight zero bytes, keyed by the key
 * string's bytes in the platform default charset. The byte methods do the cipher work, and the
 * string methods wrap them with HexCodec for the ciphertext and default-charset text for the
 * plaintext. Every failure, including a null argument or a key the cipher rejects, is swallowed
 * and returned as null.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加解密
 */
public final class DesCipher {
    /**
     * 处理流程
     */
    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    /**
     * 加密
     *
     * @param key 密钥，需要24字节
     * @return 编码后字符串
     */
    public static String encrypt(String key, String content) {
        String ret = null;
        try {
            ret = HexCodec.encode(encryptBytes(key, content.getBytes()));
        } catch (Exception ignore) {
        }
        return ret;
    }

    /**
     * 加密
     *
     * @param key   密钥，需要24字节
     * @param bytes 需要被加密的内容
     * @return 加密结果
     */
    public static byte[] encryptBytes(String key, byte[] bytes) {
        byte[] ret = null;
        try {
            SecretKey secretKey = new SecretKeySpec(key.getBytes(), "DESede");
            // Decryption uses the same fixed IV, so a given key and plaintext always give the same
            // ciphertext.
            AlgorithmParameterSpec spec = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance(DesCipher.TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec);
            // Output is padded to whole 8-byte blocks: 5 input bytes give 8, and 8 give 16.
            ret = cipher.doFinal(bytes);
        } catch (Exception ignore) {
            // empty
        }
        return ret;
    }

    /**
     * 解密
     *
     * @param key           密钥，需要24字节
     * @param bytesInHexStr 经编码的加密结果
     * @return 解密后的字符串
     */
    public static String decrypt(String key, String bytesInHexStr) {
        String ret = null;
        try {
            // If decryptBytes failed it returned null, which makes new String throw inside this
            // try, so the method returns null.
            byte[] decrypted = decryptBytes(key, HexCodec.decode(bytesInHexStr));
            ret = new String(decrypted);
        } catch (Exception ignore) {
            // empty
        }
        return ret;
    }

    /**
     * 解密
     *
     * @param key   密钥，需要24字节
     * @param bytes 加密结果
     * @return 解密后的内容
     */
    public static byte[] decryptBytes(String key, byte[] bytes) {
        byte[] ret = null;
        try {
            SecretKey secretKey = new SecretKeySpec(key.getBytes(), "DESede");
            IvParameterSpec spec = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
            ret = cipher.doFinal(bytes);
        } catch (Exception ignore) {
            // empty
        }
        return ret;
    }

}
