/*
 * Serializable carrier for one player's seen or blind state. It holds an id, a username, a seen
 * flag, an event string and two int arrays, all filled through setters after the no-argument
 * constructor.
 */
package com.welvivio.teenpatti;

import java.io.Serializable;

public class SeenBlindPlayer implements Serializable
{

	private int id = 0;
	private String username = "";
	private boolean isSeenPlayer = false;
	private String evt = "";
	
	/**
	 * Both arrays stay null until their setters run, so readers must handle null. The setters
	 * store the caller's array without copying it.
	 */
	private int[] arrCard = null;
	private int[] arrJoker = null;
	
	
	public SeenBlindPlayer() {
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return this.username;
	}
	
	public void setIsSeenPlayer(boolean isSeen) {
		this.isSeenPlayer = isSeen;
	}

	public boolean getIsSeenPlayer() {
		return this.isSeenPlayer;
	}
	
	public void setEvt(String evt) {
		this.evt = evt;
	}

	public String getEvt() {
		return this.evt;
	}
	
	public void setArrCard(int[] arrCard) {
		this.arrCard = arrCard;
	}

	public int[] getArrCard() {
		return this.arrCard;
	}
	
	/**
	 * Despite its parameter name, this sets the joker array, not arrCard.
	 */
	public void setArrJoker(int[] arrCard) {
		this.arrJoker = arrCard;
	}

	public int[] getArrJoker() {
		return this.arrJoker;
	}
}
