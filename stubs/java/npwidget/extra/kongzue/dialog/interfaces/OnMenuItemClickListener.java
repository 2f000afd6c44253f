// Stand-in for the maker's npwidget library (not obtainable): the click on a BottomMenu entry.
package npwidget.extra.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    /**
     * @param text  the entry's text
     * @param index the entry's place, from 0
     */
    void onClick(String text, int index);
}
