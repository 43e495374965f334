/*
 * Suit is ignored, so equal ranks compare as 0 and a stable sort keeps them in input order.
 */
package com.welvivio.binhbot;

import java.util.Comparator;

/**
 * Orders cards by rank, lowest first (ace 14 last).
 */
public class SortCardASC implements Comparator<Card> {
	@Override
	public int compare(Card c1, Card c2) {
		return Integer.compare(c1.getN(), c2.getN());
	}
}
