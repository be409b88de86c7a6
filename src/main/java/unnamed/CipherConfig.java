package unnamed;

/**
 * The public key of the server that payment SDK packets go to (Base64 of its X.509 encoding). No
 * such server is configured here, so it is unset.
 */
public final class CipherConfig {

    public static String encryptionKey;
}
