/*
 * Holds the result code of a set command's reply; the command it belongs to comes from the base
 * class.
 */
package sdk.cywx.sdkData.data.watch;

/**
 * 设置指令的应答，所属指令见 getWristbandCommandEnum
 */
public class CYSetResult extends CYBaseData {
    private int result;//1 成功

    public CYSetResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    /**
     * Includes the command from getWristbandCommandEnum so a logged result shows which command it
     * answers.
     */
    @Override
    public String toString() {
        return "CYSetResult{" +
                "result=" + result +
                ", command=" + getWristbandCommandEnum() +
                '}';
    }
}
