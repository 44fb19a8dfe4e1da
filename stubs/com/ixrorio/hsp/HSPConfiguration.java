// Stand-in for the HSP platform SDK's configuration, whose servers can't be had here: keeps one set of
// settings per process in memory; each setter's value is what its getter answers.
package com.ixrorio.hsp;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HSPConfiguration {
	private static final HSPConfiguration instance = new HSPConfiguration();

	private final Map<String, String> items = new HashMap<String, String>();
	private boolean enforcedDeviceLogin;
	private String addressLaunching;
	private String debugLevel = "LOW";
	private long heartBeatTimeInterval;
	private String launchingZone;
	private long lncRefreshTimeInterval;
	private String locale = Locale.getDefault().toString();
	private String marketCode;
	private long timeoutHTTP;
	private long timeoutTCP;
	private boolean resendFailedData;
	private boolean showUiMaintenance;
	private boolean showUiVersionCheck;
	private boolean showUiWelcomeMessage;
	private boolean usePush;
	private boolean webviewHardwareAccelerate;

	private HSPConfiguration() {
	}

	// One configuration per process, whatever the context (null included).
	public static HSPConfiguration getInstance(Context context) {
		return instance;
	}

	public boolean isEnforcedDeviceLogin() {
		return enforcedDeviceLogin;
	}

	public void setEnforcedDeviceLogin(boolean enforcedDeviceLogin) {
		this.enforcedDeviceLogin = enforcedDeviceLogin;
	}

	// The zone is real when it is named "REAL" (any case).
	public boolean isRealLaunchingZone() {
		return "REAL".equalsIgnoreCase(launchingZone);
	}

	public String getAddressLaunching() {
		return addressLaunching;
	}

	public void setAddressLaunching(String addressLaunching) {
		this.addressLaunching = addressLaunching;
	}

	public String getConfigurationItem(String name) {
		return items.get(name);
	}

	public void setConfigurationItem(String name, String value) {
		items.put(name, value);
	}

	public String getDebugLevel() {
		return debugLevel;
	}

	public void setDebugLevel(String debugLevel) {
		this.debugLevel = debugLevel;
	}

	public long getHeartBeatTimeInterval() {
		return heartBeatTimeInterval;
	}

	public void setHeartBeatTimeInterval(long heartBeatTimeInterval) {
		this.heartBeatTimeInterval = heartBeatTimeInterval;
	}

	public String getLaunchingZone() {
		return launchingZone;
	}

	public void setLaunchingZone(String launchingZone) {
		this.launchingZone = launchingZone;
	}

	public long getLncRefreshTimeInterval() {
		return lncRefreshTimeInterval;
	}

	public void setLncRefreshTimeInterval(long lncRefreshTimeInterval) {
		this.lncRefreshTimeInterval = lncRefreshTimeInterval;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getMarketCode() {
		return marketCode;
	}

	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	public long getTimeoutHTTP() {
		return timeoutHTTP;
	}

	public void setTimeoutHTTP(long timeoutHTTP) {
		this.timeoutHTTP = timeoutHTTP;
	}

	public long getTimeoutTCP() {
		return timeoutTCP;
	}

	public void setTimeoutTCP(long timeoutTCP) {
		this.timeoutTCP = timeoutTCP;
	}

	public boolean isResendFailedData() {
		return resendFailedData;
	}

	public void setResendFailedData(boolean resendFailedData) {
		this.resendFailedData = resendFailedData;
	}

	public boolean isShowUiMaintenance() {
		return showUiMaintenance;
	}

	public void setShowUiMaintenance(boolean showUiMaintenance) {
		this.showUiMaintenance = showUiMaintenance;
	}

	public boolean isShowUiVersionCheck() {
		return showUiVersionCheck;
	}

	public void setShowUiVersionCheck(boolean showUiVersionCheck) {
		this.showUiVersionCheck = showUiVersionCheck;
	}

	public boolean isShowUiWelcomeMessage() {
		return showUiWelcomeMessage;
	}

	public void setUiWelcomeMessage(boolean showUiWelcomeMessage) {
		this.showUiWelcomeMessage = showUiWelcomeMessage;
	}

	public boolean isUsePush() {
		return usePush;
	}

	public void setIsUsePush(boolean usePush) {
		this.usePush = usePush;
	}

	public boolean isWebviewHardwareAccelerate() {
		return webviewHardwareAccelerate;
	}

	public void setWebviewHardwareAccelerate(boolean webviewHardwareAccelerate) {
		this.webviewHardwareAccelerate = webviewHardwareAccelerate;
	}
}
