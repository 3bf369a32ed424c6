// Stand-in for the action-sheet library the app knows as b.a.a (its obfuscated name), which no
// reachable registry serves. Written from its callers only (RecyclerViewAdapterBaqat,
// RecyclerViewAdapterBaqatExist): the sheet itself. It is shown as a plain
// android.app.AlertDialog of buttons on the given activity.
package b.a.a;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public class g {

    /**
     * Starts building a sheet shown on the given context, which must be an activity (it shows a
     * dialog window). The fragment manager is accepted as the callers pass it; the dialog does not
     * need it.
     */
    public static f a(Context context, FragmentManager fragmentManager) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return new f(context);
    }

    // Set by f.b()'s dialog listeners.
    boolean picked;
    boolean closed;

    g() {
    }
}
