/*
 * Represents one card by three ints S, N and I, a face-up flag, a joker flag and a joker id. It
 * also gives an ordering test that compares N first and then S.
 */
package com.welvivio.teenpatti;


public class TeenpattiCard {

	private int S;
	private int N;
	private int I;
	/**
	 * Every constructor sets Up to true, so a card starts face up until setUp(false) is called.
	 */
	private boolean Up = true;

	private boolean isJoker = false;
	private int idJoker = 0;
	
	/**
	 * The joker fields keep their initializers here, so isJoker is false and idJoker is 0.
	 */
	public TeenpattiCard() {
		S = 0;
		N = 0;
		I = 0;
		Up = true;
	}

	public TeenpattiCard(int s, int n, int i) {
		S = s;
		N = n;
		I = i;
		Up = true;
		isJoker = false;
	}

	public TeenpattiCard(int s, int n, int i, boolean joker) {
		S = s;
		N = n;
		I = i;
		Up = true;
		isJoker = joker;
	}

	public TeenpattiCard(int s, int n, int i, boolean joker, int idjoker) {
		S = s;
		N = n;
		I = i;
		Up = true;
		isJoker = joker;
		idJoker = idjoker;
	}

	/**
	 * Returns true only when this card is strictly above c1. A higher N wins, and on equal N the
	 * higher S decides. When N and S are both equal, it returns false. Example: N=5,S=2 against
	 * N=5,S=1 gives true, while N=4,S=3 against N=5,S=0 gives false, because N is checked before
	 * S.
	 */
	public boolean Compare(TeenpattiCard c1) {
		if (this.N > c1.getN())
			return true;
		else if (this.N == c1.getN()) {
			if (this.S > c1.getS())
				return true;
			else
				return false;
		} else {
			return false;

		}
	}

	public boolean isUp() {
		return Up;
	}

	public void setUp(boolean up) {
		Up = up;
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

	public boolean getIsJoker() {
		return isJoker;
	}

	public void setIsJoker(boolean joker) {
		isJoker = joker;
	}

	public int getIdJoker() {
		return idJoker;
	}

	public void setIdJoker(int n) {
		idJoker = n;
	}
}
