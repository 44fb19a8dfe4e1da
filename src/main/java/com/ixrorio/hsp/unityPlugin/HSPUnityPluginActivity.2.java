package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.HSPCGP;
import com.ixrorio.hsp.cgp.constant.CGPType;
import com.ixrorio.hsp.cgp.model.PromotionItem;
import com.ixrorio.hsp.cgp.model.PromotionState;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static bridge called from Unity. Objects Unity must refer to later are parked in objectMap under
 * a number, and only the number crosses over. Asynchronous results return through UnitySendMessage
 * to _cbGameObject.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	// Unity game object that receives the callbacks
	static String _cbGameObject = "";

	// Objects handed to Unity, keyed by number
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	/**
	 * The parameterless overloads let the SDK pick the promotion. The int overloads act on an item
	 * number from hsp_cgp_getPromotionInfoWithShapeType.
	 */
	public static boolean hsp_cgp_launchPromotion() {
		unity_android_log("HSP Unity SDK", "hsp_cgp_launchPromotion");
		return HSPCGP.launchPromotion(UnityPlayer.currentActivity);
	}

	public static boolean hsp_cgp_completePromotion() {
		unity_android_log("HSP Unity SDK", "hsp_cgp_completePromotion");
		return HSPCGP.completePromotion(UnityPlayer.currentActivity.getApplicationContext());
	}

	public static boolean hsp_cgp_completeInstallPromotion() {
		unity_android_log("HSP Unity SDK", "hsp_cgp_completeInstallPromotion");
		return HSPCGP.completeInstallPromotion(UnityPlayer.currentActivity.getApplicationContext());
	}

	// Sends a custom key/value to the server; the result is reported to Unity
	public static void hsp_cgp_sendCustomData(String key, long value, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_cgp_sendCustomData");
		// Final copy so the anonymous callback can capture it. Unity uses this number to match the
		// reply to its request.
		final int fHandlerNum = handlerNum;
		HSPCGP.sendCustomData(key, value, new com.ixrorio.hsp.cgp.HSPCGP.HSPSendCustomDataCB() {
			@Override
			public void onSendCustomData(final HSPResult result) {
				String res = "";
				// Message order is handler number, then result object number. Unity must read the
				// values back in the same order.
				res = res + addIntValue(fHandlerNum);
				// The HSPResult is kept so Unity can ask about it by number. This class only ever
				// adds to objectMap, so every callback leaves one more entry behind.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				unity_android_log("HSP Unity SDK",
						"hsp_cgp_sendCustomData_onSendCustomData : " + res);
				// The target object name is read when the callback fires, not when the request was
				// made.
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_cgp_sendCustomData_onSendCustomData", res);
			}
		});
	}

	// NORMAL 0, ENDING 1, FREECHARGE 2
	private static int getShapeTypeValue(CGPType.ShapeType type) {
		// Any other value, null included, yields 0 and so reads on the Unity side as NORMAL.
		int result = 0;
		if (type == CGPType.ShapeType.NORMAL)
			result = 0;
		else if (type == CGPType.ShapeType.ENDING)
			result = 1;
		else if (type == CGPType.ShapeType.FREECHARGE)
			result = 2;
		return result;
	}

	// Unknown numbers fall back to NORMAL
	private static CGPType.ShapeType getShapeTypeFromInt(int shapeTypeNum) {

		CGPType.ShapeType result;
		if (shapeTypeNum == 0) {
			result = CGPType.ShapeType.NORMAL;
		} else if (shapeTypeNum == 1) {
			result = CGPType.ShapeType.ENDING;
		} else if (shapeTypeNum == 2) {
			result = CGPType.ShapeType.FREECHARGE;
		} else {
			// Negative or unknown numbers, e.g. 7, select NORMAL instead of failing, so a bad
			// number from Unity still queries NORMAL promotions.
			result = CGPType.ShapeType.NORMAL;
		}
		return result;

	}

	/**
	 * The return value only says whether the SDK accepted the request. The state map arrives later
	 * through the callback.
	 */
	public static boolean hsp_cgp_checkPromotionMap(int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_cgp_checkPromotionMap");

		final int fHandlerNum = handlerNum;
		return HSPCGP.checkPromotion(UnityPlayer.currentActivity.getApplicationContext(),
				new com.ixrorio.hsp.cgp.HSPCGP.CheckPromotionMapCB() {
					@Override
					public void onCheckPromotion(HSPResult result, Object object,
												 HashMap<CGPType.ShapeType, PromotionState> promotionStateMap) {
						String res = "";
						// Message layout is handler number, pair count, one (shape type, state)
						// pair per entry, then the result object number. With two entries that is
						// six values, and Unity must read them in this order.
						res = res + addIntValue(fHandlerNum);

						// A null map is sent as count 0, giving Unity the same layout as an empty
						// map, with no pairs.
						if (promotionStateMap != null) {
							res = res + addIntValue(promotionStateMap.size());
							CGPType.ShapeType type;
							// Pair order follows HashMap iteration and is not fixed, so Unity
							// should key on the shape value rather than on position.
							for (Iterator<CGPType.ShapeType> it = promotionStateMap.keySet().iterator(); it.hasNext();) {
								type = it.next();
								res = res + addIntValue(getShapeTypeValue(type));
								res = res
										+ addIntValue(getPromotionStateValue(promotionStateMap
										.get(type)));
							}
						} else {
							res = res + addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res = res + addIntValue(resultNum);

						unity_android_log("HSP Unity SDK",
								"hsp_cgp_checkPromotion_onCheckPromotionMap : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject,
								"hsp_cgp_checkPromotion_onCheckPromotionMap", res);
					}
				});
	}

	// NORMAL 0, ENDING 1, FREECHARGE 2
	public static String hsp_cgp_getPromotionInfoWithShapeType(int shapeTypeNum) {
		unity_android_log("HSP Unity SDK", "hsp_cgp_getPromotionInfo(" + shapeTypeNum + ")");

		CGPType.ShapeType shapeType = getShapeTypeFromInt(shapeTypeNum);

		String result = "";
		// A null list from the SDK is passed on as null. An empty list still returns a string,
		// holding just a count of 0.
		List<PromotionItem> promotionResult = HSPCGP.getPromotionInfo(shapeType);
		if (promotionResult != null) {
			// The result is the item count followed by one object number per item, e.g. two items
			// give three values. Each number is what the int overloads of launch, complete and
			// completeInstall expect.
			result = result + addIntValue(promotionResult.size());
			for (PromotionItem item : promotionResult) {
				// Every call registers fresh numbers, even for items already handed out, so
				// repeated queries keep growing objectMap.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, item);
				result = result + addIntValue(resultNum);
			}
			unity_android_log("HSP Unity SDK", "hsp_cgp_getPromotionInfo result:" + result);
			return result;
		} else {
			return null;
		}
	}

	// promotionItemNum
	public static boolean hsp_cgp_launchPromotion(int promotionItemNum) {
		unity_android_log("HSP Unity SDK", "hsp_cgp_launchPromotion(" + promotionItemNum + ")");

		boolean result = false;
		// Only a number that maps to a PromotionItem is used. An unknown number, or one holding an
		// HSPResult, returns false without calling the SDK.
		Object tmp = objectMap.get(promotionItemNum);
		if (tmp != null && tmp instanceof PromotionItem) {
			PromotionItem promotionItem = (PromotionItem) tmp;
			unity_android_log("HSP Unity SDK",
					"hsp_cgp_launchPromotion PromotionItem (" + promotionItem.toString() + ")");
			result = HSPCGP.launchPromotion(UnityPlayer.currentActivity, promotionItem);
		}
		return result;
	}

	// promotionItemNum
	public static boolean hsp_cgp_completePromotion(int promotionItemNum) {
		unity_android_log("HSP Unity SDK", "hsp_cgp_completePromotion(" + promotionItemNum + ")");

		boolean result = false;
		// Same rule as the launch overload: false unless the number holds a PromotionItem.
		Object tmp = objectMap.get(promotionItemNum);
		if (tmp != null && tmp instanceof PromotionItem) {
			PromotionItem promotionItem = (PromotionItem) tmp;
			unity_android_log("HSP Unity SDK",
					"hsp_cgp_completePromotion PromotionItem (" + promotionItem.toString() + ")");
			result = HSPCGP.completePromotion(UnityPlayer.currentActivity.getApplicationContext(),
					promotionItem);
		}
		return result;
	}

	// promotionItemNum
	public static boolean hsp_cgp_completeInstallPromotion(int promotionItemNum) {
		unity_android_log("HSP Unity SDK", "hsp_cgp_completeInstallPromotion(" + promotionItemNum
				+ ")");

		boolean result = false;
		// Same rule as the launch overload: false unless the number holds a PromotionItem.
		Object tmp = objectMap.get(promotionItemNum);
		if (tmp != null && tmp instanceof PromotionItem) {
			PromotionItem promotionItem = (PromotionItem) tmp;
			unity_android_log("HSP Unity SDK",
					"hsp_cgp_completeInstallPromotion PromotionItem (" + promotionItem.toString()
							+ ")");
			result = HSPCGP.completeInstallPromotion(UnityPlayer.currentActivity
					.getApplicationContext(), promotionItem);

		}
		return result;
	}

	public static boolean hsp_cgp_launchPromotionListInWeb() {
		unity_android_log("HSP Unity SDK", "hsp_cgp_launchPromotionListInWeb");

		return HSPCGP.launchPromotionListInWeb(UnityPlayer.currentActivity);
	}

	// Configuration accessors: use the core's configuration if a core exists,
	// otherwise the shared HSPConfiguration instance
	public static boolean hsp_configuration_isEnforcedDeviceLogin() {
		// Every configuration accessor below repeats this lookup: the running core's configuration
		// if there is one, else the instance tied to the current activity. A null from either
		// source throws NullPointerException on the return line.
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.isEnforcedDeviceLogin();
	}

	public static boolean hsp_configuration_isRealLaunchingZone() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.isRealLaunchingZone();
	}

	public static String hsp_configuration_getAddressLaunching() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.getAddressLaunching();
	}

	public static String hsp_configuration_getConfigurationItem(String name) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.getConfigurationItem(name);
	}

	public static String hsp_configuration_getDebugLevel() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.getDebugLevel();
	}

	public long hsp_configuration_getHeartBeatTimeInterval() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.getHeartBeatTimeInterval();
	}

	public static String hsp_configuration_getLaunchingZone() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.getLaunchingZone();
	}

	public static long hsp_configuration_getLncRefreshTimeInterval() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.getLncRefreshTimeInterval();
	}

	// get the locale information
	public static String hsp_configuration_getLocale() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.getLocale();
	}

	// get marketcode
	public static String hsp_configuration_getMarketCode() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.getMarketCode();
	}

	public static long hsp_configuration_getTimeoutHTTP() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.getTimeoutHTTP();
	}

	public static long hsp_configuration_getTimeoutTCP() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.getTimeoutTCP();
	}

	public static boolean hsp_configuration_isResendFailedData() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.isResendFailedData();
	}

	public static boolean hsp_configuration_isShowUiMaintenance() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.isShowUiMaintenance();
	}

	public static boolean hsp_configuration_isShowUiVersionCheck() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.isShowUiVersionCheck();
	}

	public static boolean hsp_configuration_isShowUiWelcomeMessage() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.isShowUiWelcomeMessage();
	}

	public static boolean hsp_configuration_isUsePush() {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.isUsePush();
	}

	// enforceddevicelogin
	public static void hsp_configuration_setEnforcedDeviceLogin(boolean enforcedDeviceLogin) {
		// Before a core exists, setters write to the object from HSPConfiguration.getInstance
		// rather than to a core's configuration.
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setEnforcedDeviceLogin(enforcedDeviceLogin);
	}

	// addresslaunching
	public static void hsp_configuration_setAddressLaunching(String lncUrl) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setAddressLaunching(lncUrl);
	}

	public static void hsp_configuration_setConfigurationItem(String name, String value) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setConfigurationItem(name, value);
	}

	// debuglevel
	public static void hsp_configuration_setDebugLevel(String debugLevel) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setDebugLevel(debugLevel);
	}

	// heartbeat
	public static void hsp_configuration_setHeartBeatTimeInterval(long heartBeatTimeInterval) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setHeartBeatTimeInterval(heartBeatTimeInterval);
	}

	public static void hsp_configuration_setUsePush(boolean isUsePush) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setIsUsePush(isUsePush);
	}

    public static void hsp_configuration_setLaunchingZone(String launchingZone) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setLaunchingZone(launchingZone);
	}

	public static void hsp_configuration_setLncRefreshTimeInterval(long lncRefreshTimeInterval) {
        HSPCore core = HSPCore.getInstance();
		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setLncRefreshTimeInterval(lncRefreshTimeInterval);
    }

	// setlocale
	public static void hsp_configuration_setLocale(String locale) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setLocale(locale);
    }

	// setmarketcode
	public static void hsp_configuration_setMarketCode(String marketCode) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setMarketCode(marketCode);
    }

	// setresendfaileddata
	public static void hsp_configuration_setResendFailedData(boolean isResendFailedData) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setResendFailedData(isResendFailedData);
    }

	// setshowuimaintenance
	public static void hsp_configuration_setShowUiMaintenance(boolean isShowUiMaintenance) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setShowUiMaintenance(isShowUiMaintenance);
    }

	// setshowuiversioncheck
	public static void hsp_configuration_setShowUiVersionCheck(boolean isShowUiVersionCheck) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setShowUiVersionCheck(isShowUiVersionCheck);
    }

	public static void hsp_configuration_setTimeoutHTTP(long timeoutHTTP) {
        HSPCore core = HSPCore.getInstance();
		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setTimeoutHTTP(timeoutHTTP);
    }

	public static void hsp_configuration_setTimeoutTCP(long timeoutTCP) {
		HSPCore core = HSPCore.getInstance();
		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setTimeoutTCP(timeoutTCP);
    }

	// setuiwelcomemessage
	public static void hsp_configuration_setUiWelcomeMessage(boolean isShowUiWelcomeMessage) {
		HSPCore core = HSPCore.getInstance();

		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setUiWelcomeMessage(isShowUiWelcomeMessage);
    }

	// Whether the webview uses hardware acceleration
	public static boolean hsp_configuration_isWebviewHardwareAccelerate() {

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.isWebviewHardwareAccelerate();
	}

	// Sets the webview hardware acceleration value
	public static void hsp_configuration_setWebviewHardwareAccelerate(
			boolean webviewHardwareAccelerate) {

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration conf = null;
		if (core != null) {
			conf = core.getConfiguration();
		} else {
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setWebviewHardwareAccelerate(webviewHardwareAccelerate);
	}

}
