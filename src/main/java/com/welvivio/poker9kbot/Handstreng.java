/*
 * Maps a hand of two or three Card objects to an int code. getHS picks a path by list size, and
 * each path computes flags and sums from the cards' getN and getS values. The flags are equal
 * getS, consecutive or gapped getN, pair, triple, and all getN at least 11 but not 14. Each path
 * tests them in a fixed priority order, and the first match returns. Two-card hands give codes 0
 * to 77 and three-card hands 79 to 141; both paths fall back to 1 when nothing matches, and getHS
 * turns any exception into -1. Several checks compare neighbouring list positions, so results
 * depend on the order of the cards in the list.
 */
package com.welvivio.poker9kbot;

import java.util.List;

public class Handstreng {
	/**
	 * Any size other than 2 takes the three-card path; a null list, or one with 0 or 1 cards,
	 * throws inside the try, and the caller gets -1 after the stack trace is printed.
	 */
	public static int getHS(List<Card> lstCard) {
		int size = 0;
		try {
			size = lstCard.size();
			if (size == 2)
				return getHanstreng2(lstCard);
			else
				return getHanstreng3(lstCard);		
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Pairs are tested first, then the flag groups in falling priority; inside each group the code
	 * drops as the point total d rises from 1 to 9, and d = 0 gets the group's highest code.
	 * Example: N values 8 and 9 with equal getS give straight and flush, not all face, and d = 17
	 * % 10 = 7, so the result is 16.
	 */
	private static int getHanstreng2(List<Card> lstCard) {
		boolean isST = checkSanhto(lstCard);
		boolean isSN = checkSanhnho(lstCard);
		int d = getDiem(lstCard);
		int dd = getDiemDoi(lstCard);
		boolean isThung = checkThung(lstCard);
		boolean isDoi = checkDoi(lstCard);
		boolean isBoDoi = checkBodoi(lstCard);

		// dd is twice the shared N value, so 28 is a pair of 14s and 4 a pair of 2s; a pair whose
		// sum has no case here falls through to the flag checks.
		if (isDoi) {
			switch (dd) {
			case 28:
				return 0;
			case 4:
				return 1;
			case 6:
				return 2;
			case 8:
				return 3;
			case 10:
				return 4;
			case 12:
				return 5;
			case 14:
				return 6;
			case 16:
				return 7;
			case 18:
				return 8;
			case 20:
				return 9;
			case 22:
				return 10;
			case 24:
				return 11;
			case 26:
				return 12;
			}
		}

		// Each group's all-face variant is tested before its point-based switch, so a hand with
		// both N values at 11 or above (not 14) never gets a d-based code in that group.
		if (isThung && isST && isBoDoi)
			return 13;
		else if (isThung && isST) {
			switch (d) {
			case 1:
				return 22;
			case 2:
				return 21;
			case 3:
				return 20;
			case 4:
				return 19;
			case 5:
				return 18;
			case 6:
				return 17;
			case 7:
				return 16;
			case 8:
				return 15;
			case 9:
				return 14;
			case 0:
				return 23;
			}
		} else if (isThung && isSN && isBoDoi)
			return 24;
		else if (isThung && isSN) {
			switch (d) {
			case 1:
				return 33;
			case 2:
				return 32;
			case 3:
				return 31;
			case 4:
				return 30;
			case 5:
				return 29;
			case 6:
				return 28;
			case 7:
				return 27;
			case 8:
				return 26;
			case 9:
				return 25;
			case 0:
				return 34;
			}
		} else if (isST && isBoDoi)
			return 35;
		else if (isST) {
			switch (d) {
			case 1:
				return 44;
			case 2:
				return 43;
			case 3:
				return 42;
			case 4:
				return 41;
			case 5:
				return 40;
			case 6:
				return 39;
			case 7:
				return 38;
			case 8:
				return 37;
			case 9:
				return 36;
			case 0:
				return 45;
			}
		} else if (isSN && isBoDoi)
			return 46;
		else if (isSN) {
			switch (d) {
			case 1:
				return 55;
			case 2:
				return 54;
			case 3:
				return 53;
			case 4:
				return 52;
			case 5:
				return 51;
			case 6:
				return 50;
			case 7:
				return 49;
			case 8:
				return 48;
			case 9:
				return 47;
			case 0:
				return 56;
			}
		} else if (isThung && isBoDoi)
			return 57;
		else if (isThung) {
			switch (d) {
			case 1:
				return 66;
			case 2:
				return 65;
			case 3:
				return 64;
			case 4:
				return 63;
			case 5:
				return 62;
			case 6:
				return 61;
			case 7:
				return 60;
			case 8:
				return 59;
			case 9:
				return 58;
			case 0:
				return 67;
			}
		} else if (d == 0)
			return 77;
		else if (d == 9) {
			return 68;
		} else if (d == 8) {
			return 69;
		} else if (d == 7) {
			return 70;
		} else if (d == 6) {
			return 71;
		} else if (d == 5) {
			return 72;
		} else if (d == 4) {
			return 73;
		} else if (d == 3) {
			return 74;
		} else if (d == 2) {
			return 75;
		} else if (d == 1) {
			return 76;
		}

		return 1;
	}

	/**
	 * Same priority idea for three cards: triple, straight flush, all-face by raw sum, straight,
	 * flush keyed on the third card, then point total. Example: N values 5, 5, 5 make a triple
	 * keyed on n0, so the result is 89.
	 */
	private static int getHanstreng3(List<Card> lstCard) {
		boolean isSanh = checkSanhto(lstCard);
		int Diem = getDiem(lstCard);
		boolean isThung = checkThung(lstCard);
		boolean isXam = checkXam(lstCard);
		boolean isBo = checkBodoi(lstCard);
		int TongDoi = getDiemDoi(lstCard);
		int n0 = lstCard.get(0).getN();
		int n1 = lstCard.get(1).getN();
		int n2 = lstCard.get(2).getN();
		if (isXam) {

			switch (n0) {
			case 5:
				return 89;
			case 6:
				return 88;
			case 7:
				return 87;
			case 8:
				return 86;
			case 9:
				return 85;
			case 10:
				return 84;
			case 11:
				return 83;
			case 12:
				return 82;
			case 13:
				return 81;
			case 14:
				return 80;
			case 2:
				return 91;
			case 3:
				return 79;
			case 4:
				return 90;
			}
		}
		
		// Straight flushes key on the first card, so the 3, 2, 14 run has n0 = 3 and returns 101.
		if (isThung && isSanh) {
			switch (n0) {
			case 5:
				return 99;
			case 6:
				return 98;
			case 7:
				return 97;
			case 8:
				return 96;
			case 9:
				return 95;
			case 10:
				return 94;
			case 11:
				return 93;
			case 12:
				return 92;
			case 14:
				return 103;
			case 2:
				return 102;
			case 4:
				return 100;
			case 3:
				return 101;
			}
		}

		// The only face-card sums that can reach this switch are 34, 35, 37 and 38. Both 37 (11+13+13
		// or 12+12+13) and 35 (11+11+13 or 11+12+12) are split by checking for an 11 in ascending
		// order.
		if (isBo) {
			switch (TongDoi) {
			case 37:
				return (n0 == 11) ? 105 : 106;
			case 35:
				return (n1 == 11) ? 107 : 108;
			case 34:
				return 109;
			case 38:
				return 104;
			}
		}
		
		// Plain straights also key on n0, so the 3, 2, 14 run returns 118, the same code as a run
		// starting 3, 4, 5.
		if (isSanh) {
			switch (n0) {
			// Q-K-A: the ace is 14 and comes last.
			case 12:
				return n2 == 14 ? 120 : 121;
			case 11:
				return 110;
			case 10:
				return 111;
			case 9:
				return 112;
			case 8:
				return 113;
			case 7:
				return 114;
			case 6:
				return 115;
			case 5:
				return 116;
			case 4:
				return 117;
			case 3:
				return 118;
			case 2:
				return 119;
			}
		}
			
		// Flush codes key on the third card's N; when no case matches, the hand drops to the point
		// switch. Example: N values 2, 7, 13 with equal getS give 123.
		if (isThung) {
			switch (lstCard.get(2).getN()) {
			case 5:
				return 131;
			case 6:
				return 130;
			case 7:
				return 129;
			case 8:
				return 128;
			case 9:
				return 127;
			case 10:
				return 126;
			case 11:
				return 125;
			case 12:
				return 124;
			case 13:
				return 123;
			case 14:
				return 122;
			}
		}
		
		// Example: N values 4, 9, 13 give points 4 + 9 + 0 = 13, so Diem is 3 and the result is
		// 138.
		switch (Diem) {
		case 9:
			return 132;
		case 8:
			return 133;
		case 7:
			return 134;
		case 6:
			return 135;
		case 5:
			return 136;
		case 4:
			return 137;
		case 3:
			return 138;
		case 2:
			return 139;
		case 1:
			return 140;
		case 0:
			return 141;
		}

		return 1;
	}

	/**
	 * Compares every card's getS with the first card's; get(0) throws on an empty list.
	 */
	private static boolean checkThung(List<Card> lstCard) {
		int s0 = lstCard.get(0).getS();
		for (Card card : lstCard) {
			if (card.getS() == s0) {
			} else
				return false;
		}
		return true;
	}

	/**
	 * With two cards, the first N must be exactly one below the second. With three, each must be
	 * one below the next, or the cards must be 3, 2, 14 in that order. Any other size returns
	 * false.
	 */
	private static boolean checkSanhto(List<Card> lstCard) {
		if (lstCard.size() == 2) {
			return lstCard.get(0).getN() == lstCard.get(1).getN() - 1 ? true : false;
		}
		// three in a row, or 3, 2, A
		if (lstCard.size() == 3) {
			return (lstCard.get(0).getN() == lstCard.get(1).getN() - 1 && lstCard.get(1).getN() == lstCard.get(2).getN() - 1) ? true
					: (lstCard.get(0).getN() == 3 && lstCard.get(1).getN() == 2 && lstCard.get(2).getN() == 14);
		}
		return false;
	}

	/**
	 * Reads only the first two cards; true when the second N is exactly two above the first, e.g.
	 * 5 then 7.
	 */
	private static boolean checkSanhnho(List<Card> lstCard) {
		return lstCard.get(0).getN() == lstCard.get(1).getN() - 2 ? true : false;
	}

	private static boolean checkDoi(List<Card> lstCard) {
		return lstCard.get(0).getN() == lstCard.get(1).getN() ? true : false;
	}

	private static boolean checkBodoi(List<Card> lstCard) {
		for (Card card : lstCard) {
			if (card.getN() >= 11 && card.getN() != 14)
				continue;
			else
				return false;
		}
		return true;
	}

	private static boolean checkXam(List<Card> lstCard) {
		return lstCard.get(0).getN() == lstCard.get(1).getN() && lstCard.get(1).getN() == lstCard.get(2).getN();
	}

	/**
	 * Raw sum of N values: twice the N value for a pair, and the all-face total for three cards,
	 * e.g. 11 + 12 + 12 = 35.
	 */
	private static int getDiemDoi(List<Card> lstCard) {
		int diem = 0;
		for (Card card : lstCard) {
			diem = diem + card.getN();
		}
		return diem;
	}

	/**
	 * N values 10 to 13 count 0, 14 counts 1, and others count their N; the total is taken mod 10,
	 * e.g. 7, 9, 14 give 17, so 7.
	 */
	public static int getDiem(List<Card> lstCard) {
		int diem = 0;
		for (Card card : lstCard) {
			int quanDiem = (card.getN() > 9 && card.getN() < 14) ? 0 : card.getN() == 14 ? 1 : card.getN();
			diem = diem + quanDiem;
		}
		return diem % 10;
	}
}
