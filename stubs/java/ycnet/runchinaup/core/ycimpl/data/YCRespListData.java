// Stand-in for the maker's ycnet library (not obtainable): YCRespListData, the reply envelope with a list
// {"code":..,"msg":..,"data":[T..]}.
package ycnet.runchinaup.core.ycimpl.data;

import java.util.List;

public class YCRespListData<T> extends YCResp {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
