/*
 * Fixed UUIDs of the watch's GATT service and its write and notify characteristics; getDefaultCfg
 * wraps them in a new ServiceChara on each call, so a caller may change the returned object.
 */
package sdk.cywx.Sdk.manager.core;

import java.util.UUID;

import sdk.cywx.Sdk.manager.extend.serviceChara.ServiceChara;

public class CYUuid {

    public static final UUID uuid_service = UUID.fromString("6E40FFF0-B5A3-F393-E0A9-E50E24DCCA9E");

    public static final UUID uuid_cha_write = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");

    //上行通道
    public static final UUID uuid_cha_notify = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");

    public static ServiceChara getDefaultCfg() {
        return new ServiceChara(uuid_service, uuid_cha_write, uuid_cha_notify);
    }
}
