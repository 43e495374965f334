/*
 * Plays the Domino QQ bot (game 8032) against one other seated player through BotHarness, checking
 * its betting replies, its hand strength after each deal, the order of the tiles it shows, the
 * score comparator, DominoHand's tile count and its end-of-game chat. The private sort method is
 * reached by reflection, so renaming it or changing its parameter type breaks that test at run
 * time, not at compile time.
 */
package com.welvivio.dominoqqbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.welvivio.bot.BotHarness;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DominoQQHandlerTest {

	/**
	 * Both players are started; the bot is User_1 with id 11, matching the harness pid.
	 */
	private static final String STABLE = "{\"evt\":\"stable\",\"data\":\"{\\\"M\\\":100,\\\"ArrP\\\":["
			+ "{\\\"N\\\":\\\"User_1\\\",\\\"AG\\\":100000,\\\"LQ\\\":0,\\\"VIP\\\":1,\\\"isStart\\\":true,\\\"id\\\":11,\\\"UserType\\\":10},"
			+ "{\\\"N\\\":\\\"alice\\\",\\\"AG\\\":50000,\\\"LQ\\\":0,\\\"VIP\\\":0,\\\"isStart\\\":true,\\\"id\\\":12,\\\"UserType\\\":0}]}\"}";
	/**
	 * Any of these four replies counts as a decision; the tests do not fix which one.
	 */
	private static final List<String> DECISIONS = Arrays.asList("bt", "bd", "bm", "ba");

	private static int points(int code) {
		return new DominoCard(code).getTotalPoint();
	}

	@Test
	public void decidesAndShowsTheBestPairFirst() {
		BotHarness bot = new BotHarness(8032).send(STABLE,
				"{\"evt\":\"lc\",\"S\":2,\"Dealer\":\"alice\",\"Arr\":\"[34,46,17]\",\"ArrScore\":[]}",
				"{\"evt\":\"bm\",\"N\":\"alice\",\"NN\":\"User_1\",\"AG\":200,\"TotalAG\":400}");
		assertTrue(bot.sent.toString(), DECISIONS.contains(bot.last().get("evt").getAsString()));
		assertEquals(8, bot.ai.hand.getHandStrengRound1(bot.ai));
		// The fourth tile, 8, arrives in cc; the bot decides again, for exactly two sends so far.
		bot.send("{\"evt\":\"cc\",\"NN\":\"User_1\",\"data\":\"{\\\"I\\\":8}\"}");
		assertEquals(2, bot.sent.size());
		assertTrue(bot.sent.toString(), DECISIONS.contains(bot.last().get("evt").getAsString()));
		assertEquals(8, bot.ai.hand.getHandStrengRound2(bot.ai));
		// On pref the bot shows all four tiles with its best pair first.
		bot.send("{\"evt\":\"pref\"}");
		JsonArray shown = bot.last().getAsJsonArray("Arr");
		List<Integer> codes = new ArrayList<Integer>();
		for (int i = 0; i < 4; i++) {
			codes.add(shown.get(i).getAsInt());
		}
		assertTrue(codes.containsAll(Arrays.asList(34, 46, 17, 8)));
		// The pair's points are summed mod 10, e.g. 9 and 9 give 18 % 10 = 8.
		assertEquals(8, (points(codes.get(0)) + points(codes.get(1))) % 10);
	}

	@Test
	public void sortsTheBestPairFirstWhereverItIs() throws Exception {
		Method sort = DominoQQHandler.class.getDeclaredMethod("sort", List.class);
		// getDeclaredMethod finds the private method, and setAccessible lets invoke call it.
		sort.setAccessible(true);
		DominoQQHandler handler = new DominoQQHandler();
		// The same four tiles in two orders; the best pair must lead wherever it starts.
		int[][] hands = { { 34, 46, 17, 8 }, { 17, 34, 8, 46 } };
		for (int[] hand : hands) {
			List<DominoCard> cards = new ArrayList<DominoCard>();
			for (int code : hand) {
				cards.add(new DominoCard(code));
			}
			@SuppressWarnings("unchecked")
			List<DominoCard> sorted = (List<DominoCard>) sort.invoke(handler, cards);
			assertEquals(Arrays.toString(hand), 4, sorted.size());
			assertEquals(Arrays.toString(hand), 8, (sorted.get(0).getTotalPoint() + sorted.get(1).getTotalPoint()) % 10);
		}
	}

	@Test
	public void equalScoresSortAsEqual() {
		SortScore order = new SortScore();
		// One type above 100 with balak 3 and one below with balak 0; identical scores must
		// compare as 0 both ways, as the Comparator contract requires.
		for (int type : new int[] { 101, 50 }) {
			DominoScore a = new DominoScore(), b = new DominoScore();
			for (DominoScore score : Arrays.asList(a, b)) {
				score.setTypeScore(type);
				score.setBalak(type > 100 ? 3 : 0);
				score.setHighCard(Arrays.asList(new DominoCard(34), new DominoCard(46)));
			}
			assertEquals(0, order.compare(a, b));
			assertEquals(0, order.compare(b, a));
		}
	}

	@Test
	public void countsTheTilesLeftForBigAndSmallHands() {
		assertEquals(13, new DominoHand(49, 48, 41).getMH());
		assertEquals(13, new DominoHand(49, 42, 41).getMH());
		assertEquals(13, new DominoHand(1, 2, 9).getMH());
	}

	@Test
	public void chatsAtTheEndFromTheChatTexts() {
		BotHarness bot = new BotHarness(8032).send(STABLE);
		List<String> texts = new ArrayList<String>();
		// The candidate texts come from the bot's own chat config under game_8032.
		for (String key : new String[] { "win_1", "win_2", "win_3", "win_4", "win_5", "emowin_1", "emowin_2", "emowin_3" }) {
			texts.add(bot.ai.botChat.getAsJsonObject("game_8032").get(key).getAsString());
		}
		// Chatting is random, so finish is repeated up to 200 times until the bot sends something.
		for (int round = 0; round < 200 && bot.sent.isEmpty(); round++) {
			bot.send("{\"evt\":\"finish\",\"data\":\"{\\\"ArrF\\\":[{\\\"N\\\":\\\"User_1\\\",\\\"M\\\":90000,\\\"AG\\\":100000,"
					+ "\\\"ArrCard\\\":[34,46,17,8]}]}\"}");
		}
		// A reply must match one configured text once its Data and T fields are joined.
		String said = bot.last().get("Data").getAsString() + bot.last().get("T").getAsString();
		assertTrue(said, texts.contains(said));
	}
}
