/*
 * Closes the activity held in the static MyCustomerDetailsActivity.vMyCustomerDetailsActivity
 * field when the dialog button is clicked.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;

final class ConnectClass$39
implements DialogInterface.OnClickListener {
    ConnectClass$39() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        MyCustomerDetailsActivity.vMyCustomerDetailsActivity.finish();
    }
}
