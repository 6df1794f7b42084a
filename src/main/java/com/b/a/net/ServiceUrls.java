/*
 * Supplies the collector endpoint from the system property url.collector, falling back to a
 * built-in default, plus a form ending in "/" that RestRequest opens.
 */
package com.b.a.net;

public class ServiceUrls {

    private static String sSeparator = "/";

    public static String getBaseUrl() {
        return System.getProperty("url.collector", "https://collector.example");
    }

    public static String getBaseUrlWithSeparator() {
        return getBaseUrl() + sSeparator;
    }

}
