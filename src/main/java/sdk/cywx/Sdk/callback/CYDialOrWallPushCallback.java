/*
 * Reports push progress and outcome, passing seq and leng values to the listener.
 */
package sdk.cywx.Sdk.callback;

public interface CYDialOrWallPushCallback {
    void onSuccess();
    void onFailure(int seq, int leng);
    void onProgress(float progress, int seq, int leng);
}
