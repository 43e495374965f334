/*
 * Stand-in for the bot host framework's Bot (outside code that no registry serves): one bot
 * account, its configuration and the executor every bot schedules its actions on. Sent packets
 * are printed, one line each, as "<screen name> -> <gamedata>".
 */
package com.cubeia.firebase.bot;

import com.cubeia.firebase.io.protocol.GameTransportPacket;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class Bot {

	public static ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(2);

	public final BotConfig config;

	private final int id;
	private final int pid;
	private final String screenname;

	public Bot(int id, int pid, String screenname, BotConfig config) {
		this.id = id;
		this.pid = pid;
		this.screenname = screenname;
		this.config = config;
	}

	public int getId() {
		return id;
	}

	public int getPid() {
		return pid;
	}

	public String getScreenname() {
		return screenname;
	}

	public void sendPacket(GameTransportPacket packet) {
		System.out.println(screenname + " -> " + new String(packet.gamedata, StandardCharsets.UTF_8));
	}
}
