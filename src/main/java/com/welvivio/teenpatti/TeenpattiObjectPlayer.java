/*
 * Plain state holder for a seated player. It holds a mark, name, amount, user id and type, score,
 * the seen, active, park and blind-bet flags, the hand as a list of TeenpattiCard, and the
 * evaluated TeenpattiScore. All access goes through getters and setters, and nothing here derives
 * one field from another.
 */
package com.welvivio.teenpatti;

import java.util.List;

public class TeenpattiObjectPlayer {

    private int mark;
    private String name;
    private long ag;
    private int userid;
    private short usertype;
    private int score;
    /**
     * Starts false. The other boolean flags default to false as well.
     */
    private boolean SeenPlayer= false;
    /**
     * Both the hand and its score stay null until their setters run, and the setter stores the
     * caller's list itself.
     */
    private List<TeenpattiCard> listCard;
    private boolean isActive;
    private TeenpattiScore teenScore;
    private boolean isPark;
    private boolean isBetBlind;
    public int getMark() {
        return mark;
    }
    public void setMark(int mark) {
        this.mark = mark;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public long getAg() {
        return ag;
    }
    public void setAg(long ag) {
        this.ag = ag;
    }
    public int getUserid() {
        return userid;
    }
    public void setUserid(int userid) {
        this.userid = userid;
    }
    public short getUsertype() {
        return usertype;
    }
    public void setUsertype(short usertype) {
        this.usertype = usertype;
    }
    public int getScore() {
        return score;
    }
    public void setScore(int score) {
        this.score = score;
    }
    public boolean isSeenPlayer() {
        return SeenPlayer;
    }
    public void setSeenPlayer(boolean seenPlayer) {
        SeenPlayer = seenPlayer;
    }
    public List<TeenpattiCard> getListCard() {
        return listCard;
    }
    public void setListCard(List<TeenpattiCard> listCard) {
        this.listCard = listCard;
    }
    public boolean isActive() {
        return isActive;
    }
    /**
     * The setter name carries the "Is" prefix while the getter is isActive(), so the pair does not
     * follow the usual bean naming for isActive.
     */
    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }
    /**
     * The setter spells it TeenPatti and the getter spells it Teenpatti, so code that finds
     * accessors by name must use each spelling as written.
     */
    public void setTeenPattiScore(TeenpattiScore teenScore) {
        this.teenScore = teenScore;
    }
    public TeenpattiScore getTeenpattiScore() {
        return this.teenScore;
    }
    public boolean isPark() {
        return isPark;
    }
    public void setPark(boolean isPark) {
        this.isPark = isPark;
    }
    public boolean isBetBlind() {
        return isBetBlind;
    }
    public void setBetBlind(boolean isBetBlind) {
        this.isBetBlind = isBetBlind;
    }

}
