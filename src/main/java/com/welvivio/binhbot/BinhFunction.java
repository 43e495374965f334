/*
 * Scores lists of Card objects by returning a DiemChi that carries a score and a chosen list of
 * cards. There are entry points for three cards (Check_3Quan, Check3Quan), five cards (Check5Quan)
 * and thirteen cards (Check_MauBinh). Each entry point tries its checks from the highest score
 * down and returns the first result that is not null. The three- and five-card checks read fixed
 * positions and assume the list was already put in SortCardASC order, which the entry methods do
 * in place on the caller's list. The methods ending in 13 instead search an unsorted list and
 * return plain card lists, using an empty list where the others use null.
 */
package com.welvivio.binhbot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BinhFunction {

	/**
	 * Sorts the caller's list in place, then tries CheckThreeOfAKind (score 4), CheckOnePair (2)
	 * and CheckJacksOrBetter (1) in that order, returning the first hit. The last check never
	 * returns null, so neither does this method. The order matters because three equal N would
	 * also satisfy the pair test.
	 */
	public static DiemChi Check_3Quan(List<Card> lsCard) {
		Collections.sort(lsCard, new SortCardASC());
		DiemChi dc = null;

		// Sám
		dc = CheckThreeOfAKind(lsCard);
		if (dc != null)
			return dc;

		// Đôi
		dc = CheckOnePair(lsCard);
		if (dc != null)
			return dc;

		// Mậu thầu
		dc = CheckJacksOrBetter(lsCard);

		return dc;
	}

	/**
	 * Scores a 13-card hand, trying scores 15 down to 10 and keeping the first result that is not
	 * null; it returns null when nothing matches. It does no sorting itself. SanhRongDongHoa,
	 * SanhRong and SauDoi sort their own copies, and DongHoa reads positions as given. BaThung and
	 * BaSanh sort three sub-ranges of the caller's list in place, so the caller's order may change
	 * after this call.
	 */
	public static DiemChi Check_MauBinh(List<Card> lsCard) {
		DiemChi dc = null;

		// Sanh rồng đồng hoa
		dc = SanhRongDongHoa(lsCard);
		if (dc == null)
			// Sanh rồng
			dc = SanhRong(lsCard);

		if (dc == null)
			// Đồng hoa
			dc = DongHoa(lsCard);

		if (dc == null)
			// 6 đôi
			dc = SauDoi(lsCard);

		// 3 thung
		if (dc == null)
			dc = BaThung(lsCard);

		// 3 sanh
		if (dc == null)
			dc = BaSanh(lsCard);

		return dc;
	}

	/**
	 * Works on a sorted copy built from each card's S, N and I, so the caller's list keeps its
	 * order. It matches when each of the 13 positions has N one above the one before, and either
	 * every S is 1 or 2 or every S is 3 or 4. For example, N 2 through 14 with S only 1 and 2
	 * matches. Returns score 15 with the sorted copy as the cards, otherwise null. Needs at least
	 * 13 cards.
	 */
	public static DiemChi SanhRongDongHoa(List<Card> lsCards) {
		List<Card> lsCard = new ArrayList<Card>();
		for (int i = 0; i < lsCards.size(); i++) {
			lsCard.add(new Card(lsCards.get(i).getS(), lsCards.get(i).getN(), lsCards.get(i).getI()));
		}
		Collections.sort(lsCard, new SortCardASC());
		// Both branches require the same 12 steps of N rising by one; they differ only in which
		// pair of S values is allowed.
		if (lsCard.get(0).getN() == lsCard.get(1).getN() - 1
				&& (lsCard.get(0).getS() == 1 || lsCard.get(0).getS() == 2)
				&& (lsCard.get(1).getS() == 1 || lsCard.get(1).getS() == 2)
				&& lsCard.get(1).getN() == lsCard.get(2).getN() - 1
				&& (lsCard.get(1).getS() == 1 || lsCard.get(1).getS() == 2)
				&& (lsCard.get(2).getS() == 1 || lsCard.get(2).getS() == 2)
				&& lsCard.get(2).getN() == lsCard.get(3).getN() - 1
				&& (lsCard.get(2).getS() == 1 || lsCard.get(2).getS() == 2)
				&& (lsCard.get(3).getS() == 1 || lsCard.get(3).getS() == 2)
				&& lsCard.get(3).getN() == lsCard.get(4).getN() - 1
				&& (lsCard.get(3).getS() == 1 || lsCard.get(3).getS() == 2)
				&& (lsCard.get(4).getS() == 1 || lsCard.get(4).getS() == 2)
				&& lsCard.get(4).getN() == lsCard.get(5).getN() - 1
				&& (lsCard.get(4).getS() == 1 || lsCard.get(4).getS() == 2)
				&& (lsCard.get(5).getS() == 1 || lsCard.get(5).getS() == 2)
				&& lsCard.get(5).getN() == lsCard.get(6).getN() - 1
				&& (lsCard.get(5).getS() == 1 || lsCard.get(5).getS() == 2)
				&& (lsCard.get(6).getS() == 1 || lsCard.get(6).getS() == 2)
				&& lsCard.get(6).getN() == lsCard.get(7).getN() - 1
				&& (lsCard.get(6).getS() == 1 || lsCard.get(6).getS() == 2)
				&& (lsCard.get(7).getS() == 1 || lsCard.get(7).getS() == 2)
				&& lsCard.get(7).getN() == lsCard.get(8).getN() - 1
				&& (lsCard.get(7).getS() == 1 || lsCard.get(7).getS() == 2)
				&& (lsCard.get(8).getS() == 1 || lsCard.get(8).getS() == 2)
				&& lsCard.get(8).getN() == lsCard.get(9).getN() - 1
				&& (lsCard.get(8).getS() == 1 || lsCard.get(8).getS() == 2)
				&& (lsCard.get(9).getS() == 1 || lsCard.get(9).getS() == 2)
				&& lsCard.get(9).getN() == lsCard.get(10).getN() - 1
				&& (lsCard.get(9).getS() == 1 || lsCard.get(9).getS() == 2)
				&& (lsCard.get(10).getS() == 1 || lsCard.get(10).getS() == 2)
				&& lsCard.get(10).getN() == lsCard.get(11).getN() - 1
				&& (lsCard.get(10).getS() == 1 || lsCard.get(10).getS() == 2)
				&& (lsCard.get(11).getS() == 1 || lsCard.get(11).getS() == 2)
				&& lsCard.get(11).getN() == lsCard.get(12).getN() - 1
				&& (lsCard.get(11).getS() == 1 || lsCard.get(11).getS() == 2)
				&& (lsCard.get(12).getS() == 1 || lsCard.get(12).getS() == 2)) {
			DiemChi dc = new DiemChi();
			dc.setDiem(15);
			dc.setQuanBai(lsCard);
			return dc;
		} else if (lsCard.get(0).getN() == lsCard.get(1).getN() - 1
				&& (lsCard.get(0).getS() == 3 || lsCard.get(0).getS() == 4)
				&& (lsCard.get(1).getS() == 3 || lsCard.get(1).getS() == 4)
				&& lsCard.get(1).getN() == lsCard.get(2).getN() - 1
				&& (lsCard.get(1).getS() == 3 || lsCard.get(1).getS() == 4)
				&& (lsCard.get(2).getS() == 3 || lsCard.get(2).getS() == 4)
				&& lsCard.get(2).getN() == lsCard.get(3).getN() - 1
				&& (lsCard.get(2).getS() == 3 || lsCard.get(2).getS() == 4)
				&& (lsCard.get(3).getS() == 3 || lsCard.get(3).getS() == 4)
				&& lsCard.get(3).getN() == lsCard.get(4).getN() - 1
				&& (lsCard.get(3).getS() == 3 || lsCard.get(3).getS() == 4)
				&& (lsCard.get(4).getS() == 3 || lsCard.get(4).getS() == 4)
				&& lsCard.get(4).getN() == lsCard.get(5).getN() - 1
				&& (lsCard.get(4).getS() == 3 || lsCard.get(4).getS() == 4)
				&& (lsCard.get(5).getS() == 3 || lsCard.get(5).getS() == 4)
				&& lsCard.get(5).getN() == lsCard.get(6).getN() - 1
				&& (lsCard.get(5).getS() == 3 || lsCard.get(5).getS() == 4)
				&& (lsCard.get(6).getS() == 3 || lsCard.get(6).getS() == 4)
				&& lsCard.get(6).getN() == lsCard.get(7).getN() - 1
				&& (lsCard.get(6).getS() == 3 || lsCard.get(6).getS() == 4)
				&& (lsCard.get(7).getS() == 3 || lsCard.get(7).getS() == 4)
				&& lsCard.get(7).getN() == lsCard.get(8).getN() - 1
				&& (lsCard.get(7).getS() == 3 || lsCard.get(7).getS() == 4)
				&& (lsCard.get(8).getS() == 3 || lsCard.get(8).getS() == 4)
				&& lsCard.get(8).getN() == lsCard.get(9).getN() - 1
				&& (lsCard.get(8).getS() == 3 || lsCard.get(8).getS() == 4)
				&& (lsCard.get(9).getS() == 3 || lsCard.get(9).getS() == 4)
				&& lsCard.get(9).getN() == lsCard.get(10).getN() - 1
				&& (lsCard.get(9).getS() == 3 || lsCard.get(9).getS() == 4)
				&& (lsCard.get(10).getS() == 3 || lsCard.get(10).getS() == 4)
				&& lsCard.get(10).getN() == lsCard.get(11).getN() - 1
				&& (lsCard.get(10).getS() == 3 || lsCard.get(10).getS() == 4)
				&& (lsCard.get(11).getS() == 3 || lsCard.get(11).getS() == 4)
				&& lsCard.get(11).getN() == lsCard.get(12).getN() - 1
				&& (lsCard.get(11).getS() == 3 || lsCard.get(11).getS() == 4)
				&& (lsCard.get(12).getS() == 3 || lsCard.get(12).getS() == 4)) {
			DiemChi dc = new DiemChi();
			dc.setDiem(15);
			dc.setQuanBai(lsCard);
			return dc;
		} else {
			return null;
		}
	}

	/**
	 * Copies and sorts like SanhRongDongHoa but checks only N: 13 positions, each one above the
	 * last (for example N 2 to 14), in any mix of S. Returns score 14 with the sorted copy, else
	 * null. Check_MauBinh calls it only after SanhRongDongHoa fails, so a run that also meets the
	 * S test scores 15 instead.
	 */
	public static DiemChi SanhRong(List<Card> lsCards) {
		List<Card> lsCard = new ArrayList<Card>();
		for (int i = 0; i < lsCards.size(); i++) {
			lsCard.add(new Card(lsCards.get(i).getS(), lsCards.get(i).getN(), lsCards.get(i).getI()));
		}
		Collections.sort(lsCard, new SortCardASC());
		if (lsCard.get(0).getN() == lsCard.get(1).getN() - 1
				&& lsCard.get(1).getN() == lsCard.get(2).getN() - 1
				&& lsCard.get(2).getN() == lsCard.get(3).getN() - 1
				&& lsCard.get(3).getN() == lsCard.get(4).getN() - 1
				&& lsCard.get(4).getN() == lsCard.get(5).getN() - 1
				&& lsCard.get(5).getN() == lsCard.get(6).getN() - 1
				&& lsCard.get(6).getN() == lsCard.get(7).getN() - 1
				&& lsCard.get(7).getN() == lsCard.get(8).getN() - 1
				&& lsCard.get(8).getN() == lsCard.get(9).getN() - 1
				&& lsCard.get(9).getN() == lsCard.get(10).getN() - 1
				&& lsCard.get(10).getN() == lsCard.get(11).getN() - 1
				&& lsCard.get(11).getN() == lsCard.get(12).getN() - 1
				&& true) {
			DiemChi dc = new DiemChi();
			dc.setDiem(14);
			dc.setQuanBai(lsCard);
			return dc;
		} else {
			return null;
		}
	}

	/**
	 * Makes no copy and no sort; position order does not matter because each of the first 13 cards
	 * is tested on its own. Matches when all 13 S are 1 or 2, or all are 3 or 4, giving score 13;
	 * otherwise null. Unlike the two methods above, it passes the caller's own list to setQuanBai.
	 */
	public static DiemChi DongHoa(List<Card> lsCard) {
		if ((lsCard.get(0).getS() == 1 || lsCard.get(0).getS() == 2)
				&& (lsCard.get(1).getS() == 1 || lsCard.get(1).getS() == 2)
				&& (lsCard.get(2).getS() == 1 || lsCard.get(2).getS() == 2)
				&& (lsCard.get(3).getS() == 1 || lsCard.get(3).getS() == 2)
				&& (lsCard.get(4).getS() == 1 || lsCard.get(4).getS() == 2)
				&& (lsCard.get(5).getS() == 1 || lsCard.get(5).getS() == 2)
				&& (lsCard.get(6).getS() == 1 || lsCard.get(6).getS() == 2)
				&& (lsCard.get(7).getS() == 1 || lsCard.get(7).getS() == 2)
				&& (lsCard.get(8).getS() == 1 || lsCard.get(8).getS() == 2)
				&& (lsCard.get(9).getS() == 1 || lsCard.get(9).getS() == 2)
				&& (lsCard.get(10).getS() == 1 || lsCard.get(10).getS() == 2)
				&& (lsCard.get(11).getS() == 1 || lsCard.get(11).getS() == 2)
				&& (lsCard.get(12).getS() == 1 || lsCard.get(12).getS() == 2)
				&& true) {
			DiemChi dc = new DiemChi();
			dc.setDiem(13);
			dc.setQuanBai(lsCard);
			return dc;
		} else if ((lsCard.get(0).getS() == 3 || lsCard.get(0).getS() == 4)
				&& (lsCard.get(1).getS() == 3 || lsCard.get(1).getS() == 4)
				&& (lsCard.get(2).getS() == 3 || lsCard.get(2).getS() == 4)
				&& (lsCard.get(3).getS() == 3 || lsCard.get(3).getS() == 4)
				&& (lsCard.get(4).getS() == 3 || lsCard.get(4).getS() == 4)
				&& (lsCard.get(5).getS() == 3 || lsCard.get(5).getS() == 4)
				&& (lsCard.get(6).getS() == 3 || lsCard.get(6).getS() == 4)
				&& (lsCard.get(7).getS() == 3 || lsCard.get(7).getS() == 4)
				&& (lsCard.get(8).getS() == 3 || lsCard.get(8).getS() == 4)
				&& (lsCard.get(9).getS() == 3 || lsCard.get(9).getS() == 4)
				&& (lsCard.get(10).getS() == 3 || lsCard.get(10).getS() == 4)
				&& (lsCard.get(11).getS() == 3 || lsCard.get(11).getS() == 4)
				&& (lsCard.get(12).getS() == 3 || lsCard.get(12).getS() == 4)
				&& true) {
			DiemChi dc = new DiemChi();
			dc.setDiem(13);
			dc.setQuanBai(lsCard);
			return dc;
		} else {
			return null;
		}
	}

	/**
	 * Counts pairs of equal N in a sorted copy, removing each matched pair so that no card counts
	 * twice. Returns a result with score 12 when six or more pairs are found, else null. Only one
	 * card from each pair goes into QuanBai.
	 */
	public static DiemChi SauDoi(List<Card> lsCards) {
		
		// Removals happen on this copy, so the caller's list is left whole.
		List<Card> lscheck = new ArrayList<Card>();
        
		for (int i = 0; i < lsCards.size(); i++) {
			lscheck.add(new Card(lsCards.get(i).getS(), lsCards.get(i).getN(), lsCards.get(i).getI()));
		}
		
		Collections.sort(lscheck, new SortCardASC());
		
		int sodoi = 0;
		// The result is built up front with score 12 and filled during the scan; it is dropped
		// when fewer than six pairs turn up.
		DiemChi dc = new DiemChi();
		dc.setDiem(12);
		int k = 0;
		boolean doi = false;
		// k marks the card being matched. On a match both cards are removed and the next card
		// slides into index k, so k stays put; with no match k moves on. Each pass therefore uses
		// up at least one card, so 13 passes cover a 13-card hand. Trace N 5,5,5,8: pass one
		// removes two 5s, and pass two finds no partner for the last 5 and moves k to the 8.
		for (int i = 0; i < 13; i++) {
			doi = false;
			// Once k reaches the end of the shrunk list this loop does not run and get(k) is never
			// called, so leftover passes do nothing.
			for (int j = k + 1; j < lscheck.size(); j++) {
				if (lscheck.get(k).getN() == lscheck.get(j).getN()) {
					// Four equal N are counted as two pairs, three equal N as one.
					sodoi++;
					dc.getQuanBai().add(lscheck.get(k));
					// j > k, so removing j first keeps index k valid
					lscheck.remove(j);
					lscheck.remove(k);
					doi = true;
					break;
				}
			}
			if(doi==false){
				k++;
			}
		}
		// With 13 cards at most six pairs can exist, so this asks for every card but one to be
		// paired.
		if(sodoi >= 6){
			return dc;
		}else
			return null;
	}

	/**
	 * Splits the 13 positions into ranges 0–3, 3–8 and 8–13 (3, 5 and 5 cards) and requires
	 * CheckFlush to match each one; the && stops at the first failure. CheckFlush sorts each range
	 * through the subList view, so every range it reaches is reordered in the caller's list.
	 * Returns score 11 on success, else null.
	 */
	public static DiemChi BaThung(List<Card> lsCard) {
		if (CheckFlush(lsCard.subList(0, 3)) != null && CheckFlush(lsCard.subList(3, 8)) != null
				&& CheckFlush(lsCard.subList(8, 13)) != null) {
			DiemChi dc = new DiemChi();
			dc.setDiem(11);
			// Adding from position 12 down lists the last range first, with each range in reverse
			// of the order CheckFlush left it.
			dc.getQuanBai().add(lsCard.get(12));
			dc.getQuanBai().add(lsCard.get(11));
			dc.getQuanBai().add(lsCard.get(10));
			dc.getQuanBai().add(lsCard.get(9));
			dc.getQuanBai().add(lsCard.get(8));
			dc.getQuanBai().add(lsCard.get(7));
			dc.getQuanBai().add(lsCard.get(6));
			dc.getQuanBai().add(lsCard.get(5));
			dc.getQuanBai().add(lsCard.get(4));
			dc.getQuanBai().add(lsCard.get(3));
			dc.getQuanBai().add(lsCard.get(2));
			dc.getQuanBai().add(lsCard.get(1));
			dc.getQuanBai().add(lsCard.get(0));
			return dc;
		} else {
			return null;
		}
	}

	/**
	 * Uses the same three ranges as BaThung, tested with CheckStraight, which also sorts each
	 * range in place. Returns score 10 with all 13 cards from position 12 down to 0, else null.
	 * Ranges that BaThung reached before failing are already sorted when this runs.
	 */
	public static DiemChi BaSanh(List<Card> lsCard) {
		if (CheckStraight(lsCard.subList(0, 3)) != null && CheckStraight(lsCard.subList(3, 8)) != null
				&& CheckStraight(lsCard.subList(8, 13)) != null) {
			DiemChi dc = new DiemChi();
			dc.setDiem(10);
			dc.getQuanBai().add(lsCard.get(12));
			dc.getQuanBai().add(lsCard.get(11));
			dc.getQuanBai().add(lsCard.get(10));
			dc.getQuanBai().add(lsCard.get(9));
			dc.getQuanBai().add(lsCard.get(8));
			dc.getQuanBai().add(lsCard.get(7));
			dc.getQuanBai().add(lsCard.get(6));
			dc.getQuanBai().add(lsCard.get(5));
			dc.getQuanBai().add(lsCard.get(4));
			dc.getQuanBai().add(lsCard.get(3));
			dc.getQuanBai().add(lsCard.get(2));
			dc.getQuanBai().add(lsCard.get(1));
			dc.getQuanBai().add(lsCard.get(0));
			return dc;
		} else {
			return null;
		}
	}

	/**
	 * Sorts the caller's five cards in place and tries hands from score 9 down to 1, returning the
	 * first match. The order carries meaning: later checks such as CheckThreeOfAKind or
	 * CheckOnePair would also match four equal N or a full house, so the higher checks must run
	 * first. CheckJacksOrBetter never returns null, so neither does this method.
	 */
	public static DiemChi Check5Quan(List<Card> lsCard) {
		Collections.sort(lsCard, new SortCardASC());
		DiemChi dc = null;
		// sanh cu
		dc = CheckStraightFlush(lsCard);
		if (dc != null)
			return dc;

		// Tu quy
		dc = CheckFourOfAKind(lsCard);
		if (dc != null)
			return dc;

		// Cu lu
		dc = CheckFullHouse(lsCard);
		if (dc != null)
			return dc;

		// Thung
		dc = CheckFlush(lsCard);
		if (dc != null)
			return dc;

		// Sanh
		dc = CheckStraight(lsCard);
		if (dc != null)
			return dc;

		// Sam
		dc = CheckThreeOfAKind(lsCard);
		if (dc != null)
			return dc;

		// 2 doi
		dc = CheckTwoPair(lsCard);
		if (dc != null)
			return dc;

		// Doi
		dc = CheckOnePair(lsCard);
		if (dc != null)
			return dc;

		// Mau thau
		dc = CheckJacksOrBetter(lsCard);
		return dc;
	}

	/**
	 * Runs the same sequence as Check_3Quan: an in-place sort, then scores 4, 2 and 1, so the
	 * result is never null.
	 */
	public static DiemChi Check3Quan(List<Card> lsCard) {
		Collections.sort(lsCard, new SortCardASC());
		DiemChi dc = null;
		// Sam
		dc = CheckThreeOfAKind(lsCard);
		if (dc != null)
			return dc;

		// Doi
		dc = CheckOnePair(lsCard);
		if (dc != null)
			return dc;

		// Mau thau
		dc = CheckJacksOrBetter(lsCard);
		return dc;
	}

	// Sanh cu
	public static DiemChi CheckStraightFlush(List<Card> lsCard) {

		// Expects five sorted cards. The first branch needs the last card to have N 14 and 14 − 13
		// to equal card 0's N minus 1, so card 0 has N 2. Cards 0–3 must then rise by one
		// (2,3,4,5), and all five must share one S. In that case the N-14 card is listed last,
		// after 5,4,3,2. The second branch needs five rising N sharing one S and lists them
		// highest first. Both branches give score 9.
		if (lsCard.get(4).getN() == 14 && lsCard.get(4).getN() - 13 == lsCard.get(0).getN() - 1
				&& lsCard.get(4).getS() == lsCard.get(0).getS() && lsCard.get(0).getN() == lsCard.get(1).getN() - 1
				&& lsCard.get(0).getS() == lsCard.get(1).getS() && lsCard.get(1).getN() == lsCard.get(2).getN() - 1
				&& lsCard.get(1).getS() == lsCard.get(2).getS() && lsCard.get(2).getN() == lsCard.get(3).getN() - 1
				&& lsCard.get(2).getS() == lsCard.get(3).getS() && true) {
			DiemChi dc = new DiemChi();
			dc.setDiem(9);
			dc.getQuanBai().add(lsCard.get(3));
			dc.getQuanBai().add(lsCard.get(2));
			dc.getQuanBai().add(lsCard.get(1));
			dc.getQuanBai().add(lsCard.get(0));
			dc.getQuanBai().add(lsCard.get(4));
			return dc;
		} else if (lsCard.get(0).getN() == lsCard.get(1).getN() - 1 && lsCard.get(0).getS() == lsCard.get(1).getS()
				&& lsCard.get(1).getN() == lsCard.get(2).getN() - 1 && lsCard.get(1).getS() == lsCard.get(2).getS()
				&& lsCard.get(2).getN() == lsCard.get(3).getN() - 1 && lsCard.get(2).getS() == lsCard.get(3).getS()
				&& lsCard.get(3).getN() == lsCard.get(4).getN() - 1 && lsCard.get(3).getS() == lsCard.get(4).getS()
				&& true) {
			DiemChi dc = new DiemChi();
			dc.setDiem(9);
			dc.getQuanBai().add(lsCard.get(4));
			dc.getQuanBai().add(lsCard.get(3));
			dc.getQuanBai().add(lsCard.get(2));
			dc.getQuanBai().add(lsCard.get(1));
			dc.getQuanBai().add(lsCard.get(0));
			return dc;
		} else {
			return null;
		}
	}

	public static List<Card> CheckStraightFlush13(List<Card> lsCard) {
		// Looks for a run among the cards of each card's S in turn, so the five returned cards
		// share one S; otherwise an empty list. Any exception is printed, and the list as it stood
		// is returned.
		List<Card> ls = new ArrayList<Card>();
		try {
			// Each pass replaces ls with CheckStraight13's answer, which is either empty or five
			// cards, so the loop stops at the first S whose cards hold a run of five.
			for (int i = 0; i < lsCard.size() && ls.size() != 5; i++) {
				List<Card> suit = new ArrayList<Card>();
				for (Card c : lsCard) {
					if (c.getS() == lsCard.get(i).getS()) {
						suit.add(c);
					}
				}
				ls = CheckStraight13(suit);
			}
			if (ls.size() == 5) {
				// All five cards were drawn from one S, so CheckFlush13's five-card branch returns
				// this same list.
				ls = CheckFlush13(ls);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ls;
	}

	/**
	 * Needs no sort. For each card i in list order, it scans all cards for N one to four above i's
	 * N, or for N 2 to 5 when i has N 14. It returns i followed by the four cards found as soon as
	 * all are present, otherwise an empty list. The first i in list order with a full run wins:
	 * cards with N 4,5,6,7,8,9 listed in that order give 4–8, not 5–9.
	 */
	public static List<Card> CheckStraight13(List<Card> lsCard) {
		List<Card> ls = new ArrayList<Card>();
		try {

			boolean is2 = false;
			boolean is3 = false;
			boolean is4 = false;
			boolean is5 = false;
			// c2–c5 are created once per call and overwritten field by field, so when several
			// cards share the sought N, the last one scanned is kept. The first card of the result
			// is the caller's object; the other four are these separate Card objects.
			Card c2 = new Card();
			Card c3 = new Card();
			Card c4 = new Card();
			Card c5 = new Card();

			for (int i = 0; i < lsCard.size(); i++) {
				// The flags reset for each i, so values left in c2–c5 by a failed i are never
				// used; the list is built only when all four flags were set in the same pass.
				is2 = false;
				is3 = false;
				is4 = false;
				is5 = false;

				if (lsCard.get(i).getN() < 14) {
					for (int j = 0; j < lsCard.size(); j++) {
						if (lsCard.get(j).getN() == lsCard.get(i).getN() + 1) {
							c2.setI(lsCard.get(j).getI());
							c2.setS(lsCard.get(j).getS());
							c2.setN(lsCard.get(j).getN());
							is2 = true;
						}

						if (lsCard.get(j).getN() == lsCard.get(i).getN() + 2) {
							c3.setI(lsCard.get(j).getI());
							c3.setS(lsCard.get(j).getS());
							c3.setN(lsCard.get(j).getN());
							is3 = true;
						}

						if (lsCard.get(j).getN() == lsCard.get(i).getN() + 3) {
							c4.setI(lsCard.get(j).getI());
							c4.setS(lsCard.get(j).getS());
							c4.setN(lsCard.get(j).getN());
							is4 = true;
						}

						if (lsCard.get(j).getN() == lsCard.get(i).getN() + 4) {
							c5.setI(lsCard.get(j).getI());
							c5.setS(lsCard.get(j).getS());
							c5.setN(lsCard.get(j).getN());
							is5 = true;
						}
					}
					if (is2 == true && is3 == true && is4 == true && is5 == true) {
						ls.add(lsCard.get(i));
						ls.add(c2);
						ls.add(c3);
						ls.add(c4);
						ls.add(c5);
						return ls;
					}
				} else if (lsCard.get(i).getN() == 14) {
					for (int j = 0; j < lsCard.size(); j++) {
						if (lsCard.get(j).getN() == 2) {
							c2.setI(lsCard.get(j).getI());
							c2.setS(lsCard.get(j).getS());
							c2.setN(lsCard.get(j).getN());
							is2 = true;
						}

						if (lsCard.get(j).getN() == 3) {
							c3.setI(lsCard.get(j).getI());
							c3.setS(lsCard.get(j).getS());
							c3.setN(lsCard.get(j).getN());
							is3 = true;
						}

						if (lsCard.get(j).getN() == 4) {
							c4.setI(lsCard.get(j).getI());
							c4.setS(lsCard.get(j).getS());
							c4.setN(lsCard.get(j).getN());
							is4 = true;
						}

						if (lsCard.get(j).getN() == 5) {
							c5.setI(lsCard.get(j).getI());
							c5.setS(lsCard.get(j).getS());
							c5.setN(lsCard.get(j).getN());
							is5 = true;
						}
					}
					if (is2 == true && is3 == true && is4 == true && is5 == true) {
						ls.add(lsCard.get(i));
						ls.add(c2);
						ls.add(c3);
						ls.add(c4);
						ls.add(c5);
						return ls;
					}
				}
			}
		} catch (

		Exception e) {
			e.printStackTrace();
		}
		return ls;
	}

	public static List<Card> CheckFlush13(List<Card> lsCard) {
		// With exactly five cards, returns the same list if all S are equal, else an empty list.
		// With more than five, for each card i it collects copies of the first five cards sharing
		// i's S, i itself included, and returns them once five were collected. For example, five
		// or seven cards of one S make the first of them yield five. Fewer than five cards give an
		// empty list.
		List<Card> ls = new ArrayList<Card>();
		try {
			if (lsCard.size() == 5) {
				if (lsCard.get(0).getS() == lsCard.get(1).getS() && lsCard.get(1).getS() == lsCard.get(2).getS()
						&& lsCard.get(2).getS() == lsCard.get(3).getS()
						&& lsCard.get(3).getS() == lsCard.get(4).getS() && true) {
					// Returns the caller's own list, whereas the branch below builds copies.
					return lsCard;
				} else
					return ls;

			} else if (lsCard.size() > 5) {
				for (int i = 0; i < lsCard.size(); i++) {
					for (int j = 0; j < lsCard.size(); j++) {
						if (lsCard.get(j).getS() == lsCard.get(i).getS() && ls.size() < 5) {
							Card c = new Card();
							c.setI(lsCard.get(j).getI());
							c.setS(lsCard.get(j).getS());
							c.setN(lsCard.get(j).getN());
							ls.add(c);
						}
					}
					// Clearing after a short count lets the next i start from zero; otherwise the
					// ls.size() < 5 guard would keep later groups from filling.
					if(ls.size()==5){
						return ls;
					}else
						ls.clear();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ls;
	}

	// Tứ quý
	public static DiemChi CheckFourOfAKind(List<Card> lsCard) {
		// In five sorted cards, four equal N sit at positions 0–3 or 1–4. QuanBai gets one card of
		// the four, then the odd card: positions 3 and 4, or 4 and 0. Returns score 8, else null.
		if ((lsCard.get(0).getN() == lsCard.get(1).getN() && lsCard.get(1).getN() == lsCard.get(2).getN()
				&& lsCard.get(2).getN() == lsCard.get(3).getN())) {
			DiemChi dc = new DiemChi();
			dc.setDiem(8);
			dc.getQuanBai().add(lsCard.get(3));
			dc.getQuanBai().add(lsCard.get(4));
			return dc;
		} else if ((lsCard.get(1).getN() == lsCard.get(2).getN() && lsCard.get(2).getN() == lsCard.get(3).getN()
				&& lsCard.get(3).getN() == lsCard.get(4).getN())) {
			DiemChi dc = new DiemChi();
			dc.setDiem(8);
			dc.getQuanBai().add(lsCard.get(4));
			dc.getQuanBai().add(lsCard.get(0));
			return dc;
		}
		return null;
	}

	// Cù lũ
	public static DiemChi CheckFullHouse(List<Card> lsCard) {
		// In sorted order both full-house layouts (three low then two high, or two low then three
		// high) start with equal N at positions 0 and 1, so this outer test covers both. QuanBai
		// holds one card of the three, then one of the two. For example, N 6,6,6,9,9 gives
		// positions 1 then 4, and N 6,6,9,9,9 gives 4 then 1. Returns score 7, else null.
		if (lsCard.get(0).getN() == lsCard.get(1).getN()) {
			if (lsCard.get(1).getN() == lsCard.get(2).getN()) {
				if (lsCard.get(3).getN() == lsCard.get(4).getN()) {
					DiemChi dc = new DiemChi();
					dc.setDiem(7);
					dc.getQuanBai().add(lsCard.get(1));
					dc.getQuanBai().add(lsCard.get(4));
					return dc;
				}
			} else if (lsCard.get(2).getN() == lsCard.get(3).getN() && lsCard.get(3).getN() == lsCard.get(4).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(7);
				dc.getQuanBai().add(lsCard.get(4));
				dc.getQuanBai().add(lsCard.get(1));
				return dc;
			}
		}

		return null;
	}

	// Thung
	public static DiemChi CheckFlush(List<Card> lsCard) {
		// Sorts in place, which also reorders the backing list when BaThung passes a subList.
		// Three cards take the first branch, and any other size tests positions 0–4. QuanBai gets
		// the cards from the last position down. Returns score 6, else null.
		Collections.sort(lsCard, new SortCardASC());
		if (lsCard.size() == 3) {
			if (lsCard.get(0).getS() == lsCard.get(1).getS() && lsCard.get(1).getS() == lsCard.get(2).getS()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(6);
				dc.getQuanBai().add(lsCard.get(2));
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(0));
				return dc;
			}
		} else {
			if (lsCard.get(0).getS() == lsCard.get(1).getS() && lsCard.get(1).getS() == lsCard.get(2).getS()
					&& lsCard.get(2).getS() == lsCard.get(3).getS()
					&& lsCard.get(3).getS() == lsCard.get(4).getS() && true) {
				DiemChi dc = new DiemChi();
				dc.setDiem(6);
				dc.getQuanBai().add(lsCard.get(4));
				dc.getQuanBai().add(lsCard.get(3));
				dc.getQuanBai().add(lsCard.get(2));
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(0));
				return dc;
			}
		}
		return null;
	}

	// Sanh
	public static DiemChi CheckStraight(List<Card> lsCard) {
		// Sorts in place like CheckFlush and returns score 5. QuanBai lists the cards highest
		// position first, except for the five-card run containing a 14, where the 14 card goes
		// last.
		Collections.sort(lsCard, new SortCardASC());
		if (lsCard.size() == 3) {
			// Sorted N 2,3,14 matches here because 14 − 13 = 1 equals 2 − 1 and 2 = 3 − 1; the
			// cards are then listed 14, 3, 2.
			if (lsCard.get(2).getN() == 14 && lsCard.get(2).getN() - 13 == lsCard.get(0).getN() - 1
					&& lsCard.get(0).getN() == lsCard.get(1).getN() - 1 && true) {
				DiemChi dc = new DiemChi();
				dc.setDiem(5);
				dc.getQuanBai().add(lsCard.get(2));
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(0));
				return dc;
			} else if (lsCard.get(0).getN() == lsCard.get(1).getN() - 1 &&
					lsCard.get(1).getN() == lsCard.get(2).getN() - 1) {
				DiemChi dc = new DiemChi();
				dc.setDiem(5);
				dc.getQuanBai().add(lsCard.get(2));
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(0));
				return dc;
			}
		} else {
			// Sorted N 2,3,4,5,14 passes because 14 − 13 equals 2 − 1 and 2,3,4,5 rise by one; the
			// result lists 5,4,3,2 and then 14.
			if (lsCard.get(4).getN() == 14 && lsCard.get(4).getN() - 13 == lsCard.get(0).getN() - 1
					&& lsCard.get(0).getN() == lsCard.get(1).getN() - 1
					&& lsCard.get(1).getN() == lsCard.get(2).getN() - 1
					&& lsCard.get(2).getN() == lsCard.get(3).getN() - 1 && true) {
				DiemChi dc = new DiemChi();
				dc.setDiem(5);
				dc.getQuanBai().add(lsCard.get(3));
				dc.getQuanBai().add(lsCard.get(2));
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(0));
				dc.getQuanBai().add(lsCard.get(4));
				return dc;
			} else if (lsCard.get(0).getN() == lsCard.get(1).getN() - 1
					&& lsCard.get(1).getN() == lsCard.get(2).getN() - 1
					&& lsCard.get(2).getN() == lsCard.get(3).getN() - 1
					&& lsCard.get(3).getN() == lsCard.get(4).getN() - 1 && true) {
				DiemChi dc = new DiemChi();
				dc.setDiem(5);
				dc.getQuanBai().add(lsCard.get(4));
				dc.getQuanBai().add(lsCard.get(3));
				dc.getQuanBai().add(lsCard.get(2));
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(0));
				return dc;
			}
		}
		return null;
	}

	// Sam
	public static DiemChi CheckThreeOfAKind(List<Card> lsCard) {
		// Expects sorted cards. With three cards, all N must be equal and QuanBai gets one of
		// them. With five cards, the three equal N sit at 0–2, 1–3 or 2–4; QuanBai gets one card
		// of the three, then the other two from higher position to lower. Returns score 4, else
		// null. Check5Quan runs it after CheckFourOfAKind and CheckFullHouse because those layouts
		// also contain three equal N.
		if (lsCard.size() == 3) {
			if (lsCard.get(0).getN() == lsCard.get(1).getN() && lsCard.get(1).getN() == lsCard.get(2).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(4);
				dc.getQuanBai().add(lsCard.get(2));
				return dc;
			}
		} else {
			if (lsCard.get(0).getN() == lsCard.get(1).getN() && lsCard.get(1).getN() == lsCard.get(2).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(4);
				dc.getQuanBai().add(lsCard.get(2));
				dc.getQuanBai().add(lsCard.get(4));
				dc.getQuanBai().add(lsCard.get(3));
				return dc;
			} else if (lsCard.get(1).getN() == lsCard.get(2).getN() && lsCard.get(2).getN() == lsCard.get(3).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(4);
				dc.getQuanBai().add(lsCard.get(3));
				dc.getQuanBai().add(lsCard.get(4));
				dc.getQuanBai().add(lsCard.get(0));
				return dc;
			} else if (lsCard.get(2).getN() == lsCard.get(3).getN() && lsCard.get(3).getN() == lsCard.get(4).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(4);
				dc.getQuanBai().add(lsCard.get(4));
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(0));
				return dc;
			}
		}
		return null;
	}

	// Hai doi
	public static DiemChi CheckTwoPair(List<Card> lsCard) {
		// Five sorted cards can hold two pairs in three layouts: 0–1 with 2–3 (odd card 4), 0–1
		// with 3–4 (odd card 2), or 1–2 with 3–4 (odd card 0). QuanBai lists the higher pair, the
		// lower pair, then the odd card, and the score is 3, else null. For example, N 4,4,7,9,9
		// gives positions 4, 1, 2.
		if (lsCard.get(0).getN() == lsCard.get(1).getN()) {
			if (lsCard.get(2).getN() == lsCard.get(3).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(3);
				dc.getQuanBai().add(lsCard.get(3));
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(4));
				return dc;
			} else if (lsCard.get(3).getN() == lsCard.get(4).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(3);
				dc.getQuanBai().add(lsCard.get(4));
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(2));
				return dc;
			}
		}

		// Reached when cards 0 and 1 differ, or when no second pair follows them.
		if (lsCard.get(1).getN() == lsCard.get(2).getN() && lsCard.get(3).getN() == lsCard.get(4).getN()) {
			DiemChi dc = new DiemChi();
			dc.setDiem(3);
			dc.getQuanBai().add(lsCard.get(4));
			dc.getQuanBai().add(lsCard.get(2));
			dc.getQuanBai().add(lsCard.get(0));
			return dc;
		}
		return null;
	}

	// Doi
	public static DiemChi CheckOnePair(List<Card> lsCard) {
		// Checks adjacent positions from the low end and returns the first equal pair. QuanBai
		// holds one card of the pair and then the rest from higher position to lower. For example,
		// sorted N 3,8,8,10,12 matches at 1–2 and lists positions 2,4,3,0. Returns score 2, else
		// null.
		if (lsCard.size() == 3) {
			if (lsCard.get(0).getN() == lsCard.get(1).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(2);
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(2));
				return dc;
			} else if (lsCard.get(1).getN() == lsCard.get(2).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(2);
				dc.getQuanBai().add(lsCard.get(2));
				dc.getQuanBai().add(lsCard.get(0));
				return dc;
			}
		} else {
			if (lsCard.get(0).getN() == lsCard.get(1).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(2);
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(4));
				dc.getQuanBai().add(lsCard.get(3));
				dc.getQuanBai().add(lsCard.get(2));
				return dc;
			} else if (lsCard.get(1).getN() == lsCard.get(2).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(2);
				dc.getQuanBai().add(lsCard.get(2));
				dc.getQuanBai().add(lsCard.get(4));
				dc.getQuanBai().add(lsCard.get(3));
				dc.getQuanBai().add(lsCard.get(0));
				return dc;
			} else if (lsCard.get(2).getN() == lsCard.get(3).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(2);
				dc.getQuanBai().add(lsCard.get(3));
				dc.getQuanBai().add(lsCard.get(4));
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(0));
				return dc;
			} else if (lsCard.get(3).getN() == lsCard.get(4).getN()) {
				DiemChi dc = new DiemChi();
				dc.setDiem(2);
				dc.getQuanBai().add(lsCard.get(4));
				dc.getQuanBai().add(lsCard.get(2));
				dc.getQuanBai().add(lsCard.get(1));
				dc.getQuanBai().add(lsCard.get(0));
				return dc;
			}
		}
		return null;
	}

	// Mau thau
	public static DiemChi CheckJacksOrBetter(List<Card> lsCard) {
		// Fallback with score 1 that always matches. Inserting each card at index 0 reverses the
		// list, so sorted input yields the highest position first. An empty list gives an empty
		// QuanBai.
		DiemChi dc = new DiemChi();
		dc.setDiem(1);
		for (Card c : lsCard) {
			dc.getQuanBai().add(0, c);
		}
		return dc;
	}

}
