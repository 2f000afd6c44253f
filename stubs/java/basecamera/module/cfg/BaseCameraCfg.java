// Stand-in for the maker's basecamera library (not obtainable): BaseCameraCfg, where the camera screen keeps
// its photos.
package basecamera.module.cfg;

public class BaseCameraCfg {
    /**
     * The photo folder, relative to the shared storage root (e.g. "DCIM/GsFit").
     */
    public static String photoDir = "DCIM/Camera";
}
