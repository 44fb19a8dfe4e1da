// Stand-in for the HSP platform SDK's account mapping types, whose servers can't be had here: the
// accounts a member can be mapped to.
package com.ixrorio.hsp;

public enum HSPMappingType {
	IXRORIO, EMAIL, FACEBOOK, TWITTER, GOOGLE
}
