/*
 * Marks a command that timed out and carries optional extra data about it.
 */
package sdk.cywx.sdkData.data.watch;

/**
 * 指令超时，所属指令见 getWristbandCommandEnum
 */
public class CYTimeout extends CYBaseData {
    /**
     * Typed as Object, so a reader must know what the sender stored to cast it.
     */
    private Object extra;//超时的附加数据

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
