/*
 * Drives the Binh bot (game 8801) through BotHarness: after stable it asks for a table, and on an
 * lc deal of 13 ids it must send one fsc whose Arr holds the same ids arranged front, middle and
 * back. The hand checks are also called directly on cards built by the cards helper. The last test
 * pins the random source to exercise a chat reply. Because GameUtil.random is a shared static, the
 * After hook puts back a fresh Random after every test.
 */
package com.welvivio.binhbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.welvivio.GameUtil;
import com.welvivio.bot.BotHarness;
import com.welvivio.bot.Emotion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Test;

public class BinhBotHandlerTest {

	/**
	 * data is a JSON string that holds another JSON object, hence the double escaping; M is 1000
	 * and ArrP is empty.
	 */
	private static final String STABLE = "{\"evt\":\"stable\",\"data\":\"{\\\"M\\\":1000,\\\"ArrP\\\":[]}\"}";

	@After
	public void unseed() {
		// Without this, the fixed Random set by throwsBackAfterItsOwnSubmit would carry over into
		// later tests.
		GameUtil.random = new Random();
	}

	/** Cards given as rank then suit, pair by pair. */
	private static List<Card> cards(int... rankSuit) {
		List<Card> list = new ArrayList<Card>();
		for (int i = 0; i < rankSuit.length; i += 2) {
			int n = rankSuit[i], s = rankSuit[i + 1];
			// The id follows the shared formula (S-1)*13 + (N-1); e.g. rank 14 of suit 1 gives 13.
			list.add(new Card(s, n, (s - 1) * 13 + n - 1));
		}
		return list;
	}

	private static int fiveCards(List<Card> hand) {
		// Passes a copy, so whatever Check5Quan does to its argument cannot touch the caller's
		// list or the subList view it came from.
		return BinhFunction.Check5Quan(new ArrayList<Card>(hand)).getDiem();
	}

	private static void assertArranged(String dealt, JsonArray sent) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < sent.size(); i++) {
			ids.add(sent.get(i).getAsInt());
		}
		List<Integer> expected = new ArrayList<Integer>();
		// Strips brackets and spaces, e.g. "[1, 14]" becomes "1,14", then splits on commas.
		for (String id : dealt.replaceAll("[\\[\\] ]", "").split(",")) {
			expected.add(Integer.valueOf(id));
		}
		List<Integer> sorted = new ArrayList<Integer>(ids);
		sorted.sort(null);
		expected.sort(null);
		// Comparing both lists sorted proves the bot sent exactly the dealt ids, each once, in any
		// order.
		assertEquals(expected, sorted);
		int[] all = new int[13];
		// Positions 0-2 are read below as the front hand, 3-7 as the middle and 8-12 as the back.
		for (int i = 0; i < 13; i++) {
			all[i] = ids.get(i);
		}
		List<Card> hand = BinhBotHandler.getListCard(all);
		int front = BinhFunction.Check3Quan(new ArrayList<Card>(hand.subList(0, 3))).getDiem();
		int middle = fiveCards(hand.subList(3, 8));
		int back = fiveCards(hand.subList(8, 13));
		// The rows must not get weaker toward the back: back score at least middle, middle at
		// least front.
		assertTrue(ids + ": " + back + " >= " + middle + " >= " + front, back >= middle && middle >= front);
	}

	@Test
	public void arrangesTheDealtCardsAndSubmitsThem() {
		BotHarness bot = new BotHarness(8801).send(STABLE);
		assertEquals("[{\"evt\":\"rtable\"}]", bot.sent.toString());
		for (String deal : new String[] { "[1, 14, 27, 5, 18, 31, 9, 22, 35, 48, 13, 26, 52]",
				"[2, 3, 4, 5, 19, 33, 47, 8, 21, 34, 12, 25, 50]" }) {
			bot.sent.clear();
			bot.send("{\"evt\":\"lc\",\"data\":\"" + deal + "\"}");
			assertEquals("fsc", bot.sent(0).get("evt").getAsString());
			assertArranged(deal, bot.sent(0).getAsJsonArray("Arr"));
		}
	}

	@Test
	public void handChecksRankTheFiveCardHands() {
		// The ace, held as 14, plays low in A-2-3-4-5, and that straight must still outrank trips.
		int straightLow = fiveCards(cards(14, 1, 2, 2, 3, 3, 4, 4, 5, 1));
		int flush = fiveCards(cards(2, 3, 6, 3, 9, 3, 11, 3, 13, 3));
		int fullHouse = fiveCards(cards(7, 1, 7, 2, 7, 3, 9, 1, 9, 4));
		int trips = fiveCards(cards(7, 1, 7, 2, 7, 3, 9, 1, 12, 4));
		int twoPair = fiveCards(cards(7, 1, 7, 2, 9, 3, 9, 1, 12, 4));
		int pair = fiveCards(cards(7, 1, 7, 2, 10, 3, 9, 1, 12, 4));
		assertTrue(fullHouse > flush && flush > straightLow && straightLow > trips && trips > twoPair
				&& twoPair > pair);
		// CheckStraight must pick the wheel with the ace kept as rank 14; ranks() sorts, so the
		// returned order is not tested.
		assertEquals(Arrays.asList(2, 3, 4, 5, 14), ranks(BinhFunction.CheckStraight(cards(2, 2, 3, 3, 4, 4, 5, 1, 14, 1)).getQuanBai()));
	}

	@Test
	public void thirteenCardChecksKeepToOneSuit() {
		// Thirteen cards that include hearts 5 to 9 plus a stray 6 and 7 of spades; the straight
		// flush found must be the five hearts.
		List<Card> run = BinhFunction.CheckStraightFlush13(cards(5, 4, 6, 4, 7, 4, 8, 4, 9, 4, 6, 1, 7, 1, 2, 2, 3, 3, 11, 2,
				12, 3, 13, 1, 14, 2));
		assertEquals(Arrays.asList(5, 6, 7, 8, 9), ranks(run));
		// The run fed back to CheckFlush13 must come back whole, since all five share suit 4.
		assertEquals(5, BinhFunction.CheckFlush13(run).size());
		// The first hand has exactly five clubs (suit 2); the second has seven, so five must be
		// picked from them without mixing in another suit.
		for (List<Card> hand : Arrays.asList(cards(2, 2, 5, 2, 7, 2, 9, 2, 12, 2, 3, 1, 4, 3, 6, 4, 8, 1, 10, 3, 11, 4, 13, 1, 14, 3),
				cards(2, 2, 5, 2, 7, 2, 9, 2, 12, 2, 3, 2, 4, 2, 6, 4, 8, 1, 10, 3, 11, 4, 13, 1, 14, 3))) {
			List<Card> flush = BinhFunction.CheckFlush13(hand);
			assertEquals(5, flush.size());
			for (Card card : flush) {
				assertEquals(2, card.getS());
			}
		}
	}

	/**
	 * Sorting lets the assertions ignore the order in which a check returns its cards.
	 */
	private static List<Integer> ranks(List<Card> hand) {
		List<Integer> ranks = new ArrayList<Integer>();
		for (Card card : hand) {
			ranks.add(card.getN());
		}
		ranks.sort(null);
		return ranks;
	}

	@Test
	public void throwsBackAfterItsOwnSubmit() {
		// With fixedRandom(true) every chance passes and every other pick takes its highest value,
		// which this test expects to give THROW_THING[6].
		GameUtil.random = BotHarness.fixedRandom(true);
		BotHarness bot = new BotHarness(8801).send(STABLE,
				"{\"evt\":\"chattable\",\"Name\":\"alice\",\"NName\":\"User_1\",\"T\":\"*f4\"}");
		// Before its own fsc the bot has sent only the rtable request; the chat got no reply.
		assertEquals(1, bot.sent.size());
		// After an fsc under the bot's own name, the same chat now draws a reply.
		bot.send("{\"evt\":\"fsc\",\"Name\":\"User_1\"}",
				"{\"evt\":\"chattable\",\"Name\":\"alice\",\"NName\":\"User_1\",\"T\":\"*f4\"}");
		// The reply's NName is the chat's original sender, so the throw goes back to them.
		assertEquals("alice", bot.last().get("NName").getAsString());
		assertEquals(Emotion.THROW_THING[6], bot.last().get("T").getAsString());
	}
}
