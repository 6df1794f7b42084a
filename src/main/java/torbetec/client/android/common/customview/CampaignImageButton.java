/*
 * Shows a background image, a text label and an icon from an inflated layout inside a frame. Every
 * constructor inflates and binds the children first; the ones that take attributes then apply the
 * icon, text and text size from XML. setCampaignImage loads a remote picture into the background
 * image and passes the result to a CampaignImageCallback. On success it hides the icon and removes
 * this frame's own background; on failure it shows the icon.
 */
package torbetec.client.android.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import torbetec.client.android.R;

public class CampaignImageButton extends FrameLayout {

    @Bind(R.id.pinoyhoops_view_campaign_image_button_imageview)
    ImageView mBackgroundImageView;

    @Bind(R.id.pinoyhoops_view_campaign_image_button_textview)
    TextView mTextView;

    @Bind(R.id.pinoyhoops_view_campaign_image_button_icon)
    ImageView mIconImageView;

    public CampaignImageButton(Context context) {
        super(context);
        init();
    }

    public CampaignImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Must follow init, because loadAttributes writes to mTextView and mIconImageView, which
        // are only set once the layout is bound.
        loadAttributes(attrs);
    }

    public CampaignImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {

        // Attributes are read by index 0, 1 and 2, which must match the order in
        // R.styleable.CampaignImageButton.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.CampaignImageButton, 0, 0);
        try {

            // With no icon attribute the transparent color resource is used, so the icon view
            // shows nothing.
            int iconDrawableId = attributes.getResourceId(
                    0,
                    android.R.color.transparent);
            String buttonText = attributes.getString(1);
            // getDimension already returns pixels, which is why the size is applied with
            // COMPLEX_UNIT_PX below; without the attribute the text keeps its current size.
            float textSize = attributes.getDimension(
                    2, mTextView.getTextSize());

            mIconImageView.setImageDrawable(
                    ContextCompat.getDrawable(getContext(), iconDrawableId));

            mTextView.setText(buttonText);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Runs whether or not a step above threw, so the TypedArray is recycled in every case.
            attributes.recycle();
        }
    }

    private void init() {

        inflate(getContext(), R.layout.pinoyhoops_view_campaign_image_button, this);
        ButterKnife.bind(this);
    }

    public void showIcon() {
        mIconImageView.setVisibility(VISIBLE);
    }

    public void hideIcon() {
        mIconImageView.setVisibility(GONE);
    }

    public void clearBackground() {

        setBackgroundResource(0);
    }

    public void setCampaignImage(String imageUrl) {

        Picasso.with(getContext())
                .load(imageUrl)
                .fit()
                .into(mBackgroundImageView, new CampaignImageCallback(this));
    }

    public void setTextColor(int color) {

        mTextView.setTextColor(color);
    }
}
