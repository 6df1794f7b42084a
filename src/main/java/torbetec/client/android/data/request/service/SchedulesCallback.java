/*
 * Saves a schedule reply and posts it: the returned schedules are written through saveGameRosters
 * and the same list is posted to the RequestResult, while failures go to the network error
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

class SchedulesCallback
    implements Callback
{
    final RequestService service;
    final RequestResult callback;
    
    SchedulesCallback(final RequestService service, final RequestResult callback) {
        this.service = service;
        this.callback = callback;
    }
    
    public void handleSchedules(final GetScheduleResponse getScheduleResponse, final Response response) {
        final List<CurrentSchedule> schedules = getScheduleResponse.getSchedules();
        // Unlike ScheduleStoreCallback, nothing is deleted before saving and no alarm is
        // scheduled.
        this.service.database.saveGameRosters(schedules);
        this.service.postResult(this.callback, schedules);
    }
    
    @Override
    public void failure(final RetrofitError retrofitError) {
        this.service.handleNetworkError(this.callback, retrofitError);
    }
    
    @Override
    public void success(final Object o, final Response response) {
        this.handleSchedules((GetScheduleResponse)o, response);
    }
}
