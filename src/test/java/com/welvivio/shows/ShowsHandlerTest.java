/*
 * Tests the shows bot for game 8808 through BotHarness. It checks that the bot answers a cab
 * prompt only for its own pid, throws an item back at a player who threw one, and reacts to finish
 * by place. No stable is sent, so pid 11 and User_1 belong to the harness's own bot. Random
 * choices are fixed with BotHarness.fixedRandom, and unseed restores a fresh Random because
 * GameUtil.random is static.
 */
package com.welvivio.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.welvivio.GameUtil;
import com.welvivio.bot.BotHarness;
import com.welvivio.bot.Emotion;

import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Test;

public class ShowsHandlerTest {

	@After
	public void unseed() {
		GameUtil.random = new Random();
	}

	@Test
	public void answersItsOwnTurnWithinTheTimeGiven() {
		// A cab for pid 2002 belongs to another seat and must get no answer.
		BotHarness bot = new BotHarness(8808).send("{\"evt\":\"cab\",\"pid\":2002,\"timeAction\":10000}");
		assertTrue(bot.sent.isEmpty());
		bot.send("{\"evt\":\"cab\",\"pid\":11,\"timeAction\":10000}");
		assertEquals("[{\"evt\":\"cba\"}]", bot.sent.toString());
		assertTrue(bot.delays.get(0) < 10000);
	}

	@Test
	public void throwsBackAnItemFromTheHighGroup() {
		GameUtil.random = BotHarness.fixedRandom(true);
		BotHarness bot = new BotHarness(8808);
		// the reply itself comes three times in ten
		for (int i = 0; i < 60 && bot.sent.isEmpty(); i++) {
			bot.send("{\"evt\":\"chattable\",\"Name\":\"alice\",\"NName\":\"User_1\",\"T\":\"*f0\",\"Data\":\"\"}");
		}
		JsonObject reply = bot.last();
		assertEquals("alice", reply.get("NName").getAsString());
		assertEquals("User_1", reply.get("Name").getAsString());
		assertEquals(Emotion.THROW_THING[6], reply.get("T").getAsString());
		assertEquals("", reply.get("Data").getAsString());
	}

	@Test
	public void finishReactsByPlace() {
		GameUtil.random = BotHarness.fixedRandom(false);
		BotHarness first = new BotHarness(8808).send("{\"evt\":\"finish\",\"declarePacketsTrans\":["
				+ "{\"userName\":\"User_1\",\"priority\":1,\"chipWin\":1200},"
				+ "{\"userName\":\"alice\",\"priority\":2,\"chipWin\":0}]}");
		// With the bot placed first, its first packet must throw THROW_THING[1] at the other
		// player and its second must show a happy emotion. Placed second, it throws THROW_THING[5]
		// and shows a sad emotion with no data field.
		assertEquals("alice", first.sent(0).get("NName").getAsString());
		assertEquals(Emotion.THROW_THING[1], first.sent(0).get("T").getAsString());
		assertTrue(Arrays.asList(Emotion.EMOTION_HAPPY).contains(first.sent(1).get("T").getAsString()));

		BotHarness second = new BotHarness(8808).send("{\"evt\":\"finish\",\"declarePacketsTrans\":["
				+ "{\"userName\":\"alice\",\"priority\":1,\"chipWin\":1200},"
				+ "{\"userName\":\"User_1\",\"priority\":2,\"chipWin\":0}]}");
		assertEquals("alice", second.sent(0).get("NName").getAsString());
		assertEquals(Emotion.THROW_THING[5], second.sent(0).get("T").getAsString());
		String sad = second.sent(1).get("T").getAsString();
		assertTrue(sad, Arrays.asList(Emotion.EMOTION_SAD).contains(sad));
		assertFalse(second.sent(1).has("data"));
	}
}
