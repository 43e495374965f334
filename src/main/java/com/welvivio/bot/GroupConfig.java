/*
 * Names both game and lobby bots "User_" plus the given index, and reports a table as joinable
 * only while its seated count is below its capacity.
 */
package com.welvivio.bot;

import com.cubeia.firebase.bot.BotGroupConfig;
import com.cubeia.firebase.bot.model.Table;

public class GroupConfig implements BotGroupConfig {

	@Override
	public String createBotScreenName(int index) {
		return "User_"+ index;
	}

	@Override
	public String createLobbyBotScreenName(int index) {
		return "User_"+ index ;
	}

	@Override
	public boolean isTableJoinable(Table table) {
		if(table.getSeated() < table.getCapacity()){
			return true;
		}
		return false;
	}

}
