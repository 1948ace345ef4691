// Stand-in for HttpUtils of Amazon's Pay with Amazon SDK (not served by any registry): query strings and response text.
package com.amazon.payments.hosted.mobile;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

public final class HttpUtils {

    private HttpUtils() {
    }

    public static Uri appendParameters(Uri uri, Map<String, String> parameters) {
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        return builder.build();
    }

    public static String encodeParameters(Map<String, String> parameters) {
        return appendParameters(Uri.EMPTY, parameters).getEncodedQuery();
    }

    public static String readStream(InputStream stream) throws IOException {
        Reader reader = new InputStreamReader(stream, "UTF-8");
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[1024];
        for (int read; (read = reader.read(buffer)) != -1; ) {
            text.append(buffer, 0, read);
        }
        reader.close();
        return text.toString();
    }
}
