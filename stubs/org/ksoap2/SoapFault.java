/*
 * Stands in for ksoap2-android's org.ksoap2.SoapFault (not served by any registry): a SOAP Fault in the reply,
 * with the fault string as its message.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
