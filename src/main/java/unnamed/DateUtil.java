package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times for display.
 */
public class DateUtil {

    /**
     * @param time milliseconds since 1970
     */
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * A time the server sends as text: digits are milliseconds since 1970, anything else is shown
     * as it came.
     */
    public static String format(String time, String pattern) {
        if (time == null || !time.matches("\\d+")) {
            return time;
        }
        return format(Long.parseLong(time), pattern);
    }
}
