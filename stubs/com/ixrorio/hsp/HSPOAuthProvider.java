// Stand-in for the HSP platform SDK's sign-in providers, whose servers can't be had here: the providers
// a login can name.
package com.ixrorio.hsp;

public enum HSPOAuthProvider {
	TWITTER, MIXI, FACEBOOK, YAHOO, GOOGLE, IXRORIO, NAVER, LINE, KAKAO, GREE, IXRORIO_EX, GSQUARE, POKETROKET,
	NEID, GUEST, EMAIL, HANGAMEJP, HANGAMEJP_EMAIL, PAYCO, BAND
}
