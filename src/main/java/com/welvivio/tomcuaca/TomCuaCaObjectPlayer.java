/*
 * Mutable state for one player at a table: two long amounts (mark and ag), user id, name, vip
 * level, a short user type, an active flag, a play type and the last bet. It also holds the
 * outcome of the previous round: its number and bet strings, result, win/lose count and win/lose
 * amount. Each field has a plain getter and setter that does no checking, so whoever updates a
 * player must set the related last-round fields together. The last-round fields use the same kinds
 * of names as the fields of a bot log record.
 */
package com.welvivio.tomcuaca;

public class TomCuaCaObjectPlayer {
	private long mark;
	private String name;
	private long ag;
	private int userId;
	private int vip;
	/**
	 * Stored as a short, so callers that hold an int must cast it before calling setUsertype.
	 */
	private short usertype;
	private boolean isActive;
	private String lastStrNum;
	private String lastStrBet;
	private String lastResult;
	/**
	 * Starts at zero, so a player with no finished round reads a count and amount of 0, while the
	 * last-round strings start as null.
	 */
	private int lastWinLoseCount = 0;
	private long lastWinLose = 0L;
	/**
	 * typePLay and lastBet take the Java default of 0 until they are set.
	 */
	private int typePLay;
	private long lastBet;

	public long getLastBet() {
		return lastBet;
	}

	public void setLastBet(long lastBet) {
		this.lastBet = lastBet;
	}

	public int getTypePLay() {
		return typePLay;
	}

	public void setTypePLay(int typePLay) {
		this.typePLay = typePLay;
	}

	public long getMark() {
		return mark;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getAg() {
		return ag;
	}

	public void setAg(long ag) {
		this.ag = ag;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userid) {
		this.userId = userid;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public short getUsertype() {
		return usertype;
	}

	public void setUsertype(short usertype) {
		this.usertype = usertype;
	}

	/**
	 * The getter is isActive while the setter is setIsActive, so the names of the pair do not
	 * match.
	 */
	public boolean isActive() {
		return isActive;
	}

	public void setIsActive(boolean active) {
		this.isActive = active;
	}

	/**
	 * @return the lastStrNum
	 */
	public String getLastStrNum() {
		return lastStrNum;
	}

	/**
	 * @param lastStrNum the lastStrNum to set
	 */
	public void setLastStrNum(String lastStrNum) {
		this.lastStrNum = lastStrNum;
	}

	/**
	 * @return the lastStrBet
	 */
	public String getLastStrBet() {
		return lastStrBet;
	}

	/**
	 * @param lastStrBet the lastStrBet to set
	 */
	public void setLastStrBet(String lastStrBet) {
		this.lastStrBet = lastStrBet;
	}

	/**
	 * @return the lastWinLose
	 */
	public long getLastWinLose() {
		return lastWinLose;
	}

	/**
	 * @param lastWinLose the lastWinLose to set
	 */
	public void setLastWinLose(long lastWinLose) {
		this.lastWinLose = lastWinLose;
	}

	/**
	 * @return the lastResult
	 */
	public String getLastResult() {
		return lastResult;
	}

	/**
	 * @param lastResult the lastResult to set
	 */
	public void setLastResult(String lastResult) {
		this.lastResult = lastResult;
	}

	/**
	 * @return the lastWinLoseCount
	 */
	public int getLastWinLoseCount() {
		return lastWinLoseCount;
	}

	/**
	 * @param lastWinLoseCount the lastWinLoseCount to set
	 */
	public void setLastWinLoseCount(int lastWinLoseCount) {
		this.lastWinLoseCount = lastWinLoseCount;
	}

}
