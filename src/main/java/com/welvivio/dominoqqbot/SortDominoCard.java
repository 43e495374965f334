/*
 * Swaps the arguments of Integer.compare to get descending order; e.g. 9 sorts before 3.
 */
package com.welvivio.dominoqqbot;

import java.util.Comparator;

/**
 * Orders pair points (0..9) highest first.
 */
public class SortDominoCard implements Comparator<Integer> {
	@Override
	public int compare(Integer p1, Integer p2) {
		return Integer.compare(p2, p1);
	}
}
