package com.ixrorio.hsp.unityPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.milevo.SKJACK.GameActivityTest;

import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Plays the game scripts' side: starts the plugin and reads what it sends to Unity. */
final class Unity {
	static final String CALLBACK_OBJECT = "HSPCallback";

	/** Launches the manifest's launcher, creates the core for the game and signs in its device account. */
	static long startAndSignIn(int gameNo) throws Exception {
		GameActivityTest.launch(null);
		HSPUnityPluginActivity.hsp_core_createInstance(gameNo, "SKJACK", "1.0", CALLBACK_OBJECT);
		HSPUnityPluginActivity.hsp_core_login(true, 0);
		return HSPUnityPluginActivity.hsp_core_getMemberNo();
	}

	/** Signs in a new member: the device's account is reset, and the next login makes a new one. */
	static long signInNewMember() {
		HSPUnityPluginActivity.hsp_core_resetAccount(0);
		HSPUnityPluginActivity.hsp_core_login(true, 0);
		return HSPUnityPluginActivity.hsp_core_getMemberNo();
	}

	/** Signs in the member linked to the given OAuth provider code. */
	static long signIn(int provider) {
		HSPUnityPluginActivity.hsp_core_login_oauthprovider(provider, 0);
		return HSPUnityPluginActivity.hsp_core_getMemberNo();
	}

	/** Loads the signed-in member's profile and answers its handle. */
	static int loadMyProfile() {
		HSPUnityPluginActivity.hsp_myProfile_loadMyProfile(0);
		Fields loaded = last("hsp_myProfile_loadMyProfile_onMyProfileLoad");
		loaded.nextInt();
		return loaded.nextInt();
	}

	/** The last message to the given callback method, after checking that it answers the given handler. */
	static Fields reply(String method, int handler) {
		Fields fields = last(method);
		assertEquals(handler, fields.nextInt());
		return fields;
	}

	/** The payload of the last message sent to the given callback method. */
	static Fields last(String method) {
		String payload = lastOrNull(method);
		assertNotNull("no message " + method, payload);
		return new Fields(payload);
	}

	static String lastOrNull(String method) {
		String head = CALLBACK_OBJECT + "." + method + "(";
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Unity");
		for (int i = items.size() - 1; i >= 0; i--) {
			String msg = items.get(i).msg;
			if (msg.startsWith(head)) {
				return msg.substring(head.length(), msg.length() - 1);
			}
		}
		return null;
	}

	/** Reads a message's fields in order: a string as its length, "$", the text and "$"; anything else as its text and "$". */
	static final class Fields {
		private final String text;
		private int at;

		Fields(String text) {
			this.text = text;
		}

		private String token() {
			int end = text.indexOf('$', at);
			String token = text.substring(at, end);
			at = end + 1;
			return token;
		}

		int nextInt() {
			return Integer.parseInt(token());
		}

		long nextLong() {
			return Long.parseLong(token());
		}

		double nextDouble() {
			return Double.parseDouble(token());
		}

		boolean nextBoolean() {
			return Boolean.parseBoolean(token());
		}

		String nextString() {
			int length = nextInt();
			String value = text.substring(at, at + length);
			at += length + 1;
			return value;
		}

		boolean atEnd() {
			return at == text.length();
		}
	}
}
