// Stand-in for the maker's basecamera library (not obtainable): FileUtil finds the camera screen's photo
// folder.
package basecamera.module.lib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import basecamera.module.cfg.BaseCameraCfg;

public class FileUtil {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * BaseCameraCfg.photoDir under the shared storage root, made if missing; where that cannot be made, the
     * same folder in the app's own external files.
     */
    public static File getPhotoDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), BaseCameraCfg.photoDir);
        if (dir.isDirectory() || dir.mkdirs()) {
            return dir;
        }
        Context ctx = appContext != null ? appContext : context;
        dir = ctx.getExternalFilesDir(BaseCameraCfg.photoDir);
        if (dir == null) {
            dir = new File(ctx.getFilesDir(), BaseCameraCfg.photoDir);
        }
        dir.mkdirs();
        return dir;
    }
}
