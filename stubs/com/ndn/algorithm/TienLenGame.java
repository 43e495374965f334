/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * a Tien Len game and its configuration.
 */
package com.ndn.algorithm;

import com.ndn.base.Game;

public class TienLenGame extends Game {

	private final GameConfiguration configuration;

	public TienLenGame(GameConfiguration configuration) {
		this.configuration = configuration;
	}

	public GameConfiguration getConfiguration() {
		return configuration;
	}
}
