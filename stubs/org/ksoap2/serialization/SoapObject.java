// Stand-in for ksoap2's org.ksoap2.serialization.SoapObject (the ksoap2-android SOAP client),
// which no reachable registry serves. Written from the app's callers only
// (ConnectClass's AsyncHttpRequest* tasks): a SOAP method call with a namespace, a method name and
// named properties, in the order they are added.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String> propertyNames = new ArrayList<>();
    private final List<Object> propertyValues = new ArrayList<>();

    /**
     * @param namespace the XML namespace of the method element (the service namespace)
     * @param name      the method name, used as the method element's local name
     */
    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * Adds a property, written as one child element of the method element. The value is written
     * as its toString() text; null is written as an xsi:nil element. Properties keep the order in
     * which they were added, and a name may be added more than once.
     */
    public SoapObject addProperty(String name, Object value) {
        if (name == null) {
            throw new IllegalArgumentException("property name is null");
        }
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    // Read by SoapSerializationEnvelope when it writes the request.

    String namespace() {
        return namespace;
    }

    String name() {
        return name;
    }

    List<String> propertyNames() {
        return Collections.unmodifiableList(propertyNames);
    }

    List<Object> propertyValues() {
        return Collections.unmodifiableList(propertyValues);
    }
}
