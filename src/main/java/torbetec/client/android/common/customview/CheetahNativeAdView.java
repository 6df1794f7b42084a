/*
 * Shows one native ad inside an inflated layout that stays hidden until an ad arrives. setPosId
 * must come before loadAd, which builds a NativeAdManager for that id and attaches a
 * CheetahAdListener. When the listener reports a load, it calls bindAd, which fills in the icon,
 * cover, title, body and call-to-action, makes the view visible and registers the ad for
 * interaction. nativeAd and adManager are shared with that listener, and logAdState reads
 * adManager, so it only works after loadAd.
 */
package torbetec.client.android.common.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcm.adsdk.config.PosBean;
import com.cmcm.adsdk.nativead.NativeAdManager;
import com.squareup.picasso.Picasso;

import java.util.List;

import torbetec.client.android.R;

public class CheetahNativeAdView extends FrameLayout {
	protected final Context context;
	protected View adView;
	
	@Bind(R.id.pinoyhoops_view_native_ad_container)
	View mAdContainer;
	
	@Bind(R.id.pinoyhoops_view_native_ad_icon)
	ImageView mIconImageView;
	
	@Bind(R.id.pinoyhoops_view_native_ad_title)
	TextView mTitleTextView;
	
	@Bind(R.id.pinoyhoops_view_native_ad_description)
	TextView mDescriptionTextView;
	
	@Bind(R.id.pinoyhoops_view_native_ad_button)
	Button mCallToActionButton;
	
	private String posId;
	
	// Held here because the image loader keeps its target only weakly.
	private CheetahCoverTarget coverTarget;
	
	/**
	 * The ad currently registered on this view; it is unregistered before another ad takes its
	 * place.
	 */
	public com.cmcm.a.a.a_2 nativeAd;
	NativeAdManager adManager;
	
	private void init(AttributeSet attrs, int defStyle) {

		adView = inflate(context, R.layout.native_ad_layout, this);
		ButterKnife.bind(this);
		
		// Hidden from the start, so the empty layout does not show before the first bindAd.
		setVisibility(GONE);
	}
	
	public CheetahNativeAdView(Context context) {
		super(context);
		
		this.context = context;
		
		init(null, 0);
	}

	public void loadAd() {
		
		adManager = new NativeAdManager(getContext(), posId);
		adManager.setNativeAdListener(new CheetahAdListener(this));
		adManager.loadAd();
	}
	
	public void bindAd(com.cmcm.a.a.a_2 nativeAd) {
		
		setVisibility(VISIBLE);
		
		logging.Timber.a("CHEETAH icon:" + nativeAd.getAdIconUrl() + 
				" cover:" + nativeAd.getAdCoverImageUrl() + 
				" title:" + nativeAd.getAdTitle() + 
				" sub:" + nativeAd.getAdTypeName() +
				" body:" + nativeAd.getAdBody());
		
		String iconUrl = nativeAd.getAdIconUrl();
		if (!TextUtils.isEmpty(iconUrl)) {

			Picasso.with(getContext()).load(iconUrl).into(mIconImageView);
		}
		
		String coverUrl = nativeAd.getAdCoverImageUrl();
		if (!TextUtils.isEmpty(coverUrl)) {

			coverTarget = new CheetahCoverTarget(this);
			Picasso.with(getContext()).load(coverUrl).into(coverTarget);
		}
		else {
			
			// Without a cover URL the container gets a plain white background instead of an image.
			mAdContainer.setBackgroundColor(Color.WHITE);
		}
		
		mTitleTextView.setText(nativeAd.getAdTitle());
		mDescriptionTextView.setText(nativeAd.getAdBody());
		
		String cta = nativeAd.getAdCallToAction();
		
		// An empty call-to-action leaves whatever text the button already has.
		if (!TextUtils.isEmpty(cta)) {
			mCallToActionButton.setText(nativeAd.getAdCallToAction());
		}
		
		if (this.nativeAd != null) {
			this.nativeAd.unregisterView();
		}
		
		this.nativeAd = nativeAd;
		this.nativeAd.registerViewForInteraction(adView);
	}
	
	public void logAdState() {
		
		List<PosBean> posBeans = adManager.getPosBeans();
		
		String log = "";
		String requestInfo = adManager.getRequestLastError();
		String errorInfo = adManager.getRequestErrorInfo();
		
		// Example: two PosBeans give "posbeans: 2", followed by each bean's text on its own line,
		// then a blank line and the request details.
		if (posBeans != null) {
			
			log = "posbeans: " + posBeans.size();
			
			for (PosBean posBean : posBeans) {
				
				log += "\n" + posBean.toString();
			}
		}
		else {
			
			log = "posbeans: empty";
		}
		
		log += "\n\n requestInfo: " + requestInfo + "\n" + errorInfo;
		
		logging.Timber.a("CHEETAH " + log);
	}
	
	public void setPosId(String posId) {
		this.posId = posId;
	}
}
