/*
 * Base for turning raw characteristic data into typed watch data: onReceiveData declines by
 * default, and subclasses implement onHandReceiveData.
 */
package sdk.cywx.Sdk.manager.core;

import java.util.UUID;

import sdk.cywx.sdkData.data.watch.CYBaseData;

/**
 * 数据处理
 */

public abstract class BaseDataHandService<T extends CYBaseData> {


    /**
     * 默认不处理,返回false
     */
    public boolean onReceiveData(UUID serviceUUID, UUID characterUUID, byte[] value) {
        return false;
    }


    /**
     * 子类手镯具体实现
     */
    public abstract T onHandReceiveData(UUID serviceUUID, UUID characterUUID, byte[] value);


}
