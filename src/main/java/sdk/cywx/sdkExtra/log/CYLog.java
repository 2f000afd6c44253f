/*
 * Logging for the SDK. Every message goes to logcat, and logAndSave also appends a timestamped
 * line to the file that initLog chose. The static logFile is the only state those calls share, and
 * it stays null until initLog runs.
 */
package sdk.cywx.sdkExtra.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK 日志：log 只打到 logcat，logAndSave 同时追加到日志文件。
 * initLog 之前也可调用，此时不写文件。
 */
public class CYLog {
    private static final String TAG = "CYLog";
    private static final String DEFAULT_DIR = "cyLog";
    private static final String DEFAULT_FILE = "cyBleLog.txt";

    private static File logFile;

    /**
     * @param logDir   日志目录，null 时为应用 files 目录下的 cyLog
     * @param fileName 日志文件名，null 时为 cyBleLog.txt
     */
    public static void initLog(String logDir, String fileName, Context context) {
        // The context is used only when no directory is given.
        File dir = logDir != null ? new File(logDir) : new File(context.getFilesDir(), DEFAULT_DIR);
        dir.mkdirs();
        logFile = new File(dir, fileName != null ? fileName : DEFAULT_FILE);
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logAndSave(String msg) {
        Log.i(TAG, String.valueOf(msg));
        // Copied to a local so that one call works with one file even if initLog runs at the same
        // time.
        File file = logFile;
        if (file == null) {
            return;
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // Locking on the class stops concurrent calls from interleaving their lines in the file;
        // the writer is opened in append mode and closed after each line.
        synchronized (CYLog.class) {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(time + " " + msg + "\n");
            } catch (IOException e) {
                Log.e(TAG, "写日志失败", e);
            }
        }
    }

    /**
     * 蓝牙日志文件，不会为 null(未 init 时文件不存在)
     */
    public static File getBleLogFile() {
        File file = logFile;
        return file != null ? file : new File(DEFAULT_FILE);
    }
}
