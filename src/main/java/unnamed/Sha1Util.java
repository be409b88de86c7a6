/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the digest as lower-case hex. It returns
 * null for empty input or any exception.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * Sha1算法实现。 <br/>
 */
public final class Sha1Util {

    /**
     * 获取字符串sha1值。
     *
     * @param token
     *            字符串。
     * @return 返回sha1后的字符串。
     */
    public static String sha1(String token) {
        try {
            if (StringUtil.isEmpty(token)) {
                return null;
            }
            // 根据token获取byte数组
            byte[] tokenByte;
            // 获取sha1消息digest
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(token.getBytes("UTF-8"));
            tokenByte = sha1.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : tokenByte) {
                // %02x renders each byte as exactly two hex digits, treating negative bytes as
                // unsigned (-1 becomes ff), so the 20-byte digest gives 40 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

}
