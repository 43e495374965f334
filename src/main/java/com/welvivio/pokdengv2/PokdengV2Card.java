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
	 * Equal cards give 0. The same S orders by N; otherwise the order follows SuitCard value, not
	 * raw S.
	 */
	@Override
	public int compareTo(PokdengV2Card card) {
		if (getS() == card.getS()) {
			return Integer.compare(getN(), card.getN());
		} else {
			return Integer.compare(getSuit().getValue(), card.getSuit().getValue());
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
