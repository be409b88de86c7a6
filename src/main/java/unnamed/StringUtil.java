package unnamed;

import java.util.regex.Pattern;

/**
 * String checks used by forms and presenters.
 */
public class StringUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit 3 to 9.
     */
    public static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /**
     * The value of a non-empty run of digits, as a number input gives it; one too large for an
     * int gives Integer.MAX_VALUE.
     */
    public static int parseDigits(String digits) {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
