/*
 * Tests the tien len bot for game 9009 by sending it botshot packets built from card lists and
 * reading its answers and delays. It then checks BotFunction's search and CardConvert directly.
 * Cards are always written as rank, suit pairs.
 */
package com.welvivio.tienLen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welvivio.bot.BotHarness;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TienLenBotHandlerTest {

	/** Cards given as rank then suit, pair by pair. */
	private static List<Card> cards(int... rankSuit) {
		List<Card> list = new ArrayList<Card>();
		for (int i = 0; i < rankSuit.length; i += 2) {
			list.add(new Card(rankSuit[i], rankSuit[i + 1]));
		}
		return list;
	}

	/**
	 * Builds the escaped array with the given key names, because the hand is read with value and
	 * type but lastDealt with N and S; a comma is added once the builder holds more than the
	 * bracket.
	 */
	private static String json(List<Card> cards, String rank, String suit) {
		StringBuilder out = new StringBuilder("[");
		for (Card card : cards) {
			out.append(out.length() > 1 ? "," : "").append("{\\\"").append(rank).append("\\\":").append(card.getN())
					.append(",\\\"").append(suit).append("\\\":").append(card.getS()).append("}");
		}
		return out.append("]").toString();
	}

	/** The bot is player 0 and holds the hand; player 1 played lastDealt. */
	private static String botshot(List<Card> hand, List<Card> lastDealt, boolean firstMatch) {
		return "{\"evt\":\"botshot\",\"data\":\"{\\\"isActive\\\":[true,true],\\\"lstCard\\\":[" + json(hand, "value", "type")
				+ "," + json(cards(9, 2), "value", "type") + "],\\\"lastDealt\\\":" + json(lastDealt, "N", "S")
				+ ",\\\"currentTurn\\\":0,\\\"preTurn\\\":" + (lastDealt.isEmpty() ? 0 : 1) + ",\\\"isfirstMatch\\\":"
				+ firstMatch + "}\"}";
	}

	@Test
	public void playsACardThatBeatsTheLastOnePassesOrLeads() {
		BotHarness bot = new BotHarness(9009).send(botshot(cards(3, 1, 10, 2, 14, 4), cards(9, 1), false));
		int played = bot.last().getAsJsonArray("arr").get(0).getAsInt();
		// Two of the bot's cards beat the 9 just played, so either may be chosen; a play is
		// scheduled after 200, while the pass below is scheduled after 500 to 502.
		assertTrue(played == new Card(10, 2).getI() || played == new Card(14, 4).getI());
		assertEquals(Long.valueOf(200), bot.delays.get(0));

		bot.send(botshot(cards(3, 1, 5, 2), cards(9, 1), false));
		assertEquals("{\"evt\":\"cc\"}", bot.sent.get(1));
		assertTrue(bot.delays.get(1) >= 500 && bot.delays.get(1) <= 502);

		bot.send(botshot(cards(7, 2, 3, 1, 12, 3), cards(), true));
		// On a match's first move with nothing dealt, the only accepted play is the single 3 of
		// suit 1.
		assertEquals("[" + new Card(3, 1).getI() + "]", bot.last().get("arr").toString());
	}

	@Test
	public void readsThePlayedShapes() {
		String[] lastDealt = { "7,1,7,4", "7,1,7,2,7,4", "4,1,5,2,6,4", "5,1,5,2,6,1,6,2", "8,1,8,2,8,3,8,4" };
		String[] hands = { "9,1,9,2,3,3", "10,1,10,2,10,3", "7,1,8,2,9,3", "7,1,7,2,8,1,8,2", "11,1,11,2,11,3,11,4" };
		for (int i = 0; i < hands.length; i++) {
			BotHarness bot = new BotHarness(9009).send(botshot(cards(ints(hands[i])), cards(ints(lastDealt[i])), false));
			assertEquals(lastDealt[i], "dc", bot.last().get("evt").getAsString());
			// The answer must hold as many cards as lastDealt, half its numbers; for example,
			// "7,1,7,4" gives 2.
			assertEquals(lastDealt[i], ints(lastDealt[i]).length / 2, bot.last().getAsJsonArray("arr").size());
		}
	}

	private static int[] ints(String csv) {
		String[] parts = csv.split(",");
		int[] out = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			out[i] = Integer.parseInt(parts[i]);
		}
		return out;
	}

	@Test
	public void convertsCardsBothWays() {
		com.ndn.base.Card ai = CardConvert.convertToAI(new Card(14, 3));
		assertEquals(14, ai.getValue());
		assertEquals(3, ai.getType());
		assertEquals(new Card(14, 3).getI(), CardConvert.convertToGame(new com.ndn.base.Card(14, 3)).getI());
	}

	@Test
	public void beatsOnlyWithLegalPlays() {
		BotFunction search = BotFunction.getInstance();
		// disCard takes the cards to beat first and the hand second. A pair of 7s with suit 4
		// cannot be beaten by 7s of suits 2 and 3, while one of suits 1 and 3 can be beaten by
		// suits 2 and 4.
		List<Card> straight = search.disCard(cards(3, 1, 4, 2, 5, 4), cards(6, 1, 7, 2, 8, 1, 12, 3));
		assertEquals(3, straight.size());
		List<Card> pair = search.disCard(cards(7, 1, 7, 4), cards(7, 2, 7, 3, 12, 3));
		assertTrue(pair == null || pair.isEmpty());
		assertEquals(2, search.disCard(cards(7, 1, 7, 3), cards(7, 2, 7, 4, 12, 3)).size());
		assertNull(search.disCard(cards(3, 4, 3, 3, 4, 4, 4, 3), cards(3, 1, 3, 2, 4, 1, 4, 2, 12, 3)));
		assertEquals(6, BotFunction.Search_3doithong(cards(4, 1, 4, 2, 7, 1, 7, 2, 8, 1, 8, 2, 9, 1, 9, 2)).size());
	}

	@Test
	public void anAcePlayedAsOneIsStillAnAce() {
		BotHarness bot = new BotHarness(9009).send(botshot(cards(3, 1, 10, 2, 13, 4), cards(14, 1), false)
				.replace("\\\"N\\\":14", "\\\"N\\\":1"));
		assertEquals("{\"evt\":\"cc\"}", bot.last().toString());
	}
}
