package com.welvivio.pokdengv2;

import com.welvivio.bean.Card;

public class PokdengV2Card extends Card implements Comparable<PokdengV2Card> {

	public PokdengV2Card(int s, int n, int d) {
		super(s, n, d);
	}

	public PokdengV2Card(int u) {
		super(u);
	}

	/**
	 * This never returns 0, so equal cards give -1. The same S orders by N; otherwise the order
	 * follows SuitCard value, not raw S.
	 */
	@Override
	public int compareTo(PokdengV2Card card) {
		if (getS() == card.getS()) {
			return getN() > card.getN() ? 1 : -1;
		} else {
			return getSuit().getValue() > card.getSuit().getValue() ? 1 : -1;
		}
	}

	public SuitCard getSuit() {
		// Any S outside 1 to 4 falls back to HEARTS.
		switch (getS()) {
		case 1:
			return SuitCard.SPADES;
		case 2:
			return SuitCard.CLUBS;
		case 3:
			return SuitCard.DIAMONDS;
		case 4:
			return SuitCard.HEARTS;
		}
		return SuitCard.HEARTS;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}
