/*
 * Package-private subinterface of BaseBtPacker that redeclares packWriteData unchanged. Workers
 * such as ClockWorker, BrightScreenWorker and CameraPacker implement it.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.processor.BaseBtPacker;

/**
 * 手环发送
 * <p>
 */
interface BaseWristbandPacker<T extends CYBaseData> extends BaseBtPacker<T> {

    @Override
    byte[] packWriteData(T t);
}
