// Stand-in for the maker's npNotificationListener library (not obtainable): MsgCallback, what the phone tells
// the app: app notifications, incoming calls, SMS.
package npNotificationListener.nopointer.core.callback;

public abstract class MsgCallback {

    /**
     * A notification was posted.
     *
     * @param packageName the posting app
     * @param msgName     the notification's title (may be null)
     * @param msgBody     the notification's text (may be null)
     */
    public abstract void onAppMsgReceive(String packageName, String msgName, String msgBody);

    /**
     * An incoming call rings or stops ringing.
     *
     * @param callName    the caller's contact name, else the number
     * @param callNum     the number ("" when the phone does not give it)
     * @param incomingCPS 0 ringing; 1 answered; 2 ended without an answer
     */
    public abstract void onPhoneInComing(String callName, String callNum, int incomingCPS);

    /**
     * An SMS arrived.
     *
     * @param callName    the sender's number
     * @param messagePeo  the sender's contact name, else the number
     * @param messageCont the text
     */
    public abstract void onMessageReceive(String callName, String messagePeo, String messageCont);
}
