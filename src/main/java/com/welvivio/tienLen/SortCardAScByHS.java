/*
 * Orders cards by getCardHS, so twos sort last, after aces.
 */
package com.welvivio.tienLen;

import java.util.Comparator;

public class SortCardAScByHS implements Comparator<Card> {
	@Override
	public int compare(Card c1, Card c2) {
		if (c1.getCardHS() > c2.getCardHS())
			return 1;
		return -1;
	}
}
