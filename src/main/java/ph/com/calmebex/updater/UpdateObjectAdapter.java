/*
 * Binds UpdateObject items to updater_app_item rows of a list. getView inflates a row only when no
 * recycled view is given, caching its child views in a ViewHolder kept as the view tag.
 * populateViews then fills icon, name, version, description and size. It also sets the visibility
 * of the download, install, progress and status controls from the item's type, whitelist, updated
 * and download flags. The download and cancel controls call back into UpdaterListActivity through
 * the static mActivity, so the adapter must be built with that activity.
 */
package ph.com.calmebex.updater;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ph.com.calmebex.updater.model.UpdateObject;

/**
 * Adapter that interacts with the UI to present information of packages to update
 */
public class UpdateObjectAdapter extends ArrayAdapter<UpdateObject> {
    private List<UpdateObject> mItems;
    /**
     * Static, so it is shared by all adapters; the most recently constructed adapter's activity
     * receives every click callback.
     */
    static Activity mActivity;
    
    public UpdateObjectAdapter(Activity activity, int textViewResourceId, List<UpdateObject> objects) {
        super(activity, textViewResourceId, objects);
        mItems  = objects;
        mActivity   = activity;
    }

    /**
     * Looks up each child view once and stores the holder as the view's tag, which getView reads
     * back when a row is recycled.
     */
    public static View initializeViews(UpdateObjectAdapter.ViewHolder holder, View view) {
        holder.imageviewAppIcon             = (ImageView) view.findViewById(R.id.updater_app_item_imageview_icon);
        holder.imageviewIsUpdatedIcon       = (ImageView) view.findViewById(R.id.updater_app_item_imageview_is_updated);
        holder.imageviewDownloadCancelIcon  = (ImageView) view.findViewById(R.id.updater_app_item_imageview_download_cancel);
        holder.imageviewDownloadPendingIcon = (ImageView) view.findViewById(R.id.updater_app_item_imageview_download_pending);
        holder.textviewAppName              = (TextView) view.findViewById(R.id.updater_app_item_textview_name);
        holder.textviewVersionName          = (TextView) view.findViewById(R.id.updater_app_item_textview_version);
        holder.textviewFileSize             = (TextView) view.findViewById(R.id.updater_app_item_textview_filesize);
        holder.textviewAppStatus            = (TextView) view.findViewById(R.id.updater_app_item_textview_status);
        holder.textviewMainAppDescription   = (TextView) view.findViewById(R.id.updater_app_item_textview_main_app_description);
        holder.textviewRelatedAppDescription= (TextView) view.findViewById(R.id.updater_app_item_textview_related_app_description);
        holder.textviewInGooglePlay         = (TextView) view.findViewById(R.id.updater_app_item_textview_in_google_play);
        holder.textviewDownloadSelector     = (TextView) view.findViewById(R.id.updater_app_item_textview_download_selector);
        holder.textviewInstallSelector      = (TextView) view.findViewById(R.id.updater_app_item_texview_install_selector);
        holder.textviewDownloadProgress     = (TextView) view.findViewById(R.id.updater_app_item_textview_download_percentage);
        holder.textviewBullet1              = (TextView) view.findViewById(R.id.updater_app_item_textview_bullet1);
        holder.textviewBullet2              = (TextView) view.findViewById(R.id.updater_app_item_textview_bullet2);
        holder.progressBarDownload          = (ProgressBar) view.findViewById(R.id.updater_app_item_download_progressbar);
        view.setTag(holder);

        return view;
    }

    /**
     * Rows are recycled, so each visibility is set explicitly here. The later state block
     * overrides what the whitelist block set for the download and install selectors.
     */
    public static View populateViews(final UpdateObjectAdapter.ViewHolder holder, final UpdateObject object, View view) {
        // Values
        final double convertServerFileSize = Utilities.convertServerFileSize(Double.valueOf(object.fileSize).longValue());

        // Setting imageview icon
        if (object.photoUrl == null ? holder.imageviewAppIcon.getTag() != null : !object.photoUrl.equals(holder.imageviewAppIcon.getTag())) {
            holder.imageviewAppIcon.setTag(object.photoUrl);
            // A null or empty URL still updates the tag but starts no load.
            if (!(object.photoUrl == null) && !object.photoUrl.isEmpty()) {
                Picasso.with(view.getContext())
                    .load(object.photoUrl)
                    .placeholder(R.drawable.updater_default_icon)
                    .into(holder.imageviewAppIcon);
            }
        }

        // Setting textviews
        holder.textviewAppName.setText(object.name);
        // For example, versionCode 12 is shown as "v12".
        holder.textviewVersionName.setText("v" + object.versionCode);

        // Only "main" and "related" change the description views; any other type leaves them as
        // they were.
        if (object.type.equals("main")) {
            holder.textviewMainAppDescription.setVisibility(View.VISIBLE);
            holder.textviewRelatedAppDescription.setVisibility(View.GONE);
            holder.textviewMainAppDescription.setText(object.description);
        } else if (object.type.equals("related")) {
            holder.textviewMainAppDescription.setVisibility(View.GONE);
            holder.textviewRelatedAppDescription.setVisibility(View.VISIBLE);
            holder.textviewRelatedAppDescription.setText(object.description);
        }

        // Whitelisted items show the size and the download selector; others show the install
        // selector and the Google Play label.
        if (object.isWhiteListed) {
            holder.textviewBullet1.setVisibility(View.VISIBLE);
            holder.textviewFileSize.setVisibility(View.VISIBLE);
            holder.textviewDownloadSelector.setVisibility(View.VISIBLE);
            holder.textviewInstallSelector.setVisibility(View.GONE);
            holder.textviewInGooglePlay.setVisibility(View.GONE);
            // For example, a converted size of 12.5 is shown as "12.5mb".
            holder.textviewFileSize.setText(convertServerFileSize + "mb");
        } else {
            holder.textviewBullet1.setVisibility(View.GONE);
            holder.textviewFileSize.setVisibility(View.GONE);
            holder.textviewDownloadSelector.setVisibility(View.GONE);
            holder.textviewInstallSelector.setVisibility(View.VISIBLE);
            holder.textviewInGooglePlay.setVisibility(View.VISIBLE);
        }

        // Setting conditional views
        if (object.currentVersionUpdated) {
            // Currently updated
            holder.imageviewDownloadCancelIcon.setVisibility(View.GONE);
            holder.imageviewDownloadPendingIcon.setVisibility(View.GONE);
            // The updated state takes precedence over the downloaded and downloading flags because
            // it is checked first.
            holder.imageviewIsUpdatedIcon.setVisibility(View.VISIBLE);

            holder.progressBarDownload.setVisibility(View.GONE);

            holder.textviewAppStatus.setVisibility(View.VISIBLE);
            holder.textviewBullet2.setVisibility(View.VISIBLE);
            holder.textviewDownloadProgress.setVisibility(View.GONE);
            holder.textviewDownloadSelector.setVisibility(View.GONE);
            holder.textviewInstallSelector.setVisibility(View.GONE);
            holder.textviewAppStatus.setText(R.string.updater_string_updated);
        } else if (! object.downloaded) {
            // Currently not updated; Has not been downloaded yet
            holder.imageviewDownloadCancelIcon.setVisibility(View.GONE);
            holder.imageviewDownloadPendingIcon.setVisibility(View.GONE);
            holder.imageviewIsUpdatedIcon.setVisibility(View.GONE);

            holder.progressBarDownload.setVisibility(View.GONE);

            holder.textviewAppStatus.setVisibility(View.GONE);
            holder.textviewBullet2.setVisibility(View.GONE);
            holder.textviewDownloadProgress.setVisibility(View.GONE);
            holder.textviewDownloadSelector.setVisibility(View.VISIBLE);
            holder.textviewInstallSelector.setVisibility(View.GONE);

            // A progress of 0 shows the pending icon and 1 to 99 shows the cancel icon; 100 or
            // more changes neither icon nor the status text.
            if (object.downloading) {
                // Currently Downloading
                String progressPercent = object.download_progress + "%";

                if (object.download_progress == 0) {
                    // Download Pending
                    holder.imageviewDownloadCancelIcon.setVisibility(View.GONE);
                    holder.imageviewDownloadPendingIcon.setVisibility(View.VISIBLE);
                    
                    holder.textviewAppStatus.setText(R.string.updater_string_pending);
                }
                else if (object.download_progress > 0 && object.download_progress < 100) {
                    // Downloading
                    holder.imageviewDownloadCancelIcon.setVisibility(View.VISIBLE);
                    holder.imageviewDownloadPendingIcon.setVisibility(View.GONE);
                    
                    holder.textviewAppStatus.setText(R.string.updater_string_downloading);
                }

                // For non-whitelisted items, this hides the progress views and the pending and
                // cancel icons set just above, even while downloading.
                if (!object.isWhiteListed) {
                    // Not in whitelist, so point to Google Play
                    holder.imageviewDownloadCancelIcon.setVisibility(View.GONE);
                    holder.imageviewDownloadPendingIcon.setVisibility(View.GONE);

                    holder.progressBarDownload.setVisibility(View.GONE);

                    holder.textviewAppStatus.setVisibility(View.GONE);
                    holder.textviewBullet2.setVisibility(View.GONE);
                    holder.textviewDownloadProgress.setVisibility(View.GONE);
                    holder.textviewInGooglePlay.setVisibility(View.VISIBLE);
                    holder.textviewDownloadSelector.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.progressBarDownload.setVisibility(View.VISIBLE);

                    holder.textviewAppStatus.setVisibility(View.VISIBLE);
                    holder.textviewBullet2.setVisibility(View.VISIBLE);
                    holder.textviewDownloadProgress.setVisibility(View.VISIBLE);

                    // The bar takes the raw percentage against ProgressBar's default maximum of
                    // 100, e.g. 37 fills 37 of 100 and shows "37%".
                    holder.progressBarDownload.setProgress(object.download_progress);
                    holder.textviewDownloadProgress.setText(progressPercent);
                    holder.textviewDownloadSelector.setVisibility(View.GONE);
                }

                holder.imageviewIsUpdatedIcon.setVisibility(View.GONE);
                holder.textviewInstallSelector.setVisibility(View.GONE);
            }
        } else if (object.downloaded) {
            // Already Downloaded
            holder.imageviewDownloadCancelIcon.setVisibility(View.GONE);
            // Downloaded items show the install selector with a downloaded status and no progress.
            holder.imageviewDownloadPendingIcon.setVisibility(View.GONE);
            holder.imageviewIsUpdatedIcon.setVisibility(View.GONE);

            holder.progressBarDownload.setVisibility(View.GONE);

            holder.textviewAppStatus.setVisibility(View.VISIBLE);
            holder.textviewBullet2.setVisibility(View.VISIBLE);
            holder.textviewDownloadProgress.setVisibility(View.GONE);
            holder.textviewDownloadSelector.setVisibility(View.GONE);
            holder.textviewInstallSelector.setVisibility(View.VISIBLE);
            holder.textviewAppStatus.setText(R.string.updater_string_downloaded);
        }

        // Setting click listeners
        holder.textviewDownloadSelector.setOnClickListener(
            new View.OnClickListener() {
                // Listeners are replaced on every bind, so the click always refers to the item
                // currently shown in this row.
                @Override
                public void onClick(View view) {
                    ((UpdaterListActivity) mActivity).downloadApp(object);
                }
            }
        );

        // Cancel switches the row to its not-downloaded layout at once, before UpdaterListActivity
        // cancels the download, so the row does not wait for the next rebind.
        holder.imageviewDownloadCancelIcon.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset view to its initial state
                    holder.imageviewDownloadCancelIcon.setVisibility(View.GONE);
                    holder.imageviewDownloadPendingIcon.setVisibility(View.GONE);
                    holder.imageviewIsUpdatedIcon.setVisibility(View.GONE);

                    holder.progressBarDownload.setVisibility(View.GONE);

                    holder.textviewAppStatus.setVisibility(View.GONE);
                    holder.textviewBullet2.setVisibility(View.GONE);
                    holder.textviewDownloadProgress.setVisibility(View.GONE);
                    holder.textviewDownloadSelector.setVisibility(View.VISIBLE);
                    holder.textviewInstallSelector.setVisibility(View.GONE);

                    ((UpdaterListActivity) mActivity).actionCancelAppDownload(object);
                }
            }
        );

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view   = convertView;
        ViewHolder viewholder;

        if (view == null)
        {
            // Inflates a new row only when no recycled view is supplied, then builds its holder.
            LayoutInflater viewInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view                        = viewInflater.inflate(R.layout.updater_app_item, null);

            viewholder          = new ViewHolder();
            View viewWithHolder = initializeViews(viewholder, view);

            view = viewWithHolder;
        } 
        else 
        {
            // A recycled view carries the holder set by initializeViews in its tag.
            viewholder = (ViewHolder) view.getTag();
        }

        final UpdateObject object = mItems.get(position);
        // A null item is returned without binding.
        if (object != null) {
            View viewWithInfo   = populateViews(viewholder, object, view);
            view                = viewWithInfo;
        }

        return view;
    }

    /**
     * Child views of one row, looked up once in initializeViews and reused on every bind.
     */
    public static class ViewHolder {
        public ImageView imageviewAppIcon;
        public ImageView imageviewIsUpdatedIcon;
        public ImageView imageviewDownloadCancelIcon;
        public ImageView imageviewDownloadPendingIcon;
        public TextView textviewAppName;
        public TextView textviewVersionName;
        public TextView textviewFileSize;
        public TextView textviewAppStatus;
        public TextView textviewMainAppDescription;
        public TextView textviewRelatedAppDescription;
        public TextView textviewInGooglePlay;
        public TextView textviewDownloadSelector;
        public TextView textviewInstallSelector;
        public TextView textviewDownloadProgress;
        public TextView textviewBullet1;
        public TextView textviewBullet2;
        public ProgressBar progressBarDownload;
    }
}
