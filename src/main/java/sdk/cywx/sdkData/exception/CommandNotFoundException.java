/*
 * Checked exception that carries only a message. DataPackCode catches it when a command lookup
 * fails and then returns null.
 */
package sdk.cywx.sdkData.exception;

public class CommandNotFoundException extends Exception {

    public CommandNotFoundException(String message) {
        super(message);
    }
}
