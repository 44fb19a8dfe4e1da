// Stand-in for the HSP platform SDK's Facebook link, whose servers can't be had here: signs the HSP
// member in to Facebook under an ID made from the member number and keeps links and session in memory.
package com.ixrorio.hsp.sns;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.oauth.HSPOAuth20;

public class HSPFacebook {
	public interface HSPFacebookLoginCB {
		void onLogin(HSPResult result);
	}

	public interface HSPFacebookLogoutCB {
		void onLogout(HSPResult result);
	}

	public interface HSPFacebookVerifyAuthenticationCB {
		void onAuthenticationVerify(Map<String, Object> myData, HSPResult result);
	}

	public interface HSPFacebookFeedCB {
		void onFeed(HSPResult result);
	}

	public interface HSPFacebookFeedByUICB {
		void onFeed(HSPResult result);
	}

	public interface HSPFacebookUploadImageCB {
		void onImageUpload(HSPResult result);
	}

	public interface HSPFacebookUploadImageByUICB {
		void onImageUpload(HSPResult result);
	}

	public interface HSPFacebookRequestUserNameCB {
		void onUserNameReceive(String name, HSPResult result);
	}

	public interface HSPFacebookQueryHSPMemberNosCB {
		void onHSPMemberNosReceive(List<HSPFacebookProfile> facebookProfiles, HSPResult result);
	}

	public interface HSPFacebookSendAppRequestCB {
		void onAppRequestSend(HSPResult result);
	}

	private static final String DOMAIN = "HSPFacebook";

	// Facebook ID -> the HSP member who signed in to Facebook with it.
	private static final Map<String, Long> members = new HashMap<String, Long>();
	// The member whose Facebook session is open; 0 when none is.
	private static long sessionMemberNo;

	public static void login(boolean doAuthorization, HSPFacebookLoginCB cb) {
		cb.onLogin(signIn());
	}

	public static void logout(HSPFacebookLogoutCB cb) {
		if (!signedIn()) {
			cb.onLogout(notSignedIn());
			return;
		}
		sessionMemberNo = 0;
		cb.onLogout(HSPResult.getSuccessResult(DOMAIN));
	}

	public static void verifyAuthentication(HSPFacebookVerifyAuthenticationCB cb) {
		if (!signedIn()) {
			cb.onAuthenticationVerify(null, notSignedIn());
			return;
		}
		Map<String, Object> myData = new HashMap<String, Object>();
		myData.put("id", facebookId(sessionMemberNo));
		myData.put("name", name(sessionMemberNo));
		cb.onAuthenticationVerify(myData, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void feed(boolean doAuthorization, String message, String imageURL, String name, String link,
			String caption, String description, HSPFacebookFeedCB cb) {
		cb.onFeed(post(doAuthorization, true));
	}

	// The feed dialog shows nothing and posts what it was given.
	public static void feedByUI(boolean doAuthorization, String message, String imageURL, String name, String link,
			String caption, String description, HSPFacebookFeedByUICB cb) {
		cb.onFeed(post(doAuthorization, true));
	}

	public static void uploadImage(boolean doAuthorization, String message, Bitmap image, HSPFacebookUploadImageCB cb) {
		cb.onImageUpload(post(doAuthorization, image != null));
	}

	public static void uploadImage(boolean doAuthorization, String message, String imagePath, HSPFacebookUploadImageCB cb) {
		cb.onImageUpload(post(doAuthorization, isImage(imagePath)));
	}

	public static void uploadImageByUI(boolean doAuthorization, String message, Bitmap image, HSPFacebookUploadImageByUICB cb) {
		cb.onImageUpload(post(doAuthorization, image != null));
	}

	public static void uploadImageByUI(boolean doAuthorization, String message, String imagePath,
			HSPFacebookUploadImageByUICB cb) {
		cb.onImageUpload(post(doAuthorization, isImage(imagePath)));
	}

	public static void requestUserName(String facebookId, HSPFacebookRequestUserNameCB cb) {
		Long memberNo = members.get(facebookId);
		if (memberNo == null) {
			cb.onUserNameReceive(null, new HSPResult(DOMAIN, 3, 0, "unknown Facebook ID: " + facebookId));
			return;
		}
		cb.onUserNameReceive(name(memberNo), HSPResult.getSuccessResult(DOMAIN));
	}

	// Answers a profile for each ID that an HSP member signed in to Facebook with; the other IDs have
	// no member and are left out. Every other linked member is a friend of a linked signed-in member.
	public static void queryHSPMemberNos(List<String> facebookIds, HSPFacebookQueryHSPMemberNosCB cb) {
		long me = memberNo();
		boolean linked = members.containsKey(facebookId(me));
		List<HSPFacebookProfile> profiles = new ArrayList<HSPFacebookProfile>();
		for (String facebookId : facebookIds) {
			Long memberNo = members.get(facebookId);
			if (memberNo != null) {
				profiles.add(new HSPFacebookProfile(facebookId, memberNo, linked && memberNo != me));
			}
		}
		cb.onHSPMemberNosReceive(profiles, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void sendAppRequest(List<String> facebookIds, String message, HSPFacebookSendAppRequestCB cb) {
		if (!signedIn()) {
			cb.onAppRequestSend(notSignedIn());
			return;
		}
		List<String> unknown = new ArrayList<String>();
		for (String facebookId : facebookIds) {
			if (!members.containsKey(facebookId)) {
				unknown.add(facebookId);
			}
		}
		cb.onAppRequestSend(unknown.isEmpty() ? HSPResult.getSuccessResult(DOMAIN)
				: new HSPResult(DOMAIN, 3, 0, "unknown Facebook IDs: " + unknown));
	}

	// The game's Facebook app credentials, with the session's access token when one is open.
	public static HSPOAuth20 getOAuthInfo() {
		HSPCore core = HSPCore.getInstance();
		if (core == null) {
			return null;
		}
		int gameNo = core.getGameNo();
		return new HSPOAuth20("facebook", "fbapp" + gameNo, "fbsecret" + gameNo,
				signedIn() ? "fbtoken" + sessionMemberNo : null);
	}

	// True when the file at path exists and decodes as the plugin reads files: BitmapFactory over a
	// buffered file stream.
	static boolean isImage(String path) {
		try {
			InputStream in = new BufferedInputStream(new FileInputStream(path));
			try {
				return BitmapFactory.decodeStream(in) != null;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return false;
		}
	}

	private static HSPResult signIn() {
		long memberNo = memberNo();
		if (memberNo == 0) {
			return new HSPResult(DOMAIN, 1, 0, "no HSP member is signed in to link Facebook to");
		}
		members.put(facebookId(memberNo), memberNo);
		sessionMemberNo = memberNo;
		return HSPResult.getSuccessResult(DOMAIN);
	}

	// Posts under the open session; doAuthorization opens one first when there is none.
	private static HSPResult post(boolean doAuthorization, boolean hasImage) {
		if (!hasImage) {
			return new HSPResult(DOMAIN, 4, 0, "no image: the file is missing or can't be decoded");
		}
		if (signedIn()) {
			return HSPResult.getSuccessResult(DOMAIN);
		}
		return doAuthorization ? signIn() : notSignedIn();
	}

	private static boolean signedIn() {
		return sessionMemberNo != 0 && sessionMemberNo == memberNo();
	}

	private static HSPResult notSignedIn() {
		return new HSPResult(DOMAIN, 2, 0, "the signed-in member has no open Facebook session");
	}

	private static long memberNo() {
		HSPCore core = HSPCore.getInstance();
		return core == null ? 0 : core.getMemberNo();
	}

	private static String facebookId(long memberNo) {
		return "fb" + memberNo;
	}

	private static String name(long memberNo) {
		return "fbuser" + memberNo;
	}
}
