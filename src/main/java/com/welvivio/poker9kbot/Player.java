/*
 * Mutable holder for one player's state: name, several numeric fields, flags, bot type, cards, a
 * PokerScore list and a score. All of it is read and written through plain getters and setters
 * with no checks.
 */
package com.welvivio.poker9kbot;

import com.welvivio.poker9k2345.PokerScore;

import java.util.ArrayList;
import java.util.List;

public class Player {
	private String name;
	private Integer AG;
	private Integer LQ;
	private Integer VIP;
	private Boolean isStart;
	private Boolean isThisPlayer;
	private Integer TypeBot;
	private Integer Mark;
	private Integer Source;
	
	/**
	 * LQ, Userid and UserType are not set here and stay null until their setters run, so unboxing
	 * their getters to int before that throws a NullPointerException.
	 */
	public Player(){
		name = "";
		AG = 0;
		VIP = 0;
		isStart = false;
		isThisPlayer = false;
		TypeBot = 1;
		Mark = 0;
		setSource(0);
	}
	/**
	 * Starts empty. getListCards returns this same list, so changes callers make show up here, and
	 * setListCards stores the caller's list rather than copying it; lsScore works the same way.
	 */
	private List<Card> listCards = new ArrayList<Card>();
	private Integer Userid; 
	private Integer UserType;
	private List<PokerScore> lsScore = new ArrayList<PokerScore>();
	/**
	 * A primitive, so it starts at 0 and can never be null, unlike the Integer fields.
	 */
	private int Score = 0;

	public Integer getUserType() {
		return UserType;
	}
	public void setUserType(Integer userType) {
		UserType = userType;
	}
	public Integer getUserid() {
		return Userid;
	}
	public void setUserid(Integer userid) {
		Userid = userid;
	}
	public List<Card> getListCards() {
		return listCards;
	}
	public void setListCards(List<Card> listCards) {
		this.listCards = listCards;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	public Integer getAG() {
		return AG;
	}
	
	public Integer getLQ() {
		return LQ;
	}
	public Boolean getIsThisPlayer() {
		return isThisPlayer;
	}
	public void setIsThisPlayer(Boolean isThisPlayer) {
		this.isThisPlayer = isThisPlayer;
	}
	public void setLQ(Integer lQ) {
		LQ = lQ;
	}
	public Integer getVIP() {
		return VIP;
	}
	public void setVIP(Integer vIP) {
		VIP = vIP;
	}
	public Boolean getIsStart() {
		return isStart;
	}
	public void setIsStart(Boolean isStart) {
		this.isStart = isStart;
	}
	public void setAG(Integer aG) {
		AG = aG;
	}
	public Integer getTypeBot() {
		return TypeBot;
	}
	public void setTypeBot(Integer typeBot) {
		TypeBot = typeBot;
	}
	public Integer getMark() {
		return Mark;
	}
	public void setMark(Integer mark) {
		Mark = mark;
	}
	public Integer getSource() {
		return Source;
	}
	public void setSource(Integer source) {
		Source = source;
	}
	public List<PokerScore> getLsScore() {
		return lsScore;
	}
	public void setLsScore(List<PokerScore> lsScore) {
		this.lsScore = lsScore;
	}
	public int getScore() {
		return Score;
	}
	public void setScore(int score) {
		Score = score;
	}
	
}
