/*
 * Stand-in for the Tien Len move-search library (outside code that no registry serves): 
 * the limits of one search. The stand-in does not search, so it reads none of them.
 */
package com.ndn.algorithm;

public class MctsPlayerConfiguration {

	public long iterations;
	public long minTime;
	public long maxTime;
	public boolean usingK;
}
