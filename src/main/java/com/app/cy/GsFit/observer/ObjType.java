package com.app.cy.GsFit.observer;

/**
 * 通知类型
 */
public enum ObjType {
    NET_EXCEPTION,
    GET_FUNCTION_LIST,

    REFRESH_UNIT,

    LOADING,//正在加载
    CANCEL_LOADING,//取消加载
    REFRESH_DEVICE,//刷新设备

    REFRESH_STEP,//刷新步数数据
    REFRESH_STEP_PART,//刷新一小时内计步详细数据
    REFRESH_TARGET,
    REFRESH_TARGET_STEP,//计步目标改变
    REFRESH_TARGET_CALORIE,//卡路里目标改变
    REFRESH_TARGET_DISTANCE,//距离目标改变
    REFRESH_SLEEP,
    REFRESH_HR,
    REFRESH_OX,//refresh oxygen data
    REFRESH_BP,//refresh BP data
    REFRESH_TEMP,//refresh temperature data
    REFRESH_USER_INFO,
    GET_DEV_CLOCK,//Get device alarm clock information
    GET_DEVICE_DIAL,
    REFRESH_DIAL_LIST,
    REFRESH_CUSTOM_DIAL,




    //*********************************同步方面**********************************
    START_SYNC_ALL,
    STOP_SYNC_ALL,
    START_SYNC_WEATHER,
    STOP_SYNC_WEATHER,
    PROGRESS_SYNC,//同步除运动数据外的进度

    //***********************************绑定设备步骤**************************************
    GET_REAL_NAME,
    GET_FIRMWARE,

     GET_TIM_HR_SWITCH ,//tim 心率总开关状态
     GET_TIM_BRIGHT_SCREEN_SWITCH ,//tim 亮屏心率开启状态
    OPEN_CAMERA,
    OTA_FINISH,

    REFRESH_SPORT,
    CHANGE_LAN,
}
