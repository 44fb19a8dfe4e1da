// Stand-in for the HSP platform SDK's service properties, whose servers can't be had here: answers the
// web pages and servers by name, with addresses made from the name.
package com.ixrorio.hsp;

public class HSPServiceProperties {
	public interface HSPLoadServicePropertiesCB {
		void onServicePropertiesLoad(HSPResult result);
	}

	public enum HSPWebName {
		HSP_WEBNAME_PRIVACY_URL, HSP_WEBNAME_TERMS_URL, HSP_WEBNAME_SMART_TERMS_URL, HSP_WEBNAME_DOWNLOAD_URL,
		HSP_WEBNAME_SMS_CERT_HELP_URL, HSP_WEBNAME_FAQ_URL, HSP_WEBNAME_PUNISH_INFO_URL, HSP_WEBNAME_MINI_BANNER_URL,
		HSP_WEBNAME_WEB_CS_URL, HSP_WEBNAME_GAME_REDIRECTION, HSP_WEBNAME_WEBUIBASE, HSP_WEBNAME_TOAST_EVENT_URL,
		HSP_WEBNAME_PERSONALINFO_COLLECTION
	}

	public enum HSPServerName {
		HSP_SERVERNAME_NOTICE, HSP_SERVERNAME_GAME_INDICATOR_BIP, HSP_SERVERNAME_MFS, HSP_SERVERNAME_CS,
		HSP_SERVERNAME_IMAGE, HSP_SERVERNAME_IMAGE_RESIZE, HSP_SERVERNAME_GAME_PLUS, HSP_SERVERNAME_STABILITY_BIP,
		HSP_SERVERNAME_SILOS, HSP_SERVERNAME_LOGIN, HSP_SERVERNAME_GAMESVR, HSP_SERVERNAME_NOMAD,
		HSP_SERVERNAME_RTA_BIP, HSP_SERVERNAME_PHOTO, HSP_SERVERNAME_LCS
	}

	public enum HSPLaunchingState {
		HSP_LAUNCHINGSTATE_OK, HSP_LAUNCHINGSTATE_GAME_INFO_FAIL, HSP_LAUNCHINGSTATE_CLIENT_VERSION_FAIL,
		HSP_LAUNCHINGSTATE_CLIENT_LATESET_VERSION_EXIST, HSP_LAUNCHINGSTATE_IXRORIO_INSPECTION,
		HSP_LAUNCHINGSTATE_GAME_INSPECTION, HSP_LAUNCHINGSTATE_PLATFORM_INSPECTION, HSP_LAUNCHINGSTATE_BLOCKED_DEVICE,
		HSP_LAUNCHINGSTATE_NOT_USABLE_DEVICE, HSP_LAUNCHINGSTATE_INTERNAL_ERROR, HSP_LAUNCHINGSTATE_ACCESS_DENIED
	}

	// The most scores a ranking query answers.
	private static final int MAX_RANKING_SIZE = 100;

	HSPServiceProperties() {
	}

	public void loadServiceProperties(HSPLoadServicePropertiesCB cb) {
		cb.onServicePropertiesLoad(HSPResult.getSuccessResult("HSP"));
	}

	// e.g. HSP_WEBNAME_FAQ_URL answers "hsp://web/faq_url".
	public String getWebURL(HSPWebName webName) {
		return "hsp://web/" + webName.name().substring("HSP_WEBNAME_".length()).toLowerCase();
	}

	// e.g. HSP_SERVERNAME_GAME_INDICATOR_BIP answers "hsp://server/game_indicator_bip".
	public String getServerAddress(HSPServerName serverName) {
		return "hsp://server/" + serverName.name().substring("HSP_SERVERNAME_".length()).toLowerCase();
	}

	public HSPLaunchingState getLaunchingState() {
		return HSPLaunchingState.HSP_LAUNCHINGSTATE_OK;
	}

	public int getMaxRankingSize() {
		return MAX_RANKING_SIZE;
	}
}
