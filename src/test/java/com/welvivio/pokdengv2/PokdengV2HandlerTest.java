/*
 * Tests the pokdeng v2 bot for game 8806 through BotHarness, both as a player while another seat
 * banks and as the banker itself, and checks hand scoring through CardUtil and PokdengRule
 * directly. banker_info decides who banks: pid 202 is the other player, and pid 11 is the bot as
 * seated by STABLE. Each round runs timeToStart, then bm, then lc, then a bc or banker prompt. The
 * helpers read answers from the newest end of bot.sent.
 */
package com.welvivio.pokdengv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvivio.CardUtil;
import com.welvivio.bot.BotHarness;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PokdengV2HandlerTest {

	private static final String STABLE = "{\"evt\":\"stable\",\"data\":\"{\\\"M\\\":1000,\\\"ArrP\\\":["
			+ "{\\\"N\\\":\\\"User_1\\\",\\\"AG\\\":500000,\\\"id\\\":11,\\\"UserType\\\":1},"
			+ "{\\\"N\\\":\\\"alice\\\",\\\"AG\\\":6000000,\\\"id\\\":202,\\\"UserType\\\":0}]}\"}";
	private static final String ALICE_BANKS = "{\"evt\":\"banker_info\",\"pid\":202,\"userName\":\"alice\","
			+ "\"pot\":5000000,\"gameRemain\":5,\"ag\":6000000}";
	private static final String BET = "{\"evt\":\"bm\",\"timeAction\":10000}";

	private static List<PokdengV2Card> hand(int... ids) {
		List<PokdengV2Card> cards = new ArrayList<PokdengV2Card>();
		for (int id : ids) {
			cards.add(new PokdengV2Card(id));
		}
		return cards;
	}

	/** The bet of the bot's last bm, in table marks. */
	private static long betMarks(BotHarness bot) {
		// The loop has no lower bound, so a bm must already be in bot.sent; M is divided by the
		// 1000 mark of STABLE, e.g. 4000 gives 4.
		for (int i = bot.sent.size() - 1;; i--) {
			if (bot.sent(i).get("evt").getAsString().equals("bm")) {
				return bot.sent(i).get("M").getAsLong() / 1000;
			}
		}
	}

	private static String answer(BotHarness bot, String evt) {
		for (int i = bot.sent.size() - 1; i >= 0; i--) {
			if (bot.sent(i).get("evt").getAsString().equals(evt)) {
				return bot.sent.get(i);
			}
		}
		return null;
	}

	@Test
	public void playsAsPlayerAndAsBanker() {
		BotHarness bot = new BotHarness(8806).send(STABLE, ALICE_BANKS, "{\"evt\":\"timeToStart\"}", BET);
		long bet = betMarks(bot);
		assertTrue("first-round row, 1 to 7 marks: " + bet, bet >= 1 && bet <= 7);
		bot.send("{\"evt\":\"lc\",\"arr\":[4,19]}", "{\"evt\":\"bc\",\"timeAction\":10000,\"names\":[\"User_1\"]}");
		assertEquals("{\"evt\":\"ac\",\"A\":1}", answer(bot, "ac"));
		bot.send("{\"evt\":\"lc\",\"arr\":[4,14]}", "{\"evt\":\"bc\",\"timeAction\":10000,\"names\":[\"User_1\"]}");
		assertEquals("{\"evt\":\"ac\",\"A\":0}", answer(bot, "ac"));

		// Cleared so that answer finds only the banker round's packets, and so the earlier player
		// bet cannot satisfy the null check on bm.
		bot.sent.clear();
		bot.send("{\"evt\":\"banker_info\",\"pid\":11,\"userName\":\"User_1\",\"pot\":5000000,\"gameRemain\":5,\"ag\":500000}",
				"{\"evt\":\"timeToStart\"}", BET, "{\"evt\":\"lc\",\"arr\":[3,26]}",
				"{\"evt\":\"cdco\",\"pid\":11,\"timeAction\":10000,\"optTransfers\":[{\"opt\":1,\"isDisable\":true},"
						+ "{\"opt\":2,\"isDisable\":false},{\"opt\":3,\"isDisable\":false}]}",
				"{\"evt\":\"bbc\",\"pid\":11,\"timeAction\":5000}");
		// With pid 11, the bot's own id, in banker_info, the bm prompt must get no bet.
		assertEquals(null, answer(bot, "bm"));
		// Reads the chosen option by stripping non-digits from the whole reply, so
		// {"evt":"cdco","opt":2} gives 2; any other number in the reply would be glued onto it.
		int opt = Integer.parseInt(answer(bot, "cdco").replaceAll("\\D", ""));
		assertTrue("option 1 is disabled: " + opt, opt == 2 || opt == 3);
		assertEquals("{\"evt\":\"bac\",\"A\":1}", answer(bot, "bac"));
	}

	@Test
	public void scoresAndMultipliesHands() {
		// Fixed card ids pin exact scores and multipliers, so any change to how PokdengV2Card
		// reads an id must update these numbers.
		assertEquals(1 + 0 + 7, CardUtil.scoring(hand(13, 10, 19)));
		assertEquals(9, CardUtil.scoring(hand(4, 3)));
		assertTrue(PokdengRule.isShan(hand(4, 3)));
		assertEquals(2, PokdengRule.calcMuli(hand(4, 3)));
		assertEquals(1, PokdengRule.calcMuli(hand(4, 16)));
		assertEquals(2, PokdengRule.calcMuli(hand(5, 18)));
		assertEquals(5, PokdengRule.calcMuli(hand(5, 18, 31)));
		assertEquals(3, PokdengRule.calcMuli(hand(1, 5, 9)));
		assertEquals(1, PokdengRule.calcMuli(hand(1, 5, 22)));
		assertFalse(PokdengRule.isCanTakeCard(hand(1, 5, 22)));
	}

	@Test
	public void betRowsFollowTheLastResult() {
		BotHarness bot = new BotHarness(8806).send(STABLE, ALICE_BANKS,
				"{\"evt\":\"finish\",\"declarePlayerTransferList\":[{\"pid\":11,\"winStatus\":true,\"chipWin\":3000}]}",
				ALICE_BANKS, BET);
		// A win of 3000 must lift the next bet to at least 4 marks, and the loss below must drop
		// it to 3 or fewer; banker_info is resent so the other player banks every round.
		assertTrue(betMarks(bot) >= 4);
		bot.send("{\"evt\":\"finish\",\"declarePlayerTransferList\":[{\"pid\":11,\"winStatus\":false,\"chipWin\":-3000}]}",
				ALICE_BANKS, BET);
		assertTrue(betMarks(bot) <= 3);
	}
}
