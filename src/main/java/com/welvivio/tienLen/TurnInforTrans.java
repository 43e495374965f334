/*
 * Holds one snapshot of turn state for a card game: the card arrays, the current and previous
 * turn, what was last dealt, a first-match flag and per-seat active flags. The class is only a
 * constructor and getter/setter pairs, with no checks or logic, so callers keep these values
 * consistent.
 */
package com.welvivio.tienLen;

import com.ndn.base.BaseObject;
import com.ndn.base.Card;

import java.util.List;

public class TurnInforTrans {
	private List<Card[]> lstCard;
	private int currentTurn;
	private int preTurn;
	private BaseObject lastDealt;
	private boolean isfirstMatch;
	private boolean[] isActive;

	/**
	 * Stores each argument as given. The list and the boolean array are kept by reference, so
	 * later changes the caller makes to them show through the getters.
	 */
	public TurnInforTrans(List<Card[]> lstPlayer, int currentTurn, int preTurn, BaseObject lastDealt,
			boolean isfirstMatch, boolean[] isActive) {
		super();
		this.lstCard = lstPlayer;
		this.currentTurn = currentTurn;
		this.preTurn = preTurn;
		this.lastDealt = lastDealt;
		this.isfirstMatch = isfirstMatch;
		this.isActive = isActive;
	}

	/**
	 * Returns the stored array itself rather than a copy, so writing into it changes this object's
	 * state.
	 */
	public boolean[] getIsActive() {
		return isActive;
	}

	public void setIsActive(boolean[] isActive) {
		this.isActive = isActive;
	}

	public List<Card[]> getLstCard() {
		return lstCard;
	}

	/**
	 * Replaces the list that getLstCard returns, even though the two methods have different names.
	 */
	public void setLstPlayer(List<Card[]> lstCard) {
		this.lstCard = lstCard;
	}

	public int getCurrentTurn() {
		return currentTurn;
	}

	public void setCurrentTurn(int currentTurn) {
		this.currentTurn = currentTurn;
	}

	public int getPreTurn() {
		return preTurn;
	}

	public void setPreTurn(int preTurn) {
		this.preTurn = preTurn;
	}

	public BaseObject getLastDealt() {
		return lastDealt;
	}

	public void setLastDealt(BaseObject lastDealt) {
		this.lastDealt = lastDealt;
	}

	public boolean isIsfirstMatch() {
		return isfirstMatch;
	}

	public void setIsfirstMatch(boolean isfirstMatch) {
		this.isfirstMatch = isfirstMatch;
	}

}
