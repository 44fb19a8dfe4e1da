// Stand-in for the HSP platform SDK's utilities, whose jar and servers can't be had here: asks Android
// for the device, carrier and address book, and answers its dialogs as a user who closed them.
package com.ixrorio.hsp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixrorio.hsp.util.contact.AddressBookPersonalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Device, carrier, country and contacts come from Android through HSPCore.getInstance().activity,
 * so the core must hold an activity before these calls, and the version string is fixed. Every
 * dialog, web view and gallery call ignores its activity and calls back at once with canceled,
 * false or null, and the cracked-device and cheating checks always report success alongside their
 * answer.
 */
public class HSPUtil {
	public enum HSPAgeRequirement {
		HSP_AGEREQUIREMENT_CANCELED(-1);

		private final int val;

		HSPAgeRequirement(int val) {
			this.val = val;
		}

		public int getVal() {
			return val;
		}
	}

	public enum HSPJogaResult {
		HSP_JOGA_AGREE, HSP_JOGA_CANCELED, HSP_JOGA_ALREADY_AGREED
	}

	public interface HSPUtilGalleryCB {
		void onGalleryIntent(String filePath);
	}

	public interface HSPCheckCrackedDeviceCB {
		void onCrackedDeviceCheck(boolean isCrackedDevice, HSPResult result);
	}

	public interface HSPCheckCheatingCB {
		void onCheatingCheck(boolean isCheated, HSPResult result);
	}

	public interface HSPAlertViewWithAgeRequirementCB {
		void onCheckResult(HSPAgeRequirement adultResult);
	}

	public interface HSPJogaWebViewCB {
		void onResult(HSPJogaResult resultStatus);
	}

	public interface HSPAlertViewWithToastTermsCB {
		void onCheckResult(Boolean agreeTrueFalse);
	}

	public interface HSPAddressBookInfoCB {
		void onReceive(List<AddressBookPersonalInfo> infos, HSPResult result);
	}

	public static String getHSPVersion() {
		return "0.0.0-stand-in";
	}

	public static String getUniqueDeviceID() {
		return Settings.Secure.getString(HSPCore.getInstance().activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getCountryCode() {
		return Locale.getDefault().getCountry();
	}

	public static String getCarrierName() {
		return telephony().getSimOperatorName();
	}

	// The SIM operator's MCC and MNC.
	public static String getCarrierCode() {
		return telephony().getSimOperator();
	}

	// A system built with test keys is taken as cracked.
	public static void checkCrackedDevice(HSPCheckCrackedDeviceCB cb) {
		cb.onCrackedDeviceCheck(Build.TAGS != null && Build.TAGS.contains("test-keys"), HSPResult.getSuccessResult("HSP"));
	}

	// A game that runs debuggable, so that a debugger can change it, is taken as cheated.
	public static void checkCheating(HSPCheckCheatingCB cb) {
		int flags = HSPCore.getInstance().activity.getApplicationInfo().flags;
		cb.onCheatingCheck((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0, HSPResult.getSuccessResult("HSP"));
	}

	public static void alertViewWithAgeRequirement(Activity activity, HSPAlertViewWithAgeRequirementCB cb) {
		cb.onCheckResult(HSPAgeRequirement.HSP_AGEREQUIREMENT_CANCELED);
	}

	public static void jogaWebView(HSPJogaWebViewCB cb) {
		cb.onResult(HSPJogaResult.HSP_JOGA_CANCELED);
	}

	public static void alertViewWithToastTerms(Activity activity, HSPAlertViewWithToastTermsCB cb) {
		cb.onCheckResult(Boolean.FALSE);
	}

	// A closed gallery picks no file.
	public static void getSelectedImageFromGallery(HSPUtilGalleryCB cb) {
		cb.onGalleryIntent(null);
	}

	// One entry per phone number in Android's contacts, by name.
	public static void queryAddressBookInfos(HSPAddressBookInfoCB cb) {
		Cursor cursor;
		try {
			cursor = HSPCore.getInstance().activity.getContentResolver().query(Phone.CONTENT_URI,
					new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME);
		} catch (SecurityException e) {
			cb.onReceive(null, new HSPResult("HSP", 1, 0, "Android refused to read the contacts: " + e.getMessage()));
			return;
		}
		if (cursor == null) {
			cb.onReceive(null, new HSPResult("HSP", 2, 0, "Android's contacts provider gave no answer"));
			return;
		}
		List<AddressBookPersonalInfo> infos = new ArrayList<AddressBookPersonalInfo>();
		int name = cursor.getColumnIndexOrThrow(Phone.DISPLAY_NAME);
		int number = cursor.getColumnIndexOrThrow(Phone.NUMBER);
		while (cursor.moveToNext()) {
			infos.add(new AddressBookPersonalInfo(cursor.getString(name), cursor.getString(number)));
		}
		cursor.close();
		cb.onReceive(infos, HSPResult.getSuccessResult("HSP"));
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) HSPCore.getInstance().activity.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
