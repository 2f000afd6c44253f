// Stand-in for the maker's ycnet library (not obtainable): YCResponseListener, a request's result. Called on
// the request's own new thread (no Looper).
package ycnet.runchinaup.core.ycimpl.response;

import ycnet.runchinaup.core.ycimpl.parser.YCErrCodeParser;

public abstract class YCResponseListener<T> {
    private YCErrCodeParser errCodeParser;

    /**
     * The reply carried the success code; data is the whole envelope.
     */
    public abstract void onSuccess(T data);

    /**
     * The request failed; hands the code to the configured YCErrCodeParser.
     */
    public void onError(int code, String msg) {
        YCErrCodeParser parser = errCodeParser;
        if (parser != null) {
            parser.parser(code, msg);
            parser.handComplete();
        }
    }

    public void cfgYCErrCodeParser(YCErrCodeParser errCodeParser) {
        this.errCodeParser = errCodeParser;
    }
}
