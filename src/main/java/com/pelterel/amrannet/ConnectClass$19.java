/*
 * Handles a dialog button click with no action, ignoring both the dialog and the button index.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;

final class ConnectClass$19
implements DialogInterface.OnClickListener {
    ConnectClass$19() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
