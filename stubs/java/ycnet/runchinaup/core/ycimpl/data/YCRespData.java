// Stand-in for the maker's ycnet library (not obtainable): YCRespData, the reply envelope with one data value
// {"code":..,"msg":..,"data":T}.
package ycnet.runchinaup.core.ycimpl.data;

public class YCRespData<T> extends YCResp {
    private T data;

    public T getData() {
        return data;
    }
}
