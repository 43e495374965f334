/*
 * Gson serializes this into the "fsc" reply, giving the JSON fields evt and Arr.
 */
package com.welvivio.binhbot;

public class FinishPacket {
	private String evt;
	private int[] Arr;
	public int[] getArr() {
		return Arr;
	}

	public void setArr(int[] arr) {
		Arr = arr;
	}

	public String getEvt() {
		return evt;
	}

	public void setEvt(String evt) {
		this.evt = evt;
	}

}
