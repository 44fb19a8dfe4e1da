// Stand-in for the HSP platform SDK's Kakao link, whose servers can't be had here: a member's Kakao ID
// is "kakao" followed by the member number, and the ID maps back to that number.
package com.ixrorio.hsp.kakao;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ixrorio.hsp.HSPResult;

// The plugin reaches this class by reflection: one public static method per name, and callbacks
// nested directly in the class.
public class HSPKakao {
	public interface HSPQueryHSPMemberNosCB {
		void onHSPMemberNosReceive(Map<String, Long> memberNoMap, HSPResult result);
	}

	public interface HSPQueryKakaoIDsCB {
		void onKakaoIDsReceive(Map<Long, String> kakaoIDMap, HSPResult result);
	}

	private static final String PREFIX = "kakao";

	// An ID that is not "kakao" followed by a positive member number, written plainly, maps to null.
	public static void queryHSPMemberNos(List<String> kakaoIds, HSPQueryHSPMemberNosCB cb) {
		Map<String, Long> memberNoMap = new LinkedHashMap<String, Long>();
		for (String kakaoId : kakaoIds) {
			memberNoMap.put(kakaoId, memberNo(kakaoId));
		}
		cb.onHSPMemberNosReceive(memberNoMap, HSPResult.getSuccessResult("HSPKakao"));
	}

	// A member number that is not positive maps to null.
	public static void queryKakaoIds(List<Long> memberNos, HSPQueryKakaoIDsCB cb) {
		Map<Long, String> kakaoIDMap = new LinkedHashMap<Long, String>();
		for (Long memberNo : memberNos) {
			kakaoIDMap.put(memberNo, memberNo > 0 ? PREFIX + memberNo : null);
		}
		cb.onKakaoIDsReceive(kakaoIDMap, HSPResult.getSuccessResult("HSPKakao"));
	}

	private static Long memberNo(String kakaoId) {
		try {
			Long memberNo = Long.valueOf(kakaoId.substring(PREFIX.length()));
			return memberNo > 0 && kakaoId.equals(PREFIX + memberNo) ? memberNo : null;
		} catch (RuntimeException e) {
			// null, shorter than the prefix, or no number after it
			return null;
		}
	}
}
