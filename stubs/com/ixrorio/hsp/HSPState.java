// Stand-in for the HSP platform SDK's session state, whose servers can't be had here: the states the
// core answers.
package com.ixrorio.hsp;

public enum HSPState {
	HSP_STATE_INIT, HSP_STATE_ONLINE, HSP_STATE_OFFLINE, HSP_STATE_UNAVAILABLE
}
