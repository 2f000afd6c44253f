/*
 * Converts a drink-water reminder between packet bytes and CYDrinkWater through one shared
 * instance. A read packet holds the reminder number at index 1, an enable flag at index 2, BCD
 * hour and minute at indexes 3 and 4, and a weekday bitmask at index 5. Packing writes the same
 * five fields to indexes 0 to 4 with no leading byte. The two private helpers translate between
 * the bitmask and a seven-entry boolean array.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYDrinkWater;
import sdk.cywx.sdkData.utils.BtDataUtil;

class DrinkWaterWorker implements BaseWristbandParser<CYDrinkWater>, BaseWristbandPacker<CYDrinkWater> {
    
    private DrinkWaterWorker() {}
    
    private static DrinkWaterWorker instance = new DrinkWaterWorker();
    
    public static DrinkWaterWorker getInstance() {
        return instance;
    }
    
    @Override
    public CYDrinkWater parserReadData(byte[] data) {
        CYDrinkWater cywxDrinkWater = new CYDrinkWater();
        int number = BtDataUtil.byte2IntLR(data[1]);
        cywxDrinkWater.setNumber(number);
        int isOn = BtDataUtil.byte2IntLR(data[2]);
        // Only the value 2 counts as enabled; packing writes 2 or 0 to match.
        cywxDrinkWater.setEnable(isOn == 2);
        byte[] timeBuf = new byte[2];
        timeBuf[0] = data[3];
        timeBuf[1] = data[4];
        byte[] temp = BtDataUtil.bcdToNumber(timeBuf);
        cywxDrinkWater.setHour(temp[0]);
        cywxDrinkWater.setMinute(temp[1]);
        int cycle = BtDataUtil.byte2IntLR(data[5]);
        boolean[] cycleList = getCycle(cycle);
        cywxDrinkWater.setCycle(cycleList);
        return cywxDrinkWater;
    }
    
    @Override
    public byte[] packWriteData(CYDrinkWater cywxDrinkWater) {
        byte[] data = new byte[5];
        data[0] = (byte) cywxDrinkWater.getNumber();
        byte isOn = (byte) (cywxDrinkWater.isEnable() ? 2 : 0);
        data[1] = isOn;
        byte[] timeBuf = new byte[2];
        timeBuf[0] = (byte) cywxDrinkWater.getHour();
        timeBuf[1] = (byte) cywxDrinkWater.getMinute();
        byte[] temp = BtDataUtil.numberToBCD(timeBuf);
        data[2] = temp[0];
        data[3] = temp[1];
        data[4] = (byte) setCycle(cywxDrinkWater.getCycle());
        return data;
    }
    
    /**
     * Sets bit i when cycle[i] is true, so {true, false, true, false, false, false, false} gives
     * 0x05. The array needs at least seven entries, since indexes 0 to 6 are read unconditionally.
     */
    private int setCycle(boolean[] cycle) {
        int key = 0;
        if (cycle[0]) {
            key = 0x01;
        }
        if (cycle[1]) {
            key = key | 0x02;
        }
        if (cycle[2]) {
            key = key | 0x04;
        }
        if (cycle[3]) {
            key = key | 0x08;
        }
        if (cycle[4]) {
            key = key | 0x10;
        }
        if (cycle[5]) {
            key = key | 0x20;
        }
        if (cycle[6]) {
            key = key | 0x40;
        }
        return key;
    }
    
    /**
     * Inverse of setCycle: 0x05 sets entries 0 and 2. Bit 0x80 is ignored.
     */
    private boolean[] getCycle(int cycle){
        boolean[] cycleList = new boolean[7];
        boolean value = ((cycle & 0x01) == 0x01);
        cycleList[0] = value;
        value = ((cycle & 0x02) == 0x02);
        cycleList[1] = value;
        value = ((cycle & 0x04) == 0x04);
        cycleList[2] = value;
        value = ((cycle & 0x08) == 0x08);
        cycleList[3] = value;
        value = ((cycle & 0x10) == 0x10);
        cycleList[4] = value;
        value = ((cycle & 0x20) == 0x20);
        cycleList[5] = value;
        value = ((cycle & 0x40) == 0x40);
        cycleList[6] = value;
        return cycleList;
    }
}
