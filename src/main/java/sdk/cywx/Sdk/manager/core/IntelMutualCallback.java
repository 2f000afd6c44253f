/*
 * Callbacks through which the connection layer reports received data, MTU changes, connection
 * state, a not-supported case and command timeouts.
 */
package sdk.cywx.Sdk.manager.core;

import sdk.cywx.Sdk.enums.ConnState;
import sdk.cywx.Sdk.uuid.ServiceCharacteristicUUID;

public interface IntelMutualCallback {

    public void onDataReceive(ServiceCharacteristicUUID uuid, byte[] value);

    public void onMtuChange(int mtu);

    public void onConnectedStateChange(ConnState state);

    public void notSupport();

    /**
     * CYTimeOutHandUtils passes the frame whose reply never arrived.
     */
    public void onTimeOut(byte[] value);
}
