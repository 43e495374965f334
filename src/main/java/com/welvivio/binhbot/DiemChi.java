/*
 * A mutable pair of a score and its cards; quanBai starts as an empty ArrayList, and getQuanBai
 * returns that live list, so callers can add to it directly.
 */
package com.welvivio.binhbot;

import java.util.ArrayList;
import java.util.List;

/**
 * The score of one hand (chi) and the cards chosen for it.
 */
public class DiemChi {
	private int diem;
	private List<Card> quanBai = new ArrayList<Card>();

	public int getDiem() {
		return diem;
	}

	public void setDiem(int diem) {
		this.diem = diem;
	}

	public List<Card> getQuanBai() {
		return quanBai;
	}

	public void setQuanBai(List<Card> quanBai) {
		// Stores the given reference as it is.
		this.quanBai = quanBai;
	}
}
