// Stand-in for Google Play Games' sign-in helper, which can't be had here: sign-in succeeds when
// it is asked for, or on start when connect-on-start is set, and tells the listener.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final GoogleApiClient apiClient = new GoogleApiClient();
	private GameHelperListener listener;
	private boolean connectOnStart;

	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void setConnectOnStart(boolean connectOnStart) {
		this.connectOnStart = connectOnStart;
	}

	public void enableDebugLog(boolean enabled) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void onStart(Activity activity) {
		if (connectOnStart) {
			signIn();
		}
	}

	public void onStop() {
		apiClient.disconnect();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	public void beginUserInitiatedSignIn() {
		connectOnStart = true;
		signIn();
	}

	private void signIn() {
		apiClient.connect();
		listener.onSignInSucceeded();
	}

	public void signOut() {
		connectOnStart = false;
		apiClient.disconnect();
	}

	public boolean isSignedIn() {
		return apiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}
}
