/*
 * Stores a schedule reply for one key. The service's database deletes the schedule for the key and
 * saves the returned schedules as game rosters. The next game for the key is then read back and
 * passed to scheduleGameOnAlarm before the list is posted. Failures go to the network error
 * handler.
 */
package torbetec.client.android.data.request.service;

import java.util.List;

import torbetec.client.android.data.api.main.model.response.GetScheduleResponse;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.request.result.RequestResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ScheduleStoreCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    final String key;
    
    ScheduleStoreCallback(final RequestService service, final String key, final RequestResult callback) {
        this.service = service;
        this.key = key;
        this.callback = callback;
    }
    
    public void handleScheduleStore(final GetScheduleResponse getScheduleResponse, final Response response) {
        final List<CurrentSchedule> schedules = getScheduleResponse.getSchedules();
        this.service.database.deleteSchedule(this.key);
        this.service.database.saveGameRosters(schedules);
        // This must follow the save, because the next game is read from the database after the new
        // rows have been written.
        this.service.preferences.scheduleGameOnAlarm(this.service.database.getNextGame(this.key));
        this.service.postResult(this.callback, schedules);
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        this.service.handleNetworkError(this.callback, retrofitError);
    }
    
    @Override
    public void success(final Object o, final Response response) {
        this.handleScheduleStore((GetScheduleResponse)o, response);
    }
}
