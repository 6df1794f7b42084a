/*
 * Wires six required views of a roster item into the matching fields of the target: the player's
 * photo and five text views for name, height, college, jersey number and position. Unbind drops
 * every one of those references again.
 */
package torbetec.client.android.team.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class RosterItem$$ViewBinder<T extends torbetec.client.android.team.customview.RosterItem> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {

        View view;


        // Each lookup names its field in the description text, so an error from a missing or
        // mistyped view says which field could not be bound.
        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_team_roster_item_imageview_photo,"field 'mImageViewPlayerPhoto'");

        // castView returns the view as the field's type, so a layout change that swaps, for
        // example, the photo for a view of another kind fails at bind time.
        target.mImageViewPlayerPhoto = finder.castView(view,R.id.pinoyhoops_view_team_roster_item_imageview_photo,"field 'mImageViewPlayerPhoto'");


        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_team_roster_item_textview_name,"field 'mTextViewPlayerName'");

        target.mTextViewPlayerName = finder.castView(view,R.id.pinoyhoops_view_team_roster_item_textview_name,"field 'mTextViewPlayerName'");


        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_team_roster_item_textview_height,"field 'mTextViewPlayerHeight'");

        target.mTextViewPlayerHeight = finder.castView(view,R.id.pinoyhoops_view_team_roster_item_textview_height,"field 'mTextViewPlayerHeight'");


        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_team_roster_item_textview_college,"field 'mTextViewPlayerCollege'");

        target.mTextViewPlayerCollege = finder.castView(view,R.id.pinoyhoops_view_team_roster_item_textview_college,"field 'mTextViewPlayerCollege'");


        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_team_roster_item_textview_jersey_number,"field 'mTextViewJerseyNumber'");

        target.mTextViewJerseyNumber = finder.castView(view,R.id.pinoyhoops_view_team_roster_item_textview_jersey_number,"field 'mTextViewJerseyNumber'");


        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_team_roster_item_textview_position,"field 'mTextViewPlayerPosition'");

        target.mTextViewPlayerPosition = finder.castView(view,R.id.pinoyhoops_view_team_roster_item_textview_position,"field 'mTextViewPlayerPosition'");
    }

    @Override
    public void unbind(T target) {

        // Unbind clears the same six fields that bind sets; a field added to bind needs a matching
        // line here, or the target keeps holding that view.
        target.mImageViewPlayerPhoto = null;
        target.mTextViewPlayerName = null;
        target.mTextViewPlayerHeight = null;
        target.mTextViewPlayerCollege = null;
        target.mTextViewJerseyNumber = null;
        target.mTextViewPlayerPosition = null;
    }

}
