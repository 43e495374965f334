/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * a game, its players in turn order.
 */
package com.ndn.base;

import java.util.ArrayList;
import java.util.List;

public class Game {

	private final List<Player> players = new ArrayList<Player>();

	public void put(Player player) {
		players.add(player);
	}

	public List<Player> getPlayers() {
		return players;
	}
}
