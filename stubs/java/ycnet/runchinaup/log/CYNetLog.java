// Stand-in for the maker's ycnet library (not obtainable): CYNetLog, the network log: Android's log and, for
// logAndSave, a timestamped line in a log file in the app's files.
package ycnet.runchinaup.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CYNetLog {
    private static String tag = "CYNetLog";
    private static File logFile = null;

    /**
     * @param logTag  the log tag (null: "CYNetLog")
     * @param logDir  the folder of the log file (null: "log" in the app's external, else internal, files)
     * @param context the app
     */
    public static void initLog(String logTag, String logDir, Context context) {
        if (logTag != null) {
            tag = logTag;
        }
        File dir;
        if (logDir != null) {
            dir = new File(logDir);
        } else {
            dir = context.getExternalFilesDir("log");
            if (dir == null) {
                dir = new File(context.getFilesDir(), "log");
            }
        }
        dir.mkdirs();
        logFile = new File(dir, "cyNetLog.txt");
    }

    public static void log(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Logs, and keeps the line in the log file once initLog has run.
     */
    public static void logAndSave(String msg) {
        log(msg);
        File file = logFile;
        if (file == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (CYNetLog.class) {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(time + " " + msg + "\n");
            } catch (IOException e) {
                Log.e(tag, "log file: " + e);
            }
        }
    }
}
