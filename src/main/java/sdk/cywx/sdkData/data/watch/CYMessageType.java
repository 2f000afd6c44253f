package sdk.cywx.sdkData.data.watch;

/**
 * Java serializes enums by constant name, so renaming a constant breaks reading CYMessage objects
 * serialized earlier. MsgTypeOther covers apps with no constant of their own.
 */
public enum CYMessageType {
    /**
     * 来电
     */
    MsgTypeCall,
    /**
     * 短信
     */
    MsgTypeSMS,
    /**
     * QQ
     */
    MsgTypeQQ,
    /**
     * 微信
     */
    MsgTypeWechat,
    /**
     * 结束电话
     */
    MsgTypeEndCall,
    /**
     * 脸书
     */
    MsgTypeFacebook,
    /**
     * 推特
     */
    MsgTypeTwitter,
    /**
     * 领英
     */
    MsgTypeLinkin,
    /**
     * WhatsApp
     */
    MsgTypeWhatsApp,
    /**
     * Line
     */
    MsgTypeLine,
    /**
     * Skype
     */
    MsgTypeSkype,
    /**
     * Facebook Messenger
     */
    MsgTypeFacebookMessenger,
    /**
     * instagram
     */
    MsgTypeInstagram,
    /**
     * WhatsApp Business
     */
    MsgTypeWhatsAppBusiness,
    /**
     * Viber
     */
    MsgTypeViber,
    /**
     * 电报
     */
    MsgTypeTelegram,
    /**
     * Snapchat
     */
    MsgTypeSnapchat,
    /**
     * Zalo
     */
    MsgTypeZalo,
    /**
     * Outlook
     */
    MsgTypeOutlook,
    /**
     * 新浪微博
     */
    MsgTypeSinaWeibo,
    /**
     * VK
     */
    MsgTypeVK,
    /**
     * TIM
     */
    MsgTypeTim,
    /**
     * 其他
     */
    MsgTypeOther,
}
