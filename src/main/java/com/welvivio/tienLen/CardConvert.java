/*
 * Maps cards in both directions, passing the rank before the suit each way; it keeps no state.
 */
package com.welvivio.tienLen;

/**
 * Converts between the game's cards and the move search's: the search's value is the rank N
 * (2..14, ace 14) and its type the suit S (1..4).
 */
public class CardConvert {

	public static com.ndn.base.Card convertToAI(Card card) {
		return new com.ndn.base.Card(card.getN(), card.getS());
	}

	public static Card convertToGame(com.ndn.base.Card card) {
		return new Card(card.getValue(), card.getType());
	}
}
