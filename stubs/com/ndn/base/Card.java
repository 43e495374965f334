/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * a card, value the rank (2..14, ace 14) and type the suit (1..4); a single card is a play too.
 */
package com.ndn.base;

public class Card extends BaseObject {

	private final int value;
	private final int type;

	public Card(int value, int type) {
		this.value = value;
		this.type = type;
	}

	public int getValue() {
		return value;
	}

	public int getType() {
		return type;
	}

	@Override
	public Card[] getCards() {
		return new Card[] { this };
	}
}
