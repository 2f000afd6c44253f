// Stand-in for the maker's npBase library (not obtainable): SaveObjectUtils, the app's object store in
// SharedPreferences; init opens it.
package npBase.BaseCommon.util.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveObjectUtils {
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("np_save_object", Context.MODE_PRIVATE);
    }
}
