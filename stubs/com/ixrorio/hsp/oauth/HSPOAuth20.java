// Stand-in for the HSP platform SDK's OAuth 2.0 credentials, whose servers can't be had here: holds
// the service provider, consumer key and secret, and the access token it was made with.
package com.ixrorio.hsp.oauth;

public class HSPOAuth20 {
	private final String serviceProvider;
	private final String consumerKey;
	private final String consumerSecret;
	private final String accessToken;

	// accessToken is null when no session is open.
	public HSPOAuth20(String serviceProvider, String consumerKey, String consumerSecret, String accessToken) {
		this.serviceProvider = serviceProvider;
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
		this.accessToken = accessToken;
	}

	public String getServiceProvider() {
		return serviceProvider;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}

	public boolean hasAccessToken() {
		return accessToken != null;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
