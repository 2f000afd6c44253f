/*
 * Holds one device task as a command plus an optional operation type, an optional data payload and
 * an optional free-text description, each readable and replaceable through getters and setters.
 */
package sdk.cywx.Sdk.manager.task;

import sdk.cywx.sdkData.ble.watch.CYDataOpsType;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.enums.CYCommandEnum;

public class CYTaskInfo {
    private CYCommandEnum wristbandCommandEnum;
    private CYDataOpsType opsType;
    private CYBaseData wristbandData;

    /**
     * Set only through the chaining setter below, so it stays null for every task until that
     * setter is called.
     */
    private String taskInfo;

    /**
     * Every constructor sets the command; the operation type and data not passed in stay null
     * until their setters fill them, so readers must allow for null in either.
     */
    public CYTaskInfo(CYCommandEnum wristbandCommandEnum) {
        this.wristbandCommandEnum = wristbandCommandEnum;
    }

    public CYTaskInfo(CYCommandEnum wristbandCommandEnum, CYDataOpsType opsType) {
        this.wristbandCommandEnum = wristbandCommandEnum;
        this.opsType = opsType;
    }

    public CYTaskInfo(CYCommandEnum wristbandCommandEnum, CYBaseData wristbandData) {
        this.wristbandCommandEnum = wristbandCommandEnum;
        this.wristbandData = wristbandData;
    }

    /**
     * The only constructor that fills all three parts at once; the two-argument forms leave either
     * the operation type or the data null.
     */
    public CYTaskInfo(CYCommandEnum wristbandCommandEnum, CYDataOpsType opsType, CYBaseData wristbandData) {
        this.wristbandCommandEnum = wristbandCommandEnum;
        this.opsType = opsType;
        this.wristbandData = wristbandData;
    }

    public CYCommandEnum getWristbandCommandEnum() {
        return wristbandCommandEnum;
    }

    public void setWristbandCommandEnum(CYCommandEnum wristbandCommandEnum) {
        this.wristbandCommandEnum = wristbandCommandEnum;
    }

    public CYDataOpsType getOpsType() {
        return opsType;
    }

    public void setOpsType(CYDataOpsType opsType) {
        this.opsType = opsType;
    }

    public CYBaseData getWristbandData() {
        return wristbandData;
    }

    public void setWristbandData(CYBaseData wristbandData) {
        this.wristbandData = wristbandData;
    }

    public String getTaskInfo() {
        return taskInfo;
    }

    /**
     * Returns this rather than void so a description can be attached in the same expression that
     * builds the task, for example new CYTaskInfo(cmd).setTaskInfo(text).
     */
    public CYTaskInfo setTaskInfo(String taskInfo) {
        this.taskInfo = taskInfo;
        return this;
    }
}
