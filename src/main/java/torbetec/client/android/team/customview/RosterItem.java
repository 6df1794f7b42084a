/*
 * Displays one player's photo, full name, height, college, jersey number and position in a row.
 * The two- and three-argument constructors inflate the row layout into this view and bind its
 * child views. The one-argument constructor does neither, so its instances have no bound child
 * views. RosterAdapter calls setPlayer for each row it binds.
 */
package torbetec.client.android.team.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.util.ImageLoader;
import torbetec.client.android.data.model.PlayerProfile;

/**
 * Provides basic player information
 */
public class RosterItem extends RelativeLayout {

    /**
     * Set by init and used for both the inflater and the image loader in setPlayer.
     */
    private Context context;

    @Bind(R.id.pinoyhoops_view_team_roster_item_imageview_photo)
    ImageView mImageViewPlayerPhoto;

    @Bind(R.id.pinoyhoops_view_team_roster_item_textview_name)
    TextView mTextViewPlayerName;

    @Bind(R.id.pinoyhoops_view_team_roster_item_textview_height)
    TextView mTextViewPlayerHeight;

    @Bind(R.id.pinoyhoops_view_team_roster_item_textview_college)
    TextView mTextViewPlayerCollege;

    @Bind(R.id.pinoyhoops_view_team_roster_item_textview_jersey_number)
    TextView mTextViewJerseyNumber;

    @Bind(R.id.pinoyhoops_view_team_roster_item_textview_position)
    TextView mTextViewPlayerPosition;

    /**
     * Leaves context and the bound views null; setPlayer needs an instance from one of the other
     * constructors.
     */
    public RosterItem(Context context) {
        super(context);
    }

    public RosterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RosterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.pinoyhoops_view_team_roster_item, this, true);
        // Must follow inflate, since the views are looked up by id inside the layout just attached
        // to this view.
        ButterKnife.bind(this);
    }

    private void init(Context context) {
        this.context = context;
        inflateLayout();
    }

    /**
     * Binds a player to this player roster item
     * @param player the player to bind
     */
    public void setPlayer(PlayerProfile player) {
        // A null player leaves the row's previous contents untouched, so a recycled row keeps
        // showing the last player bound to it.
        if (player != null) {
            ImageLoader.loadCircleImage(context, player.getPlayerPhoto(),
                    R.drawable.pinoyhoops_icon_team_logo_default,
                    mImageViewPlayerPhoto);

            // A null first or last name shows up as the text "null" through string concatenation.
            mTextViewPlayerName.setText(player.getFirstName() + " " + player.getLastName());
            mTextViewPlayerHeight.setText(player.getHeight());
            mTextViewPlayerCollege.setText(player.getCollege());
            // Converted to a String so setText does not treat the number as a string resource id.
            mTextViewJerseyNumber.setText(Integer.toString(player.getJerseyNumber()));
            mTextViewPlayerPosition.setText(player.getPosition());
        }
    }
}
