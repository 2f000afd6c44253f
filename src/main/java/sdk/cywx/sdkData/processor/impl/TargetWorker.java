/*
 * Converts step, calorie and distance goals between CYTarget and a device byte layout in both
 * directions, with each value in three bytes. The parser reads from offset 2 of a response, while
 * the packer writes a bare 9-byte body starting at offset 0.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYTarget;
import sdk.cywx.sdkData.utils.BtDataUtil;

/**
 * 运动步数、距离、卡路里 目标处理器
 */
class TargetWorker implements BaseWristbandParser<CYTarget>, BaseWristbandPacker<CYTarget> {
    private static TargetWorker instance = new TargetWorker();
    private TargetWorker(){}

    public static TargetWorker getInstance(){
        return instance;
    }

    @Override
    public CYTarget parserReadData(byte[] responseOrigin) {
        CYTarget target = new CYTarget();

        int step = BtDataUtil.byte2IntRL(responseOrigin[2], responseOrigin[3], responseOrigin[4]);
        int calorie = BtDataUtil.byte2IntRL(responseOrigin[5], responseOrigin[6], responseOrigin[7]);
        // Distance travels scaled by 1000 and integer division truncates, so a raw 5500 parses as
        // 5.
        int distance = BtDataUtil.byte2IntRL(responseOrigin[8], responseOrigin[9], responseOrigin[10]) / 1000;
        target.setStep(step);
        target.setCalorie(calorie);
        target.setDistance(distance);
        return target;
    }

    @Override
    public byte[] packWriteData(CYTarget detail) {

        byte[] write = new byte[9];

        write[0] = (byte) (detail.getStep() & 0xFF);
        write[1] = (byte) ((detail.getStep() & 0xFF00) >> 8);
        write[2] = (byte) ((detail.getStep() & 0xFF0000) >> 16);

        write[3] = (byte) (detail.getCalorie() & 0xFF);
        write[4] = (byte) ((detail.getCalorie() & 0xFF00) >> 8);
        write[5] = (byte) ((detail.getCalorie() & 0xFF0000) >> 16);

        int distance = detail.getDistance();
        // Scaling before splitting turns 5 into 5000, written low byte first as 0x88, 0x13, 0x00;
        // any bits above the third byte are dropped.
        distance *= 1000;
        write[6] = (byte) (distance & 0xFF);
        write[7] = (byte) ((distance & 0xFF00) >> 8);
        write[8] = (byte) ((distance & 0xFF0000) >> 16);

        return write;
    }
}
