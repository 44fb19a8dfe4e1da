/*
 * Robolectric tests that sign in, drive the plugin's static hsp_* entry points and check the
 * replies sent to Unity callbacks. Unity.last returns the fields of the most recent reply for a
 * callback name, and the first field is the handler number passed to the call. Objects come back
 * as integer handles that getter calls resolve afterwards, and releasing a handle makes those
 * getters return defaults. Log output is checked through ShadowLog by tag and priority. The last
 * test pins the $-ended value format, in which each string carries a length prefix.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginBaseTest {

	@Test
	public void reportedAchievementsLoadAchievedAndReadThroughTheirHandles() throws Exception {
		// The returned member number is used as the member whose achievements load below, and 3001
		// is passed again as the first argument of the load calls.
		long me = Unity.startAndSignIn(3001);
		hsp_achievement_reportAchievement("jump", 1);
		Unity.Fields report = Unity.last("hsp_achievement_reportAchievement_onAchievementReport");
		// Report reply: handler 1, then a result handle that hsp_result_isSuccess must accept.
		assertEquals(1, report.nextInt());
		assertTrue(hsp_result_isSuccess(report.nextInt()));
		// This id contains '$', the same character that ends each reply field, and it must still
		// read back whole from getAchievementID.
		hsp_achievement_reportAchievement("dash!", 2);

		hsp_achievement_loadAchievements(3001, me, 3);
		Unity.Fields loaded = Unity.last("hsp_achievement_loadAchievements_onAchievementsLoad");
		// Layout: handler 3, count 2, the two handles in the order reported, the pair 90 and 2
		// twice (the same pair loadAchievedInfo gives below), then the result and nothing more.
		assertEquals(3, loaded.nextInt());
		assertEquals(2, loaded.nextInt());
		int jump = loaded.nextInt();
		int dash = loaded.nextInt();
		assertEquals(90, loaded.nextInt());
		assertEquals(2, loaded.nextInt());
		assertEquals(90, loaded.nextInt());
		assertEquals(2, loaded.nextInt());
		assertTrue(hsp_result_isSuccess(loaded.nextInt()));
		assertTrue(loaded.atEnd());
		assertEquals("jump", hsp_achievement_getAchievementID(jump));
		assertEquals("dash!", hsp_achievement_getAchievementID(dash));
		assertEquals(40, hsp_achievement_getScore(jump));
		assertTrue(hsp_achievement_isAchieved(dash));
		assertTrue(hsp_achievement_getTitle(jump).contains("jump"));
		assertTrue(hsp_achievement_getDetail(jump).contains("jump"));
		assertTrue(hsp_achievement_getAchievedIconURL(jump).contains("jump"));
		assertTrue(hsp_achievement_getUnachievedIconURL(jump).contains("jump"));

		hsp_achievement_loadAchievedInfo(3001, me, 4);
		Unity.Fields info = Unity.last("hsp_achievement_loadAchievedInfo_onAchievedInfoLoad");
		assertEquals(4, info.nextInt());
		assertEquals(90, info.nextInt());
		assertEquals(2, info.nextInt());

		// After release the handle resolves to nothing: string getters give null, the score 0 and
		// isAchieved false. A handle such as -5 that was never issued gives null as well.
		hsp_global_releaseObject(jump);
		assertNull(hsp_achievement_getAchievementID(jump));
		assertNull(hsp_achievement_getTitle(-5));
		assertEquals(0, hsp_achievement_getScore(jump));
		assertFalse(hsp_achievement_isAchieved(jump));
	}

	@Test
	public void bipReportsAnswerTheirHandlersAndNeloReachesTheLogAtItsLevel() throws Exception {
		Unity.startAndSignIn(3002);
		hsp_bip_reportGameMetaInfo("stage", new String[] { "level", "coins" }, new String[] { "3", "120" }, 11);
		hsp_bip_reportInflowStep(2, 12);
		hsp_bip_reportConnectedInfo(13);
		// The reports were given handlers 11, 12 and 13 in this order, so the reply to callback i
		// must start with 11 + i.
		String[] callbacks = { "hsp_bip_reportGameMetaInfo_onGameMetaInfoReport", "hsp_bip_reportInflowStep_onInflowStepReport",
				"hsp_bip_reportConnectedInfo_onConnectedInfoReport" };
		for (int i = 0; i < callbacks.length; i++) {
			Unity.Fields answer = Unity.last(callbacks[i]);
			assertEquals(11 + i, answer.nextInt());
		}

		// Levels 0 to 5 land under tag HSPBip as DEBUG, INFO, WARN, ERROR, ASSERT and ERROR again,
		// so level 5 shares ERROR with level 3.
		for (int level = 0; level <= 5; level++) {
			hsp_bip_reportNeloLogMessage(level, "message " + level);
		}
		// These two add WARN for level 2 and INFO for level 1, making eight entries; the eighth,
		// at index 7, must carry the crash text.
		hsp_bip_reportNeloStabilityIndex(2, "S-1", "E-1");
		hsp_bip_reportNeloLog(1, "S-2", "crashed", "E-2", "stage 3");
		List<Integer> levels = new ArrayList<Integer>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HSPBip")) {
			levels.add(item.type);
		}
		assertEquals(List.of(Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT, Log.ERROR, Log.WARN, Log.INFO), levels);
		assertTrue(ShadowLog.getLogsForTag("HSPBip").get(7).msg.contains("crashed"));
	}

	@Test
	public void promotionCheckAnswersAtOnceAndItsCallbackSendsTheState() throws Exception {
		Unity.startAndSignIn(3003);
		// Before any custom data the check returns true, replies with state 0 and a success
		// result, and getPromotionInfo gives -1, meaning no handle.
		assertTrue(hsp_cgp_checkPromotion(21));
		Unity.Fields none = Unity.last("hsp_cgp_checkPromotion_onCheckPromotion");
		assertEquals(21, none.nextInt());
		assertEquals(0, none.nextInt());
		assertTrue(hsp_result_isSuccess(none.nextInt()));
		assertEquals(-1, hsp_cgp_getPromotionInfo());

		// After custom data is sent, the state becomes 1 and getPromotionInfo yields a handle of
		// at least 0.
		hsp_cgp_sendCustomData("normal_stage", 5, 22);
		hsp_cgp_checkPromotion(23);
		Unity.Fields exists = Unity.last("hsp_cgp_checkPromotion_onCheckPromotion");
		assertEquals(23, exists.nextInt());
		assertEquals(1, exists.nextInt());
		assertTrue(hsp_cgp_getPromotionInfo() >= 0);

		// Once the promotion has been launched, the state in the next reply reads 2.
		assertTrue(hsp_cgp_launchPromotion());
		hsp_cgp_checkPromotion(24);
		Unity.Fields required = Unity.last("hsp_cgp_checkPromotion_onCheckPromotion");
		assertEquals(24, required.nextInt());
		assertEquals(2, required.nextInt());
	}

	@Test
	public void pluginLogWritesOnlyAtDebugLevelHigh() throws Exception {
		Unity.startAndSignIn(3004);
		// Only the message sent while the level is HIGH reaches tag PluginLog; the messages sent
		// before and after it at LOW are dropped.
		unity_android_log("PluginLog", "quiet");
		hsp_configuration_setDebugLevel("HIGH");
		unity_android_log("PluginLog", "loud");
		hsp_configuration_setDebugLevel("LOW");
		unity_android_log("PluginLog", "quiet again");
		assertEquals(1, ShadowLog.getLogsForTag("PluginLog").size());
		assertEquals("loud", ShadowLog.getLogsForTag("PluginLog").get(0).msg);
	}

	@Test
	public void valuesAreSentWithStringsLengthPrefixedSoADollarSurvives() {
		// Each value ends in '$' and a string is preceded by its length, so "a$b" is written as
		// 3$a$b$ and a reader takes three characters rather than splitting at the inner '$'. Null
		// is written as length 0 with an empty body, 0$$, and the long -2 is written as -2$.
		String message = addIntValue(7) + addStringValue("a$b") + addStringValue(null) + addBooleanValue(true) + addLongValue(-2L);
		assertEquals("7$3$a$b$0$$true$-2$", message);
	}
}
