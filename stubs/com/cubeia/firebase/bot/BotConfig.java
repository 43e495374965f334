/*
 * Stand-in for the bot host framework's bot configuration (outside code that no registry
 * serves): the game id the bot plays and the bot tables loaded for it.
 */
package com.cubeia.firebase.bot;

import com.welvivio.bot.BotLoadConfig;

public class BotConfig {

	private final int gameId;
	private final BotLoadConfig cfg;

	public BotConfig(int gameId, BotLoadConfig cfg) {
		this.gameId = gameId;
		this.cfg = cfg;
	}

	public int getGameId() {
		return gameId;
	}

	public BotLoadConfig getCfg() {
		return cfg;
	}
}
