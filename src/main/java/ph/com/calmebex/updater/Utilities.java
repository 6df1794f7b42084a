/*
 * Static helpers used around update downloads. They check whether a file exists, read free space
 * on internal and external storage, convert byte counts to megabytes, verify a file's SHA-1
 * against a hex string, and decide whether a download fits.
 */
package ph.com.calmebex.updater;

import android.os.Environment;
import android.os.StatFs;

import logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import ph.com.calmebex.updater.model.UpdateObject;

/**
 * A class that provides utility methods.
 */
public class Utilities {

	public static boolean checkFileExists(String filePath) {
		boolean status;
		File fileCheck = new File(filePath);
		status = fileCheck.exists();
		return status;

	}

	// return available phone space in bytes
	@SuppressWarnings("deprecation")
	public static double checkPhoneSpace() {
		File phoneStorage = Environment.getDataDirectory();
		StatFs stat = new StatFs(phoneStorage.getPath());
		// Both factors are converted to double before multiplying, so the product of two ints
		// cannot overflow.
		double sdAvailSize = (double) stat.getAvailableBlocks()
				* (double) stat.getBlockSize();
		return sdAvailSize;
	}

	// return available space in bytes
	@SuppressWarnings("deprecation")
	public static double checkSdSpace() {
		File sdcardStorage = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(sdcardStorage.getPath());
		double sdAvailSize = (double) stat.getAvailableBlocks()
				* (double) stat.getBlockSize();
		return sdAvailSize;
	}

	// It converts bytes to megabytes, rounded to two decimals
	public static double convertServerFileSize(double serverFileSize) {
		// Example: 5,500,000 bytes / 1048576 = 5.245…, times 100 = 524.5…, then floor(525.0…) /
		// 100 = 5.25.
		double convertedFileSize = (serverFileSize / 1048576.0) * 100;
		return Math.floor(convertedFileSize + .5) / 100;
	}

	/** check the SHA1 checksum of the file at path against the checksum passed **/
	public static boolean isCheckSumEqual(String path, String sentCheckSum) {
		// Returns false on any exception, including a missing file. The comparison is exact and
		// case-sensitive against lowercase hex.
		boolean status = false;
		MessageDigest md;
		StringBuilder fileCheckSum = new StringBuilder();
		try {
			InputStream stream = new FileInputStream(path);
			byte[] buffer = new byte[1024];
			md = MessageDigest.getInstance("SHA1");
			int numRead = 0;
			do {
				numRead = stream.read(buffer);
				if (numRead > 0) {
					md.update(buffer, 0, numRead);
				}
			} while (numRead != -1);
			stream.close();
			byte[] hash = md.digest();

			for (byte item : hash) {
				// Adding 0x100 forces three hex digits, and substring(1) keeps two. Example: byte
				// 0x0a becomes 266, which is "10a", which becomes "0a".
				fileCheckSum.append(Integer.toString((item & 0xff) + 0x100, 16).substring(
						1));
			}
			status = fileCheckSum.toString().equals(sentCheckSum) ? true
					: false;
			return status;
		} catch (Exception e) {
		}
		return status;
	}

	public static boolean isPhoneMemoryAvailable(UpdateObject app) {
		boolean status = false;
		double apkSize = 0 + app.fileSize;
		// Reserves 524,288 bytes. Example: 10,000,000 free leaves 9,475,712, so a fileSize up to
		// that amount fits.
		double phoneMemory = 0.5 * 1024 * 1024;
		double phoneSpaceLeft = checkPhoneSpace() - phoneMemory;
		Logger.logVerbose("phone space: " + Utilities.checkPhoneSpace());
		Logger.logVerbose("download size: " + apkSize);
		if (phoneSpaceLeft >= apkSize) {
			status = true;
		}
		return status;
	}

	public static boolean isSDCardMemoryAvailable(UpdateObject app) {
		// Uses the same 0.5 MiB reserve as the phone check, and is false only when the remaining
		// space is below fileSize.
		boolean status = true;
		double apkSize = 0 + app.fileSize;
		double sdMemory = 0.5 * 1024 * 1024;
		double sdSpaceLeft = checkSdSpace() - sdMemory;
		if (sdSpaceLeft < apkSize) {
			status = false;
		}
		return status;
	}

	public static boolean isSdPresent() {
		// Only MEDIA_MOUNTED counts, so read-only or unmounted storage gives false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

}
