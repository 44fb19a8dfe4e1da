package com.ixrorio.hsp.coin.jp;

/** Lets a test make the coin stand-in's charges paid; main code never does. */
public final class Billing {
	private Billing() {
	}

	public static void setPaid(boolean paid) {
		HSPCoinJp.paid = paid;
	}
}
