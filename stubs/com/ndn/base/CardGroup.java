/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * a play of several cards.
 */
package com.ndn.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardGroup extends BaseObject {

	private final Card[] cards;

	public CardGroup(BaseObject... parts) {
		List<Card> all = new ArrayList<Card>();
		for (BaseObject part : parts) {
			all.addAll(Arrays.asList(part.getCards()));
		}
		cards = all.toArray(new Card[0]);
	}

	@Override
	public Card[] getCards() {
		return cards;
	}
}
