/*
 * Mutable holder for one service UUID plus the characteristic UUIDs used to write to it and to
 * receive from it; CYUuid builds the default instance.
 */
package sdk.cywx.Sdk.manager.extend.serviceChara;

import java.util.UUID;

public class ServiceChara {

    private UUID serviceUUid;

    public UUID getServiceUUid() {
        return serviceUUid;
    }

    public void setServiceUUid(UUID serviceUUid) {
        this.serviceUUid = serviceUUid;
    }

    private UUID charaWriteUUid;

    private UUID charaReceiveUUid;

    public ServiceChara(UUID serviceUUid, UUID charaWriteUUid, UUID charaReceiveUUid) {

        this.serviceUUid = serviceUUid;
        this.charaWriteUUid = charaWriteUUid;
        this.charaReceiveUUid = charaReceiveUUid;
    }

    /**
     * With no receive characteristic given, the write characteristic serves both directions, so
     * getCharaReceiveUUid returns the write UUID until setCharaReceiveUUid changes it.
     */
    public ServiceChara(UUID serviceUUid, UUID charaWriteUUid) {
        this.serviceUUid = serviceUUid;
        this.charaWriteUUid = charaWriteUUid;
        this.charaReceiveUUid = charaWriteUUid;
    }

    public UUID getCharaWriteUUid() {
        return charaWriteUUid;
    }

    public void setCharaWriteUUid(UUID charaWriteUUid) {
        this.charaWriteUUid = charaWriteUUid;
    }

    public UUID getCharaReceiveUUid() {
        return charaReceiveUUid;
    }

    public void setCharaReceiveUUid(UUID charaReceiveUUid) {
        this.charaReceiveUUid = charaReceiveUUid;
    }
}
