// Stand-in for the HSP platform SDK's core, whose servers can't be had here: keeps the game, the
// device's account, the accounts' sign-in links and the signed-in member in memory.
package com.ixrorio.hsp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps members, links and the device account in static fields, so a new createInstance keeps
 * them, while the sign-in state belongs to the instance. Every public method answers its callback
 * before it returns. Login finds or makes the member: a guest login uses the device account, and a
 * provider login uses the account its link names and makes that the device account. signIn then
 * draws a fresh session number for the ticket and token and records the play in HSPGameLog.
 * Logout, reset and withdraw each end in signOut, and only login, logout, reset and mapping run
 * their before and after listeners.
 */
public class HSPCore {
	public interface HSPLoginCB {
		void onLogin(HSPResult result, boolean isPlayable);
	}

	public interface HSPLogoutCB {
		void onLogout(HSPResult result);
	}

	public interface HSPSuspendCB {
		void onSuspend(HSPResult result);
	}

	public interface HSPResetAccountCB {
		void onAccountReset(HSPResult result);
	}

	public interface HSPWithdrawAccountCB {
		void onAccountWithdraw(HSPResult result);
	}

	public interface HSPRequestMappingToAccountCB {
		void onIdpIDMap(HSPResult result);
	}

	public interface HSPReMappingAndMemberNoCB {
		void onIdpIDMap(HSPResult result, long prevMemberNo);
	}

	public interface HSPRequestServerUTCCB {
		void onServerUTCReceive(Date serverTime, HSPResult result);
	}

	public interface HSPRequestChangeGuestMemberNoCB {
		void onChangeGuestMemberNo(HSPResult result);
	}

	public interface HSPAfterLoginListener {
		void onAfterLogin();
	}

	public interface HSPAfterLogoutListener {
		void onAfterLogout();
	}

	public interface HSPAfterResetAccountListener {
		void onAfterResetAccount();
	}

	public interface HSPAfterMappingToAccountListener {
		void onAfterMappingToAccount();
	}

	public interface HSPBeforeLoginListener {
		void onBeforeLogin();
	}

	public interface HSPBeforeLogoutListener {
		void onBeforeLogout();
	}

	public interface HSPBeforeResetAccountListener {
		void onBeforeResetAccount();
	}

	public interface HSPBeforeMappingToAccountListener {
		void onBeforeMappingToAccount();
	}

	public enum HSPLoginType {
		HSP_LOGIN_TYPE_UNKNOWN, HSP_LOGIN_TYPE_GUEST, HSP_LOGIN_TYPE_GSQAURE, HSP_LOGIN_TYPE_FACEBOOK,
		HSP_LOGIN_TYPE_KAKAO, HSP_LOGIN_TYPE_CREATING_ACCOUNT, HSP_LOGIN_TYPE_TOAST, HSP_LOGIN_TYPE_PAYCO,
		HSP_LOGIN_TYPE_GOOGLE
	}

	private static final int NOT_SIGNED_IN = 1;
	private static final int MAPPED_TO_ANOTHER_MEMBER = 2;
	private static final int NOT_A_GUEST = 3;

	private static HSPCore instance;

	// Member numbers and sessions come from these counters; 0 means none.
	private static long lastMemberNo;
	private static long lastSessionNo;
	// The account the device signs in with; 0 when it has none (never signed in, reset or withdrawn).
	private static long deviceMemberNo;
	// Sign-in link (provider or mapping type name) to the member number it signs in.
	private static final Map<String, Long> links = new LinkedHashMap<String, Long>();

	// The game's activity, through which the other parts of the SDK ask Android.
	final Activity activity;
	private final HSPConfiguration configuration;
	private final HSPServiceProperties serviceProperties = new HSPServiceProperties();
	private final int gameNo;
	private final String gameID;
	private final String gameVersion;
	private HSPState state = HSPState.HSP_STATE_INIT;
	private long memberNo;
	private HSPLoginType loginType = HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN;
	private String ticket;
	private String oAuthAccessToken;

	private final List<HSPBeforeLoginListener> beforeLogin = new ArrayList<HSPBeforeLoginListener>();
	private final List<HSPAfterLoginListener> afterLogin = new ArrayList<HSPAfterLoginListener>();
	private final List<HSPBeforeLogoutListener> beforeLogout = new ArrayList<HSPBeforeLogoutListener>();
	private final List<HSPAfterLogoutListener> afterLogout = new ArrayList<HSPAfterLogoutListener>();
	private final List<HSPBeforeResetAccountListener> beforeReset = new ArrayList<HSPBeforeResetAccountListener>();
	private final List<HSPAfterResetAccountListener> afterReset = new ArrayList<HSPAfterResetAccountListener>();
	private final List<HSPBeforeMappingToAccountListener> beforeMapping = new ArrayList<HSPBeforeMappingToAccountListener>();
	private final List<HSPAfterMappingToAccountListener> afterMapping = new ArrayList<HSPAfterMappingToAccountListener>();

	private HSPCore(Activity activity, int gameNo, String gameID, String gameVersion) {
		this.activity = activity;
		this.configuration = HSPConfiguration.getInstance(activity);
		this.gameNo = gameNo;
		this.gameID = gameID;
		this.gameVersion = gameVersion;
	}

	public static boolean createInstance(Activity activity, int gameNo, String gameID, String gameVersion) {
		instance = new HSPCore(activity, gameNo, gameID, gameVersion);
		return true;
	}

	public static HSPCore getInstance() {
		return instance;
	}

	public HSPConfiguration getConfiguration() {
		return configuration;
	}

	public HSPServiceProperties getServiceProperties() {
		return serviceProperties;
	}

	public int getGameNo() {
		return gameNo;
	}

	public String getGameID() {
		return gameID;
	}

	public String getGameVersion() {
		return gameVersion;
	}

	public HSPState getState() {
		return state;
	}

	// The signed-in member's number; 0 when no one is signed in.
	public long getMemberNo() {
		return memberNo;
	}

	public HSPLoginType loginType() {
		return loginType;
	}

	public String getTicket() {
		return ticket;
	}

	public String getOAuthAccessToken() {
		return oAuthAccessToken;
	}

	public void addBeforeLoginListener(HSPBeforeLoginListener listener) {
		beforeLogin.add(listener);
	}

	public void addAfterLoginListener(HSPAfterLoginListener listener) {
		afterLogin.add(listener);
	}

	public void addBeforeLogoutListener(HSPBeforeLogoutListener listener) {
		beforeLogout.add(listener);
	}

	public void addAfterLogoutListener(HSPAfterLogoutListener listener) {
		afterLogout.add(listener);
	}

	public void addBeforeResetAccountListener(HSPBeforeResetAccountListener listener) {
		beforeReset.add(listener);
	}

	public void addAfterResetAccountListener(HSPAfterResetAccountListener listener) {
		afterReset.add(listener);
	}

	public void addBeforeMappingToAccountListener(HSPBeforeMappingToAccountListener listener) {
		beforeMapping.add(listener);
	}

	public void addAfterMappingToAccountListener(HSPAfterMappingToAccountListener listener) {
		afterMapping.add(listener);
	}

	// Manual and automatic login both sign in the device's account, made as a guest when it has none.
	public void login(Activity activity, boolean isManualLogin, HSPLoginCB cb) {
		login(HSPOAuthProvider.GUEST.name(), cb);
	}

	// Signs in the account linked to the provider, made and linked when there is none; GUEST is the
	// device's account.
	public void login(Activity activity, HSPOAuthProvider provider, HSPLoginCB cb) {
		login(provider.name(), cb);
	}

	private void login(String link, HSPLoginCB cb) {
		for (HSPBeforeLoginListener listener : beforeLogin) {
			listener.onBeforeLogin();
		}
		long member;
		if (HSPOAuthProvider.GUEST.name().equals(link)) {
			if (deviceMemberNo == 0) {
				deviceMemberNo = ++lastMemberNo;
			}
			member = deviceMemberNo;
			link = linkOf(member);
		} else {
			Long linked = links.get(link);
			if (linked == null) {
				linked = ++lastMemberNo;
				links.put(link, linked);
			}
			member = linked;
			deviceMemberNo = member;
		}
		signIn(member, loginTypeOf(link));
		cb.onLogin(HSPResult.getSuccessResult("HSP"), true);
		for (HSPAfterLoginListener listener : afterLogin) {
			listener.onAfterLogin();
		}
	}

	public void logout(HSPLogoutCB cb) {
		for (HSPBeforeLogoutListener listener : beforeLogout) {
			listener.onBeforeLogout();
		}
		signOut();
		cb.onLogout(HSPResult.getSuccessResult("HSP"));
		for (HSPAfterLogoutListener listener : afterLogout) {
			listener.onAfterLogout();
		}
	}

	public void suspend(HSPSuspendCB cb) {
		cb.onSuspend(HSPResult.getSuccessResult("HSP"));
	}

	// The device drops its account and signs out; the next login makes a new one.
	public void resetAccount(HSPResetAccountCB cb) {
		for (HSPBeforeResetAccountListener listener : beforeReset) {
			listener.onBeforeResetAccount();
		}
		deviceMemberNo = 0;
		signOut();
		cb.onAccountReset(HSPResult.getSuccessResult("HSP"));
		for (HSPAfterResetAccountListener listener : afterReset) {
			listener.onAfterResetAccount();
		}
	}

	// The signed-in account is gone: its links are dropped, the device forgets it and it signs out.
	public void withdrawAccount(HSPWithdrawAccountCB cb) {
		if (memberNo == 0) {
			cb.onAccountWithdraw(notSignedIn());
			return;
		}
		for (Iterator<Long> it = links.values().iterator(); it.hasNext();) {
			if (it.next() == memberNo) {
				it.remove();
			}
		}
		if (deviceMemberNo == memberNo) {
			deviceMemberNo = 0;
		}
		signOut();
		cb.onAccountWithdraw(HSPResult.getSuccessResult("HSP"));
	}

	public void requestMappingToAccount(HSPRequestMappingToAccountCB cb) {
		requestMappingToAccount(HSPMappingType.IXRORIO, cb);
	}

	public void requestMappingToAccount(HSPMappingType type, final HSPRequestMappingToAccountCB cb) {
		requestMappingToAccount(type, false, new HSPReMappingAndMemberNoCB() {
			@Override
			public void onIdpIDMap(HSPResult result, long prevMemberNo) {
				cb.onIdpIDMap(result);
			}
		});
	}

	// Links the type to the signed-in member; prevMemberNo is the member it was linked to before (0 for
	// none). A link held by another member moves only when overwrite is true.
	public void requestMappingToAccount(HSPMappingType type, boolean overwrite, HSPReMappingAndMemberNoCB cb) {
		Long linked = links.get(type.name());
		long prevMemberNo = linked == null ? 0 : linked;
		if (memberNo == 0) {
			cb.onIdpIDMap(notSignedIn(), prevMemberNo);
			return;
		}
		if (prevMemberNo != 0 && prevMemberNo != memberNo && !overwrite) {
			cb.onIdpIDMap(new HSPResult("HSP", MAPPED_TO_ANOTHER_MEMBER, 0,
					type.name() + " is mapped to member " + prevMemberNo), prevMemberNo);
			return;
		}
		for (HSPBeforeMappingToAccountListener listener : beforeMapping) {
			listener.onBeforeMappingToAccount();
		}
		links.put(type.name(), memberNo);
		loginType = loginTypeOf(type.name());
		cb.onIdpIDMap(HSPResult.getSuccessResult("HSP"), prevMemberNo);
		for (HSPAfterMappingToAccountListener listener : afterMapping) {
			listener.onAfterMappingToAccount();
		}
	}

	public void requestServerUTC(HSPRequestServerUTCCB cb) {
		cb.onServerUTCReceive(new Date(), HSPResult.getSuccessResult("HSP"));
	}

	// The signed-in guest (an account with no links) gets a new member number and session.
	public void requestChangeGuestMemberNo(HSPRequestChangeGuestMemberNoCB cb) {
		if (memberNo == 0) {
			cb.onChangeGuestMemberNo(notSignedIn());
			return;
		}
		if (linkOf(memberNo) != null) {
			cb.onChangeGuestMemberNo(new HSPResult("HSP", NOT_A_GUEST, 0,
					"member " + memberNo + " is mapped to " + linkOf(memberNo) + ", not a guest"));
			return;
		}
		long member = ++lastMemberNo;
		if (deviceMemberNo == memberNo) {
			deviceMemberNo = member;
		}
		signIn(member, loginType);
		cb.onChangeGuestMemberNo(HSPResult.getSuccessResult("HSP"));
	}

	private void signIn(long member, HSPLoginType type) {
		long session = ++lastSessionNo;
		memberNo = member;
		state = HSPState.HSP_STATE_ONLINE;
		loginType = type;
		ticket = "ticket-" + gameNo + "-" + member + "-" + session;
		oAuthAccessToken = "token-" + member + "-" + session;
		HSPGameLog.played(member, gameNo);
	}

	private void signOut() {
		memberNo = 0;
		state = HSPState.HSP_STATE_OFFLINE;
		loginType = HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN;
		ticket = null;
		oAuthAccessToken = null;
	}

	private static HSPResult notSignedIn() {
		return new HSPResult("HSP", NOT_SIGNED_IN, 0, "no member is signed in");
	}

	// The first link of the member, or null for a guest.
	private static String linkOf(long member) {
		for (Map.Entry<String, Long> entry : links.entrySet()) {
			if (entry.getValue() == member) {
				return entry.getKey();
			}
		}
		return null;
	}

	private static HSPLoginType loginTypeOf(String link) {
		if (link == null || link.equals("GUEST")) {
			return HSPLoginType.HSP_LOGIN_TYPE_GUEST;
		} else if (link.equals("GSQUARE")) {
			return HSPLoginType.HSP_LOGIN_TYPE_GSQAURE;
		} else if (link.equals("FACEBOOK")) {
			return HSPLoginType.HSP_LOGIN_TYPE_FACEBOOK;
		} else if (link.equals("KAKAO")) {
			return HSPLoginType.HSP_LOGIN_TYPE_KAKAO;
		} else if (link.equals("PAYCO")) {
			return HSPLoginType.HSP_LOGIN_TYPE_PAYCO;
		} else if (link.equals("GOOGLE")) {
			return HSPLoginType.HSP_LOGIN_TYPE_GOOGLE;
		}
		return HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN;
	}
}
