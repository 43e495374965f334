/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): the
 * Monte Carlo search itself is not rebuilt. The move of the player whose turn it is: on a lead
 * its lowest card (the 3 of spades on the first turn), else the cards the project's own
 * BotFunction.disCard picks to beat the last play, or null to pass.
 */
package com.ndn.algorithm;

import com.ndn.base.BaseObject;
import com.ndn.base.Card;
import com.ndn.base.CardGroup;
import com.ndn.base.Game;
import com.welvivio.tienLen.BotFunction;
import com.welvivio.tienLen.CardConvert;
import com.welvivio.tienLen.SortCardAsc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MonteCarloTreeSearchPlayer {

	public BaseObject getMove(Game game, MctsPlayerConfiguration configuration) {
		GameConfiguration state = ((TienLenGame) game).getConfiguration();
		List<com.welvivio.tienLen.Card> hand = toGame(game.getPlayers().get(state.currentPlayer).getCards());
		if (hand.isEmpty()) {
			return null;
		}
		if (state.lastDealt == null || state.previousPlayer == state.currentPlayer) {
			return CardConvert.convertToAI(Collections.min(hand, new SortCardAsc()));
		}
		List<com.welvivio.tienLen.Card> chosen = BotFunction.getInstance().disCard(toGame(state.lastDealt.getCards()), hand);
		if (chosen == null || chosen.isEmpty()) {
			return null;
		}
		Card[] cards = new Card[chosen.size()];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = CardConvert.convertToAI(chosen.get(i));
		}
		return cards.length == 1 ? cards[0] : new CardGroup(cards);
	}

	private static List<com.welvivio.tienLen.Card> toGame(Card[] cards) {
		List<com.welvivio.tienLen.Card> list = new ArrayList<com.welvivio.tienLen.Card>();
		for (Card card : cards) {
			list.add(CardConvert.convertToGame(card));
		}
		return list;
	}
}
