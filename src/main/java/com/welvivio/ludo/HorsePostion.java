/*
 * Mutable state of one horse; only hid is fixed, and a new horse starts at base with position -1,
 * type 0 and jump 0.
 */
package com.welvivio.ludo;

/**
 * One horse: its id (the server's tid), its cell (-1 at base; 0..51 on the shared track, or
 * 0..5 in the home column, 5 being home), whether it is on the track (type 0) or in the home
 * column (type 1), and how far it has travelled.
 */
public class HorsePostion {
	private final int hid;
	/**
	 * Player.reset writes these same three defaults back, so change both places together.
	 */
	private int position = -1;
	private int type = 0;
	private int jump = 0;

	public HorsePostion(int hid) {
		this.hid = hid;
	}

	public int getHid() {
		return hid;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getJump() {
		return jump;
	}

	public void setJump(int jump) {
		this.jump = jump;
	}
}
