// Stand-in for the maker's ycnet library (not obtainable): YCReqParaObj, a request's form fields and the one
// file to upload; getFormBody gives the POST body (multipart when a file is attached, else url-encoded).
package ycnet.runchinaup.core.ycimpl.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class YCReqParaObj {
    private final Map<String, String> paras = new LinkedHashMap<>();
    private String filePath;
    private String fileName;

    public static YCReqParaObj create() {
        return new YCReqParaObj();
    }

    public YCReqParaObj addPara(String key, String value) {
        paras.put(key, value);
        return this;
    }

    /**
     * Adds other's fields (not its file).
     */
    public YCReqParaObj addPara(YCReqParaObj other) {
        if (other != null) {
            paras.putAll(other.paras);
        }
        return this;
    }

    /**
     * Attaches the file at filePath as the part named fileName; a null path attaches nothing.
     */
    public YCReqParaObj uploadFile(String filePath, String fileName) {
        if (filePath != null) {
            this.filePath = filePath;
            this.fileName = fileName;
        }
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public YCReqBody getFormBody() {
        File file = filePath == null ? null : new File(filePath);
        if (file != null && file.isFile()) {
            String name = fileName != null ? fileName : file.getName();
            return YCReqBody.multipart(paras, name, file);
        }
        return YCReqBody.form(paras);
    }
}
