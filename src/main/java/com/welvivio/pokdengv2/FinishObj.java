/*
 * Per-player finish result of pid, win status and chip amount, fixed at construction since only
 * getters exist; the no-arg form gives status 0 and chip 0.
 */
package com.welvivio.pokdengv2;

public class FinishObj {

	private int pid;
	private int winStatus = 0;
	private long chip;
	
	public FinishObj() {
		winStatus = 0;
		chip = 0;
	}
	
	public FinishObj(int pid, int winStatus, long chip) {
		super();
		this.pid = pid;
		this.winStatus = winStatus;
		this.chip = chip;
	}
	public int getPid() {
		return pid;
	}
	public int getWinStatus() {
		return winStatus;
	}
	public long getChip() {
		return chip;
	}
	
}
