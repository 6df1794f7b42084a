/*
 * Shows a web page for editing a profile inside the WebView set up by SsoWebFragment, and lets
 * that page upload an image picked from storage or taken with the camera. initialize reads the key
 * and environment flag from the arguments, and setWebView loads the URL built from them and
 * installs a chrome client whose file-chooser hooks open a system chooser through
 * startActivityForResult. The WebView callback waiting for the file is kept in mUploadMessage
 * below API 21 or in mFilePathCallback from API 21, and the camera target is kept in
 * mCapturedImageURI. onActivityResult hands the chosen URI back through the matching callback and
 * then clears it. Navigating to a URL containing "/done" reports success to the hosting activity,
 * and load errors are reported as no internet or server down.
 */
package com.selvarex.ssohelper.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvarex.ssohelper.R;
import com.selvarex.ssohelper.constant.SsoUrls;
import com.selvarex.ssohelper.listener.OnWebEditProfileListener;
import com.selvarex.ssohelper.utility.NetworkUtility;
import com.selvarex.ssohelper.utility.SsoHelperLog;
import com.selvarex.ssohelper.web.CustomWebChromeClient;

import java.io.File;
import java.io.IOException;

public class SsoWebEditProfileFragment extends SsoWebFragment {

    static final String TAG = SsoWebEditProfileFragment.class.getSimpleName();
    OnWebEditProfileListener listener;
    /**
     * Argument key for the string that initialize reads into sKey, which is later passed to
     * SsoUrls.getWebEditProfileUrl.
     */
    public static final String KEY_S_KEY = "Web Change Profile Picture S Key";
    public static final String KEY_IS_PROD = "Web Change Profile Picture Fragment Is Prod";
    /**
     * Matched as a substring, so a URL with "/done" anywhere in its path or query counts as
     * finished.
     */
    public static final String DEFAULT_DONE_URL = "/done";

    private String sKey;
    private boolean isProd;

    public static final String INTENT_SET_TYPE_IMAGE = "image/*";
    /**
     * Pending upload callback below API 21; set by openFileChooser, then answered and set to null
     * in onActivityResult.
     */
    ValueCallback<Uri> mUploadMessage;
    /**
     * Pending upload callback from API 21; set by onShowFileChooser, then answered and set to null
     * in onActivityResult.
     */
    ValueCallback<Uri[]> mFilePathCallback;
    /**
     * File URI of the photo the camera was asked to write; it is only replaced by the next chooser
     * request, never cleared.
     */
    Uri mCapturedImageURI;
    private String mCameraPhotoPath;
    /**
     * Both chooser paths share this code, because only one of them can run on a given API level.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;

    public static SsoWebEditProfileFragment newInstance(Bundle bundle) {
        SsoWebEditProfileFragment fragment = new SsoWebEditProfileFragment();
        // Arguments are stored on the fragment rather than in fields, so they survive re-creation
        // and are read by initialize during onCreateView.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initialize() {
        Bundle bundle = getArguments();
        // With no arguments, sKey stays null and isProd stays false, so the non-production URL is
        // built.
        if (bundle != null) {
            sKey = bundle.getString(KEY_S_KEY);
            isProd = bundle.getBoolean(KEY_IS_PROD);
        }
    }

    @Override
    protected boolean isProd() {
        return isProd;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            // The API level decides which callback was stored: openFileChooser is used below 21
            // and onShowFileChooser from 21.
            if (Build.VERSION.SDK_INT < 21) {
                if (null == mUploadMessage) {
                    return;
                }
                // Stays null when the user cancels, which tells the WebView that no file was
                // chosen.
                Uri result = null;

                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        result = intent.getData();
                    } else {
                        // A successful result with no intent is taken to be a camera shot written
                        // to the file named in EXTRA_OUTPUT.
                        result = mCapturedImageURI;
                    }
                }

                mUploadMessage.onReceiveValue(result);
                // Clearing the field keeps a later result from reaching a callback that has
                // already been answered.
                mUploadMessage = null;
            } else if (Build.VERSION.SDK_INT >= 21) {
                if (null == mFilePathCallback) {
                    return;
                }

                // Stays null on cancel or when no URI can be found, and the null is passed to the
                // page as "no file".
                Uri[] results = null;
                // check that the response is a good one
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null) {
                        // if there is no data, then we may have taken a photo
                        results = new Uri[]{mCapturedImageURI};
                    } else {
                        // A returned intent without a data string may come from the camera, so
                        // the captured photo URI is used when one was named.
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            // A gallery pick, for example, returns a content URI string, which
                            // becomes the single element of the array.
                            results = new Uri[]{Uri.parse(dataString)};
                        } else if (mCapturedImageURI != null) {
                            results = new Uri[]{mCapturedImageURI};
                        }
                    }
                }

                mFilePathCallback.onReceiveValue(results);
                // Cleared so the next onShowFileChooser call starts with no pending callback.
                mFilePathCallback = null;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Hosts that do not implement OnWebEditProfileListener are closed, and listener stays
            // null.
            listener = (OnWebEditProfileListener) activity;
        } catch (ClassCastException e) {
            SsoHelperLog.e(TAG, "Activity must implement " + TAG + " class. Closing activity now.");
            activity.finish();
        }
    }

    @Override
    protected void setWebView() {
        String url = SsoUrls.getWebEditProfileUrl(sKey, isProd);
        ssoWebView.loadUrl(url);
        ssoWebView.setWebChromeClient(new CustomWebChromeClient(ssoWebView, progressBar) {
            // Builds a path IMG_<current millis>.jpg in a folder named after the app-name string
            // under the public Pictures directory, creating the folder if needed; only the folder
            // is created, not the file.
            private File createImageFile() throws IOException {
                String appName = getActivity().getResources().getString(R.string.ssohelper_string_app_name);
                File storageDir = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES)
                        , appName);
                if (!storageDir.exists()) storageDir.mkdirs();
                File file = new File(storageDir + File.separator +
                        "IMG_" + String.valueOf(System.currentTimeMillis()) +
                        ".jpg");
                return file;
            }

            // For Lollipop 5.0+ Devices
            @SuppressWarnings("ResultOfMethodCallIgnored")
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(
                    WebView mWebView,
                    ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // A request still waiting is answered with null before it is replaced, so the
                // WebView is not left waiting on it.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera option is offered only when some installed activity can handle
                // ACTION_IMAGE_CAPTURE.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    // create the file where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        SsoHelperLog.e(TAG, "Unable to create Image File", ex);
                    }
                    // continue only if the file was successfully created
                    if (photoFile != null) {
                        // Kept in a field because a camera result usually carries no URI.
                        // onActivityResult falls back to this value when the returned intent is
                        // null or carries no data.
                        mCapturedImageURI = Uri.fromFile(photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                mCapturedImageURI);
                    } else {
                        // With no file to write to, the camera option is dropped and only the
                        // content picker is shown.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // The picker is limited to openable images.
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    // An empty array leaves the chooser showing only the content picker.
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = Intent.createChooser(contentSelectionIntent, getString(R.string.ssohelper_string_fragment_edit_profile_fragment_image_chooser_title));
                // EXTRA_INITIAL_INTENTS adds the camera intent to the chooser list next to the
                // picker.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                // The fragment's own startActivityForResult routes the result back to
                // onActivityResult above with REQUEST_CODE_FILE_CHOOSER.
                startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);

                // Returning true tells the WebView that the result will come through
                // filePathCallback.
                return true;
            }

            // openFileChooser for pre-Lollipop devices
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            // openFileChooser for pre-Lollipop devices
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                // Same handling as onShowFileChooser, but for the single-URI callback used below
                // API 21.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = uploadMsg;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    // create the file where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        SsoHelperLog.e(TAG, "Unable to create Image File", ex);
                    }
                    // continue only if the file was successfully created
                    if (photoFile != null) {
                        mCapturedImageURI = Uri.fromFile(photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                mCapturedImageURI);
                    } else {
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = Intent.createChooser(contentSelectionIntent, getString(R.string.ssohelper_string_fragment_edit_profile_fragment_image_chooser_title));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
            }

            // openFileChooser variant with a capture argument
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // The capture argument is dropped, so the chooser is the same as for the other
                // forms.
                openFileChooser(uploadMsg, acceptType);
            }
        });
        ssoWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                SsoHelperLog.d(TAG, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are split by connectivity: a live connection is reported as server
                // down, and none as no internet.
                if (NetworkUtility.isConnectedToInternet(view.getContext())) {
                    listener.onServerIsDown();
                } else {
                    listener.onNoInternet();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                SsoHelperLog.d(TAG, url);
                if (url.contains(DEFAULT_DONE_URL)) {
                    listener.onSuccess();
                    // Returning true stops the WebView from loading the done page itself.
                    return true;
                }
                // Every other URL is loaded by the WebView as usual.
                return false;
            }
        });
    }
}
