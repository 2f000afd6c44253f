// Stand-in for the maker's ycnet library (not obtainable): YCErrCodeParser, the app's shared handling of a
// failed request's code, run by YCResponseListener.onError.
package ycnet.runchinaup.core.ycimpl.parser;

public abstract class YCErrCodeParser {

    /**
     * @param code the server's code, -10000 when the server could not be reached, -9998 when the reply could not
     *             be read
     */
    public abstract void parser(Integer code, String msg);

    /**
     * Runs after parser; the end of the error handling.
     */
    public void handComplete() {
    }
}
