/*
 * Sends command CMD0000000036 with the second element of the captured array as its body, and
 * passes a fixed message to MainActivity.cannotShowOrders if the send returns false.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;

final class ConnectClass$17
implements DialogInterface.OnClickListener {
    final String[] bodyLines;

    ConnectClass$17(String[] bodyLines) {
        this.bodyLines = bodyLines;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PublicVar.ConnObj.vCommandID = "CMD0000000036";
        // Only index 1 is read, so bodyLines must have at least two elements; a one-element array
        // throws ArrayIndexOutOfBoundsException here.
        PublicVar.ConnObj.vCommandBody = this.bodyLines[1].toString();
        if (!ConnClass.trySendingRequest(MainActivity.Refreshbutton, ConnClass.vCommandID, ConnClass.vCommandBody, "", "", "")) {
            MainActivity.cannotShowOrders("\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644  \u064a\u0631\u062c\u0649 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0627\u062e\u0631\u0649");
        }
    }
}
