/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * a play of the shape its name gives.
 */
package com.ndn.objects;

import com.ndn.base.CardGroup;

public class QuadSequence extends CardGroup {

	public QuadSequence(Dub a, Dub b, Dub c, Dub d) {
		super(a, b, c, d);
	}
}
