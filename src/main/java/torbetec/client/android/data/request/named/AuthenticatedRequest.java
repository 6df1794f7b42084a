/*
 * Immutable holder for a named request. It carries a ScheduleRoster payload together with type and
 * token strings, all fixed in the constructor and exposed only through getters.
 */
package torbetec.client.android.data.request.named;

import torbetec.client.android.data.model.ScheduleRoster;

public class AuthenticatedRequest {
    private String name;
    private ScheduleRoster payload;
    private String type;
    private String token;

    public AuthenticatedRequest(String name, ScheduleRoster payload, String type, String token) {
        this.name = name;
        this.payload = payload;
        this.type = type;
        this.token = token;
    }
    
    public String getName() {
        return name;
    }
    
    public ScheduleRoster getPayload() {
        return payload;
    }
    
    public String getType() {
        return type;
    }
    
    public String getToken() {
        return token;
    }
}
