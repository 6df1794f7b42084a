/*
 * Request kinds with numeric codes, and SAVE's code 2 is also stored as the sequence of offline
 * cache entries.
 */
package com.b.a.net.task;

public enum RequestType {
    DELETE(1), 
    SAVE(2);

    private int code;

    private RequestType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
