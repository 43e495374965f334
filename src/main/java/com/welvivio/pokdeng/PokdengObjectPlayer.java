/*
 * Mutable holder for one player's table state: mark, name, ag, user id and type, score, cards, an
 * active flag and two float values, each read and written through plain getters and setters.
 */
package com.welvivio.pokdeng;

import java.util.List;

public class PokdengObjectPlayer {

	private long mark;
	private String name;
	private long ag;
	private int userid;
	private short usertype;
	private int score;
	
	/**
	 * Public as well as behind accessors, so code can change it directly without going through
	 * setUserTypePlay.
	 */
	public int userTypePlay;
	
	public int getUserTypePlay() {
		return userTypePlay;
	}

	public void setUserTypePlay(int userTypePlay) {
		this.userTypePlay = userTypePlay;
	}


	private float lastRateMark;
	

	
	
	/**
	 * ถ้ามันชนะ จะเก็บอะไรไว้ที่นี่ ไว้ ดูสถานการณ์ ของ bot บ้าง
	 */
	private float isLastWin;
	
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

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public short getUsertype() {
		return usertype;
	}

	public void setUsertype(short usertype) {
		this.usertype = usertype;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
	
	


	/**
	 * Returns the stored list itself, not a copy; it is null until setListCard runs, since the
	 * field has no initializer.
	 */
	public List<PokdengCard> getListCard() {
		return listCard;
	}

	public void setListCard(List<PokdengCard> listCard) {
		this.listCard = listCard;
	}
	


	public boolean isActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}



	private List<PokdengCard> listCard;
	
	private boolean isActive;

	public float getLastRateMark() {
		return lastRateMark;
	}

	public void setLastRateMark(float lastRateMark) {
		this.lastRateMark = lastRateMark;
	}

	/**
	 * Despite the is prefix, this returns the float field, not a boolean.
	 */
	public float isLastWin() {
		return isLastWin;
	}

	public void setLastWin(float isLastWin) {
		this.isLastWin = isLastWin;
	}

}
