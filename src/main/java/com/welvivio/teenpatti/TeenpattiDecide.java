/*
 * Plain bean recording one decision point for a player. It holds whether the player had seen, a
 * config value, amounts and counts taken as inputs, flags for the chosen action (up, tox1, tox2,
 * show, sideshow), the previous user's name and seen state, the rates tied to each action, and a
 * type. LogBotTeenpatti keeps a list of these per player. Nothing is computed here: each field is
 * written and read through its own setter and getter.
 */
package com.welvivio.teenpatti;

public class TeenpattiDecide {
    
	private boolean seen;
    
    private int config;
    
    /**
     * The Long fields ag, userto, sotiencanbora and sotientrentay start as null. A caller that
     * unboxes them to long before they are set gets a NullPointerException.
     */
    private Long sotiencanbora;
    
    private int songuoicontheocuoc;
    
    private Long sotientrentay;
  
    private Long ag;
    private Long userto;
    
    /**
     * Every action flag defaults to false, so any flag that was not set reads as "not chosen".
     */
    private boolean up;
	private boolean tox1;
	private boolean tox2;
	private boolean show;
	private boolean sideshow;
	private String lastuser;
	private boolean lastuserseen;
	
	/**
	 * The rates default to 0.0f and are stored exactly as passed, with no range check.
	 */
	private float rateup;
	private float ratetox1;
	private float ratetox2;
	private float rateshow;
	
	private int type;
    
    
    public TeenpattiDecide() {
	}


	public void setSeen(boolean seen) {
		this.seen = seen;
	}

	public boolean isSeen() {
		return this.seen;
	}
	
	/**
	 * The parameter is named win but is stored as config.
	 */
	public void setConfig(int win) {
		this.config = win;
	}

	public int getConfig() {
		return this.config;
	}
	
	public void setSoTienCanBoRa(Long sotien) {
		this.sotiencanbora = sotien;
	}

	public Long getSoTienCanBoRa() {
		return this.sotiencanbora;
	}
	
	public void setSoNguoiConTheoCuoc(int songuoi) {
		this.songuoicontheocuoc = songuoi;
	}

	public int getSoNguoiConTheoCuoc() {
		return this.songuoicontheocuoc;
	}
	
	
	public void setSoTienTrenTay(Long sotien) {
		this.sotientrentay = sotien;
	}

	public Long getSoTienTrenTay() {
		return this.sotientrentay;
	}
	
	public void setUp(boolean up) {
		this.up = up;
	}

	public boolean isUp() {
		return this.up;
	}
	
	public void setToX1(boolean x1) {
		this.tox1 = x1;
	}

	public boolean isToX1() {
		return this.tox1;
	}
	
	public void setToX2(boolean x2) {
		this.tox2 = x2;
	}

	public boolean isToX2() {
		return this.tox2;
	}
	
	public void setShow(boolean show) {
		this.show = show;
	}

	public boolean isShow() {
		return this.show;
	}
	
	public void setSideShow(boolean sideshow) {
		this.sideshow = sideshow;
	}

	public boolean isSideShow() {
		return this.sideshow;
	}
	
	public void setAG(Long ag) {
		this.ag = ag;
	}

	public Long getAG() {
		return this.ag;
	}
	
	/**
	 * The parameter is named ag but sets userto, not the ag field.
	 */
	public void setUserTo(Long ag) {
		this.userto = ag;
	}

	public Long getUserTo() {
		return this.userto;
	}
	
	public void setLastUserName(String n) {
		this.lastuser = n;
	}

	public String getLastUserName() {
		return this.lastuser;
	}
	
	public void setLastUserSeen(boolean seen) {
		this.lastuserseen = seen;
	}

	public boolean getLastUserSeen() {
		return this.lastuserseen;
	}
	
	public void setRateUp(float rate) {
		this.rateup = rate;
	}

	public float getRateUp() {
		return this.rateup;
	}
	
	public void setRateTox1(float rate) {
		this.ratetox1 = rate;
	}

	public float getRateTox1() {
		return this.ratetox1;
	}
	
	public void setRateTox2(float rate) {
		this.ratetox2 = rate;
	}

	public float getRateTox2() {
		return this.ratetox2;
	}
	
	public void setRateShow(float rate) {
		this.rateshow = rate;
	}

	public float getRateShow() {
		return this.rateshow;
	}
	
	public void setType(int t) {
		this.type = t;
	}

	/**
	 * The int field is widened to float on return, so callers receive values such as 2.0f for type
	 * 2.
	 */
	public float getType() {
		return this.type;
	}
}
