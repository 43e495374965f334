/*
 * Holds a hand's evaluated type, a name and its high cards, and compares two hands by type alone.
 */
package com.welvivio.teenpatti;

import java.util.ArrayList;
import java.util.List;

public class TeenpattiScore {
	/**
	 * Stays -1 until set, so an unscored hand sorts below any type of 0 or more.
	 */
	private int TypeScore = -1;
	private String Name;
	private List<TeenpattiCard> HighCard = new ArrayList<TeenpattiCard>();

	/**
	 * The result is -1 when o2's HighCard is null or has fewer than three cards. Otherwise it is
	 * -1 when this TypeScore is higher, 0 when equal and 1 when lower. Example: this=5 against
	 * o2=3 with three cards gives -1. The cards themselves are never compared.
	 */
	public int Comparer(TeenpattiScore o2) {
		if (o2.getHighCard() == null)
			return -1;
		if (o2.getHighCard().size() < 3)
			return -1;
		if (this.getTypeScore() > o2.getTypeScore())
		{
			return -1;
		} else if (this.getTypeScore() == o2.getTypeScore()) {
			return 0;
		}
		return 1;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getTypeScore() {
		return TypeScore;
	}

	public void setTypeScore(int typeScore) {
		TypeScore = typeScore;
	}

	public List<TeenpattiCard> getHighCard() {
		return HighCard;
	}

	public void setHighCard(List<TeenpattiCard> highCard) {
		HighCard = highCard;
	}

}
