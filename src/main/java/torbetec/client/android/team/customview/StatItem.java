/*
 * A LinearLayout that shows one label and value pair. init stores the context, inflates the stat
 * row layout into this view and binds its two text views; after that, setStat writes both strings.
 * Only the two-argument constructor calls init. On instances built with the other constructors the
 * fields stay null until the public init is called.
 */
package torbetec.client.android.team.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;

public class StatItem extends LinearLayout {
    private Context context;

    @Bind(R.id.pinoyhoops_view_team_stats_stat_item_textview_type)    TextView mTextViewStatType;
    @Bind(R.id.pinoyhoops_view_team_stats_stat_item_textview_value)   TextView mTextViewStatValue;

    public StatItem(Context context) {
        super(context);
    }

    public StatItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StatItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout is attached to this view, so ButterKnife.bind(this) can find both ids. This is
     * why init must store context before calling here.
     */
    private void inflateLayout(){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.pinoyhoops_view_team_stats_stat_item, this, true);

        ButterKnife.bind(this);
    }

    public void init(Context context) {
        this.context = context;

        inflateLayout();
    }

    /**
     * Both views must already be bound. Each string goes straight to setText, with no formatting.
     */
    public void setStat(String type, String value){
        mTextViewStatType.setText(type);
        mTextViewStatValue.setText(value);
    }
}
