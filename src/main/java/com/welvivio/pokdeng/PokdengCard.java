/*
 * Takes suit, rank and id in that order and passes them through unchanged; no id is derived.
 */
package com.welvivio.pokdeng;

import com.welvivio.bean.Card;

/**
 * The Pok Deng card: the shared card, see com.welvivio.bean.Card.
 */
public class PokdengCard extends Card {

	public PokdengCard(int suit, int rank, int id) {
		super(suit, rank, id);
	}
}
