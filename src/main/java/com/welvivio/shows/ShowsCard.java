/*
 * Extends Card for the shows game with a shown flag. Two cards are equal when N and S match, and
 * they are ordered by N, then by the SuitCard value that getSuit maps from S.
 */
package com.welvivio.shows;

import com.welvivio.bean.Card;

public class ShowsCard  extends Card  implements Comparable<ShowsCard>{
	private boolean isShowed = false;
	public ShowsCard(int suit, int number, int id) {
		super(suit, number, id);
	}
	public ShowsCard(int id) {
		super(id);
	}
	public ShowsCard(int number, int suit) {
		super(number, suit);
	}
	
	public boolean isShowed(){
		return isShowed;
	}
	
	public void setShowed(boolean showed){
		this.isShowed = showed;
	}
	
	/**
	 * Ignores id and the shown flag, so cards that differ only in those are equal.
	 */
	public boolean equals(Object obj){
		if(obj==this) return true;
        if(!(obj instanceof ShowsCard))
            return false;
        
        ShowsCard sc = (ShowsCard)obj;
        if(sc.getN()==getN() && sc.getS() == getS())
            return true;
        else return false;
	 }
	 
    @Override
    public int compareTo(ShowsCard card){
        // On equal N the suit value decides. S 1 maps to SPADES (4), so it beats S 2, which maps
        // to CLUBS (1).
        if(getN()==card.getN() && getSuit().getValue()==card.getSuit().getValue())
            return 0;
        else if(getN()==card.getN())
            return getSuit().getValue()>card.getSuit().getValue()?1:-1;
        else
            return getN()>card.getN()?1:-1;
    }
    
    public SuitCard getSuit(){
    	switch(this.getS()){
    		case 1:
    			return SuitCard.SPADES;
    		case 2:
    			return SuitCard.CLUBS;
    		case 3:
    			return SuitCard.DIAMONDS;
    		case 4:
    			return SuitCard.HEARTS;
    	}
    	// Any S outside 1–4 is treated as HEARTS.
    	return SuitCard.HEARTS;
    }
}
