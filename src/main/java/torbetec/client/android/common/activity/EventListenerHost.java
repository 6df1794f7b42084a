/*
 * Lets fragments publish request results and subscribe to the results the host relays back.
 */
package torbetec.client.android.common.activity;

import torbetec.client.android.data.request.result.RequestResult;

public interface EventListenerHost {
    void publish(RequestResult result);
    void addListener(EventListener listener);
    void removeListener(EventListener listener);
}
