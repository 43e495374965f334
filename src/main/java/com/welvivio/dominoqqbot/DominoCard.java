/*
 * Models one domino tile as two pip values plus the numeric code it was built from, and sums the
 * pips for scoring.
 */
package com.welvivio.dominoqqbot;

public class DominoCard {
	private int T = 0;
	private int B = 0;
	private int code = 0;
	private int typeQ = 0;

	public DominoCard(int code) {
		decodeCard(code);
	}

	public DominoCard() {

	}

	public int getTotalPoint() {
		return this.T + this.B;
	}

	public DominoCard(int T, int B, int code) {
		this.T = T;
		this.B = B;
		this.code = code;
	}

	/**
	 * Codes 1 to 49 map row by row onto a 7x7 grid, so T = (code - 1) / 7 and B = (code - 1) % 7.
	 * For example, code 10 gives T = 1 and B = 2. Any other code leaves T and B unchanged.
	 */
	public void decodeCard(int code) {
		this.code = code;
		int num = 0;

		for (int t = 0; t < 7; t++) {
			for (int q = 0; q < 7; q++) {
				num++;
				if (code == num) {
					this.T = t;
					this.B = q;
					break;
				}
			}
		}
		// typeQ is set only for a double. A tile that is not a double keeps the value 0.
		if (this.T == this.B)
			this.typeQ = this.T;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getT() {
		return T;
	}

	public void setT(int t) {
		T = t;
	}

	public int getB() {
		return B;
	}

	public void setB(int b) {
		B = b;
	}

	public int getN() {
		return this.B;
	}

	public int getS() {
		return this.T;
	}

}
