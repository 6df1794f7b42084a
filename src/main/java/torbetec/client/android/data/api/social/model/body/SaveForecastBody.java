/*
 * Holds one forecast submission that the POST forecast endpoint sends as its body. The constructor
 * sets every field and the getters only read them, so an instance does not change after creation.
 * The constants below give the JSON keys Gson writes, and the answer is written as a nested
 * object.
 */
package torbetec.client.android.data.api.social.model.body;

import com.google.gson.annotations.SerializedName;

import torbetec.client.android.data.api.social.model.play.forecast.ForecastAnswer;

public class SaveForecastBody {

	/**
	 * These strings are used only by the SerializedName annotations below, so renaming one changes
	 * the field name sent over the wire.
	 */
	private static final String GAME_NUMBER 	= "game_no";
	private static final String GAME_LEAGUE 	= "game_league";
	private static final String QUARTER			= "quarter";
	private static final String GAME_SEASON 	= "game_season";
	private static final String GAME_ID			= "game_id";
	private static final String ANSWER			= "answer";

	@SerializedName(GAME_NUMBER)
	private String mGameNumber;
     
	@SerializedName(GAME_LEAGUE)
	private String mGameLeague;
	
	@SerializedName(QUARTER)
	private String mQuarter;
	
	@SerializedName(GAME_SEASON)
	private String mGameSeason;
	
	@SerializedName(GAME_ID)
	private String mGameId;
	
	/**
	 * Written as a nested JSON object with keys a and b.
	 */
	@SerializedName(ANSWER)
	private ForecastAnswer mAnswer;



	public SaveForecastBody(String gameNumber, String gameLeague, String quarter,
			String gameSeason, String gameId, ForecastAnswer answer) {
		super();
		this.mGameNumber = gameNumber;
		this.mGameLeague = gameLeague;
		this.mQuarter = quarter;
		this.mGameSeason = gameSeason;
		this.mGameId = gameId;
		this.mAnswer = answer;
	}

	public ForecastAnswer getAnswer() {
		return mAnswer;
	}



	public String getGameId() {
		return mGameId;
	}



	public String getGameLeague() {
		return mGameLeague;
	}



	public String getGameNumber() {
		return mGameNumber;
	}



	public String getGameSeason() {
		return mGameSeason;
	}



	public String getQuarter() {
		return mQuarter;
	}



}
