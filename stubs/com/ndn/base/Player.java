/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * a player and the cards in its hand.
 */
package com.ndn.base;

public class Player {

	protected Card[] cards = new Card[0];
	private boolean bot;

	public Card[] getCards() {
		return cards;
	}

	public void setBot(boolean bot) {
		this.bot = bot;
	}
}
