/*
 * Holds a hand strength and a win type, as produced by the TienLenFunctions checkers. Comparer
 * orders two scores by strength alone, returning -1, 0 or 1, and ignores typeWin, so different win
 * types with equal strength compare as equal.
 */
package com.welvivio.tienLen;

public class TienLenScore {
    private int HandStreng = 0;
    private int typeWin = 0;

    public TienLenScore(int handStreng, int typeWin) {
        this.HandStreng = handStreng;
        this.typeWin = typeWin;
    }

    public int Comparer(TienLenScore o2) {
        if (this.getHandStreng() < o2.getHandStreng()) {
            return -1;
        } else if (this.getHandStreng() == o2.getHandStreng()) {
            return 0;
        }
        return 1;
    }

    public int getTypeWin() {
        return typeWin;
    }

    public void setTypeWin(int typeWin) {
        this.typeWin = typeWin;
    }

    public int getHandStreng() {
        return HandStreng;
    }

    public void setHandStreng(int handStreng) {
        this.HandStreng = handStreng;
    }
}
