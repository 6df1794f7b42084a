/*
 * A ScrollView that is itself an image-loading target, so a picture loaded into it with Picasso
 * becomes its background. The placeholder is shown while loading, and the error drawable replaces
 * it on failure; either may be null, which leaves no background.
 */
package torbetec.client.android.common.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class CampaignScrollView extends ScrollView implements Target {

    public CampaignScrollView(Context context) {
        super(context);
    }

    public CampaignScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CampaignScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

        // Wraps the bitmap with this view's resources so it is drawn at the screen's density.
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {

        setBackground(drawable);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

        setBackground(drawable);
    }
}
