/*
 * Handles a dialog button click with no action, ignoring both the dialog and the button index.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;

final class ConnectClass$4
implements DialogInterface.OnClickListener {
    ConnectClass$4() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
