/*
 * Receives an activity launch that carries a URI. It logs the URI, passes the full string to the
 * Unity object "Application" through CustomURLReceived, and then finishes without showing
 * anything.
 */
package com.milevo.SKJACK;

import android.app.Activity;
import android.os.Bundle;

import com.ixrorio.hsp.util.Log;
import com.unity3d.player.UnityPlayer;

public class CustomURLReceiverActivity extends Activity {
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Log.d("CustomURLReceiverActivity", "uri " + getIntent().getData().toString());
        
        UnityPlayer.UnitySendMessage(
    			"Application", "CustomURLReceived", getIntent().getData().toString());
        
        finish();
    }

}
