// Stand-in for the maker's npwidget library (not obtainable): DialogSettings, how the next dialogs look.
package npwidget.extra.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        /**
         * Entries and the cancel button on separate rounded cards, text centred.
         */
        STYLE_IOS
    }

    /**
     * null: a plain full-width sheet.
     */
    public static STYLE style = null;

    public static String defaultCancelButtonText = "Cancel";
}
