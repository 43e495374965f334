/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * a play of the shape its name gives.
 */
package com.ndn.objects;

import com.ndn.base.CardGroup;

public class DubSequence extends CardGroup {

	public DubSequence(Dub a, Dub b) {
		super(a, b);
	}
}
