/*
 * Generic contract that builds a CYBaseData subtype from received bytes; the impl workers reach it
 * through BaseWristbandParser.
 */
package sdk.cywx.sdkData.processor;

import sdk.cywx.sdkData.data.watch.CYBaseData;

/**
 * 通用蓝牙接收基类接口
 *
 * <p>
 */
public interface BaseBtParser<T extends CYBaseData> {

    T parserReadData(byte[] rawData);
}
