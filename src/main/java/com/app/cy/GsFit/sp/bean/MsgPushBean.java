/*
 * Holds fourteen on/off switches for message pushes, each starting true, with one getter and
 * setter pair per switch. The bean has no mapping to an SDK type;
 * SharedPrefereceMessageHrLightScreen stores it whole as one JSON string, so changing a single
 * switch means reading the bean, setting the flag and saving the whole bean back. Call and message
 * switches follow the same all-on default as the others.
 */
package com.app.cy.GsFit.sp.bean;

import java.io.Serializable;

/**
 * 消息推送开关
 */
public class MsgPushBean implements Serializable {
    /**
     * All on until the user turns some off.
     */
    private boolean boolEnableWecaht = true;
    /**
     * Gson sets each switch from the JSON key equal to its field name; a key absent from stored
     * JSON leaves that switch at its initial true.
     */
    private boolean boolEnableQQ = true;
    private boolean boolEnableFacebook = true;
    private boolean boolEnableTwitter = true;
    private boolean boolEnableWhatsApp = true;
    private boolean boolEnableLinkedin = true;
    private boolean boolEnableSkype = true;
    private boolean boolEnableLine = true;
    private boolean boolEnableKaKaoTalk = true;
    private boolean boolEnableViber = true;
    private boolean boolEnableInstagram = true;
    private boolean boolEnableOther = true;
    private boolean boolEnableCall = true;
    private boolean boolEnableMessage = true;

    /**
     * Renaming any field changes its JSON key, so a value saved under the old name is ignored on
     * read and that switch falls back to true.
     */
    public boolean isBoolEnableWecaht() {
        return boolEnableWecaht;
    }

    public void setBoolEnableWecaht(boolean boolEnableWecaht) {
        this.boolEnableWecaht = boolEnableWecaht;
    }

    public boolean isBoolEnableQQ() {
        return boolEnableQQ;
    }

    public void setBoolEnableQQ(boolean boolEnableQQ) {
        this.boolEnableQQ = boolEnableQQ;
    }

    public boolean isBoolEnableFacebook() {
        return boolEnableFacebook;
    }

    public void setBoolEnableFacebook(boolean boolEnableFacebook) {
        this.boolEnableFacebook = boolEnableFacebook;
    }

    public boolean isBoolEnableTwitter() {
        return boolEnableTwitter;
    }

    public void setBoolEnableTwitter(boolean boolEnableTwitter) {
        this.boolEnableTwitter = boolEnableTwitter;
    }

    public boolean isBoolEnableWhatsApp() {
        return boolEnableWhatsApp;
    }

    public void setBoolEnableWhatsApp(boolean boolEnableWhatsApp) {
        this.boolEnableWhatsApp = boolEnableWhatsApp;
    }

    public boolean isBoolEnableLinkedin() {
        return boolEnableLinkedin;
    }

    public void setBoolEnableLinkedin(boolean boolEnableLinkedin) {
        this.boolEnableLinkedin = boolEnableLinkedin;
    }

    public boolean isBoolEnableSkype() {
        return boolEnableSkype;
    }

    public void setBoolEnableSkype(boolean boolEnableSkype) {
        this.boolEnableSkype = boolEnableSkype;
    }

    public boolean isBoolEnableLine() {
        return boolEnableLine;
    }

    public void setBoolEnableLine(boolean boolEnableLine) {
        this.boolEnableLine = boolEnableLine;
    }

    public boolean isBoolEnableKaKaoTalk() {
        return boolEnableKaKaoTalk;
    }

    public void setBoolEnableKaKaoTalk(boolean boolEnableKaKaoTalk) {
        this.boolEnableKaKaoTalk = boolEnableKaKaoTalk;
    }

    public boolean isBoolEnableViber() {
        return boolEnableViber;
    }

    public void setBoolEnableViber(boolean boolEnableViber) {
        this.boolEnableViber = boolEnableViber;
    }

    public boolean isBoolEnableInstagram() {
        return boolEnableInstagram;
    }

    public void setBoolEnableInstagram(boolean boolEnableInstagram) {
        this.boolEnableInstagram = boolEnableInstagram;
    }

    public boolean isBoolEnableOther() {
        return boolEnableOther;
    }

    public void setBoolEnableOther(boolean boolEnableOther) {
        this.boolEnableOther = boolEnableOther;
    }

    public boolean isBoolEnableCall() {
        return boolEnableCall;
    }

    public void setBoolEnableCall(boolean boolEnableCall) {
        this.boolEnableCall = boolEnableCall;
    }

    public boolean isBoolEnableMessage() {
        return boolEnableMessage;
    }

    /**
     * Setters change only this object; nothing is persisted until the bean is passed to
     * SharedPrefereceMessageHrLightScreen.save.
     */
    public void setBoolEnableMessage(boolean boolEnableMessage) {
        this.boolEnableMessage = boolEnableMessage;
    }
}
