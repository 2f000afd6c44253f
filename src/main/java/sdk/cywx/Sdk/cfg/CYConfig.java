/*
 * Two boolean switches, both true by default, held behind getters and setters. They control
 * reconnecting to the last device once Bluetooth is turned on, and reconnecting after the device
 * disconnects.
 */
package sdk.cywx.Sdk.cfg;

/**
 * SDK中的一些配置项目
 */
public class CYConfig {

    //手机蓝牙打开后是否自动连接上次设备
    private boolean autoConnAfterEnable = true;
    //设备断开后是否自动重连
    private boolean autoReConn = true;

    public boolean isAutoConnAfterEnable() {
        return autoConnAfterEnable;
    }

    public void setAutoConnAfterEnable(boolean autoConnAfterEnable) {
        this.autoConnAfterEnable = autoConnAfterEnable;
    }

    public boolean isAutoReConn() {
        return autoReConn;
    }

    public void setAutoReConn(boolean autoReConn) {
        this.autoReConn = autoReConn;
    }
}
