/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * a play, the cards it is made of.
 */
package com.ndn.base;

public abstract class BaseObject {

	public abstract Card[] getCards();
}
