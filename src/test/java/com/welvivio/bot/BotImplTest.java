/*
 * Checks BotImpl's shared packet handling through BotHarness with game ids 8021, 8809 and 1234,
 * plus GroupConfig's naming and table-joining rules.
 */
package com.welvivio.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cubeia.firebase.bot.model.Table;


import org.junit.Test;

public class BotImplTest {

	@Test
	public void loginCarriesTheGameId() {
		String login = new BotHarness(8021).ai.getCredentials().toString();
		assertTrue(login, login.contains("\"gameid\":8021"));
	}

	@Test
	public void namesBotsAndJoinsOnlyTablesWithFreeSeats() {
		GroupConfig group = new GroupConfig();
		assertEquals("User_3", group.createBotScreenName(3));
		// Only the third Table argument changes: 0 and 3 are joinable, 4 is not.
		assertTrue(group.isTableJoinable(new Table(1, 4, 0)));
		assertTrue(group.isTableJoinable(new Table(1, 4, 3)));
		assertFalse(group.isTableJoinable(new Table(1, 4, 4)));
	}

	@Test
	public void dummyAsksForATableOnlyOnStable() {
		// Game 8021 ignores lc, finish and chattable before stable; stable then triggers one
		// rtable after a delay of 2000 to 4000 ms, inclusive.
		BotHarness bot = new BotHarness(8021).send("{\"evt\":\"lc\"}", "{\"evt\":\"finish\"}",
				"{\"evt\":\"chattable\"}");
		assertTrue(bot.sent.isEmpty());
		bot.send("{\"evt\":\"stable\",\"data\":\"{\\\"M\\\":100,\\\"ArrP\\\":[]}\"}");
		assertEquals("[{\"evt\":\"rtable\"}]", bot.sent.toString());
		assertTrue(bot.delays.get(0) >= 2000 && bot.delays.get(0) <= 4000);
	}

	@Test
	public void checkerLogsEveryPacketWithThePidAndSendsNothing() {
		// Game 8809 only logs, so two packets give two log lines: the first carries the pid, and
		// the second comes from a packet with no evt.
		BotHarness bot = new BotHarness(8809).send("{\"evt\":\"lc\",\"S\":1}", "{\"noevt\":1}");
		assertTrue(bot.sent.isEmpty());
		assertEquals(2, bot.logged.size());
		assertTrue(bot.logged.get(0), bot.logged.get(0).contains("PID[11]") && bot.logged.get(0).contains("\"S\":1"));
		assertTrue(bot.logged.get(1), bot.logged.get(1).contains("\"noevt\":1"));
	}

	@Test
	public void unknownGameDropsPackets() {
		// An unknown game id sends nothing, even for input that is not JSON.
		BotHarness bot = new BotHarness(1234).send("{\"evt\":\"stable\",\"data\":\"{}\"}", "not json");
		assertTrue(bot.sent.isEmpty());
	}

	@Test
	public void aHandlerExceptionIsLoggedAndTheNextPacketHandled() {
		// The bad packet is logged under ERROR_LOG first, and handling goes on: the following
		// stable still yields exactly one send.
		BotHarness bot = new BotHarness(8021).send("not json",
				"{\"evt\":\"stable\",\"data\":\"{\\\"M\\\":100,\\\"ArrP\\\":[]}\"}");
		assertTrue(bot.logged.toString(), bot.logged.get(0).startsWith("ERROR_LOG"));
		assertEquals(1, bot.sent.size());
	}
}
