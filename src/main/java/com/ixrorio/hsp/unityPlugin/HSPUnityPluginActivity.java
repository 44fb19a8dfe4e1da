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
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
			Class<?> clzz = Class.forName( className );
		
			Method method = clzz.getMethod( methodName);
			Object obj2 = method.invoke( null );
			obj = obj2;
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
			Class<?> clzz = Class.forName( className );
			
			Method[] methodArr = clzz.getMethods();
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
			Class<?> clzz = Class.forName( className );
		
			Field field = clzz.getField( fieldName );
			Object obj2 = field.get( null );
			obj = obj2;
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
			Class<?> clzz = Class.forName( className );
			
			if ( ( instance != null ) && ( clzz.isInstance( instance ) ) ) {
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
			
			Object obj2 = method.invoke( instance );
			obj = obj2;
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
					Object obj = method.invoke(instance, parameter);
					return obj;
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
					
					Object obj = field.get( instance );
					return obj;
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
	 * Nested types have binary names joined with "$". For example, CallbackClassName "A" and
	 * CallbackInterfaceName "B" match "A$B". Returns null if no nested type of that class has this
	 * name.
	 */
	static Object proxyHandler( String CallbackClassName, String CallbackInterfaceName, InvocationHandler proxyHandler ) {
		try {
			Class<?> dynaProxy_Interface = Class.forName( CallbackClassName );
			Class<?>[] proxy_innerClasses = dynaProxy_Interface.getDeclaredClasses();
			
			String fullName = CallbackClassName + "$" + CallbackInterfaceName;
			for ( Class<?> claz : proxy_innerClasses ) {
				if ( claz.getName().equals( fullName ) ) {
					return Proxy.newProxyInstance( claz.getClassLoader(), new Class<?>[]{ claz }, proxyHandler );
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
}
