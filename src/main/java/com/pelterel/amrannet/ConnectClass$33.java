/*
 * Closes the activity held in the static SignUpNewCustomerActivity.vSignUpNewCustomerActivity
 * field when the dialog button is clicked.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;

final class ConnectClass$33
implements DialogInterface.OnClickListener {
    ConnectClass$33() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SignUpNewCustomerActivity.vSignUpNewCustomerActivity.finish();
    }
}
