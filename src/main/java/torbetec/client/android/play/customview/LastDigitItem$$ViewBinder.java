/*
 * Fills the four widget fields of a LastDigitItem from its inflated layout and clears them on
 * unbind. ButterKnife.bind(this) inside LastDigitItem finds this class by its name and passes the
 * item as both target and source. Each lookup is paired with a cast to the field's declared type.
 * The quoted field name identifies the field if the view is absent or has the wrong type.
 */
package torbetec.client.android.play.customview;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class LastDigitItem$$ViewBinder<T extends torbetec.client.android.play.customview.LastDigitItem> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_item_label, "field 'mLabelTextView'");
        target.mLabelTextView = finder.castView(view, R.id.pinoyhoops_view_last_digit_item_label, "field 'mLabelTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_item_edittext_team_1, "field 'mTeam1EditText'");
        target.mTeam1EditText = finder.castView(view, R.id.pinoyhoops_view_last_digit_item_edittext_team_1, "field 'mTeam1EditText'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_item_edittext_team_2, "field 'mTeam2EditText'");
        target.mTeam2EditText = finder.castView(view, R.id.pinoyhoops_view_last_digit_item_edittext_team_2, "field 'mTeam2EditText'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_last_digit_item_send_button, "field 'mSendButton'");
        target.mSendButton = finder.castView(view, R.id.pinoyhoops_view_last_digit_item_send_button, "field 'mSendButton'");
    }

    /**
     * Nulling the fields drops the item's references to its child views once it is unbound.
     */
    @Override public void unbind(T target) {
        target.mLabelTextView = null;
        target.mTeam1EditText = null;
        target.mTeam2EditText = null;
        target.mSendButton = null;
    }
}
