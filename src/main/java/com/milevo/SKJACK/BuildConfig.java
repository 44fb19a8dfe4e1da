package com.milevo.SKJACK;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
