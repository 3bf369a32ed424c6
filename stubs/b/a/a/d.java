// Stand-in for the action-sheet library the app knows as b.a.a (its obfuscated name), which no
// reachable registry serves. Written from its callers only (RecyclerViewAdapterBaqat,
// RecyclerViewAdapterBaqatExist, RecyclerViewAdapterBaqatGSM): the sheet's listener.
package b.a.a;

public interface d {

    /** A button other than cancel was tapped; index is 0-based, in the order the titles were given. */
    void onOtherButtonClick(g sheet, int index);

    /**
     * The sheet has closed; called once per sheet, after onOtherButtonClick when a button was
     * tapped. isCancel is true when it closed without a button being picked (cancel button, back
     * key, or a touch outside).
     */
    void onDismiss(g sheet, boolean isCancel);
}
