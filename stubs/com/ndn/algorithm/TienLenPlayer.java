/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * a Tien Len player.
 */
package com.ndn.algorithm;

import com.ndn.base.Card;
import com.ndn.base.Player;

public class TienLenPlayer extends Player {

	public Player withCards(Card[] cards) {
		this.cards = cards;
		return this;
	}
}
