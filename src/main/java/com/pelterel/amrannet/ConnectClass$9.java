/*
 * Dialog click listener with an empty onClick, so clicks here run no code.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;

final class ConnectClass$9 implements DialogInterface.OnClickListener {

    ConnectClass$9() {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
