/*
 * Static conversions with no state; decode reverses encode, and it also accepts uppercase digits.
 */
package unnamed;

/**
 * Bytes to lowercase hex text and back, two digits a byte.
 */
public final class HexCodec {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(byte[] bytes) {
        char[] text = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first, so byte 0xA5 gives 'a' then '5'; the & 0xf drops the sign bits
            // that >> carries in from negative bytes.
            text[2 * i] = DIGITS[(bytes[i] >> 4) & 0xf];
            text[2 * i + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(text);
    }

    public static byte[] decode(String hex) {
        // An odd length drops the last digit, and a pair that is not hex makes parseInt throw
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
