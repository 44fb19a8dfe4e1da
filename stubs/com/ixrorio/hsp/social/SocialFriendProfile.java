// Stand-in for the HSP platform SDK's friend on an IDP, whose servers can't be had here: the ID,
// nickname and photo URL of one member the signed-in member follows.
package com.ixrorio.hsp.social;

public class SocialFriendProfile {
	private final String socialId;
	private final String socialNickname;
	private final String socialPhotoUrl;

	public SocialFriendProfile(String socialId, String socialNickname, String socialPhotoUrl) {
		this.socialId = socialId;
		this.socialNickname = socialNickname;
		this.socialPhotoUrl = socialPhotoUrl;
	}

	public String getSocialId() {
		return socialId;
	}

	public String getSocialNickname() {
		return socialNickname;
	}

	public String getSocialPhotoUrl() {
		return socialPhotoUrl;
	}

	@Override
	public String toString() {
		return "SocialFriendProfile{socialId=" + socialId + ", socialNickname=" + socialNickname + ", socialPhotoUrl="
				+ socialPhotoUrl + "}";
	}
}
