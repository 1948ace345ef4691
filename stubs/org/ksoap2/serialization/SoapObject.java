/*
 * Stands in for ksoap2-android's org.ksoap2.serialization.SoapObject (not served by any registry): the operation
 * element of a request, in its namespace, with its properties as unqualified child elements.
 */
package org.ksoap2.serialization;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addProperty(String name, Object value) {
        properties.put(name, value);
    }

    /* A new, empty object of the same operation. */
    public SoapObject newInstance() {
        return new SoapObject(namespace, name);
    }

    public void write(XmlSerializer xml) throws IOException {
        xml.setPrefix("n0", namespace);
        xml.startTag(namespace, name);
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            xml.startTag("", property.getKey());
            xml.text(String.valueOf(property.getValue()));
            xml.endTag("", property.getKey());
        }
        xml.endTag(namespace, name);
    }
}
