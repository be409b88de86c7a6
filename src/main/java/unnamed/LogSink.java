/*
 * Log output with one method per level, each taking two strings and returning an int.
 */
package unnamed;

public interface LogSink {
     int verbose(String str, String str2);
 
     int info(String str, String str2);
 
    int debug(String str, String str2);
 
    int warning(String str, String str2);
 
    int error(String str, String str2);
}
