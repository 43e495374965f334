/*
 * Stand-in for the bot host framework's group configuration (outside code that no registry
 * serves): how the host names its bots and which tables they may join.
 */
package com.cubeia.firebase.bot;

import com.cubeia.firebase.bot.model.Table;

public interface BotGroupConfig {

	String createBotScreenName(int index);

	String createLobbyBotScreenName(int index);

	boolean isTableJoinable(Table table);
}
