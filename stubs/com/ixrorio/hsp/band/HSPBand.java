// Stand-in for the HSP platform SDK's Band link, whose servers can't be had here: a member's Band ID
// is "band" followed by the member number, and the ID maps back to that number.
package com.ixrorio.hsp.band;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ixrorio.hsp.HSPResult;

// The plugin reaches this class by reflection: one public static method per name, and callbacks
// nested directly in the class.
public class HSPBand {
	public interface HSPQueryHSPMemberNosCB {
		void onHSPMemberNosReceive(Map<String, Long> memberNoMap, HSPResult result);
	}

	public interface HSPQueryBandIDsCB {
		void onBandIDsReceive(Map<Long, String> bandIDMap, HSPResult result);
	}

	private static final String PREFIX = "band";

	// An ID that is not "band" followed by a positive member number, written plainly, maps to null.
	public static void queryHSPMemberNos(List<String> bandIds, HSPQueryHSPMemberNosCB cb) {
		Map<String, Long> memberNoMap = new LinkedHashMap<String, Long>();
		for (String bandId : bandIds) {
			memberNoMap.put(bandId, memberNo(bandId));
		}
		cb.onHSPMemberNosReceive(memberNoMap, HSPResult.getSuccessResult("HSPBand"));
	}

	// A member number that is not positive maps to null.
	public static void queryBandIds(List<Long> memberNos, HSPQueryBandIDsCB cb) {
		Map<Long, String> bandIDMap = new LinkedHashMap<Long, String>();
		for (Long memberNo : memberNos) {
			bandIDMap.put(memberNo, memberNo > 0 ? PREFIX + memberNo : null);
		}
		cb.onBandIDsReceive(bandIDMap, HSPResult.getSuccessResult("HSPBand"));
	}

	private static Long memberNo(String bandId) {
		try {
			Long memberNo = Long.valueOf(bandId.substring(PREFIX.length()));
			return memberNo > 0 && bandId.equals(PREFIX + memberNo) ? memberNo : null;
		} catch (RuntimeException e) {
			// null, shorter than the prefix, or no number after it
			return null;
		}
	}
}
