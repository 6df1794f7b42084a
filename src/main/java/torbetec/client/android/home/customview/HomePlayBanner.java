/*
 * Banner with no behavior of its own: each of the three constructors inflates a fixed layout into
 * this LinearLayout and then runs ButterKnife.bind, after the layout's views exist.
 */
package torbetec.client.android.home.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class HomePlayBanner extends LinearLayout {
    public HomePlayBanner(Context context) {
        super(context);
        initView();
    }

    public HomePlayBanner(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomePlayBanner(Context context,
                          AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflateLayout();
    }

    private void inflateLayout() {
        // Passing this as the parent attaches the inflated views directly to the banner.
        inflate(getContext(), R.layout.pinoyhoops_view_home_play_banner, this);
        ButterKnife.bind(this);
    }
}
