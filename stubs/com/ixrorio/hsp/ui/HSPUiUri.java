// Stand-in for the HSP platform SDK's UI address, whose jar can't be had here: an action, the class
// that shows it and its parameters, kept in memory.
package com.ixrorio.hsp.ui;

import java.util.Map;
import java.util.TreeMap;

public class HSPUiUri {
	private final String action;
	private final String className;
	private final Map<String, String> parameters = new TreeMap<String, String>();

	HSPUiUri(String action, String className) {
		this.action = action;
		this.className = className;
	}

	public String getAction() {
		return action;
	}

	public String getClassName() {
		return className;
	}

	public boolean containsParameter(String key) {
		return parameters.containsKey(key);
	}

	public String getParameter(String key) {
		return parameters.get(key);
	}

	public void setParameter(String key, String val) {
		parameters.put(key, val);
	}

	public void setParameter(Map<String, String> params) {
		parameters.putAll(params);
	}

	// hsp://action/className?key=value&key=value, keys in order.
	@Override
	public String toString() {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> e : parameters.entrySet()) {
			query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		return "hsp://" + action + "/" + className + "?" + query;
	}
}
