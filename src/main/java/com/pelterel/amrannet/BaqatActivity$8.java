package com.pelterel.amrannet;

import android.content.DialogInterface;

/**
 * Dialog button listener whose onClick does nothing, so pressing the button runs no activity code.
 */
class BaqatActivity$8 implements DialogInterface.OnClickListener {
    final BaqatActivity activity;

    BaqatActivity$8(final BaqatActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
