package com.milevo.SKJACK;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver
{
	public final static String INNER_PUSH = "push";
	public final static String PUSH_TITLE = "title";
	public final static String PUSH_TEXT = "text";
	public final static String PUSH_ID = "id";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d("NotificationReceiver", "NotificationReceiver " + intent + " : " + intent.getAction() + intent.getStringExtra(PUSH_TITLE));

    	// Broadcasts with any other action, or with no title or text, are ignored; the id may be
    	// missing.
    	if(intent.getAction().equals(INNER_PUSH) 
    			&& intent.getStringExtra(PUSH_TITLE)!=null 
    			&& intent.getStringExtra(PUSH_TEXT)!=null )
		{
			showNotice(context, intent.getStringExtra(PUSH_TITLE), intent.getStringExtra(PUSH_TEXT), intent.getStringExtra(PUSH_ID));
		}
    }

	public static void showNotice(Context context, String strTitle, String strText, String strID)
    {
      NotificationCompat.Builder mBuilder =
              new NotificationCompat.Builder(context)
              .setSmallIcon(R.drawable.app_icon)
			  .setContentTitle(strTitle)
			  .setContentText(strText)
			  .setAutoCancel(true)
			  .setTicker(strTitle);
      
      Intent resultIntent = new Intent(context, UnityPlayerNativeActivity.class);
      if(strID!=null && !strID.equals(""))
	  {
		  resultIntent.setData(Uri.parse("skjack://" + strID));
	  }
      PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
      
      mBuilder.setContentIntent(resultPendingIntent);
      NotificationManager mNotificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // The notification id is always 0, so each new notice replaces the one still showing instead
      // of stacking.
      mNotificationManager.notify(0, mBuilder.build());
 
    }

}
