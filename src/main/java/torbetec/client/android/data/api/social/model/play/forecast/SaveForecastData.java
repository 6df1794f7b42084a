/*
 * Declares no fields or methods, so Gson maps no JSON keys onto it.
 */
package torbetec.client.android.data.api.social.model.play.forecast;

public class SaveForecastData {

}
