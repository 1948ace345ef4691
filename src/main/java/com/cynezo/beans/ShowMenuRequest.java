/*
 * Wraps just a request header, whose package-access field same-package code can also reach.
 */
package com.cynezo.beans;

public class ShowMenuRequest {

    RequestHeader requestHeader;

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

}
