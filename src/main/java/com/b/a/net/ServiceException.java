/*
 * Checked exception that pairs a numeric status code with the message passed to Exception.
 */
package com.b.a.net;

public class ServiceException extends Exception {

    private int statusCode;

    public ServiceException(int statusCode, String localizedMessage) {
        super(localizedMessage);
        this.statusCode = statusCode;
    }

}
