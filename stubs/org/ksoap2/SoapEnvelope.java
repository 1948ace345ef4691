/*
 * Stands in for ksoap2-android's org.ksoap2.SoapEnvelope (not served by any registry): a SOAP 1.1 envelope that
 * writes its outgoing SoapObject as the Body and reads the reply's Body: the first value of the response element
 * as a SoapPrimitive, or a Fault as a SoapFault.
 */
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapEnvelope {

    public static final int VER11 = 110;

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private Object bodyOut;
    protected Object bodyIn;

    /* Only SOAP 1.1 (VER11) is written. */
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void write(XmlSerializer xml) throws IOException {
        xml.startDocument("UTF-8", null);
        xml.setPrefix("soapenv", ENV);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Body");
        ((SoapObject) bodyOut).write(xml);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
        xml.endDocument();
    }

    public void parse(XmlPullParser xml) throws IOException, XmlPullParserException {
        xml.nextTag();
        xml.require(XmlPullParser.START_TAG, ENV, "Envelope");
        xml.nextTag();
        xml.require(XmlPullParser.START_TAG, ENV, "Body");
        xml.nextTag();
        if (ENV.equals(xml.getNamespace()) && "Fault".equals(xml.getName())) {
            String faultstring = null;
            while (xml.next() != XmlPullParser.END_TAG || !"Fault".equals(xml.getName())) {
                if (xml.getEventType() == XmlPullParser.START_TAG && "faultstring".equals(xml.getName())) {
                    faultstring = xml.nextText();
                }
            }
            bodyIn = new SoapFault(faultstring);
        } else {
            xml.nextTag();
            bodyIn = new SoapPrimitive(xml.nextText());
        }
    }
}
