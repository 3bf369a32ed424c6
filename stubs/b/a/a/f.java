// Stand-in for the action-sheet library the app knows as b.a.a (its obfuscated name), which no
// reachable registry serves. Written from its callers only (RecyclerViewAdapterBaqat,
// RecyclerViewAdapterBaqatExist): the sheet builder that g.a(Context, FragmentManager) returns.
package b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class f {

    private final Context context;
    private String cancelTitle;
    private String[] otherTitles = new String[0];
    private Boolean cancelOnTouchOutside;
    private d listener;

    f(Context context) {
        this.context = context;
    }

    /** The cancel button's title. */
    public f a(String cancelTitle) {
        this.cancelTitle = cancelTitle;
        return this;
    }

    /** The other buttons' titles, in order; onOtherButtonClick gets the 0-based index. */
    public f a(String... otherTitles) {
        this.otherTitles = otherTitles == null ? new String[0] : otherTitles.clone();
        return this;
    }

    /** Whether a touch outside the sheet cancels it. */
    public f a(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    /** The listener for taps and for the close. */
    public f a(d listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the sheet and returns it. */
    public g b() {
        final g sheet = new g();
        final d l = listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (otherTitles.length > 0) {
            builder.setItems(otherTitles, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog closes itself after an item tap, which then calls onDismiss.
                    sheet.picked = true;
                    if (l != null) {
                        l.onOtherButtonClick(sheet, which);
                    }
                }
            });
        }
        if (cancelTitle != null) {
            // The button closes the dialog; with nothing picked, onDismiss reports a cancel.
            builder.setNegativeButton(cancelTitle, null);
        }
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (sheet.closed) {
                    return;
                }
                sheet.closed = true;
                if (l != null) {
                    l.onDismiss(sheet, !sheet.picked);
                }
            }
        });
        AlertDialog dialog = builder.create();
        if (cancelOnTouchOutside != null) {
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
        dialog.show();
        return sheet;
    }
}
