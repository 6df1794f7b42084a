/*
 * Dismissible banner whose three constructors all run init. init inflates the banner layout into
 * this LinearLayout, binds the close ImageView, and then attaches a BannerCloseListener that hides
 * the banner when the close image is tapped.
 */
package torbetec.client.android.home.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;

public class HomeTeamSelectBanner extends LinearLayout
{
    @Bind(R.id.pinoyhoops_view_home_team_select_banner_imageview_close)
    ImageView mCloseImageView;

    public HomeTeamSelectBanner(Context context)
    {
        super(context);

        init();
    }

    public HomeTeamSelectBanner(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public HomeTeamSelectBanner(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init()
    {
        inflateLayout();
        // setListeners must follow inflateLayout, because mCloseImageView is null until the layout
        // is bound.
        setListeners();
    }

    private void inflateLayout()
    {
        inflate(getContext(), R.layout.pinoyhoops_view_home_team_select_banner, this);

        ButterKnife.bind(this);
    }

    private void setListeners()
    {
        // The listener keeps a reference to this banner and sets it GONE on click.
        mCloseImageView.setOnClickListener(new BannerCloseListener(this));
    }
}
