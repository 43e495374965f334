/*
 * Stand-in for the game server protocol's GameTransportPacket (outside code that no registry
 * serves): a game packet between a player and a table.
 */
package com.cubeia.firebase.io.protocol;

public class GameTransportPacket {

	public int tableid;
	public int pid;
	public byte[] gamedata;
}
