// Stand-in for the Unity engine's player, which can't be had here: a plain, focusable View that the
// activity shows; UnitySendMessage writes what the game's scripts would receive to the log under tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

public class UnityPlayer extends View {
	public static Activity currentActivity;

	private final Bundle settings = new Bundle();

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
		// The engine's view takes the keys and touches, so it can take the focus.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}

	public Bundle getSettings() {
		return settings;
	}

	public void init(int glesMode, boolean trueColor8888) {
	}

	public View getView() {
		return this;
	}

	public void resume() {
	}

	public void pause() {
	}

	public void quit() {
	}

	public void configurationChanged(Configuration newConfig) {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}

	public boolean injectEvent(InputEvent event) {
		return false;
	}
}
