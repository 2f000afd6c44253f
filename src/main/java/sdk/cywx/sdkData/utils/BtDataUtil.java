/*
 * Static, stateless byte helpers for device frames: unsigned ints from bytes in either byte order,
 * hex text in both directions, a CRC-16, a 16-bit byte sum, packed BCD both ways, and array
 * reversal. None of them writes to its input, and the array methods return a new array.
 */
package sdk.cywx.sdkData.utils;

/**
 * 字节数据处理工具
 */
public class BtDataUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 无符号，高位在前(大端)：byte2IntLR(0xBC, 0x42) == 0xBC42
     */
    public static int byte2IntLR(byte... b) {
        int value = 0;
        for (byte one : b) {
            // Masking with 0xFF stops a negative byte from sign-extending over the bits already
            // gathered. Only the last four bytes survive, because earlier ones are shifted out.
            // Four bytes with the top bit set give a negative int.
            value = (value << 8) | (one & 0xFF);
        }
        return value;
    }

    /**
     * 无符号，低位在前(小端)：byte2IntRL(0x42, 0xBC) == 0xBC42
     */
    public static int byte2IntRL(byte... b) {
        int value = 0;
        // Walks from the end so the last byte lands highest: {0x42, 0xBC} gives 0xBC, then 0xBC42.
        for (int i = b.length - 1; i >= 0; i--) {
            value = (value << 8) | (b[i] & 0xFF);
        }
        return value;
    }

    /**
     * 每个字节两位大写十六进制，无分隔符；null 得到空串
     */
    public static String byte2HexStr(byte[] b) {
        return byte2HexStr(b, "");
    }

    /**
     * 字节之间插入 separator
     */
    public static String byte2HexStr(byte[] b, String separator) {
        if (b == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(b.length * (2 + separator.length()));
        for (int i = 0; i < b.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            // The shifted byte is sign-extended, so it is masked to a nibble. 0xBC gives indexes
            // 11 and 12, which print as "BC".
            builder.append(HEX[(b[i] >> 4) & 0x0F]).append(HEX[b[i] & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * 两位一个字节，不分大小写："bc05" -> {0xBC, 0x05}
     */
    public static byte[] hexStr2Byte(String hex) {
        if (hex == null) {
            return null;
        }
        // An odd length rounds down, so a trailing single character is never read. Non-hex
        // characters make parseInt throw NumberFormatException.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    /**
     * CRC-16/CCITT-FALSE：多项式 0x1021，初值 0xFFFF，无结果异或，空数据得 0xFFFF
     */
    public static int calcCrc16ReturnInt(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc = crc << 1;
                }
                // Drops the bit pushed into position 16, keeping crc in 0..0xFFFF after each
                // shift.
                crc &= 0xFFFF;
            }
        }
        return crc;
    }

    /**
     * 文件所有字节(无符号)之和，取低16位
     */
    public static int fileTotal(byte[] file) {
        int total = 0;
        for (byte b : file) {
            // Each byte counts as 0..255, so {0xFF, 0x01} sums to 0x100 and not 0xFE.
            total += b & 0xFF;
        }
        return total & 0xFFFF;
    }

    /**
     * 每个字节转为压缩BCD：23 -> 0x23
     */
    public static byte[] numberToBCD(byte[] numbers) {
        byte[] bcd = new byte[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            int n = numbers[i] & 0xFF;
            // Gives valid BCD only for 0..99: 45 gives 0x40 | 5, which is 0x45.
            bcd[i] = (byte) (((n / 10) << 4) | (n % 10));
        }
        return bcd;
    }

    /**
     * 每个压缩BCD字节转为数值：0x23 -> 23
     */
    public static byte[] bcdToNumber(byte[] bcd) {
        byte[] numbers = new byte[bcd.length];
        for (int i = 0; i < bcd.length; i++) {
            // A byte above 0x7F sign-extends when shifted, so the high nibble is masked too: 0x99
            // gives 9 * 10 + 9 = 99.
            numbers[i] = (byte) (((bcd[i] >> 4) & 0x0F) * 10 + (bcd[i] & 0x0F));
        }
        return numbers;
    }

    /**
     * 返回倒序的新数组
     */
    public static byte[] reverse(byte[] data) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[data.length - 1 - i];
        }
        return result;
    }
}
