/*
 * Stand-in for the bot host framework's BasicAI (outside code that no registry serves): the base
 * of a bot's AI. The host seats it at a table and hands it the game server's packets.
 */
package com.cubeia.firebase.bot.ai;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.model.Table;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.cubeia.firebase.io.protocol.ProbePacket;

public abstract class BasicAI {

	protected final Bot bot;

	private Table table;

	public BasicAI(Bot bot) {
		this.bot = bot;
	}

	public Bot getBot() {
		return bot;
	}

	public Table getTable() {
		return table;
	}

	/** The host's part: seats the bot at the table, then tells it. */
	public void seat(Table table) {
		this.table = table;
		handleSeated();
	}

	protected void handleSeated() {
	}

	public abstract void handleGamePacket(GameTransportPacket packet);

	public abstract void handleProbePacket(ProbePacket packet);

	public abstract void stop();

	public abstract LoginCredentials getCredentials();
}
