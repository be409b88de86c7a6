package unnamed;

import java.security.SecureRandom;

/**
 * Makes the random key a payment SDK packet body is encrypted with.
 */
public final class KeyUtils {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** 24 characters: DesCipher's triple-DES takes a 24-byte key. */
    public static String generateKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder(24);
        for (int i = 0; i < 24; i++) {
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return key.toString();
    }
}
