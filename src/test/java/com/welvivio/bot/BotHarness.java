/*
 * Builds a real BotImpl around a Bot subclass whose sendPacket records each payload as a UTF-8
 * string in sent, so tests feed JSON events in with send and read the replies back in order. The
 * executor is replaced by one that runs each scheduled task at once on the calling thread and
 * records its delay, so delayed actions happen inside send and their timing can still be checked.
 * Bot.executor and the root logger are global, so each new harness replaces both.
 */
package com.welvivio.bot;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.BotConfig;
import com.cubeia.firebase.bot.model.Table;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * One bot "User_1" (pid 11) joined as the start joins it, seated at table 1. Its scheduled
 * actions run at once; their delays are kept in milliseconds. What is logged from then on is kept
 * as "logger: message".
 */
public class BotHarness {
	/**
	 * Static, so botconfig.json is parsed once per class load and shared by every harness; a read
	 * failure fails class initialisation.
	 */
	public static final BotLoadConfig CONFIG = BotLoadConfig.load();

	public final List<String> sent = new ArrayList<String>();
	public final List<Long> delays = new ArrayList<Long>();
	public final List<String> logged = new ArrayList<String>();
	public final BotImpl ai;

	public BotHarness(int gameId) {
		// Removing by name first keeps appenders from piling up across harnesses, so logged only
		// sees events from this harness onward.
		Logger.getRootLogger().removeAppender("harness");
		AppenderSkeleton appender = new AppenderSkeleton() {
			@Override
			protected void append(LoggingEvent event) {
				// The logger name prefixes the rendered text, e.g. "ERROR_LOG: ...", which
				// BotImplTest checks.
				logged.add(event.getLoggerName() + ": " + event.getRenderedMessage());
			}

			@Override
			public void close() {
			}

			@Override
			public boolean requiresLayout() {
				return false;
			}
		};
		appender.setName("harness");
		Logger.getRootLogger().addAppender(appender);
		// Only schedule(Runnable, long, TimeUnit) is overridden, and it returns null instead of a
		// future; other submission methods still use the real single-thread pool.
		Bot.executor = new ScheduledThreadPoolExecutor(1) {
			@Override
			public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
				// e.g. a delay of 3 seconds is recorded as 3000.
				delays.add(unit.toMillis(delay));
				command.run();
				return null;
			}
		};
		// The pid 11 matches the one packet() stamps, so incoming events reach this bot.
		Bot bot = new Bot(1, 11, "User_1", new BotConfig(gameId, CONFIG)) {
			@Override
			public void sendPacket(GameTransportPacket packet) {
				sent.add(new String(packet.gamedata, StandardCharsets.UTF_8));
			}
		};
		ai = new BotImpl(bot);
		// Table id 1 matches the tableid that packet() stamps on every event.
		ai.seat(new Table(1, 4, 1));
	}

	public BotHarness send(String... events) {
		for (String event : events) {
			// Events are handled one at a time, in the given order, before send returns.
			ai.handleGamePacket(packet(event));
		}
		return this;
	}

	public static GameTransportPacket packet(String event) {
		GameTransportPacket packet = new GameTransportPacket();
		packet.pid = 11;
		packet.tableid = 1;
		packet.gamedata = event.getBytes(StandardCharsets.UTF_8);
		return packet;
	}

	/**
	 * A Random whose percent rolls, nextInt(100), always give 0, so every chance passes; any other
	 * nextInt(bound) gives the lowest value, 0, or the highest, bound - 1.
	 */
	public static Random fixedRandom(final boolean highest) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				// e.g. nextInt(100) gives 0 either way, and nextInt(7) gives 6 with highest or 0
				// without; other Random methods are not overridden and still draw randomly.
				return highest && bound != 100 ? bound - 1 : 0;
			}
		};
	}

	public JsonObject sent(int index) {
		// Parses the recorded payload on every call and throws if it is not a JSON object.
		return JsonParser.parseString(sent.get(index)).getAsJsonObject();
	}

	public JsonObject last() {
		// Throws IndexOutOfBoundsException when nothing has been sent.
		return sent(sent.size() - 1);
	}
}
