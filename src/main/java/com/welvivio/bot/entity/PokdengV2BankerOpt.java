/*
 * Option 3's chance is 100 - pOpt1 - pOpt2; e.g. pOpt1 30 and pOpt2 50 leave 20 for option 3.
 */
package com.welvivio.bot.entity;

/**
 * One Pok Deng V2 banker row: the banker's score (d) and hand multiplier (mul) it applies to, and
 * the chances in percent of payout options 1 and 2 (option 3 gets the rest).
 */
public class PokdengV2BankerOpt {

	public int d;
	public int mul;
	public int pOpt1;
	public int pOpt2;

	public int getD() {
		return d;
	}

	public int getMul() {
		return mul;
	}

	public int getpOpt1() {
		return pOpt1;
	}

	public int getpOpt2() {
		return pOpt2;
	}
}
