/*
 * Package-private subinterface of BaseBtParser that redeclares parserReadData unchanged.
 * ClockWorker, BrightScreenWorker and CustomDialWorker implement it.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.processor.BaseBtParser;

/**
 * 手环返回
 * <p>
 */
interface BaseWristbandParser<T extends CYBaseData> extends BaseBtParser<T> {

    @Override
    T parserReadData(byte[] rawData);
}
