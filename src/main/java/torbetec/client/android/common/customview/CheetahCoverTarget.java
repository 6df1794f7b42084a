package torbetec.client.android.common.customview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.a.aq;
import com.squareup.a.bi;

/**
 * Cover target that paints the loaded image across the whole ad container.
 */
class CheetahCoverTarget implements bi {
	final CheetahNativeAdView owner;
	
	CheetahCoverTarget(CheetahNativeAdView owner) {
		this.owner = owner;
	}

	@Override
	public void a(Bitmap bitmap, aq loadedFrom) {

		owner.mAdContainer.setBackground(
				new BitmapDrawable(owner.getResources(), bitmap));
	}

	/**
	 * The other callbacks do nothing, so the container background stays as it was.
	 */
	@Override
	public void a(Drawable errorDrawable) {
		
	}

	@Override
	public void b(Drawable placeHolderDrawable) {

	}
}
