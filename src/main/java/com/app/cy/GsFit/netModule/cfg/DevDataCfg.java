package com.app.cy.GsFit.netModule.cfg;

/**
 * 设备绑定及设备数据上传
 */
public interface DevDataCfg {
    /**
     * 绑定设备
     */
    String bindDevice="/system/BindDevice";

    /**
     * 解绑设备
     */
    String unbindDevice="/system/cancelDevice";

    /**
     * 添加心率数据
     */
    String addHeartRate="/body/addHeartRate";

    /**
     * 添加睡眠数据
     */
    String addSleep="/task/addSleep";

    /**
     * 添加血压数据
     */
    String addBloodPressure="/body/addBloodPressure";

    /**
     * 删除运动记录
     */
    String delTrain="/task/delTrain";

}
