package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.oauth.HSPOAuth20;
import com.ixrorio.hsp.sns.HSPAmigo;
import com.ixrorio.hsp.sns.HSPFacebook;
import com.ixrorio.hsp.sns.HSPFacebookProfile;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Facebook and Amigo bridge methods that forward SDK results to Unity.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {

	/**
	 * Name of the Unity GameObject that receives every UnitySendMessage call below. It starts
	 * empty, so it has to be set before any callback fires.
	 */
	static String _cbGameObject = "";
	/**
	 * Holds SDK objects under integer numbers so they can be passed across to Unity as plain
	 * numbers in a message string. Every callback below adds at least one entry, and nothing in
	 * this class removes entries.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer,Object>();

	// HSP Facebook
	// facebook login
	public static void hsp_facebook_login( boolean doAuthorization, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_login");
		// set parameter
		final boolean fDoAuthorization = doAuthorization;
		// A final copy is needed so the anonymous callback can capture the handler number. That
		// number is echoed back so the caller can match the reply to its request.
		final int fHandlerNum = handlerNum;

		HSPFacebook.HSPFacebookLoginCB loginCB = new HSPFacebook.HSPFacebookLoginCB() {
			@Override
			public void onLogin(HSPResult result) {
				// output parameter
				String res = "";
				// Field order in res is the message layout: handler number first, then any
				// payload, then the result object number last. Every callback here keeps that
				// order.
				res += addIntValue(fHandlerNum);

				// The HSPResult is not serialized. Only a number referring to it in objectMap is
				// sent.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_login : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_login_onLogin", res);
			}
		};

		// call SDK API
		HSPFacebook.login(fDoAuthorization, loginCB);
	}

	// facebook logout
	public static void hsp_facebook_logout( int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_logout");
		// set parameter
		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookLogoutCB loginCB = new HSPFacebook.HSPFacebookLogoutCB() {
			@Override
			public void onLogout(HSPResult result) {
				// output parameter
				String res = "";
				res += addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_logout_onLogout : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_logout_onLogout", res);
			}
		};

		// call SDK API
		HSPFacebook.logout(loginCB);
	}

	// verifyAuthentication
	public static void hsp_facebook_verifyAuthentication( int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_verifyAuthentication");
		// set parameter
		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookVerifyAuthenticationCB loginCB = new HSPFacebook.HSPFacebookVerifyAuthenticationCB() {
			@Override
			public void onAuthenticationVerify(Map<String, Object> myData, HSPResult result) {
				// output parameter
				String res = "";
				res += addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_verifyAuthentication_onAuthenticationVerify : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_verifyAuthentication_onAuthenticationVerify", res);
			}
		};

		// call SDK API
		HSPFacebook.verifyAuthentication(loginCB);
	}

	// feed
	public static void hsp_facebook_feed( boolean doAuthorization, String message,
			String imageURL, String name, String link, String caption, String description, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_feed");
		// set parameter
		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookFeedCB loginCB = new HSPFacebook.HSPFacebookFeedCB() {
			@Override
			public void onFeed(HSPResult result) {
				// output parameter
				String res = "";
				res += addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_feed_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_feed_onFeed", res);
			}
	    };
	    // call SDK API
		HSPFacebook.feed(doAuthorization, message, imageURL, name, link, caption, description, loginCB);
	}

	// uploadScreenShot
	public static void hsp_facebook_uploadScreenShot( boolean doAuthorization, String message, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_uploadScreenShot");
		// set parameter
		final int fHandlerNum = handlerNum;

		// If the file is missing or unreadable, the exception is only printed and screenShot stays
		// null. BitmapFactory.decodeStream also returns null for data it cannot decode. In both
		// cases the upload is still requested with a null bitmap.
		Bitmap screenShot = null;
		try {
			// create stream file using stored path
			FileInputStream in = new FileInputStream(UnityPlayer.currentActivity.getApplicationContext().getFilesDir()+"/facebookScreenShot.png");
			// set stream to buffer
			BufferedInputStream buf = new BufferedInputStream(in);
			// get bitmap from stream
			screenShot = BitmapFactory.decodeStream(buf);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HSPFacebook.HSPFacebookUploadImageCB loginCB = new HSPFacebook.HSPFacebookUploadImageCB() {
			@Override
			public void onImageUpload(HSPResult result) {
				// output parameter
				String res = "";
				res += addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_uploadScreenShot_onImageUpload : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_uploadScreenShot_onImageUpload", res);
			}
		};
		// call SDK API
		HSPFacebook.uploadImage(doAuthorization, message, screenShot, loginCB);
	}

	// uploadImagePath
	public static void hsp_facebook_uploadImagePath( boolean doAuthorization, String message, String imagePath, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_uploadImagePath");
		// set parameter
		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookUploadImageCB loginCB = new HSPFacebook.HSPFacebookUploadImageCB() {
			@Override
			public void onImageUpload(HSPResult result) {
				// output parameter
				String res = "";
				res += addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_uploadImagePath_onImageUpload : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_uploadImagePath_onImageUpload", res);
			}
		};
		// call SDK API
		HSPFacebook.uploadImage(doAuthorization, message, imagePath, loginCB);
	}

	// feedByUI
	public static void hsp_facebook_feedByUI( boolean doAuthorization, String message,
			String imageURL, String name, String link, String caption, String description, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_feedByUI");
		// set parameter
		final int fHandlerNum = handlerNum;

		HSPFacebook.HSPFacebookFeedByUICB loginCB = new HSPFacebook.HSPFacebookFeedByUICB() {
			@Override
			public void onFeed(HSPResult result) {
				// output parameter
				String res = "";
				res += addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_feedByUI_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_feedByUI_onFeed", res);
			}
	    };
	    // call SDK API
		HSPFacebook.feedByUI(doAuthorization, message, imageURL, name, link, caption, description, loginCB);
	}

	// uploadScreenShotByUI
	public static void hsp_facebook_uploadScreenShotByUI( boolean doAuthorization, String message, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_uploadScreenShotByUI");
		// set parameter
		final int fHandlerNum = handlerNum;

		// Same fixed file and the same null-on-failure handling as hsp_facebook_uploadScreenShot.
		// The bitmap must be written to the files directory under this name before this call.
		Bitmap screenShot = null;
		try {
			// create stream file using stored path
			FileInputStream in = new FileInputStream(UnityPlayer.currentActivity.getApplicationContext().getFilesDir()+"/facebookScreenShot.png");
			// set stream to buffer
			BufferedInputStream buf = new BufferedInputStream(in);
			// get bitmap from stream
			screenShot = BitmapFactory.decodeStream(buf);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HSPFacebook.HSPFacebookUploadImageByUICB loginCB = new HSPFacebook.HSPFacebookUploadImageByUICB() {
			@Override
			public void onImageUpload(HSPResult result) {
				// output parameter
				String res = "";
				res += addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_uploadScreenShotByUI_onImageUpload : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_uploadScreenShotByUI_onImageUpload", res);
			}
		};
		// call SDK API
		HSPFacebook.uploadImageByUI(doAuthorization, message, screenShot, loginCB);
	}

	// uploadImagePathByUI
	public static void hsp_facebook_uploadImagePathByUI( boolean doAuthorization, String message, String imagePath, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_uploadImagePathByUI");
		// set parameter
		final int fHandlerNum = handlerNum;

		HSPFacebook.HSPFacebookUploadImageByUICB loginCB = new HSPFacebook.HSPFacebookUploadImageByUICB() {
			@Override
			public void onImageUpload(HSPResult result) {
				// output parameter
				String res = "";
				res += addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_uploadImagePathByUI_onImageUpload : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_uploadImagePathByUI_onImageUpload", res);
			}
	    };
	    // call SDK API
		HSPFacebook.uploadImageByUI(doAuthorization, message, imagePath, loginCB);
	}

	// requestUserName
	public static void hsp_facebook_requestUserName( String facebookId, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_requestUserName");
		// set parameter
		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookRequestUserNameCB loginCB = new HSPFacebook.HSPFacebookRequestUserNameCB() {
			@Override
			public void onUserNameReceive(String name, HSPResult result) {
				// output parameter
				String res = "";
				res += addIntValue(fHandlerNum);
				// The user name sits between the handler number and the result number. Moving it
				// changes the field positions.
				res += addStringValue(name);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_requestUserName_onUserNameReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_requestUserName_onUserNameReceive", res);
			}
	    };
	    // call SDK API
		HSPFacebook.requestUserName(facebookId, loginCB);
	}

	// queryHSPMemberNos
	public static void hsp_facebook_queryHSPMemberNos( String[] facebookIds, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_queryHSPMemberNos");
		// Copies the array into a List for the SDK call. An empty array gives an empty list.
		List<String> facebookIdArray = new ArrayList<String>();

		for(String facebookId : facebookIds) {
			// create array
			facebookIdArray.add(facebookId);
		}

		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookQueryHSPMemberNosCB loginCB = new HSPFacebook.HSPFacebookQueryHSPMemberNosCB() {
			@Override
			public void onHSPMemberNosReceive(List<HSPFacebookProfile> facebookProfiles, HSPResult result) {
				// output parameter
				String res = "";
				res += addIntValue(fHandlerNum);

				// A null profile list is sent as count 0, the same as an empty list. The receiver
				// therefore cannot tell the two apart. The result object number follows the count
				// and any profile numbers.
				if( facebookProfiles != null ) {
					res += addIntValue(facebookProfiles.size());
					for (HSPFacebookProfile facebookProfile : facebookProfiles) {
						// Each profile gets its own object number and map entry. For three
						// profiles the message is handler, 3, three profile numbers, then the
						// result number.
						int facebookProfileNum = getObjectNum();
						objectMap.put(facebookProfileNum, facebookProfile);
						res += addIntValue(facebookProfileNum);
					}
				} else {
					res += addIntValue(0);
				}

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_queryHSPMemberNos_onHSPMemberNosReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_queryHSPMemberNos_onHSPMemberNosReceive", res);
			}
	    };
	    // call SDK API
		HSPFacebook.queryHSPMemberNos(facebookIdArray, loginCB);
	}

	// sendAppRequest
	public static void hsp_facebook_sendAppRequest( String[] facebookIds, String message, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_sendAppRequest");
		List<String> facebookIdArray = new ArrayList<String>();

		for(String facebookId : facebookIds) {
			// create array
			facebookIdArray.add(facebookId);
		}

		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookSendAppRequestCB loginCB = new HSPFacebook.HSPFacebookSendAppRequestCB() {
			@Override
			public void onAppRequestSend(HSPResult result) {
				// output parameter
				String res = "";
				res += addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_facebook_sendAppRequest_onAppRequestSend : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_sendAppRequest_onAppRequestSend", res);
			}
	    };
	    // call SDK API
		HSPFacebook.sendAppRequest(facebookIdArray, message, loginCB);
	}

	// getOAuthInfo
	public static int hsp_facebook_getOAuthInfo() {
		unity_android_log("HSP Unity SDK", "hsp_facebook_getOAuthInfo");
		// call HSP SDK
		int num = -1;
		HSPOAuth20 oauth20 = HSPFacebook.getOAuthInfo();

		// Only a non-null OAuth object gets an object number, so -1 never refers to a map entry.
		if( oauth20 != null ) {
			num = getObjectNum();
			objectMap.put(num, oauth20);
		}

		// return OAuth object number, or -1 if none
		return num;
	}

	//---------------------------------------
	//
	// HSP Amigo
	//
	//---------------------------------------

	// proposeMates
	public static void hsp_amigo_proposeMates(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_amigo_proposeMates");

		// Each long is boxed to Long because the SDK takes a List<Long>.
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos) {
			// create array
			memberNoArray.add(memberNo);
		}

		final int fHandlerNum = handlerNum;
		HSPAmigo.HSPActionMateCB loginCB = new HSPAmigo.HSPActionMateCB() {
			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				int stringCount = 0;
				// Entries are buffered separately so they can follow the count in res.
				String stringRes = "";
				for(HSPAmigoRelationResult hspAmigoRelationResult : proposeResultList) {
					stringCount++;
					long memberNo = hspAmigoRelationResult.getMemberNo();
					long opponentMemberNo = hspAmigoRelationResult.getOpponentMemberNo();
					HSPAmigo.HSPAmigoRelationResultType enumResult = hspAmigoRelationResult.getResult();
					// A result type not matched below is sent as -1. The codes 0 to 6 are the only
					// other values this bridge produces, so inserting or reordering a branch
					// changes what the receiving side gets for existing codes.
					int nAmigoRelationResult = -1;
					if(enumResult.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
						nAmigoRelationResult = 0;
					}else if(enumResult.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
						nAmigoRelationResult = 1;
					}else if(enumResult.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
						nAmigoRelationResult = 2;
					}else if(enumResult.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
						nAmigoRelationResult = 3;
					}else if(enumResult.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
						nAmigoRelationResult = 4;
					}else if(enumResult.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
						nAmigoRelationResult = 5;
					}else if(enumResult.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
						nAmigoRelationResult = 6;
					}
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}
				// The count goes in before the entries even though it is only known after the
				// loop, which is why the entries are collected in stringRes first. The message
				// reads handler, count, then memberNo, opponentMemberNo and code for each entry,
				// then the result object number.
				res += addIntValue(stringCount);
				res += stringRes;

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_amigo_proposeMates_onReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_proposeMates_onReceive", res);
			}
    	};

    	// call SDK API
    	HSPAmigo.proposeMate(memberNoArray, loginCB);
	}

}
