/*
 * Picks cards from the bot's hand that beat the cards just played. disCard looks at the size and
 * shape of the played cards and hands the bot's hand to one search helper: single, pair, run,
 * triple, run of pairs or four of one N. The helpers return the chosen cards, or null or an empty
 * list when nothing fits. Most helpers sort the lists they receive in place, so the hand given to
 * disCard comes back reordered, and for runs the played cards do too. The shape checks come from
 * TienLenFunctions.
 */
package com.welvivio.tienLen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class BotFunction {
	public static Logger _logger = Logger.getLogger(BotFunction.class);
	public static BotFunction instance;
	
	/**
	 * return default instance
	 */
	public static BotFunction getInstance(){
		// Built on the first call and reused by later calls.
		if(instance == null){
			instance = new BotFunction();
		}
		return instance;
	}
	
	/**
	 * pick cards from the bot's hand that beat the current cards
	 */
	public List<Card> disCard(List<Card> current, List<Card> botCard) {
		try {
			List<Card> botCardTemp = new ArrayList<>(); 
			botCardTemp.addAll(botCard);
			List<Card> cardSelect = null;
			Collections.sort(botCardTemp, new SortCardAScByHS());
			// Nothing has been played yet, so no choice is made and null is returned.
			if (current.size() == 0) {// handle bot first turn
				cardSelect = null;// no logic
			} else if (current.size() == 1) {// handle single card
				cardSelect = Search_Le(botCard, current);
			} else if (current.size() == 2) {
				cardSelect = Search_Doi(botCard, current);
			} else if (current.size() < 3) {
				return cardSelect;
			} else if (TienLenFunctions.check_FlushAll(current, false) != null) {
				// straight, same suit or not
				if(TienLenFunctions.check_DongChat(current)){
					// A same-suit search only accepts starting cards whose S is at least the first
					// played card's S. For mixed runs the suit argument 1 is never read.
					cardSelect = Search_Sanh(botCard, current, true, current.get(0).getS());
				}else{
					cardSelect = Search_Sanh(botCard, current, false, 1);
				}
			}else if (current.size() == 3) {
				// Three cards that are neither a run nor a triple leave cardSelect null.
				if (TienLenFunctions.isXam(current)) {
					cardSelect = Search_Xam(botCard, current);
				}
			} else if (current.size() == 4) {
				List<Card> thong_2 = TienLenFunctions.check_thong(current, 2);
				if(thong_2 != null){
					// The card to beat is the top of the run, index 3.
					if(thong_2.get(0).getCardHS() >=5 || thong_2.get(thong_2.size() -1).getCardHS() >=5){
						Collections.sort(botCard,new SortCardAsc());
					}
					cardSelect = find_thong(botCard, 2, thong_2.get(current.size() -1));
				}
				// Checked after the pair run, so when both checks accept the four cards, the
				// Search_Tuquy result replaces the find_thong one.
				if(TienLenFunctions.check_TuQuy(current) != null){
					cardSelect = Search_Tuquy(botCard, current);
				}
			} else if (current.size() >= 6) {
				// find 4 doi thong
				List<Card> thong_4 = TienLenFunctions.check_thong(current, 4);
				// A run of four pairs returns right away, even when find_thong found nothing. The
				// three-pair search therefore runs only when check_thong with 4 rejects the played
				// cards.
				if (thong_4 != null){
					cardSelect = find_thong(botCard, 4, thong_4.get(current.size() -1));
					return cardSelect;
				}
				
				//find 3 doi thong
				List<Card> thong_3 = TienLenFunctions.check_thong(current, 3);
				if (thong_3 != null){
					cardSelect = find_thong(botCard, 3, thong_3.get(current.size() -1));
				}
			}else if(current.size() > 4){
				
			}
			// Shapes no branch matches, such as five cards that are not a run, return null.
			return cardSelect;
		} catch (Exception ex) {
			_logger.error(ex.getMessage(),ex);
			return null;
		}
	}
	
	/**
	 * Looks for type pairs of consecutive N in a sorted copy of listCard whose highest card
	 * compares above minC, and returns those 2*type cards or null. Cards with N of 2 or less never
	 * start a run. For example, with type 3 a pair of 5s is kept only if havePair finds two 6s and
	 * two 7s and the top 7 beats minC.
	 */
	public static List<Card> find_thong(List<Card> listCard, int type, Card minC){
		// Fewer than 2*type cards cannot hold the run.
		if(listCard.size() < type * 2) return null;
		List<Card> cardTemp = new ArrayList<>();
		cardTemp.addAll(listCard);
		Collections.sort(cardTemp, new SortCardAsc());
		List<Card> boThong = new ArrayList<>();
		Card firstCard = cardTemp.get(0);
		for(int i =0; i<cardTemp.size();i++){
			// Cleared on every card, so a failed try leaves at most two cards and the final size
			// check rejects it.
			boThong.clear();
			if(cardTemp.get(i).getN() > 2){
				// firstCard is the first card met of the current N. A later card with the same N
				// and another S forms the starting pair, and a card of a new N becomes the new
				// firstCard.
				if(cardTemp.get(i).getN() == firstCard.getN() && cardTemp.get(i).getS() != firstCard.getS()){
					boThong.add(firstCard);
					boThong.add(cardTemp.get(i));
					List<Card> findingThong = havePair(cardTemp, firstCard.getN(), type);
					if(findingThong != null && findingThong.size() > 0){
						Collections.sort(findingThong, new SortCardAsc());
						// Only the top card of the sorted continuation is compared, so the whole
						// run is judged by its highest card.
						if(findingThong.get(findingThong.size()-1).compareTo(minC) > 0){
							boThong.addAll(findingThong);
							break;
						}
					}
				}else{
					firstCard = cardTemp.get(i);
					continue;
				}
			}
		}
		if(boThong.size() == type*2)
			return boThong;
		return null;
		
	}
	
	/**
	 * Takes, in listCard order, the first two cards of each N from numberCard+1 to
	 * numberCard+type-1, and returns them only if every such N gave two, otherwise null. For
	 * numberCard 5 and type 3 it needs two 6s and two 7s, four cards in all.
	 */
	private static List<Card> havePair(List<Card> listCard,int numberCard,int type){
		int[] arrNum = new int[type-1];
		int startNum = numberCard;
		List<Card> listReturn = new ArrayList<Card>();
		for(int i=0;i<arrNum.length;i++){
			startNum++;
			arrNum[i] = startNum;
		}
		for(int i=0;i<arrNum.length;i++){
			int count = 0;
			for(int j=0;j<listCard.size();j++){
				// Stops scanning a rank once two cards are taken, so a third card of that N is
				// left out.
				if(count != 2){
					if(listCard.get(j).getN() == arrNum[i]){						
						listReturn.add(listCard.get(j));
						count++;
					}
				}else{
					break;
				}
			}
		}
		if(listReturn.size() == arrNum.length*2)
			return listReturn;
		return null;
		
	}
	
	/*
	 *
	 * tìm 3 doi thong
	 */
	public static List<Card> Search_3doithong(List<Card> cardSearch) {
        try {
            List<Card> arrReturn = new ArrayList();
            // Sorts the caller's list in place and needs at least 6 cards. Each pair is one rank
            // above the previous one, and the top pair may not have number 15. Each new start, and
            // each new second pair, drops the cards of the try before it.
            Collections.sort(cardSearch, new SortCardAScByHS());
            if ((cardSearch.size() - 5) > 0) {
                // j stops five short of the end and k three short, so a second and a third pair
                // can still fit after each.
                for (int j = 0; j < (cardSearch.size() - 5); j++) {
                    if (cardSearch.get(j).getN() == cardSearch.get(j + 1).getN()) {
                        arrReturn.clear();
                        arrReturn.add(cardSearch.get(j));
                        arrReturn.add(cardSearch.get(j + 1));
                        for (int k = j + 2; k < (cardSearch.size() - 3); k++) {
                            if ((cardSearch.get(k).getN() == cardSearch.get(k + 1).getN()) && (cardSearch.get(k).getN() == (cardSearch.get(j).getN() + 1))) {
                                arrReturn.subList(2, arrReturn.size()).clear();
                                arrReturn.add(cardSearch.get(k));
                                arrReturn.add(cardSearch.get(k + 1));
                                for (int i = k + 2; i < (cardSearch.size() - 1); i++) {
                                    if ((cardSearch.get(i).getN() == cardSearch.get(i + 1).getN()) && (cardSearch.get(i).getN() == (cardSearch.get(j).getN() + 2)) && cardSearch.get(i).getN() != 15) {
                                        arrReturn.add(cardSearch.get(i));
                                        arrReturn.add(cardSearch.get(i + 1));
                                        // Returns at the first full match, so the lowest starting
                                        // pair in sort order wins.
                                        return arrReturn;
                                    }
                                }
                            }
                        }
                    }
                }
                return null;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Errors are logged by message only and reported as null, the same as no match.
            _logger.error("==>Error==>Search3doithong:" + e.getMessage());
            return null;
        }
    }

    /*
	 *
	 * tìm Sanh
	 */
    public static List<Card> Search_Sanh(List<Card> cardSearch, List<Card> cardDanh, boolean findSameSuit, int suit) {
        // Searches the sorted hand for a run as long as cardDanh, each card one N higher than the
        // last, with no card of N 15, and all of one suit when findSameSuit is set. Returns the
        // run, an empty list when the hand is shorter than cardDanh, or null when nothing fits.
        try {
            List<Card> arrReturn = new ArrayList();
            if (cardSearch.size() < cardDanh.size()) {
                return arrReturn;
            }
            Collections.sort(cardSearch, new SortCardAScByHS());
            Collections.sort(cardDanh, new SortCardAScByHS());
            // cardBatdau is the lowest starting N allowed: the first card of the sorted played
            // run, raised by one on each rejection below.
            int cardBatdau = cardDanh.get(0).getN();
            boolean isSanh;
            int searchSuit = 0;
            // i stops where cardDanh.size()-1 cards still follow it, enough to finish a run.
            for (int i = 0; i < (cardSearch.size() - cardDanh.size()) + 1; i++) {
                if((findSameSuit && cardSearch.get(i).getS() < suit) || cardSearch.get(i).getN() < cardBatdau ) continue;
                arrReturn = new ArrayList();
                searchSuit = cardSearch.get(i).getS();
                arrReturn.add(cardSearch.get(i));
                isSanh = true;
                for (int j = 1; j < cardDanh.size(); j++) {
                    boolean t = false;
                    // Each step searches all later cards for N equal to the start N plus j; with
                    // cardDanh 5-6-7 and a start of 5 it needs a 6, then a 7.
                    for (int k = i + 1; k < cardSearch.size(); k++) {
                        if((!findSameSuit || cardSearch.get(k).getS() == searchSuit) && cardSearch.get(k).getN() == cardSearch.get(i).getN() + j && cardSearch.get(k).getN() != 15) {
                            t = true;
                            arrReturn.add(cardSearch.get(k));
                            break;
                        }
                    }
                    if (!t) {
						isSanh = false;
						break;
					}
                }
				// A run whose top card has the played top card's rank must have a higher S.
				// Otherwise cardBatdau rises by one: after playing 5-6-7, a rejected 5 start
				// means the next start must be 6 or higher.
				if(arrReturn.get(arrReturn.size() - 1).getN() == cardDanh.get(cardDanh.size() - 1).getN()
						&& arrReturn.get(arrReturn.size() - 1).getS() < cardDanh.get(cardDanh.size() - 1).getS()){
					arrReturn.clear();
					cardBatdau = cardBatdau + 1;
					continue;
				}
                // Incomplete runs fall through to the next start with cardBatdau unchanged, unless
                // the top-card test above has already raised it.
                if (isSanh) {
                    return arrReturn;
                }
            }

            return null;

        } catch (Exception e) {
            _logger.error("==>Error==>Tienlen=>Search_Sanh:" + e.getMessage());
        }
        return null;
    }

    private List<Card> Search_Tuquy(List<Card> cardSearch, List<Card> cardDanh) {
        // Finds four adjacent cards with one N in the hand sorted by SortCardAScByHS, and needs at
        // least four cards. They pass when their N is above the first played card's N, or when
        // fewer than three cards were played and that card has N 15. The first passing group is
        // returned, otherwise null.
        try {
            List<Card> returnCard = new ArrayList();
            Collections.sort(cardSearch, new SortCardAScByHS());
            if ((cardSearch.size() - 3) > 0) {
                for (int j = 0; j < (cardSearch.size() - 3); j++) {
                    if (cardSearch.get(j).getN() == cardSearch.get(j + 1).getN() && (cardSearch.get(j + 2).getN() == cardSearch.get(j).getN())
                            && (cardSearch.get(j + 3).getN() == cardSearch.get(j).getN()) && (cardSearch.get(j).getN() > cardDanh.get(0).getN()
							|| (cardDanh.size() < 3) && cardDanh.get(0).getN() == 15)) {
                        returnCard = new ArrayList();
                        returnCard.add(cardSearch.get(j));
                        returnCard.add(cardSearch.get(j + 1));
                        returnCard.add(cardSearch.get(j + 2));
                        returnCard.add(cardSearch.get(j + 3));
                        return returnCard;
                    }
                }
                return null;
            } else {
                return null;
            }
        } catch (Exception e) {
            _logger.error("==>Error==>Search_Tuquy:" + e.getMessage());
            return null;
        }
    }

    private List<Card> Search_Xam(List<Card> cardSearch, List<Card> cardDanh) {
        // Finds three adjacent cards with one N whose third card's HS is above the first played
        // card's HS. Needs at least three cards and returns null when no group passes.
        try {
            List<Card> returnCard = new ArrayList();
            Collections.sort(cardSearch, new SortCardAScByHS());
            if ((cardSearch.size() - 2) > 0) {
                for (int j = 0; j < (cardSearch.size() - 2); j++) {
                    if (cardSearch.get(j).getN() == cardSearch.get(j + 1).getN() && (cardSearch.get(j + 2).getN() == cardSearch.get(j).getN())
                            && (cardSearch.get(j + 2).getCardHS() > cardDanh.get(0).getCardHS())) {
                        returnCard = new ArrayList();
                        returnCard.add(cardSearch.get(j));
                        returnCard.add(cardSearch.get(j + 1));
                        returnCard.add(cardSearch.get(j + 2));
                        return returnCard;
                    }
                }
                return null;
            } else {
                return null;
            }
        } catch (Exception e) {
            _logger.error("==>Error==>Search_Xam:" + e.getMessage());
            return null;
        }
    }

    /*
	 *
	 * tìm đôi
	 */
    private List<Card> Search_Doi(List<Card> cardSearch, List<Card> cardDanh) {
        // Sorts both lists by SortCardAsc and returns the first adjacent pair of equal HS that
        // passes the test below against the second played card.
        try {
            List<Card> returnCard = new ArrayList();
            Collections.sort(cardSearch, new SortCardAsc());
            Collections.sort(cardDanh, new SortCardAsc());
            if ((cardSearch.size() - 1) > 0) {
                for (int j = 0; j < (cardSearch.size() - 1); j++) {
                    // A pair passes if its top HS beats the played top card, if it matches the
                    // played top card's HS with a higher top S, or if it ties the played top
                    // card's HS below 6.
                    if (cardSearch.get(j).getCardHS() == cardSearch.get(j + 1).getCardHS() && (
                            (cardSearch.get(j + 1).getCardHS() > cardDanh.get(1).getCardHS()) || (cardSearch.get(j + 1).getCardHS() == cardDanh.get(1).getCardHS()
                            && cardSearch.get(j + 1).getS() > cardDanh.get(1).getS()) || ((cardSearch.get(j + 1).getCardHS() == cardDanh.get(1).getCardHS()) && cardSearch.get(j + 1).getCardHS() < 6))) {
                        returnCard = new ArrayList();
                        returnCard.add(cardSearch.get(j));
                        returnCard.add(cardSearch.get(j + 1));
                        return returnCard;
                    }
                }
            }
            // When no pair passes and the played pair has N 2, a four of one N is tried for each
            // card's N, then check_thong with 4, whose result is returned even when null. For any
            // other N the empty list made at the start is returned, not null.
            if (cardDanh.get(0).getN() == 2) {
                for (int i = 0; i < cardSearch.size(); i++) {
                    returnCard = TienLenFunctions.checkTuQuyByType(cardSearch, cardSearch.get(i).getN());
                    if (returnCard != null) {
                        return returnCard;
                    }

                }
                returnCard = TienLenFunctions.check_thong(cardSearch, 4);
                if (returnCard != null) {
                    return returnCard;
                }

                return returnCard;
            } else {
                return returnCard;
            }
        } catch (Exception e) {
            _logger.error("==>Error==>Search_Doi:" + e.getMessage());
            return null;
        }
    }

    /*
	 *
	 * tìm lẻ
	 */
    private static List<Card> Search_Le(List<Card> cardSearch, List<Card> cardDanh) {
        // Sorts the hand by SortCardAsc and scans it from the end, so the card latest in sort
        // order that passes is returned alone.
        Collections.sort(cardSearch, new SortCardAsc());
        List<Card> returnCard = new ArrayList();
        for (int i = cardSearch.size() - 1; i >= 0; i--) {
            // A card passes on higher HS, on equal HS with higher S, or on equal HS below 6.
            if (cardSearch.get(i).getCardHS() > cardDanh.get(0).getCardHS() || (cardSearch.get(i).getCardHS() == cardDanh.get(0).getCardHS() && cardSearch.get(i).getS() > cardDanh.get(0).getS())
                    || ((cardSearch.get(i).getCardHS() == cardDanh.get(0).getCardHS()) && cardSearch.get(i).getCardHS() < 6)) {
                returnCard = new ArrayList();
                returnCard.add(cardSearch.get(i));
                return returnCard;
            }
        }

        // When no single passes and the played card has N 2, tries a four of one N, then
        // check_thong with 3, then with 4; otherwise null.
        if (cardDanh.get(0).getN() == 2) {
            for (int i = 0; i < cardSearch.size(); i++) {
                returnCard = TienLenFunctions.checkTuQuyByType(cardSearch, cardSearch.get(i).getN());
                if (returnCard != null) {
                    return returnCard;
                }

            }
            returnCard = TienLenFunctions.check_thong(cardSearch, 3);
            if (returnCard != null) {
                return returnCard;
            }
            returnCard = TienLenFunctions.check_thong(cardSearch, 4);
            if (returnCard != null) {
                return returnCard;
            }
            return null;
        } else {
            return null;
        }
    }

}
