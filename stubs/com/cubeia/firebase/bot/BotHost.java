/*
 * Stand-in for the bot host (outside code that no registry serves): does the host's part for one
 * bot. Arguments: the game id and, optionally, the bot's index (default 1). It names the bot, logs
 * it in, seats it at a table and hands it the game server's packets read from standard input, one
 * JSON object a line, waiting after each until the actions the bot scheduled have run.
 */
package com.cubeia.firebase.bot;

import com.cubeia.firebase.bot.model.Table;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.bot.BotImpl;
import com.welvivio.bot.BotLoadConfig;
import com.welvivio.bot.GroupConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public class BotHost {

	private static final AtomicInteger pending = new AtomicInteger();

	public static void main(String[] args) throws Exception {
		Bot.executor = new ScheduledThreadPoolExecutor(2) {
			@Override
			protected <V> RunnableScheduledFuture<V> decorateTask(Runnable runnable, RunnableScheduledFuture<V> task) {
				pending.incrementAndGet();
				return task;
			}

			@Override
			protected void afterExecute(Runnable runnable, Throwable thrown) {
				pending.decrementAndGet();
			}
		};
		int gameId = Integer.parseInt(args[0]);
		int index = args.length > 1 ? Integer.parseInt(args[1]) : 1;
		GroupConfig group = new GroupConfig();
		String name = group.createBotScreenName(index);
		Bot bot = new Bot(index, 10 + index, name, new BotConfig(gameId, BotLoadConfig.load()));
		BotImpl ai = new BotImpl(bot);
		System.out.println(name + " (pid " + bot.getPid() + ") login: " + ai.getCredentials());
		Table table = new Table(1, 4, 1);
		if (!group.isTableJoinable(table)) {
			System.out.println(name + " cannot join table " + table.getId());
			Bot.executor.shutdown();
			return;
		}
		ai.seat(table);
		System.out.println(name + " seated at table " + table.getId());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().isEmpty()) {
				continue;
			}
			GameTransportPacket packet = new GameTransportPacket();
			packet.pid = bot.getPid();
			packet.tableid = table.getId();
			packet.gamedata = line.getBytes(StandardCharsets.UTF_8);
			ai.handleGamePacket(packet);
			awaitScheduled();
		}
		ai.stop();
		Bot.executor.shutdown();
	}

	private static void awaitScheduled() throws InterruptedException {
		while (pending.get() > 0) {
			Thread.sleep(20);
		}
	}
}
