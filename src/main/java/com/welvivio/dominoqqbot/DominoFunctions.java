/*
 * Scores a hand of domino tiles. Each Check_ method returns null unless the list holds exactly
 * four cards. The pattern checks return a DominoScore carrying only a type score (600, 500, 400,
 * 300 or 200 plus a double bonus), or null when the pattern fails. Check_KartuBiasa returns a
 * score for any four-card hand.
 */
package com.welvivio.dominoqqbot;

import java.util.List;

public class DominoFunctions {
	/**
	 * Matches only when every tile's two halves add up to exactly 6.
	 */
	public static DominoScore Check_SixDevil(List<DominoCard> lsCard) {
		if (lsCard.size() != 4) {
			return null;
		}
		boolean check = true;
		for (int i = 0; i < lsCard.size(); i++) {
			if ((lsCard.get(i).getN() + lsCard.get(i).getS()) != 6) {
				check = false;
				break;
			}
		}
		if (check) {
			DominoScore ret = new DominoScore();
			ret.setTypeScore(600);
			return ret;
		}
		return null;
	}

	/**
	 * Matches only when all four tiles are doubles.
	 */
	public static DominoScore Check_TwinCard(List<DominoCard> lsCard) {
		if (lsCard.size() != 4) {
			return null;
		}
		boolean check = true;
		for (int i = 0; i < lsCard.size(); i++) {
			if (lsCard.get(i).getN() != lsCard.get(i).getS()) {
				check = false;
				break;
			}
		}
		if (check) {
			DominoScore ret = new DominoScore();
			ret.setTypeScore(500);
			return ret;
		}
		return null;
	}

	public static DominoScore Check_SmallCard(List<DominoCard> lsCard) {
		if (lsCard.size() != 4) {
			return null;
		}
		int sum = 0;
		for (int i = 0; i < lsCard.size(); i++) {
			sum = sum + (lsCard.get(i).getN() + lsCard.get(i).getS());

		}
		// Four tiles can total at most 48 pips, so 9 or less marks a very low hand.
		if (sum <= 9) {
			DominoScore ret = new DominoScore();
			ret.setTypeScore(400);
			return ret;
		}
		return null;
	}

	public static DominoScore Check_BigCard(List<DominoCard> lsCard) {
		if (lsCard.size() != 4) {
			return null;
		}
		int sum = 0;
		for (int i = 0; i < lsCard.size(); i++) {
			sum = sum + (lsCard.get(i).getN() + lsCard.get(i).getS());

		}
		// 39 or more out of a possible 48 marks a very high hand.
		if (sum >= 39) {
			DominoScore ret = new DominoScore();
			ret.setTypeScore(300);
			return ret;
		}
		return null;
	}

	public static DominoScore Check_Double(List<DominoCard> lsCard) {
		if (lsCard.size() != 4) {
			return null;
		}
		// The highest double's pip value plus one, so a 0|0 double gives 1 and is told apart from
		// having no double, which gives 0.
		int scoreBalak = 0;

		for (int i = 0; i < lsCard.size(); i++) {
			if (lsCard.get(i).getN() == lsCard.get(i).getS()) {
				if ((lsCard.get(i).getN() + 1) > scoreBalak) {
					scoreBalak = lsCard.get(i).getN() + 1;
				}
			}
		}
		// Uses raw sums, not sums modulo 10, so the first two tiles must total exactly 9 and the
		// last two must total the same.
		if (((lsCard.get(0).getN() + lsCard.get(0).getS()) + (lsCard.get(1).getN() + lsCard.get(1).getS())) == 9
				&& ((lsCard.get(0).getN() + lsCard.get(0).getS()) + (lsCard.get(1).getN() + lsCard.get(1).getS())) == ((lsCard
						.get(2).getN() + lsCard.get(2).getS()) + (lsCard.get(3).getN() + lsCard.get(3).getS()))) {

			DominoScore ret = new DominoScore();
			ret.setTypeScore(200 + scoreBalak);
			return ret;
		}
		return null;
	}

	public static DominoScore Check_KartuBiasa(List<DominoCard> lsCard) {
		if (lsCard.size() != 4) {
			return null;
		}
		DominoScore ret = new DominoScore();
		ret.setTypeScore(100);

		// Splits the hand into two pairs in list order, so the caller's card order decides the
		// pairing.
		int score1 = (lsCard.get(0).getN() + lsCard.get(0).getS()) + (lsCard.get(1).getN() + lsCard.get(1).getS());
		int score2 = (lsCard.get(2).getN() + lsCard.get(2).getS()) + (lsCard.get(3).getN() + lsCard.get(3).getS());
		// Only the last digit counts. For example, 6|5 plus 2|1 is 14, which scores 4.
		ret.setScore1(score1 % 10);
		ret.setScore2(score2 % 10);
		int scoreBalak = 0;

		for (int i = 0; i < lsCard.size(); i++) {
			if (lsCard.get(i).getN() == lsCard.get(i).getS()) {
				if ((lsCard.get(i).getN() + 1) > scoreBalak) {
					scoreBalak = lsCard.get(i).getN() + 1;
				}
			}
		}
		ret.setHighCard(lsCard);
		ret.setBalak(scoreBalak);
		return ret;
	}

	public static DominoCard getHightCard(List<DominoCard> lsCard) {
		DominoCard res = new DominoCard(0, 0, 0);
		int maxNum = -1;
		for (int i = 0; i < lsCard.size(); i++) {
			DominoCard ca = lsCard.get(i);
			int num = 0;
			if (ca.getN() == ca.getS())
				num = ca.getN();
			if (num > maxNum)
				maxNum = num;
		}
		return res;
	}
}
