// Stand-in for the maker's ycnet library (not obtainable): YCDownloader fetches a URL into a file over
// HttpURLConnection, each download on its own new thread (no Looper), reporting progress, the file, or the
// failure (never a null exception).
package ycnet.runchinaup.core.ycimpl.parser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ycnet.runchinaup.log.CYNetLog;

public class YCDownloader {
    private static final YCDownloader ycDownloader = new YCDownloader();

    private YCDownloader() {
    }

    public static YCDownloader getYcDownloader() {
        return ycDownloader;
    }

    /**
     * Downloads url to target (parent folders made, an old file replaced). The file is written under a temporary
     * name and renamed when complete, so target never holds a partial download.
     */
    public void download(final String url, final File target, final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception failure = null;
                HttpURLConnection conn = null;
                File part = new File(target.getPath() + ".part");
                try {
                    CYNetLog.log("download " + url + " -> " + target);
                    File dir = target.getAbsoluteFile().getParentFile();
                    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot make " + dir);
                    }
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    int status = conn.getResponseCode();
                    if (status / 100 != 2) {
                        throw new IOException("HTTP " + status + " for " + url);
                    }
                    long total = conn.getContentLengthLong();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    listener.onProgress(percent);
                                }
                            }
                        }
                    }
                    if (target.exists() && !target.delete()) {
                        throw new IOException("cannot replace " + target);
                    }
                    if (!part.renameTo(target)) {
                        throw new IOException("cannot rename to " + target);
                    }
                } catch (IOException | RuntimeException e) {
                    failure = e;
                    part.delete();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // After the connection is closed: the listener may keep this thread (Looper.loop).
                if (failure != null) {
                    CYNetLog.logAndSave("download failed " + url + " " + failure);
                    listener.onFailure(failure);
                } else {
                    listener.onSuccess(target);
                }
            }
        }, "YCDownloader").start();
    }

    public interface OnDownloadListener {
        /**
         * @param progress percent done, 0..100 (only when the size is known)
         */
        void onProgress(float progress);

        void onFailure(Exception e);

        void onSuccess(File file);
    }
}
