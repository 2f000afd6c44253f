/*
 * Reassembles multi-packet timed health readings into a CYTimingData that holds one CYTimingPart
 * per non-zero reading, each stamped at a 5-minute step from a start time. parserReadData collects
 * packets in byteList. A packet with index 0 resets the list and gives the expected total. The
 * full set then goes to calHR for the heart-rate command, or to calOther for blood oxygen, blood
 * pressure or temperature. Both decoders drop the header packet, read the first, middle and last
 * packets with different layouts, and clear the list when done. All callers share one instance, so
 * one sequence must finish before the next starts.
 */
package sdk.cywx.sdkData.processor.impl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sdk.cywx.sdkData.ble.watch.CYCommandByte;
import sdk.cywx.sdkData.data.watch.timing.CYTimingData;
import sdk.cywx.sdkData.data.watch.timing.CYTimingPart;
import sdk.cywx.sdkData.enums.CYHealthEnum;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;

/**
 * <p>
 * 描述:定时数据 心率、血氧、血压、体温
 * <p>
 */
public class TimingDataParser implements BaseWristbandParser<CYTimingData> {
    /**
     * Hex text read only by debug(): each newline-separated line becomes one packet, and the
     * number of lines becomes totalPack, so the lines must follow the layout calOther reads,
     * header line first.
     */
    String debugHex = "1B010026000000000000000000000042\n" +
            "1B0101002D436261006100610061006100610035\n" +
            "1B0102610061006100610062006200620062002A\n" +
            "1B0103620062006200620062006200610061002D\n" +
            "1B0104610061006100620062006200620062002D\n" +
            "1B01056300630063006300630061006100610033\n" +
            "1B01066100610063006300630063006300620035\n" +
            "1B01076200620062006200620062006200620033\n" +
            "1B01086200610061006100610061006300630031\n" +
            "1B01096300630063006100610061006100610033\n" +
            "1B010A6100610061006100610062006200620031\n" +
            "1B010B6200620061006100610061006100610031\n" +
            "1B010C6100610061006100630063006300630038\n" +
            "1B010D63005E005E005E005E005E006200620026\n" +
            "1B010E620062006200630063006300630063003F\n" +
            "1B010F620062006200620062006200620062003B\n" +
            "1B0110620062006200620062006200620062003C\n" +
            "1B01116200620062006200610061006100610039\n" +
            "1B0112610062006200620062006200630063003F\n" +
            "1B01136300630063006200620062006200620042\n" +
            "1B01146200620062006200620063006300630043\n" +
            "1B01156300630062006200620062006200620043\n" +
            "1B0116620062006200620061006100610061003E\n" +
            "1B01176100630063006300630063006100610045\n" +
            "1B0118610061006100610061006100610061003C\n" +
            "1B0119630063006300630063006300630063004D\n" +
            "1B011A630063006300630063006300630062004D\n" +
            "1B011B62006200620062000000000000000000BF\n" +
            "1B011C0000000000000000000000000000000038\n" +
            "1B011D0000000000000000000000000000000039\n" +
            "1B011E000000000000000000000000000000003A\n" +
            "1B011F000000000000000000000000000000003B\n" +
            "1B0120000000000000000000000000000000003C\n" +
            "1B0121000000000000000000000000000000003D\n" +
            "1B0122000000000000000000000000000000003E\n" +
            "1B0123000000000000000000000000000000003F\n" +
            "1B01240000000000000000000000000000000040\n" +
            "1B01250000000000000000000000000000000041";

    /**
     * Eagerly created shared instance; the packet list and count below live on it, so every caller
     * of getInstance() feeds the same assembly state.
     */
    private static TimingDataParser instance = new TimingDataParser();

    public static TimingDataParser getInstance() {
        return instance;
    }

    /**
     * Packets of the sequence being assembled, in arrival order; index 0 is the header until calHR
     * or calOther removes it.
     */
    private List<byte[]> byteList = new ArrayList<>();
    /**
     * Expected packet count including the header, taken from the packet with index 0; a sequence
     * is complete when byteList.size() equals it.
     */
    private int totalPack = 0;

    private TimingDataParser() {
    }

    /**
     * Appends each decoded line of debugHex to byteList, sets totalPack to the resulting size so
     * calOther's size check passes, and returns its result. Nothing is cleared first, so byteList
     * must be empty beforehand or leftover packets join the count.
     */
    public CYTimingData debug() {
        String[] strings = debugHex.split("\\n");
        for (String string : strings) {
            byteList.add(BtDataUtil.hexStr2Byte(string));
        }
        totalPack = byteList.size();
        CYTimingData wristbandTimingData = calOther();
        CYLog.log("totalPack = " + totalPack);
        return wristbandTimingData;
    }

    @Override
    public CYTimingData parserReadData(byte[] packBuf) {
        // Byte 0 selects the decoder; a packet matching neither command returns null and leaves
        // the list and count untouched.
        int funType = BtDataUtil.byte2IntLR(packBuf[0]);
        if (funType == CYCommandByte.HEX_TIMING_HR) {
            int curPack = BtDataUtil.byte2IntLR(packBuf[1]);
            // For heart rate, byte 1 is the packet index and byte 2 of the header carries the
            // total; only the header clears the list, so a packet arriving before it is added to
            // whatever is already stored.
            if (curPack == 0) {
                totalPack = BtDataUtil.byte2IntLR(packBuf[2]);
                CYLog.log("总包数:" + totalPack);
                byteList.clear();
            }
            byteList.add(packBuf);
            // A result comes back only on the packet that brings the count up to totalPack; every
            // earlier packet returns null.
            if (byteList.size() == totalPack) {
                return calHR();
            }
        } else if (funType == CYCommandByte.HEX_TIMING_DATA) {
            // These readings carry the packet index one byte later, at byte 2, and the total at
            // byte 3.
            int curPack = BtDataUtil.byte2IntLR(packBuf[2]);
            if (curPack == 0) {
                totalPack = BtDataUtil.byte2IntLR(packBuf[3]);
                CYLog.log("总包数:" + totalPack);
                byteList.clear();
            }
            byteList.add(packBuf);
            if (byteList.size() == totalPack) {
                return calOther();
            }
        }
        return null;
    }

    /**
     * Decodes a complete heart-rate sequence. After the header is dropped, the first packet holds
     * the start time and 9 one-byte readings, each middle packet holds 13 and the last holds 6. A
     * sequence therefore covers 9 + 13 × (totalPack − 3) + 6 slots, so totalPack 24 gives 288
     * five-minute slots, or 24 hours. The slot counter n advances for every byte, zeros included,
     * so skipped readings keep later times aligned.
     */
    private CYTimingData calHR() {
        if (byteList.size() == totalPack) {
            CYTimingData wristbandTimingData = new CYTimingData();
            // Removing the header shifts every index down by one, which is why the last packet is
            // read at totalPack − 2.
            byteList.remove(0);
            List<CYTimingPart> list = new ArrayList<>();
            byte[] bytes = byteList.get(0);
            // Bytes 2–5 of the first data packet give the start time in seconds, turned into
            // milliseconds; the 1000L keeps the product in long arithmetic.
            long timeStart = BtDataUtil.byte2IntRL(bytes[2], bytes[3], bytes[4], bytes[5]) * 1000L;
            // DateFormat.format(Object) takes the Long as epoch milliseconds and renders it in the
            // JVM's default time zone, so the day label depends on where the code runs.
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(timeStart);
            wristbandTimingData.setDate(date);
            wristbandTimingData.setWristbandHealthEnum(CYHealthEnum.HR);
            int index = 6;
            int n = 0;
            // Readings in the first packet start at byte 6, after the index and the four timestamp
            // bytes.
            for (int i = 0; i < 9; i++) {
                int hr = BtDataUtil.byte2IntLR(bytes[index++]);
                if (hr > 0) {
                    // Slot n lies n × 300 000 ms after the start; for example, slot 10 lands 3 000
                    // 000 ms, or 50 minutes, later.
                    long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                    String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                            .format(curTimeSec);
                    CYTimingPart wristbandTimingPart = new CYTimingPart();
                    wristbandTimingPart.setTime(curTimeSec / 1000);
                    wristbandTimingPart.setDate(dateTime);
                    wristbandTimingPart.setHrValue(hr);
                    list.add(wristbandTimingPart);
                }
                n++;
            }
            // Middle packets are list indexes 1 to totalPack − 3, each read from bytes 2 to 14;
            // with totalPack 3 this loop does not run.
            for (int i = 1; i < totalPack - 2; i++) {
                byte[] curBytes = byteList.get(i);
                CYLog.log("循环i = " + i);
                for (int j = 2; j < 15; j++) {
                    int hr = BtDataUtil.byte2IntLR(curBytes[j]);
                    if (hr > 0) {
                        long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                .format(curTimeSec);
                        CYTimingPart wristbandTimingPart = new CYTimingPart();
                        wristbandTimingPart.setTime(curTimeSec / 1000);
                        wristbandTimingPart.setDate(dateTime);
                        wristbandTimingPart.setHrValue(hr);
                        list.add(wristbandTimingPart);
                    }
                    n++;
                }
            }

            // The last packet carries only 6 readings, in bytes 2 to 7.
            bytes = byteList.get(totalPack - 2);
            for (int i = 2; i < 8; i++) {
                int hr = BtDataUtil.byte2IntLR(bytes[i]);
                if (hr > 0) {
                    long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                    String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                            .format(curTimeSec);
                    CYTimingPart wristbandTimingPart = new CYTimingPart();
                    wristbandTimingPart.setTime(curTimeSec / 1000);
                    wristbandTimingPart.setDate(dateTime);
                    wristbandTimingPart.setHrValue(hr);
                    list.add(wristbandTimingPart);
                }
                n++;
            }
            wristbandTimingData.setWristbandTimingParts(list);
            // Emptying the list ends the sequence, so the next header starts from nothing.
            byteList.clear();
            return wristbandTimingData;
        }
        return null;
    }

    /**
     * Decodes a complete sequence for blood oxygen, blood pressure or temperature, chosen by byte
     * 1 of the first data packet. Every slot takes two bytes: the first packet holds 6 slots after
     * its timestamp, each middle packet 8 and the last 2. That gives 6 + 8 × (totalPack − 3) + 2
     * slots, so totalPack 38 yields 288 five-minute slots. A type other than 1, 2 or 3 leaves the
     * health type unset and adds no parts, though n still advances.
     */
    private CYTimingData calOther() {
        if (byteList.size() == totalPack) {
            CYTimingData wristbandTimingData = new CYTimingData();
            byteList.remove(0);
            List<CYTimingPart> list = new ArrayList<>();
            byte[] bytes = byteList.get(0);
            int type = BtDataUtil.byte2IntLR(bytes[1]);
            if (type == 1) {
                wristbandTimingData.setWristbandHealthEnum(CYHealthEnum.BO);
            } else if (type == 2) {
                wristbandTimingData.setWristbandHealthEnum(CYHealthEnum.BP);
            } else if (type == 3) {
                wristbandTimingData.setWristbandHealthEnum(CYHealthEnum.TEMP);
            }
            // The timestamp sits one byte later than in calHR, at bytes 3–6, because byte 1 holds
            // the type and byte 2 the packet index.
            long timeStart = BtDataUtil.byte2IntRL(bytes[3], bytes[4], bytes[5], bytes[6]) * 1000L;
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(timeStart);
            wristbandTimingData.setDate(date);
            int index = 7;
            int n = 0;
            // The loop runs 6 times; index walks bytes 7 to 18, two per slot, whatever the type.
            for (int i = 0; i < 12; i += 2) {
                if (type == 1) {
                    // Blood oxygen is one value that byte2IntRL builds from two bytes; zero means
                    // no reading.
                    int bo = BtDataUtil.byte2IntRL(bytes[index++], bytes[index++]);
                    if (bo > 0) {
                        long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                .format(curTimeSec);
                        CYTimingPart wristbandTimingPart = new CYTimingPart();
                        wristbandTimingPart.setTime(curTimeSec / 1000);
                        wristbandTimingPart.setDate(dateTime);
                        wristbandTimingPart.setBoValue(bo);
                        list.add(wristbandTimingPart);
                    }
                } else if (type == 2) {
                    // Blood pressure treats the two bytes as separate high and low values, and a
                    // slot counts only when both are above zero.
                    int h = BtDataUtil.byte2IntRL(bytes[index++]);
                    int l = BtDataUtil.byte2IntRL(bytes[index++]);
                    if (h > 0 && l > 0) {
                        long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                .format(curTimeSec);
                        CYTimingPart wristbandTimingPart = new CYTimingPart();
                        wristbandTimingPart.setTime(curTimeSec / 1000);
                        wristbandTimingPart.setDate(dateTime);
                        wristbandTimingPart.setBpHValue(h);
                        wristbandTimingPart.setBpLValue(l);
                        list.add(wristbandTimingPart);
                    }
                } else if (type == 3) {
                    int temp = BtDataUtil.byte2IntRL(bytes[index++], bytes[index++]);
                    // When bit 15 is set, the value is negative: 65536 is taken off it. Zero means
                    // no reading.
                    if ((temp & 0x8000) > 0) {
                        temp = temp - 65536;
                    }
                    if (temp != 0) {
                        long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                .format(curTimeSec);
                        CYTimingPart wristbandTimingPart = new CYTimingPart();
                        wristbandTimingPart.setTime(curTimeSec / 1000);
                        wristbandTimingPart.setDate(dateTime);
                        // Temperature is stored in tenths: 365 becomes 36.5, and 0xFFEC, with bit
                        // 15 set, becomes −20 and then −2.0.
                        wristbandTimingPart.setTempValue(temp / 10f);
                        list.add(wristbandTimingPart);
                    }
                }
                n++;
            }
            // Each middle packet gives 8 slots from bytes 3 to 18, with j + 1 reaching byte 18.
            for (int i = 1; i < totalPack - 2; i++) {
                byte[] curBytes = byteList.get(i);
                for (int j = 3; j < 19; j += 2) {
                    if (type == 1) {
                        int bo = BtDataUtil.byte2IntRL(curBytes[j], curBytes[j + 1]);
                        if (bo > 0) {
                            long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                            String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                    .format(curTimeSec);
                            CYLog.log("dateTime = " + dateTime);
                            CYTimingPart wristbandTimingPart = new CYTimingPart();
                            wristbandTimingPart.setTime(curTimeSec / 1000);
                            wristbandTimingPart.setDate(dateTime);
                            wristbandTimingPart.setBoValue(bo);
                            list.add(wristbandTimingPart);
                        }
                    } else if (type == 2) {
                        int h = BtDataUtil.byte2IntRL(curBytes[j]);
                        int l = BtDataUtil.byte2IntRL(curBytes[j + 1]);
                        if (h > 0 && l > 0) {
                            long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                            String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                    .format(curTimeSec);
                            CYTimingPart wristbandTimingPart = new CYTimingPart();
                            wristbandTimingPart.setTime(curTimeSec / 1000);
                            wristbandTimingPart.setDate(dateTime);
                            wristbandTimingPart.setBpHValue(h);
                            wristbandTimingPart.setBpLValue(l);
                            list.add(wristbandTimingPart);
                        }
                    } else if (type == 3) {
                        int temp = BtDataUtil.byte2IntRL(curBytes[j], curBytes[j + 1]);
                        if ((temp & 0x8000) > 0) {
                            temp = temp - 65536;
                        }
                        if (temp != 0) {
                            long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                            String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                    .format(curTimeSec);
                            CYTimingPart wristbandTimingPart = new CYTimingPart();
                            wristbandTimingPart.setTime(curTimeSec / 1000);
                            wristbandTimingPart.setDate(dateTime);
                            wristbandTimingPart.setTempValue(temp / 10f);
                            list.add(wristbandTimingPart);
                        }
                    }
                    n++;
                }
            }
            bytes = byteList.get(totalPack - 2);
            // The last packet adds 2 slots, from bytes 3 to 6.
            for (int i = 3; i < 7; i += 2) {
                if (type == 1) {
                    int bo = BtDataUtil.byte2IntRL(bytes[i], bytes[i + 1]);
                    if (bo > 0) {
                        long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                .format(curTimeSec);
                        CYTimingPart wristbandTimingPart = new CYTimingPart();
                        wristbandTimingPart.setTime(curTimeSec / 1000);
                        wristbandTimingPart.setDate(dateTime);
                        wristbandTimingPart.setBoValue(bo);
                        list.add(wristbandTimingPart);
                    }
                } else if (type == 2) {
                    int h = BtDataUtil.byte2IntRL(bytes[i]);
                    int l = BtDataUtil.byte2IntRL(bytes[i + 1]);
                    if (h > 0 && l > 0) {
                        long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                .format(curTimeSec);
                        CYTimingPart wristbandTimingPart = new CYTimingPart();
                        wristbandTimingPart.setTime(curTimeSec / 1000);
                        wristbandTimingPart.setDate(dateTime);
                        wristbandTimingPart.setBpHValue(h);
                        wristbandTimingPart.setBpLValue(l);
                        list.add(wristbandTimingPart);
                    }
                } else if (type == 3) {
                    int temp = BtDataUtil.byte2IntRL(bytes[i], bytes[i + 1]);
                    if ((temp & 0x8000) > 0) {
                        temp = temp - 65536;
                    }
                    if (temp != 0) {
                        long curTimeSec = timeStart + n * 5 * 60 * 1000L;
                        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                .format(curTimeSec);
                        CYTimingPart wristbandTimingPart = new CYTimingPart();
                        wristbandTimingPart.setTime(curTimeSec / 1000);
                        wristbandTimingPart.setDate(dateTime);
                        wristbandTimingPart.setTempValue(temp / 10f);
                        list.add(wristbandTimingPart);
                    }
                }
                n++;
            }

            wristbandTimingData.setWristbandTimingParts(list);
            byteList.clear();
            return wristbandTimingData;
        }
        return null;
    }
}
