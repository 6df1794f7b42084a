package torbetec.client.android.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import torbetec.client.android.R;

/**
 * Wraps another adapter and inserts an ad row every interval-th position after startPosition.
 * Interval must be at least 2, since 1 divides by zero in getItemCount.
 */
public class AdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;

    private String adUnitId;
    private AdSize adSize;
    private int startPosition;
    private int interval;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    /**
     * View type used for ad rows.
     */
    private static final int VIEW_TYPE_AD_LOADING = 1000;

    public AdsAdapter(Context context, int startPosition, int interval,
                      AdSize adSize, String adUnitId,
                      RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        this.startPosition = startPosition;
        this.interval = interval;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.wrappedAdapter = wrappedAdapter;
    }

    /**
     * Returns true if the given position in the list should be an ad position.
     *
     * @param position The position to check for eligibility.
     * @return true if the position is an ad position, false otherwise.
     */
    private boolean isAdPosition(int position) {
        // With startPosition 2 and interval 5, offsets 4, 9 and 14 make positions 6, 11 and 16
        // ads.
        int offset = position - startPosition;
        return (offset >= 0 && (offset + 1) % interval == 0);
    }

    /**
     * Converts a list position to the corresponding position in the wrapped adapter's data set
     * by subtracting the ads that come before it.
     *
     * @param adPosition The position in the list.
     * @return The position in the data set that corresponds to the list position.
     */
    private int toContentPosition(int adPosition) {
        int offset = adPosition - startPosition;
        // With startPosition 2 and interval 5, position 7 has offset 5, so one ad precedes it and
        // it maps to content 6. Position 5 maps to 5.
        return offset >= 0 ? adPosition - ((offset + 1) / interval) : adPosition;
    }


    @Override
    public int getItemCount() {
        // Ads are only added for items past the start position.
        int count = wrappedAdapter.getItemCount() - startPosition;
        // With 12 items, startPosition 2 and interval 5: count is 10, plus 10/4 = 2 ads, giving
        // 14. If there are fewer items than startPosition, no ads are added.
        return count + startPosition + (count > 0 ? count / (interval - 1) : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? VIEW_TYPE_AD_LOADING : wrappedAdapter.getItemViewType(toContentPosition(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Ad holders are not rebound. A recycled ad row keeps the ad loaded when it was created.
        if (!(viewHolder instanceof AdViewHolder)) {
            wrappedAdapter.onBindViewHolder(viewHolder, toContentPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Check if this is a ViewHolder for an ad view.
        if (viewType == VIEW_TYPE_AD_LOADING) {
            final PublisherAdView adView = new PublisherAdView(context);
            adView.setAdSizes(adSize);
            adView.setAdUnitId(adUnitId);
            // The ad loads once, when its holder is created.
            adView.loadAd(new PublisherAdRequest.Builder().build());

            View containerLayout = inflater.inflate(R.layout.pinoyhoops_view_ad_container, parent, false);
            AdViewHolder holder = new AdViewHolder(containerLayout);

            // Center the ad view horizontally in the container layout.
            int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            View view = adView;
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
            // -1 is RelativeLayout.TRUE, which enables the centering rule.
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            holder.mContainerLayout.addView(view, adParams);
            return holder;
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.pinoyhoops_view_ad_viewholder_layout_container)
        RelativeLayout mContainerLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
