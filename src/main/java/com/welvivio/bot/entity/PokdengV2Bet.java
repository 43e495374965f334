/*
 * A data row that Gson fills from the PokdengV2Config list; it only carries values and has no
 * logic.
 */
package com.welvivio.bot.entity;

/**
 * One Pok Deng V2 bet row: the last result it applies to (c: 0 no previous round, 1 won, 2 lost),
 * the range of the last chip won or lost (minW..maxW) and of the banker's pot (minP..maxP), both
 * in table marks and inclusive, the chances in percent of bands R1 and R2 (R3 gets the rest) and
 * each band's range of table marks (max exclusive unless min equals max).
 */
public class PokdengV2Bet {

	public int c;
	/**
	 * Inclusive: minW 1 and maxW 3 match a last chip of 1, 2 or 3 marks.
	 */
	public int minW;
	public int maxW;
	public int minP;
	public int maxP;
	/**
	 * R3's chance is 100 - pR1 - pR2; e.g. pR1 50 and pR2 30 leave 20.
	 */
	public int pR1;
	public int pR2;
	/**
	 * e.g. minR1 2 and maxR1 5 allow 2, 3 or 4 marks, while minR1 = maxR1 = 5 allows exactly 5.
	 */
	public int minR1;
	public int maxR1;
	public int minR2;
	public int maxR2;
	public int minR3;
	public int maxR3;

	public int getC() {
		return c;
	}

	public int getMinW() {
		return minW;
	}

	public int getMaxW() {
		return maxW;
	}

	public int getMinP() {
		return minP;
	}

	public int getMaxP() {
		return maxP;
	}

	public int getpR1() {
		return pR1;
	}

	public int getpR2() {
		return pR2;
	}

	public int getMinR1() {
		return minR1;
	}

	public int getMaxR1() {
		return maxR1;
	}

	public int getMinR2() {
		return minR2;
	}

	public int getMaxR2() {
		return maxR2;
	}

	public int getMinR3() {
		return minR3;
	}

	public int getMaxR3() {
		return maxR3;
	}
}
