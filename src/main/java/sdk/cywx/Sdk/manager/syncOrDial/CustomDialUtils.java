/*
 * Prepares custom dial files for Bluetooth transfer. readFile loads a whole file into memory, and
 * cutDialFile splits those bytes into 1024-byte framed packets. Each packet gets an 8-byte header
 * carrying a length value, a CRC16 and a 1-based packet number, and is then cut into chunks no
 * longer than the current MTU. The returned flat list is in send order, ready to be written one
 * element at a time.
 */
package sdk.cywx.Sdk.manager.syncOrDial;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkData.utils.BtDataUtil;

public class CustomDialUtils {

    /**
     * 最大单个文件数据包（字节数）
     */
    static int partByKB = 1024;

    /**
     * 读取bin文件数据
     *
     * @param fileName 路径
     * @return 文件数据 bytes
     */
    public static byte[] readFile(String fileName) {
        InputStream binInputStream = null;
        try {
            if (TextUtils.isEmpty(fileName)) {
                return null;
            }
            File binFile = new File(fileName);
            // A missing or zero-length file yields null, the same as an empty path or a read
            // error, so callers only need a null check.
            if (!binFile.exists() || binFile.length() < 1) {
                return null;
            }
            binInputStream = new FileInputStream(binFile);
            //获取x位数组内容
            byte[] binByte = new byte[binInputStream.available()];
            binInputStream.read(binByte);
            binInputStream.close();
            return binByte;
        } catch (IOException e) {
            e.printStackTrace();
            if (binInputStream != null) {
                try {
                    binInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * 给文件数据分包、增加CRC
     *
     * @param fileBytes 文件数据
     * @return FileByteList
     */
    public static List<byte[]> cutDialFile(byte[] fileBytes) {
        List<byte[]> result = new ArrayList<>();
        List<byte[]> dialList = new ArrayList<>();
        int binLength = fileBytes.length;
        //添加 CRC校验、包序号、分包结果
        int sliceNum = binLength / partByKB;
        // Ceiling division: a 2500-byte file gives 2 full slices plus 1 for the 452-byte
        // remainder, 3 in all; an empty array gives 0 slices and an empty result.
        if (binLength % partByKB != 0) {
            sliceNum += 1;
        }
        for (int i = 0; i < sliceNum; i++) {
            int length = binLength - partByKB * i;
            if (length >= partByKB) {
                length = partByKB;
            }
            // Header layout, little-endian: bytes 0-1 fixed markers, 2-3 length value, 4-5 CRC16
            // of the payload, 6-7 packet number; the payload starts at byte 8, so the slices above
            // become 1032, 1032 and 460 bytes.
            byte[] data = new byte[8 + length];
            System.arraycopy(fileBytes, partByKB * i, data, 8, length);
            data[0] = -68;
            data[1] = 50;
            // The length field stores the payload size plus 2, for example 1026 for a full slice,
            // not the whole packet size.
            int len = 2 + length;
            //payload 的低8位
            data[2] = (byte) (len & 0xff);
            //payload 的高8位
            data[3] = (byte) ((len & 0xff00) >> 8);
            //数据包的包序号
            data[6] = (byte) ((i + 1) & 0xff);
            data[7] = (byte) ((i + 1 & 0xff00) >> 8);
            byte[] dialBytes = new byte[length];
            //修改数据的 CRC
            System.arraycopy(data, 8, dialBytes, 0, dialBytes.length);
            int crcOfDialBytes = BtDataUtil.calcCrc16ReturnInt(dialBytes);
            //添加 crc校验
            data[4] = (byte) (crcOfDialBytes & 0xFF);
            data[5] = (byte) ((crcOfDialBytes & 0xFF00) >> 8);
            dialList.add(data);
        }
        int mtu = BtManager.getInstance().getMtu();
        //将bin切片
        for (byte[] binByteSplice : dialList) {
            List<byte[]> binSpliceSplice = new ArrayList<>();
            int length = binByteSplice.length;
            // Same ceiling split by MTU: with an MTU of 200, a 1032-byte packet becomes five
            // 200-byte chunks and one 32-byte chunk, and no chunk spans two packets.
            int num = length / mtu;
            if (length % mtu != 0) {
                num += 1;
            }
            for (int i = 0; i < num; i++) {
                int subSize = length - mtu * i;
                if (subSize >= mtu) {
                    subSize = mtu;
                }
                byte[] subByte = new byte[subSize];
                System.arraycopy(binByteSplice, mtu * i, subByte, 0, subByte.length);
                binSpliceSplice.add(subByte);
            }
            result.addAll(binSpliceSplice);
        }

        return result;
    }


    /**
     * 推送自定义表盘配置
     */
    public static class PushParaCfg {
    }


}
