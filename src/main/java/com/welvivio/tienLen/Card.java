package com.welvivio.tienLen;

public class Card implements Comparable<Card> {
	private int S;// color
	private int N;// number
	// unique
	private int I;

	public Card() {
		super();
		S = 0;
		N = 0;
		I = 0;
	}

	public Card(int s, int n, int i) {
		super();
		S = s;
		N = n;
		I = i;
	}


	/**
	 * Ace may arrive as 1; it is kept as 14 and takes the top slot of its suit. n=1 or n=14 with
	 * s=2 both give N=14 and I=26, which decodes back to N=14, S=2. n=3, s=2 gives I=15.
	 */
	public Card(int n, int s) {
		this.N = (n == 1 ? 14 : n);
		this.S = s;
		
		int x = (n == 1 ? 13 : n-1);
		this.I = (s-1)*13 + x ;
	}

	public Card(int i) {
		this.I = i;
		// 60 and 61 bypass the suit/rank formula and keep N and S equal to I.
		if (i == 60 || i == 61) {
			this.N = i;
			this.S = i;
		} else {
			this.S = ((i - 1) / 13 + 1);
			// set N
			this.N = (((i - 1) % 13) + 2);
		}

	}

	public static void main(String[] skia) {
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

	public String getDisplay() {
		String number = "";
		String suit = "";
		switch (S) {
		case 1:
			suit = "\u2660";
			break;
		case 2:
			suit = "\u2663";
			break;
		case 3:
			suit = "\u2666";
			break;
		case 4:
			suit = "\u2665";
			break;

		}
		switch (N) {
		case 11:
			number = "J";
			break;
		case 12:
			number = "Q";
			break;
		case 13:
			number = "K";
			break;
		case 14:
			number = "A";
			break;
		default:
			number = Integer.toString(N);
		}
		return number + suit;
	}

	/**
	 * Never returns 0: equal strength and suit give -1. A 2 outranks an ace through getCardHS.
	 */
	public int compareTo(Card card) {
		int tempN = getCardHS();
		int temp1N = card.getCardHS();
		if (tempN == temp1N) {
			return this.getS() > card.getS() ? 1 : -1;
		}
		return tempN > temp1N ? 1 : -1;
	}

	public int getRealNum() {
		return N - 1;
	}

	public boolean equals(Card card) {
		if (card == null)
			return false;

		if (card.getN() == this.getN() && card.getS() == this.getS())
			return true;

		return false;
	}

	/**
	 * Lifts 2 to 15 so it sits above an ace (14).
	 */
	public int getCardHS() {
		switch (N) {
		case 2:
			return 15;
		default:
			return N;
		}
	}

	@Override
	public String toString() {
		return this.getDisplay();
	}

}
