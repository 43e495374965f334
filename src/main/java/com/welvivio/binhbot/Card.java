/*
 * Adds no state or behaviour; the no-argument constructor leaves all three fields at 0.
 */
package com.welvivio.binhbot;

/**
 * The Binh card: the shared card, see com.welvivio.bean.Card.
 */
public class Card extends com.welvivio.bean.Card {

	public Card() {
	}

	public Card(int s, int n, int i) {
		super(s, n, i);
	}
}
