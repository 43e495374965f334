/*
 * A plain card with three ints; each constructor derives whatever values it is not given.
 */
package com.welvivio.bean;

/**
 * A playing card: S the suit (1 spade, 2 club, 3 diamond, 4 heart), N the rank (2..14, ace 14)
 * and I its id, (S-1)*13 + (N-1).
 */
public class Card {
	private int S;
	private int N;
	private int I;

	public Card() {
	}

	public Card(int s, int n, int i) {
		S = s;
		N = n;
		I = i;
	}

	/**
	 * An ace may come as 1 and is stored as given; its id is that of rank 14.
	 */
	public Card(int n, int s) {
		N = n;
		S = s;
		// e.g. (1, 2) and (14, 2) both give I = 13 + 13 = 26.
		I = (s - 1) * 13 + (n == 1 ? 13 : n - 1);
	}

	public Card(int i) {
		I = i;
		// Inverts the id formula for ids 1..52; e.g. 26 gives S = 25 / 13 + 1 = 2 and N = 25 % 13
		// + 2 = 14.
		S = (i - 1) / 13 + 1;
		N = (i - 1) % 13 + 2;
	}

	public int getI() {
		return I;
	}

	public void setI(int i) {
		I = i;
	}

	public int getS() {
		return S;
	}

	public void setS(int s) {
		S = s;
	}

	public int getN() {
		return N;
	}

	public void setN(int n) {
		N = n;
	}
}
