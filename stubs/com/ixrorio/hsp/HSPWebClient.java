// Stand-in for the HSP platform SDK's web page client, whose servers can't be had here: takes the
// hsp:// requests of its web pages and answers the script that hands the request back to the page.
package com.ixrorio.hsp;

import android.net.Uri;

import org.json.JSONObject;

import java.util.Locale;

public class HSPWebClient {
	public interface HSPWebClientCB {
		void onResult(String javaScript, HSPResult result);
	}

	public static boolean isSupportedURI(String url) {
		return url != null && url.toLowerCase(Locale.US).startsWith("hsp://");
	}

	// hsp://command?callback=fn answers the script fn("command"); without a callback, an empty script.
	public static void process(String url, HSPWebClientCB cb) {
		if (!isSupportedURI(url)) {
			cb.onResult(null, new HSPResult("HSP", 1, 0, "not an hsp:// address: " + url));
			return;
		}
		Uri uri = Uri.parse(url);
		String callback = uri.getQueryParameter("callback");
		String script = callback == null ? "" : callback + "(" + JSONObject.quote(uri.getHost()) + ");";
		cb.onResult(script, HSPResult.getSuccessResult("HSP"));
	}
}
