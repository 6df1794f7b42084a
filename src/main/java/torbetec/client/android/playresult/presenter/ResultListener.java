/*
 * Lets the screen ask its presenter to fetch the forecast result.
 */
package torbetec.client.android.playresult.presenter;

public interface ResultListener {

	public void requestForecast();
	
}
