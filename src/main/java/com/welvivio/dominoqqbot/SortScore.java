/*
 * Comparator that puts the stronger DominoScore first, since a negative result sorts o1 ahead.
 * Hands are ordered by TypeScore, then, for types up to 100, by Score1 and then Score2. Balak
 * comes next, and last comes each side's better high card, picked by getHighcard and compared by
 * compareCard.
 */
package com.welvivio.dominoqqbot;

import com.welvivio.bot.BotImpl;

import java.util.Comparator;

public class SortScore implements Comparator<DominoScore> {
    @Override
    public int compare(DominoScore o1, DominoScore o2) {
        if (o1.getTypeScore() > o2.getTypeScore()) {
            return -1;
        } else if (o1.getTypeScore() == o2.getTypeScore()) {
            if (o1.getTypeScore() > 100) {
                if (o1.getBalak() > 0 || o2.getBalak() > 0) {
                    if (o1.getBalak() > o2.getBalak()) {
                        return -1;
                    } else if (o1.getBalak() < o2.getBalak()) {
                        return 1;
                    }
                } else if (o1.getBalak() == 0 && o2.getBalak() == 0) {
                    return compareNotbalak(o1, o2);
                }
            } else if (o1.getScore1() < o2.getScore1()) {
                return 1;
            } else if (o1.getScore1() > o2.getScore1()) {
                return -1;
            } else if (o1.getScore1() == o2.getScore1()) {
                if (o1.getScore2() < o2.getScore2()) {
                    return 1;
                } else if (o1.getScore2() > o2.getScore2()) {
                    return -1;
                } else if (o1.getScore2() == o2.getScore2()) {
                    if (o1.getBalak() > 0 || o2.getBalak() > 0) {
                        if (o1.getBalak() > o2.getBalak()) {
                            return -1;
                        } else if (o1.getBalak() < o2.getBalak()) {
                            return 1;
                        }
                    } else if (o1.getBalak() == 0 && o2.getBalak() == 0) {
                        return compareNotbalak(o1, o2);
                    }
                }
            }
            // Cases that no rule decides are equal.
            return 0;
        }
        return 1;
    }

    /**
     * Picks the card with the larger (N + S) % 10; N 3 and S 4 give 7, which beats N 5 and S 5,
     * giving 0. On equal values compareCard breaks the tie, and c2 is returned when c1 is not
     * strictly larger.
     */
    public DominoCard getHighcard(DominoCard c1, DominoCard c2) {
        DominoCard c = new DominoCard();
        int diem1 = (c1.getN() + c1.getS()) % 10;
        int diem2 = (c2.getN() + c2.getS()) % 10;
        if (diem1 > diem2) {
            c = c1;
        }
        if (diem1 < diem2) {
            c = c2;
        }
        if (diem1 == diem2) {
            c = compareCard(c1, c2) ? c1 : c2;
        }
        return c;
    }

    /**
     * True only when c1 is strictly larger, comparing S first and then N; equal S and N give
     * false. For example, S 6 on both with N 2 against 1 gives true.
     */
    public boolean compareCard(DominoCard c1, DominoCard c2) {
        if (c1.getS() > c2.getS()) {
            return true;
        }
        if (c1.getS() < c2.getS()) {
            return false;
        }
        if (c1.getS() == c2.getS()) {
            if (c1.getN() > c2.getN()) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int compareNotbalak(DominoScore o1, DominoScore o2) {
        try {
            // Returns -1 when o1's higher card beats o2's, so o1 sorts first, 1 when o2's beats
            // o1's, and 0 when they are equal or either side has fewer than two HighCard entries.
            DominoCard c1pl1 = o1.getHighCard().get(0), c2pl1 = o1.getHighCard().get(1);
            DominoCard c1pl2 = o2.getHighCard().get(0), c2pl2 = o2.getHighCard().get(1);
            DominoCard so1 = getHighcard(c1pl1, c2pl1);
            DominoCard so2 = getHighcard(c1pl2, c2pl2);
            return compareCard(so1, so2) ? -1 : compareCard(so2, so1) ? 1 : 0;
        } catch (Exception e) {
            BotImpl.exception(e);
        }
        return 0;
    }
}
