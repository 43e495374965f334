/*
 * Delegates to Card.compareTo, so any change to that method changes this order.
 */
package com.welvivio.tienLen;

import java.util.Comparator;

/**
 * Orders cards weakest first, as Card.compareTo does: by strength (a 2 above an ace), then suit.
 */
public class SortCardAsc implements Comparator<Card> {
	@Override
	public int compare(Card c1, Card c2) {
		return c1.compareTo(c2);
	}
}
