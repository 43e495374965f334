/*
 * Drives the pokdeng bot for game ids 8802 and 1004 through BotHarness with hand-written server
 * packets, then reads back the packets the bot sent. STABLE seats the bot at a table with a 1000
 * mark. START asks for a bet, and an lc followed by TIMEOUT asks for the draw answer. bet and last
 * search bot.sent from the newest end. Tests that swap GameUtil.random rely on unseed, because
 * that field is static and outlives each test.
 */
package com.welvivio.pokdeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvivio.GameUtil;
import com.welvivio.bot.BotHarness;
import com.welvivio.bot.Emotion;

import java.util.Random;

import org.junit.After;
import org.junit.Test;

public class PokdengHandlerTest {

	/**
	 * The data field carries JSON inside a string, so its quotes are escaped twice; the bot is
	 * User_1 with id 11 and 500000 AG.
	 */
	private static final String STABLE = "{\"evt\":\"stable\",\"data\":\"{\\\"T\\\":0,\\\"M\\\":1000,\\\"ArrP\\\":["
			+ "{\\\"N\\\":\\\"User_1\\\",\\\"AG\\\":500000,\\\"id\\\":11,\\\"UserType\\\":1},"
			+ "{\\\"N\\\":\\\"alice\\\",\\\"AG\\\":90000,\\\"id\\\":202,\\\"UserType\\\":0}]}\"}";
	private static final String START = "{\"evt\":\"startdealer\",\"Dealer\":\"SystemDealer\"}";
	private static final String TIMEOUT = "{\"evt\":\"timeout\",\"NN\":\"User_1\"}";

	@After
	public void unseed() {
		GameUtil.random = new Random();
	}

	/**
	 * Scans from the newest packet backwards, so a repeated evt gives the latest one; null when
	 * the bot sent none.
	 */
	private static String last(BotHarness bot, String evt) {
		for (int i = bot.sent.size() - 1; i >= 0; i--) {
			if (bot.sent(i).get("evt").getAsString().equals(evt)) {
				return bot.sent.get(i);
			}
		}
		return null;
	}

	/** The bot's next bet, in table marks. */
	private static long bet(BotHarness bot) {
		bot.send(START);
		// Strips every non-digit from the whole bm packet, so the amount must be its only number:
		// a packet such as {"evt":"bm","M":3000} gives 3000, which is 3 marks at the 1000 mark of
		// STABLE.
		return Long.parseLong(last(bot, "bm").replaceAll("\\D", "")) / 1000;
	}

	private static String finish(int money, int rate) {
		return "{\"evt\":\"finish\",\"data\":\"[{\\\"N\\\":\\\"User_1\\\",\\\"M\\\":" + money + ",\\\"rate\\\":" + rate
				+ ",\\\"AG\\\":500000,\\\"ArrCard\\\":[18,33]}]\"}";
	}

	@Test
	public void betsThenDrawsByTheScore() {
		for (int game : new int[] { 8802, 1004 }) {
			BotHarness bot = new BotHarness(game).send(STABLE);
			long bet = bet(bot);
			assertTrue(game + ": " + bet, bet >= 1 && bet <= 500);
			bot.send("{\"evt\":\"lc\",\"rate\":1,\"score\":7,\"S\":7}", TIMEOUT);
			assertEquals(game + "", "{\"evt\":\"ac\",\"A\":0}", last(bot, "ac"));
			bot.send("{\"evt\":\"lc\",\"rate\":1,\"score\":3,\"S\":3}", TIMEOUT);
			assertEquals(game + "", "{\"evt\":\"ac\",\"A\":1}", last(bot, "ac"));
		}
	}

	@Test
	public void aTableWithoutAMarkStillSeatsTheBot() {
		for (int game : new int[] { 8802, 1004 }) {
			// With no M and the event renamed ctable, the only check is that the bet is a positive
			// whole multiple of 500000, the bot's AG; bet has already dropped any remainder under
			// 1000.
			BotHarness bot = new BotHarness(game).send(STABLE.replace("\\\"M\\\":1000,", "").replace("stable", "ctable"));
			long bet = bet(bot) * 1000;
			assertTrue(game + ": " + bet, bet > 0 && bet % 500000 == 0);
			bot.send("{\"evt\":\"lc\",\"rate\":1,\"score\":3,\"S\":3}", TIMEOUT);
			assertEquals(game + "", "{\"evt\":\"ac\",\"A\":1}", last(bot, "ac"));
		}
	}

	@Test
	public void goldenShanBetsByLastResultAndSpreadsOverTheBands() {
		BotHarness bot = new BotHarness(1004).send(STABLE);
		boolean aboveFirstBand = false;
		// Forty draws are taken because a single bet may fall in the first band by chance; the
		// assert fails only if every draw stays at 3 marks or less.
		for (int i = 0; i < 40; i++) {
			aboveFirstBand |= bet(bot) > 3;
		}
		assertTrue(aboveFirstBand);
		bot.send("{\"evt\":\"bm\",\"N\":\"User_1\",\"M\":2000}", "{\"evt\":\"bm\",\"N\":\"alice\",\"M\":50000}",
				finish(2000, 1));
		long afterSmallWin = bet(bot);
		assertTrue("" + afterSmallWin, afterSmallWin >= 2 && afterSmallWin <= 5);
		bot.send("{\"evt\":\"bm\",\"N\":\"User_1\",\"M\":2000}", finish(6000, 3));
		assertTrue(bet(bot) >= 6);
		bot.send(finish(-2000, 1));
		assertEquals(1, bet(bot));
	}

	@Test
	public void throwsBackAtABettor() {
		GameUtil.random = BotHarness.fixedRandom(true);
		for (int game : new int[] { 8802, 1004 }) {
			BotHarness bot = new BotHarness(game).send(STABLE, "{\"evt\":\"bm\",\"N\":\"alice\",\"M\":5000}",
					"{\"evt\":\"chattable\",\"Name\":\"alice\",\"NName\":\"User_1\",\"T\":\"*f4\",\"Data\":\"\"}");
			// Compared as one string, so both the values and the key order of the reply are fixed.
			assertEquals(game + "", "{\"evt\":\"chattable\",\"Name\":\"User_1\",\"NName\":\"alice\",\"Data\":\"\",\"T\":\""
					+ Emotion.THROW_THING[6] + "\"}", last(bot, "chattable"));
		}
	}
}
