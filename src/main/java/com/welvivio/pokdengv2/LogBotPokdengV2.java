/*
 * Records one player's result for a round: ids, name, a mark, a win value, the money won or lost,
 * the cards and a score. Every field is set once by the constructor, and no accessors are
 * declared.
 */
package com.welvivio.pokdengv2;

import java.util.ArrayList;
import java.util.List;

public class LogBotPokdengV2 {
    private int id = 0;
    private int gameid;
    private int userid;
    private String name;
    private long mark;
    private int win;
    private Long moneyWinLose;
    /**
     * The empty default list is replaced in the constructor by the caller's list itself, with no
     * copy, so a null argument leaves this field null.
     */
    private List<PokdengV2Card> cards = new ArrayList<PokdengV2Card>();
    private int score;

    public LogBotPokdengV2(int id, int gameid, int userid, String n, long mark, int win, Long money, List<PokdengV2Card> cards, int score) {
        this.id = id;
        this.gameid = gameid;
        this.userid = userid;
        this.name = n;
        this.mark = mark;
        this.win = win;
        this.moneyWinLose = money;
        this.cards = cards;
        this.score = score;
    }
}
