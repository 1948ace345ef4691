// Stand-in for PWAINMerchantBackend of Amazon's Pay with Amazon SDK (not served by any registry): the merchant's own
// server, handed in by the caller, that signs requests and verifies response signatures.
package com.amazon.pwain.sdk;

import java.net.URL;
import java.util.Map;

public interface PWAINMerchantBackend {

    enum Step { SIGN, VALIDATE }

    enum RequestMethod { GET, POST }

    URL getSignatureUrl();

    URL getValidationUrl();

    Map<String, String> getParameters();

    RequestMethod getRequestMethod();
}
