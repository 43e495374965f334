/*
 * Static helpers that recognise Tien Len card groups and score hands. The recognised groups are
 * straights, runs of consecutive pairs, four of a kind, triples and same-suit sets. Most checkers
 * sort a copy of their input and return either a TienLenScore, whose strength is a TypeScore base
 * plus a rank, or the matching cards, with null meaning no match. getPointCard uses these checkers
 * to count penalty points. It removes matched cards in a fixed order so no card is counted twice.
 */
package com.welvivio.tienLen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TienLenFunctions {
	/**
	 * TYPEWIN_* values name a kind of win; the larger constants are base strengths that a rank is
	 * added to.
	 */
	public static class TypeScore {
		public static final int TYPEWIN_NORMAL = 0;
		public static final int TYPEWIN_SET_OF_TWO = 1;
		public static final int TYPEWIN_CARD_STRAIGHT_FLUSH = 2;
		public static final int TYPEWIN_SIX_PAIRS = 3;
		public static final int TYPEWIN_FOUR_XAM = 4;
		public static final int TYPEWIN_FIVE_PAIR_FLUSH = 5;
		public static final int TYPEWIN_SET_OF_THREE = 6;
		public static final int FourOfKind = 10000; // 4 con giong nhau
		public static final int TP_SANH = 9000;
		public static final int SixPair = 8000;
		public static final int ThreeXam = 6000;
		public static final int FivePairFlush = 5000; // 5 doi thong
		public static final int SetOfThree = 20000;
		public static final int TwoOfPair = 100;
		public static final int ThreeOfPair = 200;
		public static final int FourOfPair = 300;
	}

	/**
	 * Gathers every card of rank type and returns them only when there are at least four.
	 */
	public static List<Card> checkTuQuyByType(List<Card> listCard, int type) {
		List<Card> listReturn = new ArrayList<>();
		for (int i = 0; i < listCard.size(); i++) {
			if (listCard.get(i).getN() == type) {
				listReturn.add(listCard.get(i));
			}
		}
		if (listReturn.size() >= 4) {
			return listReturn;
		}
		return null;
	}

	/**
	 * check flush all
	 * 
	 * @param listCard
	 * @return
	 */
	public static TienLenScore check_FlushAll(List<Card> listCard, boolean isCheckBigWin) {
		List<Card> cardTemp = new ArrayList<Card>();
		cardTemp.addAll(listCard);
		Collections.sort(cardTemp, new SortCardAScByHS());
		boolean isFlushAll = true;
		// After sorting by getCardHS a two is last, so its presence blocks the straight unless
		// isCheckBigWin is set. With the flag set, K, A, 2 gives HS 13, 14, 15 and passes.
		if (cardTemp.get(cardTemp.size() - 1).getN() == 2 && !isCheckBigWin) {
			isFlushAll = false;
		}
		if (isFlushAll) {
			for (int i = 0; i < cardTemp.size() - 1; i++) {
				// Each adjacent pair must differ by exactly one in HS, so any duplicate rank
				// fails. For example, 3, 4, 5 passes with strength TP_SANH.
				if (cardTemp.get(i).getCardHS() + 1 != cardTemp.get(i + 1).getCardHS()) {
					isFlushAll = false;
					break;
				}
			}
		}

		if (isFlushAll == true) {
			return new TienLenScore(TypeScore.TP_SANH, TypeScore.TYPEWIN_CARD_STRAIGHT_FLUSH);
		}
		return null;
	}

	/**
	 * fuction check dong chat
	 * 
	 * @param listCard
	 * @return
	 */
	public static boolean check_DongChat(List<Card> listCard) {
		// An empty list or a single card counts as not same-suit.
		if (listCard.size() <= 1) {
			return false;
		}
		int suit = listCard.get(0).getS();
		for (Card item : listCard) {
			if (item.getS() != suit) {
				return false;
			}
		}
		return true;
	}

	/**
	 *
	 * type TUQUY = 10000
	 * 
	 * @param listCard
	 * @return
	 */
	public static TienLenScore check_TuQuy(List<Card> listCard) {
		if (listCard.size() != 4) {
			return null;
		}
		List<Card> listCardTmp = new ArrayList<>();
		listCardTmp.addAll(listCard);
		Collections.sort(listCardTmp, new SortCardAsc());
		int count = 0;
		// After sorting, three further cards must match the rank of the first. Four 7s give a
		// strength of 10007.
		for (int i = 1; i < listCardTmp.size(); i++) {
			if (listCardTmp.get(0).getN() == listCardTmp.get(i).getN()) {
				count++;
			}
			if (count >= 3) {
				return new TienLenScore(TypeScore.FourOfKind + listCardTmp.get(i).getN(), TypeScore.TYPEWIN_NORMAL);
			}
		}
		return null;
	}

	/**
	 * type = 9000
	 * 
	 * @param listCard
	 * @return
	 */
	public TienLenScore check_TPS(List<Card> listCard) {
		// Needs at least seven cards, since start positions 0 to 6 are read. It looks for five
		// cards of one suit with consecutive ranks, where count reaches 4 after four successors.
		// For example, 5 to 9 of spades ends with rank 9 and gives 9009.
		List<Card> listCardTmp = new ArrayList<Card>();
		listCardTmp.addAll(listCard);
		Collections.sort(listCardTmp, new SortCardAsc());
		int count = 0;
		int rank = 0;
		boolean isCheckAce = false;
		for (int i = 0; i <= 6; i++) {
			rank = listCardTmp.get(i).getN();
			count = 0;
			isCheckAce = false;
			for (int j = 1; j < listCardTmp.size(); j++) {
				// truong hop A
				if (rank == 12) {
					if (!isCheckAce) {
						isCheckAce = true;
						if (check_Ace(listCardTmp, listCardTmp.get(i).getS())) {
							count++;
						}
					}
				}
				if (listCardTmp.get(j).getS() == listCardTmp.get(i).getS() && listCardTmp.get(j).getN() == rank + 1) {
					count++;
					rank++;
					if (count >= 4) {
						if (isCheckAce) {
							// When the ace branch was taken, the strength is fixed at TP_SANH +
							// 15.
							return new TienLenScore(TypeScore.TP_SANH + 15, TypeScore.TYPEWIN_CARD_STRAIGHT_FLUSH);
						}
						return new TienLenScore(TypeScore.TP_SANH + rank, TypeScore.TYPEWIN_CARD_STRAIGHT_FLUSH);
					}
				}
			}
		}
		return null;
	}

	/**
	 * check Ace function
	 * 
	 * @param listCard
	 * @return
	 */
	private boolean check_Ace(List<Card> listCard, int suit) {
		// Only the first five positions are scanned for an ace of the given suit.
		for (int i = 0; i < 5; i++) {
			if (listCard.get(i).getN() == 14 && listCard.get(i).getS() == suit) {
				return true;
			}
		}
		return false;
	}

	/**
	 * check 2 chat
	 * 
	 * @param s1
	 * @param s2
	 * @return
	 */
	public static boolean checkSuitAble(int s1, int s2) {
		// suits 1 and 2 are black, 3 and 4 are red
		if ((s1 == 1 || s1 == 2)
				&& (s2 == 1 || s2 == 2)) {
			return true;
		}
		if ((s1 == 3 || s1 == 4)
				&& (s2 == 3 || s2 == 4)) {
			return true;
		}
		return false;
	}

	// N type = 3 cay
	/**
	 * check xam
	 * 
	 * @param listCard
	 * @return
	 */
	public static boolean isXam(List<Card> listCard) {
		// True only for exactly three cards that all share the rank of the first.
		if (listCard.size() != 3)
			return false;
		boolean isXam = true;
		for (int i = 1; i < listCard.size(); i++) {
			if (listCard.get(0).getN() != listCard.get(i).getN()) {
				isXam = false; // not equal
				break;
			}
		}
		return isXam;
	}

	/**
	 * type 2 cay = 1 doi thong hoac 3 cay = 1 bo 3 thong
	 * 
	 * @param listCard
	 * @return
	 */
	public static List<Card> check_thong(List<Card> listCard, int size) {
		// A run of size pairs needs at least size * 2 cards.
		if (listCard.size() < size * 2) {
			return null;
		}
		List<Card> cardTemp = new ArrayList<Card>();
		cardTemp.addAll(listCard);
		Collections.sort(cardTemp, new SortCardAsc());
		List<Card> boThong = new ArrayList<>();
		Card firstCard = cardTemp.get(0);
		for (int i = 0; i < cardTemp.size(); i++) {
			boThong.clear();
			// Ranks of 2 or lower are skipped, so twos never form part of a pair run.
			if (cardTemp.get(i).getN() <= 2) {
				continue;
			}
			// firstCard tracks the last card of a new rank. A later card with the same rank and a
			// different suit completes a pair, and havePair then looks for the next size - 1
			// ranks. For 3♠ 3♣ 4♠ 4♦ with size 2, the result is all four cards.
			if (cardTemp.get(i).getN() == firstCard.getN()
					&& cardTemp.get(i).getS() != firstCard.getS()) { // bang rank va khac mat
				boThong.add(firstCard);
				boThong.add(cardTemp.get(i));
				List<Card> findingThong = havePair(cardTemp, firstCard.getN(), size);
				if (findingThong != null && findingThong.size() > 0) {
					boThong.addAll(findingThong);
					break;
				}
			} else {
				firstCard = cardTemp.get(i);
			}
		}
		// boThong is cleared at the start of each pass; only a pass that breaks keeps its cards,
		// and only a full size * 2 result is returned.
		if (boThong.size() == size * 2) {
			return boThong;
		}
		return null;
	}

	/**
	 * check 2 tai card that in bulk
	 * 
	 * @param listCard
	 * @param numberCard
	 * @param type
	 * @return
	 */
	private static List<Card> havePair(List<Card> listCard, int numberCard, int type) {
		// arrNum holds the ranks numberCard + 1 up to numberCard + type - 1. At most two cards of
		// each rank are taken, and every one of those ranks must supply two cards.
		int[] arrNum = new int[type - 1];
		int startNum = numberCard;
		List<Card> listReturn = new ArrayList<>();
		for (int i = 0; i < arrNum.length; i++) {
			startNum++;
			arrNum[i] = startNum;
		}
		int count = 0;
		for (int i = 0; i < arrNum.length; i++) {
			count = 0;
			for (int j = 0; j < listCard.size(); j++) {
				if (count == 2)
					break;
				if (listCard.get(j).getN() == arrNum[i]) {
					listReturn.add(listCard.get(j));
					count++;
				}
			}
		}
		if (listReturn.size() == arrNum.length * 2) {
			return listReturn;
		}
		return null;
	}

	public static int getScoreByListCard(List<Card> listCard) {
		int scoreInt = 0;
		for (int i = 0; i < listCard.size(); i++) {
			// Adds N - 1 for cards up to 10 and keeps the last digit; a 3 and a 9 give 2 + 8 = 10,
			// which yields 0.
			if (listCard.get(i).getN() <= 10) {
				scoreInt += listCard.get(i).getN();
				scoreInt--;
			}
		}
		return scoreInt % 10;
	}

	public static Card getHighestCard(List<Card> cards) {
		// Sorts the caller's list in place, highest first, and returns its first element.
		Collections.sort(cards, new Comparator<Card>() {
			@Override
			public int compare(Card o1, Card o2) {
				return o2.compareTo(o1);
			}
		});
		return cards.get(0);
	}

	public static int compareListCards(List<Card> card1s, List<Card> card2s) {
		if (card1s.size() != card2s.size()) {
			// When the sizes differ, the longer list yields -1.
			return card1s.size() > card2s.size() ? -1 : 1;
		}

		Card card1 = getHighestCard(card1s);
		Card card2 = getHighestCard(card2s);

		return card1.compareTo(card2);
	}

	public static int getPointCard(List<Card> cards) {
		boolean x2 = false;

		// A full hand of 13 cards doubles the total.
		if (cards.size() == 13) {
			x2 = true;
		}
		
		int point = 0;
		List<Card> check = null;
		
		if(cards.size()==0) {
			return point;
		}
		
		List<Card> lstCardTemp = new ArrayList<>();
		lstCardTemp.addAll(cards);
		
		for(int j = lstCardTemp.size()-1; j >= 0; j--) {
			// Red twos (S > 2) cost 10 and black twos cost 5; all twos are removed before the
			// checks for combinations.
			if (lstCardTemp.get(j).getN() == 2) {
				if(lstCardTemp.get(j).getS()>2) {
					point+=10;
				}else {
					point+=5;
				}
				lstCardTemp.remove(j);
			}
		}
		
		// Four consecutive pairs cost 30, each four of a kind costs 20 and three consecutive pairs
		// cost 10. Each is removed in that order, and every card left over costs 1. One red two
		// plus three loose cards gives 13.
		check = check_thong(lstCardTemp,4);
		if(check!=null) {
			point+=30;
			lstCardTemp.removeAll(check);
		}
		
		for(int i = 0; i <lstCardTemp.size(); i++) {
			if(i>=lstCardTemp.size()) {
				continue;
			}
			check = checkTuQuyByType(lstCardTemp, lstCardTemp.get(i).getN());
			if(check!=null) {
				point+=20;
				for(int j = lstCardTemp.size()-1; j >= 0; j--) {
					if(check.get(0).getN() == lstCardTemp.get(j).getN()) {
						lstCardTemp.remove(j);
					}				
				}
			}		
		}
		
		check = check_thong(lstCardTemp,3);
		if(check!=null) {
			point+=10;
			lstCardTemp.removeAll(check);
		}
	
		point += lstCardTemp.size();
		if(x2) {
			point*=2;
		}
		return point;
	}

	public static List<Card> getSixPair(List<Card> lstCard) {
		List<Card> lstTemp = new ArrayList<>();
		lstTemp.addAll(lstCard);
		List<Card> lstReturn = new ArrayList<>();
		Card find = null;
		// Repeats six times: takes the first remaining card and, if a card with the same HS
		// exists, pairs the two and removes both. The list must have enough cards for six
		// removals.
		for (int i = 0; i <= 5; i++) {
			find = lstTemp.get(0);
			lstTemp.remove(0);
			for (int j = 0; j < lstTemp.size(); j++) {
				if (lstTemp.get(j).getCardHS() == find.getCardHS()) {
					lstReturn.add(find);
					lstReturn.add(lstTemp.get(j));
					lstTemp.remove(j);
					break;
				}
			}
		}
		// Returns the pairs only when more than six cards were collected.
		if (lstReturn.size() > 6) {
			return lstReturn;
		}
		return null;
	}

}
