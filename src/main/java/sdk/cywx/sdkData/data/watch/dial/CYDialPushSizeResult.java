/*
 * Holds an error code, an operation type and a raw byte array on the CYBaseData base. errorCode
 * starts at -1 and opsType at 0 until they are set.
 */
package sdk.cywx.sdkData.data.watch.dial;

import sdk.cywx.sdkData.data.watch.CYBaseData;

public class CYDialPushSizeResult extends CYBaseData {
    private int errorCode = -1;
    private int opsType = 0;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getOpsType() {
        return opsType;
    }

    public void setOpsType(int opsType) {
        this.opsType = opsType;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * data is public as well as exposed through getData and setData. It can be read or replaced
     * directly without the accessors.
     */
    public byte[] data;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("CYDialPushSizeResult{");
        sb.append("errorCode=").append(errorCode);
        sb.append(", opsType=").append(opsType);
        sb.append(", data=");
        // Prints each byte as a signed decimal; for example, bytes {1, -2} give data=[1, -2]. An
        // empty array gives data=[] and a null array gives data=null.
        if (data == null) sb.append("null");
        else {
            sb.append('[');
            for (int i = 0; i < data.length; ++i) sb.append(i == 0 ? "" : ", ").append(data[i]);
            sb.append(']');
        }
        sb.append('}');
        return sb.toString();
    }
}
