/*
 * Appends tagged text lines to one log file whose folder, file name and tag are set through init.
 * Both log and logThrowable turn their input into a list and pass it to writeLines, which does the
 * writing; every method is synchronized on the class, so entries from different threads do not
 * interleave.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileLogger {

    /**
     * All three settings stay empty until init runs, and writeLines writes nothing while the file
     * name or the tag is empty.
     */
    public static String logDir = "";
    public static String logFileName = "";
    public static String logTag = "";

    public static synchronized void log(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(str);
        writeLines(arrayList);
    }

    public static synchronized void init(String str, String str2, String str3) {
        logDir = str;
        logFileName = str2;
        logTag = str3;
    }

    /**
     * A null throwable still writes an entry: the tag followed by ", " and nothing else.
     */
    public static synchronized void logThrowable(Throwable th) {
        ArrayList<String> arrayList = new ArrayList<>();
        String stackTrace;
        if (null != th) {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            stackTrace = stringWriter.toString();
        } else {
            stackTrace = "";
        }
        arrayList.add(stackTrace);
        writeLines(arrayList);
    }

    public static synchronized void writeLines(List<String> list) {
        FileWriter fileWriter;
        if (!StringUtil.isEmpty(logFileName)) {
            if (!StringUtil.isEmpty(logTag)) {
                // Entry format: the tag, then ", " plus each item, then a newline. Example: tag
                // "T" and items ["a", "b"] give "T, a, b\n".
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(logTag);
                Iterator<String> it = list.iterator();
                while (it.hasNext()) {
                    stringBuffer.append(", " + it.next());
                }
                stringBuffer.append("\n");
                // Any exception while creating or writing the file is caught below, and the entry
                // is lost without a report.
                try {
                    File file2 = new File(logDir);
                    if (!file2.exists()) {
                        file2.mkdirs();
                    }
                    File file3 = new File(logDir, logFileName);
                    if (!file3.exists()) {
                        file3.createNewFile();
                    }
                    long length = file3.length();
                    // Start the file over once it would grow past 51200 bytes
                    if (((long) stringBuffer.length()) + length > 51200) {
                        // Example: a 51000-byte file and a 300-byte entry total 51300, so the file
                        // is opened without append, truncated, and then holds only the new entry.
                        fileWriter = new FileWriter(file3);
                    } else {
                        fileWriter = new FileWriter(file3, true);
                    }
                    fileWriter.write(stringBuffer.toString());
                    fileWriter.flush();
                    fileWriter.close();
                } catch (Exception unused) {
                }
            }
        }
    }
}
