/*
 * Immutable pairing of a request name with a ScheduleRoster payload. Both are set once in the
 * constructor, with no setters.
 */
package torbetec.client.android.data.request.named;

import torbetec.client.android.data.model.ScheduleRoster;

public class NamedRequest {
    private String name;
    private ScheduleRoster payload;

    public NamedRequest(String name, ScheduleRoster payload) {
        this.name = name;
        this.payload = payload;
    }
    
    public String getName() {
        return name;
    }
    
    public ScheduleRoster getPayload() {
        return payload;
    }
}
