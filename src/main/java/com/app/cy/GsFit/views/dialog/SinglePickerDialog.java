package com.app.cy.GsFit.views.dialog;

import android.content.Context;

/**
 * One wheel of strings. select(...) fills it, preselects an item and shows the dialog; OK hands
 * the picked position and item to onSelect.
 */
public abstract class SinglePickerDialog extends BasePickerDialog {

    private String[] items = new String[0];

    public SinglePickerDialog(Context context) {
        super(context);
    }

    public SinglePickerDialog title(int resId) {
        setTitleText(getContext().getString(resId));
        return this;
    }

    /**
     * The unit shown after the wheel; it may be set before or after select.
     */
    public SinglePickerDialog label(int unitResId) {
        setLabel(tv_picker_label_1, unitResId);
        return this;
    }

    public SinglePickerDialog select(String[] items, int index) {
        this.items = items;
        fill(np_picker_1, items, 0, items.length - 1, index);
        show();
        return this;
    }

    /**
     * Preselects the item equal to value, or the first item when there is none.
     */
    public SinglePickerDialog select(String[] items, String value) {
        int index = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(value)) {
                index = i;
                break;
            }
        }
        return select(items, index);
    }

    @Override
    void onOk() {
        int index = np_picker_1.getValue();
        onSelect(index, items[index]);
    }

    protected abstract void onSelect(int index, String item);
}
