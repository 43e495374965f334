/*
 * Tests the tom cua ca bot for game 8803 through BotHarness: its door bet at startgame, the chips
 * it sends at checkStart, how a finish changes the next round, and TomCuaCaHandler's own helpers.
 * stable seats the bot with a chosen AG at a 100 mark, next to another player holding 2000000.
 * unseed undoes the static GameUtil.random set by the throw-back test.
 */
package com.welvivio.tomcuaca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.welvivio.GameUtil;
import com.welvivio.bot.BotHarness;
import com.welvivio.bot.Emotion;

import java.util.Random;

import org.junit.After;
import org.junit.Test;

public class TomCuaCaHandlerTest {

	@After
	public void unseed() {
		GameUtil.random = new Random();
	}

	private static String stable(long ag) {
		return "{\"evt\":\"stable\",\"data\":\"{\\\"M\\\":100,\\\"ArrP\\\":[{\\\"N\\\":\\\"User_1\\\",\\\"AG\\\":" + ag
				+ ",\\\"id\\\":11},{\\\"N\\\":\\\"alice\\\",\\\"AG\\\":2000000,\\\"id\\\":12}]}\"}";
	}

	private static String finish(int money) {
		return "{\"evt\":\"finish\",\"dice1\":\"2\",\"dice2\":\"5\",\"dice3\":\"5\",\"data\":\"[{\\\"N\\\":\\\"User_1\\\",\\\"M\\\":"
				+ money + ",\\\"AG\\\":2000000}]\"}";
	}

	/** The chips the bot sends at checkStart, added up. */
	private static long chips(BotHarness bot) {
		// Cleared first so only this checkStart's bets are summed.
		bot.sent.clear();
		bot.send("{\"evt\":\"checkStart\"}");
		long sum = 0;
		for (int i = 0; i < bot.sent.size(); i++) {
			JsonObject bet = bot.sent(i);
			if (bet.get("evt").getAsString().equals("bet")) {
				// M holds several amounts joined by semicolons; for example, "50;100" adds 150.
				for (String amount : bet.get("M").getAsString().split(";")) {
					sum += Long.parseLong(amount);
				}
			}
		}
		return sum;
	}

	@Test
	public void betsOnADoorThenSendsChips() {
		BotHarness bot = new BotHarness(8803).send(stable(2000000), "{\"evt\":\"startgame\"}");
		JsonObject bet = bot.last();
		int door = Integer.parseInt(bet.get("N").getAsString());
		long amount = Long.parseLong(bet.get("M").getAsString());
		assertTrue(door >= 1 && door <= 21);
		assertTrue(amount > 0 && amount <= 2000000);
		long first = chips(bot);
		assertTrue("1 to 10 units of 50: " + first, first >= 50 && first <= 500 && first % 50 == 0);
	}

	@Test
	public void aTableWithoutAMarkStillSeatsTheBot() {
		BotHarness bot = new BotHarness(8803).send(stable(500000).replace("\\\"M\\\":100,", "").replace("stable", "ctable"),
				"{\"evt\":\"startgame\"}");
		long amount = Long.parseLong(bot.last().get("M").getAsString());
		assertTrue("" + amount, amount == 20000 || amount == 50000 || amount == 100000);
		assertTrue(chips(bot) > 0);
	}

	@Test
	public void betsByTheLastResult() {
		BotHarness bot = new BotHarness(8803).send(stable(2000000));
		chips(bot);
		bot.send(finish(30000));
		long afterWin = chips(bot);
		assertTrue("" + afterWin, afterWin >= 30000);
		bot.send(finish(-30000));
		long afterLoss = chips(bot);
		// less than the loss, or last round's bets again
		assertTrue(afterWin + " " + afterLoss, afterLoss < 30000 || afterLoss == afterWin);
	}

	@Test
	public void unitsFollowTheChipsAndSplitsKeepTheSum() {
		// Each row is an AG and the min mark the handler must derive from it; a fresh handler per
		// row is fed the stable packet directly, using the ai of a separate harness.
		long[][] agUnit = { { 2000000, 50 }, { 60000, 1 }, { 3000, 1 }, { 800, 1 } };
		for (long[] row : agUnit) {
			TomCuaCaHandler handler = new TomCuaCaHandler();
			handler.handleGamePacket(BotHarness.packet(stable(row[0])), new BotHarness(8803).ai);
			assertEquals("AG " + row[0], row[1], handler.getMinMark());
		}
		int[] split = new TomCuaCaHandler().randomBet(4, 40);
		int sum = 0;
		for (int units : split) {
			assertTrue(units >= 1);
			sum += units;
		}
		assertEquals(40, sum);
		boolean spread = false;
		// A second part of 39 means a 1 and 39 split; twenty draws must give some other split, so
		// the split is not always that lopsided.
		for (int i = 0; i < 20 && !spread; i++) {
			spread = new TomCuaCaHandler().randomBet(2, 40)[1] != 39;
		}
		assertTrue(spread);
	}

	@Test
	public void throwsBackAtABettor() {
		GameUtil.random = BotHarness.fixedRandom(true);
		// The other player bets 500 first, then the sent list is cleared so bot.last() is the
		// reply to the thrown F1.
		BotHarness bot = new BotHarness(8803).send(stable(2000000), "{\"evt\":\"bet\",\"N\":\"alice\",\"M\":\"500\"}");
		bot.sent.clear();
		bot.send("{\"evt\":\"chattable\",\"Name\":\"alice\",\"NName\":\"User_1\",\"T\":\"" + Emotion.F1 + "\"}");
		assertEquals("alice", bot.last().get("NName").getAsString());
		assertEquals("User_1", bot.last().get("Name").getAsString());
	}
}
