/*
 * Stands in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (not served by any registry):
 * the SOAP 1.1 envelope of a call; getResponse() gives the reply's value or throws its Fault.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        // Returns bodyIn itself, unlike ksoap2, which returns the body's property or properties.
        return bodyIn;
    }
}
