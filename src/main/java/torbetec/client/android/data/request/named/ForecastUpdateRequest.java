package torbetec.client.android.data.request.named;

/**
 * Asks for a user's forecast on one game: the access token and the game id.
 */
public class ForecastUpdateRequest {
    private String token;
    private String gameId;

    public ForecastUpdateRequest(String token, String gameId) {
        this.token = token;
        this.gameId = gameId;
    }
    
    public String getToken() {
        return token;
    }
    
    public String getGameId() {
        return gameId;
    }
}
