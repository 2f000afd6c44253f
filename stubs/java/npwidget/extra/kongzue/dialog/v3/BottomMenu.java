// Stand-in for the maker's npwidget library (not obtainable): BottomMenu, a sheet of entries at the bottom of
// the screen with a cancel button; views are built in code.
package npwidget.extra.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import npwidget.extra.kongzue.dialog.interfaces.OnMenuItemClickListener;
import npwidget.extra.kongzue.dialog.util.DialogSettings;

/**
 * Builds the sheet entirely in code when show is called, with DialogSettings.style and
 * defaultCancelButtonText read at that moment, so later changes to them do not affect a sheet
 * already built. Touching an entry dismisses the dialog before the listener gets the entry's text
 * and index. The cancel row or a touch outside dismisses it without calling the listener.
 */
public class BottomMenu {
    private final Dialog dialog;

    private BottomMenu(Context context, final String[] menuTexts, final OnMenuItemClickListener listener) {
        boolean ios = DialogSettings.style == DialogSettings.STYLE.STYLE_IOS;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        int rowHeight = (int) (52 * density);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (ios) {
            root.setPadding(pad, pad, pad, pad);
        } else {
            root.setBackgroundColor(Color.WHITE);
        }

        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        if (ios) {
            items.setBackground(card(density));
        }
        for (int i = 0; i < menuTexts.length; i++) {
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(0xFFDDDDDD);
                items.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            final int index = i;
            TextView row = row(context, menuTexts[i], ios, pad);
            row.setTextColor(ios ? 0xFF007AFF : 0xFF222222);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(menuTexts[index], index);
                    }
                }
            });
            items.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        root.addView(items);

        TextView cancel = row(context, DialogSettings.defaultCancelButtonText, ios, pad);
        cancel.setTextColor(ios ? 0xFF007AFF : 0xFF888888);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        if (ios) {
            cancel.setBackground(card(density));
            cancelLp.topMargin = pad;
        } else {
            View line = new View(context);
            line.setBackgroundColor(0xFFEEEEEE);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad));
        }
        root.addView(cancel, cancelLp);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(Context context, String text, boolean ios, int pad) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(ios ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
        row.setPadding(pad * 2, 0, pad * 2, 0);
        return row;
    }

    private static GradientDrawable card(float density) {
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(12 * density);
        return card;
    }

    /**
     * Shows the entries; a click closes the sheet and tells listener the entry's text and place.
     */
    public static BottomMenu show(Context context, String[] menuTexts, OnMenuItemClickListener listener) {
        BottomMenu bottomMenu = new BottomMenu(context, menuTexts, listener);
        bottomMenu.dialog.show();
        return bottomMenu;
    }
}
