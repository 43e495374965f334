/*
 * Bean recording one XemBai snapshot for a turn. It holds the rate, seen flag, player, turn,
 * count, hand strength, two amounts, a random value and the current player. LogBotTeenpatti keeps
 * these in its lx list.
 */
package com.welvivio.teenpatti;

public class TeenpattiXemBai {
    
    private float rateUp;
    
    private boolean seen;
    
    private String player;
    
    private int turn;
    
    private int songuoitheo;
	
	/**
	 * The value is stored as an int, and getHandStrength widens it to float on return.
	 */
	private int handstrength;
	
	/**
	 * Null until set, and getMucToCaoNhat returns it still boxed.
	 */
	private Long muctocaonhat;
	
	/**
	 * getSoTienTrongTay unboxes this Long to float, so calling it before the setter throws
	 * NullPointerException. Very large amounts also lose precision in float.
	 */
	private Long sotientrongtay;
	
	/**
	 * The value is stored exactly as given. Nothing in this class generates it.
	 */
	private float random;
	
	private String currentplayer;
    
    public TeenpattiXemBai() {

    }
    public void setRateUp(float rate) {
        this.rateUp = rate;
    }
    public float getRateUp() {
        return this.rateUp;
    }
    
    
    public void setSeen(boolean seen) {
        this.seen = seen;
    }
    public boolean getSeen() {
        return this.seen;
    }
    
    public void setPlayerName(String pl) {
        this.player = pl;
    }
    public String getPlayerName() {
        return this.player;
    }
    
    public void setTurn(int turn) {
        this.turn = turn;
    }
    public int getTurn() {
        return this.turn;
    }
    
    public void setSoNguoiTheo(int songuoitheo) {
        this.songuoitheo = songuoitheo;
    }
    public int getSoNguoiTheo() {
        return this.songuoitheo;
    }
    
    public void setHandStrength(int handstrength) {
        this.handstrength = handstrength;
    }
    public float getHandStrength() {
        return this.handstrength;
    }
    
    public void setMucToCaoNhat(Long muctocaonhat) {
        this.muctocaonhat = muctocaonhat;
    }
    public Long getMucToCaoNhat() {
        return this.muctocaonhat;
    }
    
    public void setSoTienTrongTay(Long sotientrongtay) {
        this.sotientrongtay = sotientrongtay;
    }
    public float getSoTienTrongTay() {
        return this.sotientrongtay;
    }
    
    public void setRandom(float rd) {
        this.random = rd;
    }
    public float getRandom() {
        return this.random;
    }
    
    public void setCurrentPlayer(String pl) {
        this.currentplayer = pl;
    }
    public String getCurrentPlayer() {
        return this.currentplayer;
    }
}
