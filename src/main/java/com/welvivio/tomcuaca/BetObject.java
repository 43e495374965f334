/*
 * The door is fixed at construction, while the amount stays settable through setMark; with 15 pair
 * doors, 6 + 15 = 21 is the highest door.
 */
package com.welvivio.tomcuaca;

/**
 * One bet: the door (1..6 a single symbol, 7..21 one of the 15 pairs) and the amount. (-1, -1)
 * stands for repeating last round's bets.
 */
public class BetObject {
	private final int num;
	private long mark;

	public BetObject(int num, long mark) {
		this.num = num;
		this.mark = mark;
	}

	public int getNum() {
		return num;
	}

	public long getMark() {
		return mark;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}
}
