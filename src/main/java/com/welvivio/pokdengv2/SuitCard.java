/*
 * Gives each suit an int rank: clubs 1, hearts 2, diamonds 3, spades 4.
 */
package com.welvivio.pokdengv2;

public enum SuitCard {
	CLUBS(1), DIAMONDS(3), HEARTS(2), SPADES(4);

	private final int value;

	SuitCard(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
