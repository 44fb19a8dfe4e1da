// Stand-in for the HSP platform SDK's UI registry, whose jar can't be had here: keeps the UI
// addresses registered by action in memory.
package com.ixrorio.hsp.ui;

import java.util.HashMap;
import java.util.Map;

public class HSPUiFactory {
	private static final Map<String, HSPUiUri> uris = new HashMap<String, HSPUiUri>();

	// parameter is a query string: key=value pairs joined by '&'.
	public static HSPUiUri registerUiUri(String action, String className, String parameter) {
		HSPUiUri uri = new HSPUiUri(action, className);
		if (parameter != null) {
			for (String pair : parameter.split("&")) {
				if (pair.length() > 0) {
					int eq = pair.indexOf('=');
					uri.setParameter(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
				}
			}
		}
		uris.put(action, uri);
		return uri;
	}

	public static HSPUiUri registerUiUri(String action, String className, Map<String, String> params) {
		HSPUiUri uri = new HSPUiUri(action, className);
		uri.setParameter(params);
		uris.put(action, uri);
		return uri;
	}

	public static HSPUiUri getUiUri(String action) {
		return uris.get(action);
	}
}
