/*
 * Exercises two poker bots, game ids 8025 and 8035, through BotHarness and checks the
 * hand-strength functions they share. stable seats the bot, User_1 with 10000 AG, against p2 at a
 * given type T and mark M. lc deals cards and names the dealer, and the bot's answer must be one
 * of DECISIONS. The two handlers read lc in different shapes, and some tests call BotImpl and
 * Poker9kHandleListener directly on the harness's ai.
 */
package com.welvivio.poker9kbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.welvivio.bot.BotHarness;
import com.welvivio.bot.BotImpl;
import com.welvivio.poker9k2345.Poker9k2345Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PokerHandlersTest {

	/**
	 * Every evt that counts as the bot's decision on its turn.
	 */
	private static final List<String> DECISIONS = Arrays.asList("bt", "bd", "bm", "ba");

	private static String stable(int type, int mark) {
		String seat = "\\\"LQ\\\":0,\\\"VIP\\\":0,\\\"isStart\\\":true,";
		return "{\"evt\":\"stable\",\"data\":\"{\\\"T\\\":" + type + ",\\\"M\\\":" + mark + ",\\\"Id\\\":1,\\\"ArrP\\\":["
				+ "{\\\"N\\\":\\\"User_1\\\",\\\"AG\\\":10000," + seat + "\\\"id\\\":11,\\\"UserType\\\":1},"
				+ "{\\\"N\\\":\\\"p2\\\",\\\"AG\\\":5000," + seat + "\\\"id\\\":12,\\\"UserType\\\":0}]}\"}";
	}

	private static final String FINISH = "{\"evt\":\"finish\",\"data\":\"[{\\\"N\\\":\\\"User_1\\\",\\\"M\\\":300,"
			+ "\\\"AG\\\":10300,\\\"ArrCard\\\":[13,26]}]\"}";

	private static String lc(int game, String dealer, String cards) {
		// 8025 gets its cards as a quoted string under Arr; the other game gets a raw array under
		// arr plus an lsScore list.
		if (game == 8025) {
			return "{\"evt\":\"lc\",\"S\":2,\"Dealer\":\"" + dealer + "\",\"Arr\":\"" + cards + "\"}";
		}
		return "{\"evt\":\"lc\",\"S\":2,\"Dealer\":\"" + dealer + "\",\"arr\":" + cards
				+ ",\"lsScore\":[{\"TypeScore\":1,\"Name\":\"p2\",\"HighCard\":[{\"S\":1,\"N\":5,\"I\":4}]}]}";
	}

	/** Deals strong hands with the bot as dealer until it raises; the raise in chips. */
	private static int raise(int game, int type, String cards) {
		BotHarness bot = new BotHarness(game).send(stable(type, 100));
		for (int hand = 0; hand < 40; hand++) {
			// Cleared every hand so bot.last() is this hand's decision; a hand without a bm is
			// closed with FINISH before the next deal, and 40 such hands fail the test.
			bot.sent.clear();
			bot.send(lc(game, "User_1", cards));
			JsonObject decision = bot.last();
			assertTrue(decision.toString(), DECISIONS.contains(decision.get("evt").getAsString()));
			if (decision.get("evt").getAsString().equals("bm")) {
				return decision.get("M").getAsInt();
			}
			bot.send(FINISH);
		}
		throw new AssertionError("no raise in 40 hands");
	}

	@Test
	public void decidesWhenAskedAndRaisesByTheStake() {
		for (int game : new int[] { 8025, 8035 }) {
			BotHarness bot = new BotHarness(game).send(stable(game == 8025 ? 0 : 2, 100), lc(game, "p2", "[13, 26]"), "{\"evt\":\"bm\",\"N\":\"p2\",\"NN\":\"User_1\",\"AG\":200,\"TotalAG\":200}");
			assertTrue(game + " " + bot.sent, DECISIONS.contains(bot.last().get("evt").getAsString()));
			int raise = raise(game, game == 8025 ? 1 : 3, "[13, 26, 39]");
			assertTrue(game + ": " + raise, raise >= 100 && raise < 20000);
		}
	}

	@Test
	public void everyCallIsBookedOnce() {
		BotHarness bot = new BotHarness(8025).send(stable(0, 100), lc(8025, "p2", "[13, 26]"));
		// Three calls at 200, 400 and 800 must each leave 10000 minus the current highest: 9200
		// after the last, not 10000 − 1400 = 8600. Each call therefore books only the rise to the
		// new highest, and the zero delta makes the comparison exact.
		for (int highest : new int[] { 200, 400, 800 }) {
			bot.send("{\"evt\":\"bm\",\"N\":\"p2\",\"NN\":\"p3\",\"AG\":" + highest + ",\"TotalAG\":" + highest + "}");
			Poker9kHandleListener.bet(0, bot.ai, 0);
			assertEquals(10000 - highest, bot.ai.soTienTrenTay, 0);
		}
	}

	@Test
	public void aDealerDecidesAtAStakeOfZero() {
		BotHarness bot = new BotHarness(8025).send(stable(0, 0), lc(8025, "User_1", "[13, 26]"));
		assertTrue(bot.sent.toString(), DECISIONS.contains(bot.last().get("evt").getAsString()));
	}

	@Test
	public void findsTheRuleRowStageByStage() {
		BotImpl ai = new BotHarness(8025).ai;
		ai.setTypeTable(0);
		// The last five arguments stay fixed at 3, 100, 2, 0 and ai, so only the first two move
		// the row.
		assertEquals(1, ai.getCaseId(0, 0, 3, 100, 2, 0, ai));
		assertEquals(2, ai.getCaseId(0, 0.5f, 3, 100, 2, 0, ai));
		assertEquals(2, ai.getCaseId(0, 1e6f, 3, 100, 2, 0, ai));
		assertEquals(0, ai.getCaseId(0, -1, 3, 100, 2, 0, ai));
		assertEquals(0, ai.getCaseId(200, 0, 3, 100, 2, 0, ai));
	}

	private static List<Card> cards(int... rankSuit) {
		List<Card> list = new ArrayList<Card>();
		for (int i = 0; i < rankSuit.length; i += 2) {
			// Pairs come as rank then suit, but Card takes the suit first, then the rank, then
			// (suit − 1) × 13 + rank − 1; rank 14 with suit 2 gives 13 + 13 = 26.
			list.add(new Card(rankSuit[i + 1], rankSuit[i], (rankSuit[i + 1] - 1) * 13 + rankSuit[i] - 1));
		}
		return list;
	}

	@Test
	public void scoresHandsAlike() {
		assertEquals(0, Handstreng.getHS(cards(14, 1, 14, 2)));
		assertTrue(Handstreng.getHS(cards(7, 1, 7, 2)) < Handstreng.getHS(cards(7, 1, 9, 2)));
		int[][] hands = { { 14, 1, 14, 2, 14, 3 }, { 7, 1, 7, 2, 7, 3 }, { 11, 1, 11, 2, 12, 3 }, { 4, 1, 5, 2, 6, 3 },
				{ 2, 3, 7, 3, 9, 3 } };
		// Starts at 0, so even the first hand must score above 0, and each later hand must score
		// strictly above the one before it.
		int last = 0;
		for (int[] hand : hands) {
			int strength = Handstreng.getHS(cards(hand));
			assertTrue(Arrays.toString(hand), strength > last);
			last = strength;
		}
		assertEquals(120, Handstreng.getHS(cards(12, 1, 13, 2, 14, 3)));
		List<Card> jackJackQueen = cards(11, 1, 11, 2, 12, 3);
		// The same hand must get 109 from Handstreng and from both handlers' own three-card
		// functions, so a change to the scale has to be made in all three.
		assertEquals(109, Handstreng.getHS(jackJackQueen));
		assertEquals(109, Poker9kHandleListener.getHandStrengthThreeCards(jackJackQueen));
		assertEquals(109, Poker9k2345Handler.getHandStrengthThreeCards(jackJackQueen));
	}
}
