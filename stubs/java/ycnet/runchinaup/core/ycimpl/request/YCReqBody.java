// Stand-in for the maker's ycnet library (not obtainable): YCReqBody, a POST body (its content type and how
// to write it), made by YCReqParaObj.getFormBody.
package ycnet.runchinaup.core.ycimpl.request;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class YCReqBody {
    private final String contentType;
    private final Map<String, String> paras;
    private final String partName;
    private final File file;
    private final String boundary;

    private YCReqBody(String contentType, Map<String, String> paras, String partName, File file, String boundary) {
        this.contentType = contentType;
        this.paras = new LinkedHashMap<>(paras);
        this.partName = partName;
        this.file = file;
        this.boundary = boundary;
    }

    static YCReqBody form(Map<String, String> paras) {
        return new YCReqBody("application/x-www-form-urlencoded; charset=UTF-8", paras, null, null, null);
    }

    static YCReqBody multipart(Map<String, String> paras, String partName, File file) {
        String boundary = "----YCBoundary" + Long.toHexString(System.nanoTime());
        return new YCReqBody("multipart/form-data; boundary=" + boundary, paras, partName, file, boundary);
    }

    public String getContentType() {
        return contentType;
    }

    public void writeTo(OutputStream out) throws IOException {
        if (boundary == null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : paras.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (Map.Entry<String, String> e : paras.entrySet()) {
            write(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + (e.getValue() == null ? "" : e.getValue()) + "\r\n");
        }
        write(out, "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + partName + "\"; filename=\"" + partName + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        write(out, "\r\n--" + boundary + "--\r\n");
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String encode(String s) throws UnsupportedEncodingException {
        return s == null ? "" : URLEncoder.encode(s, "UTF-8");
    }
}
