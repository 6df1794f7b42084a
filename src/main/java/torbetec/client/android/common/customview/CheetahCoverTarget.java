package torbetec.client.android.common.customview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Image-loading target for an ad's cover picture. A loaded bitmap becomes the background of the
 * owner's ad container, while failure and the placeholder step leave that background as it was.
 */
class CheetahCoverTarget implements Target {
	final CheetahNativeAdView owner;
	
	CheetahCoverTarget(CheetahNativeAdView owner) {
		this.owner = owner;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

		owner.mAdContainer.setBackground(
				new BitmapDrawable(owner.getResources(), bitmap));
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {

	}
}
