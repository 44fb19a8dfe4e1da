// Stand-in for the HSP platform SDK's member profile, whose servers can't be had here: a snapshot
// of what a member reported through the own profile; a member who reported nothing is built from
// the member number, and image URLs are made from it.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HSPProfile {
	public interface HSPRequestProileImageUrlsCB {
		void onProfileImageUrlsReceive(List<String> profileImageUrls, HSPResult result);
	}

	public interface HSPLoadProfilesCB {
		void onProfilesLoad(List<HSPProfile> profiles, HSPResult result);
	}

	public interface HSPQueryCurrentGameNosCB {
		void onCurrentGameNosReceive(Map<Long, Integer> currentGameNos, HSPResult result);
	}

	public interface HSPLoadDetailedProfileCB {
		void onDetailedProfileLoad(HSPDetailedProfile detailedProfile, HSPResult result);
	}

	private final long memberNo;
	private final boolean valid;
	private final String nickname;
	private final boolean onlineExposed;
	private final Date lastLoginDate;
	private final int recentPlayedGameNo;
	private final HSPDetailedProfile detailedProfile;

	// Member numbers above 0 are members; any other number gives a profile that is not valid.
	private HSPProfile(long memberNo) {
		HSPMyProfile.Member member = memberNo > 0 ? HSPMyProfile.member(memberNo) : null;
		HSPGameLog last = HSPGameLog.lastPlayed(memberNo);
		this.memberNo = memberNo;
		this.valid = member != null;
		this.nickname = member != null ? member.nickname() : null;
		this.onlineExposed = member != null && member.exposeOnline;
		this.lastLoginDate = last != null ? last.getLastPlayedDate() : null;
		this.recentPlayedGameNo = last != null ? last.getGameNo() : 0;
		this.detailedProfile = member != null ? new HSPDetailedProfile(memberNo) : null;
	}

	public long getMemberNo() {
		return memberNo;
	}

	public String getNickname() {
		return nickname;
	}

	public boolean isValid() {
		return valid;
	}

	public boolean isOnlineExposed() {
		return onlineExposed;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public int getRecentPlayedGameNo() {
		return recentPlayedGameNo;
	}

	// As it was when the profile loaded; loadDetailedProfile gives the current one.
	public HSPDetailedProfile getDetailedProfile() {
		return detailedProfile;
	}

	public String getProfileImageURL(boolean isThumbnail) {
		return getProfileImageURL(memberNo, isThumbnail);
	}

	public static String getProfileImageURL(long memberNo, boolean isThumbnail) {
		return memberNo > 0 ? "hsp://profile/" + memberNo + (isThumbnail ? "/thumbnail" : "/image") : null;
	}

	public static void requestProfileImageUrls(List<Long> memberNos, boolean isThumbnail, HSPRequestProileImageUrlsCB cb) {
		List<String> urls = new ArrayList<String>();
		for (Long memberNo : memberNos) {
			urls.add(getProfileImageURL(memberNo, isThumbnail));
		}
		cb.onProfileImageUrlsReceive(urls, HSPResult.getSuccessResult("HSPProfile"));
	}

	public static void loadProfiles(List<Long> memberNos, HSPLoadProfilesCB cb) {
		List<HSPProfile> profiles = new ArrayList<HSPProfile>();
		for (Long memberNo : memberNos) {
			profiles.add(new HSPProfile(memberNo));
		}
		cb.onProfilesLoad(profiles, HSPResult.getSuccessResult("HSPProfile"));
	}

	// The game each member last logged in to; null for a member who never did.
	public static void queryCurrentGameNos(List<Long> memberNos, HSPQueryCurrentGameNosCB cb) {
		Map<Long, Integer> gameNos = new LinkedHashMap<Long, Integer>();
		for (Long memberNo : memberNos) {
			HSPGameLog last = HSPGameLog.lastPlayed(memberNo);
			gameNos.put(memberNo, last != null ? Integer.valueOf(last.getGameNo()) : null);
		}
		cb.onCurrentGameNosReceive(gameNos, HSPResult.getSuccessResult("HSPProfile"));
	}

	public void loadDetailedProfile(HSPLoadDetailedProfileCB cb) {
		if (!valid) {
			cb.onDetailedProfileLoad(null, new HSPResult("HSPProfile", 2, 0, "no member has the number " + memberNo));
			return;
		}
		cb.onDetailedProfileLoad(new HSPDetailedProfile(memberNo), HSPResult.getSuccessResult("HSPProfile"));
	}

	@Override
	public String toString() {
		return "HSPProfile{memberNo=" + memberNo + ", valid=" + valid + ", nickname=" + nickname + ", onlineExposed="
				+ onlineExposed + ", lastLoginDate=" + lastLoginDate + ", recentPlayedGameNo=" + recentPlayedGameNo + "}";
	}
}
