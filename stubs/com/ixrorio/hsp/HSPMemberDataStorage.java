// Stand-in for the HSP platform SDK's member data storage, whose servers can't be had here: keeps each
// member's saved keys and values in memory.
package com.ixrorio.hsp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPMemberDataStorage {
	public interface HSPLoadMemberDataCB {
		void onMemberDataLoad(Map<String, String> dataMap, HSPResult result);
	}

	public interface HSPSaveMemberDataCB {
		void onMemberDataSave(HSPResult result);
	}

	public interface HSPRemoveMemberDataCB {
		void onMemberDataRemove(HSPResult result);
	}

	// Member number to that member's data.
	private static final Map<Long, Map<String, String>> stored = new HashMap<Long, Map<String, String>>();

	private static Map<String, String> data(long memberNo) {
		Map<String, String> data = stored.get(memberNo);
		if (data == null) {
			data = new HashMap<String, String>();
			stored.put(memberNo, data);
		}
		return data;
	}

	private static long me() {
		HSPCore core = HSPCore.getInstance();
		return core == null ? 0 : core.getMemberNo();
	}

	public static void saveMemberData(Map<String, String> data, HSPSaveMemberDataCB cb) {
		data(me()).putAll(data);
		cb.onMemberDataSave(HSPResult.getSuccessResult("HSP"));
	}

	public static void loadMemberData(List<String> keys, HSPLoadMemberDataCB cb) {
		loadMemberDataFromMemberNo(me(), keys, cb);
	}

	// Keys that were never saved are left out of the answer.
	public static void loadMemberDataFromMemberNo(long memberNo, List<String> keys, HSPLoadMemberDataCB cb) {
		Map<String, String> data = data(memberNo);
		Map<String, String> found = new HashMap<String, String>();
		for (String key : keys) {
			if (data.containsKey(key)) {
				found.put(key, data.get(key));
			}
		}
		cb.onMemberDataLoad(found, HSPResult.getSuccessResult("HSP"));
	}

	// Removes all the keys, or none when one of them isn't saved.
	public static void removeMemberData(List<String> keys, HSPRemoveMemberDataCB cb) {
		Map<String, String> data = data(me());
		if (data.keySet().containsAll(keys)) {
			data.keySet().removeAll(keys);
			cb.onMemberDataRemove(HSPResult.getSuccessResult("HSP"));
		} else {
			cb.onMemberDataRemove(new HSPResult("HSP", 1, 0, "not all of " + keys + " are saved"));
		}
	}
}
