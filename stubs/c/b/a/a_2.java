// Stand-in for the messaging (broker) library the app knows as c.a / c.b (obfuscated names,
// with the "_2" suffix as the code writes them), which no reachable registry serves. Written
// from its only caller, ConnClass.java, whose fields and unused broker handler name it; the app
// itself talks to its server through the SOAP tasks, not through this library.
// This class: an event handler; ConnClass subclasses it anonymously and overrides onEvent.
package c.b.a;

public interface a_2<T> {
    /** Called with the object that raised the event and the event's argument. */
    void onEvent(Object sender, T args);
}
