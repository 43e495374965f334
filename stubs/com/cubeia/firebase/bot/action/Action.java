/*
 * Stand-in for the bot host framework's Action (outside code that no registry serves): a piece of
 * a bot's work that is scheduled on Bot.executor.
 */
package com.cubeia.firebase.bot.action;

import com.cubeia.firebase.bot.Bot;

public abstract class Action implements Runnable {

	protected final Bot bot;

	public Action(Bot bot) {
		this.bot = bot;
	}
}
