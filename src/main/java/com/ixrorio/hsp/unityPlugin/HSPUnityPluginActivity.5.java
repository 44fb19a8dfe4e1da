package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPGame;
import com.ixrorio.hsp.HSPGameLog;
import com.ixrorio.hsp.HSPGameMail;
import com.ixrorio.hsp.HSPResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// Static wrapper methods that let Unity look up stored HSP detailed profile, game, game log and
// game mail objects by number and read their fields, plus the loaders that store results and send
// them back to Unity.
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	/**
	 * Name of the Unity object that receives every loader callback through UnitySendMessage.
	 */
	static String _cbGameObject = "";
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>(); // stores result objects indexed by unique integer

	public static String hsp_detailedProfile_getPunishmentEndDate(
			int detailedProfileNum, int type) {
		// If the number is unknown or points to another type, the instanceof check fails and the
		// default is returned. The same holds for every getter below.
		Object obj = objectMap.get(detailedProfileNum);
		String punishmentEndDate = "";
		if (obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			// Type 0 selects the today-words punishment and any other value selects the profile
			// image.
			Date date = detailedProfile
					.getPunishmentEndDate((type == 0) ? HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS
							: HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_PROFILEIMAGE);
			// The date is sent as 14 digits: 4 for the year, then 2 each for month, day, 24-hour
			// hour, minute and second. There is no separator. A missing profile or date gives an
			// empty string, not null.
			if (date != null) {
				punishmentEndDate = new SimpleDateFormat("yyyyMMddHHmmss",
						Locale.getDefault()).format(date);
			}

		}
		return punishmentEndDate;
	}

	public static boolean hsp_detailedProfile_isIdpIDExposed(
			int detailedProfileNum, int hspIdpCode) {
		Object obj = objectMap.get(detailedProfileNum);
		boolean isIdpIDExposed = false;
		if (obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			// Code 0 selects ME2DAY and any other value selects TWITTER. A missing or wrongly
			// typed object gives false.
			isIdpIDExposed = detailedProfile
					.isIdpIDExposed((hspIdpCode == 0) ? HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY
							: HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER);
		}
		return isIdpIDExposed;
	}

	public static String hsp_detailedProfile_getIdpID(int detailedProfileNum,
			int hspIdpCode) {
		Object obj = objectMap.get(detailedProfileNum);
		String idpID = null;
		if (obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			// Only codes 0 and 1 are mapped here, and any other code returns null. In
			// isIdpIDExposed, every nonzero code means TWITTER instead.
			if (hspIdpCode == 0) {
				idpID = detailedProfile.getIdpID(HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY);
			} else if (hspIdpCode == 1) {
				idpID = detailedProfile.getIdpID(HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER);
			}
		}
		return idpID;
	}

	public static String hsp_detailedProfile_getPlayedGameNoList(
			int detailedProfileNum) {
		Object obj = objectMap.get(detailedProfileNum);
		String strNoList = null;
		String delimiter = "";
		if (obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			List<Integer> gameNoList = detailedProfile.getPlayedGameNoList();
			if (gameNoList != null) {
				// Unity gets the count first and then each game number, so it knows how many
				// values follow. The method returns null, not an empty list, when there is no
				// profile or no list.
				strNoList = delimiter;
				strNoList += addIntValue(gameNoList.size());
				for (int i = 0; i < gameNoList.size(); i++) {
					strNoList += addIntValue(gameNoList.get(i));
				}
			}
		}
		return strNoList;
	}

	public static String hsp_detailedProfile_getGameUserData(
			int detailedProfileNum) {
		Object obj = objectMap.get(detailedProfileNum);
		String userData = null;
		if (obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			userData = detailedProfile.getGameUserData();
		}
		return userData;
	}

	public static String hsp_game_toString(int gameNum) {
		Object obj = objectMap.get(gameNum);
		String text = null;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			text = game.toString();
		}
		return text;
	}

	public static int hsp_game_getGameNo(int gameNum) {
		Object obj = objectMap.get(gameNum);
		// Returns 0 when the object is missing, so Unity cannot tell that case apart from a real
		// game number 0.
		int gameNo = 0;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			gameNo = game.getGameNo();
		}
		return gameNo;
	}

	public static String hsp_game_getGameID(int gameNum) {
		Object obj = objectMap.get(gameNum);
		String gameID = null;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			gameID = game.getGameID();
		}
		return gameID;
	}

	public static String hsp_game_getGameName(int gameNum) {
		Object obj = objectMap.get(gameNum);
		String gameName = null;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			gameName = game.getGameName();
		}
		return gameName;
	}

	public static String hsp_game_getGameIconURL(int gameNum) {
		Object obj = objectMap.get(gameNum);
		String gameIconURL = null;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			gameIconURL = game.getGameIconURL();
		}
		return gameIconURL;
	}

	public static String hsp_game_getStatusCode(int gameNum) {
		Object obj = objectMap.get(gameNum);
		String statusCode = null;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			statusCode = game.getStatusCode();
		}
		return statusCode;
	}

	public static long hsp_game_getAdminMemberNo(int gameNum) {
		Object obj = objectMap.get(gameNum);
		long adminMemerNo = 0;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			adminMemerNo = game.getAdminMemberNo();
		}
		return adminMemerNo;
	}

	public static String hsp_game_getRedirectionURL(int gameNum) {
		Object obj = objectMap.get(gameNum);
		String redirectionURL = null;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			redirectionURL = game.getRedirectionURL();
		}
		return redirectionURL;
	}

	public static String hsp_game_getBundleID(int gameNum) {
		Object obj = objectMap.get(gameNum);
		String bundleID = null;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			bundleID = game.getBundleID();
		}
		return bundleID;
	}

	public static String hsp_game_getCustomURL(int gameNum) {
		Object obj = objectMap.get(gameNum);
		String customURLString = null;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			customURLString = game.getCustomURL();
		}
		return customURLString;
	}

	public static boolean hsp_game_isSupported(int gameNum) {
		Object obj = objectMap.get(gameNum);
		boolean isSupported = false;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			isSupported = game.isSupported();
		}
		return isSupported;
	}

	public static boolean hsp_game_isInstalled(int gameNum) {
		Object obj = objectMap.get(gameNum);
		boolean isInstalled = false;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			isInstalled = game.isInstalled();
		}
		return isInstalled;
	}

	public static boolean hsp_game_launchApp(int gameNum, String requesterURI) {
		Object obj = objectMap.get(gameNum);
		boolean launchApp = false;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			launchApp = game.launchApp(requesterURI);
		}
		return launchApp;
	}

	public static boolean hsp_game_launchStore(int gameNum, String requesterURI) {
		Object obj = objectMap.get(gameNum);
		boolean launchStore = false;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			launchStore = game.launchStore(requesterURI);
		}
		return launchStore;
	}

	public static boolean hsp_game_launchAppOrStore(int gameNum,
			String requesterURI) {
		Object obj = objectMap.get(gameNum);
		boolean launchAppOrStore = false;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			// Unlike launchApp and launchStore, this call also needs the current Unity activity.
			launchAppOrStore = game.launchAppOrStore(
					UnityPlayer.currentActivity, requesterURI);
		}
		return launchAppOrStore;
	}

	public static void hsp_game_loadGames(int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_game_loadGames");
		final int fHandlerNum = handlerNum;
		HSPGame.loadGames(index, count, new HSPGame.HSPLoadGamesCB() {
			@Override
			public void onGamesLoad(List<HSPGame> gameArray, HSPResult result) {
				String res = "";
				// The message lists, in order: the handler number, the game count, one object
				// number per game, then the result's object number. Unity reads it in that order,
				// so keep it. Two games give five values; a null list gives three: handler, 0,
				// result.
				res += addIntValue(fHandlerNum);
				if (gameArray != null) {
					res += addIntValue(gameArray.size());
					for (HSPGame game : gameArray) {
						int gameNum = getObjectNum();
						objectMap.put(gameNum, game);
						res += addIntValue(gameNum);
					}
				} else {
					res += addIntValue(0);
				}
				// The result is stored and sent even when the game list is null, so Unity always
				// gets a result handle to check for failure.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP Unity SDK",
						"hsp_game_loadGames_onGamesLoad : " + res);
				// Every loader sends its reply to the Unity object named in _cbGameObject, so that
				// name must be set before any load is started.
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_game_loadGames_onGamesLoad", res);
			}
		});
	}

	public static void hsp_game_loadGames(int[] gameNos, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_game_loadGames");
		final int fHandlerNum = handlerNum;
		// gameNos must not be null, since the enhanced for loop throws on a null array. An empty
		// array passes an empty list through.
		List<Integer> gameArray = new ArrayList<Integer>();
		for (int gameNo : gameNos)
			gameArray.add(gameNo);
		HSPGame.loadGames(gameArray, new HSPGame.HSPLoadGamesCB() {
			@Override
			public void onGamesLoad(List<HSPGame> gameArray, HSPResult result) {
				String res = "";
				// Same layout as the paged loader: handler number, count (0 when the list is
				// null), one object number per game, then the result's object number.
				res += addIntValue(fHandlerNum);
				if (gameArray != null) {
					res += addIntValue(gameArray.size());
					for (HSPGame game : gameArray) {
						int gameNum = getObjectNum();
						objectMap.put(gameNum, game);
						res += addIntValue(gameNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP Unity SDK",
						"hsp_game_loadGames_onGamesLoad : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_game_loadGames_onGamesLoad", res);
			}
		});
	}

	public static String hsp_gameLog_toString(int gameLogNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameLog_toString");
		Object obj = objectMap.get(gameLogNum);
		String text = null;
		if (obj != null && obj instanceof HSPGameLog) {
			HSPGameLog gamelog = (HSPGameLog) obj;
			text = gamelog.toString();
		}
		return text;
	}

	public static int hsp_gameLog_getGameNo(int gameLogNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameLog_getGameNo");
		Object obj = objectMap.get(gameLogNum);
		int gameNo = 0;
		if (obj != null && obj instanceof HSPGameLog) {
			HSPGameLog gamelog = (HSPGameLog) obj;
			gameNo = gamelog.getGameNo();
		}
		return gameNo;
	}

	public static String hsp_gameLog_getFirstPlayedDate(int gameLogNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameLog_getFirstPlayedDate");
		Object obj = objectMap.get(gameLogNum);
		String firstPlayedDate = "";
		if (obj != null && obj instanceof HSPGameLog) {
			HSPGameLog gamelog = (HSPGameLog) obj;
			Date date = gamelog.getFirstPlayedDate();
			// Formatted in the same 14-digit local-time pattern as the other dates. A missing log
			// or date gives an empty string.
			if (date != null) {
				firstPlayedDate = new SimpleDateFormat("yyyyMMddHHmmss",
						Locale.getDefault()).format(date);
			}

		}
		return firstPlayedDate;
	}

	public static String hsp_gameLog_getLastPlayedDate(int gameLogNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameLog_getLastPlayedDate");
		Object obj = objectMap.get(gameLogNum);
		String lastPlayedDate = "";
		if (obj != null && obj instanceof HSPGameLog) {
			HSPGameLog gamelog = (HSPGameLog) obj;
			Date date = gamelog.getLastPlayedDate();
			if (date != null) {
				lastPlayedDate = new SimpleDateFormat("yyyyMMddHHmmss",
						Locale.getDefault()).format(date);
			}

		}
		return lastPlayedDate;
	}

	public static void hsp_gameLog_loadGameLogs(int[] gameNos, long memberNo,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameLog_loadGameLogs");
		final int fHandlerNum = handlerNum;
		// gameNos must not be null, since the loop throws on a null array. memberNo is passed to
		// loadGameLogs unchanged.
		List<Integer> gameArray = new ArrayList<Integer>();
		for (int gameNo : gameNos)
			gameArray.add(gameNo);
		HSPGameLog.loadGameLogs(gameArray, memberNo,
				new HSPGameLog.HSPLoadGameLogsCB() {
					@Override
					public void onGameLogsLoad(List<HSPGameLog> gamelogArray,
							HSPResult result) {
						String res = "";
						// Same layout as the game loaders: handler number, log count, one object
						// number per log, then the result's object number.
						res += addIntValue(fHandlerNum);
						if (gamelogArray != null) {
							res += addIntValue(gamelogArray.size());
							for (HSPGameLog game : gamelogArray) {
								int gameLogNum = getObjectNum();
								objectMap.put(gameLogNum, game);
								res += addIntValue(gameLogNum);
							}
						} else {
							res += addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);
						unity_android_log("HSP Unity SDK",
								"hsp_gameLog_loadGameLogs_onGameLogsLoad : "
										+ res);
						UnityPlayer.UnitySendMessage(_cbGameObject,
								"hsp_gameLog_loadGameLogs_onGameLogsLoad", res);
					}
				});
	}

	public static String hsp_gameMail_toString(int gameMailNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameMail_toString");
		Object obj = objectMap.get(gameMailNum);
		String text = null;
		if (obj != null && obj instanceof HSPGameMail) {
			HSPGameMail gameMail = (HSPGameMail) obj;
			text = gameMail.toString();
		}
		return text;
	}

	public static long hsp_gameMail_getMailNo(int gameMailNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameMail_getMailNo");
		Object obj = objectMap.get(gameMailNum);
		// Returns 0 when the mail object is missing or is not an HSPGameMail.
		long mailNo = 0;
		if (obj != null && obj instanceof HSPGameMail) {
			HSPGameMail gameMail = (HSPGameMail) obj;
			mailNo = gameMail.getMailNo();
		}
		return mailNo;
	}

	public static long hsp_gameMail_getSenderMemberNo(int gameMailNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameMail_getSenderMemberNo");
		Object obj = objectMap.get(gameMailNum);
		long senderMemberNo = 0;
		if (obj != null && obj instanceof HSPGameMail) {
			HSPGameMail gameMail = (HSPGameMail) obj;
			senderMemberNo = gameMail.getSenderMemberNo();
		}
		return senderMemberNo;
	}

	public static long hsp_gameMail_getReceiverMemberNo(int gameMailNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameMail_getReceiverMemberNo");
		Object obj = objectMap.get(gameMailNum);
		long receiverMemberNo = 0;
		if (obj != null && obj instanceof HSPGameMail) {
			HSPGameMail gameMail = (HSPGameMail) obj;
			receiverMemberNo = gameMail.getReceiverMemberNo();
		}
		return receiverMemberNo;
	}

	public static boolean hsp_gameMail_isSenderAdmin(int gameMailNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameMail_isSenderAdmin");
		Object obj = objectMap.get(gameMailNum);
		boolean isSenderAdmin = false;
		if (obj != null && obj instanceof HSPGameMail) {
			HSPGameMail gameMail = (HSPGameMail) obj;
			isSenderAdmin = gameMail.isSenderAdmin();
		}
		return isSenderAdmin;
	}

	public static boolean hsp_gameMail_isReceiverAdmin(int gameMailNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameMail_isReceiverAdmin");
		Object obj = objectMap.get(gameMailNum);
		boolean isReceiverAdmin = false;
		if (obj != null && obj instanceof HSPGameMail) {
			HSPGameMail gameMail = (HSPGameMail) obj;
			isReceiverAdmin = gameMail.isReceiverAdmin();
		}
		return isReceiverAdmin;
	}

	public static int hsp_gameMail_getContentType(int gameMailNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameMail_getContentType");
		Object obj = objectMap.get(gameMailNum);
		int contentType = 0;
		if (obj != null && obj instanceof HSPGameMail) {
			HSPGameMail gameMail = (HSPGameMail) obj;
			contentType = gameMail.getContentType();
		}
		return contentType;
	}

	public static String hsp_gameMail_getContent(int gameMailNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameMail_getContent");
		Object obj = objectMap.get(gameMailNum);
		String content = null;
		if (obj != null && obj instanceof HSPGameMail) {
			HSPGameMail gameMail = (HSPGameMail) obj;
			content = gameMail.getContent();
		}
		return content;
	}

	public static String hsp_gameMail_getSentDate(int gameMailNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameMail_getSentDate");
		Object obj = objectMap.get(gameMailNum);
		String sentDate = "";
		if (obj != null && obj instanceof HSPGameMail) {
			HSPGameMail gameMail = (HSPGameMail) obj;
			Date date = gameMail.getSentDate();
			// Same 14-digit pattern. Both mail date getters return an empty string, not null, when
			// the mail or date is missing.
			if (date != null) {
				sentDate = new SimpleDateFormat("yyyyMMddHHmmss",
						Locale.getDefault()).format(date);
			}

		}
		return sentDate;
	}

	public static String hsp_gameMail_getReceivedDate(int gameMailNum) {
		unity_android_log("HSP Unity SDK", "hsp_gameMail_getReceivedDate");
		Object obj = objectMap.get(gameMailNum);
		String receivedDate = "";
		if (obj != null && obj instanceof HSPGameMail) {
			HSPGameMail gameMail = (HSPGameMail) obj;
			Date date = gameMail.getReceivedDate();
			if (date != null) {
				receivedDate = new SimpleDateFormat("yyyyMMddHHmmss",
						Locale.getDefault()).format(date);
			}

		}
		return receivedDate;
	}

}
