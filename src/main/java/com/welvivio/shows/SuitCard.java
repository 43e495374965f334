/*
 * Four suits with fixed values; ShowsCard.compareTo orders equal ranks by these, from SPADES
 * highest to CLUBS lowest.
 */
package com.welvivio.shows;

/**
 * Suit card
 */
public enum SuitCard {
    
    CLUBS(1),
    DIAMONDS(3),
    HEARTS(2),
    SPADES(4);
    
    private final int value;
    
    SuitCard(int value){
        this.value = value;
    }
    public int getValue(){
        return this.value;
    }
    
       
}
