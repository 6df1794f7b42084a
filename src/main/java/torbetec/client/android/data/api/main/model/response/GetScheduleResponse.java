/*
 * Gson model for the schedule reply: BaseResponse holds the paging fields and the "rows" array
 * fills mSchedules, which the setter can also replace.
 */
package torbetec.client.android.data.api.main.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;

/**
 * Response model for the schedule query.
 *
 */
public class GetScheduleResponse extends BaseResponse {

    @SerializedName(ROWS)
    private List<CurrentSchedule> mSchedules;

    public GetScheduleResponse() {
        super();
        // Gson builds the object through this no-arg constructor, so when the reply has no "rows"
        // key getSchedules returns an empty list instead of null.
        mSchedules = new ArrayList<>();
    }

    public List<CurrentSchedule> getSchedules() {
        return mSchedules;
    }

    public void setSchedules(List<CurrentSchedule> schedules) {
        mSchedules = schedules;
    }
}
