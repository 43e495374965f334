/*
 * Holds bet ranges as {low, high} rows: betMoney has eight rows, as many as the ids 15 to 22, and
 * betMoney1 has five. In both tables, each row's high equals the next row's low.
 */
package com.welvivio.poker9kbot;

public class RateTable {
	public static final int BET_RATE_ID_1 = 15;
	public static final int BET_RATE_ID_2 = 16;
	public static final int BET_RATE_ID_3 = 17;
	public static final int BET_RATE_ID_4 = 18;
	public static final int BET_RATE_ID_5 = 19;
	public static final int BET_RATE_ID_6 = 20;
	public static final int BET_RATE_ID_7 = 21;
	public static final int BET_RATE_ID_8 = 22;
	public static float[][] betMoney = {
			{1,2},
			{2,6},
			{6,10},
			{10,50},
			{50,200},
			{200,500},
			{500,1000},
			{1000,5000},
	};
	public static int[][] betMoney1 = {
			{1,5},
			{5,20},
			{20,100},
			{100,400},
			{400,10000},
		};
}
