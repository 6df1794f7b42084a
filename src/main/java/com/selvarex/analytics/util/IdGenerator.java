package com.selvarex.analytics.util;

import java.util.UUID;

public class IdGenerator {
    /**
     * A new random session id.
     */
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
