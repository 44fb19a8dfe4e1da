// Stand-in for the HSP platform SDK's mate action result, whose servers can't be had here: what one
// mate action did between the signed-in member and one opponent.
package com.ixrorio.hsp.sns.data;

import com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType;

public class HSPAmigoRelationResult {
	private final long memberNo;
	private final long opponentMemberNo;
	private final HSPAmigoRelationResultType result;

	public HSPAmigoRelationResult(long memberNo, long opponentMemberNo, HSPAmigoRelationResultType result) {
		this.memberNo = memberNo;
		this.opponentMemberNo = opponentMemberNo;
		this.result = result;
	}

	public long getMemberNo() {
		return memberNo;
	}

	public long getOpponentMemberNo() {
		return opponentMemberNo;
	}

	public HSPAmigoRelationResultType getResult() {
		return result;
	}
}
