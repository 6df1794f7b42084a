/*
 * Receives results relayed by an EventListenerHost: data results through onDataEvent and envelope
 * events through onStatusEvent.
 */
package torbetec.client.android.common.activity;

import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;

public interface EventListener {
    void onDataEvent(TaggedRequest requestResult);
    void onStatusEvent(RequestEnvelope requestEnvelope);
}
