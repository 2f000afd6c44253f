/*
 * Pairs a GATT service UUID with one characteristic UUID inside it; both are fixed at construction
 * because the class offers no setters.
 */
package sdk.cywx.Sdk.uuid;

import java.util.UUID;

/**
 * 记录手环的通信的UUID
 */
public class ServiceCharacteristicUUID {
    private UUID serviceUUID;
    private UUID characteristicUUID;

    public ServiceCharacteristicUUID(UUID serviceUUID, UUID characteristicUUID) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }
}
