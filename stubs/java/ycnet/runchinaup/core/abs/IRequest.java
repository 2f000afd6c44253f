// Stand-in for the maker's ycnet library (not obtainable): IRequest sends GET and POST requests over
// HttpURLConnection, each on its own new thread, and feeds the reply to a YCResponseParser; a transport failure
// is reported as code -10000.
package ycnet.runchinaup.core.abs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import ycnet.runchinaup.core.ycimpl.parser.YCResponseParser;
import ycnet.runchinaup.core.ycimpl.request.YCReqBody;
import ycnet.runchinaup.log.CYNetLog;

/**
 * Each request starts its own new thread, and the YCResponseParser is called on that thread, not
 * on the main one. Failures are reported in two ways. An IOException or RuntimeException,
 * including a bad URL, goes to fail with CODE_NET_EXCEPTION. Any status outside 200–299 goes to
 * fail with that status and the error body. Otherwise the body, read as UTF-8, is passed to parse.
 */
public abstract class IRequest {
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    protected void sendGetRequest(String url, YCResponseParser parser, HashMap<String, String> headers) {
        send("GET", url, parser, null, headers);
    }

    /**
     * @param body the form (null: an empty body)
     */
    protected void sendPostRequest(String url, YCResponseParser parser, YCReqBody body, HashMap<String, String> headers) {
        send("POST", url, parser, body, headers);
    }

    private void send(final String method, final String url, final YCResponseParser parser, final YCReqBody body,
                      final Map<String, String> headers) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CYNetLog.log(method + " " + url);
                int status = 0;
                String reply = null;
                Exception failure = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method);
                    conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
                    conn.setReadTimeout(READ_TIMEOUT_MS);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            conn.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if ("POST".equals(method)) {
                        conn.setDoOutput(true);
                        if (body != null) {
                            conn.setRequestProperty("Content-Type", body.getContentType());
                        }
                        try (OutputStream out = conn.getOutputStream()) {
                            if (body != null) {
                                body.writeTo(out);
                            }
                        }
                    }
                    status = conn.getResponseCode();
                    InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    reply = read(in);
                } catch (IOException | RuntimeException e) {
                    failure = e;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // After the connection is closed: the listener may keep this thread (Looper.loop), and its own
                // exceptions are not transport failures.
                if (failure != null) {
                    parser.fail(YCResponseParser.CODE_NET_EXCEPTION, String.valueOf(failure));
                } else if (status / 100 == 2) {
                    parser.parse(reply);
                } else {
                    parser.fail(status, "HTTP " + status + " " + reply);
                }
            }
        }, "YCRequest").start();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
