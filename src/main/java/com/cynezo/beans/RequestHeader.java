/*
 * Holds the header that request beans attach: access key, application name, correlation id,
 * customer id, timestamp and user name, all Strings set through setters only.
 */
package com.cynezo.beans;

public class RequestHeader {
    private String accessKey;
    private String applicationName;
    private String correlationId;
    private String customerId;
    /**
     * dateTime is plain text, so no date format is enforced here and the caller decides its
     * layout.
     */
    private String dateTime;
    private String userName;

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
