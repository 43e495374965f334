/*
 * Bundles one game-entry record (record id, game id, user id, name, mark, win value, money won or
 * lost, cards and score), all set together by the single constructor.
 */
package com.welvivio.pokdeng;

import java.util.ArrayList;
import java.util.List;

public class LogBotPokdeng {
	
	private int id;
	
	private int gameid;
	
	private int userid;
	
	private String name;
	
	private long mark;
	
	private int win;
	
	private Long moneyWinLose;
	
	private List<PokdengCard> cards = new ArrayList<PokdengCard>();
	
	private int score;
	
	
	
	
	
	public LogBotPokdeng(int id, int gameid, int userid, String name, long mark, int win, Long moneyWinLose,
			List<PokdengCard> cards, int score) {
		super();
		this.id = id;
		this.gameid = gameid;
		this.userid = userid;
		this.name = name;
		this.mark = mark;
		this.win = win;
		this.moneyWinLose = moneyWinLose;
		// Keeps the caller's list object and replaces the empty list from the field initializer,
		// so later changes to that list show here.
		this.cards = cards;
		this.score = score;
	}
	
	
	
	

}
