/* Stand-in for the CM ad SDK (not served): an ad position's settings; without the SDK none are configured. */
package com.cmcm.adsdk.config;

public class PosBean {
}
