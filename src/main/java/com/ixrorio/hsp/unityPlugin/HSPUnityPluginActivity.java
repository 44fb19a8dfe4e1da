package com.ixrorio.hsp.unityPlugin;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.ixrorio.hsp.HSPAchievement;
import com.ixrorio.hsp.HSPBip;
import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.HSPCGP;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionState;
import com.unity3d.player.UnityPlayer;
import com.milevo.SKJACK.UnityPlayerActivity;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.ixrorio.hsp.cgp.constant.CGPType;
import com.ixrorio.hsp.cgp.model.PromotionItem;
import java.util.Iterator;
import android.graphics.Bitmap;
import android.util.Base64;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.HSPMappingType;
import com.ixrorio.hsp.HSPOAuthProvider;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.ixrorio.hsp.HSPGame;
import com.ixrorio.hsp.HSPGameLog;
import com.ixrorio.hsp.HSPGameMail;
import java.util.ArrayList;
import com.ixrorio.hsp.HSPGameMail.HSPGameMailBoxType;
import com.ixrorio.hsp.HSPGameMail.HSPLoadGameMailsForPageCB;
import com.ixrorio.hsp.HSPGameMail.HSPModifyGameMailCB;
import com.ixrorio.hsp.HSPGameMail.HSPQueryNewGameMailCountCB;
import com.ixrorio.hsp.HSPGameMail.HSPRemoveGameMailCB;
import com.ixrorio.hsp.HSPGameMail.HSPSendGameMailCB;
import com.ixrorio.hsp.HSPMessage.HSPLoadMessagesCB;
import com.ixrorio.hsp.HSPMessage.HSPMessageContentType;
import com.ixrorio.hsp.HSPMessage.HSPReceiveMessageListener;
import com.ixrorio.hsp.HSPMessage.HSPReceivePacketListener;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery.RequestItemDeliveryCallback;
import com.ixrorio.hsp.itemdelivery.HSPItemInfo;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.payment.HSPPayment;
import com.ixrorio.hsp.payment.HSPPaymentProductInfo;
import com.ixrorio.hsp.payment.googleplay.v3.GooglePlayPurchase;
import com.ixrorio.hsp.payment.googleplay.v3.model.SkuDetails;
import com.ixrorio.hsp.HSPProfile;
import com.ixrorio.hsp.payment.HSPPaymentItemInfo;
import com.ixrorio.hsp.HSPRanking;
import com.ixrorio.hsp.HSPScore;
import com.ixrorio.hsp.HSPSocial;
import com.ixrorio.hsp.social.SocialFriendProfile;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.util.contact.AddressBookPersonalInfo;
import android.graphics.BitmapFactory;
import com.ixrorio.hsp.oauth.HSPOAuth20;
import com.ixrorio.hsp.sns.HSPAmigo;
import com.ixrorio.hsp.sns.HSPFacebook;
import com.ixrorio.hsp.sns.HSPFacebookProfile;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.*;
import static com.unity3d.player.UnityPlayer.UnitySendMessage;
import com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationInfo;
import com.ixrorio.hsp.sns.HSPTwitter;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.HSPMemberDataStorage;
import com.ixrorio.hsp.coin.jp.HSPCoinJp;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPChargeCoinHistory;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPCoinData;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPQueryUseCoinHistoryCB;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPUseCoinHistory;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPUseCoinHistoryData;

/**
 * Bridge between Unity and the HSP SDK. Native objects are handed to Unity as integer handles
 * stored in objectMap. Asynchronous results go back through UnityPlayer.UnitySendMessage to
 * _cbGameObject as one "$"-delimited string.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	private static final String TAG = "HSP Unity SDK";
	private static Handler shandler = null;
	
	/**
	 * Name of the Unity GameObject that receives every callback message. It must be set before any
	 * asynchronous call completes.
	 */
	static String _cbGameObject = "";
	
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	private static int sObjectNum = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setBackgroundDrawable(null);
		
		// The Handler is created only once and is kept across activity recreations. It is bound to
		// the looper of the thread that first ran onCreate.
		if(shandler == null) {
			shandler = new Handler();
		}
	}

	// for plug in data
	/* Plug-in Data Type : byte, int, long, double, string, boolean 
	 * 
	 * [ Plug-in -> Unity Data Order ]
	 * String [String Length] + "$" + string + "$" + [Other Data] + "$"
	 * [other data] + "$"
	 * ..
	 * */
	public static String addByteValue( byte data ) {
		return "" + data + "$";
	}
	public static String addIntValue( int data ) {
		return "" + data + "$";
	}
	public static String addLongValue( long data ) {
		return "" + data + "$";
	}
	public static String addDoubleValue( double data ) {
		return "" + data + "$";
	}
	public static String addStringValue( String data ) {
		if(data == null)
			data = "";
		
		// The length prefix lets the reader take exactly that many characters, so a "$" inside the
		// text does not split it. For example, "a$b" becomes "3$a$b$". A null string is sent as
		// "0$$".
		return ( "" + data.length() + "$" + data + "$" );
	}
	public static String addBooleanValue( boolean data ) {
		return ( "" + (data?"true":"false") + "$" );
	}
	
	static int getObjectNum() {
		// Handles start at 0, are returned before the increment, and are never reused. Unity has
		// to release each one through hsp_global_releaseObject, or its entry stays in objectMap.
		return sObjectNum++;
	}
	
	public static void hsp_global_releaseObject( int objectNum ) {
		// Removing a handle that is unknown or already released does nothing.
		objectMap.remove( objectNum );
	}

	/* Unity Utils*/
	public static void unity_android_log( String tag, String msg ) {
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration config;
		if ( hspCore != null ) {
			config = hspCore.getConfiguration();
		} else {
			config = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		
		// Messages are written only when the debug level is exactly "HIGH". The configuration
		// comes from HSPCore when it exists, otherwise from the current Unity activity.
		if ( config.getDebugLevel().equals( "HIGH" ) ) {
			Log.i( tag, msg );
		}
	}
	
	/**
	 * Returns null if the class or method is not found or the call throws. It also returns null
	 * for void methods, so a null result does not mean failure.
	 */
	static Object unity_call_staticMethod( String className, String methodName ) {
		Object obj = null;
		
		try {
			Class<?> clazz = Class.forName( className );
		
			Method method = clazz.getMethod( methodName);
			obj = method.invoke( null );
		} catch  (Exception e) {
			if( HSPConfiguration.getInstance( UnityPlayer.currentActivity ).getDebugLevel().equals( "HIGH" )) {
				e.printStackTrace();
			}
		}
		
		return obj;
	}
	
	/**
	 * Matches by name only and invokes the first public method found. With overloads, which one is
	 * chosen depends on the order getMethods returns, and wrong argument types end up in the
	 * swallowed exception. Returns null when nothing matches.
	 */
	static Object unity_call_staticMethod( String className, String methodName, Object ... parameter ) {
		Object obj = null;
		
		try {
			Class<?> clazz = Class.forName( className );
			
			Method[] methodArr = clazz.getMethods();
			for ( Method method : methodArr ) {
				if ( methodName.equals( method.getName() ) ) {
					obj = method.invoke(null, parameter);
					return obj;
				}
			}
		} catch  (Exception e) {
			if( HSPConfiguration.getInstance( UnityPlayer.currentActivity ).getDebugLevel().equals( "HIGH" )) {
				e.printStackTrace();
			}
		}
		
		return obj;
	}
	
	static Object unity_get_staticField( String className, String fieldName ) {
		Object obj = null;
		
		try {
			Class<?> clazz = Class.forName( className );
		
			Field field = clazz.getField( fieldName );
			obj = field.get( null );
		} catch  (Exception e) {
			if( HSPConfiguration.getInstance( UnityPlayer.currentActivity ).getDebugLevel().equals( "HIGH" )) {
				e.printStackTrace();
			}
		}
		
		return obj;
	}

	/**
	 * Returns false for a null instance or a class name that cannot be loaded.
	 */
	static boolean unity_isInstance( Object instance, String className ) {
		try {
			Class<?> clazz = Class.forName( className );
			
			if ( ( instance != null ) && ( clazz.isInstance( instance ) ) ) {
				return true;
			} 
		} catch (ClassNotFoundException e) {
			
			e.printStackTrace();
		}
		
		return false;
	}
	
	static Object unity_get_instanceMethod( Object instance, String methodName ) {
		Object obj = null;
		
		try {
			Method method = instance.getClass().getMethod( methodName );
			
			obj = method.invoke( instance );
		} catch  (Exception e) {
			if( HSPConfiguration.getInstance( UnityPlayer.currentActivity ).getDebugLevel().equals( "HIGH" )) {
				e.printStackTrace();
			}
		}
		
		return obj;
	}

	/**
	 * Uses the same name-only matching as the static variant, on the instance's runtime class.
	 * Returns null on no match or failure.
	 */
	static Object unity_get_instanceMethod( Object instance, String methodName, Object ... parameter ) {
		try {
			Method[] methodArr = instance.getClass().getMethods();
			for ( Method method : methodArr ) {
				if ( methodName.equals( method.getName() ) ) {
					return method.invoke(instance, parameter);
				}
			}
		} catch  (Exception e) {
			if( HSPConfiguration.getInstance( UnityPlayer.currentActivity ).getDebugLevel().equals( "HIGH" )) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	static Object unity_get_field(Object instance, String fieldName) {
		try {
			// getFields returns only public fields, inherited ones included.
			Field[] fieldArr = instance.getClass().getFields();
			for ( Field field : fieldArr ) {
				if ( field.getName().equals( fieldName ) ) {
					field.setAccessible( true );
					
					return field.get( instance );
				}
			}
		} catch  (Exception e) {
			if( HSPConfiguration.getInstance( UnityPlayer.currentActivity ).getDebugLevel().equals( "HIGH" )) {
				e.printStackTrace();
			}
		}
		
		return null;
	}

	/**
	 * Nested types have binary names joined with "$". For example, callbackClassName "A" and
	 * callbackInterfaceName "B" match "A$B". Returns null if no nested type of that class has this
	 * name.
	 */
	static Object proxyHandler( String callbackClassName, String callbackInterfaceName, InvocationHandler invocationHandler ) {
		try {
			Class<?> callbackClass = Class.forName( callbackClassName );
			Class<?>[] innerClasses = callbackClass.getDeclaredClasses();
			
			String fullName = callbackClassName + "$" + callbackInterfaceName;
			for ( Class<?> innerClass : innerClasses ) {
				if ( innerClass.getName().equals( fullName ) ) {
					return Proxy.newProxyInstance( innerClass.getClassLoader(), new Class<?>[]{ innerClass }, invocationHandler );
				}
			}
			
		} catch (ClassNotFoundException e1) {
			if( HSPConfiguration.getInstance( UnityPlayer.currentActivity ).getDebugLevel().equals( "HIGH" )) {
				e1.printStackTrace();
			}
		}
		
		return null;
	}
	
	/////////////////////////////////////
	///        HSPAchievement         ///
	///////////////////////////////////// 
	
	public static String hsp_achievement_toString( int achievementNum ) {
		// The achievement getters return null, 0 or false when the handle is unknown, already
		// released, or refers to something that is not an HSPAchievement.
		Object obj = objectMap.get( achievementNum );
		String res = null;
		
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			res = achievement.toString();
		}
		
		return res;
	}
	
	public static String hsp_achievement_getAchievementID( int achievementNum ) {
		Object obj = objectMap.get( achievementNum );
		String res = null;
		
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			res = achievement.getAchievementID();
		}
		
		return res;
	}

	public static String hsp_achievement_getTitle( int achievementNum ) {
		Object obj = objectMap.get( achievementNum );
		String res = null;
		
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			res = achievement.getTitle();
		}
		
		return res;
	}

	public static String hsp_achievement_getDetail( int achievementNum ) {
		Object obj = objectMap.get( achievementNum );
		String res = null;
		
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			res = achievement.getDetail();
		}
		
		return res;
	}

	public static int hsp_achievement_getScore( int achievementNum ) {
		Object obj = objectMap.get( achievementNum );
		int res = 0;
		
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			res = achievement.getScore();
		}
		
		return res;
	}

	public static String hsp_achievement_getAchievedIconURL( int achievementNum ) {
		Object obj = objectMap.get( achievementNum );
		String res = null;
		
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			res = achievement.getAchievedIconURL();
		}
		
		return res;
	}

	public static String hsp_achievement_getUnachievedIconURL( int achievementNum ) {
		Object obj = objectMap.get( achievementNum );
		String res = null;
		
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			res = achievement.getUnachievedIconURL();
		}
		
		return res;
	}

	public static boolean hsp_achievement_isAchieved( int achievementNum ) {
		Object obj = objectMap.get( achievementNum );
		boolean res = false;
		
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			res = achievement.isAchieved();
		}
		
		return res;
	}

	/**
	 * Callback layout: handler, count, one handle per achievement, totalScore, totalCount,
	 * totalAchievedScore, totalAchievedCount, result handle. A null list is sent with a count of 0
	 * and no handles. Every achievement and the result each take a new handle that Unity must
	 * release.
	 */
	public static void hsp_achievement_loadAchievements( int gameNo, long memberNo, int handlerNum ) {
		unity_android_log( TAG, "hsp_achievement_loadAchievements" );
		final int fHandlerNum = handlerNum;
		
		HSPAchievement.loadAchievements( gameNo, memberNo, new HSPAchievement.HSPLoadAchievementsCB() {
			@Override
			public void onAchievementsLoad( List<HSPAchievement> achievements, int totalScore,
					int totalCount, int totalAchievedScore,
					int totalAchievedCount, HSPResult result ) {
				String res = "";
				res += addIntValue( fHandlerNum );
				
				// achievements
				if ( achievements != null ) {
					res += addIntValue( achievements.size() );
					for ( HSPAchievement achievement : achievements ) {
						int achievementNum = getObjectNum();
						objectMap.put( achievementNum, achievement );
						res += addIntValue( achievementNum );
					}
				} else {
					res += addIntValue( 0 );
				}
				
				// totalScore
				res += addIntValue( totalScore );
				// totalCount
				res += addIntValue( totalCount );
				// totalAchievedScore
				res += addIntValue( totalAchievedScore );
				// totalAchievedCount
				res += addIntValue( totalAchievedCount );
				
				// result
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += addIntValue( resultNum );
				
				unity_android_log( TAG, "hsp_achievement_loadAchievements_onAchievementsLoad : " + res );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_achievement_loadAchievements_onAchievementsLoad", res );
			}
		} );
	}
	
	/**
	 * Callback layout: handler, totalAchievedScore, totalAchievedCount, result handle.
	 */
	public static void hsp_achievement_loadAchievedInfo( int gameNo, long memberNo, int handlerNum ) {
		unity_android_log( TAG, "hsp_achievement_loadAchievedInfo" );
		final int fHandlerNum = handlerNum;
		
		HSPAchievement.loadAchievedInfo( gameNo, memberNo, new HSPAchievement.HSPLoadAchievedInfoCB() {
			@Override
			public void onAchievedInfoLoad( int totalAchievedScore,	int totalAchievedCount, HSPResult result ) {
				String res = "";
				res += addIntValue( fHandlerNum );
				
				// totalAchievedScore
				res += addIntValue( totalAchievedScore );
				// totalAchievedCount
				res += addIntValue( totalAchievedCount );
				
				// result
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += addIntValue( resultNum );
				
				unity_android_log( TAG, "hsp_achievement_loadAchievedInfo_onAchievedInfoLoad : " + res );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_achievement_loadAchievedInfo_onAchievedInfoLoad", res );
			}
		} );
	}
	
	/**
	 * Callback layout: handler, then the handle of the result.
	 */
	public static void hsp_achievement_reportAchievement( String achievementID, int handlerNum ) {
		unity_android_log( TAG, "hsp_achievement_reportAchievement" );
		final int fHandlerNum = handlerNum;
		
		HSPAchievement.reportAchievement( achievementID, new HSPAchievement.HSPReportAchievementCB() {
			@Override
			public void onAchievementReport( HSPResult result ) {
				String res = "";
				res += addIntValue( fHandlerNum );
				
				// result
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += addIntValue( resultNum );
				
				unity_android_log( TAG, "hsp_achievement_reportAchievement_onAchievementReport : " + res );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_achievement_reportAchievement_onAchievementReport", res );
			}
		} );
	}

	
	/////////////////////////////////////
	///              HSPBip           ///
	///////////////////////////////////// 
	public static void hsp_bip_reportGameMetaInfo( String key, String[] mKey, String[] mValue, int handlerNum ) {
		unity_android_log( TAG, "hsp_bip_reportGameMetaInfo" );
		
		final int fHandlerNum = handlerNum;
		
		Map<String, String> metaInfo = new HashMap<String, String>();
		// mValue must be at least as long as mKey. If a key appears more than once, the later
		// value replaces the earlier one.
		for ( int i = 0; i < mKey.length; i++ ) {
			metaInfo.put( mKey[ i ], mValue[ i ] );
		}
		
		HSPBip.reportGameMetaInfo( key, metaInfo, new HSPBip.HSPReportGameMetaInfoCB() {
			@Override
			public void onGameMetaInfoReport( HSPResult result ) {
				String res = "";
				res += addIntValue( fHandlerNum );
				
				// result
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += addIntValue(resultNum);
				
				unity_android_log( TAG, "hsp_bip_reportGameMetaInfo_onGameMetaInfoReport : " + res );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_bip_reportGameMetaInfo_onGameMetaInfoReport", res );
			}
		} );
	}

	public static void hsp_bip_reportInflowStep( int step, int handlerNum ) {
		unity_android_log( TAG, "hsp_bip_reportInflowStep" );
		
		final int fHandlerNum = handlerNum;
		
		HSPBip.reportInflowStep( step, new HSPBip.HSPReportInflowStepCB() {
			@Override
			public void onInflowStepReport( HSPResult result ) {
				String res = "";
				res += addIntValue( fHandlerNum );
				
				// result
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += addIntValue(resultNum);
				
				unity_android_log( TAG, "hsp_bip_reportInflowStep_onInflowStepReport : " + res );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_bip_reportInflowStep_onInflowStepReport", res );
			}
		} );
	}
		
	public static void hsp_bip_reportConnectedInfo( int handlerNum ) {
		unity_android_log( TAG, "hsp_bip_reportConnectedInfo" );
		
		final int fHandlerNum = handlerNum;
		
		HSPBip.reportConnectedInfo( new HSPBip.HSPReportConnectedInfoCB() {
			@Override
			public void onConnectedInfoReport( HSPResult result ) {
				String res = "";
				res += addIntValue( fHandlerNum );
				
				// result
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += addIntValue(resultNum);
				
				unity_android_log( TAG, "hsp_bip_reportConnectedInfo_onConnectedInfoReport : " + res );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_bip_reportConnectedInfo_onConnectedInfoReport", res );
			}
		} );
	}
	
	private static HSPBip.HSPNeloLogLevel getNeloLogLevel( int neloLogLevel ) {
		// 0 to 4 map to DEBUG, INFO, WARN, ERROR and FATAL. Any other value falls back to ERROR.
		return (	neloLogLevel == 0 ? HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_DEBUG
				:	neloLogLevel == 1 ? HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_INFO
				:	neloLogLevel == 2 ? HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_WARN
				:	neloLogLevel == 3 ? HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_ERROR
				:	neloLogLevel == 4 ? HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_FATAL
				:					 	HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_ERROR
				);
	}
	
	public static void hsp_bip_reportNeloStabilityIndex( int neloLogLevel, String stabilityCode, String errorCode ) {
		unity_android_log( TAG, "hsp_bip_reportNeloStabilityIndex" );
		
		HSPBip.reportNeloStabilityIndex( getNeloLogLevel( neloLogLevel ), stabilityCode, errorCode );
	}
	
	public static void hsp_bip_reportNeloLogMessage( int neloLogLevel, String message ) {
		unity_android_log( TAG, "hsp_bip_reportNeloLogMessage" );
		
		HSPBip.reportNeloLog( getNeloLogLevel( neloLogLevel ), message );
	}
	
	public static void hsp_bip_reportNeloLog( int neloLogLevel, String stabilityCode, String message, String errorCode, String location ) {
		unity_android_log( TAG, "hsp_bip_reportNeloLog" );
		
		HSPBip.reportNeloLog( getNeloLogLevel( neloLogLevel ), stabilityCode, message, errorCode, location );
	}
	
	/////////////////////////////////////
	///              HSPCGP           ///
	///////////////////////////////////// 
	
	private static int getPromotionStateValue( PromotionState state ) {
		// States not listed here, and null, are sent as 0, the same as CGP_NONE.
		int res = 0;
		
		if ( state == PromotionState.CGP_NONE ) {
			res = 0;
		} else if ( state == PromotionState.CGP_PROMOTION_EXISTS ) {
			res = 1;
		} else if ( state == PromotionState.CGP_REWARD_REQUIRED ) {
			res = 2;
		}
		
		return res;
	}
	
	public static boolean hsp_cgp_checkPromotion( int handlerNum ) {
		unity_android_log( TAG, "hsp_cgp_checkPromotion" );
		
		final int fHandlerNum = handlerNum;
		
		// Returns the SDK's immediate boolean. The promotion state arrives later in the callback.
		// Callback layout: handler, state value (0 to 2), result handle.
		return HSPCGP.checkPromotion( null, new HSPCGP.CheckPromotionCB() {
			@Override
			public void onCheckPromotion( HSPResult result, Object object, PromotionState promotionState ) {
				String res = "";
				res += addIntValue( fHandlerNum );
				
				// promotionState
				int promotionStateValue = getPromotionStateValue( promotionState );
				res += addIntValue( promotionStateValue );
				
				// result
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += addIntValue(resultNum);
				
				unity_android_log( TAG, "hsp_cgp_checkPromotion_onCheckPromotion : " + res );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_cgp_checkPromotion_onCheckPromotion", res );
			}
		} );
	}
	
	public static int hsp_cgp_getPromotionInfo() {
		unity_android_log( TAG, "hsp_cgp_getPromotionInfo" );
		
		PromotionInfo res = HSPCGP.getPromotionInfo();
		// -1 means no promotion info was available. It cannot collide with a handle, since handles
		// count up from 0.
		int resultNum = -1;
		
		if ( res != null ) {
			resultNum = getObjectNum();
			objectMap.put( resultNum, res );
		}
		
		return resultNum;
	}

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

	public static long hsp_configuration_getHeartBeatTimeInterval() {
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

    public static boolean hsp_core_createInstance(int gameNo, String gameID, String gameVersion, String cbGameObject) {
        unity_android_log("HSP Unity SDK", "hsp_core_createInstance");
        // This is set before the SDK instance is created so that any listener firing after
        // registration already has a target object.
        _cbGameObject = cbGameObject;

        // Listeners are registered only when creation succeeds. On false, nothing is registered
        // and Unity gets no callbacks from this method.
        boolean bRes = HSPCore.createInstance(UnityPlayer.currentActivity, gameNo, gameID, gameVersion);
        if(bRes == true) {

            HSPCore.getInstance().addAfterLoginListener(new HSPCore.HSPAfterLoginListener() {
                @Override
                public void onAfterLogin() {
                    // Events without arguments send an empty string, so the Unity handler must
                    // accept an empty payload.
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addAfterLoginListener_onAfterLogin : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterLoginListener_onAfterLogin", sRes);
                }// End of onAfterLogin
            }); // End of HSPCore.addAfterLoginListener

            HSPCore.getInstance().addAfterLogoutListener(new HSPCore.HSPAfterLogoutListener() {
                @Override
                public void onAfterLogout() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addAfterLogoutListener_onAfterLogout : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterLogoutListener_onAfterLogout", sRes);
                }// End of onAfterLogout
            }); // End of HSPCore.addAfterLogoutListener

            HSPCore.getInstance().addAfterResetAccountListener(new HSPCore.HSPAfterResetAccountListener() {
                @Override
                public void onAfterResetAccount() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addAfterResetAccountListener_onAfterResetAccount : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterResetAccountListener_onAfterResetAccount", sRes);
                }// End of onAfterResetAccount
            }); // End of HSPCore.addAfterResetAccountListener

            HSPCore.getInstance().addAfterMappingToAccountListener(new HSPCore.HSPAfterMappingToAccountListener() {
                @Override
                public void onAfterMappingToAccount() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addAfterMappingToAccountListener_onAfterMappingToAccount : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterMappingToAccountListener_onAfterMappingToAccount", sRes);
                }// End of onAfterMappingToAccount
            }); // End of HSPCore.addAfterMappingToAccountListener

            HSPCore.getInstance().addBeforeLoginListener(new HSPCore.HSPBeforeLoginListener() {
                @Override
                public void onBeforeLogin() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addBeforeLoginListener_onBeforeLogin : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeLoginListener_onBeforeLogin", sRes);
                }// End of onBeforeLogin
            }); // End of HSPCore.addBeforeLoginListener

            HSPCore.getInstance().addBeforeLogoutListener(new HSPCore.HSPBeforeLogoutListener() {
                @Override
                public void onBeforeLogout() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addBeforeLogoutListener_onBeforeLogout : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeLogoutListener_onBeforeLogout", sRes);
                }// End of onBeforeLogout
            }); // End of HSPCore.addBeforeLogoutListener

            HSPCore.getInstance().addBeforeResetAccountListener(new HSPCore.HSPBeforeResetAccountListener() {
                @Override
                public void onBeforeResetAccount() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addBeforeResetAccountListener_onBeforeResetAccount : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeResetAccountListener_onBeforeResetAccount", sRes);
                }// End of onBeforeResetAccount
            }); // End of HSPCore.addBeforeResetAccountListener

            HSPCore.getInstance().addBeforeMappingToAccountListener(new HSPCore.HSPBeforeMappingToAccountListener() {
                @Override
                public void onBeforeMappingToAccount() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_core_addBeforeMappingToAccountListener_onBeforeMappingToAccount : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeMappingToAccountListener_onBeforeMappingToAccount", sRes);
                }// End of onBeforeMappingToAccount
            }); // End of HSPCore.addBeforeMappingToAccountListener
            
            HSPMessage.addMessageReceiveListener(new HSPMessage.HSPReceiveMessageListener() {
                @Override
                public void onMessageReceive(HSPMessage message) {
                    String sRes = "";

                    // The message object stays on the Java side under this key, and only the key
                    // is sent to Unity.
                    int messageNum = getObjectNum();
                    objectMap.put(messageNum, message);

                    sRes += addIntValue(messageNum);
                    unity_android_log("HSP Unity SDK", "hsp_message_addMessageReceiveListener_onMessageReceive : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addMessageReceiveListener_onMessageReceive", sRes);
                }
            });
            
            HSPMessage.addPacketReceiveListener(new HSPMessage.HSPReceivePacketListener() {
                @Override
                public void onPacketReceive(int gameNo, int packetType, long senderMemberNo, byte[] data) {
                    String sRes = "";

                    sRes += addIntValue(gameNo);
                    sRes += addIntValue(packetType);
                    sRes += addLongValue(senderMemberNo);
                    // Binary data is Base64 encoded so it can travel inside a string message.
                    // Base64.DEFAULT wraps lines and adds a trailing newline, so the decoder on
                    // the Unity side has to accept line breaks.
                    sRes += addStringValue(Base64.encodeToString(data, Base64.DEFAULT));
                    
                    unity_android_log("HSP Unity SDK", "hsp_message_addPacketReceiveListener_onPacketReceive : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPacketReceiveListener_onPacketReceive", sRes);
                }
            });
            
            HSPMessage.addPushNotificationReceiveListener(new HSPMessage.HSPReceivePushNotificationListener() {
                @Override
                public void onPushNotificationReceive(Map<String, Object> pushData) {
                    String sRes = "";

                    // The count covers only the entries that are actually written, so the receiver
                    // can read exactly that many key/value pairs. For example,
                    // {"a":"x","b":5,"c":null} gives a count of 1 followed by "a" and "x".
                    int nPushCount = 0;
                    String sPush = "";
                    for (Map.Entry<String, Object> entry : pushData.entrySet()) {
                        String sKey = entry.getKey();
                        Object oValue = entry.getValue();
                        // Null and non-String values are skipped because the payload can only
                        // carry strings. Skipping them also keeps nPushCount equal to the number
                        // of pairs written.
                        if (null == oValue || false == oValue instanceof String) {
                            continue;
                        }
                        ++nPushCount;
                        sPush += addStringValue(sKey);
                        sPush += addStringValue((String) oValue);
                    }
                    
                    // The count has to come before the pairs, so the pairs are collected in sPush
                    // first and appended after it. Pairs appear in the map's iteration order.
                    sRes += addIntValue(nPushCount);
                    sRes += sPush;
                    
                    unity_android_log("HSP Unity SDK", "hsp_message_addPushNotificationReceiveListener_onPushNotificationReceive : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPushNotificationReceiveListener_onPushNotificationReceive", sRes);
                }
            });
            
            HSPMyProfile.addMyProfileChangeListener(new HSPMyProfile.HSPChangeMyProfileListener() {
                public void onMyProfileAllPropertiesChange() {
                    String sRes = "";
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfileAllPropertiesChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileAllPropertiesChange", sRes);
                    }
                /**
                 * Event handler of changing birthDate property
                 *
                 * @param age
                 *            age
                 */
                public void onMyProfileBirthDateChange(int age) {
                    String sRes = "";
                    
                    sRes += addIntValue(age);
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfileBirthDateChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileBirthDateChange", sRes);
                    }
                /**
                 * Event handler of changing exposeAge property
                 *
                 * @param bExpose
                 *            Whether age is exposed
                 */
                public void onMyProfileExposeAgeChange(boolean bExpose) {
                    String sRes = "";
                    
                    sRes += addBooleanValue(bExpose);
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeAgeChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeAgeChange", sRes);
                }
                /**
                 * Event handler of changing exposeGender property
                 *
                 * @param bExpose
                 *            Whether gender is exposed
                 */
                public void onMyProfileExposeGenderChange(boolean bExpose) {
                    String sRes = "";
                    
                    sRes += addBooleanValue(bExpose);
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeGenderChange", sRes);
                }
                /**
                 * Event handler of changing exposeIdpID property
                 */
                public void onMyProfileExposeIdpIDChange() {
                    String sRes = "";
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeIdpIDChange", sRes);
                }
                /**
                 * Event handler of changing exposeOnline property
                 *
                 * @param bExpose
                 *            Whether online is exposed
                 */
                public void onMyProfileExposeOnlineChange(boolean bExpose) {
                    String sRes = "";
                    
                    sRes += addBooleanValue(bExpose);
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeOnlineChange", sRes);
                }
                /**
                 * Event handler of changing game user data property
                 *
                 * @param gameUserData
                 *            game user data
                 */
                public void onMyProfileGameUserDataChange(String gameUserData) {
                    String sRes = "";

                    sRes += addStringValue(gameUserData);

                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileGameUserDataChange", sRes);
                }
                /**
                 * Event handler of changing gender property
                 *
                 * @param gender
                 *            gender
                 */
                public void onMyProfileGenderChange(HSPDetailedProfile.HSPGender gender) {
                    String sRes = "";
                    
                    // The gender enum is turned into an int through getGenderValue, so that method
                    // and the Unity side must agree on the numbering.
                    int nGender = getGenderValue(gender);
                    sRes += addIntValue(nGender);
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileGenderChange", sRes);
                }
                /**
                 * Event handler of changing idpID property
                 */
                public void onMyProfileIdpIDChange() {
                    String sRes = "";
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileIdpIDChange", sRes);
                }
                /**
                 * Event handler of changing profile image property
                 */
                public void onMyProfileImageChange(Bitmap image) {
                    // The bitmap is not forwarded, and Unity only learns that the image changed.
                    String sRes = "";
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileImageChange", sRes);
                }
                /**
                 * Event handler of changing nickname property
                 *
                 * @param nickname
                 *            nickname
                 */
                public void onMyProfileNicknameChange(String nickname) {
                    String sRes = "";
                    
                    sRes += addStringValue(nickname);
                    
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileNicknameChange", sRes);
                }
                /**
                 * Event handler of changing phoneNo property
                 *
                 * @param phoneNo
                 *            Phone number
                 */
                public void onMyProfilePhoneNoChange(String phoneNo) {
                    String sRes = "";
                    
                    sRes += addStringValue(phoneNo);
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfilePhoneNoChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfilePhoneNoChange", sRes);
                }
                /**
                 * Event handler of changing todayWords property
                 *
                 * @param todayWords
                 *            Today's message
                 */
                public void onMyProfileTodayWordsChange(String todayWords) {
                    String sRes = "";
                    
                    sRes += addStringValue(todayWords);
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfileTodayWordsChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileTodayWordsChange", sRes);
                }
                /**
                 * Event handler of changing useAddressBook property
                 *
                 * @param bUse
                 *            Whether using address book is agreed to
                 */
                public void onMyProfileUseAddressBookChange(boolean bUse) {
                    String sRes = "";
                    
                    sRes += addBooleanValue(bUse);
                    
                    unity_android_log("HSP Unity SDK", "hsp_myProfile_addMyProfileChangeListener_onMyProfileUseAddressBookChange : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileUseAddressBookChange", sRes);
                }
            });

            HSPUiLauncher.getInstance().addUiEventListener(new HSPUiLauncher.HSPUiEventListener() {
                @Override
                public void onShow() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_uiLauncher_uiEventListener_onShow : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_uiLauncher_uiEventListener_onShow", sRes);
                }

                @Override
                public void onHide() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_uiLauncher_uiEventListener_onHide : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_uiLauncher_uiEventListener_onHide", sRes);
                }
                
                @Override
                public void onClose() {
                    String sRes = "";
                    unity_android_log("HSP Unity SDK", "hsp_uiLauncher_uiEventListener_onClose : " + sRes);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_uiLauncher_uiEventListener_onClose", sRes);
                }

                @Override
                public void onUserInteraction() {
                    // This event is logged but never forwarded to Unity.
                    unity_android_log("HSP Unity SDK", "Not support hsp_uiLauncher_uiEventListener_onUserInteraction");
                }

                @Override
                public void onRotate(int orientation) {
                    // The orientation is not forwarded to Unity.
                    unity_android_log("HSP Unity SDK", "Not support hsp_uiLauncher_uiEventListener_onRotate.");
                }

            }); // End of HSPUiLauncher.addUiEventListener
        } // End of if(bRes == true)
        return bRes;
    }


    /**
     * Returns 0 when service properties are available and -1 when there is no core instance or no
     * properties. The properties object itself is never passed to Unity.
     */
    public static int hsp_core_getServiceProperties() {
        HSPCore coreInstance = HSPCore.getInstance();
        if(coreInstance != null) {
            HSPServiceProperties properties = coreInstance.getServiceProperties();
            if(properties != null) {
                return 0;
            }
        }
        return -1;
    }

    public static int hsp_core_getGameNo() {
        HSPCore coreInstance = HSPCore.getInstance();
        // Returns 0 when no core instance exists, so callers cannot tell that case apart from a
        // real game number of 0.
        return coreInstance != null ? coreInstance.getGameNo() : 0;
    }

    public static String hsp_core_getGameID() {
        HSPCore coreInstance = HSPCore.getInstance();
        // Returns null until hsp_core_createInstance has succeeded. The same applies to the
        // version, ticket and OAuth token getters below.
        return coreInstance != null ? coreInstance.getGameID() : null;
    }

    public static String hsp_core_getGameVersion() {
        HSPCore coreInstance = HSPCore.getInstance();
        return coreInstance != null ? coreInstance.getGameVersion() : null;
    }

    public static String hsp_core_getTicket() {
        HSPCore coreInstance = HSPCore.getInstance();
        return coreInstance != null ? coreInstance.getTicket() : null;
    }

    /**
     * Maps the SDK state to a fixed int that the Unity side must decode the same way: INIT=0,
     * ONLINE=1, OFFLINE=2, UNAVAILABLE=3. A null or unlisted state falls through to 0, which is
     * the same value as INIT.
     */
    private static int getStateValue(HSPState state) {
        int stateValue = 0;
        if(state == HSPState.HSP_STATE_INIT) {
            stateValue = 0;
        }
        else if(state == HSPState.HSP_STATE_ONLINE){
            stateValue = 1;
        }
        else if(state == HSPState.HSP_STATE_OFFLINE){
            stateValue = 2;
        }
        else if(state == HSPState.HSP_STATE_UNAVAILABLE){
            stateValue = 3;
        }
        return stateValue;
    }

    public static int hsp_core_getState() {
        HSPCore coreInstance = HSPCore.getInstance();
        // With no core instance this also returns 0, which reads as INIT on the Unity side.
        return coreInstance != null ? getStateValue(coreInstance.getState()) : 0;
    }

    public static long hsp_core_getMemberNo() {
        HSPCore coreInstance = HSPCore.getInstance();
        // A member number of 0 is returned both when there is no instance and when the SDK reports
        // 0.
        return coreInstance != null ? coreInstance.getMemberNo() : 0;
    }

    /**
     * Maps the login type to a fixed int from 0 to 8 that the Unity side must decode in the same
     * order. A null or unlisted type gives 0, the same as HSP_LOGIN_TYPE_UNKNOWN. Adding a type
     * means adding a number here and on the Unity side.
     */
    private static int getLoginType(HSPCore.HSPLoginType type)
    {
        int loginType = 0;
        if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN)
        {
            loginType = 0;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GUEST)
        {
            loginType = 1;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GSQAURE)
        {
            loginType = 2;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_FACEBOOK)
        {
            loginType = 3;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_KAKAO)
        {
            loginType = 4;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_CREATING_ACCOUNT)
        {
            loginType = 5;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_TOAST)
        {
            loginType = 6;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_PAYCO)
        {
            loginType = 7;
        }
        else if(type == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GOOGLE)
        {
            loginType = 8;
        }
        return loginType;
    }

    public static int hsp_core_getLoginType() {
        HSPCore hspCore = HSPCore.getInstance();
        return hspCore != null ? getLoginType(hspCore.loginType()) : 0;
    }

    public static String hsp_core_getOAuthAccessToken() {
        HSPCore coreInstance = HSPCore.getInstance();
        return coreInstance != null ? coreInstance.getOAuthAccessToken() : null;
    }

    /**
     * handlerNum is final because the anonymous callback captures it. It is echoed back to Unity
     * so the caller can match this response to its request.
     */
    public static void hsp_core_login(boolean isManualLogin, final int handlerNum) {
        unity_android_log("HSP Unity SDK", "login");
        
        HSPCore coreInstance = HSPCore.getInstance();
        if(coreInstance != null) {
            // The login UI is attached to the activity Unity currently reports, not to this
            // class's own instance.
            coreInstance.login(UnityPlayer.currentActivity, isManualLogin, new HSPCore.HSPLoginCB() {

                @Override
                public void onLogin(HSPResult result, boolean isPlayable) {
                    String sRes = "";
                    
                    // The payload order is handlerNum, the objectMap key of the HSPResult, then
                    // isPlayable.
                    sRes += addIntValue(handlerNum);
                    
                    int objectNum = getObjectNum();
                    // The result is kept in objectMap so Unity can query it later by this key.
                    objectMap.put(objectNum, result);
                    
                    sRes += addIntValue(objectNum);
                    sRes += addBooleanValue(isPlayable);
                    
                    unity_android_log("HSP Unity SDK", "login completed");
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_login_onLogin", sRes);
                }});
        }
        else {
            // No onLogin message is sent in this branch, so a Unity handler waiting on handlerNum
            // is never called back.
            unity_android_log("HSP Unity SDK", "HSPCore instance is null");
        }
    }

	// //////////////////////////////////////////////////////////////////////////
	//
	// HSP CORE
	//
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Use oauthProviderType parameter for next SDK function: HSPCore.login(Activity a, HSPOAuthProvider idp, HSPLoginCB cb)
	 */
	public static void hsp_core_login_oauthprovider(final int oauthProviderType, final int handlerNum) {

		unity_android_log("HSP Unity SDK", "login_oauthprovider");
		// capture to final
		final int fHandlerNum = handlerNum;
		
		HSPCore core = HSPCore.getInstance();

		HSPOAuthProvider type;
		// Codes must match the provider constants on the Unity side. Any code outside 0..19 logs
		// in with IXRORIO instead of failing.
		switch (oauthProviderType) {
		case 0: /* HSP_OAUTHPROVIDER_TWITTER */
			type = HSPOAuthProvider.TWITTER;
			break;
		case 1: /* HSP_OAUTHPROVIDER_MIXI */
			type = HSPOAuthProvider.MIXI;
			break;
		case 2: /* HSP_OAUTHPROVIDER_FACEBOOK */
			type = HSPOAuthProvider.FACEBOOK;
			break;
		case 3: /* HSP_OAUTHPROVIDER_YAHOO */
			type = HSPOAuthProvider.YAHOO;
			break;
		case 4: /* HSP_OAUTHPROVIDER_GOOGLE */
			type = HSPOAuthProvider.GOOGLE;
			break;
		case 5: /* HSP_OAUTHPROVIDER_IXRORIO */
			type = HSPOAuthProvider.IXRORIO;
			break;
		case 6: /* HSP_OAUTHPROVIDER_NAVER */
			type = HSPOAuthProvider.NAVER;
			break;
		case 7: /* HSP_OAUTHPROVIDER_LINE */
			type = HSPOAuthProvider.LINE;
			break;
		case 8: /* HSP_OAUTHPROVIDER_KAKAO */
			type = HSPOAuthProvider.KAKAO;
			break;
		case 9: /* HSP_OAUTHPROVIDER_GREE */
			type = HSPOAuthProvider.GREE;
			break;
		case 10: /* HSP_OAUTHPROVIDER_IXRORIO_EX */
			type = HSPOAuthProvider.IXRORIO_EX;
			break;
		case 11: /* HSP_OAUTHPROVIDER_GSQUARE */
			type = HSPOAuthProvider.GSQUARE;
			break;
		case 12: /* HSP_OAUTHPROVIDER_POKETROKET */
			type = HSPOAuthProvider.POKETROKET;
			break;
		case 13: /* HSP_OAUTHPROVIDER_NEID */
			type = HSPOAuthProvider.NEID;
			break;
		case 14: /* HSP_OAUTHPROVIDER_GUEST */
			type = HSPOAuthProvider.GUEST;
			break;
		case 15: /* HSP_OAUTHPROVIDER_EMAIL */
			type = HSPOAuthProvider.EMAIL;
			break;
		case 16: /* HSP_OAUTHPROVIDER_HANGAMEJP */
			type = HSPOAuthProvider.HANGAMEJP;
			break;
		case 17: /* HSP_OAUTHPROVIDER_HANGAMEJP_EMAIL */
			type = HSPOAuthProvider.HANGAMEJP_EMAIL;
			break;
		case 18: /* HSP_OAUTHPROVIDER_PAYCO */
			type = HSPOAuthProvider.PAYCO;
			break;
		case 19: /* HSP_OAUTHPROVIDER_BAND */
			type = HSPOAuthProvider.BAND;
			break;
		default:
			type = HSPOAuthProvider.IXRORIO;
		}

		// With no HSPCore instance only a log line is written. No hsp_core_login_onLogin message
		// is sent, so the Unity handler for fHandlerNum is never called.
		if (core != null) {
			core.login(UnityPlayer.currentActivity, type, new HSPCore.HSPLoginCB() {
				@Override
				public void onLogin(HSPResult result, boolean isPlayable) {
					String res = "";
					// Fields are appended by position: handler number, then result number, then
					// the playable flag. Inserting or reordering fields shifts every later value
					// on the receiving side.
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					// Stored so the number sent to Unity can be resolved back to this HSPResult
					// later.
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					res += addBooleanValue(isPlayable);

					unity_android_log("HSP Unity SDK", "login completed");
					// UnitySendMessage finds the receiver by method name, so this string must
					// match the Unity-side method exactly.
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_login_onLogin", res);
				}
			});
		} else {
			unity_android_log("HSP Unity SDK", "HSPCore instance is null");
		}
	}
	
	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.logout(HSPLogoutCB cb)
	 */
	public static void hsp_core_logout(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "logout");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.logout(new HSPCore.HSPLogoutCB() {
				@Override
				public void onLogout(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "logout completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_logout_onLogout", res);
				}
			});
		} else {
			unity_android_log("HSP Unity SDK", "HSPCore instance is null");
		}
	}
	
	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.suspend(HSPSuspendCB cb)
	 */
	public static void hsp_core_suspend(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "suspend");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		// A null core here is not logged. The call just returns and no reply message is ever sent.
		if (core != null) {
			core.suspend(new HSPCore.HSPSuspendCB() {
				@Override
				public void onSuspend(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "suspend completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_suspend_onSuspend", res);
				}
			});
		}
	}

	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.resetAccount(HSPResetAccountCB cb)
	 */
	public static void hsp_core_resetAccount(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "resetAccount");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.resetAccount(new HSPCore.HSPResetAccountCB() {
				@Override
				public void onAccountReset(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "resetAccount completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_resetAccount_onAccountReset", res);
				}
			});
		}
	}

	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.withdrawAccount(HSPWithdrawAccountCB cb)
	 */
	public static void hsp_core_withdrawAccount(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "withdrawAccount");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.withdrawAccount(new HSPCore.HSPWithdrawAccountCB() {
				@Override
				public void onAccountWithdraw(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "withdrawAccount completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_withdrawAccount_onAccountWithdraw", res);
				}
			});
		}
	}

	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.requestMappingToAccount(HSPRequestMappingToAccountCB cb)
	 */
	public static void hsp_core_requestMappingToAccount(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "requestMappingToAccount");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.requestMappingToAccount(new HSPCore.HSPRequestMappingToAccountCB() {
				@Override
				public void onIdpIDMap(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "requestMappingToAccount completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestMappingToAccount_onIdpIDMap",
							res);
				}
			});
		}
	}
	
	/**
	 * Use mappingType and handlerNum parameters for next SDK function: HSPCore.requestMappingToAccount(HSPMappingType type, HSPRequestMappingToAccountCB cb)
	 */
	public static void hsp_core_requestMappingToAccountByType(final int mappingType, final int handlerNum) {

		unity_android_log("HSP Unity SDK", "requestMappingToAccountByType");		
		HSPMappingType type;
		// Codes 0..4 match the mapping constants on the Unity side. Any other value falls back to
		// IXRORIO.
		switch (mappingType) {
		case 0: /* HSP_MAPPINGTYPE_IXRORIO */
			type = HSPMappingType.IXRORIO;
			break;
		case 1: /* HSP_MAPPINGTYPE_EMAIL */
			type = HSPMappingType.EMAIL;
			break;
		case 2: /* HSP_MAPPINGTYPE_FACEBOOK */
			type = HSPMappingType.FACEBOOK;
			break;
		case 3: /* HSP_MAPPINGTYPE_TWITTER */
			type = HSPMappingType.TWITTER;
			break;
		case 4: /* HSP_MAPPINGTYPE_GOOGLE */
			type = HSPMappingType.GOOGLE;
			break;
		default:
			type = HSPMappingType.IXRORIO;
		}
				
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.requestMappingToAccount(type, new HSPCore.HSPRequestMappingToAccountCB() {
				@Override
				public void onIdpIDMap(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "requestMappingToAccountByType completed");
					// Shares its message method name with hsp_core_requestMappingToAccount, so
					// Unity can tell the two replies apart only by the handler number in the
					// payload.
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestMappingToAccount_onIdpIDMap",
							res);
				}
			});
		}
	}

	/**
	 * Use mappingType, overwrite and handlerNum parameters for next SDK function: HSPCore.requestMappingToAccount(HSPMappingType type, boolean overwrite, HSPReMappingAndMemberNoCB cb)
	 */
	public static void hsp_core_requestMappingToAccountByTypeOverwrite(final int mappingType, final boolean overwrite, final int handlerNum) {

		unity_android_log("HSP Unity SDK", "requestMappingToAccountByTypeOverwrite");	
		HSPMappingType type;
		// Same code table and IXRORIO fallback as hsp_core_requestMappingToAccountByType, so both
		// switches must change together.
		switch (mappingType) {
		case 0: /* HSP_MAPPINGTYPE_IXRORIO */
			type = HSPMappingType.IXRORIO;
			break;
		case 1: /* HSP_MAPPINGTYPE_EMAIL */
			type = HSPMappingType.EMAIL;
			break;
		case 2: /* HSP_MAPPINGTYPE_FACEBOOK */
			type = HSPMappingType.FACEBOOK;
			break;
		case 3: /* HSP_MAPPINGTYPE_TWITTER */
			type = HSPMappingType.TWITTER;
			break;
		case 4: /* HSP_MAPPINGTYPE_GOOGLE */
			type = HSPMappingType.GOOGLE;
			break;
		default:
			type = HSPMappingType.IXRORIO;
		}
		
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.requestMappingToAccount(type, overwrite, new HSPCore.HSPReMappingAndMemberNoCB() {
				@Override
				public void onIdpIDMap(HSPResult result, long prevMemberNo) {
					String res = "";
					res += addIntValue(fHandlerNum);
					// prevMemberNo sits between the handler number and the result number. This
					// payload has three fields in a different order from the other callbacks, so
					// its parser cannot be shared with theirs.
					res += addLongValue(prevMemberNo);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "requestMappingToAccountByTypeOverwrite completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestMappingToAccountByTypeOverwrite_onIdpIDMap", res);
				}
			});
		}
	}
	
	
	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.requestServerUTC(HSPRequestServerUTCCB cb)
	 */
	public static void hsp_core_requestServerUTC(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "requestServerUTC");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.requestServerUTC(new HSPCore.HSPRequestServerUTCCB() {
				@Override
				public void onServerUTCReceive(Date serverTime, HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// A null time still appends an empty string field so the result number keeps
					// its position as the third field.
					if (serverTime != null) {
						// Gives fourteen digits, year first. The formatter uses the device's
						// default time zone, so the text shows the server instant in local time,
						// not in UTC.
						SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
						res += addStringValue(formatter.format(serverTime));
					}
					else {
						res += addStringValue("");						
					}

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "requestServerUTC completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestServerUTC_onServerUTCReceive",
							res);
				}
			});
		}
	}
	
	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.requestChangeGuestMemberNo(HSPRequestChangeGuestMemberNoCB cb)
	 */
	public static void hsp_core_requestChangeGuestMemberNo(final int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "requestChangeGuestMemberNo");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.requestChangeGuestMemberNo(new HSPCore.HSPRequestChangeGuestMemberNoCB() {
				@Override
				public void onChangeGuestMemberNo(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "requestChangeGuestMemberNo completed");
					// The message method name ends in "Receive" while the SDK callback is
					// onChangeGuestMemberNo. The Unity receiver must use this exact string.
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestChangeGuestMemberNo_onChangeGuestMemberNoReceive", res);
				}
			});
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	//
	// HSPDetailedProfile
	//
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return string value, otherwise NULL
	 */
	public static String hsp_detailedProfile_toString(final int detailedProfileNum) {

		// Null is the only way Unity learns that the number did not refer to an
		// HSPDetailedProfile.
		String str = null;
		
		// A number that is unknown, or that maps to another stored type such as an HSPResult,
		// gives the default value instead of throwing. The getters below follow the same rule.
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			str = profile.toString();
		}

		return str;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return boolean value, otherwise false
	 */
	public static boolean hsp_detailedProfile_isAdmin(final int detailedProfileNum) {

		boolean ret = false;

		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.isAdmin();
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return integer value, otherwise 0
	 */
	public static int hsp_detailedProfile_getRelationTypeFromMe(final int detailedProfileNum) {

		int ret = 0;

		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;

			HSPDetailedProfile.HSPRelationType type = profile.getRelationTypeFromMe();
			// Encoded as 1 for follow and 2 for block. Any other relation type, including null,
			// gives 0, the same value as a missing profile.
			if (type == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW) {
				ret = 1; // Follow
			}
			else if (type == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK) {
				ret = 2; // Block
			}
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return integer value, otherwise 0
	 */
	public static int hsp_detailedProfile_getRelationTypeToMe(final int detailedProfileNum) {

		int ret = 0;
		
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;

			HSPDetailedProfile.HSPRelationType type = profile.getRelationTypeToMe();
			// Same 0/1/2 encoding as hsp_detailedProfile_getRelationTypeFromMe.
			if (type == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW) {
				ret = 1; // Follow
			}
			else if (type == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK) {
				ret = 2; // Block
			}

		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return boolean value, otherwise false
	 */
	public static boolean hsp_detailedProfile_isNicknameChanged(final int detailedProfileNum) {

		boolean ret = false;
		
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.isNicknameChanged();
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return integer value, otherwise 0
	 */
	public static int hsp_detailedProfile_getAge(final int detailedProfileNum) {

		// 0 is returned both for a missing profile and when getAge itself reports 0.
		int ret = 0;

		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.getAge();
		}

		return ret;
	}
	
	/**
	 * Encodes gender for Unity as 0 unknown, 1 male, 2 female. A null gender and any other enum
	 * value become 0.
	 */
	private static int getGenderValue(final HSPDetailedProfile.HSPGender gender) {
		int genderVal = 0; // 0: UNKNOWN
		
		if (gender == HSPDetailedProfile.HSPGender.HSP_GENDER_MALE) {
			genderVal = 1; // 1:MALE
		}
		else if (gender == HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE) {
			genderVal = 2; // 2:FEMALE	
		}
		
		return genderVal;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return integer value, otherwise 0
	 */
	public static int hsp_detailedProfile_getGender(final int detailedProfileNum) {

		// 0 here means either no profile under this number or an unknown gender.
		int ret = 0;
		
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = getGenderValue(profile.getGender());
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return string value, otherwise NULL
	 */
	public static String hsp_detailedProfile_getTodayWords(final int detailedProfileNum) {

		String ret = null;

		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.getTodayWords();
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return boolean value, otherwise false
	 */
	public static boolean hsp_detailedProfile_isAgeExposed(final int detailedProfileNum) {

		boolean ret = false;

		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.isAgeExposed();
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return boolean value, otherwise false
	 */
	public static boolean hsp_detailedProfile_isGenderExposed(final int detailedProfileNum) {

		boolean ret = false;
		
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.isGenderExposed();
		}

		return ret;
	}
	
	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return integer value, otherwise 0
	 */
	public static int hsp_detailedProfile_getPunishmentCount(final int detailedProfileNum, final int punishmentType) {

		int ret = 0;
		
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			// punishmentType 0 selects today's words and 1 the profile image. Any other value
			// returns 0 without calling the SDK.
			if (punishmentType == 0) {
				ret = profile.getPunishmentCount(HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS);
			} else if (punishmentType == 1){
				ret = profile.getPunishmentCount(HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_PROFILEIMAGE);
			}
		}

		return ret;
	}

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
		if (obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			List<Integer> gameNoList = detailedProfile.getPlayedGameNoList();
			if (gameNoList != null) {
				// Unity gets the count first and then each game number, so it knows how many
				// values follow. The method returns null, not an empty list, when there is no
				// profile or no list.
				strNoList = addIntValue(gameNoList.size());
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
		long adminMemberNo = 0;
		if (obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			adminMemberNo = game.getAdminMemberNo();
		}
		return adminMemberNo;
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
		List<Integer> gameNoList = new ArrayList<Integer>();
		for (int gameNo : gameNos)
			gameNoList.add(gameNo);
		HSPGame.loadGames(gameNoList, new HSPGame.HSPLoadGamesCB() {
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
		List<Integer> gameNoList = new ArrayList<Integer>();
		for (int gameNo : gameNos)
			gameNoList.add(gameNo);
		HSPGameLog.loadGameLogs(gameNoList, memberNo,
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
							for (HSPGameLog gameLog : gamelogArray) {
								int gameLogNum = getObjectNum();
								objectMap.put(gameLogNum, gameLog);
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

    /**
     * Returns null when the number does not map to an HSPGameMail.
     */
    public static String hsp_gameMail_getReserved(int gameMailNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_getReserved");
        String retVal = null;
        Object obj = objectMap.get(gameMailNum);
        if (obj != null && obj instanceof HSPGameMail)
        {
        	HSPGameMail gameMail = (HSPGameMail)obj;
            
        	retVal = gameMail.getReserved();
        }
        
        return retVal;
    }
    
    public static void hsp_gameMail_loadGameMails(int contentType, int targetMailBox, String baseDateStr, int pageNo, int pageSize, boolean updateReadenTime, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_loadGameMails");
        
        final int fHandlerNum = handlerNum;
        // Any targetMailBox other than 1 gives the outgoing box, so 0 and out-of-range values
        // behave alike.
        HSPGameMailBoxType targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
        if (targetMailBox == 0)
        {
        	targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
        }
        else if (targetMailBox == 1)
        {
        	targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING;
        }
        
        // If baseDateStr is null or does not parse, baseDate stays null and the load still goes
        // ahead with a null base date.
        Date baseDate = null;
        try {
			// The format takes 14 digits: year(4) month(2) day(2) hour(2) minute(2) second(2).
			// They are read in the device's default time zone.
			baseDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(baseDateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        HSPGameMail.loadGameMails(contentType, targetMailBoxType, baseDate, pageNo, pageSize, updateReadenTime, new HSPLoadGameMailsForPageCB () {

			@Override
			public void onGameMailsLoad(List<HSPGameMail> gameMailList, int totalCount, HSPResult result) {
				
				// Reply field order is handler number, list count, one object number per mail,
				// total count, result number. Unity must read the fields in exactly this order.
				String res = "";
				
				res = res + addIntValue(fHandlerNum);
				
				if (gameMailList != null)
				{
					res = res + addIntValue(gameMailList.size());
					for(HSPGameMail gameMail : gameMailList)
					{
						// Each load stores every mail under a fresh number. Loading the same mail
						// twice gives it two entries.
						int gameMailNum = getObjectNum();
						objectMap.put(gameMailNum, gameMail);
						res = res + addIntValue(gameMailNum);
					}					
				}
				else
				{
					// A null list is sent as count 0 with no mail numbers, so the fields that
					// follow stay aligned.
					res = res + addIntValue(0);
				}
				res = res + addIntValue(totalCount);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
	            unity_android_log("HSP Unity SDK", "hsp_gameMail_loadGameMails_onGameMailsLoad : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_loadGameMails_onGameMailsLoad", res);				
			}        	
        });
    }
    
    public static void hsp_gameMail_queryNewGameMailCount(int contentType, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_queryNewGameMailCount");
        
        final int fHandlerNum = handlerNum;

        HSPGameMail.queryNewGameMailCount(contentType, new HSPQueryNewGameMailCountCB() {

			@Override
			public void onGameMailCountReceive(int newMailCount, HSPResult result) {

				String res = "";
				// The handler number goes first so Unity can match the reply to its request. Then
				// come the new-mail count and the result number.
				res = res + addIntValue(fHandlerNum);
				res = res + addIntValue(newMailCount);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_gameMail_queryNewGameMailCount_onGameMailCountReceive : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_queryNewGameMailCount_onGameMailCountReceive", res);				
			}

        });
    }
    
    public static void hsp_gameMail_sendGameMail(long receiverMemberNo, int contentType, String content, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_sendGameMail");
        
        final int fHandlerNum = handlerNum;

        HSPGameMail.sendGameMail(receiverMemberNo, contentType, content, new HSPSendGameMailCB() {

			@Override
			public void onGameMailSend(HSPGameMail sentGameMail, HSPResult result) {
				
				String res = "";
				res = res + addIntValue(fHandlerNum);
				// The sent mail is stored even when it is null. Later lookups of that number then
				// fall back to the accessors' defaults.
				int sentGameMailNum = getObjectNum();
				objectMap.put(sentGameMailNum, sentGameMail);
				res = res + addIntValue(sentGameMailNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_gameMail_sendGameMail_onGameMailSend : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_sendGameMail_onGameMailSend", res);				
			}      	
        });
    }
    
    public static void hsp_gameMail_removeGameMail(int gameMailNum, int targetMailBox, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_removeGameMail");
        
        final int fHandlerNum = handlerNum;
        // If the number does not map to an HSPGameMail, no removal is requested and no reply is
        // ever sent for this handler.
        Object obj = objectMap.get(gameMailNum);
        if (obj != null && obj instanceof HSPGameMail)
        {
        	HSPGameMail gameMail = (HSPGameMail)obj;
	
	        // Same mapping as in loadGameMails: 1 means incoming, and anything else means
	        // outgoing.
	        HSPGameMailBoxType targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
	        if (targetMailBox == 0)
	        {
	        	targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
	        }
	        else if (targetMailBox == 1)
	        {
	        	targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING;
	        }
	        
			gameMail.removeGameMail(targetMailBoxType, new HSPRemoveGameMailCB() {
			
				@Override
				public void onGameMailRemove(HSPResult result) {
					
					String res = "";
					res = res + addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res = res + addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_gameMail_removeGameMail_onGameMailRemove : " + res);	            
		            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_removeGameMail_onGameMailRemove", res);						
				}
			});
        }
    }
    
    public static void hsp_gameMail_modifyGameMail(int gameMailNum, int contentType, String content, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_gameMail_modifyGameMail");
        
        final int fHandlerNum = handlerNum;
        Object obj = objectMap.get(gameMailNum);
        // If the number does not map to an HSPGameMail, nothing is modified and Unity gets no
        // reply for this handler.
        if (obj != null && obj instanceof HSPGameMail)
        {
	        HSPGameMail gameMail = (HSPGameMail)obj;

	        gameMail.modifyGameMail(contentType, content, new HSPModifyGameMailCB() {

				@Override
				public void onGameMailModify(HSPResult result) {

					String res = "";
					res = res + addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res = res + addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_gameMail_modifyGameMail_onGameMailModify : " + res);	            
		            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_modifyGameMail_onGameMailModify", res);						
				}
            	
            });
        }
    }
    
    public static void hsp_itemDelivery_requestItemDelivery(int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_itemDelivery_requestItemDelivery");
        
        final int fHandlerNum = handlerNum;
        
        HSPItemDelivery.requestItemDelivery(new RequestItemDeliveryCallback() {
			
			@Override
			public void onRequestItemDelivery(HSPResult result, long transactionId,
            		List<HSPItemInfo> itemInfoList, String receipt) 
			{
				// Reply field order is handler, result number, transaction id, item count, then
				// five fields per item (item id, sequence, quantity, store id, sent member no),
				// then the receipt. With two items that is 4 + 2×5 + 1 = 15 fields.
				String res = "";
				res = res + addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				res = res + addLongValue(transactionId);
				if (itemInfoList != null)
				{
					res = res + addIntValue(itemInfoList.size());
					for (HSPItemInfo itemInfo : itemInfoList)
					{
						res = res + addStringValue(itemInfo.getItemId());
						res = res + addLongValue(itemInfo.getItemSequence());
						res = res + addIntValue(itemInfo.getQuantity());
						res = res + addStringValue(itemInfo.getStoreId());
						res = res + addLongValue(itemInfo.getSentMemberNo());
					}
				}
				else
				{
					// A null item list is sent as count 0, so the receipt still comes right after
					// the count.
					res = res + addIntValue(0);
				}
				res = res + addStringValue(receipt);
				
				unity_android_log("HSP Unity SDK", "hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery", res);						
			}
		});
    }
    
    public static boolean hsp_itemDelivery_finishItemDelivery(long transactionId, long[] itemSequenceList)
    {
        unity_android_log("HSP Unity SDK", "hsp_itemDelivery_finishItemDelivery");
        
        // The sequences are boxed into a List<Long> for finishItemDelivery. itemSequenceList must
        // not be null, because the for-each loop would throw.
        List<Long> itemSequenceArray = new ArrayList<Long>();
        for (long itemSequence : itemSequenceList)
        {
        	itemSequenceArray.add(itemSequence);
        }
        
        return HSPItemDelivery.finishItemDelivery(transactionId, itemSequenceArray);
    }

    public static String hsp_message_toString(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_toString");
        String retVal = null;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.toString();
        }
        
        return retVal;
    }
    
    public static long hsp_message_getMessageNo(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getMessageNo");
        // Returns 0 when the number does not map to an HSPMessage.
        long retVal = 0;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.getMessageNo();
        }
        
        return retVal;
    }
    
    public static long hsp_message_getSenderMemberNo(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getSenderMemberNo");
        long retVal = 0;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.getSenderMemberNo();
        }
        
        return retVal;
    }
    
    public static long hsp_message_getReceiverMemberNo(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getReceiverMemberNo");
        long retVal = 0;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.getReceiverMemberNo();
        }
        
        return retVal;
    }
    
    public static int hsp_message_getContentType(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getContentType");
        // The result is 2 for image content and 1 for anything else, including an unknown number.
        int retVal = 1;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	HSPMessageContentType contentType = message.getContentType();
        	if (contentType == HSPMessageContentType.HSP_MESSAGECONTENTTYPE_IMAGE)
        	{
        		retVal = 2;
        	}
        }
        
        return retVal;
    }
    
    public static String hsp_message_getContent(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getContent");
        String retVal = null;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.getContent();
        }
        
        return retVal;
    }
    
    /**
     * Uses the same 14-digit yyyyMMddHHmmss form that loadGameMails parses.
     */
    public static String hsp_message_getSendedDate(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_getSendedDate");
        String date = null;
        
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
            Date sendedDate = message.getSendedDate(); 
            if (sendedDate != null)
            {
				date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(sendedDate);
            }
        }
        // An empty string is returned instead of null when the message is unknown or has no sent
        // date.
        if (date == null)
        {
        	date = "";
        }
        
        return date;   	
    }
    
    public static boolean hsp_message_isSenderAdmin(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_isSenderAdmin");
        boolean retVal = false;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.isSenderAdmin();
        }
        
        return retVal;
    }
    
    public static boolean hsp_message_isReceiverAdmin(int messageNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_isReceiverAdmin");
        boolean retVal = false;
        Object obj = objectMap.get(messageNum);
        if (obj != null && obj instanceof HSPMessage)
        {
        	HSPMessage message = (HSPMessage)obj;
            
        	retVal = message.isReceiverAdmin();
        }
        
        return retVal;
    }
    
    public static void hsp_message_addMessageReceiveListener()
    {
        unity_android_log("HSP Unity SDK", "hsp_message_addMessageReceiveListener");
        
        HSPMessage.addMessageReceiveListener(new HSPReceiveMessageListener() {
			
			@Override
			public void onMessageReceive(HSPMessage message) 
			{
				// The message itself is stored, and only its object number is sent. The reply
				// carries no handler number because it answers no single request.
				String res = "";
				int messageNum = getObjectNum();
				objectMap.put(messageNum, message);
				res = res + addIntValue(messageNum);
				
				unity_android_log("HSP Unity SDK", "hsp_message_addMessageReceiveListener_onMessageReceive : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addMessageReceiveListener_onMessageReceive", res);						
			}
		});
	}
    
    public static void hsp_message_addPacketReceiveListener()
    {
        unity_android_log("HSP Unity SDK", "hsp_message_addPacketReceiveListener");
        
        HSPMessage.addPacketReceiveListener(new HSPReceivePacketListener() {
			
			@Override
			public void onPacketReceive(int gameNo, int userProtocol, long senderMemberNo, byte[] data) 
			{
				String res = "";
				// Field order is game number, user protocol, sender member no, then the payload.
				res = res + addIntValue(gameNo);
				res = res + addIntValue(userProtocol);
				res = res + addLongValue(senderMemberNo);
				// The raw bytes are Base64-encoded so they can travel inside the string message.
				// With Base64.DEFAULT the encoded text can contain line breaks.
				res = res + addStringValue(Base64.encodeToString(data, Base64.DEFAULT));
				
				unity_android_log("HSP Unity SDK", "hsp_message_addPacketReceiveListener_onPacketReceive : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPacketReceiveListener_onPacketReceive", res);				
			}
		});
	}
    
    public static void hsp_message_loadMessagesFromMessageNo(long targetMessageNo, int count, int handlerNum)
    {
        unity_android_log("HSP Unity SDK", "hsp_message_loadMessagesFromMessageNo");
        
        final int fHandlerNum = handlerNum;
        
        HSPMessage.loadMessagesFromMessageNo(targetMessageNo, count, new HSPLoadMessagesCB() {
			
			@Override
			public void onMessagesLoad(List<HSPMessage> userMessageList,
					HSPResult result) {
				// Reply field order is handler, list count, one object number per message, then
				// the result number. Unlike the game mail load, there is no total count.
				String res = "";
				res = res + addIntValue(fHandlerNum);
				if (userMessageList != null)
				{
					res = res + addIntValue(userMessageList.size());
					for(HSPMessage message : userMessageList)
					{
						int messageNum = getObjectNum();
						objectMap.put(messageNum, message);
						res = res + addIntValue(messageNum);
					}					
				}
				else
				{
					// A null list is sent as count 0, so the result number still follows the count
					// directly.
					res = res + addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
	            unity_android_log("HSP Unity SDK", "hsp_message_loadMessagesFromMessageNo_onMessagesLoad : " + res);	            
	            UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_loadMessagesFromMessageNo_onMessagesLoad", res);				
			}        	
        });
	}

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
		// Copied to a final local so the gallery callback can capture it.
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

	// Profile method 
	public static void hsp_myProfile_reportGender(int myProfileNum, int gender, int handlerNum) {
		// Forwards a gender report for the profile stored under myProfileNum. If that number does
		// not map to an HSPMyProfile, the call does nothing and Unity never gets the onReport
		// message for handlerNum.
		unity_android_log("HSP Unity SDK", "hsp_myProfile_reportGender");
		
		// Final copy so the anonymous callback can capture the handler number, since the parameter
		// itself is not final.
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
		
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			// Unity codes are 1 for male and 2 for female. Any other value, including 0, is
			// reported as unknown.
			HSPDetailedProfile.HSPGender genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_UNKNOWN;
			if (gender == 1) { // GENDER_MALE
				genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_MALE;
			} else if (gender == 2) { // GENDER_FEMALE
				genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE;
			} 
			
			myProfile.reportGender(genderType, new HSPMyProfile.HSPReportGenderCB(){
								
				@Override
				public void onReport(HSPResult result) {		
					
					String res = "";
					
					// The Unity side must parse the payload in this order: handler number first,
					// then the handle of the stored HSPResult.
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					// The result is stored instead of being written into the string, so Unity can
					// query it later through its handle.
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);			
				
					unity_android_log("HSP Unity SDK", "hsp_myProfile_reportGender_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportGender_onReport", res);		
			
				}	
			});				
		}
	}	

	
	public static void hsp_myProfile_reportIdpID(int myProfileNum, int idpCode, String id, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_reportIdpID");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			// Unity codes are 0 for ME2DAY and 1 for TWITTER. Any other value falls back to ME2DAY
			// instead of being rejected.
			HSPDetailedProfile.HSPIDPCode idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			
			if (idpCode == 0)
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			else if (idpCode == 1)
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
			
			myProfile.reportIdpID(idpCodeType, id, new HSPMyProfile.HSPReportIdpIDCB(){
								
				@Override
				public void onReport(HSPResult result) {		
					
					String res = "";					
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_reportIdpID_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportIdpID_onReport", res);
				}	
			});				
		}
	}
	
	
	public static void hsp_myProfile_reportGameUserData(int myProfileNum, String gameUserData, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_reportGameUserData");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			myProfile.reportGameUserData(gameUserData, new HSPMyProfile.HSPReportGameUserDataCB(){
								
				@Override
				public void onReport(HSPResult result) {		
					
					String res = "";
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_reportGameUserData_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportGameUserData_onReport", res);
						
				}
				
			});				
		}
	}
	
	
	public static void hsp_myProfile_confirmToExposeOnline(int myProfileNum, boolean confirm, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeOnline");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			myProfile.confirmToExposeOnline(confirm, new HSPMyProfile.HSPConfirmToExposeOnlineCB(){
								
				@Override
				public void onConfirm(HSPResult result) {		
					
					String res = "";					
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeOnline_onConfirm : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeOnline_onConfirm", res);
				}	
			});				
		}
	}
	
	public static void hsp_myProfile_confirmToExposeAge(int myProfileNum, boolean confirm, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeAge");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			myProfile.confirmToExposeAge(confirm, new HSPMyProfile.HSPConfirmToExposeAgeCB(){
								
				@Override
				public void onConfirm(HSPResult result) {		
					
					String res = "";					
					res += addIntValue(fHandlerNum);		
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeAge_onConfirm : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeAge_onConfirm", res);
						
				}
				
			});				
		}
	}
	
	public static void hsp_myProfile_confirmToExposeGender(int myProfileNum, boolean confirm, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeGender");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			myProfile.confirmToExposeGender(confirm, new HSPMyProfile.HSPConfirmToExposeGenderCB(){
								
				@Override
				public void onConfirm(HSPResult result) {		
					
					String res = "";					
					res += addIntValue(fHandlerNum);	
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeGender_onConfirm : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeGender_onConfirm", res);
						
				}
				
			});				
		}
	}	

	
	public static void hsp_myProfile_confirmToExposeIdpID(int myProfileNum, int idpCode, boolean confirm, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeIdpID");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			HSPDetailedProfile.HSPIDPCode idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			
			// Same mapping as in hsp_myProfile_reportIdpID, so unknown codes become ME2DAY.
			if (idpCode == 0)
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			else if (idpCode == 1)
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
			
			myProfile.confirmToExposeIdpID(idpCodeType, confirm, new HSPMyProfile.HSPConfirmToExposeIdpIDCB(){
								
				@Override
				public void onConfirm(HSPResult result) {		
					
					String res = "";
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeIdpID_onConfirm : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeIdpID_onConfirm", res);
						
				}
				
			});				
		}
	}
	
	
	public static void hsp_myProfile_confirmToUseAddressbook(int myProfileNum, boolean confirm, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToUseAddressbook");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			myProfile.confirmToUseAddressbook(confirm, new HSPMyProfile.HSPConfirmToUseAddressbookCB(){
								
				@Override
				public void onConfirm(HSPResult result) {		
					
					String res = "";
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToUseAddressbook_onConfirm : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToUseAddressbook_onConfirm", res);
						
				}
				
			});				
		}
	}	

	
	// Payment Method
	public static void hsp_payment_initialize() {
		unity_android_log("HSP Unity SDK", "hsp_payment_initialize");
		// The payment SDK is bound to the activity Unity is currently running in.
		HSPPayment.initialize(UnityPlayer.currentActivity);

	}

	public static void hsp_payment_uninitialize() {
		unity_android_log("HSP Unity SDK", "hsp_payment_uninitialize");
		HSPPayment.uninitialize();
	}
	
	public static void hsp_payment_redeem(String code, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_payment_redeem");
		
		final int fHandlerNum = handlerNum;
		
		HSPPayment.redeem(code, new HSPPayment.HSPRedeemCB(){
			
			@Override
			public void onRedeem(HSPResult result) {
				
				String res = "";				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);						
				unity_android_log("HSP Unity SDK", "hsp_payment_redeem_onRedeem : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_redeem_onRedeem", res);
			}
		});
	}
	
	/**
	 * Returns what HSPPayment.purchase returns right away. The outcome of the purchase arrives
	 * later through the onPurchase message.
	 */
	public static boolean hsp_payment_purchase(String productId, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_payment_purchase");
		
		final int fHandlerNum = handlerNum;
		
		return HSPPayment.purchase(UnityPlayer.currentActivity, productId, new HSPPayment.PurchaseCB(){
			
			@Override
			public void onPurchase(HSPResult result, Object obj) {
				
				String res = "";	
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);						
				unity_android_log("HSP Unity SDK", "hsp_payment_purchase_onPurchase : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_purchase_onPurchase", res);
			}
			
		});
	}
	
	/**
	 * Answers with the same message name as hsp_payment_purchase. Unity can tell the two calls
	 * apart only by the handler number.
	 */
	public static boolean hsp_payment_purchase2(String productId, long receiverMemberNo, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_payment_purchase2");
		
		final int fHandlerNum = handlerNum;
		
		return HSPPayment.purchase(UnityPlayer.currentActivity, productId, receiverMemberNo, new HSPPayment.PurchaseCB(){
			
			@Override
			public void onPurchase(HSPResult result, Object obj) {
				
				String res = "";	
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);						
				unity_android_log("HSP Unity SDK", "hsp_payment_purchase_onPurchase : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_purchase_onPurchase", res);
			}
			
		});
	}
	
	public static boolean hsp_payment_closePaymentService() {
		
		unity_android_log("HSP Unity SDK", "hsp_payment_closePaymentService");	
		return HSPPayment.closePaymentService();
	}
	
	public static void hsp_payment_requestProductInfos(int handlerNum) {
		
		// Payload is the handler number, a count N, N product-info handles, then the result
		// handle. With two products that is handler, 2, h1, h2, resultHandle, which makes five
		// values.
		unity_android_log("HSP Unity SDK", "hsp_payment_requestProductInfos");	

		final int fHandlerNum = handlerNum;
		
		HSPPayment.requestProductInfos(new HSPPayment.ProductInfosCB(){
			
			@Override
			public void onProductInfos( List<HSPPaymentProductInfo> paymentProductInfoList, HSPResult result) {
				
				String res = "";
				res += addIntValue(fHandlerNum);
				
				if (paymentProductInfoList != null ) {
					res += addIntValue(paymentProductInfoList.size()); // resultCnt
					
					for (HSPPaymentProductInfo paymentProductInfo : paymentProductInfoList) { 
						
						//temp save object to hold reference						
						int paymentProductInfoNum = getObjectNum();
						objectMap.put(paymentProductInfoNum, paymentProductInfo);
					
					    res += addIntValue(paymentProductInfoNum);	
					}
				} else {
					// A null list is sent as count 0, so the result handle still sits right after
					// the count.
					res += addIntValue(0); // resultCnt						
				}
				
				// The result handle always comes last, after any product handles.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_payment_requestProductInfos_onProductInfos : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_requestProductInfos_onProductInfos", res);				
			
			}		
				
		});				
	}
	
	public static void hsp_payment_requestGoogleIabProductInfos(String[] productIds, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_payment_requestGoogleIabProductInfos");

		final int fHandlerNum = handlerNum;					
		
		// productIds must be non-null because the loop dereferences it. The array is copied into a
		// List because the SDK call takes a List.
		List<String> productIdList = new ArrayList<String>();
		for ( String productId : productIds ) {
			productIdList.add(productId);
		}
		
		HSPPayment.requestGoogleIabProductInfos(productIdList, new GooglePlayPurchase.GoogleProductInfoCB(){
			
			@Override
			public void onProductInfos( List<SkuDetails> skuDetailResultList) {
				
				String res = "";
				res += addIntValue(fHandlerNum);
				
				// Payload is the handler number, a count N, then six strings per product in the
				// order sku, type, price, title, description, currency code. Unlike the other
				// callbacks, no result handle is appended, and a null list is sent as count 0.
				if (skuDetailResultList != null) {
					res += addIntValue(skuDetailResultList.size());
					
					for (SkuDetails skuDetails : skuDetailResultList) { 
						res += addStringValue (skuDetails.getSku());
						res += addStringValue (skuDetails.getType());
						res += addStringValue (skuDetails.getPrice());
						res += addStringValue (skuDetails.getTitle());
						res += addStringValue (skuDetails.getDescription());
						res += addStringValue (skuDetails.getCurrencyCode());
					}
				} else {
					res += addIntValue(0);						
				}
				
				unity_android_log("HSP Unity SDK", "hsp_payment_requestGoogleIabProductInfos_onProductInfos : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_requestGoogleIabProductInfos_onProductInfos", res);
			}		
				
		});				
	}	
	
	// ProductInfo Method
	public static String hsp_productInfo_toString(int productInfoNum) {
		
		// Returns null when productInfoNum does not map to an HSPPaymentProductInfo, for example a
		// handle that holds an HSPResult.
		unity_android_log("HSP Unity SDK", "hsp_productInfo_toString");
		
		String res = null;
		
		final Object obj = objectMap.get(productInfoNum);
		if (obj != null && obj instanceof HSPPaymentProductInfo) {
			
			final HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.toString();
		}	
		
		return res;
	}	

	/*
	 * Payment
	 */
	public static String hsp_productInfo_getProductID(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getProductID");
		
		String res = "";
		// The do/while(false) block lets break jump straight to the fallback return. The same
		// pattern is used throughout this class.
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getProductID();
			
		}while(false);
		return res;
	}
	
	public static String hsp_productInfo_getProductName(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getProductName");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getProductName();
			
		}while(false);
		return res;
	}
	
	public static String hsp_productInfo_getProductDescription(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getProductDescription");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getProductDescription();
			
		}while(false);
		return res;
	}
	
	public static String hsp_productInfo_getProductInformation(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getProductInformation");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getPoductInformation();
			
		}while(false);
		return res;
	}
	
	public static String hsp_productInfo_getCurrency(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getCurrency");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getCurrency();
			
		}while(false);
		return res;
	}
	
	/**
	 * Returns 0 when the handle is unknown or not a product, so 0 cannot be told apart from a real
	 * zero price.
	 */
	public static double hsp_productInfo_getPrice(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getPrice");
		
		double res = 0;
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getPrice();
			
		}while(false);
		return res;
	}
	
	/**
	 * Formatted as 14 digits (yyyyMMddHHmmss) in the device's default time zone. Returns "" when
	 * the handle is bad or no date is set.
	 */
	public static String hsp_productInfo_getValidStartDate(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getValidStartDate");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			Date date = productInfo.getValidStartDate();
			if(date == null) break;
			// A new formatter is made on every call, so no SimpleDateFormat is shared between
			// threads.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
			return formatter.format(date);
			
		}while(false);
		return res;
	}
	
	public static String hsp_productInfo_getValidEndDate(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getValidEndDate");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			Date date = productInfo.getValidEndDate();
			if(date == null) break;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
			return formatter.format(date);
			
		}while(false);
		return res;
	}

	/**
	 * Unlike the other getters, this returns null, not "", when the handle is bad or the product
	 * has no item list. An empty list gives just a count of 0.
	 */
	public static String hsp_productInfo_getItemInfoList(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getItemInfoList");
		
		String stringRes = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;

			List<HSPPaymentItemInfo> itemInfoList = productInfo.getItemInfos();
			do{
				if(itemInfoList == null) break;
				
				// The count comes first so the reader knows how many item records follow. Each
				// record is: id, name, provide type, use type, description, information, quantity.
				stringRes += addIntValue(itemInfoList.size());
				for(int i=0; i<itemInfoList.size(); i++)
				{
					stringRes += addStringValue(itemInfoList.get(i).getItemID());
					stringRes += addStringValue(itemInfoList.get(i).getItemName());
					
					// Provide type is written as 0 for coin and 1 for item. Any other value writes
					// nothing, so that record has one field fewer.
					if(itemInfoList.get(i).getItemProvideType().equals(HSPPaymentItemInfo.HSPItemProvideType.HSP_ITEMPROVIDETYPE_COIN))
						stringRes += addIntValue(0);
					else if(itemInfoList.get(i).getItemProvideType().equals(HSPPaymentItemInfo.HSPItemProvideType.HSP_ITEMPROVIDETYPE_ITEM))
						stringRes += addIntValue(1);

					// Use type is written as 0 for once and 1 for forever. Any other value writes
					// no field.
					if(itemInfoList.get(i).getItemUseType().equals(HSPPaymentItemInfo.HSPItemUseType.HSP_ITEMUSETYPE_ONCE))
						stringRes += addIntValue(0);
					else if(itemInfoList.get(i).getItemUseType().equals(HSPPaymentItemInfo.HSPItemUseType.HSP_ITEMUSETYPE_FOREVER))
						stringRes += addIntValue(1);
					
					stringRes += addStringValue(itemInfoList.get(i).getItemDescription());
					stringRes += addStringValue(itemInfoList.get(i).getItemInfomation());
					stringRes += addIntValue(itemInfoList.get(i).getItemQuantity());
				}
				return stringRes;
			}while(false);
			
		}while(false);
		return null; // no item info list

	}
	
	
	/*
	 * Profile
	 */
	public static String hsp_profile_toString(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_toString");

		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.toString();

		} while (false);
		return null;
	}

	/**
	 * Returns 0 when the handle is unknown or not a profile.
	 */
	public static long hsp_profile_getMemberNo(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getMemberNo");

		long res = 0;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.getMemberNo();

		} while (false);
		return res;
	}

	public static String hsp_profile_getNickname(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getNickname");

		String res = null;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.getNickname();

		} while (false);
		return res;

	}

	public static boolean hsp_profile_isValid(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_isValid");

		boolean res = false;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.isValid();

		} while (false);
		return res;
	}

	public static boolean hsp_profile_isOnlineExposed(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_isOnlineExposed");

		boolean res = false;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.isOnlineExposed();

		} while (false);
		return res;
	}

	public static String hsp_profile_getLastLoginDate(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getLastLoginDate");

		String res = "";
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;

			Date date = profile.getLastLoginDate();
			do {
				if (date == null)
					break;
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
				return formatter.format(date);
			} while (false);

		} while (false);
		return res;
	}

	public static int hsp_profile_getRecentPlayedGameNo(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getRecentPlayedGameNo");

		int res = 0;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.getRecentPlayedGameNo();

		} while (false);
		return res;
	}

	/**
	 * Every successful call registers the detailed profile under a fresh handle, even if it is
	 * null. Calling twice gives two handles. Returns -1 only for a bad profile handle.
	 */
	public static int hsp_profile_getDetailedProfile(int profileNum) {

		unity_android_log("HSP Unity SDK", "hsp_profile_getDetailedProfile");

		int res = -1; // invalid value
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			HSPDetailedProfile detailedProfile = profile.getDetailedProfile();

			res = getObjectNum();
			objectMap.put(res, detailedProfile);
			return res;

		} while (false);
		return res;
	}

	public static String hsp_profile_getProfileImageURL(int profileNum, boolean bIsThumbnail) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getProfileImageURL");

		String res = null;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;

			HSPProfile profile = (HSPProfile) obj;
			res = profile.getProfileImageURL(bIsThumbnail);
			return res;

		} while (false);
		return res;
	}

	/**
	 * Needs no handle; the URL is built from the member number alone.
	 */
	public static String hsp_profile_getProfileImageURL2(long memberNo, boolean bIsThumbnail) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getProfileImageURL2");

		return HSPProfile.getProfileImageURL(memberNo, bIsThumbnail);
	}

	/**
	 * The handler number is echoed first in the callback so Unity can match the reply to its
	 * request.
	 */
	public static void hsp_profile_requestProfileImageUrls(final long[] memberNos, final boolean bIsThumbnail, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_requestProfileImageUrls");
		
		final int fHandlerNum = handlerNum;

		// The SDK call takes a List<Long>, so the primitive array is boxed here.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(Long.valueOf(memberNo));
		}

		HSPProfile.requestProfileImageUrls(memberNoArray, bIsThumbnail, new HSPProfile.HSPRequestProileImageUrlsCB() {

			@Override
			public void onProfileImageUrlsReceive(List<String> profileImageUrls, HSPResult result) {

				String res = "";
				res += addIntValue(fHandlerNum);
				do {
					// Payload: handler, URL count, each URL, result handle. A null list is sent as
					// a count of 0 with no URLs.
					if (profileImageUrls != null) {

						res += addIntValue(profileImageUrls.size());
						for (String strUrl : profileImageUrls) {
							res += addStringValue(strUrl);
						}

						break;
					}

					res += addIntValue(0);

				} while (false);

				// The result is always registered and its handle is always the last field, on
				// success and on failure alike.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive", res);

			}
		});
	}

	public static void hsp_profile_loadProfiles(final long[] memberNos, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_loadProfiles");

		final int fHandlerNum = handlerNum;

		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(Long.valueOf(memberNo));
		}

		HSPProfile.loadProfiles(memberNoArray, new HSPProfile.HSPLoadProfilesCB() {

			@Override
			public void onProfilesLoad(List<HSPProfile> profiles, HSPResult result) {

				String res = "";
				res += addIntValue(fHandlerNum);
				do {

					if (profiles != null) {

						res += addIntValue(profiles.size());
						// Each loaded profile gets its own new handle, so Unity reads the fields
						// through the hsp_profile_* getters. Payload: handler, count, the handles,
						// result handle.
						for (HSPProfile profile : profiles) {

							int profileNum = getObjectNum();
							objectMap.put(profileNum, profile);
							res += addIntValue(profileNum);
						}

						break;
					}

					res += addIntValue(0);

				} while (false);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_profile_loadProfiles_onProfilesLoad : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_loadProfiles_onProfilesLoad", res);

			}
		});
	}

	public static void hsp_profile_queryCurrentGameNos(final long[] memberNos, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_queryCurrentGameNos");

		final int fHandlerNum = handlerNum;

		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(Long.valueOf(memberNo));
		}

		HSPProfile.queryCurrentGameNos(memberNoArray, new HSPProfile.HSPQueryCurrentGameNosCB() {

			@Override
			public void onCurrentGameNosReceive(Map<Long, Integer> currentGameNos, HSPResult result) {

				String res = "";
				res += addIntValue(fHandlerNum);

				// Pairs are built in a separate string because the count must come before them,
				// and it is only known after entries with null values are skipped.
				String stringRes = "";
				int stringCount = 0;

				// A failure may come with no map; it is sent as a count of 0.
				if (currentGameNos == null)
					currentGameNos = new HashMap<Long, Integer>();
				for (Map.Entry<Long, Integer> entry : currentGameNos.entrySet()) {
					Long key = entry.getKey();
					Integer value = entry.getValue();

					if (value == null || !(value instanceof Integer))
						continue;

					stringCount++;
					// Each pair is member number then game number. For example, two usable entries
					// give count 2 followed by four values.
					stringRes += addLongValue(key);
					stringRes += addIntValue(value);
				}

				res += addIntValue(stringCount);
				res += stringRes;

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_profile_queryCurrentGameNos_onCurrentGameNosReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_queryCurrentGameNos_onCurrentGameNosReceive", res);
			}
		});
	}

	public static void hsp_profile_loadDetailedProfile(int profileNum, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_loadDetailedProfile");

		final int fHandlerNum = handlerNum;

		// With an unknown or non-profile handle, no request is made and no message is ever sent to
		// Unity for this handler.
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;

			HSPProfile profile = (HSPProfile) obj;
			profile.loadDetailedProfile(new HSPProfile.HSPLoadDetailedProfileCB() {

				@Override
				public void onDetailedProfileLoad(HSPDetailedProfile detailedProfile,
						HSPResult result) {

					String res = "";
					res += addIntValue(fHandlerNum);

					do {

						// Payload: handler, detailed-profile handle (or -1 when the SDK gives
						// none), result handle.
						if (detailedProfile != null) {
							int detailedProfileNum = getObjectNum();
							objectMap.put(detailedProfileNum, detailedProfile);
							res += addIntValue(detailedProfileNum);

							break;
						}

						res += addIntValue(-1);	// invalid value

					} while (false);

					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "hsp_profile_loadDetailedProfile_onDetailedProfileLoad : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_loadDetailedProfile_onDetailedProfileLoad", res);
				}
			});

		} while (false);
	}

	/*
	 * 
	 * CGP
	 * 
	 */
	public static String hsp_promotionInfo_toString(int promotionInfoNum) {
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_toString");

		Object obj = objectMap.get(promotionInfoNum);
		do {
			if (obj == null || !(obj instanceof PromotionInfo))
				break;
			PromotionInfo promotionInfo = (PromotionInfo) obj;

			return promotionInfo.toString();

		} while (false);
		return null;
	}

	/**
	 * Returns 0 when the handle is unknown or not a PromotionInfo. Type code uses the same
	 * fallback.
	 */
	public static int hsp_promotionInfo_getPromotionId(int promotionInfoNum) {
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getPromotionId");

		int res = 0;
		Object obj = objectMap.get(promotionInfoNum);
		do {
			if (obj == null || !(obj instanceof PromotionInfo))
				break;
			PromotionInfo promotionInfo = (PromotionInfo) obj;

			return promotionInfo.getPromotionId();

		} while (false);
		return res;
	}

	public static int hsp_promotionInfo_getTypeCode(int promotionInfoNum) {
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getTypeCode");

		int res = 0;
		Object obj = objectMap.get(promotionInfoNum);
		do {
			if (obj == null || !(obj instanceof PromotionInfo))
				break;
			PromotionInfo promotionInfo = (PromotionInfo) obj;

			return promotionInfo.getTypeCode();

		} while (false);
		return res;
	}

	/**
	 * Returns null, not "", for a bad handle.
	 */
	public static String hsp_promotionInfo_getEventUrl(int promotionInfoNum) {
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getEventUrl");

		String res = null;
		Object obj = objectMap.get(promotionInfoNum);
		do {
			if (obj == null || !(obj instanceof PromotionInfo))
				break;
			PromotionInfo promotionInfo = (PromotionInfo) obj;

			return promotionInfo.getEventUrl();

		} while (false);
		return res;
	}

// region HSPPromotionInfo

	public static String hsp_promotionInfo_getRewardCode(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getRewardCode");
		
		String ret = null;

		// An unknown handle, or one bound to another type, returns null. The int getters return 0
		// in the same case, so Unity cannot tell a miss from a real zero.
		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getRewardCode();
		
		return ret;
	}

	public static int hsp_promotionInfo_getRewardValue(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getRewardValue");
		
		int ret = 0;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getRewardValue();
		
		return ret;
	}

	public static String hsp_promotionInfo_getBubbleText(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getBubbleText");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getBubbleText();
		
		return ret;
	}

	public static String hsp_promotionInfo_getButtonUrl(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getButtonUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getButtonUrl();
		
		return ret;
	}

	public static String hsp_promotionInfo_getPromotionBannerPortUrl(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getPromotionBannerPortUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getPromotionBannerPortUrl();
		
		return ret;
	}

	public static String hsp_promotionInfo_getPromotionBannerLandUrl(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getPromotionBannerLandUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getPromotionBannerLandUrl();
		
		return ret;
	}

	public static String hsp_promotionInfo_getEventUrl_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getEventUrl_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getEventUrl_install();
		
		return ret;
	}

	public static String hsp_promotionInfo_getRewardCode_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getRewardCode_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getRewardCode_install();
		
		return ret;
	}

	public static int hsp_promotionInfo_getRewardValue_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getRewardValue_install");
		
		int ret = 0;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getRewardValue_install();
		
		return ret;
	}

	public static String hsp_promotionInfo_getBubbleText_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getBubbleText_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getBubbleText_install();
		
		return ret;
	}

	public static String hsp_promotionInfo_getButtonUrl_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getButtonUrl_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getButtonUrl_install();
		
		return ret;
	}

	public static String hsp_promotionInfo_getPromotionBannerPortUrl_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getPromotionBannerPortUrl_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getPromotionBannerPortUrl_install();
		
		return ret;
	}

	public static String hsp_promotionInfo_getPromotionBannerLandUrl_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getPromotionBannerLandUrl_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getPromotionBannerLandUrl_install();
		
		return ret;
	}

// endregion
// region HSPPromotionItem

	public static String hsp_promotionItem_toString(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_toString");
		
		String ret = null;

		// Same lookup rule as the promotion-info getters: a missing or wrongly typed handle gives
		// null here and 0 in the int getters.
		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.toString();
		
		return ret;
	}

	public static int hsp_promotionItem_getPromotionId(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getPromotionId");
		
		int ret = 0;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getPromotionId();
		
		return ret;
	}

	public static int hsp_promotionItem_getPromotionType(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getPromotionType");
		
		int ret = 0;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getPromotionType();
		
		return ret;
	}

	public static int hsp_promotionItem_getTypeCode(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getTypeCode");
		
		int ret = 0;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getTypeCode();
		
		return ret;
	}

	public static String hsp_promotionItem_getEventUrl(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getEventUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getEventUrl();
		
		return ret;
	}

	public static String hsp_promotionItem_getRewardCode(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getRewardCode");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getRewardCode();
		
		return ret;
	}

	public static int hsp_promotionItem_getRewardValue(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getRewardValue");
		
		int ret = 0;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getRewardValue();
		
		return ret;
	}

	public static String hsp_promotionItem_getBubbleText(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getBubbleText");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getBubbleText();
		
		return ret;
	}

	public static String hsp_promotionItem_getButtonUrl(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getButtonUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getButtonUrl();
		
		return ret;
	}

	public static String hsp_promotionItem_getPromotionBannerPortUrl(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getPromotionBannerPortUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getPromotionBannerPortUrl();
		
		return ret;
	}

	public static String hsp_promotionItem_getPromotionBannerLandUrl(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getPromotionBannerLandUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getPromotionBannerLandUrl();
		
		return ret;
	}

// endregion
// region HSPRanking

	public static String hsp_ranking_toString(int rankingNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_toString");
		
		String ret = null;

		// Same lookup rule for rankings: a missing or wrongly typed handle gives null or 0.
		Object obj = objectMap.get(rankingNum);
		if (obj == null || !(obj instanceof HSPRanking)) {
			return ret;
		}
		HSPRanking ranking = (HSPRanking)obj;
		ret = ranking.toString();

		return ret;
	}

	public static int hsp_ranking_getFactor(int rankingNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_getFactor");

		int	ret = 0;

		Object obj = objectMap.get(rankingNum);
		if (obj == null || !(obj instanceof HSPRanking)) {
			return ret;
		}
		HSPRanking ranking = (HSPRanking)obj;
		ret = ranking.getFactor();

		return ret;
	}

	public static String hsp_ranking_getName(int rankingNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_getName");
		
		String ret = null;

		Object obj = objectMap.get(rankingNum);
		if (obj == null || !(obj instanceof HSPRanking)) {
			return ret;
		}
		HSPRanking ranking = (HSPRanking)obj;
		ret = ranking.getName();
		
		return ret;
	}

	/**
	 * Encodes a period as the int code Unity reads: daily 0, weekly 1, monthly 2, total 3. This
	 * must stay the inverse of getRankingPeriod. A null or unlisted period also gives 0, so it
	 * reads back as daily.
	 */
	private static int getRankingPeriodValue(HSPRanking.HSPRankingPeriod rankingPeriod)
	{
		int value = 0;

		if (rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY) {
			value = 0;
		} else if (rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY) {
			value = 1;
		} else if (rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY) {
			value = 2;
		} else if (rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL) {
			value = 3;
		}

		return value;
	}

	/**
	 * Decodes a Unity period code. Any value outside 0 to 3 falls back to daily instead of
	 * failing.
	 */
	private static HSPRanking.HSPRankingPeriod getRankingPeriod(int rankingPeriodValue)
	{
		HSPRanking.HSPRankingPeriod rankingPeriod = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		
		if (rankingPeriodValue == 0) {
			rankingPeriod = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		} else if (rankingPeriodValue == 1) {
			rankingPeriod = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY;
		} else if (rankingPeriodValue == 2) {
			rankingPeriod = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY;
		} else if (rankingPeriodValue == 3) {
			rankingPeriod = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL;
		}
		
		return rankingPeriod; 
	}

	/**
	 * Returns the period count followed by one code per period, each appended by addIntValue. For
	 * example, weekly and total give count 2, then codes 1 and 3. An empty list gives only the
	 * count 0, while a missing handle or a null list gives null.
	 */
	public static String hsp_ranking_getPeriods(int rankingNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_getPeriods");
		Object obj = objectMap.get(rankingNum);

		if (obj == null || !(obj instanceof HSPRanking)) {
			return null;
		}

		HSPRanking ranking = (HSPRanking)obj;
		List<HSPRanking.HSPRankingPeriod> rankingPeriodList = ranking.getPeriods();
		if (rankingPeriodList == null) {
			return null;
		}

		String res = "";
		res += addIntValue(rankingPeriodList.size());
		for (int i=0; i<rankingPeriodList.size(); i++) {
			res += addIntValue(getRankingPeriodValue(rankingPeriodList.get(i)));
		}
		
		return res;
	}

	public static String hsp_ranking_getUnit(int rankingNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_getUnit");

		String	ret = null;

		Object obj = objectMap.get(rankingNum);
		if (obj == null || !(obj instanceof HSPRanking)) {
			return ret;
		}
		HSPRanking ranking = (HSPRanking)obj;
		ret = ranking.getUnit();

		return ret;
	}

	/**
	 * Unlike the other getters, a missing handle or a null reset date gives "" rather than null.
	 */
	public static String hsp_ranking_getResetDate(int rankingNum, int rankingPeriod)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_getResetDate");

		String ret = "";
		Object obj = objectMap.get(rankingNum);
		if (obj == null || !(obj instanceof HSPRanking)) {
			return ret;
		}
		HSPRanking ranking = (HSPRanking)obj;
		// An out-of-range period code falls back to the daily reset date.
		Date date = ranking.getResetDate(getRankingPeriod(rankingPeriod));

		if (date != null) {
			// Produces fourteen digits: a four-digit year, then two digits each for month, day,
			// 24-hour hour, minute and second, in the device's default time zone.
			ret = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(date);
		}

		return ret;
	}


	/**
	 * Message sent to Unity holds, in order: handlerNum, ranking count, one handle per ranking,
	 * factor, period code, result handle.
	 */
	public static void hsp_ranking_loadRankings(int gameNo, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_loadRankings");

		HSPRanking.loadRankings(gameNo, new HSPRanking.HSPLoadRankingsCB() {
			@Override
			public void onRankingsLoad(List<HSPRanking> rankingList, int factor, HSPRanking.HSPRankingPeriod period, HSPResult result) {
				String res = "";

				// Echoing handlerNum first lets Unity match the reply to the request that started
				// it.
				res += addIntValue(handlerNum);

				if (rankingList != null) {
					res += addIntValue(rankingList.size());
					for(HSPRanking ranking:rankingList) {
						// Each ranking is stored under the handle getObjectNum returns, and Unity
						// later passes that handle to the hsp_ranking_ accessors.
						int rankingNum = getObjectNum();
						objectMap.put(rankingNum, ranking);
						res += addIntValue(rankingNum);
					}
				} else {
					// A null list is sent as count 0 so that factor, period and result keep the
					// same positions for the parser on the Unity side.
					res += addIntValue(0);
				}

				res += addIntValue(factor);
				// A null period encodes as 0, the same code as daily.
				res += addIntValue(getRankingPeriodValue(period));

				// The result is stored as an object too. Unity receives its handle, not its
				// fields.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);

				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_ranking_loadRankings_onRankingsLoad : "+res);

				// The method name must match the receiving method on the Unity side, and the
				// payload is the string built above.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRankings_onRankingsLoad", res);
			}
		});
	}


	/**
	 * Message sent to Unity holds, in order: handlerNum, ranking handle, result handle.
	 */
	public static void hsp_ranking_loadRanking(int gameNo, int factor, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_loadRanking");

		HSPRanking.loadRanking(gameNo, factor, new HSPRanking.HSPLoadRankingCB() {
			@Override
			public void onRankingLoad(HSPRanking ranking, HSPResult result) {
				String res = "";

				res += addIntValue(handlerNum);

				// A handle is allocated even when ranking is null. HashMap keeps the null value,
				// so the hsp_ranking_ accessors return their defaults for that handle.
				int rankingNum = getObjectNum();
				objectMap.put(rankingNum, ranking);

				res += addIntValue(rankingNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);

				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_ranking_loadRanking_onRankingLoad : "+res);

				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRanking_onRankingLoad", res);
			}
		});
	}

	///////////////////////////////////////////////
	// Plugin Member - Ranking
	///////////////////////////////////////////////
	
	/**
	 * 성적 조회를 한다.
	 *
	 * @param memberNo 회원번호
	 */
	public static void hsp_ranking_queryScores(
			long memberNo, int gameNo, int[] rankingFactors, int[] rankingPeriods, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryScores");
		final int fHandlerNum = handlerNum;
		List<HSPRanking.HSPRankingKey> rankingKeyArray = new ArrayList<HSPRanking.HSPRankingKey>();
		// The loop length comes from rankingFactors alone. rankingPeriods must be at least as
		// long, or indexing it throws; extra periods are ignored.
		final int size = rankingFactors.length;
		for(int i=0;i<size;i++)
		{
			rankingKeyArray.add(HSPRanking.HSPRankingKey.getRankingKey(rankingFactors[i], getRankingPeriod(rankingPeriods[i])));
		}
		
		HSPRanking.queryScores(memberNo, gameNo, rankingKeyArray, new HSPRanking.HSPQueryScoresCB() {
			@Override
			public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
				String res = "";

				// The handler number goes first so Unity can match this reply to the request that
				// started it.
				res += addIntValue(fHandlerNum);
				
				if(scoreList != null)
				{
					// The count precedes the handles so Unity knows how many score handles to
					// read. For example, two scores give handler, 2, h1, h2, result handle: five
					// values in all.
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					// A null list is sent as a count of 0 with no handles after it, the same as an
					// empty list.
					res += addIntValue(0);
				}
				// The result handle is always the last value, whether or not any scores came back.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryScores_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryScores_onScoresReceive", res);
			}
		});
	}

	/**
	 * 스코어를 보고 한다.
	 */
	public static void hsp_rr(int key, double score, int factor, String extraData, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_ranking_reportRankingScore");

		// only reports made with the expected key are forwarded
		if(key != 5337) {
			// Returning here reports nothing and sends no message, so Unity gets no reply for this
			// handlerNum.
			return;
		}

		final int fHandlerNum = handlerNum;
		HSPRanking.reportRankingScore(score, factor,
									  (extraData == null) ? "" : extraData,
									  new HSPRanking.HSPReportRankingCB() {
			@Override
			public void onRankingReport(HSPResult result) {
				String res = "";

				res += addIntValue(fHandlerNum);

				// The report reply carries just two values: the handler number, then the result
				// handle.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);

				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_ranking_reportRankingScore_onRankingReport : " + res);

				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_reportRankingScore_onRankingReport", res);
			}
		});
	}
	
	private static HSPRanking.HSPRankingScope getRankingScope(int rankingScope)
	{
		// 0 maps to all, 1 to friend and 2 to gamemate. Any other value falls back to all rather
		// than failing.
		return (rankingScope == 0) ? HSPRanking.HSPRankingScope.HSP_RANKINGSCOPE_ALL : 
			(rankingScope == 1) ? HSPRanking.HSPRankingScope.HSP_RANKINGSCOPE_FRIEND : 
				(rankingScope == 2) ? HSPRanking.HSPRankingScope.HSP_RANKINGSCOPE_GAMEMATE : HSPRanking.HSPRankingScope.HSP_RANKINGSCOPE_ALL;
	}

	/**
	 * Unity연동
	 * 범위별로 성적을 조회한다.
	 */
	public static void hsp_ranking_queryScoresByScope(
			int rankingNum, int scope,
			int period, int index, int count, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresByScope");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(rankingNum);
		// An unknown handle, or a handle for something other than an HSPRanking, returns without a
		// query. No callback message is then sent for handlerNum.
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryScoresByScope(getRankingScope(scope), getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB() {
			@Override
			public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				// The own score gets its own handle ahead of the list, so Unity reads it before
				// the count.
				if(myScore != null)
				{
					int myScoreNum = getObjectNum();
					objectMap.put(myScoreNum, myScore);
					res += addIntValue(myScoreNum);
				} else {
					// -1 keeps the field positions fixed when there is no own score. For example,
					// with no own score and a null list the message holds four values: handler,
					// -1, 0, result handle.
					res += addIntValue(-1);
				}
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresByScope_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryScoresByScope_onScoresReceive", res);
			}
		});
	}

	/**
	 * Unity연동
	 * 이전랭킹에 대해 범위별로 성적을 조회한다.
	 */
	public static void hsp_ranking_queryPreviousScoresByScope(
			int rankingNum, int scope,
			int period, int index, int count, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresByScope");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(rankingNum);
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryPreviousScoresByScope(getRankingScope(scope), getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB() {
			@Override
			public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if(myScore != null)
				{
					int myScoreNum = getObjectNum();
					objectMap.put(myScoreNum, myScore);
					res += addIntValue(myScoreNum);
				} else {
					res += addIntValue(-1);
				}
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresByScope_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryPreviousScoresByScope_onScoresReceive", res);
			}
		});
	}

	/**
	 * Unity연동
	 * 팩터, 기간별 회원의 성적을 기준으로 상하위 랭커의 랭킹 데이터를 조회한다.
	 *
	 * @param memberNo 회원번호
	 */
	public static void hsp_ranking_queryScoresAroundMemberNo(
			int rankingNum, long memberNo, int period, 
			int upCount, int downCount, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresAroundMemberNo");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(rankingNum);
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryScoresAroundMemberNo(memberNo, getRankingPeriod(period), upCount, downCount, new HSPRanking.HSPQueryScoresAroundMemberNoCB() {
			@Override
			public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive", res);
			}
		});
	}

	/**
	 * Unity연동
	 * 팩터, 기간별 회원의 성적을 기준으로 상하위 랭커의 이전 랭킹 데이터를 조회한다.
	 *
	 * @param memberNo 회원번호
	 */
	public static void hsp_ranking_queryPreviousScoresAroundMemberNo(
			int rankingNum, long memberNo, int period, 
			int upCount, int downCount, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresAroundMemberNo");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(rankingNum);
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryPreviousScoresAroundMemberNo(memberNo, getRankingPeriod(period), upCount, downCount, new HSPRanking.HSPQueryScoresAroundMemberNoCB() {
			@Override
			public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive", res);
			}
		});
	}

	/**
	 * Unity연동
	 * 속한 회원들 사이의 성적을 조회한다.
	 */
	public static void hsp_ranking_queryScoresByScopeInMembers(
			int rankingNum, long[] memberNos, int period, 
			int index, int count, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresByScopeInMembers");
		final int fHandlerNum = handlerNum;
		
		// The member numbers are boxed into a list before the ranking handle is checked. A null
		// memberNos array throws here even when the handle is unknown.
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		Object obj = objectMap.get(rankingNum);
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryScoresByScopeInMembers(memberNoArray, getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB() {
			@Override
			public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if(myScore != null)
				{
					int myScoreNum = getObjectNum();
					objectMap.put(myScoreNum, myScore);
					res += addIntValue(myScoreNum);
				} else {
					res += addIntValue(-1);
				}
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresByScopeInMembers_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryScoresByScopeInMembers_onScoresReceive", res);
			}
		});
	}

	/**
     * Unity연동
	 * 속한 회원들 중 이전 기간에 성적을 조회한다.
	 */
	public static void hsp_ranking_queryPreviousScoresByScopeInMembers(
			int rankingNum, long[] memberNos, int period, 
			int index, int count, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresByScopeInMembers");
		final int fHandlerNum = handlerNum;
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		Object obj = objectMap.get(rankingNum);
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryPreviousScoresByScopeInMembers(memberNoArray, getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB() {
			@Override
			public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if(myScore != null)
				{
					int myScoreNum = getObjectNum();
					objectMap.put(myScoreNum, myScore);
					res += addIntValue(myScoreNum);
				} else {
					res += addIntValue(-1);
				}
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresByScopeInMembers_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryPreviousScoresByScopeInMembers_onScoresReceive", res);
			}
		});
	}
	
	public static String hsp_result_toString(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		// A missing handle, or one holding something other than an HSPResult, makes this and the
		// string accessors below return null.
		if(obj == null || obj instanceof HSPResult == false)
		{
			return null;
		}
		
		HSPResult result = (HSPResult) obj;
		return result.toString();
	}
	
	public static String hsp_result_getDomain(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		if(obj == null || obj instanceof HSPResult == false)
		{
			return null;
		}
		
		HSPResult result = (HSPResult) obj;
		return result.getDomain();
	}
	
	public static int hsp_result_getCode(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		if(obj == null || obj instanceof HSPResult == false)
		{
			// A missing or wrong-typed handle gives 0 here and in getDetailCode, which is the same
			// value a stored result could return.
			return 0;
		}
		
		HSPResult result = (HSPResult) obj;
		return result.getCode();
	}
	
	public static int hsp_result_getDetailCode(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		if(obj == null || obj instanceof HSPResult == false)
		{
			return 0;
		}
		
		HSPResult result = (HSPResult) obj;
		return result.getDetailCode();
	}
	
	public static String hsp_result_getMessage(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		if(obj == null || obj instanceof HSPResult == false)
		{
			return null;
		}
		
		HSPResult result = (HSPResult) obj;
		// The message accessor returns the result's detail text, which may differ from getDomain
		// or toString.
		return result.getDetail();
	}
	
	public static boolean hsp_result_isSuccess(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		if(obj == null || obj instanceof HSPResult == false)
		{
			// A missing or wrong-typed handle reads as not successful.
			return false;
		}
		
		HSPResult result = (HSPResult) obj;
		return result.isSuccess();
	}

    //==========================================================================
    // Result
    //==========================================================================
	public static void hsp_result_requestResultPageURL(int resultNum, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_result_requestResultPageURL");
		// Copied to a final local so the anonymous callback can capture it.
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(resultNum);
		// An unknown handle, or a handle to an object of another type, returns without calling the
		// SDK, so no callback message is ever sent for this request.
		if (obj == null || !(obj instanceof HSPResult))
			return;
		HSPResult result = (HSPResult)obj;
		result.requestResultPageURL(new HSPResult.HSPRequestResultPageURLCB() {
			@Override
			public void onResultPageURLReceive(String resultPageURL, HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);
				res = res + addStringValue(resultPageURL);
				
				// The result passed to the callback gets a fresh handle rather than reusing
				// resultNum. Payload order is handler number, URL, then result handle.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_result_requestResultPageURL_onResultPageURLReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_result_requestResultPageURL_onResultPageURLReceive", res);
			}
		});
	}
    
    //==========================================================================
    // Score
    //==========================================================================
	public static String hsp_score_toString(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		// An unknown or mistyped handle yields null here and 0 from the numeric getters below, and
		// a real score or grade of 0 looks the same.
		if (obj == null || !(obj instanceof HSPScore))
			return null;
		
		HSPScore score = (HSPScore)obj;
		return score.toString();
	}
	public static double hsp_score_getScore(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if (obj == null || !(obj instanceof HSPScore))
			return 0;
		
		HSPScore score = (HSPScore)obj;
		return score.getScore();
	}
	public static int hsp_score_getGrade(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if (obj == null || !(obj instanceof HSPScore))
			return 0;
		
		HSPScore score = (HSPScore)obj;
		return score.getGrade();
	}
	public static int hsp_score_getChangeGrade(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if (obj == null || !(obj instanceof HSPScore))
			return 0;
		
		HSPScore score = (HSPScore)obj;
		return score.getChangeGrade();
	}
	public static long hsp_score_getMemberNo(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if (obj == null || !(obj instanceof HSPScore))
			return 0;
		
		HSPScore score = (HSPScore)obj;
		return score.getMemberNo();
	}
	public static String hsp_score_getExtraData(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if (obj == null || !(obj instanceof HSPScore))
			return null;
		
		HSPScore score = (HSPScore)obj;
		return score.getExtraData();
	}

    //==========================================================================
    // Service Properties
    //==========================================================================
	public static void hsp_serviceProperties_loadServiceProperties(int handlerNum) {
		unity_android_log("HSP Unity SDK", "loadServiceProperties");
		final int fHandlerNum = handlerNum;
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		serviceProperties.loadServiceProperties(new HSPServiceProperties.HSPLoadServicePropertiesCB() {
			@Override
			public void onServicePropertiesLoad(HSPResult result) {
				// The payload holds the handler number followed by the handle of the stored
				// result.
				String res = "";
				res = res + addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "loadServiceProperties completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad", res);
			}
		});
	}

	private static HSPServiceProperties.HSPWebName getWebName(String webNameValue) {
		// Matching is exact and case-sensitive. A null name throws from equals.
		if (webNameValue.equals("privacyUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
		else if (webNameValue.equals("termsUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_TERMS_URL;
		else if (webNameValue.equals("smartTermsUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMART_TERMS_URL;
		else if (webNameValue.equals("downloadUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_DOWNLOAD_URL;
		else if (webNameValue.equals("smsCertHelpUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMS_CERT_HELP_URL;
		else if (webNameValue.equals("faqUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_FAQ_URL;
		else if (webNameValue.equals("punishInfoUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PUNISH_INFO_URL;
		else if (webNameValue.equals("miniBannerUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_MINI_BANNER_URL;
		else if (webNameValue.equals("webCSUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEB_CS_URL;
		else if (webNameValue.equals("gameRedirectionUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_GAME_REDIRECTION;
		else if (webNameValue.equals("webUiBase"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEBUIBASE;
		else if (webNameValue.equals("toastEventUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_TOAST_EVENT_URL;
		else if (webNameValue.equals("personalInfoCollectionUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PERSONALINFO_COLLECTION;
		
		// Any unrecognised name falls back to the privacy URL instead of failing, so a misspelt
		// name still returns a URL.
		return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
	}
	public static String hsp_serviceProperties_getWebURL(String webName) {
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		// Returns null when the core has no service properties.
		if (serviceProperties == null)
			return null;
		
		return serviceProperties.getWebURL(getWebName(webName));
	}
	
	private static HSPServiceProperties.HSPServerName getServerName(String serverNameValue) {
		// Matching is exact and case-sensitive. A null name throws from equals.
		if (serverNameValue.equals("NOTICE"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
		else if (serverNameValue.equals("GAME_INDICATOR_BIP"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_INDICATOR_BIP;
		else if (serverNameValue.equals("MFS"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_MFS;
		else if (serverNameValue.equals("CS"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_CS;
		else if (serverNameValue.equals("IMAGE"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE;
		else if (serverNameValue.equals("IMAGE_RESIZE"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE_RESIZE;
		else if (serverNameValue.equals("GAME_PLUS"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_PLUS;
		else if (serverNameValue.equals("STABILITY_BIP"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_STABILITY_BIP;
		else if (serverNameValue.equals("SILOS"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_SILOS;
		else if (serverNameValue.equals("LOGIN"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LOGIN;
		else if (serverNameValue.equals("GAMESVR"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAMESVR;
		else if (serverNameValue.equals("NOMAD"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOMAD;
		else if (serverNameValue.equals("RTA_BIP"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_RTA_BIP;
		else if (serverNameValue.equals("PHOTO"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_PHOTO;
		else if (serverNameValue.equals("LCS"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LCS;
		
		// Any unrecognised name falls back to the notice server.
		return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
	}
	public static String hsp_serviceProperties_getServerAddress(String serverName) {
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		if (serviceProperties == null)
			return null;
		
		return serviceProperties.getServerAddress(getServerName(serverName));
	}
	
	// Maps the launching state to the numeric code passed to Unity
	private static int getLaunchingStateValue(HSPServiceProperties.HSPLaunchingState launchingState) {
		// The codes are not contiguous: for example GAME_INSPECTION maps to 8, BLOCKED_DEVICE to
		// 91 and ACCESS_DENIED to 255. A state not listed, including null, is left at 0, the same
		// code as OK.
		int state = 0;
		
		if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_OK)
			state = 0;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INFO_FAIL)
			state = 1;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_VERSION_FAIL)
			state = 2;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_LATESET_VERSION_EXIST)
			state = 3;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_IXRORIO_INSPECTION)
			state = 4;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INSPECTION)
			state = 8;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_PLATFORM_INSPECTION)
			state = 10;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_BLOCKED_DEVICE)
			state = 91;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_NOT_USABLE_DEVICE)
			state = 92;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_INTERNAL_ERROR)
			state = 99;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_ACCESS_DENIED)
			state = 255;

		return state;
	}
	public static int hsp_serviceProperties_getLaunchingState() {
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		if (serviceProperties == null)
			return 0;
		
		return getLaunchingStateValue(serviceProperties.getLaunchingState());
	}
	public static int hsp_serviceProperties_getMaxRankingSize() {
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		// -1 marks that service properties are unavailable.
		if (serviceProperties == null)
			return -1;
		
		return serviceProperties.getMaxRankingSize();
	}
	
    //==========================================================================
    // Social
    //==========================================================================
	public static void hsp_social_followMembers(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_followMembers");
		final int fHandlerNum = handlerNum;

		// The primitive array is boxed into a List<Long> for the SDK. A null array throws during
		// iteration, and an empty array sends an empty list.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		HSPSocial.followMembers(memberNoArray, new HSPSocial.HSPFollowMembersCB() {
            @Override
            public void onMembersFollow(List<Long> memberNoList, HSPResult result) { 
				String res = "";
				res = res + addIntValue(fHandlerNum);
				// A null member list is encoded as a count of 0, the same as an empty list. The
				// payload is handler number, count, each member number, then the result handle.
				// For example, two members 11 and 12 give handler, 2, 11, 12, handle.
				if (memberNoList != null) {
					res = res + addIntValue(memberNoList.size());
					for (Long memberNo : memberNoList) {
						res = res + addLongValue(memberNo.longValue());
					}
				} else {
					res = res + addIntValue(0);
				}
				

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_followMembers_onMembersFollow : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_followMembers_onMembersFollow", res);
            }
        });
		
	}
	public static void hsp_social_blockMembers(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_blockMembers");
		final int fHandlerNum = handlerNum;

		// The primitive array is boxed into a List<Long> for the SDK. A null array throws during
		// iteration.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		HSPSocial.blockMembers(memberNoArray, new HSPSocial.HSPBlockMembersCB() {
            @Override
            public void onMembersBlock(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);
				// A null member list is encoded as a count of 0, the same as an empty list. The
				// payload is handler number, count, each member number, then the result handle.
				if (memberNoList != null) {
					res = res + addIntValue(memberNoList.size());
					for (Long memberNo : memberNoList) {
						res = res + addLongValue(memberNo.longValue());
					}
				} else {
					res = res + addIntValue(0);
				}
				

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_blockMembers_onMembersBlock : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_blockMembers_onMembersBlock", res);

            }
        });
		
	}
	public static void hsp_social_unfollowMembers(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_unfollowMembers");
		final int fHandlerNum = handlerNum;

		// The primitive array is boxed into a List<Long> for the SDK. A null array throws during
		// iteration.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		HSPSocial.unfollowMembers(memberNoArray, new HSPSocial.HSPUnfollowMembersCB() {
            @Override
            public void onMembersUnfollow(HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_unfollowMembers_onMembersUnfollow : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unfollowMembers_onMembersUnfollow", res);
            }
        });
		
	}
	public static void hsp_social_unblockMembers(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_unblockMembers");
		final int fHandlerNum = handlerNum;

		// The primitive array is boxed into a List<Long> for the SDK. A null array throws during
		// iteration.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		HSPSocial.unblockMembers(memberNoArray, new HSPSocial.HSPUnblockMembersCB() {
            @Override
            public void onMembersUnblock(HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_unblockMembers_onMembersUnblock : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unblockMembers_onMembersUnblock", res);
            }
        });
		
	}
	
	public static void hsp_social_queryFollowingMemberCount(int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMemberCount");
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryFollowingMemberCount(new HSPSocial.HSPQueryFollowingMemberCountCB() {
            @Override
            public void onMemberCountReceive(int count, HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);
				// The count sits between the handler number and the result handle.
				res = res + addIntValue(count);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMemberCount_onMemberCountReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMemberCount_onMemberCountReceive", res);
            }
        });
		
	}
	public static void hsp_social_queryBlockingMemberCount(int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryBlockingMemberCount");
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryBlockingMemberCount(new HSPSocial.HSPQueryBlockingMemberCountCB() {
            @Override
            public void onMemberCountReceive(int count, HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);
				// The count sits between the handler number and the result handle.
				res = res + addIntValue(count);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_queryBlockingMemberCount_onMemberCountReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMemberCount_onMemberCountReceive", res);
            }
        });
	}

	/**
	 * The reply is one string built from addIntValue and addLongValue pieces in a fixed order:
	 * handler number, member count, each member number, then the result key. The Unity parser must
	 * read fields in exactly this order.
	 */
	public static void hsp_social_queryFollowingMembers(int index, int count, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMembers");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowingMembers(index, count, new HSPSocial.HSPQueryFollowingMembersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res+=addIntValue(fHandlerNum);
				// A null list is sent as a count of 0, so Unity sees null and empty lists the same
				// way.
				if (memberNoList != null) {
					res+=addIntValue(memberNoList.size());
					for (Long memberNo : memberNoList) {
						res+=addLongValue(memberNo);
					}
				} else {
					res+=addIntValue(0);
				}
				// The result key always goes last, after every variable-length field, in every
				// reply in this class.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res+=addIntValue(resultNum);
				unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMembers_onMembersReceive : " + res);
				// The second argument must match the method name on the Unity receiver, or the
				// reply is not delivered.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembers_onMembersReceive", res);
			}
        });
	}


	/**
	 * Same reply layout as hsp_social_queryFollowingMembers.
	 */
	public static void hsp_social_queryBlockingMembers(int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryBlockingMembers");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryBlockingMembers(index, count,
				new HSPSocial.HSPQueryBlockingMembersCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryBlockingMembers_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMembers_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Same reply layout as hsp_social_queryFollowingMembers.
	 */
	public static void hsp_social_queryFollowers(int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryFollowers");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowers(index, count,
				new HSPSocial.HSPQueryFollowersCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryFollowers_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowers_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Same reply layout as hsp_social_queryFollowingMembers, with gameNo passed through to the
	 * query.
	 */
	public static void hsp_social_queryMembersRecommended(int gameNo, int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryMembersRecommended");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersRecommended(gameNo, index, count,
				new HSPSocial.HSPQueryMembersRecommendedCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryMembersRecommended_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersRecommended_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Same reply layout as hsp_social_queryFollowingMembers.
	 */
	public static void hsp_social_queryMembersWithNickname(String nickname, int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryMembersWithNickname");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersWithNickname(nickname, index, count,
				new HSPSocial.HSPQueryMembersWithNicknameCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryMembersWithNickname_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersWithNickname_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Same reply layout as hsp_social_queryFollowingMembers.
	 */
	public static void hsp_social_queryMembersPlayedGame(int gameNo, int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryMembersPlayedGame");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersPlayedGame(gameNo, index, count,
				new HSPSocial.HSPQueryMembersPlayedGameCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryMembersPlayedGame_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersPlayedGame_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Same reply layout as hsp_social_queryFollowingMembers.
	 */
	public static void hsp_social_queryFollowingMembersPlayedGame(int gameNo, int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMembersPlayedGame");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowingMembersPlayedGame(gameNo, index, count,
				new HSPSocial.HSPQueryFollowingMembersPlayedGameCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Maps the integer from Unity to an IDP code: 0 gives HSP_IDP_ME2DAY, 1 gives HSP_IDP_TWITTER,
	 * and any other value falls back to HSP_IDP_ME2DAY rather than failing.
	 */
	private static HSPDetailedProfile.HSPIDPCode getIDPCode(int idpCodeValue) {
		final HSPDetailedProfile.HSPIDPCode[] IDPCodes = { HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY,
				HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER };
		HSPDetailedProfile.HSPIDPCode idpCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
		if (idpCodeValue == 0) {
			idpCode = IDPCodes[0];
		} else if (idpCodeValue == 1) {
			idpCode = IDPCodes[1];
		} else {
			idpCode = IDPCodes[0];
		}
		return idpCode;
	}

	/**
	 * The reply carries two lists, each with its own count prefix. With 2 members and 2 IDs it is:
	 * handler, 2, member, member, 2, id, id, result key.
	 */
	public static void hsp_social_queryFollowingMemberIDs(int idpCode, int index,
			int count, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMemberIDs");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowingMemberIDs(getIDPCode(idpCode), index,
				count, new HSPSocial.HSPQueryFollowingMemberIDsCB() {
					@Override
					public void onMemberIDsReceive(List<Long> memberNoList,
							List<String> idpIds, HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						// The ID count is written separately from the member count, so Unity must
						// not assume the two lists have the same length.
						if (idpIds != null) {
							res+=addIntValue(idpIds.size());
							for (String idpId : idpIds) {
								res+=addStringValue(idpId);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMemberIDs_onMemberIDsReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMemberIDs_onMemberIDsReceive", res);
					}
				});
	}

	/**
	 * The reply has no count or list, only the handler number followed by the result key.
	 */
	public static void hsp_social_sendRecommendingSMS(String senderPhoneNo, String receiverPhoneNo, String receiverName,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_sendRecommendingSMS");
		final int fHandlerNum = handlerNum;
		HSPSocial.sendRecommendingSMS(senderPhoneNo, receiverPhoneNo, receiverName,
				new HSPSocial.HSPSendRecommendingSMSCB() {
					@Override
					public void onSMSSend(HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_sendRecommendingSMS_onSMSSend : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_sendRecommendingSMS_onSMSSend", res);
					}
				});
	}

	/**
	 * Same reply layout as hsp_social_sendRecommendingSMS.
	 */
	public static void hsp_social_sendRecommendingEmail(String senderEmail, String receiverEmail,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_sendRecommendingEmail");
		final int fHandlerNum = handlerNum;
		HSPSocial.sendRecommendingEmail(senderEmail, receiverEmail,
				new HSPSocial.HSPSendRecommendingEmailCB() {
					@Override
					public void onEmailSend(HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_sendRecommendingEmail_onEmailSend : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_sendRecommendingEmail_onEmailSend", res);
					}
				});
	}

	/**
	 * Entries are sent as string ID then member number. This is the reverse of
	 * hsp_social_queryIdpIds.
	 */
	public static void hsp_social_queryHSPMemberNos(String[] idpIds,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryHSPMemberNos");
		final int fHandlerNum = handlerNum;
		// HSPSocial takes a List, so the array from Unity is copied into one, keeping its order.
		List<String> idpIdArray = new ArrayList<String>();
		for (String idpId : idpIds) {
			idpIdArray.add(idpId);
		}
		HSPSocial.queryHSPMemberNos(idpIdArray,
				new HSPSocial.HSPQueryHSPMemeberNosCB() {
					@Override
					public void onHSPMemberNosReceive(
							Map<String, Long> memberNoMap, HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						// The pairs are built in a separate buffer because their count is only
						// known after filtering, and the count must come before them in the reply.
						int stringCount = 0;
						String stringRes = "";
						for (Map.Entry<String, Long> entry : memberNoMap.entrySet()) {
						    String key = entry.getKey();
						    Long value = entry.getValue();
						    // Entries with a null member number are left out and not counted. With
						    // 3 IDs of which one has no number, the count is 2 and two pairs
						    // follow.
						    if(value != null) {
						    	stringCount++;
						    	stringRes+=addStringValue(key);
						    	stringRes+=addLongValue(value);
						    }
						}
						res+=addIntValue(stringCount);
						res+=stringRes;
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryHSPMemberNos_onHSPMemberNosReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryHSPMemberNos_onHSPMemberNosReceive", res);
					}
				});
	}

	/**
	 * Entries are sent as member number then ID string. This is the reverse of
	 * hsp_social_queryHSPMemberNos.
	 */
	public static void hsp_social_queryIdpIds(long[] memberNos,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryIdpIds");
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		HSPSocial.queryIdpIds(memberNoArray,
				new HSPSocial.HSPQueryIdpIdsCB() {
					@Override
					public void onOauthIDsReceive(
							Map<Long, String> oauthIDMap, HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						int stringCount = 0;
						String stringRes = "";
						for (Map.Entry<Long, String> entry : oauthIDMap.entrySet()) {
						    Long key = entry.getKey();
						    String value = entry.getValue();
						    // Members with a null ID are skipped and not counted, the same rule as
						    // in hsp_social_queryHSPMemberNos.
						    if(value != null) {
						    	stringCount++;
						    	stringRes+=addLongValue(key);
						    	stringRes+=addStringValue(value);
						    }
						}
						res+=addIntValue(stringCount);
						res+=stringRes;
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryIdpIds_onOauthIDsReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryIdpIds_onOauthIDsReceive", res);
					}
				});
	}

	// Facebook, Google, Gamecenter User Info
    /**
     * Loads a list of friends of a given idp.
     * @param idp				: idp to load friends ( 0 : Facebook, 1 : Google, 2 : GameCenter(iOS) )
     * @param index				: The start position of the friend's list.
     * @param count				: The count of loading friend's list.
     * @param handlerNum		: initial handler number
     */
	public static void hsp_social_loadFriends(int idp, final int index, final int count, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_loadFriends");
		
		final int fHandlerNum = handlerNum;
		
		// Any idp outside 0 to 2 loads Facebook friends, because this default is set before the
		// checks.
		HSPSocial.GlobalIdp loadIdp = HSPSocial.GlobalIdp.FRIEND_IDP_FACEBOOK;
		if( idp == 0 ) {
			loadIdp = HSPSocial.GlobalIdp.FRIEND_IDP_FACEBOOK;
		}else if( idp == 1 ) {
			loadIdp = HSPSocial.GlobalIdp.FRIEND_IDP_GOOGLEPLUS;
		}else if( idp == 2 ) {
			loadIdp = HSPSocial.GlobalIdp.FRIEND_IDP_APPLE_GAMECENTER;
		}
		
    	HSPSocial.loadFriends(loadIdp, index, count, new HSPSocial.HSPLoadFriendsCB()	{	
			@Override
			public void onCompletion(List<SocialFriendProfile> friends, HSPResult result) {
				// The layout differs by outcome. On success it is handler, friend count, one
				// object number per friend in list order, then the result number. On failure it is
				// only handler then result number. The second field is therefore not a count
				// unless the call succeeded.
				if( result.isSuccess() ) {
					String res = "";
					res += addIntValue(fHandlerNum);
					
					// A null list is sent as a count of 0 with no entries, the same as an empty
					// list.
					if( friends != null ) {
						res += addIntValue(friends.size());
						Iterator<SocialFriendProfile> it = friends.iterator();
		                while( it.hasNext() ) {
		                	SocialFriendProfile sp = it.next();
		                	int objectNum = getObjectNum();
		                	objectMap.put(objectNum, sp);
		                	res += addIntValue(objectNum);
		                }
					}
					else {
						res += addIntValue(0);
					}
					
					// The result is registered after the friends so its number is the last field.
					// For example, handler 5 with two friends numbered 10 and 11 and the result
					// numbered 12 yields the fields 5, 2, 10, 11, 12.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_social_loadFriends_onCompletion : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_loadFriends_onCompletion", res);
				}
				else {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					unity_android_log("HSP Unity SDK", "hsp_social_loadFriends_onCompletion : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_loadFriends_onCompletion", res);
				}
			}
		});
	}
	/**
     * Returns the social ID of a registered SocialFriendProfile.
     * 
     * @param profileObjNum  object number of the SocialFriendProfile
     * @return The social ID, or null if no SocialFriendProfile is registered under the number
     */
	public static String hsp_social_getSocialId(int profileObjNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_getSocialId");
		String res = null;
		
		// Returns null both for an unknown number and for a number that names another type from
		// the same table, such as an HSPResult or HSPUiUri. The other profile and URI accessors
		// follow the same rule.
		Object obj = objectMap.get(profileObjNum);
    	if( obj != null ) {
    		if( obj instanceof SocialFriendProfile ) {
    			SocialFriendProfile sp = (SocialFriendProfile) obj;
    			res = sp.getSocialId();
    		}
    	}
    	
		return res;
	}
	/**
     * Returns the social nickname of a registered SocialFriendProfile.
     * 
     * @param profileObjNum  object number of the SocialFriendProfile
     * @return The social nickname, or null if no SocialFriendProfile is registered under the number
     */
	public static String hsp_social_getSocialNickname(int profileObjNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_getSocialNickname");
		String res = null;
		
		Object obj = objectMap.get(profileObjNum);
    	if( obj != null ) {
    		if( obj instanceof SocialFriendProfile ) {
    			SocialFriendProfile sp = (SocialFriendProfile) obj;
    			res = sp.getSocialNickname();
    		}
    	}
    	
		return res;
	}
	/**
     * Returns the social photo URL of a registered SocialFriendProfile.
     * 
     * @param profileObjNum  object number of the SocialFriendProfile
     * @return The photo URL, or null if no SocialFriendProfile is registered under the number
     */
	public static String hsp_social_getSocialPhotoUrl(int profileObjNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_getSocialPhotoUrl");
		String res = null;
		
		Object obj = objectMap.get(profileObjNum);
    	if( obj != null ) {
    		if( obj instanceof SocialFriendProfile ) {
    			SocialFriendProfile sp = (SocialFriendProfile) obj;
    			res = sp.getSocialPhotoUrl();
    		}
    	}
    	
		return res;
	}
	
	
	
    /**
     * Returns the string form of a registered SocialFriendProfile.
     * 
     * @param profileObjNum  object number of the SocialFriendProfile
     * @return The string form, or null if no SocialFriendProfile is registered under the number
     */
	public static String hsp_social_toString(int profileObjNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_toString");
		String res = null;
		
		Object obj = objectMap.get(profileObjNum);
    	if( obj != null ) {
    		if( obj instanceof SocialFriendProfile ) {
    			SocialFriendProfile sp = (SocialFriendProfile) obj;
    			res = sp.toString();
    		}
    	}
    	
		return res;
	}

// Util ---------------------------------------------------------------------------------------------------------------	

    /**
     * Returns HSP version as a string.
     * 
     * @return String
     */
    public static String hsp_util_getHSPVersion() {
    	
        return HSPUtil.getHSPVersion();
    }
    
    
    /**
     * Checks whether the device was cracked or not.
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_checkCrackedDevice(int handlerNum) {
    	unity_android_log("HSP Unity SDK", "hsp_util_checkCrackedDevice");
    	
    	final int fHandlerNum = handlerNum;
    	
    	HSPUtil.checkCrackedDevice(new HSPUtil.HSPCheckCrackedDeviceCB() {

			@Override
			public void onCrackedDeviceCheck(boolean isCrackedDevice, HSPResult result) {
				// Sent whether or not the check succeeded. The fields are handler, cracked flag,
				// then result number, so the flag is read together with the registered result.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addBooleanValue(isCrackedDevice);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_util_checkCrackedDevice_onCrackedDeviceCheck : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_checkCrackedDevice_onCrackedDeviceCheck", res);
				
			}
    		
    	});
    	
    }
    
    
    /**
     * Checks whether the device was cheated or not.
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_checkCheating(int handlerNum) {
    	unity_android_log("HSP Unity SDK", "hsp_util_checkCheating");
    	
    	final int fHandlerNum = handlerNum;
    	
    	HSPUtil.checkCheating(new HSPUtil.HSPCheckCheatingCB() {

			@Override
			public void onCheatingCheck(boolean isCheated, HSPResult result) {
				// Same layout as the cracked-device callback: handler, cheated flag, result
				// number.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addBooleanValue(isCheated);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_util_checkCheating_onCheatingCheck : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_checkCheating_onCheatingCheck", res);
				
			}
    		
    	});
    	
    }
    
    
    /**
     * Returns a unique device ID.
     * 
     * @return String
     */
    public static String hsp_util_getUniqueDeviceID() {
        unity_android_log("HSP Unity SDK", "hsp_util_getUniqueDeviceID");

        return HSPUtil.getUniqueDeviceID();
    }
    
    
    /**
     * Returns a country code.
     * 
     * @return String
     */
    public static String hsp_util_getCountryCode() {
        unity_android_log("HSP Unity SDK", "hsp_util_getCountryCode");

        return HSPUtil.getCountryCode();
    }
    
    
    /**
     * Returns the name of network operator.
     * 
     * @return String
     */
    public static String hsp_util_getCarrierName() {
        unity_android_log("HSP Unity SDK", "hsp_util_getCarrierName");

        return HSPUtil.getCarrierName();
    }
    
    
    /**
     * Returns the code of the network operator.
     * 
     * @return String
     */
    public static String hsp_util_getCarrierCode() {
        unity_android_log("HSP Unity SDK", "hsp_util_getCarrierCode");

        return HSPUtil.getCarrierCode();
    }
    
    
    /**
     * Shows UI to check the age restriction. 
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_alertViewWithAgeRequirement(int handlerNum) {
        unity_android_log("HSP Unity SDK", "hsp_util_alertViewWithAgeRequirement");
        
        final int fHandlerNum = handlerNum;
        
        HSPUtil.alertViewWithAgeRequirement(UnityPlayer.currentActivity, new HSPUtil.HSPAlertViewWithAgeRequirementCB() {

			@Override
			public void onCheckResult(HSPUtil.HSPAgeRequirement adultResult) {
				String res = "";
				res += addIntValue(fHandlerNum);
				// Only the handler and the getVal() value of the age requirement are sent. No
				// HSPResult is registered for this callback.
				res += addIntValue(adultResult.getVal());
				
				unity_android_log("HSP Unity SDK", "hsp_util_alertViewWithAgeRequirement_onCheckResult : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_alertViewWithAgeRequirement_onCheckResult", res);
			}
        	
        });
        
    }
    
    
    /**
     * Shows a pop-up window for JOGA agreement.
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_jogaWebView(int handlerNum) {
        unity_android_log("HSP Unity SDK", "hsp_util_jogaWebView");
        
        final int fHandlerNum = handlerNum;

        HSPUtil.jogaWebView(new HSPUtil.HSPJogaWebViewCB() {

			@Override
			public void onResult(HSPUtil.HSPJogaResult resultStatus) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				// Status codes sent to Unity are agree 0, canceled 1 and already agreed 2. Any
				// other status, including null, stays -1.
				int jogaStatus = -1;
				if( resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_AGREE ) jogaStatus = 0;
				else if( resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_CANCELED ) jogaStatus = 1;
				else if( resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_ALREADY_AGREED ) jogaStatus = 2;
				
				res += addIntValue(jogaStatus);
				
				unity_android_log("HSP Unity SDK", "hsp_util_jogaWebView_onResult : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_jogaWebView_onResult", res);
			}
        	
        });
        
    }
    
    
    
    /**
     * Shows a pop-up window for terms and condition agreement.
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_alertViewWithToastTerms(int handlerNum) {
        unity_android_log("HSP Unity SDK", "hsp_util_alertViewWithToastTerms");
        
        final int fHandlerNum = handlerNum;

        HSPUtil.alertViewWithToastTerms(UnityPlayer.currentActivity, new HSPUtil.HSPAlertViewWithToastTermsCB() {

			@Override
			public void onCheckResult(Boolean agreeTrueFalse) {
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addBooleanValue(agreeTrueFalse.booleanValue());
				
				unity_android_log("HSP Unity SDK", "hsp_util_alertViewWithToastTerms_onCheckResult : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_alertViewWithToastTerms_onCheckResult", res);
			}
        	
        });
        
    }
    
    
    
    /**
     * Queries the address book and sends each entry's name and phone number to Unity.<br>
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_queryAddressBookInfos(int handlerNum) {
        unity_android_log("HSP Unity SDK", "hsp_util_queryAddressBookInfos");
        
        final int fHandlerNum = handlerNum;

        HSPUtil.queryAddressBookInfos(new HSPUtil.HSPAddressBookInfoCB() {

			@Override
			public void onReceive(List<AddressBookPersonalInfo> infos, HSPResult result) {
				// Sent whether or not the query succeeded. Unlike loadFriends, the layout is the
				// same on failure.
				String res = "";
				res += addIntValue(fHandlerNum);
				
				// Each contact adds two string fields, name then phone number. Three contacts give
				// handler, 3, six strings, then the result number. A null list is sent as count 0.
				if( infos != null ) {
					res += addIntValue(infos.size());
					Iterator<AddressBookPersonalInfo> it = infos.iterator();
		            while( it.hasNext() ) {
		            	AddressBookPersonalInfo abpi = it.next();
		            	res += addStringValue(abpi.getName());
		            	res += addStringValue(abpi.getPhoneNo());
		            }
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_util_queryAddressBookInfos_onReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_queryAddressBookInfos_onReceive", res);
			}
        	
        });
        
    }
    
    
// UI ---------------------------------------------------------------------------------------------------------------    
    
    public static boolean hsp_uiLauncher_launch(int uiUriObjectNum) {
        unity_android_log("HSP Unity SDK", "hsp_uiLauncher_launch");
        boolean res = false;
        
        // An unknown number, or one that names something other than an HSPUiUri, returns false
        // without calling the launcher.
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			
    			unity_android_log("HSP Unity SDK", "hsp_uiLauncher_launch : " + uri);
    			HSPResult rs = HSPUiLauncher.getInstance().launch(uri);
    			res = rs.isSuccess();
    		}
    	}

        return res;
    }
    
    
    
    public static int hsp_uiLauncher_getCurrentView() {
        unity_android_log("HSP Unity SDK", "hsp_uiLauncher_getCurrentView");

        // The current view is registered even when it is null. The number then resolves to
        // nothing, and the URI accessors return null or false for it. Each call takes a fresh
        // number, even for the same view.
        HSPUiUri uri = HSPUiLauncher.getInstance().getCurrentView();
        int objectNum = getObjectNum();
        objectMap.put(objectNum, uri);
        
        return objectNum;
    }
    
    
    public static void hsp_uiLauncher_closeAllView() {
        unity_android_log("HSP Unity SDK", "hsp_uiLauncher_closeAllView");

        HSPUiLauncher.getInstance().closeAllView();
        
    }
    
    
    public static boolean hsp_uiLauncher_isShow() {
        unity_android_log("HSP Unity SDK", "hsp_uiLauncher_isShow");
        return HSPUiLauncher.getInstance().isShow();
    }
    
    
    
    
    public static String hsp_uiUri_toString(int uiUriObjectNum) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_toString");
        String res = null;
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			res = uri.toString();
    		}
    	}

        return res;
    }
    
    
    
    public static String hsp_uiUri_getAction(int uiUriObjectNum) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_getAction");
        String res = null;
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			res = uri.getAction();
    		}
    	}

        return res;
    }
    
    
    
    public static String hsp_uiUri_getClassName(int uiUriObjectNum) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_getClassName");
        String res = null;
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			res = uri.getClassName();
    		}
    	}

        return res;
    }
    
    
    
    public static boolean hsp_uiUri_containsParameter(int uiUriObjectNum, String key) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_containsParameter");
        boolean res = false;
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			res = uri.containsParameter(key);
    		}
    	}

        return res;
    }
    
    
    
    public static String hsp_uiUri_getParameter(int uiUriObjectNum, String key) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_getParameter");
        String res = null;
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			res = uri.getParameter(key);
    		}
    	}

        return res;
    }
    

    public static void hsp_uiUri_setParameter(int uiUriObjectNum, String key, String val) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_setParameter");
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			// Changes the registered object in place, so every lookup of this number
    			// afterwards sees the new parameter.
    			uri.setParameter(key, val);
    		}
    	}

    }
    
    
    public static void hsp_uiUri_setParameter(int uiUriObjectNum, String[] key, String[] val) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_setParameter");
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			Map<String,String> paramMap = new HashMap<String,String>();
    			// key and val are paired by index. val needs at least key.length entries or the
    			// loop throws ArrayIndexOutOfBoundsException. Extra val entries are ignored, and a
    			// repeated key keeps its last value.
    			for( int i=0;i<key.length;i++ ) {
    				paramMap.put(key[i], val[i]);
    			}
    			HSPUiUri uri = (HSPUiUri) obj;
    			uri.setParameter(paramMap);
    		}
    	}

    }
    

    
    public static int hsp_uiFactory_registerUiUri(String action, String className, String parameter) {
        unity_android_log("HSP Unity SDK", "hsp_uiFactory_registerUiUri");
        
        // Each call registers a new number, even when the same action is registered again.
        HSPUiUri uri = HSPUiFactory.registerUiUri(action, className, parameter);
        int objectNum = getObjectNum();
    	objectMap.put(objectNum, uri);

        return objectNum;
    }
    
    
    public static int hsp_uiFactory_registerUiUri(String action, String className, String[] key, String[] val) {
        unity_android_log("HSP Unity SDK", "hsp_uiFactory_registerUiUri");
        
        Map<String,String> paramMap = new HashMap<String,String>();
		// Same index pairing of key and val as the array overload of hsp_uiUri_setParameter.
		for( int i=0;i<key.length;i++ ) {
			paramMap.put(key[i], val[i]);
		}
        
        HSPUiUri uri = HSPUiFactory.registerUiUri(action, className, paramMap);
        int objectNum = getObjectNum();
    	objectMap.put(objectNum, uri);

        return objectNum;
    }
    
    
    
    public static int hsp_uiFactory_getUiUri(String action) {
        unity_android_log("HSP Unity SDK", "hsp_uiFactory_getUiUri : " + action);
        
        HSPUiUri uri = HSPUiFactory.getUiUri(action);
        // -1 tells Unity that no URI exists for the action. In that case no number is taken and
        // nothing is stored.
        int objectNum = -1;
        if( uri == null ) {
            Log.e("HSP Unity SDK", "hsp_uiFactory_getUiUri Fail : HSPUiUri object is null.");
        } else {
            objectNum = getObjectNum();
        	objectMap.put(objectNum, uri);
        }

        return objectNum;
    }

	// HSP Facebook
	// facebook login
	public static void hsp_facebook_login( boolean doAuthorization, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_login");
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
		HSPFacebook.login(doAuthorization, loginCB);
	}

	// facebook logout
	public static void hsp_facebook_logout( int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_logout");
		// set parameter
		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookLogoutCB logoutCB = new HSPFacebook.HSPFacebookLogoutCB() {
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
		HSPFacebook.logout(logoutCB);
	}

	// verifyAuthentication
	public static void hsp_facebook_verifyAuthentication( int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_verifyAuthentication");
		// set parameter
		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookVerifyAuthenticationCB verifyAuthenticationCB = new HSPFacebook.HSPFacebookVerifyAuthenticationCB() {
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
		HSPFacebook.verifyAuthentication(verifyAuthenticationCB);
	}

	// feed
	public static void hsp_facebook_feed( boolean doAuthorization, String message,
			String imageURL, String name, String link, String caption, String description, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_feed");
		// set parameter
		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookFeedCB feedCB = new HSPFacebook.HSPFacebookFeedCB() {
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
		HSPFacebook.feed(doAuthorization, message, imageURL, name, link, caption, description, feedCB);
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
			buf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		HSPFacebook.HSPFacebookUploadImageCB uploadImageCB = new HSPFacebook.HSPFacebookUploadImageCB() {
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
		HSPFacebook.uploadImage(doAuthorization, message, screenShot, uploadImageCB);
	}

	// uploadImagePath
	public static void hsp_facebook_uploadImagePath( boolean doAuthorization, String message, String imagePath, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_uploadImagePath");
		// set parameter
		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookUploadImageCB uploadImageCB = new HSPFacebook.HSPFacebookUploadImageCB() {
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
		HSPFacebook.uploadImage(doAuthorization, message, imagePath, uploadImageCB);
	}

	// feedByUI
	public static void hsp_facebook_feedByUI( boolean doAuthorization, String message,
			String imageURL, String name, String link, String caption, String description, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_feedByUI");
		// set parameter
		final int fHandlerNum = handlerNum;

		HSPFacebook.HSPFacebookFeedByUICB feedByUICB = new HSPFacebook.HSPFacebookFeedByUICB() {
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
		HSPFacebook.feedByUI(doAuthorization, message, imageURL, name, link, caption, description, feedByUICB);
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
			buf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		HSPFacebook.HSPFacebookUploadImageByUICB uploadImageByUICB = new HSPFacebook.HSPFacebookUploadImageByUICB() {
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
		HSPFacebook.uploadImageByUI(doAuthorization, message, screenShot, uploadImageByUICB);
	}

	// uploadImagePathByUI
	public static void hsp_facebook_uploadImagePathByUI( boolean doAuthorization, String message, String imagePath, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_uploadImagePathByUI");
		// set parameter
		final int fHandlerNum = handlerNum;

		HSPFacebook.HSPFacebookUploadImageByUICB uploadImageByUICB = new HSPFacebook.HSPFacebookUploadImageByUICB() {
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
		HSPFacebook.uploadImageByUI(doAuthorization, message, imagePath, uploadImageByUICB);
	}

	// requestUserName
	public static void hsp_facebook_requestUserName( String facebookId, int handlerNum ) {
		unity_android_log("HSP Unity SDK", "hsp_facebook_requestUserName");
		// set parameter
		final int fHandlerNum = handlerNum;
		HSPFacebook.HSPFacebookRequestUserNameCB requestUserNameCB = new HSPFacebook.HSPFacebookRequestUserNameCB() {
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
		HSPFacebook.requestUserName(facebookId, requestUserNameCB);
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
		HSPFacebook.HSPFacebookQueryHSPMemberNosCB queryHSPMemberNosCB = new HSPFacebook.HSPFacebookQueryHSPMemberNosCB() {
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
		HSPFacebook.queryHSPMemberNos(facebookIdArray, queryHSPMemberNosCB);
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
		HSPFacebook.HSPFacebookSendAppRequestCB sendAppRequestCB = new HSPFacebook.HSPFacebookSendAppRequestCB() {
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
		HSPFacebook.sendAppRequest(facebookIdArray, message, sendAppRequestCB);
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
		HSPAmigo.HSPActionMateCB actionMateCB = new HSPAmigo.HSPActionMateCB() {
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
    	HSPAmigo.proposeMate(memberNoArray, actionMateCB);
	}

	/**
	 * The message sent on receive holds, in order: handlerNum, the record count, then memberNo,
	 * opponentMemberNo and result code for each record, and last the objectMap key of the
	 * HSPResult. For example, two results give 1 + 1 + 2×3 + 1 = 9 values. An empty result list
	 * gives handlerNum, 0 and the key.
	 */
	public static void hsp_amigo_acceptMates(long[] memberNos, int handlerNum){
		unity_android_log("HSP Unity SDK", "hsp_amigo_acceptMates");
		List<Long> memberNoArray = new ArrayList<Long>();
		// HSPAmigo takes a List<Long>, so the array is boxed here. An empty array still makes the
		// call, and a null array throws NullPointerException before any HSPAmigo call.
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		// The anonymous callback can only capture a final local, hence the copy.
		final int fHandlerNum = handlerNum;
		HSPAmigo.acceptMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult : proposeResultList){
					stringCount++;
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					// Stays -1 when the result type is none of the seven types below, so the
					// receiver gets -1 for any other type.
					int nAmigoRelationResult = -1;
					// Codes 0 to 6 are the values written into the message, so renumbering them
					// changes what the receiver decodes.
					if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)){
						//성공
						nAmigoRelationResult = 0;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)){
						//시스템 에러
						nAmigoRelationResult = 1;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)){
						//이미 Proposal을 수락한 경우
						nAmigoRelationResult = 2;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)){
						//이미 Porposal을 요청한 경우
						nAmigoRelationResult = 3;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)){
						//이미 Block을 수행한 경우
						nAmigoRelationResult = 4;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)){
						//이미 Amigo인 경우
						nAmigoRelationResult = 5;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)){
						//Mate 관계가 아닌 경우
						nAmigoRelationResult = 6;
					}
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}
				// The count must come before the records, but it is only known once the loop ends,
				// so the records are built in stringRes first and appended after the count.
				res += addIntValue(stringCount);
				res += stringRes;
				
				// The HSPResult cannot travel in a string, so it is kept in objectMap and only its
				// key goes into the message, always as the final value.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_acceptMates_onReceive : " + res);
				// The second argument names the method called on _cbGameObject. Each action uses
				// its own name, so renaming it here breaks delivery for that action.
				UnitySendMessage(_cbGameObject, "hsp_amigo_acceptMates_onReceive", res);
			}
		});
	}
	
	/**
	 * Same message layout and result codes as hsp_amigo_acceptMates. Only the HSPAmigo call and
	 * the message name differ.
	 */
	public static void hsp_amigo_rejectMates(long[] memberNos, int handlerNum){
		unity_android_log("HSP Unity SDK", "hsp_amigo_rejectMates");
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		final int fHandlerNum = handlerNum;
		HSPAmigo.rejectMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			
			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult : proposeResultList){
					stringCount++;
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)){
						//성공
						nAmigoRelationResult = 0;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)){
						//시스템 에러
						nAmigoRelationResult = 1;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)){
						//이미 Proposal을 수락한 경우
						nAmigoRelationResult = 2;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)){
						//이미 Porposal을 요청한 경우
						nAmigoRelationResult = 3;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)){
						//이미 Block을 수행한 경우
						nAmigoRelationResult = 4;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)){
						//이미 Amigo인 경우
						nAmigoRelationResult = 5;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)){
						//Mate 관계가 아닌 경우
						nAmigoRelationResult = 6;
					}
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}
				res += addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_rejectMates_onReceive : " + res);
				UnitySendMessage(_cbGameObject, "hsp_amigo_rejectMates_onReceive", res);
			}
		});
	}
	
	/**
	 * Same message layout and result codes as hsp_amigo_acceptMates. Only the HSPAmigo call and
	 * the message name differ.
	 */
	public static void hsp_amigo_dismissMates(long[] memberNos, int handlerNum){
		unity_android_log("HSP Unity SDK", "hsp_amigo_dismissMates");
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		final int fHandlerNum = handlerNum;
		HSPAmigo.dismissMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			
			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult : proposeResultList){
					stringCount++;
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)){
						//성공
						nAmigoRelationResult = 0;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)){
						//시스템 에러
						nAmigoRelationResult = 1;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)){
						//이미 Proposal을 수락한 경우
						nAmigoRelationResult = 2;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)){
						//이미 Porposal을 요청한 경우
						nAmigoRelationResult = 3;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)){
						//이미 Block을 수행한 경우
						nAmigoRelationResult = 4;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)){
						//이미 Amigo인 경우
						nAmigoRelationResult = 5;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)){
						//Mate 관계가 아닌 경우
						nAmigoRelationResult = 6;
					}
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}
				res += addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_dismissMates_onReceive : " + res);
				UnitySendMessage(_cbGameObject, "hsp_amigo_dismissMates_onReceive", res);
			}
		});
	}
	
	/**
	 * Same message layout and result codes as hsp_amigo_acceptMates. Only the HSPAmigo call and
	 * the message name differ.
	 */
	public static void hsp_amigo_deleteMatesProposal(long[] memberNos, int handlerNum){
		unity_android_log("HSP Unity SDK", "hsp_amigo_deleteMatesProposal");
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		final int fHandlerNum = handlerNum;
		HSPAmigo.deleteMateProposal(memberNoArray, new HSPAmigo.HSPActionMateCB() {		
			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult : proposeResultList){
					stringCount++;
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)){
						//성공
						nAmigoRelationResult = 0;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)){
						//시스템 에러
						nAmigoRelationResult = 1;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)){
						//이미 Proposal을 수락한 경우
						nAmigoRelationResult = 2;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)){
						//이미 Porposal을 요청한 경우
						nAmigoRelationResult = 3;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)){
						//이미 Block을 수행한 경우
						nAmigoRelationResult = 4;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)){
						//이미 Amigo인 경우
						nAmigoRelationResult = 5;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)){
						//Mate 관계가 아닌 경우
						nAmigoRelationResult = 6;
					}
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}
				res += addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_deleteMatesProposal_onReceive : " + res);
				UnitySendMessage(_cbGameObject, "hsp_amigo_deleteMatesProposal_onReceive", res);
			}
		});
	}
	
	/**
	 * Same message layout and result codes as hsp_amigo_acceptMates. Only the HSPAmigo call and
	 * the message name differ.
	 */
	public static void hsp_amigo_blockMates(long[] memberNos, int handlerNum){
		unity_android_log("HSP Unity SDK", "hsp_amigo_blockMates");
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		final int fHandlerNum = handlerNum;
		HSPAmigo.blockMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			
			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult : proposeResultList){
					stringCount++;
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)){
						//성공
						nAmigoRelationResult = 0;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)){
						//시스템 에러
						nAmigoRelationResult = 1;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)){
						//이미 Proposal을 수락한 경우
						nAmigoRelationResult = 2;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)){
						//이미 Porposal을 요청한 경우
						nAmigoRelationResult = 3;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)){
						//이미 Block을 수행한 경우
						nAmigoRelationResult = 4;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)){
						//이미 Amigo인 경우
						nAmigoRelationResult = 5;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)){
						//Mate 관계가 아닌 경우
						nAmigoRelationResult = 6;
					}
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}
				res += addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_blockMates_onReceive : " + res);
				UnitySendMessage(_cbGameObject, "hsp_amigo_blockMates_onReceive", res);
			}
		});
	}

    /**
     * Asks for the number of proposed mates. proposedType 0 means proposals from me, 1 proposals
     * to me, and any other value falls back to from me. The reply is handler number, count, result
     * number.
     */
    public static void hsp_amigo_queryProposedMatesCount(int proposedType, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryProposedMatesCount");
        final int fHandlerNum = handlerNum;

        HSPAmigo.HSPAmigoProposedType enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
        switch(proposedType){
        case 0:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
            break;
        case 1:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_TO_ME;
            break;
        default:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
            break;
        }
        HSPAmigo.queryProposedMatesCount(enumProposedType, new HSPAmigo.HSPQueryCountCB(){
            @Override
            public void onReceive(long count, HSPResult result) {

                String res="";
                // The caller's handler number is sent first so Unity can match the reply to the
                // request that made it.
                res += addIntValue(fHandlerNum);
                // A failed query sends a count of zero, which looks the same as a real zero count;
                // only the stored result tells them apart.
                if ( result.isSuccess() )
                    res += addLongValue(count);
                else
                    res += addLongValue(0);
                // about object
                int resultNum = getObjectNum();
                // The result object stays on the Java side under this number, and only the number
                // crosses to Unity, which uses it to look the result up later. It is always the
                // last field of the reply.
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryProposedMatesCount_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryProposedMatesCount_onReceive", res);
            }
        });
    }
    /**
     * Asks for one page of proposed mates; index and count go to the SDK as given, and
     * proposedType maps as in the count query.
     */
    public static void hsp_amigo_queryProposedMates(int proposedType, long index, long count, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryProposedMates");
        final int fHandlerNum = handlerNum;

        HSPAmigo.HSPAmigoProposedType enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
        switch(proposedType){
        case 0:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
            break;
        case 1:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_TO_ME;
            break;
        default:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
            break;
        }
        HSPAmigo.queryProposedMates(enumProposedType, index, count, new HSPAmigo.HSPQueryMateCB(){
            @Override
            public void onReceive(List<Long> opponentNoList, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() ){
                    // The count comes before the member numbers so the reader knows how many to
                    // take. Three members give handler number, 3, three member numbers, result
                    // number.
                    res += addIntValue(opponentNoList.size());
                    for ( Long opponentNo : opponentNoList ){
                        res += addLongValue(opponentNo);
                    }
                }
                else{
                    // On failure a single zero takes the place of the count and no member numbers
                    // follow, so the reply is handler number, zero, result number.
                    res += addLongValue(0);
                }
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);

                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryProposedMates_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryProposedMates_onReceive", res);
            }
        });
    }

    /**
     * Asks for the number of mates. The reply is handler number, count, result number.
     */
    public static void hsp_amigo_queryAmigoMatesCount(final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoMatesCount");
        final int fHandlerNum = handlerNum;

        HSPAmigo.queryAmigoMatesCount(new HSPAmigo.HSPQueryCountCB(){
            @Override
            public void onReceive(long count, HSPResult result) {

                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() )
                    res += addLongValue(count);
                else
                    res += addLongValue(0);
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoMatesCount_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryAmigoMatesCount_onReceive", res);
            }
        });
    }
    /**
     * Asks for one page of mates; index and count go to the SDK as given. The reply has the same
     * layout as the proposed mates query.
     */
    public static void hsp_amigo_queryAmigoMates(long index, long count, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoMates");
        final int fHandlerNum = handlerNum;

        HSPAmigo.queryAmigoMates(index, count, new HSPAmigo.HSPQueryMateCB(){
            @Override
            public void onReceive(List<Long> opponentNoList, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() ){
                    res += addIntValue(opponentNoList.size());
                    for ( Long opponentNo : opponentNoList ){
                        res += addLongValue(opponentNo);
                    }
                }
                else{
                    res += addLongValue(0);
                }
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);

                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoMates_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryAmigoMates_onReceive", res);
            }
        });
    }

    /**
     * Asks for the number of blocked members. The reply is handler number, count, result number.
     */
    public static void hsp_amigo_queryAmigoBlockingMembersCount(final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoBlockingMembersCount");
        final int fHandlerNum = handlerNum;
        HSPAmigo.queryAmigoBlockingMembersCount(new HSPAmigo.HSPQueryCountCB(){
            @Override
            public void onReceive(long count, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() )
                    res += addLongValue(count);
                else
                    res += addLongValue(0);
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoBlockingMembersCount_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryAmigoBlockingMembersCount_onReceive", res);
            }
        });
    }
    /**
     * Asks for one page of blocked members; index and count go to the SDK as given. The reply has
     * the same layout as the other list queries.
     */
    public static void hsp_amigo_queryAmigoBlockingMembers(long index, long count, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoBlockingMembers");
        final int fHandlerNum = handlerNum;
        HSPAmigo.queryAmigoBlockingMembers(index, count, new HSPAmigo.HSPQueryMateCB(){

            @Override
            public void onReceive(List<Long> opponentNoList, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() ){
                    res += addIntValue(opponentNoList.size());
                    for ( Long opponentNo : opponentNoList ){
                        res += addLongValue(opponentNo);
                    }
                }
                else{
                    res += addLongValue(0);
                }
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);

                res += addIntValue(resultNum);
                unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoBlockingMembers_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryAmigoBlockingMembers_onReceive", res);
            }
        });
    }

    /**
     * Asks for the relation between the current member and each given member. memberNos must not
     * be null, since the loop below reads it; each value is boxed into the list the SDK takes.
     */
    public static void hsp_amigo_queryRelations(long[] memberNos, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryRelations");
        List<Long> memberNoList = new ArrayList<Long>();
        for(long memberNo:memberNos){
            memberNoList.add(memberNo);
        }
        final int fHandlerNum = handlerNum;
        HSPAmigo.queryRelations(memberNoList, new HSPAmigo.HSPAmigoRelationInfoCB(){
            @Override
            public void onReceive(List<HSPAmigoRelationInfo> relationInfoList, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);

                // Records go into a separate buffer because their count is known only after the
                // loop, yet it has to come before them. A reply with two records reads: handler
                // number, 2, fourteen record fields, result number.
                int stringCount = 0;
                String stringRes="";
                for ( HSPAmigoRelationInfo relationInfo : relationInfoList ){
                    stringCount++;
                    String groupId = relationInfo.getGroupId();
                    long memberNo = relationInfo.getMemberNo();
                    long opponentMemberNo = relationInfo.getOpponentMemberNo();
                    HSPAmigo.HSPAmigoRelationCode relationCode = relationInfo.getRelationCode();
                    long socialPoint = relationInfo.getSocialPoint();
                    String extraData = relationInfo.getExtraData();
                    String regDate = relationInfo.getRegDate();

                    // Stays -1 for any relation code not matched below, so the Unity side sees -1
                    // as well as 0 to 4.
                    int nAmigoRelationCode = -1;
                    if ( relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE) )
                        nAmigoRelationCode = 0;
                    else if ( relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSED) )
                        nAmigoRelationCode = 1;
                    else if ( relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK) )
                        nAmigoRelationCode = 2;
                    else if ( relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_BLOCK) )
                        nAmigoRelationCode = 3;
                    else if ( relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_NONE) )
                        nAmigoRelationCode = 4;

                    // Each record is seven fields in this fixed order: group id, member number,
                    // opponent member number, relation code, social point, extra data,
                    // registration date. The Unity reader must take them in the same order, so two
                    // records make fourteen fields.
                    stringRes += addStringValue(groupId)
                                + addLongValue(memberNo)
                                + addLongValue(opponentMemberNo)
                                + addIntValue(nAmigoRelationCode)
                                + addLongValue(socialPoint)
                                + addStringValue(extraData)
                                + addStringValue(regDate);
                }

                // add string count
                res += addIntValue(stringCount);

                // add String Result
                res += stringRes;

                // add Result number
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryRelations_onReceive : "+res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryRelations_onReceive", res);
            }
        });
    }

    /**
     * Sets a member's social point. socialPointType 0 adds and 1 updates; any other value falls
     * back to add. The reply holds only handler number and result number, so success is read from
     * the stored result.
     */
    public static void hsp_amigo_requestSetSocialPoint(int socialPointType, long memberNo, long socialPoint, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetSocialPoint");
        final int fHandlerNum = handlerNum;

        HSPAmigo.HSPAmigoSocialPointType enumSocialPointType = HSPAmigo.HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_ADD;
        switch(socialPointType){
        case 0:
            enumSocialPointType = HSPAmigo.HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_ADD;
            break;
        case 1:
            enumSocialPointType = HSPAmigo.HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_UPDATE;
            break;
        default:
            enumSocialPointType = HSPAmigo.HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_ADD;
            break;
        }

        HSPAmigo.requestSetSocialPoint(enumSocialPointType, memberNo, socialPoint, new HSPAmigo.HSPSetSocialMateCB(){
            @Override
            public void onResult(HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);

                // add Result number
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetSocialPoint_onResult : "+res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_requestSetSocialPoint_onResult", res);
            }
        });
    }

    /**
     * Asks for a member's social point. On failure a point of zero is sent, which matches a real
     * zero point.
     */
    public static void hsp_amigo_querySocialPoint(long memberNo, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_querySocialPoint");
        final int fHandlerNum = handlerNum;
        HSPAmigo.querySocialPoint(memberNo, new HSPAmigo.HSPQuerySocialPointCB(){
            @Override
            public void onReceive(long point, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() )
                    res += addLongValue(point);
                else
                    res += addLongValue(0);
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_querySocialPoint_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_querySocialPoint_onReceive", res);
            }
        });
    }

    /**
     * Stores extra data for a member. The reply holds only handler number and result number.
     */
    public static void hsp_amigo_requestSetExtraData(long memberNo, String extraData, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetExtraData");
        final int fHandlerNum = handlerNum;

        HSPAmigo.requestSetExtraData(memberNo, extraData, new HSPAmigo.HSPSetSocialMateCB(){
            @Override
            public void onResult(HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);

                // add Result number
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetExtraData_onResult : "+res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_requestSetExtraData_onResult", res);
            }
        });
    }

    public static void hsp_amigo_queryExtraData(long memberNo, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryExtraData");
        final int fHandlerNum = handlerNum;
        HSPAmigo.queryExtraData(memberNo, new HSPAmigo.HSPQueryExtraDataCB(){
            @Override
            public void onReceive(String extraData, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                // On failure an empty string is sent in place of the extra data, so it cannot be
                // told apart from a member whose extra data is empty without the stored result.
                if ( result.isSuccess() )
                    res += addStringValue(extraData);
                else
                    res += addStringValue("");
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryExtraData_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryExtraData_onReceive", res);
            }
        });
    }

	/**
	 * Reply layout: handler number, record count, then per record groupId, memberNo,
	 * opponentMemberNo, relation code, socialPoint, extraData, regDate, then the result's
	 * objectMap number.
	 */
	public static void hsp_amigo_queryRelationsAll(
			long[] fMemberNoList,
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryRelationsAll");
		
		// The SDK takes a List<Long>, so the primitive array is boxed element by element. An empty
		// array gives an empty list.
		List<Long> memberNoArray = new ArrayList<Long>(); 
		for (long memberNo : fMemberNoList) {
			memberNoArray.add(memberNo);
		}
		
		HSPAmigo.queryRelationsAll(memberNoArray, new HSPAmigo.HSPAmigoRelationInfoCB() {
			public void onReceive(List<HSPAmigoRelationInfo> relationInfoList, HSPResult result) {
				String res="";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				
				int stringCount = 0;
				// Records go into a separate buffer because their count must be written before
				// them and is only known after the loop.
				String stringRes = "";
				for (HSPAmigoRelationInfo relationInfo : relationInfoList) {
					stringCount++;
					String groupId = relationInfo.getGroupId();
					long memberNo = relationInfo.getMemberNo();
					long opponentMemberNo = relationInfo.getOpponentMemberNo();
					HSPAmigo.HSPAmigoRelationCode relationCode = relationInfo.getRelationCode();
					long socialPoint = relationInfo.getSocialPoint();
					String extraData = relationInfo.getExtraData();
					String regDate = relationInfo.getRegDate();
					
					// Stays -1 when the code matches none of the five listed. The numbers 0 to 4
					// are the wire values Unity decodes, so reordering these branches changes
					// their meaning.
					int nAmigoRelationCode = -1;
					if(relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE)) {
						nAmigoRelationCode = 0;
					} else if(relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSED)) {
						nAmigoRelationCode = 1;
					} else if(relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK)) {
						nAmigoRelationCode = 2;
					} else if(relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_BLOCK)) {
						nAmigoRelationCode = 3;
					} else if(relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_NONE)) {
						nAmigoRelationCode = 4;
					}
					
					stringRes += HSPUnityPluginActivity.addStringValue(groupId);
					stringRes += HSPUnityPluginActivity.addLongValue(memberNo);
					stringRes += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
					stringRes += HSPUnityPluginActivity.addIntValue(nAmigoRelationCode);
					stringRes += HSPUnityPluginActivity.addLongValue(socialPoint);
					stringRes += HSPUnityPluginActivity.addStringValue(extraData);
					stringRes += HSPUnityPluginActivity.addStringValue(regDate);
				}
				
				// The count goes here, between the handler number and the records, and must equal
				// the number of records appended.
				res += HSPUnityPluginActivity.addIntValue(stringCount);
				res += stringRes;
				
				// The result is stored even on failure, so a handle is always the last field of
				// the reply.
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryRelationsAll_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryRelationsAll_onReceive", res);
			}
		});
	}
	
	/**
	 * Reply layout: handler number, record count, then per record memberNo, opponentMemberNo,
	 * result code, then the result's objectMap number.
	 */
	public static void hsp_amigo_requestSetFollowers(
			long[] fRequestMemberNoList,
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetFollowers");
		
		List<Long> memberNoArray = new ArrayList<Long>(); 
		for (long memberNo : fRequestMemberNoList) {
			memberNoArray.add(memberNo);
		}

		HSPAmigo.requestSetFollowers(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res="";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
					stringCount++;
					
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					
					// Stays -1 for an unlisted type. The numbers 0 to 6 must match the Unity-side
					// decoding, and the same mapping is repeated in hsp_amigo_dismissFollowers.
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
						nAmigoRelationResult = 0;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
						nAmigoRelationResult = 1;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
						nAmigoRelationResult = 2;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
						nAmigoRelationResult = 3;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
						nAmigoRelationResult = 4;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
						nAmigoRelationResult = 5;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
						nAmigoRelationResult = 6;
					}
					
					stringRes += HSPUnityPluginActivity.addLongValue(memberNo);
					stringRes += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
					stringRes += HSPUnityPluginActivity.addIntValue(nAmigoRelationResult);
				}
				
				res += HSPUnityPluginActivity.addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);

				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetFollowers_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_requestSetFollowers_onReceive", res);
			}
		});
	}
	
	/**
	 * Same reply layout and result-code mapping as hsp_amigo_requestSetFollowers, sent under its
	 * own callback name.
	 */
	public static void hsp_amigo_dismissFollowers(
			long[] fDismissMemberNoList,
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_dismissFollowers");
		
		List<Long> memberNoArray = new ArrayList<Long>(); 
		for (long memberNo : fDismissMemberNoList) {
			memberNoArray.add(memberNo);
		}
		
		HSPAmigo.dismissFollowers(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res="";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
					stringCount++;
					
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
						nAmigoRelationResult = 0;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
						nAmigoRelationResult = 1;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
						nAmigoRelationResult = 2;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
						nAmigoRelationResult = 3;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
						nAmigoRelationResult = 4;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
						nAmigoRelationResult = 5;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
						nAmigoRelationResult = 6;
					}
					
					stringRes += HSPUnityPluginActivity.addLongValue(memberNo);
					stringRes += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
					stringRes += HSPUnityPluginActivity.addIntValue(nAmigoRelationResult);
				}
				
				res += HSPUnityPluginActivity.addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_dismissFollowers_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_dismissFollowers_onReceive", res);
			}
		});
	}
	
	/**
	 * Reply layout: handler number, count, result's objectMap number. The count is 0 when the call
	 * failed.
	 */
	public static void hsp_amigo_queryFollowingCount(
			int followingType,
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryFollowingCount");
		HSPAmigo.HSPAmigoFollowingType hspType;
		switch(followingType) {
		case 0:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWER;
			break;
		case 1:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWEE;
			break;
		case 2:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_MUTUAL_FOLLOW;
			break;
		// Any value other than 0, 1 or 2 is treated as the follower type.
		default:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWER;
		}
		
		HSPAmigo.queryFollowingCount(hspType, new HSPAmigo.HSPQueryCountCB() {
			public void onReceive(long count, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				// A value is written on both branches so the handle keeps a fixed position in the
				// reply.
				if(result.isSuccess()) {
				    res += HSPUnityPluginActivity.addLongValue(count);
				} else {
				    res += HSPUnityPluginActivity.addLongValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryFollowingCount_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryFollowingCount_onReceive", res);
			}
		});
	}
	
	/**
	 * Reply layout on success: handler number, list size, each opponent number, objectMap number.
	 * On failure a single 0 follows the handler number and no opponent numbers are sent.
	 */
	public static void hsp_amigo_queryFollowingList(
			int followingType,
			long start,
			long count,
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryFollowingList");
		HSPAmigo.HSPAmigoFollowingType hspType;
		switch(followingType) {
		case 0:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWER;
			break;
		case 1:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWEE;
			break;
		case 2:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_MUTUAL_FOLLOW;
			break;
		default:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWER;
		}
		
		HSPAmigo.queryFollowingList(hspType, start, count, new HSPAmigo.HSPQueryMateCB() {
			public void onReceive(List<Long> opponentNoList, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				if(result.isSuccess()) {
				    // The list is read only on success, so on failure the list argument is never
				    // touched.
				    res += HSPUnityPluginActivity.addIntValue(opponentNoList.size());
				    for(Long opponentNo: opponentNoList) {
				        res += HSPUnityPluginActivity.addLongValue(opponentNo);
				    }
				} else {
				    res += HSPUnityPluginActivity.addLongValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryFollowingList_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryFollowingList_onReceive", res);
			}
		});
	}
	
	/**
	 * Reply layout: handler number, limit count (0 on failure), result's objectMap number.
	 */
	public static void hsp_amigo_queryMatesLimitCount(
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryMatesLimitCount");
		HSPAmigo.queryMatesLimitCount(new HSPAmigo.HSPQueryMateLimitCountCB() {
			public void onReceive(long limitCount, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				if(result.isSuccess()) {
				    res += HSPUnityPluginActivity.addLongValue(limitCount);
				} else {
				    res += HSPUnityPluginActivity.addLongValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryMatesLimitCount_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryMatesLimitCount_onReceive", res);
			}
		});
	}

	// HSP.Android.Amigo
	public static void hsp_amigo_blockProposalMates(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_amigo_blockProposalMates");
		
		// Copied into a final local so the anonymous callback can capture it. It is echoed back
		// first so Unity can match the reply to its pending handler.
		final int fHandlerNum = handlerNum;
		
		java.util.List<Long> memberNoArray = new java.util.ArrayList<Long>();
		// A null memberNos throws NullPointerException here. An empty array passes an empty
		// list to the SDK.
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		
		HSPAmigo.blockProposalMates(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			
			@Override
			public void onReceive(java.util.List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				{
					int numOfResult = 0;
					// Entries are collected apart from res because the count must come before them
					// in the payload, but it is only known after the loop.
					String resultRes = "";
					for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
						{
							numOfResult++;
							long memberNo = amigoRelationResult.getMemberNo();
							long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
							HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
							
							// Stays -1 for any result type not listed below. The codes run from
							// SUCCESS → 0 to NO_MATE → 6.
							int nAmigoRelationResult = -1;
							if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS))
								nAmigoRelationResult = 0;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR ))
								nAmigoRelationResult = 1;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED))
								nAmigoRelationResult = 2;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED))
								nAmigoRelationResult = 3;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED))
								nAmigoRelationResult = 4;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE))
								nAmigoRelationResult = 5;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE))
								nAmigoRelationResult = 6;
							
							// Each entry is three fields in this fixed order: memberNo,
							// opponentMemberNo, result code. Unity reads them by position, so
							// reordering them breaks the reader.
							resultRes += addLongValue(memberNo);
							resultRes += addLongValue(opponentMemberNo);
							resultRes += addIntValue(nAmigoRelationResult);
						}
					}
					// Payload order is handler number, count, the entries, then the result's
					// object number. For two results that is handler, 2, six entry fields and the
					// result number: ten values.
					res += addIntValue(numOfResult);
					res += resultRes;
				}
				
				{
					// The HSPResult itself cannot be passed to Unity. It is stored here, and Unity
					// gets its number to pass back when it queries the result.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
				}
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_blockProposalMates_onReceive : " + res);
				
				// Goes to the method with this exact name on _cbGameObject, so the string must
				// match the Unity-side receiver.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_blockProposalMates_onReceive", res);
			}
		});
	}
	
	public static void hsp_amigo_cancelBlockMates(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_amigo_cancelBlockMates");
		
		final int fHandlerNum = handlerNum;
		
		java.util.List<Long> memberNoArray = new java.util.ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		// Same payload layout as hsp_amigo_blockProposalMates.
		HSPAmigo.cancelBlockMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			
			@Override
			public void onReceive(java.util.List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				{
					int numOfResult = 0;
					String resultRes = "";
					for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
						{
							numOfResult++;
							long memberNo = amigoRelationResult.getMemberNo();
							long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
							HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
							
							int nAmigoRelationResult = -1;
							if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS))
								nAmigoRelationResult = 0;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR ))
								nAmigoRelationResult = 1;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED))
								nAmigoRelationResult = 2;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED))
								nAmigoRelationResult = 3;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED))
								nAmigoRelationResult = 4;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE))
								nAmigoRelationResult = 5;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE))
								nAmigoRelationResult = 6;
							
							resultRes += addLongValue(memberNo);
							resultRes += addLongValue(opponentMemberNo);
							resultRes += addIntValue(nAmigoRelationResult);
						}
					}
					res += addIntValue(numOfResult);
					res += resultRes;
				}
				
				{
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
				}
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_cancelBlockMates_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_cancelBlockMates_onReceive", res);
			}
		});
	}

	public static void hsp_amigo_requestAutoAddMates(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_amigo_requestAutoAddMates");
		
		final int fHandlerNum = handlerNum;
		
		java.util.List<Long> memberNoArray = new java.util.ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		
		// This reply carries only the handler number and the result's object number.
		HSPAmigo.requestAutoAddMate(memberNoArray, new HSPAmigo.HSPSetSocialMateCB() {
			
			@Override
			public void onResult(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				{
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
				}
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_requestAutoAddMates_onResult : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_requestAutoAddMates_onResult", res);
			}
		});
	}

	
	// HSP.Android.Band
	public static void hsp_band_queryHSPMemberNos(String[] bandIds, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_band_queryHSPMemberNos");

		final int fHandlerNum = handlerNum;
		
		java.util.List<String> bandIdArray = new java.util.ArrayList<String>();
		for (String bandId : bandIds) {
			bandIdArray.add(bandId);
		}
		
		// HSPBand and its callback type are named only by string here, with no compile-time
		// reference to the band classes. The callback object is a dynamic proxy around the handler
		// below.
		unity_call_staticMethod("com.ixrorio.hsp.band.HSPBand", "queryHSPMemberNos", bandIdArray, 
				proxyHandler("com.ixrorio.hsp.band.HSPBand", "HSPQueryHSPMemberNosCB", new InvocationHandler() {
					
					@Override
					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						// Only onHSPMemberNosReceive produces a reply. Any other method invoked on
						// the proxy just returns null.
						if (m.getName().equals("onHSPMemberNosReceive")) {
							String res = "";
							res += addIntValue(fHandlerNum);
							{
								// args[0] is the member-number map and args[1] the HSPResult, in
								// the callback's parameter order. Both casts are unchecked.
								java.util.Map<String, Long> memberNoMap = (java.util.Map<String,Long>)args[0];
								int numOfResult = 0;
								String mapRes = "";
								{
									for (java.util.Map.Entry<String, Long> entry : memberNoMap.entrySet()) {
										String bandId = entry.getKey();
										Long memberNo = entry.getValue();
										
										// Band IDs with no member number are skipped and not
										// counted, so the count always equals the number of pairs
										// sent. For example, {a→5, b→null} sends count 1, then "a"
										// and 5.
										if (memberNo != null) {
											numOfResult++;
											mapRes += addStringValue(bandId);
											mapRes += addLongValue(memberNo.longValue());
										}
									}
								}
								res += addIntValue(numOfResult);
								res += mapRes;
							}
							
							{
								HSPResult result = (HSPResult)args[1];
								int resultNum = getObjectNum();
								objectMap.put(resultNum, result);
								res += addIntValue(resultNum);
							}
							
							unity_android_log("HSP Unity SDK", "hsp_band_queryHSPMemberNos_onHSPMemberNosReceive : " + res);
							
							UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_band_queryHSPMemberNos_onHSPMemberNosReceive", res);
						}
						
						return null;
					}
				})
		);
	}
	
	public static void hsp_band_queryBandIds(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_band_queryBandIds");

		final int fHandlerNum = handlerNum;
		
		java.util.List<Long> memberNoArray = new java.util.ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		
		unity_call_staticMethod("com.ixrorio.hsp.band.HSPBand", "queryBandIds", memberNoArray, 
				proxyHandler("com.ixrorio.hsp.band.HSPBand", "HSPQueryBandIDsCB", new InvocationHandler() {
					
					@Override
					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						if (m.getName().equals("onBandIDsReceive")) {
							String res = "";
							res += addIntValue(fHandlerNum);
							{
								// Same layout as queryHSPMemberNos, but each pair is member number
								// first, then band ID.
								java.util.Map<Long, String> bandIDMap = (java.util.Map<Long,String>)args[0];
								int numOfResult = 0;
								String mapRes = "";
								{
									for (java.util.Map.Entry<Long, String> entry : bandIDMap.entrySet()) {
										Long memberNo = entry.getKey();
										String bandID = entry.getValue();
										
										// Null band IDs are skipped and not counted, as in
										// queryHSPMemberNos.
										if (bandID != null) {
											numOfResult++;
											mapRes += addLongValue(memberNo.longValue());
											mapRes += addStringValue(bandID);
										}
									}
								}
								res += addIntValue(numOfResult);
								res += mapRes;
							}
							
							{
								HSPResult result = (HSPResult)args[1];
								int resultNum = getObjectNum();
								objectMap.put(resultNum, result);
								res += addIntValue(resultNum);
							}
							
							unity_android_log("HSP Unity SDK", "hsp_band_queryBandIds_onBandIDsReceive : " + res);
							
							UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_band_queryBandIds_onBandIDsReceive", res);
						}
						
						return null;
					}
				})
		);
	}

	
	// HSP.Android.OAuth20
	public static String hsp_oAuth20_getServiceProvider(int oAuth20Num) {
		unity_android_log("HSP Unity SDK", "hsp_oAuth20_getServiceProvider");
		// Returns null when the number is unknown or maps to another type. Unity cannot tell that
		// apart from a null service provider.
		Object ob = objectMap.get(oAuth20Num);
		String serviceProvider = null;
		if (ob != null && ob instanceof HSPOAuth20) {
			HSPOAuth20 oAuth20 = (HSPOAuth20)ob;
			serviceProvider = oAuth20.getServiceProvider();
		}
		
		return serviceProvider;
	}
	
	public static String hsp_oAuth20_getConsumerKey(int oAuth20Num) {
		unity_android_log("HSP Unity SDK", "hsp_oAuth20_getConsumerKey");
		// Same null fallback as hsp_oAuth20_getServiceProvider.
		Object ob = objectMap.get(oAuth20Num);
		String consumerKey = null;
		if (ob != null && ob instanceof HSPOAuth20) {
			HSPOAuth20 oAuth20 = (HSPOAuth20)ob;
			consumerKey = oAuth20.getConsumerKey();
		}
		
		return consumerKey;
	}
	
	public static String hsp_oAuth20_getConsumerSecret(int oAuth20Num) {
		unity_android_log("HSP Unity SDK", "hsp_oAuth20_getConsumerSecret");
		Object ob = objectMap.get(oAuth20Num);
		String consumerSecret = null;
		if (ob != null && ob instanceof HSPOAuth20) {
			HSPOAuth20 oAuth20 = (HSPOAuth20)ob;
			consumerSecret = oAuth20.getConsumerSecret();
		}
		
		return consumerSecret;
	}
	
	public static boolean hsp_oAuth20_hasAccessToken(int oAuth20Num) {
		unity_android_log("HSP Unity SDK", "hsp_oAuth20_hasAccessToken");
		Object ob = objectMap.get(oAuth20Num);
		// False is also what an unknown number or a non-OAuth object yields.
		boolean hasAccessToken = false;
		if (ob != null && ob instanceof HSPOAuth20) {
			HSPOAuth20 oAuth20 = (HSPOAuth20)ob;
			hasAccessToken = oAuth20.hasAccessToken();
		}
		
		return hasAccessToken;
	}
	
	public static String hsp_oAuth20_getAccessToken(int oAuth20Num) {
		unity_android_log("HSP Unity SDK", "hsp_oAuth20_getAccessToken");
		Object ob = objectMap.get(oAuth20Num);
		String accessToken = null;
		if (ob != null && ob instanceof HSPOAuth20) {
			HSPOAuth20 oAuth20 = (HSPOAuth20)ob;
			accessToken = oAuth20.getAccessToken();
		}
		
		return accessToken;
	}

	
	// HSP.Android.SNS
	//     HSPFacebookProfile.java
	public static String hsp_facebookProfile_toString(int facebookProfileNum) {
		unity_android_log("HSP Unity SDK", "hsp_facebookProfile_toString");
		// Returns null for an unknown number or a non-profile object.
		Object ob = objectMap.get(facebookProfileNum);
		String facebookProfileStr = null;
		if (ob != null && ob instanceof HSPFacebookProfile) {
			HSPFacebookProfile facebookProfile = (HSPFacebookProfile)ob;
			facebookProfileStr = facebookProfile.toString();
		}
		
		return facebookProfileStr;
	}
	
	public static String hsp_facebookProfile_getFacebookId(int facebookProfileNum) {
		unity_android_log("HSP Unity SDK", "hsp_facebookProfile_getFacebookId");
		Object ob = objectMap.get(facebookProfileNum);
		String facebookId = null;
		if (ob != null && ob instanceof HSPFacebookProfile) {
			HSPFacebookProfile facebookProfile = (HSPFacebookProfile)ob;
			facebookId = facebookProfile.getFacebookId();
		}
		
		return facebookId;
	}
	
	public static long hsp_facebookProfile_getMemberNo(int facebookProfileNum) {
		unity_android_log("HSP Unity SDK", "hsp_facebookProfile_getMemberNo");
		Object ob = objectMap.get(facebookProfileNum);
		// 0 is returned for an unknown number or a non-profile object, so it looks the same as a
		// profile whose member number is 0.
		long memberNo = 0;
		if (ob != null && ob instanceof HSPFacebookProfile) {
			HSPFacebookProfile facebookProfile = (HSPFacebookProfile)ob;
			memberNo = facebookProfile.getMemberNo();
		}
		
		return memberNo;
	}
	
	public static boolean hsp_facebookProfile_isMyFriend(int facebookProfileNum) {
		unity_android_log("HSP Unity SDK", "hsp_facebookProfile_isMyFriend");
		Object ob = objectMap.get(facebookProfileNum);
		// False also covers an unknown number or a non-profile object.
		boolean isMyFriend = false;
		if (ob != null && ob instanceof HSPFacebookProfile) {
			HSPFacebookProfile facebookProfile = (HSPFacebookProfile)ob;
			isMyFriend = facebookProfile.isMyFriend();
		}
		
		return isMyFriend;
	}
	
	//     HSPTwitter.java
	public static void hsp_twitter_login(boolean force, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_twitter_login");
		
		final int fHandlerNum = handlerNum;
		
		// The reply carries only the handler number and the result's object number.
		HSPTwitter.login(force, new HSPTwitter.HSPTwitterLoginCB() {
			
			@Override
			public void onLogin(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				{
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
				}
				
				unity_android_log("HSP Unity SDK", "hsp_twitter_login_onLogin : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_login_onLogin", res);
			}
		});
	}

	/*
	 * HSP API
	 */
	/** Twitter **/
	public static void hsp_twitter_logout(int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_logout");

		final int fHandlerNum = handlerNum;
		HSPTwitter.logout(new HSPTwitter.HSPTwitterLogoutCB() {

			@Override
			public void onLogout(HSPResult result) {
				String res = "";
				// The caller's handler number comes back first so Unity can match this reply to
				// the request that made it.
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				// The result number is always the last field, after any data fields, and the
				// receiving script reads the fields in this order.
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_logout_onLogout : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_logout_onLogout", res);
			}
			
		});
	}
	
	public static void hsp_twitter_verifyAuthentication(int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_verifyAuthentication");

		final int fHandlerNum = handlerNum;
		HSPTwitter.verifyAuthentication(new HSPTwitter.HSPTwitterVerifyAuthenticationCB(){

			@Override
			public void onAuthenticationVerify(Map<String, Object> myData,
					HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_verifyAuthentication_onAuthenticationVerify : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_twitter_verifyAuthentication_onAuthenticationVerify",
						res);
			}
			
		});
	}
	
	public static void hsp_twitter_feed(boolean doAuthentication, String message, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feed");
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.feed(doAuthentication, message, new HSPTwitter.HSPTwitterFeedCB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feed_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feed_onFeed", res);
			}
			
		});
	}

	public static void hsp_twitter_feedScreenShot(boolean doAuthentication, String message, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedScreenShot");
		
		Bitmap screenShot = null;
		try {
			// The screenshot is read from a fixed file in the app's files directory. If that file
			// is missing or cannot be decoded, screenShot stays null and the feed is still sent
			// with it.
			FileInputStream in = new FileInputStream(UnityPlayer.currentActivity.getApplicationContext().getFilesDir()
					+ "/twitterScreenShot.png");
			BufferedInputStream buf = new BufferedInputStream(in);
			screenShot = BitmapFactory.decodeStream(buf);
			buf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.feed(doAuthentication, message, screenShot, new HSPTwitter.HSPTwitterFeedCB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedScreenShot_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedScreenShot_onFeed", res);
			}
			
		});
	}
	
	public static void hsp_twitter_feedImagePath(boolean doAuthentication, String message, String imagePath, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedImagePath");

		final int fHandlerNum = handlerNum;
		HSPTwitter.feed(doAuthentication, message, imagePath, new HSPTwitter.HSPTwitterFeedCB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedImagePath_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedImagePath_onFeed", res);
			}
			
		});		
	}	
	
	public static void hsp_twitter_feedByUI(boolean doAuthentication, String message, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedByUI");
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.feedByUI(doAuthentication, message, new HSPTwitter.HSPTwitterFeedByUICB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedByUI_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedByUI_onFeed", res);
			}
			
		});
	}
	
	public static void hsp_twitter_feedScreenShotByUI(boolean doAuthentication, String message, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedScreenShotByUI");
		
		Bitmap screenShot = null;
		try {
			FileInputStream in = new FileInputStream(UnityPlayer.currentActivity.getApplicationContext().getFilesDir()
					+ "/twitterScreenShot.png");
			BufferedInputStream buf = new BufferedInputStream(in);
			screenShot = BitmapFactory.decodeStream(buf);
			buf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.feedByUI(doAuthentication, message, screenShot, new HSPTwitter.HSPTwitterFeedByUICB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedScreenShotByUI_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedScreenShotByUI_onFeed", res);
			}
			
		});
	}
	
	public static void hsp_twitter_feedImagePathByUI(boolean doAuthentication, String message, String imagePath, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedImagePathByUI");

		final int fHandlerNum = handlerNum;
		HSPTwitter.feedByUI(doAuthentication, message, imagePath, new HSPTwitter.HSPTwitterFeedByUICB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedImagePathByUI_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedImagePathByUI_onFeed", res);
			}
			
		});		
	}	
	
	public static void hsp_twitter_requestUserName(String idCode, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_requestUserName");

		final int fHandlerNum = handlerNum;		
		HSPTwitter.requestUserName(idCode, new HSPTwitter.HSPTwitterRequestUserNameCB(){

			@Override
			public void onUserNameReceive(String name, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				res += HSPUnityPluginActivity.addStringValue(name);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", 
						"hsp_twitter_requestUserName_onUserNameReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_requestUserName_onUserNameReceive", res);
			}
			
		});
	}
	
	public static void hsp_twitter_requestFriendList(String idCode, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_requestFriendList");

		final int fHandlerNum = handlerNum;		
		HSPTwitter.requestFriendList(idCode, new HSPTwitter.HSPTwitterRequestFriendListCB(){

			@Override
			public void onFriendListReceive(List<Long> friendIds,
					HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				// A null list is written as count 0, so Unity cannot tell it apart from an empty
				// list.
				if (friendIds != null) {
					res += HSPUnityPluginActivity.addIntValue(friendIds.size());
					for (Long friendId : friendIds) {
						// Unboxing throws NullPointerException if the list holds a null element.
						res += HSPUnityPluginActivity.addLongValue(friendId);
					}
				} else {
					res += HSPUnityPluginActivity.addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log(
						"HSP Unity SDK",
						"hsp_twitter_requestFriendList_onFriendListReceive : "
								+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_twitter_requestFriendList_onFriendListReceive",
						res);
			}
			
		});
	}
	
	public static void hsp_twitter_requestFriendInfos(long[] ids, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_requestFriendInfos");
		
		final int fHandlerNum= handlerNum;
		// ids must not be null, or the for-each throws NullPointerException. The primitives are
		// boxed because requestFriendInfos takes a List<Long>.
		List<Long> idList = new ArrayList<Long>();
		for (long id : ids) {
			idList.add(id); 
		}
		HSPTwitter.requestFriendInfos(idList, new HSPTwitter.HSPTwitterRequestFriendInfosCB(){

			@Override
			public void onFriendInfosReceive(List<Long> idArray,
					List<String> nameArray, List<String> imageUrlArray,
					HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				// Each of the three lists is written as its own count followed by its elements, so
				// their lengths need not agree. For example, ids [1, 2] and null names give 2, 1,
				// 2, 0, and then the image URLs.
				if (idArray != null) {
					res += HSPUnityPluginActivity.addIntValue(idArray.size());
					for (Long id : idArray) {
						res += HSPUnityPluginActivity.addLongValue(id);
					}
				} else {
					res += HSPUnityPluginActivity.addIntValue(0);
				}
				if (nameArray != null) {
					res += HSPUnityPluginActivity.addIntValue(nameArray.size());
					for (String name : nameArray) {
						res += HSPUnityPluginActivity.addStringValue(name);
					}
				} else {
					res += HSPUnityPluginActivity.addIntValue(0);
				}
				if (imageUrlArray != null) {
					res += HSPUnityPluginActivity.addIntValue(imageUrlArray.size());
					for (String imageUrl : imageUrlArray) {
						res += HSPUnityPluginActivity.addStringValue(imageUrl);
					}
				} else {
					res += HSPUnityPluginActivity.addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log(
						"HSP Unity SDK",
						"hsp_twitter_requestFriendInfos_onFriendInfosReceive : "
								+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_twitter_requestFriendInfos_onFriendInfosReceive",
						res);
			}
			
		});
	}
	
	/** Kakao **/
	public static void hsp_kakao_queryHSPMemberNos(String[] kakaoIds, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_kakao_queryHSPMemberNos");
		
		final int fHandlerNum = handlerNum;
		// kakaoIds must not be null, or the for-each throws NullPointerException.
		List<String> kakaoIdArray = new ArrayList<String>();
		for (String kakaoId : kakaoIds) {
			kakaoIdArray.add(kakaoId);
		}
		// HSPKakao is reached by class name through reflection, and its callback through a proxy.
		// The class and interface names must match exactly for the call to resolve.
		HSPUnityPluginActivity.unity_call_staticMethod("com.ixrorio.hsp.kakao.HSPKakao", "queryHSPMemberNos", 
			kakaoIdArray, proxyHandler("com.ixrorio.hsp.kakao.HSPKakao",
				"HSPQueryHSPMemberNosCB", new InvocationHandler() {
			public Object invoke(Object proxy, 
					Method method, 
					Object[] args) throws Throwable {
				// The proxy receives every method of the callback interface. Only this one
				// produces a message, and every call returns null.
				if (method.getName().equals("onHSPMemberNosReceive")) {
					String res = "";
					res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
					// Arguments are taken by position: args[0] is the map and args[1] is the
					// HSPResult.
					Map<String, Long> memberNoMap = (Map<String, Long>) args[0];
					// The count has to precede the pairs, but it is only known after entries with
					// null member numbers are skipped. So the pairs are collected in stringRes
					// first. For example, {"a"→5, "b"→null} gives count 1 followed by "a", 5.
					int stringCount = 0;
					String stringRes = "";
					for (Map.Entry<String, Long> entry : memberNoMap.entrySet()) {
						String key = entry.getKey();
						Long value = entry.getValue();
						if (value != null) {
							stringCount++;
							stringRes += HSPUnityPluginActivity.addStringValue(key);
							stringRes += HSPUnityPluginActivity.addLongValue(value);
						}
					}
					res += HSPUnityPluginActivity.addIntValue(stringCount);
					res += stringRes;
					HSPResult result = (HSPResult)args[1];
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += HSPUnityPluginActivity.addIntValue(resultNum);
					HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "Query member Nos with Kakao ID completed");

					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_kakao_queryHSPMemberNos_onHSPMemberNosReceive", res);
				}		
				return null; 
			}			
		}));									
	}
	
	public static void hsp_kakao_queryKakaoIds(long[] memberNos, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_kakao_queryKakaoIds");

		final int fHandlerNum = handlerNum;
		// memberNos must not be null, or the for-each throws NullPointerException. The primitives
		// are boxed into the List<Long> passed to queryKakaoIds.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		HSPUnityPluginActivity.unity_call_staticMethod("com.ixrorio.hsp.kakao.HSPKakao", 
				"queryKakaoIds", memberNoArray, proxyHandler("com.ixrorio.hsp.kakao.HSPKakao", 
					"HSPQueryKakaoIDsCB", new InvocationHandler() {
				public Object invoke(Object proxy, 
						Method method, 
						Object[] args) throws Throwable {
					// The proxy receives every method of the callback interface. Only this one
					// produces a message, and every call returns null.
					if (method.getName().equals("onKakaoIDsReceive")) {
						String res = "";
						res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
						// args[0] maps member number to Kakao ID. Entries with a null ID are left
						// out, and the count covers only the pairs actually written.
						Map<Long, String> kakaoIDMap = (Map<Long, String>) args[0];
						int stringCount = 0;
						String stringRes = "";
						for (Map.Entry<Long, String> entry : kakaoIDMap.entrySet()) {
							Long key = entry.getKey();
							String value = entry.getValue();
							if (value != null) {
								stringCount++;
								stringRes += HSPUnityPluginActivity.addLongValue(key);
								stringRes += HSPUnityPluginActivity.addStringValue(value);
							}
						}
						res += HSPUnityPluginActivity.addIntValue(stringCount);
						res += stringRes;
						HSPResult result = (HSPResult)args[1];
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += HSPUnityPluginActivity.addIntValue(resultNum);
						HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "Query Kakao Ids with member no completed");

						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_kakao_queryKakaoIds_onKakaoIDsReceive", res);
					}		
					return null; 
				}			
		}));
	}
	
	/** WebClient **/
	public static boolean hsp_webClient_isSupportedURI(String url){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_webClient_isSupportedURI");
		
		// This returns HSPWebClient's answer directly. Unlike the other entry points, it sends
		// nothing through UnitySendMessage.
		return HSPWebClient.isSupportedURI(url);
	}

	//HSPWebClient
	public static void hsp_webClient_process(String url, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_webClient_process");
		// The anonymous callback can only capture a final local, so handlerNum is copied here.
		final int fHandlerNum = handlerNum;
		HSPWebClient.process(url, new HSPWebClient.HSPWebClientCB() {
			@Override
			public void onResult(String javaScript, HSPResult result) {
				String res = "";
				
				// The append order sets the message layout: handler, script, result number.
				// Reordering changes what the receiving method reads.
				res += addIntValue(fHandlerNum);
				res += addStringValue(javaScript);
				// The result object cannot cross UnitySendMessage, which carries one string, so it
				// is stored under a fresh number and only that number is sent.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "WebClient process completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_webClient_process_onResult", res);
			}
		});
	}
	
	//HSPMemberDataStorage
	public static void hsp_memberDataStorage_loadMemberData(String[] keys, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_memberDataStorage_loadMemberData");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		// A null keys array throws NullPointerException here, before any request is made.
		for(int i = 0; i < keys.length; i++) {
			keyList.add(keys[i]);
		}
		HSPMemberDataStorage.loadMemberData(keyList, new HSPMemberDataStorage.HSPLoadMemberDataCB() {
			@Override
			public void onMemberDataLoad(Map<String, String> dataMap, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				// Pairs are buffered in stringRes so the count can be written ahead of them. The
				// reply is handler, count, count key/value pairs, then the result number.
				int stringCount = 0;
				String stringRes = "";
				for (Map.Entry<String, String> entry : dataMap.entrySet())
	            {
					String key = entry.getKey();
					String value = entry.getValue();
					// Entries with a null value are skipped and not counted. For example, 3
					// entries with one null value give a count of 2 and two pairs.
					if(value != null && value instanceof String) {
						stringCount++;
						stringRes += addStringValue(key);
		                stringRes += addStringValue(value);
					}
	            }
				res += addIntValue(stringCount);
				res += stringRes;
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP Unity SDK", "Load member data completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_loadMemberData_onMemberDataLoad", res);
			}
		});
	}

	public static void hsp_memberDataStorage_saveMemberData(String[] keys, String[] values, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_memberDataStorage_saveMemberData");
		final int fHandlerNum = handlerNum;
		Map<String, String> dataMap = new HashMap<String, String>();
		// values must be at least as long as keys, or this throws ArrayIndexOutOfBoundsException.
		// Extra values are ignored, and for a duplicate key the later value wins.
		for(int i = 0; i < keys.length; i++) {
			dataMap.put(keys[i], values[i]);
		}
		HSPMemberDataStorage.saveMemberData(dataMap, new HSPMemberDataStorage.HSPSaveMemberDataCB() {
			@Override
			public void onMemberDataSave(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "Save member data completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_saveMemberData_onMemberDataSave", res);
			}
		});
	}
	
	public static void hsp_memberDataStorage_removeMemberData(String[] keys, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_memberDataStorage_removeMemberData");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		for(int i = 0; i < keys.length; i++) {
			keyList.add(keys[i]);
		}
		HSPMemberDataStorage.removeMemberData(keyList, new HSPMemberDataStorage.HSPRemoveMemberDataCB() {
			@Override
			public void onMemberDataRemove(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "Remove member data completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_removeMemberData_onMemberDataRemove", res);
			}
		});
	}
	
	public static void hsp_memberDataStorage_loadMemberDataFromMemberNo(long memberNo, String[] keys, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_memberDataStorage_loadMemberDataFromMemberNo");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		for(int i = 0; i < keys.length; i++) {
			keyList.add(keys[i]);
		}
		HSPMemberDataStorage.loadMemberDataFromMemberNo(memberNo, keyList, new HSPMemberDataStorage.HSPLoadMemberDataCB() {
			@Override
			public void onMemberDataLoad(Map<String, String> dataMap, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				// Same layout as loadMemberData: handler, count, pairs, result number.
				int stringCount = 0;
				String stringRes = "";
				for (Map.Entry<String, String> entry : dataMap.entrySet())
	            {
					String key = entry.getKey();
					String value = entry.getValue();
					if(value != null && value instanceof String) {
						stringCount++;
						stringRes += addStringValue(key);
		                stringRes += addStringValue(value);
					}
	            }
				res += addIntValue(stringCount);
				res += stringRes;
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP Unity SDK", "Load member data completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_loadMemberDataFromMemberNo_onMemberDataLoad", res);
			}
		});
	}
	
	public static String hsp_coin_jp_toString(int coinNum) {
		unity_android_log("HSP Unity SDK","hsp_coin_jp_toString");
		// Returns null when the number is unknown or its object is not an HSPCoinJp.
		Object obj = objectMap.get(coinNum);
		if(obj != null && obj instanceof HSPCoinJp) {
			HSPCoinJp hspCoinJp = (HSPCoinJp) obj;
			return hspCoinJp.toString();
		}
		return null;
	}
	
	public static void hsp_coin_jp_queryCoinBalance(String chnl, long memberNo, String coinType, String reserved, int handlerNum) {
		final int fHandlerNum = handlerNum;
		unity_android_log("HSP Unity SDK","hsp_coin_jp_queryCoinBalance ('" + chnl + "', " + memberNo + ", '" + coinType + "', '" + reserved + "', " + handlerNum +") ");
		HSPCoinJp.queryCoinBalance(chnl, memberNo, coinType, reserved, new HSPCoinJp.HSPQueryCoinBalanceCB() { 
			public void onQueryCoinBalance(long chrg1Bal, long chrg2Bal, long chrg3Bal, long chrg4Bal, long totalBal, String reserved, HSPResult result) { 
				String res = "";
				
				// Layout: handler, the four charge balances, the total, reserved, then the result
				// number.
				res += addIntValue(fHandlerNum);
				res += addLongValue(chrg1Bal);
				res += addLongValue(chrg2Bal);
				res += addLongValue(chrg3Bal);
				res += addLongValue(chrg4Bal);
				res += addLongValue(totalBal);
				res += addStringValue(reserved);
				unity_android_log("HSP Unity SDK","onQueryCoinBalance chrg1Bal=" + chrg1Bal +",chrg2Bal=" + chrg2Bal +",chrg3Bal=" + chrg3Bal +",chrg4Bal=" + chrg4Bal +",totalBal=" + totalBal+",reserved=" + reserved );
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK","result : " + result.toString());
				unity_android_log("HSP Unity SDK", "Query CoinBalance completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryCoinBalance_onQueryCoinBalance", res);
				
			} 
		});
	}
	
	public static void hsp_coin_jp_requestChargeCoin(String hspChargeCoinData, int handlerNum) {
		final int fHandlerNum = handlerNum;
		unity_android_log("HSP Unity SDK","hsp_coin_jp_requestChargeCoin ('" + hspChargeCoinData + "', " + handlerNum +") ");
		// For a null or empty payload no request is made, and no reply is ever sent for this
		// handlerNum.
		if(hspChargeCoinData != null && !hspChargeCoinData.equals("")) {
			// Fields are read positionally, so the read order must match the order the Unity side
			// packed them.
			StringParse paramString = new StringParse(hspChargeCoinData);
			String chnl = paramString.getStringValue();
			long memberNo = paramString.getLongValue();
			String pgId = paramString.getStringValue();
			String coinType = paramString.getStringValue();
			int payAmt = paramString.getIntValue();
			String location = paramString.getStringValue();
			String title = paramString.getStringValue();
			String memo = paramString.getStringValue();
			// this field is read but not passed on
			String itemId = paramString.getStringValue();
			// Reading itemId above keeps svcInf and the fields after it aligned, even though
			// itemId is dropped.
			String svcInf = paramString.getStringValue();
			String chkDup = paramString.getStringValue();
			String reserved = paramString.getStringValue();
			HSPCoinJp.HSPChargeCoinData chargeCoinData = new HSPCoinJp.HSPChargeCoinData(chnl,memberNo,pgId,coinType,payAmt,location,title,memo,svcInf,chkDup,reserved);
			unity_android_log("HSP Unity SDK","request chargeCoinData = " + chargeCoinData.toString());
			HSPCoinJp.requestChargeCoin(chargeCoinData, new HSPCoinJp.HSPCoinCB() {
				
				public void onCoin(HSPCoinJp.HSPCoinData coinData, HSPResult result) {
					String res = "";
					
					res += addIntValue(fHandlerNum);
					
					// coinData and result each get their own number. coinData's number comes first
					// in the reply.
					int coinDataNum = getObjectNum();
					objectMap.put(coinDataNum, coinData);
					res += addIntValue(coinDataNum);
					
					unity_android_log("HSP Unity SDK","onCoin coinData : " + coinData.toString());
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK","onCoin result : " + result.toString());
					unity_android_log("HSP Unity SDK", "Request ChargeCoin completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_requestChargeCoin_onCoin", res);
				}
			});
		}
	}
	
	public static void hsp_coin_jp_requestUseCoin(String hspUseCoinData, int handlerNum) {
		final int fHandlerNum = handlerNum;
		unity_android_log("HSP Unity SDK","hsp_coin_jp_requestUseCoin ('" + hspUseCoinData + "', " + handlerNum +") ");
		// As with charge requests, a null or empty payload means no request and no reply.
		if(hspUseCoinData != null && !hspUseCoinData.equals("")) {
			StringParse paramString = new StringParse(hspUseCoinData);
			String chnl = paramString.getStringValue();
			long memberNo = paramString.getLongValue();
			String coinType = paramString.getStringValue();
			String cpId = paramString.getStringValue();
			// Unlike the charge request, itemId is passed on here. itemName below is only read to
			// keep later fields aligned.
			String itemId = paramString.getStringValue();
			int useAmt = paramString.getIntValue();
			String location = paramString.getStringValue();
			String title = paramString.getStringValue();
			String memo = paramString.getStringValue();
			// this field is read but not passed on
			String itemName = paramString.getStringValue();
			String svcInf = paramString.getStringValue();
			String chkDup = paramString.getStringValue();
			String reserved = paramString.getStringValue();
			HSPCoinJp.HSPUseCoinData useCoinData = new HSPCoinJp.HSPUseCoinData(chnl,memberNo,coinType,cpId,itemId,useAmt,location,title,memo,svcInf,chkDup,reserved);
			unity_android_log("HSP Unity SDK","request useCoinData = " + useCoinData.toString());
			HSPCoinJp.requestUseCoin(useCoinData, new HSPCoinJp.HSPCoinCB() {
				
				public void onCoin(HSPCoinJp.HSPCoinData coinData, HSPResult result) {
					String res = "";
					
					res += addIntValue(fHandlerNum);
					
					int coinDataNum = getObjectNum();
					objectMap.put(coinDataNum, coinData);
					res += addIntValue(coinDataNum);
					
					unity_android_log("HSP Unity SDK","onCoin coinData : " + coinData.toString());
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK","onCoin result : " + result.toString());
					unity_android_log("HSP Unity SDK", "Request UseCoin completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_requestUseCoin_onCoin", res);
				}
			});
		}
	}
	
	public static void hsp_coin_jp_queryChargeCoinHistory(boolean shortTerm, String hspChargeCoinHistoryData, int handlerNum) {
		final int fHandlerNum = handlerNum;
		unity_android_log("HSP Unity SDK","hsp_coin_jp_queryChargeCoinHistory");
		// A null or empty payload means no query and no reply.
		if(hspChargeCoinHistoryData != null && !hspChargeCoinHistoryData.equals("")) {
			StringParse paramString = new StringParse(hspChargeCoinHistoryData);
			String chnl = paramString.getStringValue();
			long memberNo = paramString.getLongValue();
			String coinType = paramString.getStringValue();
			String stDt = paramString.getStringValue();
			String edDt = paramString.getStringValue();
			int pageNo = paramString.getIntValue();
			int pageSize = paramString.getIntValue();
			String excludePgIds = paramString.getStringValue();
			String reserved = paramString.getStringValue();
			HSPCoinJp.HSPChargeCoinHistoryData chargeCoinHistoryData = new HSPCoinJp.HSPChargeCoinHistoryData(chnl,memberNo,coinType,stDt,edDt,pageNo,pageSize,excludePgIds,reserved);
			unity_android_log("HSP Unity SDK","query chargeCoinHistoryData = " + chargeCoinHistoryData.toString());
			HSPCoinJp.queryChargeCoinHistory(shortTerm, chargeCoinHistoryData, new HSPCoinJp.HSPQueryChargeCoinHistoryCB() {
				public void onQueryChargeCoinHistory(List<HSPCoinJp.HSPChargeCoinHistory> chargeCoinHistoryList, String reserved, HSPResult result) {
					String res = "";
					
					res += addIntValue(fHandlerNum);
					// A null list is sent as count 0, which the receiver cannot tell apart from an
					// empty list. Each history entry is stored separately and its number follows
					// the count.
					if(chargeCoinHistoryList != null) {
						res += addIntValue(chargeCoinHistoryList.size());
						for(HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory : chargeCoinHistoryList) {
							int chargeCoinHistoryNum = getObjectNum();
							objectMap.put(chargeCoinHistoryNum, chargeCoinHistory);
							res += addIntValue(chargeCoinHistoryNum);
							unity_android_log("HSP Unity SDK","onQueryChargeCoinHistory chargeCoinHistory : " + chargeCoinHistory.toString());
						}
					} else {
						res += addIntValue(0);
					}
					
					// The result number is always last, after any history numbers.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK","onQueryChargeCoinHistory result : " + result.toString());
					unity_android_log("HSP Unity SDK", "Query ChargeCoin History completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryChargeCoinHistory_onQueryChargeCoinHistory", res);
				}
			});
		}
	}

	/**
	 * Parses a serialized query, starts the use-coin history request, and reports the result to
	 * Unity under handlerNum so the caller can match the reply to its request.
	 */
	public static void hsp_coin_jp_queryUseCoinHistory(String hspUseCoinHistoryData, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_coin_jp_queryUseCoinHistory");

		// The anonymous callback can only capture a final local, so the handler number is copied
		// here.
		final int fHandlerNum = handlerNum;
		
		// Null or empty input returns without querying, so no callback message is ever sent for
		// this handlerNum.
		if (hspUseCoinHistoryData == null || hspUseCoinHistoryData.equals("")) {
			return;
		}
		
		// Fields are read in a fixed order: channel, member number, coin type, start date, end
		// date, page number, page size, item id, reserved. The Unity side must serialize them in
		// exactly this order, because each read takes the next value.
		StringParse paramString = new StringParse(hspUseCoinHistoryData);
		String chnl = paramString.getStringValue();
		long memberNo = paramString.getLongValue();
		String coinType = paramString.getStringValue();
		String stDt = paramString.getStringValue();
		String edDt = paramString.getStringValue();
		int pageNo = paramString.getIntValue();
		int pageSize = paramString.getIntValue();
		String itemId = paramString.getStringValue();
		String reserved = paramString.getStringValue();
		
		HSPUseCoinHistoryData useCoinHistoryData = new HSPUseCoinHistoryData(
				chnl,
				memberNo,
				coinType,
				stDt,
				edDt,
				pageNo,
				pageSize,
				itemId,
				reserved
				);
		
		unity_android_log("HSP Unity SDK", "useCoinHistoryData = " + useCoinHistoryData.toString());
				
		HSPCoinJp.queryUseCoinHistory(useCoinHistoryData, new HSPQueryUseCoinHistoryCB() {
			public void onQueryUseCoinHistory(List<HSPUseCoinHistory> useCoinHistoryList, String reserved, HSPResult result) {
				// Reply layout is handler number, entry count, one handle per entry, then the
				// result handle. For example, handler 7 with two entries appends five values: 7,
				// 2, two entry handles, then the result handle.
				String res = "";
				res += addIntValue(fHandlerNum);
				// Each entry is stored under a new handle so Unity can read its fields later.
				if (useCoinHistoryList != null) {
					res += addIntValue(useCoinHistoryList.size());
					for (HSPUseCoinHistory useCoinHistory : useCoinHistoryList) {
						int useCoinHistoryNum = getObjectNum();
						objectMap.put(useCoinHistoryNum, useCoinHistory);
						res += addIntValue(useCoinHistoryNum);
						unity_android_log("HSP Unity SDK", "queryUseCoinHistory useCoinHistory : " + useCoinHistory.toString());
					}
				} else {
					// A null list is sent as a count of 0, so the reply keeps the same layout and
					// Unity reads the result handle next.
					res += addIntValue(0);
				}

				// The result is always stored and sent last, even when the list is null, so Unity
				// can read the outcome in every case.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP Unity SDK", "queryUseCoinHistory result : " + result.toString());
				
				unity_android_log("HSP Unity SDK", "Query UseCoin history completed");
				// Method name must match the receiving method on _cbGameObject.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryUseCoinHistory_onQueryUseCoinHistory", res);
			} 
		});
		
	}

	/**
	 * All HSPCoinData readers share one rule: a handle that is unknown or refers to another type
	 * gives null for text fields and 0 for numeric ones.
	 */
	public static String hsp_coinData_toString(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_toString");
		String ret = null;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.toString();
		}

		return ret;
	}

	public static String hsp_coinData_getRtnCd(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getRtnCd");
		String ret = null;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getRtnCd();
		}

		return ret;
	}

	public static String hsp_coinData_getRtnPaySeq(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getRtnPaySeq");
		String ret = null;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getRtnPaySeq();
		}

		return ret;
	}

	/**
	 * A return of 0 does not tell a zero amount apart from an unknown handle. Use
	 * hsp_coinData_toString, which returns null when the handle is missing, to tell them apart.
	 */
	public static long hsp_coinData_getChrg1Amt(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg1Amt");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg1Amt();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg2Amt(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg2Amt");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg2Amt();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg3Amt(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg3Amt");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg3Amt();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg4Amt(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg4Amt");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg4Amt();
		}

		return ret;
	}

	public static long hsp_coinData_getMinusAmt(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getMinusAmt");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getMinusAmt();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg1Bal(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg1Bal");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg1Bal();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg2Bal(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg2Bal");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg2Bal();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg3Bal(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg3Bal");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg3Bal();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg4Bal(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg4Bal");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg4Bal();
		}

		return ret;
	}

	public static long hsp_coinData_getMinusBal(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getMinusBal");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getMinusBal();
		}

		return ret;
	}

	/**
	 * Despite the coin_jp prefix, this reads the reserved field of the HSPCoinData stored under
	 * the handle.
	 */
	public static String hsp_coin_jp_getReserved(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coin_jp_getReserved");
		String ret = null;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getReserved();
		}

		return ret;
	}

	/**
	 * All HSPChargeCoinHistory readers follow the same rule as the coin data readers: an unknown
	 * handle or another type gives null or 0.
	 */
	public static String hsp_coinChargeHistory_toString(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_toString");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.toString();
		}

		return ret;
	}

	public static String hsp_coinChargeHistory_getPkgSeq(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getPkgSeq");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getPkgSeq();
		}

		return ret;
	}

	public static String hsp_coinChargeHistory_getPaySeq(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getPaySeq");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getPaySeq();
		}

		return ret;
	}

	public static String hsp_coinChargeHistory_getTrType(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getTrType");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getTrType();
		}

		return ret;
	}

	/**
	 * As with the coin data amounts, 0 here can mean either a real zero or a missing handle.
	 */
	public static long hsp_coinChargeHistory_getPayAmt(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getPayAmt");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getPayAmt();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getCoinBal(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getCoinBal");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getCoinBal();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg1Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg1Bal");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg1Bal();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg2Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg2Bal");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg2Bal();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg3Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg3Bal");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg3Bal();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg4Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg4Bal");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg4Bal();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg1Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg1Amt");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg1Amt();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg2Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg2Amt");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg2Amt();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg3Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg3Amt");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg3Amt();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg4Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg4Amt");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg4Amt();
		}

		return ret;
	}

	public static String hsp_coinChargeHistory_getPgId(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getPgId");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getPgId();
		}

		return ret;
	}

	public static String hsp_coinChargeHistory_getCpId(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getCpId");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getCpId();
		}

		return ret;
	}

	////////////////////////////////////
	// charge coin history
	////////////////////////////////////
	public static String hsp_coinChargeHistory_getMemo(int coinChargeHistoryNum)
	{
		// The log call comes before the lookup, so it runs even when the handle does not resolve.
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getMemo");
		String ret_val = null;

		// The int argument is autoboxed to Integer for the lookup, so it must equal the key
		// exactly as it was stored.
		Object obj = objectMap.get(coinChargeHistoryNum);

		// The instanceof test keeps the cast on the next line from throwing. A handle with no
		// entry (get returns null) or one mapped to a use history entry skips the block, and the
		// method returns null. Every accessor below follows this pattern.
		if (obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
			ret_val = coinChargeHistory.getMemo();
		}

		return ret_val;
	}
	
	public static String hsp_coinChargeHistory_getMgrId(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getMgrId");
    	// A String result is null for an unknown handle or an entry of the wrong type, in this
    	// method and in every String getter in this class.
    	String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getMgrId();
    	}
    	
		return ret_val;
	}
	
	public static String hsp_coinChargeHistory_getItemId(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getItemId");

		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getItemId();
    	}
    	
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getTitle(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getTitle");
    	String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getTitle();
    	}
		return ret_val;
	}
	
	public static String hsp_coinChargeHistory_getPayDate(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getPayDate");
		// The Unity-facing name says PayDate, but the value comes from getPayDttm. It is returned
		// exactly as the entry holds it.
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getPayDttm();
    	}
		return ret_val;
	}
	
	public static String hsp_coinChargeHistory_getCancelFg(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getCancelFg");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getCancelFg();
    	}
		return ret_val;
	}
	
	public static String hsp_coinChargeHistory_getChargeItemId(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChargeItemId");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getChargeItemId();
    	}
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getCurrency(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getCurrency");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getCurrency();
    	}
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getLocation(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getLocation");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getLocation();
    	}
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getAuthNo(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getAuthNo");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getAuthNo();
    	}
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getAuthDate(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getAuthDate");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getAuthDate();
    	}
		return ret_val;
	}

	public static int hsp_coinChargeHistory_getRowCnt(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getRowCnt");
		// Zero is also the result for an unknown handle or an entry of the wrong type. A caller
		// cannot tell a real zero row count from a failed lookup.
		int ret_val = 0;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getRowCnt();
    	}
		return ret_val;
	}

	public static int hsp_coinChargeHistory_getTotalCnt(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getTotalCnt");
		// As with the row count, 0 is returned both for a real total of zero and for a handle that
		// is missing or maps to a use history entry.
		int ret_val = 0;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getTotalCnt();
    	}
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getReserved(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getReserved");
		// The reserved value comes straight from the entry. It is null both when the entry holds
		// none and when the handle does not resolve.
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getReserved();
    	}
		return ret_val;
	}

	////////////////////////////////////
	// use coin history
	////////////////////////////////////

	public static String hsp_coinUseHistory_toString(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_toString");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	// Only use history entries are accepted here. A charge history handle passed to any of the
    	// use getters yields null or 0.
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		// The text is whatever the entry's own toString produces; this method adds no
    		// formatting.
    		ret_val = coinUseHistory.toString();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getPaySeq(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getPaySeq");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getPaySeq();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getTrType(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getTrType");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getTrType();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getPayAmt(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getPayAmt");
		// Amounts and balances come back as long. 0 stands both for a zero amount and for a handle
		// that is missing or maps to a charge history entry.
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getPayAmt();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getCoinBal(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getCoinBal");
		// As with the pay amount, 0 here may mean a zero coin balance or an unresolved handle.
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getCoinBal();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getChrg1Bal(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getChrg1Bal");
		// The four chrg balance getters read separate accessors on the same entry. Each defaults
		// to 0 on its own when the handle does not resolve.
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getChrg1Bal();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getChrg2Bal(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getChrg2Bal");
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getChrg2Bal();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getChrg3Bal(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getChrg3Bal");
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getChrg3Bal();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getChrg4Bal(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getChrg4Bal");
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getChrg4Bal();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getPgId(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getPgId");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getPgId();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getCpId(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getCpId");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getCpId();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getMemo(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getMemo");
		String ret_val = null;

		Object obj = objectMap.get(coinUseHistoryNum);

		// The null check before instanceof has no effect on the outcome, because instanceof is
		// already false for null.
		if (obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
			ret_val = coinUseHistory.getMemo();
		}

		return ret_val;
	}
	public static String hsp_coinUseHistory_getMgrId(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getMgrId");
    	String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getMgrId();
    	}
    	
		return ret_val;
	}
	public static String hsp_coinUseHistory_getItemId(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getItemId");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getItemId();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getTitle(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getTitle");
    	String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getTitle();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getPayDate(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getPayDate");
		// As on the charge side, the PayDate name maps to getPayDttm on the entry.
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getPayDttm();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getCancelFg(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getCancelFg");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getCancelFg();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getReqDocno(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getReqDocno");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getReqDocno();
    	}
		return ret_val;
	}
	public static int hsp_coinUseHistory_getRowCnt(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getRowCnt");
		// Zero doubles as the value for an unresolved handle, so a zero row count alone does not
		// show that the lookup succeeded.
		int ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getRowCnt();
    	}
		return ret_val;
	}
	public static int hsp_coinUseHistory_getTotalCnt(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getTotalCnt");
		// The total count defaults to 0 on an unknown handle, just like the row count.
		int ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getTotalCnt();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getReserved(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getReserved");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getReserved();
    	}
		return ret_val;
	}
}
