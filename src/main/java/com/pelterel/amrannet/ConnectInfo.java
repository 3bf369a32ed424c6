package com.pelterel.amrannet;

/**
 * Asks the server whether this app version is still current. It sends through its own
 * ConnectClass, so its task never occupies the slots of PublicVar.vConnectClass: a busy slot drops
 * the next request, and MainActivity sends its first requests right after checkVersion.
 */
public class ConnectInfo {

    private final ConnectClass vConnectClass = new ConnectClass();

    /**
     * Sends CMD0000000020 with the same header fields as ConnClass.trySendingRequest; the version
     * travels in RequestAppVersion. ConnectClass.onResponseReceived handles the "OLD_VERSION"
     * reply. While an earlier check is still running, this call sends nothing.
     */
    public void checkVersion() {
        ConnClass.MyRequest myRequest = new ConnClass.MyRequest();
        myRequest.RequestDeviceID = ConnClass.vDeviceID;
        myRequest.RequestDeviceName = ConnClass.vDeviceName;
        myRequest.RequestAppVersion = ConnClass.vAppVersion;
        myRequest.RequestUserID = ConnClass.vUserID;
        myRequest.RequestUserPassword = ConnClass.vUserPassword;
        myRequest.RequestCommandID = "CMD0000000020";
        myRequest.RequestCommandBody = "Check App Version ";
        vConnectClass.callWebService(myRequest);
    }
}
