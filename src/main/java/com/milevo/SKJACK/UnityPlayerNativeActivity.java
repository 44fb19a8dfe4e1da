/*
 * Hosts the Unity player inside a NativeActivity and bridges it to Android services. Lifecycle
 * callbacks and input events go to the UnityPlayer built in onCreate. The public methods offer
 * vibration, Google Play Games sign-in, achievements and leaderboards, a locale check, deep-link
 * delivery and local-push alarms. The sign-in outcome is saved in shared preferences, so the next
 * launch reconnects automatically only after a successful sign-in. Deep-link data captured at
 * launch is held in fields until getDeepLink sends it to the Unity object "Application".
 */
package com.milevo.SKJACK;

import android.app.AlarmManager;
import android.app.NativeActivity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;
import java.util.Locale;

public class UnityPlayerNativeActivity extends NativeActivity 
{	
	/**
	 * Turns on GameHelper debug logging in initGameHelper; it is separate from BuildConfig.DEBUG.
	 */
	static boolean DEBUG_BUILD = true;
	/**
	 * Shared-preferences file name. The key below holds the last sign-in outcome, which
	 * initGameHelper reads and SetSignIn writes.
	 */
	static String GOOGLE_PLAY = "GOOGLE_PLAY";
	static String WAS_SIGNED_IN = "WAS_SIGNED_IN";
	/**
	 * Request codes for the achievements and leaderboard screens; onActivityResult passes their
	 * results to GameHelper unchanged.
	 */
	static int REQUEST_ACHIEVEMENTS = 100;
	static int REQUEST_LEADERBOARD = 101;
	
	protected UnityPlayer mUnityPlayer;
		
	/**
	 * Hides the status and navigation bars in sticky immersive mode. It is posted through mHandler
	 * after focus returns or a volume key is pressed, rather than run inline.
	 */
	private Runnable decor_view_settings = new Runnable()
    {
       public void run()
       {
    	   if (Build.VERSION.SDK_INT >= 11){
			   getWindow().getDecorView().setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE 
							| 
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION 
							| 
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 
							| 
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
							| 
							View.SYSTEM_UI_FLAG_FULLSCREEN
							|
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
		}
       }
    };
    
    /**
     * Created on the thread that constructs the activity, so posted runnables run on the UI
     * thread, where window flags are changed.
     */
    private Handler mHandler = new Handler();
        	
	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);				
		super.onCreate(savedInstanceState);
		
		// Captures the launch URI, for example from a notification tap. With no data, both fields
		// keep their empty defaults. getQueryParameter returns null when ADXID is absent, which
		// getDeepLink checks.
		if ( getIntent() != null &&
			 getIntent().getData() != null )
		{
			adxid = getIntent().getData().getQueryParameter("ADXID");	
			customUri = getIntent().getData().toString();
		}
       
		// Releases the window surface that NativeActivity claims, so the UnityPlayer view created
		// below renders instead.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		// 16-bit RGB_565 matches trueColor8888 being false in the init call below.
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// Full screen unless the player settings set hide_status_bar to false; the setting
		// defaults to true.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
								 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// gles_mode comes from the player settings and defaults to 1 when absent.
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);
		
		View playerView = mUnityPlayer.getView();
		// The Unity view becomes the whole content and takes focus so that key events reach it.
		setContentView(playerView);
		playerView.requestFocus();
		
		// vibrator Get
		m_vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		
		// Runs last in onCreate, so onStart, which follows, finds a helper already set.
		initGameHelper();		
	}
	
	@Override protected void onDestroy () 
	{
		mUnityPlayer.quit();
		super.onDestroy();
	}
	
	@Override protected void onPause()
	{
		super.onPause();		
		mUnityPlayer.pause();
	}
	
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}
	
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	
	@Override public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);	
			
		// Only gaining focus reapplies the immersive flags, after one second; Unity is told about
		// both gains and losses.
		if(hasFocus)
		{
			// set ui invisible, sticky.
			mHandler.postDelayed(decor_view_settings, 1000);  
		}
		
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
		
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events go straight to Unity. All others take the normal path, which
		// reaches onKeyDown and onKeyUp below, where they are injected.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		
		return super.dispatchKeyEvent(event);
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Volume keys reapply the immersive flags half a second later. The key is still passed to
		// Unity, and Unity's return value decides whether the system also handles it.
		if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			mHandler.postDelayed(decor_view_settings, 500);        
		}

		return mUnityPlayer.injectEvent(event);
	}
			
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		return mUnityPlayer.injectEvent(event);
	}		
		
	/*API12*/ public boolean onGenericMotionEvent(MotionEvent event) 
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onTouchEvent(MotionEvent event) 
	{
		return mUnityPlayer.injectEvent(event);
	}		
	
	/**
	 * Null until onCreate fetches the vibrator service; vibration does nothing while it is null.
	 */
	Vibrator m_vibrator = null;
 
	public void vibration(int milliSec)
	{
		if(m_vibrator != null)
		{
			m_vibrator.vibrate(milliSec);
		}
	}
	
	// Google Play Game
	GameHelper mHelper = null;
	/**
	 * Creates the GameHelper with client mask 15. It connects on start only if the last recorded
	 * sign-in succeeded, so a user who signed out or failed is not signed in again automatically.
	 * Both listener callbacks save the outcome through SetSignIn.
	 */
	void initGameHelper()
	{
		// games, plus, app state and snapshot clients
		mHelper = new GameHelper(this, 15);
		
		SharedPreferences googlePlaySharedPref = getSharedPreferences(GOOGLE_PLAY, Context.MODE_PRIVATE);
		boolean wasSignedIn = googlePlaySharedPref.getBoolean(WAS_SIGNED_IN, false);
		mHelper.setConnectOnStart(wasSignedIn);
		
		if(DEBUG_BUILD)
		{
			mHelper.enableDebugLog(true);
		}
		
		GameHelper.GameHelperListener listener = new GameHelper.GameHelperListener()
		{
			@Override
			public void onSignInSucceeded() 
			{
				Log.d("google", "onSignInSucceeded -- ");
				SetSignIn(true);
			}
			
			@Override
			public void onSignInFailed() 
			{
				Log.e("google", "onSignInSucceeded -- ");		
				SetSignIn(false);
			}
		};
		mHelper.setup(listener);
	}
	
	/**
	 * commit stores the value before returning, so initGameHelper reads the latest outcome on the
	 * next launch.
	 */
	public void SetSignIn(boolean signedIn)
	{
		SharedPreferences googleSharedPref = getSharedPreferences(GOOGLE_PLAY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = googleSharedPref.edit();		
		editor.putBoolean(WAS_SIGNED_IN, signedIn);
		editor.commit();
	}
	
	@Override protected void onStart()
	{
		super.onStart();
		// GameHelper needs onStart, onStop and onActivityResult to connect, disconnect and finish
		// sign-in resolution. The null checks skip forwarding while no helper exists.
		if(mHelper!=null)
		{
			mHelper.onStart(this);
		}
	}

	@Override protected void onStop()
	{
		super.onStop();
		if(mHelper!=null)
		{					
			mHelper.onStop();
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		super.onActivityResult(requestCode, resultCode, intent);
		if(mHelper!=null)
		{	
			mHelper.onActivityResult(requestCode, resultCode, intent);
		}
	}
	
	public void signInGooglePlayGame()
	{		
		if(mHelper!=null)
		{
			mHelper.beginUserInitiatedSignIn();
		} else
		{
			Log.e("google", "signInGooglePlayGame - no helper");
		}
	}
	
	/**
	 * Signing out also records false, so the next launch does not connect automatically.
	 */
	public void signOutGooglePlayGame()
	{
		if(mHelper!=null)
		{
			mHelper.signOut();			
			SetSignIn(false);
		}else
		{
			Log.e("google", "signOutGooglePlayGame - no helper");
		}
	}
	
	/**
	 * Reports false when no helper exists rather than failing.
	 */
	public boolean isSignedInGooglePlayGame()
	{
		if(mHelper!=null)
		{
			return mHelper.isSignedIn();
		}

		return false;
	}
	
	public void unlockAchievement(String achievementId)
	{
		// Each achievement and leaderboard call acts only while signed in. Otherwise it logs and
		// returns, so calls made before sign-in are dropped, not queued.
		if(mHelper!=null && mHelper.isSignedIn())
		{
			Games.Achievements.unlock(mHelper.getApiClient(), achievementId);
		} else
		{
			Log.e("google", "unlockAchievement - helper is not ready.");
		}
	}
	
	public void incrementAchievement(String achievementId, int numStep)
	{
		if(mHelper!=null && mHelper.isSignedIn())
		{
			// Adds numStep to the current progress, whereas setStepAchievement passes numStep as
			// the step count itself.
			Games.Achievements.increment(mHelper.getApiClient(), achievementId, numStep);
		} else
		{
			Log.e("google", "incrementAchievement - helper is not ready.");
		}
	}
	
	public void setStepAchievement(String achievementId, int numStep)
	{
		if(mHelper!=null && mHelper.isSignedIn())
		{
			Games.Achievements.setSteps(mHelper.getApiClient(), achievementId, numStep);
		} else
		{
			Log.e("google", "setStepAchievement - helper is not ready.");
		}
	}
	
	public void revealAchievement(String achievementId)
	{
		if(mHelper!=null && mHelper.isSignedIn())
		{
			Games.Achievements.reveal(mHelper.getApiClient(), achievementId);
		}else
		{
			Log.e("google", "revealAchievement - helper is not ready.");
		}
	}
	
	public void showAchievement()
	{
		if(mHelper!=null && mHelper.isSignedIn())
		{
			startActivityForResult(Games.Achievements.getAchievementsIntent(mHelper.getApiClient()), REQUEST_ACHIEVEMENTS);
		}else
		{
			Log.e("google", "showAchievement - helper is not ready.");
		}
	}
	
	public void updateScore(String leaderId, int score)
	{		
		if(mHelper!=null && mHelper.isSignedIn())
		{
			Games.Leaderboards.submitScore(mHelper.getApiClient(), leaderId, score);
		}else
		{
			Log.e("google", "updateScore - helper is not ready.");
		}
	}
	
	public void showLeaderboard(String leaderId)
	{
		if(mHelper!=null && mHelper.isSignedIn())
		{
			// An empty leaderId opens the list of all leaderboards; any other value opens that
			// single board.
			if(leaderId.isEmpty())
			{
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()), REQUEST_LEADERBOARD);
			}else
			{
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(), leaderId), REQUEST_LEADERBOARD);
			}
		}else
		{
			Log.e("google", "showLeaderboard - helper is not ready.");
		}
	}
	
	// Language Check
	public boolean isTraditionalChinese()
	{
		boolean isTraditionalChinese = false;
				
		Locale locale = getResources().getConfiguration().locale;
		// Locale.equals compares the whole locale with zh_TW, so zh_HK or plain zh return false.
		if(locale.equals(Locale.TRADITIONAL_CHINESE))
		{
			isTraditionalChinese = true;
		}
		
		return isTraditionalChinese;
	}
	
	
	// Deep Link 
	String customUri = "";
	@Override
	protected void onNewIntent (Intent intent)
	{
		if(intent!=null && intent.getData()!=null)
		{
			String uri = intent.getData().toString();
			Log.d("onNewIntent", "onNewIntent - " + uri);

			String lowerUri = uri.toLowerCase();
			lowerUri = lowerUri.replace("skjack", "helpmejack");
			
			if(lowerUri!=null)
			{
				UnityPlayer.UnitySendMessage("Application", "CustomURLReceived", lowerUri);
			}
		}
	}

	String adxid = "";	    
	public void getDeepLink() 
	{
		// Sends the values captured in onCreate on request: adxid to DeepLinkForADXCallback and
		// customUri to DeepLinkLaunchCallback. Both are sent even when empty; adxid is skipped
		// only when the launch URI had no ADXID parameter.
		if (adxid != null)
		{
			UnityPlayer.UnitySendMessage("Application", "DeepLinkForADXCallback", adxid);
		}
		if (customUri != null)
		{
			UnityPlayer.UnitySendMessage("Application", "DeepLinkLaunchCallback", customUri);
		}
		
    }
	
	// Local Push
	public void setLocalPush(int type, int addedSecFromNow, String title, String message)
	{
		try
		{			
			Intent intent = new Intent(this, NotificationReceiver.class);
			intent.setAction(NotificationReceiver.INNER_PUSH);
			intent.putExtra(NotificationReceiver.PUSH_TITLE, title);
			intent.putExtra(NotificationReceiver.PUSH_TEXT, message);
			intent.putExtra(NotificationReceiver.PUSH_ID, "localpush" + String.valueOf(type));
			PendingIntent pintent = PendingIntent.getBroadcast(this, type, intent, PendingIntent.FLAG_CANCEL_CURRENT);
						
			AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
			Calendar calendar = Calendar.getInstance();
			// A zero or negative offset gives a time already passed, which AlarmManager fires
			// right away.
			calendar.add(Calendar.SECOND, addedSecFromNow);
			
			Log.d("push", "setLocalPush : type " + String.valueOf(type) + ", addedSecFromNow " + String.valueOf(addedSecFromNow));
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pintent);
		}
		catch(Exception ex)
		{
			// Failures are only printed; the caller gets no signal.
			ex.printStackTrace();
		}
	}
	
	public void resetAllLocalPush()
	{
		try
		{			
			AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
			
			// Only request codes 0 through 9 are covered. Each intent matches what setLocalPush
			// built because PendingIntent matching ignores extras, so a push set with a type
			// outside 0–9 stays scheduled.
			int MAX_COUNT = 10;
			for(int i=0; i<MAX_COUNT; i++)
			{
				Intent intent = new Intent(this, NotificationReceiver.class);
				intent.setAction(NotificationReceiver.INNER_PUSH);
				PendingIntent pintent = PendingIntent.getBroadcast(this, i, intent, PendingIntent.FLAG_CANCEL_CURRENT);				
				alarmManager.cancel(pintent);				
			}			
			
			Log.d("push", "resetAllLocalPush ");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}		
	}
}
