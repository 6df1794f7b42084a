package torbetec.client.android.data.request.named;

/**
 * An access token and a social network name (facebook or twitter).
 */
public class ProviderRequest {
    private String token;
    private String provider;

    public ProviderRequest(String token, String provider) {
        this.token = token;
        this.provider = provider;
    }
    
    public String getToken() {
        return token;
    }
    
    public String getProvider() {
        return provider;
    }
}
