package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPUtil;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Map;

/**
 * Bridge between Unity scripts and the HSP SDK. Each static method is called from Unity with a
 * handler number, and the result comes back asynchronously through UnityPlayer.UnitySendMessage as
 * a string holding that number followed by handles into objectMap.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	
	/**
	 * Name of the Unity GameObject that receives every callback in this class; it starts as an
	 * empty string.
	 */
	static String _cbGameObject = "";
	// Objects handed to Unity, keyed by the handle number sent back in the callback string
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	public static void hsp_message_queryNewMessageCount(int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_message_queryNewMessageCount");
		
		// Anonymous callbacks can only capture final locals, so the handler number is copied here
		// to reach the callback.
		final int fHandlerNum = handlerNum;
		
		HSPMessage.queryNewMessageCount(new HSPMessage.HSPQueryNewMessageCountCB()
		{
			@Override
			public void onNewMessageCountReceive(int messageCount, HSPResult result)
			{
				// The callback string always starts with the caller's handler number so Unity can
				// match the reply to its request; the count and the result handle follow in that
				// order.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addIntValue(messageCount);
				// The result object stays in objectMap under a fresh number, so Unity can refer to
				// it later by that handle.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_message_queryNewMessageCount_onNewMessageCountReceive : " + res);
				// The method name passed here is what Unity invokes on _cbGameObject, so it must
				// stay in step with the name on the Unity side.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_queryNewMessageCount_onNewMessageCountReceive", res);
			}
		});
	}
	
	public static void hsp_message_queryNewNoticeCount(int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_message_queryNewNoticeCount");
		
		final int fHandlerNum = handlerNum;
		
		HSPMessage.queryNewNoticeCount(new HSPMessage.HSPQueryNewNoticeCountCB()
		{
			@Override
			public void onNewNoticeCountReceive(int noticeCount, HSPResult result)
			{
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addIntValue(noticeCount);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_message_queryNewNoticeCount_onNewNoticeCountReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_queryNewNoticeCount_onNewNoticeCountReceive", res);
			}
		});
	}
	
	public static void hsp_message_sendTextMessage(long memberNo, String text, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_message_sendTextMessage");
		
		final int fHandlerNum = handlerNum;
		
		HSPMessage.sendTextMessage(memberNo, text, new HSPMessage.HSPSendTextMessageCB()
		{
			@Override
			public void onMessageSend(HSPMessage message, HSPResult result)
			{
				// Field order is handler, message handle, result handle; the receiver reads them
				// by position, so reordering changes their meaning.
				String res = "";
				res += addIntValue(fHandlerNum);
				int messageNum = getObjectNum();
				objectMap.put(messageNum, message);
				res += addIntValue(messageNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_message_sendTextMessage_onMessageSend : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_sendTextMessage_onMessageSend", res);
			}
		});
	}
	
	public static void hsp_message_sendPacket(long memberNo, int type, byte[] data, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_message_sendPacket");
		
		final int fHandlerNum = handlerNum;
		
		HSPMessage.sendPacket(memberNo, type, data, new HSPMessage.HSPSendPacketCB()
		{
			@Override
			public void onPacketSend(HSPResult result)
			{
				String res = "";
				res += addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_message_sendPacket_onPacketSend : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_sendPacket_onPacketSend", res);
			}
		});
	}
	
	public static void hsp_message_sendPushNotification(long memberNo, String message, String[] keys, String[] values, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_message_sendPushNotification");
		
		final int fHandlerNum = handlerNum;
		
		// Keys and values are paired by index. Values must be at least as long as keys, or the
		// loop throws ArrayIndexOutOfBoundsException. A repeated key keeps the last value given
		// for it.
		Map<String, String> data = new HashMap<String, String>();
		for(int i = 0; i < keys.length; i++)
		{
			data.put(keys[i], values[i]);
		}
		
		HSPMessage.sendPushNotification(memberNo, message, data, new HSPMessage.HSPSendPushNotificationCB()
		{
			@Override
			public void onPushNotificationSend(HSPResult result)
			{
				String res = "";
				res += addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_message_sendPushNotification_onPushNotificationSend : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_sendPushNotification_onPushNotificationSend", res);
			}
		});
	}
	
	/**
	 * Unlike the other calls, this one completes synchronously, yet it still reports through a
	 * UnitySendMessage callback so Unity handles it the same way as the asynchronous calls.
	 */
	public static void hsp_message_setPushNotification(boolean enable, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_message_setPushNotification");
		
		final int fHandlerNum = handlerNum;
		
		boolean ret = HSPMessage.setPushNotification(enable);
		
		String res = "";
		res += addIntValue(fHandlerNum);
		HSPResult result;
		// The SDK only returns a boolean here, so an HSPResult is built locally to give Unity the
		// same result-handle shape as the other callbacks.
		if(ret)
		{
			result = HSPResult.getSuccessResult("MASHUP");
		}
		else
		{
			// Failure is reported with a fixed code, not one produced by the SDK.
			result = HSPResult.getResult("MASHUP", 61441);
		}
		int resultNum = getObjectNum();
		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);
		
		unity_android_log("HSP Unity SDK", "hsp_message_setPushNotification_onPushNotificationSet : " + res);
		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_setPushNotification_onPushNotificationSet", res);
	}
	
	public static boolean hsp_message_isEnablePushNotification()
	{
		unity_android_log("HSP Unity SDK", "hsp_message_isEnablePushNotification");
		
		return HSPMessage.isEnablePushNotification();
	}
	
	/**
	 * Returns null when the handle is missing from objectMap or does not refer to an HSPMyProfile.
	 */
	public static String hsp_myProfile_toString(int myProfileNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_toString");
		
		String ret = null;
		Object obj = objectMap.get(myProfileNum);
		if(obj != null && obj instanceof HSPMyProfile)
		{
			HSPMyProfile myProfile = (HSPMyProfile)obj;
			ret = myProfile.toString();
		}
		
		return ret;
	}
	
	public static String hsp_myProfile_getIxrorioID(int myProfileNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_getIxrorioID");
		
		String ret = null;
		Object obj = objectMap.get(myProfileNum);
		if(obj != null && obj instanceof HSPMyProfile)
		{
			HSPMyProfile myProfile = (HSPMyProfile)obj;
			ret = myProfile.getIxrorioID();
		}
		
		return ret;
	}
	
	/**
	 * Returns false both when the profile says false and when the handle does not refer to an
	 * HSPMyProfile, so the two cases cannot be told apart.
	 */
	public static boolean hsp_myProfile_useAddressBook(int myProfileNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_useAddressBook");
		
		boolean ret = false;
		Object obj = objectMap.get(myProfileNum);
		if(obj != null && obj instanceof HSPMyProfile)
		{
			HSPMyProfile myProfile = (HSPMyProfile)obj;
			ret = myProfile.useAddressBook();
		}
		
		return ret;
	}
	
	public static String hsp_myProfile_getPhoneNo(int myProfileNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_getPhoneNo");
		
		String ret = null;
		Object obj = objectMap.get(myProfileNum);
		if(obj != null && obj instanceof HSPMyProfile)
		{
			HSPMyProfile myProfile = (HSPMyProfile)obj;
			ret = myProfile.getPhoneNo();
		}
		
		return ret;
	}
	
	public static void hsp_myProfile_loadMyProfile(int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_loadMyProfile");
		
		final int fHandlerNum = handlerNum;
		
		HSPMyProfile.loadMyProfile(new HSPMyProfile.HSPLoadMyProfileCB()
		{
			@Override
			public void onMyProfileLoad(HSPMyProfile myProfile, HSPResult result)
			{
				// Field order is handler, profile handle, result handle. The profile is stored
				// before the result so its handle can be used in later hsp_myProfile_* calls.
				String res = "";
				res += addIntValue(fHandlerNum);
				int myProfileNum = getObjectNum();
				objectMap.put(myProfileNum, myProfile);
				res += addIntValue(myProfileNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_myProfile_loadMyProfile_onMyProfileLoad : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_loadMyProfile_onMyProfileLoad", res);
			}
		});
	}
	
	/**
	 * The profile handle must come from an earlier loadMyProfile callback. If it does not refer to
	 * an HSPMyProfile, no request is made and Unity never receives a callback for this handler
	 * number.
	 */
	public static void hsp_myProfile_reportNickname(final int myProfileNum, String nickname, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_reportNickname");
		
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(myProfileNum);
		if(obj != null && obj instanceof HSPMyProfile)
		{
			HSPMyProfile myProfile = (HSPMyProfile)obj;
			myProfile.reportNickname(nickname, new HSPMyProfile.HSPReportNicknameCB()
			{
				@Override
				public void onReport(HSPResult result)
				{
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_myProfile_reportNickname_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportNickname_onReport", res);
				}
			});
		}
	}
	
	public static void hsp_myProfile_reportTodayWords(final int myProfileNum, String todayWords, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_reportTodayWords");
		
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(myProfileNum);
		if(obj != null && obj instanceof HSPMyProfile)
		{
			HSPMyProfile myProfile = (HSPMyProfile)obj;
			myProfile.reportTodayWords(todayWords, new HSPMyProfile.HSPReportTodayWordsCB()
			{
				@Override
				public void onReport(HSPResult result)
				{
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_myProfile_reportTodayWords_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportTodayWords_onReport", res);
				}
			});
		}
	}
	
	/**
	 * The gallery is opened first, and the profile is looked up only when it returns. The handle
	 * must still refer to an HSPMyProfile at that point, or the upload is skipped and no callback
	 * is sent.
	 */
	public static void hsp_myProfile_uploadProfileImage(int myProfileNum, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_uploadProfileImage");
		
		final int fHandlerNum = handlerNum;
		// Copied to a final local so both nested callbacks can capture it.
		final int fMyProfileNum = myProfileNum;
		
		HSPUtil.getSelectedImageFromGallery(new HSPUtil.HSPUtilGalleryCB()
		{
			@Override
			public void onGalleryIntent(String filePath)
			{
				Object obj = objectMap.get(fMyProfileNum);
				if(obj != null && obj instanceof HSPMyProfile)
				{
					HSPMyProfile myProfile = (HSPMyProfile)obj;
					myProfile.uploadProfileImage(filePath, new HSPMyProfile.HSPUploadProfileImageCB()
					{
						@Override
						public void onUpload(HSPResult result)
						{
							String res = "";
							res += addIntValue(fHandlerNum);
							int resultNum = getObjectNum();
							objectMap.put(resultNum, result);
							res += addIntValue(resultNum);
							
							unity_android_log("HSP Unity SDK", "hsp_myProfile_uploadProfileImage_onUpload : " + res);
							UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_uploadProfileImage_onUpload", res);
						}
					});
				}
			}
		});
	}
	
	public static void hsp_myProfile_deleteProfileImage(final int myProfileNum, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_deleteProfileImage");
		
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(myProfileNum);
		if(obj != null && obj instanceof HSPMyProfile)
		{
			HSPMyProfile myProfile = (HSPMyProfile)obj;
			myProfile.deleteProfileImage(new HSPMyProfile.HSPDeleteProfileImageCB()
			{
				@Override
				public void onDelete(HSPResult result)
				{
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_myProfile_deleteProfileImage_onDelete : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_deleteProfileImage_onDelete", res);
				}
			});
		}
	}
	
	public static void hsp_myProfile_requestCertificationNo(final int myProfileNum, String phoneNo, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_requestCertificationNo");
		
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(myProfileNum);
		if(obj != null && obj instanceof HSPMyProfile)
		{
			HSPMyProfile myProfile = (HSPMyProfile)obj;
			myProfile.requestCertificationNo(phoneNo, new HSPMyProfile.HSPRequestCertificationNoCB()
			{
				@Override
				public void onReport(HSPResult result)
				{
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_myProfile_requestCertificationNo_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_requestCertificationNo_onReport", res);
				}
			});
		}
	}
	
	/**
	 * Same callback and message name as the overload without email, so Unity receives identical
	 * replies from both.
	 */
	public static void hsp_myProfile_requestCertificationNo(final int myProfileNum, String phoneNo, String email, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_requestCertificationNo");
		
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(myProfileNum);
		if(obj != null && obj instanceof HSPMyProfile)
		{
			HSPMyProfile myProfile = (HSPMyProfile)obj;
			myProfile.requestCertificationNo(phoneNo, new HSPMyProfile.HSPRequestCertificationNoCB()
			{
				@Override
				public void onReport(HSPResult result)
				{
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_myProfile_requestCertificationNo_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_requestCertificationNo_onReport", res);
				}
			});
		}
	}
	
	/**
	 * No callback is sent when the handle does not refer to an HSPMyProfile.
	 */
	public static void hsp_myProfile_reportPhoneNo(final int myProfileNum, int certificationNo, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_reportPhoneNo");
		
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(myProfileNum);
		if(obj != null && obj instanceof HSPMyProfile)
		{
			HSPMyProfile myProfile = (HSPMyProfile)obj;
			myProfile.reportPhoneNo(certificationNo, new HSPMyProfile.HSPReportPhoneNoCB()
			{
				@Override
				public void onReport(HSPResult result)
				{
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_myProfile_reportPhoneNo_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportPhoneNo_onReport", res);
				}
			});
		}
	}
	
	/**
	 * Year, month and day are passed to the SDK unchanged, with no range checks here.
	 */
	public static void hsp_myProfile_reportBirthDate(final int myProfileNum, int year, int month, int day, int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_myProfile_reportBirthDate");
		
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(myProfileNum);
		if(obj != null && obj instanceof HSPMyProfile)
		{
			HSPMyProfile myProfile = (HSPMyProfile)obj;
			myProfile.reportBirthDate(year, month, day, new HSPMyProfile.HSPReportBirthDateCB()
			{
				@Override
				public void onReport(HSPResult result)
				{
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_myProfile_reportBirthDate_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportBirthDate_onReport", res);
				}
			});
		}
	}
}
