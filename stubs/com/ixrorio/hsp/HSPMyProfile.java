// Stand-in for the HSP platform SDK's own profile, whose servers can't be had here: keeps what each
// signed-in member reports in memory, and tells the change listeners.
package com.ixrorio.hsp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HSPMyProfile {
	public interface HSPLoadMyProfileCB {
		void onMyProfileLoad(HSPMyProfile myProfile, HSPResult result);
	}

	public interface HSPReportNicknameCB {
		void onReport(HSPResult result);
	}

	public interface HSPReportTodayWordsCB {
		void onReport(HSPResult result);
	}

	public interface HSPUploadProfileImageCB {
		void onUpload(HSPResult result);
	}

	public interface HSPDeleteProfileImageCB {
		void onDelete(HSPResult result);
	}

	public interface HSPRequestCertificationNoCB {
		void onReport(HSPResult result);
	}

	public interface HSPReportPhoneNoCB {
		void onReport(HSPResult result);
	}

	public interface HSPReportBirthDateCB {
		void onReport(HSPResult result);
	}

	public interface HSPReportGenderCB {
		void onReport(HSPResult result);
	}

	public interface HSPReportIdpIDCB {
		void onReport(HSPResult result);
	}

	public interface HSPReportGameUserDataCB {
		void onReport(HSPResult result);
	}

	public interface HSPConfirmToExposeOnlineCB {
		void onConfirm(HSPResult result);
	}

	public interface HSPConfirmToExposeAgeCB {
		void onConfirm(HSPResult result);
	}

	public interface HSPConfirmToExposeGenderCB {
		void onConfirm(HSPResult result);
	}

	public interface HSPConfirmToExposeIdpIDCB {
		void onConfirm(HSPResult result);
	}

	public interface HSPConfirmToUseAddressbookCB {
		void onConfirm(HSPResult result);
	}

	public interface HSPChangeMyProfileListener {
		void onMyProfileAllPropertiesChange();

		void onMyProfileBirthDateChange(int age);

		void onMyProfileExposeAgeChange(boolean bExpose);

		void onMyProfileExposeGenderChange(boolean bExpose);

		void onMyProfileExposeIdpIDChange();

		void onMyProfileExposeOnlineChange(boolean bExpose);

		void onMyProfileGameUserDataChange(String gameUserData);

		void onMyProfileGenderChange(HSPDetailedProfile.HSPGender gender);

		void onMyProfileIdpIDChange();

		void onMyProfileImageChange(Bitmap image);

		void onMyProfileNicknameChange(String nickname);

		void onMyProfilePhoneNoChange(String phoneNo);

		void onMyProfileTodayWordsChange(String todayWords);

		void onMyProfileUseAddressBookChange(boolean bUse);
	}

	// What one member has reported.
	static class Member {
		final long memberNo;
		String nickname;
		String todayWords;
		String imagePath;
		String requestedPhoneNo;
		String phoneNo;
		Calendar birthDate;
		HSPDetailedProfile.HSPGender gender = HSPDetailedProfile.HSPGender.HSP_GENDER_UNKNOWN;
		String gameUserData;
		boolean exposeOnline;
		boolean exposeAge;
		boolean exposeGender;
		boolean useAddressBook;
		final Map<HSPDetailedProfile.HSPIDPCode, String> idpIDs = new EnumMap<HSPDetailedProfile.HSPIDPCode, String>(HSPDetailedProfile.HSPIDPCode.class);
		final Set<HSPDetailedProfile.HSPIDPCode> exposedIdpIDs = EnumSet.noneOf(HSPDetailedProfile.HSPIDPCode.class);
		String lastIdpID;

		Member(long memberNo) {
			this.memberNo = memberNo;
		}

		String nickname() {
			return nickname != null ? nickname : "member" + memberNo;
		}

		int age() {
			if (birthDate == null) {
				return 0;
			}
			Calendar now = Calendar.getInstance();
			int age = now.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
			if (now.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)
					&& now.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH))) {
				age--;
			}
			return age;
		}
	}

	// Member number -> record, in the order the members first came up.
	static final Map<Long, Member> members = new LinkedHashMap<Long, Member>();
	private static final List<HSPChangeMyProfileListener> listeners = new ArrayList<HSPChangeMyProfileListener>();

	private final long memberNo;

	private HSPMyProfile(long memberNo) {
		this.memberNo = memberNo;
	}

	static Member member(long memberNo) {
		Member member = members.get(memberNo);
		if (member == null) {
			member = new Member(memberNo);
			members.put(memberNo, member);
		}
		return member;
	}

	// The signed-in member's number, 0 when no one is signed in.
	static long signedIn() {
		HSPCore core = HSPCore.getInstance();
		return core == null ? 0 : core.getMemberNo();
	}

	static HSPResult notSignedIn(String domain) {
		return new HSPResult(domain, 1, 0, "no member is signed in");
	}

	private static Member me() {
		long memberNo = signedIn();
		return memberNo == 0 ? null : member(memberNo);
	}

	private static HSPResult ok() {
		return HSPResult.getSuccessResult("HSPMyProfile");
	}

	public static void addMyProfileChangeListener(HSPChangeMyProfileListener listener) {
		listeners.add(listener);
	}

	public static void loadMyProfile(HSPLoadMyProfileCB cb) {
		Member me = me();
		if (me == null) {
			cb.onMyProfileLoad(null, notSignedIn("HSPMyProfile"));
			return;
		}
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileAllPropertiesChange();
		}
		cb.onMyProfileLoad(new HSPMyProfile(me.memberNo), ok());
	}

	public String getIxrorioID() {
		return "id" + memberNo;
	}

	public boolean useAddressBook() {
		return member(memberNo).useAddressBook;
	}

	public String getPhoneNo() {
		return member(memberNo).phoneNo;
	}

	public void reportNickname(String nickname, HSPReportNicknameCB cb) {
		Member me = me();
		if (me == null) {
			cb.onReport(notSignedIn("HSPMyProfile"));
			return;
		}
		me.nickname = nickname;
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileNicknameChange(nickname);
		}
		cb.onReport(ok());
	}

	public void reportTodayWords(String todayWords, HSPReportTodayWordsCB cb) {
		Member me = me();
		if (me == null) {
			cb.onReport(notSignedIn("HSPMyProfile"));
			return;
		}
		me.todayWords = todayWords;
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileTodayWordsChange(todayWords);
		}
		cb.onReport(ok());
	}

	public void uploadProfileImage(String filePath, HSPUploadProfileImageCB cb) {
		Member me = me();
		if (me == null) {
			cb.onUpload(notSignedIn("HSPMyProfile"));
			return;
		}
		if (filePath == null) {
			cb.onUpload(new HSPResult("HSPMyProfile", 3, 0, "no image was chosen"));
			return;
		}
		me.imagePath = filePath;
		Bitmap image = BitmapFactory.decodeFile(filePath);
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileImageChange(image);
		}
		cb.onUpload(ok());
	}

	public void deleteProfileImage(HSPDeleteProfileImageCB cb) {
		Member me = me();
		if (me == null) {
			cb.onDelete(notSignedIn("HSPMyProfile"));
			return;
		}
		if (me.imagePath == null) {
			cb.onDelete(new HSPResult("HSPMyProfile", 3, 0, "no profile image was uploaded"));
			return;
		}
		me.imagePath = null;
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileImageChange(null);
		}
		cb.onDelete(ok());
	}

	// Keeps the phone number until reportPhoneNo; no message is sent from here.
	public void requestCertificationNo(String phoneNo, HSPRequestCertificationNoCB cb) {
		Member me = me();
		if (me == null) {
			cb.onReport(notSignedIn("HSPMyProfile"));
			return;
		}
		me.requestedPhoneNo = phoneNo;
		cb.onReport(ok());
	}

	// Takes any certification number for the phone number last requested.
	public void reportPhoneNo(int certificationNo, HSPReportPhoneNoCB cb) {
		Member me = me();
		if (me == null) {
			cb.onReport(notSignedIn("HSPMyProfile"));
			return;
		}
		if (me.requestedPhoneNo == null) {
			cb.onReport(new HSPResult("HSPMyProfile", 3, 0, "no certification number was requested"));
			return;
		}
		me.phoneNo = me.requestedPhoneNo;
		me.requestedPhoneNo = null;
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfilePhoneNoChange(me.phoneNo);
		}
		cb.onReport(ok());
	}

	// The month counts from 1.
	public void reportBirthDate(int year, int month, int day, HSPReportBirthDateCB cb) {
		Member me = me();
		if (me == null) {
			cb.onReport(notSignedIn("HSPMyProfile"));
			return;
		}
		me.birthDate = new GregorianCalendar(year, month - 1, day);
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileBirthDateChange(me.age());
		}
		cb.onReport(ok());
	}

	public void reportGender(HSPDetailedProfile.HSPGender gender, HSPReportGenderCB cb) {
		Member me = me();
		if (me == null) {
			cb.onReport(notSignedIn("HSPMyProfile"));
			return;
		}
		me.gender = gender;
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileGenderChange(gender);
		}
		cb.onReport(ok());
	}

	public void reportIdpID(HSPDetailedProfile.HSPIDPCode idpCode, String idpID, HSPReportIdpIDCB cb) {
		Member me = me();
		if (me == null) {
			cb.onReport(notSignedIn("HSPMyProfile"));
			return;
		}
		me.idpIDs.put(idpCode, idpID);
		me.lastIdpID = idpID;
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileIdpIDChange();
		}
		cb.onReport(ok());
	}

	public void reportGameUserData(String gameUserData, HSPReportGameUserDataCB cb) {
		Member me = me();
		if (me == null) {
			cb.onReport(notSignedIn("HSPMyProfile"));
			return;
		}
		me.gameUserData = gameUserData;
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileGameUserDataChange(gameUserData);
		}
		cb.onReport(ok());
	}

	public void confirmToExposeOnline(boolean expose, HSPConfirmToExposeOnlineCB cb) {
		Member me = me();
		if (me == null) {
			cb.onConfirm(notSignedIn("HSPMyProfile"));
			return;
		}
		me.exposeOnline = expose;
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileExposeOnlineChange(expose);
		}
		cb.onConfirm(ok());
	}

	public void confirmToExposeAge(boolean expose, HSPConfirmToExposeAgeCB cb) {
		Member me = me();
		if (me == null) {
			cb.onConfirm(notSignedIn("HSPMyProfile"));
			return;
		}
		me.exposeAge = expose;
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileExposeAgeChange(expose);
		}
		cb.onConfirm(ok());
	}

	public void confirmToExposeGender(boolean expose, HSPConfirmToExposeGenderCB cb) {
		Member me = me();
		if (me == null) {
			cb.onConfirm(notSignedIn("HSPMyProfile"));
			return;
		}
		me.exposeGender = expose;
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileExposeGenderChange(expose);
		}
		cb.onConfirm(ok());
	}

	public void confirmToExposeIdpID(HSPDetailedProfile.HSPIDPCode idpCode, boolean expose, HSPConfirmToExposeIdpIDCB cb) {
		Member me = me();
		if (me == null) {
			cb.onConfirm(notSignedIn("HSPMyProfile"));
			return;
		}
		if (expose) {
			me.exposedIdpIDs.add(idpCode);
		} else {
			me.exposedIdpIDs.remove(idpCode);
		}
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileExposeIdpIDChange();
		}
		cb.onConfirm(ok());
	}

	public void confirmToUseAddressbook(boolean use, HSPConfirmToUseAddressbookCB cb) {
		Member me = me();
		if (me == null) {
			cb.onConfirm(notSignedIn("HSPMyProfile"));
			return;
		}
		me.useAddressBook = use;
		for (HSPChangeMyProfileListener listener : listeners) {
			listener.onMyProfileUseAddressBookChange(use);
		}
		cb.onConfirm(ok());
	}

	@Override
	public String toString() {
		Member member = member(memberNo);
		return "HSPMyProfile{memberNo=" + memberNo + ", ixrorioID=" + getIxrorioID() + ", nickname=" + member.nickname()
				+ ", todayWords=" + member.todayWords + ", profileImage=" + member.imagePath + ", phoneNo=" + member.phoneNo
				+ ", birthDate=" + (member.birthDate == null ? null : String.format("%04d-%02d-%02d", member.birthDate.get(Calendar.YEAR),
						member.birthDate.get(Calendar.MONTH) + 1, member.birthDate.get(Calendar.DAY_OF_MONTH)))
				+ ", age=" + member.age() + ", gender=" + member.gender + ", gameUserData=" + member.gameUserData
				+ ", idpIDs=" + member.idpIDs + ", exposedIdpIDs=" + member.exposedIdpIDs + ", exposeOnline=" + member.exposeOnline
				+ ", exposeAge=" + member.exposeAge + ", exposeGender=" + member.exposeGender
				+ ", useAddressBook=" + member.useAddressBook + "}";
	}
}
