// Stand-in for the maker's ycnet library (not obtainable): YCResp, the server's reply envelope
// {"code":..,"msg":..} without data.
package ycnet.runchinaup.core.ycimpl.data;

public class YCResp {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
