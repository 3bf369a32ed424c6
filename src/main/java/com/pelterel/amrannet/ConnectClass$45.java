/*
 * Closes the activity held in the static CustomerLoginActivity.vCustomerLoginActivity field when
 * the dialog button is clicked.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;

final class ConnectClass$45
implements DialogInterface.OnClickListener {
    ConnectClass$45() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        CustomerLoginActivity.vCustomerLoginActivity.finish();
    }
}
