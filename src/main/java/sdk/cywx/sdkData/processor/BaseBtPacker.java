/*
 * Generic contract that turns a CYBaseData subtype into a byte array; the impl workers reach it
 * through BaseWristbandPacker.
 */
package sdk.cywx.sdkData.processor;

import sdk.cywx.sdkData.data.watch.CYBaseData;

/**
 * 通用蓝牙发送基类接口
 *
 * <p>
 */
public interface BaseBtPacker<T extends CYBaseData> {

    byte[] packWriteData(T t);
}
