// Stand-in for the messaging (broker) library the app knows as c.a / c.b (obfuscated names,
// with the "_2" suffix as the code writes them), which no reachable registry serves. Written
// from its only caller, ConnClass.java, whose fields and unused broker handler name it; the app
// itself talks to its server through the SOAP tasks, not through this library.
// This class: the request sender ConnClass keeps in mySender; ConnClass.onDestroy calls a() to
// close it.
package c.a.b.a;

public interface a_2 {
    /** Closes the sender. */
    void a();
}
