/*
 * Requests orders with command CMD0000000035 when the dialog button is clicked, and passes a fixed
 * message to MainActivity.cannotShowOrders if the send returns false.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;

final class ConnectClass$16
implements DialogInterface.OnClickListener {
    ConnectClass$16() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PublicVar.ConnObj.vCommandID = "CMD0000000035";
        // The trailing space is part of the body string that is sent.
        PublicVar.ConnObj.vCommandBody = "get Orders ";
        if (!ConnClass.trySendingRequest(MainActivity.fab_CreateOrder, ConnClass.vCommandID, ConnClass.vCommandBody)) {
            MainActivity.cannotShowOrders("\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644  \u064a\u0631\u062c\u0649 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0627\u062e\u0631\u0649");
        }
    }
}
