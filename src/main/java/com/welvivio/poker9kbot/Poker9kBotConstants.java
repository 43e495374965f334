/*
 * Names int codes for the bot's four per-hand states, 0 to 3, and column indices 1 to 16 into a
 * role table. Most quantities have a COL1/COL2 pair of adjacent indices, while the four rate
 * columns 11 to 14 have one each.
 */
package com.welvivio.poker9kbot;

public class Poker9kBotConstants {
	//Trang thai cua bot trong 1 van choi.
	public static final int THEO_STATE = 0;
	public static final int UP_STATE = 1;
	public static final int TO_STATE = 2;
	public static final int TAT_TAY_STATE = 3;
	
	//1 so bien trong mang role table
	
	public static final int SO_TIEN_CAN_DE_THEO_COL1 = 1;
	public static final int SO_TIEN_CAN_DE_THEO_COL2 = 2;
	
	public static final int SO_TIEN_TRONG_POT_COL1 = 3;
	public static final int SO_TIEN_TRONG_POT_COL2 = 4;
	
	public static final int SO_TIEN_TREN_TAY_COL1 = 5;
	public static final int SO_TIEN_TREN_TAY_COL2 = 6;
	
	public static final int SO_NGUOI_CON_THEO_CUOC_COL1 = 7;
	public static final int SO_NGUOI_CON_THEO_CUOC_COL2 = 8;
	
	public static final int SO_TIEN_USER_BO_RA_COL1 = 9;
	public static final int SO_TIEN_USER_BO_RA_COL2 = 10;
	
	public static final int RATE_THEO_COL = 11;
	public static final int RATE_UP_COL = 12;
	public static final int RATE_TO_COL = 13;
	public static final int RATE_ALL_IN_COL = 14;
	
	public static final int VALUE_TO_COL1 = 15;
	public static final int VALUE_TO_COL2 = 16;
}
