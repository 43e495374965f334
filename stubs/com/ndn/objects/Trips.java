/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * a play of the shape its name gives.
 */
package com.ndn.objects;

import com.ndn.base.Card;
import com.ndn.base.CardGroup;

public class Trips extends CardGroup {

	public Trips(Card a, Card b, Card c) {
		super(a, b, c);
	}
}
