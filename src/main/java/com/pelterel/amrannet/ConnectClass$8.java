/*
 * Click handler for a dialog that takes no action when any button is pressed.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;

final class ConnectClass$8 implements DialogInterface.OnClickListener {

    ConnectClass$8() {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
