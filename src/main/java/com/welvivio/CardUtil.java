/*
 * Computes hand values from the rank N and compares the cards within one list; every method is
 * static and reads only its argument.
 */
package com.welvivio;

import com.welvivio.bean.Card;

import java.util.List;

/**
 * Hand checks shared by the Pok Deng and Sam Gong handlers.
 */
public class CardUtil {

	/** Pok Deng score: ace 1, 2..9 face value, 10, J, Q and K 0, the sum mod 10. */
	public static int scoring(List<? extends Card> hand) {
		int sum = 0;
		for (Card card : hand) {
			int n = card.getN();
			// Ranks 10 to 13 add 0 and an ace, whether stored as 14 or as 1, adds 1; e.g. a 9 and
			// an 8 sum to 17, which scores 7.
			sum += n == 14 ? 1 : n < 10 ? n : 0;
		}
		return sum % 10;
	}

	/** Sam Gong total: ace 1, 2..10 face value, J, Q and K 10. */
	public static int sumCard(List<? extends Card> hand) {
		int sum = 0;
		for (Card card : hand) {
			int n = card.getN();
			// e.g. J, Q and 5 give 10 + 10 + 5 = 25; an empty hand gives 0.
			sum += n == 14 ? 1 : Math.min(n, 10);
		}
		return sum;
	}

	/**
	 * An empty list returns true because get(0) is never reached; isSameSuit behaves the same way.
	 */
	public static boolean isSameNumb(List<? extends Card> hand) {
		for (Card card : hand) {
			if (card.getN() != hand.get(0).getN())
				return false;
		}
		return true;
	}

	public static boolean isSameSuit(List<? extends Card> hand) {
		for (Card card : hand) {
			if (card.getS() != hand.get(0).getS())
				return false;
		}
		return true;
	}

	public static boolean isSameSize(List<? extends Card> hand, int size) {
		return hand.size() == size;
	}

	public static boolean isDiffSize(List<? extends Card> hand, int size) {
		return hand.size() != size;
	}
}
