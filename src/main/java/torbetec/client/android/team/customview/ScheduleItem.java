/*
 * A LinearLayout that inflates a schedule row into itself, binds a logo and six text views through
 * ButterKnife, and fills them from a ScheduleSnapshot. The two constructors that take an
 * AttributeSet run init, which stores the context and inflates. setSchedule then formats the
 * game's day, date and time and shows as the opponent whichever of the two teams is not teamId.
 * setSchedule depends on the fields that init binds, and the one-argument constructor does not run
 * init.
 */
package torbetec.client.android.team.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.ImageLoader;
import torbetec.client.android.data.model.ScheduleSnapshot;

public class ScheduleItem extends LinearLayout {
    /**
     * Set in init. inflateLayout uses it to get the system inflater, and setSchedule hands it to
     * ImageLoader.
     */
    private Context context;

    @Bind(R.id.pinoyhoops_view_team_schedule_item_imageview_logo)         ImageView mImageViewLogo;
    @Bind(R.id.pinoyhoops_view_team_schedule_item_textview_dayofweek)     TextView  mTextViewDayOfWeek;
    @Bind(R.id.pinoyhoops_view_team_schedule_item_textview_date)          TextView  mTextViewDate;
    @Bind(R.id.pinoyhoops_view_team_schedule_item_textview_time)          TextView  mTextViewTime;
    @Bind(R.id.pinoyhoops_view_team_schedule_item_textview_opposingteamname) TextView  mTextViewOpposingTeamName;
    @Bind(R.id.pinoyhoops_view_team_schedule_item_textview_opposingcompany) TextView  mTextViewOpposingCompany;
    @Bind(R.id.pinoyhoops_view_team_schedule_item_textview_venue)         TextView  mTextViewVenue;
    
    public ScheduleItem(Context context) {
        super(context);
    }

    public ScheduleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScheduleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this item. That is why
     * ButterKnife.bind(this) can find their ids right afterwards, and why binding before inflating
     * would fail the required-view lookups.
     */
    private void inflateLayout(){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.pinoyhoops_view_team_schedule_item, this, true);

        ButterKnife.bind(this);
    }

    /**
     * context has to be assigned before inflateLayout runs, because inflateLayout reads it to get
     * the inflater service.
     */
    private void init(Context context) {
        this.context = context;

        inflateLayout();
    }

    /**
     * A null snapshot leaves every view as it was. teamId is compared only against team A's id, to
     * decide which side to show.
     */
    public void setSchedule(ScheduleSnapshot data, String teamId) {
        if(data != null){
            // The weekday comes from getDayMillis, while the date and time both come from
            // getScheduleTime. In an English locale the three patterns give text such as
            // "Saturday", "Mar 05" and "07:30 PM".
            String dayOfWeek    = DateUtils2.formatDate(data.getDayMillis(), "EEEE");
            String date         = DateUtils2.formatDate(data.getScheduleTime(), "MMM dd");
            String time         = DateUtils2.formatDate(data.getScheduleTime(), "hh:mm aa");

            mTextViewDayOfWeek.setText(dayOfWeek);
            mTextViewDate.setText(date);
            mTextViewTime.setText(time);
            mTextViewVenue.setText(data.getVenue());

            // equals is called on getTeamAId, so a null team A id throws, while a null teamId just
            // shows team A. Example: with team A id "12" and teamId "7", the row shows team A's
            // logo and names; with teamId "12", it shows team B's.
            if(!data.getTeamAId().equals(teamId)) {                 // We're not team A, so display it
                ImageLoader.loadImageWithPlaceholder(context, data.getTeamALogo(), R.drawable.pinoyhoops_icon_team_logo_default, mImageViewLogo);
                mTextViewOpposingCompany.setText(data.getTeamAFullName());
                mTextViewOpposingTeamName.setText(data.getTeamADisplayName());
            } else {                                                // We are team A, so flip it
                ImageLoader.loadImageWithPlaceholder(context, data.getTeamBLogo(), R.drawable.pinoyhoops_icon_team_logo_default, mImageViewLogo);
                mTextViewOpposingCompany.setText(data.getTeamBFullName());
                mTextViewOpposingTeamName.setText(data.getTeamBDisplayName());
            }
        }
    }
}
