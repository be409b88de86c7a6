package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a packet's body key with the server's RSA public key, so only the server can read the
 * body.
 */
public final class KeyCipher {

    /**
     * @param publicKey the server's public key, Base64 of its X.509 encoding
     * @return the encrypted key, or null when the key cannot be used
     */
    public static byte[] encrypt(String content, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(content.getBytes());
        } catch (Exception e) {
            return null;
        }
    }
}
