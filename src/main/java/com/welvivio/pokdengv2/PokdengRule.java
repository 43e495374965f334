/*
 * Static hand checks built on CardUtil: isShan marks a two-card hand scoring 8 or more,
 * isCanTakeCard allows a draw only below three cards and without shan, and calcMuli picks a
 * multiplier of 1, 2, 3 or 5.
 */
package com.welvivio.pokdengv2;

import com.welvivio.CardUtil;

import java.util.List;

public class PokdengRule {

	public static boolean isShan(List<PokdengV2Card> hand) {
		if (hand.size() != 2) {
			return false;
		}
		int score = CardUtil.scoring(hand);
		if (score >= 8)
			return true;
		return false;
	}

	public static int multiShan(List<PokdengV2Card> hand) {
		if (CardUtil.isSameNumb(hand) || CardUtil.isSameSuit(hand))
			return 2; // peng,same suit
		else
			return 1;
	}

	public static boolean isXamCo(List<PokdengV2Card> hand) {
		if (CardUtil.isDiffSize(hand, 3))
			return false;
		// check three of a kind
		if (CardUtil.isSameNumb(hand)) {
			return true;
		}
		return false;
	}

	public static boolean isCanTakeCard(List<PokdengV2Card> hand) {
		if (isShan(hand) || hand.size() >= 3)
			return false;
		else
			return true;
	}
	
	/**
	 * Checks run in order and the first match wins: shan gives multiShan's 2 or 1, three of a kind
	 * gives 5, a hand passing CardUtil.isSameSize(hand, 2) gives 2 when same suit or number, and
	 * any other hand gives 3 when same suit, else 1.
	 */
	public static int calcMuli(List<PokdengV2Card> hand){
		if (PokdengRule.isShan(hand))
			
			return multiShan(hand);
		else if (PokdengRule.isXamCo(hand))
			return 5;
		else if(CardUtil.isSameSize(hand, 2)){
			if (CardUtil.isSameSuit(hand) || CardUtil.isSameNumb(hand)) 
				return 2;
			else
				return 1;
		} else {
			if(CardUtil.isSameSuit(hand))
				return 3;
			else
				return 1;
		}
	}

}
