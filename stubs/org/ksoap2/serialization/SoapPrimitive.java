/*
 * Stands in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive (not served by any registry): a simple
 * value of a SOAP reply; toString() gives its text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    /**
     * Takes only the value, unlike ksoap2, whose constructor also takes a namespace and a name.
     */
    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
