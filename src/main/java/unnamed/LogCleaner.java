/*
 * Trims a folder of date-named log files: deleteOldLogs sorts the file names and sets aside
 * today's yyyyMMdd.log when it sorts last. It reads the newest remaining file, wraps its text with
 * errorJson and asks the ResultParser to check it. The check's answer sets how many of the oldest
 * sorted names are deleted, and a today's file that sorts last is never among them.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log清洗工具类
 * <p/>
 * 读取最后一个非当天的日志，包装后交给校验器校验
 * <p/>
 * 如果校验通过，删除除最后一个文件外的日志文件
 * <p/>
 * 如果校验不通过，删除除最后两个文件外的日志文件 <br/>
 * <p/>
 * 当天的日志不会被删除
 */
public final class LogCleaner
{
    private File logDir = null;
    /**
     * Supplied by the caller and used once per deleteOldLogs run, through checkResponse.
     */
    private ResultParser validator = null;

    /** 日志清理工具类的构造函数，需要传入日志存放的文件夹路径 */
    public LogCleaner(String logDir, ResultParser validator)
    {
        this.logDir = new File(logDir);
        this.validator = validator;
    }


    /**
     * 错误返回的Json字符串
     *
     * @param error
     *            错误状态
     */
    public static String errorJson(String error)
    {
        // Builds an object with "type" set to "id" and the given text under "error"; if a put
        // throws, an empty string is returned instead of JSON.
        String result = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("type", "id");
            jsonObj.put("error", error);
        } catch (Exception e) {
            return "";
        }
        result = jsonObj.toString();
        return result;
    }

    /** 删除旧的日志 */
    public final synchronized void deleteOldLogs() throws JSONException
    {
        // Both guards return quietly, so a missing, non-directory or empty folder deletes nothing
        // and the validator is never called.
        if (null == logDir)
            return;
        if (!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0)
            return;
        String fileName = null;
        String response = null;
        int logCount = 0;

        List<String> sortList = new ArrayList<String>();
        for (String fn : logDir.list())
            sortList.add(fn);
        // Plain string order; names in yyyyMMdd.log form sort oldest first, so the last entry is
        // the newest day.
        Collections.sort(sortList);

        String lastLogName = sortList.get(sortList.size() - 1);

        logCount = sortList.size();

        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        String curDateString = fmt.format(date);
        String curLogFileName = curDateString + ".log";

        // Only the last sorted name is compared with today's name; with nothing but today's file
        // there is nothing to check, so the method returns.
        if (lastLogName.equals(curLogFileName)) {// 此日志是今天的，不参与校验也不删除
            if (sortList.size() < 2)
                return;

            lastLogName = sortList.get(sortList.size() - 2);
            // Today's file sits at the end of the list, so lowering the count keeps the delete
            // loop from reaching it.
            logCount--;
        }
        // at this point, lastLogName should not be today's log
        response = FileUtils.readFileContent(logDir.getAbsolutePath(), lastLogName);
        // The file text goes in as the "error" value, so the validator receives a JSON object and
        // not the raw log.
        response = errorJson(response);

        if (!validator.checkResponse(response))
            logCount--; // 校验不通过，多保留一个日志
        // Deletes indices 0 to logCount-1. Example with four logs and none from today: a passing
        // check gives logCount 4 and all four are deleted; a failing one gives 3 and the newest
        // survives. With today's file last of four and a failing check, logCount is 2, so the
        // checked log and today's remain.
        for (int i = 0; i < logCount; i++) {
            fileName = sortList.get(i);

            File file = new File(logDir, fileName);
            file.delete();
        }
    }
}
