/*
 * Holds one log record of a player's round: ids, name, vip level, a mark, the number and bet
 * strings, a result, and a win/lose count and amount, all set once in the constructor.
 */
package com.welvivio.tomcuaca;

public class LogBotTomCuaCa{
		private int id;
	private int gameId;
	private int userId;
	private String name;
	private int vip;
	private long mark;
	private String strNum;
	private String strBet;
	private String result;
	private int countWinLose;
	/**
	 * Boxed Long, unlike the other numbers, so this field can hold null.
	 */
	private Long moneyWinLose;
	
	public LogBotTomCuaCa(int id, int gameId, int userId, String name, int vip, long mark, String strNum, String strBet,
			String result, int countWinLose, Long money) {
		super();
		this.id = id;
		this.gameId = gameId;
		this.userId = userId;
		this.name = name;
		this.vip = vip;
		this.mark = mark;
		this.strNum = strNum;
		this.strBet = strBet;
		this.result = result;
		this.countWinLose = countWinLose;
		this.moneyWinLose = money;
	}

	
	/**
	 * Keeps a share of mark that depends on vip: above 5 keeps 98%, 4 or 5 keep 97%, 3 keeps 96%,
	 * and any other value, negatives included, keeps 95%. Integer division truncates, so mark 1000
	 * with vip 3 gives 96000/100 = 960, and mark 99 with vip 0 gives 9405/100 = 94.
	 */
	private long Hesovip(long mark, int vip) {
		if (vip > 5) {
			return (mark * 98 / 100);
		}
		if (vip == 5 || vip == 4) {
			return (mark * 97 / 100);
		}
		if (vip == 3) {
			return (mark * 96 / 100);
		}
		if (vip == 2) {
			return (mark * 95 / 100);
		}
		if (vip == 1) {
			return (mark * 95 / 100);
		}
		if (vip == 0) {
			return (mark * 95 / 100);
		}
		return mark*95/100;
	}
}
