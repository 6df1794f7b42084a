/*
 * Fills the title container, title, body and toggle button fields of a PlayInstructions from its
 * inflated layout and nulls them on unbind; ButterKnife.bind(this) in PlayInstructions reaches
 * this class by its name. The title container stays a plain View, so it is assigned without a
 * cast. The other three are cast to their declared field types, and a missing or mistyped view
 * stops binding with an error naming the quoted field.
 */
package torbetec.client.android.play.customview;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class PlayInstructions$$ViewBinder<T extends torbetec.client.android.play.customview.PlayInstructions> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_instructions_title_container, "field 'mTitleContainer'");
        target.mTitleContainer = view;
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_instructions_title, "field 'mTitleTextView'");
        target.mTitleTextView = finder.castView(view, R.id.pinoyhoops_view_instructions_title, "field 'mTitleTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_instructions_body, "field 'mBodyTextView'");
        target.mBodyTextView = finder.castView(view, R.id.pinoyhoops_view_instructions_body, "field 'mBodyTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_instructions_toggle_button, "field 'mToggleButton'");
        target.mToggleButton = finder.castView(view, R.id.pinoyhoops_view_instructions_toggle_button, "field 'mToggleButton'");
    }

    @Override public void unbind(T target) {
        target.mTitleContainer = null;
        target.mTitleTextView = null;
        target.mBodyTextView = null;
        target.mToggleButton = null;
    }
}
