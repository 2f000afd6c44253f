// Stand-in for the maker's basecamera library (not obtainable): CameraSateHelper tells the registered
// callbacks what became of each photo the camera screen takes.
package basecamera.module.cfg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraSateHelper {
    /**
     * onTakePhotoFailure state: the photo could not be written.
     */
    public static final int STATE_SAVE_FAILED = 1;

    private static final CameraSateHelper instance = new CameraSateHelper();

    private final List<CameraCallback> callbacks = new CopyOnWriteArrayList<>();

    private CameraSateHelper() {
    }

    public static CameraSateHelper getInstance() {
        return instance;
    }

    public void registerCallback(CameraCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Called by the camera screen, on its thread.
     */
    public void notifyTakePhotoSuccess(String path) {
        for (CameraCallback callback : callbacks) {
            callback.onTakePhotoSuccess(path);
        }
    }

    public void notifyTakePhotoFailure(int state) {
        for (CameraCallback callback : callbacks) {
            callback.onTakePhotoFailure(state);
        }
    }

    public interface CameraCallback {
        void onTakePhotoSuccess(String path);

        void onTakePhotoFailure(int state);
    }
}
