package sdk.cywx.sdkData.ble.watch;

/**
 * @Describe 某些东西的读写模式
 */

public enum CYDataOpsType {
    /**
     * 读
     */
    READ(1),
    /**
     * 写
     */
    WRITE(2),
    /**
     * 重置为默认
     */
    RESET(3);

    int type;

    CYDataOpsType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * 类型映射
     */
    public static CYDataOpsType mapping(int value) {
        // Only 1, 2 and 3 resolve; every other value returns null.
        switch (value) {
            case 1:
                return READ;
            case 2:
                return WRITE;
            case 3:
                return RESET;
            default:
                return null;
        }
    }
}
