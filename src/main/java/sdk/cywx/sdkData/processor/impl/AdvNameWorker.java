package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYAdvName;

/**
 * 设备广播名称处理
 * <p>
 */
class AdvNameWorker implements BaseWristbandParser<CYAdvName>, BaseWristbandPacker<CYAdvName> {

    private static AdvNameWorker advNameWorker = new AdvNameWorker();

    private AdvNameWorker() {
    }

    public static AdvNameWorker getInstance() {
        return advNameWorker;
    }

    @Override
    public CYAdvName parserReadData(byte[] rawData) {
        CYAdvName advName = new CYAdvName();
        // Byte 2 gives the name length and the name starts at byte 3. A length byte above 127 is
        // negative, so the allocation throws.
        int nameLength = rawData[2];
        byte[] nameBytes = new byte[nameLength];
        System.arraycopy(rawData, 3, nameBytes, 0, nameBytes.length);

        // Decoded with the platform default charset.
        String name = new String(nameBytes);
        advName.setAdvName(name);

        return advName;
    }

    @Override
    public byte[] packWriteData(CYAdvName advName) {
        String name = advName.getAdvName();

        // The name is capped at 5 encoded bytes, whole chars only, and copied from getBytes(). For
        // example, "WATCH01" is sent as 5 followed by W, A, T, C, H.
        while (name.getBytes().length > 5) {
            name = name.substring(0, name.length() - 1);
        }
        int advNameLength = name.getBytes().length;

        byte[] wData = new byte[advNameLength + 1];

        wData[0] = (byte) advNameLength;

        System.arraycopy(name.getBytes(), 0, wData, 1, advNameLength);

        return wData;
    }

}
