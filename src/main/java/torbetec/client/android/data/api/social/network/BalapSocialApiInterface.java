/*
 * Retrofit interface for the social service endpoints. Each method returns void and runs
 * asynchronously, handing the parsed BaseSocialsResponse or an error to its Callback. Every call
 * sends the user's token in an access_token header. Other arguments become path segments, query
 * parameters or a request body, as their annotations mark.
 */
package torbetec.client.android.data.api.social.network;

import torbetec.client.android.data.api.social.model.body.SaveForecastBody;
import torbetec.client.android.data.api.social.model.body.ShareBody;
import torbetec.client.android.data.api.social.model.response.BaseSocialsResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedOutput;

public interface BalapSocialApiInterface {

	@GET("/login")
	void login(@Header("access_token") String accessToken,
			   Callback<BaseSocialsResponse> callback);
	
	@GET("/logout")
	void logout(@Header("access_token") String accessToken, 
				Callback<BaseSocialsResponse> callback);
	
	@GET("/accounts")
	void getLinkedAccounts(@Header("access_token") String accessToken, 
						   Callback<BaseSocialsResponse> callback);
	
	/**
	 * The socialNetwork argument replaces the {socialNetwork} segment of the path.
	 */
	@GET("/accounts/{socialNetwork}/unlink")
	void unlinkAccount(@Header("access_token") String accessToken, 
					   @Path("socialNetwork") String socialNetwork,
				       Callback<BaseSocialsResponse> callback);
	
	@GET("/forecast")
	void getForecast(@Header("access_token") String accessToken,
			@Query("game_id") String gameId, 
			Callback<BaseSocialsResponse> callback);
	
	/**
	 * The adapter's converter writes this body, so the SerializedName keys in SaveForecastBody
	 * become the JSON field names.
	 */
	@POST("/forecast")
	void saveForecast(@Header("access_token") String accessToken, @Body SaveForecastBody forecastBody,
			Callback<BaseSocialsResponse> callback);
	
	/**
	 * Each argument is added as a query parameter, and Retrofit leaves out any parameter whose
	 * value is null.
	 */
	@GET("/forecast/result")
	void getForecastResult(@Header("access_token") String accessToken,
						   @Query("game_no") String gameNo,
						   @Query("game_league") String gameLeague,
						   @Query("game_season") String gameSeason,
						   @Query("game_id") String gameId,
			Callback<BaseSocialsResponse> callback);
	
	@GET("/teams")
	void getMyTeams(@Header("access_token") String accessToken,
			 		Callback<BaseSocialsResponse> callback);
	
	/**
	 * Takes a raw TypedOutput, such as the bytes from SaveMyTeamsBody, and sends it as-is without
	 * the converter.
	 */
	@POST("/teams")
	void saveMyTeams(@Header("access_token") String accessToken,
					 @Body TypedOutput teams,
					 Callback<BaseSocialsResponse> callback);
	
	@POST("/posts")
	void share(@Header("access_token") String accessToken,
			   @Body ShareBody shareBody,
			   Callback<BaseSocialsResponse> callback);
}
