/*
 * Only the three-argument constructor exists, so every card must be given its id.
 */
package com.welvivio.poker9kbot;

/**
 * The Poker 9K card: the shared card, see com.welvivio.bean.Card.
 */
public class Card extends com.welvivio.bean.Card {

	public Card(int s, int n, int i) {
		super(s, n, i);
	}
}
