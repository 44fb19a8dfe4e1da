// Stand-in for the HSP platform SDK's Facebook profile, whose servers can't be had here: a Facebook
// ID with the HSP member who linked it and whether that member is a friend of the signed-in one.
package com.ixrorio.hsp.sns;

public class HSPFacebookProfile {
	private final String facebookId;
	private final long memberNo;
	private final boolean myFriend;

	HSPFacebookProfile(String facebookId, long memberNo, boolean myFriend) {
		this.facebookId = facebookId;
		this.memberNo = memberNo;
		this.myFriend = myFriend;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public long getMemberNo() {
		return memberNo;
	}

	public boolean isMyFriend() {
		return myFriend;
	}

	@Override
	public String toString() {
		return "HSPFacebookProfile[facebookId=" + facebookId + ", memberNo=" + memberNo + ", isMyFriend=" + myFriend + "]";
	}
}
