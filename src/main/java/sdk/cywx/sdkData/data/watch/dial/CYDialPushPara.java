/*
 * Bundles the inputs for pushing a custom watch face: a path to the archive file, the name used
 * for progress reporting, and a byte array to send. It is a plain holder with no toString.
 */
package sdk.cywx.sdkData.data.watch.dial;

import sdk.cywx.sdkData.data.watch.CYBaseData;

/**
 * 推送自定义表盘的入参
 */
public class CYDialPushPara extends CYBaseData {
    /**
     * 压缩包地址
     */
    private String filePath;
    /**
     * 进度接口名称
     */
    private String dialResName;
    /**
     * 需要发送的消息
     */
    private byte[] initData;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDialResName() {
        return dialResName;
    }

    public void setDialResName(String dialResName) {
        this.dialResName = dialResName;
    }

    public byte[] getInitData() {
        return initData;
    }

    /**
     * The array is stored by reference, not copied. Later changes to the caller's array show up
     * through getInitData.
     */
    public void setInitData(byte[] initData) {
        this.initData = initData;
    }
}
