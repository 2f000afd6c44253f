// Stand-in for the maker's npBase library (not obtainable): ImageItem, a picked picture.
package npBase.BaseCommon.extend.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /**
     * The picture's file path.
     */
    public String path;
}
