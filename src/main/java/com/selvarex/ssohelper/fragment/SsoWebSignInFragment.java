package com.selvarex.ssohelper.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvarex.ssohelper.constant.SocialNetwork;
import com.selvarex.ssohelper.constant.SsoUrls;
import com.selvarex.ssohelper.error.ApigeeErrorMessage;
import com.selvarex.ssohelper.error.ApigeeFaultMessage;
import com.selvarex.ssohelper.listener.OnGetTokenListener;
import com.selvarex.ssohelper.listener.OnWebSignInListener;
import com.selvarex.ssohelper.main.SsoHelper;
import com.selvarex.ssohelper.model.AppClientInfo;
import com.selvarex.ssohelper.model.GetTokenResponse;
import com.selvarex.ssohelper.network.model.BasicHttpResponse;
import com.selvarex.ssohelper.utility.NetworkUtility;
import com.selvarex.ssohelper.utility.SsoHelperLog;
import com.selvarex.ssohelper.web.CustomWebChromeClient;

/**
 * Displays the web sign in page of SSO Babble, or the social sign in page of a
 * {@link SocialNetwork}.<br>
 * The hosting activity must implement
 * {@link com.selvarex.ssohelper.listener.OnWebSignInListener OnWebSignInListener};
 * otherwise it is finished.<br>
 * Create the fragment with {@link #newInstance(Bundle)} and a bundle holding
 * {@link #KEY_CLIENT_ID}, {@link #KEY_CLIENT_SECRET}, {@link #KEY_IS_PROD},
 * {@link #KEY_IS_SOCIAL_SIGN_IN} and, for social sign in only, {@link #KEY_SOCIAL_NETWORK}.
 */
public class SsoWebSignInFragment extends SsoWebFragment {
	
	/**
	 * Query key of the code that is redeemed for a token.
	 */
	public static final String QUERY_KEY_CODE = "code";
	/**
	 * Matched anywhere in a URL by substring. The redirect that contains it carries the code query
	 * parameter that is redeemed for a token.
	 */
	private static final String DEFAULT_DONE_URL = "/done";
	
	/**
	 * Matched by substring, so only URLs that contain this exact query text count as a denial.
	 */
	private static final String APIGEE_DENIED_URL = "/?error_reason=apigee_denied"; 
	
	/*
	 * Available keys on Bundle argument.
	 */
	/**
	 * Web Sign In Fragment Client Id Key.
	 */
	public static final String KEY_CLIENT_ID = "Web Sign In Fragment Client Id Key";
	/**
	 * Web Sign In Fragment Client Secret.
	 */
	public static final String KEY_CLIENT_SECRET = "Web Sign In Fragment Client Secret";
	/**
	 * Web Sign In Fragment Is Prod.
	 */
	public static final String KEY_IS_PROD = "Web Sign In Fragment Is Prod";
	/**
	 * Web Sign In Fragment Is Social Sign In.
	 */
	public static final String KEY_IS_SOCIAL_SIGN_IN = "Web Sign In Fragment Is Social Sign In";
	/**
	 * Web Sign In Fragment Social Network.
	 */
	public static final String KEY_SOCIAL_NETWORK = "Web Sign In Fragment Social Network";
	
	static final String TAG = SsoWebSignInFragment.class.getSimpleName();
	
	private AppClientInfo info;
	
	private String clientId, clientSecret;
	boolean isProd;
	private boolean isSocialSignIn;
	private SocialNetwork socialNetwork;

	OnWebSignInListener listener;
	
	/**
	 * This method retrieves Bundle information provided when this fragment is created.
	 */
	@Override
	protected void initialize() {
		Bundle args = getArguments();
		// With no arguments every field keeps its default: clientId and info are null, and both
		// flags are false.
		if (args != null) {
			clientId = args.getString(KEY_CLIENT_ID);
			clientSecret = args.getString(KEY_CLIENT_SECRET);
			info = new AppClientInfo(clientId, clientSecret);
			isProd = args.getBoolean(KEY_IS_PROD);
			isSocialSignIn = args.getBoolean(KEY_IS_SOCIAL_SIGN_IN);
			// Read only for social sign in. It is null when the key is absent.
			socialNetwork = (SocialNetwork) args.getParcelable(KEY_SOCIAL_NETWORK);
		}
	}

	@Override
	protected boolean isProd() {
		return isProd;
	}

	/**
	 * The activity must implement
	 * {@link com.selvarex.ssohelper.listener.OnWebSignInListener OnWebSignInListener};
	 * otherwise it is finished.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// If the cast fails, the activity is finished and listener is not assigned.
		try {
			listener = (OnWebSignInListener) activity;
		} catch (ClassCastException cce) {
			SsoHelperLog.e(TAG, "Activity must implement " + TAG + " class. " +
					"Closing activity now.");
			activity.finish();
		}
	}
	
	/**
	 * Forwards token results to the activity, mapping each one to its Token-prefixed callback. The
	 * response body passed to onUnknownError is not forwarded.
	 */
	OnGetTokenListener onGetTokenListener = new OnGetTokenListener() {
		
		@Override
		public void onUnknownError(BasicHttpResponse response) {
			listener.onTokenUnknownError();
		}
		
		@Override
		public void onSuccess(GetTokenResponse response) {
			listener.onSuccess(response);
		}
		
		@Override
		public void onServerIsDown() {
			listener.onServerIsDown();
		}
		
		@Override
		public void onNoInternet() {
			listener.onNoInternet();
		}
		
		@Override
		public void onInvalidMissingField() {
			listener.onTokenInvalidMissingField();
		}
		
		@Override
		public void onApigeeFaultMessage(ApigeeFaultMessage message) {
			listener.onTokenApigeeFault(message);
		}
		
		@Override
		public void onApigeeErrorMessage(ApigeeErrorMessage message) {
			listener.onTokenApigeeError(message);
		}
	};

	/**
	 * Redeems the code of the given redirect URL for a token.
	 */
	final void getToken(final String url) {
		// Any exception while parsing or starting the request is only printed, and no listener
		// callback fires. A URL without a code query parameter passes a null code on.
		try {
			Uri uri = Uri.parse(url);
			final String code = uri.getQueryParameter(QUERY_KEY_CODE);
			final SsoHelper ssoHelper = new SsoHelper(getActivity(),
					info, isProd);
			ssoHelper.getToken(code, onGetTokenListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void setWebView() {
		// load URL Social SignIn or SignIn
		String url = null;
		if(isSocialSignIn){
			// load Social SignIn URL
			url = SsoUrls.getWebSocialSignInUrl(socialNetwork, clientId, isProd);
		} else {
			// load SignIn URL
			url = SsoUrls.getWebSignInURL(clientId, isProd);
		}
		
		ssoWebView.loadUrl(url);
		ssoWebView.setWebChromeClient(new CustomWebChromeClient(ssoWebView, progressBar));
		ssoWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				// Tells the two failures apart by checking connectivity at the moment of the
				// error.
				if(NetworkUtility.isConnectedToInternet(view.getContext()))
					listener.onServerIsDown();
				else
					listener.onNoInternet();
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				SsoHelperLog.d(TAG, url);

				// Returning true stops the WebView from loading the URL itself. The checks run in
				// order, and the first match wins.
				boolean handle = false;
				// endpoint 4: register page
				if (url.contains(SsoUrls.getEndpointUrl(4, isProd))) {
					handle = true;
					listener.onRedirectRegister();
				// endpoint 5: remind password page
				} else if (url.contains(SsoUrls.getEndpointUrl(5, isProd))) {
					handle = true;
					listener.onRedirectForgetPassword();
				} else if (url.contains(DEFAULT_DONE_URL)) {
					handle = true;

					// The token request is started first. The done URL is then loaded explicitly,
					// because returning true cancels the WebView's own navigation.
					getToken(url);
					view.loadUrl(url);
				} else if (url.contains(APIGEE_DENIED_URL)) {
					handle = true;

					// The denied page itself is never loaded.
					listener.onIdUrlNotMatch();
				}
				return handle;
			}
		});
	}
	
	/**
	 * The bundle should hold the KEY_ constants listed on the class. A null bundle leaves
	 * initialize with defaults.
	 */
	public static SsoWebSignInFragment newInstance(Bundle args) {
		SsoWebSignInFragment fragment = new SsoWebSignInFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
