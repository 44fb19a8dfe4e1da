// Stand-in for the HSP platform SDK's promotion state, whose servers can't be had here: whether a
// promotion exists and whether its reward is due.
package com.ixrorio.hsp.cgp.model;

public enum PromotionState {
	CGP_NONE, CGP_PROMOTION_EXISTS, CGP_REWARD_REQUIRED
}
