// Stand-in for the maker's ycnet library (not obtainable): YCResponseParser reads a reply with Gson into the
// envelope type given as types[0] (YCResp, YCRespData or YCRespListData) with types[1] as its type argument,
// and hands it to the listener: onSuccess when its code is the success code, else onError(code, msg).
package ycnet.runchinaup.core.ycimpl.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ycnet.runchinaup.core.ycimpl.data.YCResp;
import ycnet.runchinaup.core.ycimpl.response.YCResponseListener;
import ycnet.runchinaup.log.CYNetLog;

public class YCResponseParser {
    /**
     * The envelope code of a successful reply.
     */
    public static final int CODE_SUCCESS = 200;
    /**
     * The server could not be reached or the connection broke.
     */
    public static final int CODE_NET_EXCEPTION = -10000;
    /**
     * The reply was not the expected envelope.
     */
    public static final int CODE_PARSE_ERROR = -9998;

    private final YCResponseListener listener;
    private final Type type;

    public YCResponseParser(YCResponseListener listener, Class<?>[] types) {
        this.listener = listener;
        if (types == null || types.length == 0) {
            type = YCResp.class;
        } else if (types.length == 1) {
            type = types[0];
        } else {
            Type[] arguments = new Type[types.length - 1];
            System.arraycopy(types, 1, arguments, 0, arguments.length);
            type = TypeToken.getParameterized(types[0], arguments).getType();
        }
    }

    /**
     * A reply body came back.
     */
    @SuppressWarnings("unchecked")
    public void parse(String body) {
        CYNetLog.log("response = " + body);
        YCResp resp;
        try {
            resp = new Gson().fromJson(body, type);
        } catch (JsonParseException e) {
            listener.onError(CODE_PARSE_ERROR, String.valueOf(e.getMessage()));
            return;
        }
        if (resp == null) {
            listener.onError(CODE_PARSE_ERROR, "empty response");
        } else if (resp.getCode() == CODE_SUCCESS) {
            listener.onSuccess(resp);
        } else {
            listener.onError(resp.getCode(), resp.getMsg());
        }
    }

    /**
     * No reply: a transport failure (CODE_NET_EXCEPTION) or an HTTP error status.
     */
    public void fail(int code, String msg) {
        CYNetLog.logAndSave("request failed " + code + " " + msg);
        listener.onError(code, msg);
    }
}
