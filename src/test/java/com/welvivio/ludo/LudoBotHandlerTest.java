/*
 * Seats the Ludo bot (game 8070) with one opponent who moves first, places horses with sh events,
 * and checks which horse the bot moves after rolling. moves() clears sent, sends a roll for
 * User_1, and collects the horse id from every sh the bot sends back.
 */
package com.welvivio.ludo;

import static org.junit.Assert.assertEquals;

import com.welvivio.bot.BotHarness;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class LudoBotHandlerTest {

	private BotHarness bot;

	@Before
	public void seat() {
		bot = new BotHarness(8070).send("{\"evt\":\"stable\",\"data\":\"{\\\"M\\\":1000,\\\"ArrP\\\":["
				+ "{\\\"N\\\":\\\"User_1\\\",\\\"AG\\\":100000,\\\"id\\\":11,\\\"UserType\\\":10},"
				+ "{\\\"N\\\":\\\"alice\\\",\\\"AG\\\":50000,\\\"id\\\":12,\\\"UserType\\\":0}]}\"}",
				"{\"evt\":\"sgame\",\"first\":\"alice\"}");
	}

	private static String sh(String user, int tid, int position, int type) {
		// Fields: the owner, the horse's tid, its cell, track (0) or home column (1), an empty
		// kick list, and next naming a third player, not the bot.
		return "{\"evt\":\"sh\",\"user\":\"" + user + "\",\"tid\":" + tid + ",\"position\":" + position
				+ ",\"type\":" + type + ",\"kick\":[],\"next\":\"bob\"}";
	}

	/** The horses the bot moves after rolling the number. */
	private List<Integer> moves(int number) {
		bot.sent.clear();
		bot.send("{\"evt\":\"roll\",\"user\":\"User_1\",\"number\":" + number + "}");
		List<Integer> moved = new ArrayList<Integer>();
		for (int i = 0; i < bot.sent.size(); i++) {
			// Every reply must be a move; any other event fails here.
			assertEquals("sh", bot.sent(i).get("evt").getAsString());
			moved.add(bot.sent(i).get("id").getAsInt());
		}
		return moved;
	}

	@Test
	public void rollsOnItsTurnAndMovesOneHorse() {
		bot = new BotHarness(8070).send("{\"evt\":\"stable\",\"data\":\"{\\\"M\\\":1000,\\\"ArrP\\\":["
				+ "{\\\"N\\\":\\\"User_1\\\",\\\"AG\\\":100000,\\\"id\\\":11,\\\"UserType\\\":10}]}\"}",
				"{\"evt\":\"sgame\",\"first\":\"User_1\"}");
		assertEquals("[{\"evt\":\"roll\"}]", bot.sent.toString());
		// A roll of 6 with every horse at base brings out horse 0.
		assertEquals("[0]", moves(6).toString());
		bot.sent.clear();
		// When the opponent's roll names the bot as next, the bot rolls again.
		bot.send("{\"evt\":\"roll\",\"user\":\"alice\",\"number\":2,\"next\":\"User_1\"}");
		assertEquals("[{\"evt\":\"roll\"}]", bot.sent.toString());
	}

	@Test
	public void kicksOnceOnTheLandingCellAcrossTheWrap() {
		// Horse 1 at 50 plus 4 wraps to (50 + 4) % 52 = 2, the opponent's cell, so it is chosen
		// over horse 0.
		bot.send(sh("User_1", 0, 30, 0), sh("User_1", 1, 50, 0), sh("alice", 2, 2, 0));
		assertEquals("[1]", moves(4).toString());
	}

	@Test
	public void landsExactlyHomeFirst() {
		// Horse 3 at home-column cell 2 plus 3 reaches 5, home, and wins over horse 0, which would
		// reach 33 beside the opponent at 34.
		bot.send(sh("User_1", 0, 30, 0), sh("User_1", 3, 2, 1), sh("alice", 2, 34, 0));
		assertEquals("[3]", moves(3).toString());
	}

	@Test
	public void chasesAHorseJustAhead() {
		// Horse 1 at 10 plus 3 reaches 13, three cells behind the opponent at 16; horse 0 would
		// reach 33.
		bot.send(sh("User_1", 0, 30, 0), sh("User_1", 1, 10, 0), sh("alice", 2, 16, 0));
		assertEquals("[1]", moves(3).toString());
	}

	@Test
	public void movesOneHomeColumnHorseWhenNoneIsOnTheTrack() {
		// Both horses are in the home column, so a roll of 1 could move either (1 to 2 or 2 to 3);
		// only the count is checked.
		bot.send(sh("User_1", 0, 1, 1), sh("User_1", 1, 2, 1));
		assertEquals(1, moves(1).size());
	}
}
