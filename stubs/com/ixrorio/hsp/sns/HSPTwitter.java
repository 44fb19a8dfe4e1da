// Stand-in for the HSP platform SDK's Twitter link, whose servers can't be had here: signs the HSP
// member in to Twitter under the member number as Twitter ID and keeps users and session in memory.
package com.ixrorio.hsp.sns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import android.graphics.Bitmap;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;

public class HSPTwitter {
	public interface HSPTwitterLoginCB {
		void onLogin(HSPResult result);
	}

	public interface HSPTwitterLogoutCB {
		void onLogout(HSPResult result);
	}

	public interface HSPTwitterVerifyAuthenticationCB {
		void onAuthenticationVerify(Map<String, Object> myData, HSPResult result);
	}

	public interface HSPTwitterFeedCB {
		void onFeed(HSPResult result);
	}

	public interface HSPTwitterFeedByUICB {
		void onFeed(HSPResult result);
	}

	public interface HSPTwitterRequestUserNameCB {
		void onUserNameReceive(String name, HSPResult result);
	}

	public interface HSPTwitterRequestFriendListCB {
		void onFriendListReceive(List<Long> friendIds, HSPResult result);
	}

	public interface HSPTwitterRequestFriendInfosCB {
		void onFriendInfosReceive(List<Long> idArray, List<String> nameArray, List<String> imageUrlArray, HSPResult result);
	}

	private static final String DOMAIN = "HSPTwitter";

	// Twitter IDs (member numbers) of the members who signed in to Twitter.
	private static final Set<Long> users = new TreeSet<Long>();
	// The member whose Twitter session is open; 0 when none is.
	private static long sessionMemberNo;

	public static void login(boolean force, HSPTwitterLoginCB cb) {
		cb.onLogin(signIn());
	}

	public static void logout(HSPTwitterLogoutCB cb) {
		if (!signedIn()) {
			cb.onLogout(notSignedIn());
			return;
		}
		sessionMemberNo = 0;
		cb.onLogout(HSPResult.getSuccessResult(DOMAIN));
	}

	public static void verifyAuthentication(HSPTwitterVerifyAuthenticationCB cb) {
		if (!signedIn()) {
			cb.onAuthenticationVerify(null, notSignedIn());
			return;
		}
		Map<String, Object> myData = new HashMap<String, Object>();
		myData.put("id", sessionMemberNo);
		myData.put("name", name(sessionMemberNo));
		cb.onAuthenticationVerify(myData, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void feed(boolean doAuthentication, String message, HSPTwitterFeedCB cb) {
		cb.onFeed(post(doAuthentication, true));
	}

	public static void feed(boolean doAuthentication, String message, Bitmap image, HSPTwitterFeedCB cb) {
		cb.onFeed(post(doAuthentication, image != null));
	}

	public static void feed(boolean doAuthentication, String message, String imagePath, HSPTwitterFeedCB cb) {
		cb.onFeed(post(doAuthentication, HSPFacebook.isImage(imagePath)));
	}

	// The tweet dialog shows nothing and posts what it was given.
	public static void feedByUI(boolean doAuthentication, String message, HSPTwitterFeedByUICB cb) {
		cb.onFeed(post(doAuthentication, true));
	}

	public static void feedByUI(boolean doAuthentication, String message, Bitmap image, HSPTwitterFeedByUICB cb) {
		cb.onFeed(post(doAuthentication, image != null));
	}

	public static void feedByUI(boolean doAuthentication, String message, String imagePath, HSPTwitterFeedByUICB cb) {
		cb.onFeed(post(doAuthentication, HSPFacebook.isImage(imagePath)));
	}

	public static void requestUserName(String idCode, HSPTwitterRequestUserNameCB cb) {
		Long id = user(idCode);
		if (id == null) {
			cb.onUserNameReceive(null, unknown(idCode));
			return;
		}
		cb.onUserNameReceive(name(id), HSPResult.getSuccessResult(DOMAIN));
	}

	// A user's friends are all the other members who signed in to Twitter.
	public static void requestFriendList(String idCode, HSPTwitterRequestFriendListCB cb) {
		Long id = user(idCode);
		List<Long> friendIds = new ArrayList<Long>();
		if (id == null) {
			cb.onFriendListReceive(friendIds, unknown(idCode));
			return;
		}
		friendIds.addAll(users);
		friendIds.remove(id);
		cb.onFriendListReceive(friendIds, HSPResult.getSuccessResult(DOMAIN));
	}

	// Answers the known IDs, in the order asked; fails naming the unknown ones when there are any.
	public static void requestFriendInfos(List<Long> ids, HSPTwitterRequestFriendInfosCB cb) {
		List<Long> idArray = new ArrayList<Long>();
		List<String> nameArray = new ArrayList<String>();
		List<String> imageUrlArray = new ArrayList<String>();
		List<Long> unknown = new ArrayList<Long>();
		for (Long id : ids) {
			if (users.contains(id)) {
				idArray.add(id);
				nameArray.add(name(id));
				imageUrlArray.add("hsp://twitter/" + id + "/profile_image");
			} else {
				unknown.add(id);
			}
		}
		cb.onFriendInfosReceive(idArray, nameArray, imageUrlArray, unknown.isEmpty() ? HSPResult.getSuccessResult(DOMAIN)
				: new HSPResult(DOMAIN, 3, 0, "unknown Twitter IDs: " + unknown));
	}

	private static HSPResult signIn() {
		long memberNo = memberNo();
		if (memberNo == 0) {
			return new HSPResult(DOMAIN, 1, 0, "no HSP member is signed in to link Twitter to");
		}
		users.add(memberNo);
		sessionMemberNo = memberNo;
		return HSPResult.getSuccessResult(DOMAIN);
	}

	// Posts under the open session; doAuthentication opens one first when there is none.
	private static HSPResult post(boolean doAuthentication, boolean hasImage) {
		if (!hasImage) {
			return new HSPResult(DOMAIN, 4, 0, "no image: the file is missing or can't be decoded");
		}
		if (signedIn()) {
			return HSPResult.getSuccessResult(DOMAIN);
		}
		return doAuthentication ? signIn() : notSignedIn();
	}

	// The Twitter ID in idCode when a member signed in to Twitter with it, else null.
	private static Long user(String idCode) {
		try {
			Long id = Long.valueOf(idCode);
			return users.contains(id) ? id : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static boolean signedIn() {
		return sessionMemberNo != 0 && sessionMemberNo == memberNo();
	}

	private static HSPResult notSignedIn() {
		return new HSPResult(DOMAIN, 2, 0, "the signed-in member has no open Twitter session");
	}

	private static HSPResult unknown(String idCode) {
		return new HSPResult(DOMAIN, 3, 0, "unknown Twitter ID: " + idCode);
	}

	private static long memberNo() {
		HSPCore core = HSPCore.getInstance();
		return core == null ? 0 : core.getMemberNo();
	}

	private static String name(long id) {
		return "twuser" + id;
	}
}
