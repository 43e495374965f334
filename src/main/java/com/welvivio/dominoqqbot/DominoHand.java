/*
 * Scores a hand of three tiles, or four once card4 is set. setCardData tries each way to split the
 * cards into a front pair and the rest and stores the best split in currentResult. getHandStreng,
 * checkDiem and getHandStrengRound2 all read that stored split. getMH counts bonus shapes among
 * the first three cards, and the two round methods turn points and that count into a value through
 * config tables taken from BotImpl. Setters do not refresh currentResult, so setCardData must run
 * again after cards change.
 */
package com.welvivio.dominoqqbot;

import com.welvivio.bot.BotImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class DominoHand {

    
    /**
     * One split of the hand: CardOrder holds four cards with the scored front pair first, type
     * labels the split, mark1 is the front pair's point, and mark2 is the other pair's point or -1
     * when only the front pair is scored.
     */
    class StructResult {

        public List<DominoCard> CardOrder = new ArrayList<DominoCard>();
        public String type = "";
        public int mark1 = 0;
        public int mark2 = 0;

        public StructResult() {
        }
    }
    /**
     * Set by the last setCardData call; getHandStreng and checkDiem index its CardOrder 0 to 3.
     */
    private StructResult currentResult;
    /**
     * card4 starts as a default DominoCard; getHandStreng and checkDiem treat a card4 with code 0
     * as the three-card case.
     */
    private DominoCard card1, card2, card3, card4;
    private List<StructResult> vectorResult;
    private int sizeC;

    public DominoHand(int card1, int card2, int card3) {
        this.card1 = new DominoCard(card1);
        this.card2 = new DominoCard(card2);
        this.card3 = new DominoCard(card3);
        this.card4 = new DominoCard();
        this.sizeC = 3;
        vectorResult = new ArrayList<StructResult>();
        // Three-card mode: each split scores only its front pair and gets mark2 -1.
        setCardData(false);
    }

    /**
     * Adds 1 when every card is in the six-sum list and 4 when all three are doubles, then the
     * small-card and big-card counts. For example 0:6, 1:5 and 3:3 give 1 but not 4, since only
     * 3:3 is a double. Any exception is reported and gives 0.
     */
    public int getMH() {
        try {
            int ret = 0;
            if (checkMHSixDevil()) {
                ret++;
            }
            if (checkMHTwinCards()) {
                ret = ret + 4;
            }
            ret += getMHSmallCards();
            ret += getMHBigCards();
            return ret;
        } catch (Exception e) {
            BotImpl.exception(e);
        }
        return 0;
    }

    /*
     *
     * hàm tính cây to
     */
    private int getMHBigCards() {
        // Works only when the three cards' total points exceed 26; it counts the other tiles that
        // would lift that total above 38, and otherwise returns 0.
        try {
            int scoreCard = card1.getTotalPoint() + card2.getTotalPoint() + card3.getTotalPoint();
            System.out.println("==>getMHBigCards: scoreCard " + scoreCard);
            if (scoreCard > 26) {
                int num = 0;
                List<DominoCard> arrCard = new ArrayList<DominoCard>();
                // Walks the 28 tiles with i<=j over 0..6, numbering them 1 to 28 in loop order,
                // and keeps only those whose halves sum above 5.
                for (int i = 0; i < 7; i++) {
                    for (int j = i; j < 7; j++) {
                        num++;
                        if (i + j > 5) {
                            DominoCard c = new DominoCard(i, j, num);
                            arrCard.add(c);
                        }
                    }
                }
                List<DominoCard> arrCardRemove = new ArrayList<DominoCard>();
                for (DominoCard c : arrCard) {
                    // Hand cards are found by their two halves, either way round.
                    if (isSameTile(c, card1) || isSameTile(c, card2) || isSameTile(c, card3)) {
                        arrCardRemove.add(c);
                    }
                }
                // All three hand cards must be found among the candidates. A hand card whose
                // halves sum to 5 or less, or two hand cards that are the same tile, leave fewer
                // matches, and the method returns 0.
                if (arrCardRemove.size() == 3) {
                    arrCard.removeAll(arrCardRemove);
                    int ret = 0;
                    for (DominoCard c : arrCard) {
                        // With scoreCard 30, a remaining tile counts only when its total point is
                        // above 8.
                        int point = c.getTotalPoint() + scoreCard;
                        if (point > 38) {
                            ret++;
                        }
                    }
                    System.out.println("==>getMHBigCards: " + ret);
                    return ret;
                }
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
        return 0;
    }

    /**
     * The same tile whichever of its halves the code puts first.
     */
    private static boolean isSameTile(DominoCard tile, DominoCard card) {
        return (tile.getT() == card.getT() && tile.getB() == card.getB())
                || (tile.getT() == card.getB() && tile.getB() == card.getT());
    }

    /*
     *
     * hàm tính cây nhỏ
     */
    private int getMHSmallCards() {
        // Mirrors getMHBigCards at the low end: the hand total must be under 10, candidates are
        // tiles whose halves sum below 9, and a remaining tile counts when it keeps the total
        // under 10.
        try {
            int scoreCard = card1.getTotalPoint() + card2.getTotalPoint() + card3.getTotalPoint();
            System.out.println("==>getMHSmallCards: scoreCard " + scoreCard);
            if (scoreCard < 10) {
                int num = 0;
                List<DominoCard> arrCard = new ArrayList<DominoCard>();
                for (int i = 0; i < 7; i++) {
                    for (int j = i; j < 7; j++) {
                        num++;
                        if (i + j < 9) {
                            DominoCard c = new DominoCard(i, j, num);
                            arrCard.add(c);
                        }
                    }
                }
                List<DominoCard> arrCardRemove = new ArrayList<DominoCard>();
                for (DominoCard c : arrCard) {
                    if (isSameTile(c, card1) || isSameTile(c, card2) || isSameTile(c, card3)) {
                        arrCardRemove.add(c);
                    }
                }
                if (arrCardRemove.size() == 3) {
                    arrCard.removeAll(arrCardRemove);
                    int ret = 0;
                    for (DominoCard c : arrCard) {
                        int point = c.getTotalPoint() + scoreCard;
                        // With scoreCard 7, only tiles whose total point is 2 or less count.
                        if (point < 10) {
                            ret++;
                        }
                    }
                    System.out.println("==>getMHSmallCards: " + ret);
                    return ret;
                }
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
        return 0;
    }

    private boolean checkMHTwinCards() {
        try {
            // card4 is not checked here.
            if (card1.getB() == card1.getT() && card2.getT() == card2.getB() && card3.getB() == card3.getT()) {
                return true;
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
        return false;
    }

    private boolean checkMHSixDevil() {
        try {
            // Each listed pair sums to six. A card matches when its top:bottom text appears in
            // this string, so a card written 6:0 does not match 0:6.
            String data = "0:6;1:5;2:4;3:3";
            String c1 = card1.getT() + ":" + card1.getB();
            String c2 = card2.getT() + ":" + card2.getB();
            String c3 = card3.getT() + ":" + card3.getB();
            if (data.contains(c1) && data.contains(c2) && data.contains(c3)) {
                return true;
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
        return false;
    }

    /**
     * vectorResult and currentResult are left as they were, so setCardData must run before the
     * hand is scored again.
     */
    public void resetHand() {
        card1 = new DominoCard(0);
        card2 = new DominoCard(0);
        card3 = new DominoCard(0);
        card4 = new DominoCard(0);
    }

    /**
     * Splits card1..card4 into two pairs in all three ways and keeps the split with the highest
     * mark1, then the highest mark2 among ties. Because the first loop uses >= and the tie loop
     * runs to the end, the last tied split in list order wins.
     */
    public void setCardData(boolean type) {
        vectorResult.clear();
        pushListMark(card1, card2, card3, card4, "AB_C", type);
        pushListMark(card1, card3, card2, card4, "AC_D", type);
        pushListMark(card2, card3, card1, card4, "BC_A", type);
        // Example with type true: mark1 9, 9, 7 and mark2 3, 5, 6 give max 9, ties AB_C and AC_D,
        // max2 5, so AC_D is chosen.
        int max = vectorResult.get(0).mark1;
        int index = 0;
        // lấy ra thế bài của Al cao điểm
        for (int i = 0; i < vectorResult.size(); i++) {
            if (vectorResult.get(i).mark1 >= max) {
                max = vectorResult.get(i).mark1;
                index = i;
            }
        }
        currentResult = vectorResult.get(index);
        List<StructResult> vecRes = new ArrayList<StructResult>();
        for (int i = 0; i < vectorResult.size(); i++) {
            if (vectorResult.get(i).mark1 == max) {
                vecRes.add(vectorResult.get(i));
            }
        }
        // In three-card mode every mark2 is -1, so this pass keeps the last tied split, which the
        // first pass had already picked.
        if (vecRes.size() > 1) {
            int max2 = vecRes.get(0).mark2;
            for (int i = 0; i < vecRes.size(); i++) {
                if (vecRes.get(i).mark2 >= max2) {
                    max2 = vecRes.get(i).mark2;
                }
            }
            vecRes.clear();
            for (int i = 0; i < vectorResult.size(); i++) {
                if (vectorResult.get(i).mark1 == max && vectorResult.get(i).mark2 == max2) {
                    vecRes.add(vectorResult.get(i));
                    currentResult = vectorResult.get(i);
                }
            }
        }
    }

    // lấy điếm của 2 con bài
    private int getDiem(DominoCard C1, DominoCard C2) {
        // Takes the last digit of the two total points, so 7 and 8 give 15 and then 5.
        return (C1.getTotalPoint() + C2.getTotalPoint()) % 10;
    }

    /**
     * With type true both pairs are scored and the higher pair goes first in CardOrder, with C3
     * and C4 first on a tie. Otherwise the order stays as passed.
     */
    private void pushListMark(DominoCard C1, DominoCard C2, DominoCard C3, DominoCard C4, String name, boolean type) {
        if (type) {
            StructResult tmp = new StructResult();
            int diem1 = getDiem(C1, C2);
            int diem2 = getDiem(C3, C4);
            tmp.mark1 = diem1 > diem2 ? diem1 : diem2;
            tmp.mark2 = diem1 < diem2 ? diem1 : diem2;
            System.out.println("Push List mark1 :" + tmp.mark1 + "-mark2 :" + tmp.mark2);
            if (diem1 > diem2) {
                tmp.CardOrder.add(C1);
                tmp.CardOrder.add(C2);
                tmp.CardOrder.add(C3);
                tmp.CardOrder.add(C4);
            } else {
                tmp.CardOrder.add(C3);
                tmp.CardOrder.add(C4);
                tmp.CardOrder.add(C1);
                tmp.CardOrder.add(C2);
            }
            tmp.type = name;
            vectorResult.add(tmp);

        } else {
            StructResult tmp = new StructResult();
            int diem1 = getDiem(C1, C2);
            int diem2 = -1;
            tmp.mark1 = diem1;
            tmp.mark2 = diem2;
            tmp.CardOrder.add(C1);
            tmp.CardOrder.add(C2);
            tmp.CardOrder.add(C3);
            tmp.CardOrder.add(C4);
            tmp.type = name;
            vectorResult.add(tmp);
        }
    }

    /**
     * Rates currentResult from 1 to 8. totalPoint adds every half of the four ordered cards, and
     * rightP is the back pair's point worked out from its halves. A code-0 card4 uses the
     * three-card rules; otherwise checkDiem's special hands are checked before the leftP/rightP
     * grid.
     */
    public int getHandStreng() {
        DominoCard C1 = currentResult.CardOrder.get(0), C2 = currentResult.CardOrder.get(1), C3 = currentResult.CardOrder.get(2), C4 = currentResult.CardOrder.get(3);
        int totalPoint = C1.getT() + C2.getT() + C3.getT() + C4.getT() + C1.getB() + C2.getB() + C3.getB() + C4.getB();
        int leftP = currentResult.mark1;
        int rightP = (currentResult.CardOrder.get(2).getT() + currentResult.CardOrder.get(2).getB() + currentResult.CardOrder.get(3).getT() + currentResult.CardOrder.get(3).getB()) % 10;
        if (card4.getCode() == 0) {
            // With leftP 9, each rightP from 0 to 9 hits one of these branches. For example,
            // rightP 2 gives 8 when totalPoint is 32 and 7 otherwise.
            if (leftP == 9) {
                if (rightP == 1 || rightP == 2 || rightP == 3) {
                    return totalPoint == 32 ? 8 : 7;
                } else if (rightP == 0 || rightP == 4 || rightP == 5 || totalPoint == 3 || totalPoint == 33) {
                    return 6;
                } else if (rightP == 6 || rightP == 7 || rightP == 8 || rightP == 9 || totalPoint == 4 || totalPoint == 32) {
                    return 5;
                }
            }
            if (leftP == 8 && (C1.getT() == C1.getB() && C2.getT() == C2.getB() && C3.getT() == C3.getB() || totalPoint >= 30)) {
                return 4;
            } else if (leftP == 8 && (C1.getT() == C1.getB() && C2.getT() == C2.getB() && C3.getT() == C3.getB()
                    || (C1.getT() + C1.getB()) == 6 && (C2.getT() + C2.getB()) == 6 && (C3.getT() + C3.getB()) == 6)) {
                // Reached with leftP 8 only when all three front cards sum to six each, because
                // doubles have already returned 4.
                return 3;
            } else if (leftP == 7 && (totalPoint == 6 || totalPoint == 30)) {
                return 2;
            } else if (leftP < 7) {
                return 1;
            }
        } else {
            int type = checkDiem();
            if (type == 1 || type == 2) {
                return 8;
            } else if (type == 3 || type == 4) {
                return 7;
            } else if (type == 5) {
                return 6;
            } else if (leftP == 9 && (rightP == 7 || rightP == 8)) {
                return 5;
            } else if (leftP == 9 && (rightP == 5 || rightP == 6)) {
                return 4;
            } else if (leftP == 9 && (rightP == 3 || rightP == 4)) {
                return 3;
            } else if (leftP == 8) {
                if (rightP == 8 || rightP == 7) {
                    return 4;
                } else if (rightP == 6) {
                    return 3;
                } else if (rightP == 5) {
                    return 2;
                }
            } else if (leftP == 7 && (rightP == 7 || rightP == 6)) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * Checks in a fixed order: all cards sum to six (1), all doubles (2), all halves add to 9 or
     * less (3) or to 39 or more (4), both pairs score 9 (5), else 0. Four 3:3 cards therefore
     * report 1, not 2.
     */
    public int checkDiem() {
        if (card4.getCode() == 0) {
            return 0;
        }
        DominoCard c1 = currentResult.CardOrder.get(0), c2 = currentResult.CardOrder.get(1), c3 = currentResult.CardOrder.get(2), c4 = currentResult.CardOrder.get(3);
        int mark1 = c1.getT() + c1.getB();
        int mark2 = c2.getT() + c2.getB();
        int mark3 = c3.getT() + c3.getB();
        int mark4 = c4.getT() + c4.getB();
        if (mark1 == mark2 && mark2 == mark3 && mark3 == mark4 && mark4 == 6) {
            return 1; // tài bồn
        } else if (c1.getT() == c1.getB() && c2.getT() == c2.getB() && c3.getT() == c3.getB() && c4.getT() == c4.getB()) {
            return 2; // Lục Đôi
        } else if (mark1 + mark2 + mark3 + mark4 <= 9) {
            return 3; // cây nhỏ
        } else if (mark1 + mark2 + mark3 + mark4 >= 39) {
            return 4; // cây To
        } else {
            // Pair sums 9 and 19 both give 9, so such a hand is type 5.
            int m1 = (mark1 + mark2) % 10;
            int m2 = (mark3 + mark4) % 10;
            if (m1 == m2 && m2 == 9) {
                return 5; // nhát
            }
        }
        return 0;
    }

    public DominoCard getCard1() {
        return card1;
    }

    public void setCard1(DominoCard card1) {
        this.card1 = card1;
    }

    public DominoCard getCard2() {
        return card2;
    }

    public void setCard2(DominoCard card2) {
        this.card2 = card2;
    }

    public DominoCard getCard3() {
        return card3;
    }

    public void setCard3(DominoCard card3) {
        this.card3 = card3;
    }

    public DominoCard getCard4() {
        return card4;
    }

    public void setCard4(DominoCard card4) {
        this.card4 = card4;
    }

    public StructResult getCurrentResult() {
        return currentResult;
    }

    public void setCurrentResult(StructResult currentResult) {
        this.currentResult = currentResult;
    }

//Tính điểm bài
    public int getHandStrengRound1(BotImpl botImpl) {
        // T is the point of the pair equal to the first value after sorting with SortDominoCard;
        // pairs are checked in the order 12, 13, 23, so on equal points the earlier pair wins. P
        // is the leftover card's point. The first config row whose T, P and MH ranges in columns 0
        // to 5 all hold gives column 6; if no row matches, the result is 0.
        try {
            int T = 0;
            int P = 0;
            int MH = 0;
            List<Integer> ls = new ArrayList<Integer>();
            Integer point12 = (card1.getTotalPoint() + card2.getTotalPoint()) % 10;
            Integer point13 = (card1.getTotalPoint() + card3.getTotalPoint()) % 10;
            Integer point23 = (card2.getTotalPoint() + card3.getTotalPoint()) % 10;
            ls.add(point12);
            ls.add(point13);
            ls.add(point23);
            Collections.sort(ls, new SortDominoCard());
            Logger.getLogger("botDomino").info("==>getHandStrengRound1: " + BotImpl.gson.toJson(ls));
            if (ls.get(0).intValue() == point12.intValue()) {
                T = point12;
                P = card3.getTotalPoint() % 10;

            } else if (ls.get(0).intValue() == point13.intValue()) {
                T = point13;
                P = card2.getTotalPoint() % 10;

            } else {
                T = point23;
                P = card1.getTotalPoint() % 10;
            }
            Logger.getLogger("botDomino").info("==>getHandStrengRound1: T = " + T + " - P = " + P);
            MH = getMH();
            Logger.getLogger("botDomino").info("==>MH: " + MH);
            // Every row needs at least seven entries; a short row throws, which is printed, and
            // the method returns 0.
            int[][] arrConfig = (botImpl.getBotLoadedConfig().getDominoConfigRound1());
            for (int i = 0; i < arrConfig.length; i++) {
                if (T >= arrConfig[i][0] && T <= arrConfig[i][1]
                        && P >= arrConfig[i][2] && P <= arrConfig[i][3]
                        && MH >= arrConfig[i][4] && MH <= arrConfig[i][5]) {
                    return arrConfig[i][6];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /*
     *
     * function tính điểm số qua vòng 2
     */
    public int getHandStrengRound2(BotImpl botImpl) {
        try {
            // Reads the split from botImpl.hand, not from this instance's currentResult.
            int T = botImpl.hand.getCurrentResult().mark1;
            int P = botImpl.hand.getCurrentResult().mark2;
            int MH = 0;
            List<DominoCard> ls = new ArrayList<DominoCard>();
            ls.addAll(botImpl.hand.getCurrentResult().CardOrder);
            // MH is 1 only when both pairs score 9. The config rows use the same seven-column
            // layout as round one.
            if (T == P && P == 9) {
                MH = 1;
            }
            int[][] arrConfig = botImpl.getBotLoadedConfig().getDominoConfigRound2();
            for (int i = 0; i < arrConfig.length; i++) {
                if (T >= arrConfig[i][0] && T <= arrConfig[i][1]
                        && P >= arrConfig[i][2] && P <= arrConfig[i][3]
                        && MH >= arrConfig[i][4] && MH <= arrConfig[i][5]) {
                    Logger.getLogger("botDomino").info("getHandStrengRound2: " + BotImpl.gson.toJson(arrConfig[i]) + " - mark1: " + T + " - mark2: " + P + " - MH: " + MH);
                    return arrConfig[i][6];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getSizeC() {
        return sizeC;
    }

    public void setSizeC(int sizeC) {
        this.sizeC = sizeC;
    }
}
