/*
 * Carries banker details for one exchange (pid, remaining games, pot, user name, an evt string and
 * ag), filled by constructors and setters and rendered as JSON text by toString.
 */
package com.welvivio.pokdengv2;

import com.welvivio.GameUtil;

public class BankerInfoTransfer {
	
	int pid;
	
	int gameRemain;
	
	long pot = 0;
	
	String userName;
	
	String evt;
	
	long ag;

	public BankerInfoTransfer() {}
	
	
	/**
	 * Sets only pid, gameRemain and pot; userName and evt stay null and ag stays 0 until their
	 * setters run.
	 */
	public BankerInfoTransfer(int pid, int gameRemain, long pot) {
		super();
		this.pid = pid;
		this.gameRemain = gameRemain;
		this.pot = pot;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getPid() {
		return pid;
	}
	
	
	
	public String getEvt() {
		return evt;
	}

	public void setEvt(String evt) {
		this.evt = evt;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
	

	public int getGameRemain() {
		return gameRemain;
	}

	public void setGameRemain(int gameRemain) {
		this.gameRemain = gameRemain;
	}

	public long getPot() {
		return pot;
	}
	public void setPot(long pot) {
		this.pot = pot;
	}

	public long getAg() {
		return ag;
	}

	public void setAg(long ag) {
		this.ag = ag;
	}

	/**
	 * Output is JSON from GameUtil's shared Gson instance, not Object's default text.
	 */
	public String toString(){
		return GameUtil.gson.toJson(this);
	}
	
}
