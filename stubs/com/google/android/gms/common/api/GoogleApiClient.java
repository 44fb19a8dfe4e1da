// Stand-in for Google Play services' API client, which can't be had here: the signed-in
// connection that GameHelper opens and closes.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	boolean connected;

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}
}
