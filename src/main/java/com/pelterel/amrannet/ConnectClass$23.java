/*
 * Closes the activity held in SignUpActivity.vSignUpActivity when the dialog button is clicked,
 * whichever button it is.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;

final class ConnectClass$23
implements DialogInterface.OnClickListener {
    ConnectClass$23() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SignUpActivity.vSignUpActivity.finish();
    }
}
