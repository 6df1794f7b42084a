/*
 * Screen callbacks that PlayPresenterImpl drives from request results, covering the data and
 * messages shown and how far the score inputs and send button can be used.
 */
package torbetec.client.android.play.view;

import torbetec.client.android.data.api.social.model.play.forecast.GetForecastData;

public interface PlayView {

    void hideProgress();

    void showForecast(GetForecastData data);

    void showStatus(String string);

    void setInteractive(boolean shouldLock);

    void showErrorCode(int code);

    void disableSendButton();

    void showMessage(String message);

    void setFinished(boolean finished);

    void lockInputs();

    void clearInputs();

    void showHalftime();

    void showFinalScore();
}
