/*
 * A data row that Gson fills from the SamgongConfig list; it only carries values and has no logic.
 */
package com.welvivio.bot.entity;

/**
 * One Sam Gong bet row: the last result it applies to (c: 0 first round, 1 won, -1 lost), the
 * range of the last chip in table marks (minM..maxM, inclusive), the cumulative chances in percent
 * of bands R1..R5 (the rest bets all chips), the R1 multiplier range of the mark (minR1 to
 * maxR1, max exclusive) and the R2..R5 multipliers of the last chip.
 */
public class SamgongBet {

	public int c;
	public int minM;
	public int maxM;
	/**
	 * Cumulative: pR1 20 and pR2 50 give R1 a 20 percent chance and R2 30; with pR5 90 the
	 * remaining 10 percent bets all chips.
	 */
	public int pR1;
	public int pR2;
	public int pR3;
	public int pR4;
	public int pR5;
	/**
	 * e.g. minR1 2 and maxR1 4 multiply the mark by 2 or 3.
	 */
	public int minR1;
	public int maxR1;
	/**
	 * e.g. r2 2 with a last chip of 300 gives 600.
	 */
	public int r2;
	public int r3;
	public int r4;
	public int r5;

	public int getC() {
		return c;
	}

	public int getMinM() {
		return minM;
	}

	public int getMaxM() {
		return maxM;
	}

	public int getpR1() {
		return pR1;
	}

	public int getpR2() {
		return pR2;
	}

	public int getpR3() {
		return pR3;
	}

	public int getpR4() {
		return pR4;
	}

	public int getpR5() {
		return pR5;
	}

	public int getMinR1() {
		return minR1;
	}

	public int getMaxR1() {
		return maxR1;
	}

	public int getR2() {
		return r2;
	}

	public int getR3() {
		return r3;
	}

	public int getR4() {
		return r4;
	}

	public int getR5() {
		return r5;
	}
}
