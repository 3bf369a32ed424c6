// Stand-in for the messaging (broker) library the app knows as c.a / c.b (obfuscated names,
// with the "_2" suffix as the code writes them), which no reachable registry serves. Written
// from its only caller, ConnClass.java, whose fields and unused broker handler name it; the app
// itself talks to its server through the SOAP tasks, not through this library.
// This class: a response that arrived for a request; ConnClass reads its message with a().
package c.a.b.a;

public class b_2 {
    private final Object message;

    public b_2(Object message) {
        this.message = message;
    }

    /** The response message. */
    public Object a() {
        return message;
    }
}
