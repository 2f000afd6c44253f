// Stand-in for the maker's npBase library (not obtainable): CropParameterUtils, the size the next picked
// picture is cropped to by NpBaseActivity.
package npBase.BaseCommon.base.activity;

import android.app.Activity;

public class CropParameterUtils {
    private static int cropWidth = 0;
    private static int cropHeight = 0;

    /**
     * A round dial: the next picture is cropped to a size x size square (the round mask is the caller's).
     */
    public static void useDialCircle(Activity activity, int size) {
        cropWidth = size;
        cropHeight = size;
    }

    static int getCropWidth() {
        return cropWidth;
    }

    static int getCropHeight() {
        return cropHeight;
    }
}
