/*
 * Pairs a CYMessageType with the text content to send. Both fields start as null and are filled
 * only through their setters, and neither setter checks its value.
 */
package sdk.cywx.sdkData.data.watch;

public class CYMessage extends CYBaseData {
    private CYMessageType wristbandMessageType;//发送消息类型
    private String messageContent;//发送内容

    public CYMessageType getWristbandMessageType() {
        return wristbandMessageType;
    }

    public void setWristbandMessageType(CYMessageType wristbandMessageType) {
        this.wristbandMessageType = wristbandMessageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }


}
