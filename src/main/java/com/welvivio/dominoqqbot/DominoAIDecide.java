package com.welvivio.dominoqqbot;

/**
 * Mutable holder with no logic of its own. Fields start at 0, and eventType at null. Setters store
 * any value unchecked, so ranges and any relation between the rate fields must be kept by callers.
 */
public class DominoAIDecide {

	private String eventType;
	/**
	 * money is an int while every rate and raise value is a float, so amounts stored here are
	 * whole numbers.
	 */
	private int money;
	private float randomDecide;

	// Score
	private float rateUp;
	private float rateTheo;
	private float rateTo;
	private float rateAllin;

	// Raise
	private float randomBet;
	/**
	 * The raise fields are separate floats. Nothing here requires them to sum to any total or to
	 * stay in ascending order.
	 */
	private float raise1_5;
	private float raise5_20;
	private float raise20_100;
	private float raise100_1000;

	/**
	 * @return the rateUp
	 */
	public float getRateUp() {
		return rateUp;
	}

	/**
	 * @param rateUp
	 *            the rateUp to set
	 */
	public void setRateUp(float rateUp) {
		this.rateUp = rateUp;
	}

	/**
	 * @return the rateTheo
	 */
	public float getRateTheo() {
		return rateTheo;
	}

	/**
	 * @param rateTheo
	 *            the rateTheo to set
	 */
	public void setRateTheo(float rateTheo) {
		this.rateTheo = rateTheo;
	}

	/**
	 * @return the rateTo
	 */
	public float getRateTo() {
		return rateTo;
	}

	/**
	 * @param rateTo
	 *            the rateTo to set
	 */
	public void setRateTo(float rateTo) {
		this.rateTo = rateTo;
	}

	/**
	 * @return the rateAllin
	 */
	public float getRateAllin() {
		return rateAllin;
	}

	/**
	 * @param rateAllin
	 *            the rateAllin to set
	 */
	public void setRateAllin(float rateAllin) {
		this.rateAllin = rateAllin;
	}

	/**
	 * @return the randomDecide
	 */
	public float getRandomDecide() {
		return randomDecide;
	}

	/**
	 * @param randomDecide the randomDecide to set
	 */
	public void setRandomDecide(float randomDecide) {
		this.randomDecide = randomDecide;
	}

	/**
	 * @return the raise1_5
	 */
	public float getRaise1_5() {
		return raise1_5;
	}

	/**
	 * @param raise1_5 the raise1_5 to set
	 */
	public void setRaise1_5(float raise1_5) {
		this.raise1_5 = raise1_5;
	}

	/**
	 * @return the raise5_20
	 */
	public float getRaise5_20() {
		return raise5_20;
	}

	/**
	 * @param raise5_20 the raise5_20 to set
	 */
	public void setRaise5_20(float raise5_20) {
		this.raise5_20 = raise5_20;
	}

	/**
	 * @return the raise20_100
	 */
	public float getRaise20_100() {
		return raise20_100;
	}

	/**
	 * @param raise20_100 the raise20_100 to set
	 */
	public void setRaise20_100(float raise20_100) {
		this.raise20_100 = raise20_100;
	}

	/**
	 * @return the raise100_1000
	 */
	public float getRaise100_1000() {
		return raise100_1000;
	}

	/**
	 * @param raise100_1000 the raise100_1000 to set
	 */
	public void setRaise100_1000(float raise100_1000) {
		this.raise100_1000 = raise100_1000;
	}

	/**
	 * @return the randomBet
	 */
	public float getRandomBet() {
		return randomBet;
	}

	/**
	 * @param randomBet the randomBet to set
	 */
	public void setRandomBet(float randomBet) {
		this.randomBet = randomBet;
	}

	/**
	 * @return the money
	 */
	public int getMoney() {
		return money;
	}

	/**
	 * @param money
	 *            the money to set
	 */
	public void setMoney(int money) {
		this.money = money;
	}

	/**
	 * @return the eventType
	 */
	public String getEventType() {
		return eventType;
	}

	/**
	 * @param eventType
	 *            the eventType to set
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

}
