/*
 * Tests the samgong bot for game 8804 through BotHarness: its bet at bm, its draw or stand answer
 * at bc, how the previous finish picks its bet row, and CardUtil.sumCard. STABLE seats only the
 * bot, with id 11, a 1000 mark and 500000 AG. Some checks read bot.logged, and one test adds a row
 * to the shared BotHarness.CONFIG for its duration.
 */
package com.welvivio.samgong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvivio.CardUtil;
import com.welvivio.bean.Card;
import com.welvivio.bot.BotHarness;
import com.welvivio.bot.entity.SamgongBet;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SamGongBotHandlerTest {

	private static final String STABLE = "{\"evt\":\"stable\",\"data\":\"{\\\"M\\\":1000,\\\"ArrP\\\":["
			+ "{\\\"N\\\":\\\"User_1\\\",\\\"AG\\\":500000,\\\"id\\\":11,\\\"UserType\\\":1}]}\"}";

	@Test
	public void betsThenDrawsOnALowHandAndStandsOnAHighOne() {
		BotHarness bot = new BotHarness(8804).send(STABLE, "{\"evt\":\"bm\",\"timeAction\":5000}");
		long bet = bot.last().get("M").getAsLong();
		assertTrue("first-round row, 1 to 3 marks: " + bet, bet == 1000 || bet == 2000 || bet == 3000);
		// The first scheduled delay must fit within the 5000 of timeAction.
		assertTrue(bot.delays.get(0) < 5000);

		bot.send("{\"evt\":\"lc\",\"arr\":[5,20]}", "{\"evt\":\"bc\",\"pid\":11,\"timeAction\":10000}");
		// Nothing is cleared here, so index 0 is still the bet and the bc answer sits at index 1.
		assertEquals("{\"evt\":\"bc\"}", bot.sent.get(1));
		bot.send("{\"evt\":\"lc\",\"arr\":[10,23,12]}", "{\"evt\":\"bc\",\"pid\":11}");
		assertEquals("{\"evt\":\"cc\"}", bot.sent.get(2));
		bot.send("{\"evt\":\"bc\",\"pid\":12}");
		// A bc for pid 12 is not the bot's turn, so no packet may be added.
		assertEquals(3, bot.sent.size());
	}

	@Test
	public void sumCardCountsAceOneAndPicturesTen() {
		assertEquals(1 + 10 + 10 + 7, CardUtil.sumCard(Arrays.asList(new Card(14, 1), new Card(13, 2),
				new Card(10, 3), new Card(7, 4))));
	}

	@Test
	public void theNextBetFollowsTheLastResult() {
		BotHarness bot = new BotHarness(8804).send(STABLE,
				"{\"evt\":\"finish\",\"data\":[{\"pid\":11,\"winStatus\":true,\"chipWin\":3000}]}",
				"{\"evt\":\"bm\",\"timeAction\":5000}");
		// Relies on the log printing the chosen row with c as its first field; a win must pick a
		// row with c 1 and a loss a row with c -1.
		assertTrue(bot.logged.toString(), bot.logged.toString().contains("{\"c\":1,\"minM\""));
		bot.send("{\"evt\":\"finish\",\"data\":[{\"pid\":11,\"winStatus\":false,\"chipWin\":-2000}]}",
				"{\"evt\":\"bm\",\"timeAction\":5000}");
		assertTrue(bot.logged.toString(), bot.logged.toString().contains("{\"c\":-1,\"minM\""));
	}

	@Test
	public void aLossStillBetsAPositiveAmount() {
		SamgongBet lost = new SamgongBet();
		lost.c = -1;
		lost.minM = -1000;
		lost.pR2 = 100;
		lost.r2 = 1;
		List<SamgongBet> rows = BotHarness.CONFIG.getSamgongConfig().getSamgongBets();
		// The list is the shared config, so the row goes in first and is removed in finally even
		// when the assert fails.
		rows.add(0, lost);
		try {
			BotHarness bot = new BotHarness(8804).send(STABLE,
					"{\"evt\":\"finish\",\"data\":[{\"pid\":11,\"winStatus\":false,\"chipWin\":2000}]}",
					"{\"evt\":\"bm\",\"timeAction\":5000}");
			assertEquals(2000, bot.last().get("M").getAsLong());
		} finally {
			rows.remove(lost);
		}
	}
}
