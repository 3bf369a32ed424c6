/*
 * Sends the text typed into a dialog's edit field as the body of command CMD0000000090 when the
 * dialog button is clicked.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

final class ConnectClass$10
implements DialogInterface.OnClickListener {
    final EditText editText;

    ConnectClass$10(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String body = "---";
        // TextUtils.isEmpty is true for null or zero-length text, so an empty field sends "---"
        // and the body is never empty.
        if (!TextUtils.isEmpty(this.editText.getText())) {
            body = this.editText.getText().toString();
        }
        PublicVar.ConnObj.vCommandID = "CMD0000000090";
        PublicVar.ConnObj.vCommandBody = body;
        // The result is ignored, so a failed send shows nothing here.
        ConnClass.trySendingRequest(LoginActivity.sign_in_button, ConnClass.vCommandID, ConnClass.vCommandBody);
    }
}
