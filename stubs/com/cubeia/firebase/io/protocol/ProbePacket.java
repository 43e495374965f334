/*
 * Stand-in for the game server protocol's ProbePacket (outside code that no registry serves).
 */
package com.cubeia.firebase.io.protocol;

public class ProbePacket {
}
