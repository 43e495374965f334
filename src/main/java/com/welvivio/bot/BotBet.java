package com.welvivio.bot;

/**
 * Plain data record for one bot betting profile. The fields are public, so the accessors below are
 * not the only way in. Nothing validates values: a minMark above maxMark, or negative entries, are
 * stored as given.
 */
public class BotBet {

	public int id ;
	
	public int minMark;
	
	public int maxMark;
	
	public int lastPlay;
	
	public int typePlay;
	
	/**
	 * pricentR1 to pricentR7 are ints while betR1 to betR7 are floats. Within this class the
	 * shared R1..R7 suffix is the only link between a pricent field and a bet field, so keep the
	 * numbering aligned when adding or removing one.
	 */
	public int pricentR1;
	
	public int pricentR2;
	
	public int pricentR3;
	
	public int pricentR4;
	
	public int pricentR5;
	
	public int pricentR6;
	
	public int pricentR7;
	
	public float betR1;
	
	public float betR2;
	
	public float betR3;
	
	public float betR4;
	
	public float betR5;
	
	public float betR6;
	
	public float betR7;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the minMark
	 */
	public int getMinMark() {
		return minMark;
	}

	/**
	 * @param minMark the minMark to set
	 */
	public void setMinMark(int minMark) {
		this.minMark = minMark;
	}

	/**
	 * @return the maxMark
	 */
	public int getMaxMark() {
		return maxMark;
	}

	/**
	 * @param maxMark the maxMark to set
	 */
	public void setMaxMark(int maxMark) {
		this.maxMark = maxMark;
	}

	/**
	 * @return the lastPlay
	 */
	public int getLastPlay() {
		return lastPlay;
	}

	/**
	 * @param lastPlay the lastPlay to set
	 */
	public void setLastPlay(int lastPlay) {
		this.lastPlay = lastPlay;
	}

	/**
	 * @return the typePlay
	 */
	public int getTypePlay() {
		return typePlay;
	}

	/**
	 * @param typePlay the typePlay to set
	 */
	public void setTypePlay(int typePlay) {
		this.typePlay = typePlay;
	}

	/**
	 * @return the pricentR1
	 */
	public int getPricentR1() {
		return pricentR1;
	}

	/**
	 * @param pricentR1 the pricentR1 to set
	 */
	public void setPricentR1(int pricentR1) {
		this.pricentR1 = pricentR1;
	}

	/**
	 * @return the pricentR2
	 */
	public int getPricentR2() {
		return pricentR2;
	}

	/**
	 * @param pricentR2 the pricentR2 to set
	 */
	public void setPricentR2(int pricentR2) {
		this.pricentR2 = pricentR2;
	}

	/**
	 * @return the pricentR3
	 */
	public int getPricentR3() {
		return pricentR3;
	}

	/**
	 * @param pricentR3 the pricentR3 to set
	 */
	public void setPricentR3(int pricentR3) {
		this.pricentR3 = pricentR3;
	}

	/**
	 * @return the pricentR4
	 */
	public int getPricentR4() {
		return pricentR4;
	}

	/**
	 * @param pricentR4 the pricentR4 to set
	 */
	public void setPricentR4(int pricentR4) {
		this.pricentR4 = pricentR4;
	}

	/**
	 * @return the pricentR5
	 */
	public int getPricentR5() {
		return pricentR5;
	}

	/**
	 * @param pricentR5 the pricentR5 to set
	 */
	public void setPricentR5(int pricentR5) {
		this.pricentR5 = pricentR5;
	}

	/**
	 * @return the pricentR6
	 */
	public int getPricentR6() {
		return pricentR6;
	}

	/**
	 * @param pricentR6 the pricentR6 to set
	 */
	public void setPricentR6(int pricentR6) {
		this.pricentR6 = pricentR6;
	}

	/**
	 * @return the pricentR7
	 */
	public int getPricentR7() {
		return pricentR7;
	}

	/**
	 * @param pricentR7 the pricentR7 to set
	 */
	public void setPricentR7(int pricentR7) {
		this.pricentR7 = pricentR7;
	}

	/**
	 * @return the betR1
	 */
	public float getBetR1() {
		return betR1;
	}

	/**
	 * @param betR1 the betR1 to set
	 */
	public void setBetR1(float betR1) {
		this.betR1 = betR1;
	}

	/**
	 * @return the betR2
	 */
	public float getBetR2() {
		return betR2;
	}

	/**
	 * @param betR2 the betR2 to set
	 */
	public void setBetR2(float betR2) {
		this.betR2 = betR2;
	}

	/**
	 * @return the betR3
	 */
	public float getBetR3() {
		return betR3;
	}

	/**
	 * @param betR3 the betR3 to set
	 */
	public void setBetR3(float betR3) {
		this.betR3 = betR3;
	}

	/**
	 * @return the betR4
	 */
	public float getBetR4() {
		return betR4;
	}

	/**
	 * @param betR4 the betR4 to set
	 */
	public void setBetR4(float betR4) {
		this.betR4 = betR4;
	}

	/**
	 * @return the betR5
	 */
	public float getBetR5() {
		return betR5;
	}

	/**
	 * @param betR5 the betR5 to set
	 */
	public void setBetR5(float betR5) {
		this.betR5 = betR5;
	}

	/**
	 * @return the betR6
	 */
	public float getBetR6() {
		return betR6;
	}

	/**
	 * @param betR6 the betR6 to set
	 */
	public void setBetR6(float betR6) {
		this.betR6 = betR6;
	}

	/**
	 * @return the betR7
	 */
	public float getBetR7() {
		return betR7;
	}

	/**
	 * @param betR7 the betR7 to set
	 */
	public void setBetR7(float betR7) {
		this.betR7 = betR7;
	}

	/**
	 * All nineteen arguments are positional: id, minMark, maxMark, lastPlay, typePlay, then
	 * pricentR1..R7, then betR1..R7. Neighbouring ints can be swapped without a compile error, so
	 * callers must follow this exact order.
	 */
	public BotBet(int id, int minMark, int maxMark, int lastPlay, int typePlay, int pricentR1, int pricentR2,
			int pricentR3, int pricentR4, int pricentR5, int pricentR6, int pricentR7, float betR1, float betR2,
			float betR3, float betR4, float betR5, float betR6, float betR7) {
		super();
		this.id = id;
		this.minMark = minMark;
		this.maxMark = maxMark;
		this.lastPlay = lastPlay;
		this.typePlay = typePlay;
		this.pricentR1 = pricentR1;
		this.pricentR2 = pricentR2;
		this.pricentR3 = pricentR3;
		this.pricentR4 = pricentR4;
		this.pricentR5 = pricentR5;
		this.pricentR6 = pricentR6;
		this.pricentR7 = pricentR7;
		this.betR1 = betR1;
		this.betR2 = betR2;
		this.betR3 = betR3;
		this.betR4 = betR4;
		this.betR5 = betR5;
		this.betR6 = betR6;
		this.betR7 = betR7;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order; keep it in step when a field is added or
		// renamed.
		return "BotBet [id=" + id + ", minMark=" + minMark + ", maxMark=" + maxMark + ", lastPlay=" + lastPlay
				+ ", typePlay=" + typePlay + ", pricentR1=" + pricentR1 + ", pricentR2=" + pricentR2 + ", pricentR3="
				+ pricentR3 + ", pricentR4=" + pricentR4 + ", pricentR5=" + pricentR5 + ", pricentR6=" + pricentR6
				+ ", pricentR7=" + pricentR7 + ", betR1=" + betR1 + ", betR2=" + betR2 + ", betR3=" + betR3
				+ ", betR4=" + betR4 + ", betR5=" + betR5 + ", betR6=" + betR6 + ", betR7=" + betR7 + "]";
	}

}
