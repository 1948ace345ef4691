/*
 * Carries a reply's status as a response code and a message, both readable and writable. The code
 * is a String, so callers must compare it as text.
 */
package com.cynezo.beans;

public class ResponseHeader {
    private String responseCode;
    private String responseMessage;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
