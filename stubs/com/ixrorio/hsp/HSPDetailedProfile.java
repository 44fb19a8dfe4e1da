// Stand-in for the HSP platform SDK's detailed profile, whose servers can't be had here: a snapshot
// of what a member reported through the own profile, and of the follows and blocks between the
// member and the signed-in member.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each profile is a snapshot taken when it is built from the member's HSPMyProfile record. The
 * identity-provider maps and the HSPGameLog game numbers are copied, so later changes to those
 * records don't show in an existing profile. HSPSocial gives the relation in each direction
 * between the signed-in member and this one. nicknameChanged is true whenever the record holds a
 * nickname.
 */
public class HSPDetailedProfile {
	public enum HSPRelationType {
		HSP_RELATIONTYPE_FOLLOW, HSP_RELATIONTYPE_BLOCK
	}

	public enum HSPGender {
		HSP_GENDER_UNKNOWN, HSP_GENDER_MALE, HSP_GENDER_FEMALE
	}

	public enum HSPPunishmentType {
		HSP_PUNISHTYPE_TODAYWORDS, HSP_PUNISHTYPE_PROFILEIMAGE
	}

	public enum HSPIDPCode {
		HSP_IDP_ME2DAY, HSP_IDP_TWITTER
	}

	private final long memberNo;
	private final HSPRelationType relationTypeFromMe;
	private final HSPRelationType relationTypeToMe;
	private final boolean nicknameChanged;
	private final int age;
	private final HSPGender gender;
	private final String todayWords;
	private final boolean ageExposed;
	private final boolean genderExposed;
	private final Map<HSPIDPCode, String> idpIDs;
	private final Set<HSPIDPCode> exposedIdpIDs;
	private final List<Integer> playedGameNoList;
	private final String gameUserData;

	HSPDetailedProfile(long memberNo) {
		HSPMyProfile.Member member = HSPMyProfile.member(memberNo);
		long me = HSPMyProfile.signedIn();
		this.memberNo = memberNo;
		this.relationTypeFromMe = HSPSocial.relation(me, memberNo);
		this.relationTypeToMe = HSPSocial.relation(memberNo, me);
		this.nicknameChanged = member.nickname != null;
		this.age = member.age();
		this.gender = member.gender;
		this.todayWords = member.todayWords;
		this.ageExposed = member.exposeAge;
		this.genderExposed = member.exposeGender;
		this.idpIDs = new EnumMap<HSPIDPCode, String>(member.idpIDs);
		this.exposedIdpIDs = EnumSet.noneOf(HSPIDPCode.class);
		this.exposedIdpIDs.addAll(member.exposedIdpIDs);
		this.playedGameNoList = new ArrayList<Integer>(HSPGameLog.of(memberNo).keySet());
		this.gameUserData = member.gameUserData;
	}

	// No one is an administrator here.
	public boolean isAdmin() {
		return false;
	}

	// Null when there is no follow or block.
	public HSPRelationType getRelationTypeFromMe() {
		return relationTypeFromMe;
	}

	public HSPRelationType getRelationTypeToMe() {
		return relationTypeToMe;
	}

	public boolean isNicknameChanged() {
		return nicknameChanged;
	}

	public int getAge() {
		return age;
	}

	public HSPGender getGender() {
		return gender;
	}

	public String getTodayWords() {
		return todayWords;
	}

	public boolean isAgeExposed() {
		return ageExposed;
	}

	public boolean isGenderExposed() {
		return genderExposed;
	}

	// No one is punished here.
	public int getPunishmentCount(HSPPunishmentType type) {
		return 0;
	}

	public Date getPunishmentEndDate(HSPPunishmentType type) {
		return null;
	}

	public boolean isIdpIDExposed(HSPIDPCode idpCode) {
		return exposedIdpIDs.contains(idpCode);
	}

	public String getIdpID(HSPIDPCode idpCode) {
		return idpIDs.get(idpCode);
	}

	public List<Integer> getPlayedGameNoList() {
		return playedGameNoList;
	}

	public String getGameUserData() {
		return gameUserData;
	}

	@Override
	public String toString() {
		return "HSPDetailedProfile{memberNo=" + memberNo + ", relationTypeFromMe=" + relationTypeFromMe
				+ ", relationTypeToMe=" + relationTypeToMe + ", nicknameChanged=" + nicknameChanged + ", age=" + age
				+ ", gender=" + gender + ", todayWords=" + todayWords + ", ageExposed=" + ageExposed
				+ ", genderExposed=" + genderExposed + ", idpIDs=" + idpIDs + ", exposedIdpIDs=" + exposedIdpIDs
				+ ", playedGameNoList=" + playedGameNoList + ", gameUserData=" + gameUserData + "}";
	}
}
