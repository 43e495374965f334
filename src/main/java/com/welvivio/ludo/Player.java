/*
 * The list is final and reset rewinds the same horse objects instead of replacing them, so
 * references obtained from getLstHorse stay valid across rounds.
 */
package com.welvivio.ludo;

import java.util.ArrayList;
import java.util.List;

/**
 * A Ludo player and its four horses, ids 0 to 3.
 */
public class Player {
	private final List<HorsePostion> lstHorse = new ArrayList<HorsePostion>();
	private String username = "";
	private long AG;
	/**
	 * The boxed fields stay null until their setters run; only username has a non-null default.
	 */
	private Integer LQ;
	private Integer VIP;
	private Boolean isStart;
	private Integer userid;
	private short usertype;

	public Player() {
		// hid equals the list index, so lstHorse.get(hid) finds each horse.
		for (int hid = 0; hid < 4; hid++) {
			lstHorse.add(new HorsePostion(hid));
		}
	}

	/** Every horse back to base. */
	public void reset() {
		// Rewinds in place; the list keeps its size and order.
		for (HorsePostion horse : lstHorse) {
			horse.setPosition(-1);
			horse.setType(0);
			horse.setJump(0);
		}
	}

	public List<HorsePostion> getLstHorse() {
		return lstHorse;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setAG(long AG) {
		this.AG = AG;
	}

	public void setLQ(Integer LQ) {
		this.LQ = LQ;
	}

	public void setVIP(Integer VIP) {
		this.VIP = VIP;
	}

	public void setIsStart(Boolean isStart) {
		this.isStart = isStart;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public short getUsertype() {
		return usertype;
	}

	public void setUsertype(short usertype) {
		this.usertype = usertype;
	}
}
