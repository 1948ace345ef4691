/*
 * Pairs a response header with a status string. The setter is spelled setstatus, so callers must
 * use that exact name.
 */
package com.cynezo.beans;

public class ResponseStatus {
    private ResponseHeader responseHeader;

    private String status;

    public void setResponseHeader(ResponseHeader responseHeader) {
        this.responseHeader = responseHeader;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
