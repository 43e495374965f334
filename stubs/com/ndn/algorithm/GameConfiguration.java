/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * the state of a game at the turn to play.
 */
package com.ndn.algorithm;

import com.ndn.base.BaseObject;

public class GameConfiguration {

	public int maxPlayer;
	public boolean[] passed;
	public int currentPlayer;
	public int previousPlayer;
	public BaseObject lastDealt;
	public boolean gang_beat;
	public boolean first_turn;
}
