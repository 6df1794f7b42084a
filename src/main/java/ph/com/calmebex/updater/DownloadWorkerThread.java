/*
 * Downloads one update's file on a worker thread and reports to a Handler through
 * sendClientMessage, using the DOWNLOAD_* constants as Message.what and usually the UpdateObject
 * as obj. doWork sends updates that are not whitelisted to their store page instead of downloading
 * them. Otherwise it skips the transfer when a file with a matching checksum already exists, or
 * streams the body over HTTPS into external or app-private storage. It then verifies the checksum
 * and sends one final result message. stopDownload, called from another thread, sets a flag that
 * the read loop polls.
 */
package ph.com.calmebex.updater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import logging.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.URI;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import ph.com.calmebex.updater.model.UpdateObject;

public class DownloadWorkerThread extends
		WorkerThread {
	private static boolean DEBUG = false;
	private String mUrl;
	private String mFilename;
	private UpdateObject mUpdateObject;
	private String mChecksum;
	private Exception mException = null;
	private Context mContext;

	private boolean mDownloadInPhoneMemory;
	private HttpsURLConnection mUrlConnection;

	/**
	 * Written by stopDownload on another thread and read after each chunk in doWork; volatile
	 * makes that write visible to the download thread.
	 */
	public volatile boolean mIsAborted;

	/**
	 * Values of Message.what sent to the handler; DOWNLOAD_PROGRESS_UPDATE carries the percentage
	 * in arg1.
	 */
	public static final int DOWNLOAD_ERROR = 0;
	public static final int DOWNLOAD_COMPLETE = 1;
	public static final int DOWNLOAD_PROGRESS_UPDATE = 2;
	public static final int DOWNLOAD_START = 3;
	public static final int DOWNLOAD_ABORTED_BY_USER = 4;

	public DownloadWorkerThread(Activity context,
	                            Handler handler, String filename,
	                            UpdateObject updateObject, boolean downloadInPhoneMemory) {
		super(handler);
		mUrl = updateObject.url;
		mFilename = filename;
		mUpdateObject = updateObject;
		mChecksum = updateObject.checksum;
		// Keeps the application context, so the running thread holds no reference to the Activity
		// that created it.
		mContext = context.getApplicationContext();
		mDownloadInPhoneMemory = downloadInPhoneMemory;
	}

	/**
	 * Sends a broadcast whose action is this app's package name followed by
	 * UPDATER_DOWNLOAD_COMPLETE, with the update's package_name as an extra. Any failure is
	 * printed and swallowed, so it cannot turn a good download into an error.
	 */
	private void sendDownloadSuccessBroadcast() {
		try {
			String mPackageName = mUpdateObject.package_name;

			Intent intent = new Intent(mContext.getPackageName() + "UPDATER_DOWNLOAD_COMPLETE");

			intent.putExtra("package_name", mPackageName);
			mContext.sendBroadcast(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void doWork() {
		Logger.logVerbose("doWork() start");

		// check if the update object is whitelisted
		if (mUpdateObject.isWhiteListed == false) {
			Logger.logDebug("Update is NOT whitelisted. Redirecting to Google Play...");

			try {
				Intent in2 = new Intent(android.content.Intent.ACTION_VIEW);
				// NEW_TASK is required because the activity is started from the application
				// context, not from an Activity.
				in2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				in2.setData(Uri.parse("market://details?id=" + mUpdateObject.package_name));
				mContext.startActivity(in2);
				Logger.logInfo("SUCCEEDED with market link: "
					            + "market://details?id="
					            + mUpdateObject.package_name);
			} catch (android.content.ActivityNotFoundException e) {
				// When no app handles market: links, the same listing opens through a web address.
				Logger.logError("FAILED with market link.. now using: "
					            + "http://play.google.com/store/apps/details?id="
					            + mUpdateObject.package_name);
				mContext.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
						+ mUpdateObject.package_name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}

			return;
		}

		Message clientMsg = Message.obtain();
		clientMsg.obj = mUpdateObject;
		InputStream inputStream = null;
		FileOutputStream fos = null;

		try {
			// On external storage, an existing file whose checksum already matches is reported as
			// complete without downloading. An existing file that does not match is kept and
			// overwritten below.
			if (!mDownloadInPhoneMemory) {
				Logger.logVerbose("creating file now " + mFilename);
				File fileToCreate = new File(mFilename);
				fileToCreate.getParentFile().mkdirs();
				if (!fileToCreate.createNewFile()) {
					if (Utilities.isCheckSumEqual(mFilename, mChecksum)) {
						Logger.logVerbose("file already exists");
						clientMsg.what = DOWNLOAD_COMPLETE;
						sendClientMessage(clientMsg);
						return;
					}
				} else {
					Logger.logVerbose("file created");
				}
			}

			Message startMsg = Message.obtain();
			startMsg.what = DOWNLOAD_START;
			startMsg.obj = mUpdateObject;

			sendClientMessage(startMsg);
			Logger.logVerbose("start message sent. starting download of url: ");

			URL downloadUrl = new URL(mUrl);
			// Rebuilding through the multi-argument URI constructor quotes characters that are
			// illegal in a URL, and toASCIIString encodes non-ASCII ones. For example, a path /a
			// b.apk becomes /a%20b.apk.
			URI uri = new URI(downloadUrl.getProtocol(),
				downloadUrl.getUserInfo(),
				downloadUrl.getHost(),
				downloadUrl.getPort(),
				downloadUrl.getPath(),
				downloadUrl.getQuery(),
				downloadUrl.getRef());

			downloadUrl = new URL(uri.toASCIIString());
			Logger.logDebug("###### Encoded url: " + downloadUrl);

			System.setProperty("http.keepAlive", "false");
			// The TLS context is initialised with the default key managers, trust managers and
			// random source. Its socket factory is wrapped in FullyEnabledSSLFactory and set on
			// the connection.
			SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
			sslContext.init(null, null, null);
			FullyEnabledSSLFactory sslFactory = new FullyEnabledSSLFactory(sslContext.getSocketFactory());

			mIsAborted = false;
			mUrlConnection = (HttpsURLConnection) downloadUrl.openConnection();
			mUrlConnection.setSSLSocketFactory(sslFactory);
			// getContentLength returns -1 when the server sends no length, and the progress code
			// below treats any non-positive size as unknown.
			long fileSize = mUrlConnection.getContentLength();

			Logger.logInfo("Response Code is: " + mUrlConnection.getResponseCode());

			inputStream = new BufferedInputStream(mUrlConnection.getInputStream());
			Logger.logVerbose("connected stream open");

			// In phone memory, mFilename is a bare name inside the app's private files directory;
			// otherwise it is a full path.
			if (mDownloadInPhoneMemory) {
				fos = mContext
					.openFileOutput(mFilename, Context.MODE_PRIVATE);
			} else {
				fos = new FileOutputStream(mFilename);
			}

			Logger.logVerbose("connected output stream open");

			final byte data[] = new byte[4096];
			int count;
			long total = 0;
			Logger.logVerbose("connected starting download now | file size: " + fileSize);
			while ((count = inputStream.read(data)) != -1) {
				total += count;
				fos.write(data, 0, count);
				Message progressMsg = Message.obtain(null, DOWNLOAD_PROGRESS_UPDATE);
				progressMsg.obj = mUpdateObject;
				// Percentage of bytes received, computed in long so total*100 cannot overflow:
				// 50000 of 200000 bytes gives 25, and an unknown size gives 0. One message is sent
				// for every chunk of up to 4096 bytes.
				progressMsg.arg1 = fileSize > 0 ? (int) ((total * 100) / fileSize) : 0;
				sendClientMessage(progressMsg);

				// The flag is checked only after a chunk has been written. Returning here skips
				// the final clientMsg, and the abort message carries no UpdateObject.
				if (mIsAborted) {
					// download aborted by user
					inputStream.close();
					mUrlConnection.disconnect();

					Message abortMsg = Message.obtain(null, DOWNLOAD_ABORTED_BY_USER);
					sendClientMessage(abortMsg);
					return;
				}
			}
			fos.flush();
			fos.close();

			// The checksum needs a real path, so an app-private name is resolved to its absolute
			// file.
			String downloadedPath = mDownloadInPhoneMemory
				? mContext.getFileStreamPath(mFilename).getAbsolutePath()
				: mFilename;
			// A mismatching file is deleted, so a later attempt will not find it, and the failure
			// is kept as an IOException for getException.
			if (!Utilities.isCheckSumEqual(downloadedPath, mChecksum)) {
				Logger.logError("Checksum mismatch for downloaded file " + mFilename);
				if (mDownloadInPhoneMemory) {
					mContext.deleteFile(mFilename);
				} else {
					new File(mFilename).delete();
				}
				mException = new IOException("Checksum mismatch for " + mFilename);
				clientMsg.what = DOWNLOAD_ERROR;
			} else {
				clientMsg.what = DOWNLOAD_COMPLETE;
				sendDownloadSuccessBroadcast();
				Logger.logVerbose("doWork() download complete");
			}

		} catch (SocketException e) {
			// download aborted by user
			Logger.logError("Download is most likely aborted by user.", e);
			clientMsg.what = DOWNLOAD_ABORTED_BY_USER;
			mException = e;
		} catch (Exception e) {
			Logger.logVerbose("Error downloading the file \n " + e);
			Logger.logError("I got an error", e);

			mException = e;
			clientMsg.what = DOWNLOAD_ERROR;
		} finally {
			// The streams are closed here on every path, including the early returns above;
			// failures while closing are only logged.
			try {
				if (inputStream != null) {
					inputStream.close();
				}

			} catch (Exception e) {
				Logger.logError("I got an error", e);
			}

			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				Logger.logError("I got an error", e);
			}
		}

		// report the final result: complete, aborted or error
		sendClientMessage(clientMsg);
	}

	/**
	 * Holds the cause of a DOWNLOAD_ERROR or a socket abort; it stays null when the download
	 * succeeds.
	 */
	public Exception getException() {
		return mException;
	}

	/**
	 * Does nothing until doWork has opened the connection, because mUrlConnection is still null
	 * before that.
	 */
	public void stopDownload() {
		if (mUrlConnection != null) {
			Logger.logInfo("Now stopping download.");
			mIsAborted = true;
		}
	}
}
