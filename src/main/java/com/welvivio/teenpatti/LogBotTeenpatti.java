/*
 * Records one bot or player round result for this game. It holds the ids, name, mark, win value,
 * money change, hand strength, cards, joker cards and score, plus the list of decision snapshots
 * and the list of XemBai snapshots gathered during the round. All state comes from the single
 * constructor.
 */
package com.welvivio.teenpatti;

import java.util.ArrayList;
import java.util.List;

public class LogBotTeenpatti {
    /**
     * The initializer of 0 only matters before the constructor runs, because the constructor
     * always overwrites id.
     */
    private int id = 0;
    private int gameid;
    private int userid;
    private String name;
    private long mark;
    private int win;
    private Long moneyWinLose;
    private long handstrength;
    /**
     * Both card-list defaults are replaced by the constructor arguments as given, so they share
     * the caller's lists and may be null.
     */
    private List<TeenpattiCard> cards = new ArrayList<TeenpattiCard>();
    private List<TeenpattiCard> cardsJoker = new ArrayList<TeenpattiCard>();
    private int score;
    /**
     * These hold TeenpattiDecide and TeenpattiXemBai entries in whatever order the caller built
     * them.
     */
    private List<TeenpattiDecide> ltd = new ArrayList<TeenpattiDecide>();
    private List<TeenpattiXemBai> lx = new ArrayList<TeenpattiXemBai>();

    public LogBotTeenpatti(int id, int gameid, int userid, String n, long mark, int win, Long money, long handstrength, List<TeenpattiCard> cards, List<TeenpattiCard> cardsjoker, int score, List<TeenpattiDecide> lt, List<TeenpattiXemBai> lx) {
        this.id = id;
        this.gameid = gameid;
        this.userid = userid;
        this.name = n;
        this.mark = mark;
        this.win = win;
        this.moneyWinLose = money;
        this.handstrength = handstrength;
        this.cards = cards;
        this.cardsJoker = cardsjoker;
        this.score = score;
        this.ltd = lt;
        this.lx = lx;
    }

}
