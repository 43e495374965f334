/*
 * Plain holder pairing an int type with lists of integers and cards.
 */
package com.welvivio.binhbot;

import java.util.ArrayList;
import java.util.List;

public class CuocStruct {
	public int type;
	public List<Integer> diem = new ArrayList<Integer>();
	public List<Card> cuoc = new ArrayList<Card>();
}
